/*
 * Shows the reason recorded when a work order was hurried, as a single labelled row in a list.
 * newInstance packs the caller's beans into the arguments, onCreate reads them back, and
 * onBindView builds the row, wires the adapter and posts a detail request keyed by detailsBean's
 * process order ids. On success the action part of the response is kept in actionBean and
 * refreshData copies its hurry reason into the first row. The row list contentData is shared by
 * the fragment and its ListAdapter, so it is edited in place and then the adapter is notified.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProjectHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderDetailResponse;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HurryOrderRecordFragment extends TyjDelegate {

    /**
     * Null until a detail request succeeds with a non-null details part; refreshData does nothing
     * while it is null.
     */
    private WorkOrderDetailResponse.WorkOrderData.WorkOrderDetails.WorkOrderAction actionBean;

    /**
     * Supplies both ids for the detail request, so it must be non-null by the time onBindView
     * runs.
     */
    private WorkOrderHandleRecord.DataBean.DetailsBean detailsBean;
    //工单详情
    private MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    //项目详情
    private WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean;
    private ProjectHandleRecord.DataBean dataBean;

    @BindView(R2.id.rv_content)
    RecyclerView rvContent;

    /**
     * Built in setupRecyclerView over contentData; refreshData needs it set before it calls
     * notifyDataSetChanged.
     */
    private ListAdapter contentAdapter;
    /**
     * The same list instance is handed to the adapter, so rows are added or changed here rather
     * than by replacing the list.
     */
    private List<ListItem> contentData = new ArrayList<>();

    /**
     * Posts processOrderTypeId and processOrderId to the process order detail endpoint; the three
     * callbacks split outcomes into parsed success, a server error with its own message, and a
     * network failure with a fixed message.
     */
    private void loadOrderDetail() {
        HttpRequest.builder()
                .loader(getContext())
                .params("processOrderTypeId", detailsBean.getProcessOrderTypeId())
                .params("processOrderId", detailsBean.getProcessOrderId())
                .url(com.zalsabex.property.util.constant.ApiUrls.PROCESS_ORDER_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        WorkOrderDetailResponse data = JsonUtils.json2bean(response, WorkOrderDetailResponse.class);
                        // Each level of the parsed response is checked before use, so a missing
                        // data or details part leaves actionBean unchanged and skips the refresh.
                        if (data != null && data.getData() != null && data.getData().getDetails()!= null) {
                            actionBean = data.getData().getDetails().getAction();
                            refreshData();
                        }
                    }

                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // The response can arrive after the view is gone, so a toast is shown only
                        // while a view still exists.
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
     * Appends the labelled row with item type 40 and id 1. refreshData writes only to index 0, so
     * this row must be the first one in contentData.
     */
    private void addHurryReasonItem() {
        ListItem item = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DES_DATA)
                .setId(1)
                .setText("催单原因")
                .build();
        contentData.add(item);
    }

    /**
     * Each bean is stored under a key that onCreate reads back with the same string, so the keys
     * in both places must stay in step.
     */
    public static HurryOrderRecordFragment newInstance(WorkOrderHandleRecord.DataBean.DetailsBean detailsBean, MyWorkOrder.DataBean.RecordsBeanX recordsBeanX, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean workOrderProjectDetailsBean, ProjectHandleRecord.DataBean dataBean, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable("DetailsBean", detailsBean);
        args.putParcelable("recordsBeanX", recordsBeanX);
        args.putParcelable("recordsBean", workOrderProjectDetailsBean);
        args.putParcelable("ProjectHandleRecord",dataBean);
        args.putInt("intentType", intentType);
        HurryOrderRecordFragment fragment = new HurryOrderRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The divider is added only when a context is attached, because its colour is resolved through
     * the context.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);
        // 分割线
        if (getContext() != null) {
            rvContent.addItemDecoration(
                    RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), SizeUtils.dp2px(1.0F))
            );
        }
    }
    /**
     * Only the row at index 0 gets a value: an empty or null hurry reason becomes "", and a reason
     * of "late" becomes "late". The whole list is then redrawn.
     */
    private void refreshData() {
        if(actionBean == null){
            return ;
        }
        for (int i = 0; i < contentData.size(); i++) {
            ListItem listItem = contentData.get(i);
            if (i == 0) {
                listItem.setValue(TextUtils.isEmpty(actionBean.getHurryReason()) ? "" : actionBean.getHurryReason());
            }
        }
        contentAdapter.notifyDataSetChanged();
    }
    /**
     * Order matters: the row is added before the adapter is built, and the request is sent last,
     * because its success path calls refreshData, which uses contentAdapter.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("催单").setTitleLeft();
        addHurryReasonItem();
        setupRecyclerView();
        loadOrderDetail();

    }

    /**
     * Runs before onBindView, so detailsBean is set before the request is built; with no arguments
     * every bean stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            detailsBean = args.getParcelable("DetailsBean");
            recordsBeanX = args.getParcelable("recordsBeanX");
            recordsBean = args.getParcelable("recordsBean");
            dataBean = args.getParcelable("ProjectHandleRecord");
            int intentType = args.getInt("intentType");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_turn_order_record;
    }

}
