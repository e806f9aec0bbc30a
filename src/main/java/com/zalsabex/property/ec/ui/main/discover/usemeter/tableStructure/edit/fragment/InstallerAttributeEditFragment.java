/*
 * Shows an editable form for an existing parent meter as a vertical list of rows, one row per
 * meter attribute, each with a fixed numeric id. newInstance packs a level and a ParentMeterBean
 * into the arguments, and onCreate unpacks them. onBindView first builds the rows in basicDate and
 * only then creates the adapter over that same list. Results picked on child screens arrive
 * through the RxBus subscriber SetItem, which writes them into the rows in place. When the
 * fragment is hidden, onSupportInvisible reads the rows back by id into a ParentMeterBeanBuilder,
 * dropping the placeholder prompts that stand in for empty values.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.edit.fragment;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.itemFragment.InstallationLocationDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.itemFragment.MeterDescribeDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.edit.fragment.clickListener.InstallerAttributeEditOnClickListener;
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
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String LEVEL = "LEVEL";
    private static final String Meter = "Meter";

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView = null;

    ListAdapter mAdapter = null;
    /**
     * Comes from the LEVEL argument. 0 marks the top level and picks the external-code row over
     * the old-code row in basicDate.
     */
    private int mlevel = 0;

    /**
     * Set to 1 after the first successful build so that a repeated onBindView does not append a
     * second set of rows to data.
     */
    private int FIRST_TAG = 0;
    private ParentMeterBean parentMeterBean;


    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;

    private InstallerAttributeEditOnClickListener mInstallerAttributeOnClickListener;

    /**
     * Rows backing the adapter. ListAdapter is constructed over this list, so it must be filled
     * before initRecyclerView runs.
     */
    final List<ListBean> data = new ArrayList<>();

    /**
     * Collects values chosen in SetItem. onSupportInvisible uses its own local builder, which
     * shadows this field.
     */
    ParentMeterBeanBuilder mParentMeterBeanBuilder=new ParentMeterBeanBuilder();

    /**
     * Factory that stores the level and the meter in the arguments so that onCreate can read them
     * back.
     */
    public static InstallerAttributeEditFragment newInstance(int mLevel, ParentMeterBean mParentMeterBean) {
        final Bundle args = new Bundle();
        args.putInt(LEVEL, mLevel);
        args.putParcelable(Meter, mParentMeterBean);
        final InstallerAttributeEditFragment delegate = new InstallerAttributeEditFragment();
        delegate.setArguments(args);
        return delegate;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // With no arguments, mlevel stays 0 and parentMeterBean stays null, which makes initDate
        // add no rows.
        if (args != null) {
            mlevel = args.getInt(LEVEL);
            parentMeterBean = args.getParcelable(Meter);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_form_page_recyclerview;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Rows must exist before the adapter is built over data, so this order matters.
        initDate();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);

        mRecyclerView.setAdapter(mAdapter);
        // Row taps are handled by an item touch listener rather than per-row click listeners. It
        // gets the adapter and level so it can act on the rows.
        mInstallerAttributeOnClickListener = new InstallerAttributeEditOnClickListener(this, mAdapter, mlevel);

        mInstallerAttributeOnClickListener.setBean(mAdapter);

        mRecyclerView.addOnItemTouchListener(mInstallerAttributeOnClickListener);

        // The decoration needs a Context to resolve the colour, so it is skipped while the
        // fragment is detached.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(
                    BaseDecoration
                            .create(ContextCompat.getColor(getContext(), R.color.app_background), 3)
            );
        }
        // basicDate adds ten rows at indices 0 to 9 with ids 1 to 10. Removing index 7 drops id 8,
        // which shifts id 9 into index 7, so the second remove drops it too and leaves 8 rows for
        // a non-terminal meter. The size check guards against lists shorter than nine rows. The
        // level is compared by reference, which is how enum constants compare.
        if (parentMeterBean.getLevel()!= null
                &&parentMeterBean.getLevel()!= Dao_Content.levelMeterType.TERMINAL
                &&mAdapter.getData().size()>8){
            //非终端表移除资产编码和资产名称项
            mAdapter.remove(7);//资产编码
            mAdapter.remove(7);//资产名称
        }

    }

    private void initDate() {
        // Builds the rows and wires the submit button only once, and only when a meter was passed
        // in.
        if (parentMeterBean != null && FIRST_TAG == 0) {
            basicDate();
            FIRST_TAG = 1;
            btnSubmit.setOnClickListener(this);
        }

    }

    //基表信息
    private void basicDate() {
        // Row ids 1 to 10 are the keys that onSupportInvisible switches on, so the id and the
        // label of a row must stay paired. The level row shows the enum's value string, which is
        // converted back to the enum when the fragment is hidden.
        final ListBean level = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(1)//id
                .setText("级别")
                .setValue(parentMeterBean.getLevel() != null ? parentMeterBean.getLevel().getValue() : null)
                .setRequired(true)
                .build();
        data.add(level);//添加布局到适配器数组
        final ListBean meterName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(2)//id
                .setText("安装位置")
                .setValue(parentMeterBean.getMeterName())
                .setDelegate(new InstallationLocationDelegate())
                .setRequired(true)
                .build();
        data.add(meterName);//添加布局到适配器数组
        final ListBean meterDescribe = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(3)//id
                .setText("描述")
                .setValue(parentMeterBean.getMeterDescribe())
                .setDelegate(new MeterDescribeDelegate())
                .build();
        data.add(meterDescribe);//添加布局到适配器数组

        // Both branches use id 4 and differ in label, hint and the code shown. mlevel 0 marks the top level.
        if (mlevel == 0) {//为顶级目录
            // The external code row and the old code row share id 4. onSupportInvisible tells them
            // apart by the label "外部码", so that label must match the check there.
            final ListBean outCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_INPUT_DATA)
                    .setId(4)//id
                    .setText("外部码")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(20)
                    .setValue(parentMeterBean.getOutCode())
                    .setHint("请输入外部编码")
                    .build();
            data.add(outCode);
        } else {
            final ListBean outCode = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_INPUT_DATA)
                    .setId(4)//id
                    .setText("老编码")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(20)
                    .setValue(parentMeterBean.getOldCode())
                    .setHint("请输入老编码")
                    .build();
            data.add(outCode);
        }
        // Numeric input with the decimal flag, limited to 10 characters. This value is copied back
        // without any placeholder filter.
        final ListBean initMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(5)//id
                .setText("初始读数")
                .setHint("请输入初始读数")
                .setValue(parentMeterBean.getInitMeterReading())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(initMeterReading);


        final String groupTableCodeValue;
        // An empty group code is displayed as the prompt text itself. onSupportInvisible filters
        // out exactly this string, so both literals must stay identical.
        if (ObjectUtils.isEmpty(parentMeterBean.getGroupCode())){
            groupTableCodeValue="请选择组表编码";
        }else {
            groupTableCodeValue=parentMeterBean.getGroupCode();
        }
        final ListBean groupTableCoding = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(6)//id
                .setText("组表编码")
                .setValue(groupTableCodeValue)
                .build();
        data.add(groupTableCoding);

        final String groupNameValue;
        // Same placeholder scheme as the group code, matched by the "请选择组表名称" filter in
        // onSupportInvisible.
        if (ObjectUtils.isEmpty(parentMeterBean.getGroupName())){
            groupNameValue="请选择组表名称";
        }else {
            groupNameValue=parentMeterBean.getGroupName();
        }
        final ListBean groupName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(7)//id
                .setText("组表名称")
                .setValue(groupNameValue)
                .build();
        data.add(groupName);

        // The asset code and name rows are the ones that initRecyclerView removes for non-terminal
        // meters.
        final ListBean buildingCode = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(8)//id
                .setText("资产编码")
                .setValue(parentMeterBean.getHouseCode())
                .setRequired(true)
                .build();
        data.add(buildingCode);

        final ListBean buildingName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(9)//id
                .setText("资产名称")
                .setValue(parentMeterBean.getBuildingName())
                .setRequired(true)
                .build();
        data.add(buildingName);

        final ListBean operator = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(10)//id
                .setText("安装人")
                .setValue(parentMeterBean.getOperator())
                .setHint("请输入安装人")
                .setInputLength(10)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .build();
        data.add(operator);

    }

    /**
     * Expects a list of three elements: a "item1" tag at index 0, an Integer selector at index 1,
     * and a Bundle at index 2 carrying "text", or "code" and "name". Messages with any other tag
     * are ignored.
     */
    @Subscribe(code = TyjRxBusKey.ITEM_RESULT_FRAGMENT)
    public void SetItem(ArrayList<Object> map) {
        if (map.get(0).equals("item1")) {
            Bundle data = (Bundle) map.get(2);
            switch ((Integer) map.get(1)) {
                case 1://安装位置
                    // Location updates only the row, not mParentMeterBeanBuilder. The description
                    // in case 2 updates both.
                    mAdapter.setItemNormalText(2, data.getString("text"));
                    notifyItemRangeChanged();
                    break;
                case 2://描述
                    mParentMeterBeanBuilder.setMeterDescribe(data.getString("text"));
                    mAdapter.setItemNormalText(3, data.getString("text"));
                    notifyItemRangeChanged();
                    break;
                case 4://选择组表
                    // Indices 5 and 6 hold ids 6 and 7, the group code and name rows. The removal
                    // in initRecyclerView happens after them, so these positions hold for every
                    // level.
                    final ListBean group_code = mAdapter.getData().get(5);
                    group_code.setValue(data.getString("code"));//组表编号赋值
                    final ListBean group_name = mAdapter.getData().get(6);
                    group_name.setValue(data.getString("name"));//组表名称赋值

                    //组表编码
                    mParentMeterBeanBuilder.setGroupCode(data.getString("code"));
                    //组表名称
                    mParentMeterBeanBuilder.setGroupName(data.getString("name"));
                    notifyItemRangeChanged();
                    break;
                case 6://选择资产
                    // Indices 7 and 8 hold ids 8 and 9, the asset code and name rows, in the list
                    // as basicDate builds it.
                    final ListBean building_code = mAdapter.getData().get(7);
                    building_code.setValue(data.getString("code"));//资产编码赋值
                    final ListBean building_name = mAdapter.getData().get(8);
                    building_name.setValue(data.getString("name"));//资产名称赋值

                    //資產编码
                    mParentMeterBeanBuilder.setHouseCode(data.getString("code"));
                    //資產名称
                    mParentMeterBeanBuilder.setBuildingName(data.getString("name"));
                    // The ListBean values are changed in place, so the adapter must be told before
                    // the new values are shown.
                    notifyItemRangeChanged();
                    break;

            }
        }

    }


    /**
     * 重新刷新列表
     */
    public void notifyItemRangeChanged(){
        // Redraws every row from 0 to getItemCount(), because a single result can touch two rows.
        mAdapter.notifyItemRangeChanged(0,mAdapter.getItemCount());
    }



    //该方法可在fragment隐藏时被调用
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Rows are read by id, not by position, so the ones removed for non-terminal meters are
        // simply absent, and their builder fields are left unset.
        final List<ListBean> data = mAdapter.getData();
        ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
        for (ListBean item : data) {
            switch (item.getId()) {
                case 1:
                    TyjLogger.d("@@ 級別" + item.getValue());
                    // Any text other than the placeholder is converted back to the enum by value,
                    // which reverses how basicDate displayed it.
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请选择级别")) {
                        Dao_Content.levelMeterType level = Dao_Content.levelMeterType.getExamTypeValue(item.getValue());
                        mParentMeterBeanBuilder.setLevel(level);
                    }
                    break;
                case 2:
                    TyjLogger.d("@@ 安裝位置" + item.getValue());
                    // Each filtered case skips both empty values and its own prompt string. For
                    // example, a group code row still showing "请选择组表编码" leaves the group code
                    // unset.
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
                    // Routes the shared id-4 value to outCode or oldCode according to which label
                    // basicDate chose from mlevel.
                    if (ObjectUtils.equals(item.getText(), "外部码")) {
                        mParentMeterBeanBuilder.setOutCode(item.getValue());
                    } else {
                        mParentMeterBeanBuilder.setOldCode(item.getValue());

                    }
                    break;
                case 5:
                    TyjLogger.d("@@ 初始读数" + item.getValue());
                    // Copied as it is, even when empty, because this case has no placeholder
                    // check.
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
                    // The installer name is also copied without filtering, so an empty input
                    // passes through unchanged.
                    mParentMeterBeanBuilder.setOperator(item.getValue());
                    break;

            }
        }

    }

}
