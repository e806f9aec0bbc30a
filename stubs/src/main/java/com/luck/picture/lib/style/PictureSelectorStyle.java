/*
 * Stand-in for PictureSelector's PictureSelectorStyle (com.luck.picture.lib.style): the look of
 * the selector's screens. The app uses the default look.
 */
package com.luck.picture.lib.style;

public class PictureSelectorStyle {
}
