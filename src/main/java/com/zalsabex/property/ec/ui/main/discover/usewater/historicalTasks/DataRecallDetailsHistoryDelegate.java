/*
 * Shows one completed historical meter-reading task read-only. newInstance packs the task into the
 * fragment arguments, onCreate unpacks it, and onBindView fills the view through initDate and
 * initMeterReadingData. Editing and submit controls from the layout are hidden, and stored text
 * values are copied straight into labels. The meter photo is fetched from the server by file id in
 * getImage, whose result fills imageList for the viewer. onViewClicked toggles the collapsible
 * other-information panel, opens the photo viewer, or starts the historical readings screen for
 * the same meter code.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.joanzapata.iconify.widget.IconTextView;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.util.constant.Constants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 历史任务的详情页面
 */

public class DataRecallDetailsHistoryDelegate extends TyjDelegate {

    /**
     * Bindings use R2 ids for ButterKnife, while onViewClicked compares against R ids; this is the
     * usual split in Android library modules, where R ids are not compile-time constants.
     */
    @BindView(R2.id.rl_other_information)
    RelativeLayout rlOtherInformation;
    @BindView(R2.id.mStatus)
    IconTextView mOtherInformationIcon;
    @BindView(R2.id.ll_other_information)
    LinearLayoutCompat llOtherInformation;
    @BindView(R2.id.ll_remark)
    LinearLayoutCompat llRemark;

