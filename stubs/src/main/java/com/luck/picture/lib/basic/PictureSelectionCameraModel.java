/*
 * Stand-in for PictureSelector's PictureSelectionCameraModel (com.luck.picture.lib.basic): the
 * camera request built by openCamera. How the camera delivers is described in SelectionRequest.
 */
package com.luck.picture.lib.basic;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionCameraModel extends SelectionRequest {

    PictureSelectionCameraModel(Fragment fragment) {
        super(fragment, true);
    }

    public PictureSelectionCameraModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        mSandboxEngine = engine;
        return this;
    }

    public PictureSelectionCameraModel setSelectedData(List<LocalMedia> selected) {
        mSelected.clear();
        mSelected.addAll(selected);
        return this;
    }
}
