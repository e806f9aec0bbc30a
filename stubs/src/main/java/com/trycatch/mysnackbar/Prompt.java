/*
 * Stand-in for TSnackbar's Prompt (com.trycatch.mysnackbar): the kind of message, which sets the
 * bar's background colour.
 */
package com.trycatch.mysnackbar;

public enum Prompt {
    SUCCESS(0xFF4CAF50),
    ERROR(0xFFF44336);

    private final int mBackgroundColor;

    Prompt(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    int getBackgroundColor() {
        return mBackgroundColor;
    }
}
