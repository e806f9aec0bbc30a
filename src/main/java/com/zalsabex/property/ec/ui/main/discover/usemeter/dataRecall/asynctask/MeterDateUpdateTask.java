/*
 * Sends the saved month's AMMETER-type records to the server one record per request, chained like
 * the image upload. doInBackground loads the records into DateList, and onPostExecute sends the
 * first. updateDB is reached on success, error or failure; it advances mMeterDateCount and sends
 * the next record until all are handled. At the end it stops the loader, shows a message and calls
 * DELEGATE.RxBusSend(). The same happens at once when there is nothing to send.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.asynctask;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.UnSynchronizedDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.AppMeterDataEntory;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.ModifyData;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 水电抄表批量上传
 */
public class MeterDateUpdateTask extends AsyncTask<String, String, Integer> {
    private UnSynchronizedDelegate DELEGATE;
    /**
     * Records to send, read by index mMeterDateCount; cleared when the chain ends.
     */
    private List<Local_history_task> DateList = new ArrayList<>();
    /**
     * Index of the next record to send and the number already handled.
     */
    private int mMeterDateCount = 0;
    private List<history_task> list;

    public MeterDateUpdateTask(UnSynchronizedDelegate DELEGATE,List<history_task> list) {
        this.DELEGATE = DELEGATE;
        this.list = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        DateList.clear();
        mMeterDateCount = 0;
        TyjSnackBar.showSuccess("数据上传中");
    }

    @Override
    protected Integer doInBackground(String... strings) {
        String mMonth = TyjPreference.getCustomAppProfile(TyjPreferenceKey.taskMonth.name(), DateFormatUtil.getCurrentYearMonth());
        // Records come from selectFinishedDate for the saved taskMonth (current year-month by
        // default) and the AMMETER type id.
        List<Local_history_task> dates = LocalHistory_task_Db.getInstance().selectFinishedDate(mMonth, Dao_Content.Task_type.AMMETER.getId());
        DateList.addAll(dates);
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // An empty result still stops the loader shown by ImageDateUpdateTask and notifies the
        // delegate, so the caller sees the end either way.
        if (DateList.size() <= 0) {
            TyjLoader.stopLoading();
            TyjSnackBar.showSuccess("没有数据需要上传");
            DELEGATE.RxBusSend();
        }else {
            uploadDate(DateList.get(mMeterDateCount));
        }
    }


    public void uploadDate(Local_history_task taskDate) {
        //提交更新数据
        if (ObjectUtils.isEmpty(taskDate.getImageUrl())) {
            taskDate.setImageUrl("null");
        }
        // Each request wraps a single ModifyData in a list inside AppMeterDataEntory, so one call
        // carries one reading.
        ArrayList<ModifyData> list = new ArrayList<>();
        ModifyData mModifyData = new ModifyData();
        // Company and project ids come from saved preferences, not from the record.
        mModifyData.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mModifyData.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mModifyData.setTaskId(taskDate.getTaskId());
        mModifyData.setMeterCode(taskDate.getMeterCode());
        mModifyData.setMeterTotalReading(taskDate.getMeterTotalReading());
        mModifyData.setReadingTime(taskDate.getReadingTime());
        mModifyData.setFileId(taskDate.getImageUrl());
        mModifyData.setMeterRemark(taskDate.getMeterRemark());
        list.add(mModifyData);
        AppMeterDataEntory mAppMeterDataEntory = new AppMeterDataEntory();
        mAppMeterDataEntory.setAppMeterDataEntory(list);
        //发起上传
        RestClient.builder().params(mAppMeterDataEntory).url(Constants.METER_BATCHADDANDMODIFYDATA).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                updateDB(response, taskDate);
            }
        }).error(new IError() {
            @Override
            public void onError(String code, String msg) {
                updateDB(null, taskDate);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                updateDB(null, taskDate);
            }
        }).build().postHeader();
    }


    private void updateDB(String response, Local_history_task taskDate) {
        // Incremented first so a failed request still moves on; the local record is updated only
        // when a response arrived.
        mMeterDateCount++;
        if (response != null) {
            JSON.parseObject(response);
            LocalHistory_task_Db.getInstance().UpdataData(taskDate);
        }
        // Example: with two records, the first call sets the count to 1 and sends index 1; the
        // second sets it to 2, equal to the size, and ends the chain.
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
