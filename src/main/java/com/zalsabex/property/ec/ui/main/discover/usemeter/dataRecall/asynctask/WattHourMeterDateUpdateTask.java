/*
 * Uploads the finished ammeter readings stored locally for the chosen month to the server, one
 * record at a time. doInBackground loads the rows into DateList, and onPostExecute starts the
 * chain at index mMeterDateCount. For each record, uploadDate either posts it directly or first
 * uploads its local image through WattHourImageDateUpdateTask and waits for a global callback.
 * Every outcome of a post ends in updateDB, which advances the shared counter and either starts
 * the next record or stops the loader and notifies the delegate. Records go one after another
 * because the next upload is only started from updateDB.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.asynctask;

import android.os.AsyncTask;
import androidx.annotation.Nullable;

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
import com.zalsabex.property.util.asynctask.bean.ImageBean;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WattHourMeterDateUpdateTask extends AsyncTask<String, String, Integer> {

    /**
     * Supplies the context for the loading dialog and receives RxBusSend once the queue is
     * finished or found empty.
     */
    private final UnSynchronizedDelegate DELEGATE;
    private List<history_task> list;
    /**
     * This run's queue; onPreExecute resets it and mMeterDateCount before the run.
     */
    private List<Local_history_task> DateList = new ArrayList<>();
    /**
     * The image upload started for the current record; it is cancelled once its callback has
     * delivered a result.
     */
    private WattHourImageDateUpdateTask mImageAsyncTask;
    /**
     * Index of the next record in DateList and, at the same time, the number of records already
     * handled. Only updateDB increments it.
     */
    private int mMeterDateCount = 0;

    public WattHourMeterDateUpdateTask(UnSynchronizedDelegate DELEGATE, List<history_task> list) {
        this.DELEGATE = DELEGATE;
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
        // Uses the month saved in preferences, or the current year-month when none is stored.
        String mMonth = TyjPreference.getCustomAppProfile(TyjPreferenceKey.taskMonth.name(), DateFormatUtil.getCurrentYearMonth());
        // Only rows of the AMMETER task type that count as finished for that month are queued.
        List<Local_history_task> selectDateTask = LocalHistory_task_Db.getInstance().selectFinishedDate(mMonth, Dao_Content.Task_type.AMMETER.getId());
        DateList.addAll(selectDateTask);
        return null;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // An empty query result ends the run at once: the loader stops and the delegate is still
        // notified, so the caller gets the same signal as after a full upload.
        if (DateList.size() <= 0) {
            //没有需要上传的数据
            TyjLoader.stopLoading();
            TyjSnackBar.showSuccess("没有数据需要上传");
            DELEGATE.RxBusSend();
        } else {
            // mMeterDateCount is 0 here after onPreExecute, so the chain starts with the first
            // row.
            uploadDate(DateList.get(mMeterDateCount));
        }
    }

    //上传数据
    public void uploadDate(Local_history_task taskDate){
        // Three paths follow: no local image path, an existing image file, or a path whose file is
        // gone. The first and last post the reading without a new file id.
        if(ObjectUtils.isEmpty(taskDate.getLocalImageUrl())){
            //同步数据到服务器，成功后同步到本地数据库
            updateHttp(taskDate);
        }else{
            File LocalImageFile = new File(taskDate.getLocalImageUrl());
            if(LocalImageFile.exists()){
                //本地图片需要同步到服务器
                List<Local_history_task> mImageGet = new ArrayList<>();
                mImageGet.add(taskDate);
                // The image task gets a one-element list, so each record's image is uploaded on
                // its own.
                mImageAsyncTask = new WattHourImageDateUpdateTask(DELEGATE, mImageGet);
                mImageAsyncTask.execute();

                // The image task reports through the callback registered under this type. A null
                // argument means the image upload failed; otherwise the argument is a JSON array
                // of ImageBean.
                CallbackManager
                        .getInstance()
                        .addCallback(CallbackType.IMAGES_WATT_HOUR_DATE_UPDATE_TASK, new IGlobalCallback<String>() {
                            @Override
                            public void executeCallback(@Nullable String args) {
                                if(args!=null){
                                    List<ImageBean> mImages = JSON.parseArray(args ,ImageBean.class);
                                    for(ImageBean item:mImages){
                                        taskDate.setImageUrl(item.getFileId());
                                        // updateHttp is called once per returned image, each time
                                        // with that image's file id set on the record.
                                        updateHttp(taskDate);
                                    }
                                }else{
                                    //图片上传失败，无法同步到服务器
                                    updateDB(null,taskDate);
                                }
                                mImageAsyncTask.cancel(true);
                            }
                        });
            }else{
                //本地图片不存在，直接上传数据
                updateHttp(taskDate);
            }
        }
    }

    private void updateHttp(Local_history_task taskDate ) {
        // The posted values come from the stored row looked up by task id and meter code; only the
        // file id comes from the object passed in, which holds the id of a just uploaded image.
        Local_history_task taskDateDate = LocalHistory_task_Db.getInstance().selectDate(taskDate.getTaskId() ,taskDate.getMeterCode());
        // When no stored row matches the task id and meter code, nothing is posted; the record is
        // counted as handled and the chain continues.
        if(ObjectUtils.isEmpty(taskDateDate)){
            //没有该信息
            updateDB(null ,taskDateDate);
        }else{
            //用户数据上传
            ArrayList<ModifyData> list = new ArrayList<>();
            ModifyData mModifyData = new ModifyData();
            mModifyData.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
            mModifyData.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
            mModifyData.setTaskId(taskDateDate.getTaskId());
            mModifyData.setMeterCode(taskDateDate.getMeterCode());
            mModifyData.setMeterTotalReading(taskDateDate.getMeterTotalReading());
            mModifyData.setReadingTime(taskDateDate.getReadingTime());
            // The file id is the only value taken from the object passed in, because the stored
            // row does not hold the id of an image that was just uploaded.
            mModifyData.setFileId(taskDate.getImageUrl());
            mModifyData.setMeterRemark(taskDateDate.getMeterRemark());
            list.add(mModifyData);
            AppMeterDataEntory mAppMeterDataEntory = new AppMeterDataEntory();
            mAppMeterDataEntory.setAppMeterDataEntory(list);
            // Success, error and failure all end in updateDB, so the chain advances whatever the
            // server does. Only success passes the response, and only a non-null response updates
            // the local row.
            RestClient
                    .builder()
                    .params(mAppMeterDataEntory)
                    .url(Constants.METER_BATCHADDANDMODIFYDATA)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            updateDB(response ,taskDateDate);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            updateDB(null,taskDateDate);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            updateDB(null,taskDateDate);
                        }
                    })
                    .build()
                    .postHeader();
        }
    }

    /**
     * Example with three queued rows: the count goes 0→1 and row 1 starts, 1→2 and row 2 starts,
     * then 2→3. Since 3 >= 3, the loader stops, the delegate is notified and the list is cleared.
     */
    private void updateDB(String response ,Local_history_task task){
        mMeterDateCount ++;
        if(response!=null){
            JSON.parseObject(response);
            // Writes the stored row back to the local database after a successful post.
            LocalHistory_task_Db.getInstance().UpdataData(task);
        }
        if(mMeterDateCount>=DateList.size()){
            TyjLoader.stopLoading();
            TyjSnackBar.showSuccess("数据上传成功");
            DELEGATE.RxBusSend();
            DateList.clear();
        }else{
            //继续上传
            uploadDate(DateList.get(mMeterDateCount));
        }
    }
}
