/*
 * Shows a form for asking to delay either a whole work order or a single task, and posts that
 * request to the server. onCreate reads the order, task, project detail and mode from the
 * arguments. onBindView then builds four list rows, shows them in a RecyclerView and wires up the
 * submit button and a global text-changed callback. Typing into the hours row recomputes the
 * delayed finish row from the estimated time in the first row. On submit, checkForm copies the row
 * values into the shared DelayOrderRequest, and intentType picks which endpoint gets it. On
 * success an RxBus event is sent and the screen goes to EcBottomDelegate.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.DelayOrderRequest;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProjectDetail;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.timer.TimeUtil;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class DelayedOrderFragment extends TyjDelegate {
    private static final String TAG = "DelayedOrderFragment";
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Work order being delayed; when it is null, initData and the task path use projectDetailData
     * instead.
     */
    MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    /**
     * Task whose id becomes the request's item id when intentType is 1.
     */
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean;
    ProjectDetail.DataBean projectDetailData;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Created in initRecyclerView, so it is null until onBindView has run; the submit handler and
     * text callback both read rows through it.
     */
    ListAdapter contentAdapter;
    /**
     * Filled only by initData; its row order sets the adapter positions that the text callback
     * relies on.
     */
    List<ListBean> contentData;
    int intentType;//0是 工单延时， 1 是任务延时
    /**
     * One request object is reused: checkForm writes the user's values into it and the submit
     * methods add the ids and the time before the delay.
     */
    DelayOrderRequest request;

    /**
     * The bundle keys here must match those read in onCreate; any of the parcelables may be null,
     * but the submit path chosen by intentType needs its own objects.
     */
    public static DelayedOrderFragment newInstance(MyWorkOrder.DataBean.RecordsBeanX order, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean worktask, ProjectDetail.DataBean projectDetailData, int intentType) {

        Bundle args = new Bundle();
        args.putParcelable("orderx", order);
        args.putParcelable("recordsBean", worktask);
        args.putInt("intentType", intentType);
        args.putParcelable("ProjectDetail", projectDetailData);
        DelayedOrderFragment fragment = new DelayedOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Defaults stay in place when arguments are missing, so the fragment then acts in work-order
     * mode with an empty request.
     */
    public DelayedOrderFragment() {
        contentData = new ArrayList<>();
        intentType = 0;
        request = new DelayOrderRequest();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            recordsBeanX = args.getParcelable("orderx");
            recordsBean = args.getParcelable("recordsBean");
            projectDetailData = args.getParcelable("ProjectDetail");
            // Bundle.getInt returns 0 when the key is absent, which falls back to work-order mode.
            intentType = args.getInt("intentType");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_delayed_order;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Order matters: initData must fill contentData before initRecyclerView hands it to the
        // adapter, and setListener comes last because its callback reads contentAdapter.
        setTitle("延时单").setTitleLeft();
        initData();
        initRecyclerView();
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }


    private void setListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first and fills the request; an intentType other than 0 or 1
                // matches no case, so nothing is posted.
                if (checkForm()) {
                    switch (intentType) {
                        case 0:
                            submitDelayOrder();
                            break;
                        case 1:
                            submitProject();
                            break;
                    }
                }
            }
        });


        //当延时时间输入修改，同步修改延时后完成时间
        CallbackManager.getInstance().addCallback(CallbackType.EDIT_TEXT_CHANGED, new IGlobalCallback<ListBean>() {
            @Override
            public void executeCallback(@Nullable ListBean args) {
                // The id-2 check plus contains() limits the update to this screen's hours row;
                // other rows or foreign lists are ignored.
                if (args != null && args.getId() == 2 && contentAdapter.getData().contains(args)) {
                    String afterTime;
                    if (!TextUtils.isEmpty(args.getValue())) {
                        try {
                            // For example, if row 0 holds the estimated time and the user types
                            // "30", TimeUtil.addDate gets that time and 30; input that is not a
                            // number returns early, leaving the delayed finish row as it was.
                            afterTime = TimeUtil.addDate(contentAdapter.getData().get(0).getValue(), Integer.parseInt(args.getValue()));
                        } catch (NumberFormatException e) {
                            return;
                        }
                    } else {
                        // Clearing the field passes an offset of 0, so the delayed finish row is
                        // reset from the estimated time again.
                        afterTime = TimeUtil.addDate(contentAdapter.getData().get(0).getValue(), 0);
                    }
                    contentAdapter.setItemNormalText(3, afterTime);
                    // Adapter position 2 is the id-3 delayed finish row, because initData adds
                    // rows with ids 1 to 4 in order.
                    contentAdapter.notifyItemChanged(2);
                }
            }
        });
    }

    /**
     * 验证提交
     */
    private boolean checkForm() {
        // Rows are checked in list order and the first empty or bad value stops with an error
        // snackbar; fields already copied into request stay there. The id-1 row matches no case
        // and is skipped.
        List<ListBean> data = contentAdapter.getData();
        for (ListBean item : data) {
            switch (item.getId()) {
                case 2://延长时间
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        int day;
                        int hour;
                        try {
                            // The hours entered are split into whole days and leftover hours, so
                            // "30" gives day 1 and hour 6, and "24" gives day 1 and hour 0.
                            day = Integer.parseInt(item.getValue()) / 24;
                            hour = Integer.parseInt(item.getValue()) % 24;
                        } catch (NumberFormatException e) {
                            TyjSnackBar.showError("延长时间格式不正确");
                            return false;
                        }
                        Log.i(TAG, "checkForm: day  = " + day + " hour = " + hour);
                        request.setDay(day);
                        request.setHour(hour);
                    } else {
                        TyjSnackBar.showError("延长时间不能为空");
                        return false;
                    }
                    break;
                case 3: //延后完成时间
                    // This row gets its value only from the text callback, so it stays empty, and
                    // fails here, until the hours field has changed at least once.
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        request.setPredictTimeDelay(item.getValue());
                    } else {
                        TyjSnackBar.showError("延长后完成时间不能为空");
                        return false;
                    }
                    break;
                case 4: //延长原因
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        request.setDelayReason(item.getValue());
                    } else {
                        TyjSnackBar.showError("延长原因不能为空");
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    private void initData() {
        String esTime;
        // The estimated time comes from the work order when there is one, otherwise from the
        // project's end time, so projectDetailData must be non-null whenever no order is passed.
        if (recordsBeanX != null) {
            esTime = recordsBeanX.getEstimatedFinishTime();
        } else {
            esTime = projectDetailData.getEndTime();
        }
        ListBean estimated = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("预计完成时间")
                .setValue(esTime)
                .build();
        contentData.add(estimated);
        // Number-only input keeps the hours text parseable in most cases; a value too large for an
        // int still gives a NumberFormatException, which both the callback and checkForm catch.
        ListBean delayedTime = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_DATA)
                .setId(2)
                .setText("延长时间")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setHint("请输入延长时间(小时)")
                .build();
        contentData.add(delayedTime);

        ListBean delayedFinishTime = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("延后完成时间")
                .build();
        contentData.add(delayedFinishTime);

        ListBean delayedReason = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(4)
                .setText("延长原因")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setHint("请输入延长原因")
                .build();
        contentData.add(delayedReason);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);
        // The divider decoration is added only while a Context is available; the list still works
        // without it.
        if (getContext() != null) {
            rvContent.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        }
    }

    //提交延时 工单
    private void submitDelayOrder() {
        // The order path needs recordsBeanX; the time before the delay is taken from the order's
        // estimated finish time, not from the form.
        request.setActionType("");
        request.setBeforeDelayTime(recordsBeanX.getEstimatedFinishTime());
        request.setOrderId(recordsBeanX.getId());
        // The request goes under the "orderActionDTO" key. failure shows a fixed network message,
        // while error shows the server's own message.
        RestClient.builder()
                .loader(getContext())
                .params("orderActionDTO", request)
                .url(Constants.DELAY_WORK_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // GO_BACK is broadcast on RxBus before the switch to the main bottom
                        // screen.
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        goTo(EcBottomDelegate.class, false);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }

    //提交任务延时
    private void submitProject() {
        request.setActionType("");
        // The task path needs both projectDetailData, whose end time is the time before the delay,
        // and recordsBean, whose numeric id is sent as a string.
        request.setBeforeDelayTime(projectDetailData.getEndTime());
        request.setItemId(String.valueOf(recordsBean.getWorkOrderProjectID()));
        // It uses the same callback pattern as the work-order submit, but with the "itemActionDTO"
        // key, the task endpoint and the BACK_TO_PROJECT event on success.
        RestClient.builder()
                .loader(getContext())
                .params("itemActionDTO", request)
                .url(Constants.DELAY_PROJECT_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        RxBus.get().send(TyjRxBusKey.BACK_TO_PROJECT);
                        goTo(EcBottomDelegate.class, false);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }
}
