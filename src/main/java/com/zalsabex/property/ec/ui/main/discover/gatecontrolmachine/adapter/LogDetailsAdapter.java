/*
 * Builds the vlayout sections for a page of individual door-open log entries. init adds one sticky
 * header section whose three labels name the date, open-type and success columns. refresh builds a
 * white linear section with one row per log entity, turning the stored type and status codes into
 * text through selectType and selectStatus. Tapping a row copies the entity's fields into a
 * LogDetails object with copyClass and starts LogDetailsDelegate on it through the TyjDelegate
 * given to the constructor, which also supplies the Context for every section. refresh returns its
 * section separately rather than adding it to mAdapters, so the caller places it.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.adapter;

import android.graphics.Color;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.LogDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateLogFields;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.LogDetails;
import com.zalsabex.property.ui.adapter.BaseAdapter;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.Date;
import java.util.List;

/**
 * 日志详情适配器
 */
public class LogDetailsAdapter extends BaseAdapter<MultipleItemEntity> {
    /**
     * These view-type ids are passed to the header and content BaseDelegateAdapter constructors;
     * keeping them distinct keeps the two row layouts under separate view types.
     */
    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;

    /**
     * This is the host screen: its Context inflates every section and its support delegate starts
     * the detail screen, so it must be non-null before init or refresh run.
     */
    private TyjDelegate DELEGATE = null;

    public LogDetailsAdapter(TyjDelegate delegate) {
        this.DELEGATE = delegate;

    }

