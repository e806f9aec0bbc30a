/*
 * Shows the detail screen for one spot-check job, looked up by the object id passed in the
 * fragment arguments. onBindView first builds the four RecyclerViews and their adapters, then
 * posts the detail request. The success handler fills the job info rows, stores the job id, and
 * uses the record and relation id strings to start two more requests whose results fill the
 * handling and relation lists. Each list field is cleared and refilled in place before it goes to
 * its adapter. Tapping a spot record opens SpotJobItemFragment with that record, and failures or
 * server errors are shown as toasts only while the fragment still has a view.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.SpotJobAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.TaskHandleAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.TaskRelationAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SpotJobBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.TaskHandleRecordBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.RelationOrderResponse;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpotJobDetailFragment extends TyjDelegate {

    private static final String TAG = "SpotJobDetailFragment";
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.rv_handle)
    RecyclerView rvHandle;
    @BindView(R2.id.rv_relation)
    RecyclerView rvRelation;
    @BindView(R2.id.rv_spot)
    RecyclerView rvSpot;
    /**
     * All four adapters are created in initRecyclerViews and stay null until then, so nothing may
     * touch them before onBindView has run that method.
     */
    private SpotJobAdapter spotJobAdapter;
    private TaskHandleAdapter taskHandleAdapter;
    private TaskRelationAdapter taskRelationAdapter;
    private ListAdapter contentAdapter;
    /**
     * This is the same list instance handed to ListAdapter, so showJobInfo clears and refills it
     * and then notifies the adapter instead of replacing the reference.
     */
    private List<ListItem> contentData = new ArrayList<>();
    /**
     * These backing lists are reused for every response: each handler clears and refills them
     * rather than allocating new ones.
     */
    private List<SpotJobBean.DataBean.SpotRecordsBean> spotRecordsBeanList = new ArrayList<>();
    private List<TaskHandleRecordBean.DataBean> dataBeanList = new ArrayList<>();
    private List<PatrolWorkVo> patrolWorkVoList = new ArrayList<>();
    private List<RelationOrderResponse.RelationOrderBean> relationOrderBeanList = new ArrayList<>();

    /**
     * Read from the "object_id" argument; when null or empty, loadSpotJobDetail returns at once
     * and the screen stays empty.
     */
    private String objectId;
    /**
     * Set only from the detail response, never from the arguments; loadTaskHandleRecords parses
     * it, so that request must be started after this field is assigned.
     */
    private String jobId;

    /**
     * Depends on spotJobAdapter existing, which is why onBindView calls it after
     * initRecyclerViews.
     */
    private void bindItemClickListener() {
        spotJobAdapter.setOnItemClickListener(
                (adapter, view, position) -> openSpotItem(adapter, view, position)
        );
    }

    /**
     * Builds four label/value rows in a fixed order with ids 0 to 3 (task name, time, address, job
     * category); the clear first means a repeated response replaces the rows instead of appending
     * a second set.
     */
    private void showJobInfo(SpotJobBean.DataBean item) {
        contentData.clear();
        ListItem title = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(0)
                .setText("任务名称")
                .setValue(item.getJobName())
                .build();
        contentData.add(title);
        ListItem time = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("时间")
                .setValue(item.getStartTime())
                .build();
        contentData.add(time);
        ListItem address = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("地址")
                .setValue(item.getAddress())
                .build();
        contentData.add(address);
        ListItem typeName = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("作业分类")
                .setValue(item.getJobClassificationName())
                .build();
        contentData.add(typeName);
        // The list was changed in place, so the adapter must be told explicitly or the old rows
        // stay on screen.
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Both ids are packed into the arguments Bundle, so they survive the fragment being recreated
     * by the system.
     */
    public static SpotJobDetailFragment newInstance(String objectId, String jobId) {
        Bundle bundle = new Bundle();
        bundle.putString("object_id", objectId);
        bundle.putString("job_id", jobId);
        SpotJobDetailFragment fragment = new SpotJobDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            objectId = bundle.getString("object_id");
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("抽检任务详情").setTitleLeft();
        // Order matters: the adapters must exist before the request, whose success handler writes
        // into them, and before the click listener is attached to spotJobAdapter.
        initRecyclerViews();
        loadSpotJobDetail();
        bindItemClickListener();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_spot_job;
    }

    /**
     * Posts the record ids together with the current job id; jobId must hold a decimal long,
     * because Long.parseLong throws NumberFormatException on null or non-numeric text.
     */
    private void loadTaskHandleRecords(List<Long> idList) {
        HttpRequest.builder()
                .loader(getContext())
                .params("jobId", Long.parseLong(jobId))//本次任务id
                .params("id", idList)//记录id
                .url(ApiUrls.TASK_HANDLE_RECORDS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final TaskHandleRecordBean recordBean =
                                JsonUtils.json2bean(response, TaskHandleRecordBean.class);
                        if (recordBean != null) {
                            final List<TaskHandleRecordBean.DataBean> list = recordBean.getData();
                            // A missing or empty data list leaves the previously shown handling
                            // rows untouched instead of clearing them.
                            if (list != null && !list.isEmpty()) {
                                dataBeanList.clear();
                                patrolWorkVoList.clear();
                                dataBeanList.addAll(list);
                                // Each handling record contributes exactly one row, its job
                                // details object, so patrolWorkVoList lines up index by index with
                                // dataBeanList; a null details object is added as is.
                                for (int i = 0; i < list.size(); i++) {
                                    final PatrolWorkVo patrolWorkVo = list.get(i).getJobDetails();
                                    patrolWorkVoList.add(patrolWorkVo);
                                }
                                taskHandleAdapter.setNewData(patrolWorkVoList);
                            }
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // The callback can arrive after the fragment's view is gone, so the toast
                        // is shown only while a view still exists to anchor it.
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
     * Posts only the relation ids, with no job id, and shows the returned orders in the relation
     * list.
     */
    private void loadTaskRelations(List<Long> idList) {
        HttpRequest.builder()
                .loader(getContext())
                .params("id", idList)//关联id
                .url(ApiUrls.TASK_RELATIONS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final RelationOrderResponse relationOrderResponse =
                                JsonUtils.json2bean(response, RelationOrderResponse.class);
                        if (relationOrderResponse != null) {
                            // The previous relation rows are always replaced, even when the new
                            // data is empty.
                            relationOrderBeanList.clear();
                            relationOrderBeanList.addAll(relationOrderResponse.getData());
                            taskRelationAdapter.setNewData(relationOrderBeanList);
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
     * Without an object id there is nothing to look up, so no request is sent and none of the
     * lists is filled.
     */
    private void loadSpotJobDetail() {
        if (TextUtils.isEmpty(objectId)) {
            return;
        }
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("objectId", objectId)
                .url(ApiUrls.SPOT_JOB_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final SpotJobBean spotJobBean = JsonUtils.json2bean(response, SpotJobBean.class);
                        final SpotJobBean.DataBean item = spotJobBean != null ? spotJobBean.getData() : null;
                        if (item != null) {
                            showJobInfo(item);
                            // Stored before loadTaskHandleRecords is called below, because that
                            // method reads this field when building its request.
                            jobId = item.getJobID();//任务id
                            final List<String> processingRecords = item.getProcessingRecords();
                            if (processingRecords != null && !processingRecords.isEmpty()) {
                                // Strips every null entry before parsing, e.g. ["12", null, "15"]
                                // becomes ["12", "15"] and then ids 12L and 15L; the second
                                // isEmpty check skips the request when every entry was null.
                                processingRecords.removeAll(Collections.singleton(null));
                                if (!processingRecords.isEmpty()){
                                    final List<Long> idList = new ArrayList<>();
                                    for (int i = 0; i < processingRecords.size(); i++) {
                                        // Long.valueOf throws NumberFormatException for any entry
                                        // that is not a decimal long.
                                        idList.add(Long.valueOf(processingRecords.get(i)));
                                    }
                                    loadTaskHandleRecords(idList);
                                }
                            }

                            final List<String> relation = item.getRelation();
                            if (relation != null && !relation.isEmpty()) {
                                // Same null stripping as for processing records, so a list holding
                                // only nulls sends no relation request.
                                relation.removeAll(Collections.singleton(null));
                                if (!relation.isEmpty()) {
                                    final List<Long> idList = new ArrayList<>();
                                    for (String r : relation) {
                                        idList.add(Long.valueOf(r));
                                    }
                                    loadTaskRelations(idList);
                                }
                            }

                            // Spot records are replaced on every detail response, independently of
                            // the two follow-up requests.
                            spotRecordsBeanList.clear();
                            spotRecordsBeanList.addAll(item.getSpotRecords());
                            spotJobAdapter.setNewData(spotRecordsBeanList);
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
     * Each RecyclerView gets its own LinearLayoutManager, since one manager can be attached to
     * only one RecyclerView, while a single SpaceItemDecoration instance is shared by all four.
     */
    private void initRecyclerViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(decoration);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        rvHandle.setLayoutManager(manager1);
        rvHandle.addItemDecoration(decoration);
        taskHandleAdapter = new TaskHandleAdapter();
        rvHandle.setAdapter(taskHandleAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        rvRelation.setLayoutManager(manager2);
        rvRelation.addItemDecoration(decoration);
        taskRelationAdapter = new TaskRelationAdapter();
        rvRelation.setAdapter(taskRelationAdapter);

        LinearLayoutManager manager3 = new LinearLayoutManager(getContext());
        rvSpot.setLayoutManager(manager3);
        rvSpot.addItemDecoration(decoration);
        spotJobAdapter = new SpotJobAdapter();
        rvSpot.setAdapter(spotJobAdapter);
    }

    /**
     * The adapter here is always spotJobAdapter, so each item is a spot record and the cast holds;
     * the record is passed on whole to the item screen.
     */
    private void openSpotItem(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getData().get(position);
        start(SpotJobItemFragment.newInstance((SpotJobBean.DataBean.SpotRecordsBean) item));
    }
}
