/*
 * Shows a stored meter-reading task's current and last-month readings, lets the user enter a
 * corrected reading, and on submit validates it and posts an error report to the server. The task
 * is stored as a Parcelable argument by newInstance and read back in onCreate, so it is present
 * before onBindView calls initDate. Submitting goes through isFrom first, and only a passing check
 * sends the request. On success the task's meter code is updated and the task is saved to the
 * local database. A refresh event is then sent on RxBus and the stack pops back to
 * DataRecallDelegate.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.MeterErrorReason;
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

public class WrongMeterReadingDelegate extends TyjDelegate {


    @BindView(R2.id.content)
    LinearLayoutCompat content;
    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;

    /**
     * Bundle key shared by newInstance, which writes the task, and onCreate, which reads it back.
     */
    private static String HISTORY_TASK_DATA = "mLocalHistoryTask";
    /**
     * Must be supplied through newInstance, since initDate and the submit path read it without a
     * null check.
     */
    private Local_history_task mLocalHistoryTask;
    @BindView(R2.id.ed_value_1)
    AppCompatTextView edValue1;
    @BindView(R2.id.tvLastMonthDegree)
    AppCompatTextView tvLastMonthDegree;
    @BindView(R2.id.crrectionDegree)
    TextInputEditText crrectionDegree;
    /**
     * Set only inside isFrom while validating, then compared against mLastMonthReading.
     */
    private float mTotalReading;
    private float mLastMonthReading;


    /**
     * Packs the task into the arguments so it is restored with the fragment instead of being
     * passed through a constructor.
     */
    public static WrongMeterReadingDelegate newInstance(Local_history_task localHistory_task) {
        Bundle args = new Bundle();
        args.putParcelable(HISTORY_TASK_DATA, localHistory_task);
        WrongMeterReadingDelegate wrongMeterReadingDelegate = new WrongMeterReadingDelegate();
        wrongMeterReadingDelegate.setArguments(args);
        return wrongMeterReadingDelegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mLocalHistoryTask = args.getParcelable(HISTORY_TASK_DATA);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_wrong_meter_reading_meter;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("重抄确认抄表数据").setTitleLeft();
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initDate() {
        edValue1.setText(mLocalHistoryTask.getMeterTotalReading());
        tvLastMonthDegree.setText(mLocalHistoryTask.getMeterLastMonthReading());
        // The correction field starts with the current total reading, so pressing submit without
        // editing resends the same value.
        crrectionDegree.setText(mLocalHistoryTask.getMeterTotalReading());
    }

    /**
     * 提交错误信息
     */
    private void http_meter_getErrorReadingData() {
        // The corrected reading goes into the in-memory task before the request; it reaches the
        // database only in onSuccess. If the request fails, the object still holds the new value
        // while the stored row does not.
        mLocalHistoryTask.setMeterTotalReading(crrectionDegree.getText().toString().trim());

        final MeterErrorReason mMeterErrorReason = new MeterErrorReason();
        // Company and project come from stored preferences, not from the task.
        mMeterErrorReason.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mMeterErrorReason.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mMeterErrorReason.setTaskId(mLocalHistoryTask.getTaskId());
        mMeterErrorReason.setMeterCode(mLocalHistoryTask.getMeterCode());
        mMeterErrorReason.setMeterReading(crrectionDegree.getText().toString().trim());
        MeterErrorReason.ErrorItemBean mErrorItemBean = new MeterErrorReason.ErrorItemBean();
        // Every submission from this screen carries this same fixed error item and message.
        mErrorItemBean.setItemNumber("4");
        mErrorItemBean.setItemName("用量异常，请确认读数");
        mMeterErrorReason.setErrorItem(mErrorItemBean);
        // The request shows a loader on this context and is sent by postHeader; exactly one of the
        // success, error or failure callbacks handles the result.
        RestClient.builder()
                .loader(getContext())
                .params(mMeterErrorReason)
                .url(Constants.METER_ERRORREASON)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // If "data" is empty, the task keeps its current meter code.
                        String data = JSON.parseObject(response).getString("data");
                        String meterCode = mLocalHistoryTask.getMeterCode();
                        if(!ObjectUtils.isEmpty(data)){
                            meterCode = JSON.parseObject(data).getString("meterCode");
                        }
                        mLocalHistoryTask.setMeterCode(meterCode);


                        // The database is updated before the refresh event is sent, so the saved
                        // task is already stored when the event goes out.
                        LocalHistory_task_Db.getInstance().UpdataData(mLocalHistoryTask);
                        RxBus.get().send(TyjRxBusKey.UN_SUMMONED_HTTP_REFRESH);
                        // Passing false keeps DataRecallDelegate itself on the stack and pops only
                        // the screens above it.
                        getSupportDelegate().popTo(DataRecallDelegate.class, false);
                        TyjSnackBar.showSuccess("提交成功");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Server-reported errors show the server's own message; nothing is saved.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Transport failures show a fixed message, and the local task is left
                        // unsaved.
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .postHeader();
    }


    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        // Nothing is sent unless every check in isFrom passes, and isFrom shows its own error.
        if(isFrom()){
            http_meter_getErrorReadingData();
        }

    }


    /**
     * Checks run in order: non-empty text, then CheckUtil.isDegrees, then not below last month.
     * Example: last month "120.5" and correction "118" gives 118 < 120.5, so it is rejected;
     * "120.5" passes because equal values are allowed.
     */
    private boolean isFrom() {
        if (ObjectUtils.isEmpty(crrectionDegree.getText().toString())) {
            TyjSnackBar.showError("修正读数不能为空");
            return false;
        }

        if(!CheckUtil.isDegrees(crrectionDegree.getText().toString())) {
            TyjSnackBar.showError("请输入正确的修正度数");
            return false;
        }

        if(!ObjectUtils.isEmpty(crrectionDegree.getText().toString().trim())){
            mTotalReading = Float.parseFloat(crrectionDegree.getText().toString().trim());
        }else {
            mTotalReading = 0;
        }

        // An empty last-month reading counts as 0, so the final check then accepts any correction
        // that is not negative.
        if(!ObjectUtils.isEmpty(mLocalHistoryTask.getMeterLastMonthReading())){
            mLastMonthReading = Float.parseFloat(mLocalHistoryTask.getMeterLastMonthReading());
        }else {
            mLastMonthReading = 0;
        }
        if( mTotalReading< mLastMonthReading){
            TyjSnackBar.showError("修正读数不能小于上月读数");
            return false;
        }
    return true;
    }

}
