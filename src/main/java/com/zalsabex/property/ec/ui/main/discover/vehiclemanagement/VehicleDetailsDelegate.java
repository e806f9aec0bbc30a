/*
 * Shows one vehicle record as a read-only list of labelled rows, with audit pass and refuse
 * buttons when the record's status is "1". newInstance stores the record in the arguments, and
 * onCreate reads it back into VehicleDetails. onBindView then parses the attachment paths, builds
 * the rows and attaches the adapter. This order matters because initView must fill data before
 * initRecyclerView builds ListAdapter over it. For any other status, a final row shows either
 * passed (status "0") or refused with an optional reason. The buttons open popups that are given
 * the record id.
 */
package com.zalsabex.property.ec.ui.main.discover.vehiclemanagement;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.converter.VehicleInfoRecord;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.popupWindow.VehicleFailurePopup;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.popupWindow.VehiclePassPopup;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.HttpConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The record reaches this screen only through the arguments Bundle, so instances are made with
 * newInstance.
 */
public class VehicleDetailsDelegate extends TyjDelegate {

    /**
     * Bundle key shared by newInstance when storing the record and onCreate when reading it.
     */
    public static final String VEHICLE_DETAILS = "VehicleDetails";
    /**
     * Starts as an empty record, which remains when no arguments are set. A Bundle without the key
     * sets it to null instead.
     */
    public VehicleInfoRecord VehicleDetails =new VehicleInfoRecord();

    /**
     * Attachment paths parsed from the record's annex path string. It stays null when
     * VehicleDetails is null.
     */
    JSONArray PathList;

