/*
 * Shows a read-only handling record: a work-order or project type row, a handling description,
 * attached images, a consumables list with a computed total, and a finished flag. newInstance
 * packs four beans and an intentType into the arguments, and onCreate reads them back. onBindView
 * builds the fixed rows, sets up both lists, then picks one of two POST requests by intentType.
 * Each request parses its response into ProcessDetails and passes the handling-order part to
 * refreshData. refreshData clears and refills the same list objects given to the adapters, then
 * calls notifyDataSetChanged.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hander_record;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectType_Db;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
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
 * Description:<br>
 * WorkOrderHandleRecord.DataBean.DetailsBean detailsBean,
 * MyWorkOrder.DataBean.RecordsBeanX recordsBeanX,
 * WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean,
 * ProjectHandleRecord.DataBean dataBean
 *
 * @process: 处理单
 */
public class HandleOrderRecordFragment extends TyjDelegate {

    /**
     * Argument keys used by both newInstance and onCreate, so the two stay in step only through
     * these constants.
     */
    public static final String DETAILS_BEAN = "DetailsBean";
    public static final String PROJECT_RECOD = "recordsBean";
    public static final String RECORDS_BEANX = "recordsBeanX";
    public static final String PROJECT_HANDLERECORD = "ProjectHandleRecord";
    public static final String INTENT_TYPE = "intentType";
    /**
     * Which beans are needed depends on intentType: 0 uses detailsBean and recordsBeanX, and 1
     * uses recordsBean and dataBean.
     */
    WorkOrderHandleRecord.DataBean.DetailsBean detailsBean;
    MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean;
    ProjectHandleRecord.DataBean dataBean;
    /**
     * Handling-order part of the last response; set only in the request callbacks and read by
     * refreshData.
     */
    ProcessDetails.DataBean.DetailsBean.ChuliOrderBean chuliOrderBean;

    @BindView(R2.id.tv_none)
    TextView tvNone;
    @BindView(R2.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R2.id.rv_consumables)
    RecyclerView rvConsumables;
    @BindView(R2.id.tv_value)
    TextView tvValue;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;

    /**
     * Rows for rvContent; initData fills it before initRecyclerView hands it to ListAdapter.
     */
    List<ListBean> contentData = new ArrayList<>();
    ListAdapter contentAdapter;

    /**
     * Raw list of full image URLs for the attachment row; refreshData fills it by prefixing each
     * server path with the image host.
     */
    ArrayList imagePathsList = new ArrayList();

    HandleOrderRecordConsumableAdapter consumableAdapter;

    private static final String TAG = "HandleOrderRecordFragme";
    List<OrderHandleSpendDTO> consumablesBeans = new ArrayList<>();
    /**
     * 0 selects the work-order path and 1 the project path; any other value adds only the
     * description and attachment rows and sends no request.
     */
    int intentType = 0;

    @Override
    public Object setLayout() {
        return R.layout.fragment_handle_order_record;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailsBean = bundle.getParcelable(DETAILS_BEAN);
            recordsBeanX = bundle.getParcelable(RECORDS_BEANX);
            recordsBean = bundle.getParcelable(PROJECT_RECOD);
            dataBean = bundle.getParcelable(PROJECT_HANDLERECORD);
            // getInt yields 0 when the key is absent, so a missing value takes the work-order
            // path.
            intentType = bundle.getInt(INTENT_TYPE);
        }
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("处理单").setTitleLeft();
        // initData fills contentData before initRecyclerView gives it to ListAdapter, and the
        // request starts last because refreshData uses both adapters.
        initData();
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

