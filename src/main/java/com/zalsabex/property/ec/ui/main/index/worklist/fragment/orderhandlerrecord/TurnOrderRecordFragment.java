/*
 * Shows a read-only, three-row form for one order transfer: the new handler, the old handler and
 * the reason. newInstance packs the caller's beans and intentType into the arguments, and onCreate
 * reads them back. onBindView builds the rows and the list, then posts one of two detail requests,
 * chosen by intentType. On success, either request stores the returned action in actionBean and
 * calls refreshData, which writes the names and the reason into the rows by position and redraws
 * the list. Errors and network failures only show a toast, and only while the view still exists.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.os.Bundle;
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
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderDetailResponse.WorkOrderData.WorkOrderDetails.WorkOrderAction;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.ui.recycler.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 转单
 */
public class TurnOrderRecordFragment extends TyjDelegate {

    /**
     * TurnOrderRecordFragment_ViewBinding assigns this from R.id.rv_content, so it is null before
     * binding and after unbind.
     */
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;

    /**
     * Created over contentData in initRecyclerView, which onBindView runs before any request is
     * posted, so refreshData always finds it set.
     */
    private ListAdapter contentAdapter; // 表单
    /**
     * Read from the arguments in onCreate; loadOrderAction dereferences it for its two ids, so
     * intentType 0 requires it to be non-null.
     */
    private WorkOrderHandleRecord.DataBean.DetailsBean detailsBean;
    private MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    private WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean;
    /**
     * Supplies typeId and handleId to loadProjectAction, so intentType 1 requires it to be
     * non-null.
     */
    private ProjectHandleRecord.DataBean dataBean;
    /**
     * Stays null until a detail request succeeds; refreshData reads its three fields, so it must
     * be set before that call.
     */
    private WorkOrderAction actionBean;

    /**
     * Bundle.getInt returns 0 when the key is absent, so a missing value selects the history
     * request; any value other than 0 or 1 posts no request and leaves the rows without values.
     */
    int intentType = 0;//0: 历史记录处理  1:工程工单

    // 表单数据
    private List<ListItem> contentData = new ArrayList<>();

    //历史工单转单详情
    private void loadOrderAction() {
        // Sends detailsBean's type id and order id to ORDER_TRANSFER_DETAIL; only a successful
        // parse feeds refreshData.
        HttpRequest.builder()
                .loader(getContext())
                .params("processOrderTypeId", detailsBean.getProcessOrderTypeId())
                .params("processOrderId", detailsBean.getProcessOrderId())
                .url(ApiUrls.ORDER_TRANSFER_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final WorkOrderDetailResponse responseBean = JsonUtils.json2bean(response, WorkOrderDetailResponse.class);
                        // Every level of the response is checked, so a reply without data or
                        // details leaves the rows blank instead of throwing.
                        if (responseBean != null && responseBean.getData() != null && responseBean.getData().getDetails() != null) {
                            // Must be stored before refreshData, because refreshData reads the
                            // field rather than taking the action as an argument.
                            actionBean = responseBean.getData().getDetails().getAction();
                            refreshData();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // The callback can arrive after the fragment's view is gone; getView() is
                        // then null and the toast is skipped.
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

    //项目工单转单详情
    private void loadProjectAction() {
        // Sends dataBean's process type id as typeId and its order id as handleId to
        // PROJECT_TRANSFER_DETAIL, and fills the rows through the same refreshData.
        HttpRequest.builder()
                .loader(getContext())
                .params("typeId", dataBean.getProcessTypeId())
                .params("handleId", dataBean.getProcessOrderId())
                .url(ApiUrls.PROJECT_TRANSFER_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final WorkOrderDetailResponse responseBean = JsonUtils.json2bean(response, WorkOrderDetailResponse.class);
                        if (responseBean != null && responseBean.getData() != null && responseBean.getData().getDetails() != null) {
                            actionBean = responseBean.getData().getDetails().getAction();
                            refreshData();
                        }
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
     * Stores each bean as a Parcelable under a fixed key that onCreate reads back with the same
     * string. Any bean may be null except the one that intentType selects; for example, intentType
     * 1 with data set and the other three null loads the project detail.
     */
    public static TurnOrderRecordFragment newInstance(WorkOrderHandleRecord.DataBean.DetailsBean detailsBean,
                                                      MyWorkOrder.DataBean.RecordsBeanX recordsBeanX,
                                                      WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean,
                                                      ProjectHandleRecord.DataBean data,
                                                      int intentType) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("DetailsBean", detailsBean);
        bundle.putParcelable("recordsBeanX", recordsBeanX);
        bundle.putParcelable("recordsBean", recordsBean);
        bundle.putParcelable("ProjectHandleRecord", data);
        bundle.putInt("intentType", intentType);
        final TurnOrderRecordFragment fragment = new TurnOrderRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was built without newInstance; every bean
        // then stays null and intentType stays 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            detailsBean = arguments.getParcelable("DetailsBean");
            recordsBeanX = arguments.getParcelable("recordsBeanX");
            recordsBean = arguments.getParcelable("recordsBean");
            dataBean = arguments.getParcelable("ProjectHandleRecord");
            intentType = arguments.getInt("intentType");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_turn_order_record;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Order matters here: the rows must exist before the adapter wraps them, and the adapter
        // must exist before a request can complete and call notifyDataSetChanged.
        setTitle("转单").setTitleLeft();
        initContentData();
        initRecyclerView();
        switch (intentType){
            case 0:
                loadOrderAction();
                break;
            case 1:
                loadProjectAction();
                break;
        }


    }

    /**
     * 初始化表单
     */
    private void initContentData() {

        // Rows are appended in this order because refreshData fills them by list index 0, 1 and 2,
        // not by the ids 1 to 3. The item types 24 and 40 are passed through to ListAdapter as
        // they stand.
        final ListItem itemOne
                = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("新处理人")
                .build();

        contentData.add(itemOne);

        final ListItem itemTwo
                = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("老处理人")
                .build();

        contentData.add(itemTwo);

        final ListItem itemThree
                = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DES_DATA)
                .setId(3)
                .setText("原因")
                .build();

        contentData.add(itemThree);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // LinearLayoutManager defaults to a vertical list, so the three rows stack top to bottom.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);
        // The divider needs a context for its color, so it is added only while one is available.
        // It uses app_background at a height of 1 dp converted to pixels.
        if (getContext() != null) {
            rvContent.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), SizeUtils.dp2px(1.0F)));
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {

        // Each row is matched by position. For example, index 1, the 老处理人 row, receives
        // getTransferName(). Any row beyond index 2 falls to default and is left unchanged.
        for (int i = 0; i < contentData.size(); i++) {
            ListItem listItem = contentData.get(i);

            switch (i) {
                case 0:
                    listItem.setValue(actionBean.getNewPrincipalUserName());
                    break;
                case 1:
                    listItem.setValue(actionBean.getTransferName());
                    break;
                case 2:
                    listItem.setValue(actionBean.getTransferReason());
                    break;
                default:
                    break;
            }
        }
        // One full redraw after all three values are set, since the rows are changed in place.
        contentAdapter.notifyDataSetChanged();
    }


}
