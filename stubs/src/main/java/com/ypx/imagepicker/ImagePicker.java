/*
 * Stand-in for YImagePicker 3.x (com.ypx.imagepicker.ImagePicker). The picker is a device: the
 * pictures it delivers are the files a run gives with setDevicePaths (see MultiPickerBuilder).
 */
package com.ypx.imagepicker;

import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ImagePicker {

    /** The name of the picker's photo folder. */
    public static final String DEFAULT_FILE_NAME = "ImagePicker";

    private static volatile List<String> sDevicePaths = Collections.emptyList();

    private ImagePicker() {
    }

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /**
     * The picture files the picker delivers from now on; none means the user cancels.
     */
    public static void setDevicePaths(String... paths) {
        sDevicePaths = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(paths)));
    }

    public static List<String> getDevicePaths() {
        return sDevicePaths;
    }
}
