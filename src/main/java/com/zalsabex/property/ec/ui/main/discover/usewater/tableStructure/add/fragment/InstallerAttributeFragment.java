/*
 * Builds the installation-attribute form for a water meter as a vertical RecyclerView of ListBean
 * rows, each identified by an id from 1 to 10. onCreate reads the level argument. onBindView
 * attaches a fresh ListAdapter over the fragment-owned data list on every bind, but fills the rows
 * only on the first bind. Picker results arrive through the RxBus method SetItem, which writes
 * values into rows and into the field builder. When the page is hidden, onSupportInvisible reads
 * every row back by id into a separate local ParentMeterBeanBuilder.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment;

import android.os.Bundle;
import android.text.InputType;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.itemFragment.InstallationLocationDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.itemFragment.MeterDescribeDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.fragment.clickListener.InstallerAttributeEditOnClickListener;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.TyjLogger;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装属性
 */
public class InstallerAttributeFragment extends TyjDelegate {
    /**
     * Bundle key under which newInstance stores the level and onCreate reads it back.
     */
    private static final String LEVEL = "LEVEL";
    ListAdapter mAdapter;
    /**
     * Meter level, which stays 0 when no arguments are set. Level 0 shows the external-code row
     * and drops the asset rows; any other level shows the old-code row and keeps the asset rows.
     */
    private int mlevel = 0;

    /* 判断首次进入标志 */
    private int FIRST_TAG = 0;
    private String mTitle = "";
    private String mBuildingId = "";
    @BindView(R2.id.rcv_list)
    RecyclerView mRecyclerView;

    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;

    private Build_Meter mBuildMeter;

    /**
     * Puts the level in the arguments Bundle, which the system keeps when it recreates the
     * fragment, so onCreate can always read it back.
     */
    public static InstallerAttributeFragment newInstance(int mLevel) {
        Bundle args = new Bundle();
        args.putInt(LEVEL, mLevel);
        InstallerAttributeFragment delegate = new InstallerAttributeFragment();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, mlevel keeps its default of 0 and the form is built as level 0.
        if (args != null) {
            mlevel = args.getInt(LEVEL);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_form_page_rcv_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Runs on every bind, so a recreated view gets a new layout manager, adapter and listeners
        // over the same data list.
        initRecyclerView();
        // Rows are added only once, because data already holds them on later binds and filling it
        // again would duplicate every row. The submit button listener is also set only here, on
        // the first bind.
        if (FIRST_TAG == 0) {
            initDate();
            FIRST_TAG = 1;
            btnSubmit.setOnClickListener(this);
        }
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Backing list for the adapter. It belongs to the fragment rather than the view, so entered
     * values outlive view recreation.
     */
    final List<ListBean> data = new ArrayList<>();

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        // Row taps go to InstallerAttributeEditOnClickListener, which receives this fragment, the
        // adapter and the level.
        mRecyclerView.addOnItemTouchListener(new InstallerAttributeEditOnClickListener(this, mAdapter, mlevel));
        if (getContext() != null) {
            // Draws a divider between rows in the app background colour. It is skipped when the
            // fragment has no Context.
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }
    }

    private void initDate() {
        basicDate();
    }

    /**
     * 基础数据
     */
    private void basicDate() {
        // Rows are added in id order 1 to 10, so before the level-0 removal each row sits at
        // position id minus 1. SetItem and the removal below rely on these positions.
        ListBean level = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(1)
                .setText("级别")
                .setValue("请选择级别")
                .setRequired(true)
                .build();
        data.add(level);
        // Normal rows hold their prompt as the value until something is chosen. onSupportInvisible
        // compares values against these exact strings, so a prompt changed here must be changed
        // there too.
        ListBean meterName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(2)
                .setText("安装位置")
                .setValue("请输入安装位置")
                .setDelegate(new InstallationLocationDelegate())
                .setRequired(true)
                .build();
        data.add(meterName);
        ListBean meterDescribe = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(3)
                .setText("描述")
                .setValue("请输入描述")
                .setDelegate(new MeterDescribeDelegate())
                .build();
        data.add(meterDescribe);
        /* 外部码 & 老编码 &  初始读数 */
        if (mlevel == 0) {
            // Both branches use id 4, so only the label tells them apart. onSupportInvisible
            // checks for the label 外部码 to choose setOutCode over setOldCode.
            ListBean outCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_INPUT_DATA)
                    .setId(4)
                    .setText("外部码")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(20)
                    .setHint("请输入外部码")
                    .build();
            data.add(outCode);
        } else {
            ListBean outCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_INPUT_DATA)
                    .setId(4)
                    .setText("老编码")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(20)
                    .setHint("请输入老编码")
                    .build();
            data.add(outCode);
        }
        // Input rows show a hint instead of a value. This one accepts digits with a decimal point,
        // up to 10 characters.
        ListBean initMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(5)
                .setText("初始读数")
                .setHint("请输入初始读数")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(initMeterReading);
        /* 组表编码 & 组表名称 */
        ListBean groupTableCoding = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(6)
                .setText("组表编码")
                .setValue("请选择组表编码")
                .build();
        data.add(groupTableCoding);
        ListBean groupName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(7)
                .setText("组表名称")
                .setValue("请选择组表名称")
                .build();
        data.add(groupName);

