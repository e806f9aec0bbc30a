/*
 * Shows one electricity meter's stored details as a vertical list. onCreate reads the building id
 * that newInstance put into the arguments. onBindView then sets the title bar, attaches a
 * ListAdapter over the data list, and has initDate load the meter from Build_Meter_Db by that id.
 * initDate fills the list in three sections through basicDate, propertyDate and ReadingDate, and
 * ReadingDate calls peakValue partway through. Each row is a ListBean whose text is a label and
 * whose value is a meter field. The title's right button opens the historical readings screen for
 * the same building id.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.WattHourHistoricalReadingDelegate;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.db.Build_Meter_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;

import java.util.ArrayList;
import java.util.List;

public class WattHourMeterDetailsDelegate extends TyjDelegate {
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back;
     * both must use the same strings or the values are lost.
     */
    private static final String NAME = "NAME";
    private static final String BUILDING_ID = "buildingId";
    private String mTitle = "";
    private String mBuildingId = "";
    /**
     * Meter record loaded in initDate and read by every section method without its own null check,
     * so those methods must only run after initDate has confirmed it is non-null.
     */
    private Build_Meter mBuildMeter;
    ListAdapter mAdapter;
    /**
     * Rows handed to the adapter in initRecyclerView and appended to by the section methods; rows
     * show in the order they are added, so the call order in initDate and ReadingDate sets the
     * screen order.
     */
    final List<ListBean> data = new ArrayList<>();

    /**
     * The name and building id reach the delegate only through these arguments; an instance made
     * with the plain constructor has none, and both fields keep their empty-string defaults.
     */
    public static WattHourMeterDetailsDelegate newInstance(String name, String buildingId) {
        Bundle args = new Bundle();
        args.putString(NAME, name);
        args.putString(BUILDING_ID, buildingId);
        WattHourMeterDetailsDelegate fragment = new WattHourMeterDetailsDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments both fields stay empty strings; with arguments, a missing key makes
        // getString return null, so mBuildingId may be null when initDate runs the lookup.
        if (args != null) {
            mTitle = args.getString(NAME);
            mBuildingId = args.getString(BUILDING_ID);
        }
    }

    @Override
    public Object setLayout() {
        // Layout resource inflated for this delegate; the binding class requires it to contain
        // rv_recyclerView.
        return R.layout.delegate_meter_details;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Fixed screen title, the left control, and a right button whose clicks arrive in
        // OnClickTitleRight.
        setTitle("电表详情")
                .setTitleLeft()
                .setTitleRight("历史读数");

        // The recycler view and its adapter are set up first, and only then does initDate add rows
        // to the data list the adapter was given.
        initRecyclerView();
        initDate();
    }


    /**
     * Overridden with an empty body, so this delegate adds no back-press handling of its own.
     */
    @Override
    public void onBackPressListener() {
    }

    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        // Pushes the historical readings screen for the same building id this screen was created
        // with.
        getSupportDelegate().start(WattHourHistoricalReadingDelegate.newInstance(mBuildingId));
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter is built over the data list, which is still empty at this point, and also
        // receives this delegate.
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);

        // The divider needs a context to resolve its colour, so it is added only while the
        // fragment is attached.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }
    }


    private void initDate() {
        // Looks up the stored meter for this building id; when none matches, the list stays empty
        // and none of the section methods run.
        mBuildMeter = Build_Meter_Db.getInstance().select(mBuildingId);
        if (mBuildMeter != null) {
            // Row order on screen is basic info, then asset properties, then readings with the
            // peak values inside them.
            basicDate();
            propertyDate();
            ReadingDate();
        }
    }

    /**
     * 基础信息 数据
     */
    private void basicDate() {
        // This row is added if either the meter name or the meter client is non-null. Its text is
        // the meter name, which may itself be null.
        if (mBuildMeter.getMeterName() != null || mBuildMeter.getMeterClient() != null) {
            ListBean buildName = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TABLE_POSITION)
                    .setId(0)
                    .setText(mBuildMeter.getMeterName())
                    .setValue(mBuildMeter.getMeterClient())
                    .build();
            data.add(buildName);
        }

        // Each remaining basic row appears only when its field is non-null; the code row is tagged
        // ITEM_TOP_DATA and the rows after it ITEM_DATA.
        if (mBuildMeter.getMeterCode() != null) {
            ListBean mMeterCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TOP_DATA)
                    .setId(1)
                    .setText("编码")
                    .setValue(mBuildMeter.getMeterCode())
                    .build();
            data.add(mMeterCode);
        }

        if (mBuildMeter.getMeterDescribe() != null) {
            ListBean mMeterDescribe = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(2)
                    .setText("描述")
                    .setValue(mBuildMeter.getMeterDescribe())
                    .build();
            data.add(mMeterDescribe);
        }

        // State is an object whose getValue() supplies the shown text, and it is the only row in
        // this class that sets a value colour.
        if (mBuildMeter.getState() != null) {
            ListBean mState = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(3)
                    .setText("状态")
                    .setValueColor(R.color.bisque)
                    .setValue(mBuildMeter.getState().getValue())
                    .build();
            data.add(mState);
        }
    }

    /**
     * 资产属性  数据
     */
    private void propertyDate() {
        // Every row in this section is optional and is added only when its getter returns
        // non-null; object-typed fields such as level, nature of use or charging show their
        // getValue() text. The asset row is tagged ITEM_TOP_DATA and the rest ITEM_DATA.
        if (mBuildMeter.getBuildName() != null) {
            ListBean mBuildName = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TOP_DATA)
                    .setId(4)
                    .setText("资产对象")
                    .setValue(mBuildMeter.getBuildName())
                    .build();
            data.add(mBuildName);
        }

        if (mBuildMeter.getLevel() != null) {
            ListBean mLevel = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(4)
                    .setText("级别")
                    .setValue(mBuildMeter.getLevel().getValue())
                    .build();
            data.add(mLevel);
        }

        if (mBuildMeter.getNatureOfUse() != null) {
            ListBean mNatureOfUse = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(5)
                    .setText("使用性质")
                    .setValue(mBuildMeter.getNatureOfUse().getValue())
                    .build();
            data.add(mNatureOfUse);
        }

        if (mBuildMeter.getIsCharging() != null) {
            ListBean mIsCharging = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(6)
                    .setText("是否计费")
                    .setValue(mBuildMeter.getIsCharging().getValue())
                    .build();
            data.add(mIsCharging);
        }

        if (mBuildMeter.getReadingMeter() != null) {
            ListBean mIsCharging = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(7)
                    .setText("抄表方式")
                    .setValue(mBuildMeter.getReadingMeter().getValue())
                    .build();
            data.add(mIsCharging);
        }

        if (mBuildMeter.getIsPublic() != null) {
            ListBean mIsPublic = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(8)
                    .setText("是否公用")
                    .setValue(mBuildMeter.getIsPublic().getValue())
                    .build();
            data.add(mIsPublic);
        }

        if (mBuildMeter.getParentTableCode() != null) {
            ListBean mParentTableCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(8)
                    .setText("父表编码")
                    .setValue(mBuildMeter.getParentTableCode())
                    .build();
            data.add(mParentTableCode);
        }


        if (mBuildMeter.getIsCheck() != null) {
            ListBean mIsCheck = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(9)
                    .setText("是否校验表")
                    .setValue(mBuildMeter.getIsCheck().getValue())
                    .build();
            data.add(mIsCheck);
        }
        if (mBuildMeter.getGroupCode() != null) {
            ListBean mGroupCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(10)
                    .setText("组表编码")
                    .setValue(mBuildMeter.getGroupCode())
                    .build();
            data.add(mGroupCode);
        }
        if (mBuildMeter.getGroupName() != null) {
            ListBean mGroupName = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(11)
                    .setText("组表名称")
                    .setValue(mBuildMeter.getGroupName())
                    .build();
            data.add(mGroupName);
        }
        if (mBuildMeter.getIsShare() != null) {
            ListBean mIsShare = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(12)
                    .setText("是否分摊")
                    .setValue(mBuildMeter.getIsShare().getValue())
                    .build();
            data.add(mIsShare);
        }
        // The meter type appears here as a row, and peakValue tests the same field to decide
        // whether peak, valley and flat rows are added.
        if (mBuildMeter.getType() != null) {
            ListBean mIsShare = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(17)
                    .setText("类型")
                    .setValue(mBuildMeter.getType().getValue())
                    .build();
            data.add(mIsShare);
        }
    }

    /**
     * 读数信息 数据
     */
    private void ReadingDate() {
        // Unlike the first two sections, these rows are added without null checks, so a meter with
        // no brand or model still gets those rows, carrying whatever the getter returns.
        ListBean mInitMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_TOP_DATA)
                .setId(13)
                .setText("初始读数")
                .setValue(mBuildMeter.getInitMeterReading())
                .build();
        data.add(mInitMeterReading);

        ListBean mBrand = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(14)
                .setText("品牌")
                .setValue(mBuildMeter.getBrand())
                .build();
        data.add(mBrand);

        ListBean mSpecificationModel = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(15)
                .setText("规格型号")
                .setValue(mBuildMeter.getSpecificationModel())
                .build();
        data.add(mSpecificationModel);

        ListBean mMinMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(16)
                .setText("最小读数")
                .setValue(mBuildMeter.getMinMeterReading())
                .build();
        data.add(mMinMeterReading);

        ListBean mMaxMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(17)
                .setText("最大读数")
                .setValue(mBuildMeter.getMaxMeterReading())
                .build();
        data.add(mMaxMeterReading);

        ListBean mRate = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(18)
                .setText("倍率")
                .setValue(mBuildMeter.getRate())
                .build();
        data.add(mRate);
        // Any peak, valley and flat rows land here, between the rate row and the operator row.
        peakValue();

        ListBean mOperator = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(19)
                .setText("操作人")
                .setValue(mBuildMeter.getOperator())
                .build();
        data.add(mOperator);


    }

    /**
     * 峰谷平读数，总表不显示；空值或 "null" 不显示
     */
    public void peakValue() {
        // Meters of type GeneralTables get none of the six rows below, because the method returns
        // before adding anything.
        if (mBuildMeter.getType() != null && mBuildMeter.getType() == Dao_Content.meterType.GeneralTables) {
            return;
        }

        // Each of the six values is checked on its own: it is shown only when ObjectUtils.isEmpty
        // finds it non-empty and it is not the literal text "null". For example, an initial peak
        // of "12.5" adds a row, while null, "" or "null" adds none, so any subset of the six rows
        // can appear.
        if (!ObjectUtils.isEmpty(mBuildMeter.getInitialPeak()) && !ObjectUtils.equals("null", mBuildMeter.getInitialPeak())) {
            ListBean mInitialPeak = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(24)
                    .setText("初始峰值")
                    .setValue(mBuildMeter.getInitialPeak())
                    .build();
            data.add(mInitialPeak);
        }

        if (!ObjectUtils.isEmpty(mBuildMeter.getInitialValleyValue()) && !ObjectUtils.equals("null", mBuildMeter.getInitialValleyValue())) {
            ListBean mInitialValleyValue = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(25)
                    .setText("初始谷值")
                    .setValue(mBuildMeter.getInitialValleyValue())
                    .build();
            data.add(mInitialValleyValue);
        }

        if (!ObjectUtils.isEmpty(mBuildMeter.getInitialLevel()) && !ObjectUtils.equals("null", mBuildMeter.getInitialLevel())) {
            ListBean mInitialPeak = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(26)
                    .setText("初始平值")
                    .setValue(mBuildMeter.getInitialLevel())
                    .build();
            data.add(mInitialPeak);
        }

        if (!ObjectUtils.isEmpty(mBuildMeter.getMaximumFlatValue()) && !ObjectUtils.equals("null", mBuildMeter.getMaximumFlatValue())) {
            ListBean mMaximumFlatValue = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(27)
                    .setText("平值最大值")
                    .setValue(mBuildMeter.getMaximumFlatValue())
                    .build();
            data.add(mMaximumFlatValue);
        }

        if (!ObjectUtils.isEmpty(mBuildMeter.getMaximumValleyValue()) && !ObjectUtils.equals("null", mBuildMeter.getMaximumValleyValue())) {
            // This row and the peak-maximum row after it are tagged ITEM_INPUT_DATA, while the
            // other four rows in this method use ITEM_DATA.
            ListBean mMaximumValleyValue = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_INPUT_DATA)
                    .setId(28)
                    .setText("谷值最大值")
                    .setValue(mBuildMeter.getMaximumValleyValue())
                    .build();
            data.add(mMaximumValleyValue);
        }

        if (!ObjectUtils.isEmpty(mBuildMeter.getMaxPeakValue()) && !ObjectUtils.equals("null", mBuildMeter.getMaxPeakValue())) {
            ListBean mMaximumValleyValue = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_INPUT_DATA)
                    .setId(29)
                    .setText("峰值最大值")
                    .setValue(mBuildMeter.getMaxPeakValue())
                    .build();
            data.add(mMaximumValleyValue);
        }

    }

    public void notifyItemRangeChanged() {
        // Marks every current row, from position 0 for getItemCount() rows, as changed. This only
        // redraws existing rows and does not report rows added or removed. mAdapter is null until
        // initRecyclerView runs, so this must not be called before onBindView.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
