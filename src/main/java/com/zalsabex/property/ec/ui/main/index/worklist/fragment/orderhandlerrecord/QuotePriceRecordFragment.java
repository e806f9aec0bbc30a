/*
 * Shows a quote record: the list of spend items, the customer's signature image and the total
 * price. intentType picks the source, with 0 posting detailsBean's process order ids to the
 * process order detail endpoint and 1 posting dataBean's type and order ids to the handle record
 * endpoint. Both success paths keep only the quote order part of the details and hand it to
 * refreshData. refreshData refills the adapter's list, switches between the list and the empty
 * text, loads the signature and sets the total. Tapping the signature opens an image viewer over
 * signList.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ConsumableAdapter2;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProjectHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.SpendItem;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderDetailResponse;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class QuotePriceRecordFragment extends TyjDelegate {
    /**
     * Read only on the intentType 0 path.
     */
    WorkOrderHandleRecord.DataBean.DetailsBean detailsBean;
    /**
     * Set by either success callback just before refreshData, which reads its spend list,
     * signature path and total.
     */
    WorkOrderDetailResponse.WorkOrderData.WorkOrderDetails.QuoteOrder quoteOrder;
    ConsumableAdapter2 consumableAdapter;

    @BindView(R2.id.iv_custom_sign)
    ImageView ivSign;
    /**
     * Read only on the intentType 1 path.
     */
    ProjectHandleRecord.DataBean dataBean;

    @BindView(R2.id.rv_consumables)
    RecyclerView rvConsumables;

    @BindView(R2.id.tv_none)
    TextView tvNone;

    @BindView(R2.id.tv_total_price)
    TextView tvTotal;

    /**
     * Shared with ConsumableAdapter2, so refreshData clears and refills this same instance instead
     * of assigning a new list.
     */
    List<SpendItem> spendItems = new ArrayList<>();
    /**
     * Stays 0 when the fragment has no arguments, because onCreate returns before reading it.
     */
    int intentType = 0;

    /**
     * Posts processOrderTypeId and processOrderId from detailsBean to the process order detail
     * endpoint; server errors show their message and network failures show a fixed one, each only
     * while a view exists.
     */
    private void loadQuoteOrder() {
        HttpRequest.builder()
                .loader(getContext())
                .params("processOrderTypeId", detailsBean.getProcessOrderTypeId())
                .params("processOrderId", detailsBean.getProcessOrderId())
                .url(com.zalsabex.property.util.constant.ApiUrls.PROCESS_ORDER_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        WorkOrderDetailResponse data = JsonUtils.json2bean(response,WorkOrderDetailResponse.class);
                        if (data == null || data.getData() == null || data.getData().getDetails() == null
                                || data.getData().getDetails().getBaojiaOrder() == null) return;
                        // Only the quote order part of the response is kept; the rest is dropped.
                        quoteOrder = data.getData().getDetails().getBaojiaOrder();
                        refreshData();
                    }

                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null)
                            ToastUtils.showError(getView(), msg);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null)
                            ToastUtils.showError(getView(), "网络连接失败");
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Differs from loadQuoteOrder only in its parameter names typeId and handleId, the bean that
     * supplies them and the endpoint; the response is parsed into the same class and follows the
     * same success path.
     */
    private void loadQuoteOrderByType() {
        HttpRequest.builder()
                .loader(getContext())
                .params("typeId", dataBean.getProcessTypeId())
                .params("handleId", dataBean.getProcessOrderId())
                .url(ApiUrls.HANDLE_RECORD_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        WorkOrderDetailResponse data = JsonUtils.json2bean(response,WorkOrderDetailResponse.class);
                        if (data == null || data.getData() == null || data.getData().getDetails() == null
                                || data.getData().getDetails().getBaojiaOrder() == null) return;
                        quoteOrder = data.getData().getDetails().getBaojiaOrder();
                        refreshData();
                    }

                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null)
                            ToastUtils.showError(getView(), msg);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null)
                            ToastUtils.showError(getView(), "网络连接失败");
                    }
                })
                .build()
                .post(true);
    }

    /**
     * The divider is added only when a context is attached. The adapter wraps spendItems, which
     * refreshData later fills.
     */
    private void setupRecyclerView() {
        if (getContext() != null) {
            rvConsumables.addItemDecoration(
                    RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), SizeUtils.dp2px(1.0F))
            );
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvConsumables.setLayoutManager(layoutManager);
        consumableAdapter = new ConsumableAdapter2(getContext(), spendItems);
        rvConsumables.setAdapter(consumableAdapter);
    }

    public static QuotePriceRecordFragment newInstance(WorkOrderHandleRecord.DataBean.DetailsBean detailsBean, MyWorkOrder.DataBean.RecordsBeanX recordsBeanX, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean workOrderProjectDetailsBean, ProjectHandleRecord.DataBean dataBean, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable("DetailsBean", detailsBean);
        args.putParcelable("recordsBeanX", recordsBeanX);
        args.putParcelable("recordsBean", workOrderProjectDetailsBean);
        args.putParcelable("ProjectHandleRecord",dataBean);
        args.putInt("intentType", intentType);
        QuotePriceRecordFragment fragment = new QuotePriceRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the viewer at index 0 of signList in SINGLETASK launch mode; before the first refresh
     * signList is empty.
     */
    private void openSignPreview(View v){
        getSupportDelegate().start(TyjImageShow.newInstance(signList,0),ISupportFragment.SINGLETASK);
    }
    /**
     * Holds exactly one URL after each refreshData, and is read when the signature is tapped.
     */
    private ArrayList<String> signList = new ArrayList<>();
    private void bindClickListeners() {
        // Uses a method reference, so the clicked view argument is ignored by openSignPreview.
        ivSign.setOnClickListener(this::openSignPreview);
    }

    /**
     * With three spend items tvNone is hidden and the list shown; with none it is the other way
     * round. The signature URL is the image base joined directly to the returned path, so base B
     * and path p give B followed by p, with no separator added.
     */
    private void refreshData(){
        if (getView() == null || getContext() == null) return;
        spendItems.clear();
        spendItems.addAll(quoteOrder.getSpendDTOList());
        consumableAdapter.notifyDataSetChanged();

        // 刷新空描述
        if (spendItems.size() < 1) {
            tvNone.setVisibility(View.VISIBLE);
            rvConsumables.setVisibility(View.GONE);
        } else {
            tvNone.setVisibility(View.GONE);
            rvConsumables.setVisibility(View.VISIBLE);
        }

        // A new ApiConfig is created on each refresh just to read the image base address.
        String HTTP_URL=new ApiConfig().HTTP_IMAGE_URL();
        String url = HTTP_URL + quoteOrder.getSignatureImage();
        // Cleared first so repeated refreshes do not pile up old URLs in the preview list.
        signList.clear();
        signList.add(url);
        Glide.with(getContext())
                .load(url)
                .into(ivSign);

        // %s prints the total price as returned, after a fixed leading character; a null total
        // prints as "null".
        tvTotal.setText(String.format("\uffe5%s", quoteOrder.getTotalPrice()));
    }
    /**
     * The adapter is set up before either request so that refreshData can notify it. intentType 0
     * uses the detail endpoint and 1 uses the handle record endpoint.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("报价单").setTitleLeft();
        setupRecyclerView();

        switch (intentType){
            case 0:{
                loadQuoteOrder();
                break;
            }
            case 1:{
                loadQuoteOrderByType();
                break;
            }
            // Any other intentType sends no request, so no quote data is loaded.
            default: break;
        }
        // The click listener only needs ivSign, which is bound before onBindView runs.
        bindClickListeners();
    }

    /**
     * Returns early without arguments, leaving both beans null and intentType at 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) return;
        detailsBean = args.getParcelable("DetailsBean");
        MyWorkOrder.DataBean.RecordsBeanX recordsBeanX = args.getParcelable("recordsBeanX");
        WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean = args.getParcelable("recordsBean");
        dataBean = args.getParcelable("ProjectHandleRecord");
        intentType = args.getInt("intentType");

    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_quote_price_record;
    }

}
