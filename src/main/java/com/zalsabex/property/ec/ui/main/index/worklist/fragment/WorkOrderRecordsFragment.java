/*
 * Shows the processing records of one work order as a list and opens a detail screen for some
 * record types. onCreate reads the record bean and the work order from the arguments. onBindView
 * then sets the title, builds the RecyclerView over the shared list and posts a request keyed by
 * the work order's id. The success callback refills that same list and notifies the adapter. Row
 * taps pick a detail fragment by the row's order type name and pass the row together with the work
 * order.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.WorkOrderHandleRecordsAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hander_record.FinishedOrderRecordFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hander_record.HandleOrderRecordFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hander_record.QuotePriceRecordFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.handle.OrderRecordBean;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单处理记录
 */
public class WorkOrderRecordsFragment extends TyjDelegate{

    private WorkOrderHandleRecordsAdapter adapter;
    /**
     * The adapter is built over this exact instance, so the success callback clears and refills it
     * rather than replacing it; a new list would leave the adapter showing stale rows.
     */
    private List<WorkOrderHandleRecord.DataBean.DetailsBean> list = new ArrayList<>();

    /**
     * Argument keys shared by newInstance and onCreate; both beans travel as Parcelables under
     * these names.
     */
    public static final String ORDER_RECORDS = "orderRecords";
    public static final String RECORDSBEANX = "recordsBeanX";

    OrderRecordBean bean;
    MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;

    @BindView(R2.id.record_recycle)
    RecyclerView recyclerView;

    public static WorkOrderRecordsFragment newInstance(OrderRecordBean bean, MyWorkOrder.DataBean.RecordsBeanX recordsBeanX) {
        Bundle args = new Bundle();
        args.putParcelable(ORDER_RECORDS,bean);
        args.putParcelable(RECORDSBEANX, recordsBeanX);
        WorkOrderRecordsFragment fragment = new WorkOrderRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_work_order_records;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The title is set only when a record bean arrived; without one the screen keeps whatever
        // title the base class shows.
        if (bean != null) {
            setTitle(bean.getRecordName()).setTitleLeft();
        }
        //初始化RecyclerView
        initRecyclerView();
        //请求数据
        requestRecords();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments both fields stay null, and requestRecords would then fail when it
        // calls recordsBeanX.getWorkOrderId().
        if (args != null) {
            bean = args.getParcelable(ORDER_RECORDS);
            recordsBeanX = args.getParcelable(RECORDSBEANX);
        }
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new WorkOrderHandleRecordsAdapter(getContext(),list);

        // The divider colour is resolved from the context, so the decoration is skipped when the
        // fragment has none; the list still works without dividers.
        if (getContext()!=null) {
            //设置分割线
            recyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(),R.color.app_background),5));
        }
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new WorkOrderHandleRecordsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {

                // A switch on a String needs a non-null value; Java throws NullPointerException if
                // the row's type name is null.
                switch (list.get(position).getProcessOrderTypeName()){
                    case "处理单"://处理单
                        // The two nulls fill the project-side slots and intentType 0 selects the
                        // work-order lookup; in FinishedOrderRecordFragment that means
                        // getDetailData, which reads only the passed row.
                        start(HandleOrderRecordFragment.newInstance(list.get(position),
                                recordsBeanX,null,null,0));
                        break;
                    case "完成单"://完成单
                        start(FinishedOrderRecordFragment.newInstance(list.get(position),
                                recordsBeanX,null,null,0));
                        break;
                    case "报价单"://报价单
                        start(QuotePriceRecordFragment.newInstance(list.get(position),
                                recordsBeanX,null,null,0));
                        break;
                    // These labels, the empty string and any unknown name all fall through to
                    // default, so tapping such a row does nothing.
                    case "转单"://处理单转单
                    case "合并"://合并处理单
                    case "延时"://延时受理工单
                    case "赔偿单"://赔偿单
                    case "抄表异常单"://抄表异常单
                    case "抄表单"://抄表单
                    case "换表录入单"://换表录入单
                    case "":
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestRecords() {
        // Posts workOrderId to the record-details endpoint with a loading indicator bound to this
        // context; exactly one of the three callbacks handles the outcome.
        RestClient.builder()
                .loader(getContext())
                .params("workOrderId",recordsBeanX.getWorkOrderId())
                .url(Constants.GET_WORK_ORDER_RECORD_DETAILS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        WorkOrderHandleRecord workOrderHandleRecord = ParseResult.json2bean(response,WorkOrderHandleRecord.class);
                        // Clearing first keeps a repeated response from appending duplicate rows.
                        list.clear();
                        list.addAll(workOrderHandleRecord.getData().getDetails());
                        adapter.notifyDataSetChanged();
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                // Server-reported errors show the server's message, while transport failures show
                // a fixed message.
                TyjSnackBar.showError(msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                TyjSnackBar.showError("网络连接失败");
            }
        }).build().post();
    }


}