    @BindView(R2.id.ed_this_degree)
    TextInputEditText edThisDegree;
    @BindView(R2.id.tv_this_degree)
    AppCompatTextView tvThisDegree;
    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R2.id.ll_submit)
    LinearLayoutCompat llSubmit;
    @BindView(R2.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R2.id.ll_save)
    LinearLayoutCompat llSave;
    @BindView(R2.id.process_instructions_et)
    TextInputEditText processInstructionsET;
    @BindView(R2.id.tv_last_month_degree)
    AppCompatTextView tvLastMonthDegree;
    @BindView(R2.id.tv_last_month_dosage)
    AppCompatTextView tvLastMonthDosage;
    @BindView(R2.id.tv_year_on_year_consumption)
    AppCompatTextView tvYearOnYearConsumption;
    @BindView(R2.id.tv_average_monthly_dosage)
    AppCompatTextView tvAverageMonthlyDosage;
    @BindView(R2.id.tv_thisDosage)
    AppCompatTextView tvThisDosage;
    @BindView(R2.id.tv_meterCode)
    AppCompatTextView tvMeterCode;
    @BindView(R2.id.tv_meterName)
    AppCompatTextView tvMeterName;
    @BindView(R2.id.tv_company)
    AppCompatTextView tvCompany;
    @BindView(R2.id.tv_assets)
    AppCompatTextView tvAssets;
    @BindView(R2.id.tv_meter_reader)
    AppCompatTextView tvMeterReader;
    @BindView(R2.id.tv_endTimeOfMeterReading)
    AppCompatTextView tvEndTimeOfMeterReading;
    @BindView(R2.id.tv_meterReading_status)
    AppCompatTextView tvMeterReadingStatus;
    @BindView(R2.id.tv_meterReadingMonth)
    AppCompatTextView tvMeterReadingMonth;
    @BindView(R2.id.rl_historical_readings)
    RelativeLayout rlHistoricalReadings;

    @BindView(R2.id.photo_data)
    ImageView photoData;
    //上传图片复位
    @BindView(R2.id.photo_add)
    RelativeLayout photoAdd;

    @BindView(R2.id.tvArrowText)
    TextView tvArrowText;

    @BindView(R2.id.tvRemarkText)
    TextView tvRemarkText;
    @BindView(R2.id.ll_up_image)
    LinearLayoutCompat llUpImage;
    @BindView(R2.id.ll_table_position)
    LinearLayoutCompat llTablePosition;


    private Local_history_task Local_history_task;

    /**
     * Bundle key shared by newInstance and onCreate; both must use it for the task to reach
     * initDate.
     */
    private static String HISTORY_TASK_DATA = "mLocalHistoryTask";

    private ListAdapter mListAdapter = null;
    private List<ListBean> data = new ArrayList<>();

    //当前截屏照片的url
    private ArrayList<String> imageList;
    private String localLmageUrl;

    /**
     * Numeric copies of the task's string fields; empty strings count as 0, and any other value
     * must parse as a float.
     */
    private float thisDegree = 0;
    private float lastDosage = 0;
    private float thisDosage = 0;
    private float rate = 0;
    private Local_history_task mLocalHistoryTask;
    private int position;
    private float averageMonthlyDosage = 0;

    @Override
    public Object setLayout() {
        return R.layout.delegate_data_recal_summoned_detailsl;
    }

    /**
     * Runs after onCreate has read mLocalHistoryTask from the arguments; initDate dereferences it,
     * so the fragment must be created through newInstance.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("数据召测").setTitleLeft();
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * The task travels as a Parcelable in the fragment arguments, which the framework keeps when
     * it re-creates the fragment.
     */
    public static DataRecallDetailsHistoryDelegate newInstance(Local_history_task mLocalHistoryTask) {

        final Bundle bundle = new Bundle();
        bundle.putParcelable(HISTORY_TASK_DATA, mLocalHistoryTask);
        final DataRecallDetailsHistoryDelegate delegate = new DataRecallDetailsHistoryDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化图片列表
        imageList = new ArrayList<>();
        // imageList is created before this point, so the getImage callbacks and photo clicks
        // always find a list.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mLocalHistoryTask = bundle.getParcelable(HISTORY_TASK_DATA);
        }
    }

    private void initDate() {

        // This screen never submits or saves, so both action rows are hidden.
        llSubmit.setVisibility(View.GONE);
        llSave.setVisibility(View.GONE);

        //图片上传
        if (ObjectUtils.isEmpty(mLocalHistoryTask.getImageUrl())) {
            // With no image file id on record, both the photo area and the add-photo button are
            // hidden and no request is made.
            llUpImage.setVisibility(View.GONE);
            photoAdd.setVisibility(View.GONE);
        } else {
            getImage();
        }

        //本次抄表
        edThisDegree.setVisibility(View.GONE);
        // The current reading is shown as a label instead of the editable field.
        tvThisDegree.setVisibility(View.VISIBLE);
        //平均用量
        if (ObjectUtils.isEmpty(mLocalHistoryTask.getMeterMonthlyAverageDosage())) {
            // An empty average counts as 0; a non-numeric value would make parseFloat throw
            // NumberFormatException.
            averageMonthlyDosage = 0;
        } else {
            averageMonthlyDosage = Float.parseFloat(mLocalHistoryTask.getMeterMonthlyAverageDosage());
        }

        //定位信息
        llOtherInformation.setVisibility(View.GONE);

        //抄表员信息
        tvMeterCode.setText(mLocalHistoryTask.getMeterCode());
        tvMeterName.setText(mLocalHistoryTask.getMeterName());
        tvCompany.setText(mLocalHistoryTask.getMeterClient());
        tvAssets.setText(mLocalHistoryTask.getMeterBuilding());
        //设置页面的本次抄表 用量
        initMeterReadingData();

        //抄表数据
        tvLastMonthDegree.setText(mLocalHistoryTask.getMeterLastMonthReading());
        tvLastMonthDosage.setText(mLocalHistoryTask.getMeterLastMonthDosage());
        tvYearOnYearConsumption.setText(mLocalHistoryTask.getMeterYearOnYearDosage());
        tvAverageMonthlyDosage.setText(mLocalHistoryTask.getMeterMonthlyAverageDosage());
        //抄表人信息
        tvMeterReader.setText(mLocalHistoryTask.getReadingPersonName());
        tvMeterReadingMonth.setText(mLocalHistoryTask.getTaskMonth());
        tvEndTimeOfMeterReading.setText(mLocalHistoryTask.getMeterReadingEndTime());
        // The status label does not depend on the task's stored status; setMeterReadingStatus
        // returns a fixed text.
        tvMeterReadingStatus.setText(setMeterReadingStatus(mLocalHistoryTask));

        if (ObjectUtils.isEmpty(mLocalHistoryTask.getMeterRemark())) {
            // INVISIBLE keeps the remark row's space in the layout, unlike the GONE used for the
            // other hidden sections.
            llRemark.setVisibility(View.INVISIBLE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            // The remark is shown in a disabled field so it cannot be edited.
            processInstructionsET.setEnabled(false);
            processInstructionsET.setText(mLocalHistoryTask.getMeterRemark());
        }
    }

    /**
     * 拿到 服务器的图片
     */
    private void getImage() {
        // The stored imageUrl is used as a file id that the server resolves to a viewable URL; the
        // add-photo button stays hidden whatever the result.
        photoAdd.setVisibility(View.GONE);
        // Posts fileId to the file endpoint with a loader bound to this context; the outcome
        // arrives on one of the three callbacks below.
        RestClient.builder().loader(getContext()).params("fileId", mLocalHistoryTask.getImageUrl()).url(Constants.GITFILE).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {

                // The data field is read as a string and parsed again as an object; when it is
                // empty, the visibility set before the request stays unchanged.
                final String profileData = JSON.parseObject(response).getString("data");
                if (!ObjectUtils.isEmpty(profileData)) {
                    final JSONObject data = JSON.parseObject(profileData);

                    //这个是图片访问的路径
                    final String imgUrl = data.getString("imgUrl");
                    data.getString("fileId");

                    if (!ObjectUtils.isEmpty(imgUrl)) {
                        llUpImage.setVisibility(View.VISIBLE);
                        photoData.setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(imgUrl).apply(ListAdapter.OPTION_CURRENCY).into(photoData);
                        // Clearing first keeps a single entry, so tapping the photo opens exactly
                        // this image at index 0.
                        imageList.clear();
                        imageList.add(imgUrl);
                    } else {
                        llUpImage.setVisibility(View.GONE);
                    }
                }
            }
        }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                // A server error and a network failure both just hide the photo area.
                llUpImage.setVisibility(View.GONE);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                llUpImage.setVisibility(View.GONE);
            }
        }).build().post();

    }


    /**
     * 设置页面的本次抄表 用量
     */
    private void initMeterReadingData() {

        // Copies the rate, shows the total reading text as stored, parses last month's reading,
        // and shows the usage, defaulting to 0 when it is empty.
        rate = mLocalHistoryTask.getRate();

        if (!ObjectUtils.isEmpty(mLocalHistoryTask.getMeterTotalReading())) {
            //本次抄表
            Float.parseFloat(mLocalHistoryTask.getMeterTotalReading());
        }

        tvThisDegree.setText(mLocalHistoryTask.getMeterTotalReading());

        //上月度数
        if (ObjectUtils.isEmpty(mLocalHistoryTask.getMeterLastMonthReading())) {
            lastDosage = 0;
        } else {
            // A non-empty last-month reading must be numeric, or parseFloat throws
            // NumberFormatException.
            lastDosage = Float.parseFloat(mLocalHistoryTask.getMeterLastMonthReading());
        }

        //用量赋值
        if (ObjectUtils.isEmpty(mLocalHistoryTask.getMeterDosage())) {
            // Missing usage displays 0 rather than an empty label.
            tvThisDosage.setText("0");
        } else {
            tvThisDosage.setText(mLocalHistoryTask.getMeterDosage());
        }
    }

    /**
     * 设置抄表状态
     *
     * @param item
     * @return
     */
    private String setMeterReadingStatus(final Local_history_task item) {
        // Returns the completed label for every task; the argument is not read.
        return "已完成";
    }

    public void gotoImage(ArrayList<String> list) {
        // Opens the viewer at the first image, in SINGLETASK launch mode.
        DataRecallDetailsHistoryDelegate.this.getSupportDelegate().start(TyjImageShow.newInstance(list, 0), ISupportFragment.SINGLETASK);
    }

    public float numChang(final float input) {
        // Rounds half-up to two decimals through BigDecimal, so 12.3456f becomes 12.35; new
        // BigDecimal(float) takes the float's exact binary value, so 1.005f, stored just under
        // 1.005, rounds down to 1.0.
        return new BigDecimal(input).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @OnClick({R2.id.rl_other_information, R2.id.photo_data, R2.id.rl_historical_readings})
    public void onViewClicked(View view) {
        final int i = view.getId();
        // The first tap expands the panel, since initDate starts it GONE; the chevron icon follows
        // the panel state.
        if (i == R.id.rl_other_information) {

            if (llOtherInformation.getVisibility() == View.GONE) {
                llOtherInformation.setVisibility(View.VISIBLE);
                mOtherInformationIcon.setText("{fa-chevron-up}");
            } else {
                llOtherInformation.setVisibility(View.GONE);
                mOtherInformationIcon.setText("{fa-chevron-down}");
            }

        } else if (i == R.id.photo_data) {
            // Opens the viewer on imageList, which holds the server image URL once getImage has
            // succeeded.
            DataRecallDetailsHistoryDelegate.this.gotoImage(imageList);

        } else if (i == R.id.rl_historical_readings) {
            //跳转到历史抄表界面
            getSupportDelegate().start(HistoricalReadingDelegate.newInstance(mLocalHistoryTask.getMeterCode()));
        }
    }
}
