/*
 * Shows an editable list form for one meter's reading rules, prefilled from a ParentMeterBean
 * passed in through newInstance, and posts the edited values back to the server. onCreate reads
 * the bean from the arguments, and onBindView attaches a ListAdapter over the fragment-owned data
 * list; on the first bind only, five base rows (ids 18–22) are built and peakValue is called.
 * peakValue adds or removes six peak/valley rows (ids 24–29) depending on the meter type held in
 * mParentMeterBeanBuilder. RxBus messages handled by SetItem and peakValue change rows after that.
 * On submit, readingData copies every row value into the builder by id, and the ParentMeter
 * returned by SubmitJudge is stamped with the meter code and sent by http_wmeter_editMeter.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.edit.fragment;

import android.os.Bundle;
import android.text.InputType;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.SubmitJudge;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.clickListener.RuleDateOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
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

public class RuleDateEditFragment extends TyjDelegate {

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.ll_submit)
    LinearLayoutCompat llSubmit;

    /**
     * First-build flag, 0 until onBindView has built the rows once and 1 after. It lives on the
     * fragment rather than the view, so a second view bind does not append the rows to data again.
     */
    private int FIRST_TAG = 0;
    private String mTitle = "";
    private String mBuildingId = "";

    ListAdapter mAdapter;
    /**
     * Row models shared by every adapter this fragment creates. Each bind wraps the same list in a
     * new ListAdapter, so rows built earlier survive view recreation.
     */
    final List<ListBean> data = new ArrayList<>();

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private Build_Meter mBuildMeter;
    /**
     * Bundle key used by both newInstance and onCreate for the Parcelable meter bean. The two must
     * match or onCreate finds nothing.
     */
    private static final String Meter = "Meter";
    private  ParentMeterBean parentMeterBean;

    /**
     * Collects edited values from the rows and from RxBus results. Its getType() also decides in
     * peakValue whether the peak/valley rows are shown.
     */
    ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();

    public static RuleDateEditFragment newInstance(ParentMeterBean mParentMeterBean) {
        Bundle args = new Bundle();
        args.putParcelable(Meter, mParentMeterBean);
        RuleDateEditFragment delegate = new RuleDateEditFragment();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When there are no arguments or no bean under the key, parentMeterBean stays null and
        // onBindView builds no rows.
        Bundle args = getArguments();

        if (args != null) {
            parentMeterBean = args.getParcelable(Meter);
        }

    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_form_page_mrecycler_view;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The submit bar is made visible on every bind, including binds where initDate is skipped.
        llSubmit.setVisibility(View.VISIBLE);
        initRecyclerView();
        // Rows are built only on the first bind that has a bean. Later binds reuse data as it
        // stands.
        if (FIRST_TAG==0 && parentMeterBean != null) {
            initDate();
            FIRST_TAG = 1;
        }

    }


    @Override
    public void onBackPressListener() {


    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter is created with the shared data list, so rows added to data later (as
        // RuleDate does) appear in it.
        mAdapter = new ListAdapter(data, this);

        mRecyclerView.setAdapter(mAdapter);
        // Row taps go to RuleDateOnClickListener, which is given this fragment and the current
        // adapter.
        mRecyclerView.addOnItemTouchListener(new RuleDateOnClickListener(this, mAdapter));
        // getContext() can be null when the fragment is not attached. In that case the divider
        // decoration is skipped but the list still works.
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }

    }

    private void initDate() {
        llSubmit.setVisibility(View.VISIBLE);
        RuleDate();
    }

    /**
     * Appends the five base rows in a fixed order: rate, brand, specification, minimum reading and
     * maximum reading. SetItem and peakValue index rows by position, so this order must not
     * change.
     */
    private void RuleDate() {
        // Rate row, id 18: a required decimal input of at most 10 characters, prefilled from the
        // bean.
        ListBean magnification = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(18)
                .setText("倍率")
                .setHint("请输入倍率")
                .setValue(parentMeterBean.getRate())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(magnification);


        String brandValue = parentMeterBean.getBrand();
        // Brand is a non-input row. With no stored brand its value is the "please choose brand"
        // placeholder, and readingData later treats that text as meaning no brand was chosen.
        if (ObjectUtils.isEmpty(brandValue)) {
            ListBean tableBrand = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setId(19)
                    .setText("品牌")
                    .setValue("请选择品牌")
                    .build();
            data.add(tableBrand);

        }else {
            ListBean tableBrand = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setId(19)
                    .setText("品牌")
                    .setValue(brandValue)
                    .build();
            data.add(tableBrand);

        }


        // The specification row is the only input row here that is not required. It takes plain
        // text of up to 20 characters.
        ListBean specificationType = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(20)
                .setText("规格型号")
                .setHint("请输入规格型号")
                .setValue(parentMeterBean.getSpecificationModel())
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputLength(20)
                .build();

        data.add(specificationType);
        ListBean minimum = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(21)
                .setText("最小读数")
                .setHint("请输入最小读数")
                .setValue(parentMeterBean.getMinMeterReading())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .setRequired(true)
                .build();

        data.add(minimum);
        ListBean maximum = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(22)
                .setText("最大读数")
                .setHint("请输入最大读数")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setValue(parentMeterBean.getMaxMeterReading())
                .setInputLength(10)
                .setRequired(true)
                .build();

        data.add(maximum);


        // Called directly here, not only through RxBus, so the type check can add or drop the
        // peak/valley rows as soon as the base rows exist.
        peakValue();

    }


    @Subscribe(code = TyjRxBusKey.ITEM_RESULT_FRAGMENT)
    public void SetItem(ArrayList<Object> map) {
        // The payload is a list of [tag, case code, Bundle]. Only the "item1" tag is handled.
        // Casting element 1 to int requires an Integer, or a ClassCastException is thrown.
        if (map.get(0).equals("item1")) {
            Bundle bundle = (Bundle) map.get(2);
            switch ((int) map.get(1)) {
                case 5:
                    // Case 5 overwrites positions 0–4 in the order RuleDate created them. Bundle
                    // keys that are absent give null values.
                    ListBean magnification =  mAdapter.getData().get(0);
                    magnification.setValue(bundle.getString("magnification"));


                    ListBean tableBrand = mAdapter.getData().get(1);
                    tableBrand.setValue(bundle.getString("tableBrand"));

                    ListBean specificationType = mAdapter.getData().get(2);
                    specificationType.setValue(bundle.getString("specificationType"));

                    ListBean minimum = mAdapter.getData().get(3);
                    minimum.setValue(bundle.getString("minimum"));

                    ListBean maximum = mAdapter.getData().get(4);
                    maximum.setValue(bundle.getString("maximum"));


                    // The same five values are mirrored into the builder, so it matches the rows
                    // even before readingData runs.
                    mParentMeterBeanBuilder.setRate(bundle.getString("magnification"));
                    mParentMeterBeanBuilder.setBrand(bundle.getString("tableBrand"));
                    mParentMeterBeanBuilder.setSpecificationModel(bundle.getString("specificationType"));
                    mParentMeterBeanBuilder.setMinMeterReading(bundle.getString("minimum"));
                    mParentMeterBeanBuilder.setMaxMeterReading(bundle.getString("maximum"));



                    // The values were set on the row objects directly, so every row is rebound to
                    // show them.
                    notifyItemRangeChanged();
                    break;

                default:
                    break;
            }

        }
    }


    /**
     * 订阅消息  峰谷表
     */
    @Subscribe(code = TyjRxBusKey.SEND_RULEDATE)
    public void peakValue() {


        // All six peak/valley rows (ids 24–29) are built on every call, even when the type check
        // below leaves them out. Each is a required decimal input of at most 10 characters.
        ListBean initialPeak = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(24)
                .setText("初始峰值")
                .setHint("请输入初始峰值")
                .setValue(parentMeterBean.getInitialPeak())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setRequired(true)
                .setInputLength(10)
                .build();


        ListBean initialValleyValue = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(25)
                .setText("初始谷值")
                .setHint("请输入初始谷值")
                .setValue(parentMeterBean.getInitialValleyValue())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setRequired(true)
                .setInputLength(10)
                .build();

        ListBean initialLevel = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(26)
                .setText("初始平值")
                .setHint("请输入初始平值")
                .setValue(parentMeterBean.getInitialLevel())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setRequired(true)
                .setInputLength(10)
                .build();

        ListBean maximumFlatValue = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(27)
                .setText("平值最大值")
                .setHint("请输入平值最大值")
                .setValue(parentMeterBean.getMaximumFlatValue())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setRequired(true)
                .setInputLength(10)
                .build();

        ListBean maximumValleyValue = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(28)
                .setText("谷值最大值")
                .setHint("请输入谷值最大值")
                .setValue(parentMeterBean.getMaximumValleyValue())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setRequired(true)
                .setInputLength(10)
                .build();


        ListBean maxPeakValue = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(29)
                .setText("峰值最大值")
                .setHint("请输入峰值最大值")
                .setValue(parentMeterBean.getMaxPeakValue())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setRequired(true)
                .setInputLength(10)
                .build();





        // Nothing changes until the builder holds a non-empty meter type.
        if (!ObjectUtils.isEmpty(mParentMeterBeanBuilder.getType())) {
            // general meters drop the six peak/valley rows after the first five
            if (mParentMeterBeanBuilder.getType() == Dao_Content.meterType.GeneralTables){
                // For general meters, removing index 5 six times drops rows 5 through 10. For
                // example, 11 rows become the 5 base rows. The count check keeps a repeated
                // message from removing base rows.
                if (mAdapter.getItemCount() >= 10) {
                    for (int i = 0; i < 6; i++) {
                        mAdapter.remove(5);
                    }
                }
            }else {


                // For any other type, the six rows are appended only while the count is 5 or
                // fewer, so a repeated message does not duplicate them. The appends go at the end,
                // after the five base rows.
                if (mAdapter.getItemCount() <= 5) {
                    mAdapter.addData(initialPeak);
                    mAdapter.addData(initialValleyValue);
                    mAdapter.addData(initialLevel);
                    mAdapter.addData(maximumFlatValue);
                    mAdapter.addData(maximumValleyValue);
                    mAdapter.addData(maxPeakValue);
                }
            }

            notifyItemRangeChanged();
        }


    }


    /**
     * Rebinds every position from 0 to the current count, so edits made in place on ListBean
     * objects become visible.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0,mAdapter.getItemCount());
    }









    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Row values are copied into the builder first, so the latest input is in place before the
        // submit check runs.
        readingData();
        ParentMeter bean = SubmitJudge.getInstance().Submit();
        // A null result from Submit stops the request.
        if (bean != null) {
              // The meter code is taken from the bean this screen was opened with, not from the
              // form.
              bean.setMeterCode(parentMeterBean.getMeterCode());
              http_wmeter_editMeter(bean);
        }

    }


    private void http_wmeter_editMeter(ParentMeter meterBean) {
        // Posts the ParentMeter as request parameters to the meter-edit endpoint, with a loader
        // tied to the current context.
        RestClient.builder()
                .url(Constants.METER_EDITMETER)
                .params(meterBean)
                .loader(getContext())
                .success(new ISuccess() {
                             @Override
                             public void onSuccess(String response) {
                                 TyjSnackBar.showSuccess("修改成功");
                                 // Both refresh keys are sent so that any subscribers to them can
                                 // reload before this screen closes.
                                 RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY);
                                 RxBus.get().send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);
                                 // goBack is called twice in a row after a successful save.
                                 goBack();
                                 goBack();
                             }
                         }
                )

                .error(
                        new IError() {
                            @Override
                            public void onError(String coder, String msg) {
                                // A server-side error shows the message the server returned. A
                                // network failure shows a fixed message instead.
                                TyjSnackBar.showError(msg);
                            }
                        }
                )
                .failure(
                        new IFailure() {
                            @Override
                            public void onFailure() {
                                TyjSnackBar.showError("请求网络失败");

                            }
                        }
                )
                .build()
                .postHeader();

    }


    /**
     * 完成后读取数据
     */
    private void readingData() {
        // Values are matched by row id, not position, so the peak/valley rows are read whether or
        // not they are present. Ids without a case, such as 23, are ignored.
        List<ListBean> data = mAdapter.getData();
        String value;
        for (ListBean item : data) {
            value = item.getValue();
            switch (item.getId()) {

                case 18:
                    TyjLogger.d("@@ 倍率" + value);
                    mParentMeterBeanBuilder.setRate(value);
                    break;

                case 19:
                    TyjLogger.d("@@ 品牌" + value);
                    // The brand placeholder is skipped, so the builder keeps any brand it already
                    // had instead of storing the placeholder text.
                    if (!ObjectUtils.equals("请选择品牌",value)) {

                    mParentMeterBeanBuilder.setBrand(value);
                    }
                    break;

                case 20:

                    TyjLogger.d("@@ 规格型号" + value);
                    mParentMeterBeanBuilder.setSpecificationModel(value);
                    break;

                case 21:
                    TyjLogger.d("@@ 最小读数" + value);
                    mParentMeterBeanBuilder.setMinMeterReading(value);
                    break;
                case 22:
                    TyjLogger.d("@@ 最大读数"+ value);
                    mParentMeterBeanBuilder.setMaxMeterReading(value);
                    break;


                case 24:
                    TyjLogger.d("@@ 初始峰值"+ value);
                    mParentMeterBeanBuilder.setInitialPeak(value);
                    break;


                case 25:
                    TyjLogger.d("@@ 初始谷值"+ value);
                    mParentMeterBeanBuilder.setInitialValleyValue(value);
                    break;

                case 26:
                    TyjLogger.d("@@ 初始平值"+ value);
                    mParentMeterBeanBuilder.setInitialLevel(value);
                    break;

                case 27:
                    TyjLogger.d("@@ 平值最大值"+ value);
                    mParentMeterBeanBuilder.setMaximumFlatValue(value);
                    break;

                case 28:
                    TyjLogger.d("@@ 谷值最大值"+ value);
                    mParentMeterBeanBuilder.setMaximumValleyValue(value);
                    break;

                case 29:
                    TyjLogger.d("@@ 峰值最大值"+ value);
                    mParentMeterBeanBuilder.setMaxPeakValue(value);
                    break;



            }
        }

    }
}
