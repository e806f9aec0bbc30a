/*
 * Shows one meter's reading record, taken from the fragment arguments, and lets the user enter
 * this period's reading. It then either saves the record to the local task database or, for a
 * record in the re-read state, submits it on to a reason confirmation screen. onCreate reads the
 * arguments, and onBindView fills the views and works out the dosage; the text watcher is attached
 * last, so the text set during setup does not trigger a recalculation. The fields thisDegree,
 * lastDosage and rate are shared by the watcher, save and submit paths, which compute dosage as
 * (this reading minus last month's reading) times rate. imageList holds one photo path or URL from
 * the server lookup, the stored local path or a new crop, and whichever writes last replaces the
 * others.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall;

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
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.TypeChanges;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.HistoricalReadingDelegate;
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
 * 数据召测  详情
 */

public class DataRecallDetailsDelegate extends TyjDelegate {
    /**
     * Bundle keys: newInstance stores the record and its list position under them, and onCreate
     * reads both back.
     */
    private static String METERR_EADING_DATA = "mMeterReadingData";
    private static String POSITION = "position";
    @BindView(R.id.tv_meter_code)
    AppCompatTextView tvMeterCode;
    @BindView(R.id.tv_meter_name)
    AppCompatTextView tvMeterName;
    @BindView(R.id.tv_company)
    AppCompatTextView tvCompany;
    @BindView(R.id.tv_assets)
    AppCompatTextView tvAssets;
    @BindView(R.id.rl_historical_readings)
    RelativeLayout rlHistoricalReadings;
    @BindView(R.id.tv_last_month_degree)
    AppCompatTextView tvLastMonthDegree;
    @BindView(R.id.tv_last_month_dosage)
    AppCompatTextView tvLastMonthDosage;
    @BindView(R.id.tv_this_degree)
    AppCompatTextView tvThisDegree;
    @BindView(R.id.tv_this_dosage)
    AppCompatTextView tvThisDosage;
    @BindView(R.id.tv_year_on_year_consumption)
    AppCompatTextView tvYearOnYearConsumption;
    @BindView(R.id.tv_average_monthly_dosage)
    AppCompatTextView tvAverageMonthlyDosage;
    @BindView(R.id.ll_up_image)
    LinearLayoutCompat llUpImage;
    @BindView(R.id.photo_data)
    ImageView photoData;
    @BindView(R.id.photo_add)
    RelativeLayout photoAdd;
    @BindView(R.id.tv_meter_reader)
    AppCompatTextView tvMeterReader;
    @BindView(R.id.tv_meter_reading_month)
    AppCompatTextView tvMeterReadingMonth;
    @BindView(R.id.tv_end_time_of_meter_reading)
    AppCompatTextView tvEndTimeOfMeterReading;
    @BindView(R.id.tv_meter_reading_status)
    AppCompatTextView tvMeterReadingStatus;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R.id.ll_save)
    LinearLayoutCompat llSave;
    @BindView(R.id.ll_submit)
    LinearLayoutCompat llSubmit;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.rl_other_information)
    RelativeLayout rlOtherInformation;
    @BindView(R.id.ll_other_information)
    LinearLayoutCompat llOtherInformation;
    @BindView(R.id.processInstructionsET)
    TextInputEditText processInstructionsET;
    @BindView(R.id.ll_remark)
    LinearLayoutCompat llRemark;
    @BindView(R.id.check1)
    AppCompatCheckBox check1;
    @BindView(R.id.tv_checkBox1)
    AppCompatTextView tvCheckBox1;
    @BindView(R.id.re_checkBox1)
    RelativeLayout reCheckBox1;
    @BindView(R.id.check2)
    AppCompatCheckBox check2;
    @BindView(R.id.tv_checkBox2)
    AppCompatTextView tvCheckBox2;
    @BindView(R.id.re_checkBox2)
    RelativeLayout reCheckBox2;
    @BindView(R.id.check3)
    AppCompatCheckBox check3;
    @BindView(R.id.tv_checkBox3)
    AppCompatTextView tvCheckBox3;
    @BindView(R.id.re_checkBox3)
    RelativeLayout reCheckBox3;
    @BindView(R.id.check4)
    AppCompatCheckBox check4;
    @BindView(R.id.tv_checkBox4)
    AppCompatTextView tvCheckBox4;
    @BindView(R.id.re_checkBox4)
    RelativeLayout reCheckBox4;
    @BindView(R.id.tv_arrow_text)
    TextView tvArrowText;
    @BindView(R.id.tv_remark_text)
    TextView tvRemarkText;
    @BindView(R.id.ed_this_degree)
    TextInputEditText edThisDegree;
    @BindView(R.id.ll_table_position)
    LinearLayoutCompat llTablePosition;
    private ListAdapter mListAdapter = null;
    private List<ListBean> data = new ArrayList<>();
    private String mRemark = "";
    /**
     * Index of this record in the calling list; after a local save it is sent unchanged as the
     * payload of the search refresh event.
     */
    private int position;
    /**
     * This period's reading, parsed from the input field. It keeps its last parsed value when the
     * field is emptied, because the watcher only updates it for non-empty text.
     */
    private float thisDegree = 0;
    /**
     * Despite its name, holds last month's meter reading rather than a dosage: parsed from the
     * record, or 0 when that is empty. Every dosage calculation subtracts it from thisDegree.
     */
    private float lastDosage = 0;
    /**
     * Unrounded dosage. Only the two-decimal form from numChang is displayed, while this raw float
     * is what SaveDbDate and submit store.
     */
    private float thisDosage = 0;
    private float averageMonthlyDosage = 0;
    /**
     * Multiplier applied to the reading difference, loaded from the record in
     * initMeterReadingData; until then it is 0, so any dosage computed earlier would be 0.
     */
    private float rate = 0;
    /**
     * File path of the most recent cropped photo, set by the crop callback registered on
     * photo_add.
     */
    private String localLmageUrl;
    // 存储本地或网络图片的列表
    private ArrayList<String> imageList;
    @BindView(R.id.mOtherInformationIcon)
    IconTextView mOtherInformationIcon;
    /**
     * Record being shown and edited in place; SaveDbDate writes it back to the local database.
     */
    private Meter_reading_data mMeterReadingData;

    private Local_history_task Local_history_task;

    @Override
    public Object setLayout() {
        return R.layout.delegate_data_recal_summoned_detailsl;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("数据召测").setTitleLeft();
        // initDate reads mMeterReadingData, which onCreate has already filled from the arguments
        // built by newInstance.
        initDate();
    }

    /**
     * Left empty, so this screen adds no handling of its own on back press.
     */
    @Override
    public void onBackPressListener() {
    }

    /**
     * The record travels as a Parcelable inside the arguments Bundle, so the fragment can read it
     * back from getArguments in onCreate.
     */
    public static DataRecallDetailsDelegate newInstance(Meter_reading_data mMeterReadingData,int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(METERR_EADING_DATA, mMeterReadingData);
        bundle.putInt(POSITION,position);
        DataRecallDetailsDelegate fragment = new DataRecallDetailsDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before the views are bound, so getImage, the crop callback and initDate
        // can all clear and refill the same list.
        imageList = new ArrayList<>();
        final Bundle args = getArguments();
        // With no arguments, both fields keep their defaults: a null record and position 0.
        if(args!=null){
            mMeterReadingData = args.getParcelable(METERR_EADING_DATA);
            position=args.getInt(POSITION);
        }
    }

    /**
     * 加载信息
     */
    private void initDate() {
        // A re-read record gets the submit bar and, when it carries a server image id, fetches
        // that image; every other status gets the save bar instead.
        if(mMeterReadingData.getMeterReadingStatus() == Dao_Content.Meter_reading_status.DUPLICATE){
            llSubmit.setVisibility(View.VISIBLE);
            llSave.setVisibility(View.GONE);
            if(!ObjectUtils.isEmpty(mMeterReadingData.getImageUrl())){
                getImage();
                llUpImage.setVisibility(View.VISIBLE);
            }
        }else {
            llSubmit.setVisibility(View.GONE);
            llSave.setVisibility(View.VISIBLE);
        }
        // The editable reading field is shown and the read-only reading text is hidden, whatever
        // the status.
        edThisDegree.setVisibility(View.VISIBLE);
        tvThisDegree.setVisibility(View.GONE);
        //平均月用量
        if(ObjectUtils.isEmpty( mMeterReadingData.getMeterMonthlyAverageDosage())){
            averageMonthlyDosage=0;
        }else{
            averageMonthlyDosage = Float.parseFloat(mMeterReadingData.getMeterMonthlyAverageDosage());
        }
        llOtherInformation.setVisibility(View.GONE);
        tvMeterCode.setText(mMeterReadingData.getMeterCode());
        tvMeterName.setText(mMeterReadingData.getMeterName());
        tvCompany.setText(mMeterReadingData.getMeterClient());
        tvAssets.setText(mMeterReadingData.getMeterBuilding());
        // Runs before initEvent, so the setText calls it makes on the input field do not reach the
        // watcher.
        initMeterReadingData();

        tvLastMonthDegree.setText(mMeterReadingData.getMeterLastMonthReading());
        tvLastMonthDosage.setText(mMeterReadingData.getMeterLastMonthDosage());
        tvYearOnYearConsumption.setText(mMeterReadingData.getMeterYearOnYearDosage());
        tvAverageMonthlyDosage.setText(mMeterReadingData.getMeterMonthlyAverageDosage());
        //抄表人，抄表月份，抄表到户完成时间
        tvMeterReader.setText(mMeterReadingData.getReadingPersonName());
        tvMeterReadingMonth.setText(mMeterReadingData.getTaskMonth());
        tvEndTimeOfMeterReading.setText(mMeterReadingData.getMeterReadingEndTime());
        //抄表状态
        tvMeterReadingStatus.setText(setMeterReadingStatus(mMeterReadingData));
        processInstructionsET.setText(mMeterReadingData.getMeterRemark());
        //选择属性chak
        selectCheck();

        // A stored local photo path is displayed and becomes the only image. getImage above is
        // asynchronous, so a URL in its later response replaces this entry in imageList.
        if(!ObjectUtils.isEmpty(mMeterReadingData.getLocalImageUrl())){
            photoData.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(mMeterReadingData.getLocalImageUrl())
                    .into(photoData);
            imageList.clear();
            imageList.add(mMeterReadingData.getLocalImageUrl());
        }else {
            photoData.setVisibility(View.GONE);
        }

        // The watcher is attached only after every setText call on the input field has been made
        // during setup.
        initEvent();


    }

    /**
     * 选择属性chak
     */
    private void selectCheck() {
        //选择属性chak
        check1.setChecked(false);
        check2.setChecked(false);
        check3.setChecked(false);
        check4.setChecked(false);
        mRemark="";
        // A stored remark is matched after trimming against the four preset strings; one that
        // matches none leaves every box unchecked and mRemark empty, and saving and submitting
        // then take the free text field, which shows it.
        if(!ObjectUtils.isEmpty(mMeterReadingData.getMeterRemark())){
            if(getString(R.string.meter_remark1).equals(mMeterReadingData.getMeterRemark().trim())){
                check1.setChecked(true);
                mRemark=getString(R.string.meter_remark1);
            }else if(getString(R.string.meter_remark2).equals(mMeterReadingData.getMeterRemark().trim())){
                check2.setChecked(true);
                mRemark=getString(R.string.meter_remark2);
            }else if(getString(R.string.meter_remark3).equals(mMeterReadingData.getMeterRemark().trim())){
                check3.setChecked(true);
                mRemark=getString(R.string.meter_remark3);
            }else if(getString(R.string.meter_remark4).equals(mMeterReadingData.getMeterRemark().trim())){
                check4.setChecked(true);
                mRemark=getString(R.string.meter_remark4);
            }
        }

    }

    /**
     * Asks the server, by POST with fileId, for the file behind the record's image id. When the
     * response data holds a non-empty imgUrl, that image is shown and becomes the only entry of
     * imageList. Error and failure callbacks do nothing, so the layout stays as initDate left it.
     */
    private void getImage() {
        if(ObjectUtils.isEmpty(mMeterReadingData.getImageUrl())){
            llUpImage.setVisibility(View.GONE);
        }else {

            RestClient.builder()
                    .loader(getContext())
                    .params("fileId", mMeterReadingData.getImageUrl())
                    .url(Constants.GITFILE)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // The response can arrive after the view is gone; returning here keeps
                            // the callback from touching views that are no longer bound.
                            if (getView() == null) return;
                            // The data field holds a JSON object of its own, which is parsed a
                            // second time to read imgUrl.
                            String profileData = JSON.parseObject(response).getString("data");
                            if(!ObjectUtils.isEmpty(profileData)){
                                JSONObject profileDataJson = JSON.parseObject(profileData);
                                String imgUrl = profileDataJson.getString("imgUrl");
                                String fileId = profileDataJson.getString("fileId");
                                if(!ObjectUtils.isEmpty(imgUrl)){
                                    llUpImage.setVisibility(View.VISIBLE);
                                    photoData.setVisibility(View.VISIBLE);
                                    Glide.with(getContext())
                                            .load(imgUrl)
                                            .apply(ListAdapter.OPTION_CURRENCY)
                                            .into(photoData);
                                    imageList.clear();
                                    imageList.add(imgUrl);
                                }
                            }
                        }
                    })
                    .error(new IError() {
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
     * 读取本地数据
     */
    private void initMeterReadingData() {
                    // rate is read first because all three dosage branches below multiply by it.
                    rate = mMeterReadingData.getRate();
                    float mReadingData =0;
                    // An empty total reading counts as 0, which sends control to one of the two
                    // branches for readings of zero or less.
                    if(ObjectUtils.isEmpty(mMeterReadingData.getMeterTotalReading())){
                        mReadingData = 0;
                    }else{
                        mReadingData = Float.parseFloat(mMeterReadingData.getMeterTotalReading());
                    }

                    tvThisDegree.setText(mMeterReadingData.getMeterTotalReading());
                    if(ObjectUtils.isEmpty( mMeterReadingData.getMeterLastMonthReading())){
                        lastDosage = 0;
                    }else{
                        lastDosage = Float.parseFloat(mMeterReadingData.getMeterLastMonthReading());
                    }
                    if (ObjectUtils.isEmpty(mMeterReadingData.getMeterDosage())) {
                        tvThisDosage.setText("0");
                    } else {
                        tvThisDosage.setText(mMeterReadingData.getMeterDosage());
                    }
                    // The finished flag comes from the local database, keyed by task id and meter
                    // code; together with the stored reading it picks one of three cases. Example:
                    // with a stored reading of 150, last month 100 and rate 2, the third branch
                    // shows 150.0 in the field and a dosage of 100.0.
                    boolean isFinished =  LocalHistory_task_Db.getInstance().selectIsFinished(mMeterReadingData.getTaskId(), mMeterReadingData.getMeterCode());

                    // A finished task with no positive reading shows 0 in the field, and the
                    // dosage is computed from that non-positive reading; for example last month
                    // 100 with rate 2 gives -200.0.
                    if(isFinished&&mReadingData<=0){
                        edThisDegree.setText("0");
                        thisDegree = mReadingData;
                        thisDosage = (thisDegree - lastDosage) * rate;
                        tvThisDosage.setText( ""+numChang(thisDosage));
                    }else  if(!isFinished&&mReadingData<=0){

                        // For an unfinished task with no reading, a re-read record starts at "0"
                        // and any other status starts empty; the field takes focus so the user can
                        // type at once.
                        if(mMeterReadingData.getMeterReadingStatus() == Dao_Content.Meter_reading_status.DUPLICATE){
                            edThisDegree.setText("0");
                        }else {
                            edThisDegree.setText("");
                        }
                        edThisDegree.setFocusable(true);
                        edThisDegree.setFocusableInTouchMode(true);
                        tvThisDosage.setText("0");
                        edThisDegree.requestFocus();

                    }else if(mReadingData>0){
                        // The field text comes from float concatenation, so a stored 150 appears
                        // as "150.0".
                        edThisDegree.setText(""+mReadingData);
                        thisDegree = mReadingData;
                        thisDosage = (thisDegree - lastDosage) * rate;
                        tvThisDosage.setText( ""+numChang(thisDosage));
                    }
    }

    private void initEvent() {
        edThisDegree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text recalculates the dosage, while an emptied field only resets the
                // displayed dosage and leaves thisDegree and thisDosage unchanged.
                if(!ObjectUtils.isEmpty(s)){
                    // A lone "." is replaced by "0". That setText re-enters this watcher, which
                    // parses "0", and the outer pass then reads the field again and also gets "0".
                    if(".".equals(s.toString())){
                        edThisDegree.setText("0");
                    }
                    thisDegree = Float.parseFloat(edThisDegree.getText().toString().trim());
                    String lastMonthReading = mMeterReadingData.getMeterLastMonthReading();
                    // Last month's reading is parsed again on every change rather than taken from
                    // the value set during setup.
                    lastDosage = ObjectUtils.isEmpty(lastMonthReading) ? 0 : Float.parseFloat(lastMonthReading);
                    thisDosage = (thisDegree - lastDosage)*rate;
                    tvThisDosage.setText(numChang(thisDosage)+"");
                }else {
                    tvThisDosage.setText("0");
                }
            }
        });
    }

    /**
     * Writes reading, dosage, first image and remark into the record and saves it with
     * addMeterData. It then sends the unsummoned-list refresh and the search refresh carrying
     * position, and goes back. Dosage is stored unrounded as a string, e.g. "100.0".
     */
    private void SaveDbDate() {
        mMeterReadingData.setMeterTotalReading(""+thisDegree);
        mMeterReadingData.setMeterDosage(""+thisDosage);
        if(imageList.size()>0){
            mMeterReadingData.setLocalImageUrl(imageList.get(0));
        }
        // A preset remark chosen with a checkbox wins; the free text field is used only when no
        // box is checked.
        mMeterReadingData.setMeterRemark(ObjectUtils.isEmpty(mRemark) ? processInstructionsET.getText().toString().trim() : mRemark);
        LocalHistory_task_Db.getInstance().addMeterData(mMeterReadingData);
        TyjSnackBar.showSuccess("保存本地成功");

        RxBus.get().send(TyjRxBusKey.UN_SUMMONED_REFRESH,"");
        RxBus.get().send(TyjRxBusKey.SEARCH_HTTP_REFRESH,position);
        goBack();
    }

    /**
     * Checks only the reading field, and returns true only when it is non-empty and passes
     * CheckUtil.isDegrees. A reading that fails the format check is cleared, which through the
     * watcher also resets the displayed dosage to "0".
     */
    private boolean checkForm() {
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


    /**
     * 设置抄表状态
     */
    private String setMeterReadingStatus(Meter_reading_data item) {
        // Maps the status to its label; a status matching none of the three constants shows the
        // pending label, the same as READ_METERS.
        String status = "待抄表";
        if (Dao_Content.Meter_reading_status.READ_METERS.equals(item.getMeterReadingStatus())) {
            status = "待抄表";
        } else if (Dao_Content.Meter_reading_status.DUPLICATE.equals(item.getMeterReadingStatus())) {
            status = "重抄";
        } else if (Dao_Content.Meter_reading_status.COMPLETED.equals(item.getMeterReadingStatus())) {
            status = "已完成";
        }
        return status;
    }

    /**
     * 查看当前图片
     */
    public void gotoImage(ArrayList<String> list) {
        // Opens the image viewer at index 0 of the given list, launched in SINGLETASK mode.
        getSupportDelegate().start(TyjImageShow.newInstance(list, 0), ISupportFragment.SINGLETASK);
    }


    @OnClick({R.id.rl_other_information, R.id.btn_submit, R.id.photo_add, R.id.btn_save, R.id.photo_data, R.id.rl_historical_readings
            , R.id.re_checkBox1,R.id.re_checkBox2,R.id.re_checkBox3,R.id.re_checkBox4})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_other_information) {
                // Toggles the collapsible section; the chevron icon points up while it is open and
                // down while it is closed.
                if (llOtherInformation.getVisibility() == View.GONE) {
                    llOtherInformation.setVisibility(View.VISIBLE);
                    mOtherInformationIcon.setText("{fa-chevron-up}");
                } else {
                    llOtherInformation.setVisibility(View.GONE);
                    mOtherInformationIcon.setText("{fa-chevron-down}");
                }

        } else if (id == R.id.photo_add) {
                // The crop callback is registered before the camera starts, so the cropped result
                // reaches it. It shows the image, refreshes the gallery and makes the crop's file
                // path the only entry of imageList.
                CallbackManager.getInstance().addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
                    @Override
                    public void executeCallback(@Nullable Uri args) {
                        if (args != null) {
                            Glide.with(getContext())
                                    .load(args)
                                    .into(photoData);
                            photoData.setVisibility(View.VISIBLE);
                            FileUtil.refreshDCIM();
                            localLmageUrl = args.getPath();
                            imageList.clear();
                            imageList.add(localLmageUrl);
                        }
                    }
                });
                startCameraWithCheck();


        } else if (id == R.id.btn_save) {
                // Saving happens only after validation passes, and save itself may still ask for
                // confirmation first.
                if (checkForm()) {
                    save();
                }
        } else if (id == R.id.rl_historical_readings) {
                // The record is converted to the history task type only to read its meter code,
                // which opens the historical readings screen.
                Local_history_task mLocal_history_task = new Local_history_task();
                TypeChanges.MeterReadingDataTOLocalHistoryTask(mLocal_history_task,mMeterReadingData);
                getSupportDelegate().start(HistoricalReadingDelegate.newInstance(mLocal_history_task.getMeterCode()));
        } else if (id == R.id.photo_data) {
                gotoImage(imageList);
        } else if (id == R.id.btn_submit) {
                // Submitting is allowed only for the re-read status; any other status gets an
                // error message and nothing is sent.
                if(mMeterReadingData.getMeterReadingStatus() == Dao_Content.Meter_reading_status.DUPLICATE){
                    if (checkForm()) {
                        Local_history_task mLocal_history_task1 = new Local_history_task();
                        TypeChanges.MeterReadingDataTOLocalHistoryTask(mLocal_history_task1,mMeterReadingData);
                        mLocal_history_task1.setMeterTotalReading(""+thisDegree);
                        mLocal_history_task1.setMeterDosage(""+thisDosage);
                        if(imageList.size()>0){
                            // Only a path that exists as a local file becomes the task's local
                            // image. A URL loaded by getImage is not such a file, so the task then
                            // carries no local image and gotoReasonConfirmation skips the upload.
                            File mFile=new File(imageList.get(0));
                            if(mFile.exists()){
                                mLocal_history_task1.setLocalImageUrl(imageList.get(0));
                            }

                        }

                        // Same remark rule as SaveDbDate, except that a preset remark is trimmed
                        // here.
                        mLocal_history_task1.setMeterRemark(ObjectUtils.isEmpty(mRemark) ? processInstructionsET.getText().toString().trim() : mRemark.trim());
                        gotoReasonConfirmation(mLocal_history_task1);
                    }
                }else {
                    TyjSnackBar.showError("只有“重抄”状态才能使用");
                }

        } else if (id == R.id.re_checkBox1) {
                    // The four boxes act as one single choice: the others are cleared first, and
                    // tapping the checked box again clears it along with its remark, leaving the
                    // free text field's.
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(false);
                    if(check1.isChecked()){
                        check1.setChecked(false);
                        mRemark="";
                    }else {
                        check1.setChecked(true);
                        mRemark=tvCheckBox1.getText().toString();
                    }

        } else if (id == R.id.re_checkBox2) {
                    // Same single-choice rule as the first box, applied to the second.
                    check1.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(false);
                    if(check2.isChecked()){
                        check2.setChecked(false);
                        mRemark="";

                    }else {
                        check2.setChecked(true);
                        mRemark=tvCheckBox2.getText().toString();
                    }

        } else if (id == R.id.re_checkBox3) {
                    // Same single-choice rule, applied to the third box.
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check4.setChecked(false);
                    if(check3.isChecked()){
                        check3.setChecked(false);
                        mRemark="";
                    }else {
                        check3.setChecked(true);
                        mRemark=tvCheckBox3.getText().toString();
                    }

        } else if (id == R.id.re_checkBox4) {
                    // Same single-choice rule, applied to the fourth box.
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    if(check4.isChecked()){
                        check4.setChecked(false);
                        mRemark="";
                    }else {
                        check4.setChecked(true);
                        mRemark=tvCheckBox4.getText().toString();
                    }

        }
    }

    /**
     * Without a local image, the task is written to the database and the confirmation screen opens
     * at once. With one, the image is uploaded first, and updateDB performs both steps only after
     * the upload succeeds, so a failed upload writes nothing.
     */
    private void gotoReasonConfirmation(Local_history_task mLocal_history_task) {
        if (ObjectUtils.isEmpty(mLocal_history_task.getLocalImageUrl())) {
            LocalHistory_task_Db.getInstance().upDataDuplicateDate(mLocal_history_task);
            getSupportDelegate().start(ReasonConfirmationDelegate.newInstance(mLocal_history_task));
        } else {
            uploadImage(mLocal_history_task, mLocal_history_task.getLocalImageUrl());
        }
    }

    private void save() {
        // Before saving, dosage is recomputed as the reading difference times rate, matching the
        // value on screen; e.g. 150 over last month's 100 with rate 2 stores 100.0.
        thisDosage = (thisDegree - lastDosage) * rate;
        // A reading lower than last month's asks for confirmation first, and only the positive
        // button saves; otherwise the record stays unsaved and the screen stays open.
        if (thisDegree < lastDosage) {
            OptionsPickerViewUtil.getInstance().showDialog(getContext(),
                    "温馨提示", "本次度数小于上月度数",
                    new OptionsPickerViewUtil.ShowDialogReturnListener() {
                        @Override
                        public void OnPositive(MaterialDialog dialog, String text) {
                            SaveDbDate();
                        }
                    });
        } else {

            SaveDbDate();
        }

    }
    /**
     *
     * 保留两位小数
     * ROUND_HALF_UP 四舍五入
     */
    public  float numChang(float rn) {
        // The BigDecimal is built from the float's exact binary value and rounded half-up to two
        // places, then turned back into a float; for example 12.3456 becomes 12.35.
        BigDecimal b = new BigDecimal(rn);
        float f1 = b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
        return f1;
    }
    /**
     * 图片上传
     */
    public void uploadImage(Local_history_task taskImage, String uploadFile) {
        try {
            // The whole file is read and Base64-encoded in memory before the request is built. Any
            // exception, such as an unreadable file, shows the upload error without sending
            // anything.
            String mUploadFile = BASE64_ImageUtil.encodeBase64File(uploadFile);
            RestClient.builder()
                    .params("code", taskImage.getMeterCode())
                    .params("uploadFile", mUploadFile)
                    .loader(getContext())
                    .url(Constants.FILE_UPLOADFILE)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // On success the response goes to updateDB, which writes the database
                            // and moves on to the confirmation screen.
                            updateDB(response, taskImage);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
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

    public void updateDB(String response, Local_history_task taskImage) {
        // An empty response counts as a failed upload: nothing is written and the screen stays.
        if (!ObjectUtils.isEmpty(response)) {
            // The data field holds a nested JSON string, parsed a second time below for fileId and
            // code.
            String profileData = JSON.parseObject(response).getString("data");

            //解析数据
            String fileId = "";
            String code = taskImage.getMeterCode();
            // If the response has no data, fileId stays empty and is still written over the task's
            // image id, and the meter code is kept; otherwise the meter code becomes the one the
            // server returns.
            if (!ObjectUtils.isEmpty(profileData)) {
                JSONObject profileDataJson = JSON.parseObject(profileData);
                fileId = profileDataJson.getString("fileId");
                code = profileDataJson.getString("code");
            }
            taskImage.setImageUrl(fileId);
            taskImage.setMeterCode(code);
            //保存数据库
            LocalHistory_task_Db.getInstance().upDataDuplicateDate(taskImage);
            //跳转原因确定界面
            getSupportDelegate().start(ReasonConfirmationDelegate.newInstance(taskImage));
        } else {
            TyjSnackBar.showError("图片提交失败,请重新提交");
        }
    }
}
