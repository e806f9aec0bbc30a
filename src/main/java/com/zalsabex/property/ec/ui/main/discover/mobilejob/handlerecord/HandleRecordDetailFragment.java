/*
 * Shows the handling record of one mobile job as read-only lists: before-work info, after-work
 * info, sign-in, sign-out, job rules and a list of job points. onCreate reads the record from the
 * arguments, and initRootView creates list adapters over lists this fragment owns. onBindView then
 * picks one of three binders by the job classification value (1, 7, or any other) and wires the
 * click handlers. The binders fill the shared lists and store the "in" and "out" sign details in
 * fields, which the click handlers later read to open the map or the sign reason page. The
 * handlers find rows by fixed positions or ids, so row order in the binders and the checks in the
 * handlers must change together.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.backlog.ShowReportedFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.JobGuideFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.JobMapFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.HandleRecordPatrolTaskAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.TaskAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObjectsBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignDetails;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.TaskHandleRecordBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.OrderDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.SignExpReasonFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.SpotJobDetailFragment;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.CustomItemDivider;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.time.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is sent back from this screen: apart from toggling a job point's expanded state, every
 * click either starts another fragment or shows an error toast.
 */
public class HandleRecordDetailFragment extends TyjDelegate {

    //任务流转处理记录
    @BindView(R2.id.cl_main)
    ConstraintLayout clMain;

    /**
     * Holds the record from the "TaskHandleRecordBean" argument. It stays null when there are no
     * arguments; onBindView then only sets the title and leaves every list empty.
     */
    private TaskHandleRecordBean.DataBean dataBean;

    @BindView(R2.id.rv_before_info)
    RecyclerView rvBeforeInfo;

    private ListAdapter beforeInfoAdapter;

    /**
     * The adapters keep these very lists, so the binders clear and fill them in place and then
     * call notifyDataSetChanged; replacing a list object would detach it from its adapter.
     */
    private List<ListItem> beforeBeans = new ArrayList<>();

    @BindView(R2.id.rv_after_info)
    RecyclerView rvAfterInfo;

    private ListAdapter afterInfoAdapter;

    private List<ListItem> afterBeans = new ArrayList<>();

    //作业规则
    @BindView(R2.id.rv_job_order)
    RecyclerView rvJobOrder;

    private ListAdapter jobOrderAdapter;

    /**
     * Holds the job-rule and job-route rows, filled only by bindJobOrder.
     */
    private List<ListItem> jobOrderBeans = new ArrayList<>();

    //作业项
    @BindView(R2.id.rv_job_order_item)
    RecyclerView rvJobOrderItem;

    @BindView(R2.id.group_job_order_label)
    Group groupJobOrderLabel;

    /**
     * Created in bindJobOrder rather than initRootView because its constructor takes the record's
     * once-submit flag and classification ID. It stays null when the classification is 1 or 7, so
     * nothing may use it on those paths.
     */
    private HandleRecordPatrolTaskAdapter patrolTaskAdapter;

    private TaskAdapter adapter;

    private List<ListItem> applyList = new ArrayList<>();

    private ListAdapter applyInfoAdapter;

    //签到记录
    @BindView(R2.id.tv_sign_in_state)
    TextView tvSignInState;

    @BindView(R2.id.rv_sign_in)
    RecyclerView rvSignIn;

    private ListAdapter signInAdapter;

    /**
     * Filled only by bindBasicRecord and bindSignableRecord. On the job-order path it stays empty.
     */
    private List<ListItem> signInBeans = new ArrayList<>();

    //签退记录
    @BindView(R2.id.tv_sign_out_state)
    TextView tvSignOutState;

    @BindView(R2.id.rv_sign_out)
    RecyclerView rvSignOut;

    private ListAdapter signOutAdapter;

    /**
     * Mirror of signInBeans for the sign-out section, filled by the same two binders.
     */
    private List<ListItem> signOutBeans = new ArrayList<>();
    //已写
    @BindView(R2.id.tv_already_write)
    TextView tvAlreadyWrite;

    @BindView(R2.id.group_single_report)
    Group groupSingleReport;
    @BindView(R2.id.iv_arrow3)
    ImageView ivArrow3;
    //必传非必传标识
    @BindView(R2.id.tv_report_hint)
    TextView tvReportHint;

    /**
     * Log tag used by updateReportState.
     */
    private static final String TAG = "OverdueConfirmFragment";
    /**
     * Set by whichever binder runs, from the sign detail whose type is "in"; if several have that
     * type, the last one wins. The click handlers read it later for map coordinates, so it must be
     * set before any click and is null when no such detail exists.
     */
    private SignDetails beforeSignDetail = null; //签到信息
    private SignDetails afterSignDetail = null; //签退信息
    /**
     * Copy of the record's job points. updateReportState sets flags on this same list and hands it
     * to patrolTaskAdapter, so the adapter and the fragment share these objects.
     */
    private List<JobObjectsBean> jobObjects = new ArrayList<>();

    /**
     * Reads the record once at creation. A missing bundle or key leaves dataBean null, which
     * onBindView checks before touching any view.
     */
    public static HandleRecordDetailFragment newInstance(TaskHandleRecordBean.DataBean dataBean) {
        Bundle args = new Bundle();
        args.putParcelable("TaskHandleRecordBean", dataBean);
        HandleRecordDetailFragment fragment = new HandleRecordDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = bundle.getParcelable("TaskHandleRecordBean");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_handle_record_detail;
    }

