/*
 * Shows a meter's rate, brand, specification model and minimum and maximum readings as an editable
 * list with a submit button, then sends the edited meter to the server. The meter comes in through
 * the fragment arguments, and onBindView builds five rows from it once, with ids 18 to 22. Values
 * change either through input in the rows or through an RxBus event handled by SetItem, which
 * overwrites all five rows and the builder at once. On submit, readingData copies the rows into
 * the ParentMeterBeanBuilder, SubmitJudge produces the ParentMeter to send, and
 * http_wmeter_editMeter posts it with the original meter code.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.fragment;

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

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.SubmitJudge;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.clickListener.RuleDateOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeter;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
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
 * 用水   表结构   表结构规格型号编辑
 */
public class RuleDateEditFragment extends TyjDelegate {

    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.ll_submit)
    LinearLayoutCompat llSubmit;

    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;

    ListAdapter mAdapter;
    /**
     * Zero until the five rows are built and 1 afterwards, so another onBindView does not append
     * the rows to data a second time.
     */
    private int FIRST_TAG = 0;
    private static final String Meter = "Meter";
    private ParentMeterBean parentMeterBean;
    private Build_Meter mBuildMeter;
    private String mTitle = "";
    private String mBuildingId = "";




    /**
     * Backing list for the adapter; SetItem reaches rows by position in it, so its order is the
     * order RuleDate adds them.
     */
    final List<ListBean> data = new ArrayList<>();
    /**
     * Filled from the rows by readingData and directly by SetItem before a submit.
     */
    ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();

    /**
     * Stores the meter as a Parcelable under the Meter key, which onCreate reads back.
     */
    public static RuleDateEditFragment newInstance(ParentMeterBean mParentMeterBean) {
        Bundle args = new Bundle();
        args.putParcelable(Meter,mParentMeterBean);
        RuleDateEditFragment delegate = new RuleDateEditFragment();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null){
            // If arguments are missing, parentMeterBean stays null, no rows are built, and SetItem
            // or a submit would then have no rows or meter code to work with.
            parentMeterBean = args.getParcelable(Meter);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_form_page_mrecycler_view;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Makes the layout's submit bar visible, because this screen submits the edit through
        // btn_submit.
        llSubmit.setVisibility(View.VISIBLE);
        initRecyclerView();
        if (FIRST_TAG == 0 && parentMeterBean != null){
            initDate();
            FIRST_TAG = 1;
        }
    }
    @Override
    public void onBackPressListener() {

    }
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        // Row taps go to RuleDateOnClickListener, which receives this fragment and the same
        // adapter.
        mRecyclerView.addOnItemTouchListener(new RuleDateOnClickListener(this,mAdapter));
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(
                    BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }
    }

    private void initDate() {
        llSubmit.setVisibility(View.VISIBLE);
        RuleDate();
    }


    /**
     * Adds five rows in a fixed order: rate (18), brand (19), specification model (20), minimum
     * reading (21) and maximum reading (22). SetItem writes to positions 0 to 4 by this order, so
     * it must be kept in step with any change here. The input rows start from the meter's current
     * values and accept at most 10 characters, or 20 for the model.
     */
    private void RuleDate() {

        // Decimal number input; rate is marked required, as are the two readings.
        ListBean rate = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(18)
                .setText("倍率")
                .setHint("请输入倍率")
                .setValue(parentMeterBean.getRate())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(rate);

        // Brand is shown as a plain row, not an input. An empty brand shows the prompt string as
        // its value, and readingData recognises that string and does not copy it.
        String brandValue = parentMeterBean.getBrand();

        if (ObjectUtils.isEmpty(brandValue) ){
            ListBean brand = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setId(19)
                    .setText("品牌")
                    .setValue("请选择品牌")
                    .build();
            data.add(brand);

        }else {
            ListBean brand = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setId(19)
                    .setText("品牌")
                    .setValue(brandValue)
                    .build();
            data.add(brand);
        }


        ListBean specificationModel = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(20)
                .setText("规格型号")
                .setHint("请输入规格型号")
                .setValue(parentMeterBean.getSpecificationModel())
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputLength(20)
                .build();
        data.add(specificationModel);

        ListBean minMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(21)
                .setText("最小读数")
                .setHint("请输入最小读数")
                .setValue(parentMeterBean.getMinMeterReading())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(minMeterReading);

        ListBean maxMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(22)
                .setText("最大读数")
                .setHint("请输入最大读数")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setValue(parentMeterBean.getMaxMeterReading())
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(maxMeterReading);
    }

    // 根据事件中传来的 Bundle 回填各规格字段
    @Subscribe(code = TyjRxBusKey.ITEM_RESULT_FRAGMENT)
    public void SetItem(ArrayList<Object> map) {
        // The event list holds a tag at index 0, an int code at index 1 and a Bundle at index 2.
        // Only tag item1 with code 5 is acted on, so for example [item1, 5, bundle] refills all
        // five rows and any other code does nothing.
        if (map.get(0).equals("item1")) {
            Bundle data = ((Bundle) map.get(2));
            switch ((int) map.get(1)) {
                case 5:
                    // Rows are fetched by position, not by id. This relies on RuleDate having
                    // added them in its order, and with no rows built get(0) throws.
                    ListBean magnification = (mAdapter.getData().get(0));
                    magnification.setValue(data.getString("magnification"));
                    ListBean tableBrand = (mAdapter.getData().get(1));
                    tableBrand.setValue(data.getString("tableBrand"));
                    ListBean specificationType = (mAdapter.getData().get(2));
                    specificationType.setValue(data.getString("specificationType"));
                    ListBean minimum = (mAdapter.getData().get(3));
                    minimum.setValue(data.getString("minimum"));
                    ListBean maximum = (mAdapter.getData().get(4));
                    maximum.setValue(data.getString("maximum"));

                    // The builder is set directly as well as the rows, and on submit readingData
                    // copies the same row values into it again.
                    mParentMeterBeanBuilder.setRate(data.getString("magnification"));
                    mParentMeterBeanBuilder.setBrand(data.getString("tableBrand"));
                    mParentMeterBeanBuilder.setSpecificationModel(data.getString("specificationType"));
                    mParentMeterBeanBuilder.setMinMeterReading(data.getString("minimum"));
                    mParentMeterBeanBuilder.setMaxMeterReading(data.getString("maximum"));
                    // Without this redraw the list keeps showing the old text even though the row
                    // objects were changed.
                    notifyItemRangeChanged();

                    break;
                default:
            }
        }

    }


    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }




    /**
     * Submit handler: gathers the rows, asks SubmitJudge for the meter to send, and posts it only
     * when one is returned.
     */
    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        // Must run first so the builder holds what the rows currently show, including typed input.
        readingData();

        ParentMeter bean = SubmitJudge.getInstance().Submit();

        // A null result means there is nothing to send, so no request goes out.
        if (bean != null) {

            // The meter code is taken from the meter passed in, since none of the rows edits it.
            bean.setMeterCode(parentMeterBean.getMeterCode());
            http_wmeter_editMeter(bean);
        }

    }
    /**
     * Posts the meter to the edit-meter URL, passing this context to loader. On success it shows a
     * confirmation, sends both refresh keys on RxBus and calls goBack twice. A server error shows
     * the returned message and a network failure shows a fixed text, and in both cases the screen
     * stays open so the user can submit again.
     */
    private void http_wmeter_editMeter(ParentMeter bean) {
        RestClient.builder()
                .url(Constants.WMETER_EDITMETER)
                .params(bean)
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        TyjSnackBar.showSuccess("修改成功");
                        RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY);
                        RxBus.get().send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);

                        goBack();
                        goBack();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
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
     * Copies each row's current value into the builder by id. Rate, model and both readings are
     * copied as they stand, even when empty. The brand is skipped while it still equals the prompt
     * string, so the prompt is never stored as a brand.
     */
    private void readingData() {
        List<ListBean> data = mAdapter.getData();
        for (ListBean item : data
                ) {
            switch (item.getId()) {

                case 18:
                    TyjLogger.d("@@ 倍率"+item.getValue());
                    mParentMeterBeanBuilder.setRate(item.getValue());
                    break;
                case 19:
                    TyjLogger.d("@@ 品牌"+item.getValue());
                    if (!ObjectUtils.equals("请选择品牌",item.getValue())){
                        mParentMeterBeanBuilder.setBrand(item.getValue());
                    }
                    break;
                case 20:
                    TyjLogger.d("@@ 规格型号"+item.getValue());

                    mParentMeterBeanBuilder.setSpecificationModel(item.getValue());
                    break;
                case 21:
                    TyjLogger.d("@@ 最小读数"+item.getValue());
                    mParentMeterBeanBuilder.setMinMeterReading(item.getValue());
                    break;
                case 22:
                    TyjLogger.d("@@ 最大读数"+item.getValue());
                    mParentMeterBeanBuilder.setMaxMeterReading(item.getValue());
                    break;

                default:

            }

        }

    }




}
