/*
 * Shows one meter-reading history record as a read-only detail screen. newInstance stores the
 * record in the fragment arguments, onCreate reads it back, and onBindView then calls initDate.
 * initDate hides the save and submit actions, swaps the editable reading field for plain text,
 * fills the labels and hides some rows whose data is empty. When the record has an image id,
 * getImage fetches the image address from the server and loads it. Tapping the photo opens a
 * full-screen viewer, another row toggles the extra-information panel, and a third opens the
 * reading history for the same meter code.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks;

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
import com.zalsabex.property.ec.util.database.type.DateLongConverter;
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
 * 数据召测
 */
public class DataRecallDetailsHistoryDelegate extends TyjDelegate {

    // fragment通信时使用
    private static String HISTORY_TASK_DATA = "mLocalHistoryTask";
    private Local_history_task Local_history_task;


    /**
     * The record on display; only onCreate sets it, from the arguments newInstance puts there, so
     * the screen has to be created through newInstance before initDate runs.
     */
    private Local_history_task mLocalHistoryTask;

    @BindView(R2.id.tv_arrow_text)
    TextView tvArrowText;
    @BindView(R2.id.tv_this_degree)
    AppCompatTextView tvThisDegree;
    @BindView(R2.id.ed_this_degree)
    TextInputEditText edThisDegree;

    private int position;

    @BindView(R2.id.ll_table_position)
    LinearLayoutCompat llTablePosition;
    @BindView(R2.id.tv_meter_reading_status)
    AppCompatTextView tvMeterReadingStatus;
    @BindView(R2.id.rl_historical_readings)
    RelativeLayout rlHistoricalReadings;

    /**
     * 备注
     */
    @BindView(R2.id.process_instructions_ET)
    TextInputEditText processInstructionsET;
    @BindView(R2.id.ll_remark)
    LinearLayoutCompat llRemark;
    /**
     * 拍照 - 照片显示
     */
    @BindView(R2.id.photo_data)
    ImageView photoData;