    /**
     * Creates the adapters every binder relies on. Each binder calls notifyDataSetChanged on them,
     * so this must have run before onBindView. rvJobOrderItem gets only a layout manager here
     * because its adapter depends on the record and is set in bindJobOrder. Only the job-rule list
     * gets a divider.
     */
    @Override
    public void initRootView(View view) {
        super.initRootView(view);
        LinearLayoutManager infoManager = new LinearLayoutManager(getContext());
        rvBeforeInfo.setLayoutManager(infoManager);
        beforeInfoAdapter = new ListAdapter(beforeBeans, this);
        rvBeforeInfo.setAdapter(beforeInfoAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvAfterInfo.setLayoutManager(manager);
        afterInfoAdapter = new ListAdapter(afterBeans, this);
        rvAfterInfo.setAdapter(afterInfoAdapter);

        LinearLayoutManager patrolTaskItemTaskManager = new LinearLayoutManager(getContext());
        rvJobOrderItem.setLayoutManager(patrolTaskItemTaskManager);

        LinearLayoutManager patrolTaskManager = new LinearLayoutManager(getContext());
        rvJobOrder.setLayoutManager(patrolTaskManager);
        CustomItemDivider divider = new CustomItemDivider(getContext());
        rvJobOrder.addItemDecoration(divider);
        jobOrderAdapter = new ListAdapter(jobOrderBeans, this);
        rvJobOrder.setAdapter(jobOrderAdapter);

        LinearLayoutManager signInManager = new LinearLayoutManager(getContext());
        signInAdapter = new ListAdapter(signInBeans, this);
        rvSignIn.setLayoutManager(signInManager);
        rvSignIn.setAdapter(signInAdapter);

        LinearLayoutManager signOutManager = new LinearLayoutManager(getContext());
        signOutAdapter = new ListAdapter(signOutBeans, this);
        rvSignOut.setLayoutManager(signOutManager);
        rvSignOut.setAdapter(signOutAdapter);
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        setTitle("处理记录").setTitleLeft();
        // Runs only when a record arrived; clMain is made visible only on this path.
        if (dataBean != null) {
            clMain.setVisibility(View.VISIBLE);
            int jobClassificationId = dataBean.getJobClassification();
            // Classifications 1 and 7 each use their own binder and hide the job-order label, the
            // single-report group, its arrow and the "已写" text. Every other value takes the
            // job-order path below.
            if (jobClassificationId == 1) {
                bindBasicRecord(dataBean.getJobDetails());
                groupJobOrderLabel.setVisibility(View.GONE);
                groupSingleReport.setVisibility(View.GONE);
                ivArrow3.setVisibility(View.GONE);
                tvAlreadyWrite.setVisibility(View.GONE);
            } else if (jobClassificationId == 7) {
                bindSignableRecord(dataBean.getJobDetails());
                groupJobOrderLabel.setVisibility(View.GONE);
                groupSingleReport.setVisibility(View.GONE);
                ivArrow3.setVisibility(View.GONE);
                tvAlreadyWrite.setVisibility(View.GONE);
            } else {
                bindJobOrder(dataBean.getJobDetails());
                // Must follow bindJobOrder, because this call attaches a listener to
                // patrolTaskAdapter, which bindJobOrder creates; swapping the two lines would
                // dereference a null adapter.
                bindPatrolTaskClick(dataBean.getJobDetails().getJobID(), dataBean.getJobDetails());
                groupJobOrderLabel.setVisibility(View.VISIBLE);
                // Runs after bindJobOrder because bindReportDetails may have just made
                // tvAlreadyWrite visible for once-submit jobs; this call can then turn it into an
                // unclickable "未填写".
                showUnwrittenState(dataBean.getJobDetails());
            }
            // Attaches handlers for every classification. vo is the record's job details, and
            // bindClickListeners picks which lists get listeners by the job classification.
            bindClickListeners(dataBean.getJobDetails().getJobID(), dataBean.getJobDetails());
        }
    }

    //作业前后现场照片缺失或均为空时，显示未填写且不可点击
    private void showUnwrittenState(PatrolWorkVo vo) {

        // Marks the report as unwritten when either photo list is null, or when both are empty.
        // Examples: null and ["a"] gives 未填写; [] and [] gives 未填写; ["a"] and [] leaves the view as
        // it was and clickable. Disabling tvAlreadyWrite keeps onReportedClick from being reached.
        if (vo.getBeforeSitePhotoPath() != null && vo.getAfterSitePhotoPath() != null) {
            if (vo.getBeforeSitePhotoPath().isEmpty() && vo.getAfterSitePhotoPath().isEmpty()) {
                tvAlreadyWrite.setText("未填写");
                tvAlreadyWrite.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_revise, null));
                ivArrow3.setVisibility(View.GONE);
                tvAlreadyWrite.setEnabled(false);
            }
        } else {
            tvAlreadyWrite.setText("未填写");
            tvAlreadyWrite.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_revise, null));
            ivArrow3.setVisibility(View.GONE);
            tvAlreadyWrite.setEnabled(false);
        }
    }

    //绑定巡检工单数据
    private void bindJobOrder(PatrolWorkVo vo) {
        // Also clears and refills the before/after lists, sets beforeSignDetail and
        // afterSignDetail, and shows or hides the single-report group, so it must run before
        // anything that reads those.
        bindReportDetails(vo);   //先绑定需要填写的信息
        jobObjects.clear();
        // Replaces rather than appends, so calling this method twice does not duplicate job
        // points.
        jobObjects.addAll(vo.getJobObjects());
        if (!jobObjects.isEmpty()) {
            jobObjects.get(0).setExpanded(true);  //作业点默认展开第一项的记录表
        }
        // A fresh adapter replaces any earlier one on rvJobOrderItem. Its data is supplied by
        // updateReportState, not by the constructor.
        patrolTaskAdapter = new HandleRecordPatrolTaskAdapter(vo.getJobOnceSubmit(), vo.getJobClassificationID());
        rvJobOrderItem.setAdapter(patrolTaskAdapter);
        // Must come after setAdapter, since it calls setNewData on patrolTaskAdapter.
        updateReportState(vo, jobObjects);
        jobOrderBeans.clear();
        // When the rule row is skipped, the route row becomes position 0; otherwise the rule row
        // is at 0 and the route row at 1.
        if (vo.getJobClassificationID() != 10) { //作业分类为10时无作业规则的条目
            ListItem titleItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setValue(vo.getJobRuleName())
                    .setText("作业规则").build();
            jobOrderBeans.add(titleItem);
        }

        //写死一个常量-作业路线
        ListItem manItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("作业路线")
                .setValue("").build();
        jobOrderBeans.add(manItem);

        jobOrderAdapter.notifyDataSetChanged();
    }

    //根据作业点的签到状态设置是否已填写
    private void updateReportState(PatrolWorkVo vo, List<JobObjectsBean> jobObjectsBeans) {
        // Sets each point's reported flag from the sign state of its first sign detail only.
        // Example: point A's first detail has state 1, so it is reported; point B's has state 0,
        // so it is not; point C has no details, so it counts as reported. For once-submit jobs the
        // flags are left as received. With a non-once-submit job and no points, setNewData is
        // never called and the adapter shows nothing.
        if (vo == null) {
            return;
        }
        //获取任务的填写状态
        Log.i(TAG, "updateReportState: size " + jobObjectsBeans.size());
        if (vo.getJobOnceSubmit() == 1) { //一次性提交
            // jobObjects and jobObjectsBeans are the same list when called from bindJobOrder, so
            // passing the field here gives the adapter the flags just set.
            patrolTaskAdapter.setNewData(jobObjects);
        } else { //非一次性提交
            if (!jobObjectsBeans.isEmpty()) {
                List<SignDetails> list = new ArrayList<>();
                for (int i = 0; i < jobObjectsBeans.size(); i++) {
                    List<SignDetails> jobObjectsSignDetails = jobObjectsBeans.get(i).getSignDetails();
                    if (jobObjectsSignDetails != null && !jobObjectsSignDetails.isEmpty()) {
                        if (jobObjectsSignDetails.get(0).getSignState() == 1) { //已填写
                            jobObjectsBeans.get(i).setReported(true);
                        } else {
                            jobObjectsBeans.get(i).setReported(false);
                        }
                    } else {
                        jobObjectsBeans.get(i).setReported(true);
                    }
                }
                patrolTaskAdapter.setNewData(jobObjects);
            }
        }
    }

    //绑定签到信息
    private void bindSignableRecord(PatrolWorkVo vo) {
        // Appends to the lists without clearing them, so it expects them empty, as they are on the
        // single call from onBindView. Name, address, classification, quantity, cost and remark
        // use one shared ListItem in both lists. Only the time rows (start versus end) and the
        // photo rows differ. Before-list order: name(0), time(1), address(2), classification(3),
        // quantity(4), cost(5), remark(6), photos(7).
        if (vo == null) {
            return;
        }
        int isSignState = vo.getIsSignIn();
        ListItem titleItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("名称")
                .setValue(vo.getJobName()).build();
        beforeBeans.add(titleItem);
        afterBeans.add(titleItem);

        ListItem startTimeItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("时间")
                .setValue(vo.getStartTime()).build();
        beforeBeans.add(startTimeItem);
        ListItem endTimeItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("时间")
                .setValue(vo.getEndTime()).build();
        afterBeans.add(endTimeItem);

        ListItem addressItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("地址")
                .setValue(vo.getAddress()).build();
        beforeBeans.add(addressItem);
        afterBeans.add(addressItem);

        ListItem jobClassificationItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("作业分类")
                .setValue(vo.getJobClassificationName()).build();
        beforeBeans.add(jobClassificationItem);
        afterBeans.add(jobClassificationItem);

        // Count and unit are joined with no separator; for example "120" and "m" give "120m".
        String jobArea = vo.getJobCount();
        String jobAreaUnit = vo.getUnit();
        ListItem jobAreaItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("作业量")
                .setValue(jobArea + jobAreaUnit)
                .build();
        beforeBeans.add(jobAreaItem);
        afterBeans.add(jobAreaItem);

        // A null cost shows just the unit. A cost of 35 shows "35元".
        Integer costs = vo.getCosts();
        String costsString = "元";
        if (costs != null) {
            costsString = costs + "元";
        }
        ListItem costsItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("预计费用(元)")
                .setValue(costsString).build();
        beforeBeans.add(costsItem);
        afterBeans.add(costsItem);

        ListItem remarkItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(7)
                .setText("描述")
                .setValue(vo.getRemark()).build();
        beforeBeans.add(remarkItem);
        afterBeans.add(remarkItem);

        // Each non-empty relative path gets the image base URL as a prefix; empty or null entries
        // are dropped. For example, ["a.jpg", "", null] becomes a one-element list holding base +
        // "a.jpg".
        String baseUrl = new ApiConfig().HTTP_IMAGE_URL();
        List<String> beforeSitePhotoPathList = new ArrayList<>();
        if (vo.getBeforeSitePhotoPath() != null && !vo.getBeforeSitePhotoPath().isEmpty()) {
            for (int i = 0; i < vo.getBeforeSitePhotoPath().size(); i++) {
                if (!TextUtils.isEmpty(vo.getBeforeSitePhotoPath().get(i))) {
                    beforeSitePhotoPathList.add(baseUrl + vo.getBeforeSitePhotoPath().get(i));
                }
            }
        }
        ListItem beforeSitePhotoItem = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(9)
                .setImgList(beforeSitePhotoPathList).setText("作业前现场照片").build();
        beforeBeans.add(beforeSitePhotoItem);

        List<String> afterSitePhotoPathList = new ArrayList<>();
        if (vo.getAfterSitePhotoPath() != null && !vo.getAfterSitePhotoPath().isEmpty()) {
            for (int i = 0; i < vo.getAfterSitePhotoPath().size(); i++) {
                if (!TextUtils.isEmpty(vo.getAfterSitePhotoPath().get(i))) {
                    afterSitePhotoPathList.add(baseUrl + vo.getAfterSitePhotoPath().get(i));
                }
            }
        }
        ListItem afterSitePhotoItem = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(9)
                .setImgList(afterSitePhotoPathList).setText("作业后现场照片").build();
        afterBeans.add(afterSitePhotoItem);

        // Sign rows exist only when signing is required (value 1). Any other value only sets the
        // labels to "无需", and the sign lists stay empty.
        if (isSignState == 1) {   //必须签到签退
            tvSignInState.setText("必须");
            tvSignOutState.setText("必须");

            List<SignDetails> signDetails = vo.getSignDetails();
            if (signDetails != null && !signDetails.isEmpty()) {
                for (SignDetails sign : signDetails) {
                    String type = sign.getType(); //in / out
                    if (type != null) {
                        if (type.equals("in")) {
                            beforeSignDetail = sign;
                        } else if (type.equals("out")) {
                            afterSignDetail = sign;
                        }
                    }
                }
            }

            String inAdd = "";  //签到点
            String inTime = ""; //签到时间
            if (beforeSignDetail != null) {    //签到
                // This binder takes the point text from getSignAddress, while the other two
                // binders use getSignPositionAddress.
                inAdd = beforeSignDetail.getSignAddress();
                inTime = beforeSignDetail.getSignTime();
            }
            String outAdd = "";
            String outTime = "";
            if (afterSignDetail != null) {
                outAdd = afterSignDetail.getSignAddress();
                outTime = afterSignDetail.getSignTime();
            }

            // The point row is always added, with an empty value when there is no "in" detail. A
            // second row follows only when that detail exists: a red "未签到" for sign state 0,
            // otherwise the sign time.
            ListItem signPointItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setText("签到点")
                    .setValue(inAdd)
                    .build();
            signInBeans.add(signPointItem);
            if (beforeSignDetail != null) {
                if (beforeSignDetail.getSignState() == 0) {
                    ListItem statusItem = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA).setValueColor(R.color.text_revise)
                            .setValue("未签到").build();
                    signInBeans.add(statusItem);
                } else {
                    ListItem statusItem = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA)
                            .setText("签到时间").setValue(inTime).build();
                    signInBeans.add(statusItem);
                }
            }

            ListItem signPointItem2 = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setText("签退点")
                    .setValue(outAdd)
                    .build();
            signOutBeans.add(signPointItem2) ;
            if (afterSignDetail != null) {
                if (afterSignDetail.getSignState() == 0) {
                    ListItem statusItem = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA).setValueColor(R.color.text_revise)
                            .setValue("未签退").build();
                    signOutBeans.add(statusItem);
                } else {
                    ListItem statusItem = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA)
                            .setText("签退时间").setValue(outTime).build();
                    signOutBeans.add(statusItem);
                }
            }
        } else {
            tvSignInState.setText("无需");
            tvSignOutState.setText("无需");
        }


        // All four lists were appended to above, so all four adapters are refreshed and both sign
        // lists shown.
        beforeInfoAdapter.notifyDataSetChanged();
        afterInfoAdapter.notifyDataSetChanged();
        signInAdapter.notifyDataSetChanged();
        signOutAdapter.notifyDataSetChanged();
        rvSignIn.setVisibility(View.VISIBLE);
        rvSignOut.setVisibility(View.VISIBLE);
    }

    //绑定作业数据
    private void bindReportDetails(PatrolWorkVo vo) {
        // Clears only the before/after lists; the sign lists are untouched. Before-list order:
        // name(0), start time(1), address(2), then, when signing is required, the sign point(3)
        // and, if an "in" detail exists, the status or time row(4). onBeforeInfoItemClick depends
        // on positions 3 and 4, and the after list has the same layout.
        if (vo == null) {
            return;
        }
        beforeBeans.clear();
        afterBeans.clear();

        String name = vo.getJobName();
        String startTime = vo.getStartTime();
        String endTime = vo.getEndTime();
        String address = vo.getAddress();
        if (vo.getIsSignIn() == 0) {   //是否必须签到 0:无需签到 1:签到
            tvSignInState.setText("无需");
            tvSignOutState.setText("无需");
        } else {
            tvSignInState.setText("必须");
            tvSignOutState.setText("必须");
        }
        List<SignDetails> signDetails = vo.getSignDetails();
        // Scans all sign details and keeps the last "in" and last "out" by type. Details with a
        // null or other type are ignored.
        if (signDetails != null && !signDetails.isEmpty()) {
            for (int i = 0; i < signDetails.size(); i++) {
                String type = signDetails.get(i).getType();  //in表示签到的点 out表示签退的点
                if (type != null) {
                    if (type.equals("in")) {
                        beforeSignDetail = signDetails.get(i);
                    } else if (type.equals("out")) {
                        afterSignDetail = signDetails.get(i);
                    }
                }
            }
        }
        // Stays empty when no matching detail exists, so the point row still appears but with a
        // blank value.
        String addInPos = "";  //签到点
        String addOutPos = "";
        if (beforeSignDetail != null) {    //签到
            addInPos = beforeSignDetail.getSignPositionAddress();
        }
        if (afterSignDetail != null) {    //签退
            addOutPos = afterSignDetail.getSignPositionAddress();
        }

        //1表示一次性提交
        if (vo.getJobOnceSubmit() == 1) {
            // The single-report group, arrow and "已写" text appear only for once-submit jobs. The
            // else branch hides them, so they never show for per-point submission.
            groupSingleReport.setVisibility(View.VISIBLE);
            ivArrow3.setVisibility(View.VISIBLE);
            tvAlreadyWrite.setVisibility(View.VISIBLE);
            // Both calls write the same TextView, so the text left showing follows
            // getAfterSitePhoto().
            setRequiredHint(vo.getBeforeSitePhoto(), tvReportHint);
            setRequiredHint(vo.getAfterSitePhoto(), tvReportHint);
        } else {   //非一次性提交
            groupSingleReport.setVisibility(View.GONE);
            ivArrow3.setVisibility(View.GONE);
            tvAlreadyWrite.setVisibility(View.GONE);
        }
        ListItem titleItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("名称")
                .setValue(name).build();
        beforeBeans.add(titleItem);

        ListItem startTimeItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("时间")
                .setValue(startTime).build();
        beforeBeans.add(startTimeItem);

        ListItem addressItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("地址")
                .setValue(address).build();
        beforeBeans.add(addressItem);

        // The point row uses item type 20, unlike the plain rows of type 24.
        if (vo.getIsSignIn() == 1) {
            ListItem titleInAddressItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setText("签到点")
                    .setValue(addInPos).build();
            beforeBeans.add(titleInAddressItem);
            if (beforeSignDetail != null) {   //填了数据才显示
                // A signed detail whose compare is 1 gets item type 53, which is what
                // onBeforeInfoItemClick checks before opening the sign reason page. For example,
                // compare 1 makes the row open the page, while compare 0 or null makes the same
                // time text a plain row. An unsigned detail gets the red "未签到" row instead.
                if (beforeSignDetail.getSignState() == 1) {
                    if (beforeSignDetail.getCompare() != null) {
                        if (beforeSignDetail.getCompare() == 1) {
                            ListItem titleInTimeItem = new ListItem.ListItemBuilder()
                                    .setItemType(53)
                                    .setText("签到时间").setValue(beforeSignDetail.getSignTime()).build();
                            beforeBeans.add(titleInTimeItem);
                        } else {
                            ListItem titleInTimeItem = new ListItem.ListItemBuilder()
                                    .setItemType(ListItemType.ITEM_DATA)
                                    .setText("签到时间").setValue(beforeSignDetail.getSignTime()).build();
                            beforeBeans.add(titleInTimeItem);
                        }
                    } else {
                        ListItem titleInTimeItem = new ListItem.ListItemBuilder()
                                .setItemType(ListItemType.ITEM_DATA)
                                .setText("签到时间").setValue(beforeSignDetail.getSignTime()).build();
                        beforeBeans.add(titleInTimeItem);
                    }
                } else {
                    ListItem statusItem = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA).setValueColor(R.color.text_revise)
                            .setValue("未签到").build();
                    beforeBeans.add(statusItem);
                }
            }
        }

        // The after list repeats name and address as new items but shows the end time instead of
        // the start time, with the "out" detail in place of the "in" one.
        ListItem titleItem2 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("名称")
                .setValue(name).build();
        afterBeans.add(titleItem2);

        ListItem startTimeItem2 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("时间")
                .setValue(endTime).build();
        afterBeans.add(startTimeItem2);

        ListItem addressItem2 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("地址")
                .setValue(address).build();
        afterBeans.add(addressItem2);
        if (vo.getIsSignIn() == 1) {
            ListItem titleOutAddressItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setText("签退点")
                    .setValue(addOutPos).build();
            afterBeans.add(titleOutAddressItem);
            if (afterSignDetail != null) {    //填了数据才显示
                if (afterSignDetail.getSignState() == 1) {
                    // Every branch below assigns it, so the add after the branches never receives
                    // null.
                    ListItem titleOutTimeItem = null;
                    if (afterSignDetail.getCompare() != null) {
                        if (afterSignDetail.getCompare() == 1) {
                            titleOutTimeItem = new ListItem.ListItemBuilder()
                                    .setItemType(53)
                                    .setText("签退时间").setValue(afterSignDetail.getSignTime()).build();
                        } else {
                            titleOutTimeItem = new ListItem.ListItemBuilder()
                                    .setItemType(ListItemType.ITEM_DATA)
                                    .setText("签退时间").setValue(afterSignDetail.getSignTime()).build();
                        }
                    } else {
                        titleOutTimeItem = new ListItem.ListItemBuilder()
                                .setItemType(ListItemType.ITEM_DATA)
                                .setText("签退时间").setValue(afterSignDetail.getSignTime()).build();
                    }
                    afterBeans.add(titleOutTimeItem);
                } else {
                    ListItem statusItem = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA).setValueColor(R.color.text_revise)
                            .setValue("未签退").build();
                    afterBeans.add(statusItem);
                }
            }
        }

        // Only the two lists changed here are refreshed. The sign lists are neither refreshed nor
        // shown on this path.
        beforeInfoAdapter.notifyDataSetChanged();
        afterInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Clears all four lists and rebuilds them. The before and after lists hold only name, time,
     * address and photos, and sign data goes into the separate sign lists. Sign rows carry ids
     * that onSignInItemClick and onSignOutItemClick check: 1 is the point, 2 is the unsigned
     * status, 3 is a time with compare 1 (type 53, which opens the reason page), and 4 is a plain
     * time.
     */
    private void bindBasicRecord(PatrolWorkVo vo) {
        if (vo == null) {
            return;
        }
        beforeBeans.clear();
        afterBeans.clear();
        signInBeans.clear();
        signOutBeans.clear();
        int isSignState = vo.getIsSignIn();   //0无需签到，1必须签到

        ListItem titleItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("名称")
                .setValue(vo.getJobName()).build();
        beforeBeans.add(titleItem);

        // Drops the seconds, so a start ending 08:30:15 shows as ending 08:30. An empty or null
        // start is passed through unchanged.
        String start = vo.getStartTime();
        if (!TextUtils.isEmpty(start)) {
            start = DateUtils.convertTimeFormat(start, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        }
        ListItem startTimeItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("时间")
                .setValue(start).build();
        beforeBeans.add(startTimeItem);

        ListItem addressItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("地址")
                .setValue(vo.getAddress()).build();
        beforeBeans.add(addressItem);

        String baseUrl = new ApiConfig().HTTP_IMAGE_URL();
        List<String> beforeSitePhotoPathList = new ArrayList<>();
        if (vo.getBeforeSitePhotoPath() != null && !vo.getBeforeSitePhotoPath().isEmpty()) {
            for (int i = 0; i < vo.getBeforeSitePhotoPath().size(); i++) {
                if (!TextUtils.isEmpty(vo.getBeforeSitePhotoPath().get(i))) {
                    beforeSitePhotoPathList.add(baseUrl + vo.getBeforeSitePhotoPath().get(i));
                }
            }
        }
        ListItem beforeSitePhotoItem = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(9)
                .setImgList(beforeSitePhotoPathList).setText("作业前现场照片").build();
        beforeBeans.add(beforeSitePhotoItem);

        ListItem titleItemSign = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("名称")
                .setValue(vo.getJobName()).build();
        afterBeans.add(titleItemSign);

        String end = vo.getEndTime();
        // Unlike the start time, the end time goes to the converter without an empty check.
        end = DateUtils.convertTimeFormat(end, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        ListItem endTimeItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("时间")
                .setValue(end).build();
        afterBeans.add(endTimeItem);

        ListItem addressItemSign = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("地址")
                .setValue(vo.getAddress()).build();
        afterBeans.add(addressItemSign);

        List<String> afterSitePhotoPathList = new ArrayList<>();
        if (vo.getAfterSitePhotoPath() != null && !vo.getAfterSitePhotoPath().isEmpty()) {
            for (int i = 0; i < vo.getAfterSitePhotoPath().size(); i++) {
                if (!TextUtils.isEmpty(vo.getAfterSitePhotoPath().get(i))) {
                    afterSitePhotoPathList.add(baseUrl + vo.getAfterSitePhotoPath().get(i));
                }
            }
        }
        ListItem afterSitePhotoItem = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(9)
                .setImgList(afterSitePhotoPathList).setText("作业后现场照片").build();
        afterBeans.add(afterSitePhotoItem);

        // Sign rows are built only when signing is required. Otherwise only the labels read "无需",
        // and the sign lists stay empty but visible.
        if (isSignState == 1) {   //必须签到签退
            tvSignInState.setText("必须");
            tvSignOutState.setText("必须");
            List<SignDetails> signDetails = vo.getSignDetails();
            if (signDetails != null && !signDetails.isEmpty()) {
                for (SignDetails sign : signDetails) {
                    String type = sign.getType(); //in / out
                    if (type != null) {
                        if (type.equals("in")) {
                            beforeSignDetail = sign;
                        } else if (type.equals("out")) {
                            afterSignDetail = sign;
                        }
                    }
                }
            }

            String inAdd = "";  //签到点
            String inTime = ""; //签到时间
            if (beforeSignDetail != null) {    //签到
                // Here the point text comes from getSignPositionAddress, matching
                // bindReportDetails.
                inAdd = beforeSignDetail.getSignPositionAddress();
                inTime = beforeSignDetail.getSignTime();
            }
            String outAdd = "";
            String outTime = "";
            if (afterSignDetail != null) {
                outAdd = afterSignDetail.getSignPositionAddress();
                outTime = afterSignDetail.getSignTime();
            }


            // Always at position 0 with id 1, whether or not an "in" detail exists.
            // onSignInItemClick treats position 0 as the map link.
            ListItem signPointItem = new ListItem.ListItemBuilder()
                    .setId(1).setItemType(ListItemType.ITEM_NORMAL)
                    .setText("签到点")
                    .setValue(inAdd)
                    .build();
            signInBeans.add(signPointItem);
            // The status row is position 1. It is id 2 for sign state 0, id 3 when compare is 1,
            // and id 4 when compare is 0 or null. Only id 3 at position 1 leads anywhere when
            // clicked.
            if (beforeSignDetail != null) {
                if (beforeSignDetail.getSignState() == 0) {
                    ListItem statusItem = new ListItem.ListItemBuilder()
                            .setId(2).setItemType(ListItemType.ITEM_DATA).setValueColor(R.color.text_revise)
                            .setValue("未签到").build();
                    signInBeans.add(statusItem);
                } else {
                    if (beforeSignDetail.getCompare() != null) {
                        if (beforeSignDetail.getCompare() == 1) {  //id为3的条目点击后跳转签到原因页面
                            ListItem statusItem = new ListItem.ListItemBuilder()
                                    .setId(3).setItemType(53)
                                    .setText("签到时间").setValue(beforeSignDetail.getSignTime()).build();
                            signInBeans.add(statusItem);
                        } else {   //其他情况点击不跳转
                            ListItem statusItem = new ListItem.ListItemBuilder()
                                    .setId(4).setItemType(ListItemType.ITEM_DATA)
                                    .setText("签到时间").setValue(inTime).build();
                            signInBeans.add(statusItem);
                        }
                    } else {
                        ListItem statusItem = new ListItem.ListItemBuilder()
                                .setId(4).setItemType(ListItemType.ITEM_DATA)
                                .setText("签到时间").setValue(inTime).build();
                        signInBeans.add(statusItem);
                    }
                }
            }

            // The sign-out list repeats the sign-in rules with the "out" detail, so the same ids
            // mean the same things to onSignOutItemClick.
            ListItem signPointItem2 = new ListItem.ListItemBuilder()
                    .setId(1).setItemType(ListItemType.ITEM_NORMAL)
                    .setText("签退点")
                    .setValue(outAdd)
                    .build();
            signOutBeans.add(signPointItem2);
            if (afterSignDetail != null) {
                if (afterSignDetail.getSignState() == 0) {
                    ListItem statusItem = new ListItem.ListItemBuilder()
                            .setId(2).setItemType(ListItemType.ITEM_DATA).setValueColor(R.color.text_revise)
                            .setValue("未签退").build();
                    signOutBeans.add(statusItem);
                } else {
                    if (afterSignDetail.getCompare() != null) {
                        if (afterSignDetail.getCompare() == 1) {  //id为3的条目点击后跳转签退原因页面
                            ListItem statusItem = new ListItem.ListItemBuilder()
                                    .setId(3).setItemType(53)
                                    .setText("签退时间").setValue(outTime).build();
                            signOutBeans.add(statusItem);
                        } else {   //其他情况点击不跳转
                            ListItem statusItem = new ListItem.ListItemBuilder()
                                    .setId(4).setItemType(ListItemType.ITEM_DATA)
                                    .setText("签退时间").setValue(outTime).build();
                            signOutBeans.add(statusItem);
                        }
                    } else {
                        ListItem statusItem = new ListItem.ListItemBuilder()
                                .setId(4).setItemType(ListItemType.ITEM_DATA)
                                .setText("签退时间").setValue(outTime).build();
                        signOutBeans.add(statusItem);
                    }
                }
            }
        } else {   //无需签到
            tvSignInState.setText("无需");
            tvSignOutState.setText("无需");
        }

        // All four lists changed, so all four adapters are refreshed and both sign lists shown.
        beforeInfoAdapter.notifyDataSetChanged();
        afterInfoAdapter.notifyDataSetChanged();
        signInAdapter.notifyDataSetChanged();
        signOutAdapter.notifyDataSetChanged();
        rvSignIn.setVisibility(View.VISIBLE);
        rvSignOut.setVisibility(View.VISIBLE);

    }

    /**
     * 1 shows "(必传)". Any other value, including null, shows "(非必传)".
     */
    private void setRequiredHint(Integer imageStatus, TextView textView) {   //作业前现场照片，作业后现场照片
        if (imageStatus != null) {
            textView.setText(imageStatus == 1 ? "(必传)" : "(非必传)");
        } else {
            textView.setText("(非必传)");
        }
    }


    /**
     * The report text and the sign lists always get their listeners; the sign handlers carry
     * jobID. Only on the job-order path (classification other than 1 and 7) do the before/after
     * lists get position-based handlers, since only bindReportDetails builds that row layout.
     */
    private void bindClickListeners(long jobID, PatrolWorkVo vo) {

        tvAlreadyWrite.setOnClickListener(v -> onReportedClick(vo, v));

        int classification = dataBean.getJobClassification();
        if (classification != 1 && classification != 7) {
            beforeInfoAdapter.setOnItemClickListener((adapter, view, position) -> onBeforeInfoItemClick(vo, adapter, view, position));
            afterInfoAdapter.setOnItemClickListener((adapter, view, position) -> onAfterInfoItemClick(vo, adapter, view, position));
        }
        signInAdapter.setOnItemClickListener((adapter, view, position) -> onSignInItemClick(jobID, adapter, view, position));
        signOutAdapter.setOnItemClickListener((adapter, view, position) -> onSignOutItemClick(jobID, adapter, view, position));

    }

    /**
     * Needs patrolTaskAdapter to exist, so it may only run after bindJobOrder. The listener
     * captures jobID and vo for use at click time.
     */
    private void bindPatrolTaskClick(long jobID, PatrolWorkVo vo) {

        //点击作业项
        patrolTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> onJobItemChildClick(jobID, vo, adapter, view, position));

    }

    /**
     * Dispatches on the id of the clicked child view. The item comes from the adapter's current
     * data at that position, which is the shared jobObjects list.
     */
    private void onJobItemChildClick(long jobID, PatrolWorkVo vo, BaseQuickAdapter adapter, View view, int position) {
        JobObjectsBean jobObjectsBean = (JobObjectsBean) adapter.getData().get(position);
        int id = view.getId();
        if (id == R.id.btn_plan_name) {
            // Flips only this point's expanded flag and rebinds just its row, so other points keep
            // their state.
            jobObjectsBean.setExpanded(!jobObjectsBean.isExpanded());
            patrolTaskAdapter.notifyItemChanged(position);
        } else if (id == R.id.tv_sign_time) {
            //点击签到时间控制跳转
            List<SignDetails> signDetails = jobObjectsBean.getSignDetails();
            // The first sign detail decides: a compare of null or 0 stops here, and any other
            // value opens the reason page. A point with no details, or a null list, also falls
            // through to open it.
            if (signDetails != null && !signDetails.isEmpty()) {
                SignDetails signDetailsBean = signDetails.get(0);
                if (signDetailsBean.getCompare() == null) {
                    return;
                } else {
                    if (signDetailsBean.getCompare() == 0) {
                        return;
                    }
                }
            }

            // Always opens the page for the "in" direction, passing the job ID as text and this
            // point's object ID.
            start(SignExpReasonFragment.newInstance(String.valueOf(jobID), jobObjectsBean.getObjectID(), "in"));

        } else if (id == R.id.btn_report || id == R.id.tv_already_write) {
            //查看表单信息
            start(ShowReportedFragment.newInstance(jobObjectsBean, vo, vo.getJobClassificationID() == 9 ? 3 : 2));
        } else if (id == R.id.btn_job_name) {
            // For classification 9, object type 1 opens the order detail, and any other or null
            // type opens the spot-job detail together with the record id. Classification 10 does
            // nothing. Every other classification opens the job guide for the point. The report
            // buttons just above open the reported page in mode 3 for classification 9 and mode 2
            // otherwise.
            if (vo.getJobClassificationID() == 9) {
                if (jobObjectsBean.getObjectType() != null) {
                    if (jobObjectsBean.getObjectType() == 1) {
                        start(OrderDetailFragment.newInstance(jobObjectsBean.getObjectID()));
                    } else {
                        start(SpotJobDetailFragment.newInstance(jobObjectsBean.getObjectID(), String.valueOf(vo.getId())));
                    }
                } else {
                    start(SpotJobDetailFragment.newInstance(jobObjectsBean.getObjectID(), String.valueOf(vo.getId())));
                }
            } else if (vo.getJobClassificationID() != 10) {
                start(JobGuideFragment.newInstance(jobObjectsBean.getObjectID()));
            }
        }
    }


    //已处理记录
    private void onReportedClick(PatrolWorkVo vo, View view) {
        // Ignores rapid repeat taps. This fires only while tvAlreadyWrite is enabled, which
        // showUnwrittenState turns off when there are no photos.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Mode 1 with no job point means the whole record's report is shown, unlike the per-point
        // modes 2 and 3 used from the job list.
        start(ShowReportedFragment.newInstance(null, vo, 1));   //跳转至查看填报信息页面
    }

    //第一条列表，点击位置信息
    private void onBeforeInfoItemClick(PatrolWorkVo vo, BaseQuickAdapter adapter, View view, int position) {
        // Uses the row positions built by bindReportDetails: 3 is the sign point and 4 is the sign
        // time. Example: signing required, "in" detail signed with compare 1, so row 4 is type 53
        // and a tap opens the "in" reason page with an empty object ID. The map opens only when
        // both latitude and longitude strings are non-empty; they are parsed as doubles.
        List<ListItem> itemList = adapter.getData();
        if (position == 3) {    //签到点
            if (beforeSignDetail == null) {
                ToastUtils.showError("未获取到签到点坐标");
                return;
            }
            if (!TextUtils.isEmpty(beforeSignDetail.getSignPositionLatitude()) && !TextUtils.isEmpty(beforeSignDetail.getSignPositionLongitude())) {
                start(JobMapFragment.newInstance(
                        Double.parseDouble(beforeSignDetail.getSignPositionLatitude()),
                        Double.parseDouble(beforeSignDetail.getSignPositionLongitude()))
                );
            } else {
                ToastUtils.showError("未获取到签到点坐标");
            }
        } else if (position == 4) { //打卡时间
            if (itemList.get(position).getItemType() == 53) {
                start(SignExpReasonFragment.newInstance(String.valueOf(vo.getJobID()), "", "in"));
            }
        }
    }

    //第二条列表，点击位置信息
    private void onAfterInfoItemClick(PatrolWorkVo vo, BaseQuickAdapter adapter, View view, int position) {
        // Same rules as the before list but reads afterSignDetail and opens the reason page for
        // "out". Positions come from the after list built by bindReportDetails.
        List<ListItem> itemList = adapter.getData();
        if (position == 3) {    //签退点
            if (afterSignDetail == null) {
                ToastUtils.showError("未获取到签退点坐标");
                return;
            }
            if (!TextUtils.isEmpty(afterSignDetail.getSignPositionLatitude()) && !TextUtils.isEmpty(afterSignDetail.getSignPositionLongitude())) {
                start(JobMapFragment.newInstance(
                        Double.parseDouble(afterSignDetail.getSignPositionLatitude()),
                        Double.parseDouble(afterSignDetail.getSignPositionLongitude()))
                );
            } else {
                ToastUtils.showError("未获取到签退点坐标");
            }
        } else if (position == 4) { //打卡时间
            if (itemList.get(position).getItemType() == 53) {
                start(SignExpReasonFragment.newInstance(String.valueOf(vo.getJobID()), "", "out"));
            }
        }

    }

    //签到列表，点击位置信息
    private void onSignInItemClick(long jobID, BaseQuickAdapter adapter, View view, int position) {
        // Expects the layout from bindBasicRecord: position 0 is the sign point and opens the map,
        // and position 1 opens the reason page only when its id is 3. The row's id is read before
        // the position check, so a row of any position must exist at the index tapped.
        List<ListItem> itemList = adapter.getData();
        int type = itemList.get(position).getId();
        if (position == 1) {
            if (type == 3) {
                start(SignExpReasonFragment.newInstance(String.valueOf(jobID), "", "in"));
            }
        } else if (position == 0) {  //查看点位信息
            if (beforeSignDetail == null) {
                ToastUtils.showError("未获取到签到点坐标");
                return;
            }
            if (!TextUtils.isEmpty(beforeSignDetail.getSignPositionLatitude()) && !TextUtils.isEmpty(beforeSignDetail.getSignPositionLongitude())) {
                start(JobMapFragment.newInstance(
                        Double.parseDouble(beforeSignDetail.getSignPositionLatitude()),
                        Double.parseDouble(beforeSignDetail.getSignPositionLongitude()))
                );
            } else {
                ToastUtils.showError("未获取到签到点坐标");
            }
        }
    }

    //签退列表，点击位置信息
    private void onSignOutItemClick(long jobID, BaseQuickAdapter adapter, View view, int position) {
        // Mirror of onSignInItemClick for the sign-out list: position 0 opens the "out" point's
        // map, and id 3 at position 1 opens the "out" reason page.
        List<ListItem> itemList = adapter.getData();
        int type = itemList.get(position).getId();
        if (position == 1) {
            if (type == 3) {
                start(SignExpReasonFragment.newInstance(String.valueOf(jobID), "", "out"));
            }
        } else if (position == 0) {  //查看点位信息
            if (afterSignDetail == null) {
                ToastUtils.showError("未获取到签退点坐标");
                return;
            }
            if (!TextUtils.isEmpty(afterSignDetail.getSignPositionLatitude()) && !TextUtils.isEmpty(afterSignDetail.getSignPositionLongitude())) {
                start(JobMapFragment.newInstance(
                        Double.parseDouble(afterSignDetail.getSignPositionLatitude()),
                        Double.parseDouble(afterSignDetail.getSignPositionLongitude()))
                );
            } else {
                ToastUtils.showError("未获取到签退点坐标");
            }
        }

    }

}
