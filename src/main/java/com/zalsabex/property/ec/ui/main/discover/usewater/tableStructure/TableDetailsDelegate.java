/*
 * Shows a read-only list of one water meter's details, built from the ParentMeterBean passed in.
 * newInstance stores the bean together with the name, parent code, size and level in the
 * arguments, and onCreate reads them back. onBindView creates the adapter first, then initDate
 * fills the shared data list in three passes: basic fields, property fields, then reading fields.
 * Each pass adds a row only when its source value is non-empty, so the order of rows is fixed but
 * any row may be missing. The name, parent code, size and level never become rows; they are only
 * handed to TitleMenuPopup.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure;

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
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.popupWindow.TitleMenuPopup;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @des: 水表详情
 */

public class TableDetailsDelegate extends TyjDelegate {
    /**
     * Argument keys. newInstance writes and onCreate reads under the same constants, so renaming
     * only one side loses that value.
     */
    private static final String PARENT_TABLE_CODE = "PARENT_TABLE_CODE";
    private static final String LEVEL = "LEVEL";
    private static final String SIZE = "SIZE";
    private static final String Meter = "Meter";
    private static final String METER_NAME = "meterName";
    private static final String BUILDING_ID = "buildingId";
    /**
     * These defaults hold when no arguments were set. When a string key is absent,
     * Bundle.getString returns null, which replaces the empty default.
     */
    private int level = 0;
    private String mParentTableCode = "", meterName = "", size = "";
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    ListAdapter mAdapter;
    /**
     * Source of every row. When it is null, initDate adds nothing and the list stays empty.
     */
    private ParentMeterBean parentMeterBean;
    /**
     * Rows in display order, appended by basicDate, propertyDate and ReadingDate with ids 0 to 23.
     * This same list instance is passed to the ListAdapter in initRecyclerView.
     */
    final List<ListBean> data = new ArrayList<>();
    private Build_Meter mBuildMeter;

