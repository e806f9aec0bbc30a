/*
 * Shows the detail rows of one meter in a vertical list. newInstance stores a ParentMeterBean, a
 * level, a parent table code, a meter name and a size in the arguments, and onCreate reads them
 * back into fields. onBindView sets up the title bar and the RecyclerView with a ListAdapter that
 * wraps the shared data list. It then runs initDate, which appends one ListBean per non-empty
 * meter field in four fixed groups (basic, property, reading, peak values) and notifies the
 * adapter. The title's right-hand view opens a TitleMenuPopup that receives the same argument
 * values.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.popupWindow.TitleMenuPopup;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;

import java.util.ArrayList;
import java.util.List;

/***************************************
 * 描述:(电表详情)
 ****************************************/

@SuppressWarnings("deprecation")
public class WattHourTableDetailsDelegate extends TyjDelegate {

    /**
     * Filled in by WattHourTableDetailsDelegate_ViewBinding from the view with id rv_recyclerView,
     * so it is only usable after binding has run.
     */
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView over the same list object as data, so rows added to data show up
     * once the adapter is notified; it must exist before notifyItemRangeChanged is called.
     */
    ListAdapter mAdapter;
    /**
     * Source of every row. It stays null when there are no arguments or the parcelable is missing,
     * and then initDate adds nothing and the list stays empty.
     */
    private ParentMeterBean parentMeterBean;
    /**
     * level, mParentTableCode, meterName and size are not used to build rows; they are only passed
     * on to TitleMenuPopup. Bundle.getString returns null for a missing key, so after onCreate
     * these strings can be null rather than "".
     */
    private int level = 0;
    private String mParentTableCode = "";
    private String meterName = "";
    private String size = "";
    private Build_Meter mBuildMeter;
    /**
     * Appended to in display order by basicDate, propertyDate, ReadingDate and peakValue; each row
     * gets a fixed id from 0 to 30 that identifies its field, whether or not earlier rows were
     * skipped.
     */
    final List<ListBean> data = new ArrayList<>();

    /**
     * Bundle keys shared by newInstance (writes) and onCreate (reads); a key changed in one place
     * but not the other leaves the field at its default.
     */
    private static final String Meter = "Meter";
    private static final String PARENT_TABLE_CODE = "PARENT_TABLE_CODE";
    private static final String BUILDING_ID = "buildingId";
    private static final String METER_NAME = "meterName";
    private static final String SIZE = "SIZE";
    private static final String LEVEL = "LEVEL";

