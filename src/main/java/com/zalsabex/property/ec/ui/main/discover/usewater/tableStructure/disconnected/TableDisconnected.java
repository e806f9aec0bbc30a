/*
 * Shows one water meter and collects what is needed to take it out of use: a stop time, the
 * reading at that moment, an optional reason and an optional photo. The meter arrives as a
 * Parcelable argument and its details fill the header views, while the form rows live in a
 * RecyclerView fed by the data list. Submitting runs checkForm, which validates the rows and
 * builds a fresh UpdateMeterStateBean. updataImage then fills in the company, project and staff
 * values, uploads the photo when there is one, and posts the bean. A successful post deletes the
 * local photo if one was taken, sends two RxBus refresh keys and goes back.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.disconnected;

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
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.UpdateMeterStateBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.disconnected.clickListtener.TableDisconnectOnClickListtener;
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

import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class TableDisconnected extends TyjDelegate {

    /**
     * Bundle key under which newInstance stores the meter and onCreate reads it back.
     */
    private static final String Meter = "Meter";
    private static final String BUILDING_ID = "buildingId";
    private static final String NAME = "NAME";


    /**
     * Meter being stopped. It is set in onCreate and read by initTitle and updataImage, so it must
     * be in the arguments before the view is bound.
     */
    private ParentMeterBean parentMeterBean;
    /**
     * Request body for the state change. checkForm replaces it with a new instance on every
     * submit, so updataImage must only run after checkForm has returned true.
     */
    UpdateMeterStateBean mUpdateMeterStateBean;
    /**
     * Holds at most one local photo path, because the crop callback clears it before adding. It is
     * created in initTitle, so photo clicks and submit rely on onBindView having run.
     */
    private ArrayList<String> imageList;
    @BindView(R.id.llUpImage)
    LinearLayoutCompat llUpImage;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.llSubmit)
    LinearLayoutCompat llSubmit;
    private String localLmageUrl;

    /**
     * The meter travels in the arguments Bundle, so the fragment can be recreated from its
     * arguments.
     */
    public static TableDisconnected newInstance(ParentMeterBean item) {
        Bundle args = new Bundle();
        args.putParcelable(Meter, item);
        final TableDisconnected delegate = new TableDisconnected();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            parentMeterBean = args.getParcelable(Meter);
        }
    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_disconnected;
    }

    /**
     * Order matters here. The adapter is created on the data list before initDate adds the four
     * form rows, and initTitle both fills the header and creates imageList.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("水表停用").setTitleLeft();
        initRecyclerView();
        initTitle();
        initDate();


    }

    @Override
    public void onBackPressListener() {

    }


    /**
     * Fills the header from the meter. The client and client-code rows are shown only when both
     * values are non-empty and are hidden together otherwise. The description row is shown only
     * when there is text, and a missing state shows a blank value.
     */
    private void initTitle() {
        imageList = new ArrayList<>();
        tvUpdateImage.setText("附件");

        tvMeterCodeValue.setText(parentMeterBean.getMeterCode());  // 表号
        tvMeterAddressValue.setText(parentMeterBean.getMeterName());  // 表地址


        if (!ObjectUtils.isEmpty(parentMeterBean.getMeterClientCode())
                && !ObjectUtils.isEmpty(parentMeterBean.getMeterClient())) {
            rlMeterClient.setVisibility(View.VISIBLE);
            rlMeterClientCode.setVisibility(View.VISIBLE);
            tvMeterClientValue.setText(parentMeterBean.getMeterClient());
            tvMeterClientCodeValue.setText(parentMeterBean.getMeterClientCode());
        } else {
            rlMeterClient.setVisibility(View.GONE);
            rlMeterClientCode.setVisibility(View.GONE);
        }

        if (ObjectUtils.isEmpty(parentMeterBean.getMeterDescribe())) {   // 描述
            rlMeterClientDescribe.setVisibility(View.GONE);
        } else {
            rlMeterClientDescribe.setVisibility(View.VISIBLE);
            tvMeterClientDescribeValue.setText(parentMeterBean.getMeterDescribe());
        }


        if (!ObjectUtils.isEmpty(parentMeterBean.getState())) {
            tvMeterStatueValue.setText(parentMeterBean.getState().getValue());
        } else {
            tvMeterStatueValue.setText("");
        }


    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    ListAdapter mAdapter;

    /**
     * Sets up a vertical list backed by the data field. Both the adapter and the item touch
     * listener are given this fragment.
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new TableDisconnectOnClickListtener(this));
        // The divider is added only when a context is available, because its color is resolved
        // from resources.
        if (getContext() != null)
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));

    }

    @BindView(R.id.tv_meter_code_text)
    AppCompatTextView tvMeterCodeText;
    @BindView(R.id.tv_meter_code_value)
    AppCompatTextView tvMeterCodeValue;
    @BindView(R.id.tv_meter_address_text)
    AppCompatTextView tvMeterAddressText;
    @BindView(R.id.tv_meter_address_value)
    AppCompatTextView tvMeterAddressValue;
    @BindView(R.id.rl_meter_client)
    RelativeLayout rlMeterClient;   // 表用户
    @BindView(R.id.tv_meter_client_text)
    AppCompatTextView tvMeterClientText;
    @BindView(R.id.tv_meter_client_value)
    AppCompatTextView tvMeterClientValue;
    @BindView(R.id.rl_meter_client_code)
    RelativeLayout rlMeterClientCode;  // 表编号
    @BindView(R.id.tv_meter_client_code_text)
    AppCompatTextView tvMeterClientCodeText;
    @BindView(R.id.tv_meter_client_code_value)
    AppCompatTextView tvMeterClientCodeValue;

    @BindView(R.id.rl_meter_client_describ)
    RelativeLayout rlMeterClientDescribe; //  描述
    @BindView(R.id.tv_meter_client_describe_text)
    AppCompatTextView tvMeterClientDescribeText;
    @BindView(R.id.tv_meter_client_describe_value)
    AppCompatTextView tvMeterClientDescribeValue;

    @BindView(R.id.tv_basic)
    AppCompatTextView tvTextBasic;
    @BindView(R.id.tv_text_other)
    AppCompatTextView tvTextOther;
    @BindView(R.id.tv_meter_statue_text)
    AppCompatTextView tvMeterStatueText;
    @BindView(R.id.tv_meter_statue_value)
    AppCompatTextView tvMeterStatueValue;
    @BindView(R.id.photo_data)
    ImageView photoData;
    @BindView(R.id.photo_add)
    RelativeLayout photoAdd;

    @BindView(R.id.tv_text_change_watch)
    AppCompatTextView tvTextChangeWatch;
    /**
     * Form rows, identified by id rather than by position: 1 is the fixed status, 2 the stop time,
     * 3 the stop reading and 4 the reason. checkForm switches on these ids, so changing one here
     * means changing it there too.
     */
    final List<ListBean> data = new ArrayList<>();

    @BindView(R.id.tv_update_image)
    TextView tvUpdateImage;


    /**
     * Row 1 is display only. Row 2 starts with placeholder text that checkForm treats as not
     * chosen. Row 3 accepts decimal numbers and is marked required, and row 4 takes free
     * multi-line text over four lines.
     */
    private void initDate() {

        ListBean item1 = new ListBean.Builder().
                setItemType(ListItemType.ITEM_DATA).
                setId(1).
                setText("状态").
                setValue("停用").
                setValueColor(R.color.bisque).
                build();
        data.add(item1);
        ListBean item2 = new ListBean.Builder().
                setItemType(ListItemType.ITEM_NORMAL).
                setId(2).
                setText("停用时间").
                setValue("请选择停用时间").
                build();
        data.add(item2);

        ListBean listBean5 = new ListBean.Builder().
                setItemType(ListItemType.ITEM_INPUT_DATA).
                setId(3).
                setText("停用时读数").
                setHint("请输入停用时读数").
                setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).
                setRequired(true).
                build();
        data.add(listBean5);

        ListBean listBean = new ListBean.Builder().
                setItemType(ListItemType.ITEM_EDIT_DATA).
                setId(4).
                setText("停用原因").
                setHint("请输入停用原因").
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE).
                setLines(4).
                build();
        data.add(listBean);
    }

    /**
     * Redraws every row. It is public so that callers holding this fragment can refresh the form
     * after changing a row's value.
     */
    public void notifyItemRangeChanged() {

        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

    @OnClick({R.id.photo_data, R.id.photo_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        final int viewId = view.getId();
        // The preview opens the image viewer at index 0, the only image imageList ever holds.
        if (viewId == R.id.photo_data) {
            gotoImage(imageList, 0);
        } else if (viewId == R.id.photo_add) {
            // The crop callback is registered before the camera starts so that the result can
            // reach it. A non-null result is shown in the preview and its path replaces any
            // earlier photo; a null result changes nothing.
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
        } else if (viewId == R.id.btn_submit) {
            // Nothing is sent when validation fails; checkForm has already shown the error.
            if (checkForm()) {
                updataImage();
            }
        }
    }

    /**
     * Needs the bean that checkForm just built. State is sent as "1", and meterReading and reason
     * as empty strings. The form values were already stored by checkForm in the updateMeterTime,
     * startMeterReading and startReason fields.
     */
    private void updataImage() {

        mUpdateMeterStateBean.setId(parentMeterBean.getId());
        mUpdateMeterStateBean.setMeterCode(parentMeterBean.getMeterCode());
        mUpdateMeterStateBean.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        mUpdateMeterStateBean.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        mUpdateMeterStateBean.setPropertyEmployeeNumber(TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()));
        mUpdateMeterStateBean.setState("1");
        mUpdateMeterStateBean.setMeterReading("");
        mUpdateMeterStateBean.setReason("");
        // With a photo, the upload task runs, and the IMAGES_UP_DATE callback parses the returned
        // JSON array of strings and sends its first entry as the image. The post happens only when
        // that callback receives a non-null value. Without a photo, the image is sent as an empty
        // string.
        if (imageList.size() > 0) {
            new ImageDateUpdateTask(this, imageList).execute();
            CallbackManager.getInstance().addCallback(CallbackType.IMAGES_UP_DATE, new IGlobalCallback<String>() {
                @Override
                public void executeCallback(@Nullable String args) {
                    if (args != null) {
                        List<String> mImages = JSON.parseArray(args, String.class);
                        mUpdateMeterStateBean.setImage(mImages.get(0));
                        http_wmeter_changeMeter_State(mUpdateMeterStateBean);
                    }
                }
            });
        } else {
            mUpdateMeterStateBean.setImage("");
            http_wmeter_changeMeter_State(mUpdateMeterStateBean);
        }

    }

    /**
     * Posts the bean with headers to the meter state endpoint while a loader is shown. A server
     * error shows the server's message and a network failure shows a generic one. In both cases
     * the form stays open, so the user can submit again.
     */
    private void http_wmeter_changeMeter_State(UpdateMeterStateBean updateMeterStateBean) {
        RestClient.builder()
                .url(Constants.WMETER_UPDATE_METER_STATE)
                .params(updateMeterStateBean)
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        TyjSnackBar.showSuccess("停用成功");
                        // The local photo file is deleted only after the server has accepted the
                        // change, so a failed post keeps it for another try.
                        if (imageList.size() > 0) {
                            FileUtil.deleteFile(imageList.get(0));
                        }
                        // Two refresh keys are sent over RxBus before leaving, so that listeners
                        // on them can reload.
                        RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY);
                        RxBus.get().send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);
                        goBack();
                        goBack();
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
                        TyjSnackBar.showError("请求网络失败");
                    }
                }).build()
                .postHeader();
    }

    /**
     * Walks the adapter's rows by id and stops at the first invalid one, showing its error and
     * returning false. Row 2 must hold a value other than its placeholder and row 3 must be
     * non-empty. Row 4 may be empty and is then sent as an empty string. Row 1 and unknown ids are
     * ignored.
     */
    private boolean checkForm() {
        boolean rbCheckReuslt = true;
        mUpdateMeterStateBean = new UpdateMeterStateBean();
        List<ListBean> data = mAdapter.getData();
        for (ListBean item : data
                ) {
            switch (item.getId()) {
                case 2:
                    TyjLogger.d("@@ 停用时间===" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue())
                            && !ObjectUtils.equals(item.getValue(), "请选择停用时间")) {
                        // The chosen time is parsed with the pattern yyyy-MM-dd HH:mm:ss,
                        // converted to epoch milliseconds and stored as their decimal text.
                        final long time = TimeUtils.string2Millis(item.getValue(), "yyyy-MM-dd HH:mm:ss");
                        mUpdateMeterStateBean.setUpdateMeterTime("" + time);
                        TyjLogger.d("@@ 启用时间 long === " + time);
                    } else {
                        rbCheckReuslt = false;
                        TyjSnackBar.showError("停用时间不能为空");
                        return false;
                    }

                    break;
                case 3:
                    TyjLogger.d("@@ 停用读数 ====" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        mUpdateMeterStateBean.setStartMeterReading(item.getValue());
                    } else {
                        rbCheckReuslt = false;
                        TyjSnackBar.showError("停用读数不能为空");
                        return false;
                    }
                    break;
                case 4:
                    TyjLogger.d("@@ 停用原因 ====" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        mUpdateMeterStateBean.setStartReason(item.getValue());
                    } else {
                        mUpdateMeterStateBean.setStartReason("");
                    }
                    break;
                default:
                    break;
            }
        }

        return rbCheckReuslt;
    }

    /**
     * Opens the image viewer on the given paths, starting at the given index.
     */
    public void gotoImage(ArrayList<String> paths, int position) {
        final TyjImageShow imageShow = TyjImageShow.newInstance(paths, position);
        // launch mode 2: single task
        getSupportDelegate().start(imageShow, ISupportFragment.SINGLETASK);

    }
}
