/*
 * Stand-in for PictureSelector's OnCallbackListener (com.luck.picture.lib.interfaces): hands one
 * value back to the selector.
 */
package com.luck.picture.lib.interfaces;

public interface OnCallbackListener<T> {

    void onCall(T data);
}
