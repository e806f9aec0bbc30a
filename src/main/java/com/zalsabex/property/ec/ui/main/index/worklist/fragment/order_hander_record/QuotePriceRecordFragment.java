/*
 * Shows a read-only quotation: the consumables list, the customer signature image and the quoted
 * total. newInstance stores the beans and intentType under literal keys that onCreate reads back.
 * onBindView sets up the list first, then intentType 0 or 1 picks one of two POST requests. Each
 * response is parsed into ProcessDetails; only when its quotation part is present is that part
 * stored and handed to refreshData. refreshData returns early if the fragment has no view or
 * Context left.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hander_record;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.HandleOrderRecordConsumableAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.OrderHandleSpendDTO;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProcessDetails;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProjectHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.HttpConstants;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:<br> 报价单
 */
public class QuotePriceRecordFragment extends TyjDelegate {

    @BindView(R2.id.rv_consumables)
    RecyclerView rvConsumables;
    @BindView(R2.id.tv_none)
    TextView tvNone;
    @BindView(R2.id.iv_custom_sign)
    ImageView ivSign;
    @BindView(R2.id.tv_total_price)
    TextView tvTotal;

    HandleOrderRecordConsumableAdapter consumableAdapter;

    /**
     * Backing list given to consumableAdapter; refreshData clears and refills this same object.
     */
    List<OrderHandleSpendDTO> consumablesBeans = new ArrayList<>();

    /**
     * intentType 0 uses detailsBean and 1 uses dataBean; recordsBeanX and recordsBean are stored
     * but not read in this class.
     */
    WorkOrderHandleRecord.DataBean.DetailsBean detailsBean;
    MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean;
    ProjectHandleRecord.DataBean dataBean;

    /**
     * Quotation part of the last response that passed every null check.
     */
    ProcessDetails.DataBean.DetailsBean.BaojiaOrderBean baojiaOrderBean;


    /**
     * 0 selects the work-order request and 1 the project request; any other value sends none and
     * leaves the screen empty.
     */
    int intentType = 0;

    public static QuotePriceRecordFragment newInstance(WorkOrderHandleRecord.DataBean.DetailsBean detailsBean,
                                                       MyWorkOrder.DataBean.RecordsBeanX recordsBeanX,
                                                       WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean,
                                                       ProjectHandleRecord.DataBean dataBean, int intentType) {
        Bundle args = new Bundle();
        // These literal keys must match the ones read in onCreate.
        args.putParcelable("DetailsBean", detailsBean);
        args.putParcelable("recordsBeanX", recordsBeanX);
        args.putParcelable("recordsBean", recordsBean);
        args.putParcelable("ProjectHandleRecord", dataBean);
        args.putInt("intentType", intentType);
        QuotePriceRecordFragment fragment = new QuotePriceRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailsBean = bundle.getParcelable("DetailsBean");
            recordsBeanX = bundle.getParcelable("recordsBeanX");
            recordsBean = bundle.getParcelable("recordsBean");
            dataBean = bundle.getParcelable("ProjectHandleRecord");
            intentType = bundle.getInt("intentType");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_quote_price_record;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("报价单").setTitleLeft();
        // The adapter is created before the request starts, so refreshData always finds it.
        initRecyclerView();
        switch (intentType) {
            case 0:
                getDetailData();
                break;
            case 1:
                getProjectDetail();
                break;
        }
    }

    @Override
    public void onBackPressListener() {

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager;

        // The separator is added only when a Context is available.
        if (getContext() != null)
            rvConsumables.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));

        linearLayoutManager = new LinearLayoutManager(getContext());
        rvConsumables.setLayoutManager(linearLayoutManager);
        consumableAdapter = new HandleOrderRecordConsumableAdapter(getContext(), consumablesBeans);
        rvConsumables.setAdapter(consumableAdapter);
    }

    /**
     * Work-order path: posts detailsBean's type and order ids to GET_PROCESS_ORDER_DETAILS with a
     * loader tied to the current Context.
     */
    private void getDetailData() {
        RestClient.builder()
                .loader(getContext())
                .params("processOrderTypeId", detailsBean.getProcessOrderTypeId())
                .params("processOrderId", detailsBean.getProcessOrderId())
                .url(Constants.GET_PROCESS_ORDER_DETAILS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ProcessDetails processDetails = ParseResult.json2bean(response, ProcessDetails.class);
                        // Each level is checked before the next getter, so a null at any level
                        // ends here without a message and without touching the views.
                        if (processDetails == null || processDetails.getData() == null || processDetails.getData().getDetails() == null
                                || processDetails.getData().getDetails().getBaojiaOrder() == null) return;
                        baojiaOrderBean = processDetails.getData().getDetails().getBaojiaOrder();
                        refreshData();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Business errors show the server's message; transport failures below show
                        // a fixed network message.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    /**
     * Project path: sends dataBean's process type and order ids as typeId and handleId to
     * PROCESS_ITEM_ETAILS; the response is handled the same way as in getDetailData.
     */
    private void getProjectDetail() {
        RestClient.builder()
                .loader(getContext())
                .params("typeId", dataBean.getProcessTypeId())
                .params("handleId", dataBean.getProcessOrderId())
                .url(Constants.PROCESS_ITEM_ETAILS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ProcessDetails processDetails = ParseResult.json2bean(response, ProcessDetails.class);
                        if (processDetails == null || processDetails.getData() == null || processDetails.getData().getDetails() == null
                                || processDetails.getData().getDetails().getBaojiaOrder() == null) return;
                        baojiaOrderBean = processDetails.getData().getDetails().getBaojiaOrder();
                        refreshData();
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
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    private void refreshData() {
        // The response can arrive after the view is gone; returning then avoids writing to
        // released views and calling Glide without a Context.
        if (getView() == null || getContext() == null) return;
        //耗材列表
        consumablesBeans.clear();
        consumablesBeans.addAll(baojiaOrderBean.getSpendDTOList());
        consumableAdapter.notifyDataSetChanged();
        // An empty list hides rvConsumables and shows tvNone in its place.
        if (consumablesBeans.size() < 1) {
            tvNone.setVisibility(View.VISIBLE);
            rvConsumables.setVisibility(View.GONE);
        } else {
            tvNone.setVisibility(View.GONE);
            rvConsumables.setVisibility(View.VISIBLE);
        }
        // The signature path is appended to the image host, and Glide loads the result into
        // ivSign.
        String imgUrl = new HttpConstants().HTTP_IMAGE_URL() + baojiaOrderBean.getSignatureImage();
        Glide.with(getContext()).load(imgUrl).into(ivSign);
        // The total is taken from the server as is and formatted with %s, so it is neither
        // recomputed from the list nor rounded here.
        tvTotal.setText(String.format("￥%s", baojiaOrderBean.getTotalPrice()));
    }
}
