/*
 * Shows a meter-reading task for re-reading, lets the user enter a corrected total reading, and
 * submits it as a usage error report. newInstance puts the task into the arguments, onCreate reads
 * it back, and onBindView fills the views from it, so the screen has to be built through
 * newInstance before any view code runs. On submit, isFrom checks the corrected reading against
 * last month's and then the request is posted. Only on success is the task written to the local
 * database, carrying the corrected reading and the returned meter code; then a refresh event is
 * broadcast and the stack is popped back to DataRecallDelegate.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.MeterErrorReason;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.check.CheckUtil;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

/**
 * 重抄确认抄表数据
 */
public class WrongMeterReadingDelegate extends TyjDelegate {
    /**
     * The same key writes the task in newInstance and reads it in onCreate, so both must keep
     * using this constant.
     */
    private static String HISTORY_TASK_DATA = "mLocalHistoryTask"; //Bundle取出使用

    @BindView(R2.id.ed_value1)
    AppCompatTextView edValue1;
    @BindView(R2.id.tv_last_month_degree)
    AppCompatTextView tvLastMonthDegree;
    @BindView(R2.id.crrection_degree)
    TextInputEditText crrectionDegree;
    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R2.id.content)
    LinearLayoutCompat content;

    //抄表详情数据
    private Local_history_task mLocalHistoryTask;
    /**
     * Both readings are parsed as floats in isFrom only to compare them; nothing else reads them.
     */
    private float mTotalReading; //修正读数
    private float mLastMonthReading;  //上月读数
    /**
     * 根据抄表任务构建"重抄界面"
     */
    public static WrongMeterReadingDelegate newInstance(Local_history_task mHistoryTasks) {
        // Passing the task through the arguments lets onCreate read it back instead of relying on
        // a field set from outside.
        Bundle bundle = new Bundle();
        bundle.putParcelable(HISTORY_TASK_DATA, mHistoryTasks);
        WrongMeterReadingDelegate delegate = new WrongMeterReadingDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null) {
            // Without arguments the task stays null, and initDate and the submit path read it with
            // no null check.
            mLocalHistoryTask = bundle.getParcelable(HISTORY_TASK_DATA);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_wrong_meter_reading;
    }
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("重抄确认抄表数据").setTitleLeft();
        // Runs after onCreate has read the task from the arguments.
        initDate();
    }

    @Override
    public void onBackPressListener() {
    }

    /**
     * 更新视图数据
     */
    private void initDate() {
        edValue1.setText(mLocalHistoryTask.getMeterTotalReading());
        tvLastMonthDegree.setText(mLocalHistoryTask.getMeterLastMonthReading());
        // The corrected field starts with the current total reading, so submitting without editing
        // resends that value, which still has to pass isFrom.
        crrectionDegree.setText(mLocalHistoryTask.getMeterTotalReading());
    }

    /**
     * 抄表异常上传
     */
    private void http_meter_getErrorReadingData() {
        // The corrected reading is copied onto the in-memory task before the request, so it stays
        // there even if the request fails; it reaches the database only in onSuccess.
        mLocalHistoryTask.setMeterTotalReading(crrectionDegree.getText().toString().trim());
        final MeterErrorReason mMeterErrorReason = new MeterErrorReason();
        mMeterErrorReason.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mMeterErrorReason.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mMeterErrorReason.setTaskId(mLocalHistoryTask.getTaskId());
        mMeterErrorReason.setMeterCode(mLocalHistoryTask.getMeterCode());
        mMeterErrorReason.setMeterReading(crrectionDegree.getText().toString().trim());
        // One error item with a fixed number and name is attached to every report sent from this
        // screen.
        MeterErrorReason.ErrorItemBean mErrorItemBean = new MeterErrorReason.ErrorItemBean();
        mErrorItemBean.setItemNumber("4");
        mErrorItemBean.setItemName("用量异常，请确认读数");
        mMeterErrorReason.setErrorItem(mErrorItemBean);
        RestClient.builder()
                .loader(getContext())
                .params(mMeterErrorReason)
                .url(Constants.WMETER_ERRORREASON)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // When "data" is empty, meterCode keeps the task's current code, which is
                        // written back onto the task and saved.
                        String profileData = JSON.parseObject(response).getString("data");
                        String meterCode =mLocalHistoryTask.getMeterCode();
                        if(!ObjectUtils.isEmpty(profileData)){
                            meterCode = JSON.parseObject(profileData).getString("meterCode");
                        }
                        mLocalHistoryTask.setMeterCode(meterCode);
                        // The update stores both the corrected reading set before the request and
                        // the meter code chosen above.
                        LocalHistory_task_Db.getInstance().UpdataData(mLocalHistoryTask);
                        //数据回传
                        RxBus.get().send(TyjRxBusKey.UN_SUMMONED_HTTP_REFRESH);
                        getSupportDelegate().popTo(DataRecallDelegate.class, false);
                        TyjSnackBar.showSuccess("提交成功");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // A server-side error only shows its message; the task is not saved and
                        // the screen stays open for another try.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // The same holds when the network fails: nothing is saved and the user can
                        // submit again.
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .postHeader();
    }

    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        // The request is sent only when every check in isFrom passes.
        if(isFrom()){
            http_meter_getErrorReadingData();
        }
    }

    /**
     * 表单验证
     */
    private boolean isFrom(){
        // Checks run in order and the first two return at once; empty text is tested before the
        // format check so the user gets the more specific message.
        boolean is = true;
        if(ObjectUtils.isEmpty(crrectionDegree.getText().toString())){
            TyjSnackBar.showError("修正读数不能为空");
            return false;
        }
        if(!CheckUtil.isDegrees(crrectionDegree.getText().toString())){
            TyjSnackBar.showError("请输入正确的修正度数");
            return false;
        }
        // The trimmed text is parsed for the comparison; if it trims to empty the corrected
        // reading counts as 0.
        if(!ObjectUtils.isEmpty(crrectionDegree.getText().toString().trim())){
            mTotalReading = Float.parseFloat(crrectionDegree.getText().toString().trim()) ;
        }else{
            mTotalReading = 0f;
        }
        // An empty last-month reading counts as 0, so any corrected reading passes the comparison
        // below.
        if(!ObjectUtils.isEmpty(mLocalHistoryTask.getMeterLastMonthReading())){
            mLastMonthReading = Float.parseFloat(mLocalHistoryTask.getMeterLastMonthReading()) ;
        }else{
            mLastMonthReading = 0f;
        }
        // Equal readings are allowed: for example a corrected 120.5 against last month's 130
        // fails, while 130 against 130 passes.
        if (mTotalReading < mLastMonthReading){
            TyjSnackBar.showError("修正读数不能小于上月读数");
            is = false;
        }
        return is;
    }


}