    /**
     * Holds at most the one image address that getImage loaded; it is handed to the full-screen
     * viewer when the photo is tapped.
     */
    private ArrayList<String> imageList;
    private String localLmageUrl;
    @BindView(R2.id.tv_company)
    AppCompatTextView tvCompany;
    @BindView(R2.id.tv_assets)
    AppCompatTextView tvAssets;
    @BindView(R2.id.ll_up_image)
    LinearLayoutCompat llUpImage;
    @BindView(R2.id.tv_meter_code)
    AppCompatTextView tvMeterCode;
    @BindView(R2.id.tv_meter_name)
    AppCompatTextView tvMeterName;
    @BindView(R2.id.tv_last_month_degree)
    AppCompatTextView tvLastMonthDegree;
    @BindView(R2.id.tv_this_dosage)
    AppCompatTextView tvThisDosage;
    @BindView(R2.id.tv_last_month_dosage)
    AppCompatTextView tvLastMonthDosage;
    @BindView(R2.id.tv_year_on_year_consumption)
    AppCompatTextView tvYearOnYearConsumption;
    @BindView(R2.id.tv_average_monthly_dosage)
    AppCompatTextView tvAverageMonthlyDosage;
    @BindView(R2.id.rl_other_information)
    RelativeLayout rlOtherInformation;
    @BindView(R2.id.ll_other_information)
    LinearLayoutCompat llOtherInformation;
    @BindView(R2.id.tv_remark_text)
    TextView tvRemarkText;
    @BindView(R2.id.iiv_other_information_icon)
    IconTextView mOtherInformationIcon;
    @BindView(R2.id.tv_end_time_of_meter_reading)
    AppCompatTextView tvEndTimeOfMeterReading;
    @BindView(R2.id.photo_add)
    RelativeLayout photoAdd;
    @BindView(R2.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R2.id.ll_save)
    LinearLayoutCompat llSave;
    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R2.id.ll_submit)
    LinearLayoutCompat llSubmit;

    private ListAdapter mListAdapter = null;
    private List<ListBean> data = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.delegate_data_recal_summoned_detailsl;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("数据召测").setTitleLeft();
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * 通信获得数据
     */
    public static DataRecallDetailsHistoryDelegate newInstance(Local_history_task mLocal_history_task) {

        // The record travels as a Parcelable under HISTORY_TASK_DATA, the same key onCreate uses
        // to read it back.
        Bundle bundle = new Bundle();
        bundle.putParcelable(HISTORY_TASK_DATA, mLocal_history_task);
        DataRecallDetailsHistoryDelegate fragment = new DataRecallDetailsHistoryDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        imageList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLocalHistoryTask = bundle.getParcelable(HISTORY_TASK_DATA);
        }
    }

    private void initDate() {
        // Both action rows are hidden because this screen only displays a stored record.
        llSubmit.setVisibility(View.GONE);
        llSave.setVisibility(View.GONE);

        // With no image id, the image section and the add-photo slot are both hidden; otherwise
        // getImage resolves the id into an address.
        if (ObjectUtils.isEmpty(mLocalHistoryTask.getImageUrl())) {
            llUpImage.setVisibility(View.GONE);
            photoAdd.setVisibility(View.GONE);
        } else {
            getImage();
        }

        // The reading is shown as fixed text, and the editable input is hidden.
        edThisDegree.setVisibility(View.GONE);
        tvThisDegree.setVisibility(View.VISIBLE);

        // An empty average dosage becomes 0; otherwise the text is parsed as a float.
        if (ObjectUtils.isEmpty(mLocalHistoryTask.getMeterMonthlyAverageDosage())) {
            averageMonthlyDosage = 0;
        } else {
            averageMonthlyDosage = Float.parseFloat(mLocalHistoryTask.getMeterMonthlyAverageDosage());
        }
        // The extra-information panel starts collapsed; onViewClicked toggles it.
        llOtherInformation.setVisibility(View.GONE);

        tvMeterCode.setText(mLocalHistoryTask.getMeterCode());
        tvMeterName.setText(mLocalHistoryTask.getMeterName());
        tvCompany.setText(mLocalHistoryTask.getMeterClient());
        tvAssets.setText(mLocalHistoryTask.getMeterBuilding());
        initMeterReadingData();
        tvLastMonthDegree.setText(mLocalHistoryTask.getMeterLastMonthReading());

        tvLastMonthDosage.setText(mLocalHistoryTask.getMeterLastMonthDosage());
        tvYearOnYearConsumption.setText(mLocalHistoryTask.getMeterYearOnYearDosage());

        tvAverageMonthlyDosage.setText(mLocalHistoryTask.getMeterMonthlyAverageDosage());

        tvMeterReader.setText(mLocalHistoryTask.getReadingPersonName());


        // The month row appears only when the record has a task month.
        if (ObjectUtils.isEmpty(mLocalHistoryTask.getTaskMonth())) {
            rlMeterReadingMonth.setVisibility(View.GONE);
        } else {
            rlMeterReadingMonth.setVisibility(View.VISIBLE);
            tvMeterReadingMonth.setText(mLocalHistoryTask.getTaskMonth());
        }


        // The end time is parsed as epoch milliseconds and then formatted; if the text is not a
        // number, the exception is swallowed and the end-time label is left as it was.
        Long mEndTime = 0L;
        if (ObjectUtils.isEmpty(mLocalHistoryTask.getMeterReadingEndTime())) {
            mEndTime = 0L;
        } else {
            try {
                mEndTime = Long.parseLong(mLocalHistoryTask.getMeterReadingEndTime());
                tvEndTimeOfMeterReading.setText(DateLongConverter.convert2Date(mEndTime,"yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {

            }
        }

        tvMeterReadingStatus.setText(setMeterReadingStatus(mLocalHistoryTask));

        // A remark is shown in a disabled input so it can be read but not changed; with no remark,
        // the row is hidden.
        if(ObjectUtils.isEmpty(mLocalHistoryTask.getMeterRemark())){
            llRemark.setVisibility(View.GONE);
        }else{
            llRemark.setVisibility(View.VISIBLE);

            processInstructionsET.setEnabled(false);
            processInstructionsET.setText(mLocalHistoryTask.getMeterRemark());
        }
    }

    /**
     * Posts the stored image id as fileId to the file endpoint; the response's "data" member is
     * itself JSON text and is parsed a second time to get imgUrl. A non-empty address is shown
     * through Glide and becomes the only entry in imageList. An empty address, a server error or a
     * network failure hides the image section, while an empty "data" member changes nothing.
     */
    private void getImage() {
        // The add-photo slot is hidden up front because no new photo can be added on this screen.
        photoAdd.setVisibility(View.GONE);

        RestClient.builder()
                .loader(getContext())
                .params("fileId",mLocalHistoryTask.getImageUrl())
                .url(Constants.GITFILE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        String profileData = JSON.parseObject(response).getString("data");

                        if (!ObjectUtils.isEmpty(profileData)) {
                            final JSONObject profileDataJson = JSON.parseObject(profileData);

                            String imgUrl = profileDataJson.getString("imgUrl");
                            String fileId = profileDataJson.getString("fileId");

                            if (!ObjectUtils.isEmpty(imgUrl)) {
                                llUpImage.setVisibility(View.VISIBLE);
                                photoData.setVisibility(View.VISIBLE);
                                Glide.with(getContext())
                                        .load(imgUrl)
                                        .apply(ListAdapter.OPTION_CURRENCY)
                                        .into(photoData);
                                // Clearing first keeps the list to the single latest address that
                                // the viewer will open.
                                imageList.clear();
                                imageList.add(imgUrl);

                            } else {
                                llUpImage.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        llUpImage.setVisibility(View.GONE);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        llUpImage.setVisibility(View.GONE);
                    }
                })
                .build()
                .post();
    }

    /**
     * 抄表数据
     */

    private float thisDegree = 0;
    private float lastDosage = 0;

    private float thisDosage = 0;

    /**
     * 系数
     */
    private float rate = 0;

    @BindView(R2.id.rl_meter_reading_month)
    RelativeLayout rlMeterReadingMonth;
    @BindView(R2.id.tv_meterReader)
    AppCompatTextView tvMeterReader;
    @BindView(R2.id.tv_meterReadingMonth)
    AppCompatTextView tvMeterReadingMonth;

    private float averageMonthlyDosage = 0;

    /**
     * 显示本次示数与本次用量
     */
    private void initMeterReadingData() {
        // 系数
        rate = mLocalHistoryTask.getRate();

        // The total reading is parsed only when present; otherwise thisDegree keeps its previous
        // value, which is 0 on first display.
        if (!ObjectUtils.isEmpty(mLocalHistoryTask.getMeterTotalReading())) {
            thisDegree = Float.parseFloat(mLocalHistoryTask.getMeterTotalReading());
        }

        // The label shows the stored text as it is, not the parsed float, so the original
        // formatting is kept.
        tvThisDegree.setText(mLocalHistoryTask.getMeterTotalReading());

        if (ObjectUtils.isEmpty(mLocalHistoryTask.getMeterLastMonthReading())) {
            lastDosage = 0;
        } else {
            lastDosage = Float.parseFloat(mLocalHistoryTask.getMeterLastMonthReading());
        }

        // An empty dosage is shown as "0" rather than as a blank label.
        if (ObjectUtils.isEmpty(mLocalHistoryTask.getMeterDosage())) {
            tvThisDosage.setText("0");
        } else {
            tvThisDosage.setText(mLocalHistoryTask.getMeterDosage());
        }
    }

    /**
     * Ignores its argument and returns one fixed label, so every record shown here carries the
     * same status text whatever its stored status.
     */
    private String setMeterReadingStatus(Local_history_task mItem){
        return "已完成";
    }


    // 跳转照片
    public void gotoImage(ArrayList<String> list) {
        // Opens the image viewer at index 0 with Fragmentation's SINGLETASK launch mode, so an
        // existing viewer instance in the stack is brought back rather than another one being
        // stacked.
        getSupportDelegate().start(TyjImageShow.newInstance(list, 0), ISupportFragment.SINGLETASK);
    }

    /**
     * The annotation takes R2 ids, as ButterKnife requires in a library module, while the
     * comparisons below use R ids, which are the values the views actually carry at runtime.
     */
    @OnClick({R2.id.rl_other_information, R2.id.photo_data
            ,R2.id.rl_historical_readings})
    public void onViewClicked(View view) {

        int id = view.getId();
        if (id == R.id.rl_other_information) {
            if(llOtherInformation.getVisibility() == View.GONE){
                llOtherInformation.setVisibility(View.VISIBLE);
                // The chevron points up while the panel is open and down while it is closed.
                mOtherInformationIcon.setText("{fa-chevron-up}");
            }else{
                llOtherInformation.setVisibility(View.GONE);
                mOtherInformationIcon.setText("{fa-chevron-down}");
            }
        } else if (id == R.id.photo_data) {
            gotoImage(imageList);
        }else if (id == R.id.rl_historical_readings) {
            // Opens the reading history for this record's meter code.
            getSupportDelegate().start(WattHourHistoricalReadingDelegate.newInstance(mLocalHistoryTask.getMeterCode()));
        }
    }

    /**
     * Rounds half-up to two decimals through a BigDecimal built from the float's exact binary
     * value: 3.456f gives 3.46, but 1.005f, which is stored as about 1.00499999, gives 1.0.
     */
    public float numChang(float mNum) {
        BigDecimal b = new BigDecimal(mNum);
        float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return f1;

    }
}
