/*
 * Runs the detail screen for one daily job. It loads the job by id and fills four row lists:
 * before-work info, after-work info, sign-in and sign-out. It lets the worker add before-work and
 * after-work photos, scan a code to sign in or out, and submit the job. Each chosen photo is
 * uploaded, and every upload result is stored as an ImageRecord in the local image table, keyed by
 * job id and account code. loadImages rebuilds the grids from that table, and submitJob reads the
 * same table to build the submission. The flag beforeOrAfterType decides which grid, id lists and
 * location fields receive a picker result or location fix. Submitting first asks the server
 * whether the job is overdue, and opens a reason screen if it is.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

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
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.zalsabex.property.app.AppContext;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.JobMapFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.ReportOrderFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.SkipJobFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.AppSubmitJobDto;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CodeResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.DailyWorkResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.DailyWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignDetails;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignResultResponse;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.ImageEngineFactory;
import com.zalsabex.property.ec.util.SandboxFileEngine;
import com.zalsabex.property.ec.util.SelectPhotoDialog;
import com.zalsabex.property.ec.util.UrlUtils;
import com.zalsabex.property.ec.util.database.bean.ImageRecord;
import com.zalsabex.property.ec.util.database.bean.UserInfo;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.db.manager.AccountManager;
import com.zalsabex.property.ec.util.db.dao.ImageDao;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.ui.loading.LoadingDialogUtils;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.upload.ImageUploadTask2;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;
import com.zalsabex.property.util.upload.bean.ImgUploadResult;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.time.DateUtils;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends TyjDelegate, which supplies setLayout, onBindView, the title helpers, start, pop and
 * startScanWithCheck used below. State lives in fields shared between HTTP callbacks, picker
 * callbacks and the location listener. Most of them read dailyWorkVo, so they assume a successful
 * job load has already happened.
 */
