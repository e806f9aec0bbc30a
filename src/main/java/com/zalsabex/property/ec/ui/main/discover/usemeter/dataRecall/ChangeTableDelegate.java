/*
 * Handles a meter replacement for one history task. The task arrives through the fragment
 * arguments, and onCreate reads last month's reading, the corrected total reading and the rate
 * from it. Each edit to the old or new meter reading recomputes the usage and shows it. Submitting
 * checks that the three fields are filled, then posts a MeterErrorReason carrying the usage and
 * both readings. On success it stores the returned meter code on the task, sends a refresh event
 * and returns to DataRecallDelegate. Use newInstance, because a delegate built without arguments
 * has no task and leaves all three inputs at 0.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.MeterErrorReason;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

public class ChangeTableDelegate extends TyjDelegate {
    /**
     * The bundle key shared by newInstance and onCreate; both must use the same string.
     */
    private static String HISTORY_TASK_DATA = "mLocalHistoryTask";
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    @BindView(R.id.automatic_computation)
    TextInputEditText automaticComputation;
    @BindView(R.id.old_number)
    TextInputEditText oldNumber;
    @BindView(R.id.new_number)
    TextInputEditText newNumber;

    private Local_history_task mLocalHistoryTask;

    /**
     * These hold the last values parsed by the text watchers. The submit request sends these
     * floats, not the raw field text.
     */
    float automatic = 0;
    float oldNumbers = 0;
    float newNumbers = 0;

    float LastMonthReading = 0;   //上月读数
    float mMeterTotalReading = 0;//修正读数
    float mRate = 0;             //倍率

    /**
     * The task is stored as a Parcelable, so onCreate receives it back from the arguments.
     */
    public static ChangeTableDelegate newInstance(Local_history_task mLocalHistoryTask) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(HISTORY_TASK_DATA, mLocalHistoryTask);
        ChangeTableDelegate mChangeTableDelegate = new ChangeTableDelegate();
        mChangeTableDelegate.setArguments(bundle);
        return mChangeTableDelegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLocalHistoryTask = bundle.getParcelable(HISTORY_TASK_DATA);
            // Both stored readings must be numeric strings; Float.parseFloat throws on null or
            // non-numeric text.
            LastMonthReading = Float.parseFloat(mLocalHistoryTask.getMeterLastMonthReading());
            mMeterTotalReading = Float.parseFloat(mLocalHistoryTask.getMeterTotalReading());
            mRate = mLocalHistoryTask.getRate();
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_change_tables;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("换表").setTitleLeft();
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initDate() {
        // Each watcher reads both fields, so an edit to either one recomputes usage from the
        // current contents of both.
        oldNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldString = oldNumber.getText().toString();
                if (ObjectUtils.isEmpty(oldString)) {
                    // setText inside afterTextChanged re-enters this watcher. That second pass
                    // finds "0.00", parses it and sets nothing more, which ends the loop.
                    oldNumber.setText("0.00");
                    oldNumbers = Float.parseFloat("0.00");
                } else {
                    // A lone "." cannot be parsed as a float, so it counts as 0. Clearing the
                    // field re-enters this watcher, whose empty branch then writes "0.00".
                    if (".".equals(oldString)) {
                        oldNumber.setText("");
                        oldNumbers = Float.parseFloat("0.00");
                    } else {
                        oldNumbers = Float.parseFloat(oldString);
                    }
                }
                String newString = newNumber.getText().toString();
                if (ObjectUtils.isEmpty(newString)) {
                    // Setting "" here runs newNumber's own watcher, which turns the empty field
                    // into "0.00". An emptied new field therefore also ends at "0.00".
                    newNumber.setText("");
                    newNumbers = Float.parseFloat("0.00");
                } else {
                    if (".".equals(newString)) {
                        newNumber.setText("");
                        newNumbers = Float.parseFloat("0.00");
                    } else {
                        newNumbers = Float.parseFloat(newString);
                    }
                }

                // Usage is the old meter's rise since last month plus the difference between the
                // corrected reading and the new meter's start, both scaled by the rate. Example: old
                // 120, last month 100, corrected 50, new 10, rate 2 gives (20 + 40) × 2 = 120. It is
                // worked out in decimal, so 120.3 over 100.1 rises by 20.2, not 20.199997.
                automatic = calcUsage(oldNumbers, LastMonthReading, mMeterTotalReading, newNumbers, mRate);
                // The float is shown through string concatenation, so a usage of 120 appears as
                // "120.0".
                automaticComputation.setText("" + automatic);
            }
        });

        newNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the oldNumber watcher, except that both the empty case and the "." case
                // write "0.00" straight away.
                String oldString = oldNumber.getText().toString();
                if (ObjectUtils.isEmpty(oldString)) {
                    oldNumber.setText("0.00");
                    oldNumbers = Float.parseFloat("0.00");
                } else {
                    if (".".equals(oldString)) {
                        oldNumber.setText("0.00");
                        oldNumbers = Float.parseFloat("0.00");
                    } else {
                        oldNumbers = Float.parseFloat(oldString);
                    }
                }
                String newString = newNumber.getText().toString();
                if (ObjectUtils.isEmpty(newString)) {
                    newNumber.setText("0.00");
                    newNumbers = Float.parseFloat("0.00");
                } else {
                    if (".".equals(newString)) {
                        newNumber.setText("0.00");
                        newNumbers = Float.parseFloat("0.00");
                    } else {
                        newNumbers = Float.parseFloat(newString);
                    }
                }

                automatic = calcUsage(oldNumbers, LastMonthReading, mMeterTotalReading, newNumbers, mRate);
                automaticComputation.setText("" + automatic);
            }
        });
    }

    /**
     * Each float goes through Float.toString before it becomes a BigDecimal. For example, 0.1f
     * enters as 0.1 rather than its binary expansion 0.100000001490116…. The chain evaluates left
     * to right as (old − last + total − newer) × rate.
     */
    private static float calcUsage(float old, float last, float total, float newer, float rate) {
        BigDecimal result = new BigDecimal(Float.toString(old))
                .subtract(new BigDecimal(Float.toString(last)))
                .add(new BigDecimal(Float.toString(total)))
                .subtract(new BigDecimal(Float.toString(newer)))
                .multiply(new BigDecimal(Float.toString(rate)));
        // Converting back to float rounds again, so values with more than about seven significant
        // digits lose precision.
        return result.floatValue();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The request is sent only when every required field is filled.
        if (checkForm()) {
            //提交到后台
            http_meter_getErrorReadingData();
        }
    }

    private boolean checkForm() {
        boolean isPass = true;
        // Every check runs even after one fails, so several error snack bars can fire one after
        // another.
        if (ObjectUtils.isEmpty(automaticComputation.getText().toString().trim())) {
            TyjSnackBar.showError("修正用量不能为空");
            isPass = false;
        }
        if (ObjectUtils.isEmpty(oldNumber.getText().toString().trim())) {
            TyjSnackBar.showError("旧表读数不能为空");
            isPass = false;
        }
        if (ObjectUtils.isEmpty(newNumber.getText().toString().trim())) {
            TyjSnackBar.showError("新表初始读数不能为空");
            isPass = false;
        }
        return isPass;
    }

    private void http_meter_getErrorReadingData() {
        MeterErrorReason mMeterErrorReason = new MeterErrorReason();
        mMeterErrorReason.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mMeterErrorReason.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mMeterErrorReason.setTaskId(mLocalHistoryTask.getTaskId());
        mMeterErrorReason.setMeterCode(mLocalHistoryTask.getMeterCode());
        // The meter reading sent is the task's stored total reading. The form's readings travel in
        // the item params below.
        mMeterErrorReason.setMeterReading(mLocalHistoryTask.getMeterTotalReading());
        mMeterErrorReason.setFileId(mLocalHistoryTask.getImageUrl());
        mMeterErrorReason.setMeterRemark(mLocalHistoryTask.getMeterRemark());

        MeterErrorReason.ErrorItemBean mErrorItemBean = new MeterErrorReason.ErrorItemBean();
        mErrorItemBean.setItemNumber("2");
        mErrorItemBean.setItemName("换表");

        MeterErrorReason.ErrorItemBean.ItemParamsBean mItemParamsBean = new MeterErrorReason.ErrorItemBean.ItemParamsBean();
        // The values are sent as float strings, for example "120.0", and are the ones last
        // computed by the watchers.
        mItemParamsBean.setDosage("" + automatic);
        mItemParamsBean.setNewMeterInitReading("" + newNumbers);
        mItemParamsBean.setOldMeterReading("" + oldNumbers);
        mErrorItemBean.setItemParams(mItemParamsBean);

        mMeterErrorReason.setErrorItem(mErrorItemBean);
        RestClient.builder()
                .loader(getContext())
                .params(mMeterErrorReason)
                .url(Constants.METER_ERRORREASON_1_1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // "data" arrives as a string and is parsed a second time below to read
                        // meterCode.
                        String data = JSON.parseObject(response).getString("data");
                        String meterCode = mLocalHistoryTask.getMeterCode();
                        // With an empty "data" the task keeps its meter code.
                        if (!ObjectUtils.isEmpty(data)) {
                            // fastjson's getString returns null when meterCode is missing, and the
                            // task would then take a null meter code.
                            meterCode = JSON.parseObject(data).getString("meterCode");
                        }
                        mLocalHistoryTask.setMeterCode(meterCode);
                        // Subscribers to UN_SUMMONED_HTTP_REFRESH are notified first. popTo with
                        // false then removes the screens above DataRecallDelegate and keeps it on
                        // the stack.
                        RxBus.get().send(TyjRxBusKey.UN_SUMMONED_HTTP_REFRESH);
                        getSupportDelegate().popTo(DataRecallDelegate.class, false);
                        TyjSnackBar.showSuccess("提交成功");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // The server's message is shown as received. A transport failure instead
                        // shows the fixed "网络连接失败" text below.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .postHeader();
    }
}
