/*
 * Bound Service that uploads offline meter-reading records one at a time. A client binds, gets
 * UpDateBind, sets the list, URL and Context, then calls startUpdate. Each record passes through
 * uploadDate, an optional image upload, http_batchAddAndModifyData and then updateDB. updateDB
 * advances mMeterDateCount and starts the next record, so requests run strictly in sequence
 * through callbacks. Success, error and failure all advance the counter, so a record that fails is
 * skipped, and Callback.finish fires after the last record.
 */
package com.zalsabex.property.ec.util.bulkUploaddata.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.AppMeterDataEntory;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.ModifyData;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.file.BASE64_ImageUtil;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于整体上传离线数据流程封装
 */

public class UpdateService extends Service {
    //要上传的数据源
    private List<Local_history_task> mList;
    //上传URL
    private String mUrl;
    //第几条
    private int mMeterDateCount = 0;
    //Loader 使用的 Context
    private Context DELEGATEContext;

    //处理单体 上传工作 方法
    private void uploadDate(Local_history_task taskDate) {
        //1.检测图片 是否上传
        if (ObjectUtils.isEmpty(taskDate.getLocalImageUrl())) {
            // No local image path means no image upload; the reading is posted directly.
            http_batchAddAndModifyData(taskDate);
        } else {
            //图片是否被删除
            File LocalImageFile = new File(taskDate.getLocalImageUrl());
            // If the image file has been removed since capture, the reading is posted without it.
            if (LocalImageFile.exists()) {
                uploadImage(taskDate, new ImageCallback() {
                    @Override
                    public void finish(String fileId) {
                        // An empty fileId skips the data post for this record and moves on through
                        // updateDB(null, ...), which leaves the record unchanged.
                        if (!StringUtils.isEmpty(fileId)) { //图片上传成功获得FileId
                            http_batchAddAndModifyData(taskDate);
                        } else {
                            //图片上传失败直接调用更新方法  调用下张
                            updateDB(null, taskDate);
                        }
                    }
                });
            } else {
                http_batchAddAndModifyData(taskDate);
            }
        }
    }