    /**
     * The bean is stored as a Parcelable and the level as an int; every other value is stored as a
     * string.
     */
    public static TableDetailsDelegate newInstance(ParentMeterBean mParentMeterBean,  int mLevel, String parentTableCode, String meterName, String size) {
        final Bundle args = new Bundle();
        args.putParcelable(Meter, mParentMeterBean);
        args.putString(PARENT_TABLE_CODE, parentTableCode);
        args.putString(METER_NAME, meterName);
        args.putString(SIZE, size);
        args.putInt(LEVEL, mLevel);
        final TableDetailsDelegate delegate = new TableDetailsDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    /**
     * Arguments are read once, when the fragment is created; onBindView and the popup then use
     * these fields.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            parentMeterBean = args.getParcelable(Meter);
            mParentTableCode = args.getString(PARENT_TABLE_CODE);
            meterName = args.getString(METER_NAME);
            size = args.getString(SIZE);
            level = args.getInt(LEVEL);

        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_meter_details;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The icon string goes into the title search view, which getTitleSearchView later returns
        // as the anchor for the popup.
        setTitle("水表详情").setTitleLeft().setTitleSearchView("{icon-more-circle}");
        // The adapter must exist before initDate runs, because initDate ends with a call on
        // mAdapter.
        initRecyclerView();
        initDate();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void OnClickTitleSearchView() {
        // A new popup is built on every tap, using the current argument values and the bean, and
        // shown anchored to the title search view.
        new TitleMenuPopup(this, meterName, mParentTableCode, size, level, parentMeterBean).showPopupWindow(getTitleSearchView());
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // A vertical linear layout, so rows appear top to bottom in the order they were appended
        // to data.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        // getContext can be null while the fragment is not attached. In that case only the divider
        // decoration is skipped; the list still gets its manager and adapter.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }
    }

    /**
     * 加载数据
     */
    private void initDate() {
        // The three passes run in this order, which is also the order of the groups on screen. The
        // notify call afterwards covers every row they added.
        if (parentMeterBean != null) {
            basicDate();
            propertyDate();
            ReadingDate();
            notifyItemRangeChanged();
        }
    }

    /**
     * 添加基础数据
     */
    private void basicDate() {
        // The title row uses the ITEM_TABLE_POSITION type, with the meter name as text and the
        // client as value. If the name is empty, no title row is added even when a client is set.
        if (!ObjectUtils.isEmpty(parentMeterBean.getMeterName())) {
            final ListBean titleDate = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TABLE_POSITION)
                    .setId(0)
                    .setText(parentMeterBean.getMeterName())
                    .setValue(parentMeterBean.getMeterClient())
                    .build();
            data.add(titleDate);
        }
        if (!ObjectUtils.isEmpty(parentMeterBean.getMeterCode())) {
            // ObjectUtils.isEmpty treats both null and an empty string as empty, so a blank code
            // gives no row. In this pass the code row is the only ITEM_TOP_DATA row; the rows
            // after it use ITEM_DATA.
            final ListBean meterCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TOP_DATA)
                    .setId(1)
                    .setText("编码")
                    .setValue(parentMeterBean.getMeterCode())
                    .build();
            data.add(meterCode);
        }
        // Outer code, old code, description and state follow as ITEM_DATA rows with ids 2 to 5,
        // and each is skipped when its value is empty.
        if (!ObjectUtils.isEmpty( parentMeterBean.getOutCode())) {
            final ListBean meterCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(2)
                    .setText("外部编码")
                    .setValue(parentMeterBean.getOutCode())
                    .build();
            data.add(meterCode);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getOldCode())) {
            final ListBean meterCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(3)
                    .setText("老编码")
                    .setValue(parentMeterBean.getOldCode())
                    .build();
            data.add(meterCode);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getMeterDescribe())) {
            final ListBean meterDescribe = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(4)
                    .setText("描述")
                    .setValue(parentMeterBean.getMeterDescribe())
                    .build();
            data.add(meterDescribe);
        }
        // The state is an object whose getValue supplies the text. This is the only row in the
        // whole list with a value color, which is set to bisque.
        if (!ObjectUtils.isEmpty( parentMeterBean.getState())) {
            final ListBean state = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(5)
                    .setText("状态")
                    .setValueColor(R.color.bisque)
                    .setValue(parentMeterBean.getState().getValue())
                    .build();
            data.add(state);
        }
    }

    /**
     * 添加属性数据
     */
    private void propertyDate() {
        // The building row appears only for TERMINAL meters that have a building name. It takes
        // ITEM_TOP_DATA, so the level row after it drops to ITEM_DATA. Example: a TERMINAL meter
        // with building "A" gives row 6 followed by row 7. A TERMINAL meter with no building name,
        // or a meter of any other level, takes the else branch instead, where row 7 becomes the
        // ITEM_TOP_DATA row.
        if (!ObjectUtils.isEmpty( parentMeterBean.getBuildingName()) && parentMeterBean.getLevel() == Dao_Content.levelMeterType.TERMINAL) {
            final ListBean mBuildName = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TOP_DATA)
                    .setId(6)
                    .setText("资产对象")
                    .setValue(parentMeterBean.getBuildingName())
                    .build();
            data.add(mBuildName);
            if (!ObjectUtils.isEmpty(parentMeterBean.getLevel())) {
                final ListBean mLevel = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(7)
                        .setText("级别")
                        .setValue(parentMeterBean.getLevel().getValue())
                        .build();
                data.add(mLevel);
            }
        } else {
            if (!ObjectUtils.isEmpty( parentMeterBean.getLevel())) {
                final ListBean mLevel = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_TOP_DATA)
                        .setId(7)
                        .setText("级别")
                        .setValue( parentMeterBean.getLevel().getValue())
                        .build();
                data.add(mLevel);
            }
        }
        // Property rows 8 to 16 are each added only when their value is present. Most show the
        // getValue text of the object they read; the parent code, group code and group name are
        // shown as returned.
        if (!ObjectUtils.isEmpty( parentMeterBean.getNatureOfUse())) {
            final ListBean natureOfUse = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(8)
                    .setText("使用性质")
                    .setValue(parentMeterBean.getNatureOfUse().getValue())
                    .build();
            data.add(natureOfUse);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getIsCharging())) {
            final ListBean isCharging = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(9)
                    .setText("是否计费")
                    .setValue(parentMeterBean.getIsCharging().getValue())
                    .build();
            data.add(isCharging);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getReadingMeter())) {
            final ListBean readingMeter = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(10)
                    .setText("抄表方式")
                    .setValue(parentMeterBean.getReadingMeter().getValue())
                    .build();
            data.add(readingMeter);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getIsPublic())) {
            final ListBean isPublic = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(11)
                    .setText("是否公用")
                    .setValue(parentMeterBean.getIsPublic().getValue())
                    .build();
            data.add(isPublic);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getParentTableCode())) {
            final ListBean parentTableCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(12)
                    .setText("父表编码")
                    .setValue(parentMeterBean.getParentTableCode())
                    .build();
            data.add(parentTableCode);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getIsCheck())) {
            final ListBean isCheck = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(13)
                    .setText("是否校验表")
                    .setValue(parentMeterBean.getIsCheck().getValue())
                    .build();
            data.add(isCheck);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getGroupCode())) {
            final ListBean groupCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(14)
                    .setText("组表编码")
                    .setValue(parentMeterBean.getGroupCode())
                    .build();
            data.add(groupCode);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getGroupName())) {
            final ListBean groupName = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(15)
                    .setText("组表名称")
                    .setValue(parentMeterBean.getGroupName())
                    .build();
            data.add(groupName);
        }
        // Unlike the other rows, is-share is tested with a plain null check rather than
        // ObjectUtils.isEmpty.
        if (parentMeterBean.getIsShare() != null) {
            final ListBean isShare = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(16)
                    .setText("是否分摊")
                    .setValue(parentMeterBean.getIsShare().getValue())
                    .build();
            data.add(isShare);
        }
    }

    /**
     * 添加读数信息
     */
    private void ReadingDate() {
        // Reading rows use ids 17 to 23, and the initial reading is the ITEM_TOP_DATA row. Values
        // are passed to setValue exactly as the getters return them, with no formatting.
        if (!ObjectUtils.isEmpty( parentMeterBean.getInitMeterReading())) {
            final ListBean initMeterReading = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_TOP_DATA)
                    .setId(17)
                    .setText("初始读数")
                    .setValue(parentMeterBean.getInitMeterReading())
                    .build();
            data.add(initMeterReading);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getBrand())) {
            final ListBean brand = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(18)
                    .setText("品牌")
                    .setValue(parentMeterBean.getBrand())
                    .build();
            data.add(brand);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getSpecificationModel())) {
            final ListBean specificationModel = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(19)
                    .setText("规格型号")
                    .setValue( parentMeterBean.getSpecificationModel())
                    .build();
            data.add(specificationModel);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getMinMeterReading())) {
            final ListBean minMeterReading = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(20)
                    .setText("最小读数")
                    .setValue( parentMeterBean.getMinMeterReading())
                    .build();
            data.add(minMeterReading);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getMaxMeterReading())) {
            final ListBean maxMeterReading = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(21)
                    .setText("最大读数")
                    .setValue( parentMeterBean.getMaxMeterReading())
                    .build();
            data.add(maxMeterReading);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getRate())) {
            final ListBean rate = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(22)
                    .setText("倍率")
                    .setValue( parentMeterBean.getRate())
                    .build();
            data.add(rate);
        }
        if (!ObjectUtils.isEmpty( parentMeterBean.getOperator())) {
            final ListBean operator = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(23)
                    .setText("操作人")
                    .setValue( parentMeterBean.getOperator())
                    .build();
            data.add(operator);
        }
    }


    /**
     * 刷新局部
     */
    public void notifyItemRangeChanged() {
        // Reports every current position, from 0 to getItemCount, as changed rather than inserted.
        // Because the method is public, other callers can redraw the whole list the same way.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
