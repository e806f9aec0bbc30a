/*
 * Stand-in for PictureSelector's OnPermissionDeniedListener (com.luck.picture.lib.interfaces):
 * told when the selector lacks a permission it needs. Calling call.onCall(true) once the
 * permission has been granted lets the selector go on.
 */
package com.luck.picture.lib.interfaces;

import androidx.fragment.app.Fragment;

public interface OnPermissionDeniedListener {

    void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call);
}
