/*
 * Shows one gate-log record as a vertical list of label and value rows. newInstance stores the
 * record as a parcelable argument, and onCreate reads it back into the LogDetails field.
 * onBindView then builds one ListBean row per record field in a fixed order and hands the filled
 * LIST to a ListAdapter. Rows whose value is empty are dropped, and the open type and open status
 * codes are first turned into Chinese labels by selectType and selectStatus. Nothing is fetched
 * here; everything shown comes from the passed record.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.LogDetails;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：日志详情界面</p>
 */
public class LogDetailsDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Bundle key for the record; onCreate reads the same literal, so the two strings must stay
     * equal.
     */
    public static final String LOG_DETAIL = "LogDetails";
    /**
     * Starts as an empty record, but onCreate overwrites it with whatever the arguments hold under
     * the key, so the delegate has to be created through newInstance with a LogDetails parcelable
     * before initView calls its getters.
     */
    public LogDetails LogDetails = new LogDetails();

    /**
     * Rows in display order; initView appends to it and nothing in this class clears it, so each
     * extra initView call would add every row again.
     */
    final List<ListBean> LIST = new ArrayList<>();

    @BindView(R.id.rv_gate_management)
    RecyclerView mRecyclerView;

    /**
     * Built in initRecyclerView over LIST itself, so it shows only the rows added before that
     * call.
     */
    ListAdapter ADAPTER;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            LogDetails = args.getParcelable("LogDetails");
        }
    }

    /**
     * Wraps any parcelable under LOG_DETAIL; onCreate assigns it to the LogDetails field, so
     * callers should pass that type.
     */
    public static LogDetailsDelegate newInstance(Parcelable mParcelable) {
        final Bundle args = new Bundle();
        args.putParcelable(LOG_DETAIL, mParcelable);
        final LogDetailsDelegate delegate = new LogDetailsDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_logdetail;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Order matters: initView has to fill LIST before initRecyclerView creates the adapter
        // over it.
        setTitle("日志详情").setTitleLeft();
        initDate();
        initView();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initDate() {

    }

    private void initView() {
        // Each row pairs a fixed label with one record field; the builder id goes to ListAdapter
        // with the row, while the on-screen order comes only from the order of the add calls
        // below.
        ListBean ItemLogDateID = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("ID")
                .setValue(LogDetails.getId())
                .build();
        // Adds the row only when its value is non-empty, so a missing field leaves no blank line.
        if (isNULL(ItemLogDateID)) {
            LIST.add(ItemLogDateID);
        }
        ListBean ItemLogDateName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("资产名字")
                .setValue(LogDetails.getVisitBuildingFullName())
                .build();
        if (isNULL(ItemLogDateName)) {
            LIST.add(ItemLogDateName);
        }

        ListBean ItemLogDateCommunityId = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("资产ID")
                .setValue(LogDetails.getVisitBuildingId())
                .build();
        if (isNULL(ItemLogDateCommunityId)) {
            LIST.add(ItemLogDateCommunityId);
        }

        ListBean ItemLogDateinfo = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("唯一标识")
                .setValue(LogDetails.getGateingMachineCode())
                .build();
        if (isNULL(ItemLogDateinfo)) {
            LIST.add(ItemLogDateinfo);
        }

        // The face ID row carries id 16 although it is added fifth, so ids do not follow display
        // order.
        ListBean ItemMstFaceID = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(16)
                .setText("人脸ID")
                .setValue(LogDetails.getFaceId())
                .build();
        if (isNULL(ItemMstFaceID)) {
            LIST.add(ItemMstFaceID);
        }



        ListBean ItemLogDateAccount = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("设备账号")
                .setValue(LogDetails.getGatingUsername())
                .build();
        if (isNULL(ItemLogDateAccount)) {
            LIST.add(ItemLogDateAccount);
        }

        ListBean ItemLogDateName1 = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("开门用户")
                .setValue(LogDetails.getAccountCode())
                .build();
        if (isNULL(ItemLogDateName1)) {
            LIST.add(ItemLogDateName1);
        }

        ListBean ItemLogBindingAddress = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(7)
                .setText("绑定地址")
                .setValue(LogDetails.getGatingAddress())
                .build();
        if (isNULL(ItemLogBindingAddress)) {
            LIST.add(ItemLogBindingAddress);
        }

        ListBean ItemLogCompanyId = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(8)
                .setText("公司ID")
                .setValue(LogDetails.getCompanyId())
                .build();
        if (isNULL(ItemLogCompanyId)) {
            LIST.add(ItemLogCompanyId);
        }

        ListBean ItemLogProjectID = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(9)
                .setText("项目ID")
                .setValue(LogDetails.getProjectId())
                .build();
        if (isNULL(ItemLogProjectID)) {
            LIST.add(ItemLogProjectID);
        }

        // selectType never returns an empty string, so this row and the status row below always
        // pass the check, showing 类型错误 when the code is missing or unknown.
        ListBean ItemLogDateType = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(10)
                .setText("开门类型")
                .setValue(selectType(LogDetails.getOpenType()))
                .build();
        if (isNULL(ItemLogDateType)) {
            LIST.add(ItemLogDateType);
        }

        ListBean ItemLogOpenstatus = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(11)
                .setText("是否成功")
                .setValue(selectStatus(LogDetails.getOpenStatus()))
                .build();
        if (isNULL(ItemLogOpenstatus)) {
            LIST.add(ItemLogOpenstatus);
        }

        ListBean ItemLogDateOpentime = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(12)
                .setText("开门时间")
                .setValue(LogDetails.getOpenTime())
                .build();
        if (isNULL(ItemLogDateOpentime)) {
            LIST.add(ItemLogDateOpentime);
        }

        ListBean ItemLogDateRecordtime = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(13)
                .setText("记录时间")
                .setValue(LogDetails.getRecordTime())
                .build();
        if (isNULL(ItemLogDateRecordtime)) {
            LIST.add(ItemLogDateRecordtime);
        }

        ListBean ItemLogDateCardNumber = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(14)
                .setText("卡号")
                .setValue(LogDetails.getCardNumber())
                .build();
        if (isNULL(ItemLogDateCardNumber)) {
            LIST.add(ItemLogDateCardNumber);
        }

        ListBean ItemLogDateRemark = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(15)
                .setText("备注")
                .setValue(LogDetails.getOpenRemark())
                .build();
        if (isNULL(ItemLogDateRemark)) {
            LIST.add(ItemLogDateRemark);
        }

    }

    // true when the item has a non-empty value to show
    private boolean isNULL(ListBean ItemMstType) {
        // ObjectUtils.isEmpty counts null and zero-length values as empty, so a field holding ""
        // is skipped while " " is still shown.
        if (ObjectUtils.isEmpty(ItemMstType.getValue())) {
            return false;
        } else {
            return true;
        }
    }


    private void initRecyclerView() {
        // Plain vertical list; the decoration added below separates rows using the app background
        // colour and the value 3.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);


        ADAPTER = new ListAdapter(LIST, this);
        mRecyclerView.setAdapter(ADAPTER);

        if (this != null) {
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }
    }

    @Override
    public void onRefresh() {

    }


    /**
     * Maps "1" to 成功, "0" to 失败 and any other string to 类型错误. A null status is read as the
     * string "null" and so maps to 类型错误.
     */
    public String selectStatus(String OpenDoorStatus) {

        // The empty start value is never returned, since every path through the switch, default
        // included, assigns Status.
        String Status = "";
        // Matching is exact on the string: "1" gives 成功, but " 1" with a space or "01" falls to
        // the default.
        switch (String.valueOf(OpenDoorStatus)) {

            case "1":
                Status = "成功";
                break;
            case "0":
                Status = "失败";
                break;
            default:
                Status = "类型错误";
                break;
        }
        return Status;
    }

    /**
     * Maps codes "0" through "10" to open-method labels, and any other string to 类型错误. A null code
     * is read as the string "null" and so maps to 类型错误.
     */
    public String selectType(String OpenDoorType) {

        String TySet = "";
        // Exact string match, so "10" maps to 物邻一键 while "010" or "10.0" falls through to 类型错误.
        switch (String.valueOf(OpenDoorType)) {
            case "0":
                TySet = "密码开门";
                break;
            case "1":
                TySet = "扫码开门";
                break;
            case "2":
                TySet = "呼叫开门";
                break;
            case "3":
                TySet = "一键开门";
                break;
            case "4":
                TySet = "蓝牙开门";
                break;
            case "5":
                TySet = "邀请码开门";
                break;
            case "6":
                TySet = "物业员工开门";
                break;
            case "7":
                TySet = "刷卡开门";
                break;
            case "8":
                TySet = "人脸开门";
                break;
            case "9":
                TySet = "物邻蓝牙";
                break;
            case "10":
                TySet = "物邻一键";
                break;
            default:
                TySet = "类型错误";
                break;
        }
        return TySet;
    }
}
