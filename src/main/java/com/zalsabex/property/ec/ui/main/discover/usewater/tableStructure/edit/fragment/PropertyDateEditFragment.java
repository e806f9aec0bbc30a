/*
 * Shows a meter's seven selectable attributes as a vertical list and collects the chosen values
 * into a ParentMeterBeanBuilder. The meter passed to newInstance travels in the fragment arguments
 * and is read back in onCreate. onBindView then builds the rows once through propertyDate, which
 * also copies each non-empty attribute into the builder. Each row carries an id from 11 to 17 that
 * ties it to one attribute, and row taps go to a PropertyDateOnClickListener holding the same
 * adapter. When the fragment becomes invisible, onSupportInvisible reads the rows back and turns
 * each chosen display text into its Dao_Content type on the builder.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.fragment;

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
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.log.TyjLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 用水   表结构   表结构属性编辑
 */
public class PropertyDateEditFragment extends TyjDelegate {
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;



    /**
     * Created anew on each initRecyclerView call, but it always wraps the same data list, so the
     * built rows survive a view rebuild.
     */
    ListAdapter mAdapter;
    /**
     * Zero until the rows are first built and 1 afterwards, so a repeated onBindView does not
     * append a second set of seven rows to the shared data list.
     */
    private int FIRST_TAG = 0;
    /**
     * Argument key used by both newInstance and onCreate; the two must agree or the meter is not
     * found and no rows are built.
     */
    private static final String Meter = "Meter";
    private ParentMeterBean parentMeterBean;
    /**
     * Backing list given to the adapter; only propertyDate fills it, so row positions follow the
     * order it adds ids 11 to 17.
     */
    final List<ListBean> data = new ArrayList<>();
    /**
     * Seeded by propertyDate from the incoming meter, then overwritten by onSupportInvisible with
     * whatever the rows show at that time.
     */
    ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
    /**
     * Puts the meter in the arguments Bundle as a Parcelable under the Meter key, so onCreate can
     * read it again whenever the fragment is created from these arguments.
     */
    public static PropertyDateEditFragment newInstance(ParentMeterBean mParentMeterBean) {
        Bundle args = new Bundle();
        args.putParcelable(Meter,mParentMeterBean);
        PropertyDateEditFragment delegate = new PropertyDateEditFragment();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, parentMeterBean stays null and onBindView skips building rows, which
        // leaves an empty list.
        Bundle args = getArguments();
        if (args != null){
            parentMeterBean = args.getParcelable(Meter);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_form_page_mrecycler_view;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Runs on every bind so each new RecyclerView gets an adapter, while the row building
        // below is guarded to run once.
        initRecyclerView();
        if (FIRST_TAG == 0 && parentMeterBean != null){
            initDate();
            FIRST_TAG = 1;
        }
    }
    @Override
    public void onBackPressListener() {
    }
    /**
     * Sets up a vertical list over the shared data list and attaches the tap listener and a
     * divider.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        // Row taps are handed to PropertyDateOnClickListener, which receives this fragment and the
        // same adapter instance.
        mRecyclerView.addOnItemTouchListener(new PropertyDateOnClickListener(this,mAdapter));
        // getContext() can be null when the fragment is not attached, and in that case the
        // divider, made in the app background colour with size argument 3, is not added.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(
                    BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }
    }

    private void initDate() {
        propertyDate();
    }

    /**
     * Builds the seven rows in a fixed order. For each attribute, an empty value shows a prompt
     * string as the row value and leaves the builder untouched, while a present value shows its
     * getValue() text and is copied into the builder. For example, a meter whose state is set
     * shows that state's text in row 12, and the builder already holds that state even if the user
     * never opens the row.
     */
    private void propertyDate() {
        String natureOfUseValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getNatureOfUse()) ){
            natureOfUseValue = "请选择使用性质";
        }else {
            natureOfUseValue = parentMeterBean.getNatureOfUse().getValue();
            mParentMeterBeanBuilder.setNatureOfUse(parentMeterBean.getNatureOfUse());
        }
        // Id 11 is the key onSupportInvisible switches on, so changing an id here needs the same
        // change in that switch.
        ListBean natureOfUse = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(11)
                .setText("使用性质")
                .setValue(natureOfUseValue)
                .setRequired(true)
                .build();
        data.add(natureOfUse);

