/*
 * Uploads, one at a time, the images of the saved month's AMMETER-type records whose local files
 * still exist, then starts MeterDateUpdateTask to send the readings. doInBackground collects the
 * candidates, and onPostExecute starts the first Base64ImageAsyncTask. That task's result comes
 * back through uploadImage and then updateDB. updateDB advances imageCount and starts the next
 * encoding, so each step launches the next, with imageCount as the shared index into imageList.
 * Success, error and failure all end in updateDB, so one bad image does not stop the chain.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.asynctask;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.UnSynchronizedDelegate;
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

/**
 * 图片和数据异步批量上传
 */
public class ImageDateUpdateTask extends AsyncTask<String, String, Integer> {
    /**
     * Records whose local image file exists, in query order; filled in doInBackground and read by
     * index imageCount as the chain advances.
     */
    private List<Local_history_task> imageList = new ArrayList<>();
    private List<Local_history_task> DateList = new ArrayList<>();
    private UnSynchronizedDelegate DELEGATE;
    /**
     * Index of the next image to encode and also the number of images already handled, whether or
     * not their upload worked.
     */
    private int imageCount = 0;
    /**
     * Passed on unchanged to the MeterDateUpdateTask this task starts.
     */
    private List<history_task> list;
    /**
     * Meter code written back to the record after an upload response.
     */
    private String code;

    public ImageDateUpdateTask(UnSynchronizedDelegate DELEGATE, List<history_task> list) {
        this.DELEGATE = DELEGATE;
        this.list = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        imageList.clear();
        DateList.clear();
        imageCount = 0;
        TyjSnackBar.showSuccess("图片资源上传中");
        // The loader stays up through the whole image and reading chain and is stopped by
        // MeterDateUpdateTask.
        TyjLoader.showLoading(DELEGATE.getContext());
    }

    @Override
    protected Integer doInBackground(String... strings) {
        // The month comes from the saved taskMonth preference, falling back to the current
        // year-month.
        String mMonth = TyjPreference.getCustomAppProfile(TyjPreferenceKey.taskMonth.name(), DateFormatUtil.getCurrentYearMonth());
        List<Local_history_task> images = LocalHistory_task_Db.getInstance().selectimage(mMonth, Dao_Content.Task_type.AMMETER.getId());
        for (Local_history_task taskImage : images) {
            // Empty records and records whose file is gone are skipped, so imageList can be
            // shorter than the query result.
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
        // With no images to send, the reading upload starts at once.
        if (imageList.size() <= 0) {
            //开启上传
            new MeterDateUpdateTask(DELEGATE,list).execute();
            TyjSnackBar.showSuccess("图片资源上传成功");
        }else {
            // imageCount is 0 here because onPreExecute reset it.
            new Base64ImageAsyncTask(imageList.get(imageCount),ImageDateUpdateTask.this).execute(imageList.get(imageCount).getLocalImageUrl());
        }
    }

    public void uploadImage(Local_history_task taskImage, String base64Image) {
        // Posts the meter code and the Base64 text; each of the three outcomes calls updateDB
        // once, so the chain advances exactly once per image.
        RestClient.builder().params("code", taskImage.getMeterCode()).params("uploadFile", base64Image).url(Constants.FILE_UPLOADFILE)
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
        // Counted before the response is checked, so a failed image still moves the chain forward.
        imageCount++;

        // A null or empty response leaves the local record unchanged.
        if (!ObjectUtils.isEmpty(response)) {
            String data = JSON.parseObject(response).getString("data");
            String fileId = "";
            code = taskImage.getMeterCode();
            // Without a data object, fileId stays empty and code stays the record's own meter
            // code, and both are still written to the record.
            if (!ObjectUtils.isEmpty(data)) {
                JSONObject dataobject = JSON.parseObject(data);
               fileId = dataobject.getString("fileId");
                code = dataobject.getString("code");
            }
            taskImage.setImageUrl(fileId);
            taskImage.setMeterCode(code);

            LocalHistory_task_Db.getInstance().UpdataImage(taskImage);
            LocalHistory_task_Db.getInstance().UpdataImageState(taskImage);
        }


        // Example: with three images, the first two calls set imageCount to 1 and 2 and encode the
        // images at those indexes; the third sets it to 3, equal to the list size, and starts the
        // reading upload.
        if (imageCount >= imageList.size()) {
            //开启上传
            new MeterDateUpdateTask(DELEGATE,list).execute();
            TyjSnackBar.showSuccess("图片资源上传成功");
        } else {
            new Base64ImageAsyncTask(imageList.get(imageCount),ImageDateUpdateTask.this).execute(imageList.get(imageCount).getLocalImageUrl());
        }
    }
}