    /**
     * Builds the rows with fixed ids: 1 for the type row, 2 for the description that refreshData
     * fills through setItemNormalText(2, ...), and 12 for the attachment row.
     */
    private void initData() {
        switch (intentType) {
            case 0:
                MyWorkOrder.DataBean.RecordsBeanX.WorkOrderTypeBean workOrderType = recordsBeanX.getWorkOrderType();
                // Joins the three type levels with dashes, e.g. levels A, B and C give "A-B-C".
                String orderTypeStr = workOrderType.getOneLevelName() + "-" + workOrderType.getTwoLevelName() + "-" + workOrderType.getThreeLevelName();
                ListBean orderType = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(1).setText("工单类型").setValue(orderTypeStr)
                        .build();
                contentData.add(orderType);
                break;
            case 1:
                // Looks up the project type name in the local table by the record's project type
                // id.
                String workType = WorkOrderProjectType_Db.getInstance().getProjectTypeName(recordsBean.getWorkOrderProjectTypeID());
                ListBean projectType = new ListBean.Builder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(1).setText("项目类型").setValue(workType)
                        .build();
                contentData.add(projectType);
                break;
        }

        // The description row starts with no value; refreshData sets its text once the response
        // arrives.
        ListBean handleDes = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2).setText("处理说明")
                .build();
        contentData.add(handleDes);
        // The attachment row gets imagePathsList while it is still empty; refreshData fills that
        // list later.
        ListBean imagBean = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_CONTROL_DATA)
                .setId(12).setText("附件")
                .setImageUrlList(imagePathsList)
                .build();
        contentData.add(imagBean);


    }

    /**
     * Sets up rvContent and rvConsumables with vertical layouts; separators are added only when a
     * Context is available.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);
        if (getContext() != null) {
            rvContent.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
            rvConsumables.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvConsumables.setLayoutManager(linearLayoutManager);
        // consumablesBeans is empty here and is refilled by refreshData.
        consumableAdapter = new HandleOrderRecordConsumableAdapter(getContext(), consumablesBeans);
        rvConsumables.setAdapter(consumableAdapter);

    }

    /**
     * Project path: posts dataBean's process type and order ids as typeId and handleId to
     * PROCESS_ITEM_ETAILS, with a loader tied to the current Context.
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
                        // Stores the handling-order part for refreshData, which reads it directly.
                        chuliOrderBean = processDetails.getData().getDetails().getChuliOrder();
                        refreshData();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Business errors show the server's message; the screen data stays as it
                        // was.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Transport failures show a fixed network message instead.
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    /**
     * Work-order path: same flow as getProjectDetail, but sends detailsBean's ids as
     * processOrderTypeId and processOrderId to GET_PROCESS_ORDER_DETAILS.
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
                        chuliOrderBean = processDetails.getData().getDetails().getChuliOrder();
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

    /**
     * Copies chuliOrderBean into the views in this order: description row, attachment URLs,
     * consumables list with its empty placeholder, finished flag, total.
     */
    private void refreshData() {
        //处理说明
        contentAdapter.setItemNormalText(2, chuliOrderBean.getHandleDescription());
        //附件图片
        String httpHead = new HttpConstants().HTTP_IMAGE_URL();
        // Clearing first keeps a repeated response from duplicating the images.
        imagePathsList.clear();
        for (int i = 0; i < chuliOrderBean.getProcessImage().size(); i++) {
            imagePathsList.add(httpHead + chuliOrderBean.getProcessImage().get(i));
        }
        // One notify covers both the description text and the image list changes in
        // contentAdapter.
        contentAdapter.notifyDataSetChanged();
        //耗材列表
        consumablesBeans.clear();
        // Clearing first means the list always shows only the latest response's consumables.
        consumablesBeans.addAll(chuliOrderBean.getSpendDTOList());
        consumableAdapter.notifyDataSetChanged();
        // An empty list hides rvConsumables and shows tvNone in its place.
        if (consumablesBeans.size() < 1) {
            tvNone.setVisibility(View.VISIBLE);
            rvConsumables.setVisibility(View.GONE);
        } else {
            tvNone.setVisibility(View.GONE);
            rvConsumables.setVisibility(View.VISIBLE);
        }
        //完成状态
        tvValue.setText(chuliOrderBean.getIsFinished() == 1 ? "是" : "否");
        //合计
        double total = 0;
        // The total is the sum of price times amount, e.g. prices 2.5 and 10 with amounts 2 and 1
        // give 15.0, shown as ￥15.00; with no consumables the total text is left untouched.
        if (consumablesBeans.size() > 0) {
            for (int i = 0; i < consumablesBeans.size(); i++) {
                double amount = consumablesBeans.get(i).getAmount();
                total += consumablesBeans.get(i).getPrice() * amount;
            }
            // %.2f rounds the sum to two decimals for display only.
            tvTotalPrice.setText(String.format("￥%.2f", total));
        }


    }


    /**
     * Packs the four beans and intentType under the key constants; beans the chosen intentType
     * does not use may be passed as null.
     */
    public static HandleOrderRecordFragment newInstance(WorkOrderHandleRecord.DataBean.DetailsBean detailsBean, MyWorkOrder.DataBean.RecordsBeanX recordsBeanX, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean, ProjectHandleRecord.DataBean dataBean, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable(DETAILS_BEAN, detailsBean);
        args.putParcelable(RECORDS_BEANX, recordsBeanX);
        args.putParcelable(PROJECT_RECOD, recordsBean);
        args.putParcelable(PROJECT_HANDLERECORD, dataBean);
        args.putInt(INTENT_TYPE, intentType);
        HandleOrderRecordFragment fragment = new HandleOrderRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
