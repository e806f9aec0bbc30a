/*
 * Shows one delay action on a work order as four read-only rows: expected finish time, extension
 * length, expected finish after the delay, and reason. onCreate restores the newInstance
 * arguments, and intentType chooses the data source. A value of 0 queries WORK_ORDER_ACTION_DETAIL
 * with ids from detailsBean. A value of 1 queries HANDLE_ACTION_DETAIL with ids from dataBean. Any
 * other value sends no request. Both requests parse the same response type into actionBean and
 * call refreshData, which fills rows by position. The order in addItems and the cases in
 * refreshData must therefore stay in step.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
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

/**
 * 功能描述: 延单记录
 */
public class DelayOrderRecordFragment extends TyjDelegate {
    /**
     * Filled from R.id.rv_content by the binding class, and set back to null on unbind.
     */
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;


    /**
     * 处理记录  实体
     */
    private WorkOrderHandleRecord.DataBean.DetailsBean detailsBean;
    /**
     * 工单详情实体
     */
    private MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    private WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean;
    private ProjectHandleRecord.DataBean dataBean;
    /**
     * 工单动作实体类
     */
    private WorkOrderDetailResponse.WorkOrderData.WorkOrderDetails.WorkOrderAction actionBean;
    /**
     * Stays 0 when the fragment has no arguments. In that case onBindView takes the
     * loadOrderAction branch.
     */
    int intentType = 0;


    /**
     * 请求延单接口详情
     */
    private void loadDelayAction() {
        // Sends dataBean's process type id and process order id as typeId and handleId. It is used
        // only when intentType is 1, and dataBean must then be non-null.
        HttpRequest.builder()
                .loader(getContext())
                .params("typeId", dataBean.getProcessTypeId())
                .params("handleId", dataBean.getProcessOrderId())
                .url(ApiUrls.HANDLE_ACTION_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        WorkOrderDetailResponse responses = JsonUtils.json2bean(response, WorkOrderDetailResponse.class);
                        // A null parse result, or any missing level of the response, leaves
                        // actionBean and the rows as they were.
                        if (responses != null && responses.getData() != null && responses.getData().getDetails() != null) {
                            actionBean = responses.getData().getDetails().getAction();
                            refreshData();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // The view can be gone by the time the reply arrives. The toast needs it,
                        // so the message is dropped in that case.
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
     * 请求工单详情
     */
    private void loadOrderAction() {
        // Used when intentType is 0. It reads the type id and order id from detailsBean, which
        // must then be non-null.
        HttpRequest.builder()
                .loader(getContext())
                .params("processOrderTypeId", detailsBean.getProcessOrderTypeId())
                .params("processOrderId", detailsBean.getProcessOrderId())
                .url(ApiUrls.WORK_ORDER_ACTION_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        WorkOrderDetailResponse responses = JsonUtils.json2bean(response, WorkOrderDetailResponse.class);
                        // Both request paths write the same actionBean, so the rows look the same
                        // whichever endpoint supplied it.
                        if (responses != null && responses.getData() != null && responses.getData().getDetails() != null) {
                            actionBean = responses.getData().getDetails().getAction();
                            refreshData();
                        }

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
     * Created in initRecycler, which onBindView runs before either request, so refreshData always
     * finds it set.
     */
    private ListAdapter contentAdapter;
    /**
     * Shared by the adapter, addItems and refreshData. The adapter keeps this same list, so
     * setValue calls become visible after notifyDataSetChanged.
     */
    private List<ListItem> contentData = new ArrayList<>();


    /**
     * The keys here must match those read in onCreate. intentType travels with the beans and later
     * selects which request onBindView sends.
     */
    public static DelayOrderRecordFragment newInstance(WorkOrderHandleRecord.DataBean.DetailsBean detailsBean, MyWorkOrder.DataBean.RecordsBeanX recordsBeanX, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean, ProjectHandleRecord.DataBean dataBean, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable("DetailsBean", detailsBean);
        args.putParcelable("recordsBeanX", recordsBeanX);
        args.putParcelable("recordsBean", recordsBean);
        args.putParcelable("ProjectHandleRecord", dataBean);
        args.putInt("intentType", intentType);
        DelayOrderRecordFragment fragment = new DelayOrderRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Row positions are 0 expected time, 1 extension, 2 time after the delay, and 3 reason, with
     * ids 1 to 4. The reason row uses item type 40 and the others use 24.
     */
    private void addItems() {
        //预计完成时间
        ListItem timeItem = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(1).setText("预计完成时间").build();
        contentData.add(timeItem);

        //延长
        ListItem alertItem = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(2).setText("延长").build();
        contentData.add(alertItem);

        //延时后预计完成时间
        ListItem name = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(3).setText("延时后预计完成时间").build();
        contentData.add(name);

        //延单原因
        ListItem reasonItem = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DES_DATA).setId(4).setText("原因").build();
        contentData.add(reasonItem);

    }


    /**
     * A vertical list over contentData, with a 1 dp divider in app_background. The divider is
     * added only when a context is available for the color lookup.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);
        if (getContext() != null) {
            rvContent.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), SizeUtils.dp2px(1)));
        }
    }


    /**
     * Writes one field of actionBean into each row by index. Null or empty strings become "". The
     * adapter is notified even when actionBean is null, in which case the rows keep their previous
     * values.
     */
    private void refreshData() {
        if (actionBean != null) {
            for (int i = 0; i < contentData.size(); i++) {
                ListItem listItem = contentData.get(i);
                switch (i) {
                    //预计完成时间
                    case 0:
                        listItem.setValue(!TextUtils.isEmpty(actionBean.getBeforeDelayTime()) ? actionBean.getBeforeDelayTime() : "");
                        break;
                    //延时
                    case 1:
                        // Joins the day and hour counts with no empty check. For example, day 2
                        // and hour 5 produce "2天5小时".
                        String s = actionBean.getDay() + "天" + actionBean.getHour() + "小时";
                        listItem.setValue(s);
                        break;
                    //延时后预计完成时间
                    case 2:
                        listItem.setValue(!TextUtils.isEmpty(actionBean.getDelayTime()) ? actionBean.getDelayTime() : "");
                        break;
                    //原因
                    case 3:
                        listItem.setValue(!TextUtils.isEmpty(actionBean.getDelayReason()) ? actionBean.getDelayReason() : "");
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs on both paths, so a call with no action data still redraws the list.
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_turn_order_record;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        setTitle("延时单").setTitleLeft();

        // The rows and adapter must exist before any request, because each success callback goes
        // straight to refreshData.
        addItems();
        initRecycler();

        // The choice relies on onCreate having already read intentType from the arguments. The
        // fragment lifecycle runs onCreate before the view is bound.
        if (intentType == 0) {
            loadOrderAction();
        } else if (intentType == 1) {
            loadDelayAction();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            detailsBean = args.getParcelable("DetailsBean");
            recordsBeanX = args.getParcelable("recordsBeanX");
            recordsBean = args.getParcelable("recordsBean");
            dataBean = args.getParcelable("ProjectHandleRecord");

            // Missing from the bundle, this reads as 0.
            intentType = args.getInt("intentType");
        }
    }


}
