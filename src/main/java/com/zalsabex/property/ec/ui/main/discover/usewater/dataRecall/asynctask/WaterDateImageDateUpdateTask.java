/*
 * Uploads the photos of a given list of water-meter records one at a time and reports the
 * resulting file ids through a global callback instead of starting a follow-up task.
 * doInBackground keeps the records whose local image file exists. onPostExecute starts a
 * WaterDateBase64ImageAsyncTask for the first record, which encodes it and calls back into
 * uploadImage, or into updateDB with null when encoding fails. Every outcome passes through
 * updateDB, which writes the server's file id and meter code to the local database, collects
 * non-empty file ids and starts the next image. After the last image, the
 * IMAGES_WATER_DATE_UPDATE_TASK callback, if one is registered, receives either null or a JSON
 * array of ImageBean.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.asynctask;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.UnSynchronizedDelegate;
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

public class WaterDateImageDateUpdateTask extends AsyncTask<String, String, Integer> {
    /*
      镜像多线程
      这里继承的是AsyncTask

      doInBackground(Params…)后台执行,比较耗时的操作都可以放在这里
      onPostExecute(Result)相当于Handler 处理UI的方式,在这里面可以使用在doInBackground 得到的结果处理操作UI
      Params 参数的类型。
      Progress 后台任务的执行进度的类型。
      Result 后台执行任务最终返回的结果的类型。
     */
    private List<Local_history_task> list;
    private UnSynchronizedDelegate DELEGATE;
    private List<Local_history_task> imageList = new ArrayList<>();
    /**
     * File ids collected from successful uploads, sent to the callback as JSON when the run ends.
     */
    private List<ImageBean> DateList = new ArrayList<>();
    /**
     * Number of uploads finished so far, which is also the index of the next image to send.
     */
    private int imageCount = 0;
    private String code ;

    public WaterDateImageDateUpdateTask(UnSynchronizedDelegate delegate , List<Local_history_task> list) {
        this.DELEGATE = delegate;
        this.list = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        imageList.clear();
        DateList.clear();
        // Reset on the main thread before doInBackground fills imageList.
        imageCount = 0;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        // Unlike ImageDateUpdateTask, the records come from the constructor rather than from a
        // database query; null entries and missing files are skipped.
        for (Local_history_task task : list) {
            if (!ObjectUtils.isEmpty(task)) {
                File file = new File(task.getLocalImageUrl());
                if (file.exists()) {
                    imageList.add(task);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        if (imageList.size() <= 0) {
            // With no image files present, the callback gets null at once, which is the same value
            // it gets when no upload returns a file id.
            IGlobalCallback<String> dateUpdateTask = CallbackManager.getInstance().getCallback(CallbackType.IMAGES_WATER_DATE_UPDATE_TASK);
                if (dateUpdateTask != null) {
                    dateUpdateTask.executeCallback(null);
                }
        } else {
            new WaterDateBase64ImageAsyncTask(imageList.get(imageCount),this).execute(imageList.get(imageCount).getLocalImageUrl());
        }
    }

    public void uploadImage(Local_history_task   taskImage , String code){
        RestClient.builder()
                .params("code",taskImage.getMeterCode())
                .params("uploadFile", code)
                .url(Constants.FILE_UPLOADFILE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String responese) {
                        updateDB(responese , taskImage);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Error and failure pass null, so the image counts as done without a
                        // database change and the next image is started.
                        updateDB(null , taskImage);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        updateDB(null , taskImage);
                    }
                })
                .build()
                .post();
    }
    public void updateDB(String code, Local_history_task taskImage) {
        // Incremented first so every outcome advances the chain. For example, with two images
        // where only the first returns a file id, the second callback makes imageCount 2, DateList
        // holds one ImageBean, and the callback receives a one-element JSON array.
        imageCount++;
        if (!ObjectUtils.isEmpty(code)) {
            // Expects a JSON body whose "data" field holds another JSON object with "fileId" and
            // "code"; if "data" is empty, the meter code is kept and fileId stays empty.
            String data = JSON.parseObject(code).getString("data");
            String fileId = "" ;
            this.code = taskImage.getMeterCode();
            if(!ObjectUtils.isEmpty(data)) {
                JSONObject jsonObject = JSON.parseObject(data);
                fileId = jsonObject.getString("fileId");
                this.code = jsonObject.getString("code");
            }
            taskImage.setImageUrl(fileId);
            taskImage.setMeterCode(this.code);
            LocalHistory_task_Db.getInstance().UpdataImage(taskImage);
            LocalHistory_task_Db.getInstance().UpdataImageState(taskImage);
            // Only non-empty file ids are collected, so an upload whose response had empty "data"
            // still updates the record but adds nothing for the callback.
            if(!ObjectUtils.isEmpty(fileId)) {
                ImageBean imageBean = new ImageBean();
                imageBean.setFileId(fileId);
                // imgUrl is set to an empty string; only the file id is filled in.
                imageBean.setImgUrl("");
                DateList.add(imageBean);
            }
        }
        if (imageCount >= imageList.size()) {
            IGlobalCallback<String> dateUpdateTask = CallbackManager.getInstance().getCallback(CallbackType.IMAGES_WATER_DATE_UPDATE_TASK);
            // If no callback is registered, the results are written to the database but not
            // reported anywhere.
            if (dateUpdateTask != null) {
                if (DateList.size() <= 0) {
                    dateUpdateTask.executeCallback(null);
                } else {
                     dateUpdateTask.executeCallback(JSON.toJSONString(DateList));
                }
            }
        } else {
            new WaterDateBase64ImageAsyncTask(imageList.get(imageCount),this).execute(imageList.get(imageCount).getLocalImageUrl());
        }

    }


}
