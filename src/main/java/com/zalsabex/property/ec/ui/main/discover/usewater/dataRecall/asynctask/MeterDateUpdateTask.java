/*
 * Uploads the finished water-meter readings of the selected month to the server, one record per
 * request, and marks each accepted record in the local database. doInBackground loads the records
 * into DateList, and onPostExecute sends the first one through uploadDate. Every response, error
 * or failure calls updateDB, which advances mMeterDateCount and sends the next record, so the
 * requests run in sequence. When the list is empty, or once the last record is done, it stops the
 * loading indicator, shows a message and calls DELEGATE.RxBusSend(). ImageDateUpdateTask starts it
 * after the images, so the file ids written there are read here as each record's image URL.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.asynctask;

import android.os.AsyncTask;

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
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MeterDateUpdateTask extends AsyncTask<String, String, Integer> {
    /*
     * 镜像多线程
     * 这里继承的是AsyncTask
     *
     * doInBackground(Params…)后台执行,比较耗时的操作都可以放在这里
     * onPostExecute(Result)相当于Handler 处理UI的方式,在这里面可以使用在doInBackground 得到的结果处理操作UI
     * Params 参数的类型。
     * Progress 后台任务的执行进度的类型。
     * Result 后台执行任务最终返回的结果的类型。
     */
    private List<history_task> list;
    /**
     * This run's list and the cursor below; onPreExecute resets both before the run.
     */
    private List<Local_history_task> DateList = new ArrayList<>();
    /**
     * Count of records whose request has finished; it is also the index of the next record to
     * send.
     */
    private int mMeterDateCount = 0;
    private UnSynchronizedDelegate DELEGATE;

    public MeterDateUpdateTask(UnSynchronizedDelegate delegate, List<history_task> list) {
        this.DELEGATE = delegate;
        this.list = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared on the main thread before doInBackground adds this run's records.
        DateList.clear();
        mMeterDateCount = 0;
        TyjSnackBar.showSuccess("数据上传中");
    }

    @Override
    protected Integer doInBackground(String... strings) {
        /*
         * 参数
           String... params 小数点效果，在函数里面相当于String[] params
         */
        String month = TyjPreference.getCustomAppProfile(TyjPreferenceKey.taskMonth.name(), DateFormatUtil.getCurrentYearMonth());
        // Uses the same month rule as the image upload: the saved task month, or the current year
        // and month if none is saved.
        List<Local_history_task> dateTask = LocalHistory_task_Db.getInstance().selectFinishedDate(month, Dao_Content.Task_type.WATER_METER.getId());
        DateList.addAll(dateTask);
        return null;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // Even with nothing to send, the loader is stopped and the delegate is notified, so the
        // screen learns the sync has ended either way.
        if (DateList.size() <= 0) {
            TyjLoader.stopLoading();
            TyjSnackBar.showSuccess("没有数据需要上传");
            DELEGATE.RxBusSend();
        } else {
            uploadDate(DateList.get(mMeterDateCount));
        }
    }

    public void uploadDate(Local_history_task taskDate) {

        // An empty image URL is replaced with the literal text "null", and that text is sent as
        // fileId for a record that has no uploaded photo.
        if (ObjectUtils.isEmpty(taskDate.getImageUrl())) {
            taskDate.setImageUrl("null");
        }
        // Each request carries a list holding a single ModifyData, and the company and project ids
        // are read from preferences on every call.
        ArrayList<ModifyData> list2 = new ArrayList<>();
        ModifyData modifyData = new ModifyData();
        modifyData.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        modifyData.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        modifyData.setTaskId(taskDate.getTaskId());
        modifyData.setMeterCode(taskDate.getMeterCode());
        modifyData.setMeterTotalReading(taskDate.getMeterTotalReading());
        modifyData.setReadingTime(taskDate.getReadingTime());
        modifyData.setFileId(taskDate.getImageUrl());
        modifyData.setMeterRemark(taskDate.getMeterRemark());
        list2.add(modifyData);
        AppMeterDataEntory appMeterDataEntory = new AppMeterDataEntory();
        appMeterDataEntory.setAppMeterDataEntory(list2);
        // Sent with postHeader, unlike the image upload, which uses post.
        RestClient.builder()
                .params(appMeterDataEntory)
                .url(Constants.WMETER_BATCHADDANDMODIFYDATA)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String responese) {
                        updateDB(responese, taskDate);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Error and failure pass null, so the record is left unchanged in the
                        // database and the chain moves on to the next one.
                        updateDB(null, taskDate);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        updateDB(null, taskDate);
                    }
                })
                .build()
                .postHeader();
    }

    private void updateDB(String code, Local_history_task taskDate) {
        // Incremented first so every outcome advances the chain. For example, with two records the
        // second callback makes it 2, equal to DateList.size(), and the run ends.
        mMeterDateCount++;
        if (code != null) {
            // Only a non-null response leads to UpdataData; the parsed object itself is not read.
            JSON.parseObject(code);
            LocalHistory_task_Db.getInstance().UpdataData(taskDate);
        }
        // After the last record, the list is cleared once the delegate has been notified.
        if (mMeterDateCount >= DateList.size()) {
            TyjLoader.stopLoading();
            TyjSnackBar.showSuccess("数据上传成功");
            DELEGATE.RxBusSend();
            DateList.clear();
        } else {
            // Sending the next record from inside the previous record's callback keeps at most one
            // request in flight.
            uploadDate(DateList.get(mMeterDateCount));
        }
    }

}
