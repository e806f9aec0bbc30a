/*
 * Shows an editable list of eight meter properties, seeded from a ParentMeterBean passed in
 * through the fragment arguments, and collects the chosen values into a ParentMeterBeanBuilder.
 * onCreate reads the bean, and onBindView builds the RecyclerView and, once, fills the shared data
 * list with one row per property (ids 11 to 18). Any non-empty bean field is also copied into the
 * builder at that point. When the fragment becomes invisible, onSupportInvisible reads the rows
 * back from the adapter and converts each chosen display string into its Dao_Content type on the
 * builder.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.edit.fragment;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.clickListener.PropertyDateOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.log.TyjLogger;

import java.util.ArrayList;
import java.util.List;

public class PropertyDateEditFragment extends TyjDelegate {
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Recreated on every onBindView, but always wraps the same data list, so rows survive a
     * rebuilt view.
     */
    ListAdapter mAdapter;
    /**
     * Bundle key that newInstance writes and onCreate reads; the two must stay identical or the
     * bean arrives as null.
     */
    private static final String Meter = "Meter";
    private ParentMeterBean parentMeterBean;
    /**
     * Guards against appending the rows twice when onBindView runs again for the same fragment
     * instance; without it a second bind would give 16 rows. It stays 0 while the bean is null, so
     * a later bind with a bean still builds the rows.
     */
    private int FIRST_TAG = 0;
    /**
     * Shared by reference with the adapter: propertyDate appends to it and onSupportInvisible
     * reads it back through mAdapter.getData().
     */
    final List<ListBean> data = new ArrayList<>();

    /**
     * Holds the current selections; seeded from the bean's non-empty fields in propertyDate and
     * overwritten with the on-screen values in onSupportInvisible.
     */
    ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();

    /**
     * The bean is stored as a Parcelable under the Meter key, so onCreate reads it from the
     * arguments rather than from a constructor.
     */
    public static PropertyDateEditFragment newInstance(ParentMeterBean mParentMeterBean) {
        Bundle args = new Bundle();
        args.putParcelable(Meter, mParentMeterBean);

        PropertyDateEditFragment delegate = new PropertyDateEditFragment();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null only when the fragment was created without newInstance; the bean then
        // stays null and no rows are built.
        Bundle args = getArguments();
        if (args != null) {
            parentMeterBean = args.getParcelable(Meter);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_form_page_recycler_view;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The adapter is created before the rows are added, but it holds the same list, so the
        // rows initDate appends are the ones it displays.
        initRecyclerView();

        if (FIRST_TAG == 0) {
            if (parentMeterBean != null) {
                initDate();
                FIRST_TAG = 1;
            }
        }
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Each call adds a fresh touch listener and decoration to the RecyclerView found by the view
     * binding, in a vertical list.
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        // The listener receives this adapter, so it works on the same rows that onSupportInvisible
        // later reads back.
        mRecyclerView.addOnItemTouchListener(new PropertyDateOnClickListener(this, mAdapter));

        // The decoration needs a Context to resolve the app_background colour; without one the
        // list is shown with no decoration.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(
                    BaseDecoration.create(
                            ContextCompat.getColor(getContext(), R.color.app_background), 3));

        }
    }

    private void initDate() {
        propertyDate();
    }

    /**
     * Builds the eight rows in a fixed order with ids 11 to 18. For each field, an empty bean
     * value gives a prompt string as the row value and leaves the builder untouched. Otherwise the
     * row shows getValue() and the builder gets the original object. For example, an empty state
     * produces row 12 showing the state prompt, and the builder's state stays unset until
     * onSupportInvisible finds a real choice.
     */
    private void propertyDate() {
        //使用性质
        String natureOfUseValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getNatureOfUse())) {
            natureOfUseValue = "请选择使用性质";
        } else {
            natureOfUseValue = parentMeterBean.getNatureOfUse().getValue();
            mParentMeterBeanBuilder.setNatureOfUse(parentMeterBean.getNatureOfUse());
        }
        // Row ids must match the case labels in onSupportInvisible, because that switch is the
        // only link from a row back to a builder field.
        ListBean natureOfUse = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(11)
                .setText("使用性质")
                .setValue(natureOfUseValue)
                .setRequired(true)
                .build();
        data.add(natureOfUse);
        //状态
        String stateValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getState())) {
            stateValue = "请选择状态";
        } else {
            stateValue = parentMeterBean.getState().getValue();
            mParentMeterBeanBuilder.setState(parentMeterBean.getState());
        }
        ListBean state = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(12)
                .setText("状态")
                .setValue(stateValue)
                .setRequired(true)
                .build();
        data.add(state);
        //是否计费
        String isChargingValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getIsCharging())) {
            isChargingValue = "请选择是否计费";
        } else {
            isChargingValue = parentMeterBean.getIsCharging().getValue();
            mParentMeterBeanBuilder.setIsCharging(parentMeterBean.getIsCharging());
        }
        ListBean isCharging = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(13)
                .setText("是否计费")
                .setRequired(true)
                .setValue(isChargingValue)
                .build();
        data.add(isCharging);
        //是否分摊
        String isShareValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getIsShare())) {
            isShareValue = "请选择是否分摊";
        } else {
            isShareValue = parentMeterBean.getIsShare().getValue();
            mParentMeterBeanBuilder.setIsShare(parentMeterBean.getIsShare());
        }
        // Unlike rows 11, 12, 13, 17 and 18, rows 14, 15 and 16 are built without
        // setRequired(true).
        ListBean isShare = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(14)
                .setText("是否分摊")
                .setValue(isShareValue)
                .build();
        data.add(isShare);
        //抄表方式
        String readingMeterValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getReadingMeter())) {
            readingMeterValue = "请选择抄表方式";
        } else {
            readingMeterValue = parentMeterBean.getReadingMeter().getValue();
            mParentMeterBeanBuilder.setReadingMeter(parentMeterBean.getReadingMeter());
        }
        ListBean readingMeter = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(15)
                .setText("抄表方式")
                .setValue(readingMeterValue)
                .build();
        data.add(readingMeter);
        //是否公用
        String isPublicValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getIsPublic())) {
            isPublicValue = "请选择是否公用";
        } else {
            isPublicValue = parentMeterBean.getIsPublic().getValue();
            mParentMeterBeanBuilder.setIsPublic(parentMeterBean.getIsPublic());
        }
        ListBean isPublic = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(16)
                .setText("是否公用")
                .setValue(isPublicValue)
                .build();
        data.add(isPublic);

        //是否校验表
        String isCheckValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getIsCheck())) {
            isCheckValue = "请选择是否校验表";
        } else {
            isCheckValue = parentMeterBean.getIsCheck().getValue();
            mParentMeterBeanBuilder.setIsCheck(parentMeterBean.getIsCheck());
        }
        ListBean isCheck = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(17)
                .setText("是否校验表")
                .setValue(isCheckValue)
                .setRequired(true)
                .build();
        data.add(isCheck);
        //类型
        String typeValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getType())) {
            typeValue = "请选择类型";
        } else {
            typeValue = parentMeterBean.getType().getValue();
            mParentMeterBeanBuilder.setType(parentMeterBean.getType());
        }
        ListBean type = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(18)
                .setText("类型")
                .setValue(typeValue)
                .setRequired(true)
                .build();
        data.add(type);
    }

    /**
     * Walks the adapter's rows and, for each known id, turns the displayed value back into its
     * Dao_Content type with getExamTypeValue and stores it on the builder. Rows whose value is
     * empty or still the prompt are skipped, so the builder keeps whatever propertyDate seeded.
     * Ids outside 11 to 18 fall through to the default case and are ignored.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        // This local list shadows the field, but it comes from the adapter, which was built on
        // that same field.
        final List<ListBean> data = mAdapter.getData();
        for (ListBean item : data) {
            switch (item.getId()) {
                case 11:
                    TyjLogger.d("@@ 使用性质" + item.getValue());
                    // The prompt compared here must match exactly the one propertyDate writes for
                    // row 11. If the two drift apart, the prompt itself would be passed to
                    // getExamTypeValue.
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
                        // isYesType is shared by rows 13, 14, 16 and 17, so all four yes/no
                        // questions are converted through the same lookup.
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
                        // Reading method uses its own type, readingMeterType, rather than the
                        // yes/no type used by the neighbouring rows.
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
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择类型")) {
                        // Row 18 converts through meterType; like the other rows, the builder is
                        // written only when a non-prompt value is present.
                        Dao_Content.meterType type = Dao_Content.meterType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setType(type);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lets code holding this fragment redraw every row after changing row values; with eight rows
     * this refreshes positions 0 through 7.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
