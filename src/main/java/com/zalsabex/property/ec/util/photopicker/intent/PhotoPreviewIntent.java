/*
 * An Intent aimed at PhotoPreviewActivity. Its setters store the photo paths and the starting
 * index under the extra keys that activity reads.
 */
package com.zalsabex.property.ec.util.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.zalsabex.property.ec.util.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * 启动照片预览页面的Intent; the page hands back the photos still kept as "preview_result".
 */
public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context packageContext) {
        super(packageContext, PhotoPreviewActivity.class);
    }

    /**
     * 照片地址
     */
    public void setPhotoPaths(ArrayList<String> paths) {
        // Without this extra, the preview shows no pages.
        this.putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, paths);
    }

    /**
     * 当前照片的下标
     */
    public void setCurrentItem(int currentItem) {
        // An index into the paths list; the preview starts at 0 when this is not set.
        this.putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
    }
}
