/*
 * Detail page for one water meter. onBindView first attaches a ListAdapter over the shared data
 * list. initDate then loads the Build_Meter record for mBuildingId from Build_Meter_Db and appends
 * rows in three groups, basic, property and reading, in that order. Basic and property rows are
 * added only when their getter is non-null, while every reading row is added unconditionally. The
 * title bar's right button opens HistoricalReadingDelegate with the same id, and
 * notifyItemRangeChanged lets callers rebind all rows.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.meterDate;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.HistoricalReadingDelegate;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.db.Build_Meter_Db;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 表具详情
 */

public class MeterDetailsDelegate extends TyjDelegate {

    @BindView(R2.id.rv_recyclerView)
    RecyclerView mRecyclerView;

    private static final String NAME="NAME";
    private String mTitle="";
    /**
     * Key for both the Build_Meter_Db lookup and the history page; it keeps its empty default when
     * the fragment has no arguments.
     */
    private String mBuildingId="";

    /**
     * Holds the record loaded in initDate; the row builders read it without checking it, which is
     * why initDate calls them only when it is non-null.
     */
    private Build_Meter mBuildMeter;
    ListAdapter mAdapter;
    /**
     * Rows are only appended to this list in this class, and the adapter built in initRecyclerView
     * is given this same list object.
     */
    final List<ListBean> data=new ArrayList<>();


    public static MeterDetailsDelegate newInstance(String title, String buildingId) {
        Bundle args = new Bundle();
        args.putString(NAME,title);
        args.putString(BUILDING_ID, buildingId);
        MeterDetailsDelegate fragment =new MeterDetailsDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String BUILDING_ID = "buildingId";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTitle=args.getString(NAME);
            mBuildingId=args.getString(BUILDING_ID);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_meter_details;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The title is fixed text rather than mTitle; the right button's label is for historical
        // readings, handled in OnClickTitleRight.
        setTitle("水表详情").setTitleLeft().setTitleRight("历史读数");
        initRecyclerView();
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Runs the base handling first, then opens the history page for the same building id this page
     * was created with.
     */
    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        getSupportDelegate().start(HistoricalReadingDelegate.newInstance(mBuildingId));
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        // The adapter is created with data while it is still empty; initDate, called next in
        // onBindView, fills it in place.
        mAdapter = new ListAdapter(data,this);
        mRecyclerView.setAdapter(mAdapter);
        // The divider, 3 units thick, is added only when a context is available.
        if (getContext() != null){
            mRecyclerView.addItemDecoration(
                    BaseDecoration.create(
                            ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }
    }

    private void initDate(){
        // When select returns null, none of the three row builders run and the page stays empty.
        mBuildMeter= Build_Meter_Db.getInstance().select(mBuildingId);
        if (mBuildMeter != null){
            // The call order fixes the row order on screen: basic rows, then property rows, then
            // reading rows.
            basicDate();
            propertyDate();
            ReadingDate();
        }
    }

    private void basicDate(){
        //标题：【名称，】
        if (mBuildMeter.getMeterName() != null || mBuildMeter.getMeterClient() != null){
            ListBean titleDate=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TABLE_POSITION)
                    .setId(0)
                    .setText(mBuildMeter.getMeterName())
                    .setValue(mBuildMeter.getMeterClient())
                    .build();
            data.add(titleDate);
        }
        //编码：【METER_CODE】
        if (mBuildMeter.getMeterCode() != null) {
            // The code row uses ITEM_TOP_DATA, as do the build-name row and the initial-reading
            // row that head the other two groups; the title row uses ITEM_TABLE_POSITION and all
            // other rows use ITEM_DATA.
            ListBean meterCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TOP_DATA)
                    .setId(1)
                    .setText("编码")
                    .setValue(mBuildMeter.getMeterCode())
                    .build();
            data.add(meterCode);
        }
        //描述：【】
        if (mBuildMeter.getMeterDescribe() != null){
            ListBean meterDescribe=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(2)
                    .setText("描述")
                    .setValue(mBuildMeter.getMeterDescribe())
                    .build();
            data.add(meterDescribe);
        }
        //状态：【STATE】
        if (mBuildMeter.getState() != null){
            // Only the state row sets a value color; like the other typed fields, its value is
            // shown through getValue.
            ListBean state=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(3)
                    .setText("状态")
                    .setValueColor(R.color.bisque)
                    .setValue(mBuildMeter.getState().getValue())
                    .build();
            data.add(state);
        }
    }

