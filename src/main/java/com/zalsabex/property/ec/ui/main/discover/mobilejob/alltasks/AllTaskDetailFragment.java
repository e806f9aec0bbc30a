/*
 * Shows one task's details: fixed rows for start time, end time, address and classification, the
 * task's handling records, and its related orders. onCreate reads the JobDataBean and intent type
 * from the arguments. onBindView then builds the content rows, creates the adapters and the popup,
 * and only after that sends the network requests whose callbacks fill the adapters. Handling
 * records fill three lists kept index-aligned: raw records for the detail page, PatrolWorkVo rows
 * for the handle list, and name/phone entries for the popup that dials a handler.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.SetTaskHandlerFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.TaskHandleAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.TaskRelationAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobDataBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.RelationOrderResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.TaskHandleRecordBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord.HandleRecordDetailFragment;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ui.search.SuperviseItem;
import com.zalsabex.property.ui.search.SupervisePopupWindow;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.time.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全部任务的详情页面
 */
public class AllTaskDetailFragment extends TyjDelegate {
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.rv_handle)
    RecyclerView rvHandle;
    @BindView(R2.id.rv_relation)
    RecyclerView rvRelation;
    @BindView(R2.id.btn_submit)
    TextView btnSupervise;
    @BindView(R2.id.group_btn_supervise)
    Group groupSupervise;

    /**
     * Rows for rvContent; buildContentData fills it before ListAdapter is created around this same
     * list object.
     */
    private List<ListItem> contentData = new ArrayList<>();
    private ListAdapter contentAdapter;
    private TaskHandleAdapter taskHandleAdapter;
    private TaskRelationAdapter taskRelationAdapter;
    /**
     * Task taken from the arguments in onCreate; it supplies the content rows, the request
     * parameters and the SetTaskHandlerFragment argument.
     */
    private JobDataBean jobDataBean;
    /**
     * Created in initRecyclerViews around handlerBeanList, so it must exist before bindListeners
     * runs and before a records response calls setList.
     */
    private SupervisePopupWindow selectSupervisePopupWindow;
    /**
     * Read from INTENT_TYPE; 0 hides the supervise button group and requests the right title
     * action, any other value shows the group.
     */
    private int intentType = 0;
    /**
     * Entry i here, in patrolWorkVoList and in handlerBeanList all come from the same record, so a
     * position clicked in rvHandle indexes this list directly.
     */
    private List<TaskHandleRecordBean.DataBean> dataBeanList = new ArrayList<>();
    private List<PatrolWorkVo> patrolWorkVoList = new ArrayList<>();
    /**
     * Related orders shown by taskRelationAdapter; replaced as a whole on each successful
     * response.
     */
    private List<RelationOrderResponse.RelationOrderBean> relationOrderBeanList = new ArrayList<>();
    private List<SuperviseItem> handlerBeanList = new ArrayList<>();

    /**
     * Needs the popup and taskHandleAdapter from initRecyclerViews, which is why onBindView calls
     * it last.
     */
    private void bindListeners() {
        selectSupervisePopupWindow.setOnClickListener(new SupervisePopupWindow.OnItemClickListener() {
            @Override
            public void onClick(View v, int position, SuperviseItem item) {
                // Drops a tap that ClickUtils counts as a fast repeat, so one tap cannot open the
                // dialer twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // A null item gets the same error toast as an empty handler list in
                // showSupervisePopup.
                if (item == null) {
                    ToastUtils.showError("\u6682\u65e0\u5904\u7406\u8bb0\u5f55");
                } else {
                    dialPhone(item.getPhone());
                }
            }
        });
        // The clicked position is passed on unchanged and indexes dataBeanList, which holds the
        // records in the same order as the adapter rows.
        taskHandleAdapter.setOnItemClickListener((adapter, view, position) -> onHandleItemClick(adapter, view, position));
        btnSupervise.setOnClickListener(view -> showSupervisePopup(view));
    }

    /**
     * Before any records have loaded, or when the response had none, handlerBeanList is empty and
     * a toast is shown instead of the popup.
     */
    private void showSupervisePopup(View anchorView) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (handlerBeanList.isEmpty()) {
            ToastUtils.showError("\u6682\u65e0\u5904\u7406\u8bb0\u5f55");
            return;
        }
        selectSupervisePopupWindow.showWindowAs(anchorView);
    }

    /**
     * The keys and the Parcelable argument must match what onCreate reads back.
     */
    public static AllTaskDetailFragment newInstance(JobDataBean data, int intentType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("JobDataBean", data);
        bundle.putInt("INTENT_TYPE", intentType);
        AllTaskDetailFragment fragment = new AllTaskDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The order matters: the content rows read jobDataBean, and initRecyclerViews creates the
     * adapters and popup that the request callbacks and bindListeners use. Each request is sent
     * only when its id list still has entries.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("\u4efb\u52a1\u8be6\u60c5").setTitleLeft().setTitleRight("");
        setTitleRightColor(ResourcesCompat.getColor(getResources(), R.color.common_bg, null));
        buildContentData();
        initRecyclerViews();
        if (jobDataBean != null) {
            List<Long> relation = jobDataBean.getRelation();
            if (relation != null && !relation.isEmpty()) {
                // Removes null ids in place from the bean's own list, which is the same list later
                // sent as "id". For example, [5, null, 7] becomes [5, 7], and [null] becomes
                // empty, so no request is sent.
                relation.removeAll(Collections.singleton(null));
                if (!relation.isEmpty()) {
                    loadRelationOrders();
                }
            }
            List<Long> processingRecords = jobDataBean.getProcessingRecords();
            if (processingRecords != null && !processingRecords.isEmpty()) {
                // Same null stripping as for relation ids; a list of only nulls sends no request.
                processingRecords.removeAll(Collections.singleton(null));
                if (!processingRecords.isEmpty()) {
                    loadProcessingRecords();
                }
            }
        }
        // Only type 0 asks whether to offer the right title action.
        if (intentType == 0) {
            loadSupervisorTitle();
        }
        bindListeners();
    }

    /**
     * Posts the job id and the record ids. An unparsable, null or empty data response leaves the
     * previous lists and adapter contents unchanged.
     */
    private void loadProcessingRecords() {
        HttpRequest.builder()
                .loader(getContext())
                .params("jobId", jobDataBean.getId())
                .params("id", jobDataBean.getProcessingRecords())
                .url(ApiUrls.TASK_HANDLE_RECORDS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        TaskHandleRecordBean recordBean = JsonUtils.json2bean(response, TaskHandleRecordBean.class);
                        if (recordBean != null) {
                            List<TaskHandleRecordBean.DataBean> beanList = recordBean.getData();
                            if (beanList != null && !beanList.isEmpty()) {
                                // All three lists are cleared together so they keep the same
                                // length and order after the refill.
                                dataBeanList.clear();
                                handlerBeanList.clear();
                                patrolWorkVoList.clear();
                                dataBeanList.addAll(beanList);
                                for (int i = 0; i < beanList.size(); i++) {
                                    // Each record adds one handle row and one popup entry built
                                    // from its principal name and phone, so both lists stay
                                    // aligned with dataBeanList.
                                    PatrolWorkVo workVo = beanList.get(i).getJobDetails();
                                    patrolWorkVoList.add(workVo);
                                    SuperviseItem superviseItem = new SuperviseItem();
                                    superviseItem.setName(workVo.getPrincipalName());
                                    superviseItem.setPhone(workVo.getPrincipalPhone());
                                    handlerBeanList.add(superviseItem);
                                }
                                // The popup receives the same list object it was constructed with.
                                selectSupervisePopupWindow.setList(handlerBeanList);
                                taskHandleAdapter.setNewData(patrolWorkVoList);
                            }
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // After the view is destroyed, getView is null and the toast is skipped.
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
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
     * Posts the cleaned relation id list; on success, replaces relationOrderBeanList and passes it
     * to the adapter.
     */
    private void loadRelationOrders() {
        HttpRequest.builder()
                .loader(getContext())
                .params("id", jobDataBean.getRelation())
                .url(ApiUrls.RELATION_ORDERS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        RelationOrderResponse orderResponse = JsonUtils.json2bean(response, RelationOrderResponse.class);
                        if (orderResponse != null && orderResponse.getData() != null) {
                            relationOrderBeanList.clear();
                            relationOrderBeanList.addAll(orderResponse.getData());
                            taskRelationAdapter.setNewData(relationOrderBeanList);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // After the view is destroyed, getView is null and the toast is skipped.
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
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
     * Any success response sets the right title text, whatever its body; failure and error leave
     * the right title empty, as onBindView set it.
     */
    private void loadSupervisorTitle() {
        HttpRequest.builder()
                .loader(getContext())
                .url(ApiUrls.SET_HANDLER_CHECK)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        setTitleRight("\u8bbe\u7f6e\u8d1f\u8d23\u4eba");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Opens the handler-setting page for the task shown here.
     */
    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        start(SetTaskHandlerFragment.newInstance(jobDataBean));
    }

    /**
     * Appends four rows of item type 24. Both time rows use id 1, address uses 2 and
     * classification uses 3. Times drop their seconds, so 12:30:45 shows as 12:30; empty or null
     * times are passed through unchanged.
     */
    private void buildContentData() {
        String startTime = jobDataBean.getStartTime();
        if (!TextUtils.isEmpty(startTime)) {
            startTime = DateUtils.convertTimeFormat(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        }
        String endTime = jobDataBean.getEndTime();
        if (!TextUtils.isEmpty(endTime)) {
            endTime = DateUtils.convertTimeFormat(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        }
        ListItem listItem = new ListItem.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("\u5f00\u59cb\u65f6\u95f4")
                .setValue(startTime)
                .build();
        contentData.add(listItem);
        listItem = new ListItem.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("\u7ed3\u675f\u65f6\u95f4")
                .setValue(endTime)
                .build();
        contentData.add(listItem);
        listItem = new ListItem.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("\u5730\u5740")
                .setValue(jobDataBean.getAddress())
                .build();
        contentData.add(listItem);
        // A classification code with no case below, such as 8, leaves this initial value in the
        // row.
        String classify = "";
        switch (jobDataBean.getJobClassification()) {
            case 1:
                classify = "\u65e5\u5e38\u5de5\u4f5c";
                break;
            case 2:
                classify = "\u5de1\u68c0";
                break;
            case 3:
                classify = "\u4fdd\u517b";
                break;
            case 4:
                classify = "\u6e05\u6d01";
                break;
            case 5:
                classify = "\u8054\u8c03";
                break;
            case 6:
                classify = "\u95ee\u7b54";
                break;
            case 7:
                classify = "\u8ba1\u5212\u4efb\u52a1";
                break;
            case 9:
                classify = "\u62bd\u68c0";
                break;
            case 10:
                classify = "\u7ef4\u4fee";
                break;
        }
        listItem = new ListItem.Builder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("\u4f5c\u4e1a\u5206\u7c7b")
                .setValue(classify)
                .build();
        contentData.add(listItem);
    }

    /**
     * Builds the popup and the three adapters once; the same SpaceItemDecoration instance is added
     * to all three lists.
     */
    private void initRecyclerViews() {
        if (intentType == 0) {
            groupSupervise.setVisibility(View.GONE);
        } else {
            groupSupervise.setVisibility(View.VISIBLE);
        }
        // handlerBeanList is empty here and is filled later by loadProcessingRecords.
        selectSupervisePopupWindow = new SupervisePopupWindow(getContext(), handlerBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(itemDecoration);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);
        manager = new LinearLayoutManager(getContext());
        rvHandle.setLayoutManager(manager);
        rvHandle.addItemDecoration(itemDecoration);
        taskHandleAdapter = new TaskHandleAdapter();
        rvHandle.setAdapter(taskHandleAdapter);
        manager = new LinearLayoutManager(getContext());
        rvRelation.setLayoutManager(manager);
        rvRelation.addItemDecoration(itemDecoration);
        taskRelationAdapter = new TaskRelationAdapter();
        rvRelation.setAdapter(taskRelationAdapter);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    private void dialPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        getActivity().startActivity(intent);
    }

    /**
     * Opens the detail page for the raw record at the clicked position.
     */
    private void onHandleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        start(HandleRecordDetailFragment.newInstance(dataBeanList.get(position)));
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_all_task_detail;
    }

    /**
     * Runs before onBindView. Without arguments, jobDataBean stays null and intentType stays 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            jobDataBean = bundle.getParcelable("JobDataBean");
            intentType = bundle.getInt("INTENT_TYPE");
        }
    }

}
