/*
 * Shows the handling record of one work order process: labelled rows for type, handling
 * description and attachments, a consumables list with a total price, and whether the work was
 * finished. onCreate restores the arguments that newInstance stored. onBindView builds the row
 * items, sets up both RecyclerViews, then uses intentType to choose an endpoint. Both success
 * callbacks store handleOrder and call refreshData. refreshData writes the description into row id
 * 2, refills imagePaths and spendList in place, notifies both adapters, and sums the consumable
 * cost.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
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
import com.zalsabex.property.ec.util.helper.project.ProjectTypeHelper;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HandleOrderRecordFragment extends TyjDelegate {
    private static final String TAG = "HandleOrderRecordFragme";
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.rv_consumables)
    RecyclerView rvConsumables;
    @BindView(R2.id.tv_value)
    TextView tvValue;
    @BindView(R2.id.tv_none)
    TextView tvNone;
    @BindView(R2.id.tv_total_price)
    TextView tvTotalPrice;

    //工单流程明细
    WorkOrderDetailResponse.WorkOrderData.WorkOrderDetails.HandleOrderInfo handleOrder;
    WorkOrderHandleRecord.DataBean.DetailsBean detailsBean;
    ProjectHandleRecord.DataBean projectRecord;
    /**
     * Supplies the project type id for the first row's label when intentType is 1.
     */
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean projectRecordBean;
    /**
     * Supplies the three-level type names for the first row when intentType is 0.
     */
    MyWorkOrder.DataBean.RecordsBeanX workOrderRecord;
    /**
     * buildItems fills this once, and listAdapter is built over it. Later updates go through the
     * adapter; this field is never reassigned.
     */
    List<ListItem> items = new ArrayList<>();
    ListAdapter listAdapter;
    /**
     * Passed to the attachment row in buildItems. refreshData refills it in place, never replacing
     * it, and then notifies the adapter.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    ConsumableAdapter2 consumablesAdapter;
    /**
     * ConsumableAdapter2 is built over this list, so refreshData clears and refills it rather than
     * reassigning it.
     */
    List<SpendItem> spendList = new ArrayList<>();
    /**
     * A value of 0 loads by process order and 1 loads by project; other values send no request.
     */
    int intentType = 0;

    public HandleOrderRecordFragment() {
    }

    /**
     * 实时加载
     */
    private void loadHandleOrder() {
        // Dereferences detailsBean for its ids, so the caller must supply it when intentType is 0.
        HttpRequest.builder()
                .loader(getContext())
                .params("processOrderTypeId", detailsBean.getProcessOrderTypeId())
                .params("processOrderId", detailsBean.getProcessOrderId())
                .url(ApiUrls.PROCESS_ORDER_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        WorkOrderDetailResponse detailResponse = JsonUtils.json2bean(response, WorkOrderDetailResponse.class);
                        WorkOrderDetailResponse.WorkOrderData.WorkOrderDetails details = detailResponse.getData().getDetails();
                        // Keeps only the handling part of the parsed details and then refreshes
                        // the views.
                        handleOrder = details.getChuliOrder();
                        refreshData();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // Skips the toast when the view is already gone.
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .build()
                .post(true);
    }
    /**
     * Follows the same flow as loadHandleOrder but calls the project endpoint, sending
     * projectRecord's ids as typeId and handleId.
     */
    private void loadHandleOrderByProject() {
        HttpRequest.builder()
                .loader(getContext())
                .params("typeId", projectRecord.getProcessTypeId())
                .params("handleId", projectRecord.getProcessOrderId())
                .url(ApiUrls.PROJECT_HANDLE_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        WorkOrderDetailResponse detailResponse = JsonUtils.json2bean(response, WorkOrderDetailResponse.class);
                        WorkOrderDetailResponse.WorkOrderData.WorkOrderDetails details = detailResponse.getData().getDetails();
                        handleOrder = details.getChuliOrder();
                        refreshData();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .build()
                .post(true);
    }


    /**
     * Appends rows to items and never clears the list, so it must run once, before initViews
     * creates the adapter. For intentType 0 the type names are joined with dashes, so levels A, B
     * and C give "A-B-C".
     */
    private void buildItems() {
        if (intentType == 0){
            MyWorkOrder.DataBean.RecordsBeanX.WorkOrderTypeBean workOrderType = workOrderRecord.getWorkOrderType();
            String type = workOrderType.getOneLevelName() + "-" + workOrderType.getTwoLevelName() + "-" + workOrderType.getThreeLevelName();
            ListItem workOrderType2 = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("工单类型")
                    .setValue(type)
                    .build();
            items.add(workOrderType2);

        }else if (intentType == 1) {
            // Looks up the display name for the project type id from projectRecordBean.
            String workOrderName = ProjectTypeHelper.getInstance().getProjectTypeName(projectRecordBean.getWorkOrderProjectTypeID());
            ListItem workOrderType = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("项目类型")
                    .setValue(workOrderName)
                    .build();
            items.add(workOrderType);
        }
        // Created with no value; refreshData fills it later through id 2, so this id and that call
        // must stay matched.
        ListItem handleContent = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("处理说明")
                .build();
        items.add(handleContent);
        // Receives imagePaths, which is still empty here and is filled by refreshData.
        ListItem attachment = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(11)
                .setText("附件")
                .setImgList(imagePaths)
                .build();
        items.add(attachment);

    }

    /**
     * Uses the same argument keys as FinishedOrderRecordFragment; onCreate here reads all four
     * beans back.
     */
    public static HandleOrderRecordFragment newInstance(WorkOrderHandleRecord.DataBean.DetailsBean detailsBean, MyWorkOrder.DataBean.RecordsBeanX workOrderRecord, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean projectRecordBean, ProjectHandleRecord.DataBean projectRecord, int intentType) {
        Bundle args = new Bundle();


        args.putParcelable("DetailsBean", detailsBean);
        args.putParcelable("recordsBeanX", workOrderRecord);
        args.putParcelable("recordsBean", projectRecordBean);
        args.putParcelable("ProjectHandleRecord", projectRecord);
        args.putInt("intentType", intentType);

        HandleOrderRecordFragment fragment = new HandleOrderRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        // The layout must contain all five views that the binding class requires.
        return R.layout.fragment_handle_order_record;
    }

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        // The adapter receives the items list and this fragment.
        listAdapter = new ListAdapter(items, this);
        rvContent.setAdapter(listAdapter);
        // Both dividers use the app background colour and are added only when a context is
        // available.
        if (getContext() != null) {
            rvContent.addItemDecoration(RecyclerDivider.create(
                    ContextCompat.getColor(getContext(), R.color.app_background),
                    SizeUtils.dp2px(1)
            ));
            rvConsumables.addItemDecoration(RecyclerDivider.create(
                    ContextCompat.getColor(getContext(), R.color.app_background),
                    SizeUtils.dp2px(1)
            ));
        }

        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        rvConsumables.setLayoutManager(manager2);
        // The adapter is built over spendList, which refreshData later refills in place.
        consumablesAdapter = new ConsumableAdapter2(getContext(), spendList);
        rvConsumables.setAdapter(consumablesAdapter);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {

        // Writes the handling description into the row created with id 2.
        listAdapter.setItemNormalText(2, handleOrder.getHandleDescription());

        ApiConfig apiConfig = new ApiConfig();
        String imgBaseUrl = apiConfig.HTTP_IMAGE_URL();
        imagePaths.clear();
        for (int i = 0; i < handleOrder.getProcessImage().size(); i++) {
            // Prepends the image base URL to each path, so "x.jpg" becomes the base URL followed
            // by "x.jpg". Entries are not filtered.
            imagePaths.add(imgBaseUrl + handleOrder.getProcessImage().get(i));

        }
        // One notify redraws both the description row and the attachment row.
        listAdapter.notifyDataSetChanged();

        spendList.clear();
        spendList.addAll(handleOrder.getSpendDTOList());
        consumablesAdapter.notifyDataSetChanged();
        // An empty consumables list shows the tv_none text and hides the list.
        if (spendList.size() < 1) {
            tvNone.setVisibility(View.VISIBLE);
            rvConsumables.setVisibility(View.GONE);
        } else {
            tvNone.setVisibility(View.GONE);
            rvConsumables.setVisibility(View.VISIBLE);
        }
        // A value of 1 shows the first label; any other value shows the second.
        tvValue.setText(handleOrder.getIsFinished() == 1 ? "是" : "否");
        // The total is the sum of amount × price. For example, 2 × 3.5 plus 1 × 10 gives 17.0,
        // shown as "￥17.00". With no consumables, the total text is left as it was.
        double totalPrice = 0;

        if (spendList.size() > 0) {
            for (int i = 0; i < spendList.size(); i++) {
                totalPrice = totalPrice + spendList.get(i).getAmount() * spendList.get(i).getPrice();
            }
            tvTotalPrice.setText(String.format("￥%.2f", totalPrice));
        }
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // buildItems must run before initViews, whose adapter wraps items. Both must run before a
        // load, so refreshData finds its adapters.
        setTitle("处理单").setTitleLeft();
        buildItems();
        initViews();

        switch (intentType) {
            case 0:
                loadHandleOrder();
                break;
            case 1:
                loadHandleOrderByProject();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, all beans stay null and intentType stays 0.
        Bundle args = getArguments();
        if (args != null) {
            detailsBean = args.getParcelable("DetailsBean");
            workOrderRecord = (MyWorkOrder.DataBean.RecordsBeanX) args.getParcelable("recordsBeanX");
            projectRecordBean = (WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean) args.getParcelable("recordsBean");
            projectRecord = (ProjectHandleRecord.DataBean) args.getParcelable("ProjectHandleRecord");
            // getInt returns 0 when the key is absent, which selects the process order path.
            intentType = args.getInt("intentType");
        }
    }

}