    private void http_batchAddAndModifyData(Local_history_task taskDate) {
        //根据任务Id 仪器Id 查询数据
        final Local_history_task taskDateDate = LocalHistory_task_Db.getInstance().selectDate(taskDate.getTaskId(), taskDate.getMeterCode());
        // A missing record still counts as handled so the sequence continues; updateDB ignores the
        // record when the response is null.
        if (ObjectUtils.isEmpty(taskDateDate)) {
            updateDB(null, taskDateDate);
        } else {
            // Each request wraps a single record in a one-element list. The company and project
            // values come from stored preferences.
            ArrayList<ModifyData> list = new ArrayList<ModifyData>();
            ModifyData mModifyData = new ModifyData();
            mModifyData.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
            mModifyData.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
            mModifyData.setTaskId(taskDateDate.getTaskId());
            mModifyData.setMeterCode(taskDateDate.getMeterCode());
            mModifyData.setMeterTotalReading(taskDateDate.getMeterTotalReading());
            mModifyData.setReadingTime(taskDateDate.getReadingTime());
            mModifyData.setFileId(taskDateDate.getImageUrl());
            mModifyData.setMeterRemark(taskDateDate.getMeterRemark());
            list.add(mModifyData);
            AppMeterDataEntory mAppMeterDataEntory = new AppMeterDataEntory();
            mAppMeterDataEntory.setAppMeterDataEntory(list);
            //网络请求
            RestClient.builder()
                    .params(mAppMeterDataEntory)
                    .url(mUrl)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Only a server response leads to UpdataData on the record. Error and
                            // failure pass null, leaving the record as it was.
                            updateDB(response, taskDateDate);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            updateDB(null, taskDateDate);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            updateDB(null, taskDateDate);
                        }
                    })
                    .build()
                    .postHeader();
        }
    }

    private void updateDB(String response, Local_history_task taskDateDate) {
        //数据操作 每次都需调用  ++
        mMeterDateCount++;

        if (response != null) {
            // The parsed object is discarded; only the record update below depends on the response
            // being present.
            JSON.parseObject(response);
            LocalHistory_task_Db.getInstance().UpdataData(taskDateDate);
        }

        if (mMeterDateCount >= mList.size()) {
            TyjLoader.stopLoading();
            TyjSnackBar.showSuccess("数据上传成功");
            // The callback was set in startUpdate.
            callback.finish();
        } else {
            uploadDate(mList.get(mMeterDateCount));
        }
    }

    //上传图片
    public void uploadImage(final Local_history_task taskImage, final ImageCallback mImageCallback) {
        //1.使用base64 格式文件转换
        String uploadFile = "";
        // If encoding fails, uploadFile stays empty and the request is still sent.
        try {
            uploadFile = BASE64_ImageUtil.encodeBase64File(taskImage.getLocalImageUrl());
        } catch (Exception e) {
            e.printStackTrace();
            TyjSnackBar.showError("文件转换失败");
        }
        RestClient.builder()
                .params("code", taskImage.getMeterCode())
                .params("uploadFile", uploadFile)
                .url(Constants.FILE_UPLOADFILE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Every outcome goes through updateImageDB, and each of its branches calls
                        // the ImageCallback exactly once.
                        updateImageDB(taskImage, response, mImageCallback);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        updateImageDB(taskImage, null, mImageCallback);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        updateImageDB(taskImage, null, mImageCallback);
                    }
                })
                .build()
                .post();
    }

    //上传图片回调后 更新数据库通知图片已上传
    public void updateImageDB(final Local_history_task taskImage, String response, final ImageCallback mImageCallback) {
        if (!ObjectUtils.isEmpty(response)) {
            // The "data" field holds a JSON string with fileId and code. If it is absent, fileId
            // stays empty and code keeps the record's meter code, so the match below passes and an
            // empty fileId is stored.
            String profileData = JSON.parseObject(response).getString("data");
            String fileId = "";
            String code = taskImage.getMeterCode();
            if (!ObjectUtils.isEmpty(profileData)) {
                JSONObject profileDataJson = JSON.parseObject(profileData);
                fileId = profileDataJson.getString("fileId");
                code = profileDataJson.getString("code");
            }
            // The record is written only when the returned code matches the record's meter code.
            // The callback still runs either way.
            if (code.equals(taskImage.getMeterCode())) {
                //1.fileid插入数据表
                taskImage.setImageUrl(fileId);
                LocalHistory_task_Db.getInstance().UpdataImage(taskImage);
                //2.更新图片 状态
                LocalHistory_task_Db.getInstance().UpdataImageState(taskImage);
            }
            // An empty fileId is passed on as null, which uploadDate treats as a failed upload.
            if (StringUtils.isEmpty(fileId)) {
                mImageCallback.finish(null);
            } else {
                mImageCallback.finish(fileId);
            }
        } else {
            mImageCallback.finish(null);
        }
    }


    /**
     * -----------------------服务生命周期------------------
     * ---------------------------------------------------
     */

    private Callback callback;

    //接口回调
    public interface Callback {
        void finish();
    }

    //接口回调
    private ImageCallback ImageCallback;

    public interface ImageCallback {
        void finish(String fileId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but all binders write the same service fields.
        return new UpDateBind();
    }

    public class UpDateBind extends Binder {

        public void setListData(List<Local_history_task> list) {
            mList = list;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setDelegate(Context mContext) {
            DELEGATEContext = mContext;
        }


        /**
         * setListData must be called first, and setDelegate should be, because the loader uses
         * that Context.
         */
        public void startUpdate(final Callback callback1) {
            TyjLogger.d("------------------startUpdate");
            callback = callback1;
            showLoading();
            // An empty list shows the "no data" message and finishes without any request.
            if (mList.size() <= 0) {
                stopLoading();
                callback.finish();
            } else {
                // showLoading has just reset the counter to 0, so every run starts at the first
                // record.
                uploadDate(mList.get(mMeterDateCount));
            }

        }

        public void endUpdate() {
        }
    }

    public void showLoading() {
        // Resetting here lets a later startUpdate start again from index 0.
        mMeterDateCount = 0;
        TyjSnackBar.showSuccess("数据上传中");
        TyjLoader.showLoading(DELEGATEContext);
    }

    public void stopLoading() {
        TyjLoader.stopLoading();
        TyjSnackBar.showSuccess("没有数据需要上传");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
