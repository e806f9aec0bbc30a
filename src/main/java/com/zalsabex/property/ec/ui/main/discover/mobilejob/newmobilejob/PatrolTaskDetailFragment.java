/*
 * Shows one patrol task: fetches its detail by task id, fills the sign-in and sign-out panels, the
 * job-object list and the job-route rows, and runs QR-code signing and final submission. onCreate
 * reads the arguments, onBindView builds dialogs and adapters through initViews, and every
 * successful loadTaskDetail rebuilds the lists, recreates the job-object adapter and rebinds all
 * listeners. Scan callbacks post sign requests using the coordinates and address last delivered by
 * the location listener, and a sign success reloads the detail with flags that choose the result
 * dialog. Submission checks sign and report state, asks the overdue-check endpoint, then posts
 * reports assembled from locally stored report rows and image records.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.app.AppContext;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.JobGuideFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.JobMapFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.ReportOrderFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.SkipJobFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.PatrolTaskAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObjectsBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignDetails;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignResultResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CodeResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObjectListResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobItem;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SubmitObjectsDto;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.AppSubmitJobDto;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.DailyWorkResponse;
import com.zalsabex.property.ec.util.CustomItemDivider;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.UrlUtils;
import com.zalsabex.property.ec.util.database.bean.JobReportContent;
import com.zalsabex.property.ec.util.database.bean.ObjItem;
import com.zalsabex.property.ec.util.database.bean.ImageRecord;
import com.zalsabex.property.ec.util.database.bean.UserInfo;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.db.dao.ImageDao;
import com.zalsabex.property.ec.util.db.manager.AccountManager;
import com.zalsabex.property.ec.util.db.dao.JobReportDao;
import com.zalsabex.property.ec.util.db.dao.ObjItemDao;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.ui.loading.LoadingDialogUtils;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.time.DateUtils;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loaded task, the lists behind four RecyclerViews and the last known position, all
 * shared between network callbacks, scan callbacks and RxBus handlers on the same instance.
 */
public class PatrolTaskDetailFragment extends TyjDelegate {
    private static final String TAG = "PatrolTaskDetailFragmen";

