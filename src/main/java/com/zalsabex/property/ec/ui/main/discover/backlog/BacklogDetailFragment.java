/*
 * Shows the detail of one pending approval item and lets an authorised user approve it or, once it
 * has an approval, review it. newInstance packs the record, two rights beans and intentType into
 * arguments, and onCreate reads them back. onBindView registers the picker launcher, builds the
 * lists and listeners, then posts the detail request. On success the response goes to one of the
 * fill methods by application type, which append rows to the shared lists and notify their
 * adapters; updateSubmitVisibility then shows or hides the input area. Submitting checks the
 * reason, uploads any picked images, and sends an approval or review request depending on whether
 * the detail already holds approval info.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.backlog.adapter.SelectAdapter;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.BacklogBean;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.DepartmentBean;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.BacklogDetailBean;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.SelectItem;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.ApprovalRequest;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.ReviewRequest;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.ImageEngineFactory;
import com.zalsabex.property.ec.util.SandboxFileEngine;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.upload.ImageUploadTask;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.ui.recycler.RecyclerDivider;

import gorden.rxbus2.RxBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 代办详情
 */
public class BacklogDetailFragment extends TyjDelegate {
    /**
     * ButterKnife binds these views from R2 ids, so they can be used only after the view is bound;
     * every method that touches them runs from onBindView or from callbacks started there.
     */
    @BindView(R2.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R2.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R2.id.rv_audit)
    RecyclerView rvAudit;
    @BindView(R2.id.rv_cancel)
    RecyclerView rvCancel;
    @BindView(R2.id.rv_reviews)
    RecyclerView rvReviews;
    @BindView(R2.id.et_reason)
    EditText etReason;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.tv_audit)
    TextView tvAudit;
    @BindView(R2.id.tv_audit_result)
    TextView tvAuditResult;
    @BindView(R2.id.tv_audit_views)
    TextView tvAuditViews;
    @BindView(R2.id.cl_main)
    ConstraintLayout clMain;
    /**
     * Image grid where the user picks attachments for their own decision; it is driven by
     * mAdapter, and the paths of its items are what uploadImagesAndSubmit sends to
     * ImageUploadTask.
     */
    @BindView(R2.id.rv_img)
    RecyclerView rvImg;
    /**
     * Visibility rules for the groups: group is shown once approval or review info exists, group1
     * only for a leave cancellation with cancel info, group2 together with btnSubmit by
     * updateSubmitVisibility, and group3 only when review info exists.
     */
    @BindView(R2.id.group)
    Group group;
    @BindView(R2.id.group1)
    Group group1;
    @BindView(R2.id.group2)
    Group group2;
    @BindView(R2.id.group3)
    Group group3;

    /**
     * Record passed through newInstance; the typeId of its application info picks the title, the
     * request typeId, the fill method and which rights bean governs the submit button, and its
     * doListId names the item in the load and submit requests. It stays null when no arguments
     * were set, and then no detail is loaded.
     */
    private BacklogBean.DataBean.RecordsBean recordsBean;
    // 部门负责人
    private DepartmentBean.DataBean departmentBean;
    // 巡检负责人
    private DepartmentBean.DataBean patrolBean;

    // 代办详情返回
    private BacklogDetailBean backlogDetailBean;

    // 申请信息
    private List<ListItem> applyList = new ArrayList<>();
    // 审批信息
    private List<ListItem> approvalList = new ArrayList<>();
    // 复核信息
    private List<ListItem> reviewsList = new ArrayList<>();
    // 销假信息
    private List<ListItem> cancelList = new ArrayList<>();
    /**
     * Each adapter wraps one of the lists above; the fill methods only append rows to those lists
     * and then call notifyDataSetChanged on the matching adapter, and nothing in this class clears
     * them.
     */
    private ListAdapter applyListAdapter;
    private ListAdapter approvalListAdapter;
    private ListAdapter reviewsListAdapter;
    private ListAdapter cancelListAdapter;
    /**
     * Only intentType 0 lets updateSubmitVisibility show the input area and the submit button; any
     * other value always hides them.
     */
    private int intentType;


    @Override
    public Object setLayout() {
        return R.layout.fragment_backlog_detail;
    }

    /**
     * Argument keys written here must match the ones read in onCreate; any of the three beans may
     * be null and is simply stored as null.
     */
    public static BacklogDetailFragment newInstance(BacklogBean.DataBean.RecordsBean recordsBean, DepartmentBean.DataBean departmentBean,
                                                    DepartmentBean.DataBean patrolBean, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable("backlog", recordsBean);
        args.putParcelable("departmentBean", departmentBean);
        args.putParcelable("patrolBean", patrolBean);
        args.putInt("intentType", intentType);

        BacklogDetailFragment fragment = new BacklogDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores the arguments into fields before the view is built, so onBindView and the request
     * callbacks can read recordsBean, the two rights beans and intentType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment is created without newInstance; the fields then
        // keep null and 0, which makes onBindView skip loading and hides the submit button.
        Bundle bundle = getArguments();
        if (bundle != null) {
            recordsBean = bundle.getParcelable("backlog");
            departmentBean = bundle.getParcelable("departmentBean");
            patrolBean = bundle.getParcelable("patrolBean");
            intentType = bundle.getInt("intentType");
        }
    }

    /**
     * Sets up the screen in a fixed order and starts loading; the loaded detail arrives later
     * through loadBacklogDetail's callbacks.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SimpleDateFormat"})
    @Override
    public void onBindView(Bundle saveInstanceState, View rootView) {
        setTitle("请假信息").setTitleLeft();
        // Must run first because it registers the activity result launcher, and
        // registerForActivityResult has to be called before the fragment reaches the started
        // state.
        initPickerComponents();
        // Must precede setListeners, which dereferences mAdapter and selectAdapter that are
        // created in initRecyclerViews.
        initRecyclerViews();
        setListeners();
        // The title set above stays for any typeId not listed below, for example 3; typeId 1
        // changes it to the leave application title, 5 to the skipped order title.
        if (recordsBean != null) {
            switch (recordsBean.getApplicationInfo().getTypeId()) {
                case 1:
                    setTitle("请假申请");
                    break;
                case 2:
                    setTitle("销假申请");
                    break;
                case 4:
                    setTitle("异常申诉");
                    break;
                case 5:
                    setTitle("跳单");
                    break;
                case 6:
                    setTitle("超期确认");
                    break;
            }
            loadBacklogDetail(recordsBean);
        }
    }

    /**
     * Posts the company and project codes from the stored profile together with doListId and
     * typeId, parses the reply into backlogDetailBean and fills the lists; any error, failure or
     * missing data hides clMain.
     */
    @SuppressLint("SetTextI18n")
    private void loadBacklogDetail(BacklogBean.DataBean.RecordsBean recordsBean) {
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
                        // backlogDetailBean is stored in the field because updateSubmitVisibility,
                        // submitReview and uploadImagesAndSubmit read it later.
                        backlogDetailBean = JsonUtils.json2bean(response, BacklogDetailBean.class);
                        if (backlogDetailBean != null) {
                            if (backlogDetailBean.getData() != null) {
                                // Types 1 and 2 share fillLeaveDetail, which uses the type again
                                // to decide whether to build the cancellation section; type 6 and
                                // any other type fill no rows, and only the visibility step below
                                // runs.
                                switch (recordsBean.getApplicationInfo().getTypeId()) {
                                    case 1: // 请假申请
                                    case 2: // 销假申请
                                        fillLeaveDetail(backlogDetailBean.getData(), recordsBean.getApplicationInfo().getTypeId());
                                        break;
                                    case 4: // 异常申诉
                                        fillPunchDetail(backlogDetailBean.getData());
                                        break;
                                    case 5: // 跳单
                                        fillJobDetail(backlogDetailBean.getData());
                                        break;
                                    case 6:
                                }
                                // Runs after the fill step and after backlogDetailBean was
                                // assigned, because its decision depends on whether the loaded
                                // data carries approval info.
                                updateSubmitVisibility();

                                // Even when rows were built, clMain is hidden if baseInfo is null;
                                // with baseInfo present the whole panel becomes visible.
                                if (backlogDetailBean.getData().getBaseInfo() == null) {
                                    clMain.setVisibility(View.GONE);
                                } else {
                                    clMain.setVisibility(View.VISIBLE);
                                }
                            } else {
                                clMain.setVisibility(View.GONE);
                            }
                        } else {
                            clMain.setVisibility(View.GONE);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) {
                            // An empty or null server message falls back to a generic service
                            // error text before the toast is shown.
                            String errorMsg = TextUtils.isEmpty(msg) ? "后台服务异常" : msg;

                            ToastUtils.showError(getView(), errorMsg);
                        }
                        // The panel is hidden on a server error whether or not the toast could be
                        // shown.
                        clMain.setVisibility(View.GONE);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                        // A transport failure also hides the panel, so the screen never shows
                        // half-filled rows from a failed load.
                        clMain.setVisibility(View.GONE);
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Builds the rows for a leave application (type 2 and 1) from baseInfo, then optional
     * cancellation, approval and review sections; each section is added only when its info object
     * is present, and its group is made visible in the same step.
     */
    @SuppressLint("SetTextI18n")
    private void fillLeaveDetail(BacklogDetailBean.DataBean dataBean, int type) {
        // Rows are appended in display order and numbered 1 to 9 within applyList; the other
        // sections restart their ids at 1.
        ListItem department = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("申请部门")
                .setValue(dataBean.getBaseInfo().getDepartmentName())
                .build();
        applyList.add(department);

        ListItem applyNumber = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("申请号")
                .setValue(dataBean.getBaseInfo().getNumber())
                .build();
        applyList.add(applyNumber);

        ListItem appliant = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("申请人")
                .setValue(dataBean.getBaseInfo().getApplicant())
                .build();
        applyList.add(appliant);

        ListItem applyTime = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("申请时间")
                .setValue(dataBean.getBaseInfo().getApplyTime())
                .build();
        applyList.add(applyTime);

        ListItem startDate = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("开始日期")
                .setValue(dataBean.getBaseInfo().getStartTime())
                .build();
        applyList.add(startDate);

        ListItem endDate = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("结束日期")
                .setValue(dataBean.getBaseInfo().getEndTime())
                .build();
        applyList.add(endDate);

        // Maps baseInfo typeId to a leave category label using the codes listed below; for example
        // typeId 3 gives the annual leave label, and a code outside 0 to 10 leaves an empty string
        // in the row.
        String leaveType = "";
        //请假类型:leave：请假
        //0：事假
        //1：病假
        //2：调休假
        //3：年假
        //4：产假
        //5：看护假
        //6：哺乳假
        //7：婚假
        //8：工伤假
        //9：丧假
        //10：因公出差
        switch (dataBean.getBaseInfo().getTypeId()) {
            case 0:
                leaveType = "事假";
                break;
            case 1:
                leaveType = "病假";
                break;
            case 2:
                leaveType = "调休假";
                break;
            case 3:
                leaveType = "年假";
                break;
            case 4:
                leaveType = "产假";
                break;
            case 5:
                leaveType = "看护假";
                break;
            case 6:
                leaveType = "哺乳假";
                break;
            case 7:
                leaveType = "婚假";
                break;
            case 8:
                leaveType = "工伤假";
                break;
            case 9:
                leaveType = "丧假";
                break;
            case 10:
                leaveType = "因公出差";
                break;
        }
        ListItem applyType = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DES_DATA)
                .setId(7)
                .setText("请假类别")
                .setValue(leaveType)
                .build();
        applyList.add(applyType);

        ListItem reason = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DES_DATA)
                .setId(8)
                .setText("原因")
                .setValue(dataBean.getBaseInfo().getReason())
                .build();
        applyList.add(reason);

        // 附件信息
        String IMAGE_HOST = new ApiConfig().HTTP_IMAGE_URL();
        // Each non-blank attachment path is prefixed with IMAGE_HOST, so a stored path "a.jpg"
        // becomes IMAGE_HOST + "a.jpg"; null or empty annex lists give an empty image list.
        List<String> imgList = new ArrayList<>();
        if (dataBean.getBaseInfo().getAnnex() != null) {
            if (!dataBean.getBaseInfo().getAnnex().isEmpty()) {
                for (int i = 0; i < dataBean.getBaseInfo().getAnnex().size(); i++) {
                    if (!TextUtils.isEmpty(dataBean.getBaseInfo().getAnnex().get(i))) {
                        imgList.add(IMAGE_HOST + dataBean.getBaseInfo().getAnnex().get(i));
                    }
                }
            }
        }
        // The attachment row is always added, even when imgList is empty.
        ListItem annexList = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(9)
                .setImgList(imgList)
                .setText("附件")
                .build();
        applyList.add(annexList);

        //销假信息:
        if (type == 2 && dataBean.getCancelHolidayInfo() != null) {
            ListItem startTime = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("开始日期")
                    .setValue(dataBean.getCancelHolidayInfo().getStartTime())
                    .build();
            cancelList.add(startTime);

            ListItem endTime = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(2)
                    .setText("结束日期")
                    .setValue(dataBean.getCancelHolidayInfo().getEndTime())
                    .build();
            cancelList.add(endTime);

            ListItem reason2 = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(3)
                    .setText("原因")
                    .setValue(dataBean.getCancelHolidayInfo().getReason())
                    .build();
            cancelList.add(reason2);

            group1.setVisibility(View.VISIBLE);
            // cancelListAdapter is notified right after its rows are added, since nothing later in
            // this method refreshes it.
            cancelListAdapter.notifyDataSetChanged();
        }

        //审批信息:
        if (dataBean.getApproveInfo() != null) {
            // Result "1" is shown as agreed and "0" as disagreed; any other value leaves the
            // result row empty.
            String resultText = "";
            switch (dataBean.getApproveInfo().getResult()) {
                case "1":
                    resultText = "同意";
                    break;
                case "0":
                    resultText = "不同意";
                    break;
            }
            ListItem reviewResult = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("审批结果")
                    .setValue(resultText)
                    .build();
            approvalList.add(reviewResult);

            ListItem reviewViews = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(2)
                    .setText("审批意见")
                    .setValue(dataBean.getApproveInfo().getSuggestion())
                    .build();
            approvalList.add(reviewViews);

            // Approval attachment paths get the same IMAGE_HOST prefix as the base attachments.
            List<String> imgList1 = new ArrayList<>();
            if (dataBean.getApproveInfo().getApproveAnnex() != null) {
                if (!dataBean.getApproveInfo().getApproveAnnex().isEmpty()) {
                    for (int i = 0; i < dataBean.getApproveInfo().getApproveAnnex().size(); i++) {
                        imgList1.add(IMAGE_HOST + dataBean.getApproveInfo().getApproveAnnex().get(i));
                    }
                }
            }
            ListItem approvalAnnexList = new ListItem.ListItemBuilder()
                    .setItemType(44)
                    .setId(3)
                    .setImgList(imgList1)
                    .setText("附件")
                    .build();
            approvalList.add(approvalAnnexList);

            ListItem reviewPerson = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(4)
                    .setText("审批人")
                    .setValue(dataBean.getApproveInfo().getApprover())
                    .build();
            approvalList.add(reviewPerson);
            // Once approval info exists, the input area's labels switch to the review wording,
            // matching uploadImagesAndSubmit, which then sends a review instead of an approval.
            group.setVisibility(View.VISIBLE);
            tvAudit.setText("复核信息");
            tvAuditResult.setText("复核结果");
            tvAuditViews.setText("复核意见");

            approvalListAdapter.notifyDataSetChanged();
        }

        //复核信息:
        if (dataBean.getReviewInfo() != null) {
            // Review result strings use the same "1" and "0" mapping as the approval result.
            String resultText = "";
            switch (dataBean.getReviewInfo().getResult()) {
                case "1":
                    resultText = "同意";
                    break;
                case "0":
                    resultText = "不同意";
                    break;
            }
            ListItem reviewResult = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("复核结果")
                    .setValue(resultText)
                    .build();
            reviewsList.add(reviewResult);

            ListItem reviewViews = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(2)
                    .setText("复核意见")
                    .setValue(dataBean.getReviewInfo().getSuggestion())
                    .build();
            reviewsList.add(reviewViews);

            List<String> imgList2 = new ArrayList<>();
            if (dataBean.getReviewInfo().getReviewAnnex() != null) {
                if (!dataBean.getReviewInfo().getReviewAnnex().isEmpty()) {
                    for (int i = 0; i < dataBean.getReviewInfo().getReviewAnnex().size(); i++) {
                        imgList2.add(IMAGE_HOST + dataBean.getReviewInfo().getReviewAnnex().get(i));
                    }
                }
            }
            ListItem reviewAnnexList = new ListItem.ListItemBuilder()
                    .setItemType(44)
                    .setId(3)
                    .setImgList(imgList2)
                    .setText("附件")
                    .build();
            reviewsList.add(reviewAnnexList);

            ListItem reviewPerson = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(4)
                    .setText("复核人")
                    .setValue(dataBean.getReviewInfo().getReviewer())
                    .build();
            reviewsList.add(reviewPerson);

            // A review makes both the approval group and the review group visible, since review
            // info is shown alongside the approval it follows.
            group.setVisibility(View.VISIBLE);
            group3.setVisibility(View.VISIBLE);
            reviewsListAdapter.notifyDataSetChanged();
        }

        // applyList is refreshed last, after all optional sections, in one notify call.
        applyListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds rows for an attendance appeal (type 4): the base punch details, a one-line summary of
     * this month's appeal counts, the reason and attachments, then the same approval and review
     * sections as the leave view.
     */
    @SuppressLint("SetTextI18n")
    private void fillPunchDetail(BacklogDetailBean.DataBean dataBean) {
        ListItem department = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("部门")
                .setValue(dataBean.getBaseInfo().getDepartmentName())
                .build();
        applyList.add(department);

        ListItem appliant = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("申请人")
                .setValue(dataBean.getBaseInfo().getApplicant())
                .build();
        applyList.add(appliant);

        ListItem workClass = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(3)
                .setText("打卡班次")
                .setValue(dataBean.getBaseInfo().getShift())
                .build();
        applyList.add(workClass);

        ListItem startDate = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("打卡时间")
                .setValue(dataBean.getBaseInfo().getPunchTime())
                .build();
        applyList.add(startDate);

        ListItem exception = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("异常原因")
                .setValue(dataBean.getBaseInfo().getExpReason())
                .build();
        applyList.add(exception);

        ListItem place = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("当前打卡地点")
                .setValue(dataBean.getBaseInfo().getPunchAddress())
                .build();
        applyList.add(place);

        // The monthly appeal info is read without a null check, so baseInfo must carry it for type
        // 4 items.
        BacklogDetailBean.DataBean.BaseInfo.AppealInfo appealTitle = dataBean.getBaseInfo().getAppealInfoMonth();

        // Joins the four counts into one sentence; counts 1, 0, 2 and 0 give
        // "该员工本月缺卡申诉1次、迟到申诉0次、早退申诉2次、点位申诉0次".
        String title = "该员工本月缺卡申诉" + appealTitle.getAbsenteeismCount() + "次、"
                + "迟到申诉" + appealTitle.getBeLateCount() + "次、"
                + "早退申诉" + appealTitle.getLeaveEEarlyCount() + "次、"
                + "点位申诉" + appealTitle.getPositionCount() + "次";

        ListItem exceptionType = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(7)
                .setText("本月申诉信息")
                .setValue(title)
                .build();
        applyList.add(exceptionType);

        ListItem sendPersonList = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(8)
                .setText("原因")
                .setValue(dataBean.getBaseInfo().getReason())
                .build();
        applyList.add(sendPersonList);

        // 附件信息
        String IMAGE_HOST = new ApiConfig().HTTP_IMAGE_URL();
        // Attachment handling is the same as in fillLeaveDetail: blank paths are skipped and the
        // rest get IMAGE_HOST in front.
        List<String> imgList = new ArrayList<>();
        if (dataBean.getBaseInfo().getAnnex() != null) {
            if (!dataBean.getBaseInfo().getAnnex().isEmpty()) {
                for (int i = 0; i < dataBean.getBaseInfo().getAnnex().size(); i++) {
                    if (!TextUtils.isEmpty(dataBean.getBaseInfo().getAnnex().get(i))) {
                        imgList.add(IMAGE_HOST + dataBean.getBaseInfo().getAnnex().get(i));
                    }
                }
            }
        }
        ListItem annexList = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(9)
                .setImgList(imgList)
                .setText("附件")
                .build();
        applyList.add(annexList);

        //审批信息:
        if (dataBean.getApproveInfo() != null) {
            String resultText = "";
            switch (dataBean.getApproveInfo().getResult()) {
                case "1":
                    resultText = "同意";
                    break;
                case "0":
                    resultText = "不同意";
                    break;
            }
            ListItem reviewResult = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("审批结果")
                    .setValue(resultText)
                    .build();
            approvalList.add(reviewResult);

            ListItem reviewViews = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(2)
                    .setText("审批意见")
                    .setValue(dataBean.getApproveInfo().getSuggestion())
                    .build();
            approvalList.add(reviewViews);

            List<String> imgList1 = new ArrayList<>();
            if (dataBean.getApproveInfo().getApproveAnnex() != null) {
                if (!dataBean.getApproveInfo().getApproveAnnex().isEmpty()) {
                    for (int i = 0; i < dataBean.getApproveInfo().getApproveAnnex().size(); i++) {
                        imgList1.add(IMAGE_HOST + dataBean.getApproveInfo().getApproveAnnex().get(i));
                    }
                }
            }
            ListItem approvalAnnexList = new ListItem.ListItemBuilder()
                    .setItemType(44)
                    .setId(3)
                    .setImgList(imgList1)
                    .setText("附件")
                    .build();
            approvalList.add(approvalAnnexList);

            ListItem reviewPerson = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(4)
                    .setText("审批人")
                    .setValue(dataBean.getApproveInfo().getApprover())
                    .build();
            approvalList.add(reviewPerson);
            // As in the leave view, approval info switches the input area labels to the review
            // wording.
            group.setVisibility(View.VISIBLE);
            tvAudit.setText("复核信息");
            tvAuditResult.setText("复核结果");
            tvAuditViews.setText("复核意见");

            approvalListAdapter.notifyDataSetChanged();
        }

        //复核信息:
        if (dataBean.getReviewInfo() != null) {
            String resultText = "";
            switch (dataBean.getReviewInfo().getResult()) {
                case "1":
                    resultText = "同意";
                    break;
                case "0":
                    resultText = "不同意";
                    break;
            }
            ListItem reviewResult = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("复核结果")
                    .setValue(resultText)
                    .build();
            reviewsList.add(reviewResult);

            ListItem reviewViews = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(2)
                    .setText("复核意见")
                    .setValue(dataBean.getReviewInfo().getSuggestion())
                    .build();
            reviewsList.add(reviewViews);

            List<String> imgList2 = new ArrayList<>();
            if (dataBean.getReviewInfo().getReviewAnnex() != null) {
                if (!dataBean.getReviewInfo().getReviewAnnex().isEmpty()) {
                    for (int i = 0; i < dataBean.getReviewInfo().getReviewAnnex().size(); i++) {
                        imgList2.add(IMAGE_HOST + dataBean.getReviewInfo().getReviewAnnex().get(i));
                    }
                }
            }
            ListItem reviewAnnexList = new ListItem.ListItemBuilder()
                    .setItemType(44)
                    .setId(3)
                    .setImgList(imgList2)
                    .setText("附件")
                    .build();
            reviewsList.add(reviewAnnexList);

            ListItem reviewPerson = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(4)
                    .setText("复核人")
                    .setValue(dataBean.getReviewInfo().getReviewer())
                    .build();
            reviewsList.add(reviewPerson);

            group.setVisibility(View.VISIBLE);
            group3.setVisibility(View.VISIBLE);
            reviewsListAdapter.notifyDataSetChanged();
        }

        // applyList is refreshed after the approval and review sections.
        applyListAdapter.notifyDataSetChanged();
    }

    /**
     * Attaches a vertical list adapter to each section, builds the two-choice decision list and
     * the image grid; it must run before any fill method or listener uses these adapters.
     */
    private void initRecyclerViews() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        rvInfo.setLayoutManager(linearLayoutManager1);
        applyListAdapter = new ListAdapter(applyList, this);
        rvInfo.setAdapter(applyListAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        rvApproval.setLayoutManager(linearLayoutManager2);
        approvalListAdapter = new ListAdapter(approvalList, this);
        rvApproval.setAdapter(approvalListAdapter);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        rvCancel.setLayoutManager(linearLayoutManager3);
        cancelListAdapter = new ListAdapter(cancelList, this);
        rvCancel.setAdapter(cancelListAdapter);

        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getContext());
        rvReviews.setLayoutManager(linearLayoutManager5);
        reviewsListAdapter = new ListAdapter(reviewsList, this);
        rvReviews.setAdapter(reviewsListAdapter);

        // Two choices are built: index 0 (agree) starts selected and index 1 is disagree;
        // submitApproval and submitReview turn the selected index into the result, so index 0 must
        // stay the agree option.
        List<SelectItem> selectList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectItem selectItem = new SelectItem();
            selectItem.setSelected(i == 0);
            selectItem.setName(i == 0 ? "同意" : "不同意" );
            selectList.add(selectItem);
        }
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getContext());
        rvAudit.setLayoutManager(linearLayoutManager4);
        selectAdapter = new SelectAdapter();
        rvAudit.setAdapter(selectAdapter);
        selectAdapter.setNewData(selectList);

        // Dividers are added only when a context is available; without it the lists still work,
        // just without dividers.
        if (getContext() != null) {
            rvInfo.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 2));
            rvApproval.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 2));
            rvAudit.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 2));
            rvCancel.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 2));
            rvReviews.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 2));
        }

        // Four columns with 8 dp spacing; change animations are turned off on the item animator so
        // updated cells are not animated.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);
        if (rvImg.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvImg.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        mAdapter = new ImageGridAdapter(getContext(), mData);

        // With maxSelectNum 3 and maxSelectVideoNum 0 the grid limit is 3, the same limit the
        // selector gets in openImagePicker.
        mAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvImg.setAdapter(mAdapter);
    }

    /**
     * Builds rows for a skipped order (type 5) from baseInfo plus the approval section; review
     * info is not shown for this type.
     */
    @SuppressLint("SetTextI18n")
    private void fillJobDetail(BacklogDetailBean.DataBean dataBean) {
        ListItem department = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("部门")
                .setValue(dataBean.getBaseInfo().getDepartmentName())
                .build();
        applyList.add(department);

        ListItem appliant = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(2)
                .setText("申请人")
                .setValue(dataBean.getBaseInfo().getApplicant())
                .build();
        applyList.add(appliant);

        ListItem applyTime = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(4)
                .setText("申请时间")
                .setValue(dataBean.getBaseInfo().getApplyTime())
                .build();
        applyList.add(applyTime);

        ListItem name = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(5)
                .setText("名称")
                .setValue(dataBean.getBaseInfo().getName())
                .build();
        applyList.add(name);

        ListItem startDate = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("打卡时间")
                .setValue(dataBean.getBaseInfo().getPunchTime())
                .build();
        applyList.add(startDate);
        // jobType is a nullable number, so it is checked before the switch; for example 9 gives
        // the spot check label, while null, 8 or an unlisted code leaves an empty category.
        String typeText = "";
        if (dataBean.getBaseInfo().getJobType() != null) {
            switch (dataBean.getBaseInfo().getJobType()) {
                case 1:
                    typeText = "日常工作";
                    break;
                case 2:
                    typeText = "巡检";
                    break;
                case 3:
                    typeText = "保养";
                    break;
                case 4:
                    typeText = "清洁";
                    break;
                case 5:
                    typeText = "联调";
                    break;
                case 6:
                    typeText = "问答";
                    break;
                case 7:
                    typeText = "计划任务";
                    break;
                case 9:
                    typeText = "抽检";
                    break;
            }
        }
        ListItem taskType = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(6)
                .setText("作业分类")
                .setValue(typeText)
                .build();
        applyList.add(taskType);

        ListItem jobPosition = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(7)
                .setText("负责岗位")
                .setValue(dataBean.getBaseInfo().getRole())
                .build();
        applyList.add(jobPosition);

        // The person in charge row takes its value from the applicant field, so it shows the same
        // name as the applicant row.
        ListItem jobPersonName = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(8)
                .setText("负责人")
                .setValue(dataBean.getBaseInfo().getApplicant())
                .build();
        applyList.add(jobPersonName);

        ListItem reason = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(9)
                .setText("原因")
                .setValue(dataBean.getBaseInfo().getReason())
                .build();
        applyList.add(reason);

        // 附件信息
        String IMAGE_HOST = new ApiConfig().HTTP_IMAGE_URL();
        // Attachment handling matches the other fill methods: blank paths are skipped and
        // IMAGE_HOST is prefixed.
        List<String> imgList = new ArrayList<>();
        if (dataBean.getBaseInfo().getAnnex() != null) {
            if (!dataBean.getBaseInfo().getAnnex().isEmpty()) {
                for (int i = 0; i < dataBean.getBaseInfo().getAnnex().size(); i++) {
                    if (!TextUtils.isEmpty(dataBean.getBaseInfo().getAnnex().get(i))) {
                        imgList.add(IMAGE_HOST + dataBean.getBaseInfo().getAnnex().get(i));
                    }
                }
            }
        }
        ListItem annexList = new ListItem.ListItemBuilder()
                .setItemType(44)
                .setId(9)
                .setImgList(imgList)
                .setText("附件")
                .build();
        applyList.add(annexList);

        //审批信息:
        if (dataBean.getApproveInfo() != null) {
            String resultText = "";
            switch (dataBean.getApproveInfo().getResult()) {
                case "1":
                    resultText = "同意";
                    break;
                case "0":
                    resultText = "不同意";
                    break;
            }
            ListItem reviewResult = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("审批结果")
                    .setValue(resultText)
                    .build();
            approvalList.add(reviewResult);

            ListItem reviewViews = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(2)
                    .setText("审批意见")
                    .setValue(dataBean.getApproveInfo().getSuggestion())
                    .build();
            approvalList.add(reviewViews);

            List<String> imgList1 = new ArrayList<>();
            if (dataBean.getApproveInfo().getApproveAnnex() != null) {
                if (!dataBean.getApproveInfo().getApproveAnnex().isEmpty()) {
                    for (int i = 0; i < dataBean.getApproveInfo().getApproveAnnex().size(); i++) {
                        imgList1.add(IMAGE_HOST + dataBean.getApproveInfo().getApproveAnnex().get(i));
                    }
                }
            }
            ListItem approvalAnnexList = new ListItem.ListItemBuilder()
                    .setItemType(44)
                    .setId(3)
                    .setImgList(imgList1)
                    .setText("附件")
                    .build();
            approvalList.add(approvalAnnexList);

            ListItem reviewPerson = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(4)
                    .setText("审批人")
                    .setValue(dataBean.getApproveInfo().getApprover())
                    .build();
            approvalList.add(reviewPerson);
            // Approval info switches the input labels to the review wording, matching the review
            // path taken on submit.
            group.setVisibility(View.VISIBLE);
            tvAudit.setText("复核信息");
            tvAuditResult.setText("复核结果");
            tvAuditViews.setText("复核意见");

            approvalListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dialogs around the storage permission request; tipCameraDialog is created only when the
     * selector asks for a permission description.
     */
    private PermissionDialog storageDeniedDialog;
    private PermissionDialog cameraDeniedDialog;
    private PermissionTipDialog tipCameraDialog;
    private PermissionTipDialog tipStorageDialog;
    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;

    /**
     * Ways of delivering picker results; resultMode is set to LAUNCHER_RESULT, so launchSelector
     * sends results through launcherResult.
     */
    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;
    private static final int LAUNCHER_RESULT = 3;

    // 图片选择器
    private ImageGridAdapter mAdapter;
    /**
     * Holds the picked media and is passed to ImageGridAdapter when it is created.
     */
    private final List<LocalMedia> mData = new ArrayList<>();

    // 一共最多可添加的图片数量
    private int maxSelectNum = 3;
    // 可选择视频最大张数
    private int maxSelectVideoNum = 0;
    // 模式,支持回调模式，启动者模式，默认启动者模式
    private int resultMode = LAUNCHER_RESULT;
    /**
     * Registered once in initPickerComponents and reused for every picker launch.
     */
    private ActivityResultLauncher<Intent> launcherResult;

    /**
     * Creates the dialogs, style and image engine the picker needs and registers the result
     * launcher; onBindView calls it first so registration happens early enough.
     */
    private void initPickerComponents() {
        storageDeniedDialog = new PermissionDialog(getContext());
        tipStorageDialog = new PermissionTipDialog(getContext());

        selectorStyle = new PictureSelectorStyle();
        imageEngine = ImageEngineFactory.createGlideEngine();
        launcherResult = createResultLauncher();
    }


    /**
     * Replaces the grid contents with the selection on the UI thread, and does nothing if the
     * fragment is no longer attached to an activity.
     */
    private void updateMediaAdapter(ArrayList<LocalMedia> result) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the new selection fills the limit, one extra position is removed; for
                    // example with limit 3, an old size of 2 and 3 new items, positions 0 to 2 are
                    // removed, then 3 items are inserted.
                    boolean isAddSameImp = result.size() == mAdapter.getSelectMax();
                    int oldSize = mAdapter.getData().size();
                    mAdapter.notifyItemRangeRemoved(0, isAddSameImp ? oldSize + 1 : oldSize);
                    // The old data is cleared only after the removal is announced, so the removal
                    // count comes from the previous size.
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(result);
                    mAdapter.notifyItemRangeInserted(0, result.size());
                }
            });
        }
    }

    /**
     * Builds the launcher used by launchSelector; only RESULT_OK passes the selection on, so a
     * cancelled picker leaves the grid unchanged.
     */
    private ActivityResultLauncher<Intent> createResultLauncher() {
        ActivityResultLauncher<Intent> launcher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // PictureSelector reads the chosen media from the result intent, and
                            // updateMediaAdapter replaces the grid with them.
                            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());

                            updateMediaAdapter(selectList);
                        }
                    }
                });

        return launcher;
    }

    /**
     * 根据模式启动PictureSelector
     */
    private void launchSelector(PictureSelectionModel model) {
        switch (resultMode) {
            // Request code 188 is used only in this mode.
            case ACTIVITY_RESULT:
                model.forResult(188);
                break;
            case CALLBACK_RESULT:

                break;
            // Default and launcher mode hand the model to launcherResult, so the choice comes back
            // through createResultLauncher's callback.
            case LAUNCHER_RESULT:
            default:
                model.forResult(launcherResult);
                break;
        }
    }

    /**
     * Keeps the grid in step with the full-screen preview: deleting an image there removes it from
     * the adapter, and long-press download is declined by returning false.
     */
    private class PreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }

    }

    /**
     * Two-choice agree or disagree list; its selected index becomes the submitted result.
     */
    private SelectAdapter selectAdapter;


    /**
     * Ids returned by the image upload; cleared before every submit and sent as the annex of the
     * approval or review, so an empty list means no attachments.
     */
    private List<String> imageIds = new ArrayList<>();

    /**
     * The opinion text is required for both approval and review; an empty field shows an error
     * toast and stops submission.
     */
    private boolean checkReasonInput() {
        if (TextUtils.isEmpty(etReason.getText())) {
            ToastUtils.showError("请输入审批意见");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Tapping an image opens the preview at that position over the grid's current data, the add
     * action goes through the storage permission check, and the button routes to onSubmitClick.
     */
    private void setListeners() {
        mAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PictureSelector.create(BacklogDetailFragment.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setExternalPreviewEventListener(new PreviewEventListener())
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                requestStoragePermissionAndOpen();

            }
        });

        btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Ignores rapid repeated taps, then requires an opinion before uploading and submitting.
     */
    private void onSubmitClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        if (checkReasonInput()) {
            uploadImagesAndSubmit();
        }
    }

    /**
     * Sends event 43 on RxBus, then configures the gallery for images only, with at most
     * maxSelectNum items, no GIFs and the current grid items preselected, and starts it through
     * launchSelector.
     */
    private void openImagePicker() {
        RxBus.get().send(43);
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setSandboxFileEngine(new SandboxFileEngine())
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onDismiss(Fragment fragment) {
                        // Closes the tip shown by onPermissionDescription when the selector
                        // dismisses its permission description.
                        if (tipCameraDialog != null) {
                            tipCameraDialog.dismiss();
                        }
                    }

                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        // The tip dialog is built each time a description is needed, using the
                        // requesting fragment's context, and skipped when that context is null.
                        if (fragment.getContext() != null) {
                            tipCameraDialog = new PermissionTipDialog(fragment.getContext());
                            tipCameraDialog.setTextView(getString(R.string.permission_desc1));
                            tipCameraDialog.show();
                        }
                    }
                })
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View contentView, boolean isSelected) {
                        // Selecting a grid cell scales it from 1 to 1.12 over 350 ms; deselecting
                        // runs the same animation back from 1.12 to 1.
                        AnimatorSet set = new AnimatorSet();
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView, "scaleX",
                                isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView, "scaleY",
                                isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                        set.playTogether(scaleX, scaleY);
                        set.setDuration(350);
                        set.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {

                    @Override
                    public long onSelectAnim(View contentView) {
                        // Returns the animation's own duration so the selector knows how long the
                        // selection animation lasts.
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_modal_in);
                        contentView.startAnimation(animation);
                        return animation.getDuration();
                    }
                })
                .isPageStrategy(true)
                .isPageSyncAlbumCount(true)
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(maxSelectVideoNum)
                .isGif(false)
                .setSelectedData(mAdapter.getData());
        launchSelector(model);
    }

    /**
     * Opens the picker directly when both storage permissions are granted; otherwise shows a tip,
     * requests them, and opens the picker only if all were granted.
     */
    private void requestStoragePermissionAndOpen() {
        if (XXPermissions.isGranted(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openImagePicker();
        } else {
            tipStorageDialog.show();
            XXPermissions.with(getContext())
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant does not open the picker; the tip is dismissed
                            // either way.
                            if (all) {
                                openImagePicker();
                            }
                            tipStorageDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // The denied dialog is shown only when the denial is permanent; an
                            // ordinary denial just closes the tip.
                            if (never && storageDeniedDialog != null) {
                                storageDeniedDialog.show();
                            }
                            tipStorageDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Shows the input area and button only for intentType 0 and only when the relevant rights bean
     * allows the next step: approval right while no approval exists, review right once it does.
     * Types 5 and 6 use patrolBean, all others departmentBean. For example intentType 0, type 5,
     * no approval yet and patrol approveRight 1 shows them; type 1 with approval present and
     * department reviewRight 0 hides them. Any missing bean or data also hides them.
     */
    private void updateSubmitVisibility() {
        if (intentType == 0) {
            if (recordsBean.getApplicationInfo().getTypeId() == 5 || recordsBean.getApplicationInfo().getTypeId() == 6) {
                if (patrolBean != null) {
                    if (backlogDetailBean != null) {
                        BacklogDetailBean.DataBean dataBean = backlogDetailBean.getData();
                        if (dataBean != null) {
                            if (dataBean.getApproveInfo() == null) {
                                if (patrolBean.getApproveRight() == 0) {
                                    group2.setVisibility(View.GONE);
                                    btnSubmit.setVisibility(View.GONE);
                                } else {
                                    group2.setVisibility(View.VISIBLE);
                                    btnSubmit.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (patrolBean.getReviewRight() == 0) {
                                    group2.setVisibility(View.GONE);
                                    btnSubmit.setVisibility(View.GONE);
                                } else {
                                    group2.setVisibility(View.VISIBLE);
                                    btnSubmit.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            group2.setVisibility(View.GONE);
                            btnSubmit.setVisibility(View.GONE);
                        }
                    } else {
                        group2.setVisibility(View.GONE);
                        btnSubmit.setVisibility(View.GONE);
                    }
                } else {
                    group2.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                }
            } else {
                if (departmentBean != null) {
                    if (backlogDetailBean != null) {
                        BacklogDetailBean.DataBean dataBean = backlogDetailBean.getData();
                        if (dataBean != null) {
                            if (dataBean.getApproveInfo() == null) {
                                if (departmentBean.getApproveRight() == 0) {
                                    group2.setVisibility(View.GONE);
                                    btnSubmit.setVisibility(View.GONE);
                                } else {
                                    group2.setVisibility(View.VISIBLE);
                                    btnSubmit.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (departmentBean.getReviewRight() == 0) {
                                    group2.setVisibility(View.GONE);
                                    btnSubmit.setVisibility(View.GONE);
                                } else {
                                    group2.setVisibility(View.VISIBLE);
                                    btnSubmit.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            group2.setVisibility(View.GONE);
                            btnSubmit.setVisibility(View.GONE);
                        }
                    } else {
                        group2.setVisibility(View.GONE);
                        btnSubmit.setVisibility(View.GONE);
                    }
                } else {
                    group2.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                }
            }
        } else {
            group2.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the user's approval: the selected choice, the opinion text, the uploaded image ids and
     * the staff name from the profile; success sends event 58 on RxBus and pops the fragment,
     * while errors only show a toast.
     */
    private void submitApproval() {
        ApprovalRequest approvalRequest = new ApprovalRequest();
        approvalRequest.setTypeId(String.valueOf(recordsBean.getApplicationInfo().getTypeId()));
        approvalRequest.setDoListId(String.valueOf(recordsBean.getDoListId()));
        ApprovalRequest.ApproveInfo approveInfo = new ApprovalRequest.ApproveInfo();
        List<SelectItem> selectItems = selectAdapter.getData();
        // Result defaults to 0 and becomes 1 only when index 0 is selected; selecting index 1
        // gives 0.
        int result = 0;
        for (int i = 0; i < selectItems.size(); i++) {
            if (selectItems.get(i).isSelected()) {
                if (i == 0) {
                    result = 1;
                }
                break;
            }
        }
        approveInfo.setSuggestion(etReason.getText().toString());
        approveInfo.setResult(result);
        // imageIds must already be set by uploadImagesAndSubmit, which clears or refills it before
        // calling this method.
        approveInfo.setApproveAnnex(imageIds);
        approveInfo.setApprover(AppProfileUtil.getCustomAppProfile(ProfileKey.Staff_Name.name()));
        approvalRequest.setApproveInfo(approveInfo);

        HttpRequest.builder()
                .loader(getContext())
                .params(approvalRequest)
                .url(ApiUrls.BACKLOG_APPROVE)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        RxBus.get().send(58);

                        pop();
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
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .build()
                .postHeader(true);
    }

    /**
     * Sends the user's review with the same choice, opinion, image id and name fields as an
     * approval, and also echoes the approval it follows back to the server; success and error
     * handling match submitApproval.
     */
    private void submitReview() {
        ReviewRequest reviewRequest = new ReviewRequest();
        reviewRequest.setDoListId(String.valueOf(recordsBean.getDoListId()));
        ReviewRequest.ReviewInfo reviewInfo = new ReviewRequest.ReviewInfo();
        List<SelectItem> selectItems = selectAdapter.getData();
        int result = 0;
        for (int i = 0; i < selectItems.size(); i++) {
            if (selectItems.get(i).isSelected()) {
                if (i == 0) {
                    result = 1;
                }
                break;
            }
        }
        reviewInfo.setSuggestion(etReason.getText().toString());
        reviewInfo.setResult(result);
        reviewInfo.setReviewAnnex(imageIds);
        reviewInfo.setReviewer(AppProfileUtil.getCustomAppProfile(ProfileKey.Staff_Name.name()));
        reviewRequest.setReviewInfo(reviewInfo);
        // If the loaded detail has no approval info, an empty approval object is still attached to
        // the request.
        ReviewRequest.ApproveInfo approveInfo = new ReviewRequest.ApproveInfo();
        if (backlogDetailBean != null) {
            if (backlogDetailBean.getData() != null) {
                BacklogDetailBean.DataBean.ApproveInfo sourceApproveInfo = backlogDetailBean.getData().getApproveInfo();
                if (sourceApproveInfo != null) {
                    approveInfo.setApproveAnnex(sourceApproveInfo.getApproveAnnex());
                    approveInfo.setApprover(sourceApproveInfo.getApprover());
                    // The approval result arrives as a string and is converted to an integer here,
                    // so "1" becomes 1 and "0" becomes 0.
                    approveInfo.setResult(Integer.parseInt(sourceApproveInfo.getResult()));
                    approveInfo.setSuggestion(sourceApproveInfo.getSuggestion());
                }
            }
        }
        reviewRequest.setApproveInfo(approveInfo);

        HttpRequest.builder()
                .loader(getContext())
                .params(reviewRequest)
                .url(ApiUrls.BACKLOG_REVIEW)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        RxBus.get().send(58);

                        pop();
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
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .build()
                .postHeader(true);
    }

    /**
     * Without picked images it submits at once with no attachment ids; otherwise it uploads the
     * images first and submits from the upload callback. In both paths loaded approval info leads
     * to a review and its absence to an approval, and nothing is sent if the detail or its data
     * never loaded.
     */
    private void uploadImagesAndSubmit() {
        List<LocalMedia> media = mAdapter.getData();
        if (media == null || media.isEmpty()) {
            imageIds.clear();
            if (backlogDetailBean != null) {
                if (backlogDetailBean.getData() != null) {
                    if (backlogDetailBean.getData().getApproveInfo() != null) {
                        submitReview();
                    } else {
                        submitApproval();
                    }
                }
            }
            return;
        } else {
            // The callback is registered under UPLOAD_BACK_LOG before the upload task starts, so
            // the task's result has a receiver; a null response submits nothing.
            CallbackManager.getInstance().addCallback(CallbackType.UPLOAD_BACK_LOG, new Callback<String>() {
                @Override
                public void executeCallback(String response) {
                    if (response != null) {
                        // The response is parsed as a JSON array of id strings, which replaces
                        // imageIds before the request is built.
                        List<String> results = JSON.parseArray(response, String.class);
                        imageIds.clear();
                        imageIds.addAll(results);

                        if (backlogDetailBean != null) {
                            if (backlogDetailBean.getData() != null) {
                                if (backlogDetailBean.getData().getApproveInfo() != null) {
                                    submitReview();
                                } else {
                                    submitApproval();
                                }
                            }
                        }
                    }
                }
            });

            List<String> imageList = new ArrayList<>();
            List<ImageUploadInfo> imageUploadInfoList = new ArrayList<>();
            // For each picked item the available path and a formatted creation time are collected
            // for the upload task.
            for (LocalMedia item : media) {
                imageList.add(item.getAvailablePath());

                ImageUploadInfo imageUploadInfo = new ImageUploadInfo();
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                // A value of at most 10 digits is treated as seconds and multiplied by 1000, so a
                // 10-digit value becomes a 13-digit millisecond value, while a 13-digit value is
                // used as is.
                long dateAddedTime = item.getDateAddedTime();
                // 秒级时间戳转换为毫秒
                if (String.valueOf(dateAddedTime).length() <= 10) {
                    dateAddedTime *= 1000;
                }
                date = new Date(dateAddedTime);
                imageUploadInfo.setImgCreateDateTime(formatter.format(date));
                imageUploadInfo.setImgPath(item.getAvailablePath());
                imageUploadInfoList.add(imageUploadInfo);
            }

            // The task gets the same callback type registered above, which is how its result
            // reaches the callback that submits.
            new ImageUploadTask(this, imageUploadInfoList, CallbackType.UPLOAD_BACK_LOG, true).execute();
        }
    }
}
