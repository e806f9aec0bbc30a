/*
 * Lets the user pick job objects for one patrol job from a server-loaded list, narrow that list by
 * text, by area or by a scanned code, and submit the chosen ones. The full list lives in `list`,
 * and the adapter only ever shows it or a filtered subset of it. Selection state is kept on each
 * JobObject's select flag, so the count label, the minimum-count text and the submitted set are
 * all read back from `list`. Scanning goes through a camera check, then a storage check, then the
 * scanner callback. Selection is capped at 50 objects, counting the `selectSize` passed in from
 * the caller.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.delegate.base.TitleClickDelegate;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.MultiSelectJobObjectAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.AreaListResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObject;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.NewCodeResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CodeResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CodeParamsResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObjectListResponse;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.UrlUtils;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.myToolbar.MyToolbar;
import com.zalsabex.property.ui.search.EditText_Clear;
import com.zalsabex.property.ui.search.JobObjMultiScreenWindow;
import com.zalsabex.property.ui.search.JobObjScreenItem;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Arguments must come from newInstance, since onCreate reads them and nearly every later step uses
 * patrolWorkVo.
 */
public class SelectJobObjectFragment extends TyjDelegate {

    private static final String TAG = "SelectJobObjectFragment";

    @BindView(R2.id.tb_main_page)
    MyToolbar tbMainPage;
    @BindView(R2.id.ibn_scan)
    ImageButton ibnScan;
    @BindView(R2.id.tv_lease)
    TextView tvLease;
    @BindView(R2.id.tv_choose)
    TextView tvChoose;
    @BindView(R2.id.tv_num)
    TextView tvNum;
    @BindView(R2.id.et_search_view)
    EditText_Clear etSearchView;
    @BindView(R2.id.et_view_bg)
    TextView etViewBg;
    @BindView(R2.id.rv_job_object)
    RecyclerView rvJobObject;
    @BindView(R2.id.checkBox)
    CheckBox checkBox;
    @BindView(R2.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R2.id.btn_next)
    Button btnNext;

    /**
     * Drop-down area filter, created in initViews and filled once the area request returns.
     */
    private JobObjMultiScreenWindow jobObjMultiScreenWindow;
    private MultiSelectJobObjectAdapter selectJobObjectAdapter;
    private PatrolWorkVo patrolWorkVo;
    /**
     * Every loaded job object. Filters replace only what the adapter shows, so this list keeps the
     * selection flags for items that are hidden by a filter.
     */
    private List<JobObject> list = new ArrayList<>();
    private PermissionDialog permissionDialog;
    private PermissionTipDialog tipCameraDialog;
    private PermissionTipDialog tipStorageDialog;
    /**
     * Rebuilt from `list` on each press of the next button and sent as the request body.
     */
    private List<JobObject> selectList = new ArrayList<>();
    /**
     * Number selected before this screen opened; it counts toward the 50 cap in both the
     * select-all check and CheckLimitListener.
     */
    private int selectSize = 0;
    private static final int maxNum = 50;
    /**
     * Minimum number to select, derived in updateLeaveNum from the job rule and the scale.
     */
    private int leaveNum;
    /**
     * Code from the latest scan, used to filter `list` by substring.
     */
    private String code;
    List<AreaListResponse.AreaItem> areaList = new ArrayList<>();

    /**
     * The PatrolWorkVo is stored under the key "jobId", and onCreate reads it back with that same
     * key.
     */
    public static SelectJobObjectFragment newInstance(PatrolWorkVo patrolWorkVo, int selectSize) {
        Bundle args = new Bundle();
        args.putParcelable("jobId", patrolWorkVo);
        args.putInt("select_size", selectSize);
        SelectJobObjectFragment fragment = new SelectJobObjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            patrolWorkVo = bundle.getParcelable("jobId");
            selectSize = bundle.getInt("select_size");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_select_job_object;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initToolbar();
        initViews();
        loadJobObjects();
        loadAreas();
        initListeners();
    }

