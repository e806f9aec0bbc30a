/*
 * Shows one handler-assignment action of a work order as a read-only list of three rows: new
 * handler, old handler and reason. newInstance passes four parcelable beans and an int as
 * arguments, and onCreate copies them back into fields. Only detailsBean feeds the request.
 * onBindView builds the labelled rows, attaches them to the RecyclerView and posts a request for
 * the action detail. On success the parsed action is stored in actionBean, and refreshData writes
 * its fields into the rows by position.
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
 * 功能描述: 转单记录
 */
public class AppointHandlerFragment extends TyjDelegate {
    /**
     * The binding class fills this from R.id.rv_content in the inflated layout and sets it back to
     * null on unbind.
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
     * Sends the process order type id and order id taken from detailsBean to
     * WORK_ORDER_ACTION_DETAIL, so detailsBean must have been restored in onCreate before
     * onBindView calls this.
     */
    private void loadActionDetail() {
        HttpRequest.builder()
                .loader(getContext())
                .params("processOrderTypeId", detailsBean.getProcessOrderTypeId())
                .params("processOrderId", detailsBean.getProcessOrderId())
                .url(ApiUrls.WORK_ORDER_ACTION_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // json2bean can return null, and each level of the response can be
                        // missing. Any missing link leaves actionBean unchanged and the rows
                        // showing only their labels.
                        WorkOrderDetailResponse responses = JsonUtils.json2bean(response, WorkOrderDetailResponse.class);
                        if (responses != null && responses.getData() != null && responses.getData().getDetails() != null) {
                            actionBean = responses.getData().getDetails().getAction();
                            refreshData();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // The reply can arrive after the fragment's view is gone. The toast needs
                        // a view to attach to, so the message is dropped in that case.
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
     * Created in initRecycler. refreshData calls notifyDataSetChanged on it, so it must exist
     * before any response arrives, which onBindView's call order ensures.
     */
    private ListAdapter contentAdapter;
    /**
     * The adapter is built over this same list, so values set on its items by refreshData show up
     * after the adapter is notified.
     */
    private List<ListItem> contentData = new ArrayList<>();

    /**
     * Appends the rows in a fixed order: position 0 new handler, 1 old handler, 2 reason.
     * refreshData relies on this order. The reason row uses item type 40 and the others use 24, so
     * the adapter can render it differently.
     */
    private void addItems() {
        ListItem newHandlerItem = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(1).setText("新处理人").build();
        contentData.add(newHandlerItem);


        ListItem oldHandlerItem = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(2).setText("老处理人").build();
        contentData.add(oldHandlerItem);


        ListItem reasonItem = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DES_DATA).setId(3).setText("原因").build();
        contentData.add(reasonItem);

    }

    /**
     * The keys written here must match those read back in onCreate. The request later reads
     * detailsBean, so callers must pass a non-null one. The other beans may be null.
     */
    public static AppointHandlerFragment newInstance(WorkOrderHandleRecord.DataBean.DetailsBean detailsBean, MyWorkOrder.DataBean.RecordsBeanX recordsBeanX, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean, ProjectHandleRecord.DataBean dataBean, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable("DetailsBean", detailsBean);
        args.putParcelable("recordsBeanX", recordsBeanX);
        args.putParcelable("recordsBean", recordsBean);
        args.putParcelable("ProjectHandleRecord", dataBean);
        args.putInt("intentType", intentType);

        AppointHandlerFragment fragment = new AppointHandlerFragment();
        fragment.setArguments(args);
        return fragment;

    }


    /**
     * Sets up a vertical list over contentData and adds a 1 dp divider in the app_background
     * color. The divider is skipped when no context is attached, because the color lookup needs
     * one.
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
     * Fills each row by its index. For example, index 1 gets getTransferName(). A null or empty
     * field becomes "" instead of null, so the row never shows the text "null". Nothing is
     * refreshed while actionBean is null.
     */
    private void refreshData() {
        if (actionBean != null) {
            for (int i = 0; i < contentData.size(); i++) {
                ListItem listItem = contentData.get(i);
                switch (i) {
                    case 0:
                        listItem.setValue(!TextUtils.isEmpty(actionBean.getNewPrincipalUserName()) ? actionBean.getNewPrincipalUserName() : "");
                        break;
                    case 1:
                        listItem.setValue(!TextUtils.isEmpty(actionBean.getTransferName()) ? actionBean.getTransferName() : "");
                        break;
                    case 2:
                        listItem.setValue(!TextUtils.isEmpty(actionBean.getTransferReason()) ? actionBean.getTransferReason() : "");
                        break;
                    default:
                        break;
                }
            }
            contentAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_turn_order_record;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        setTitle("指定处理人").setTitleLeft();

        // Rows must exist before initRecycler hands the list to the adapter. The request is posted
        // last so that the adapter exists when refreshData runs.
        addItems();
        initRecycler();

        loadActionDetail();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was not created through newInstance. In that case
        // every bean stays null.
        Bundle args = getArguments();
        if (args != null) {
            detailsBean = args.getParcelable("DetailsBean");
            recordsBeanX = args.getParcelable("recordsBeanX");
            recordsBean = args.getParcelable("recordsBean");
            dataBean = args.getParcelable("ProjectHandleRecord");

            args.getInt("intentType");
        }
    }


}
