package com.zalsabex.property.delegate.bottom;

/**
 * One tab of a bottom bar: its icon text, two images and its title. The bars show
 * getImageUnPressed (the third argument) on the selected tab and getImagePressed on the others.
 */
public class BottomTab {

    private final CharSequence ICON;
    private final int IMAGE_UN_PRESSED;
    private final int IMAGE_PRESSED;
    private final CharSequence TITLE;

    public BottomTab(CharSequence icon, int imagePressed, int imageUnPressed, CharSequence title) {
        this.ICON = icon;
        this.IMAGE_UN_PRESSED = imageUnPressed;
        this.IMAGE_PRESSED = imagePressed;
        this.TITLE = title;
    }

    public CharSequence getIcon() {
        return ICON;
    }

    public int getImageUnPressed() {
        return IMAGE_UN_PRESSED;
    }

    public int getImagePressed() {
        return IMAGE_PRESSED;
    }

    public CharSequence getTitle() {
        return TITLE;
    }
}
