/*
 * Takes a scanned code, either passed in or read by the camera, looks up the object it refers to
 * and, for one kind of code, a paged list of jobs for that object; tapping a job opens its detail
 * screen. A string passed through newInstance is read in onCreate and handled in onBindView. The
 * camera path checks camera permission, then storage permission, starts the scanner and registers
 * an ON_SCAN callback that feeds handleScanResult. handleScanResult stores companyId, projectId,
 * scanType and code in fields, and queryScanObject, loadJobTasks and the later load-more, refresh
 * and bus reloads all reuse them. pageNo and recordsBeanList hold the paging state: page 1
 * replaces the list and later pages add to it.
 */
package com.zalsabex.property.ec.ui.main.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.delegate.base.TitleClickDelegate;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.QAFFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.JobObjectAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.JobTaskAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.RecordsBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobListResponse2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobTaskBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.NewCodeResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CodeResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CodeParamsResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ScanObjectResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.DailyTaskDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.PatrolTaskDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.PlanTaskDetailFragment;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.UrlUtils;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.myToolbar.MyToolbar;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

//查找对象
public class SearchFragment extends TyjDelegate implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R2.id.rv_job_object)
    RecyclerView rvJobObject;
    @BindView(R2.id.rv_work_bench)
    RecyclerView rvWorkBench;
    @BindView(R2.id.tb_main_page)
    MyToolbar tbMainPage;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.group1)
    Group group1;
    @BindView(R2.id.group2)
    Group group2;
    @BindView(R2.id.ibn_scan)
    ImageButton ibnScan;

    private JobTaskAdapter jobTaskAdapter;
    /**
     * The 1-based page sent as "page". A new scan, onRefresh and the bus event reset it to 1, and
     * onLoadMoreRequested moves it forward by one.
     */
    private int pageNo = 1;
    private JobObjectAdapter jobObjectAdapter;
    /**
     * Holds at most one item, because each successful object lookup clears it before adding the
     * found object.
     */
    private List<RecordsBean> objList = new ArrayList<>();//扫码对象
    /**
     * Collects jobs across all loaded pages. Its size is compared with the server total to decide
     * when paging ends.
     */
    private List<JobTaskBean> recordsBeanList = new ArrayList<>();//任务列表
    /**
     * Set by handleScanResult and kept, so later pages and reloads send the same query as the scan
     * that produced them.
     */
    private String projectId, companyId, scanType, code;
    private RecordsBean scanRecordsBean;//扫到的对象
    private String scanContent;//进入搜索界面时带过来的扫码内容

    private PermissionDialog permissionDialog;
    private PermissionTipDialog tipCameraDialog;
    private PermissionTipDialog tipStorageDialog;

    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);

        // The three dialogs are built once and reused on every scan tap. The two tip dialogs get
        // different texts, one for the camera request and one for the storage request.
        permissionDialog = new PermissionDialog(getContext());
        tipCameraDialog = new PermissionTipDialog(getContext());
        tipStorageDialog = new PermissionTipDialog(getContext());
        tipStorageDialog.setTextView(getResources().getString(R.string.permission_desc2));
        tipCameraDialog.setTextView(getResources().getString(R.string.permission_desc1));

        //对象
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        // The upper list shows the single scanned object, and the lower list shows the paged jobs.
        rvJobObject.setLayoutManager(linearLayoutManager1);
        jobObjectAdapter = new JobObjectAdapter();
        rvJobObject.setAdapter(jobObjectAdapter);

        //任务列表
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        rvWorkBench.setLayoutManager(linearLayoutManager2);
        SpaceItemDecoration space = new SpaceItemDecoration(0, 0, 0, 10);
        rvWorkBench.addItemDecoration(space);
        jobTaskAdapter = new JobTaskAdapter(2);
        rvWorkBench.setAdapter(jobTaskAdapter);
        // Attaching the load-more listener to rvWorkBench makes the adapter call
        // onLoadMoreRequested when the user scrolls near the end of the job list.
        jobTaskAdapter.setOnLoadMoreListener(this, rvWorkBench);
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The toolbar gets top padding equal to the status bar height, so its content sits below
        // the status bar.
        tbMainPage.setPadding(0, TitleClickDelegate.getStatusBarHeight(getContext()), 0, 0);

        // The search field takes focus and the keyboard opens as soon as the view is bound.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        showSoftInput(etSearch);

        bindListeners();

        //处理带进来的扫码内容
        handleScanResult(scanContent);
    }

    private void bindListeners() {
        ibnScan.setOnClickListener(this::onScanClick);

        jobTaskAdapter.setOnItemClickListener((adapter, view, position) -> {
            openTaskDetail(adapter, view, position);
        });
    }

    private void openTaskDetail(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's bean comes straight from the adapter's data at that position.
        JobTaskBean jobTaskBean = (JobTaskBean) adapter.getData().get(position);
        // The status is a boxed value, so a null is rejected here before the != 0 test below
        // unboxes it and would throw a NullPointerException.
        if (jobTaskBean.getApproveStatus() == null) {
            return;
        }
        // Only jobs with getCompare() of at least 0 and a non-zero approve status open a screen;
        // taps on any other job do nothing.
        if (jobTaskBean.getCompare() >= 0 && jobTaskBean.getApproveStatus() != 0) {
            // The classification ID picks the detail screen: 7, 1 and 6 each have their own
            // screen, and every other value falls through to the patrol screen. For example, an ID
            // of 3 opens PatrolTaskDetailFragment.
            if (jobTaskBean.getJobClassificationID() == 7) {//自定义计划任务
                start(PlanTaskDetailFragment.newInstance(jobTaskBean.getJobID(), 2));
            } else if (jobTaskBean.getJobClassificationID() == 1) {//机电日常
                start(DailyTaskDetailFragment.newInstance(jobTaskBean.getJobID(), 2));
            } else if (jobTaskBean.getJobClassificationID() == 6) {//安全检查检查
                start(QAFFragment.newInstance(jobTaskBean.getJobID()));
            } else {//巡查拍照任务
                start(PatrolTaskDetailFragment.newInstance(jobTaskBean.getJobID(), 2));
            }
        }
    }

    private void onScanClick(View view) {
        checkCameraPermission();
    }

    private void checkCameraPermission() {
        // The tip dialog stays visible while the system request is pending and is dismissed in
        // both callbacks.
        tipCameraDialog.show();
        XXPermissions.with(getContext())
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        tipCameraDialog.dismiss();
                        // all is true only if every requested permission was granted. Only then
                        // does the flow go on to the storage check; otherwise a toast explains why
                        // the camera cannot be used.
                        if (all) {
                            checkStoragePermission();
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
                        // dialog is shown with camera text instead of asking again.
                        if (never) {
                            permissionDialog.setTextView(getContext().getResources().getString(R.string.guide_camera_permission));
                            permissionDialog.show();
                        }
                    }
                });
    }

    private void checkStoragePermission() {
        // If both storage permissions are already granted, the scanner starts at once and no tip
        // dialog is shown.
        if (XXPermissions.isGranted(getContext(),
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE)) {
            startScan();
        } else {
            tipStorageDialog.show();
            XXPermissions.with(getContext())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The scanner starts only if both storage permissions were granted. On
                            // a partial grant the tip dialog just closes and nothing else happens.
                            if (all) {
                                startScan();
                            }
                            tipStorageDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // The guide dialog is shown only for a permanent denial and reuses the
                            // same PermissionDialog with storage text.
                            if (never && permissionDialog != null) {
                                permissionDialog.setTextView(getContext().getResources().getString(R.string.guide_permission));
                                permissionDialog.show();
                            }
                            tipStorageDialog.dismiss();
                        }
                    });
        }
    }

    private void startScan() {
        // The keyboard opened in onBindView is hidden before the scanner screen takes over.
        hideSoftInput();
        startScanWithCheck(this);
        // Each call to startScan registers a new ON_SCAN callback with the shared CallbackManager,
        // and the scanner's result is delivered through it as a String.
        CallbackManager.getInstance()
                .addCallback(CallbackType.ON_SCAN, new Callback<String>() {
                    @Override
                    public void executeCallback(String args) {
                        // Bus event 5 is sent before the result is handled, on every callback,
                        // including a null result.
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                        // Any exception while parsing or querying the result shows the same toast
                        // as a null result, instead of reaching the caller.
                        try {
                            if (args != null) {
                                handleScanResult(args);
                            } else {
                                ToastUtils.showError(getView(), "扫码失败，请重试");
                            }
                        } catch (Exception e) {
                            ToastUtils.showError(getView(), "扫码失败，请重试");
                        }
                    }
                });
    }

    //处理扫码结果
    private void handleScanResult(String args) {
        // A null or empty string returns without any toast, which covers the no-arguments case
        // from onBindView.
        if (TextUtils.isEmpty(args)) {
            return;
        }
        // The code kind is read from the ninth character, index 8, so the string must be at least
        // 9 characters long. A string of 8 or fewer characters shows the toast. A longer string
        // whose ninth character is not d, b or n is ignored without any message.
        if (args.length() > 8) {
            char ch = args.charAt(8);
            //单独任务码
            if (ch == 'd') {
                // Only this kind is parsed from its query string. Its company and project IDs come
                // from the code itself, and it is the only kind that also loads the job list.
                CodeResponse codeResponse = JsonUtils.json2bean(UrlUtils.parseQueryString(args), CodeResponse.class);
                companyId = codeResponse.getCompanyId();
                projectId = codeResponse.getProjectId();
                code = codeResponse.getCode();
                scanType = "0";

                // pageNo is reset to 1 so the job load replaces any earlier list. The job request
                // sends type "0", matching scanType.
                pageNo = 1;
                //查询任务
                loadJobTasks(companyId, projectId, "0", code);
                //查询对象
                queryScanObject(companyId, projectId, scanType, code);
                //设备码
            } else if (ch == 'b') {
                // This kind is parsed as JSON directly. Company and project come from the stored
                // app profile, and only the object is looked up; the job list is cleared, not reloaded.
                NewCodeResponse newCodeResponse = JsonUtils.json2bean(args, NewCodeResponse.class);

                companyId = AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name());
                projectId = AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name());
                code = newCodeResponse.getParams().getNewCode();
                scanType = "1";
                pageNo = 1;
                recordsBeanList.clear();
                jobTaskAdapter.setNewData(recordsBeanList);
                group2.setVisibility(View.GONE);
                //查询对象
                queryScanObject(companyId, projectId, "1", code);

                //房间码
            } else if (ch == 'n') {
                // This case follows the same path as the branch above, but takes the code from
                // getParams().getCode() and uses type "2".
                CodeParamsResponse codeParamsResponse = JsonUtils.json2bean(args, CodeParamsResponse.class);

                companyId = AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name());
                projectId = AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name());
                code = codeParamsResponse.getParams().getCode();
                scanType = "2";
                pageNo = 1;
                recordsBeanList.clear();
                jobTaskAdapter.setNewData(recordsBeanList);
                group2.setVisibility(View.GONE);
                //查询对象
                queryScanObject(companyId, projectId, "2", code);
            }
        } else {
            // This message uses the ToastUtils overload without a view, unlike the others in this
            // class.
            ToastUtils.showError("非指定二维码");
        }
    }


    //查询扫码对象
    private void queryScanObject(String companyId, String projectId, String type, String code) {
        // Posts the four scan fields to QUERY_SCAN_OBJECT. Each result shows either the object or
        // a toast.
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", companyId)
                .params("projectId", projectId)
                .params("type", type)
                .params("code", code)
                .url(ApiUrls.QUERY_SCAN_OBJECT)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ScanObjectResponse scanObjectResponse = JsonUtils.json2bean(response, ScanObjectResponse.class);
                        // A missing response or missing data both show the same "no info" toast,
                        // and the object list is left as it was.
                        if (scanObjectResponse != null) {
                            if (scanObjectResponse.getData() != null) {
                                // 获取扫描到的对象
                                scanRecordsBean = scanObjectResponse.getData();
                                // The list is cleared before adding, so a new scan replaces the
                                // old object instead of adding to it. group1 is shown only once an
                                // object has been found.
                                objList.clear();
                                objList.add(scanRecordsBean);
                                jobObjectAdapter.setNewData(objList);
                                group1.setVisibility(View.VISIBLE);
                            } else {
                                // Each toast is skipped when the fragment's view is gone, for
                                // example if a response arrives after the user has left.
                                if (getView() != null) {
                                    ToastUtils.showError(getView(), "扫码对象无信息");
                                }
                            }
                        } else {
                            if (getView() != null) {
                                ToastUtils.showError(getView(), "扫码对象无信息");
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
                    public void onError(String errorCode, String errorMessage) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), errorMessage);
                        }
                    }
                })
                .build()
                .post(true);
    }

    //加载任务
    private void loadJobTasks(String companyId, String projectId, String type, String code) {
        // Requests one page of 10 jobs with jobType 2 for the stored scan query, using the current
        // pageNo.
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", companyId)
                .params("projectId", projectId)
                .params("type", type)
                .params("code", code)
                .params("page", pageNo)
                .params("jobType", 2)
                .params("pageSize", 10)
                .url(ApiUrls.QUERY_SCAN_JOB_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JobListResponse2 jobListResponse = JsonUtils.json2bean(response, JobListResponse2.class);
                        if (jobListResponse != null) {
                            if (jobListResponse.getData() != null) {
                                // The server total is the stop condition for paging, compared
                                // against the rows held so far.
                                int totalSize = jobListResponse.getData().getTotal();
                                if (jobListResponse.getData().getRecords() != null) {
                                    // On page 1 the list is emptied and handed to the adapter
                                    // first, so a refresh or new scan starts over.
                                    if (pageNo == 1) {
                                        recordsBeanList.clear();
                                        jobTaskAdapter.setNewData(recordsBeanList);
                                    }

                                    // Pages are added until the held count reaches the total. With
                                    // a total of 25, the first three pages bring the size to 10,
                                    // 20 and then 25, each followed by loadMoreComplete. The next
                                    // request finds 25 < 25 false and calls loadMoreEnd, which
                                    // stops further load-more calls.
                                    if (recordsBeanList.size() < totalSize) {
                                        recordsBeanList.addAll(jobListResponse.getData().getRecords());
                                        jobTaskAdapter.setNewData(recordsBeanList);
                                        jobTaskAdapter.loadMoreComplete();
                                    } else {
                                        jobTaskAdapter.loadMoreEnd();
                                    }

                                    // group2 follows the list: it is visible when there are jobs
                                    // and hidden when there are none.
                                    if (!recordsBeanList.isEmpty()) {
                                        group2.setVisibility(View.VISIBLE);
                                    } else {
                                        group2.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (pageNo > 1) {
                            pageNo--;
                            jobTaskAdapter.loadMoreFail();
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (pageNo > 1) {
                            pageNo--;
                            jobTaskAdapter.loadMoreFail();
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), errorMessage);
                        }
                    }
                })
                .build()
                .post(true);
    }


    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so the request fetches the next page using the
        // stored query fields.
        pageNo++;
        loadJobTasks(companyId, projectId, scanType, code);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1, so the success handler clears and rebuilds the job list.
        pageNo = 1;
        loadJobTasks(companyId, projectId, scanType, code);
    }

    /**
     * When RxBus delivers an event with code 54, the job list is reloaded from page 1 for the
     * current scan.
     */
    @Subscribe(code = 54)
    public void refreshTask() {
        pageNo = 1;
        loadJobTasks(companyId, projectId, scanType, code);
    }

    /**
     * The "scanContent" key must match the one read in onCreate. A null value is allowed and is
     * ignored when it is handled.
     */
    public static SearchFragment newInstance(String scanContent) {
        Bundle bundle = new Bundle();
        bundle.putString("scanContent", scanContent);
        SearchFragment frag = new SearchFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments can be absent, and then scanContent stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            scanContent = bundle.getString("scanContent");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_search;
    }
}
