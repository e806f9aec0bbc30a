/*
 * Shows one meter's reading record on a data recall screen and lets the user enter the current
 * reading, pick or type a remark, attach a photo, and then save the record locally or submit it as
 * a re-reading. newInstance packs the record and its list position into the arguments, onCreate
 * unpacks them, and onBindView runs initDate, which fills the views, sets up the reading and
 * dosage through initMeterReadingData and selectCheck, and only then attaches the reading
 * listener. The fields thisDegree, lastDosage, rate, thisDosage, mRemark and imageList are shared
 * by the listener, the click handler and the save and submit paths. Saving goes checkForm, save,
 * SaveDbDate; submitting, allowed only for the re-reading status, goes checkForm,
 * gotoReasonConfirmation, then uploadImage and updateDB when a local photo exists, ending on
 * ReasonConfirmationDelegate.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.joanzapata.iconify.widget.IconTextView;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter.TypeChanges;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.WattHourHistoricalReadingDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.check.CheckUtil;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.file.BASE64_ImageUtil;
import com.zalsabex.property.util.file.FileUtil;
import com.zalsabex.property.util.show.TyjSnackBar;

import gorden.rxbus2.RxBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Fragment delegate whose layout is bound by ButterKnife; the bound views below are only usable
 * from onBindView on, which is where initDate first touches them.
 */
public class MeterDataRecallDetailsDelegate extends TyjDelegate {

    private ListAdapter mListAdapter = null;
    private List<ListBean> data = new ArrayList<>();
    /**
     * Text of the checked preset remark box, or empty when none is checked; when empty, save and
     * submit fall back to the free text field.
     */
    private String mRemark = "";
    /**
     * thisDegree is the current reading, lastDosage holds last month's reading as parsed from the
     * record, rate is the record's multiplier, and thisDosage is always derived as (thisDegree -
     * lastDosage) * rate; averageMonthlyDosage is only parsed in initDate.
     */
    private float thisDegree = 0, lastDosage = 0, thisDosage = 0, rate = 0, averageMonthlyDosage = 0;
    /**
     * Every write clears the list before adding, so it holds at most one entry: a local image path
     * or a server image URL; index 0 feeds the viewer, save and submit.
     */
    private ArrayList<String> imageList;
    /**
     * Argument keys shared by newInstance and onCreate; both must use the same keys or the record
     * is not found.
     */
    private static String POSITION = "position";
    private static String METERR_EADING_DATA = "mMeterReadingData";
    /**
     * The record shown and edited here; SaveDbDate writes the new reading, dosage, image and
     * remark straight into it.
     */
    private Meter_reading_data mMeterReadingData;
    private Local_history_task Local_history_task;
    /**
     * Path of the last cropped photo, set by the crop callback in onViewClicked.
     */
    private String localLmageUrl;
    /**
     * List position of the record, sent back with the search refresh event after a local save.
     */
    private int position;