    @Override
    public List<DelegateAdapter.Adapter> init() {

        // setStickyStart(true) pins the header to the top edge while the content rows scroll
        // beneath it.
        StickyLayoutHelper layoutHelper = new StickyLayoutHelper();
        layoutHelper.setStickyStart(true);
        // Only one header row is created; its labels are fixed text and do not depend on position.
        final BaseDelegateAdapter titleAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), layoutHelper, R.layout.item_log_details_room, 1, ITEM_TITLE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.setText(R.id.id_tv_01, "日期");
                holder.setText(R.id.id_tv_02, "开门类型");
                holder.setText(R.id.id_tv_03, "是否成功");
            }
        };
        mAdapters.add(titleAdapter);
        return mAdapters;
    }

    @Override
    public DelegateAdapter.Adapter refresh(final List<MultipleItemEntity> list) {
        BaseDelegateAdapter adapter = null;
        // A null or empty list yields null instead of an empty section, so the caller must check
        // the result before adding it to the layout.
        if (ObjectUtils.isEmpty(list)) {
            adapter = null;
        } else {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            helper.setBgColor(Color.WHITE);
            // The row count comes from list.size(), and each bound position indexes the same
            // captured list, so position 0 shows list.get(0), position 1 shows list.get(1), and so
            // on.
            adapter = new BaseDelegateAdapter(DELEGATE.getContext(), helper, R.layout.item_log_details_content, list.size(), ITEM_CONTENT) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    final MultipleItemEntity item = list.get(position);

                    // openTime is parsed and then formatted with the same DateFormatUtil pattern,
                    // so the cell shows the time as re-rendered by that pattern rather than the
                    // raw field text.
                    Date stringDate = TimeUtils.string2Date(item.getField(GateLogFields.openTime).toString(),
                            DateFormatUtil.FORMAT_YYYY_MM_DD_HH_MM_SS);
                    String stringTime = TimeUtils.date2String(stringDate, DateFormatUtil.FORMAT_YYYY_MM_DD_HH_MM_SS);
                    holder.setText(R.id.id_tv_01, stringTime);
                    holder.setText(R.id.id_tv_02, selectType(item.getField(GateLogFields.openType).toString()));
                    holder.setText(R.id.id_tv_03, selectStatus(item.getField(GateLogFields.openStatus).toString()));
                    // item is final, so the listener keeps this row's entity; copyClass runs only
                    // on the tap, not while binding.
                    holder.getView(R.id.id_ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DELEGATE.getSupportDelegate().start(LogDetailsDelegate.newInstance(copyClass(item)));
                        }
                    });
                }
            };
        }
        return adapter;
    }

    @Override
    public DelegateAdapter.Adapter refresh(List<MultipleItemEntity> list, int ItemCount) {
        return null;
    }

    /**
     * Maps the open-status code by exact string match: "1" gives 成功, "0" gives 失败, and anything
     * else, such as "2" or "1 " with a trailing space, gives 类型错误. A String switch dereferences
     * its argument, so a null code throws NullPointerException.
     */
    public String selectStatus(String openDoorStatus) {
        String openStatus = "";
        switch (openDoorStatus) {
            case "1":
                openStatus = "成功";
                break;
            case "0":
                openStatus = "失败";
                break;
            default:
                openStatus = "类型错误";
                break;
        }
        return openStatus;
    }

    /**
     * Maps the open-type codes "0" through "10" to their labels by exact match; for example, "4"
     * gives 蓝牙开门 and "10" gives 物邻一键. "11", "04" or an empty string all fall to 类型错误, and as in
     * selectStatus a null code throws in the switch.
     */
    public String selectType(String openDoorType) {
        String openDoorTypes = "";
        switch (openDoorType) {
            case "0":
                openDoorTypes = "密码开门";
                break;

            case "1":
                openDoorTypes = "扫码开门";
                break;

            case "2":
                openDoorTypes = "呼叫开门";
                break;

            case "3":
                openDoorTypes = "一键开门";
                break;

            case "4":
                openDoorTypes = "蓝牙开门";
                break;

            case "5":
                openDoorTypes = "邀请码开门";
                break;

            case "6":
                openDoorTypes = "物业员工开门";
                break;

            case "7":
                openDoorTypes = "刷卡开门";
                break;

            case "8":
                openDoorTypes = "人脸开门";
                break;

            case "9":
                openDoorTypes = "物邻蓝牙";
                break;

            case "10":
                openDoorTypes = "物邻一键";
                break;

            default:
                openDoorTypes = "类型错误";
                break;
        }
        return openDoorTypes;
    }

    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<MultipleItemEntity> list) {
        return null;
    }

    /**
     * Copies the log entity into a LogDetails for the detail screen. The first fourteen fields are
     * read with toString() unguarded, so each must be present or the copy throws
     * NullPointerException. Only faceId and cardNumber are checked, and when absent they are left
     * unset on the new object.
     */
    public LogDetails copyClass(MultipleItemEntity bean) {
        LogDetails logDetails = new LogDetails();
        logDetails.setId(bean.getField(GateLogFields.ID).toString());
        logDetails.setVisitBuildingId(bean.getField(GateLogFields.visitBuildingId).toString());
        logDetails.setVisitBuildingFullName(bean.getField(GateLogFields.visitBuildingFullName).toString());
        logDetails.setGateingMachineCode(bean.getField(GateLogFields.GATEING_MACHINECODE).toString());
        logDetails.setGatingUsername(bean.getField(GateLogFields.gatingUsername).toString());
        logDetails.setGatingAddress(bean.getField(GateLogFields.gatingAddress).toString());
        logDetails.setAccountCode(bean.getField(GateLogFields.accountCode).toString());
        logDetails.setCompanyId(bean.getField(GateLogFields.companyId).toString());
        logDetails.setProjectId(bean.getField(GateLogFields.projectId).toString());
        logDetails.setOpenType(bean.getField(GateLogFields.openType).toString());
        logDetails.setOpenStatus(bean.getField(GateLogFields.openStatus).toString());
        logDetails.setOpenTime(bean.getField(GateLogFields.openTime).toString());
        logDetails.setRecordTime(bean.getField(GateLogFields.recordTime).toString());
        logDetails.setOpenRemark(bean.getField(GateLogFields.openRemark).toString());
        if (bean.getField(GateLogFields.faceId) != null) {
            logDetails.setFaceId(bean.getField(GateLogFields.faceId).toString());
        }
        if (bean.getField(GateLogFields.cardNumber) != null) {
            logDetails.setCardNumber(bean.getField(GateLogFields.cardNumber).toString());
        }
        return logDetails;
    }
}
