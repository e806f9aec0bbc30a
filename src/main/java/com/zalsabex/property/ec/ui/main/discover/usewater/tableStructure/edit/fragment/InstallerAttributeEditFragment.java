/*
 * Shows an editable form of a meter's installation attributes in a RecyclerView, filled from a
 * ParentMeterBean and a level passed in through newInstance's arguments. onCreate restores those
 * arguments, and onBindView builds the ten form rows (ids 1 to 10) once, then wires up the
 * adapter, touch listener and decoration. Results from picker screens arrive through the RxBus
 * subscription SetItem, which writes them into fixed list positions and the builder field, then
 * refreshes every row. When the fragment becomes invisible, the row values are read back by id
 * into a ParentMeterBeanBuilder, skipping empty values and placeholder prompts.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.fragment;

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
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.itemFragment.InstallationLocationDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.itemFragment.MeterDescribeDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.fragment.clickListener.InstallerAttributeEditOnClickListener;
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

public class InstallerAttributeEditFragment extends TyjDelegate {
    /**
     * Injected by ButterKnife from the form layout; it is null until the view is bound, so
     * initRecyclerView must run from onBindView.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;
    /**
     * Created in initRecyclerView over the same data list that basicDate fills; SetItem and
     * onSupportInvisible use it, so they assume the view has already been bound.
     */
    ListAdapter mAdapter;
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String LEVEL = "LEVEL";
    private static final String Meter = "Meter";
    /**
     * The level passed to newInstance. If no argument is present it stays 0, and with 0 row 4
     * becomes the external code row.
     */
    private int mlevel = 0;
    /**
     * A once-only flag for initDate. Without it, binding the view again would append a second set
     * of ten rows to the final data list.
     */
    private int FIRST_TAG = 0;
    private ParentMeterBean parentMeterBean;
    final List<ListBean> data = new ArrayList<>();
    private InstallerAttributeEditOnClickListener mInstallerAttributeOnClickListener;
    /**
     * Collects the group, asset and description values chosen in SetItem; onSupportInvisible
     * builds its own local builder instead of using this one.
     */
    ParentMeterBeanBuilder mParentMeterBeanBuilder=new ParentMeterBeanBuilder();
    /**
     * The level and bean are kept in the arguments Bundle rather than in fields, so onCreate can
     * read them back when the fragment is created.
     */
    public static InstallerAttributeEditFragment newInstance(int mLeval, ParentMeterBean parentMeterBean){
        Bundle args = new Bundle();
        args.putInt(LEVEL,mLeval);
        args.putParcelable(Meter,parentMeterBean);
        InstallerAttributeEditFragment delegate = new InstallerAttributeEditFragment();
        delegate.setArguments(args);
        return delegate;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments are present, mlevel keeps its default of 0 and parentMeterBean stays
        // null; with a null bean, initDate adds no rows.
        Bundle args = getArguments();
        if (args != null) {
            mlevel = args.getInt(LEVEL);
            parentMeterBean = args.getParcelable(Meter);
        }
    }
    @Override
    public Object setLayout() {
        return R.layout.delegate_form_page_recycler_view;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
            // Rows must be added before initRecyclerView so that the adapter starts with them and
            // the size check there sees all ten rows.
            initDate();
            initRecyclerView();

    }


    @Override
    public void onBackPressListener() {

    }
    /**
     * Builds a vertical list and attaches the touch listener, which is given the adapter and
     * mlevel so it can react to taps on rows. This runs after initDate, which filled data.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data,this);
        mRecyclerView.setAdapter(mAdapter);
        mInstallerAttributeOnClickListener=new InstallerAttributeEditOnClickListener(this,mAdapter,mlevel);
        mInstallerAttributeOnClickListener.setBean(mAdapter);
        // Row taps go through an item touch listener on the RecyclerView, not through click
        // handlers on individual views.
        mRecyclerView.addOnItemTouchListener(mInstallerAttributeOnClickListener);
        // getContext can be null when the fragment is detached; in that case the divider
        // decoration is skipped instead of resolving the colour.
        if(getContext()!=null){
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(),R.color.app_background),3));
        }
        // For any level other than TERMINAL, the asset rows are dropped. With ten rows, the first
        // remove(7) drops id 8 (asset code); id 9 then shifts to index 7, so the second remove(7)
        // drops asset name.
        if(parentMeterBean.getLevel()!=null&&parentMeterBean.getLevel()!=Dao_Content.levelMeterType.TERMINAL&&mAdapter.getData().size()>8){
            mAdapter.remove(7);
            mAdapter.remove(7);
        }
    }


    /**
     * Runs only when a bean was supplied and only the first time. It also registers this fragment
     * as the submit button's click listener.
     */
    private void initDate() {
        if(parentMeterBean!=null&&FIRST_TAG==0){

            basicDate();
            FIRST_TAG=1;
            btnSubmit.setOnClickListener(this);
        }
    }

    /**
     * Adds exactly ten rows in id order 1 to 10, since each branch of the level check adds one
     * row. SetItem's fixed indexes depend on this order: index 5 is id 6, index 6 is id 7, and so
     * on.
     */
    private void basicDate() {
        // A missing level gives the row a null value; onSupportInvisible then skips it as empty.
        ListBean level = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(1)
                .setText("级别")
                .setValue(parentMeterBean.getLevel()!=null?parentMeterBean.getLevel().getValue():null)
                .setRequired(true)
                .build();
        data.add(level);

        ListBean meterName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(2)
                .setText("安装位置")
                .setValue(parentMeterBean.getMeterName())
                .setDelegate(new InstallationLocationDelegate())
                .setRequired(true)
                .build();
        data.add(meterName);
        ListBean meterDescribe = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(3)
                .setText("描述")
                .setValue(parentMeterBean.getMeterDescribe())
                .setDelegate(new MeterDescribeDelegate())
                .build();
        data.add(meterDescribe);
        // mlevel 0 titles row 4 as the external code row; any other level titles it as the old
        // code row. Both keep id 4; each shows the code it is saved as.
        if(mlevel==0) {
            ListBean outCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_INPUT_DATA)
                    .setId(4)
                    .setText("外部码")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(20)
                    .setValue(parentMeterBean.getOutCode())
                    .setHint("请输入外部编码")
                    .build();
            data.add(outCode);
        }else{
            ListBean outCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_INPUT_DATA)
                    .setId(4)
                    .setText("老编码")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(20)
                    .setValue(parentMeterBean.getOldCode())
                    .setHint("请输入老编码")
                    .build();
            data.add(outCode);
        }

        // Number input with the decimal flag allows values such as 12.5; input is capped at 10
        // characters.
        ListBean initMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(5)
                .setText("初始读数")
                .setHint("请输入初始读数")
                .setValue(parentMeterBean.getInitMeterReading())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(initMeterReading);

        String groupTableCodeValue;
        // When the bean has no group code, the row shows a prompt instead. onSupportInvisible
        // recognises that same prompt text and does not copy it into the builder.
        if(ObjectUtils.isEmpty(parentMeterBean.getGroupCode())){
            groupTableCodeValue="请选择组表编码";
        }else{
            groupTableCodeValue=parentMeterBean.getGroupCode();
        }
        ListBean groupTableCoding = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(6)
                .setText("组表编码")
                .setValue(groupTableCodeValue)
                .build();
        data.add(groupTableCoding);

        String groupNameValue;
        // Same placeholder rule as the group code: an empty name shows the prompt, and reading the
        // rows back skips it.
        if(ObjectUtils.isEmpty(parentMeterBean.getGroupName())){
            groupNameValue="请选择组表名称";
        }else{
            groupNameValue=parentMeterBean.getGroupName();
        }
        ListBean groupName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(7)
                .setText("组表名称")
                .setValue(groupNameValue)
                .build();
        data.add(groupName);

        ListBean buildingCode = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(8)
                .setText("资产编码")
                .setValue(parentMeterBean.getHouseCode())
                .setRequired(true)
                .build();
        data.add(buildingCode);
        ListBean buildingName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(9)
                .setText("资产名称")
                .setValue(parentMeterBean.getBuildingName())
                .setRequired(true)
                .build();
        data.add(buildingName);


        ListBean operator = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(10)
                .setText("安装人")
                .setValue(parentMeterBean.getOperator())
                .setHint("请输入安装人")
                .setInputLength(10)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .build();
        data.add(operator);
    }
    /**
     * Receives results on the RxBus key ITEM_RESULT_FRAGMENT. Element 0 must be the tag "item1",
     * element 1 an int selecting the case, and element 2 a Bundle with the result; other tags are
     * ignored.
     */
    @Subscribe(code = TyjRxBusKey.ITEM_RESULT_FRAGMENT)
    public void SetItem(ArrayList<Object> map) {

        if (map.get(0).equals("item1")) {
            Bundle data = (Bundle) map.get(2);
            switch ((int) map.get(1)) {
                // Updates only the installation-location row's displayed text; unlike case 2, the
                // builder field is left unchanged.
                case 1:
                    mAdapter.setItemNormalText(2, data.getString("text"));
                    notifyItemRangeChanged();
                    break;
                case 2:
                    mParentMeterBeanBuilder.setMeterDescribe(data.getString("text"));
                    mAdapter.setItemNormalText(3, data.getString("text"));
                    notifyItemRangeChanged();
                    break;
                // A group pick fills two rows at once: index 5 (id 6, code) and index 6 (id 7,
                // name) are set in place, and both values also go into the builder field.
                case 4://组表编码选择
                    ListBean group_code = mAdapter.getData().get(5);
                    group_code.setValue(data.getString("code"));
                    ListBean group_name = mAdapter.getData().get(6);
                    group_name.setValue(data.getString("name"));
                    mParentMeterBeanBuilder.setGroupCode(data.getString("code"));
                    mParentMeterBeanBuilder.setGroupName(data.getString("name"));
                    notifyItemRangeChanged();
                    break;
                // Indexes 7 and 8 are the asset code and name rows (ids 8 and 9) in the full
                // ten-row order built by basicDate.
                case 6://建筑编码选择
                    ListBean building_code = mAdapter.getData().get(7);
                    building_code.setValue(data.getString("code"));
                    ListBean building_name = mAdapter.getData().get(8);
                    building_name.setValue(data.getString("name"));
                    mParentMeterBeanBuilder.setHouseCode(data.getString("code"));
                    mParentMeterBeanBuilder.setBuildingName(data.getString("name"));
                    // Values change inside existing ListBean objects, so the adapter is told to
                    // redraw rows; otherwise the old text would stay on screen.
                    notifyItemRangeChanged();
                    break;
            }
        }
    }

    /**
     * Reads every row back by id whenever the fragment is hidden. Placeholder or empty values are
     * skipped, so the builder only gets real input.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        List<ListBean> data = mAdapter.getData();
        ParentMeterBeanBuilder mParentMeterBeanBuilder=new ParentMeterBeanBuilder();
        for (ListBean item : data) {
            switch (item.getId()){
                case 1:
                    //级别
                    TyjLogger.d("@@ 級別"+item.getValue());
                    // A row still showing its placeholder prompt ends the case here; the next
                    // check also skips empty values, so the level is set only from a real label.
                    if((!ObjectUtils.isEmpty(item.getValue())&&ObjectUtils.equals(item.getValue(),"请选择级别"))){
                        break;
                    }
                    if((!ObjectUtils.isEmpty(item.getValue())&&!ObjectUtils.equals(item.getValue(),"请选择级别"))){
                        // Turns the displayed level label back into the enum value stored on the
                        // bean.
                        Dao_Content.levelMeterType level= Dao_Content.levelMeterType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setLevel(level);
                    }
                    break;
                case 2:
                    TyjLogger.d("@@ 安裝位置"+item.getValue());
                    if((!ObjectUtils.isEmpty(item.getValue())&&ObjectUtils.equals(item.getValue(),"请输入安装位置"))){
                        break;
                    }
                    if((!ObjectUtils.isEmpty(item.getValue())&&!ObjectUtils.equals(item.getValue(),"请输入安装位置"))){
                        mParentMeterBeanBuilder.setMeterName(item.getValue());
                    }
                    break;
                case 3:
                    TyjLogger.d("@@ 描述"+item.getValue());
                    if((!ObjectUtils.isEmpty(item.getValue())&&ObjectUtils.equals(item.getValue(),"请输入描述"))){
                        break;
                    }

                    if((!ObjectUtils.isEmpty(item.getValue())&&!ObjectUtils.equals(item.getValue(),"请输入描述"))){
                        mParentMeterBeanBuilder.setMeterDescribe(item.getValue());
                    }
                    break;
                case 4:
                    TyjLogger.d("@@ 外部编码"+item.getValue());

                    // Which field row 4 is saved to is decided by its title, which basicDate chose
                    // from mlevel: the external code title goes to outCode, and any other title
                    // goes to oldCode.
                    if(ObjectUtils.equals(item.getText(),"外部码")){
                        mParentMeterBeanBuilder.setOutCode(item.getValue());
                    }else {
                        mParentMeterBeanBuilder.setOldCode(item.getValue());
                    }
                    break;
                case 5:
                    TyjLogger.d("@@ 初始读数"+item.getValue());
                    // The initial reading is copied as is, without the empty or placeholder check
                    // used for the other rows.
                    mParentMeterBeanBuilder.setInitMeterReading(item.getValue());
                    break;
                case 6:
                    TyjLogger.d("@@ 组表编码"+item.getValue());

                    // Example: a bean with no group code gave this row the prompt text in
                    // basicDate. That text matches here, so the case breaks and no group code is
                    // set.
                    if((!ObjectUtils.isEmpty(item.getValue())&&ObjectUtils.equals(item.getValue(),"请选择组表编码"))){
                        break;
                    }
                    if((!ObjectUtils.isEmpty(item.getValue())&&!ObjectUtils.equals(item.getValue(),"请选择组表编码"))){
                        mParentMeterBeanBuilder.setGroupCode(item.getValue());
                    }
                    break;
                case 7:
                    TyjLogger.d("@@ 组表名称"+item.getValue());
                    if((!ObjectUtils.isEmpty(item.getValue())&&ObjectUtils.equals(item.getValue(),"请选择组表名称"))){
                        break;
                    }
                    if((!ObjectUtils.isEmpty(item.getValue())&&!ObjectUtils.equals(item.getValue(),"请选择组表名称"))){
                        mParentMeterBeanBuilder.setGroupName(item.getValue());
                    }

                    break;
                case 8:
                    TyjLogger.d("@@ 资产编码"+item.getValue());

                    if((!ObjectUtils.isEmpty(item.getValue())&&ObjectUtils.equals(item.getValue(),"请选择资产编码"))){
                        break;
                    }
                    if((!ObjectUtils.isEmpty(item.getValue())&&!ObjectUtils.equals(item.getValue(),"请选择资产编码"))){
                        mParentMeterBeanBuilder.setHouseCode(item.getValue());
                    }

                    break;
                case 9:
                    TyjLogger.d("@@ 资产名称"+item.getValue());
                    if((!ObjectUtils.isEmpty(item.getValue())&&ObjectUtils.equals(item.getValue(),"请选择资产名称"))){
                        break;
                    }
                    if((!ObjectUtils.isEmpty(item.getValue())&&!ObjectUtils.equals(item.getValue(),"请选择资产名称"))){
                        mParentMeterBeanBuilder.setBuildingName(item.getValue());
                    }
                    break;
                case 10:
                    TyjLogger.d("@@ 安装人"+item.getValue());
                    // The installer is copied without checks, just like the initial reading, so an
                    // empty value is passed through.
                    mParentMeterBeanBuilder.setOperator(item.getValue());
                    break;
                    default:
                        break;
            }
        }
    }


    /**
     * Invalidates every row from position 0 to the item count instead of only the changed ones,
     * because SetItem can change up to two rows per result.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0,mAdapter.getItemCount());
    }

}
