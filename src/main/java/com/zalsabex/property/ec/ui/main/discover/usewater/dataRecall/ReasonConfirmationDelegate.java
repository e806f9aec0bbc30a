/*
 * Confirms why a meter reading looks wrong for one Local_history_task. The task arrives through
 * the fragment arguments, and the screen lists the task's current and previous readings. Clicks on
 * the rows pick one of two reasons, or open the table-change or re-photo screens with the same
 * task. Submit posts a MeterErrorReason with item 1 or item 4 to one endpoint. On success it
 * stores the returned meter code in the local task database, sends a refresh event over RxBus and
 * pops back to DataRecallDelegate. Below Lollipop a separate layout and the AppCompatCheckBox pair
 * are used, so every check-box access first tests the SDK level.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall;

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
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.MeterErrorReason;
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

/****************************
 *  原因确认
 ****************************/

public class ReasonConfirmationDelegate extends TyjDelegate {

    @BindView(R.id.rv_recyclerView)
    RecyclerView rvRecyclerView;
    @BindView(R.id.img_water_meter)
    AppCompatImageView imgWaterMeter;
    @BindView(R.id.tv_water_meter_reuse)
    AppCompatTextView tvWaterMeterReuse;
    @BindView(R.id.re_checkBox1)
    RelativeLayout reCheckBox1;
    @BindView(R.id.img_change_tables)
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
    AppCompatButton btnSubmit;
    @BindView(R.id.re_checkBox4)
    RelativeLayout reCheckBox4;
    /**
     * Assigned in onBindView only on Lollipop and newer. Below that they stay null and the
     * AppCompatCheckBox pair below is used, so code must use the pair that matches the same SDK
     * test.
     */
    CheckBox checkPassword;
    CheckBox checkAbnormalDosage;
    //兼容
    AppCompatCheckBox checkPasswordCompatible;
    AppCompatCheckBox checkAbnormalDosageCompatible;

    /**
     * Created in initRefreshLayout, which onBindView calls before initDate appends the rows to
     * data.
     */
    private ListAdapter mListAdapter = null;
    /**
     * Rows of the list: initDate appends the current reading (id 4) and the previous reading (id
     * 5).
     */
    private List<ListBean> data = new ArrayList<ListBean>();
    /**
     * Read from the arguments in onCreate. The rows, both requests and isFrom all read from it,
     * and a successful submit writes the returned meter code back into it.
     */
    private Local_history_task mLocalHistoryTask;
    /**
     * Set only inside isFrom, as parsed floats for its comparison.
     */
    private float mTotalReading, mLastMonthReading;

    /**
     * Bundle key shared by newInstance, which writes the task, and onCreate, which reads it back.
     */
    private static String HISTORY_TASK_DATA = "mLocalHistoryTask";

    /**
     * Passes the task as a Parcelable argument instead of a constructor parameter, so onCreate can
     * read it back from getArguments.
     */
    public static ReasonConfirmationDelegate newInstance(Local_history_task mLocalHistoryTask) {
        Bundle args = new Bundle();
        args.putParcelable(HISTORY_TASK_DATA,mLocalHistoryTask);
        ReasonConfirmationDelegate fragment = new ReasonConfirmationDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        Bundle args = getArguments();
        // The task is a precondition: without arguments it stays null, and initDate, the requests
        // and isFrom all dereference it.
        if ( args != null ) {
            mLocalHistoryTask = args.getParcelable(HISTORY_TASK_DATA);
        }
    }

