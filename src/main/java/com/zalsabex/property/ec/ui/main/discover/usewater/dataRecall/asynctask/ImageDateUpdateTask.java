/*
 * Uploads the photos of finished water-meter records for the selected month, one at a time, then
 * hands over to MeterDateUpdateTask to upload the readings. doInBackground queries the local
 * database and keeps the records whose local image file exists. onPostExecute starts a
 * Base64ImageAsyncTask for the first record, which encodes the file and calls back into
 * uploadImage, or into updateDB with null when encoding fails. Every upload outcome ends in
 * updateDB, which advances imageCount and then starts either the next image or the reading upload,
 * so images are sent strictly in sequence. The loading indicator shown here is stopped later by
 * MeterDateUpdateTask.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.asynctask;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.UnSynchronizedDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.history_task;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageDateUpdateTask extends AsyncTask<String, String, Integer> {
    /*
          镜像多线程
          这里继承的是AsyncTask

          doInBackground(Params…)后台执行,比较耗时的操作都可以放在这里
          onPostExecute(Result)相当于Handler 处理UI的方式,在这里面可以使用在doInBackground 得到的结果处理操作UI
          Params 参数的类型。
          Progress 后台任务的执行进度的类型。
          Result 后台执行任务最终返回的结果的类型。
         */
    private List<history_task> list;
    private UnSynchronizedDelegate DELEGATE;
    /**
     * Records whose image file exists on disk, in upload order; imageCount indexes the one
     * currently being sent.
     */
    private List<Local_history_task> imageList = new ArrayList<>();
    private List<Local_history_task> DateList = new ArrayList<>();
    /**
     * Number of images whose upload has finished, whether it succeeded or not; it is also the
     * index of the next image to send.
     */
    private int imageCount = 0;
    private String code ;

    public ImageDateUpdateTask(UnSynchronizedDelegate delegate , List<history_task> list) {
        this.DELEGATE = delegate;
        this.list = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Reset on the main thread before doInBackground fills imageList for this run.
        imageList.clear();
        DateList.clear();
        imageCount = 0;
        TyjSnackBar.showSuccess("图片资源上传中");
        TyjLoader.showLoading(DELEGATE.getContext());
    }

    @Override
    protected Integer doInBackground(String... strings) {
        /*
         * 参数
           String... params 小数点效果，在函数里面相当于String[] params
         */
        String month = TyjPreference.getCustomAppProfile(TyjPreferenceKey.taskMonth.name(), DateFormatUtil.getCurrentYearMonth());
        // The month comes from the saved task-month preference and defaults to the current year
        // and month; only water-meter tasks of that month that have images are selected.
        List<Local_history_task> taskImage = LocalHistory_task_Db.getInstance().selectimage(month, Dao_Content.Task_type.WATER_METER.getId());
        for (Local_history_task task : taskImage) {
            // Null entries are skipped and records whose file no longer exists are dropped, so
            // only files that are on disk reach Base64ImageAsyncTask.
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
        // With no images the reading upload starts at once; otherwise only the first image is
        // started here and updateDB chains the rest.
        if (imageList.size() <= 0) {
            new MeterDateUpdateTask(DELEGATE, list).execute();
            TyjSnackBar.showSuccess("图片资源上传成功");
        } else {
            new Base64ImageAsyncTask(imageList.get(imageCount),this).execute(imageList.get(imageCount).getLocalImageUrl());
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
                        // The raw response text goes to updateDB, which reads the file id from it.
                        updateDB(responese , taskImage);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Error and failure both pass null, so the image counts as done without
                        // changing its record and the chain still moves on.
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
        // Incremented before anything else so every outcome advances the chain. For example, with
        // three images the third callback brings it to 3, which reaches imageList.size() and
        // starts MeterDateUpdateTask.
        imageCount++;
        if (!ObjectUtils.isEmpty(code)) {
            // Expects a JSON body whose "data" field holds another JSON object with "fileId" and
            // "code".
            String data = JSON.parseObject(code).getString("data");
            String fileId = "" ;
            // If "data" is empty, the meter code stays as it was and fileId stays an empty string,
            // and the record is still written back.
            this.code = taskImage.getMeterCode();
            if(!ObjectUtils.isEmpty(data)) {
                JSONObject jsonObject = JSON.parseObject(data);
                fileId = jsonObject.getString("fileId");
                this.code = jsonObject.getString("code");
            }
            taskImage.setImageUrl(fileId);
            taskImage.setMeterCode(this.code);
            // Stores the server file id as the image URL along with the meter code returned by the
            // server, then updates the image state in the local database.
            LocalHistory_task_Db.getInstance().UpdataImage(taskImage);
            LocalHistory_task_Db.getInstance().UpdataImageState(taskImage);
        }

        if (imageCount >= imageList.size()) {
            new MeterDateUpdateTask(DELEGATE, list).execute();
            TyjSnackBar.showSuccess("图片资源上传成功");
        } else {
            new Base64ImageAsyncTask(imageList.get(imageCount),this).execute(imageList.get(imageCount).getLocalImageUrl());
        }

    }

}