        String stateValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getState()) ){
            stateValue = "请选择状态";
        }else {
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

        String isChargingValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getIsCharging()) ){
            isChargingValue = "请选择是否计费";
        }else {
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

        String isShareValue;

        if (ObjectUtils.isEmpty(parentMeterBean.getIsShare()) ){
            isShareValue = "请选择是否分摊";
        }else {
            isShareValue = parentMeterBean.getIsShare().getValue();
            mParentMeterBeanBuilder.setIsShare(parentMeterBean.getIsShare());
        }
        // Rows 14, 15 and 16 are built without setRequired(true), unlike rows 11, 12, 13 and 17.
        ListBean isShare = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(14)
                .setText("是否分摊")
                .setValue(isShareValue)
                .build();
        data.add(isShare);

        String readingMeterValue;

        if (ObjectUtils.isEmpty(parentMeterBean.getReadingMeter()) ){
            readingMeterValue = "请选择抄表方式";
        }else {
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

        String isPublicValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getIsPublic()) ){
            isPublicValue = "请选择是否公用";
        }else {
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

        String isCheckValue;
        if (ObjectUtils.isEmpty(parentMeterBean.getIsCheck()) ){
            isCheckValue = "请选择是否校验表";
        }else {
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
    }



    /**
     * Called when the fragment stops being visible. It walks the adapter's rows and, for ids 11 to
     * 17, maps the shown text back to its Dao_Content type through getExamTypeValue and stores
     * that in the builder. Text that is empty or still equals the row's prompt is skipped, so the
     * builder keeps whatever propertyDate seeded, or nothing. Other ids fall to the empty default.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        List<ListBean> data = mAdapter.getData();
        for (ListBean item : data
                ) {
            switch (item.getId()) {
                case 11:
                    TyjLogger.d("@@ 使用性质"+item.getValue());
                    // Example: if row 11 still shows its prompt string, the condition is false and
                    // the nature of use set in propertyDate stays in the builder.
                    if (!(ObjectUtils.isEmpty(item.getValue())||ObjectUtils.equals(item.getValue(),"请选择使用性质"))){
                        Dao_Content.natureOfUseType natureOfUseTypeValue = Dao_Content.natureOfUseType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setNatureOfUse(natureOfUseTypeValue);
                    }
                    break;
                case 12:
                    TyjLogger.d("@@ 状态"+item.getValue());
                    if (!(ObjectUtils.isEmpty(item.getValue())||ObjectUtils.equals(item.getValue(),"请选择状态"))){
                        Dao_Content.stateType stateTypeValue = Dao_Content.stateType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setState(stateTypeValue);
                    }
                    break;
                case 13:
                    TyjLogger.d("@@ 是否计费"+item.getValue());
                    if (!(ObjectUtils.isEmpty(item.getValue())||ObjectUtils.equals(item.getValue(),"请选择是否计费"))){
                        // Rows 13, 14, 16 and 17 all convert through isYesType, and only their
                        // prompt strings and builder setters differ.
                        Dao_Content.isYesType IsCharging = Dao_Content.isYesType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setIsCharging(IsCharging);
                    }
                    break;
                case 14:
                    TyjLogger.d("@@ 是否分摊"+item.getValue());
                    if (!(ObjectUtils.isEmpty(item.getValue())||ObjectUtils.equals(item.getValue(),"请选择是否分摊"))){
                        Dao_Content.isYesType isShare = Dao_Content.isYesType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setIsShare(isShare);
                    }
                    break;
                case 15:
                    TyjLogger.d("@@ 抄表方式"+item.getValue());
                    if (!(ObjectUtils.isEmpty(item.getValue())||ObjectUtils.equals(item.getValue(),"请选择抄表方式"))){
                        // Reading method is the only attribute here converted through
                        // readingMeterType.
                        Dao_Content.readingMeterType readingMeter = Dao_Content.readingMeterType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setReadingMeter(readingMeter);
                    }
                    break;
                case 16:
                    TyjLogger.d("@@ 是否公用"+item.getValue());
                    if (!(ObjectUtils.isEmpty(item.getValue())||ObjectUtils.equals(item.getValue(),"请选择是否公用"))){
                        Dao_Content.isYesType isPublic = Dao_Content.isYesType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setIsPublic(isPublic);
                    }
                    break;
                case 17:
                    TyjLogger.d("@@ 是否校验表"+item.getValue());
                    if (!(ObjectUtils.isEmpty(item.getValue())||ObjectUtils.equals(item.getValue(),"请选择是否校验表"))){
                        Dao_Content.isYesType isCheck = Dao_Content.isYesType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setIsCheck(isCheck);
                    }
                    break;
                default:
            }

        }

    }
    /**
     * Redraws every row from position 0 through getItemCount(); it is public so code outside this
     * fragment that changes row values can refresh the list.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }
}
