/*
 * Uploads local image files one at a time and passes the returned file ids to the IMAGES_UP_DATE
 * global callback. doInBackground keeps only non-empty paths whose files exist, and onPostExecute
 * starts the chain by running a Base64ImageAsyncTask on the first kept path. That task encodes the
 * file and calls uploadImage, whose reply reaches updateDB. updateDB counts the reply and then
 * either encodes the next path or, after the last one, stops the loader and sends the collected
 * ids as a JSON array.
 */
package com.zalsabex.property.util.asynctask;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.log.TyjLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageDateUpdateTask extends AsyncTask<String, String, Integer> {
    private TyjDelegate DELEGATE;
    private List<String> list;
    private List<String> imageList = new ArrayList<>();
    private List<String> DateList = new ArrayList<>();
    private int imageCount = 0;
    private String code;

    public ImageDateUpdateTask(TyjDelegate DELEGATE, List<String> list) {
        this.DELEGATE = DELEGATE;
        this.list = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        imageList.clear();
        DateList.clear();
        imageCount = 0;
        TyjLoader.showLoading(DELEGATE.getContext());
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Drops empty strings and paths with no file. For example, three paths with one missing
        // file leave imageList with two entries, so the encode and upload chain runs twice.
        for (String taskImage : list) {
            if (!ObjectUtils.isEmpty(taskImage)) {
                File LocalImageFile = new File(taskImage);
                TyjLogger.d("@@ " + "LocalImageFile------------" + LocalImageFile);
                if (LocalImageFile.exists()) {
                    imageList.add(taskImage);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // imageCount is still zero here, so this encodes the first kept path. If no path was kept,
        // the loader is stopped and the callback never fires.
        if (imageList.size() > 0) {
            new Base64ImageAsyncTask(imageList.get(imageCount), this).execute(imageList.get(imageCount));
        } else {
            TyjLoader.stopLoading();
        }
    }

    /**
     * Sends the local path as code together with the Base64 content. Error and failure pass null
     * to updateDB, so a failed upload still advances the chain.
     */
    public void uploadImage(String taskImage, String code) {
        RestClient.builder()
                .params("code", taskImage)
                .params("uploadFile", code)
                .url(Constants.FILE_UPLOADFILE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        updateDB(response, taskImage);
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                updateDB(null, taskImage);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                updateDB(null, taskImage);
            }
        }).build().post();
    }

    public void updateDB(String result, String taskImage) {
        // The count is raised first, so every reply, failed or not, moves the chain to the next
        // path.
        imageCount++;

        if (!ObjectUtils.isEmpty(result)) {
            JSONObject object = JSON.parseObject(result);
            String dataStr = object.getString("data");
            // Only replies that contain a data object add an id, so the list sent to the callback
            // can be shorter than imageList.
            if (!ObjectUtils.isEmpty(dataStr)) {
                JSONObject dataObj = JSON.parseObject(dataStr);
                String fileId = dataObj.getString("fileId");
                code = dataObj.getString("code");
                DateList.add(fileId);
            }
        }
        // 全部上传完毕后回调，否则继续上传下一张
        if (imageCount >= imageList.size()) {
            TyjLoader.stopLoading();
            IGlobalCallback<String> callback = CallbackManager
                    .getInstance()
                    .getCallback(CallbackType.IMAGES_UP_DATE);
            if (callback != null) {
                callback.executeCallback(JSON.toJSONString(DateList));
            }
        } else {
            new Base64ImageAsyncTask(imageList.get(imageCount), this).execute(imageList.get(imageCount));
        }
    }
}
