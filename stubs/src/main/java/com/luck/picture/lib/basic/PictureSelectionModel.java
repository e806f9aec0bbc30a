/*
 * Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib.basic): the gallery
 * request built by openGallery. How the gallery delivers is described in SelectionRequest; the
 * looks, animations and paging settings belong to its screens and change nothing in the result.
 */
package com.luck.picture.lib.basic;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.List;

public class PictureSelectionModel extends SelectionRequest {

    PictureSelectionModel(Fragment fragment) {
        super(fragment, false);
    }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) {
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        mSandboxEngine = engine;
        return this;
    }

    /**
     * Ignored here; PictureSelector would add a camera cell to the gallery grid.
     */
    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        return this;
    }

    public PictureSelectionModel setGridItemSelectAnimListener(OnGridItemSelectAnimListener listener) {
        return this;
    }

    public PictureSelectionModel setSelectAnimListener(OnSelectAnimListener listener) {
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setMaxVideoSelectNum(int maxVideoSelectNum) {
        return this;
    }

    /**
     * Ignored here; PictureSelector lists GIF files only when this is true.
     */
    public PictureSelectionModel isGif(boolean gif) {
        return this;
    }

    public PictureSelectionModel isPageStrategy(boolean pageStrategy) {
        return this;
    }

    public PictureSelectionModel isPageSyncAlbumCount(boolean pageSyncAlbumCount) {
        return this;
    }

    public PictureSelectionModel setSelectedData(List<LocalMedia> selected) {
        mSelected.clear();
        mSelected.addAll(selected);
        return this;
    }

    /**
     * Ignored, so no explanation shows; PictureSelector calls it while it requests permissions.
     */
    public PictureSelectionModel setPermissionDescriptionListener(OnPermissionDescriptionListener listener) {
        return this;
    }

    public PictureSelectionModel setPermissionDeniedListener(OnPermissionDeniedListener listener) {
        mDeniedListener = listener;
        return this;
    }
}
