/*
 * Stand-in for PictureSelector's PictureSelectionPreviewModel (com.luck.picture.lib.basic): the
 * full-screen preview of a list of pictures. The stand-in has no preview screen: starting it
 * leaves the list as it is, so the preview listener never hears of a deletion.
 */
package com.luck.picture.lib.basic;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import java.util.ArrayList;

public class PictureSelectionPreviewModel {

    PictureSelectionPreviewModel() {
    }

    public PictureSelectionPreviewModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionPreviewModel setExternalPreviewEventListener(OnExternalPreviewEventListener listener) {
        return this;
    }

    public void startActivityPreview(int position, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
    }

    public void startFragmentPreview(int position, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
    }
}