    public static VehicleDetailsDelegate newInstance(Parcelable mParcelable) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(VEHICLE_DETAILS, mParcelable);
        final VehicleDetailsDelegate delegate = new VehicleDetailsDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @BindView(2131493464)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_audit_failure)
    AppCompatButton btnAuditFailure;
    @BindView(R2.id.btn_audit_pass)
    AppCompatButton btnAuditPass;
    @BindView(R2.id.ll_button)
    LinearLayoutCompat llButton;


    ListAdapter adapter;

    /**
     * Rows in display order. initView fills them once, and the adapter shares the same list.
     */
    final List<ListBean> data = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // getParcelable returns null when the key is absent.
            VehicleDetails = bundle.getParcelable(VEHICLE_DETAILS);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_vehicle_details;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("车辆详情").setTitleLeft();
        initDate();
        initView();
        initRecyclerView();


    }

    @Override
    public void onBackPressListener() {

    }

    private void initDate(){
        llButton.setBackground(null);
        if (VehicleDetails!=null){
            // fastjson parses the JSON array text. For example, a string such as ["a.jpg","b.jpg"]
            // gives two entries.
            PathList = JSONObject.parseArray(VehicleDetails.getAnnexPath());
        }
    }

    @OnClick({R2.id.btn_audit_failure,R2.id.btn_audit_pass})
    public void onViewClicked(View view) {
        // ButterKnife annotations use R2 ids, while the runtime comparison uses the R ids of the
        // same buttons.
        int i = view.getId();
        if (i == R.id.btn_audit_failure) {
            // The popup receives this delegate and the record id.
            new VehicleFailurePopup(this,VehicleDetails.getId() ).showPopupWindow();
        } else if (i == R.id.btn_audit_pass) {
            new VehiclePassPopup(this, VehicleDetails.getId()).showPopupWindow();
        }
    }

    private Boolean getIsVehicle(){
        // True only when the status is exactly "1". A null status gives false because equals is
        // called on the literal.
        return "1".equals(VehicleDetails.getStatus()) ? true :false;
    }
    private Boolean getIsVehicleSuccess(){
        // True only for "0". The value "2", any other value and null all give false, so such
        // records get the refused row.
        return "0".equals(VehicleDetails.getStatus()) ? true : "2".equals(VehicleDetails.getStatus()) ? false : false;
    }

    private void initView() {

        btnAuditFailure.setText("审核拒绝");
        btnAuditPass.setText("审核通过");

        // The pass and refuse buttons appear only for status "1".
        if (getIsVehicle()){
            llButton.setVisibility(View.VISIBLE);
        }else {
            llButton.setVisibility(View.GONE);
        }

        //填报人、
        ListBean mApplicant = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("填报人")
                .setValue(VehicleDetails.getInformant())
                .build();
        // Ids 1 to 11 tag the fixed data rows in display order. Ids 12 to 14 are used by the
        // optional attachment and status rows.
        data.add(mApplicant);
        //车牌、
        ListBean mLicensePlate = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("车牌")
                .setValue(VehicleDetails.getPlateNo())
                .build();
        data.add(mLicensePlate);
        //所有人、
        ListBean mEveryone = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("所有人")
                .setValue(VehicleDetails.getOwners())
                .build();
        data.add(mEveryone);
        //车辆类型、
        ListBean mVehicleType = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("车辆类型")
                .setValue(VehicleDetails.getVehicleType())
                .build();
        data.add(mVehicleType);
        //品牌型号
        ListBean mBrandModel = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("品牌型号")
                .setValue(VehicleDetails.getBrand())
                .build();
        data.add(mBrandModel);
        //车辆识别代号
        ListBean mVehicleIdentificationCode = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("车辆识别代号")
                .setValue(VehicleDetails.getVin())
                .build();
        data.add(mVehicleIdentificationCode);
        //发动机号码、
        ListBean mEngineNumber = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(7)
                .setText("发动机号码")
                .setValue(VehicleDetails.getEngineNo())
                .build();
        data.add(mEngineNumber);
        //注册日期、
        ListBean mRegistrationDate = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(8)
                .setText("注册日期")
                .setValue(VehicleDetails.getRegisterDate())
                .build();
        data.add(mRegistrationDate);
        //发证日期、
        ListBean mDateIssue = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(9)
                .setText("发证日期")
                .setValue(VehicleDetails.getIssueDate())
                .build();
        data.add(mDateIssue);
        //核定载人数、
        String approvedPassengersCapacity = "";
        // A null or empty passenger capacity is shown as an empty string.
        if (ObjectUtils.isEmpty(VehicleDetails.getApprovedPassengersCapacity())){
            approvedPassengersCapacity = "";
        }else {
            approvedPassengersCapacity = VehicleDetails.getApprovedPassengersCapacity();
        }
        ListBean mAuthorizedCarryingCapacity = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(10)
                .setText("核定载人数")
                .setValue(approvedPassengersCapacity)
                .build();
        data.add(mAuthorizedCarryingCapacity);
        //颜色、
        ListBean mColour = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(11)
                .setText("颜色")
                .setValue(VehicleDetails.getColor())
                .build();
        data.add(mColour);
        //车辆行驶证附件
        String mHTTP_IMAGE_URL = new HttpConstants().HTTP_IMAGE_URL();
        ArrayList<Object> mImageList = new ArrayList<>();
        // The loop condition guards against a null PathList. Each entry becomes base URL plus
        // path, e.g. base + "a.jpg".
        for (int i = 0; PathList != null && i < PathList.size(); i++) {
            mImageList.add(mHTTP_IMAGE_URL + PathList.get(i));
        }
        // The attachment row is added only when at least one path exists.
        if (mImageList.size()>0){
            ListBean mAccessoriesVehicleDrivingLicense = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_IMAGE_CONTROL_DATA)
                    .setId(12)
                    .setText("车辆行驶证附件")
                    .setImageUrlList(mImageList)
                    .build();
            data.add(mAccessoriesVehicleDrivingLicense);
        }
        // The status row is added only for records whose status is not "1", which are the same
        // records that have no audit buttons.
        if (!getIsVehicle()){
            if (getIsVehicleSuccess()){
                //状态
                ListBean mState_Pass = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(14)
                        .setText("状态")
                        .setValue("已通过")
                        .setValueColor(R.color.state_pass)
                        .build();
                data.add(mState_Pass);
            }else {
                String mReason;
                // An empty or null reason leaves the row text empty, so the refused row shows only
                // its status value.
                if (ObjectUtils.isEmpty( VehicleDetails.getReason())){
                    mReason = "";
                }else {
                    mReason = "原因 ："+ VehicleDetails.getReason();
                }
                //状态
                ListBean mState_Refuse = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_IMAGE_REFUSE_DATA)
                        .setId(13)
                        .setText(mReason)
                        .setValue("已拒绝")
                        .build();
                data.add(mState_Refuse);
            }
        }

    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // The adapter wraps the list that initView has already filled and also receives this
        // delegate.
        adapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(adapter);

        if (this != null) {
            // Adds dividers between rows in the app background color.
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }
    }

}
