/*
 * Shows the asset property part of the meter form as eight ITEM_NORMAL RecyclerView rows with ids
 * 11 to 18, each preset to a placeholder prompt. When the page is hidden, it turns the chosen
 * texts into Dao_Content enum values on a ParentMeterBeanBuilder. onBindView sets up the list
 * every time but builds the rows only on its first run. Row taps go to
 * PropertyDateOnClickListener, which gets this fragment and the adapter. The title and building id
 * passed to newInstance are read back into fields in onCreate.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.clickListener.PropertyDateOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.log.TyjLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产_属性
 **/
public class PropertyDateFragment extends TyjDelegate {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    ListAdapter mAdapter;
    private Build_Meter mBuildMeter;
    /**
     * These are the argument keys shared by newInstance and onCreate, and both sides must use the
     * same strings.
     */
    private static final String NAME = "NAME";
    private static final String BUILDING_ID = "buildingId";

    /**
     * Becomes 1 after the first bind, so a rebuilt view reuses the existing rows rather than
     * adding eight more.
     */
    private int FIRST_TAG = 0;

    private String mTitle = "";
    private String mBuildingId = "";

    public static PropertyDateFragment newInstance(String title, String buildingId) {
        Bundle args = new Bundle();
        args.putString(NAME, title);
        args.putString(BUILDING_ID, buildingId);
        PropertyDateFragment delegate = new PropertyDateFragment();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If the arguments lack a key, getString returns null and replaces the empty-string
            // default.
            mTitle = args.getString(NAME);
            mBuildingId = args.getString(BUILDING_ID);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_form_page_rv;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The recycler view is set up on every bind, but the rows are built only while FIRST_TAG
        // is still 0.
        initRecyclerView();
        if (FIRST_TAG == 0) {
            initDate();
            FIRST_TAG = 1;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter is handed the data field before propertyDate fills it on the first bind.
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new PropertyDateOnClickListener(this, mAdapter));
        if (getContext() != null)
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
    }

    /**
     * Held as a field so the chosen values survive view rebuilds.
     */
    final List<ListBean> data = new ArrayList<>();

    private void initDate() {
        propertyDate();
    }

    /**
     * Ids 11 to 18 follow on from the installer page's ids 1 to 10, so the two pages never share a
     * row id. Every row starts with a placeholder value, which onSupportInvisible compares against
     * to detect no selection.
     */
    private void propertyDate() {

        ListBean natureOfUse = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(11)
                .setText("使用性质").setValue("请选择使用性质").setRequired(true).build();
        data.add(natureOfUse);

        ListBean state = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(12)
                .setText("状态").setValue("请选择状态").setRequired(true).build();
        data.add(state);

        ListBean isCharging = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(13)
                .setText("是否计费").setRequired(true).setValue("请选择是否计费").build();
        data.add(isCharging);

        ListBean isShare = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(14)
                .setText("是否分摊").setValue("请选择是否分摊").build();
        data.add(isShare);

        ListBean readingMeter = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(15)
                .setText("抄表方式").setValue("请选择抄表方式").build();
        data.add(readingMeter);

        ListBean isPublic = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(16)
                .setText("是否公用").setValue("请选择是否公用").build();
        data.add(isPublic);

        ListBean isCheck = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(17)
                .setText("是否校验表").setValue("请选择是否校验表")
                .setRequired(true).build();
        data.add(isCheck);

        ListBean type = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(18)
                .setText("类型").setValue("请选择类型")
                .setRequired(true).build();
        data.add(type);
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Reads back every row by id rather than by position, so the order of rows in the adapter does
     * not matter.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        List<ListBean> data = mAdapter.getData();
        // A new builder is made on each call, so values from an earlier hide are not carried over.
        ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();

        for (ListBean item : data) {
            switch (item.getId()) {
                case 11:
                    TyjLogger.d("@@ 使用性质" + item.getValue());
                    // Only a non-empty value that differs from the row's own placeholder is mapped
                    // through getExamTypeValue. For example, an untouched row still holds
                    // "请选择使用性质" and leaves the usage nature unset.
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择使用性质")) {
                        Dao_Content.natureOfUseType natureOfUseType = Dao_Content.natureOfUseType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setNatureOfUse(natureOfUseType);
                    }
                    break;
                case 12:
                    TyjLogger.d("@@ 状态" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择状态")) {
                        Dao_Content.stateType stateType = Dao_Content.stateType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setState(stateType);
                    }
                    break;
                case 13:
                    TyjLogger.d("@@ 是否计费" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择是否计费")) {
                        // Rows 13, 14, 16 and 17 all map through the same isYesType lookup and
                        // differ only in which builder setter gets the result.
                        Dao_Content.isYesType IsCharging = Dao_Content.isYesType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setIsCharging(IsCharging);
                    }
                    break;
                case 14:
                    TyjLogger.d("@@ 是否分摊" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择是否分摊")) {
                        Dao_Content.isYesType isShare = Dao_Content.isYesType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setIsShare(isShare);
                    }
                    break;
                case 15:
                    TyjLogger.d("@@ 抄表方式" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择抄表方式")) {
                        Dao_Content.readingMeterType readingMeter = Dao_Content.readingMeterType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setReadingMeter(readingMeter);
                    }
                    break;
                case 16:
                    TyjLogger.d("@@ 是否公用" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择是否公用")) {
                        Dao_Content.isYesType isPublic = Dao_Content.isYesType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setIsPublic(isPublic);
                    }
                    break;
                case 17:
                    TyjLogger.d("@@ 是否校验表" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择是否校验表")) {
                        Dao_Content.isYesType isCheck = Dao_Content.isYesType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setIsCheck(isCheck);
                    }
                    break;
                case 18:
                    TyjLogger.d("@@ 类型" + item.getValue());
                    // Same pattern as the other rows, with the text mapped through the meterType
                    // lookup.
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择类型")) {
                        Dao_Content.meterType meterType = Dao_Content.meterType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setType(meterType);
                    }
                    break;
            }
        }
    }

    /**
     * Refreshes every row from position 0 to the current item count.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
