package com.zalsabex.property.ui.loader;

/**
 * Styles of the loading dialog.
 */
public enum LoaderStyle {
    BallClipRotatePulseIndicator
}
