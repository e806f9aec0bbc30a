package com.zalsabex.property.util.upload;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;
import com.zalsabex.property.util.upload.bean.ImgUploadResult;

import java.util.List;

/**
 * Like ImageUploadTask, but the callback gets a JSON array of ImgUploadResult (file id and
 * address), and the loading dialog is shown during the upload and closed at its end.
 */
public class ImageUploadTask2 extends ImageUploadTask {

    public ImageUploadTask2(Fragment fragment, List<ImageUploadInfo> images, Object type) {
        super(fragment, images, type, true);
    }

    @Override
    protected Object result(JSONObject data) {
        return data.toJavaObject(ImgUploadResult.class);
    }

    @Override
    protected void onFinish() {
        LoadingDialog.stopLoading();
    }
}