    /**
     * Each property row has its own null check, so a missing field only drops that row and the
     * rest keep their relative order.
     */
    private void propertyDate(){
        //资产对象：[BUILD_NAME]
        if (mBuildMeter.getBuildName() != null){
            ListBean mBuildName=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TOP_DATA)
                    .setId(4)
                    .setText("资产对象")
                    .setValue(mBuildMeter.getBuildName())
                    .build();
            data.add(mBuildName);
        }
        //级别：[LEVEL]
        if (mBuildMeter.getLevel() != null){
            // Level, nature of use, charging, reading method, public, check and share are typed
            // fields and show the text from getValue; the build name and the parent and group
            // codes and names are strings used directly.
            ListBean mLevel=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(4)
                    .setText("级别")
                    .setValue(mBuildMeter.getLevel().getValue())
                    .build();
            data.add(mLevel);
        }
        //使用性质：【natureOfUse】
        if (mBuildMeter.getNatureOfUse() != null){
            ListBean natureOfUse=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(5)
                    .setText("使用性质")
                    .setValue(mBuildMeter.getNatureOfUse().getValue())
                    .build();
            data.add(natureOfUse);
        }
        //是否计费：【isCharging】
        if (mBuildMeter.getIsCharging() != null){
            ListBean isCharging=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(6)
                    .setText("是否计费")
                    .setValue(mBuildMeter.getIsCharging().getValue())
                    .build();
            data.add(isCharging);
        }
        //抄表方式：【readingMeter】
        if (mBuildMeter.getReadingMeter() != null){
            ListBean readingMeter=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(7)
                    .setText("抄表方式")
                    .setValue(mBuildMeter.getReadingMeter().getValue())
                    .build();
            data.add(readingMeter);
        }
        //是否公用：【isPublic】
        if (mBuildMeter.getIsPublic() != null){
            ListBean isPublic=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(8)
                    .setText("是否公用")
                    .setValue(mBuildMeter.getIsPublic().getValue())
                    .build();
            data.add(isPublic);
        }
        //父表编码：【PARENT_TABLE_CODE】
        if (mBuildMeter.getParentTableCode() != null){
            ListBean parentTableCode=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(8)
                    .setText("父表编码")
                    .setValue(mBuildMeter.getParentTableCode())
                    .build();
            data.add(parentTableCode);
        }
        //是否校验表：【isCheck】
        if (mBuildMeter.getIsCheck() != null){
            ListBean isCheck=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(9)
                    .setText("是否校验表")
                    .setValue(mBuildMeter.getIsCheck().getValue())
                    .build();
            data.add(isCheck);
        }
        //组表编码：【GROUP_CODE】
        if (mBuildMeter.getGroupCode() != null){
            ListBean groupCode=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(10)
                    .setText("组表编码")
                    .setValue(mBuildMeter.getGroupCode())
                    .build();
            data.add(groupCode);
        }
        //组表名称：【GROUP_NAME】
        if (mBuildMeter.getGroupName() != null){
            ListBean groupName=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(11)
                    .setText("组表名称")
                    .setValue(mBuildMeter.getGroupName())
                    .build();
            data.add(groupName);
        }

        //是否分摊：【isShare】
        if (mBuildMeter.getIsShare() != null){
            ListBean isShare=new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(12)
                    .setText("是否分摊")
                    .setValue(mBuildMeter.getIsShare().getValue())
                    .build();
            data.add(isShare);
        }
    }

    /**
     * Reading rows have no null checks: all seven are added for any loaded meter, with whatever
     * the getters return, including null.
     */
    private void ReadingDate(){
        //初始读数：initMeterReading
        ListBean initMeterReading=new ListBean.Builder()
                .setItemType(ListItemType.ITEM_TOP_DATA)
                .setId(13)
                .setText("初始读数")
                .setValue(mBuildMeter.getInitMeterReading())
                .build();
        data.add(initMeterReading);
        //品牌：brand
        ListBean brand=new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(14)
                .setText("品牌")
                .setValue(mBuildMeter.getBrand())
                .build();
        data.add(brand);
        //规格型号：specificationModel
        ListBean specificationModel=new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(15)
                .setText("规格型号")
                .setValue(mBuildMeter.getSpecificationModel())
                .build();
        data.add(specificationModel);
        //最小读数：MIN_METER_READING
        ListBean minMeterReading=new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(16)
                .setText("最小读数")
                .setValue(mBuildMeter.getMinMeterReading())
                .build();
        // The minimum and maximum readings, rate and operator are passed to setValue exactly as
        // the getters return them; no formatting or range check happens here.
        data.add(minMeterReading);
        //最大读数：MAX_METER_READING
        ListBean maxMeterReading=new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(17)
                .setText("最大读数")
                .setValue(mBuildMeter.getMaxMeterReading())
                .build();
        data.add(maxMeterReading);
        //倍率：rate
        ListBean rate=new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(18)
                .setText("倍率")
                .setValue(mBuildMeter.getRate())
                .build();
        data.add(rate);
        //操作人：operator
        ListBean operator=new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(19)
                .setText("操作人")
                .setValue(mBuildMeter.getOperator())
                .build();
        data.add(operator);
    }

    /**
     * Rebinds every row without changing the count; with 20 rows this notifies positions 0 through
     * 19. mAdapter is set in initRecyclerView, so this must not run before onBindView.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0,mAdapter.getItemCount());
    }

}
