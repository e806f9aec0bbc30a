/*
 * Runs the meter enable form. A ParentMeterBean passed through the arguments fills a header, and a
 * four-row list collects the enable time, reading and reason. The add-photo button registers a
 * crop callback and then starts the camera, keeping only the latest cropped image path. On submit,
 * checkForm builds a new UpdateMeterStateBean from the rows, and updataImage adds the identity
 * fields. It then either uploads the photo first and posts when the upload callback fires, or
 * posts at once. On a successful post the local photo is deleted, two RxBus refresh events are
 * sent, and goBack is called twice.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.enable;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.UpdateMeterStateBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.enable.clickListtener.TableEnableOnClickListtener;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.asynctask.ImageDateUpdateTask;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.file.FileUtil;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;
import me.yokeyword.fragmentation.ISupportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 水表启用
 */
public class TableEnableDelegate extends TyjDelegate {

    /**
     * Bundle key shared by newInstance when writing the bean and onCreate when reading it.
     */
    private static final String Meter = "Meter";

    /**
     * The client, client-code and describe rows are toggled by initTitle depending on whether the
     * bean has values for them.
     */
    @BindView(R2.id.rl_meter_client)
    RelativeLayout rlMeterClient;
    @BindView(R2.id.rl_meter_client_code)
    RelativeLayout rlMeterClientCode;
    @BindView(R2.id.rl_meter_client_describe)
    RelativeLayout rlMeterClientDescribe;
    @BindView(R2.id.tv_meter_code_value)
    AppCompatTextView tvMeterCodeValue;
    @BindView(R2.id.tv_meter_address_value)
    AppCompatTextView tvMeterAddressValue;
    @BindView(R2.id.tv_meter_client_value)
    AppCompatTextView tvMeterClientValue;
    @BindView(R2.id.tv_meter_client_code_value)
    AppCompatTextView tvMeterClientCodeValue;
    @BindView(R2.id.tv_meter_client_describe_value)
    AppCompatTextView tvMeterClientDescribeValue;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R2.id.photo_data)
    ImageView photoData;
    @BindView(R2.id.photo_add)
    RelativeLayout photoAdd;
    @BindView(R2.id.ll_submit)
    LinearLayoutCompat llSubmit;
    @BindView(R2.id.tv_update_image)
    TextView tvUpdateImage;
    @BindView(R2.id.ll_up_image)
    LinearLayoutCompat llUpImage;
    @BindView(R2.id.tv_meter_code_text)
    AppCompatTextView tvMeterCodeText;
    @BindView(R2.id.tv_meter_address_text)
    AppCompatTextView tvMeterAddressText;
    @BindView(R2.id.tv_meter_client_text)
    AppCompatTextView tvMeterClientText;
    @BindView(R2.id.tv_meter_client_code_text)
    AppCompatTextView tvMeterClientCodeText;
    @BindView(R2.id.tv_meter_client_describe_text)
    AppCompatTextView tvMeterClientDescribeText;
    @BindView(R2.id.tv_text_basic)
    AppCompatTextView tvTextBasic;
    @BindView(R2.id.tv_text_change_watch)
    AppCompatTextView tvTextChangeWatch;
    @BindView(R2.id.tv_text_other)
    AppCompatTextView tvTextOther;
    @BindView(R2.id.tv_meter_statue_text)
    AppCompatTextView tvMeterStatueText;
    @BindView(R2.id.tv_meter_statue_value)
    AppCompatTextView tvMeterStatueValue;

    //适配器
    ListAdapter mAdapter;

    //数据集合
    final List<ListBean> data = new ArrayList<>();

    /**
     * Supplies the header texts and the id and meter code sent on submit.
     */
    private ParentMeterBean parentMeterBean;
    /**
     * Holds at most one local photo path, because the crop callback clears the list before adding;
     * it is created in initTitle.
     */
    private ArrayList<String> imageList;


    public static TableEnableDelegate newInstance(ParentMeterBean parentMeterBean) {
        Bundle args = new Bundle();
        args.putParcelable(Meter, parentMeterBean);
        TableEnableDelegate fragment = new TableEnableDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            parentMeterBean = args.getParcelable(Meter);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_enable;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // initTitle creates imageList, so it must run before any photo or submit click reads that
        // list.
        setTitle("水表启用").setTitleLeft();
        initRecyclerView();
        initTitle();
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }

    /*
     初始化列表
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        // Row clicks in the form list are handled by TableEnableOnClickListtener, which is given
        // this delegate.
        mRecyclerView.addOnItemTouchListener(new TableEnableOnClickListtener(this));
        if (getContext() != null) {
            // The divider is added only when a context is attached, because ContextCompat.getColor
            // needs one.
            mRecyclerView.addItemDecoration(BaseDecoration.create(
                    ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }

    }

    /*
        初始化标题
    */
    private void initTitle() {
        imageList = new ArrayList<>();
        tvUpdateImage.setText("附件");
        tvMeterCodeValue.setText(parentMeterBean.getMeterCode());
        tvMeterAddressValue.setText(parentMeterBean.getMeterName());
        // Both client name and client code must be non-empty to show either row; if either one is
        // empty, both rows are hidden.
        if (ObjectUtils.isEmpty(parentMeterBean.getMeterClientCode()) || ObjectUtils.isEmpty(parentMeterBean.getMeterClient())) {
            rlMeterClient.setVisibility(View.GONE);
            rlMeterClientCode.setVisibility(View.GONE);
        } else {
            rlMeterClient.setVisibility(View.VISIBLE);
            rlMeterClientCode.setVisibility(View.VISIBLE);
            tvMeterClientValue.setText(parentMeterBean.getMeterClient());
            tvMeterClientCodeValue.setText(parentMeterBean.getMeterClientCode());
        }

        if (ObjectUtils.isEmpty(parentMeterBean.getMeterDescribe())) {
            rlMeterClientDescribe.setVisibility(View.GONE);
        } else {
            rlMeterClientDescribe.setVisibility(View.VISIBLE);
            tvMeterClientDescribeValue.setText(parentMeterBean.getMeterDescribe());
        }


        // The state row shows the state's getValue text, or an empty string when the bean has no
        // state.
        if (!ObjectUtils.isEmpty(parentMeterBean.getState())) {
            tvMeterStatueValue.setText(parentMeterBean.getState().getValue());
        } else {
            tvMeterStatueValue.setText("");
        }
    }


    /**
     * 初始化数据
     */
    private void initDate() {

        // checkForm switches on row ids 2 to 4; id 1 is a fixed coloured "启用" row that checkForm
        // never reads.
        final ListBean minMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("状态")
                .setValue("启用")
                .setValueColor(R.color.bisque)
                .build();
        data.add(minMeterReading);

        // checkForm treats this exact placeholder as "not chosen", so the two strings must stay
        // identical.
        final ListBean time = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(2)
                .setText("启用时间")
                .setValue("请选择启用时间")
                .build();
        data.add(time);


        // Accepts only digits with an optional decimal point; checkForm rejects an empty value.
        final ListBean reading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(3)
                .setText("启用时读数")
                .setHint("请输入启用时读数")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setRequired(true)
                .build();
        data.add(reading);


        // Optional multi-line reason shown with 4 lines; a blank value is sent as an empty string.
        final ListBean reason = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_EDIT_DATA)
                .setId(4)
                .setText("启用原因")
                .setHint("请输入启用原因")
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .setLines(4)
                .build();
        data.add(reason);
    }

    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

    /**
     * Path of the most recent cropped photo.
     */
    private String localLmageUrl;

    @OnClick({R2.id.photo_data, R2.id.photo_add, R2.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.photo_data) {
            // Opens the viewer on the current photo list, starting at index 0.
            gotoImage(imageList, 0);
        } else if (id == R.id.photo_add) {
            CallbackManager.getInstance()
                    .addCallback(CallbackType.ON_CROP, new IGlobalCallback<Uri>() {
                        @Override
                        public void executeCallback(@Nullable Uri args) {
                            // A null Uri, such as when nothing comes back from the crop, leaves
                            // both the preview and imageList unchanged.
                            if (args != null) {
                                Glide.with(getContext())
                                        .load(args)
                                        .into(photoData);
                                photoData.setVisibility(View.VISIBLE);
                                FileUtil.refreshDCIM();
                                localLmageUrl = args.getPath();
                                // The list is cleared so a retaken photo replaces the earlier one
                                // instead of adding a second upload.
                                imageList.clear();
                                imageList.add(localLmageUrl);
                            }
                        }
                    });
            startCameraWithCheck();
        } else if (id == R.id.btn_submit) {
            // checkForm must run first because it creates mUpdateMeterStateBean, which updataImage
            // fills and sends.
            if (checkForm()) {
                //上传图片
                updataImage();
            }
        }
    }

    UpdateMeterStateBean mUpdateMeterStateBean;

    //上传图片
    private void updataImage() {
        // Adds the meter identity and the stored company, project and staff profile values to the
        // fields checkForm set; state "0" is sent for the enable action.
        mUpdateMeterStateBean.setId(parentMeterBean.getId());
        mUpdateMeterStateBean.setMeterCode(parentMeterBean.getMeterCode());
        mUpdateMeterStateBean.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mUpdateMeterStateBean.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mUpdateMeterStateBean.setPropertyEmployeeNumber(TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()));
        mUpdateMeterStateBean.setState("0");
        mUpdateMeterStateBean.setStartMeterReading("");
        mUpdateMeterStateBean.setStartReason("");
        // With a photo, the upload runs asynchronously and the post waits for the IMAGES_UP_DATE
        // callback; its argument is a JSON string array, so ["x.jpg"] sets image "x.jpg" from
        // element 0.
        if (imageList.size() > 0) {
            new ImageDateUpdateTask(this, imageList)
                    .execute();
            CallbackManager.getInstance()
                    .addCallback(CallbackType.IMAGES_UP_DATE, new IGlobalCallback<String>() {
                        @Override
                        public void executeCallback(@Nullable String args) {
                            // A null upload result stops the submit, so no state change is posted.
                            if (args != null) {
                                List<String> mImages = JSON.parseArray(args, String.class);
                                mUpdateMeterStateBean.setImage(mImages.get(0));
                                http_wmeter_changeMeter_State(mUpdateMeterStateBean);
                            }
                        }
                    });
        } else {
            //上传数据
            mUpdateMeterStateBean.setImage("");
            // Without a photo, the state change is posted at once with an empty image field.
            http_wmeter_changeMeter_State(mUpdateMeterStateBean);
        }
    }


    /**
     * 上传水表启用数据
     */
    private void http_wmeter_changeMeter_State(UpdateMeterStateBean bean) {
        // Sends the bean as request parameters through RestClient's postHeader; the three
        // callbacks cover success, a server-reported error and a network failure.
        RestClient.builder()
                .url(Constants.METER_UPDATE_METER_STATE)
                .params(bean)
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        TyjSnackBar.showSuccess("启用成功");
                        // The local photo file is removed only after the server accepts the
                        // change.
                        if (imageList.size() > 0)
                            FileUtil.deleteFile(imageList.get(0));
                        // Both refresh events are broadcast so the table-structure list and the
                        // search results reload with the new state.
                        RxBus.get()
                                .send(TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY);
                        RxBus.get()
                                .send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);
                        goBack();
                        goBack();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Shows the server's own error message; the code argument is not used.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("请求网络失败");
                    }
                })
                .build()
                .postHeader();
    }

    /**
     * 检查表单数据
     */
    private boolean checkForm() {
        // A new bean on every submit attempt keeps values from an earlier failed attempt out of
        // this one.
        mUpdateMeterStateBean = new UpdateMeterStateBean();
        boolean isPass = true;
        List<ListBean> data = mAdapter.getData();
        // Rows are checked in list order, and the first missing required value shows its error and
        // returns false, so at most one error appears per submit.
        for (ListBean item : data) {
            switch (item.getId()) {
                case 2://启用时间
                    TyjLogger.d("@@ 启用时间===" + item.getValue());
                    // The chosen time must follow "yyyy-MM-dd HH:mm:ss"; the parsed milliseconds
                    // are stored as a decimal string through time + "".
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择启用时间")) {
                        long time = TimeUtils.string2Millis(item.getValue(), "yyyy-MM-dd HH:mm:ss");
                        mUpdateMeterStateBean.setUpdateMeterTime(time + "");
                        TyjLogger.d("@@ 启用时间 long === " + time);
                    } else {
                        isPass = false;
                        TyjSnackBar.showError("启用时间不能为空");
                        return isPass;
                    }
                    break;
                case 3://启用时读数
                    TyjLogger.d("@@ 启用时读数 ====" + item.getValue());
                    // The reading is sent exactly as typed, as a string; any non-empty value
                    // passes.
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        mUpdateMeterStateBean.setMeterReading(item.getValue());
                    } else {
                        isPass = false;
                        TyjSnackBar.showError("启用时读数不能为空");
                        return isPass;
                    }
                    break;
                case 4://启用原因
                    TyjLogger.d("@@ 启用原因 ====" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        mUpdateMeterStateBean.setReason(item.getValue());
                    } else {
                        mUpdateMeterStateBean.setReason("");
                    }
                    break;
            }
        }
        // Reached only when every required row passed, so true is returned here.
        return isPass;
    }

    public void gotoImage(ArrayList<String> list, int position) {
        // The viewer is started in SINGLETASK mode, so an existing viewer instance on the stack is
        // reused instead of a second one being pushed.
        ISupportFragment fragment = TyjImageShow.newInstance(list, position);
        getSupportDelegate().start(fragment, ISupportFragment.SINGLETASK);
    }
}
