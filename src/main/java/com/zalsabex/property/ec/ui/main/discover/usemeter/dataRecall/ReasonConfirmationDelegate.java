/*
 * Shows a screen where the user picks why a meter reading was flagged, then posts that reason for
 * one stored history task. The task arrives through the fragment arguments written by newInstance
 * and read back in onCreate. onBindView then picks the checkbox views for the running API level,
 * sets up the list and fills it with this and last reading. Two option rows behave as a mutually
 * exclusive pair, and submit sends either error item 1 or, after isFrom validates the readings,
 * error item 4. On success the returned meter code is saved to the local task table, a refresh
 * event is sent on RxBus and the stack is popped back to DataRecallDelegate.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.MeterErrorReason;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.check.CheckUtil;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ReasonConfirmationDelegate extends TyjDelegate{

    /**
     * Bundle key shared by newInstance and onCreate; both must use the same string or the task is
     * not found.
     */
    private static String HISTORY_TASK_DATA = "mLocalHistoryTask";
    /**
     * Supplies the readings, codes and image id for both the list rows and the request body; it
     * must be non-null before onBindView, because initDate reads from it directly.
     */
    private Local_history_task mLocalHistoryTask;
    private ListAdapter mListAdapter = null;
    /**
     * The same list object is handed to mListAdapter and then filled by initDate.
     */
    private List<ListBean> data = new ArrayList<>();
    /**
     * Parsed by isFrom from the task's strings and compared against mLastMonthReading.
     */
    private float mTotalReading;
    private float mLastMonthReading;
    /**
     * Only one pair of these four fields is assigned in onBindView, chosen by API level; the other
     * pair stays null, so every access repeats the same SDK check.
     */
    CheckBox checkPassword;
    AppCompatCheckBox checkPasswordCompatible;
    CheckBox checkAbnormalDosage;
    AppCompatCheckBox checkAbnormalDosageCompatible;

    @BindView(R.id.rv_recyclerView)
    RecyclerView  rvRecyclerView;
    @BindView(R.id.img_water_meter)
    AppCompatImageView imgWaterMeter;
    @BindView(R.id.tv_water_meter_reuse)
    AppCompatTextView tvWaterMeterReuse;
    @BindView(R.id.re_checkBox1)
    RelativeLayout reCheckBox1;
    @BindView((R.id.img_change_tables))
    AppCompatImageView imgChangeTables;
    @BindView(R.id.tv_change_tables)
    AppCompatTextView tvChangeTables;
    @BindView(R.id.re_checkBox2)
    RelativeLayout reCheckBox2;
    @BindView(R.id.img_error_meter_reading)
    AppCompatImageView imgErrorMeterReading;
    @BindView(R.id.tv_arrow_text)
    AppCompatTextView tvArrowText;
    @BindView(R.id.img_arrow_layout)
    RelativeLayout imgArrowLayout;
    @BindView(R.id.re_checkBox3)
    RelativeLayout reCheckBox3;
    @BindView(R.id.btn_submit)
    AppCompatButton  btnSubmit;
    @BindView(R.id.re_checkBox4)
    RelativeLayout reCheckBox4;


    /**
     * Puts the task into the fragment arguments, which the framework restores when it re-creates
     * the fragment.
     */
    public static ReasonConfirmationDelegate newInstance(Local_history_task mLocalHistoryTask) {
        Bundle args = new Bundle();
        args.putParcelable(HISTORY_TASK_DATA, mLocalHistoryTask);
        ReasonConfirmationDelegate fragment = new ReasonConfirmationDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the task stays null.
        if (bundle != null) {
            mLocalHistoryTask = bundle.getParcelable(HISTORY_TASK_DATA);
        }
    }

    @Override
    public Object setLayout() {
        // Devices on API 21 and up get one layout, older ones the compatible layout; both must
        // contain the same checkbox ids.
        if (Build.VERSION.SDK_INT >= 21){
            return R.layout.delegate_data_reason_confirmation;
        }else {
            return R.layout.delegate_data_reason_compatible_confirmation;
        }
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("原因确认").setTitleLeft();
        if (Build.VERSION.SDK_INT >= 21){
            // findViewById's return type is inferred from the field, so the view in the chosen
            // layout must be a CheckBox here and an AppCompatCheckBox below, or a
            // ClassCastException is thrown.
            checkPassword = rootView.findViewById(R.id.check_password);
            checkAbnormalDosage = rootView.findViewById(R.id.check_abnormal_dosage);
        }else {
            checkPasswordCompatible = rootView.findViewById(R.id.check_password);
            checkAbnormalDosageCompatible = rootView.findViewById(R.id.check_abnormal_dosage);
        }
        // The adapter is attached first, and initDate then adds the rows to the list the adapter
        // already holds.
        initRefreshLayout();
        // The third option row is hidden, so tapping cannot reach its branch in onViewClicked.
        reCheckBox3.setVisibility(View.GONE);
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Adds two data rows: id 4 shows this reading in the bisque colour and id 5 shows last month's
     * reading, both as the task's stored strings.
     */
    private void initDate(){
        ListBean mThisReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("本次读数")
                .setValue(mLocalHistoryTask.getMeterTotalReading())
                .setValueColor(R.color.bisque)
                .build();
        data.add(mThisReading);
        ListBean mLastReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("上次读数")
                .setValue(mLocalHistoryTask.getMeterLastMonthReading())
                .build();
        data.add(mLastReading);
    }

    /**
     * 列表的初始化
     */
    private void  initRefreshLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // getContext can be null while detached; only the divider depends on it, so it is the only
        // step guarded.
        final Context mContext = getContext();
        rvRecyclerView.setLayoutManager(manager);
        //适配器的初始化
        mListAdapter = new ListAdapter(data, this);
        rvRecyclerView.setAdapter(mListAdapter);
        // Nested scrolling is off so the list scrolls with its parent, and the item animator is
        // removed.
        rvRecyclerView.setNestedScrollingEnabled(false);
        rvRecyclerView.setItemAnimator(null);
        //添加分割线
        if (mContext != null) {
            rvRecyclerView.addItemDecoration(BaseDecoration.create(
                    ContextCompat.getColor(mContext, R.color.app_background), 3));
        }

    }

    @OnClick({R.id.re_checkBox1, R.id.re_checkBox2, R.id.re_checkBox3,R.id.re_checkBox4, R.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Flips the password option and sets the abnormal option to the opposite. Example: both
        // start unchecked, first tap gives password true and abnormal false, a second tap gives
        // password false and abnormal true. After any tap exactly one is checked, but before the
        // first tap neither is.
        if (id == R.id.re_checkBox1) {
            if (Build.VERSION.SDK_INT >= 21) {
                if (checkPassword.isChecked()) {
                    checkPassword.setChecked(false);
                    checkAbnormalDosage.setChecked(true);
                } else {
                    checkPassword.setChecked(true);
                    checkAbnormalDosage.setChecked(false);
                }
            }else {
                if (checkPasswordCompatible.isChecked()) {
                    checkPasswordCompatible.setChecked(false);
                    checkAbnormalDosageCompatible.setChecked(true);
                } else {
                    checkPasswordCompatible.setChecked(true);
                    checkAbnormalDosageCompatible.setChecked(false);
                }
            }
        } else if (id == R.id.re_checkBox2) {
            // Clears the password option only, leaving the abnormal option untouched, then opens
            // ChangeTableDelegate with the same task.
            if (Build.VERSION.SDK_INT >= 21) {
                checkPassword.setChecked(false);
            }else {
                checkPasswordCompatible.setChecked(false);
            }
            getSupportDelegate().start(ChangeTableDelegate.newInstance(mLocalHistoryTask));
        } else if (id == R.id.re_checkBox3) {
            if (Build.VERSION.SDK_INT >= 21) {
                checkPassword.setChecked(false);
            }else {
                checkPasswordCompatible.setChecked(false);
            }
            // Same pattern for MeterTakingDelegate; the row is hidden in onBindView.
            getSupportDelegate().start(MeterTakingDelegate.newInstance(mLocalHistoryTask));
        } else if (id == R.id.re_checkBox4) {
            // Mirror of the first row, keyed on the abnormal option. Example: abnormal checked, a
            // tap gives password true and abnormal false.
            if (Build.VERSION.SDK_INT >= 21) {
                if (checkAbnormalDosage.isChecked()) {
                    checkPassword.setChecked(true);
                    checkAbnormalDosage.setChecked(false);
                } else {
                    checkPassword.setChecked(false);
                    checkAbnormalDosage.setChecked(true);
                }
            }else {
                if (checkAbnormalDosageCompatible.isChecked()) {
                    checkPasswordCompatible.setChecked(true);
                    checkAbnormalDosageCompatible.setChecked(false);
                } else {
                    checkPasswordCompatible.setChecked(false);
                    checkAbnormalDosageCompatible.setChecked(true);
                }
            }
        } else if (id == R.id.btn_submit) {
            // The password option is tested first. If neither option is checked, an error is shown
            // and no request is sent.
            if (Build.VERSION.SDK_INT >= 21) {
                if (checkPassword.isChecked()) {
                    http_meter_getErrorReadingData();
                } else if (checkAbnormalDosage.isChecked()) {
                    //校验读数合理值
                    if (isFrom()) {
                        http_meter_getErrorReadingData4();
                    }
                } else {
                    TyjSnackBar.showError("请选择原因");
                }
            }else {
                if (checkPasswordCompatible.isChecked()) {
                    http_meter_getErrorReadingData();
                } else if (checkAbnormalDosageCompatible.isChecked()) {
                    //校验读数合理值
                    if (isFrom()) {
                        http_meter_getErrorReadingData4();
                    }
                } else {
                    TyjSnackBar.showError("请选择原因");
                }
            }
        }
    }

    /**
     * 错误读数代理
     */
    private void http_meter_getErrorReadingData(){
        MeterErrorReason mMeterErrorReason = new MeterErrorReason();
        mMeterErrorReason.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mMeterErrorReason.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mMeterErrorReason.setTaskId(mLocalHistoryTask.getTaskId());
        mMeterErrorReason.setMeterCode(mLocalHistoryTask.getMeterCode());
        mMeterErrorReason.setMeterReading(mLocalHistoryTask.getMeterTotalReading());
        mMeterErrorReason.setFileId(mLocalHistoryTask.getImageUrl());
        mMeterErrorReason.setMeterRemark(mLocalHistoryTask.getMeterRemark());
        MeterErrorReason.ErrorItemBean mErrorItemBean = new MeterErrorReason.ErrorItemBean();
        mErrorItemBean.setItemNumber("1");
        mErrorItemBean.setItemName("转表");

        mErrorItemBean.setItemParams(null);
        mMeterErrorReason.setErrorItem(mErrorItemBean);
        RestClient.builder()
                .loader(getContext())
                .params(mMeterErrorReason)
                .url(Constants.METER_ERRORREASON_1_1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The meter code is taken from the response's "data" object. When "data"
                        // is empty, the stored meter code is kept.
                        String profileData = JSON.parseObject(response).getString("data");
                        // Falls back to the stored code; fastjson's getString yields null when
                        // "data" is absent.
                        String meterCode = mLocalHistoryTask.getMeterCode();
                        if (!ObjectUtils.isEmpty(profileData)){
                            meterCode  = JSON.parseObject(profileData).getString("meterCode");
                        }
                        mLocalHistoryTask.setMeterCode(meterCode);
                        // The updated task is written to the local table before the refresh event
                        // is sent.
                        LocalHistory_task_Db.getInstance().UpdataData(mLocalHistoryTask);
                        //刷新集合
                        RxBus .get().send(TyjRxBusKey.UN_SUMMONED_HTTP_REFRESH);
                        // With false, DataRecallDelegate stays on the stack and only the screens
                        // above it are popped.
                        getSupportDelegate().popTo(DataRecallDelegate.class, false);
                        TyjSnackBar.showSuccess("提交成功");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder,String msg) {
                        // The message is shown as received, and the task and table are left
                        // unchanged.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // No response was received, so nothing is saved.
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .postHeader();
    }

    /**
     * 错误读数代理
     */
    private void http_meter_getErrorReadingData4(){
        MeterErrorReason mMeterErrorReason = new MeterErrorReason();
        mMeterErrorReason.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mMeterErrorReason.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mMeterErrorReason.setTaskId(mLocalHistoryTask.getTaskId());
        mMeterErrorReason.setMeterCode(mLocalHistoryTask.getMeterCode());
        mMeterErrorReason.setMeterReading(mLocalHistoryTask.getMeterTotalReading());
        mMeterErrorReason.setFileId(mLocalHistoryTask.getImageUrl());
        mMeterErrorReason.setMeterRemark(mLocalHistoryTask.getMeterRemark());
        MeterErrorReason.ErrorItemBean mErrorItemBean = new MeterErrorReason.ErrorItemBean();
        mErrorItemBean.setItemNumber("4");
        mErrorItemBean.setItemName("用量异常，请确认读数");
        mMeterErrorReason.setErrorItem(mErrorItemBean);
        RestClient.builder()
                .loader(getContext())
                .params(mMeterErrorReason)
                .url(Constants.METER_ERRORREASON_1_1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        String profileData = JSON.parseObject(response).getString("data");
                        String meterCode = mLocalHistoryTask.getMeterCode();
                        if (!ObjectUtils.isEmpty(profileData)){
                            // If "data" has no "meterCode" key, getString returns null, and that
                            // null is what gets stored on the task.
                            meterCode  = JSON.parseObject(profileData).getString("meterCode");
                        }
                        mLocalHistoryTask.setMeterCode(meterCode);
                        LocalHistory_task_Db.getInstance().UpdataData(mLocalHistoryTask);
                        //刷新集合
                        RxBus .get().send(TyjRxBusKey.UN_SUMMONED_HTTP_REFRESH);
                        getSupportDelegate().popTo(DataRecallDelegate.class, false);
                        TyjSnackBar.showSuccess("提交成功");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder,String msg) {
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

    /**
     * 校验本次读数是否合理
     */
    private boolean isFrom() {
        boolean flag = true;
        // Emptiness is checked before any trim, since trim on a null string would throw.
        if (ObjectUtils.isEmpty(mLocalHistoryTask.getMeterTotalReading())) {
            TyjSnackBar.showError("修正读数不能为空");
            return false;
        }
        if (!CheckUtil.isDegrees(mLocalHistoryTask.getMeterTotalReading())) {
            TyjSnackBar.showError("请输入正确的修正度数");
            return false;
        }
        // A reading that is only whitespace trims to empty and counts as 0.
        if (!ObjectUtils.isEmpty(mLocalHistoryTask.getMeterTotalReading().trim())) {
            mTotalReading = Float.parseFloat(mLocalHistoryTask.getMeterTotalReading().trim());
        } else {
            mTotalReading = 0;
        }
        // Last month's reading is parsed without trimming. When it is empty it counts as 0, so any
        // reading of 0 or more passes the comparison.
        if (!ObjectUtils.isEmpty(mLocalHistoryTask.getMeterLastMonthReading())) {
            mLastMonthReading = Float.parseFloat(mLocalHistoryTask.getMeterLastMonthReading());
        } else {
            mLastMonthReading = 0;
        }
        // Example: this "120.5" and last "130" give 120.5 < 130, so an error shows and the method
        // returns false; equal readings pass.
        if (mTotalReading < mLastMonthReading) {
            TyjSnackBar.showError("修正读数不能小于上月读数");
            flag = false;
        }
        return flag;
    }

}
