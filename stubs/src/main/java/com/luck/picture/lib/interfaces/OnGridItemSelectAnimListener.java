/*
 * Stand-in for PictureSelector's OnGridItemSelectAnimListener (com.luck.picture.lib.interfaces):
 * animates a gallery cell when it is checked or unchecked.
 */
package com.luck.picture.lib.interfaces;

import android.view.View;

public interface OnGridItemSelectAnimListener {

    void onSelectItemAnim(View view, boolean isSelected);
}
