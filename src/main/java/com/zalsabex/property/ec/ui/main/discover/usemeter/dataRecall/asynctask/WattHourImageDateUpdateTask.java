/*
 * Uploads the images of a caller-given list of records one at a time and reports the resulting
 * file ids through the IMAGES_WATT_HOUR_DATE_UPDATE_TASK callback from CallbackManager.
 * doInBackground keeps records whose local file exists, and onPostExecute starts a
 * WattHourBase64ImageAsyncTask for the first. That task calls back into uploadImage or updateDB.
 * updateDB counts the image and saves the returned file id and meter code. It then starts the next
 * encoding or, after the last image, sends the collected ImageBean list as JSON.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.asynctask;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.UnSynchronizedDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.asynctask.bean.ImageBean;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WattHourImageDateUpdateTask extends AsyncTask<String, String, Integer> {
    /**
     * Records whose local file exists, in the order of the given list; imageCount indexes it.
     */
    private List<Local_history_task> imageList = new ArrayList<>();
    /**
     * One ImageBean per upload that returned a non-empty fileId, each with an empty image URL;
     * serialized for the callback at the end.
     */
    private List<ImageBean> DateList = new ArrayList<>();
    private UnSynchronizedDelegate DELEGATE;
    /**
     * Index of the next image to encode and the number of images already handled.
     */
    private int imageCount = 0;
    private List<Local_history_task> list;
    private String code;
    /**
     * Holds the encoding task started in onPostExecute; encodings started later from updateDB are
     * not stored here.
     */
    private WattHourBase64ImageAsyncTask mWattHourBase64ImageAsyncTask;

    public WattHourImageDateUpdateTask(UnSynchronizedDelegate DELEGATE, List<Local_history_task> list) {
        this.DELEGATE = DELEGATE;
        this.list = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        imageList.clear();
        DateList.clear();
        imageCount = 0;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        // Records come from the constructor list rather than a database query, and no loader or
        // message is shown.
        for (Local_history_task taskImage : list) {
            if (!ObjectUtils.isEmpty(taskImage)) {
                //本地图片路径
                File LocalImageFile = new File(taskImage.getLocalImageUrl());
                //需要上传图片
                if (LocalImageFile.exists()) {
                    imageList.add(taskImage);
                }
            }
        }

        return null;
    }


    @Override
    protected void onPostExecute(Integer integer) {
        // With nothing to upload, a registered callback receives null; without a registered
        // callback nothing is reported.
        if (imageList.size() <= 0) {
            IGlobalCallback<String> mCallback = CallbackManager.getInstance().getCallback(CallbackType.IMAGES_WATT_HOUR_DATE_UPDATE_TASK);
            if (mCallback != null){
                mCallback.executeCallback(null);
            }
        } else {
            mWattHourBase64ImageAsyncTask = new WattHourBase64ImageAsyncTask(imageList.get(imageCount), WattHourImageDateUpdateTask.this);
            mWattHourBase64ImageAsyncTask.execute(imageList.get(imageCount).getLocalImageUrl());
        }
    }

    public void uploadImage(Local_history_task taskImage, String base64Image) {
        mWattHourBase64ImageAsyncTask.cancel(true);
        // Posts the meter code and Base64 text; success, error and failure each reach updateDB
        // once, so the chain advances once per image.
        RestClient.builder()
                .params("code", taskImage.getMeterCode())
                .params("uploadFile", base64Image)
                .url(Constants.FILE_UPLOADFILE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        updateDB(response, taskImage);
                    }
                }).error(new IError() {
            @Override
            public void onError(String code, String msg) {
                updateDB(null, taskImage);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                updateDB(null, taskImage);
            }
        })
                .build()
                .post();
    }

    public void updateDB(String response, Local_history_task taskImage) {
        // Counted before the response is checked, so a failed image still moves the chain on.
        imageCount++;

        if (!ObjectUtils.isEmpty(response)) {
            String data = JSON.parseObject(response).getString("data");
            String fileId = "";
            code = taskImage.getMeterCode();
            // Without a data object, fileId stays empty and code stays the record's own meter
            // code, and both are still saved.
            if (!ObjectUtils.isEmpty(data)) {
                JSONObject dataobject = JSON.parseObject(data);
                fileId = dataobject.getString("fileId");
                code = dataobject.getString("code");
            }
            taskImage.setImageUrl(fileId);
            taskImage.setMeterCode(code);
            LocalHistory_task_Db.getInstance().UpdataImage(taskImage);
            LocalHistory_task_Db.getInstance().UpdataImageState(taskImage);
            // An empty fileId is saved to the record but not added to DateList, so the callback
            // only sees real ids.
            if (!ObjectUtils.isEmpty(fileId)) {
                ImageBean mImageBean = new ImageBean();
                mImageBean.setFileId(fileId);
                mImageBean.setImgUrl("");
                DateList.add(mImageBean);
            }
        }


        // Example: three images where the second upload fails; imageCount goes 1, 2, 3, DateList
        // gets two beans, and the callback receives a JSON array of two objects.
        if (imageCount >= imageList.size()) {
            //开启上传
            IGlobalCallback<String> mCallback = CallbackManager.getInstance().getCallback(CallbackType.IMAGES_WATT_HOUR_DATE_UPDATE_TASK);
            if (mCallback != null) {
                // If every upload failed or returned no fileId, the callback receives null rather
                // than an empty array.
                if (DateList.size() <= 0) {
                    mCallback.executeCallback(null);
                } else {
                    mCallback.executeCallback(JSON.toJSONString(DateList));
                }

            }
        } else {
            new WattHourBase64ImageAsyncTask(imageList.get(imageCount), WattHourImageDateUpdateTask.this).execute(imageList.get(imageCount).getLocalImageUrl());
        }

    }
}
