/*
 * Uploads the stored task month's finished water-meter readings from the local database to the
 * server, one record at a time. The background step only loads the records into DateList, and
 * everything after it runs on the main thread as a chain of callbacks. uploadDate decides whether
 * a record's local photo must be uploaded first, and updateHttp posts the record. Every outcome
 * ends in updateDB, which advances mMeterDateCount and then either starts the next record or ends
 * the run. Because DateList and mMeterDateCount are shared by these steps, only one record is in
 * flight at a time.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.asynctask;

import android.os.AsyncTask;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.UnSynchronizedDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.AppMeterDataEntory;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.ModifyData;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.history_task;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.util.asynctask.bean.ImageBean;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动上传用水数据任务
 */
public class WaterDateUpdateTask extends AsyncTask<String, String, Integer> {
    /**
     * Supplies the context for the loading dialog and receives RxBusSend when the run ends,
     * whether or not anything was uploaded.
     */
    private UnSynchronizedDelegate DELEGATE;
    /**
     * This run's queue; onPreExecute clears it and the counter before the run.
     */
    private List<Local_history_task> DateList = new ArrayList<>();
    private List<history_task> list;
    /**
     * Index of the next record in DateList and also the number of records already handled;
     * updateDB raises it by one for each outcome, success or not.
     */
    private int mMeterDateCount = 0; //上传数据量

    public WaterDateUpdateTask(UnSynchronizedDelegate delegate, List<history_task> list) {
        this.DELEGATE = delegate;
        this.list = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        DateList.clear();
        mMeterDateCount = 0;
        TyjSnackBar.showSuccess("数据上传中");
        TyjLoader.showLoading(DELEGATE.getContext());
    }

    @Override
    protected Integer doInBackground(String... strings) {
        // The month comes from the stored task month preference and falls back to the current
        // year-month when none is stored.
        String mMonth = TyjPreference.getCustomAppProfile(TyjPreferenceKey.taskMonth.name()
                , DateFormatUtil.getCurrentYearMonth());
        List<Local_history_task> selectDateTask = LocalHistory_task_Db.getInstance().
                selectFinishedDate(mMonth,
                        Dao_Content.Task_type.WATER_METER.getId());
        // Filled on the background thread and read by onPostExecute only afterwards on the main
        // thread; the returned Integer is null and never read.
        DateList.addAll(selectDateTask);
        return null;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // With nothing to upload, the run ends at once but still notifies the delegate, so the
        // caller gets the same end signal as after an upload.
        if (DateList.size() <= 0) {
            TyjLoader.stopLoading();
            TyjSnackBar.showSuccess("没有数据需要上传");
            DELEGATE.RxBusSend();
        } else {
            // Starts the chain with the first record, since the counter is zero here; each later
            // record is started from updateDB.
            uploadDate(DateList.get(mMeterDateCount));
        }
    }


    /**
     * 调用更新接口
     */
    public void uploadDate(Local_history_task taskDate) {
        //先判断需不需要上传图片
        if (ObjectUtils.isEmpty(taskDate.getLocalImageUrl())) {
            // With no local photo path, the reading is posted with whatever image id the record
            // already holds.
            updateHttp(taskDate);
        } else {
            //判断照片地址是否存在
            File LocalImageFile = new File(taskDate.getLocalImageUrl());
            // If the photo file no longer exists, the reading is posted without a photo upload.
            if (LocalImageFile.exists()) {
                //照片存在再上传
                List<Local_history_task> mImageGet = new ArrayList<>();
                mImageGet.add(taskDate);
                // The photo goes up in a separate task, and its result arrives through the
                // callback registered next, which continues this record's chain.
                new WaterDateImageDateUpdateTask(DELEGATE, mImageGet).execute();
                //注册照片回调接口
                CallbackManager.getInstance()
                        .addCallback(CallbackType.IMAGES_WATER_DATE_UPDATE_TASK, new IGlobalCallback<String>() {
                            @Override
                            public void executeCallback(@Nullable String args) {
                                // The callback receives a JSON array of ImageBean; each file id is
                                // stored on the record so that updateHttp sends it as fileId.
                                if (args != null) {
                                    List<ImageBean> mImages = JSON.parseArray(args, ImageBean.class);
                                    for (ImageBean item : mImages) {
                                        taskDate.setImageUrl(item.getFileId());
                                        updateHttp(taskDate);
                                    }
                                } else {
                                    // A null result counts the record as handled and moves on
                                    // without posting the reading.
                                    updateDB(null, taskDate);
                                }
                            }
                        });
            } else {
                updateHttp(taskDate);
            }
        }
    }


    //上传数据接口
    private void updateHttp(Local_history_task taskDate) {

        //上传前先从本地库重新查询该条数据
        Local_history_task taskDateDate = LocalHistory_task_Db.getInstance().selectDate(taskDate.getTaskId(), taskDate.getMeterCode());
        // Data is re-read from the local database so the latest saved values are sent, except the
        // file id, which comes from the record passed in and so holds a just uploaded image's id.
        // A record not found there is counted as handled and skipped.
        if (ObjectUtils.isEmpty(taskDateDate)) {
            updateDB(null, taskDateDate);
        } else {
            // The body holds a single entry: the company and project ids come from stored
            // preferences, and the rest from the freshly read record.
            ArrayList<ModifyData> list = new ArrayList<>();
            ModifyData mModifyData = new ModifyData();
            mModifyData.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
            mModifyData.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
            mModifyData.setTaskId(taskDateDate.getTaskId());
            mModifyData.setMeterCode(taskDateDate.getMeterCode());
            mModifyData.setMeterTotalReading(taskDateDate.getMeterTotalReading());
            mModifyData.setReadingTime(taskDateDate.getReadingTime());
            mModifyData.setFileId(taskDate.getImageUrl());
            mModifyData.setMeterRemark(taskDateDate.getMeterRemark());
            list.add(mModifyData);
            AppMeterDataEntory mAppMeterDataEntory = new AppMeterDataEntory();
            mAppMeterDataEntory.setAppMeterDataEntory(list);
            // Each of the three outcomes below calls updateDB exactly once, and that is what keeps
            // the chain moving.
            RestClient.builder()
                    .params(mAppMeterDataEntory)
                    .url(Constants.WMETER_BATCHADDANDMODIFYDATA)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            updateDB(response, taskDateDate);
                        }
                    }).error(new IError() {
                @Override
                public void onError(String coder, String msg) {
                    // Server errors and transport failures still advance the chain, leaving the
                    // local record unchanged.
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


    /**
     * Records one finished attempt. For example, with three records the counter is 1 after the
     * first attempt, which is below 3, so record 1 is uploaded next; after the third attempt it is
     * 3, so the loader stops and the delegate is notified.
     */
    private void updateDB(String response, Local_history_task task) {
        TyjLogger.d("@@数据上传数量" + mMeterDateCount);
        mMeterDateCount++;
        if (response != null) {
            JSON.parseObject(response);
            // The local record is updated only when a success response arrived; the parsed JSON
            // itself is not used.
            LocalHistory_task_Db.getInstance().UpdataData(task);
        }
        if (mMeterDateCount >= DateList.size()) {
            TyjLoader.stopLoading();
            TyjSnackBar.showSuccess("数据上传成功");
            DELEGATE.RxBusSend();
            DateList.clear();
        } else {
            uploadDate(DateList.get(mMeterDateCount));
        }

    }


}