        /* 资产编码 & 资产名称 */
        ListBean buildingCode = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(8)
                .setText("资产编码")
                .setValue("请选择资产编码")
                .setRequired(true)
                .build();
        data.add(buildingCode);
        ListBean buildingName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(9)
                .setText("资产名称")
                .setValue("请选择资产名称")
                .setRequired(true)
                .build();
        data.add(buildingName);
        ListBean operator = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(10)
                .setText("安装人")
                .setHint("请输入安装人")
                .setInputLength(10)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .build();
        data.add(operator);
        // Example at level 0: data holds 10 rows at positions 0–9. The first remove(7) drops the
        // asset-code row (id 8). The asset-name row (id 9) then shifts to position 7, and the
        // second call drops it, leaving ids 1–7 and 10. The size check keeps both removals in
        // range.
        if (mlevel == 0 && data.size() > 8) {
            mAdapter.remove(7);
            mAdapter.remove(7);
        }
    }

    /**
     * RxBus subscriber for picker results. Index 0 of the list is a tag, and only "item1" is
     * handled. Index 1 is an int selector. Index 2 is a Bundle with either a "text" key or "code"
     * and "name" keys. Any other selector is ignored.
     */
    @Subscribe(code = TyjRxBusKey.ITEM_RESULT_FRAGMENT)
    public void SetItem(ArrayList<Object> map) {
        if (map.get(0).equals("item1")) {
            Bundle data = (Bundle) map.get(2);
            switch ((int) map.get(1)) {
                /* 安装位置 */
                case 1:
                    // The installation location only updates the row. Unlike the description, it
                    // is not written to the builder field here.
                    mAdapter.setItemNormalText(2, data.getString("text"));
                    notifyItemRangeChanged();
                    break;
                /* 描述 */
                case 2:
                    mParentMeterBeanBuilder.setMeterDescribe(data.getString("text"));
                    mAdapter.setItemNormalText(3, data.getString("text"));
                    notifyItemRangeChanged();
                    break;
                /* 组表编码 或 组表名称 */
                case 4:
                    // Positions 5 and 6 are the group-code and group-name rows. They come before
                    // the level-0 removal, so they keep these positions at every level.
                    ListBean group_code = mAdapter.getData().get(5);
                    group_code.setValue(data.getString("code"));
                    ListBean group_name = mAdapter.getData().get(6);
                    group_name.setValue(data.getString("name"));
                    mParentMeterBeanBuilder.setGroupCode(data.getString("code"));
                    mParentMeterBeanBuilder.setGroupName(data.getString("name"));
                    notifyItemRangeChanged();
                    break;
                /* 资产编码 或 资产名称 */
                case 6:
                    // Positions 7 and 8 hold the asset-code and asset-name rows when the level is
                    // not 0.
                    ListBean building_code = mAdapter.getData().get(7);
                    building_code.setValue(data.getString("code"));
                    ListBean building_name = mAdapter.getData().get(8);
                    building_name.setValue(data.getString("name"));
                    mParentMeterBeanBuilder.setHouseCode(data.getString("code"));
                    mParentMeterBeanBuilder.setBuildingName(data.getString("name"));
                    notifyItemRangeChanged();
                    break;
            }
        }
    }

    /**
     * Builder filled by SetItem as picks arrive. It is separate from the local builder that
     * onSupportInvisible creates.
     */
    ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Runs when the page is hidden and copies the current row values into a new
     * ParentMeterBeanBuilder. Rows are matched by id rather than position, so the level-0 removal
     * shifts nothing here.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        List<ListBean> data = mAdapter.getData();
        /* 获取设置属性 */
        ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
        for (ListBean item : data) {
            switch (item.getId()) {
                case 1:
                    TyjLogger.d("@@ 級別" + item.getValue());
                    // A value equal to the prompt text means nothing was chosen, so it is skipped.
                    // A real value is turned into a levelMeterType by its display text.
                    if ((!ObjectUtils.isEmpty(item.getValue())) && (!ObjectUtils.equals(item.getValue(), "请选择级别"))) {
                        Dao_Content.levelMeterType level = Dao_Content.levelMeterType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setLevel(level);
                    }
                    break;
                case 2:
                    TyjLogger.d("@@ 安裝位置" + item.getValue());
                    if ((!ObjectUtils.isEmpty(item.getValue())) && (!ObjectUtils.equals(item.getValue(), "请输入安装位置"))) {
                        mParentMeterBeanBuilder.setMeterName(item.getValue());
                    }
                    break;
                case 3:
                    TyjLogger.d("@@ 描述" + item.getValue());
                    if ((!ObjectUtils.isEmpty(item.getValue())) && (!ObjectUtils.equals(item.getValue(), "请输入描述"))) {
                        mParentMeterBeanBuilder.setMeterDescribe(item.getValue());
                    }
                    break;
                case 4:
                    TyjLogger.d("@@ 外部编码" + item.getValue());
                    // Row 4 holds the external code at level 0 and the old code otherwise, told
                    // apart by its label.
                    if (ObjectUtils.equals(item.getText(), "外部码")) {
                        mParentMeterBeanBuilder.setOutCode(item.getValue());
                    } else {
                        mParentMeterBeanBuilder.setOldCode(item.getValue());
                    }
                    break;
                case 5:
                    TyjLogger.d("@@ 初始读数" + item.getValue());
                    // Input rows have no prompt value, so the text is copied as entered, even when
                    // empty.
                    mParentMeterBeanBuilder.setInitMeterReading(item.getValue());
                    break;
                case 6:
                    TyjLogger.d("@@ 组表编码" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        if (!ObjectUtils.equals(item.getValue(), "请选择组表编码")) {
                            mParentMeterBeanBuilder.setGroupCode(item.getValue());
                        }
                    }
                    break;
                case 7:
                    TyjLogger.d("@@ 组表名称" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        if (!ObjectUtils.equals(item.getValue(), "请选择组表名称")) {
                            mParentMeterBeanBuilder.setGroupName(item.getValue());
                        }
                    }
                    break;
                case 8:
                    TyjLogger.d("@@ 资产编码" + item.getValue());
                    if ((!ObjectUtils.isEmpty(item.getValue())) && (!ObjectUtils.equals(item.getValue(), "请选择资产编码"))) {
                        mParentMeterBeanBuilder.setHouseCode(item.getValue());
                    }
                    break;
                case 9:
                    TyjLogger.d("@@ 资产名称" + item.getValue());
                    if ((!ObjectUtils.isEmpty(item.getValue())) && (!ObjectUtils.equals(item.getValue(), "请选择资产名称"))) {
                        mParentMeterBeanBuilder.setBuildingName(item.getValue());
                    }
                    break;
                case 10:
                    TyjLogger.d("@@ 安装人" + item.getValue());
                    mParentMeterBeanBuilder.setOperator(item.getValue());
                    break;
            }
        }
    }

    /**
     * Rebinds every row from position 0 to the current item count. It is called after SetItem
     * changes values in place.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
