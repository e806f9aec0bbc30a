/*
 * Loads one backlog record, shows its overdue-confirmation details, and posts an approve or reject
 * decision. onCreate reads the record from the arguments and initRootView wires every RecyclerView
 * to list fields that are later changed in place. onBindView starts a chain of two requests: the
 * backlog detail, then the linked job. The job response is rendered as daily, patrol or plan work,
 * and the sign-in and sign-out details found along the way are kept in fields that the click
 * handlers read later. Confirm and cancel post the decision, send an RxBus event and pop the
 * screen.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.ApproveRequest;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.BacklogBean;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.BacklogDetailBean;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.DepartmentBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.JobMapFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.PatrolTaskAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.TaskAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.DailyWorkResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.DailyWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObjectsBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PlanWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignDetails;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.TaskItem;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.SignExpReasonFragment;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.CustomItemDivider;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.loading.LoadingDialogUtils;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class OverdueConfirmFragment extends TyjDelegate {
    @BindView(3694)
    Group groupJobOrderLabel;
    @BindView(4259)
    RecyclerView rvBeforeInfo;
    @BindView(4250)
    RecyclerView rvAfterInfo;
    @BindView(4288)
    RecyclerView rvJobOrder;
    @BindView(4289)
    RecyclerView rvJobOrderItem;
    /**
     * These adapters are created once in initRootView around the list fields below. Fill methods
     * then change those lists and refresh the adapter, so the list fields must never be
     * reassigned.
     */
    private ListAdapter beforeInfoAdapter;
    private ListAdapter afterInfoAdapter;
    private ListAdapter jobOrderAdapter;
    /**
     * The before, after and job-order lists are handed to their adapters by reference. Every fill
     * method clears or appends to them and then calls notifyDataSetChanged instead of passing a
     * new list.
     */
    private List<ListItem> beforeBeans = new ArrayList<>();
    private List<ListItem> afterBeans = new ArrayList<>();
    private List<ListItem> jobOrderBeans = new ArrayList<>();
    /**
     * Both lists are cleared and rebuilt by fillApplyInfo and fillApprovalInfo, then passed back
     * to their adapter through setNewData.
     */
    private List<ListItem> applyList= new ArrayList<>();
    private List<ListItem> approvalList= new ArrayList<>();

    /**
     * Set in onCreate from the "backlog" argument. Its doListId and typeId feed both the detail
     * request and the approval request, so it has to be present before onBindView runs.
     */
    private BacklogBean.DataBean.RecordsBean recordsBean;
    private DepartmentBean.DataBean departmentBean;

    /**
     * First request in the chain. It sends the company id, project code, doListId and typeId. On
     * success it parses the backlog detail and hands the base info's job id to loadJobDetail. The
     * loading dialog opened here is closed in this method only when a step fails; otherwise the
     * second request closes it.
     */
    private void loadBacklogDetail(BacklogBean.DataBean.RecordsBean recordsBean) {
        LoadingDialogUtils.showLoading(getContext());

        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("doListId", recordsBean.getDoListId())
                .params("typeId", recordsBean.getApplicationInfo().getTypeId())
                .url(ApiUrls.BACKLOG_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Kept in a field as well as passed on. The chained call receives the
                        // inner data object directly, so later steps do not read this field.
                        backlogDetailBean = JsonUtils.json2bean(response, BacklogDetailBean.class);
                        if (backlogDetailBean != null) {
                            BacklogDetailBean.DataBean data = backlogDetailBean.getData();

                            if (data != null) {
                                BacklogDetailBean.DataBean.BaseInfo baseInfo = data.getBaseInfo();
                                if (baseInfo != null) {

                                    // The dialog stays up on purpose here. Every callback of
                                    // loadJobDetail stops it once the second response arrives.
                                    loadJobDetail(baseInfo.getJobID(), data);
                                    return;
                                }
                            }
                            LoadingDialogUtils.stopLoading();
                            clMain.setVisibility(View.GONE);

                        } else {
                            // The response did not parse, so the whole content layout is hidden
                            // rather than left showing empty rows.
                            LoadingDialogUtils.stopLoading();
                            clMain.setVisibility(View.GONE);

                        }

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String message) {
                        LoadingDialogUtils.stopLoading();
                        if (getView() != null) {
                            if (TextUtils.isEmpty(message)) {
                                // Falls back to a fixed message when the server sends none, so the
                                // toast is never blank.
                                message = "\u540e\u53f0\u670d\u52a1\u5f02\u5e38";
                            }
                            ToastUtils.showError(getView(), message);
                        }
                        // Error and failure both hide the content layout, so the screen never
                        // shows partly filled sections after the first request fails.
                        clMain.setVisibility(View.GONE);

                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        LoadingDialogUtils.stopLoading();
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
                        }

                        clMain.setVisibility(View.GONE);

                    }
                })
                .build().post(true);
    }

    /**
     * Rebuilt as a new list on every fillStatistics call and handed to the grid adapter.
     */
    private List<TaskItem> statList;
    /**
     * TaskAdapter for the statistics grid. initRootView creates it with the argument 1.
     */
    private TaskAdapter adapter;
    @BindView(4328)
    RecyclerView rvStat;
    @BindView(4252)
    RecyclerView rvApply;
    /**
     * Shows the rows that fillApplyInfo builds from the backlog base info.
     */
    private ListAdapter applyInfoAdapter;
    @BindView(3687)
    Group groupApproval;
    @BindView(4253)
    RecyclerView rvApproval;
    /**
     * Shows the approval rows. They are only filled when intentType is 1.
     */
    private ListAdapter approvalAdapter;
    // 1: show the approval result; otherwise show the confirm/cancel buttons
    private int intentType;

    private BacklogDetailBean backlogDetailBean;

    /**
     * loadJobDetail copies all three from the job response, even though only one is rendered.
     * Later code branches on patrolWorkVo alone to pick layouts and click listeners.
     */
    private DailyWorkVo dailyWorkVo;
    private PatrolWorkVo patrolWorkVo;
    private PlanWorkVo planWorkVo;

    @BindView(4580)
    TextView tvAlreadyWrite;

    @BindView(3528)
    ConstraintLayout clMain;

    @BindView(4325)
    RecyclerView rvSignIn;
    @BindView(4326)
    RecyclerView rvSignOut;
    @BindView(4856)
    TextView tvSignInState;
    @BindView(4860)
    TextView tvSignOutState;
    private ListAdapter signInAdapter;
    private ListAdapter signOutAdapter;
    /**
     * Rows for the daily and plan sign-in and sign-out lists. The click handlers for these lists
     * depend on row positions and ids.
     */
    private List<ListItem> signInBeans= new ArrayList<>();
    private List<ListItem> signOutBeans= new ArrayList<>();

    /**
     * Found by scanning a work item's sign details for type "in" and "out". The last matching
     * entry wins, and an entry with a null type is skipped. The map and reason handlers check
     * these fields for null before using them.
     */
    private SignDetails beforeSignDetail = null;
    private SignDetails afterSignDetail = null;

    @BindView(3701)
    Group groupSubmit;
    @BindView(3700)
    Group groupSingleReport;
    @BindView(4832)
    TextView tvReportHint;
    /**
     * The patrol objects that the patrol task adapter shows. fillPatrolWork refills this list, and
     * updatePatrolReportState passes it to the adapter.
     */
    private List<JobObjectsBean> jobObjects = new ArrayList<>();
    /**
     * Created new in fillPatrolWork on each patrol load. It stays null for daily and plan work,
     * which is why its click binding happens only in the patrol branch.
     */
    private PatrolTaskAdapter patrolTaskAdapter;
    @BindView(3425)
    Button btnConfirm;
    @BindView(3419)
    TextView btnCancel;

    private static final String TAG = "OverdueConfirmFragment";

    /**
     * Second request in the chain. It sends the job id and the project code under the key
     * projectId. On success it stores the three work variants, fills the matching sections plus
     * the apply and statistics sections, shows the content, switches between the submit and
     * approval groups by intentType, and binds the click handlers. Error and failure stop the
     * dialog and toast, but leave the content layout as it was.
     */
    private void loadJobDetail(long id, BacklogDetailBean.DataBean dataBean) {
        HttpRequest.builder()
                .loader(getContext())
                .params("jobID", id)
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .url(ApiUrls.PATROL_WORK_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        DailyWorkResponse dailyWorkResponse = JsonUtils.json2bean(response, DailyWorkResponse.class);
                        DailyWorkResponse.Data data = dailyWorkResponse != null ? dailyWorkResponse.getData() : null;
                        if (data != null) {
                            patrolWorkVo = data.getPatrolWorkVo();
                            dailyWorkVo = data.getDailyWorkVo();
                            planWorkVo = data.getPlanWorkVo();
                            // Runs before the fill step, so fillPatrolBeans can then override
                            // groupSingleReport. For example, patrol work with jobOnceSubmit 0 is
                            // first shown here and then hidden there.
                            updateGroupVisibility();

                            // Daily work takes priority over patrol, and patrol over plan, so only
                            // one variant is rendered. The three fields set above keep whatever
                            // the response carried.
                            if (data.getDailyWorkVo() != null) {
                                fillDailyWork(data.getDailyWorkVo());
                            } else if (data.getPatrolWorkVo() != null) {
                                fillPatrolWork(data.getPatrolWorkVo());
                                // Must come after fillPatrolWork, because that call creates the
                                // adapter this listener is attached to.
                                bindPatrolTaskClick(id);
                            } else if (data.getPlanWorkVo() != null) {
                                fillPlanWork(data.getPlanWorkVo());
                            }

                            // These two sections come from the backlog detail passed down from the
                            // first request, not from the job response.
                            fillApplyInfo(dataBean);
                            fillStatistics(dataBean);
                        }

                        LoadingDialogUtils.stopLoading();

                        clMain.setVisibility(View.VISIBLE);

                        // With intentType 1 the approval result section replaces the confirm and
                        // cancel buttons. Its rows are read from the backlog detail's approve
                        // info.
                        if (intentType == 1) {
                            groupSubmit.setVisibility(View.GONE);
                            groupApproval.setVisibility(View.VISIBLE);
                            fillApprovalInfo(dataBean);
                        } else {
                            groupSubmit.setVisibility(View.VISIBLE);
                            groupApproval.setVisibility(View.GONE);
                        }

                        // Bound last because bindClickListeners chooses its handlers by whether
                        // patrolWorkVo was set above. Each successful load binds them again,
                        // replacing the earlier listeners.
                        bindClickListeners(id);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // Unlike the first request, a failure here leaves the content layout's
                        // visibility unchanged.
                        LoadingDialogUtils.stopLoading();
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String message) {
                        LoadingDialogUtils.stopLoading();
                        if (getView() != null) {
                            ToastUtils.showError(getView(), message);
                        }
                    }
                })
                .build().post(true);
    }

    /**
     * Dispatches clicks on the children of a patrol object row by view id. The plan name toggles
     * that row's expansion and refreshes only that position. The sign time opens the
     * sign-exception reason page for this object with "in". The report buttons open the reported
     * view. jobId is the value that was captured when the listener was bound.
     */
    private void onPatrolItemChildClick(long jobId, BaseQuickAdapter adapter, View view, int position) {

        JobObjectsBean object = (JobObjectsBean) adapter.getData().get(position);

        if (view.getId() == R.id.btn_plan_name) {
            object.setExpanded(!object.isExpanded());
            patrolTaskAdapter.notifyItemChanged(position);
        } else if (view.getId() == R.id.tv_sign_time) {
            List<SignDetails> signDetails = object.getSignDetails();
            // The reason page is skipped when the first sign detail's compare is null or 0. It
            // opens when compare is any other value, and also when the object has no sign details
            // at all. Example: compare 1 opens the page, compare 0 returns.
            if (signDetails != null && !signDetails.isEmpty()) {
                SignDetails details = signDetails.get(0);
                if (details.getCompare() == null) {
                    return;
                }
                if (details.getCompare() == 0) {
                    return;
                }
            }

            start(SignExpReasonFragment.newInstance(String.valueOf(jobId), object.getObjectID(), "in"));
        } else if (view.getId() == R.id.btn_report || view.getId() == R.id.tv_already_write) {
            // patrolWorkVo is set here, because this handler is only bound in the patrol branch.
            // Classification 9 maps to report type 3 and every other value maps to 2.
            int classificationID = patrolWorkVo.getJobClassificationID();
            int reportType;
            if (classificationID == 9) {
                reportType = 3;
            } else {
                reportType = 2;
            }
            start(ShowReportedFragment.newInstance(object, patrolWorkVo, reportType));
        }
    }

    /**
     * Opens the reported view with no object and type 1, unlike the per-object types 2 and 3. The
     * fast-double-click check stops two pages being pushed from one quick double tap.
     */
    private void onReportClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        start(ShowReportedFragment.newInstance(null, patrolWorkVo, 1));
    }

    /**
     * Cancel submits result 0 and confirm submits result 1. Both ignore a fast second tap, so one
     * click posts at most one approval.
     */
    private void onCancelClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        submitApproval(0);
    }

    private void onConfirmClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        submitApproval(1);
    }

    /**
     * Bound only for patrol work, where fillPatrolBeans fixes the row order when sign-in is
     * required: name, time, address, sign-in point at position 3, and a sign time or sign button
     * at position 4. Position 3 opens the map at the sign-in coordinates. Position 4 opens the
     * reason page only for the type 53 row, which is built when compare is 1.
     */
    private void onBeforeInfoItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ListItem> data = adapter.getData();
        if (position == 3) {
            if (beforeSignDetail == null) {
                ToastUtils.showError("\u672a\u83b7\u53d6\u5230\u7b7e\u5230\u70b9\u5750\u6807");
            } else {

                String latitude = beforeSignDetail.getSignPositionLatitude();
                String longitude = beforeSignDetail.getSignPositionLongitude();

                // Coordinates come in as strings. The empty check runs first, so parseDouble never
                // receives an empty value.
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    ToastUtils.showError("\u672a\u83b7\u53d6\u5230\u7b7e\u5230\u70b9\u5750\u6807");
                    return;
                }

                start(JobMapFragment.newInstance(
                        Double.parseDouble(latitude),
                        Double.parseDouble(longitude)
                ));
            }
        } else if (position == 4) {
            ListItem item = data.get(position);
            if (item.getItemType() == 53) {
                // No object id is passed here, unlike the per-object reason page: only the patrol
                // job id and the direction "in".
                start(SignExpReasonFragment.newInstance(String.valueOf(patrolWorkVo.getJobID()), "", "in"));
            }
        }
    }

    /**
     * Sign-out mirror of onBeforeInfoItemClick. It uses afterSignDetail, the same positions 3 and
     * 4, and passes the direction "out" to the reason page.
     */
    private void onAfterInfoItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ListItem> data = adapter.getData();
        if (position == 3) {
            if (afterSignDetail == null) {
                ToastUtils.showError("\u672a\u83b7\u53d6\u5230\u7b7e\u9000\u70b9\u5750\u6807");
            } else {
                String latitude = afterSignDetail.getSignPositionLatitude();
                String longitude = afterSignDetail.getSignPositionLongitude();
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    ToastUtils.showError("\u672a\u83b7\u53d6\u5230\u7b7e\u9000\u70b9\u5750\u6807");
                    return;
                }

                start(JobMapFragment.newInstance(
                        Double.parseDouble(latitude),
                        Double.parseDouble(longitude)
                ));
            }
        } else if (position == 4) {
            ListItem item = data.get(position);
            if (item.getItemType() == 53) {
                start(SignExpReasonFragment.newInstance(String.valueOf(patrolWorkVo.getJobID()), "", "out"));
            }
        }
    }

    /**
     * Handles taps in the daily and plan sign-in list. Position 0 is the sign-in point and opens
     * the map. Position 1 opens the reason page only when that row's id is 3, which fillDailyWork
     * assigns to an overdue sign time (compare 1). A sign button has id 2 and a normal time has id
     * 4, so neither does anything when tapped.
     */
    private void onSignInItemClick(long id, BaseQuickAdapter adapter, View view, int position) {

        List<ListItem> data = adapter.getData();
        ListItem item = data.get(position);
        if (position == 1 && item.getId() == 3) {
            start(SignExpReasonFragment.newInstance(String.valueOf(id), "", "in"));
        } else if (position == 0) {
            if (beforeSignDetail == null) {
                ToastUtils.showError("\u672a\u83b7\u53d6\u5230\u7b7e\u5230\u70b9\u5750\u6807");
            } else {

                String latitude = beforeSignDetail.getSignPositionLatitude();
                String longitude = beforeSignDetail.getSignPositionLongitude();

                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    ToastUtils.showError("\u672a\u83b7\u53d6\u5230\u7b7e\u5230\u70b9\u5750\u6807");
                    return;
                }

                start(JobMapFragment.newInstance(
                        Double.parseDouble(latitude),
                        Double.parseDouble(longitude)
                ));
            }
        }

    }

    /**
     * Sign-out mirror of onSignInItemClick. It reads afterSignDetail and passes "out" to the
     * reason page, with the same meaning for positions and ids.
     */
    private void onSignOutItemClick(long id, BaseQuickAdapter adapter, View view, int position) {
        List<ListItem> data = adapter.getData();
        ListItem item = data.get(position);
        if (position == 1 && item.getId() == 3) {
            start(SignExpReasonFragment.newInstance(String.valueOf(id), "", "out"));
        } else if (position == 0) {
            if (afterSignDetail == null) {
                ToastUtils.showError("\u672a\u83b7\u53d6\u5230\u7b7e\u9000\u70b9\u5750\u6807");
            } else {

                String latitude = afterSignDetail.getSignPositionLatitude();
                String longitude = afterSignDetail.getSignPositionLongitude();

                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    ToastUtils.showError("\u672a\u83b7\u53d6\u5230\u7b7e\u9000\u70b9\u5750\u6807");
                    return;
                }

                start(JobMapFragment.newInstance(
                        Double.parseDouble(latitude),
                        Double.parseDouble(longitude)
                ));
            }
        }
    }

    /**
     * Captures the job id in the lambda so that the reason page for each patrol object knows which
     * job it belongs to.
     */
    private void bindPatrolTaskClick(long id) {
        patrolTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> onPatrolItemChildClick(id, adapter, view, position));
    }

    /**
     * The report, cancel and confirm buttons are always bound. Patrol work has its sign rows
     * inside the before and after lists, so those adapters get the handlers. Other work keeps sign
     * rows in separate lists, so the sign-in and sign-out adapters get them instead.
     */
    private void bindClickListeners(long id) {
        tvAlreadyWrite.setOnClickListener(v -> onReportClick(v));
        btnCancel.setOnClickListener(v -> onCancelClick(v));
        btnConfirm.setOnClickListener(v -> onConfirmClick(v));

        if (patrolWorkVo != null) {
            beforeInfoAdapter.setOnItemClickListener((adapter, view, position) -> onBeforeInfoItemClick(adapter, view, position));
            afterInfoAdapter.setOnItemClickListener((adapter, view, position) -> onAfterInfoItemClick(adapter, view, position));
        } else {
            signInAdapter.setOnItemClickListener((adapter, view, position) -> onSignInItemClick(id, adapter, view, position));
            signOutAdapter.setOnItemClickListener((adapter, view, position) -> onSignOutItemClick(id, adapter, view, position));
        }
    }

    /**
     * Shows whether the photo upload is required: 1 is required, anything else is optional.
     */
    private void setRequiredHint(Integer flag, TextView view) {
        // A null flag gets the optional text without reaching the comparison, so a null Integer is
        // never unboxed.
        if (flag != null) {
            String text = flag == 1 ? "(\u5fc5\u4f20)" : "(\u975e\u5fc5\u4f20)";
            view.setText(text);
        } else {
            view.setText("(\u975e\u5fc5\u4f20)");
        }
    }

    /**
     * Builds five fixed rows: department, group, applicant, apply time and reason. The order of
     * the add calls sets the display order; the ids 1, 3, 2, 4 and 8 do not. getBaseInfo is not
     * null here, because loadJobDetail is only reached when the base info exists.
     */
    private void fillApplyInfo(BacklogDetailBean.DataBean data) {
        applyList.clear();
        ListItem dept = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("\u90e8\u95e8")
                .setValue(data.getBaseInfo().getDepartmentName())
                .build();
        applyList.add(dept);
        ListItem belongTo = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("\u6240\u5c5e\u5206\u7ec4")
                .setValue(data.getBaseInfo().getDepartmentNameGroup())
                .build();
        applyList.add(belongTo);

        ListItem staffForNo = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("\u7533\u8bf7\u4eba")
                .setValue(data.getBaseInfo().getApplicant())
                .build();
        applyList.add(staffForNo);

        ListItem group = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("\u7533\u8bf7\u65f6\u95f4")
                .setValue(data.getBaseInfo().getApplyTime())
                .build();
        applyList.add(group);

        ListItem reason = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(8)
                .setText("\u539f\u56e0")
                .setValue(data.getBaseInfo().getReason())
                .build();
        applyList.add(reason);

        applyInfoAdapter.setNewData(applyList);
    }

    /**
     * A result equal to "0" selects the first label. Any other value, including null, selects the
     * second, so "1" and a missing result look the same. Approver and approve time are copied as
     * they are.
     */
    private void fillApprovalInfo(BacklogDetailBean.DataBean data) {
        approvalList.clear();

        String text;
        if (data.getApproveInfo().getResult() != null && data.getApproveInfo().getResult().equals(
                "0")
        ) {
            text = "\u4e0d\u540c\u610f";
        } else {
            text = "\u540c\u610f";
        }

        ListItem result = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("\u5ba1\u6279\u7ed3\u679c")
                .setValue(text)
                .build();
        approvalList.add(result);

        ListItem approver = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("\u5ba1\u6279\u4eba")
                .setValue(data.getApproveInfo().getApprover())
                .build();
        approvalList.add(approver);

        ListItem approveTime = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("\u5ba1\u6279\u65f6\u95f4")
                .setValue(data.getApproveInfo().getApproveTime())
                .build();
        approvalList.add(approveTime);

        approvalAdapter.setNewData(approvalList);
    }

    /**
     * Rebuilds all four daily lists from scratch, so loading again does not duplicate rows. The
     * before rows use the start time and the before photos; the after rows use the end time and
     * the after photos. Sign rows are added only when isSignIn is 1.
     */
    private void fillDailyWork(DailyWorkVo dailyWorkVo) {
        if (dailyWorkVo == null) {
            return;
        }

        beforeBeans.clear();
        afterBeans.clear();
        signInBeans.clear();
        signOutBeans.clear();

        int isSignIn = dailyWorkVo.getIsSignIn();
        ListItem beforeItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u540d\u79f0")
                .setValue(dailyWorkVo.getJobName())
                .build();
        beforeBeans.add(beforeItem);

        ListItem beforeStartDate = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u65f6\u95f4")
                .setValue(dailyWorkVo.getStartTime())
                .build();
        beforeBeans.add(beforeStartDate);

        ListItem beforeAddr = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u5730\u5740")
                .setValue(dailyWorkVo.getAddress())
                .build();
        beforeBeans.add(beforeAddr);

        // Photo paths are relative and get the image base URL as a prefix. Empty or null entries
        // are dropped. For example, the paths "a.jpg", "" and null give a single URL: the base URL
        // plus "a.jpg".
        String baseURL = new ApiConfig().HTTP_IMAGE_URL();
        List<String> imgList = new ArrayList<>();
        if (dailyWorkVo.getBeforeSitePhotoPath() != null && !dailyWorkVo.getBeforeSitePhotoPath().isEmpty()) {
            for (int i = 0; i < dailyWorkVo.getBeforeSitePhotoPath().size(); i++) {
                if (!TextUtils.isEmpty(dailyWorkVo.getBeforeSitePhotoPath().get(i))) {
                    imgList.add(baseURL + dailyWorkVo.getBeforeSitePhotoPath().get(i));
                }
            }
        }

        ListItem photos = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(9)
                .setImgList(imgList)
                .setText("\u4f5c\u4e1a\u524d\u73b0\u573a\u7167\u7247")
                .build();
        beforeBeans.add(photos);

        ListItem afterItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u540d\u79f0")
                .setValue(dailyWorkVo.getJobName())
                .build();
        afterBeans.add(afterItem);

        ListItem afterDate = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u65f6\u95f4")
                .setValue(dailyWorkVo.getEndTime())
                .build();
        afterBeans.add(afterDate);

        ListItem afterAddr = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u5730\u5740")
                .setValue(dailyWorkVo.getAddress())
                .build();
        afterBeans.add(afterAddr);

        List<String> imgList2 = new ArrayList<>();
        if (dailyWorkVo.getAfterSitePhotoPath() != null && !dailyWorkVo.getAfterSitePhotoPath().isEmpty()) {
            for (int i = 0; i < dailyWorkVo.getAfterSitePhotoPath().size(); i++) {
                if (!TextUtils.isEmpty(dailyWorkVo.getAfterSitePhotoPath().get(i))) {
                    imgList2.add(baseURL + dailyWorkVo.getAfterSitePhotoPath().get(i));
                }
            }
        }

        ListItem photos2 = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(9)
                .setImgList(imgList2)
                .setText("\u4f5c\u4e1a\u540e\u73b0\u573a\u7167\u7247")
                .build();
        afterBeans.add(photos2);

        // Sign-in required: find the "in" and "out" details, then build each list as a point row
        // (id 1) followed by at most one state row.
        if (isSignIn == 1) {
            tvSignInState.setText("\u5fc5\u987b");
            tvSignOutState.setText("\u5fc5\u987b");
            List<SignDetails> signDetails = dailyWorkVo.getSignDetails();
            if (signDetails != null && !signDetails.isEmpty()) {
                for (SignDetails signDetail : signDetails) {
                    String type = signDetail.getType();
                    if (type == null) {
                        continue;
                    }
                    if (type.equals("in")) {
                        beforeSignDetail = signDetail;
                    } else if (type.equals("out")) {
                        afterSignDetail = signDetail;
                    }
                }
            }

            // These default to empty strings, so the point rows show a blank value rather than
            // null when no detail of that type exists.
            String beforeSignAddress = "";
            String afterSignAddress = "";
            String beforeSignTime = "";
            String afterSignTime = "";
            if (beforeSignDetail != null) {
                beforeSignAddress = beforeSignDetail.getSignPositionAddress();
                beforeSignTime = beforeSignDetail.getSignTime();
            }

            if (afterSignDetail != null) {
                afterSignAddress = afterSignDetail.getSignPositionAddress();
                afterSignTime = afterSignDetail.getSignTime();
            }

            ListItem signInPoint = new ListItem.ListItemBuilder()
                    .setId(1)
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setText("\u7b7e\u5230\u70b9")
                    .setValue(beforeSignAddress)
                    .build();
            signInBeans.add(signInPoint);

            // A sign state of 0 adds the sign button (id 2). Otherwise compare 1 adds an id 3,
            // type 53 time row and any other value adds an id 4 time row. Example: state 1 with
            // compare 1 puts id 3 at position 1, which onSignInItemClick turns into the reason
            // page.
            if (beforeSignDetail != null) {
                if (beforeSignDetail.getSignState() == 0) {
                    ListItem signBtn = new ListItem.ListItemBuilder()
                            .setId(2)
                            .setItemType(50)
                            .setText("\u7b7e\u5230")
                            .build();
                    signInBeans.add(signBtn);
                } else {
                    if (Integer.valueOf(1).equals(beforeSignDetail.getCompare())) {
                        ListItem signTime = new ListItem.ListItemBuilder()
                                .setId(3)
                                .setItemType(53)
                                .setText("\u7b7e\u5230\u65f6\u95f4")
                                .setValue(beforeSignDetail.getSignTime())
                                .build();
                        signInBeans.add(signTime);
                    } else {
                        ListItem signTime = new ListItem.ListItemBuilder()
                                .setId(4)
                                .setItemType(ListItemType.ITEM_DATA)
                                .setText("\u7b7e\u5230\u65f6\u95f4")
                                .setValue(beforeSignTime)
                                .build();
                        signInBeans.add(signTime);
                    }
                }
            }

            ListItem signOutPoint = new ListItem.ListItemBuilder()
                    .setId(1)
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setText("\u7b7e\u9000\u70b9")
                    .setValue(afterSignAddress)
                    .build();
            signOutBeans.add(signOutPoint);

            // Same three-way choice for sign-out: a button when the state is 0, an id 3 row when
            // compare is 1, and an id 4 row otherwise.
            if (afterSignDetail != null) {
                if (afterSignDetail.getSignState() == 0) {
                    ListItem signOutBtn = new ListItem.ListItemBuilder()
                            .setId(2)
                            .setItemType(50)
                            .setText("\u7b7e\u9000")
                            .build();
                    signOutBeans.add(signOutBtn);
                } else {
                    if (Integer.valueOf(1).equals(afterSignDetail.getCompare())) {
                        ListItem signOutTime = new ListItem.ListItemBuilder()
                                .setId(3)
                                .setItemType(53)
                                .setText("\u7b7e\u9000\u65f6\u95f4")
                                .setValue(afterSignDetail.getSignTime())
                                .build();
                        signOutBeans.add(signOutTime);
                    } else {
                        ListItem signOutTime = new ListItem.ListItemBuilder()
                                .setId(4)
                                .setItemType(ListItemType.ITEM_DATA)
                                .setText("\u7b7e\u9000\u65f6\u95f4")
                                .setValue(afterSignTime)
                                .build();
                        signOutBeans.add(signOutTime);
                    }
                }
            }
        } else {
            // When sign-in is not required, only the state labels change and both sign lists stay
            // empty after the clears above.
            tvSignInState.setText("\u65e0\u9700");
            tvSignOutState.setText("\u65e0\u9700");
        }
        // All four lists were changed in place, so each adapter has to be told. Without this, the
        // lists would keep showing the previous rows.
        beforeInfoAdapter.notifyDataSetChanged();
        afterInfoAdapter.notifyDataSetChanged();
        signInAdapter.notifyDataSetChanged();
        signOutAdapter.notifyDataSetChanged();

        // This method only ever makes the sign lists visible. It does not hide them when sign-in
        // is not required.
        if (dailyWorkVo.getIsSignIn() == 1) {
            rvSignIn.setVisibility(View.VISIBLE);
            rvSignOut.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The job-order label and the single-report group depend only on whether patrol work is
     * present. fillPatrolBeans may hide the single-report group again afterwards.
     */
    private void updateGroupVisibility() {
        if (patrolWorkVo != null) {
            groupJobOrderLabel.setVisibility(View.VISIBLE);
            groupSingleReport.setVisibility(View.VISIBLE);
        } else {
            groupJobOrderLabel.setVisibility(View.GONE);
            groupSingleReport.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the before and after rows, copies the job objects with the first one expanded, creates
     * a new task adapter configured by jobOnceSubmit, applies the report state, and then rebuilds
     * the two job-order rows: the rule name and a route row with an empty value.
     */
    private void fillPatrolWork(PatrolWorkVo patrolWorkVo) {

        fillPatrolBeans(patrolWorkVo);
        jobObjects.clear();
        if (patrolWorkVo.getJobObjects() != null) {
            jobObjects.addAll(patrolWorkVo.getJobObjects());
        }
        if (!jobObjects.isEmpty()) {
            // Only the first object starts expanded; the others open through the plan-name toggle
            // in onPatrolItemChildClick.
            jobObjects.get(0).setExpanded(true);
        }

        patrolTaskAdapter = new PatrolTaskAdapter(patrolWorkVo.getJobOnceSubmit());
        rvJobOrderItem.setAdapter(patrolTaskAdapter);

        // Must follow the adapter creation above, because updatePatrolReportState pushes the list
        // into patrolTaskAdapter.
        updatePatrolReportState(patrolWorkVo, jobObjects);

        jobOrderBeans.clear();

        ListItem rule = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setValue(patrolWorkVo.getJobRuleName())
                .setText("\u4f5c\u4e1a\u89c4\u5219")
                .build();
        jobOrderBeans.add(rule);
        ListItem route = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("\u4f5c\u4e1a\u8def\u7ebf")
                .setValue("")
                .build();
        jobOrderBeans.add(route);

        jobOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Adds plan rows to the shared before and after lists. The same ListItem objects are added to
     * both lists for name, address, classification, amount, cost and remark. The start time goes
     * only to the before list and the end time only to the after list. Each list ends with its own
     * photo row.
     */
    private void fillPlanWork(PlanWorkVo planWorkVo2) {
        if (planWorkVo2 == null) {
            return;
        }
        int isSignIn = planWorkVo2.getIsSignIn();

        ListItem nameItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u540d\u79f0")
                .setValue(planWorkVo2.getJobName())
                .build();

        beforeBeans.add(nameItem);
        afterBeans.add(nameItem);

        ListItem startTimeItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u65f6\u95f4")
                .setValue(planWorkVo2.getStartTime())
                .build();
        beforeBeans.add(startTimeItem);

        ListItem endTimeItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u65f6\u95f4")
                .setValue(planWorkVo2.getEndTime())
                .build();

        afterBeans.add(endTimeItem);

        ListItem addressItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u5730\u5740")
                .setValue(planWorkVo2.getAddress())
                .build();

        beforeBeans.add(addressItem);
        afterBeans.add(addressItem);

        ListItem jobTypeItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u4f5c\u4e1a\u5206\u7c7b")
                .setValue(planWorkVo2.getJobClassificationName())
                .build();

        beforeBeans.add(jobTypeItem);
        afterBeans.add(jobTypeItem);

        // Joined as text with no separator. For example, a count of 12 and a unit of m give "12m".
        String jobCount = planWorkVo2.getJobCount() + planWorkVo2.getUnit();
        ListItem jobCountItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("\u4f5c\u4e1a\u91cf")
                .setValue(jobCount)
                .build();

        beforeBeans.add(jobCountItem);
        afterBeans.add(jobCountItem);

        String money;
        // A missing cost leaves only the suffix. A cost of 300 gives "300" followed by the suffix.
        if (planWorkVo2.getCosts() != null) {
            money = planWorkVo2.getCosts() + "\u5143";
        } else {
            money = "\u5143";
        }
        ListItem costsItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("\u9884\u8ba1\u8d39\u7528(\u5143)")
                .setValue(money)
                .build();

        beforeBeans.add(costsItem);
        afterBeans.add(costsItem);

        ListItem remarkItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(7)
                .setText("\u63cf\u8ff0")
                .setValue(planWorkVo2.getRemark())
                .build();

        beforeBeans.add(remarkItem);
        afterBeans.add(remarkItem);

        // Same photo rule as for daily work: base URL prefix, blank or null paths skipped.
        String baseURL = new ApiConfig().HTTP_IMAGE_URL();
        List<String> beforeImgList = new ArrayList<>();
        if (planWorkVo2.getBeforeSitePhotoPath() != null && !planWorkVo2.getBeforeSitePhotoPath().isEmpty()) {
            for (int i = 0; i < planWorkVo2.getBeforeSitePhotoPath().size(); i++) {
                if (!TextUtils.isEmpty(planWorkVo2.getBeforeSitePhotoPath().get(i))) {
                    beforeImgList.add(baseURL + planWorkVo2.getBeforeSitePhotoPath().get(i));
                }

            }
        }

        ListItem photos1 = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(9)
                .setImgList(beforeImgList)
                .setText("\u4f5c\u4e1a\u524d\u73b0\u573a\u7167\u7247")
                .build();
        beforeBeans.add(photos1);

        List<String> afterImgList = new ArrayList<>();
        if (planWorkVo2.getAfterSitePhotoPath() != null && !planWorkVo2.getAfterSitePhotoPath().isEmpty()) {
            for (int i = 0; i < planWorkVo2.getAfterSitePhotoPath().size(); i++) {
                if (!TextUtils.isEmpty(planWorkVo2.getAfterSitePhotoPath().get(i))) {
                    afterImgList.add(baseURL + planWorkVo2.getAfterSitePhotoPath().get(i));
                }

            }
        }
        ListItem photos2 = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(9)
                .setImgList(afterImgList)
                .setText("\u4f5c\u4e1a\u540e\u73b0\u573a\u7167\u7247")
                .build();
        afterBeans.add(photos2);

        // The plan sign rows differ from the daily ones. The address comes from getSignAddress, no
        // ids are set, and a completed sign always gets a type 24 time row with no compare check.
        if (isSignIn == 1) {
            tvSignInState.setText("\u5fc5\u987b");
            tvSignOutState.setText("\u5fc5\u987b");
            List<SignDetails> signDetails = planWorkVo2.getSignDetails();
            if (signDetails != null && !signDetails.isEmpty()) {
                for (SignDetails signDetail : signDetails) {
                    String type = signDetail.getType();
                    if (type == null) {
                        continue;
                    }
                    if (type.equals("in")) {
                        beforeSignDetail = signDetail;
                    } else if (type.equals("out")) {
                        afterSignDetail = signDetail;
                    }
                }
            }

            String beforeSignAddress = "";
            String afterSignAddress = "";
            String beforeSignTime = "";
            String afterSignTime = "";
            if (beforeSignDetail != null) {
                beforeSignAddress = beforeSignDetail.getSignAddress();
                beforeSignTime = beforeSignDetail.getSignTime();
            }

            if (afterSignDetail != null) {
                afterSignAddress = afterSignDetail.getSignAddress();
                afterSignTime = afterSignDetail.getSignTime();
            }

            ListItem signInPoint = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setText("\u7b7e\u5230\u70b9")
                    .setValue(beforeSignAddress)
                    .build();
            signInBeans.add(signInPoint);

            if (beforeSignDetail != null) {
                if (beforeSignDetail.getSignState() == 0) {
                    ListItem signBtn = new ListItem.ListItemBuilder()
                            .setItemType(50)
                            .setText("\u7b7e\u5230")
                            .build();
                    signInBeans.add(signBtn);
                } else {
                    ListItem signTime = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA)
                            .setText("\u7b7e\u5230\u65f6\u95f4")
                            .setValue(beforeSignTime)
                            .build();
                    signInBeans.add(signTime);
                }
            }

            ListItem signOutPoint = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setText("\u7b7e\u9000\u70b9")
                    .setValue(afterSignAddress)
                    .build();
            signOutBeans.add(signOutPoint);

            if (afterSignDetail != null) {
                if (afterSignDetail.getSignState() == 0) {
                    ListItem signOutBtn = new ListItem.ListItemBuilder()
                            .setItemType(50)
                            .setText("\u7b7e\u9000")
                            .build();
                    signOutBeans.add(signOutBtn);
                } else {
                    ListItem signOutTime = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA)
                            .setText("\u7b7e\u9000\u65f6\u95f4")
                            .setValue(afterSignTime)
                            .build();
                    signOutBeans.add(signOutTime);
                }
            }
        } else {
            tvSignInState.setText("\u65e0\u9700");
            tvSignOutState.setText("\u65e0\u9700");
        }

        // The lists were changed in place, so every adapter is refreshed, in the same way as in
        // fillDailyWork.
        beforeInfoAdapter.notifyDataSetChanged();
        afterInfoAdapter.notifyDataSetChanged();
        signInAdapter.notifyDataSetChanged();
        signOutAdapter.notifyDataSetChanged();

        if (planWorkVo2.getIsSignIn() == 1) {
            rvSignIn.setVisibility(View.VISIBLE);
            rvSignOut.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the statistics grid cells. A null statistics object shows "0" in every cell. The
     * display order is normal, overdue, associated, temporary and then other, which is not the
     * order of the local variables. Each count is turned into text before it reaches the adapter.
     */
    private void fillStatistics(BacklogDetailBean.DataBean data) {

        BacklogDetailBean.DataBean.BaseInfo.Statistics statistics = data.getBaseInfo().getStatistics();
        String normalCount, overdueCount, associatedCount, otherCount, tmpCount;

        if (statistics != null) {
            normalCount = String.valueOf(statistics.getPunchCount());
            overdueCount = String.valueOf(statistics.getExpiredPunchCount());
            associatedCount = String.valueOf(statistics.getAssociationWorkOrderCount());
            otherCount = String.valueOf(statistics.getOtherReasonCount());
            tmpCount = String.valueOf(statistics.getTemporaryTaskCount());
        } else {
            normalCount = "0";
            overdueCount = "0";
            associatedCount = "0";
            otherCount = "0";
            tmpCount = "0";
        }

        TaskItem item1 = new TaskItem();
        item1.setCount(normalCount);
        item1.setTitle("\u6b63\u5e38\u6253\u5361");

        TaskItem item2 = new TaskItem();
        item2.setCount(overdueCount);
        item2.setTitle("\u8d85\u671f\u6253\u5361");

        TaskItem item3 = new TaskItem();
        item3.setCount(associatedCount);
        item3.setTitle("\u5173\u8054\u5de5\u5355");

        TaskItem item4 = new TaskItem();
        item4.setCount(tmpCount);
        item4.setTitle("\u4e34\u65f6\u4efb\u52a1");

        TaskItem item5 = new TaskItem();
        item5.setCount(otherCount);
        item5.setTitle("\u5176\u4ed6\u539f\u56e0");

        // empty cell that fills the last slot of the 3-column grid
        TaskItem item6 = new TaskItem();
        item6.setCount("");
        item6.setTitle("");

        // A fresh list each call. setNewData replaces whatever the grid showed before.
        statList = new ArrayList<>();
        statList.add(item1);
        statList.add(item2);
        statList.add(item3);
        statList.add(item4);
        statList.add(item5);
        statList.add(item6);
        adapter.setNewData(statList);
    }

    /**
     * Posts the decision i, where 1 means confirm and 0 means cancel. typeId and doListId from the
     * record are sent as strings, together with an empty suggestion, an empty annex list and the
     * staff name from the profile as approver. It is sent with postHeader rather than post. On
     * success it sends event 58 on the RxBus and pops. On error or failure it only shows a toast,
     * so the user stays on the screen and can try again.
     */
    private void submitApproval(int i) {

        ApproveRequest approveRequest = new ApproveRequest();
        approveRequest.setTypeId(String.valueOf(recordsBean.getApplicationInfo().getTypeId()));
        approveRequest.setDoListId(String.valueOf(recordsBean.getDoListId()));
        ApproveRequest.ApproveInfo approveInfo = new ApproveRequest.ApproveInfo();
        approveInfo.setSuggestion("");
        approveInfo.setResult(i);
        approveInfo.setApproveAnnex(new ArrayList<>());
        approveInfo.setApprover(AppProfileUtil.getCustomAppProfile(ProfileKey.Staff_Name.name()));
        approveRequest.setApproveInfo(approveInfo);
        HttpRequest.builder()
                .loader(getContext())
                .params(approveRequest)
                .url(ApiUrls.APPROVE_BACKLOG)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {

                        // Sent before pop, so the event goes out while this fragment is still on
                        // the stack.
                        RxBus.get().send(58);
                        pop();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String message) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), message);
                        }

                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
                        }

                    }
                })
                .build().postHeader(true);
    }

    /**
     * Rebuilds the patrol before and after lists (the sign lists are not touched). It sets the
     * sign labels and finds the "in" and "out" details. When sign-in is required, position 3 holds
     * the point row and position 4 holds either a time row or the sign button, which is the layout
     * onBeforeInfoItemClick and onAfterInfoItemClick rely on.
     */
    private void fillPatrolBeans(PatrolWorkVo patrolWorkVo) {
        if (patrolWorkVo == null) {
            return;
        }
        beforeBeans.clear();
        afterBeans.clear();

        String name = patrolWorkVo.getJobName();
        String startTime = patrolWorkVo.getStartTime();
        String endTime = patrolWorkVo.getEndTime();
        String address = patrolWorkVo.getAddress();

        if (patrolWorkVo.getIsSignIn() == 0) {
            tvSignInState.setText("\u65e0\u9700");
            tvSignOutState.setText("\u65e0\u9700");
        } else {
            tvSignInState.setText("\u5fc5\u987b");
            tvSignOutState.setText("\u5fc5\u987b");
        }
        List<SignDetails> details = patrolWorkVo.getSignDetails();
        if (details != null && !details.isEmpty()) {
            for (int i = 0; i < details.size(); i++) {
                String type = details.get(i).getType();
                if (type == null) {
                    continue;
                }
                if (type.equals("in")) {
                    beforeSignDetail = details.get(i);
                } else if (type.equals("out")) {
                    afterSignDetail = details.get(i);
                }
            }
        }

        // An empty address is used when no detail of that direction was found, so the point row
        // never shows null.
        String beforeAddress = beforeSignDetail != null ? beforeSignDetail.getSignPositionAddress() : "";
        String afterAddress = afterSignDetail != null ? afterSignDetail.getSignPositionAddress() : "";

        // jobOnceSubmit 1 shows the single-report group and writes the photo-requirement hint. Any
        // other value hides the group, overriding updateGroupVisibility.
        int jobOnceSubmit = patrolWorkVo.getJobOnceSubmit();
        if (jobOnceSubmit == 1) {
            groupSingleReport.setVisibility(View.VISIBLE);
            setRequiredHint(patrolWorkVo.getBeforeSitePhoto(), tvReportHint);
            setRequiredHint(patrolWorkVo.getAfterSitePhoto(), tvReportHint);
        } else {
            groupSingleReport.setVisibility(View.GONE);
        }

        ListItem beforeItem1 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u540d\u79f0")
                .setValue(name)
                .build();
        beforeBeans.add(beforeItem1);

        ListItem beforeItem2 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u65f6\u95f4")
                .setValue(startTime)
                .build();
        beforeBeans.add(beforeItem2);

        ListItem beforeItem3 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u5730\u5740")
                .setValue(address)
                .build();
        beforeBeans.add(beforeItem3);

        if (patrolWorkVo.getIsSignIn() == 1) {
            ListItem sign = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setText("\u7b7e\u5230\u70b9")
                    .setValue(beforeAddress)
                    .build();
            beforeBeans.add(sign);

            // A sign state of 1 adds the sign time: type 53 when compare is 1, otherwise type 24.
            // Any other state adds the sign button. Example: signed with compare 1 puts the type
            // 53 row at position 4, and tapping it opens the reason page.
            if (beforeSignDetail != null) {
                if (beforeSignDetail.getSignState() == 1) {
                    if (Integer.valueOf(1).equals(beforeSignDetail.getCompare())) {
                        ListItem time = new ListItem.ListItemBuilder()
                                .setItemType(53)
                                .setText("\u7b7e\u5230\u65f6\u95f4")
                                .setValue(beforeSignDetail.getSignTime())
                                .build();
                        beforeBeans.add(time);
                    } else {
                        ListItem time = new ListItem.ListItemBuilder()
                                .setItemType(ListItemType.ITEM_DATA)
                                .setText("\u7b7e\u5230\u65f6\u95f4")
                                .setValue(beforeSignDetail.getSignTime())
                                .build();
                        beforeBeans.add(time);
                    }

                } else {
                    ListItem signIn = new ListItem.ListItemBuilder()
                            .setItemType(50)
                            .setText("\u7b7e\u5230")
                            .build();
                    beforeBeans.add(signIn);
                }
            }
        }

        ListItem afterItem1 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u540d\u79f0")
                .setValue(name)
                .build();
        afterBeans.add(afterItem1);

        ListItem afterItem2 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u65f6\u95f4")
                .setValue(endTime)
                .build();
        afterBeans.add(afterItem2);

        ListItem afterItem3 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("\u5730\u5740")
                .setValue(address)
                .build();
        afterBeans.add(afterItem3);

        if (patrolWorkVo.getIsSignIn() == 1) {
            ListItem sign = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setText("\u7b7e\u9000\u70b9")
                    .setValue(afterAddress)
                    .build();
            afterBeans.add(sign);
            if (afterSignDetail != null) {
                if (afterSignDetail.getSignState() == 1) {
                    ListItem time;
                    if (Integer.valueOf(1).equals(afterSignDetail.getCompare())) {
                        time = new ListItem.ListItemBuilder()
                                .setItemType(53)
                                .setText("\u7b7e\u9000\u65f6\u95f4")
                                .setValue(afterSignDetail.getSignTime())
                                .build();

                    } else {
                        time = new ListItem.ListItemBuilder()
                                .setItemType(ListItemType.ITEM_DATA)
                                .setText("\u7b7e\u9000\u65f6\u95f4")
                                .setValue(afterSignDetail.getSignTime())
                                .build();
                    }
                    afterBeans.add(time);
                } else {
                    ListItem signIn = new ListItem.ListItemBuilder()
                            .setItemType(50)
                            .setText("\u7b7e\u9000")
                            .build();
                    afterBeans.add(signIn);
                }
            }
        }

        // Only these two lists are changed by this method, so only their adapters are refreshed.
        beforeInfoAdapter.notifyDataSetChanged();
        afterInfoAdapter.notifyDataSetChanged();
    }

    /**
     * With jobOnceSubmit 1 the objects are shown as they are. Otherwise every object is first
     * marked as reported, and an empty or null list returns before the adapter is touched. Both
     * paths hand the jobObjects field to the adapter; fillPatrolWork passes that same list as
     * objectsBeans, so the marks appear on the displayed objects.
     */
    private void updatePatrolReportState(PatrolWorkVo vo, List<JobObjectsBean> objectsBeans) {
        if (vo == null) {
            return;
        }
        Log.i(TAG, "updateReportState: size " + objectsBeans.size());
        int jobOnceSubmit = vo.getJobOnceSubmit();
        if (jobOnceSubmit == 1) {
            patrolTaskAdapter.setNewData(jobObjects);
        } else {
            if (objectsBeans == null || objectsBeans.isEmpty()) {
                return;
            }

            List<JobObjectsBean> dataList = new ArrayList<>();
            for (int i = 0; i < objectsBeans.size(); i++) {
                JobObjectsBean objectsBean = objectsBeans.get(i);
                objectsBean.setReported(true);
            }

            patrolTaskAdapter.setNewData(jobObjects);
        }

    }

    /**
     * The keys "backlog", "departmentBean" and "intentType" must match the ones onCreate reads
     * back. The type decides between the approval-result view (1) and the confirm and cancel
     * buttons.
     */
    public static OverdueConfirmFragment newInstance(BacklogBean.DataBean.RecordsBean recordsBean, DepartmentBean.DataBean departmentBean, int type) {

        Bundle args = new Bundle();
        args.putParcelable("backlog", recordsBean);
        args.putParcelable("departmentBean", departmentBean);
        args.putInt("intentType", type);
        OverdueConfirmFragment fragment = new OverdueConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates every adapter around its list field, before any response can call a fill method. The
     * statistics grid uses 3 columns, so the six cells from fillStatistics make two full rows. The
     * job-object list gets only a layout manager here; fillPatrolWork attaches its adapter later.
     */
    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        rvApply.setLayoutManager(layoutManager2);
        applyInfoAdapter = new ListAdapter(applyList, this);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvApply.addItemDecoration(spaceItemDecoration);
        rvApply.setAdapter(applyInfoAdapter);

        LinearLayoutManager layoutManager3AA = new LinearLayoutManager(getContext());
        rvApproval.setLayoutManager(layoutManager3AA);
        approvalAdapter = new ListAdapter(approvalList, this);
        SpaceItemDecoration spaceItemDecoration3AA = new SpaceItemDecoration(0, 0, 0, 1);
        rvApproval.addItemDecoration(spaceItemDecoration3AA);
        rvApproval.setAdapter(approvalAdapter);

        GridLayoutManager layoutMana = new GridLayoutManager(getContext(), 3);
        rvStat.setLayoutManager(layoutMana);
        SpaceItemDecoration spaceItemDecoration2 = new SpaceItemDecoration(0, 0, 1, 1);
        rvStat.addItemDecoration(spaceItemDecoration2);
        adapter = new TaskAdapter(1);
        rvStat.setAdapter(adapter);

        signInAdapter = new ListAdapter(signInBeans, this);
        LinearLayoutManager rlSignIn = new LinearLayoutManager(getContext());
        rvSignIn.setLayoutManager(rlSignIn);
        rvSignIn.setAdapter(signInAdapter);

        signOutAdapter = new ListAdapter(signOutBeans, this);
        LinearLayoutManager rcSignOut = new LinearLayoutManager(getContext());
        rvSignOut.setLayoutManager(rcSignOut);
        rvSignOut.setAdapter(signOutAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvBeforeInfo.setLayoutManager(layoutManager);
        beforeInfoAdapter = new ListAdapter(beforeBeans, this);

        SpaceItemDecoration spaceItemDecoration0 = new SpaceItemDecoration(0, 0, 0, 1);
        rvBeforeInfo.addItemDecoration(spaceItemDecoration0);
        rvBeforeInfo.setAdapter(beforeInfoAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        rvAfterInfo.setLayoutManager(layoutManager1);
        afterInfoAdapter = new ListAdapter(afterBeans, this);
        SpaceItemDecoration spaceItemDecoration1 = new SpaceItemDecoration(0, 0, 0, 1);
        rvAfterInfo.addItemDecoration(spaceItemDecoration1);
        rvAfterInfo.setAdapter(afterInfoAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvJobOrderItem.setLayoutManager(manager);

        LinearLayoutManager layoutManager2222 = new LinearLayoutManager(getContext());
        rvJobOrder.setLayoutManager(layoutManager2222);
        CustomItemDivider divider = new CustomItemDivider(getContext());
        rvJobOrder.addItemDecoration(divider);
        jobOrderAdapter = new ListAdapter(jobOrderBeans, this);
        rvJobOrder.setAdapter(jobOrderAdapter);

    }

    /**
     * Relies on onCreate having already read recordsBean, because the first request takes its ids
     * from it.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("\u8d85\u671f\u786e\u8ba4").setTitleLeft();

        loadBacklogDetail(recordsBean);

    }

    /**
     * Restores the record, the department and intentType from the arguments. A missing intentType
     * reads as 0, which shows the confirm and cancel buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            recordsBean = arguments.getParcelable("backlog");
            departmentBean = arguments.getParcelable("departmentBean");
            intentType = arguments.getInt("intentType");
        }

    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_overdue_confirm;
    }

}
