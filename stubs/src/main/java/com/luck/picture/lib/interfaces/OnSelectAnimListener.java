/*
 * Stand-in for PictureSelector's OnSelectAnimListener (com.luck.picture.lib.interfaces): animates
 * the selection mark and returns how long the animation runs.
 */
package com.luck.picture.lib.interfaces;

import android.view.View;

public interface OnSelectAnimListener {

    long onSelectAnim(View view);
}