public class DailyTaskDetailFragment extends TyjDelegate {
    private static final String TAG = "DailyJobDetailFragment";
    /**
     * Read from the "task_id" argument in onCreate. It stays null when no arguments were set, and
     * loadDailyTask then returns without a request.
     */
    private Long taskID;

    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.rv_before_info)
    RecyclerView rvBeforeInfo;
    @BindView(R.id.rv_after_info)
    RecyclerView rvAfterInfo;
    @BindView(R.id.rv_sign_in)
    RecyclerView rvSignIn;
    @BindView(R.id.tv_sign_in_state)
    TextView tvSignInState;
    @BindView(R.id.rv_sign_out)
    RecyclerView rvSignOut;
    @BindView(R.id.tv_sign_out_state)
    TextView tvSignOutState;
    @BindView(R.id.before_view)
    View beforeView;
    @BindView(R.id.after_view)
    View afterView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_report_order)
    Button btnReportOrder;

    /**
     * Read from "page_type". It is only forwarded to OverdueReasonFragment when a reason screen is
     * opened.
     */
    private int pageType;
    /**
     * Job returned by the latest successful detail request. Each reload replaces it, and click
     * handlers, photo storage and submission all read the current value.
     */
    private DailyWorkVo dailyWorkVo;

    private ListAdapter beforeInfoAdapter;
    /**
     * Backing lists for the before, after, sign-in and sign-out ListAdapters. Each adapter is
     * built over one of these lists, so bindJobInfo clears and refills them in place and then
     * notifies.
     */
    private List<ListItem> beforeBeans = new ArrayList<>();

    private List<ListItem> afterBeans = new ArrayList<>();
    private ListAdapter afterInfoAdapter;

    private List<ListItem> signInBeans = new ArrayList<>();
    private ListAdapter signInAdapter;

    private List<ListItem> signOutBeans = new ArrayList<>();
    private ListAdapter signOutAdapter;

    private RecyclerView rvBeforeImg;
    private TextView tvBefore;
    private TextView tvBeforeDesc;
    private ImageGridAdapter beforeAdapter;

    /**
     * Media shown in the before-work grid. The list is passed to the ImageGridAdapter constructor
     * and rebuilt from stored records by loadImages.
     */
    private final List<LocalMedia> beforeData = new ArrayList<>();
    /**
     * Address and coordinates for before-work photos. The location listener fills them while
     * beforeOrAfterType is false, and loadImages sets the address from the first stored record.
     * saveBeforeImages writes these values into every new record.
     */
    private String beforeAddress = "";
    private double beforeLat, beforeLng;
    /**
     * Limits for grids and gallery: each grid accepts maxSelectNum + maxSelectVideoNum = 5 + 0 = 5
     * items, and the gallery allows 5 images and no video.
     */
    private int maxSelectNum = 5;
    private int maxSelectVideoNum = 0;

    private RecyclerView rvAfterImg;
    private TextView tvAfter;
    private TextView tvAfterDesc;
    private ImageGridAdapter afterAdapter;
    private final List<LocalMedia> afterData = new ArrayList<>();
    private String afterAddress = "";

    private double afterLat, afterLng;
    private LocationClient locationClient=null;
    /**
     * false sends photo results and location fixes to the before-work fields, and true sends them
     * to the after-work fields. It is set when a grid's add cell is tapped and read again when the
     * picker, camera or location fix returns.
     */
    private boolean beforeOrAfterType = false;//现场前和现场后照片上传

    private PictureSelectorStyle selectorStyle;
    /**
     * Selects how picker results come back. With the value 3 (LAUNCHER_RESULT), camera results go
     * to the OnResultCallbackListener classes and gallery results to the registered
     * ActivityResultLaunchers.
     */
    private int resultMode = LAUNCHER_RESULT;
    private ImageEngine imageEngine;
    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;
    private static final int LAUNCHER_RESULT = 3;

    /**
     * Sign-in ("in") and sign-out ("out") entries picked from the job's signDetails by
     * bindJobInfo. They are only assigned there and not cleared, so a value from an earlier load
     * stays if a later load has no matching entry.
     */
    private SignDetails beforeSignDetail;
    /**
     * Latest fix from the location listener, whichever photo section is active. scanSignCode sends
     * it as the sign position; before any fix both values are 0.0.
     */
    private double signLat;
    private double signLng;
    private SignDetails afterSignDetail;

    private SignResultDialog signFailDialog;
    private SignResultDialog signSuccessDialog;
    private SignOverdueDialog signOverdueDialog;

    private PermissionDialog dialog;
    private PermissionTipDialog tipLocationDialog;
    private PermissionTipDialog tipCameraDialog;
    private SelectPhotoDialog selectPhotoDialog;
    /**
     * Name of the first POI of the latest fix that had a POI list, sent as the sign address. A fix
     * without POIs leaves the previous value in place.
     */
    private String signTrulyAddress="";

    /**
     * The argument keys must match the ones read in onCreate.
     */
    public static DailyTaskDetailFragment newInstance(Long taskID,int pageType) {
        Bundle args = new Bundle();
        args.putLong("task_id", taskID);
        args.putInt("page_type", pageType);
        DailyTaskDetailFragment f = new DailyTaskDetailFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Receives fixes from the LocationClient built in startLocation. Each call overwrites the
     * fields, so they always hold the most recent fix.
     */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            signLat=latitude;
            signLng=longitude;
            String locatedAddress = "";
            List<Poi> poiList = location.getPoiList();
            // Only the first POI's name becomes the address. With no POI list, the active
            // section's address is set to "" while its coordinates still update.
            if (poiList != null && poiList.size() > 0) {
                Poi poi = poiList.get(0);
                locatedAddress = poi.getName();
                signTrulyAddress=locatedAddress;
            }
            if (beforeOrAfterType) {
                afterAddress = locatedAddress;
                afterLat = latitude;
                afterLng = longitude;
            } else {
                beforeLat = latitude;
                beforeLng = longitude;
                beforeAddress = locatedAddress;
            }

        }
    };

    private List<String> imageIds = new ArrayList<>();
    /**
     * Server file ids per section, indexed in grid order. The cache lists mirror stored records:
     * loadImages fills them and each upload extends them. After an upload, the img id lists hold
     * the old cache followed by the new ids. The delete handlers remove the same position from
     * both lists.
     */
    private List<String> beforeImgIds = new ArrayList<>();
    private List<String> afterImgIds = new ArrayList<>();
    private List<String> afterCacheIds = new ArrayList<>();

    private List<String> beforeCacheIds = new ArrayList<>();


    /**
     * 加载任务信息
     * @param introduced 是否展示超时理由
     */
    private void loadDailyTask(boolean introduced,String code,int overduType,String type,String objId,SignDetails signDetails) {
        // Reloads the job from the detail endpoint with the job id and the stored project code.
        // introduced, overduType and type are the only parameters used. When introduced is true,
        // as after a sign request, showSignOverdue runs with overduType as its type and type ("in"
        // or "out") as the entry to look for.
        if (taskID == null) {
            return;
        }
        HttpRequest.builder()
                .loader(getContext())
                .params("jobID", taskID)
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .url(ApiUrls.DAILY_JOB_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // A response without data leaves dailyWorkVo and the rows unchanged. The
                        // image grids are still reloaded and the main layout is shown below.
                        DailyWorkResponse dailyWorkResponse = JsonUtils.json2bean(response, DailyWorkResponse.class);
                        if (dailyWorkResponse != null && dailyWorkResponse.getData() != null) {
                            dailyWorkVo = dailyWorkResponse.getData().getDailyWorkVo();
                            bindJobInfo(dailyWorkVo);
                            bindPhotoTips(dailyWorkVo);
                            if (introduced) {
                                showSignOverdue(dailyWorkVo,overduType,type);
                            }
                        }
                        // The grids are rebuilt from the local image table for this job and
                        // account, so photos uploaded earlier reappear after every reload.
                        loadImages();
                        clMain.setVisibility(View.VISIBLE);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // Loading is stopped explicitly here because the sign flow shows it with
                        // LoadingDialogUtils.showLoading. On the success path the explicit stop is
                        // in showSignOverdue, which runs only when introduced is true.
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
     * Records loaded by loadImages. A gallery selection keeps only those whose picture the grid
     * still shows and stores them again in place of the section's records.
     */
    private List<ImageRecord> beforeImgsList;
    private List<ImageRecord> afterImgsList;


    /**
     * 从本地加载图片
     */
    private void loadImages() {
        if (dailyWorkVo == null) {
            return;
        }
        // Clears both grids and both cache id lists before refilling, so repeated loads do not
        // duplicate entries. Records are looked up by job id (passed twice, as job and object id)
        // and by account code; with no user the account code is empty.
        beforeCacheIds.clear();
        beforeData.clear();
        afterData.clear();
        afterCacheIds.clear();
        beforeAdapter.getData().clear();
        afterAdapter.getData().clear();
        String userName = "";
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo != null) {
            userName = userInfo.getAccountCode();
        }
        beforeImgsList = ImageDao.getInstance().getBeforeImgsList(String.valueOf(dailyWorkVo.getJobID()), userName, String.valueOf(dailyWorkVo.getJobID()));
        if (beforeImgsList != null && !beforeImgsList.isEmpty()) {
            ApiConfig apiConfig = new ApiConfig();
            String httpUrl = apiConfig.HTTP_IMAGE_URL();
            for (int i = 0; i < beforeImgsList.size(); i++) {
                LocalMedia media = new LocalMedia();
                // Stored paths are relative, so each display path is the configured HTTP image URL
                // followed by the stored path.
                media.setPath(httpUrl + beforeImgsList.get(i).getImgPath());
                beforeData.add(media);
                beforeCacheIds.add(beforeImgsList.get(i).getImgId());
                // The section address always ends up as the first record's address, because each
                // record in a batch is saved with the same address.
                beforeAddress = beforeImgsList.get(0).getAddress();

            }
            // Insertion is notified from position 0 because the data was cleared above. The count
            // equals the number of records just added.
            beforeAdapter.getData().addAll(beforeData);
            beforeAdapter.notifyItemRangeInserted(0, beforeData.size());
        }

        afterImgsList = ImageDao.getInstance().getAfterImgsList(String.valueOf(dailyWorkVo.getJobID()), userName, String.valueOf(dailyWorkVo.getJobID()));
        if (afterImgsList != null && !afterImgsList.isEmpty()) {
            ApiConfig apiConfig = new ApiConfig();
            String httpUrl = apiConfig.HTTP_IMAGE_URL();
            for (int i = 0; i < afterImgsList.size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPath(httpUrl + afterImgsList.get(i).getImgPath());
                afterData.add(media);
                afterCacheIds.add(afterImgsList.get(i).getImgId());
                afterAddress = afterImgsList.get(0).getAddress();
            }
            afterAdapter.getData().addAll(afterData);
            afterAdapter.notifyItemRangeInserted(0, afterData.size());
        }
    }

    /**
     * 绑定照片占位提示
     */
    private void bindPhotoTips(DailyWorkVo row) {
        // Builds the hint under each photo grid. A flag of 1 means photos are required: flag 1
        // with count 3 gives "必传，至少3张，获取拍照时的定位地址". Any other non-null flag gives the optional
        // hint. A null flag, or flag 1 with a null count, leaves the hint empty.
        if (row == null) {
            return;
        }
        String beforeMatMessage = "";
        if (row.getBeforeSitePhoto() != null) {
            if (row.getBeforeSitePhoto() == 1) {
                if (row.getBeforeSitePhotoNumber() != null) {
                    beforeMatMessage = "必传，至少" + row.getBeforeSitePhotoNumber() + "张，获取拍照时的定位地址";
                }
            } else {
                beforeMatMessage = "非必传，获取拍照时的定位地址";
            }
        }
        String afterMatMessage = "";
        if (row.getAfterSitePhoto() != null) {
            if (row.getAfterSitePhoto() == 1) {
                if (row.getAfterSitePhotoNumber() != null) {
                    afterMatMessage = "必传，至少" + row.getAfterSitePhotoNumber() + "张，获取拍照时的定位地址";
                }
            } else {
                afterMatMessage = "非必传，获取拍照时的定位地址";
            }
        }
        tvBeforeDesc.setText(beforeMatMessage);
        tvAfterDesc.setText(afterMatMessage);
    }

    /**
     * Called from the detail reload after a sign request. type is the sign position (1 from
     * scanSignCode) and objId is the sign type "in" or "out"; only type 1 is handled. Loading is
     * stopped before the null check, so the spinner shown by scanSignCode always ends here.
     */
    private void showSignOverdue(DailyWorkVo row,int type, String objId) {
        LoadingDialogUtils.stopLoading();
        if (row == null) {
            return;
        }
        if (type == 1) {
            List<SignDetails> signDetails = row.getSignDetails();
            if (signDetails != null && !signDetails.isEmpty()) {
                SignDetails builder = null;
                for (int i = 0; i < signDetails.size(); i++) {
                    // If several entries share the type, the last one in the list is used.
                    if (signDetails.get(i).getType().equals(objId)) {
                        builder = signDetails.get(i);
                    }
                }
                if (builder != null) {
                    Integer compare = builder.getCompare();
                    // compare equal to 1 is the overdue case, the same test bindJobInfo uses to
                    // pick the item-type-53 time row. Confirming the dialog opens
                    // OverdueReasonFragment through the listener set in setListeners.
                    if (compare != null && compare == 1) {
                        signOverdueDialog.setData("", objId, "", builder);
                        signOverdueDialog.show();
                    }
                }
            }
        }
    }

    /**
     * 绑定基本信息
     */
    private void bindJobInfo(DailyWorkVo row) {
        // Rebuilds all four row lists in place. Each info section starts with name, time and
        // address rows of item type 24. The before section shows the start time and the after
        // section shows the end time.
        if (row == null) {
            return;
        }

        beforeBeans.clear();
        afterBeans.clear();
        signInBeans.clear();
        signOutBeans.clear();
        // getIsSignIn is unboxed to int here, so the job must carry an isSignIn value.
        int rowIsSignIn = row.getIsSignIn(); //1必须   0非必须

        String timeStr = "";
        String startTime = row.getStartTime();
        if (!TextUtils.isEmpty(startTime)) {
            // Times arrive with seconds and are shown to the minute: "yyyy-MM-dd HH:mm:ss" is
            // reformatted as "yyyy-MM-dd HH:mm". An empty start time shows an empty value.
            timeStr = DateUtils.convertTimeFormat(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        }
        ListItem listBean = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setText("名称")
                .setValue(row.getJobName())
                .build();
        beforeBeans.add(listBean);

        listBean = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setText("时间")
                .setValue(timeStr)
                .build();
        beforeBeans.add(listBean);

        listBean = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setText("地址")
                .setValue(row.getAddress())
                .build();
        beforeBeans.add(listBean);

        listBean = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setText("名称")
                .setValue(row.getJobName())
                .build();
        afterBeans.add(listBean);

        String endTime = row.getEndTime();
        timeStr = "";
        if (!TextUtils.isEmpty(endTime)) {
            timeStr = DateUtils.convertTimeFormat(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        }
        listBean = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setText("时间")
                .setValue(timeStr)
                .build();
        afterBeans.add(listBean);

        listBean = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA)
                .setText("地址")
                .setValue(row.getAddress())
                .build();
        afterBeans.add(listBean);

        // When signing is not required, the sign lists stay empty and only the two state labels
        // change.
        if (rowIsSignIn == 1) {
            tvSignInState.setText("必须");
            tvSignOutState.setText("必须");
            String beforeSignPoint = "";
            String beforeSignTime = "";

            String afterSignPoint = "";
            String afterSignTime = "";

            // Entries with a null type are skipped. "in" feeds the sign-in rows and "out" feeds
            // the sign-out rows.
            List<SignDetails> signDetails = row.getSignDetails();
            if (signDetails != null && !signDetails.isEmpty()) {
                for (SignDetails details : signDetails) {
                    String type = details.getType();
                    if (type == null) {
                        continue;
                    }
                    if (type.equals("in")) {//签到
                        beforeSignDetail = details;
                    } else if (type.equals("out")) {//签退
                        afterSignDetail = details;
                    }
                }
            }

            if (beforeSignDetail!=null) {
                beforeSignPoint = beforeSignDetail.getSignPositionAddress();
                beforeSignTime = beforeSignDetail.getSignTime();
                if (!TextUtils.isEmpty(beforeSignTime)) {
                    beforeSignTime = DateUtils.convertTimeFormat(beforeSignTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                }
            }
            if (afterSignDetail!=null) {
                afterSignPoint = afterSignDetail.getSignPositionAddress();
                afterSignTime = afterSignDetail.getSignTime();
                if (!TextUtils.isEmpty(afterSignTime)) {
                    afterSignTime = DateUtils.convertTimeFormat(afterSignTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                }
            }

            // Row ids tell the click handlers which row was tapped. Id 1 is the point row at
            // position 0, id 2 the sign button (item type 50), id 3 an overdue sign time (item
            // type 53) and id 4 an on-time sign time (item type 24). The point row is added even
            // without a detail, with an empty address.
            listBean = new ListItem.ListItemBuilder().setId(1)
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setText("签到点")
                    .setValue(beforeSignPoint)
                    .build();
            signInBeans.add(listBean);
            if (beforeSignDetail != null) {
                // signState 0 means not yet signed, so a button row replaces the time row.
                if (beforeSignDetail.getSignState() == 0) {//未签到
                    listBean = new ListItem.ListItemBuilder().setId(2)
                            .setItemType(50)
                            .setText("签到")
                            .build();
                    signInBeans.add(listBean);
                } else {//签到了  判断是否超时
                    // Only the overdue time row (id 3, at position 1) opens SignExpReasonFragment
                    // when tapped. The on-time row has no tap action.
                    if (beforeSignDetail.getCompare() == 1) {
                        listBean = new ListItem.ListItemBuilder().setId(3)
                                .setItemType(53)
                                .setText("签到时间")
                                .setValue(beforeSignTime)
                                .build();
                        signInBeans.add(listBean);
                    } else {
                        listBean = new ListItem.ListItemBuilder().setId(4)
                                .setItemType(ListItemType.ITEM_DATA)
                                .setText("签到时间")
                                .setValue(beforeSignTime)
                                .build();
                        signInBeans.add(listBean);
                    }
                }
            }

            // The sign-out rows use the same id and item type scheme as the sign-in rows above.
            listBean = new ListItem.ListItemBuilder().setId(1)
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setText("签退点")
                    .setValue(afterSignPoint)
                    .build();
            signOutBeans.add(listBean);
            if (afterSignDetail != null) {
                if (afterSignDetail.getSignState() == 0) {//未签退
                    listBean = new ListItem.ListItemBuilder().setId(2)
                            .setItemType(50)
                            .setText("签退")
                            .build();
                    signOutBeans.add(listBean);
                } else {//签退了  判断是否超时
                    if (afterSignDetail.getCompare() == 1) {
                        listBean = new ListItem.ListItemBuilder().setId(3)
                                .setItemType(53)
                                .setText("签退时间")
                                .setValue(afterSignTime)
                                .build();
                        signOutBeans.add(listBean);
                    } else {
                        listBean = new ListItem.ListItemBuilder().setId(4)
                                .setItemType(ListItemType.ITEM_DATA)
                                .setText("签退时间")
                                .setValue(afterSignTime)
                                .build();
                        signOutBeans.add(listBean);
                    }
                }
            }

        } else {
            tvSignInState.setText("无需");
            tvSignOutState.setText("无需");
        }
        // A full refresh is used because every list was cleared and rebuilt, and the old sizes are
        // no longer known.
        beforeInfoAdapter.notifyDataSetChanged();
        afterInfoAdapter.notifyDataSetChanged();
        signInAdapter.notifyDataSetChanged();
        signOutAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after initViews, because it attaches to adapters and dialogs created there.
     */
    private void setListeners() {
        btnSubmit.setOnClickListener(v -> {
            onSubmitClick(v);
        });

        // Confirming opens OverdueReasonFragment for this job with the fixed arguments 0 and 1,
        // plus the workObjectId and SignDetails the dialog passes back. Cancel does nothing.
        signOverdueDialog.setOnConfirmListener(new SignOverdueDialog.ActionListener() {
            @Override
            public void onConfirm(String type, String objId, String workObjectId,SignDetails signDetails) {
                start(OverdueReasonFragment.newInstance(pageType,0,1, String.valueOf(dailyWorkVo.getJobID()), workObjectId,signDetails));
            }

            @Override
            public void onCancel(String type, String objId, String workObjectId,SignDetails signDetails) {

            }
        });
        btnReportOrder.setOnClickListener(v -> {
            onReportOrderClick(v);
        });

        // The grid's delete callback passes the cell position. deleteBeforeImage uses it as an
        // index into the id lists and to find the stored record.
        beforeAdapter.setOnItemDeleteClickListener(new ImageGridAdapter.ImageDeleteListener() {
            @Override
            public void onItemDeleteClick(View v, int position) {
                deleteBeforeImage(position);

                beforeAdapter.getItemCount();
            }

            @Override
            public void onAfterDataDeleteClick(View v, int position) {

            }
        });

        afterAdapter.setOnItemDeleteClickListener(new ImageGridAdapter.ImageDeleteListener() {
            @Override
            public void onItemDeleteClick(View v, int position) {
                deleteAfterImage(position);
                afterAdapter.getItemCount();
            }

            @Override
            public void onAfterDataDeleteClick(View v, int position) {

            }
        });


        // Both choices depend on beforeOrAfterType, which the add-cell tap sets before this dialog
        // opens. Taking a photo requests the camera permission, then the location permission, so
        // locating starts before the camera opens.
        selectPhotoDialog.setOnViewClickListener(new SelectPhotoDialog.PhotoSelectListener() {
            @Override
            public void onNative() {
                if (beforeOrAfterType) {
                    openAfterGallery();
                } else {
                    openBeforeGallery();
                }
            }

            @Override
            public void onTakePhoto() {
                requestCameraPermission();
            }
        });

        // Opens a preview of this grid's media, starting at the tapped cell. Deleting from the
        // preview goes through BeforePreviewDeleteListener, which keeps the id lists and the table
        // in step with the grid.
        beforeAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PictureSelector.create(DailyTaskDetailFragment.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setExternalPreviewEventListener(new BeforePreviewDeleteListener())
                        .startActivityPreview(position, true, beforeAdapter.getData());
            }

            @Override
            public void openPicture() {
                // Marks the before section as the target before the choice dialog opens. The after
                // grid sets true instead.
                beforeOrAfterType = false;
                selectPhotoDialog.show();
            }
        });
        afterAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PictureSelector.create(DailyTaskDetailFragment.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setExternalPreviewEventListener(new AfterPreviewDeleteListener())
                        .startActivityPreview(position, true, afterAdapter.getData());
            }

            @Override
            public void openPicture() {
                beforeOrAfterType = true;
                selectPhotoDialog.show();
            }
        });


        // Child clicks reach only the sign button (item type 50). Row clicks handle the map row
        // and the overdue-reason row.
        signInAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onSignInChildClick(adapter, view, position);
        });

        signInAdapter.setOnItemClickListener((adapter, view, position) -> {
            onSignInItemClick(adapter, view, position);
        });

        signOutAdapter.setOnItemClickListener((adapter, view, position) -> {
            onSignOutItemClick(adapter, view, position);
        });

        signOutAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onSignOutChildClick(adapter, view, position);
        });
    }

    /**
     * Gate for signing out. When signing is required and the sign-in entry still has state 0, a
     * toast asks for sign-in first. A sign-in entry must exist whenever isSignIn is 1.
     */
    private boolean checkBeforeSign(int position) {
        if (dailyWorkVo.getIsSignIn() == 1) {
            if (beforeSignDetail.getSignState() == 0) {
                ToastUtils.showError("请先签到");
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * A child click on the tv_sign view of a button row signs out. After the sign-in check passes,
     * it scans with type "out", position 1, an empty objId and no overdue detail.
     */
    private void onSignOutChildClick(BaseQuickAdapter adapter, View view, int position) {
        ListItem item = (ListItem) adapter.getData().get(position);
        int itemType = item.getItemType();
        if (itemType == 50) {
            int vId = view.getId();
            if (vId == R.id.tv_sign) {
                if (checkBeforeSign(position)) {
                    scanSignCode("out",1,"",null);
                }
            }
        }
    }

    /**
     * Position 1 with row id 3 is the overdue sign-out time and opens SignExpReasonFragment with
     * "out". Position 0 is the sign-out point row and opens JobMapFragment at that entry's
     * coordinates.
     */
    private void onSignOutItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListItem item = (ListItem) adapter.getData().get(position);
        if (position == 1 && item.getId() == 3) {
            start(SignExpReasonFragment.newInstance(String.valueOf(dailyWorkVo.getJobID()), "", "out"));
        } else if (position == 0) {
            if (afterSignDetail == null) {
                ToastUtils.showError("未获取到签退点坐标");
            } else {
                String positionLatitude = afterSignDetail.getSignPositionLatitude();
                String positionLongitude = afterSignDetail.getSignPositionLongitude();
                if (TextUtils.isEmpty(positionLatitude) || TextUtils.isEmpty(positionLongitude)) {
                    ToastUtils.showError("未获取到签退点坐标");
                } else {
                    // Coordinates are stored as strings and parsed here; the emptiness check above
                    // keeps empty text from reaching parseDouble. For example, "12.5" and "45.25"
                    // open the map at 12.5, 45.25.
                    Double lat = Double.parseDouble(afterSignDetail.getSignPositionLatitude());
                    Double lng = Double.parseDouble(afterSignDetail.getSignPositionLongitude());

                    start(JobMapFragment.newInstance(lat,lng));
                }
            }
        }
    }

    /**
     * Unlike sign-out, sign-in scans with type "in" without any prior check.
     */
    private void onSignInChildClick(BaseQuickAdapter adapter, View view, int position) {
        ListItem item = (ListItem) adapter.getData().get(position);
        int itemType = item.getItemType();
        if (itemType == 50) {
            int vId = view.getId();
            if (vId == R.id.tv_sign) {
                scanSignCode( "in", 1,"",null);
            }
        }
    }

    /**
     * Mirrors the sign-out row handler for the sign-in entry. The overdue time row opens the
     * reason screen with "in", and the point row opens the map.
     */
    private void onSignInItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ListItem listItem = (ListItem) baseQuickAdapter.getData().get(position);
        if (position == 1 && listItem.getId() == 3) {
            start(SignExpReasonFragment.newInstance(String.valueOf(dailyWorkVo.getJobID()), "", "in"));
        } else if (position == 0) {
            if (beforeSignDetail == null) {
                ToastUtils.showError("未获取到签到点坐标");
            } else {
                String positionLatitude = beforeSignDetail.getSignPositionLatitude();
                String positionLongitude = beforeSignDetail.getSignPositionLongitude();

                if (TextUtils.isEmpty(positionLatitude) || TextUtils.isEmpty(positionLongitude)) {
                    ToastUtils.showError("未获取到签到点坐标");
                } else {
                    Double lat = Double.parseDouble(beforeSignDetail.getSignPositionLatitude());
                    Double lng = Double.parseDouble(beforeSignDetail.getSignPositionLongitude());
                    start(JobMapFragment.newInstance(lat,lng));
                }
            }
        }
    }

    private void onReportOrderClick(View v) {
        // Ignores rapid repeat taps so the report screen is not pushed twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        start(ReportOrderFragment.newInstance(String.valueOf(dailyWorkVo.getJobID())));
    }

    private void onSubmitClick(View v) {
        // Local checks come first (photo counts and sign states). Only if they pass does
        // submitSign ask the server about overdue, with position 0 meaning a job submission.
        if (checkPhotoRequirements()) {
            submitSign(0,"","","",null);
        }
    }

    /**
     * 检查是否超时，超时则填写原因，否则提交任务
     */
    private void submitSign(int position, String code, String type, String objId, SignDetails signDetails) {
        // Position 0 sends signType "submit"; any other position sends the given type. So
        // submitSign(0, ...) from onSubmitClick posts "submit" with an empty objId.
        String signType = position == 0 ? "submit" : type;
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("jobId", dailyWorkVo.getJobID())
                .params("objId", objId)
                .params("signType", signType)
                .url(ApiUrls.CHECK_JOB_OVERDUE)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // A true result means overdue. For position 0 it opens
                        // OverdueReasonFragment instead of submitting. A false result submits at
                        // once for position 0, or shows the success dialog for other positions.
                        // submitJob(true), reached through RxBus code 63, is the other submission
                        // path.
                        if (JsonUtils.json2bean(response, SignResultResponse.class).getData().isResult()) {
                            if (position == 0) {
                                start(OverdueReasonFragment.newInstance(pageType, 0, position, String.valueOf(dailyWorkVo.getJobID()), objId, signDetails));
                            }
                        } else if (position != 0) {
                            signSuccessDialog.show();
                        } else {
                            submitJob(false);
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

    private void initViews() {
        // Creates the dialogs and finds the views inside the two photo sections. The sections
        // share one layout, so the same ids are looked up under beforeView and afterView. It then
        // builds the six adapters over the shared field lists.
        signFailDialog = new SignResultDialog(getContext(), false);
        signSuccessDialog = new SignResultDialog(getContext(), true);
        signOverdueDialog = new SignOverdueDialog(getContext());
        tipLocationDialog = new PermissionTipDialog(getContext());
        tipLocationDialog.setTextView(getResources().getString(R.string.permission_desc5));
        tipCameraDialog = new PermissionTipDialog(getContext());
        dialog = new PermissionDialog(getContext());
        selectPhotoDialog = new SelectPhotoDialog(getContext());

        rvBeforeImg = beforeView.findViewById(R.id.rv_img);
        tvBefore = beforeView.findViewById(R.id.tv_image);
        tvBeforeDesc = beforeView.findViewById(R.id.tv_img_desc);

        rvAfterImg = afterView.findViewById(R.id.rv_img);
        tvAfter = afterView.findViewById(R.id.tv_image);
        tvAfterDesc = afterView.findViewById(R.id.tv_img_desc);

        // Default labels and hints, shown until bindPhotoTips replaces them from the loaded job.
        tvBefore.setText("作业前现场照片");
        tvBeforeDesc.setText("非必传，获取拍照时的定位地址");
        tvAfter.setText("作业后现场照片");
        tvAfterDesc.setText("非必传，获取拍照时的定位地址");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvBeforeInfo.setLayoutManager(linearLayoutManager);
        beforeInfoAdapter = new ListAdapter(beforeBeans, this);
        rvBeforeInfo.setAdapter(beforeInfoAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        rvAfterInfo.setLayoutManager(linearLayoutManager2);
        afterInfoAdapter = new ListAdapter(afterBeans, this);
        rvAfterInfo.setAdapter(afterInfoAdapter);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        signInAdapter = new ListAdapter(signInBeans, this);
        rvSignIn.setLayoutManager(linearLayoutManager3);
        rvSignIn.setAdapter(signInAdapter);


        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getContext());
        signOutAdapter = new ListAdapter(signOutBeans, this);
        rvSignOut.setLayoutManager(linearLayoutManager4);
        rvSignOut.setAdapter(signOutAdapter);


        // Both photo grids use 4 columns with 8dp spacing. Change animations are turned off so
        // item changes are not cross-faded.
        FullyGridLayoutManager beforeGridPapager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvBeforeImg.setLayoutManager(beforeGridPapager);
        RecyclerView.ItemAnimator itemAnimator = rvBeforeImg.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvBeforeImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8f), false));
        beforeAdapter = new ImageGridAdapter(getContext(), beforeData);
        // Each grid accepts 5 + 0 = 5 media cells.
        beforeAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvBeforeImg.setAdapter(beforeAdapter);


        FullyGridLayoutManager beforeGridPapagerAfter = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvAfterImg.setLayoutManager(beforeGridPapagerAfter);
        RecyclerView.ItemAnimator itemAnimatorAfter = rvAfterImg.getItemAnimator();
        if (itemAnimatorAfter != null) {
            ((SimpleItemAnimator) itemAnimatorAfter).setSupportsChangeAnimations(false);
        }
        rvAfterImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8f), false));
        afterAdapter = new ImageGridAdapter(getContext(), afterData);
        afterAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvAfterImg.setAdapter(afterAdapter);
    }


    private void requestCameraPermission() {
        // The camera permission is asked first and location second; a camera opens only when both
        // are granted. The tip dialog is shown while the system prompt is up and is dismissed in
        // either callback.
        boolean hatPermission = XXPermissions.isGranted(getContext(), Manifest.permission.CAMERA);
        if (!hatPermission) {
            tipCameraDialog.show();
            XXPermissions.with(getContext()).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    tipCameraDialog.dismiss();
                    // all is true only when every requested permission was granted. A partial
                    // grant shows a toast and opens nothing.
                    if (all) {
                        requestLocationPermission(true);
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
                    // never means the user asked not to be prompted again, so a guide dialog is
                    // shown instead.
                    if (never) {
                        dialog.setTextView(getContext().getResources().getString(R.string.guide_camera_permission));
                        dialog.show();
                    }
                }
            });
        } else {
            requestLocationPermission(true);
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLocationPermission(boolean isOpenCarema) {
        // onBindView calls this with false just to start locating. The camera flow calls it with
        // true to also open the camera for the section chosen by beforeOrAfterType.
        if (getContext() == null) {
            return;
        }
        boolean hatPermission = XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!hatPermission) {
            tipLocationDialog.show();
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Location starts before the camera opens so a fix can arrive while
                            // the photo is taken. The fix goes to the section that
                            // beforeOrAfterType selects at that moment.
                            if (all) {
                                startLocation();
                                if (isOpenCarema) {
                                    if (beforeOrAfterType) {
                                        openAfterCamera();
                                    } else {
                                        openBeforeCamera();
                                    }
                                }
                            } else {
                                if (getActivity() != null) {
                                    ToastUtils.showError(getActivity(), "请打开定位权限");

                                }
                            }
                            tipLocationDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            LoadingDialog.stopLoading();
                            if (never) {
                                if (getActivity() != null) {
                                    if (dialog != null) {
                                        dialog.setTextView(getString(R.string.guide_locale_permission));
                                        dialog.show();
                                    }
                                }
                            }
                            tipLocationDialog.dismiss();
                        }
                    });
        } else {
            // When permission is already granted, this follows the full-grant path without the tip
            // dialog. Each call builds a new LocationClient.
            startLocation();
            if (isOpenCarema) {
                if (beforeOrAfterType) {
                    openAfterCamera();
                } else {
                    openBeforeCamera();
                }
            }

        }
    }


    //------------------------------------------------------------------------------后
    private void openAfterCamera() {
        // Camera for after-work photos, with the current grid items passed as selected data.
        // updateAfterPhotos replaces the grid with the returned list, and the camera upload sends
        // only its last item.
        PictureSelectionCameraModel imageCameraModel = PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new SandboxFileEngine())
                .setSelectedData(afterAdapter.getData());
        startAfterCamera(imageCameraModel);
    }

    private void startAfterCamera(PictureSelectionCameraModel imageCameraModel) {
        // With LAUNCHER_RESULT the result arrives in AfterCameraResultCallback, which uses result
        // type 0.
        if (resultMode == LAUNCHER_RESULT) {
            imageCameraModel.forResult(new AfterCameraResultCallback());
        } else {
            imageCameraModel.forResult();
        }
    }


    /**
     * Gallery for after-work photos: at most 5 images, no camera tile, no GIFs, paged loading. The
     * current grid items are preselected, so the result is the full new selection.
     */
    private void openAfterGallery() {
        PictureSelectionModel imageAlbumModel = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setSandboxFileEngine(new SandboxFileEngine())
                .isDisplayCamera(false)
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View view, boolean isChecked) {
                        // A checked cell scales from 1 to 1.12 on both axes, and an unchecked cell
                        // from 1.12 back to 1, over 350 ms.
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(
                                ObjectAnimator.ofFloat(view, "scaleX",
                                        isChecked ? 1f : 1.12f, isChecked ? 1.12f : 1f),
                                ObjectAnimator.ofFloat(view, "scaleY",
                                        isChecked ? 1f : 1.12f, isChecked ? 1.12f : 1f));
                        set.setDuration(350);
                        set.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View view) {
                        // Plays the modal-in animation on the selection view and returns that
                        // animation's duration to the picker.
                        Context context = getContext();
                        Animation animation = AnimationUtils.loadAnimation(
                                context, R.anim.ps_anim_modal_in);
                        view.startAnimation(animation);
                        return animation.getDuration();
                    }
                })
                .isPageStrategy(true)
                .isPageSyncAlbumCount(true)
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(maxSelectVideoNum)
                .isGif(false)
                .setSelectedData(afterAdapter.getData());
        launchAfterGallery(imageAlbumModel);
    }

    private void launchAfterGallery(PictureSelectionModel imageAlbumModel) {
        // Mode 1 would return the result under request code 188, and mode 2 launches nothing here.
        // With the current mode 3 the after-gallery launcher is used, and its results carry result
        // type 1.
        if (resultMode == ACTIVITY_RESULT) {
            imageAlbumModel.forResult(188);
        } else if (resultMode != CALLBACK_RESULT) {
            imageAlbumModel.forResult(launcherResultAfter);
        }
    }


    /**
     * Posts to the UI thread because it changes the adapter, and is skipped when no activity is
     * attached. It replaces the grid data with the result and then uploads: type 1 (gallery) sends
     * every item, type 0 (camera) only the last.
     */
    private void updateAfterPhotos(ArrayList<LocalMedia> result, int resultType) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the result reaches the limit, one more position than the old size is
                    // reported removed. For example, 3 old items and 5 new ones give a removal of
                    // 4 positions from 0, then an insertion of 5.
                    boolean isOutPut = result.size() == afterAdapter.getSelectMax();
                    int oldSize = afterAdapter.getData().size();
                    afterAdapter.notifyItemRangeRemoved(0, isOutPut ? oldSize + 1 : oldSize);
                    afterAdapter.getData().clear();
                    afterAdapter.getData().addAll(result);
                    afterAdapter.notifyItemRangeInserted(0, result.size());
                    uploadAfterImages(resultType);
                }
            });
        }
    }

    /**
     * Created in initLaunchers; it delivers after-work gallery results.
     */
    private ActivityResultLauncher<Intent> launcherResultAfter;


    /**
     * registerForActivityResult must be called before the fragment is started, which is why
     * initLaunchers runs first in onBindView. Only RESULT_OK is handled, so a cancelled gallery
     * leaves the grid unchanged.
     */
    private ActivityResultLauncher<Intent> registerGalleryLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                            updateAfterPhotos(selectList, 1);
                        }
                    }
                });
    }


