/*
 * Shows an editable list of meter rule fields (rate, brand, model, minimum and maximum reading)
 * and posts a new meter to the server. onCreate reads the title and building id that newInstance
 * put in the arguments. onBindView fills the shared data list once. RxBus events do the rest:
 * SEND_RULEDATE adds or removes six time-of-use rows depending on the type held by
 * mParentMeterBeanBuilder, and ITEM_RESULT_FRAGMENT fills the first five rows from a Bundle. The
 * submit button copies row values into the builder by row id, asks SubmitJudge for a ParentMeter
 * and posts it when one is returned.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.clickListener.RuleDateOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:          数据展示类
 */
public class RuleDateFragment extends TyjDelegate {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView = null;
    /**
     * Recreated by every initRecyclerView call; the RxBus handlers and readingData all go through
     * it, so it must be set by onBindView before they run.
     */
    ListAdapter mAdapter = null;
    /**
     * Set to 1 after the first onBindView, so the five base rows are appended to data only once
     * per fragment instance even when the view is rebuilt.
     */
    private int FIRST_TAG = 0;


    @BindView(R2.id.btn_submit)
    AppCompatButton mBtnSubmit;
    @BindView(R2.id.ll_submit)
    LinearLayoutCompat mLlSubmit;
    Unbinder unbinder;

    private Build_Meter mBuildMeter;
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String NAME = "NAME";
    private static final String BUILDING_ID = "buildingId";
    /**
     * Both start empty and are overwritten from the arguments in onCreate.
     */
    private String mTitle = "";
    private String mBuildingId = "";


    /**
     * @return 返回当前的Fragment实列
     */
    public static RuleDateFragment newInstance(String name, String buildingId) {
        //创建 传递的数值
        Bundle args = new Bundle();

        args.putString(NAME, name);
        args.putString(BUILDING_ID, buildingId);

        RuleDateFragment delegate = new RuleDateFragment();
        /**
         * setArguments: android.os.Bundle包对象-->传递数据
         */
        delegate.setArguments(args);

        return delegate;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取 传递的数值
        Bundle args = getArguments();

        /**
         * 使用 args 时，需要先判断 args 不为空
         */
        if (args != null) {
            // Bundle.getString returns null for a missing key, so these can become null if the
            // arguments lack them.
            mTitle = args.getString(NAME);
            mBuildingId = args.getString(BUILDING_ID);
        }

    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_form_page_recycler_view;//加载的布局
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mLlSubmit.setVisibility(View.VISIBLE);


        // The adapter is rebuilt here on each view creation but wraps the same data field, so rows
        // added earlier reappear without being rebuilt.
        initRecyclerView();
        // The guard keeps a second onBindView from appending the base rows again to the surviving
        // data list.
        if (FIRST_TAG == 0) {

            initDate();
            FIRST_TAG = 1;
        }
    }

    @Override
    public void onBackPressListener() {

    }


