/*
 * Builds the form for a meter's rate, brand, specification model, minimum reading and maximum
 * reading, and submits a new meter to the server from it. The form is a list of ListBean rows
 * shown through ListAdapter, created once by RuleDate and read back by id in readingData. An RxBus
 * event can fill all five rows at once from a Bundle, writing the same values into the shared
 * mParentMeterBeanBuilder. On submit, readingData copies the row values into that builder,
 * SubmitJudge decides whether a ParentMeter is produced, and only a non-null result is posted to
 * the add-meter endpoint.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment;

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
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.clickListener.RuleDateOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeter;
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

public class RuleDateFragment extends TyjDelegate {

    private static final String NAME = "NAME";
    private static final String BUILDING_ID = "buildingId";
    /**
     * Guard so the rows are created only on the first onBindView of this instance; without it,
     * each later bind would append another five rows to the same data list.
     */
    private int FIRST_TAG = 0;
    private String mTitle = "";
    private String mBuildingId = "";
    /**
     * Backing list handed to ListAdapter; the adapter's getData() is read by position in SetItem
     * and by id in readingData.
     */
    final List<ListBean> data = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    ListAdapter mAdapter;
    Unbinder unbinder;
    @BindView(R.id.ll_submit)
    LinearLayoutCompat llSubmit;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    private Build_Meter mBuildMeter;
    /**
     * Collects the field values from readingData and from SetItem across the fragment's lifetime.
     */
    ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
    /**
     * Arguments travel in the Bundle so onCreate can restore the title and building id when the
     * fragment is recreated.
     */
    public static RuleDateFragment newInstance(String name, String buildingId) {
        Bundle args = new Bundle();
        args.putString(NAME, name);
        args.putString(BUILDING_ID, buildingId);
        RuleDateFragment delegate = new RuleDateFragment();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // With no arguments, mTitle and mBuildingId keep their empty-string defaults.
        if (args != null) {
            mTitle = args.getString(NAME);
            mBuildingId = args.getString(BUILDING_ID);
        }
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_form_page_recycler_view;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        llSubmit.setVisibility(View.VISIBLE);
        initRecyclerView();
        if (FIRST_TAG == 0) {
            initDate();
            FIRST_TAG = 1;
        }
    }

    /**
     * Must run before the list is used, because SetItem, notifyItemRangeChanged and readingData
     * all go through mAdapter.
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data,this);
        mRecyclerView.setAdapter(mAdapter);
        // Row taps are handled by a touch listener that receives both this fragment and the
        // adapter.
        mRecyclerView.addOnItemTouchListener(new RuleDateOnClickListener(this, mAdapter));
        if (getContext() != null) {
            // The divider colour needs a Context, so the decoration is skipped while the fragment
            // is detached.
            mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        }
    }

    private void initDate() {
        llSubmit.setVisibility(View.VISIBLE);
        RuleDate();
    }

    /**
     * 倍率
     * 品牌
     * 规格型号
     * 最小读数
     * 最大读数
     */
    private void RuleDate() {
        // Row ids 18 to 22 are the keys readingData switches on, and the insertion order (rate,
        // brand, specification model, min, max) is the position order SetItem writes into; both
        // must change together.
        ListBean rate = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(18)
                .setText("倍率")
                .setHint("请输入倍率")
                .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(rate);

        // The brand row is a plain item rather than an input; its placeholder value is filtered
        // out again in readingData.
        ListBean brand = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(19)
                .setText("品牌")
                .setValue("请选择品牌")
                .build();
        data.add(brand);

        ListBean specificationModel = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(20)
                .setText("规格型号")
                .setHint("请输入规格型号")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputLength(20)
                .build();
        data.add(specificationModel);

        ListBean minMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(21)
                .setText("最小读数")
                .setHint("请输入最小读数")
                .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(minMeterReading);

        ListBean maxMeterReading = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(22)
                .setText("最大读数")
                .setHint("请输入最大读数")
                .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                .setInputLength(10)
                .setRequired(true)
                .build();
        data.add(maxMeterReading);
    }


    /**
     * Receives a list of [tag, position, Bundle]; only tag "item1" with position 5 is handled, and
     * any other tag or position is ignored.
     */
    @Subscribe(code = TyjRxBusKey.ITEM_RESULT_FRAGMENT)
    public void SetItem(ArrayList<Object> map) {
        if (map.get(0).equals("item1")) {
            final Bundle data = (Bundle) map.get(2);
            int position = (Integer) map.get(1);
            switch (position) {
                case 5:
                    // Rows are addressed by position 0 to 4, so this relies on RuleDate's
                    // insertion order, for example position 1 must be the brand row.
                    final ListBean magnification = mAdapter.getData().get(0);
                    magnification.setValue(data.getString("magnification"));
                    final ListBean tableBrand = mAdapter.getData().get(1);
                    tableBrand.setValue(data.getString("tableBrand"));
                    final ListBean specificationType = mAdapter.getData().get(2);
                    specificationType.setValue(data.getString("specificationType"));
                    final ListBean minimum = mAdapter.getData().get(3);
                    minimum.setValue(data.getString("minimum"));
                    final ListBean maximum = mAdapter.getData().get(4);
                    maximum.setValue(data.getString("maximum"));

                    // The same five values also go straight into the builder, so they are kept
                    // even if readingData later overwrites them from the rows.
                    mParentMeterBeanBuilder.setRate(data.getString("magnification"));
                    mParentMeterBeanBuilder.setBrand(data.getString("tableBrand"));
                    mParentMeterBeanBuilder.setSpecificationModel(data.getString("specificationType"));
                    mParentMeterBeanBuilder.setMinMeterReading(data.getString("minimum"));
                    mParentMeterBeanBuilder.setMaxMeterReading(data.getString("maximum"));
                    notifyItemRangeChanged();
                    break;
            }
        }

    }

    /**
     * Redraws every row, since SetItem can change all five values at once.
     */
    public void notifyItemRangeChanged() {
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // 遍历整个listBean
        readingData();
        // A null result means the check failed and an error has already been shown, so no request
        // is sent.
        final ParentMeter bean = SubmitJudge.getInstance().Submit();
        if (bean != null) {
            http_wmeter_addMeter(bean);
        }
    }

    /**
     * On success the user is notified, two refresh events are broadcast and the screen closes; on
     * a server error the server's message is shown, and on a network failure a generic failure
     * message is shown.
     */
    private void http_wmeter_addMeter(ParentMeter bean) {
        RestClient.builder()
                .url(Constants.WMETER_ADDMETER)
                .params(bean)
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        TyjSnackBar.showSuccess("添加成功");
                        // The events carry only their keys, so listeners elsewhere reload their
                        // own data.
                        RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_TABLE_STRUCTURE_KEY);
                        RxBus.get().send(TyjRxBusKey.SEARCH_HTTPS_REFRESH);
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
     * Walks every row and copies its current value into the builder by row id; rows with other ids
     * fall to default and are skipped.
     */
    private void readingData() {
        final List<ListBean> data = mAdapter.getData();
        for (ListBean mDatum : data) {
            switch (mDatum.getId()) {
                case 18:
                    TyjLogger.d("@@ 倍率" + mDatum.getValue());
                    mParentMeterBeanBuilder.setRate(mDatum.getValue());
                    break;
                case 19:
                    TyjLogger.d("@@ 品牌" + mDatum.getValue());
                    // The brand row still holds its "请选择品牌" placeholder until a brand is chosen;
                    // in that case the builder's brand is left unchanged instead of taking the
                    // placeholder text.
                    if (!ObjectUtils.equals("请选择品牌", mDatum.getValue())) {
                        mParentMeterBeanBuilder.setBrand(mDatum.getValue());
                    }
                    break;
                case 20:
                    TyjLogger.d("@@ 规格型号" + mDatum.getValue());
                    mParentMeterBeanBuilder.setSpecificationModel(mDatum.getValue());
                    break;
                case 21:
                    TyjLogger.d("@@ 最小读数" + mDatum.getValue());
                    mParentMeterBeanBuilder.setMinMeterReading(mDatum.getValue());
                    break;
                case 22:
                    TyjLogger.d("@@ 最大读数" + mDatum.getValue());
                    mParentMeterBeanBuilder.setMaxMeterReading(mDatum.getValue());
                    break;
                default:
                    break;
            }
        }
    }
}
