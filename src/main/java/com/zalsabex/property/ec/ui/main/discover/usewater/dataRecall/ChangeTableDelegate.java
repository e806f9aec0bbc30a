/*
 * Screen for recording a meter replacement on a local history task. The user enters the old
 * meter's final reading and the new meter's initial reading, and the corrected usage is recomputed
 * whenever either field changes. onCreate takes the task from the arguments and parses its
 * last-month reading, total reading and rate. The watchers set in initDate feed these values and
 * the two inputs into calcUsage. Submitting checks the three fields and posts a "换表" item; on
 * success it stores the returned meter code locally, sends a refresh event and pops back to
 * DataRecallDelegate.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall;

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
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.MeterErrorReason;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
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

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.automatic_computation)
    TextInputEditText automaticComputation;

    @BindView(R.id.old_number)
    TextInputEditText oldNumber;//旧表读数
    @BindView(R.id.new_number)
    TextInputEditText newNumber;//新表初始读数

    /**
     * Bundle key for the Parcelable task; newInstance and onCreate must use the same key.
     */
    private static String HISTORY_TASK_DATA = "mLocalHistoryTask";
    private Local_history_task mLocalHistoryTask;

    /**
     * These hold the values from the last watcher run, and submission sends these values rather
     * than re-reading the fields.
     */
    float automatic = 0;
    float oldNumbers = 0;//旧表读数
    float newNumbers = 0;//新表初始读数

    /**
     * Set once in onCreate from the task; they stay 0 when the screen has no arguments.
     */
    float LastMonthReading = 0;
    float mMeterTotalReading = 0;
    float mRate = 0;

    public static ChangeTableDelegate newInstance(Local_history_task mLocalHistoryTask) {
        Bundle args = new Bundle();
        args.putParcelable(HISTORY_TASK_DATA, mLocalHistoryTask);
        ChangeTableDelegate fragment = new ChangeTableDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mLocalHistoryTask = args.getParcelable(HISTORY_TASK_DATA);
            // Float.parseFloat throws on null or non-numeric text, so the task's last-month and
            // total readings must be numeric strings.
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
        // Called after the views are bound, because the watchers attach to the bound input fields.
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initDate() {
        oldNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are re-read on every change, so the usage always uses the current
                // value of each field, not only the one that changed.
                String oldString = oldNumber.getText().toString();
                if (ObjectUtils.isEmpty(oldString)) {
                    // Because setText re-fires this watcher, the second pass sees "0.00" and
                    // parses it normally.
                    oldNumber.setText("0.00");
                    oldNumbers = Float.parseFloat("0.00");
                } else {
                    if (".".equals(oldString)) {
                        // A lone "." is not parseable, so it is counted as 0; clearing it re-fires
                        // this watcher with empty text, which then writes "0.00".
                        oldNumber.setText("");
                        oldNumbers = Float.parseFloat("0.00");
                    } else {
                        oldNumbers = Float.parseFloat(oldString);
                    }
                }

                String newString = newNumber.getText().toString();
                // An empty new-reading field is counted as 0 here; only the new-field watcher
                // below writes "0.00" into it.
                if (ObjectUtils.isEmpty(newString)) {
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

                // Example: old 120, last month 100, total 50, new 10 and rate 2 give (120 - 100 +
                // 50 - 10) * 2 = 120.
                automatic = calcUsage(oldNumbers, LastMonthReading, mMeterTotalReading, newNumbers, mRate);
                // String concatenation uses Float.toString, so a result of 120 is shown as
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
                // Same reading logic as the old-field watcher, except that here an empty field or
                // a lone "." in either field is replaced with "0.00".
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
     * Computes (old - last + total - newer) * rate. Each float goes through Float.toString into
     * BigDecimal, so 0.1f enters as exactly 0.1 rather than as its binary expansion. The sums
     * therefore carry no float rounding until the final floatValue.
     */
    private static float calcUsage(float old, float last, float total, float newer, float rate) {
        BigDecimal result = new BigDecimal(Float.toString(old))
                .subtract(new BigDecimal(Float.toString(last)))
                .add(new BigDecimal(Float.toString(total)))
                .subtract(new BigDecimal(Float.toString(newer)))
                .multiply(new BigDecimal(Float.toString(rate)));
        return result.floatValue();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if (checkForm()) {
            http_meter_getErrorReadingData();
        }
    }

    private boolean checkForm() {
        // All three checks run without returning early, so one pass can raise an error for each
        // empty field.
        boolean isPass = true;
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

    /**
     * 水表远程维护-水表异常处理：
     */
    private void http_meter_getErrorReadingData() {
        // Company and project IDs come from stored preferences, and the meter reading sent is the
        // task's total reading, not either value entered on this screen.
        MeterErrorReason mMeterErrorReason = new MeterErrorReason();
        mMeterErrorReason.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mMeterErrorReason.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mMeterErrorReason.setTaskId(mLocalHistoryTask.getTaskId());
        mMeterErrorReason.setMeterCode(mLocalHistoryTask.getMeterCode());
        mMeterErrorReason.setMeterReading(mLocalHistoryTask.getMeterTotalReading());
        mMeterErrorReason.setFileId(mLocalHistoryTask.getImageUrl());
        mMeterErrorReason.setMeterRemark(mLocalHistoryTask.getMeterRemark());

        MeterErrorReason.ErrorItemBean mErrorItemBean = new MeterErrorReason.ErrorItemBean();
        // A fixed number and name pair tags this error item as a meter replacement.
        mErrorItemBean.setItemNumber("2");
        mErrorItemBean.setItemName("换表");

        MeterErrorReason.ErrorItemBean.ItemParamsBean mItemParamsBean = new MeterErrorReason.ErrorItemBean.ItemParamsBean();
        // Sent as Float.toString text of the values from the last watcher run, for example
        // "120.0".
        mItemParamsBean.setDosage("" + automatic);
        mItemParamsBean.setNewMeterInitReading("" + newNumbers);
        mItemParamsBean.setOldMeterReading("" + oldNumbers);
        mErrorItemBean.setItemParams(mItemParamsBean);

        mMeterErrorReason.setErrorItem(mErrorItemBean);

        // Posted through postHeader to WMETER_ERRORREASON_1_1, with a loader bound to this
        // screen's context.
        RestClient.builder()
                .loader(getContext())
                .params(mMeterErrorReason)
                .url(Constants.WMETER_ERRORREASON_1_1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // "data" is read as a string and parsed again, so it must itself hold a
                        // JSON object when it is present.
                        String data = JSON.parseObject(response).getString("data");
                        String meterCode = mLocalHistoryTask.getMeterCode();
                        // A missing or empty "data" leaves the task's meter code as it is.
                        if (!ObjectUtils.isEmpty(data)) {
                            meterCode = JSON.parseObject(data).getString("meterCode");
                        }

                        mLocalHistoryTask.setMeterCode(meterCode);
                        // The local record is updated before the refresh event is sent, so
                        // listeners that reload from the database see the new meter code.
                        LocalHistory_task_Db.getInstance().UpdataData(mLocalHistoryTask);
                        RxBus.get().send(TyjRxBusKey.UN_SUMMONED_HTTP_REFRESH);
                        TyjSnackBar.showSuccess("提交成功");
                        // false keeps DataRecallDelegate itself on the stack and removes the
                        // screens above it.
                        getSupportDelegate().popTo(DataRecallDelegate.class, false);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Both the error path and the failure path only show a message; the task
                        // is not updated and the screen stays open for a retry.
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
