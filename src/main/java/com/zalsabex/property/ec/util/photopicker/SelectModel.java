package com.zalsabex.property.ec.util.photopicker;

/**
 * Photo picker mode; toString gives the code PhotoPickerIntent puts in the intent (0 single,
 * 1 multiple).
 */
public enum SelectModel {
    SINGLE,
    MULTI;

    @Override
    public String toString() {
        return String.valueOf(ordinal());
    }
}
