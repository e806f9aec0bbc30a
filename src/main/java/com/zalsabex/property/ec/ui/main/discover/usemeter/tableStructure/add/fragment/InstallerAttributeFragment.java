/*
 * Shows the meter installation fields as a RecyclerView form of ListBean rows and collects the
 * entered values into a ParentMeterBeanBuilder. The level passed to newInstance decides whether
 * row 4 asks for an outer code or an old code, and whether two rows are removed at build time.
 * onBindView sets up the list each time, but builds the rows only on its first run. Row taps go to
 * InstallerAttributeOnClickListener, and pick-screen results come back through the RxBus
 * ITEM_RESULT_FRAGMENT channel to SetItem, which writes them into rows at fixed positions. When
 * the page is hidden, onSupportInvisible reads every row by id and skips values that still equal
 * their placeholder prompt.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.clickListener.InstallerAttributeOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.itemFragment.InstallationLocationDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.itemFragment.MeterDescribeDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBeanBuilder;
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
 * 安装位置_属性
 **/
public class InstallerAttributeFragment extends TyjDelegate {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    /**
     * Replaced with a new adapter over the same data list on every onBindView, so callers must not
     * keep an older instance.
     */
    ListAdapter mAdapter;
    private Build_Meter mBuildMeter;
    private static final String LEVEL = "LEVEL";

    /**
     * Stays 0 when no arguments are set; 0 picks the outer-code row in basicDate and triggers the
     * row removal at its end.
     */
    private int mlevel = 0;
    /**
     * Set to 1 after the first bind, so a view rebuilt later reuses the rows already in data
     * instead of adding another ten.
     */
    private int FIRST_TAG = 0;

    private String mTitle = "";
    private String mBuildingId = "";