    private void initListeners() {
        ibnScan.setOnClickListener(v -> onScanClick(v));
        tvChoose.setOnClickListener(v -> toggleScreenWindow(v));

        etSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search key with an empty box, this restores the full list and syncs the
                // check box, then hides the keyboard. A non-empty query is already applied by the
                // text watcher below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearchView.getText())) {
                        selectJobObjectAdapter.setNewData(list);
                        checkBox.setChecked(selectJobObjectAdapter.allSelected());
                    }
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });
        // The check box and the label both route through onChooseAllClick, so select-all has one
        // code path.
        tvChooseAll.setOnClickListener(v -> onChooseAllClick(v));
        checkBox.setOnClickListener(v -> onCheckBoxClick(v));
        selectJobObjectAdapter.setChooseAdapterListener((selectedNum, index, selected) -> onChooseChanged(selectedNum, index, selected));
        btnNext.setOnClickListener(v -> onNextClick(v));

        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString();
                if (!TextUtils.isEmpty(search)) {
                    // While nothing has loaded, typing leaves the adapter as it is.
                    if (!list.isEmpty()) {
                        List<JobObject> objectList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getName().contains(search) || list.get(i).getAddress().contains(search)) {
                                objectList.add(list.get(i));
                            }
                        }
                        selectJobObjectAdapter.setNewData(objectList);
                    }
                } else {
                    selectJobObjectAdapter.setNewData(list);
                    checkBox.setChecked(selectJobObjectAdapter.allSelected());
                }
            }
        });

        jobObjMultiScreenWindow.setOnClickListener(new JobObjMultiScreenWindow.ScreenActionListener() {
            @Override
            public void onViewClick() {

            }

            @Override
            public void onConfirmClick(List<JobObjScreenItem> checkIndex) {
                if (!checkIndex.isEmpty()) {
                    //展示区域信息
                    List<JobObject> listArea = new ArrayList<>();
                    if (!list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < checkIndex.size(); j++) {
                                if (list.get(i).getAreaId().equals(checkIndex.get(j).getId())) {
                                    listArea.add(list.get(i));
                                }
                            }
                        }
                        selectJobObjectAdapter.setNewData(listArea);
                    }
                } else {
                    //重新展示
                    selectJobObjectAdapter.setNewData(list);
                }
            }

            @Override
            public void onReset() {
            }
        });
    }

    /**
     * 筛选区域选项
     */
    private void setScreenData(List<AreaListResponse.AreaItem> areaList) {
        if (areaList != null && !areaList.isEmpty()) {
            List<JobObjScreenItem> jobObjScreenItemList = new ArrayList<>();
            for (int i = 0; i < areaList.size(); i++) {
                JobObjScreenItem jobObjScreenItem = new JobObjScreenItem();
                jobObjScreenItem.setName(areaList.get(i).getAreaName());
                jobObjScreenItem.setId(areaList.get(i).getAreaId());
                jobObjScreenItem.setSelect(false);
                jobObjScreenItemList.add(jobObjScreenItem);
            }
            jobObjMultiScreenWindow.setDataBeanList(jobObjScreenItemList);
        }
    }

    /**
     * Validation reads the whole `list`, so selections hidden by a filter still count.
     */
    private void onNextClick(View v) {
        if (getSelectedItems().isEmpty()) {
            ToastUtils.showError("请选择至少1项");
        } else {
            // Each chosen object is tagged with this job's id and has its select flag set to null
            // before it is queued. These are the same objects held in `list`, so after this they
            // read as unselected to getSelectedItems until a failed save selects them again.
            if (!list.isEmpty()) {
                selectList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect() != null) {
                        if (list.get(i).isSelect()) {
                            JobObject jobObject = list.get(i);
                            jobObject.setRecordingId(String.valueOf(patrolWorkVo.getJobID()));
                            jobObject.setSelect(null);
                            selectList.add(jobObject);
                        }
                    }
                }
            }
            submitSelection();
        }
    }

    /**
     * The box is routed through the label, so both controls toggle the same way.
     */
    private void onCheckBoxClick(View v) {
        tvChooseAll.performClick();
    }

    private void onChooseAllClick(View v) {
        // The check looks only at what the adapter currently shows, so under a filter it selects
        // or clears just the visible items.
        if (selectJobObjectAdapter.allSelected()) {
            selectJobObjectAdapter.unSelectAll();
            checkBox.setChecked(false);
        } else {
            // The cap counts the items now shown, selected items hidden by a filter, plus
            // selectSize. For example, 45 shown with 6
            // already selected gives 51, so the toast appears and nothing changes.
            int hiddenSelected = 0;
            for (JobObject jobObject : getSelectedItems()) {
                if (!selectJobObjectAdapter.getData().contains(jobObject)) {
                    hiddenSelected++;
                }
            }
            if (selectJobObjectAdapter.getData().size() + hiddenSelected + selectSize <= 50) {
                selectJobObjectAdapter.selectAll();
                checkBox.setChecked(true);
            } else {
                ToastUtils.showError("全选已超过最大数量" + maxNum);
            }
        }
    }

    private void onChooseChanged(int selectedNum, int index, boolean selected) {
        // The count comes from the full list, so a filtered view still shows the total selected.
        tvNum.setText("已选" + getSelectedItems().size() + "项");
        checkBox.setChecked(selected);
    }

    private void onScanClick(View v) {
        checkCameraPermission();
    }

    /**
     * Tapping the choose label opens or closes the area drop-down under the toolbar.
     */
    private void toggleScreenWindow(View v) {
        if (jobObjMultiScreenWindow.isShowing()) {
            jobObjMultiScreenWindow.dismiss();
        } else {
            jobObjMultiScreenWindow.showAsDropDown(tbMainPage);
        }
    }

    private void initViews() {
        permissionDialog = new PermissionDialog(getContext());
        tipCameraDialog = new PermissionTipDialog(getContext());
        tipStorageDialog = new PermissionTipDialog(getContext());

        jobObjMultiScreenWindow = new JobObjMultiScreenWindow(getContext());

        // Adds one unit of space below each row, going by the argument order of the four values.
        SpaceItemDecoration space = new SpaceItemDecoration(0, 0, 0, 1);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvJobObject.setLayoutManager(layoutManager);
        rvJobObject.addItemDecoration(space);
        // The adapter is given selectSize, so the earlier selections count toward its own limits
        // as well.
        selectJobObjectAdapter = new MultiSelectJobObjectAdapter(selectSize);
        rvJobObject.setAdapter(selectJobObjectAdapter);
        String tips = "请输入作业对象名称或地址";
        etSearchView.setHint(tips);
    }

    private void checkCameraPermission() {
        // The hint dialog stays up only while the system request is pending, and both callbacks
        // dismiss it.
        tipCameraDialog.show();
        XXPermissions.with(getContext())
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        tipCameraDialog.dismiss();
                        // The storage check is made only once every requested camera permission is
                        // granted.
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
                        // After a permanent denial, the system prompt will not show again, so the
                        // guide dialog explains how to enable it in settings.
                        if (never) {
                            permissionDialog.setTextView(getContext().getResources().getString(R.string.guide_camera_permission));
                            permissionDialog.show();
                        }
                    }
                });
    }

    /**
     * 检查文件读写权限
     */
    private void checkStoragePermission() {
        //本地图片读取权限
        if (XXPermissions.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startScan();
        } else {
            //灰色提示
            tipStorageDialog.show();
            //申请文件读写权限
            XXPermissions.with(getContext())
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            //开始扫码
                            if (all) {
                                startScan();
                            }
                            tipStorageDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                if (permissionDialog != null) {
                                    permissionDialog.setTextView(getContext().getResources().getString(R.string.guide_permission));
                                    permissionDialog.show();
                                }
                            }
                            tipStorageDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Starts the scanner first, then registers the ON_SCAN callback that takes its result.
     */
    private void startScan() {
        hideSoftInput();
        startScanWithCheck(this);

        CallbackManager.getInstance().addCallback(CallbackType.ON_SCAN, new Callback<String>() {
            @Override
            public void executeCallback(@Nullable String args) {
                // The value 5 is posted on the bus before the result is parsed, on success and on
                // failure alike.
                RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);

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

    /**
     * The scanned string must be longer than 8 characters, and the character at index 8 picks one
     * of three parsers for the code. For example, in a 20-character scan whose ninth character is
     * 'b', the string is parsed as NewCodeResponse JSON and code comes from its params. The 'd'
     * branch first extracts the query string and parses that.
     */
    private void handleScanResult(String args) {
        if (!TextUtils.isEmpty(args)) {
            if (args.length() > 8) {
                char spec = args.charAt(8);
                code = null;
                if (spec == 'd') {
                    String queryString = UrlUtils.parseQueryString(args);
                    CodeResponse codeResponse = JsonUtils.json2bean(queryString, CodeResponse.class);
                    code = codeResponse.getCode();
                } else if (spec == 'b') {
                    NewCodeResponse newCodeResponse = JsonUtils.json2bean(args, NewCodeResponse.class);
                    code = newCodeResponse.getParams().getNewCode();
                } else if (spec == 'n') {
                    CodeParamsResponse codeParamsResponse = JsonUtils.json2bean(args, CodeParamsResponse.class);
                    code = codeParamsResponse.getParams().getCode();
                }

                if (!TextUtils.isEmpty(code)) {
                    // If nothing has loaded, a decoded code changes nothing and shows no message.
                    if (!list.isEmpty()) {
                        List<JobObject> beans = new ArrayList<>();
                        for (int j = 0; j < list.size(); j++) {
                            // Substring match, so a short code can match several objects, and all
                            // of them are shown.
                            if (list.get(j).getCode().contains(code)) {
                                beans.add(list.get(j));
                            }
                        }
                        if (!beans.isEmpty()) {
                            //展示筛选后的结果
                            selectJobObjectAdapter.setNewData(beans);
                        } else {
                            ToastUtils.showError(getView(), "无匹配对象");
                        }
                    }
                } else {
                    ToastUtils.showError(getView(), "无匹配对象");
                }
            } else {
                ToastUtils.showError("非指定二维码");
            }
        }
    }

    private void initToolbar() {
        // The top padding equals the status bar height, so the toolbar content sits below the
        // status bar.
        tbMainPage.setPadding(0, TitleClickDelegate.getStatusBarHeight(getContext()), 0, 0);
        getProxyActivity().setSupportActionBar(tbMainPage);
        getProxyActivity().getSupportActionBar().setHomeButtonEnabled(true); //设置可点击
        getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tbMainPage.setTitle("");
        tbMainPage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation runs the support back handling and then pops this fragment.
                onBackPressedSupport();
                pop();
            }
        });
    }

    /**
     * Fetches the job objects for the saved company and this job, sending the job id as a Long.
     */
    private void loadJobObjects() {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("jobID", Long.valueOf(patrolWorkVo.getJobID()))
                .url(ApiUrls.JOB_OBJECT_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JobObjectListResponse listData = JsonUtils.json2bean(response, JobObjectListResponse.class);
                        if (listData != null && listData.getData() != null) {
                            // The field is cleared and refilled in place rather than replaced, so
                            // code that already refers to `list` sees the new data.
                            list.clear();
                            list.addAll(listData.getData());
                            selectJobObjectAdapter.setNewData(list);
                            // Runs after `list` is filled, because the percentage rule is based on
                            // list.size().
                            updateLeaveNum();
                            // The limit listener is created here because its total, the loaded
                            // count plus selectSize, is known only after loading. It is not
                            // recomputed later.
                            CheckLimitListener listener = new CheckLimitListener(selectJobObjectAdapter.getData().size() + selectSize);
                            checkBox.setOnCheckedChangeListener(listener);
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
                    public void onError(String msg, String message) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), message);
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Fetches the areas for this company, project and job. Unlike the object request, this one
     * sends the job id as a String.
     */
    private void loadAreas() {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("jobId", String.valueOf(patrolWorkVo.getJobID()))
                .url(ApiUrls.JOB_AREA_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AreaListResponse listData = JsonUtils.json2bean(response, AreaListResponse.class);
                        List<AreaListResponse.AreaItem> areaItemList = listData.getData();
                        if (areaItemList != null) {
                            areaList.clear();
                            areaList.addAll(areaItemList);

                            //筛选区域选项
                            setScreenData(areaList);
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
                    public void onError(String msg, String message) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), message);
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Scans the full list and skips objects whose select flag is null or false, so unset and
     * cleared flags both count as unselected.
     */
    private List<JobObject> getSelectedItems() {
        List<JobObject> beans = new ArrayList<>();
        if (!list.isEmpty()) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).isSelect() != null) {
                    if (list.get(j).isSelect()) {
                        beans.add(list.get(j));
                    }
                }
            }
        }
        return beans;
    }

    /**
     * Rule type 1 takes scale as a percentage of the loaded count, rounded up. For example, "30%"
     * with 7 objects gives 0.3 × 7 = 2.1, which rounds up to 3. Rule type 3 reads scale as a whole
     * number. Any other type shows no minimum text.
     */
    private void updateLeaveNum() {
        String scale;
        if (patrolWorkVo != null) {
            if (patrolWorkVo.getJobRuleType() == 1) {
                // The "%" sign is removed before parsing, so both "30%" and "30" give 30.
                leaveNum = ((Double) Math.ceil(Double.parseDouble(patrolWorkVo.getScale().replace("%", "")) / 100 * list.size())).intValue();
                scale = "至少选择" + leaveNum + "项，";
            } else if (patrolWorkVo.getJobRuleType() == 3) {
                leaveNum = Integer.parseInt(patrolWorkVo.getScale());
                scale = "至少选择" + leaveNum + "项，";
            } else {
                scale = "";
            }
            tvLease.setText(scale);
        }
    }

    /**
     * Holds a total fixed at creation and unchecks the box whenever it is checked while that total
     * exceeds maxNum. Unchecking fires the listener again with isChecked false, which changes
     * nothing, so it cannot loop.
     */
    public static class CheckLimitListener implements CompoundButton.OnCheckedChangeListener {

        private final int num;

        public CheckLimitListener(int num) {
            this.num = num;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (num > maxNum && isChecked) {
                buttonView.setChecked(false);
            }
        }
    }

    /**
     * Posts selectList, built in onNextClick. On success it sends 52 on the bus and leaves the
     * screen; on failure the screen stays open and the sent objects are selected again.
     */
    private void submitSelection() {
        HttpRequest.builder()
                .loader(getContext())
                .params("jobObjects", selectList)
                .url(ApiUrls.SAVE_JOB_OBJECTS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        RxBus.get().send(52);
                        pop();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        restoreSelection();
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String msg, String message) {
                        restoreSelection();
                        if (getView() != null) {
                            ToastUtils.showError(getView(), message);
                        }
                    }
                })
                .build()
                .post(true);
    }

    private void restoreSelection() {
        for (JobObject jobObject : selectList) {
            jobObject.setSelect(true);
        }
    }
}
