package com.zalsabex.property.ec.util.photopicker;

import java.io.Serializable;

/**
 * Display settings a caller may hand the photo picker (PhotoPickerIntent.setImageConfig); the
 * picker shows every picture at the grid's cell size whatever is set.
 */
public class ImageConfig implements Serializable {
}