    /**
     * Stores the level in the arguments Bundle so onCreate can read it back before any rows are
     * built.
     */
    public static InstallerAttributeFragment newInstance(int level) {
        Bundle args = new Bundle();
        args.putInt(LEVEL, level);
        InstallerAttributeFragment delegate = new InstallerAttributeFragment();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Must run before onBindView, because both basicDate and the click listener read
            // mlevel.
            mlevel = args.getInt(LEVEL);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_form_page_rv;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Runs before the rows exist on the first bind, so the adapter is handed the data field
        // while it is still empty, and basicDate then fills that field.
        initRecyclerView();
        if (FIRST_TAG == 0) {
            initDate();
            FIRST_TAG = 1;
            btnSubmit.setOnClickListener(this);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        // The listener is given the level so tap handling can depend on it in the same way the row
        // labels do.
        mRecyclerView.addOnItemTouchListener(new InstallerAttributeOnClickListener(this, mAdapter, mlevel));
        if (getContext() != null)
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
    }

    /**
     * Kept as a field so the rows and their entered values outlive view rebuilds;
     * onSupportInvisible reads them back through the adapter.
     */
    final List<ListBean> data = new ArrayList<>();

    private void initDate() {
        basicDate();
    }

    /**
     * Adds rows with ids 1 to 10 in id order, so positions 0 to 9 match ids 1 to 10 until the
     * level-0 removal runs. SetItem's fixed positions (5, 6, 7, 8) depend on this order.
     * ITEM_NORMAL rows start with a placeholder text as their value, and ITEM_INPUT_DATA rows use
     * a hint instead.
     */
    private void basicDate() {
        ListBean level = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(1)
                .setText("级别").setValue("请选择级别").setRequired(true).build();
        data.add(level);

        ListBean meterName = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(2)
                .setText("安装位置").setValue("请输入安装位置")
                .setDelegate(new InstallationLocationDelegate()).setRequired(true).build();
        data.add(meterName);

        ListBean meterDescribe = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(3)
                .setText("描述").setValue("请输入描述")
                .setDelegate(new MeterDescribeDelegate()).build();
        data.add(meterDescribe);

        // Both branches use id 4, and only the label differs, so onSupportInvisible tells outer
        // code from old code by comparing the label text.
        if (mlevel == 0) {
            ListBean outCode = new ListBean.Builder().setItemType(ListItemType.ITEM_INPUT_DATA).setId(4)
                    .setText("外部码").setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(20).setHint("请输入外部码").build();
            data.add(outCode);
        } else {
            ListBean outCode = new ListBean.Builder().setItemType(ListItemType.ITEM_INPUT_DATA).setId(4)
                    .setText("老编码").setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(20).setHint("请输入老编码").build();
            data.add(outCode);
        }

        // The two input type values are separate bit flags, so adding them gives the same result
        // as OR-ing them (2 + 8192 = 8194, a decimal number keyboard).
        ListBean initMeterReading = new ListBean.Builder().setItemType(ListItemType.ITEM_INPUT_DATA).setId(5)
                .setText("初始读数").setHint("请输入初始读数")
                .setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10).setRequired(true).build();
        data.add(initMeterReading);

        ListBean groupTableCoding = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(6)
                .setText("组表编码")
                .setValue("请选择组表编码")
                .build();
        data.add(groupTableCoding);

        ListBean groupName = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(7)
                .setText("组表名称")
                .setValue("请选择组表名称")
                .build();
        data.add(groupName);

        ListBean buildingCode = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(8)
                .setText("资产编码")
                .setValue("请选择资产编码")
                .setRequired(true)
                .build();
        data.add(buildingCode);

        ListBean buildingName = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(9)
                .setText("资产名称")
                .setValue("请选择资产名称")
                .setRequired(true)
                .build();
        data.add(buildingName);

        ListBean operator = new ListBean.Builder().setItemType(ListItemType.ITEM_INPUT_DATA).setId(10)
                .setText("安装人").setHint("请输入安装人").setInputLength(10).setInputType(InputType.TYPE_CLASS_TEXT)
                .build();
        data.add(operator);

        // Position 7 holds the asset-code row (id 8). If removal shifts the list, the asset-name
        // row (id 9) then moves into position 7, so the second call takes it as well. The size
        // check keeps the calls from going out of range.
        if (mlevel == 0 && data.size() > 8) {
            mAdapter.remove(7);
            mAdapter.remove(7);
        }
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * The payload is [tag, case code, Bundle]. Anything whose first element is not "item1" is
     * ignored. The case code is cast to int, and the Bundle carries "text", or "code" and "name".
     */
    @Subscribe(code = TyjRxBusKey.ITEM_RESULT_FRAGMENT)
    public void SetItem(ArrayList<Object> map) {
        if (map.get(0).equals("item1")) {
            Bundle data = (Bundle) map.get(2);
            switch ((int) map.get(1)) {
                case 1:
                    // Passes 2 to the adapter and then redraws every row, because only a
                    // full-range notify is used in this fragment.
                    mAdapter.setItemNormalText(2, data.getString("text"));
                    notifyItemRangeChanged();
                    break;
                case 2:
                    // Also stores the description in the field builder, which is separate from the
                    // local builder that onSupportInvisible fills.
                    mParentMeterBeanBuilder.setMeterDescribe(data.getString("text"));
                    mAdapter.setItemNormalText(3, data.getString("text"));
                    notifyItemRangeChanged();
                    break;
                case 4:
                    // Positions 5 and 6 are the group code and group name rows (ids 6 and 7) in
                    // basicDate's order, so both values change together.
                    ListBean group_code = mAdapter.getData().get(5);
                    group_code.setValue(data.getString("code"));

                    ListBean group_name = mAdapter.getData().get(6);
                    group_name.setValue(data.getString("name"));

                    mParentMeterBeanBuilder.setGroupCode(data.getString("code"));
                    mParentMeterBeanBuilder.setGroupName(data.getString("name"));

                    notifyItemRangeChanged();
                    break;
                case 6:
                    // Positions 7 and 8 are the asset code and name rows (ids 8 and 9) only while
                    // the level-0 removal has not run.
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
     * Updated only by SetItem cases 2, 4 and 6.
     */
    ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Rebuilds the form values from the adapter rows each time the page is hidden. The switch keys
     * on item ids rather than positions, so it keeps working after rows are removed.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        List<ListBean> data = mAdapter.getData();

        // This local builder shadows the field of the same name, so SetItem's field builder is not
        // touched here.
        ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();

        for (ListBean item : data) {
            switch (item.getId()) {
                case 1:
                    TyjLogger.d("@@ 級別" + item.getValue());
                    // A value equal to the row's own placeholder means nothing was chosen, so the
                    // level is mapped to an enum only for a real selection.
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择级别")) {
                        Dao_Content.levelMeterType level = Dao_Content.levelMeterType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setLevel(level);
                    }
                    break;
                case 2:
                    TyjLogger.d("@@ 安裝位置" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请输入安装位置")) {
                        mParentMeterBeanBuilder.setMeterName(item.getValue());
                    }
                    break;
                case 3:
                    TyjLogger.d("@@ 描述" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请输入描述")) {
                        mParentMeterBeanBuilder.setMeterDescribe(item.getValue());
                    }
                    break;
                case 4:
                    TyjLogger.d("@@ 外部编码" + item.getValue());
                    // Row 4's label was fixed by mlevel in basicDate. For example, level 0 shows
                    // the outer-code label, so the value goes to setOutCode, and any other level
                    // goes to setOldCode.
                    if (ObjectUtils.equals(item.getText(), "外部码"))
                        mParentMeterBeanBuilder.setOutCode(item.getValue());
                    else mParentMeterBeanBuilder.setOldCode(item.getValue());
                    break;
                case 5:
                    TyjLogger.d("@@ 初始读数" + item.getValue());
                    // There is no placeholder check because input rows show a hint rather than a
                    // preset value, so an untouched row passes its empty value through.
                    mParentMeterBeanBuilder.setInitMeterReading(item.getValue());
                    break;
                case 6:
                    TyjLogger.d("@@ 组表编码" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择组表编码")) {
                        mParentMeterBeanBuilder.setGroupCode(item.getValue());
                    }
                    break;
                case 7:
                    TyjLogger.d("@@ 组表名称" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择组表名称")) {
                        mParentMeterBeanBuilder.setGroupName(item.getValue());
                    }
                    break;
                case 8:
                    TyjLogger.d("@@ 资产编码" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择资产编码")) {
                        mParentMeterBeanBuilder.setHouseCode(item.getValue());
                    }
                    break;
                case 9:
                    TyjLogger.d("@@ 资产名称" + item.getValue());
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择资产名称")) {
                        mParentMeterBeanBuilder.setBuildingName(item.getValue());
                    }
                    break;
                case 10:
                    TyjLogger.d("@@ 安装人" + item.getValue());

                    // An input row like id 5, so its value is copied without filtering.
                    mParentMeterBeanBuilder.setOperator(item.getValue());
                    break;
            }
        }
    }

    /**
     * Redraws from position 0 across every item, so any row changed by SetItem is refreshed,
     * whatever its position.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
