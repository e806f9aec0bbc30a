/*
 * Stand-in for PictureSelector's OnPermissionDescriptionListener
 * (com.luck.picture.lib.interfaces): shows and hides the app's explanation while the selector asks
 * for permissions.
 */
package com.luck.picture.lib.interfaces;

import androidx.fragment.app.Fragment;

public interface OnPermissionDescriptionListener {

    void onPermissionDescription(Fragment fragment, String[] permissionArray);

    void onDismiss(Fragment fragment);
}