    //初始化 RecyclerView
    private void initRecyclerView() {
        final LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager2);
        // The adapter wraps the data field directly, so rows appended in RuleDate show up without
        // copying.
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);


        //点击监听
        mRecyclerView.addOnItemTouchListener(new RuleDateOnClickListener(this, mAdapter));
        // getContext is null while the fragment is detached; the divider (app background colour,
        // size argument 3) is skipped then.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(
                    BaseDecoration.create(ContextCompat.getColor(getContext(),
                            R.color.app_background), 3));
        }

    }


    /**
     * Lives as long as the fragment, not its view. Indices 0 to 4 hold the base fields; indices 5
     * to 10 hold the time-of-use fields while peakValue has added them.
     */
    final List<ListBean> data = new ArrayList<>();
    /**
     * Collects values from SetItem and readingData; its type decides in peakValue whether the
     * time-of-use rows are shown.
     */
    ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();


    //给选项添加 数据
    private void initDate() {
        mLlSubmit.setVisibility(View.VISIBLE);
        RuleDate();
    }


    /**
     * Appends the five base rows in a fixed order. SetItem depends on that order (index 0 rate, 1
     * brand, 2 model, 3 minimum, 4 maximum), and readingData depends on ids 19 to 23.
     */
    private void RuleDate() {

        // Decimal numeric input limited to 10 characters and marked required; minimum and maximum
        // reading use the same settings.
        ListBean magnification = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(19)
                .setText("倍率")
                .setHint("请输入倍率")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(magnification);

        // The brand row is a plain item whose value starts as the placeholder prompt; readingData
        // ignores that placeholder so an unpicked brand is not copied into the builder.
        ListBean tableBrand = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(20)
                .setText("品牌")
                .setValue("请选择品牌")
                .build();
        data.add(tableBrand);

        ListBean specificationModel = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(21)
                .setText("规格型号")
                .setHint("请输入规格型号")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputLength(20)
                .build();
        data.add(specificationModel);

        ListBean minimum = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(22)
                .setText("最小读数")
                .setHint("请输入最小读数")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(minimum);

        ListBean maximum = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(23)
                .setText("最大读数")
                .setHint("请输入最大读数")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(maximum);


    }


    //   根据表类型 增删分时数据项
    @Subscribe(code = TyjRxBusKey.SEND_RULEDATE)
    public void peakValue() {
//        初始峰值
        ListBean initialPeak = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(24)
                .setText("初始峰值")
                .setHint("请输入初始峰值")
                .setRequired(true)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .build();
//        初始谷值
        ListBean initialValleyValue = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(25)
                .setText("初始谷值")
                .setRequired(true)
                .setHint("请输入初始谷值")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .build();
//        初始平值
        ListBean initialLevel = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(26)
                .setText("初始平值")
                .setHint("请输入初始平值")
                .setRequired(true)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .build();
//        平值最大值
        ListBean maximumFlatValue = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(27)
                .setText("平值最大值")
                .setHint("请输入平值最大值")
                .setRequired(true)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .build();
//         谷值最大值
        ListBean maximumValleyValue = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(28)
                .setText("谷值最大值")
                .setHint("请输入谷值最大值")
                .setRequired(true)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .build();

//		   峰值最大值

        ListBean maxPeakValue = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(29)
                .setText("峰值最大值")
                .setHint("请输入峰值最大值")
                .setRequired(true)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .build();


        // Nothing changes while the builder holds no type. The six rows above are always built but
        // used only on the time-of-use branch; their ids 24 to 29 match the cases in readingData.
        if (!ObjectUtils.isEmpty(mParentMeterBeanBuilder.getType())) {
//            通用
            if (mParentMeterBeanBuilder.getType() == Dao_Content.meterType.GeneralTables) {
                // With the five base rows plus six added rows the count is 11. Removing index 5
                // six times shifts each following row down into that slot, so 11 rows become 5 and
                // the base rows stay.
                if (mAdapter.getItemCount() >= 10) {
//                    移除 第 5 项起的 6 个分时数据项
                    mAdapter.remove(5);
                    mAdapter.remove(5);
                    mAdapter.remove(5);
                    mAdapter.remove(5);
                    mAdapter.remove(5);
                    mAdapter.remove(5);
                }


            } else {
//                分时
                if (mAdapter.getItemCount() <= 5) {
//                    初始峰值
                    mAdapter.addData(initialPeak);
//                     初始谷值
                    mAdapter.addData(initialValleyValue);

//                    初始平值
                    mAdapter.addData(initialLevel);

//                    平值最大值
                    mAdapter.addData(maximumFlatValue);

//                    谷值最大值
                    mAdapter.addData(maximumValleyValue);

//                     峰值最大值
                    mAdapter.addData(maxPeakValue);
                }
            }


            // Any type other than GeneralTables appends the six rows only while the list holds at
            // most the five base rows, so repeated events do not duplicate them. Either branch
            // then redraws the whole list.
            notifyItemRangeChanged();
        }
    }


    //  传递的参数--规则设置  最小    最大  品牌

    @Subscribe(code = TyjRxBusKey.ITEM_RESULT_FRAGMENT)
    public void SetItem(ArrayList<Object> map) {


        // The payload list carries a tag string at index 0, an Integer selector at index 1 and a
        // Bundle at index 2. Only tag item1 with selector 5 changes anything; other values fall
        // through.
        if (map.get(0).equals("item1")) {

            // The cast runs before the selector is checked, so every item1 event must carry a
            // Bundle at index 2.
            Bundle content = (Bundle) map.get(2);

            switch ((Integer) map.get(1)) {

                case 5:
                    /*
                     *   依次为：倍率、品牌、规格型号、最小读数、最大读数
                     */
                    ListBean magnification = mAdapter.getData().get(0);
                    // Rows are addressed by position, which holds because RuleDate added them in
                    // this order at indices 0 to 4.
                    magnification.setValue(content.getString("magnification"));

                    ListBean tableBrand = mAdapter.getData().get(1);
                    tableBrand.setValue(content.getString("tableBrand"));


                    ListBean specificationType = mAdapter.getData().get(2);
                    specificationType.setValue(content.getString("specificationType"));

                    ListBean minimum = mAdapter.getData().get(3);
                    minimum.setValue(content.getString("minimum"));


                    ListBean maximum = mAdapter.getData().get(4);
                    maximum.setValue(content.getString("maximum"));


                    // The same Bundle values also go straight into the builder, so it holds them
                    // before the submit button reads the rows again.
                    mParentMeterBeanBuilder.setRate(content.getString("magnification"));
                    mParentMeterBeanBuilder.setBrand(content.getString("tableBrand"));
                    mParentMeterBeanBuilder.setSpecificationModel(content.getString("specificationType"));
                    mParentMeterBeanBuilder.setMinMeterReading(content.getString("minimum"));
                    mParentMeterBeanBuilder.setMaxMeterReading(content.getString("maximum"));

                    notifyItemRangeChanged();
                    break;
            }
        }


    }

    //    更新适配器数据
    public void notifyItemRangeChanged() {

        // Redraws every row from 0 to the current count; used after row contents or the number of
        // rows change.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }


    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        // Rows are copied into the builder before SubmitJudge runs. A null result means a check
        // failed, and every such path has already shown an error message.
        readingData();
//        校验数据
//        通过	=》 提交到服务器   ，否则弹吐司
        ParentMeter bean = SubmitJudge.getInstance().Submit();

        if (bean != null) {
            http_wmeter_addMeter(bean);
        }


    }


    private void http_wmeter_addMeter(ParentMeter addMeter) {

        // Posts the meter as request parameters and shows a loader tied to this fragment's context
        // while the request runs.
        RestClient.builder()
                .url(Constants.METER_ADDMETER)
                .params(addMeter)
                .loader(this.getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        //   添加  成功

                        TyjSnackBar.showSuccess("添加成功");
                        // Two refresh codes go out on RxBus so their subscribers can reload, and
                        // then the fragment closes itself.
                        RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY);
                        RxBus.get().send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);
                        goBack();

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Server-reported errors show the server's own message, while a failed
                        // network request shows a fixed text.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("请求网络失败");
                    }
                })
                .build()
                .postHeader();

    }


    /**
     * 读取列表中填写的数据
     */
    private void readingData() {
        // Walks the adapter rows and routes each value to the builder by row id, so row order does
        // not matter here. Absent time-of-use rows leave those builder fields untouched.
        List<ListBean> data = mAdapter.getData();

        for (ListBean item : data) {
            switch (item.getId()) {


                case 19:
                    TyjLogger.d("@@ 倍率" + item.getValue());
                    mParentMeterBeanBuilder.setRate(item.getValue());
                    break;
                case 20:
                    TyjLogger.d("@@ 品牌" + item.getValue());

                    // The placeholder from RuleDate means no brand was chosen, so the builder
                    // keeps whatever brand it already had.
                    if (!ObjectUtils.equals("请选择品牌", item.getValue())) {
                        mParentMeterBeanBuilder.setBrand(item.getValue());
                    }
                    break;
                case 21:
                    TyjLogger.d("@@ 规格型号" + item.getValue());
                    mParentMeterBeanBuilder.setSpecificationModel(item.getValue());

                    break;
                case 22:
                    TyjLogger.d("@@ 最小读数" + item.getValue());
                    mParentMeterBeanBuilder.setMinMeterReading(item.getValue());

                    break;
                case 23:
                    TyjLogger.d("@@ 最大读数" + item.getValue());
                    mParentMeterBeanBuilder.setMaxMeterReading(item.getValue());
                    break;
                // Ids 24 to 29 exist only while peakValue has added the time-of-use rows.
                case 24:

                    TyjLogger.d("@@ 初始峰值" + item.getValue());
                    mParentMeterBeanBuilder.setInitialPeak(item.getValue());
                    break;
                case 25:
                    TyjLogger.d("@@ 初始谷值" + item.getValue());
                    mParentMeterBeanBuilder.setInitialValleyValue(item.getValue());
                    break;
                case 26:
                    TyjLogger.d("@@ 初始平值" + item.getValue());
                    mParentMeterBeanBuilder.setInitialLevel(item.getValue());
                    break;
                case 27:
                    TyjLogger.d("@@ 平值最大值" + item.getValue());
                    mParentMeterBeanBuilder.setMaximumFlatValue(item.getValue());
                    break;
                case 28:
                    TyjLogger.d("@@ 谷值最大值" + item.getValue());
                    mParentMeterBeanBuilder.setMaximumValleyValue(item.getValue());
                    break;
                case 29:
                    TyjLogger.d("@@ 峰值最大值" + item.getValue());
                    mParentMeterBeanBuilder.setMaxPeakValue(item.getValue());
                    break;
            }
        }

    }


}
