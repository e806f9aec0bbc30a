/*
 * Stand-in for YImagePicker's PickerError (com.ypx.imagepicker.bean): why a pick ended without
 * pictures.
 */
package com.ypx.imagepicker.bean;

public enum PickerError {
    CANCEL("the user cancelled the pick");

    private final String mMessage;

    PickerError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