    @BindView(R.id.tv_meterCode)
    AppCompatTextView tvMeterCode;
    @BindView(R.id.tv_meter_name)
    AppCompatTextView tvMeterName;
    @BindView(R.id.tv_company)
    AppCompatTextView tvCompany;
    @BindView(R.id.tv_assets)
    AppCompatTextView tvAssets;
    @BindView(R.id.tv_last_month_degree)
    AppCompatTextView tvLastMonthDegree;
    @BindView(R.id.tv_last_month_dosage)
    AppCompatTextView tvLastMonthDosage;
    @BindView(R.id.tv_year_on_year_consumption)
    AppCompatTextView tvYearOnYearConsumption;
    @BindView(R.id.tv_average_monthly_dosage)
    AppCompatTextView tvAverageMonthlyDosage;
    @BindView(R.id.tv_meter_reader)
    AppCompatTextView tvMeterReader;
    @BindView(R.id.tv_meter_reading_month)
    AppCompatTextView tvMeterReadingMonth;
    @BindView(R.id.tv_end_time_of_meter_reading)
    AppCompatTextView tvEndTimeOfMeterReading;
    /**
     * 抄表状态
     */
    @BindView(R.id.tv_meter_reading_status)
    AppCompatTextView tvMeterReadingStatus;
    /**
     * Free text remark, used when no preset box is checked.
     */
    @BindView(R.id.process_instructions)
    TextInputEditText processInstructionsET;
    /**
     * Editable current reading; its text drives thisDegree and thisDosage through the watcher
     * added in initEvent.
     */
    @BindView(R.id.ed_this_degree)
    TextInputEditText edThisDegree;
    /**
     * Read-only copy of the stored reading, hidden by initDate in favour of the editable field.
     */
    @BindView(R.id.tv_this_degree)
    AppCompatTextView tvThisDegree;
    @BindView(R.id.tv_this_dosage)
    AppCompatTextView tvThisDosage;
    @BindView(R.id.check1)
    AppCompatCheckBox check1;
    @BindView(R.id.check2)
    AppCompatCheckBox check2;
    @BindView(R.id.check3)
    AppCompatCheckBox check3;
    @BindView(R.id.check4)
    AppCompatCheckBox check4;
    @BindView(R.id.photo_add)
    RelativeLayout photoAdd;
    @BindView(R.id.photo_data)
    ImageView photoData;
    /*
     *仪表信息展开图展
     */
    @BindView(R.id.m_other_information_icon)
    IconTextView mOtherInformationIcon;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    /*
     *仪表信息
     */
    @BindView(R.id.ll_other_information)
    LinearLayoutCompat llOtherInformation;
    /**
     * 历史抄表
     */
    @BindView(R.id.rl_historical_readings)
    RelativeLayout rlHistoricalReadings;
    /**
     * 仪表信息
     */
    @BindView(R.id.rl_other_information)
    RelativeLayout rlOtherInformation;
    @BindView(R.id.ll_table_position)
    LinearLayoutCompat llTablePosition;
    @BindView(R.id.tv_arrow_text)
    TextView tvArrowText;
    @BindView(R.id.tv_remark_text)
    TextView tvRemarkText;
    @BindView(R.id.tv_checkBox1)
    AppCompatTextView tvCheckBox1;
    @BindView(R.id.re_checkBox1)
    RelativeLayout reCheckBox1;
    @BindView(R.id.tv_checkBox2)
    AppCompatTextView tvCheckBox2;
    @BindView(R.id.re_checkBox2)
    RelativeLayout reCheckBox2;
    @BindView(R.id.tv_checkBox3)
    AppCompatTextView tvCheckBox3;
    @BindView(R.id.re_checkBox3)
    RelativeLayout reCheckBox3;
    @BindView(R.id.tv_checkBox4)
    AppCompatTextView tvCheckBox4;
    @BindView(R.id.re_checkBox4)
    RelativeLayout reCheckBox4;
    @BindView(R.id.ll_remark)
    LinearLayoutCompat llRemark;
    @BindView(R.id.ll_up_image)
    LinearLayoutCompat llUpImage;
    /**
     * llSave and llSubmit are shown one at a time by initDate, depending on whether the record is
     * in the re-reading status.
     */
    @BindView(R.id.ll_save)
    LinearLayoutCompat llSave;
    @BindView(R.id.ll_submit)
    LinearLayoutCompat llSubmit;

