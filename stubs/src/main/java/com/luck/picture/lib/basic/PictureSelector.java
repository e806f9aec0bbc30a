/*
 * Stand-in for PictureSelector 3.x's entry point (com.luck.picture.lib.basic.PictureSelector):
 * opens the gallery, the camera or the preview for a fragment, and reads a selection back from a
 * result Intent. The gallery and camera are a device; setDevicePaths gives the picture files they
 * deliver (see SelectionRequest).
 */
package com.luck.picture.lib.basic;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PictureSelector {

    private static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    static volatile List<String> sDevicePaths = Collections.emptyList();

    private final Fragment mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /**
     * The picture files the gallery and the camera deliver from now on; none means the user
     * cancels.
     */
    public static void setDevicePaths(String... paths) {
        sDevicePaths = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(paths)));
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(mFragment);
    }

    public PictureSelectionCameraModel openCamera(int chooseMode) {
        return new PictureSelectionCameraModel(mFragment);
    }

    public PictureSelectionPreviewModel openPreview() {
        return new PictureSelectionPreviewModel();
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        Serializable list = data == null ? null : data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        return list instanceof ArrayList ? (ArrayList<LocalMedia>) list : new ArrayList<>();
    }

    static Intent putIntentResult(ArrayList<LocalMedia> result) {
        return new Intent().putExtra(EXTRA_RESULT_SELECTION, result);
    }
}
