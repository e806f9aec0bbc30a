/*
 * Intent that opens PhotoPickerActivity, with setters that put each picker option into the extras
 * under a fixed key; callers set the options they need on one instance before starting it.
 */
package com.zalsabex.property.ec.util.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.zalsabex.property.ec.util.photopicker.ImageConfig;
import com.zalsabex.property.ec.util.photopicker.PhotoPickerActivity;
import com.zalsabex.property.ec.util.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * 启动照片选择页面的Intent
 */

public class PhotoPickerIntent extends Intent {
    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);

    }

    /**
     * 显示拍照按钮
     */
    public void setShowCarema(boolean showCarema) {
        this.putExtra("show_camera", showCarema);
    }

    /**
     * 最大照片选择数
     */
    public void setMaxTotal(int maxTotal) {
        this.putExtra("max_select_count", maxTotal);
    }

    /**
     * 照片选择模式
     */
    public void setSelectModel(SelectModel selectModel) {
        // The mode is stored as an int parsed from SelectModel's toString, so that text must be a
        // decimal number or parseInt throws NumberFormatException.
        this.putExtra("select_count_mode", Integer.parseInt(selectModel.toString()));
    }

    /**
     * 已经选中的照片地址
     */
    public void setSelectedPaths(ArrayList<String> imagePathis) {
        this.putStringArrayListExtra("default_result", imagePathis);
    }

    /**
     * 设置图片配置
     */
    public void setImageConfig(ImageConfig imageConfig){
        this.putExtra("image_config", imageConfig);
    }
}