    /**
     * Fills the screen from mMeterReadingData and wires the reading listener; it depends on
     * imageList having been created in onCreate, since it may clear it.
     */
    private void initDate() {
        //平均月用量 - 为空时按0计算
        if (ObjectUtils.isEmpty(mMeterReadingData.getMeterMonthlyAverageDosage())) {
            // An empty average counts as 0 rather than being parsed, so Float.parseFloat never
            // sees an empty string here.
            averageMonthlyDosage = 0;
        } else {
            averageMonthlyDosage = Float.parseFloat(mMeterReadingData.getMeterMonthlyAverageDosage());
        }
        // A re-reading record shows only the submit bar, any other status only the save bar.
        if (mMeterReadingData.getMeterReadingStatus() == Dao_Content.Meter_reading_status.DUPLICATE) {
            llSubmit.setVisibility(View.VISIBLE);
            llSave.setVisibility(View.GONE);
            if (!ObjectUtils.isEmpty(mMeterReadingData.getImageUrl())) {
                // Only a re-reading record with a server image id asks the server for that image;
                // the request returns asynchronously.
                getImage();
                llUpImage.setVisibility(View.VISIBLE);
            }
        } else {
            llSubmit.setVisibility(View.GONE);
            llSave.setVisibility(View.VISIBLE);
        }

        /*
         *处理结果控件
         */
        edThisDegree.setVisibility(View.VISIBLE);
        tvThisDegree.setVisibility(View.GONE);


        // Runs before initEvent, so the text it puts into the reading field is set while no
        // watcher is attached and does not trigger a recalculation.
        initMeterReadingData();
        llOtherInformation.setVisibility(View.GONE);
        tvMeterCode.setText(mMeterReadingData.getMeterCode());
        tvMeterName.setText(mMeterReadingData.getMeterName());
        tvCompany.setText(mMeterReadingData.getMeterClient());
        tvAssets.setText(mMeterReadingData.getMeterBuilding());
        tvLastMonthDegree.setText(mMeterReadingData.getMeterLastMonthReading());
        tvLastMonthDosage.setText(mMeterReadingData.getMeterLastMonthDosage());
        tvYearOnYearConsumption.setText(mMeterReadingData.getMeterYearOnYearDosage());
        tvAverageMonthlyDosage.setText(mMeterReadingData.getMeterMonthlyAverageDosage());
        tvMeterReader.setText(mMeterReadingData.getReadingPersonName());
        tvMeterReadingMonth.setText(mMeterReadingData.getTaskMonth());
        tvEndTimeOfMeterReading.setText(mMeterReadingData.getMeterReadingEndTime());
        tvMeterReadingStatus.setText(setMeterReadingStatus(mMeterReadingData));
        //备注信息
        processInstructionsET.setText(mMeterReadingData.getMeterRemark());
        // Runs after the remark text is set, so a remark matching a preset text also checks the
        // matching box.
        selectCheck();
        // A stored local photo is shown and placed in imageList at once; if getImage later returns
        // a server URL, that URL replaces it in imageList and in the image view.
        if (!ObjectUtils.isEmpty(mMeterReadingData.getLocalImageUrl())) {
            photoData.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(mMeterReadingData.getLocalImageUrl()).into(photoData);
            imageList.clear();
            imageList.add(mMeterReadingData.getLocalImageUrl());
        } else {
            photoData.setVisibility(View.GONE);
        }
        // Attached last so that every later edit of the reading field recomputes the dosage with
        // the rate and last reading already loaded.
        initEvent();
    }

    /**
     * 选择
     */
    private void selectCheck() {
        // Resets all four boxes and mRemark first, so a record whose remark matches no preset ends
        // with nothing checked.
        check1.setChecked(false);
        check2.setChecked(false);
        check3.setChecked(false);
        check4.setChecked(false);
        mRemark = "";
        // The remark is matched after trimming against the four preset texts. Any other remark
        // leaves every box unchecked and mRemark empty, and save and submit then take the free
        // text field, which shows it.
        if (!ObjectUtils.isEmpty(mMeterReadingData.getMeterRemark())) {
            if (getString(R.string.meter_remark1).equals(mMeterReadingData.getMeterRemark().trim())) {
                check1.setChecked(true);
                mRemark = getString(R.string.meter_remark1);
            } else if (getString(R.string.meter_remark2).equals(mMeterReadingData.getMeterRemark().
                    trim())) {
                check2.setChecked(true);
                mRemark = getString(R.string.meter_remark2);
            } else if (getString(R.string.meter_remark3).equals(mMeterReadingData.getMeterRemark().
                    trim())) {
                check3.setChecked(true);
                mRemark = getString(R.string.meter_remark3);
            } else if (getString(R.string.meter_remark4).equals(mMeterReadingData.getMeterRemark().
                    trim())) {
                check4.setChecked(true);
                mRemark = getString(R.string.meter_remark4);
            }
        }
    }

