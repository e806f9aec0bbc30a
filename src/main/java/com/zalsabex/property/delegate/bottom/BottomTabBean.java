package com.zalsabex.property.delegate.bottom;

/**
 * A tab of the main screen's bottom bar.
 */
public final class BottomTabBean extends BottomTab {

    public BottomTabBean(CharSequence icon, int imagePressed, int imageUnPressed, CharSequence title) {
        super(icon, imagePressed, imageUnPressed, title);
    }
}
