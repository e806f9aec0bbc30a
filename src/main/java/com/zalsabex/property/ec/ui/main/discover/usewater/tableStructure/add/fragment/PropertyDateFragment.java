/*
 * Builds the property-data form for a water meter: seven choice rows with ids 11 to 17 in a
 * vertical RecyclerView. onCreate reads the name and building id passed to newInstance. onBindView
 * attaches a new adapter over the fragment-owned data list on each bind but adds the rows only
 * once, and row taps go to PropertyDateOnClickListener. When the page is hidden,
 * onSupportInvisible maps each chosen value back to a Dao_Content type inside a local
 * ParentMeterBeanBuilder.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment;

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
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.clickListener.PropertyDateOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBeanBuilder;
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
 * 物业数据
 */
public class PropertyDateFragment extends TyjDelegate {
    /**
     * Bundle keys shared by newInstance and onCreate. Both sides must use the same key for the
     * arguments to be read back.
     */
    private static final String NAME = "NAME";
    private static final String BUILDING_ID = "buildingId";
    ListAdapter mAdapter;

    /* 判断首次进入标志 */
    private int FIRST_TAG = 0;
    private String mTitle = "";
    private String mBuildingId="";
    @BindView(R2.id.rcv_list)
    RecyclerView mRecyclerView;

    private Build_Meter mBuildMeter;

    /**
     * Stores the name and building id in the arguments Bundle, which the system keeps when it
     * recreates the fragment.
     */
    public static PropertyDateFragment newInstance(String name, String buildingId) {
        Bundle args = new Bundle();
        args.putString(NAME, name);
        args.putString(BUILDING_ID, buildingId);
        PropertyDateFragment delegate = new PropertyDateFragment();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, both fields keep their empty-string defaults. With arguments, a
        // missing key yields null instead.
        if (args != null) {
            mTitle = args.getString(NAME);
            mBuildingId = args.getString(BUILDING_ID);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_form_page_rcv_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Called on every bind, so a recreated view is wired to a new adapter over the same data
        // list.
        initRecyclerView();
        // Filling the rows again on a later bind would append a second copy of all seven rows.
        if (FIRST_TAG == 0) {
            initDate();
            FIRST_TAG = 1;
        }
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Owned by the fragment rather than the view, so selections made before the view was recreated
     * are kept.
     */
    final List<ListBean> data = new ArrayList<>();

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        // Row taps are handled by PropertyDateOnClickListener, which receives this fragment and
        // the adapter.
        mRecyclerView.addOnItemTouchListener(new PropertyDateOnClickListener(this, mAdapter));
        if (getContext() != null) {
            // Adds a divider between rows in the app background colour, only when a Context is
            // available.
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }
    }

    private void initDate() {
        propertyDate();
    }

    /**
     * 物业
     */
    private void propertyDate() {
        // Each row starts with a prompt as its value. onSupportInvisible skips any row whose value
        // still equals that prompt, so the two strings must stay identical.
        ListBean natureOfUse = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(11)
                .setText("使用性质")
                .setValue("请选择使用性质")
                .setRequired(true)
                .build();
        data.add(natureOfUse);
        ListBean state = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(12)
                .setText("状态")
                .setValue("请选择状态")
                .setRequired(true)
                .build();
        data.add(state);
        // Required, like use nature, state and check-meter. Sharing, reading method and public use
        // are optional.
        ListBean isCharging = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(13)
                .setText("是否计费")
                .setRequired(true)
                .setValue("请选择是否计费")
                .build();
        data.add(isCharging);
        ListBean isShare = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(14)
                .setText("是否分摊")
                .setValue("请选择是否分摊")
                .build();
        data.add(isShare);
        ListBean readingMeter = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(15)
                .setText("抄表方式")
                .setValue("请选择抄表方式")
                .build();
        data.add(readingMeter);
        ListBean isPublic = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(16)
                .setText("是否公用")
                .setValue("请选择是否公用")
                .build();
        data.add(isPublic);
        ListBean isCheck = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(17)
                .setText("是否校验表")
                .setValue("请选择是否校验表")
                .setRequired(true)
                .build();
        data.add(isCheck);
    }

    /**
     * Walks the rows by id, so their order does not matter. Example: if the user picked a value on
     * row 13, its text is passed to Dao_Content.isYesType.getExamTypeValue and set as isCharging.
     * A row that is empty or still shows 请选择是否计费 is left unset.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        List<ListBean> data = mAdapter.getData();
        /* 获取设置属性 */
        ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
        for (ListBean item : data) {
            switch (item.getId()) {
                case 11:
                    TyjLogger.d("@@ 使用性质" + item.getValue());
                    if ((!ObjectUtils.isEmpty(item.getValue())) && (!ObjectUtils.equals(item.getValue(), "请选择使用性质"))) {
                        Dao_Content.natureOfUseType natureOfUseType = Dao_Content.natureOfUseType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setNatureOfUse(natureOfUseType);
                    }
                    break;
                case 12:
                    TyjLogger.d("@@ 状态" + item.getValue());
                    if ((!ObjectUtils.isEmpty(item.getValue())) && (!ObjectUtils.equals(item.getValue(), "请选择状态"))) {
                        Dao_Content.stateType stateType = Dao_Content.stateType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setState(stateType);
                    }
                    break;
                case 13:
                    TyjLogger.d("@@ 是否计费" + item.getValue());
                    if ((!ObjectUtils.isEmpty(item.getValue())) && (!ObjectUtils.equals(item.getValue(), "请选择是否计费"))) {
                        // Rows 13, 14, 16 and 17 are yes/no choices and share isYesType. Rows 11,
                        // 12 and 15 each use their own type.
                        Dao_Content.isYesType isCharging = Dao_Content.isYesType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setIsCharging(isCharging);
                    }
                    break;
                case 14:
                    TyjLogger.d("@@ 是否分摊" + item.getValue());
                    if ((!ObjectUtils.isEmpty(item.getValue())) && (!ObjectUtils.equals(item.getValue(), "请选择是否分摊"))) {
                        Dao_Content.isYesType isShare = Dao_Content.isYesType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setIsShare(isShare);
                    }
                    break;
                case 15:
                    TyjLogger.d("@@ 抄表方式" + item.getValue());
                    if ((!ObjectUtils.isEmpty(item.getValue())) && (!ObjectUtils.equals(item.getValue(), "请选择抄表方式"))) {
                        Dao_Content.readingMeterType readingMeter = Dao_Content.readingMeterType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setReadingMeter(readingMeter);
                    }
                    break;
                case 16:
                    TyjLogger.d("@@ 是否公用" + item.getValue());
                    if ((!ObjectUtils.isEmpty(item.getValue())) && (!ObjectUtils.equals(item.getValue(), "请选择是否公用"))) {
                        Dao_Content.isYesType isPublic = Dao_Content.isYesType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setIsPublic(isPublic);
                    }
                    break;
                case 17:
                    TyjLogger.d("@@ 是否校验表" + item.getValue());
                    if ((!ObjectUtils.isEmpty(item.getValue())) && (!ObjectUtils.equals(item.getValue(), "请选择是否校验表"))) {
                        Dao_Content.isYesType isCheck = Dao_Content.isYesType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setIsCheck(isCheck);
                    }
                    break;
            }
        }
    }

    /**
     * Rebinds all rows from position 0 to the current item count.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