    /**
     * Set in onCreate from the "task_id" argument; stays null only when no arguments were
     * supplied, and loadTaskDetail then does nothing.
     */
    private Long taskID;
    /**
     * Replaced by every successful detail load. Listeners that read it are attached by
     * bindListeners, which runs only from the load success path, so clicks arrive after a load has
     * finished.
     */
    private PatrolWorkVo patrolWorkVo;

    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.rv_before_info)
    RecyclerView rvBeforeInfo;
    @BindView(R.id.rv_after_info)
    RecyclerView rvAfterInfo;
    @BindView(R.id.rv_job_order_item)
    RecyclerView rvJobOrderItem;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_job_order)
    RecyclerView rvJobOrder;
    //单次汇报
    @BindView(R.id.group_single_report)
    Group groupSingleReport;
    @BindView(R.id.tv_already_write)
    TextView tvAlreadyWrite;
    @BindView(R.id.tv_report_hint)
    TextView tvReportHint;
    @BindView(R.id.tv_sign_in_state)
    TextView tvSignInState;
    @BindView(R.id.tv_sign_out_state)
    TextView tvSignOutState;
    @BindView(R.id.btn_report_order)
    Button btnReportOrder;
    @BindView(R.id.btn_report)
    TextView btnReport;

    /**
     * Recreated on every successful load and attached to rvJobOrderItem there, which is why
     * bindListeners must run after each load to hang the child-click listener on the new instance.
     */
    private PatrolTaskAdapter patrolTaskAdapter;

    private ListAdapter beforeInfoAdapter;
    private ListAdapter afterInfoAdapter;
    /**
     * Backing lists for the sign-in and sign-out panel adapters; bindTaskInfo clears and refills
     * them in place so the adapters built in initViews keep pointing at the same lists.
     */
    private List<ListItem> beforeBeans = new ArrayList<>();
    private List<ListItem> afterBeans = new ArrayList<>();
    private SignResultDialog signFailDialog;
    private SignResultDialog signSuccessDialog;
    private SignOverdueDialog signOverdueDialog;
    /**
     * Picked from the task's sign details by type "in" and "out" in bindTaskInfo. They are never
     * reset to null, so a later response lacking a type leaves the earlier entry in place.
     */
    private SignDetails beforeSignDetails = null;
    private SignDetails afterSignDetails = null;
    private PermissionDialog dialog;
    private PermissionTipDialog tipLocationDialog;
    private PermissionTipDialog tipCameraDialog;
    private PermissionDialog permissionDialog;
    /**
     * Field copy of the loaded task's job objects; it is the list handed to patrolTaskAdapter, and
     * its expanded flags are restored from expandedJobObjects on reloads.
     */
    private List<JobObjectsBean> jobObjects = new ArrayList<>();
    /**
     * Snapshot of the list whose expanded flags are copied back by index after a reload; it is
     * refilled on first load and whenever a row's expand toggle is clicked.
     */
    List<JobObjectsBean> expandedJobObjects = new ArrayList<>();
    /**
     * Read from the "page_type" argument and only forwarded to OverdueReasonFragment.
     */
    private int pageType;
    /**
     * Index of the last job object whose sign button passed checkPreviousSigned;
     * showSignResultDialog reads it to find that object's sign record after the reload.
     */
    private int clickPosition = 0;
    //校验限定数量
    private int leaveNum;

    //作业路线
    private ListAdapter jobOrderAdapter;
    /**
     * Rows of the job-route list: always a rule-name row followed by the route row with id 5.
     */
    private List<ListItem> jobOrderBeans = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.fragment_patrol_task_detail;
    }

    /**
     * The "跳单" title action opens SkipJobFragment for the current task id.
     */
    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        start(SkipJobFragment.newInstance(taskID));
    }

    /**
     * initViews must come first: the load callbacks and the permission request both use the
     * dialogs and adapters it creates.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("任务详情")
                .setTitleLeft()
                .setTitleRight("跳单");
        setTitleRightColor(
                ResourcesCompat.getColor(getResources(), R.color.common_bg, null)
        );
        initViews();

        // First load: no submit flag, isFirstLoad true so the first object is expanded, and
        // jobOrSingle -1 so no sign result dialog can be chosen.
        loadTaskDetail(false, true, -1, null, false);
        requestLocationPermission();
    }

    /**
     * Bundle.getLong and getInt return 0 when a key is missing, so only a missing Bundle leaves
     * taskID null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            taskID = bundle.getLong("task_id");
            pageType = bundle.getInt("page_type");
        }
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners() {
        //汇报按钮
        tvAlreadyWrite.setOnClickListener(this::onTaskReportClick);
        //提交按钮
        btnSubmit.setOnClickListener(this::onSubmitClick);
        // The sign-in and sign-out panels share ListAdapter, so row clicks and child clicks are
        // dispatched by position and by item type in separate handlers.
        btnReportOrder.setOnClickListener(this::onReportOrderClick);
        //签到按钮+作业单位汇报按钮
        patrolTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> handleJobObjectChildClick(adapter, view, position));
        //底部的签到信息
        beforeInfoAdapter.setOnItemClickListener((adapter, view, position) -> onBeforeInfoItemClick(adapter, view, position));
        afterInfoAdapter.setOnItemClickListener((adapter, view, position) -> onAfterInfoItemClick(adapter, view, position));
        //底部的签到操作
        beforeInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> onBeforeInfoChildClick(adapter, view, position));
        afterInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> onAfterInfoChildClick(adapter, view, position));
        // 补签弹窗的监听
        signOverdueDialog.setOnConfirmListener(new SignOverdueDialog.ActionListener() {
            @Override
            public void onCancel(String jobId, String signType, String objectId, SignDetails signDetails) {
            }

            @Override
            public void onConfirm(String jobId, String signType, String objectId, SignDetails signDetails) {
                start(OverdueReasonFragment.newInstance(pageType, 1, 1, String.valueOf(patrolWorkVo.getJobID()), objectId, signDetails));
            }
        });
        //单独汇报
        btnReport.setOnClickListener(this::onReportClick);
        //作业路线的预览
        jobOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> onJobOrderChildClick(adapter, view, position));
    }

    /**
     * Only rows of item type 50 react; bindTaskInfo adds that type for the sign-out button while
     * the task's "out" record is unsigned. Sign-out is allowed only after checkSignOutAllowed
     * passes, and uses state 1 with an empty object id.
     */
    private void onAfterInfoChildClick(BaseQuickAdapter adapter, View view, int position) {
        ListItem item = (ListItem) adapter.getData().get(position);
        int itemType = item.getItemType();
        if (itemType == 50) {
            int id = view.getId();
            if (id == R.id.tv_sign && checkSignOutAllowed()) {
                //签退
                scanSignCode("out", 1, String.valueOf(patrolWorkVo.getJobID()), "");
            }
        }
    }

    /**
     * Ignores rapid repeat taps, then opens the report screen with no job object and type 1, the
     * same call onTaskReportClick makes.
     */
    private void onReportClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        start(ReportJobObjectFragment.newInstance(null, patrolWorkVo, 1));
    }

    /**
     * Handles the scan icon on the route row. A task already holding more than 50 job objects is
     * refused, so at exactly 50 the scan still proceeds.
     */
    private void onJobOrderChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.ibn_scan) {
            if (patrolWorkVo.getJobObjects().size() > 50) {
                ToastUtils.showError("已超过最大数量50");
            } else {
                checkCameraPermissionAndScan();
            }
        }
    }

    /**
     * 权限检查和扫码
     */
    private void checkCameraPermissionAndScan() {
        if (!XXPermissions.isGranted(getContext(), Permission.CAMERA)) {
            //没有相机权限
            tipCameraDialog.show();
            XXPermissions.with(getContext())
                    .permission(Permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            tipCameraDialog.dismiss();
                            // all is false when only part of the request was granted, which is
                            // treated as a refusal.
                            if (all) {
                                //扫码
                                scanPatrolCode();
                            } else {
                                if (getActivity() != null) {
                                    ToastUtils.showError(getActivity(), "相机权限被拒绝，无法使用相机");
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            OnPermissionCallback.super.onDenied(permissions, never);
                            tipCameraDialog.dismiss();
                            // never means the user blocked the request permanently, so the guide
                            // dialog is shown instead of asking again.
                            if (never) {
                                permissionDialog.setTextView(getContext().getResources().getString(R.string.guide_camera_permission));
                                permissionDialog.show();
                            }
                        }
                    });
        } else {
            //扫码
            scanPatrolCode();
        }
    }

    /**
     * 判断是否需要位置权限
     */
    @SuppressLint("MissingPermission")
    private void requestLocationPermission() {
        if (getContext() == null) {
            return;
        }
        if (!XXPermissions.isGranted(getContext(), Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION)) {
            tipLocationDialog.show();
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                startLocation();
                            } else {
                                if (getActivity() != null) {
                                    ToastUtils.showError(getActivity(), "请打开定位权限");
                                }
                            }
                            tipLocationDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Clears any loading indicator before reporting the refusal; the guide
                            // dialog appears only for a permanent denial and when the activity is
                            // still attached.
                            LoadingDialog.stopLoading();
                            if (never && getActivity() != null && dialog != null) {
                                dialog.setTextView(getString(R.string.guide_locale_permission));
                                dialog.show();
                            }
                            tipLocationDialog.dismiss();
                        }
                    });
        } else {
            startLocation();
        }
    }

    /**
     * 扫码
     *
     * @param signType 入/出
     * @param state    1：任务 2：作业对象
     */
    private void scanSignCode(String signType, int state, String jobID, String objectID) {
        startScanWithCheck(this);
        CallbackManager.getInstance()
                .addCallback(CallbackType.ON_SCAN, new Callback<String>() {
                    @Override
                    public void executeCallback(String args) {
                        // Event code 5 goes out before the text is inspected, so it is sent for
                        // rejected codes as well.
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);

                        String mCode = args;
                        try {
                            if (mCode != null) {
                                // A code is accepted only when longer than 8 characters and
                                // containing "companyId", "code" and "projectId"; a 6-character
                                // string, a null result or a missing key all end in the "非指定二维码"
                                // failure dialog.
                                if (mCode.length() > 8) {
                                    if (mCode.contains("companyId") && mCode.contains("code") && mCode.contains("projectId")) {
                                        // The scanned text goes through UrlUtils.parseQueryString
                                        // and JsonUtils.json2bean into CodeResponse; code and
                                        // workObjectId are then sent to the sign endpoint.
                                        CodeResponse response = JsonUtils.json2bean(UrlUtils.parseQueryString(mCode), CodeResponse.class);
                                        String code = response.getCode();
                                        String workObjectId = response.getWorkObjectId();
                                        //获得当前坐标
                                        List<Double> signPosition = new ArrayList<>();
                                        signPosition.add(signLat);
                                        signPosition.add(signLng);
                                        //显示等待框
                                        LoadingDialogUtils.showLoading(getContext());
                                        //提交接口
                                        submitSign(code, state, signType, jobID, objectID, workObjectId, signTrulyAddress, signPosition);
                                    } else {
                                        signFailDialog.setReason("非指定二维码");
                                        signFailDialog.show();
                                    }

                                } else {
                                    signFailDialog.setReason("非指定二维码");
                                    signFailDialog.show();

                                }
                            } else {
                                signFailDialog.setReason("非指定二维码");
                                signFailDialog.show();
                            }

                        } catch (Exception e) {
                            signFailDialog.setReason("非指定二维码");
                            signFailDialog.show();
                        }
                    }
                });
    }

    /**
     * 扫签到点
     */
    private void scanPatrolCode() {
        startScanWithCheck(this);
        CallbackManager.getInstance()
                .addCallback(CallbackType.ON_SCAN, new Callback<String>() {
                    @Override
                    public void executeCallback(String args) {
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);

                        String mCode = args;
                        try {
                            if (mCode != null) {
                                if (mCode.length() > 8) {
                                    if (mCode.contains("companyId") && mCode.contains("code") && mCode.contains("projectId")) {
                                        CodeResponse response = JsonUtils.json2bean(UrlUtils.parseQueryString(mCode), CodeResponse.class);
                                        String code = response.getCode();
                                        response.getWorkObjectId();
                                        //获得当前坐标
                                        List<Double> signPosition = new ArrayList<>();
                                        signPosition.add(signLat);
                                        signPosition.add(signLng);
                                        //显示等待框
                                        LoadingDialogUtils.showLoading(getContext());
                                        //提交接口
                                        submitScanSign(code, signPosition);
                                    } else {
                                        signFailDialog.setReason("非指定二维码");
                                        signFailDialog.show();
                                    }

                                } else {
                                    signFailDialog.setReason("非指定二维码");
                                    signFailDialog.show();

                                }
                            } else {
                                signFailDialog.setReason("非指定二维码");
                                signFailDialog.show();
                            }

                        } catch (Exception e) {
                            signFailDialog.setReason("非指定二维码");
                            signFailDialog.show();
                        }
                    }
                });
    }

    /**
     * 填入作业路线列表
     *
     * @param response
     */
    private void fillJobOrderList(JobObjectListResponse response) {
        jobOrderBeans.clear();
        ListItem builder = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setValue(patrolWorkVo.getJobRuleName())
                .setText("作业规则")
                .build();
        jobOrderBeans.add(builder);
        int jobRuleType = patrolWorkVo.getJobRuleType();
        int state = 0;
        //作业规则：1 按百分比选择，3 按数量选择
        if (jobRuleType == 1 || jobRuleType == 3) {
            state = 1;
        }
        //作业规则内容--自选高亮
        String value = "";
        // When the task has no job objects the counter text stays empty and leaveNum keeps its
        // earlier value.
        if (patrolWorkVo.getJobObjects() != null) {
            if (patrolWorkVo.getJobRuleType() == 1) {
                // Rule 1 treats scale as a percentage of the route objects, rounded up: scale
                // "30%" with 7 route objects gives 0.3 × 7 = 2.1, so leaveNum is 3. The scale must
                // be numeric once "%" is removed, or parseDouble throws.
                leaveNum = (int) Math.ceil((Double.parseDouble(patrolWorkVo.getScale().replace("%", "")) / 100) * response.getData().size());
                value = "至少选择" + leaveNum + "项，已选" + patrolWorkVo.getJobObjects().size() + "项";
            } else if (patrolWorkVo.getJobRuleType() == 3) {
                // Rule 3 treats scale as a plain count, so scale "4" gives leaveNum 4.
                leaveNum = Integer.parseInt(patrolWorkVo.getScale());
                value = "至少选择" + leaveNum + "项，已选" + patrolWorkVo.getJobObjects().size() + "项";
            }
        }
        //自选的特殊显示，扫一扫
        ListItem build;
        if (state != 0) {
            build = new ListItem.ListItemBuilder()
                    .setItemType(54)
                    .setId(5)
                    .setText("作业路线")
                    .setValue(value)
                    .build();
        } else {
            build = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(5)
                    .setText("作业路线")
                    .setValue("")
                    .build();
        }
        jobOrderBeans.add(build);
        jobOrderAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定设置按钮文字-是否必传
     */
    private void setMustSignText(Integer type, TextView textView) {
        String text = "(非必传)";
        if (type != null) {
            text = type == 1 ? "(必传)" : "(非必传)";
        } else {
            text = "(非必传)";
        }
        textView.setText(text);
    }

    /**
     * 提交签到
     */
    private void submitSign(String code, int type, String currentType, String jobID, String objectID, String workObjectId, String address, List<Double> signPosition) {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("jobId", jobID)
                .params("objectId", objectID)
                .params("signType", currentType)
                .params("workObjectId", workObjectId)
                .params("code", code)
                .params("signPosition", signPosition)
                .params("signAddress", address)
                .url(ApiUrls.SIGN)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        loadTaskDetail(true, false, type, currentType, false);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        LoadingDialogUtils.stopLoading();
                        signFailDialog.setReason("网络连接失败");
                        signFailDialog.show();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        LoadingDialogUtils.stopLoading();
                        signFailDialog.setReason(msg);
                        signFailDialog.show();
                    }
                })
                .build()
                .post(true);
    }

    /**
     * 提交作业对象汇报
     *
     * @param reload
     */
    private void submitJobObjects(boolean reload) {
        if (patrolWorkVo == null) {
            return;
        }
        // 获取登录用户信息
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo == null) {
            return;
        }
        String accountCode = userInfo.getAccountCode();
        List<JobObjectsBean> jobObjectList = new ArrayList<>();
        // The local jobObjects shadows the field and holds the task's selected objects; an empty
        // or null list still posts a DTO with an empty object list.
        List<JobObjectsBean> jobObjects = patrolWorkVo.getJobObjects();
        if (jobObjects != null && !jobObjects.isEmpty()) {
            for (int i = 0; i < jobObjects.size(); i++) {
                JobObjectsBean jobObject = new JobObjectsBean();

                JobObjectsBean bean = jobObjects.get(i);
                JobReportContent jobReportContent = JobReportDao.getInstance().getJobReportContent(String.valueOf(patrolWorkVo.getJobID()),
                        accountCode, bean.getObjectID());
                //读取汇报图片表
                List<ImageRecord> beforeImgsList = ImageDao.getInstance().getBeforeImgsList(String.valueOf(patrolWorkVo.getJobID()), accountCode, bean.getObjectID());
                List<ImageRecord> afterImgsList = ImageDao.getInstance().getAfterImgsList(String.valueOf(patrolWorkVo.getJobID()), accountCode, bean.getObjectID());
                //图片id列表
                List<String> beforeIds = new ArrayList<>();
                List<String> afterIds = new ArrayList<>();
                //汇报内容
                String beforeAddress = "";
                String beforeLatitude = "";
                String beforeLongitude = "";

                String afterAddress = "";
                String afterLatitude = "";
                String afterLongitude = "";
                //开始汇报
                if (beforeImgsList != null && !beforeImgsList.isEmpty()) {
                    beforeAddress = beforeImgsList.get(0).getAddress();
                    beforeLatitude = beforeImgsList.get(0).getAddressLatitude();
                    beforeLongitude = beforeImgsList.get(0).getAddressLongitude();
                    if (beforeLatitude.equals("0.0")) {
                        beforeLatitude = "";
                    }
                    if (beforeLongitude.equals("0.0")) {
                        beforeLongitude = "";
                    }
                    for (int j = 0; j < beforeImgsList.size(); j++) {
                        beforeIds.add(beforeImgsList.get(j).getImgId());
                    }
                }
                //结束汇报
                if (afterImgsList != null && !afterImgsList.isEmpty()) {
                    afterAddress = afterImgsList.get(0).getAddress();
                    afterLatitude = afterImgsList.get(0).getAddressLatitude();
                    afterLongitude = afterImgsList.get(0).getAddressLongitude();
                    if (afterLatitude.equals("0.0")) {
                        afterLatitude = "";
                    }
                    if (afterLongitude.equals("0.0")) {
                        afterLongitude = "";
                    }
                    for (int j = 0; j < afterImgsList.size(); j++) {
                        afterIds.add(afterImgsList.get(j).getImgId());
                    }
                }
                jobObject.setBeforeAddressLatitude(beforeLatitude);
                jobObject.setBeforeAddressLongitude(beforeLongitude);
                jobObject.setBeforeAddress(beforeAddress);
                jobObject.setBeforeSitePhotoPath(beforeIds);

                jobObject.setAfterAddress(afterAddress);
                jobObject.setAfterAddressLatitude(afterLatitude);
                jobObject.setAfterAddressLongitude(afterLongitude);
                jobObject.setAfterSitePhotoPath(afterIds);

                // Description defaults to "已完成" except for classification 9, where it defaults to
                // empty; a stored report always overrides the default.
                String desc = "";
                if (patrolWorkVo.getJobClassificationID() != 9) {
                    desc = "已完成";
                }
                if (jobReportContent != null) {
                    desc = jobReportContent.getDesc();
                }

                jobObject.setDescription(desc);

                jobObject.setObjectID(bean.getObjectID());
                jobObject.setReported(null);
                jobObject.setExpanded(null);
                jobObject.setSelect(null);
                //已完成传completed，未完成传incomplete
                if (patrolWorkVo.getJobClassificationID() == 9) {
                    if (jobReportContent != null) {
                        String isComplete = "completed";
                        if (jobReportContent.getIsComplete() != 1) {
                            isComplete = "incomplete";
                        }
                        jobObject.setConfirmStatus(isComplete);
                    } else {
                        jobObject.setConfirmStatus("completed");
                    }
                } else {
                    jobObject.setConfirmStatus("");
                }
                //子任务项更新
                List<JobItem> jobItems = new ArrayList<>();
                // Item rows come from the local item table for this job, account and object; with
                // none stored an empty item list is sent.
                List<ObjItem> objItemList = ObjItemDao.getInstance().getObjItemList(String.valueOf(patrolWorkVo.getJobID()), accountCode, bean.getObjectID());
                if (objItemList != null && !objItemList.isEmpty()) {
                    for (int j = 0; j < objItemList.size(); j++) {
                        JobItem jobItem = new JobItem();
                        ObjItem objItem = objItemList.get(j);
                        jobItem.setItemID(objItem.getItemID());
                        jobItem.setItemName(objItem.getItemName());
                        jobItem.setItemState(objItem.getItemState());
                        jobItem.setWorkobjectItemId(objItem.getWorkobjectItemId());
                        jobItem.setCycleDay(objItem.getCycleDay());
                        jobItem.setCycleDay(objItem.getCycleDay());
                        jobItem.setNextWorkDate(objItem.getNextWorkDate());

                        jobItems.add(jobItem);
                    }
                }
                jobObject.setJobItems(jobItems);

                jobObjectList.add(jobObject);
            }
        }

        SubmitObjectsDto submitObjectsDto = new SubmitObjectsDto();
        submitObjectsDto.setJobID(patrolWorkVo.getJobID());
        submitObjectsDto.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        submitObjectsDto.setOrderType(patrolWorkVo.getJobClassificationID());
        submitObjectsDto.setJobObjects(jobObjectList);
        submitObjectsDto.setOverDueReason("");
        HttpRequest.builder()
                .loader(getContext())
                .params("appSubmitObjectsJobDto", submitObjectsDto)
                .url(ApiUrls.SUBMIT_OBJECTS_JOB)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // deleteLocalObjectReports removes images only for jobOnceSubmit 2, then
                        // event 54 is broadcast.
                        deleteLocalObjectReports();
                        RxBus.get().send(54);
                        if (reload) {
                            RxBus.get().send(64);
                        } else {
                            pop();
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (reload) {
                            RxBus.get().send(64);
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (reload) {
                            RxBus.get().send(64);
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * 提交单次汇报
     *
     * @param reload
     */
    private void submitPatrolReport(boolean reload) {
        if (patrolWorkVo == null) {
            return;
        }
        // 获取登录用户信息
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo == null) {
            return;
        }
        String accountCode = userInfo.getAccountCode();
        JobReportContent jobReportContent = JobReportDao.getInstance().getJobReportContent(String.valueOf(patrolWorkVo.getJobID()),
                accountCode, String.valueOf(patrolWorkVo.getId()));
        //读取汇报图片表
        List<ImageRecord> beforeImgsList = ImageDao.getInstance().getBeforeImgsList(String.valueOf(patrolWorkVo.getJobID()), accountCode, String.valueOf(patrolWorkVo.getId()));
        List<ImageRecord> afterImgsList = ImageDao.getInstance().getAfterImgsList(String.valueOf(patrolWorkVo.getJobID()), accountCode, String.valueOf(patrolWorkVo.getId()));
        //汇报内容
        String beforeAddress = "";
        String beforeLatitude = "";
        String beforeLongitude = "";

        String afterAddress = "";
        String afterLatitude = "";
        String afterLongitude = "";
        //图片id列表
        List<String> beforeIds = new ArrayList<>();
        List<String> afterIds = new ArrayList<>();
        //开始汇报
        if (beforeImgsList != null && !beforeImgsList.isEmpty()) {
            beforeAddress = beforeImgsList.get(0).getAddress();
            beforeLatitude = beforeImgsList.get(0).getAddressLatitude();
            beforeLongitude = beforeImgsList.get(0).getAddressLongitude();
            if (beforeLatitude.equals("0.0")) {
                beforeLatitude = "";
            }
            if (beforeLongitude.equals("0.0")) {
                beforeLongitude = "";
            }
            for (int j = 0; j < beforeImgsList.size(); j++) {
                beforeIds.add(beforeImgsList.get(j).getImgId());
            }
        }
        //结束汇报
        if (afterImgsList != null && !afterImgsList.isEmpty()) {
            afterAddress = afterImgsList.get(0).getAddress();
            afterLatitude = afterImgsList.get(0).getAddressLatitude();
            afterLongitude = afterImgsList.get(0).getAddressLongitude();
            if (afterLatitude.equals("0.0")) {
                afterLatitude = "";
            }
            if (afterLongitude.equals("0.0")) {
                afterLongitude = "";
            }
            for (int j = 0; j < afterImgsList.size(); j++) {
                afterIds.add(afterImgsList.get(j).getImgId());
            }
        }
        AppSubmitJobDto appSubmitJobDto = new AppSubmitJobDto();
        appSubmitJobDto.setJobID(patrolWorkVo.getJobID());
        appSubmitJobDto.setOrderType(patrolWorkVo.getJobClassificationID());
        appSubmitJobDto.setDescription(jobReportContent != null ? jobReportContent.getDesc() : "已完成");
        appSubmitJobDto.setBeforeSitePhoto(patrolWorkVo.getBeforeSitePhoto());
        appSubmitJobDto.setBeforeSitePhotoPath(beforeIds);
        appSubmitJobDto.setBeforeAddress(beforeAddress);
        appSubmitJobDto.setBeforeAddressLatitude(beforeLatitude);
        appSubmitJobDto.setBeforeAddressLongitude(beforeLongitude);

        appSubmitJobDto.setAfterAddress(afterAddress);
        appSubmitJobDto.setAfterAddressLatitude(afterLatitude);
        appSubmitJobDto.setAfterAddressLongitude(afterLongitude);
        appSubmitJobDto.setAfterSitePhoto(patrolWorkVo.getAfterSitePhoto());
        appSubmitJobDto.setAfterSitePhotoPath(afterIds);
        appSubmitJobDto.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        appSubmitJobDto.setOverDueReason("");
        appSubmitJobDto.setAddressLatitude(String.valueOf(patrolWorkVo.getAddressLatitude()));
        appSubmitJobDto.setAddressLongitude(String.valueOf(patrolWorkVo.getAddressLongitude()));
        appSubmitJobDto.setMaterialID(new ArrayList<>());

        HttpRequest.builder()
                .loader(getContext())
                .params("appSubmitJobDto", appSubmitJobDto)
                .url(ApiUrls.SUBMIT_JOB)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Event 54 is broadcast, then the task's stored images are deleted; the
                        // reload flag then decides between broadcasting 64 and popping, as in
                        // submitJobObjects.
                        RxBus.get().send(54);
                        deleteLocalReport();
                        if (reload) {
                            RxBus.get().send(64);
                        } else {
                            pop();
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (reload) {
                            RxBus.get().send(64);
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (reload) {
                            RxBus.get().send(64);
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * 设置签到详情面板文字信息
     *
     * @param detail
     */
    private void bindTaskInfo(PatrolWorkVo detail) {
        if (detail == null) {
            return;
        }
        beforeBeans.clear();
        afterBeans.clear();
        //定义实体类数据
        String name = detail.getJobName();//名称
        String startTime = detail.getStartTime();//开始时间
        // Times arrive with seconds and are shown only down to minutes; an empty value is left as
        // is.
        if (!TextUtils.isEmpty(startTime)) {
            startTime = DateUtils.convertTimeFormat(
                    startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"
            );
        }
        String endTime = detail.getEndTime();//结束时间
        if (!TextUtils.isEmpty(endTime)) {
            endTime = DateUtils.convertTimeFormat(
                    endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"
            );
        }
        String address = detail.getAddress();//地址
        String beforePointAddress = "";//签到点
        String afterPointAddress = "";//签退点

        // Labels use "无需" only for 0 and "必须" for any other value, while the sign rows below are
        // added only for exactly 1.
        if (detail.getIsSignIn() == 0) {
            //不用签到
            tvSignInState.setText("无需");
            tvSignOutState.setText("无需");
        } else {
            tvSignInState.setText("必须");
            tvSignOutState.setText("必须");
        }
        List<SignDetails> signDetails = detail.getSignDetails();
        // When several records share a type, the last one wins.
        if (signDetails != null && !signDetails.isEmpty()) {
            for (int i = 0; i < signDetails.size(); i++) {
                String type = signDetails.get(i).getType();
                if (type != null) {
                    if (type.equals("in")) {
                        beforeSignDetails = signDetails.get(i);
                    } else if (type.equals("out")) {
                        afterSignDetails = signDetails.get(i);
                    }
                }
            }
        }
        if (beforeSignDetails != null) {
            //签到点地址
            beforePointAddress = beforeSignDetails.getSignPositionAddress();
        }
        if (afterSignDetails != null) {
            //签退点地址
            afterPointAddress = afterSignDetails.getSignPositionAddress();
        }
        //是否是单次汇报
        if (detail.getJobOnceSubmit() == 1) {
            groupSingleReport.setVisibility(View.VISIBLE);
            //是否是必传的图片展示
            Integer before = detail.getBeforeSitePhoto();
            Integer after = detail.getAfterSitePhoto();
            setMustSignText((before != null && before == 1) || (after != null && after == 1) ? 1 : 0, tvReportHint);
        } else {
            groupSingleReport.setVisibility(View.GONE);
        }

        //构造数据+刷新--签到面板信息
        //1.名称
        ListItem builder5Before = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("名称")
                .setValue(name)
                .build();
        beforeBeans.add(builder5Before);
        //2.签到时间
        ListItem builderTimeBefore = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("时间")
                .setValue(startTime)
                .build();
        beforeBeans.add(builderTimeBefore);
        //3.签到地址
        ListItem builderAddressBefore = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("地址")
                .setValue(address)
                .build();
        beforeBeans.add(builderAddressBefore);
        //4.需要进行签到
        if (detail.getIsSignIn() == 1) {
            //4.签到点地址
            ListItem builderModel1 = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setText("签到点")
                    .setValue(beforePointAddress)
                    .build();
            beforeBeans.add(builderModel1);
            //已经签到了，展示签到时间
            if (beforeSignDetails != null) {
                if (beforeSignDetails.getSignState() == 1) {
                    //5.签到时间，签到时间过期需要判定
                    String beforeTime = beforeSignDetails.getSignTime();
                    if (!TextUtils.isEmpty(beforeTime)) {
                        beforeTime = DateUtils.convertTimeFormat(
                                beforeTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"
                        );
                    }
                    // compare 1 gives item type 53, which onBeforeInfoItemClick turns into a link
                    // to SignExpReasonFragment.
                    if (beforeSignDetails.getCompare() == 1) {
                        ListItem builderModel3 = new ListItem.ListItemBuilder()
                                .setItemType(53)
                                .setText("签到时间")
                                .setValue(beforeTime)
                                .build();
                        beforeBeans.add(builderModel3);
                    } else {
                        ListItem builderModel3 = new ListItem.ListItemBuilder()
                                .setItemType(ListItemType.ITEM_DATA)
                                .setText("签到时间")
                                .setValue(beforeTime)
                                .build();
                        beforeBeans.add(builderModel3);
                    }
                } else {
                    //展示签到按钮
                    ListItem builderModel3 = new ListItem.ListItemBuilder()
                            .setItemType(50)
                            .setText("签到")
                            .build();
                    beforeBeans.add(builderModel3);
                }
            }
        }
        //1.名称
        ListItem builder5After = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("名称")
                .setValue(name)
                .build();
        afterBeans.add(builder5After);
        //2.签退时间
        ListItem builderTimeAfter = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("时间")
                .setValue(endTime)
                .build();
        afterBeans.add(builderTimeAfter);
        //3.签退地址
        ListItem builderAddressAfter = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setText("地址")
                .setValue(address)
                .build();
        afterBeans.add(builderAddressAfter);
        // The sign-out panel mirrors the sign-in panel using afterSignDetails and the end time.
        if (detail.getIsSignIn() == 1) {
            //4.签退点地址
            ListItem builderModel5After = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setText("签退点")
                    .setValue(afterPointAddress)
                    .build();
            afterBeans.add(builderModel5After);
            if (afterSignDetails != null) {
                if (afterSignDetails.getSignState() == 1) {
                    //5.签退时间
                    String afterTime = afterSignDetails.getSignTime();
                    if (!TextUtils.isEmpty(afterTime)) {
                        afterTime = DateUtils.convertTimeFormat(
                                afterTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"
                        );
                    }
                    ListItem builderModel6After;
                    if (afterSignDetails.getCompare() == 1) {
                        builderModel6After = new ListItem.ListItemBuilder()
                                .setItemType(53)
                                .setText("签退时间")
                                .setValue(afterTime)
                                .build();
                    } else {
                        builderModel6After = new ListItem.ListItemBuilder()
                                .setItemType(ListItemType.ITEM_DATA)
                                .setText("签退时间")
                                .setValue(afterTime)
                                .build();
                    }
                    afterBeans.add(builderModel6After);
                } else {
                    //展示签退按钮
                    ListItem builderModel7After = new ListItem.ListItemBuilder()
                            .setItemType(50)
                            .setText("签退")
                            .build();
                    afterBeans.add(builderModel7After);
                }
            }
        }
        // Both adapters wrap beforeBeans and afterBeans directly, so notifying them is enough to
        // show the rebuilt rows.
        beforeInfoAdapter.notifyDataSetChanged();
        afterInfoAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新汇报状态
     *
     * @param patrolWorkVo
     * @param jobObjects
     */
    private void refreshReportedState(PatrolWorkVo patrolWorkVo, List<JobObjectsBean> jobObjects) {
        if (patrolWorkVo == null) {
            return;
        }
        //读取缓存的内容
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo == null) {
            return;
        }
        String accountCode = userInfo.getAccountCode();
        //如果是单次汇报--找出是否有汇报
        if (patrolWorkVo.getJobOnceSubmit() == 1) {
            JobReportContent jobReportContent = JobReportDao.getInstance().getJobReportContent(String.valueOf(patrolWorkVo.getJobID()),
                    accountCode, String.valueOf(patrolWorkVo.getId()));
            if (jobReportContent != null) {
                int jobState = jobReportContent.getIsWrite();
                if (jobState == 1) {
                    //已填写
                    btnReport.setVisibility(View.GONE);
                } else {
                    //未填写
                    btnReport.setVisibility(View.VISIBLE);
                }
            }
            // The adapter always receives the field list this.jobObjects; the callers pass that
            // same list, so the reported flags set below end up in what is displayed.
            patrolTaskAdapter.setNewData(this.jobObjects);
        } else {
            //如果作业对象有汇报，对应修改父级列表的汇报状态
            if (jobObjects != null && !jobObjects.isEmpty()) {
                List<JobReportContent> reportedInfoList = new ArrayList<>();
                for (int i = 0; i < jobObjects.size(); i++) {
                    JobReportContent jobReportContent = JobReportDao.getInstance().getJobReportContent(String.valueOf(patrolWorkVo.getJobID()),
                            accountCode, jobObjects.get(i).getObjectID());
                    if (jobReportContent != null && jobReportContent.getIsWrite() == 1) {
                        jobObjects.get(i).setReported(true);
                    }
                }
                patrolTaskAdapter.setNewData(this.jobObjects);
            }
        }
    }

    /**
     * 检查作业对象汇报状态
     *
     * @param item
     * @param index
     * @return
     */
    private boolean checkObjectReported(JobObjectsBean item, int index) {
        if (item.getAfterSitePhoto() != null) {
            if (item.getAfterSitePhoto() == 1) {
                if (!item.isReported()) {
                    ToastUtils.showError("请填写第" + (index + 1) + "项作业汇报");
                    return false;
                }
            }
        }
        if (item.getBeforeSitePhoto() != null) {
            if (item.getBeforeSitePhoto() == 1) {
                if (!item.isReported()) {
                    ToastUtils.showError("请填写第" + (index + 1) + "项作业汇报");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 扫码提交
     */
    private void submitScanSign(String code, List<Double> signLocation) {
        HttpRequest.builder()
                .loader(getContext())
                .params("jobId", String.valueOf(patrolWorkVo.getJobID()))
                .params("signPosition", signLocation)
                .params("signAddress", signTrulyAddress)
                .params("code", code)
                .url(ApiUrls.SCAN_SIGN)
                .success(s -> onScanSignSuccess(s))
                .failure(() -> onScanSignFailure())
                .error((s2, s3) -> onScanSignError(s2, s3))
                .build()
                .post(true);
    }

    /**
     * A missing stored report, or one with isWrite 0, counts as not written.
     */
    private boolean checkReportWritten(JobReportContent jobReportContent) {
        if (jobReportContent == null || jobReportContent.getIsWrite() == 0) {
            //未填写
            ToastUtils.showError("请填写作业汇报");
            return false;
        }
        return true;
    }

    /**
     * Validates before submission. For single-report tasks it checks the required photos' report,
     * the minimum selection and each signing object's first record, then falls through to the task
     * sign-in and sign-out check. For other tasks with objects it runs checkJobObjectsSigned and,
     * when that passes, the same task-level check at the end.
     */
    private boolean checkSubmitAllowed() {
        // 获取登录用户信息
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo == null) {
            return false;
        }
        if (patrolWorkVo == null) {
            ToastUtils.showError("未获取到任务详情");
            return false;
        }
        String accountCode = userInfo.getAccountCode();
        if (patrolWorkVo.getJobOnceSubmit() == 1) {
            //单次汇报需检查是否已填写汇报
            JobReportContent jobReportContent = JobReportDao.getInstance().getJobReportContent(String.valueOf(patrolWorkVo.getJobID()), accountCode, String.valueOf(patrolWorkVo.getId()));
            if (patrolWorkVo.getAfterSitePhoto() != null) {
                if (patrolWorkVo.getAfterSitePhoto() == 1) {
                    if (!checkReportWritten(jobReportContent)) {
                        return false;
                    }
                }
            }
            if (patrolWorkVo.getBeforeSitePhoto() != null) {
                if (patrolWorkVo.getBeforeSitePhoto() == 1) {
                    if (!checkReportWritten(jobReportContent)) {
                        return false;
                    }
                }
            }
            List<JobObjectsBean> jobObjects = patrolWorkVo.getJobObjects();
            //起始地点规则-选择数量项按规则定义处理-至少选择xx对象
            int jobRuleType = patrolWorkVo.getJobRuleType();
            if (jobRuleType == 1 || jobRuleType == 3) {
                //此处检查是否达到自选后的要求
                if (leaveNum > jobObjects.size()) {
                    ToastUtils.showError("请先选择至少" + leaveNum + "个作业对象");
                    return false;
                }
            }
            if (!jobObjects.isEmpty()) {
                for (int i = 0; i < jobObjects.size(); i++) {
                    JobObjectsBean item = jobObjects.get(i);
                    if (item.getIsSignIn() == 1) {
                        if (item.getSignDetails() != null && !item.getSignDetails().isEmpty()) {
                            SignDetails signDetail = item.getSignDetails().get(0);
                            if (signDetail.getSignState() == 0) {
                                ToastUtils.showError("请先进行作业对象签到");
                                return false;
                            }
                        }
                    }
                }
            }
        } else {
            List<JobObjectsBean> jobObjects = patrolWorkVo.getJobObjects();
            if (jobObjects != null) {
                int jobRuleType = patrolWorkVo.getJobRuleType();
                if (jobRuleType == 1 || jobRuleType == 3) {
                    //此处检查是否达到自选后的要求
                    if (leaveNum > jobObjects.size()) {
                        ToastUtils.showError("请先选择至少" + leaveNum + "个作业对象");
                        return false;
                    }
                }
                if (!checkJobObjectsSigned(jobObjects)) {
                    return false;
                }
            }
        }
        // Both task records must be signed before any task is submitted.
        if (patrolWorkVo.getIsSignIn() == 1) {
            if (beforeSignDetails == null || beforeSignDetails.getSignState() == 0) {
                //验证是否完成签到
                ToastUtils.showError("请先进行任务签到");
                return false;
            }
            if (afterSignDetails == null || afterSignDetails.getSignState() == 0) {
                //验证是否完成签退
                ToastUtils.showError("请先进行任务签退");
                return false;
            }
        }
        return true;
    }

    /**
     * 是否允许签退
     *
     * @return
     */
    private boolean checkSignOutAllowed() {
        if (patrolWorkVo.getIsSignIn() == 1) {
            //是否完成签到
            if (beforeSignDetails == null || beforeSignDetails.getSignState() == 0) {
                ToastUtils.showError("请先签到");
                return false;
            }
        }
        //起始地点规则-选择数量项按规则定义处理-至少选择xx对象
        int jobRuleType = patrolWorkVo.getJobRuleType();
        if (jobRuleType == 1 || jobRuleType == 3) {
            //此处检查是否达到自选后的要求
            if (patrolWorkVo.getJobObjects().size() < leaveNum) {
                ToastUtils.showError("请先选择至少" + leaveNum + "个作业对象");
                return false;
            }
        }
        List<JobObjectsBean> jobObjects = patrolWorkVo.getJobObjects();
        if (jobObjects != null && !jobObjects.isEmpty()) {
            for (int i = 0; i < jobObjects.size(); i++) {
                List<SignDetails> signDetails = jobObjects.get(i).getSignDetails();
                if (signDetails != null && !signDetails.isEmpty()) {
                    for (int j = 0; j < signDetails.size(); j++) {
                        int state = signDetails.get(j).getSignState();
                        if (state == 0) {
                            ToastUtils.showError("请把所有作业对象签到完成后，再进行签退！");
                            return false;
                        }
                    }
                }
            }

        }
        return true;
    }

    /**
     * 检查作业对象是否完成了汇报和签到
     *
     * @param jobObjects
     * @return 有未完成的返回false，否则true
     */
    private boolean checkJobObjectsSigned(List<JobObjectsBean> jobObjects) {
        if (!jobObjects.isEmpty()) {
            for (int i = 0; i < jobObjects.size(); i++) {
                JobObjectsBean item = jobObjects.get(i);
                if (!checkObjectReported(item, i)) return false;
                if (item.getIsSignIn() == 1) {
                    if (item.getSignDetails() != null && !item.getSignDetails().isEmpty()) {
                        SignDetails signDetail = item.getSignDetails().get(0);
                        if (signDetail.getSignState() == 0) {
                            ToastUtils.showError("请先进行作业对象签到");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 签到前一个是否已经签到完成
     *
     * @param position
     * @return true 完成，如果前面有任务未完成，则返回false
     */
    private boolean checkPreviousSigned(int position) {
        if (patrolWorkVo.getIsSignIn() == 1) {
            if (beforeSignDetails != null) {
                if (beforeSignDetails.getSignState() == 0) {
                    //验证是否完成签到
                    ToastUtils.showError("请先进行任务签到");
                    return false;
                }
            }
        }
        int jobRuleType = patrolWorkVo.getJobRuleType();
        //5.签到规则
        if (jobRuleType == 5) {
            List<JobObjectsBean> jobObjects = patrolWorkVo.getJobObjects();
            if (jobObjects != null && jobObjects.size() > position) {
                for (int i = 0; i < position; i++) {
                    JobObjectsBean jobObjectsBean = jobObjects.get(i);
                    if (jobObjectsBean.isSignIn() == 1) {
                        List<SignDetails> signDetails = jobObjectsBean.getSignDetails();
                        if (signDetails != null && !signDetails.isEmpty()) {
                            if (signDetails.get(0).getSignState() == 0) {
                                signFailDialog.setReason("请按作业顺序签到");
                                signFailDialog.show();
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 提交成功，弹框提示
     */
    private void showSignResultDialog(PatrolWorkVo patrolWorkVo, int jobOrSingle, String signType, boolean isOverdue) {
        LoadingDialogUtils.stopLoading();
        if (patrolWorkVo == null) {
            return;
        }
        SignDetails signDetail = null;
        if (jobOrSingle == 1) {
            //作业
            List<SignDetails> signDetails = patrolWorkVo.getSignDetails();
            if (signDetails != null && !signDetails.isEmpty()) {
                for (int i = 0; i < signDetails.size(); i++) {
                    if (signDetails.get(i).getType().equals(signType)) {
                        signDetail = signDetails.get(i);
                    }
                }
                if (signDetail != null) {
                    Integer compare = signDetail.getCompare();
                    if (compare != null && compare == 1) {
                        signOverdueDialog.setData("", signType, "", signDetail);
                        signOverdueDialog.show();
                    } else {
                        signSuccessDialog.show();
                    }

                } else {
                    signSuccessDialog.show();
                }
            }
        } else if (jobOrSingle == 2) {
            //作业对象--获取点击的作业对象进行签到记录读取--判断是否需要签到
            List<JobObjectsBean> jobObjects = patrolWorkVo.getJobObjects();
            if (jobObjects != null && !jobObjects.isEmpty()) {
                int position = this.clickPosition;
                if (isOverdue) {
                    // With 4 objects an overdue scan sign reads index 3.
                    position = jobObjects.size() - 1;
                }
                List<SignDetails> signDetails = jobObjects.get(position).getSignDetails();
                if (signDetails != null && !signDetails.isEmpty()) {
                    signDetail = signDetails.get(0);
                    Integer compare = signDetail.getCompare();
                    if (compare != null && compare == 1) {
                        signOverdueDialog.setData("", signType, jobObjects.get(position).getObjectID(), signDetail);
                        signOverdueDialog.show();
                    } else {
                        signSuccessDialog.show();
                    }

                } else {
                    signSuccessDialog.show();
                }
            }
        }
    }

    /**
     * 删除缓存的图片记录--包括数据库图片表
     */
    private void deleteLocalReport() {
        // 获取登录用户信息
        UserInfo userInfo = AccountManager.getInstance().selectData();
        String accountCode = "";
        if (userInfo != null) {
            accountCode = userInfo.getAccountCode();
        }
        //更新数据库图片表的状态
        String planDetailsID = String.valueOf(patrolWorkVo.getJobID());
        String id = String.valueOf(patrolWorkVo.getId());
        ImageDao.getInstance().delAll(planDetailsID, accountCode, id);
    }

    /**
     * 删除缓存的作业对象图片记录--包括数据库图片表
     */
    private void deleteLocalObjectReports() {
        //多次汇报
        if (patrolWorkVo.getJobOnceSubmit() == 2) {
            List<JobObjectsBean> jobObjects = patrolWorkVo.getJobObjects();
            if (!jobObjects.isEmpty()) {
                // 获取登录用户信息
                UserInfo userInfo = AccountManager.getInstance().selectData();
                String accountCode = "";
                if (userInfo != null) {
                    accountCode = userInfo.getAccountCode();
                }
                String planDetailsID = String.valueOf(patrolWorkVo.getJobID());
                for (int i = 0; i < jobObjects.size(); i++) {
                    String objectID = jobObjects.get(i).getObjectID();
                    //更新数据库图片表的状态
                    ImageDao.getInstance().delAll(planDetailsID, accountCode, objectID);
                }
            }
        }
    }

    /**
     * Fetches the route object list; its size feeds the percentage rule in fillJobOrderList. A
     * response with no body or no data leaves the route rows unchanged.
     */
    private void loadJobOrderRoute() {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("jobID", patrolWorkVo.getJobID())
                .url(ApiUrls.JOB_OBJECT_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JobObjectListResponse booleanResponse = JsonUtils.json2bean(
                                response, JobObjectListResponse.class
                        );
                        if (booleanResponse != null && booleanResponse.getData() != null) {
                            fillJobOrderList(booleanResponse);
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
     * fromSubmit asks for a sign result dialog after binding; jobOrSingle, signType and isOverdue
     * are passed through to showSignResultDialog. isFirstLoad expands the first object instead of
     * restoring earlier expansion.
     */
    private void loadTaskDetail(
            boolean fromSubmit, boolean isFirstLoad, int jobOrSingle, String signType, boolean isOverdue
    ) {
        if (taskID == null) {
            return;
        }
        HttpRequest.builder()
                .loader(getContext())
                .params("jobID", taskID)
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .url(ApiUrls.TASK_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        DailyWorkResponse booleanResponse = JsonUtils.json2bean(
                                response, DailyWorkResponse.class
                        );
                        if (booleanResponse != null && booleanResponse.getData() != null) {
                            //赋值
                            patrolWorkVo = booleanResponse.getData().getPatrolWorkVo();
                            if (patrolWorkVo == null) {
                                return;
                            }
                            //绑定任务信息+按钮+汇报框+汇报按钮---判定是否是提交后的刷新，如果是显示对应的结果弹框
                            bindTaskInfo(patrolWorkVo);
                            jobObjects.clear();
                            // The field list is refilled rather than replaced, so references to it
                            // stay valid. The server list must be non-null here.
                            jobObjects.addAll(patrolWorkVo.getJobObjects());

                            if (isFirstLoad) {
                                //首次进来默认展开第一项
                                if (!jobObjects.isEmpty()) {
                                    jobObjects.get(0).setExpanded(true);
                                }
                                expandedJobObjects.clear();
                                expandedJobObjects.addAll(patrolWorkVo.getJobObjects());
                            } else {
                                // recyclerView需要绑定新的数据，为了保持界面的item展开一致，将已经存单的展开列表数据更新回去。
                                if (!expandedJobObjects.isEmpty() && expandedJobObjects.size() == jobObjects.size()) {
                                    for (int i = 0; i < jobObjects.size(); i++) {
                                        jobObjects.get(i).setExpanded(expandedJobObjects.get(i).isExpanded());
                                    }
                                }
                            }
                            // The adapter is built around jobOnceSubmit, so a new one is created
                            // per load and receives its data from refreshReportedState.
                            patrolTaskAdapter = new PatrolTaskAdapter(
                                    patrolWorkVo.getJobOnceSubmit()
                            );
                            rvJobOrderItem.setAdapter(patrolTaskAdapter);
                            //刷新作业对象汇报状态(包括父级的汇报状态)
                            refreshReportedState(patrolWorkVo, jobObjects);
                            //设置作业路线
                            int jobRuleType = patrolWorkVo.getJobRuleType();
                            // Rules 1 and 3 need the route count from the network, so the route
                            // rows arrive later; other rules get two fixed rows right away.
                            if (jobRuleType == 1 || jobRuleType == 3) {
                                loadJobOrderRoute();
                            } else {
                                jobOrderBeans.clear();
                                //名称
                                ListItem builder5Before = new ListItem.ListItemBuilder()
                                        .setItemType(ListItemType.ITEM_DATA)
                                        .setValue(patrolWorkVo.getJobRuleName())
                                        .setText("作业规则")
                                        .build();
                                jobOrderBeans.add(builder5Before);
                                //作业路线
                                ListItem builderTime = new ListItem.ListItemBuilder()
                                        .setItemType(ListItemType.ITEM_DATA)
                                        .setId(5)
                                        .setText("作业路线")
                                        .setValue("")
                                        .build();
                                jobOrderBeans.add(builderTime);
                                jobOrderAdapter.notifyDataSetChanged();
                            }
                            //签到后的刷新，弹出签到结果
                            if (fromSubmit) {
                                showSignResultDialog(patrolWorkVo, jobOrSingle, signType, isOverdue);
                            }
                        }
                        // The content is shown even when the response carried no data; only a
                        // null task object returns before this. Listeners need the job-object
                        // adapter, so they are bound once it exists.
                        clMain.setVisibility(View.VISIBLE);
                        //每次加载后绑定监听事件
                        if (patrolTaskAdapter != null) {
                            bindListeners();
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        LoadingDialogUtils.stopLoading();
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        LoadingDialogUtils.stopLoading();
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * 提交签到
     *
     * @param jobOrSingle 0：提交 1：作业 2：作业对象
     * @param signType
     * @param id          objectid
     * @param signDetails -为空表示没有签到记录
     */
    private void submitSignRequest(int jobOrSingle, String signType, String id, SignDetails signDetails) {
        //jobOrSingle 0表示作业路线，传submit
        String sign = signType;
        if (jobOrSingle == 0) {
            sign = "submit";
        }
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("jobId", patrolWorkVo.getJobID())
                .params("objId", id)
                .params("signType", sign)
                .url(ApiUrls.CHECK_SIGN_OVERDUE)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        SignResultResponse booleanResponse = JsonUtils.json2bean(
                                response, SignResultResponse.class
                        );
                        // true with jobOrSingle 0 sends the user to OverdueReasonFragment instead
                        // of submitting.
                        boolean isPass = booleanResponse.getData().isResult();
                        if (isPass) {
                            //作业--跳转补签原因
                            if (jobOrSingle == 0) {
                                //0.提交
                                start(OverdueReasonFragment.newInstance(pageType, 1, jobOrSingle, String.valueOf(patrolWorkVo.getJobID()), id, signDetails));
                            }
                        } else {
                            // When not overdue a submit posts the single report or the object
                            // reports, with reload false so success closes the screen; other
                            // values just show the success dialog.
                            if (jobOrSingle != 0) {
                                //签到及签退
                                signSuccessDialog.show();
                            } else {
                                //提交，根据汇报类型提交
                                if (patrolWorkVo.getJobOnceSubmit() == 1) {
                                    //单次汇报
                                    submitPatrolReport(false);
                                } else {
                                    //作业对象汇报
                                    submitJobObjects(false);
                                }
                            }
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
     * Written by the location callback and read when a scan is posted; they stay 0.0, 0.0 and ""
     * until the first fix. The address keeps its last value when a fix comes with no POI list.
     */
    private double signLat;
    private double signLng;
    private LocationClient locationClient = null;
    private String signTrulyAddress = "";
    /*
     * 声明百度异步回调监听器
     * */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            signLat = location.getLatitude();
            signLng = location.getLongitude();
            List<Poi> poiList = location.getPoiList();
            if (poiList != null && !poiList.isEmpty()) {
                signTrulyAddress = poiList.get(0).getName();
            }
        }
    };

    /*
     * 启动百度地图开始定位
     * */
    private void startLocation() {
        try {
            locationClient = new LocationClient(AppContext.getApplication());
            //注册监听函数
            locationClient.registerLocationListener(myListener);
            LocationClientOption mOption = new LocationClientOption();
            // 打开GPS
            mOption.setOpenGnss(true);
            // 设置定位模式
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 返回的定位结果是百度经纬度
            mOption.setCoorType("bd09ll");
            // 首次定位速度优先
            mOption.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
            mOption.setOpenGnss(true);
            mOption.setLocationNotify(true);
            //需要最新版本的地址信息
            mOption.setNeedNewVersionRgc(true);
            //是否需要POI结果
            mOption.setIsNeedLocationPoiList(true);
            //设置locationClientOption
            locationClient.setLocOption(mOption);
            //启动LocationClient
            locationClient.start();
        } catch (Exception e) {

        }
    }

    /**
     * 其他信息Item
     *
     * @param position
     */
    private void onAfterInfoItemClick(BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        if (position == 3) {
            //签退点坐标
            if (afterSignDetails == null) {
                ToastUtils.showError("未获取到签退点坐标");
                return;
            }
            String latitude = afterSignDetails.getSignPositionLatitude();
            String longitude = afterSignDetails.getSignPositionLongitude();
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                ToastUtils.showError("未获取到签退点坐标");
                return;
            }
            start(JobMapFragment.newInstance(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        } else if (position == 4) {
            //签到滞后原因
            ListItem item = (ListItem) data.get(position);
            int itemType = item.getItemType();
            if (itemType == 53) {
                start(SignExpReasonFragment.newInstance(String.valueOf(patrolWorkVo.getJobID()), "", "out"));
            }
        }
    }

    /**
     * 其他信息Item
     *
     * @param position
     */
    private void onBeforeInfoItemClick(BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        if (position == 3) {
            //签到点坐标
            if (beforeSignDetails == null) {
                ToastUtils.showError("未获取到签到点坐标");
                return;
            }
            String latitude = beforeSignDetails.getSignPositionLatitude();
            String longitude = beforeSignDetails.getSignPositionLongitude();
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                ToastUtils.showError("未获取到签到点坐标");
                return;
            }
            start(JobMapFragment.newInstance(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        } else if (position == 4) {
            //签到滞后原因
            ListItem item = (ListItem) data.get(position);
            int itemType = item.getItemType();
            if (itemType == 53) {
                start(SignExpReasonFragment.newInstance(String.valueOf(patrolWorkVo.getJobID()), "", "in"));
            }
        }
    }

    /**
     * 其他信息Item
     *
     * @param position
     */
    private void onBeforeInfoChildClick(BaseQuickAdapter adapter, View view, int position) {
        ListItem item = (ListItem) adapter.getData().get(position);
        int itemType = item.getItemType();
        if (itemType == 50) {
            int id = view.getId();
            if (id == R.id.tv_sign) {
                //签到
                scanSignCode("in", 1, String.valueOf(patrolWorkVo.getJobID()), "");
            }
        }
    }

    /**
     * Creates every dialog before anything can show one, and wraps the persistent row lists in
     * adapters. The job-object list gets only a layout manager because its adapter is made per
     * load.
     */
    private void initViews() {
        signFailDialog = new SignResultDialog(getContext(), false);
        signSuccessDialog = new SignResultDialog(getContext(), true);
        signOverdueDialog = new SignOverdueDialog(getContext());
        dialog = new PermissionDialog(getContext());
        tipLocationDialog = new PermissionTipDialog(getContext());
        tipCameraDialog = new PermissionTipDialog(getContext());
        permissionDialog = new PermissionDialog(getContext());
        tipCameraDialog.setTextView(getResources().getString(R.string.permission_desc1));
        tipLocationDialog.setTextView(getResources().getString(R.string.permission_desc5));
        //底部Item--签到
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvBeforeInfo.setLayoutManager(linearLayoutManager);
        beforeInfoAdapter = new ListAdapter(beforeBeans, this);
        rvBeforeInfo.setAdapter(beforeInfoAdapter);
        //底部Item--签退
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        rvAfterInfo.setLayoutManager(linearLayoutManager2);
        afterInfoAdapter = new ListAdapter(afterBeans, this);
        rvAfterInfo.setAdapter(afterInfoAdapter);
        //作业对象
        LinearLayoutManager objectManager = new LinearLayoutManager(getContext());
        rvJobOrderItem.setLayoutManager(objectManager);
        //作业路线
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getContext());
        rvJobOrder.setLayoutManager(linearLayoutManager4);
        CustomItemDivider customItemDivider = new CustomItemDivider(getContext());
        rvJobOrder.addItemDecoration(customItemDivider);
        jobOrderAdapter = new ListAdapter(jobOrderBeans, this);
        rvJobOrder.setAdapter(jobOrderAdapter);
    }

    /**
     * Scan-sign success reloads as an object sign-in with isOverdue true, so showSignResultDialog
     * reads the last object.
     */
    private void onScanSignSuccess(String string) {
        loadTaskDetail(true, false, 2, "in", true);
    }

    /**
     * Both paths stop the loading indicator shown by scanPatrolCode before showing the failure
     * dialog.
     */
    private void onScanSignFailure() {
        LoadingDialogUtils.stopLoading();
        signFailDialog.setReason("网络连接失败");
        signFailDialog.show();
    }

    private void onScanSignError(String code, String msg) {
        LoadingDialogUtils.stopLoading();
        signFailDialog.setReason(msg);
        signFailDialog.show();
    }

    /**
     * 单独汇报
     *
     * @param view
     */
    private void onTaskReportClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        start(ReportJobObjectFragment.newInstance(null, patrolWorkVo, 1));
    }

    /**
     * taskID must be non-null because putLong takes a primitive and unboxing null throws.
     */
    public static PatrolTaskDetailFragment newInstance(Long taskID, int pageType) {
        Bundle args = new Bundle();
        args.putLong("task_id", taskID);
        args.putInt("page_type", pageType);
        PatrolTaskDetailFragment fragment = new PatrolTaskDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 提交数据按钮
     *
     * @param view
     */
    private void onSubmitClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (checkSubmitAllowed()) {
            submitSignRequest(0, "", "", null);
        }
    }

    /**
     * Opens ReportOrderFragment for the current job id after the double-tap guard.
     */
    private void onReportOrderClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        start(ReportOrderFragment.newInstance(String.valueOf(patrolWorkVo.getJobID())));
    }

    /**
     * 作业对象对应的子View点击，包括：签到+作业汇报
     *
     * @param adapter
     * @param view
     * @param clickPosition
     */
    private void handleJobObjectChildClick(BaseQuickAdapter adapter, View view, int clickPosition) {
        // 点击作业对象对应的子View的时候
        JobObjectsBean item = (JobObjectsBean) adapter.getData().get(clickPosition);
        List<SignDetails> signDetails = item.getSignDetails();
        SignDetails signDetail = null;
        if (signDetails != null && !signDetails.isEmpty()) {
            signDetail = signDetails.get(0);
        }
        int id = view.getId();
        // clickPosition is stored only after checkPreviousSigned passes, so the result dialog
        // later reads this object's record.
        if (id == R.id.btn_sign) {
            //作业对象签到时--检查是否能签到
            if (checkPreviousSigned(clickPosition)) {
                //调取扫码，提交接口
                this.clickPosition = clickPosition;
                scanSignCode("in", 2, "", item.getObjectID());
            }
        } else if (id == R.id.btn_report || id == R.id.tv_already_write) {
            // Report type is 2, or 3 for classification 9.
            int type = 2;
            if (patrolWorkVo.getJobClassificationID() == 9) {
                type = 3;
            }
            start(ReportJobObjectFragment.newInstance(item, patrolWorkVo, type));
        } else if (id == R.id.btn_job_name) {
            // Classification 9 opens OrderDetailFragment for objectType 1 and
            // SpotJobDetailFragment otherwise, including when objectType is null; other
            // classifications open JobGuideFragment.
            if (patrolWorkVo.getJobClassificationID() == 9) {
                if (item.getObjectType() != null) {
                    if (item.getObjectType() == 1) {
                        start(OrderDetailFragment.newInstance(item.getObjectID()));
                    } else {
                        start(SpotJobDetailFragment.newInstance(item.getObjectID(), String.valueOf(patrolWorkVo.getId())));
                    }
                } else {
                    start(SpotJobDetailFragment.newInstance(item.getObjectID(), String.valueOf(patrolWorkVo.getId())));
                }
            } else {
                start(JobGuideFragment.newInstance(item.getObjectID()));
            }
        } else if (id == R.id.tv_sign_time) {
            //验证点击是否能进入
            List<SignDetails> signDetails1 = item.getSignDetails();
            // The reason screen opens unless the first record's compare is null or 0; an object
            // with no records still opens it.
            if (signDetails1 != null && !signDetails1.isEmpty()) {
                SignDetails signDetails2 = signDetails1.get(0);
                Integer compare = signDetails2.getCompare();
                if (compare == null || compare == 0) {
                    return;
                }
            }
            start(SignExpReasonFragment.newInstance(String.valueOf(patrolWorkVo.getJobID()), item.getObjectID(), "in"));
        } else if (id == R.id.btn_plan_name) {
            // The flag is flipped on the adapter's item, the whole adapter list is snapshot into
            // expandedJobObjects for the next reload, and only this row is redrawn.
            boolean expanded = item.isExpanded();
            item.setExpanded(!expanded);
            List<JobObjectsBean> data = patrolTaskAdapter.getData();
            expandedJobObjects.clear();
            expandedJobObjects.addAll(data);
            patrolTaskAdapter.notifyItemChanged(clickPosition);
        }
    }

    /**
     * 补签后提交
     */
    @Subscribe(code = 63)
    public void overdueSubmitData() {
        if (patrolWorkVo.getJobOnceSubmit() == 1) {
            submitPatrolReport(true);
        } else {
            submitJobObjects(true);
        }
    }

    /**
     * 签到信息更改后，刷新数据
     */
    @Subscribe(code = 52)
    public void refreshDetail() {
        loadTaskDetail(false, false, -1, null, false);
    }

    /**
     * 汇报后刷新汇报状态
     */
    @Subscribe(code = 62)
    public void refreshReportState() {
        refreshReportedState(patrolWorkVo, jobObjects);
    }

    /**
     * Stops location updates when the view is torn down, so the listener stops writing position
     * fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }
}