    @Override
    public Object setLayout() {
        // Chooses the layout by API level. onBindView and each branch of onViewClicked repeat the
        // same test to pick which check-box fields to use, so they must stay in step with this
        // choice.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return R.layout.delegate_data_reason_confirmation;
        }
        else {
            return R.layout.delegate_data_reason_compatible_confirmation;
        }
    }

    @Override
    public void onBackPressListener() {
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("原因确认").setTitleLeft();
        // Both layouts use the same check-box ids. Only the field pair that receives the views
        // depends on the SDK level.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            checkPassword = rootView.findViewById(R.id.check_password);
            checkAbnormalDosage = rootView.findViewById(R.id.check_abnormal_dosage);
        }
        else {
            checkPasswordCompatible = rootView.findViewById(R.id.check_password);
            checkAbnormalDosageCompatible = rootView.findViewById(R.id.check_abnormal_dosage);
        }
        // Sets up the adapter over data before initDate adds the two reading rows.
        initRefreshLayout();
        // Hides the re-photo row, so its click branch cannot be reached from the screen while the
        // row stays hidden.
        reCheckBox3.setVisibility(View.GONE);
        initDate();
    }

    /**
     * Both rows take the task's reading strings as they are. Only the current reading gets the
     * highlight color.
     */
    private void initDate() {

        //本次读数
        ListBean mThisReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA).setId(4)
                .setText("本次读数")
                .setValue(mLocalHistoryTask.getMeterTotalReading())
                .setValueColor(R.color.bisque)
                .build();
        data.add(mThisReading);

        //上次读数
        ListBean mLastReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA).setId(5)
                .setText("上次读数")
                .setValue(mLocalHistoryTask.getMeterLastMonthReading())
                .build();
        data.add(mLastReading);
    }


    /**
     * 初始化
     */
    private void initRefreshLayout() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        final Context mContext = getContext();
        rvRecyclerView.setLayoutManager(manager);
        mListAdapter = new ListAdapter(data, this);
        rvRecyclerView.setAdapter(mListAdapter);
        rvRecyclerView.setNestedScrollingEnabled(false);
        //关闭动画
        rvRecyclerView.setItemAnimator(null);
        // The divider color needs a Context, so the decoration is added only when getContext
        // returns non-null. The color and 3 are passed to BaseDecoration.create.
        if (mContext != null) {
            rvRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(mContext, R.color.app_background), 3));
        }
    }

    /**
     * One handler serves the four reason rows and the submit button, and it branches on the
     * clicked view's id.
     */
    @OnClick({R.id.re_checkBox1, R.id.re_checkBox2, R.id.re_checkBox3, R.id.re_checkBox4, R.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Row 1 toggles the password box and sets the usage box to the opposite, so exactly one is
        // checked afterwards. For example, both unchecked gives password checked and usage
        // unchecked.
        if (id == R.id.re_checkBox1) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                if (checkPassword.isChecked()) {
                    checkPassword.setChecked(false);
                    checkAbnormalDosage.setChecked(true);
                }
                else {
                    checkPassword.setChecked(true);
                    checkAbnormalDosage.setChecked(false);
                }
            }
            else {
                if (checkPasswordCompatible.isChecked()) {
                    checkPasswordCompatible.setChecked(false);
                    checkAbnormalDosageCompatible.setChecked(true);
                }
                else {
                    checkPasswordCompatible.setChecked(true);
                    checkAbnormalDosageCompatible.setChecked(false);
                }
            }
        }
        else if (id == R.id.re_checkBox2) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                checkPassword.setChecked(false);
            }
            else {
                checkPasswordCompatible.setChecked(false);
            }

            //换表
            getSupportDelegate().start(ChangeTableDelegate.newInstance(mLocalHistoryTask));
        }
        else if (id == R.id.re_checkBox3) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                checkPassword.setChecked(false);
            }
            else {
                checkPasswordCompatible.setChecked(false);
            }

            //重新拍照
            getSupportDelegate().start(MeterTakingDelegate.newInstance(mLocalHistoryTask));
        }
        else if (id == R.id.re_checkBox4) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                if (checkAbnormalDosage.isChecked()) {
                    checkPassword.setChecked(true);
                    checkAbnormalDosage.setChecked(false);
                }
                else {
                    checkPassword.setChecked(false);
                    checkAbnormalDosage.setChecked(true);
                }
            }
            else {
                if (checkAbnormalDosageCompatible.isChecked()) {
                    checkPasswordCompatible.setChecked(true);
                    checkAbnormalDosageCompatible.setChecked(false);
                }
                else {
                    checkPasswordCompatible.setChecked(false);
                    checkAbnormalDosageCompatible.setChecked(true);
                }
            }
        }
        else if (id == R.id.btn_submit) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                //密码口令不一致
                if (checkPassword.isChecked()) {
                    http_meter_getErrorReadingData();
                }
                //用量异常
                else if (checkAbnormalDosage.isChecked()) {
                    if (isFrom()) {
                        http_meter_getErrorReadingData4();
                    }
                }
                else {
                    TyjSnackBar.showError("请选择原因");
                }
            }
            else {
                //密码口令不一致
                if (checkPasswordCompatible.isChecked()) {
                    http_meter_getErrorReadingData();
                }
                //用量异常
                else if (checkAbnormalDosageCompatible.isChecked()) {
                    if (isFrom()) {
                        http_meter_getErrorReadingData4();
                    }
                }
                else {
                    TyjSnackBar.showError("请选择原因");
                }
            }
        }
    }

    /**
     * 密码口令不一致 1.1
     */
    private void http_meter_getErrorReadingData() {
        // Fills the reason-1 request. Company and project come from stored preferences, and task
        // id, meter code, reading string, image value and remark come from the task.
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
        // Reason item 1 is sent with its params explicitly set to null.
        mErrorItemBean.setItemParams(null);

        mMeterErrorReason.setErrorItem(mErrorItemBean);

        // Posted with headers and a loader on the current context. Business errors and transport
        // failures go to separate callbacks, and both only show a message.
        RestClient.builder().loader(getContext())
                .params(mMeterErrorReason)
                .url(Constants.WMETER_ERRORREASON_1_1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The meter code is taken from the "data" object of the response. If
                        // "data" is absent or empty, meterCode keeps the task's local code.
                        String responseData = JSON.parseObject(response).getString("data");
                        String meterCode = mLocalHistoryTask.getMeterCode();
                        if (!ObjectUtils.isEmpty(responseData)) {
                            meterCode = JSON.parseObject(responseData).getString("meterCode");
                        }
                        mLocalHistoryTask.setMeterCode(meterCode);
                        // Persists the updated task before sending the refresh event and leaving.
                        // The false flag to popTo keeps DataRecallDelegate itself on the stack.
                        LocalHistory_task_Db.getInstance().UpdataData(mLocalHistoryTask);

                        RxBus.get().send(TyjRxBusKey.UN_SUMMONED_HTTP_REFRESH);
                        getSupportDelegate().popTo(DataRecallDelegate.class, false);
                        TyjSnackBar.showSuccess("提交成功");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Only the server's message is shown to the user; coder is not used.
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
     * 用量异常，请确认读数 4
     */
    private void http_meter_getErrorReadingData4() {
        // Same request as reason 1 with the same URL, fields and success handling. It differs in
        // that the item is number 4 and no item params are set.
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

        RestClient.builder().loader(getContext())
                .params(mMeterErrorReason)
                .url(Constants.WMETER_ERRORREASON_1_1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Same meter-code fallback as the reason-1 success: if data is empty, the
                        // task keeps its own code.
                        String responseData = JSON.parseObject(response).getString("data");
                        String meterCode = mLocalHistoryTask.getMeterCode();
                        if (!ObjectUtils.isEmpty(responseData)) {
                            meterCode = JSON.parseObject(responseData).getString("meterCode");
                        }
                        mLocalHistoryTask.setMeterCode(meterCode);
                        LocalHistory_task_Db.getInstance().UpdataData(mLocalHistoryTask);
                        RxBus.get().send(TyjRxBusKey.UN_SUMMONED_HTTP_REFRESH);
                        getSupportDelegate().popTo(DataRecallDelegate.class, false);
                        TyjSnackBar.showSuccess("提交成功");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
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
     * 校验本次读数
     *
     * @return 是否合法
     */
    private boolean isFrom() {

        if (ObjectUtils.isEmpty(mLocalHistoryTask.getMeterTotalReading())) {
            TyjSnackBar.showError("修正读数不能为空");
            return false;
        }

        // The parse below relies on this format check accepting only text that Float.parseFloat
        // can read once trimmed.
        if (!CheckUtil.isDegrees(mLocalHistoryTask.getMeterTotalReading())) {
            TyjSnackBar.showError("请输入正确的修正度数");
            return false;
        }

        //将本次读数空格去除并转化为float类型
        if (!ObjectUtils.isEmpty(mLocalHistoryTask.getMeterTotalReading().trim())) {
            mTotalReading = Float.parseFloat(mLocalHistoryTask.getMeterTotalReading().trim());
        }
        else {
            mTotalReading = 0;
        }

        //上月读数转化为float类型
        if (!ObjectUtils.isEmpty(mLocalHistoryTask.getMeterLastMonthReading())) {
            // The previous reading is not trimmed or format-checked before parsing.
            mLastMonthReading = Float.parseFloat(mLocalHistoryTask.getMeterLastMonthReading());
        }
        else {
            mLastMonthReading = 0;
        }

        //如果本次读数小于上次读数
        if (mTotalReading < mLastMonthReading) {
            TyjSnackBar.showError("修正读数不能小于上月读数");
            return false;
        }
        return true;
    }
}
