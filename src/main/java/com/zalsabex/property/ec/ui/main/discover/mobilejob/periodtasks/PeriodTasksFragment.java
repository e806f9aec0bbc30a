/*
 * Shows a paged, pull-to-refresh list of jobs for either daily or long-term tasks, chosen by the
 * intent_type argument read in onCreate. Two request paths fill the list: loadTaskList queries
 * with the filter popup, the search text and the stored company and project, while loadScanTasks
 * queries with the company, project, type and code taken from a scanned code. Both share pageNo
 * and recordsBeanList, and isScan records which path the next load-more must repeat. Filter
 * confirmation, the search key, pull-to-refresh and bus event 54 restart at page 1, and tapping a
 * row opens a detail screen picked by its job classification.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.periodtasks;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.AddPopupMissionFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.QAFFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.JobTaskAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CodeParamsResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CodeResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobListResponse2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobQueryParams;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobTaskBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.NewCodeResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.DailyTaskDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.PatrolTaskDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.PlanTaskDetailFragment;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.search.FilterPopupWindow;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.JsonUtils;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own load-more and refresh listener, so the adapter and SwipeRefreshLayout call
 * straight back into onLoadMoreRequested and onRefresh.
 */
public class PeriodTasksFragment extends TyjDelegate implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "PeriodTasksFragment";
    @BindView(R2.id.ibn_scan)
    ImageButton ibnScan;
    @BindView(R2.id.ibn_screen)
    ImageButton ibnScreen;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.spl_content)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 1-based page to request; every fresh query resets it to 1, and each load-more raises it
     * before the request is sent.
     */
    private int pageNo = 1;
    private FilterPopupWindow orderQueryPopupWindow;
    /**
     * Holds two groups built in initFilterData: index 0 is job classification and index 1 is
     * state. The popup toggles the items' selected flags in place, and onConfirmClick then reads
     * them.
     */
    private List<FiltrateBean> filtrateRightList = new ArrayList<>();
    private JobTaskAdapter jobTaskAdapter;
    /**
     * Backing list handed to the adapter; it is cleared when page 1 arrives and appended to on
     * later pages.
     */
    private List<JobTaskBean> recordsBeanList = new ArrayList<>();
    /**
     * Parameters of the last scan, kept so that load-more can repeat the same scan query.
     */
    private String companyId, projectId, code, scanType;
    /**
     * True after a scan, so load-more calls loadScanTasks; filter, search and pull-to-refresh set
     * it back to false.
     */
    private boolean isScan = false;
    /**
     * Null or a non-positive value means no classification filter is sent.
     */
    private Integer jobClassificationID;

    /**
     * Index of the selected state item, or 0 when none is selected.
     */
    private Integer jobState = 0;
    /**
     * Follows the search box text, but only takes effect on the next load.
     */
    private String workName = "";

    /**
     * 每日任务是0，长期任务是1
     * 页面类型，依靠这个区分，0为日常任务，1为长期任务
     */
    private int intentType;

    /**
     * Stores the type under intent_type; onCreate reads it before onBindView uses it for the
     * title, the adapter and the requests.
     */
    public static PeriodTasksFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", type);
        PeriodTasksFragment fragment = new PeriodTasksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_daily_tasks;
    }

    @Override
    public void OnClickTitleSearchView() {
        super.OnClickTitleSearchView();
        start(new AddPopupMissionFragment());
    }

    @Override
    public boolean onBackPressedSupport() {
        // Closes an open filter popup and consumes the press; otherwise uses the default back
        // handling.
        if (orderQueryPopupWindow != null && orderQueryPopupWindow.isShowing()) {
            orderQueryPopupWindow.dismiss();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onBindView(Bundle saveInstanceState, View rootView) {
        if (intentType == 0) {
            setTitle("每日任务");
        } else {
            setTitle("长期任务");
        }
        setTitleLeft().setTitleSearchView("{icon-add-circle}");
        // The popup must exist before initFilterData fills it and bindListeners attaches its
        // listener, so it is built first.
        orderQueryPopupWindow = new FilterPopupWindow(getActivity(), filtrateRightList, 2);
        orderQueryPopupWindow.setGroupVisible(false);

        initFilterData();
        // Must run before loadTaskList, whose response callback writes to jobTaskAdapter, and
        // before bindListeners, which sets the adapter's item click.
        initRecyclerView();
        bindListeners();

        loadTaskList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives 0, the daily task type.
            intentType = bundle.getInt("intent_type");
        }
    }

    private void loadTaskList() {
        JobQueryParams params = new JobQueryParams();
        params.setCompanyID(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        params.setProjectID(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        // Only a positive classification is sent; null, zero and negative values all clear the
        // filter.
        if (jobClassificationID != null) {
            if (jobClassificationID > 0) {
                params.setJobClassificationID(jobClassificationID);
            } else
                params.setJobClassificationID(null);
        } else params.setJobClassificationID(null);
        params.setWorkName(workName);
        params.setJobState(jobState);
        params.setPage(pageNo);
        // Pages hold 10 items, the same size the scan query uses.
        params.setPageSize(10);
        params.setType(intentType);
        // Posts the query object under the key myWorkDTO; success, failure and error all end the
        // pull-to-refresh spinner.
        HttpRequest.builder()
                .loader(getContext())
                .params("myWorkDTO", params)
                .url(ApiUrls.MY_TASK_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JobListResponse2 jobListResponse = JsonUtils.json2bean(response, JobListResponse2.class);
                        if (null != jobListResponse && jobListResponse.getData() != null) {
                            int totalCount = jobListResponse.getData().getTotal();
                            if (jobListResponse.getData().getRecords() != null) {
                                // A first page replaces whatever list was shown, including rows
                                // from an earlier scan query.
                                if (pageNo == 1) {
                                    recordsBeanList.clear();
                                    jobTaskAdapter.setNewData(recordsBeanList);
                                }
                                // Records are appended only while fewer than the total are held.
                                // With a total of 25, page 1 adds 10, page 2 reaches 20 and page 3
                                // reaches 25. The page-4 request then finds 25 not below 25 and
                                // calls loadMoreEnd.
                                if (recordsBeanList.size() < totalCount) {
                                    recordsBeanList.addAll(jobListResponse.getData().getRecords());
                                    jobTaskAdapter.setNewData(recordsBeanList);
                                    jobTaskAdapter.loadMoreComplete();
                                } else {
                                    jobTaskAdapter.loadMoreEnd();
                                }
                            }
                        }
                        setRefreshing(false);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // The view may be gone by the time the response arrives, so the toast is
                        // shown only while it exists.
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                        onLoadFailed();
                        setRefreshing(false);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                        onLoadFailed();
                        setRefreshing(false);
                    }
                })
                .build()
                .post(true);
    }


    /**
     * Uses the same paging and list handling as loadTaskList, but sends the scanned company,
     * project, type and code as flat parameters, with jobType set to the page type; filter and
     * search values are not sent. Its failure and error callbacks show a toast and roll back a
     * failed load-more, leaving the refresh state alone.
     */
    private void loadScanTasks(String companyGuid, String projectId, String type, String code) {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", companyGuid)
                .params("projectId", projectId)
                .params("type", type)
                .params("code", code)
                .params("page", pageNo)
                .params("jobType", intentType)
                .params("pageSize", 10)
                .url(ApiUrls.QUERY_SCAN_JOB_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JobListResponse2 jobListResponse = JsonUtils.json2bean(response, JobListResponse2.class);
                        if (null != jobListResponse && jobListResponse.getData() != null) {
                            int totalCount = jobListResponse.getData().getTotal();
                            if (jobListResponse.getData().getRecords() != null) {
                                if (pageNo == 1) {
                                    recordsBeanList.clear();
                                    jobTaskAdapter.setNewData(recordsBeanList);
                                }
                                if (recordsBeanList.size() < totalCount) {
                                    recordsBeanList.addAll(jobListResponse.getData().getRecords());
                                    jobTaskAdapter.setNewData(recordsBeanList);
                                    jobTaskAdapter.loadMoreComplete();
                                } else {
                                    jobTaskAdapter.loadMoreEnd();
                                }
                            }
                        }
                        setRefreshing(false);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                        onLoadFailed();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                        onLoadFailed();
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Builds the two filter groups from string arrays, with every item unselected. Group order
     * matters, because onConfirmClick tells the groups apart by index.
     */
    private void initFilterData() {
        filtrateRightList.clear();

        FiltrateBean timeQueryBean = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> itemList = new ArrayList<>();
        timeQueryBean.setTypeName("作业分类");
        for (String str : getResources().getStringArray(R.array.screen_job_task)) {
            FiltrateBean.FiltrateItem item = new FiltrateBean.FiltrateItem();
            item.setValue(str);
            item.setSelected(false);
            itemList.add(item);
        }
        timeQueryBean.setChildren(itemList);
        filtrateRightList.add(timeQueryBean);

        FiltrateBean stateBean = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> itemList1 = new ArrayList<>();
        stateBean.setTypeName("状态");
        for (String str : getResources().getStringArray(R.array.tasks_status)) {
            FiltrateBean.FiltrateItem item = new FiltrateBean.FiltrateItem();
            item.setValue(str);
            item.setSelected(false);
            itemList1.add(item);
        }
        stateBean.setChildren(itemList1);
        filtrateRightList.add(stateBean);

        // Pushes the rebuilt list to the popup created in onBindView.
        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10, 0, 10, 10);
        rvContent.addItemDecoration(spaceItemDecoration);

        jobTaskAdapter = new JobTaskAdapter(intentType);
        // Registers this fragment for load-more on rvContent, so reaching the end of the list
        // calls onLoadMoreRequested.
        jobTaskAdapter.setOnLoadMoreListener(this, rvContent);

        rvContent.setAdapter(jobTaskAdapter);

        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setProgressViewOffset(true, 120, 300);
        // Routes the pull gesture to onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Launches the scanner through startScanWithCheck, then registers an ON_SCAN callback that
     * receives the decoded text.
     */
    private void handleScanResult(View view) {
        startScanWithCheck(this);
        CallbackManager.getInstance()
                .addCallback(CallbackType.ON_SCAN, new Callback<String>() {
                    @Override
                    public void executeCallback(String args) {
                        // Sends bus code 5 for every result, before the text is checked.
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                        try {
                            if (args != null) {
                                // Text of 8 characters or fewer is ignored, with no toast and no
                                // request.
                                if (args.length() > 8) {
                                    //根据第9个字符区分二维码格式
                                    char c = args.charAt(8);
                                    // Resets the scan fields, so a format not matched below still
                                    // queries with an empty company, project and code and type 1.
                                    companyId = "";
                                    projectId = "";
                                    code = "";
                                    scanType = "1";
                                    // A 'd' text is parsed as a query string converted to JSON and
                                    // supplies all three values. A 'b' or 'n' text is JSON whose
                                    // params hold the code, and the company and project come from
                                    // the stored profile.
                                    if (c == 'd') {
                                        CodeResponse codeResponse = JsonUtils.json2bean(convertScanQueryToJson(args), CodeResponse.class);
                                        companyId = codeResponse.getCompanyId();
                                        projectId = codeResponse.getProjectId();
                                        code = codeResponse.getCode();
                                        scanType = "0";
                                    } else if (c == 'b') {
                                        NewCodeResponse codeResponse = JsonUtils.json2bean(args, NewCodeResponse.class);
                                        companyId = AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name());
                                        projectId = AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name());
                                        code = codeResponse.getParams().getNewCode();
                                        scanType = "1";
                                    } else if (c == 'n') {
                                        CodeParamsResponse codeResponse = JsonUtils.json2bean(args, CodeParamsResponse.class);
                                        companyId = AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name());
                                        projectId = AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name());
                                        code = codeResponse.getParams().getCode();
                                        scanType = "2";
                                    }
                                    // A scan starts a new result set at page 1 and switches
                                    // load-more to the scan query.
                                    pageNo = 1;
                                    isScan = true;
                                    loadScanTasks(companyId, projectId, scanType, code);
                                }
                            } else {
                                if (getView() != null)
                                    ToastUtils.showError(getView(), "扫码失败，请重试");
                            }
                        } catch (Exception e) {
                            // Any parse failure, such as a pair without '=' or a missing params
                            // object, shows the retry toast instead of propagating.
                            if (getView() != null)
                                ToastUtils.showError(getView(), "扫码失败，请重试");
                        }
                    }
                });
    }

    private void showOrderQueryPopup(View view) {
        if (orderQueryPopupWindow != null) {
            // Shown at the bottom of the fragment's root view.
            orderQueryPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void onTaskItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores rapid repeat taps, so a detail screen is not opened twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        //点击到了一个item
        JobTaskBean task = (JobTaskBean) adapter.getData().get(position);
        // Rows with no approve status, a negative compare value or an approve status of 0 do not
        // open anything.
        if (task.getApproveStatus() == null) {
            return;
        }
        if (task.getCompare() < 0 || task.getApproveStatus() == 0) {
            return;
        }

        //根据作业分类展示对应页面
        if (task.getJobClassificationID() == 7) {
            // Classification 7 opens the plan detail, 1 the daily detail and 6 the QAF screen
            // without the page type; any other value opens the patrol detail.
            start(PlanTaskDetailFragment.newInstance(task.getJobID(), intentType));
        } else if (task.getJobClassificationID() == 1) {
            start(DailyTaskDetailFragment.newInstance(task.getJobID(), intentType));
        } else if (task.getJobClassificationID() == 6) {
            start(QAFFragment.newInstance(task.getJobID()));
        } else {
            start(PatrolTaskDetailFragment.newInstance(task.getJobID(), intentType));
        }
    }

    /**
     * Turns ampersand-separated key=value text into a flat JSON object of strings, so "a=1&b=2"
     * becomes {"a":"1","b":"2"}. When a pair has a second '=', only the text between the first two
     * is kept as the value, and a pair without '=' throws ArrayIndexOutOfBoundsException.
     */
    private static String convertScanQueryToJson(String queryString) {
        StringBuilder json = new StringBuilder("{");
        String[] pairs = queryString.split("&");
        for (String pair : pairs) {
            String[] keyValue = pair.split("=");
            String key = keyValue[0];
            String value = keyValue[1];
            json.append("\"").append(key).append("\":\"").append(value).append("\",");
        }
        // Drops the trailing comma left by the last pair before closing the object.
        return new StringBuilder(json.substring(0, json.length() - 1) + "}").toString();
    }

    private void bindListeners() {
        //点击扫码
        ibnScan.setOnClickListener(view -> handleScanResult(view));
        //点击筛选
        ibnScreen.setOnClickListener(view -> showOrderQueryPopup(view));

        // On confirm, reads the selections back into the query fields, then reloads from page 1
        // with scan mode off.
        orderQueryPopupWindow.setOnOnClickListener(new FilterPopupWindow.FilterListener() {
            @Override
            public void onConfirmClick(String s, String s1, String s2, int i) {
                FiltrateBean timeQueryBean;
                // Within a group, an unselected item resets the field only while no earlier item
                // has been selected, so the last selected item wins, and null or 0 results when
                // none is selected. For classification, item index j maps to id j+1, except that
                // index 7 maps to 9; for example, index 2 gives 3. For state, jobState is the
                // index itself.
                for (int i1 = 0; i1 < filtrateRightList.size(); i1++) {
                    timeQueryBean = filtrateRightList.get(i1);
                    List<FiltrateBean.FiltrateItem> childList = timeQueryBean.getChildren();
                    int len = childList.size();
                    boolean hasSelected = false;
                    for (int j = 0; j < len; j++) {
                        if (childList.get(j).isSelected()) {
                            //把数据拿到给查询用的变量
                            if (i1 == 0) {
                                if (j == 7) {
                                    jobClassificationID = 9;
                                } else {
                                    jobClassificationID = j + 1;
                                }
                            } else if (i1 == 1) {
                                jobState = j;
                            }
                            hasSelected = true;
                        } else {
                            if (!hasSelected) {
                                //取消了选中操作。
                                if (i1 == 0) {
                                    jobClassificationID = null;
                                } else if (i1 == 1) {
                                    jobState = 0;
                                }
                            }
                        }
                    }
                }
                pageNo = 1;
                isScan = false;
                loadTaskList();
                orderQueryPopupWindow.dismiss();
            }

            @Override
            public void onViewClick() {
                orderQueryPopupWindow.dismiss();
            }

            // Reset does nothing here; the fields keep their last confirmed values until the next
            // confirm.
            @Override
            public void onReset() {

            }
        });


        jobTaskAdapter.setOnItemClickListener((adapter, view, position) -> onTaskItemClick(adapter, view, position));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records the text; no request is made until the search key is pressed.
                if (!TextUtils.isEmpty(s)) {
                    workName = s.toString();
                } else workName = "";
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false also leaves the keyboard action to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    isScan = false;
                    loadTaskList();
                }
                return false;
            }
        });
    }

    /**
     * Null-checked because a response can arrive after unbind has cleared the view fields.
     */
    private void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    private void onLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
            jobTaskAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raises the page before choosing the query, so scan results keep paging with the saved
        // scan parameters and other results with the current filters.
        pageNo++;
        if (isScan) {
            loadScanTasks(companyId, projectId, scanType, code);
        } else {
            loadTaskList();
        }
    }

    /**
     * Bus event 54 reloads page 1 of the filtered list but leaves isScan unchanged, so later
     * load-more requests follow whichever path isScan names.
     */
    @Subscribe(code = 54)
    public void refreshTask() {
        pageNo = 1;
        loadTaskList();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh leaves scan mode and reloads the filtered list from page 1.
        pageNo = 1;
        isScan = false;
        loadTaskList();
    }

}