    /**
     * 显示电表详情
     *
     * @param meter            电表信息
     * @param mLevel           级别
     * @param mParentTableCode 父表编号
     * @param meterName        电表名称
     * @param size             数量
     */
    public static WattHourTableDetailsDelegate newInstance(ParentMeterBean meter, int mLevel, String mParentTableCode,String meterName,String size) {
        // Values travel through the fragment arguments so that onCreate can read them again
        // whenever the fragment is created from these arguments.
        Bundle args = new Bundle();
        args.putParcelable(Meter, meter);
        args.putString(PARENT_TABLE_CODE, mParentTableCode);
        args.putString(METER_NAME, meterName);
        args.putString(SIZE, size);
        args.putInt(LEVEL, mLevel);
        WattHourTableDetailsDelegate delegate = new WattHourTableDetailsDelegate();
        delegate.setArguments(args);
        return delegate;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built without newInstance; every field then
        // keeps its initializer value.
        final Bundle args = getArguments();
        if (args != null) {
            parentMeterBean = args.getParcelable(Meter);
            mParentTableCode = args.getString(PARENT_TABLE_CODE);
            meterName = args.getString(METER_NAME);
            size = args.getString(SIZE);
            // getInt gives 0 when the key is absent, which matches the field default.
            level = args.getInt(LEVEL);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_meter_details;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The search view slot in the title is used as a menu button; its clicks arrive in
        // OnClickTitleSearchView.
        setTitle("电表详情").setTitleLeft().setTitleSearchView("{icon-more-circle}");
        // The adapter must be created before initDate, because initDate ends by calling
        // mAdapter.notifyItemRangeChanged.
        initRecyclerView();
        initDate();
    }


    @Override
    public void onBackPressListener() {
    }

    @Override
    public void OnClickTitleSearchView() {
        // The popup gets the values read in onCreate plus the whole bean, which may be null if no
        // arguments were given.
        TitleMenuPopup titleMenuPopup = new TitleMenuPopup(this, meterName, mParentTableCode, size, level, parentMeterBean);
        // Anchored to the title's search view so the menu opens next to the icon that was tapped.
        titleMenuPopup.showPopupWindow(getTitleSearchView());
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        // getContext can be null when the fragment is not attached; then the divider decoration is
        // skipped but the list still works.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }
    }


    /**
     * Builds the whole row list once. Because rows are only appended, calling it again would add a
     * second copy of every row.
     */
    private void initDate() {
        if (parentMeterBean != null) {
            basicDate();
            propertyDate();
            ReadingDate();
            notifyItemRangeChanged();
        }
    }

    private void basicDate() {
        // ObjectUtils.isEmpty is true for null and for empty strings or collections, and false for
        // any other non-null object, so for the enum-like getters below it works as a null check.
        if (!ObjectUtils.isEmpty(parentMeterBean.getMeterName())) {
            // Header row: the meter name is the text and the meter client is the value, unlike the
            // label/value pairs that follow.
            ListBean titleDate = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TABLE_POSITION)
                    .setId(0)
                    .setText(parentMeterBean.getMeterName())
                    .setValue(parentMeterBean.getMeterClient())
                    .build();
            data.add(titleDate);
        }
        // The first row of each group uses ITEM_TOP_DATA and later rows use ITEM_DATA; if the code
        // is empty the group's next rows still use ITEM_DATA.
        if (!ObjectUtils.isEmpty(parentMeterBean.getMeterCode())) {
            ListBean meterCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TOP_DATA)
                    .setId(1)
                    .setText("编码")
                    .setValue(parentMeterBean.getMeterCode())
                    .build();
            data.add(meterCode);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getOutCode())) {
            ListBean meterCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(2)
                    .setText("外部编码")
                    .setValue(parentMeterBean.getOutCode())
                    .build();
            data.add(meterCode);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getOldCode())) {
            ListBean meterCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(3)
                    .setText("老编码")
                    .setValue(parentMeterBean.getOldCode())
                    .build();
            data.add(meterCode);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getMeterDescribe())) {
            ListBean meterDescribe = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(4)
                    .setText("描述")
                    .setValue(parentMeterBean.getMeterDescribe())
                    .build();
            data.add(meterDescribe);
        }
        // The state row is the only one here given a value color (bisque); its text comes from the
        // state object's getValue().
        if (!ObjectUtils.isEmpty(parentMeterBean.getState())) {
            ListBean state = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(5)
                    .setText("状态")
                    .setValueColor(R.color.bisque)
                    .setValue(parentMeterBean.getState().getValue())
                    .build();
            data.add(state);
        }
    }

    private void propertyDate() {
        // The asset-object row is shown only for TERMINAL meters that have a building name.
        // Example: a terminal meter with a building name adds id 6 (top) and then id 7 as
        // ITEM_DATA; a non-terminal meter, or a terminal one without a building name, adds only id
        // 7 and marks it ITEM_TOP_DATA.
        if (!ObjectUtils.isEmpty(parentMeterBean.getBuildingName()) && parentMeterBean.getLevel() == Dao_Content.levelMeterType.TERMINAL) {
            ListBean mBuildName = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TOP_DATA)
                    .setId(6)
                    .setText("资产对象")
                    .setValue(parentMeterBean.getBuildingName())
                    .build();
            data.add(mBuildName);
            if (!ObjectUtils.isEmpty(parentMeterBean.getLevel())) {
                ListBean mLevel = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(7)
                        .setText("级别")
                        .setValue(parentMeterBean.getLevel().getValue())
                        .build();
                data.add(mLevel);
            }
        } else if (!ObjectUtils.isEmpty(parentMeterBean.getLevel())) {
            ListBean mLevel = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TOP_DATA)
                    .setId(7)
                    .setText("级别")
                    .setValue(parentMeterBean.getLevel().getValue())
                    .build();
            data.add(mLevel);
        }

        // Like the rows below, an enum-like field is shown through its getValue() text, and the
        // row is dropped when the getter returns null.
        if (!ObjectUtils.isEmpty(parentMeterBean.getNatureOfUse())) {
            ListBean natureOfUse = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(8)
                    .setText("使用性质")
                    .setValue(parentMeterBean.getNatureOfUse().getValue())
                    .build();
            data.add(natureOfUse);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getIsCharging())) {
            ListBean isCharging = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(9)
                    .setText("是否计费")
                    .setValue(parentMeterBean.getIsCharging().getValue())
                    .build();
            data.add(isCharging);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getReadingMeter())) {
            ListBean readingMeter = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(10)
                    .setText("抄表方式")
                    .setValue(parentMeterBean.getReadingMeter().getValue())
                    .build();
            data.add(readingMeter);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getIsPublic())) {
            ListBean isPublic = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(11)
                    .setText("是否公用")
                    .setValue(parentMeterBean.getIsPublic().getValue())
                    .build();
            data.add(isPublic);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getParentTableCode())) {
            ListBean parentTableCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(12)
                    .setText("父表编码")
                    .setValue(parentMeterBean.getParentTableCode())
                    .build();
            data.add(parentTableCode);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getIsCheck())) {
            ListBean isCheck = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(13)
                    .setText("是否校验表")
                    .setValue(parentMeterBean.getIsCheck().getValue())
                    .build();
            data.add(isCheck);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getGroupCode())) {
            ListBean groupCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(14)
                    .setText("组表编码")
                    .setValue(parentMeterBean.getGroupCode())
                    .build();
            data.add(groupCode);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getGroupName())) {
            ListBean groupName = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(15)
                    .setText("组表名称")
                    .setValue(parentMeterBean.getGroupName())
                    .build();
            data.add(groupName);
        }
        // Share flag and type are checked with plain != null; for non-null objects this matches
        // what isEmpty decides.
        if (parentMeterBean.getIsShare() != null) {
            ListBean isShare = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(16)
                    .setText("是否分摊")
                    .setValue(parentMeterBean.getIsShare().getValue())
                    .build();
            data.add(isShare);
        }
        if (parentMeterBean.getType() != null) {
            ListBean isShare = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(17)
                    .setText("类型")
                    .setValue(parentMeterBean.getType().getValue())
                    .build();
            data.add(isShare);
        }
    }

    /**
     * Reading group: initial reading opens the group as ITEM_TOP_DATA, followed by ids 19 to 23,
     * then the peak/valley rows 24 to 29 from peakValue, and finally the operator row (id 30) as
     * the last row of the list.
     */
    private void ReadingDate() {
        if (!ObjectUtils.isEmpty(parentMeterBean.getInitMeterReading())) {
            ListBean initMeterReading = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TOP_DATA)
                    .setId(18)
                    .setText("初始读数")
                    .setValue(parentMeterBean.getInitMeterReading())
                    .build();
            data.add(initMeterReading);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getBrand())) {
            ListBean brand = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(19)
                    .setText("品牌")
                    .setValue(parentMeterBean.getBrand())
                    .build();
            data.add(brand);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getSpecificationModel())) {
            ListBean specificationModel = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(20)
                    .setText("规格型号")
                    .setValue(parentMeterBean.getSpecificationModel())
                    .build();
            data.add(specificationModel);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getMinMeterReading())) {
            ListBean minMeterReading = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(21)
                    .setText("最小读数")
                    .setValue(parentMeterBean.getMinMeterReading())
                    .build();
            data.add(minMeterReading);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getMaxMeterReading())) {
            ListBean maxMeterReading = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(22)
                    .setText("最大读数")
                    .setValue(parentMeterBean.getMaxMeterReading())
                    .build();
            data.add(maxMeterReading);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getRate())) {
            ListBean rate = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(23)
                    .setText("倍率")
                    .setValue(parentMeterBean.getRate())
                    .build();
            data.add(rate);
        }

        // Called between the rate and operator rows so that the peak/valley rows appear in that
        // position in the list.
        peakValue();

        if (!ObjectUtils.isEmpty(parentMeterBean.getOperator())) {
            ListBean operator = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(30)
                    .setText("操作人")
                    .setValue(parentMeterBean.getOperator())
                    .build();
            data.add(operator);
        }
    }

    /**
     * Adds the peak, valley and flat readings and their maximums, each as ITEM_DATA, and is called
     * from ReadingDate.
     */
    public void peakValue() {
        // A meter whose type is GeneralTables gets none of these six rows. A null type does not
        // match, so such a meter still gets them.
        if (!(parentMeterBean.getType() != null && parentMeterBean.getType() == Dao_Content.meterType.GeneralTables)) {//如果是总表类型不参与详情显示
            // Each value is skipped when it is empty or is the literal text "null", so a string
            // "null" in the bean is not shown as a reading.
            if (!ObjectUtils.isEmpty(parentMeterBean.getInitialPeak()) && !ObjectUtils.equals("null", parentMeterBean.getInitialPeak())) {
                ListBean initialPeak = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(24)
                        .setText("初始峰值")
                        .setValue(parentMeterBean.getInitialPeak())
                        .build();
                data.add(initialPeak);
            }
            if (!ObjectUtils.isEmpty(parentMeterBean.getInitialValleyValue()) && !ObjectUtils.equals("null", parentMeterBean.getInitialValleyValue())) {
                ListBean initialValleyValue = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(25)
                        .setText("初始谷值")
                        .setValue(parentMeterBean.getInitialValleyValue())
                        .build();
                data.add(initialValleyValue);
            }
            if (!ObjectUtils.isEmpty(parentMeterBean.getInitialLevel()) && !ObjectUtils.equals("null", parentMeterBean.getInitialLevel())) {
                ListBean initialLevel = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(26)
                        .setText("初始平值")
                        .setValue(parentMeterBean.getInitialLevel())
                        .build();
                data.add(initialLevel);
            }
            if (!ObjectUtils.isEmpty(parentMeterBean.getMaximumFlatValue()) && !ObjectUtils.equals("null", parentMeterBean.getMaximumFlatValue())) {
                ListBean maximumFlatValue = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(27)
                        .setText("平值最大值")
                        .setValue(parentMeterBean.getMaximumFlatValue())
                        .build();
                data.add(maximumFlatValue);
            }
            if (!ObjectUtils.isEmpty(parentMeterBean.getMaximumValleyValue()) && !ObjectUtils.equals("null", parentMeterBean.getMaximumValleyValue())) {
                ListBean maximumValleyValue = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(28)
                        .setText("谷值最大值")
                        .setValue(parentMeterBean.getMaximumValleyValue())
                        .build();
                data.add(maximumValleyValue);
            }
            if (!ObjectUtils.isEmpty(parentMeterBean.getMaxPeakValue()) && !ObjectUtils.equals("null", parentMeterBean.getMaxPeakValue())) {
                ListBean maxPeakValue = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(29)
                        .setText("峰值最大值")
                        .setValue(parentMeterBean.getMaxPeakValue())
                        .build();
                data.add(maxPeakValue);
            }
        }
    }

    /**
     * Reports every current row, 0 up to getItemCount, as changed so the list rebinds after
     * initDate has appended rows; with an empty list the range is zero rows.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

}