    /**
     * 获取图片
     */
    private void getImage() {
        // The caller already checks for an image id, so the empty branch only hides the image area
        // when called without one.
        if (ObjectUtils.isEmpty(mMeterReadingData.getImageUrl())) {
            llUpImage.setVisibility(View.GONE);
        } else {
            // Posts the stored image id and expects a JSON body whose "data" field is itself a
            // JSON string carrying "imgUrl".
            RestClient.builder()
                    .loader(getContext())
                    .params("fileId", mMeterReadingData.getImageUrl())
                    .url(Constants.GITFILE)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // The response can arrive after the fragment's view is gone; it is
                            // then dropped before any bound view is touched.
                            if (getView() == null) return;
                            String profileData = JSON.parseObject(response).getString
                                    ("data");
                            if (!ObjectUtils.isEmpty(profileData)) {
                                JSONObject profileDataJson = JSON.parseObject(profileData);
                                String imgUrl = profileDataJson.getString("imgUrl");
                                String fileId = profileDataJson.getString("fileId");
                                // Without an image URL in the response the image area and
                                // imageList stay as initDate left them.
                                if (!ObjectUtils.isEmpty(imgUrl)) {
                                    llUpImage.setVisibility(View.VISIBLE);
                                    photoData.setVisibility(View.VISIBLE);
                                    Glide.with(getContext()).load(imgUrl).apply(
                                            ListAdapter.OPTION_CURRENCY).into(
                                            photoData);
                                    imageList.clear();
                                    imageList.add(imgUrl);
                                }
                            }
                        }
                    })
                    .error(new IError() {
                        // Error and failure responses are ignored, leaving any local photo shown.
                        @Override
                        public void onError(String coder, String msg) {

                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {

                        }
                    })
                    .build()
                    .post();
        }
    }

    /**
     * 初始化抄表结果---根据上次冻结的状态 和本次的状态来进行初始化
     */
    private void initMeterReadingData() {
        // Sets up the reading field and dosage from three cases: a finished task with no positive
        // reading, an unfinished one with no positive reading, or a positive stored reading.
        rate = mMeterReadingData.getRate();
        float mReadingData = 0;
        // An empty stored reading counts as 0, which routes it into one of the two non-positive
        // cases below.
        if (ObjectUtils.isEmpty(mMeterReadingData.getMeterTotalReading())) {
            mReadingData = 0;
        } else {
            mReadingData = Float.parseFloat(mMeterReadingData.getMeterTotalReading());
        }

        // The hidden read-only view gets the raw stored string, not the parsed float.
        tvThisDegree.setText(mMeterReadingData.getMeterTotalReading());

        /**
         * 上次读数
         */
        if (ObjectUtils.isEmpty(mMeterReadingData.getMeterLastMonthReading())) {
            lastDosage = 0;
        } else {
            lastDosage = Float.parseFloat(mMeterReadingData.getMeterLastMonthReading());
        }

        /**
         * 本次用量 - 为空时显示0
         */
        if (ObjectUtils.isEmpty(mMeterReadingData.getMeterDosage())) {
            // Shows the stored dosage as a starting value; the branches below may overwrite it
            // with a computed one.
            tvThisDosage.setText("0");
        } else {
            tvThisDosage.setText(mMeterReadingData.getMeterDosage());
        }

        /**
         * 冻结
         */
        Boolean isFinished = LocalHistory_task_Db.getInstance().selectIsFinished(
                mMeterReadingData.getTaskId(),
                mMeterReadingData.getMeterCode());
        //之前读过并且冻结
        if ((isFinished && mReadingData <= 0)) {
            // The field shows "0" but thisDegree keeps the stored value, so with a stored 0, last
            // reading 100 and rate 1 the dosage shown is (0 - 100) * 1 = -100.0.
            edThisDegree.setText("0");
            thisDegree = mReadingData;
            thisDosage = (thisDegree - lastDosage) * rate;
            tvThisDosage.setText("" + numChang(thisDosage));
        } else if ((!isFinished && mReadingData <= 0)) {
            // A re-reading prefills "0", any other status leaves the field empty for input;
            // thisDegree is not changed in this case and keeps its previous value.
            if (mMeterReadingData.getMeterReadingStatus() == Dao_Content.Meter_reading_status.DUPLICATE) {
                edThisDegree.setText("0");
            } else {
                edThisDegree.setText("");
            }
            edThisDegree.setFocusable(true);
            edThisDegree.setFocusableInTouchMode(true);
            tvThisDosage.setText("0");
            edThisDegree.requestFocus();
        } else if (mReadingData > 0) {
            // String concatenation of a float gives a decimal form, for example a stored "150"
            // becomes "150.0"; with last reading 100 and rate 2 the dosage is (150 - 100) * 2 =
            // 100.0.
            edThisDegree.setText("" + mReadingData);
            thisDegree = mReadingData;
            thisDosage = (thisDegree - lastDosage) * rate;
            tvThisDosage.setText("" + numChang(thisDosage));
        }
    }

    /**
     * 本次读数的监听
     */
    private void initEvent() {
        // Recomputes and shows the dosage after every edit of the reading field, using the rate
        // loaded by initMeterReadingData.
        edThisDegree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!ObjectUtils.isEmpty(s)) {
                    // 只输入"."时按0处理
                    if (".".equals(s.toString())) {
                        // Setting the text here re-enters afterTextChanged with "0" before this
                        // call goes on, so both passes parse "0".
                        edThisDegree.setText("0");
                    }
                    thisDegree = Float.parseFloat(edThisDegree.getText().toString().trim());
                    // Last month's reading is re-parsed on every edit, with empty counting as 0,
                    // as in initMeterReadingData.
                    if (ObjectUtils.isEmpty(mMeterReadingData.getMeterLastMonthReading())) {
                        lastDosage = 0;
                    } else {
                        lastDosage = Float.parseFloat(mMeterReadingData.getMeterLastMonthReading());
                    }
                    thisDosage = (thisDegree - lastDosage) * rate;
                    tvThisDosage.setText("" + numChang(thisDosage));
                } else {
                    // An emptied field shows a dosage of "0" but leaves thisDegree and thisDosage
                    // at their last values.
                    tvThisDosage.setText("0");
                }
            }
        });
    }

    /**
     * 校验基本数据的表单
     */
    private boolean checkForm() {
        // Returns false for an empty reading or one rejected by CheckUtil.isDegrees, focusing the
        // field and showing the keyboard in both cases.
        boolean isPass = true;
        String mThisDegree = edThisDegree.getText().toString().trim();
        if (ObjectUtils.isEmpty(mThisDegree)) {
            TyjSnackBar.showError("请输入本次读数");
            edThisDegree.setFocusable(true);
            edThisDegree.setFocusableInTouchMode(true);
            edThisDegree.requestFocus();
            KeyboardUtils.showSoftInput();
            isPass = false;
        } else if (!CheckUtil.isDegrees(mThisDegree)) {
            // Clearing the field fires the watcher, which resets the shown dosage to "0".
            edThisDegree.setText("");
            edThisDegree.setFocusable(true);
            edThisDegree.setFocusableInTouchMode(true);
            edThisDegree.requestFocus();
            KeyboardUtils.showSoftInput();
            TyjSnackBar.showError("请输入正确的本次读数");
            isPass = false;
        }
        return isPass;
    }

    /*
            抄表状态: 待抄表 / 重抄 / 已完成
     */
    private String setMeterReadingStatus(Meter_reading_data item) {
        // Maps the status to a label; any status that matches none of the three known values gets
        // the same label as the pending status.
        return (Dao_Content.Meter_reading_status.READ_METERS.equals(item.getMeterReadingStatus())) ? "待抄表" :
                (Dao_Content.Meter_reading_status.DUPLICATE.equals(item.getMeterReadingStatus())) ? "重抄" :
                        (Dao_Content.Meter_reading_status.COMPLETED.equals(item.getMeterReadingStatus())) ? "已完成" : "待抄表";
    }

    /**
     * Only way the record and position reach the fragment; onCreate reads them back under the same
     * keys.
     */
    public static MeterDataRecallDetailsDelegate newInstance(Meter_reading_data
                                                                     mMeterReadingData, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(METERR_EADING_DATA, mMeterReadingData);
        bundle.putInt(POSITION, position);
        MeterDataRecallDetailsDelegate fragment = new MeterDataRecallDetailsDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onBindView, because initDate and getImage clear and fill it.
        imageList = new ArrayList<>();
        Bundle bundle = getArguments();
        // Without arguments the record stays null; the fragment expects to be created through
        // newInstance.
        if (bundle != null) {
            mMeterReadingData = bundle.getParcelable(METERR_EADING_DATA);
            position = bundle.getInt(POSITION);
        }
    }

    @Override
    public Object setLayout() {
        // Layout resource inflated by the base delegate; the ButterKnife bindings above must exist
        // in it.
        return R.layout.delegate_data_recal_summoned_detailsl;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Sets the title before initDate fills the rest of the screen.
        setTitle("数据召测").setTitleLeft();
        initDate();

    }

    @Override
    public void onBackPressListener() {
    }

    /**
     * Called from the photo tap with imageList, which holds at most one image.
     */
    public void gotoImage(ArrayList<String> list) {
        // The viewer opens at the first image, in SINGLETASK launch mode.
        getSupportDelegate().start(TyjImageShow.newInstance(list, 0), ISupportFragment.SINGLETASK);
    }

    @OnClick({R.id.rl_other_information, R.id.btn_submit, R.id.rl_historical_readings, R.id
            .btn_save, R.id.photo_data, R.id
            .photo_add, R.id.re_checkBox1, R.id.re_checkBox2, R.id.re_checkBox3, R.id
            .re_checkBox4})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; each id in the annotation above has its own branch.
        int id = view.getId();
        if (id == R.id.rl_other_information) {
            // Toggles the meter details section and flips the chevron icon to match.
            if (llOtherInformation.getVisibility() == View.GONE) {
                llOtherInformation.setVisibility(View.VISIBLE);
                mOtherInformationIcon.setText("{fa-chevron-up}");
            } else {
                llOtherInformation.setVisibility(View.GONE);
                mOtherInformationIcon.setText("{fa-chevron-down}");
            }
        } else if (id == R.id.re_checkBox4) {
            // The four boxes act as one choice: picking one clears the others, and tapping the
            // checked one clears the box's remark, leaving the free text field's.
            check1.setChecked(false);
            check2.setChecked(false);
            check3.setChecked(false);
            if (check4.isChecked()) {
                check4.setChecked(false);
                mRemark = "";
            } else {
                check4.setChecked(true);
                mRemark = tvCheckBox4.getText().toString();
            }
        } else if (id == R.id.re_checkBox3) {
            check1.setChecked(false);
            check2.setChecked(false);
            check4.setChecked(false);
            if (check3.isChecked()) {
                check3.setChecked(false);
                mRemark = "";
            } else {
                check3.setChecked(true);
                mRemark = tvCheckBox3.getText().toString();
            }
        } else if (id == R.id.re_checkBox2) {
            check1.setChecked(false);
            check3.setChecked(false);
            check4.setChecked(false);
            if (check2.isChecked()) {
                check2.setChecked(false);
                mRemark = "";
            } else {
                check2.setChecked(true);
                mRemark = tvCheckBox2.getText().toString();
            }
        } else if (id == R.id.re_checkBox1) {
            check2.setChecked(false);
            check3.setChecked(false);
            check4.setChecked(false);
            if (check1.isChecked()) {
                check1.setChecked(false);
                mRemark = "";
            } else {
                check1.setChecked(true);
                mRemark = tvCheckBox1.getText().toString();
            }
        } else if (id == R.id.photo_add) {
            // The crop callback is registered before the camera starts, so the cropped image's Uri
            // reaches it; a null Uri changes nothing.
            CallbackManager
                    .getInstance()
                    .addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
                        @Override
                        public void executeCallback(@Nullable Uri args) {
                            if (args != null) {
                                Glide.with(getContext()).load(args).into(photoData);
                                photoData.setVisibility(View.VISIBLE);
                                FileUtil.refreshDCIM();
                                // A cropped photo replaces whatever imageList held, including a
                                // server image URL.
                                localLmageUrl = args.getPath();
                                imageList.clear();
                                imageList.add(localLmageUrl);
                            }
                        }
                    });
            startCameraWithCheck();
        } else if (id == R.id.btn_save) {
            //校验
            if (checkForm()) {
                // Saving starts only after the reading passes checkForm.
                save();
            }
        } else if (id == R.id.rl_historical_readings) {
            // Converts the record to a history task only to take its meter code for the history
            // screen.
            Local_history_task mLocal_history_task = new Local_history_task();
            TypeChanges.MeterReadingDataTOLocalHistoryTask(mLocal_history_task,
                    mMeterReadingData);
            getSupportDelegate().start(
                    WattHourHistoricalReadingDelegate.newInstance(mLocal_history_task
                            .getMeterCode()));
        } else if (id == R.id.photo_data) {
            gotoImage(imageList);
        } else if (id == R.id.btn_submit) {
            // Submitting is allowed only for the re-reading status; other records get an error
            // message instead.
            if (mMeterReadingData.getMeterReadingStatus() == Dao_Content.Meter_reading_status.DUPLICATE) {
                //校验
                if (checkForm()) {
                    Local_history_task mLocal_history_task1 = new Local_history_task();
                    TypeChanges.MeterReadingDataTOLocalHistoryTask(mLocal_history_task1,
                            mMeterReadingData);
                    // Reading and dosage come from the listener, so they use the rate, like
                    // save.
                    mLocal_history_task1.setMeterTotalReading("" + thisDegree);
                    mLocal_history_task1.setMeterDosage("" + thisDosage);
                    // Only an existing local file is attached for upload; an entry that is not
                    // one, such as a server image URL, is left off, so no upload happens.
                    if (imageList.size() > 0) {
                        File mFile = new File(imageList.get(0));
                        if (mFile.exists()) {
                            mLocal_history_task1.setLocalImageUrl(imageList.get(0));
                        }
                    }
                    // A checked preset remark wins over the free text; both are trimmed here.
                    mLocal_history_task1.setMeterRemark(ObjectUtils.isEmpty(mRemark) ? processInstructionsET.getText().toString().trim() : mRemark.trim());
                    gotoReasonConfirmation(mLocal_history_task1);
                }
            } else {
                TyjSnackBar.showError("只有“重抄”状态才能使用");
            }
        }
    }

    /**
     * 上传原因确认信息
     */
    private void gotoReasonConfirmation(Local_history_task mLocal_history_task) {
        //有本地图片时先上传图片
        if (ObjectUtils.isEmpty(mLocal_history_task.getLocalImageUrl())) {
            // Without a local photo the record is written to the database and the confirmation
            // screen opens at once; with one, updateDB does the same two steps after the upload
            // succeeds.
            LocalHistory_task_Db.getInstance().upDataDuplicateDate(mLocal_history_task);
            getSupportDelegate().start(ReasonConfirmationDelegate.newInstance(mLocal_history_task));
        } else {
            // The upload uses the path just copied from imageList, which submit has already
            // checked to be an existing file.
            uploadImage(mLocal_history_task,mLocal_history_task.getLocalImageUrl());
        }
    }

    /**
     * 保存数据
     */
    private void save() {
        //这次的用量 = (这次的读数 - 上次的读数) * 倍率
        thisDosage = (thisDegree - lastDosage) * rate;
        //本次读数小于上次读数时先提示
        if (thisDegree < lastDosage) {
            // The saved dosage uses the rate, like the value shown in tvThisDosage. A lower
            // reading is saved only after
            // the user confirms the dialog; otherwise nothing is written.
            OptionsPickerViewUtil.getInstance().showDialog(getContext(), "温馨提示", "本次读数小于上月读数",
                    new OptionsPickerViewUtil.ShowDialogReturnListener() {
                        @Override
                        public void OnPositive(final MaterialDialog dialog, String text) {
                            dialog.dismiss();
                            // Dismissing first closes the dialog before SaveDbDate leaves the
                            // screen.
                            SaveDbDate();
                        }
                    });
        } else {
            // A reading equal to or above last month's is saved at once, with no dialog.
            SaveDbDate();
        }
    }

    /**
     * Writes the reading, dosage, image and remark into the record, stores it in the local
     * database, sends a list refresh and a search refresh carrying position, then leaves the
     * screen.
     */
    private void SaveDbDate() {
        // Values are stored as decimal strings, for example a reading of 150 is saved as "150.0";
        // the dosage is the unrounded thisDosage, not the rounded value shown.
        mMeterReadingData.setMeterTotalReading("" + thisDegree);
        mMeterReadingData.setMeterDosage("" + thisDosage);
        if (imageList.size() > 0) {
            // The saved image may be a local path or a server image URL, whichever imageList
            // holds.
            mMeterReadingData.setLocalImageUrl(imageList.get(0));
        }
        // Unlike submit, a checked preset remark is stored without trimming.
        mMeterReadingData.setMeterRemark(ObjectUtils.isEmpty(mRemark) ? processInstructionsET.getText().toString().trim() : mRemark);
        LocalHistory_task_Db.getInstance().addWaterMeterData(mMeterReadingData);
        TyjSnackBar.showSuccess("保存本地成功");
        RxBus.get().send(TyjRxBusKey.UN_SUMMONED_REFRESH, "");
        RxBus.get().send(TyjRxBusKey.SEARCH_HTTP_REFRESH, position);
        goBack();
    }

    /**
     * Rounds half up to two decimals through BigDecimal, for example 3.14159 gives 3.14; the
     * BigDecimal is built from the exact binary value of the float.
     */
    public float numChang(float value) {
        BigDecimal b = new BigDecimal(value);
        float value1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return value1;
    }

    /**
     * 提交上传图片
     */
    public void uploadImage(final Local_history_task taskImage, String uploadFile) {
        // Encoding and request building sit inside one try block, so a missing or unreadable file
        // ends in the error message, not a crash.
        try {
            // The whole file is Base64 encoded into a request parameter. An exception here or
            // while building the request is printed and reported to the user.
            String mUploadFile = BASE64_ImageUtil.encodeBase64File(uploadFile);
            // Posts the meter code and the Base64 image; only a successful response moves on to
            // updateDB and the confirmation screen.
            RestClient.builder()
                    .params("code", taskImage.getMeterCode())
                    .params("uploadFile", mUploadFile)
                    .loader(getContext())
                    .url(Constants.FILE_UPLOADFILE)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            updateDB(response, taskImage);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            // Error and failure responses only show a message; nothing is written,
                            // so the user can submit again.
                            TyjSnackBar.showError("图片提交失败,请重新提交");
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            TyjSnackBar.showError("网络异常,请重新提交");

                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
            TyjSnackBar.showError("图片提交失败,请重新提交");
        }
    }

    /**
     * 更新数据库上传的照片地址
     */
    public void updateDB(String response, Local_history_task taskImage) {
        // An empty response counts as a failed upload and writes nothing.
        if (!ObjectUtils.isEmpty(response)) {
            String profileData = JSON.parseObject(response).getString("data");
            // Defaults keep the task's own meter code when the response has no "data" field.
            String fileId = "", code = taskImage.getMeterCode();
            if (!ObjectUtils.isEmpty(profileData)) {
                JSONObject profileDataJson = JSON.parseObject(profileData);
                fileId = profileDataJson.getString("fileId");
                // When the response has data, its "code" replaces the task's meter code before
                // saving.
                code = profileDataJson.getString("code");
            }
            // When the response has no data, fileId stays empty and overwrites the image id of the
            // record before it is saved; the meter code is kept.
            taskImage.setImageUrl(fileId);
            taskImage.setMeterCode(code);
            // Writes the task with the new image id to the local database before opening the
            // confirmation screen, the same order as the no-photo path in gotoReasonConfirmation.
            LocalHistory_task_Db.getInstance().upDataDuplicateDate(taskImage);
            getSupportDelegate().start(ReasonConfirmationDelegate.newInstance(taskImage));
        } else {
            TyjSnackBar.showError("图片提交失败,请重新提交");
        }
    }
}