//------------------------------------------------------------------------------前


    private ActivityResultLauncher<Intent> launcherResult;

    /**
     * Before-work counterpart of openAfterCamera, seeded with the before grid's items.
     */
    private void openBeforeCamera() {
        PictureSelectionCameraModel imageCameraModel = PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new SandboxFileEngine())
                .setSelectedData(beforeAdapter.getData());
        startBeforeCamera(imageCameraModel);
    }

    private void startBeforeCamera(PictureSelectionCameraModel imageCameraModel) {
        if (resultMode == LAUNCHER_RESULT) {
            imageCameraModel.forResult(new BeforeCameraResultCallback());
        } else {
            imageCameraModel.forResult();
        }
    }


    private void openBeforeGallery() {
        PictureSelectionModel imageAlbumModel = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setSandboxFileEngine(new SandboxFileEngine())
                .isDisplayCamera(false)
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View view, boolean isChecked) {
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(
                                ObjectAnimator.ofFloat(view, "scaleX",
                                        isChecked ? 1f : 1.12f, isChecked ? 1.12f : 1f),
                                ObjectAnimator.ofFloat(view, "scaleY",
                                        isChecked ? 1f : 1.12f, isChecked ? 1.12f : 1f));
                        set.setDuration(350);
                        set.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View view) {
                        Context context = getContext();
                        Animation animation = AnimationUtils.loadAnimation(
                                context, R.anim.ps_anim_modal_in);
                        view.startAnimation(animation);
                        return animation.getDuration();
                    }
                })
                .isPageStrategy(true)
                .isPageSyncAlbumCount(true)
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(maxSelectVideoNum)
                .isGif(false)
                .setSelectedData(beforeAdapter.getData());
        launchBeforeGallery(imageAlbumModel);
    }

    /**
     * Same mode choice as launchAfterGallery, using launcherResult, which holds the launcher
     * created by registerCameraLauncher.
     */
    private void launchBeforeGallery(PictureSelectionModel imageAlbumModel) {
        if (resultMode == ACTIVITY_RESULT) {
            imageAlbumModel.forResult(188);
        } else if (resultMode != CALLBACK_RESULT) {
            imageAlbumModel.forResult(launcherResult);
        }
    }

    /**
     * Before-work counterpart of updateAfterPhotos, with the same removal-range rule and the same
     * upload step.
     */
    private void updateBeforePhotos(ArrayList<LocalMedia> result, int resultType) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isOutPut = result.size() == beforeAdapter.getSelectMax();
                    int oldSize = beforeAdapter.getData().size();
                    beforeAdapter.notifyItemRangeRemoved(0, isOutPut ? oldSize + 1 : oldSize);
                    beforeAdapter.getData().clear();
                    beforeAdapter.getData().addAll(result);
                    beforeAdapter.notifyItemRangeInserted(0, result.size());
                    uploadBeforeImages(resultType);
                }
            });
        }
    }


    /**
     * Creates the launcher stored in launcherResult. A RESULT_OK selection is applied to the
     * before-work grid with result type 1, so every selected item is uploaded.
     */
    private ActivityResultLauncher<Intent> registerCameraLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                            updateBeforePhotos(selectList, 1);
                        }
                    }
                });
    }


    /**
     * Sets up the picker style, the image engine and both launchers. This must run before any
     * picker opens, because the launchers are handed to forResult.
     */
    private void initLaunchers() {
        selectorStyle = new PictureSelectorStyle();
        imageEngine = ImageEngineFactory.createGlideEngine();
        launcherResult = registerCameraLauncher();
        launcherResultAfter = registerGalleryLauncher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments written by newInstance. Without them, taskID stays null and pageType
        // stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            taskID = bundle.getLong("task_id");
            pageType = bundle.getInt("page_type");
        }

    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_daily_job;
    }

    /**
     * Order matters. Launchers are registered first, views and adapters exist before listeners
     * attach, and both exist before the first load fills them. Locating starts early so a fix can
     * be ready for photos and signing.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("任务详情").setTitleLeft().setTitleRight("跳单");
        setTitleRightColor(ResourcesCompat.getColor(getResources(), R.color.common_bg, null));
        initLaunchers();
        initViews();
        setListeners();
        requestLocationPermission(false);
        loadDailyTask(false, null,-1,null, null,null);
    }

    /**
     * The right title action opens SkipJobFragment for this job id.
     */
    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        start(SkipJobFragment.newInstance(taskID));
    }

    /**
     * A preview deletion removes the cell from the grid, then removes the same position from the
     * id lists and the local table.
     */
    private class BeforePreviewDeleteListener implements OnExternalPreviewEventListener {
        @Override
        public void onPreviewDelete(int position) {
            beforeAdapter.remove(position);
            beforeAdapter.notifyItemRemoved(position);
            deleteBeforeImage(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    private class AfterPreviewDeleteListener implements OnExternalPreviewEventListener {
        @Override
        public void onPreviewDelete(int position) {
            afterAdapter.remove(position);
            afterAdapter.notifyItemRemoved(position);
            deleteAfterImage(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    /**
     * Camera results for the before-work grid, with result type 0 so only the newest item is
     * uploaded. Cancelling changes nothing.
     */
    private class BeforeCameraResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            updateBeforePhotos(result, 0);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * After-work counterpart of BeforeCameraResultCallback.
     */
    private class AfterCameraResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            updateAfterPhotos(result, 0);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Requests high-accuracy fixes with GNSS, the bd09ll coordinate type and a POI list;
     * myListener needs the POI list for the address. Any exception during setup is caught, and the
     * coordinate fields then keep their last values.
     */
    private void startLocation() {
        try{
            if (locationClient != null) {
                locationClient.stop();
            }
            locationClient = new LocationClient(AppContext.getApplication());
            locationClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGnss(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
            option.setOpenGnss(true);
            option.setLocationNotify(true);
            option.setNeedNewVersionRgc(true);
            option.setIsNeedLocationPoiList(true);
            locationClient.setLocOption(option);
            locationClient.start();
        }catch (Exception e){

        }

    }

    /**
     * Uploads after-work photos and records the results. The callback is registered under
     * TASK_DAILY_AFTER before the ImageUploadTask2 with that type starts, so it is in place when
     * the task reports. An empty grid uploads nothing.
     */
    private void uploadAfterImages(int resultType) {
        List<LocalMedia> data = afterAdapter.getData();
        // For a gallery selection, the section's stored records are replaced by the loaded ones
        // the grid still shows, and the cache ids by theirs, before the new uploads are added.
        if (resultType == 1) {
            keepShownImages(afterImgsList, afterCacheIds, data);
            deleteAfterImgs();
            if (afterImgsList != null && !afterImgsList.isEmpty()) {
                ImageDao.getInstance().insertDataByList(afterImgsList);
            }
        }
        if (!data.isEmpty()) {
            CallbackManager.getInstance().addCallback(CallbackType.TASK_DAILY_AFTER, new Callback<String>() {
                @Override
                public void executeCallback(@Nullable String args) {
                    if (args != null) {
                        // args is a JSON array of upload results. Each fileId is appended to the
                        // cache, and afterImgIds becomes the old cache plus the new ids. For
                        // example, cache [a, b] and upload [c] give afterImgIds [a, b, c] and
                        // cache [a, b, c].
                        List<ImgUploadResult> imgUploadResults = JSON.parseArray(args, ImgUploadResult.class);
                        if (imgUploadResults != null && !imgUploadResults.isEmpty()) {
                            afterImgIds.clear();
                            afterImgIds.addAll(afterCacheIds);
                            for (int i = 0; i < imgUploadResults.size(); i++) {
                                afterImgIds.add(imgUploadResults.get(i).getFileId());

                                afterCacheIds.add(imgUploadResults.get(i).getFileId());
                            }
                            saveAfterImages(imgUploadResults);
                        }
                    }
                }
            });

            List<String> pathList = new ArrayList<>();
            List<ImageUploadInfo> imageList = new ArrayList<>();
            // Gallery results (type 1) send every grid item. Camera results send only the last
            // item, the one just taken.
            if (resultType == 1) {
                for (LocalMedia localMedia : data) {
                    pathList.add(localMedia.getAvailablePath());
                    ImageUploadInfo imageUploadInfo = new ImageUploadInfo();
                    //获取创建时间
                    long dateAddedTime = localMedia.getDateAddedTime();
                    String timeStr = String.valueOf(dateAddedTime);
                    // The added time may be in seconds or milliseconds. A value of at most 10
                    // digits is treated as seconds and multiplied by 1000, so 1000 becomes
                    // 1000000; a 13-digit value is used as is. It is then formatted as yyyy-MM-dd
                    // HH:mm:ss in the default time zone.
                    if (timeStr.length() <= 10) {
                        dateAddedTime = dateAddedTime * 1000;
                    }
                    String stringDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateAddedTime);
                    imageUploadInfo.setImgCreateDateTime(stringDate);
                    imageUploadInfo.setImgPath(localMedia.getAvailablePath());
                    imageList.add(imageUploadInfo);
                }
            } else {
                LocalMedia localMedia = data.get(data.size() - 1);
                pathList.add(localMedia.getAvailablePath());
                ImageUploadInfo imageUploadInfo = new ImageUploadInfo();
                //获取创建时间
                long dateAddedTime = localMedia.getDateAddedTime();
                String timeStr = String.valueOf(dateAddedTime);
                if (timeStr.length() <= 10) {
                    dateAddedTime = dateAddedTime * 1000;
                }
                String stringDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateAddedTime);
                imageUploadInfo.setImgCreateDateTime(stringDate);
                imageUploadInfo.setImgPath(localMedia.getAvailablePath());
                imageList.add(imageUploadInfo);
            }
            ImageUploadTask2 imageUploadTask2 = new ImageUploadTask2(this, imageList, CallbackType.TASK_DAILY_AFTER);
            imageUploadTask2.execute();
        }
    }

    /**
     * Before-work counterpart of uploadAfterImages, using TASK_DAILY_BEFORE, the before id lists,
     * deleteBeforeImgs and beforeImgsList.
     */
    private void uploadBeforeImages(int resultType) {
        List<LocalMedia> data = beforeAdapter.getData();
        if (resultType == 1) {
            keepShownImages(beforeImgsList, beforeCacheIds, data);
            deleteBeforeImgs();
            if (beforeImgsList != null && !beforeImgsList.isEmpty()) {
                ImageDao.getInstance().insertDataByList(beforeImgsList);
            }
        }
        if (!data.isEmpty()) {
            CallbackManager.getInstance().addCallback(CallbackType.TASK_DAILY_BEFORE, new Callback<String>() {
                @Override
                public void executeCallback(@Nullable String args) {
                    if (args != null) {
                        List<ImgUploadResult> imgUploadResults = JSON.parseArray(args, ImgUploadResult.class);
                        if (imgUploadResults != null && !imgUploadResults.isEmpty()) {
                            beforeImgIds.clear();
                            beforeImgIds.addAll(beforeCacheIds);
                            for (int i = 0; i < imgUploadResults.size(); i++) {
                                beforeImgIds.add(imgUploadResults.get(i).getFileId());

                                beforeCacheIds.add(imgUploadResults.get(i).getFileId());
                            }
                            saveBeforeImages(imgUploadResults);
                        }
                    }
                }
            });

            List<String> pathList = new ArrayList<>();
            List<ImageUploadInfo> imageList = new ArrayList<>();
            if (resultType == 1) {
                for (LocalMedia localMedia : data) {
                    pathList.add(localMedia.getAvailablePath());
                    ImageUploadInfo imageUploadInfo = new ImageUploadInfo();
                    //获取创建时间
                    long dateAddedTime = localMedia.getDateAddedTime();
                    String timeStr = String.valueOf(dateAddedTime);
                    if (timeStr.length() <= 10) {
                        dateAddedTime = dateAddedTime * 1000;
                    }
                    String stringDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateAddedTime);
                    imageUploadInfo.setImgCreateDateTime(stringDate);
                    imageUploadInfo.setImgPath(localMedia.getAvailablePath());
                    imageList.add(imageUploadInfo);
                }
            } else {
                LocalMedia localMedia = data.get(data.size() - 1);
                pathList.add(localMedia.getAvailablePath());
                ImageUploadInfo imageUploadInfo = new ImageUploadInfo();
                //获取创建时间
                long dateAddedTime = localMedia.getDateAddedTime();
                String timeStr = String.valueOf(dateAddedTime);
                if (timeStr.length() <= 10) {
                    dateAddedTime = dateAddedTime * 1000;
                }
                String stringDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateAddedTime);
                imageUploadInfo.setImgCreateDateTime(stringDate);
                imageUploadInfo.setImgPath(localMedia.getAvailablePath());
                imageList.add(imageUploadInfo);
            }
            ImageUploadTask2 imageUploadTask2 = new ImageUploadTask2(this, imageList, CallbackType.TASK_DAILY_BEFORE);
            imageUploadTask2.execute();
        }
    }

    /**
     * Writes one record per upload with type 1, the current after-work address and coordinates,
     * the account code, and the job id as both job and object id. Nothing is stored without a
     * logged-in user. Coordinates go through String.valueOf, so a section without a fix stores
     * "0.0".
     */
    private void saveAfterImages(List<ImgUploadResult> imgUploadResults) {
        String userName = "";
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo != null) {
            userName = userInfo.getAccountCode();
        } else {
            return;
        }
        if (imgUploadResults != null && !imgUploadResults.isEmpty()) {
            for (int i = 0; i < imgUploadResults.size(); i++) {
                ImageRecord imageRecord = new ImageRecord();
                imageRecord.setAddress(afterAddress);
                imageRecord.setImgId(imgUploadResults.get(i).getFileId());
                imageRecord.setImgPath(imgUploadResults.get(i).getImgUrl());
                imageRecord.setBeforeType(1);
                imageRecord.setAddressLatitude(String.valueOf(afterLat));
                imageRecord.setAddressLongitude(String.valueOf(afterLng));
                imageRecord.setUserCode(userName);
                imageRecord.setJobClassificationID(dailyWorkVo.getJobClassificationID());
                imageRecord.setObjectID(String.valueOf(dailyWorkVo.getJobID()));
                imageRecord.setJobId(String.valueOf(dailyWorkVo.getJobID()));
                ImageDao.getInstance().insertData(imageRecord);
            }
        }
    }

    /**
     * Same as saveAfterImages, but with type 0 and the before-work address and coordinates.
     */
    private void saveBeforeImages(List<ImgUploadResult> imgUploadResults) {
        String userName = "";
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo != null) {
            userName = userInfo.getAccountCode();
        } else {
            return;
        }
        if (imgUploadResults != null && !imgUploadResults.isEmpty()) {
            for (int i = 0; i < imgUploadResults.size(); i++) {
                ImageRecord imageRecord = new ImageRecord();
                imageRecord.setAddress(beforeAddress);
                imageRecord.setImgId(imgUploadResults.get(i).getFileId());
                imageRecord.setImgPath(imgUploadResults.get(i).getImgUrl());
                imageRecord.setBeforeType(0);
                imageRecord.setAddressLatitude(String.valueOf(beforeLat));
                imageRecord.setAddressLongitude(String.valueOf(beforeLng));
                imageRecord.setUserCode(userName);
                imageRecord.setJobClassificationID(dailyWorkVo.getJobClassificationID());
                imageRecord.setObjectID(String.valueOf(dailyWorkVo.getJobID()));
                imageRecord.setJobId(String.valueOf(dailyWorkVo.getJobID()));
                ImageDao.getInstance().insertData(imageRecord);
            }
        }
    }

    /**
     * Removes one after-work photo by grid position. The table record of type 1 whose image id
     * equals the cache id at that position is deleted. For example, cache [a, b, c] and position 1
     * delete the record for b and leave [a, c]. A position past a list's end leaves that list
     * unchanged.
     */
    private void deleteAfterImage(int position) {
        String userName = "";
        UserInfo builder = AccountManager.getInstance().selectData();
        if (builder != null) {
            userName = builder.getAccountCode();
        }
        List<ImageRecord> imgsList = ImageDao.getInstance().getAfterImgsList(String.valueOf(dailyWorkVo.getJobID()),  userName,String.valueOf(dailyWorkVo.getJobID()));
        if (!afterImgIds.isEmpty() && afterImgIds.size() > position) {
            afterImgIds.remove(position);
        }
        if (!afterCacheIds.isEmpty() && afterCacheIds.size() > position) {
            if (imgsList != null && !imgsList.isEmpty()) {
                for (int i = 0; i < imgsList.size(); i++) {
                    if (imgsList.get(i).getBeforeType() == 1 && imgsList.get(i).getImgId().equals(afterCacheIds.get(position))) {
                        ImageRecord imageRecond = imgsList.get(i);
                        ImageDao.getInstance().delDataByImgId(imageRecond);
                        imgsList.remove(i);
                        break;
                    }
                }
            }
            afterCacheIds.remove(position);
        }
    }

    /**
     * Before-work counterpart of deleteAfterImage, matching records of type 0.
     */
    private void deleteBeforeImage(int position) {
        String userName = "";
        UserInfo builder = AccountManager.getInstance().selectData();
        if (builder != null) {
            userName = builder.getAccountCode();
        }
        List<ImageRecord> imgsList = ImageDao.getInstance().getBeforeImgsList(String.valueOf(dailyWorkVo.getJobID()),  userName,String.valueOf(dailyWorkVo.getJobID()));
        if (!beforeImgIds.isEmpty() && beforeImgIds.size() > position) {
            beforeImgIds.remove(position);
        }
        if (!beforeCacheIds.isEmpty() && beforeCacheIds.size() > position) {
            if (imgsList != null && !imgsList.isEmpty()) {
                for (int i = 0; i < imgsList.size(); i++) {
                    if (imgsList.get(i).getBeforeType() == 0 && imgsList.get(i).getImgId().equals(beforeCacheIds.get(position))) {
                        ImageRecord imageRecond = imgsList.get(i);
                        ImageDao.getInstance().delDataByImgId(imageRecond);
                        imgsList.remove(i);
                        break;
                    }
                }
            }
            beforeCacheIds.remove(position);
        }
    }

    /**
     * Drops from records, loaded by loadImages, each one whose picture (the image URL plus its
     * stored path) is no longer in the grid, as after a delete or a gallery pick that left it out,
     * and makes cacheIds the ids of those kept, in order.
     */
    private void keepShownImages(List<ImageRecord> records, List<String> cacheIds, List<LocalMedia> shown) {
        cacheIds.clear();
        if (records == null) {
            return;
        }
        String httpUrl = new ApiConfig().HTTP_IMAGE_URL();
        List<String> shownPaths = new ArrayList<>();
        for (LocalMedia media : shown) {
            shownPaths.add(media.getPath());
        }
        for (int i = records.size() - 1; i >= 0; i--) {
            if (!shownPaths.contains(httpUrl + records.get(i).getImgPath())) {
                records.remove(i);
            }
        }
        for (ImageRecord record : records) {
            cacheIds.add(record.getImgId());
        }
    }

    /**
     * Deletes every stored before-work record for this job and account. It runs before a gallery
     * selection stores the section again.
     */
    private void deleteBeforeImgs() {
        String userName = "";
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo != null) {
            userName = userInfo.getAccountCode();
        }
        ImageDao.getInstance().delBeforeImg(String.valueOf(dailyWorkVo.getJobID()), userName, String.valueOf(dailyWorkVo.getJobID()));
    }

    /**
     * Deletes every stored record for this job and account. It runs after a successful submission.
     */
    private void clearAllImgs() {
        String userName = "";
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo != null) {
            userName = userInfo.getAccountCode();
        }
        ImageDao.getInstance().delAll(String.valueOf(dailyWorkVo.getJobID()), userName, String.valueOf(dailyWorkVo.getJobID()));
    }

    /**
     * After-work counterpart of deleteBeforeImgs.
     */
    private void deleteAfterImgs() {
        String userName = "";
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo != null) {
            userName = userInfo.getAccountCode();
        }
        ImageDao.getInstance().delAfterImg(String.valueOf(dailyWorkVo.getJobID()), userName, String.valueOf(dailyWorkVo.getJobID()));
    }

    /**
     * Checks what a submission needs. A photo flag of 1 requires at least one photo and at least
     * the configured count. For example, flag 1, count 3 and 2 photos show "作业前照片不能少于3张" and
     * return false. A null flag or a null count is treated as 0.
     */
    private boolean checkPhotoRequirements() {
        int countBefore = beforeAdapter.getData().size();
        int countAfter = afterAdapter.getData().size();

        int rowBeforeCount = 0;
        int beforeSitePhoto = dailyWorkVo.getBeforeSitePhoto() != null ? dailyWorkVo.getBeforeSitePhoto() : 0;
        if (dailyWorkVo.getBeforeSitePhotoNumber() != null) {
            rowBeforeCount = dailyWorkVo.getBeforeSitePhotoNumber();
        }
        if (beforeSitePhoto == 1) {
            if (countBefore == 0) {
                ToastUtils.showError(getActivity(), "请添加作业前照片");
                return false;
            } else {
                if (countBefore < rowBeforeCount) {
                    ToastUtils.showError(getActivity(), "作业前照片不能少于" + rowBeforeCount + "张");
                    return false;
                }
            }
        }


        int afterSitePhoto = dailyWorkVo.getAfterSitePhoto() != null ? dailyWorkVo.getAfterSitePhoto() : 0;
        int rewAfterCount = 0;
        if (dailyWorkVo.getAfterSitePhotoNumber() != null) {
            rewAfterCount = dailyWorkVo.getAfterSitePhotoNumber();
        }

        if (afterSitePhoto == 1) {
            if (countAfter == 0) {
                ToastUtils.showError(getActivity(), "请添加作业后照片");
                return false;
            } else {
                if (countAfter < rewAfterCount) {
                    ToastUtils.showError(getActivity(), "作业后照片不能少于" + rewAfterCount + "张");
                    return false;
                }
            }
        }

        // When signing is required, both sign-in and sign-out must have left state 0, and both
        // entries must then exist.
        if (dailyWorkVo.getIsSignIn()==1){
            if (beforeSignDetail.getSignState()==0){
                ToastUtils.showError("请进行任务签到");
                return false;
            }

            if (afterSignDetail.getSignState()==0){
                ToastUtils.showError("请进行任务签退");
                return false;
            }
        }

        return true;
    }

    /**
     * 扫码签到
     */
    private void scanSignCode(  String type,int position,String objId,SignDetails overduId) {
        // The scan starts first and the ON_SCAN callback is registered right after. The result is
        // read in that callback, not returned here.
        startScanWithCheck(this);
        CallbackManager.getInstance()
                .addCallback(CallbackType.ON_SCAN, new Callback<String>() {
                    @Override
                    public void executeCallback(@Nullable String scanResult) {
                        // Posts RxBus code 5 for every scan result, valid or not.
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);

                        try{
                            if (scanResult!=null){
                                // A scan is accepted only if it is longer than 8 characters and
                                // contains companyId, code and projectId. Its query string is
                                // turned into JSON and read as CodeResponse. Anything else,
                                // including any exception while parsing, shows "非指定二维码".
                                if (scanResult.length()>8){

                                    if (scanResult.contains("companyId")&&scanResult.contains("code")&&scanResult.contains("projectId")){
                                        CodeResponse codeResponse = JsonUtils.json2bean(UrlUtils.parseQueryString(scanResult), CodeResponse.class);
                                        String code = codeResponse.getCode();
                                        String workObjectId = codeResponse.getWorkObjectId();
                                        // The sign position is a two-element list, latitude then
                                        // longitude, taken from the latest fix. Before any fix,
                                        // both values are 0.0.
                                        List<Double> list = new ArrayList<>();
                                        list.add(signLat);
                                        list.add(signLng);
                                        // This loading indicator is stopped by the sign request's
                                        // failure or error handler, or by showSignOverdue after
                                        // the reload.
                                        LoadingDialogUtils.showLoading(getContext());
                                        submitSignRequest(code,position,type,objId,workObjectId,signTrulyAddress,list,overduId);
                                    }else {
                                        signFailDialog.setReason("非指定二维码");
                                        signFailDialog.show();
                                    }
                                }else {
                                    signFailDialog.setReason("非指定二维码");
                                    signFailDialog.show();
                                }
                            }else {
                                signFailDialog.setReason("非指定二维码");
                                signFailDialog.show();
                            }
                        }catch (Exception e){
                            signFailDialog.setReason("非指定二维码");
                            signFailDialog.show();
                        }
                    }
                });
    }

    /**
     * 提交签到
     */
    private void submitSignRequest(  String code, int position, String type, String objectId, String workObjectId, String address, List<Double> locus,  SignDetails overduId ) {
        // Posts the sign with the scanned code, the work object id, the position list and the
        // address. On success the job reloads with introduced true, so the rows show the new sign
        // state and the overdue dialog can appear.
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("jobId", dailyWorkVo.getJobID())
                .params("objectId", objectId)
                .params("signType", type)
                .params("workObjectId", workObjectId)
                .params("code", code)
                .params("signPosition",locus)
                .params("signAddress",address)
                .url(ApiUrls.JOB_SIGN)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        loadDailyTask(true,code,position,type,objectId,overduId);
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
     * 提交任务
     */
    private void submitJob(boolean callReg) {
        // Builds the submission from the local image table, not from the grid, so only photos
        // whose upload was recorded are sent. Nothing happens without a loaded job or a logged-in
        // user.
        if (dailyWorkVo == null) {
            return;
        }

        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo == null) {
            return;
        }
        String userName = userInfo.getAccountCode();
        List<ImageRecord> beforeImgsList = ImageDao.getInstance().getBeforeImgsList(String.valueOf(dailyWorkVo.getJobID()), userName,String.valueOf(dailyWorkVo.getJobID()));
        List<ImageRecord> afterImgsList = ImageDao.getInstance().getAfterImgsList(String.valueOf(dailyWorkVo.getJobID()), userName,String.valueOf(dailyWorkVo.getJobID()));

        List<String> beforeImgIdsList = new ArrayList<>();
        List<String> afterImgIdsList = new ArrayList<>();
        String beforeAddress = "";
        String beforeLat = "";
        String beforeLng = "";
        String afterAddress = "";
        String afterLat = "";
        String afterLng = "";

        if (beforeImgsList != null && !beforeImgsList.isEmpty()) {
            // Address and coordinates come from the first record of each section. "0.0", which the
            // save methods write when no fix arrived, is sent as an empty string.
            beforeAddress = beforeImgsList.get(0).getAddress();
            beforeLat = beforeImgsList.get(0).getAddressLatitude();
            beforeLng = beforeImgsList.get(0).getAddressLongitude();
            if (beforeLat.equals("0.0")) {
                beforeLat = "";
            }
            if (beforeLng.equals("0.0")) {
                beforeLng = "";
            }
            // Image ids are sent in the order the table returns them.
            for (int i = 0; i < beforeImgsList.size(); i++) {
                beforeImgIdsList.add(beforeImgsList.get(i).getImgId());
            }
        }
        if (afterImgsList != null && !afterImgsList.isEmpty()) {
            afterAddress = afterImgsList.get(0).getAddress();
            afterLat = afterImgsList.get(0).getAddressLatitude();
            afterLng = afterImgsList.get(0).getAddressLongitude();
            if (afterLat.equals("0.0")) {
                afterLat = "";
            }
            if (afterLng.equals("0.0")) {
                afterLng = "";
            }
            for (int i = 0; i < afterImgsList.size(); i++) {
                afterImgIdsList.add(afterImgsList.get(i).getImgId());
            }
        }

        // Description, overdue reason, overall coordinates and materials are sent empty. The order
        // type is the job classification id.
        AppSubmitJobDto submitDto = new AppSubmitJobDto();
        submitDto.setJobID(dailyWorkVo.getJobID());
        submitDto.setOrderType(dailyWorkVo.getJobClassificationID());
        submitDto.setDescription("");
        submitDto.setBeforeSitePhoto(dailyWorkVo.getBeforeSitePhoto());
        submitDto.setBeforeSitePhotoPath(beforeImgIdsList);
        submitDto.setBeforeAddress(beforeAddress);
        submitDto.setBeforeAddressLatitude(beforeLat);
        submitDto.setBeforeAddressLongitude(beforeLng);
        submitDto.setAfterAddress(afterAddress);
        submitDto.setAfterAddressLatitude(afterLat);
        submitDto.setAfterAddressLongitude(afterLng);
        submitDto.setAfterSitePhoto(dailyWorkVo.getAfterSitePhoto());
        submitDto.setAfterSitePhotoPath(afterImgIdsList);
        submitDto.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        submitDto.setOverDueReason("");
        submitDto.setAddressLatitude("");
        submitDto.setAddressLongitude("");
        submitDto.setMaterialID(new ArrayList<>());

        HttpRequest.builder()
                .loader(getContext())
                .params("appSubmitJobDto", submitDto)
                .url(ApiUrls.SUBMIT_DAILY_JOB)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // On success it posts RxBus code 54 and clears this job's stored images.
                        // With callReg it posts code 64 instead of leaving; otherwise the screen
                        // is popped.
                        RxBus.get().send(54);
                        clearAllImgs();
                        if (callReg) {
                            RxBus.get().send(64);
                        } else {
                            pop();
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // With callReg, code 64 is also posted on failure and error, so it follows
                        // every callReg submission whatever the outcome.
                        if (callReg) {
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
                        if (callReg) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the location client when the view goes, so later fixes no longer reach this
        // fragment's fields.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    /**
     * RxBus code 52 reloads the job without the overdue check.
     */
    @Subscribe(code = 52)
    public void refreshPop() {
        loadDailyTask(false, null,-1,null,null,null);
    }

    /**
     * RxBus code 63 submits the job with callReg true, which posts code 64 instead of popping the
     * screen.
     */
    @Subscribe(code = 63)
    public void overdueSubmitData() {
        submitJob(true);
    }

}
