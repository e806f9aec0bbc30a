/*
 * Shows a four-row form for delaying either a work order or a project item, checks it and posts
 * the delay to the server. onCreate reads the objects and intentType that newInstance stored in
 * the arguments. onBindView then builds the rows, hands them to a ListAdapter and registers
 * listeners, in that order because each step uses what the step before it set. When the
 * delay-hours row changes, a registered callback recomputes the delayed finish time from the first
 * row's date. On submit, validateForm copies the rows into the shared orderAction, and intentType
 * picks the endpoint that receives it.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.OrderAction;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProjectDetail;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.LogUtil;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.time.DateUtils;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class DelayedOrderFragment extends TyjDelegate {

    private static final String TAG = "DelayedOrderFragment";

    @BindView(R2.id.rv_data)
    RecyclerView rvContent;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;

    /**
     * Created in initRecyclerView over items; validateForm and the delay callback read the rows
     * back through adapter.getData().
     */
    ListAdapter adapter;
    /**
     * Rows in display order: position 0 holds id 1 and position 2 holds id 3, which the delay
     * callback relies on.
     */
    List<ListItem> items = new ArrayList<>();
    //0  工单,1  项目任务
    int intentType = 0;
    /**
     * One request body for both submit paths: validateForm fills the delay fields, and the submit
     * methods add the before-delay time and the order or item id.
     */
    OrderAction orderAction = new OrderAction();

    /**
     * Read from the arguments in onCreate. The work-order path uses workOrder, and the project
     * path uses projectRecord and projectDetail.
     */
    MyWorkOrder.DataBean.RecordsBeanX workOrder;
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean projectRecord;
    ProjectDetail.DataBean projectDetail;


    /**
     * 验证表单
     */
    private boolean validateForm() {
        // Walks the rows in list order and stops at the first empty required row, so only one
        // error toast appears; ids 2, 3 and 4 are required, and any other id, such as read-only
        // row 1, is skipped.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ListItem item = (ListItem) adapter.getData().get(i);
            switch (item.getId()) {
                case 2:
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        // The entered hours are split into whole days and leftover hours; for
                        // example, 50 gives day = 50 / 24 = 2 and hour = 50 % 24 = 2.
                        int day;
                        int hour;
                        try {
                            day = Integer.parseInt(item.getValue()) / 24;
                            hour = Integer.parseInt(item.getValue()) % 24;
                        } catch (NumberFormatException e) {
                            ToastUtils.showError("延长时间格式不正确");
                            return false;
                        }
                        LogUtil.i(TAG, "checkForm: day  = " + day + " hour = " + hour);
                        orderAction.setDay(day);//延长天数
                        orderAction.setHour(hour);//延长小时
                    } else {
                        ToastUtils.showError("延长时间不能为空");
                        return false;
                    }
                    break;
                case 3:
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        // Row 3 carries the delayed finish time, and an empty value blocks
                        // submission with its own toast.
                        orderAction.setPredictTimeDelay(item.getValue());
                    } else {
                        ToastUtils.showError("延长后完成时间不能为空");
                        return false;
                    }
                    break;
                case 4:
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        orderAction.setDelayReason(item.getValue());
                    } else {
                        ToastUtils.showError("延长原因不能为空");
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Stores the arguments under the keys that onCreate reads back; the keys must match on both
     * sides, or the fragment starts with null objects and intentType 0.
     */
    public static DelayedOrderFragment newInstance(MyWorkOrder.DataBean.RecordsBeanX workOrder, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean projectRecord, ProjectDetail.DataBean projectDetail, int intentType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderx", workOrder);
        bundle.putParcelable("recordsBean", projectRecord);
        bundle.putInt("intentType", intentType);
        bundle.putParcelable("ProjectDetail", projectDetail);
        DelayedOrderFragment fragment = new DelayedOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_delayed_order;
    }

    /**
     * Builds the four rows once. Row 1 shows the current due date, taken from the work order when
     * present and otherwise from projectDetail, and it later serves as the base for the delayed
     * date.
     */
    private void initFormItems() {
        String dueDate = "";
        if (workOrder != null) {
            dueDate = workOrder.getEstimatedFinishTime();
        } else {
            dueDate = projectDetail.getEndTime();
        }
        ListItem predictTime = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setId(1).setText("预计完成时间").setValue(dueDate)
                .build();
        items.add(predictTime);

        // Row 2 takes the delay in hours; edits to it drive the callback in bindListeners, and
        // validateForm splits its value into days and hours.
        ListItem delayTime = new ListItem.ListItemBuilder().setItemType(42)
                .setId(2).setText("延长时间").setInputType(InputType.TYPE_CLASS_NUMBER)
                .setHint("请输入延长时间(小时)")
                .build();
        items.add(delayTime);

        ListItem afterDelayItem = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setId(3).setText("延后完成时间")
                .build();
        items.add(afterDelayItem);

        ListItem delayReason = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(4).setText("延长原因").setInputType(InputType.TYPE_CLASS_TEXT)
                .setHint("请输入延长原因")

                .build();
        items.add(delayReason);
    }


    /**
     * Must run after initFormItems, because the adapter is built over items, and before
     * bindListeners, whose callback uses adapter.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        adapter = new ListAdapter(items, this);
        rvContent.setAdapter(adapter);
        // The divider needs a Context for its color, so it is added only while the fragment is
        // attached.
        if (getContext() != null) {
            RecyclerDivider divider = RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), SizeUtils.dp2px(1.0F));
            rvContent.addItemDecoration(divider);
        }

    }


    private void bindListeners() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks flagged by ClickUtils.isFastDoubleClick are ignored; other clicks
                // validate the form and then submit according to intentType, and any other
                // intentType value does nothing.
                if (ClickUtils.isFastDoubleClick()) {

                } else {
                    if (validateForm()) {
                        switch (intentType) {
                            case 0:
                                submitOrder();
                                break;
                            case 1:
                                submitProject();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });

        // The callback registered under CallbackType.EDIT_TEXT_DELAY receives an edited row, and
        // only row 2 triggers a recomputation.
        CallbackManager.getInstance()
                .addCallback(CallbackType.EDIT_TEXT_DELAY, new Callback<ListItem>() {
                    @Override
                    public void executeCallback(ListItem result) {
                        LogUtil.i(TAG, "executeCallback: ============" + result);
                        if (result != null && result.getId() == 2) {
                            String date = "";
                            // Empty input counts as zero hours, so row 3 falls back to row 1's
                            // date.
                            if (!TextUtils.isEmpty(result.getValue())) {
                                // The new finish time is DateUtils.addDate applied to row 1's date
                                // (position 0) and the entered number; if parsing or the date call
                                // throws, the stack trace is printed and date keeps its initial
                                // value.
                                try {
                                    //计算目标时间
                                    date = DateUtils.addDate(adapter.getData().get(0).getValue(), Integer.parseInt(result.getValue()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                //计算目标时间
                                date = DateUtils.addDate(adapter.getData().get(0).getValue(), 0);
                            }
                            // setItemNormalText is given the id 3, but notifyItemChanged takes the
                            // position, which is 2 because row 3 was the third row added.
                            adapter.setItemNormalText(3, date);
                            adapter.notifyItemChanged(2);
                        }
                    }
                });
    }

    /**
     * 工单执行操作
     */
    private void submitOrder() {
        // Completes orderAction after validateForm has filled the delay fields; this path reads
        // workOrder, so it needs intentType 0 to come with a non-null work order.
        orderAction.setActionType("");
        orderAction.setBeforeDelayTime(workOrder.getEstimatedFinishTime());// 预计完成时间
        orderAction.setOrderId(workOrder.getId());

        HttpRequest.builder().loader(getContext())
                .params("orderActionDTO", orderAction)
                .url(ApiUrls.ORDER_DELAY)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // On success the keyboard is hidden, the integer 29 is sent on RxBus to
                        // its subscribers, and navigation returns to EcBottomDelegate.
                        DelayedOrderFragment.this.hideSoftInput();
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        goTo(EcBottomDelegate.class, false);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // The failure and error toasts need the fragment's view, so they are
                        // skipped once the view is gone.
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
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
                .build()
                .post(true);
    }

    /**
     * 项目执行操作
     */
    private void submitProject() {
        // On the project path the before-delay time comes from projectDetail and the item id from
        // projectRecord, so both must be non-null when intentType is 1; the body goes under
        // itemActionDTO.
        orderAction.setActionType("");
        orderAction.setBeforeDelayTime(projectDetail.getEndTime());//预计完成时间
        orderAction.setItemId(String.valueOf(projectRecord.getWorkOrderProjectID()));
        HttpRequest.builder().loader(getContext())
                .params("itemActionDTO", orderAction)
                .url(ApiUrls.PROJECT_ITEM_DELAY)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        DelayedOrderFragment.this.hideSoftInput();
                        // Sends 31 rather than the 29 of the work-order path, so subscribers can
                        // tell the two delays apart.
                        RxBus.get().send(TyjRxBusKey.BACK_TO_PROJECT);
                        goTo(EcBottomDelegate.class, false);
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
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .build()
                .post(true);
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("延时单").setTitleLeft();
        initFormItems();
        initRecyclerView();
        bindListeners();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onBindView, so the objects and intentType are in place when initFormItems
        // picks the due date; without arguments, everything stays null and intentType stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            workOrder = bundle.getParcelable("orderx");
            projectRecord = bundle.getParcelable("recordsBean");
            projectDetail = bundle.getParcelable("ProjectDetail");
            intentType = bundle.getInt("intentType");
        }
    }

}
