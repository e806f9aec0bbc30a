/*
 * Shows one planned job's details and lets the worker attach before-work and after-work site
 * photos, sign in and out by scanning a QR code, and submit the job. onBindView loads the job from
 * the server, fills four info lists, then rebuilds both photo grids from image records kept in the
 * local ImageDao for this job and account. Each picked or captured photo is uploaded at once, and
 * every returned file id is stored locally with the latest location fix. submitTask later reads
 * that store, not the grids. A scan sign reloads the job and may open an overdue dialog; a submit
 * first asks the server whether an overdue reason is needed.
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
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.JobMapFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.ReportOrderFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.AppSubmitJobDto;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CodeResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.DailyWorkResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PlanWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignDetails;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignResultResponse;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.util.AppSandboxFileEngine;
import com.zalsabex.property.ec.util.ImageEngineFactory;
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
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.time.DateUtils;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.ui.loading.LoadingDialogUtils;
import com.zalsabex.property.util.FullyGridLayoutManager;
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

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PlanTaskDetailFragment extends TyjDelegate {
    private static final String TAG = "DailyJobDetailFragment";
    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;
    private static final int LAUNCHER_RESULT = 3;

    @BindView(R2.id.cl_main)
    ConstraintLayout clMain;

    @BindView(R2.id.rv_before_info)
    RecyclerView rvBeforeInfo;
    private ListAdapter beforeInfoAdapter;

    @BindView(R2.id.rv_after_info)
    RecyclerView rvAfterInfo;
    private ListAdapter afterInfoAdapter;

    @BindView(R2.id.rv_sign_in)
    RecyclerView rvSignIn;
    @BindView(R2.id.tv_sign_in_state)
    TextView tvSignInState;
    @BindView(R2.id.rv_sign_out)
    RecyclerView rvSignOut;
    @BindView(R2.id.tv_sign_out_state)
    TextView tvSignOutState;
    private ListAdapter signInAdapter;
    private ListAdapter signOutAdapter;

    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    /**
     * Selects which photo section the next picker, camera capture or location fix belongs to:
     * false for before-work, true for after-work. Each grid's openPicture sets it before the
     * choice dialog opens. The dialog, the permission callbacks and myListener read it later,
     * asynchronously, so it must be set before those steps run.
     */
    private boolean beforeOrAfterType = false;

    @BindView(R2.id.btn_report_order)
    Button btnReportOrder;

    @BindView(R2.id.before_view)
    View beforeView;

    private RecyclerView rvBeforeImg;
    private TextView tvBefore;
    private TextView tvBeforeDesc;

    @BindView(R2.id.after_view)
    View afterView;
    private RecyclerView rvAfterImg;
    private TextView tvAfter;
    private TextView tvAfterDesc;

    private ImageGridAdapter beforeAdapter;
    private ImageGridAdapter afterAdapter;
    /**
     * These lists are handed to the grid adapters at construction; reloadImages refills them from
     * the stored image records on every job load.
     */
    private final List<LocalMedia> beforeData = new ArrayList<>();
    private final List<LocalMedia> afterData = new ArrayList<>();

    //签到详情
    SignDetails signInDetails = null;
    SignDetails signOutDetails = null;

    //列表数据
    private List<ListItem> beforeBeans = new ArrayList<>();
    private List<ListItem> afterBeans = new ArrayList<>();
    private List<ListItem> signInBeans = new ArrayList<>();
    private List<ListItem> signOutBeans = new ArrayList<>();


    /**
     * Ids of uploaded images per section, which the removal code indexes by grid position. The
     * cache lists hold every id known for the grid, whether loaded from the store or returned by
     * an upload. Each upload callback rebuilds the ImgIds list as the cache ids followed by the
     * new ones. removeBeforeImg and removeAfterImg drop the entry at the removed position from
     * both lists.
     */
    private List<String> beforeImgIds = new ArrayList<>();
    private List<String> afterImgIds = new ArrayList<>();
    private List<String> afterCacheIds = new ArrayList<>();
    private List<String> beforeCacheIds = new ArrayList<>();

    //页面类型
    private int pageType;
    private Long taskID;
    private PlanWorkVo planWorkVo;

    /**
     * Records read from the store by the last reloadImages. A gallery pick keeps only those whose
     * picture the grid still shows, stores them again in place of the section's records, and the
     * upload then saves the new results after them.
     */
    private List<ImageRecord> beforeImgsList;
    private List<ImageRecord> afterImgsList;

    /**
     * Last location fix per section, written by myListener and copied into every ImageRecord saved
     * for that section. Latitude and longitude stay 0 until a fix arrives; they are stored as
     * "0.0", which submitTask turns back into empty strings.
     */
    private String beforeAddress = "";
    private double beforeLat;
    private double beforeLng;

    private String afterAddress = "";
    private double afterLat;
    private double afterLng;

    /**
     * The grid caps and the gallery limits are both derived from these. With 5 and 0, each section
     * holds at most 5 images and never a video.
     */
    private int maxSelectNum = 5;
    private int maxSelectVideoNum = 0;

    private PermissionTipDialog tipLocationDialog;
    private PermissionTipDialog tipCameraDialog;

    private PermissionDialog dialog;//权限授予提醒页面
    private LocationClient locationClient = null;
    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;
    private SelectPhotoDialog selectPhotoDialog;
    private SignResultDialog signFailDialog;
    private SignResultDialog signSuccessDialog;

    /**
     * Chooses how picker results come back. Mode 1 uses request code 188. Mode 3 uses the
     * registered launchers for the gallery and OnResultCallbackListener objects for the camera.
     * The field starts at 3.
     */
    private int resultMode = LAUNCHER_RESULT;
    private ActivityResultLauncher<Intent> launcherResult;
    private ActivityResultLauncher<Intent> launcherResultAfter;
    private SignOverdueDialog signOverdueDialog;

    /**
     * Latest fix kept for QR signing, whichever photo section is active; scanSign sends the
     * coordinates as a two-item position list. The address changes only when a fix carries at
     * least one POI, so it can keep a value from an earlier fix.
     */
    private double signLat = 0;
    private double signLng = 0;
    private String signTrulyAddress = "";
    /**
     * Every fix updates the sign coordinates and the coordinates and address of the section chosen
     * by beforeOrAfterType. The address is the first POI name, which depends on
     * setIsNeedLocationPoiList in startLocation. When no POI comes back, the section address
     * becomes empty while signTrulyAddress keeps its previous value.
     */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            signLat = latitude;
            signLng = longitude;
            String cn = "";
            List<Poi> poiList = location.getPoiList();
            if (poiList!=null && !poiList.isEmpty()) {
                cn = poiList.get(0).getName();
                signTrulyAddress = cn;
            }

            if (beforeOrAfterType){
                afterAddress = cn;
                afterLat = latitude;
                afterLng = longitude;
            }else{
                beforeLat = latitude;
                beforeLng = longitude;
                beforeAddress = cn;
            }
        }
    };
    private List<String> imageIds = new ArrayList<String>();

    /**
     * Packs both ids into the arguments under "task_id" and "page_type", the keys onCreate reads
     * back.
     */
    public static PlanTaskDetailFragment newInstance(Long taskID, int pageType) {
        Bundle args = new Bundle();
        args.putLong("task_id", taskID);
        args.putInt("page_type",pageType);
        PlanTaskDetailFragment fragment = new PlanTaskDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_daily_job;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("任务详情").setTitleLeft().setTitleRight("跳单");
        setTitleRightColor(ResourcesCompat.getColor(getResources(), R.color.common_bg, null));

        // The order matters. initHelpers registers the result launchers. initViews creates the
        // adapters and dialogs that bindListeners then wires. requestLocationPermission(false)
        // only starts a fix and opens no camera. loadPlanTask runs last because its success path
        // fills the adapters built above.
        initHelpers();
        initViews();
        bindListeners();
        requestLocationPermission(false);
        loadPlanTask(false,null,-1,null,null,null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments taskID stays null and pageType stays 0. The later load then returns
        // without a request.
        if(bundle!=null){
            taskID = bundle.getLong("task_id");
            pageType = bundle.getInt("page_type");
        }
    }


    private void initHelpers() {
        selectorStyle = new PictureSelectorStyle();
        imageEngine = ImageEngineFactory.createGlideEngine();
        // Both launchers are registered while the view is being bound. AndroidX rejects
        // registerForActivityResult once a fragment is past its CREATED state, so these calls
        // should not move into a later callback such as a click handler.
        launcherResult = createBeforeLauncher();
        launcherResultAfter = createAfterLauncher();
    }

    private ActivityResultLauncher<Intent> createBeforeLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK is handled. The returned intent becomes the selected
                        // media list, and onBeforePicked receives it with type 1, meaning the
                        // whole selection is uploaded. A cancelled pick leaves the grid untouched.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                            onBeforePicked(selectList, 1);
                        }
                    }
                });
    }

    private ActivityResultLauncher<Intent> createAfterLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                            // Same as the before launcher, but the selection goes to the after
                            // grid and is uploaded as an after-work set.
                            onAfterPicked(selectList, 1);
                        }
                    }
                });
    }

    private void initViews() {
        // The dialogs are created once here and reused. The sign dialogs are split into a failure
        // and a success instance, and the failure text is changed per use with setReason.
        signFailDialog = new SignResultDialog(getContext(),false);
        signSuccessDialog = new SignResultDialog(getContext(),true);
        signOverdueDialog = new SignOverdueDialog(getContext());

        tipLocationDialog = new PermissionTipDialog(getContext());
        tipLocationDialog.setTextView(getResources().getString(R.string.permission_desc5));

        tipCameraDialog = new PermissionTipDialog(getContext());
        dialog = new PermissionDialog(getContext());
        selectPhotoDialog = new SelectPhotoDialog(getContext());

        // Both section views contain children with the same ids, so the inner views are looked up
        // within beforeView and afterView rather than bound directly.
        rvBeforeImg  = beforeView.findViewById(R.id.rv_img);
        tvBefore = beforeView.findViewById(R.id.tv_image);
        tvBeforeDesc = beforeView.findViewById(R.id.tv_img_desc);

        rvAfterImg = afterView.findViewById(R.id.rv_img);
        tvAfter = afterView.findViewById(R.id.tv_image);
        tvAfterDesc = afterView.findViewById(R.id.tv_img_desc);

        tvBefore.setText("作业前现场照片");
        tvBeforeDesc.setText("非必传，获取拍照时的定位地址");

        tvAfter.setText("作业后现场照片");
        tvAfterDesc.setText("非必传，获取拍照时的定位地址");

        //text info
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvBeforeInfo.setLayoutManager(linearLayoutManager);
        beforeInfoAdapter = new ListAdapter(beforeBeans,this);
        rvBeforeInfo.setAdapter(beforeInfoAdapter);

        LinearLayoutManager linearLayoutManagerAfter = new LinearLayoutManager(getContext());
        rvAfterInfo.setLayoutManager(linearLayoutManagerAfter);
        afterInfoAdapter = new ListAdapter(afterBeans,this);
        rvAfterInfo.setAdapter(afterInfoAdapter);

        LinearLayoutManager linearLayoutManagerSignIn = new LinearLayoutManager(getContext());
        signInAdapter = new ListAdapter(signInBeans,this);
        rvSignIn.setLayoutManager(linearLayoutManagerSignIn);
        rvSignIn.setAdapter(signInAdapter);

        LinearLayoutManager linearLayoutManagerSignOut = new LinearLayoutManager(getContext());
        signOutAdapter = new ListAdapter(signOutBeans,this);
        rvSignOut.setLayoutManager(linearLayoutManagerSignOut);
        rvSignOut.setAdapter(signOutAdapter);


        // Both photo grids use four columns with 8dp spacing, and item change animations are
        // turned off. The adapter's cap is the image limit plus the video limit, which is 5 + 0 =
        // 5.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvBeforeImg.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = rvBeforeImg.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvBeforeImg.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dip2px(getContext(), 8), false));
        beforeAdapter = new ImageGridAdapter(getContext(), beforeData);
        beforeAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);//能选择的最大视频数+图片数
        rvBeforeImg.setAdapter(beforeAdapter);


        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvAfterImg.setLayoutManager(manager2);
        RecyclerView.ItemAnimator itemAnimator2 = rvAfterImg.getItemAnimator();
        if (itemAnimator2 != null) {
            ((SimpleItemAnimator) itemAnimator2).setSupportsChangeAnimations(false);
        }
        rvAfterImg.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dip2px(getContext(), 8), false));
        afterAdapter = new ImageGridAdapter(getContext(), afterData);
        afterAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvAfterImg.setAdapter(afterAdapter);


    }

    private void bindListeners() {
        // Each photo grid has two entry points. Tapping an image opens the preview with a delete
        // listener for that section. openPicture records the section in beforeOrAfterType before
        // showing the choice dialog. The dialog's gallery option opens the matching picker
        // directly; its camera option goes through the camera and location permission checks
        // first.
        btnSubmit.setOnClickListener(view -> onSubmitClick(view));
        signInAdapter.setOnItemClickListener((adapter, view, position) -> {
            onSignInItemClick(adapter,view,position);
        });
        signOverdueDialog.setOnConfirmListener(new SignOverdueDialog.ActionListener() {
            @Override
            public void onConfirm(String data, String type, String objId, SignDetails signDetails) {
                // Confirming the overdue dialog opens the reason page with tag 1 and the sign
                // details set on the dialog. The job id comes from planWorkVo, which is already
                // loaded here because showSignOverdue runs only inside a successful load.
                start(OverdueReasonFragment.newInstance(pageType, 2,1, String.valueOf(planWorkVo.getJobID()), objId, signDetails ));
            }

            @Override
            public void onCancel(String data, String type, String objId, SignDetails signDetails) {

            }
        });
        signOutAdapter.setOnItemClickListener((adapter, view, position) -> {
           onSignOutItemClick(adapter,view,position);
        });
        beforeAdapter.setOnItemDeleteClickListener(new ImageGridAdapter.ImageDeleteListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                // Keeps the id lists and stored records in step with the grid for the deleted
                // position.
                removeBeforeImg(position);
                beforeAdapter.getItemCount();
            }

            @Override
            public void onAfterDataDeleteClick(View view, int position) {

            }
        });
        afterAdapter.setOnItemDeleteClickListener(new ImageGridAdapter.ImageDeleteListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                removeAfterImg(position);
                afterAdapter.getItemCount();
            }

            @Override
            public void onAfterDataDeleteClick(View view, int position) {

            }
        });
        btnReportOrder.setOnClickListener(view -> {
            onReportOrderClick(view);
        });
        selectPhotoDialog.setOnViewClickListener(new SelectPhotoDialog.PhotoSelectListener() {
            @Override
            public void onNative() {
                // The gallery choice uses the section recorded by openPicture, so the picked
                // images land in the grid that was tapped.
                if(beforeOrAfterType){
                    openAfterGallery();
                }else{
                    openBeforeGallery();
                }
            }

            @Override
            public void onTakePhoto() {
                // The camera path checks permissions first and opens the camera only from inside
                // requestLocationPermission(true).
                requestCameraPermission();
            }
        });
        beforeAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Preview opens at the tapped position over the current grid data. Deleting inside
                // the preview is handled by BeforePreviewListener.
                PictureSelector.create(PlanTaskDetailFragment.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setExternalPreviewEventListener(new BeforePreviewListener())
                        .startActivityPreview(position, true, beforeAdapter.getData());
            }

            @Override
            public void openPicture() {
                beforeOrAfterType = false;
                selectPhotoDialog.show();
            }
        });

        afterAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PictureSelector.create(PlanTaskDetailFragment.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setExternalPreviewEventListener(new AfterPreviewListener())
                        .startActivityPreview(position, true, afterAdapter.getData());
            }

            @Override
            public void openPicture() {
                beforeOrAfterType = true;
                selectPhotoDialog.show();
            }
        });
        signInAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onSignInChildClick(adapter,view,position);
        });

        signOutAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onSignOutChildClick(adapter, view, position);
        });

    }


    /**
     * 更新界面描述文字（根据 planWorkVo 中的标志更新）
     */
    private void updateDescTexts(PlanWorkVo vo) {
        // Worked cases: flag 1 with number 3 shows "必传，至少3张，…". Flag 1 with no number shows an
        // empty hint. Any other flag value shows the optional text. A missing flag also clears the
        // hint, replacing the text set in initViews. The after hint follows the same rules with
        // the after fields.
        if (vo == null) return;
        String beforeDesc = "";
        if (vo.getBeforeSitePhoto() != null) {
            if (vo.getBeforeSitePhoto() == 1) {
                if (vo.getBeforeSitePhotoNumber() != null) {
                    beforeDesc = "必传，至少" + vo.getBeforeSitePhotoNumber() + "张，获取拍照时的定位地址";
                } else {
                    beforeDesc = "";
                }
            } else {
                beforeDesc = "非必传，获取拍照时的定位地址";
            }
        } else {
            beforeDesc = ""; // 字段为 null
        }
        tvBeforeDesc.setText(beforeDesc);

        String afterDesc = "";
        if (vo.getAfterSitePhoto() != null) {
            if (vo.getAfterSitePhoto() == 1) {
                if (vo.getAfterSitePhotoNumber() != null) {
                    afterDesc = "必传，至少" + vo.getAfterSitePhotoNumber() + "张，获取拍照时的定位地址";
                } else {
                    afterDesc = "";
                }
            } else {
                afterDesc = "非必传，获取拍照时的定位地址";
            }
        } else {
            afterDesc = "";
        }
        tvAfterDesc.setText(afterDesc);
    }


    /** 加载计划任务详情 */
    private void loadPlanTask(boolean isOverDue, String signCode, int signTag, String signType, String objectId,SignDetails signDetails) {
        // The same request serves the first load and the refresh after a scan sign. isOverDue is
        // true only when called from submitSignData. In that case signTag and signType choose the
        // sign record that showSignOverdue examines.
        if (taskID == null) {
            return;
        }
        HttpRequest.builder()
                .loader(getContext())
                .params("jobID", taskID)
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .url(ApiUrls.PLAN_WORK_DETAIL)
                .success(response -> {
                    // clMain becomes visible only on a successful response, so the page stays
                    // hidden after a network failure or server error, which only stop the loader
                    // and show a toast.
                    DailyWorkResponse workResponse = JsonUtils.json2bean(response, DailyWorkResponse.class);
                    if (workResponse != null && workResponse.getData() != null) {
                        planWorkVo = workResponse.getData().getPlanWorkVo();
                        fillPlanInfo(planWorkVo);
                        updateDescTexts(planWorkVo);
                        if (isOverDue) {
                            showSignOverdue(planWorkVo,signTag,signType);
                        }
                    }
                    // The photo grids are rebuilt from the local store on every successful load,
                    // including the refresh after a sign.
                    reloadImages();
                    clMain.setVisibility(View.VISIBLE);
                }).failure(()->{
                  // The loading dialog is stopped explicitly on failure and error.
                  LoadingDialogUtils.stopLoading();
                  if(getView()!=null)ToastUtils.showError(getView(),"网络连接失败");
                })
                .error((code, msg) -> {
                  LoadingDialogUtils.stopLoading();
                  if(getView()!=null)ToastUtils.showError(getView(),msg);
                })
                .build().post(true);
    }

    /**
     * 填充界面
     */
    private void fillPlanInfo(PlanWorkVo vo) {
        // All four row lists are cleared and rebuilt, so a refresh replaces the rows instead of
        // appending. Both info lists share the same ListItem objects for name, address, category,
        // quantity, cost and description. Only the time row differs: the before list shows the
        // start time and the after list shows the end time.
        if (vo == null) return;
        int isSignIn = vo.getIsSignIn(); // 0-无需签到

        beforeBeans.clear();
        afterBeans.clear();
        signInBeans.clear();
        signOutBeans.clear();

        //名称
        ListItem item1 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setText("名称").setValue(vo.getJobName()).build();
        beforeBeans.add(item1);
        afterBeans.add(item1);

        //时间
        String time = vo.getStartTime();
        // An empty time shows as empty. Otherwise the value is reformatted from yyyy-MM-dd
        // HH:mm:ss to yyyy-MM-dd HH:mm, dropping the seconds.
        time = TextUtils.isEmpty(time) ? "" : DateUtils.convertTimeFormat(time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm");
        ListItem item2 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setText("时间").setValue(time).build();
        beforeBeans.add(item2);

        time = vo.getEndTime();
        time = TextUtils.isEmpty(time) ? "" : DateUtils.convertTimeFormat(time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm");
        ListItem item3 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setText("时间").setValue(time).build();
        afterBeans.add(item3);

        //地址
        ListItem item4 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setText("地址").setValue(vo.getAddress()).build();
        beforeBeans.add(item4);
        afterBeans.add(item4);

        //作业分类
        ListItem item5 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setText("作业分类").setValue(vo.getJobClassificationName()).build();
        beforeBeans.add(item5);
        afterBeans.add(item5);

        //数量
        ListItem item6 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(5).setText("作业量").setValue(vo.getJobCount()+vo.getUnit()).build();
        beforeBeans.add(item6);
        afterBeans.add(item6);

        // A null cost shows just "元". A cost of 300 shows "300元".
        Integer cost = vo.getCosts();
        String costStr = "元";
        if(cost!=null){
            costStr = cost+"元";
        }
        ListItem item7 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(6).setText("预计费用(元)").setValue(costStr).build();
        beforeBeans.add(item7);
        afterBeans.add(item7);

        //详情
        ListItem item8 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(7).setText("描述").setValue(vo.getRemark()).build();
        beforeBeans.add(item8);
        afterBeans.add(item8);


        // Sign rows are built only when isSignIn is 1. Each sign list starts with the sign point
        // row at position 0, which opens the map. When a matching detail exists, it is followed by
        // either a type 50 row carrying the sign button (state 0) or a row with the sign time.
        if(isSignIn == 1){
            tvSignInState.setText("必须");
            tvSignOutState.setText("必须");

            List<SignDetails> signList = vo.getSignDetails();
            if (signList != null && !signList.isEmpty()) {
                // Details with a null or other type are skipped. If several share a type, the last
                // one wins.
                for(SignDetails signDetails : signList){
                  String type = signDetails.getType();
                  if(type == null)continue;
                  if(type.equals("in")){
                      signInDetails = signDetails;
                  }else if(type.equals("out")){
                      signOutDetails = signDetails;
                  }
                }
            }

            String inAddress = "";
            String outAddress = "";
            String signInTime = "";
            String signOutTime = "";
            if(signInDetails != null){
                inAddress = signInDetails.getSignAddress();
                signInTime = signInDetails.getSignTime();
                if(!TextUtils.isEmpty(signInTime))signInTime = DateUtils.convertTimeFormat(signInTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm");
            }
            if(signOutDetails != null){
                outAddress = signOutDetails.getSignAddress();
                signOutTime = signOutDetails.getSignTime();
                if(!TextUtils.isEmpty(signOutTime))signOutTime = DateUtils.convertTimeFormat(signOutTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm");
            }

            // The sign-point address row is always added, even when no matching detail exists; its
            // value is then empty.
            ListItem item9 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setText("签到点").setValue(inAddress).build();
            signInBeans.add(item9);

            if(signInDetails!=null){
                if(signInDetails.getSignState() == 0){
                    // 未签到时显示签到按钮
                    ListItem item10 = new ListItem.ListItemBuilder().setItemType(50).setText("签到").build();
                    signInBeans.add(item10);
                }else{
                    ListItem item10 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setText("签到时间").setValue(signInTime).build();
                    signInBeans.add(item10);
                }
            }

            ListItem item11 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setText("签退点").setValue(outAddress).build();
            signOutBeans.add(item11);

            if(signOutDetails != null){
                if(signOutDetails.getSignState() == 0){
                    ListItem item12 = new ListItem.ListItemBuilder().setItemType(50).setText("签退").build();
                    signOutBeans.add(item12);
                }else{
                    ListItem item12 = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setText("签退时间").setValue(signOutTime).build();
                    signOutBeans.add(item12);
                }
            }
        }else{
            tvSignInState.setText("无需");
            tvSignOutState.setText("无需");
        }
        // The adapters wrap these same list objects, so refreshing them after clearing and
        // refilling is enough to redraw.
        beforeInfoAdapter.notifyDataSetChanged();
        afterInfoAdapter.notifyDataSetChanged();
        signInAdapter.notifyDataSetChanged();
        signOutAdapter.notifyDataSetChanged();
    }

    /**
     * Each call builds a new client and registers myListener on it. It runs on bind and again
     * before every camera capture. The options ask for GNSS, high-accuracy mode, Baidu bd09ll
     * coordinates, a fast first fix and a POI list; the POI list feeds myListener's address. Any
     * exception during setup is swallowed, so the coordinates keep their previous values, which
     * are zeros if no fix has arrived.
     */
    private void startLocation(){
        try{
            //声明LocationClient类实例并配置定位参数
            if(locationClient!=null && locationClient.isStarted()){
                locationClient.stop();
            }
            locationClient = new LocationClient(AppContext.getApplication());
            locationClient.registerLocationListener(myListener);

            LocationClientOption option = new LocationClientOption();
            option.setOpenGnss(true);
            //设置定位模式为高精度
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            //设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
            option.setCoorType("bd09ll");

            option.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);

            //打开gps
            option.setOpenGnss(true);

            //设置是否当GPS有效时输出GPS定位结果
            option.setLocationNotify(true);

            option.setNeedNewVersionRgc(true);
            //获取附近POI信息
            option.setIsNeedLocationPoiList(true);
            locationClient.setLocOption(option);

            //发起定位请求
            locationClient.start();
        }catch (Exception e){
            // 定位初始化失败时忽略
        }
    }

    private void onSubmitClick(View view) {
        // Local photo and sign checks run first. submitSign with tag 0 then asks the server
        // whether the submit is overdue before submitTask can run.
        if (!validatePhotos()) return;
        submitSign(0,"","", "", null);
    }

    private void onSignInItemClick(BaseQuickAdapter adapter, View view, int position){
        // Row 0 is the sign point: its stored coordinate strings are parsed and shown on
        // JobMapFragment, or a toast is shown when either string is empty. Row 1 opens the sign
        // exception reason page only when its item id is 3.
        ListItem bean = (ListItem) adapter.getData().get(position);
        if(position == 1 && bean.getId()==3){
            start(SignExpReasonFragment.newInstance(String.valueOf(planWorkVo.getJobID()),"","in"));
        }else if(position==0){
            if(signInDetails==null) {
                ToastUtils.showError("未获取到签到点坐标");
                return;
            }
            String lat = signInDetails.getSignPositionLatitude();
            String lon = signInDetails.getSignPositionLongitude();
            if(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)){
                ToastUtils.showError("未获取到签到点坐标");
            }else{
                start(JobMapFragment.newInstance(Double.parseDouble(lat),Double.parseDouble(lon)));
            }
        }
    }

    private void onSignOutItemClick(BaseQuickAdapter adapter, View view, int position){
        // Mirrors the sign-in click for the sign-out list, passing "out" to the reason page.
        ListItem bean = (ListItem) adapter.getData().get(position);
        if(position == 1 && bean.getId()==3){
            start(SignExpReasonFragment.newInstance(String.valueOf(planWorkVo.getJobID()),"","out"));
        }else if(position==0){
            if(signOutDetails==null) {
                ToastUtils.showError("未获取到签退点坐标");
                return;
            }
            String lat = signOutDetails.getSignPositionLatitude();
            String lon = signOutDetails.getSignPositionLongitude();

            if(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)){
                ToastUtils.showError("未获取到签退点坐标");
            }else{
                start(JobMapFragment.newInstance(Double.parseDouble(lat),Double.parseDouble(lon)));
            }
        }
    }


    private void onReportOrderClick(View view) {
        // Uses the loaded planWorkVo's job id, so this depends on a completed load.
        start(ReportOrderFragment.newInstance(String.valueOf(planWorkVo.getJobID())));
    }

    private void onSignInChildClick(BaseQuickAdapter adapter,View view, int position){
        ListItem bean = (ListItem) adapter.getData().get(position);
        // Only the sign button inside a type 50 row starts a scan. Tag 1 marks a sign rather than
        // a submit, data is empty and no details are passed.
        if(bean.getItemType()==50){
           int id = view.getId();
           if(id == R.id.tv_sign){
               scanSign("in",1,"",null);
           }
        }
    }

    private void onSignOutChildClick(BaseQuickAdapter adapter,View view, int position){
        ListItem bean = (ListItem) adapter.getData().get(position);
        if(bean.getItemType()==50){
           int id = view.getId();
           if(id == R.id.tv_sign){
               // A sign-out scan starts only after checkSignedIn passes.
               if(checkSignedIn(position)){
                   scanSign("out",1,"",null);
               }
           }
        }
    }

    private boolean checkSignedIn(int position) {
        // When signing is required, sign-out is blocked until the sign-in state is no longer 0.
        if (planWorkVo.getIsSignIn() == 1 && (signInDetails == null || signInDetails.getSignState() == 0)) {
            ToastUtils.showError("请先签到");
            return false;
        }
        return true;
    }

    private void requestCameraPermission() {
        // Camera permission is only the first gate. Once it is granted,
        // requestLocationPermission(true) must also pass before the camera opens, so this path
        // never captures without location permission. tipCameraDialog explains the pending request
        // and is dismissed in both callbacks. A permanent denial switches to the guide dialog.
        if (XXPermissions.isGranted(getContext(), Manifest.permission.CAMERA)) {
            requestLocationPermission(true);
        } else {
            tipCameraDialog.show();
            XXPermissions.with(getContext())
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            OnPermissionCallback.super.onDenied(permissions, never);
                            tipCameraDialog.dismiss();
                            if (never) {
                                dialog.setTextView(getContext().getResources().getString(R.string.guide_camera_permission));
                                dialog.show();
                            }
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            tipCameraDialog.dismiss();
                            if (all) {
                                requestLocationPermission(true);
                            } else {
                                if (getActivity() != null) ToastUtils.showError(getActivity(), "相机权限被拒绝，无法使用相机");
                            }
                        }
                    });
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLocationPermission(boolean pick) {
        // With pick false this only starts location. With pick true it also opens the camera for
        // the section in beforeOrAfterType, both when the permission was already held and when it
        // is granted now. A partial grant shows a toast and opens nothing.
        if (getContext() == null) return;
        if (XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //获取定位
            startLocation();
            if (pick) {
                if (beforeOrAfterType) {
                    openAfterCamera();
                } else {
                    openBeforeCamera();
                }
            }
        } else {
            tipLocationDialog.show();
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // The location tip dialog is dismissed in both callbacks. A permanent
                            // denial also shows the guide dialog with the location text.
                            LoadingDialog.stopLoading();
                            if (never && getActivity() != null) {
                                if (dialog != null) {
                                    dialog.setTextView(getString(R.string.guide_locale_permission));
                                    dialog.show();
                                }
                            }
                            tipLocationDialog.dismiss();
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                //获取定位
                                startLocation();
                                if (pick) {
                                    if (beforeOrAfterType) {
                                        openAfterCamera();
                                    } else {
                                        openBeforeCamera();
                                    }
                                }
                            } else {
                                if (getActivity() != null) ToastUtils.showError(getActivity(), "请打开定位权限");
                            }
                            tipLocationDialog.dismiss();
                        }
                    });
        }
    }

    private void startCameraCapture(PictureSelectionCameraModel launcher) {
        // With resultMode at 3, the capture returns through AfterResultCallback, which hands the
        // list to onAfterPicked with type 0, so only its last item is uploaded.
        if (resultMode == LAUNCHER_RESULT) {
            launcher.forResult(new AfterResultCallback());
        } else {
            launcher.forResult();
        }
    }

    private void openAfterCamera() {
        // The current after grid is passed as selected data. onAfterPicked then replaces the grid
        // with whatever list comes back.
        startCameraCapture(PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new AppSandboxFileEngine())
                .setSelectedData(afterAdapter.getData()));
    }

    private void saveBeforeImgs(List<ImgUploadResult> cameraResults) {
        // One record is stored per upload result, marked beforeType 0 and stamped with the current
        // before address and coordinates, the user code, the category, and the job id as both
        // object id and job id. Without a logged-in user nothing is saved. Coordinates pass
        // through String.valueOf, so an unfixed 0 becomes "0.0".
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if(userInfo==null)return;
        String userCode = userInfo.getAccountCode();
        if(cameraResults==null || cameraResults.isEmpty())return;
        for(int j=0;j<cameraResults.size();j++){
            ImageRecord imageRecord = new ImageRecord();
            imageRecord.setAddress(beforeAddress);
            imageRecord.setImgId(cameraResults.get(j).getFileId());
            imageRecord.setImgPath(cameraResults.get(j).getImgUrl());
            imageRecord.setBeforeType(0);
            imageRecord.setAddressLatitude(String.valueOf(beforeLat));
            imageRecord.setAddressLongitude(String.valueOf(beforeLng));
            imageRecord.setUserCode(userCode);
            imageRecord.setJobClassificationID(planWorkVo.getJobClassificationID());
            imageRecord.setObjectID(String.valueOf(planWorkVo.getJobID()));
            imageRecord.setJobId(String.valueOf(planWorkVo.getJobID()));
            ImageDao.getInstance().insertData(imageRecord);
        }
    }

    private void saveAfterImgs(List<ImgUploadResult> cameraResults) {
        // Same as saveBeforeImgs but for after-work results: beforeType 1 and the after address
        // and coordinates.
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if(userInfo==null)return;
        String userCode = userInfo.getAccountCode();
        if(cameraResults==null || cameraResults.isEmpty())return;
        for(int j=0;j<cameraResults.size();j++){
            ImageRecord imageRecord = new ImageRecord();
            imageRecord.setAddress(afterAddress);
            imageRecord.setImgId(cameraResults.get(j).getFileId());
            imageRecord.setImgPath(cameraResults.get(j).getImgUrl());
            imageRecord.setBeforeType(1);
            imageRecord.setAddressLatitude(String.valueOf(afterLat));
            imageRecord.setAddressLongitude(String.valueOf(afterLng));
            imageRecord.setUserCode(userCode);
            imageRecord.setJobClassificationID(planWorkVo.getJobClassificationID());
            imageRecord.setObjectID(String.valueOf(planWorkVo.getJobID()));
            imageRecord.setJobId(String.valueOf(planWorkVo.getJobID()));
            ImageDao.getInstance().insertData(imageRecord);
        }
    }

    /**
     * The grid position indexes both id lists. The id at that position in beforeCacheIds picks
     * which stored record to delete, searching only records with beforeType 0. Example: cache ids
     * [a, b, c] and position 1 delete the record whose imgId is b and leave [a, c]. When position
     * lies beyond the cache list, nothing is removed from the store.
     */
    private void removeBeforeImg(int position) {
        UserInfo userInfo = AccountManager.getInstance().selectData();
        String userCode = "";
        if(userInfo!=null){
            userCode = userInfo.getAccountCode();
        }
        List<ImageRecord>imageRecords;
        imageRecords = ImageDao.getInstance().getBeforeImgsList(String.valueOf(planWorkVo.getJobID()),userCode,String.valueOf(planWorkVo.getJobID()));
        if(!beforeImgIds.isEmpty() && beforeImgIds.size()>position){
            beforeImgIds.remove(position);
        }
        if(!beforeCacheIds.isEmpty() && beforeCacheIds.size()>position){
            if(imageRecords!=null && !imageRecords.isEmpty()){
                for(int i=0;i<imageRecords.size();i++){
                    //筛选出作业前的图片列表
                    if(imageRecords.get(i).getBeforeType() == 0){
                        if(imageRecords.get(i).getImgId().equals(beforeCacheIds.get(position))){
                            ImageRecord imageRecord = imageRecords.get(i);
                            //从数据库移除该图片
                            ImageDao.getInstance().delDataByImgId(imageRecord);
                            imageRecords.remove(i);
                            break;
                        }
                    }
                }
            }
            beforeCacheIds.remove(position);

        }
    }

    /**
     * Mirrors removeBeforeImg for the after section, matching only stored records with beforeType
     * 1 against afterCacheIds.
     */
    private void removeAfterImg(int position) {
        UserInfo userInfo = AccountManager.getInstance().selectData();
        String userCode = "";
        if(userInfo!=null){
            userCode = userInfo.getAccountCode();
        }
        List<ImageRecord>imageRecords;
        imageRecords = ImageDao.getInstance().getAfterImgsList(String.valueOf(planWorkVo.getJobID()),userCode,String.valueOf(planWorkVo.getJobID()));
        if(!afterImgIds.isEmpty() && afterImgIds.size()>position){
            afterImgIds.remove(position);
        }
        if(!afterCacheIds.isEmpty() && afterCacheIds.size()>position){
            if(imageRecords!=null && !imageRecords.isEmpty()){
                for(int i=0;i<imageRecords.size();i++){
                    //筛选出作业后的图片列表
                    if(imageRecords.get(i).getBeforeType() == 1){
                        if(imageRecords.get(i).getImgId().equals(afterCacheIds.get(position))){
                            ImageRecord imageRecord = imageRecords.get(i);
                            //从数据库移除该图片
                            ImageDao.getInstance().delDataByImgId(imageRecord);
                            imageRecords.remove(i);
                            break;
                        }
                    }
                }
            }
            afterCacheIds.remove(position);
        }
    }

    private void openBeforeCamera() {
        // Passes the current before grid as selected data; the capture result replaces the grid in
        // onBeforePicked.
        startBeforeCapture(PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new AppSandboxFileEngine())
                .setSelectedData(beforeAdapter.getData()));
    }

    private void startBeforeCapture(PictureSelectionCameraModel launcher) {
        // With resultMode 3, the capture returns through BeforeResultCallback, so a before capture
        // is uploaded as a single newest image.
        if (resultMode == LAUNCHER_RESULT) {
            launcher.forResult(new BeforeResultCallback());
        } else {
            launcher.forResult();
        }
    }

    private void openAfterGallery() {
        // Opens an images-only gallery without the in-picker camera and without GIFs. It pages
        // through albums and is limited to maxSelectNum images. The current after grid is
        // preselected, so the returned list is the whole new selection.
        PictureSelectionModel launcher = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setSandboxFileEngine(new AppSandboxFileEngine())
                .isDisplayCamera(false)
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View view, boolean isSelected) {
                        // Selecting scales the cell from 1 to 1.12 over 350 ms; deselecting scales
                        // it back from 1.12 to 1.
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(
                                ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f),
                                ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f)
                        );
                        set.setDuration(350);
                        set.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View view) {
                        // Plays the modal-in animation on the view and returns its duration to the
                        // picker.
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_modal_in);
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

        startAfterPicker(launcher);
    }

    private void startAfterPicker(PictureSelectionModel launcher) {
        // Mode 1 delivers through request code 188. Mode 3 delivers through launcherResultAfter,
        // which feeds onAfterPicked with type 1.
        if (resultMode == ACTIVITY_RESULT) launcher.forResult(188);
        else if (resultMode == CALLBACK_RESULT) {
        } else launcher.forResult(launcherResultAfter);
    }

    private void openBeforeGallery() {
        // Same picker configuration as the after gallery, preselecting and replacing the before
        // grid.
        PictureSelectionModel launcher = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setSandboxFileEngine(new AppSandboxFileEngine())
                .isDisplayCamera(false)
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View view, boolean isSelected) {
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(
                                ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f),
                                ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f)
                        );
                        set.setDuration(350);
                        set.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View view) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_modal_in);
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

        startBeforePicker(launcher);
    }

    private void startBeforePicker(PictureSelectionModel launcher) {
        // Mode 3 routes the result through launcherResult into onBeforePicked with type 1.
        if (resultMode == ACTIVITY_RESULT) launcher.forResult(188);
        else if (resultMode == CALLBACK_RESULT) {
        } else launcher.forResult(launcherResult);
    }

    private void onBeforePicked(ArrayList<LocalMedia> result, int type) {
        // runOnUiThread keeps the adapter change on the main thread, whichever path delivered the
        // result. A detached fragment ignores the result.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int totalNum = beforeAdapter.getData().size();
                // Example with a cap of 5: if 2 images are shown and 5 come back, positions 0 to 2
                // (2 + 1) are removed before 5 are inserted. If 3 come back, only 2 positions are
                // removed and 3 inserted. The extra position is removed only when the result fills
                // the cap.
                boolean isAddSized = result.size() == beforeAdapter.getSelectMax();
                beforeAdapter.notifyItemRangeRemoved(0, isAddSized ? totalNum + 1 : totalNum);
                beforeAdapter.getData().clear();
                beforeAdapter.getData().addAll(result);
                beforeAdapter.notifyItemRangeInserted(0, result.size());
                uploadBeforeImgs(type);
            }
        });
    }

    /**
     * An empty grid uploads nothing. The callback under TASK_PLAN_BEFORE is added before the
     * upload task starts. When it receives a JSON array, the new ids are appended after the cached
     * ones. For a gallery pick, the stored before records are first replaced by the loaded ones the
     * grid still shows, and the cached ids by theirs. Then one record per new result is saved with
     * the current location.
     */
    private void uploadBeforeImgs(int type) {
        List<LocalMedia> data = beforeAdapter.getData();
        if(type == 1){
            //只保留列表中仍有的已保存图片
            keepShownImgs(beforeImgsList, beforeCacheIds, data);
            clearBeforeImgCache();
            if(beforeImgsList!=null && !beforeImgsList.isEmpty()){
                ImageDao.getInstance().insertDataByList(beforeImgsList);
            }
        }
        if(data.isEmpty())return;
        CallbackManager.getInstance().addCallback(CallbackType.TASK_PLAN_BEFORE, new Callback<String>() {
            @Override
            public void executeCallback(final String result) {
                if (result != null) {
                    //上传成功后，解析返回的图片列表
                    List<ImgUploadResult> images = JSON.parseArray(result, ImgUploadResult.class);
                    if (images != null && !images.isEmpty()) {
                        //先放入已缓存的图片id，再追加本次上传的图片id
                        beforeImgIds.clear();
                        beforeImgIds.addAll(beforeCacheIds);
                        for (int j = 0; j < images.size(); j++) {
                            beforeImgIds.add(images.get(j).getFileId());
                            beforeCacheIds.add(images.get(j).getFileId());
                        }
                        //保存图片到数据库
                        saveBeforeImgs(images);
                    }
                }
            }
        });

        List<String> localPaths = new ArrayList<>();
        List<ImageUploadInfo> imgInfos = new ArrayList<>();
        // Type 1 (gallery) sends every image in the grid. Type 0 (camera) sends only the last one,
        // so earlier images are not uploaded again.
        if(type == 1){
            for (LocalMedia media : data) {
                localPaths.add(media.getAvailablePath());
                ImageUploadInfo imgInfo = new ImageUploadInfo();
                long addTime = media.getDateAddedTime();
                String timestampStr = String.valueOf(addTime);
                // Values of 10 digits or fewer are treated as seconds: 1234567890 becomes
                // 1234567890000 ms. A 13-digit millisecond value passes unchanged. The result is
                // then formatted as yyyy-MM-dd HH:mm:ss in the default time zone.
                if (timestampStr.length() <= 10) {
                    addTime = addTime * 1000L; // 补齐到毫秒
                }
                imgInfo.setImgCreateDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(addTime));
                imgInfo.setImgPath(media.getAvailablePath());
                imgInfos.add(imgInfo);

            }
        }else{
            LocalMedia media = data.get(data.size()-1);
            localPaths.add(media.getAvailablePath());
            ImageUploadInfo imgInfo = new ImageUploadInfo();
            long addTime = media.getDateAddedTime();
            String timestampStr = String.valueOf(addTime);
            if (timestampStr.length() <= 10) {
                addTime = addTime * 1000L; // 补齐到毫秒
            }
            imgInfo.setImgCreateDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(addTime));
            imgInfo.setImgPath(media.getAvailablePath());
            imgInfos.add(imgInfo);
        }


        //开始上传
        new ImageUploadTask2(this,imgInfos, CallbackType.TASK_PLAN_BEFORE).execute();
    }

    private void uploadAfterImgs(int type) {
        // Mirrors uploadBeforeImgs for the after section: callback type TASK_PLAN_AFTER, the after
        // id lists, afterImgsList, and records saved with beforeType 1.
        List<LocalMedia> data = afterAdapter.getData();
        if(type == 1){
            keepShownImgs(afterImgsList, afterCacheIds, data);
            clearAfterImgCache();
            if(afterImgsList!=null && !afterImgsList.isEmpty()){
                ImageDao.getInstance().insertDataByList(afterImgsList);
            }
        }
        if(data.isEmpty())return;
        CallbackManager.getInstance().addCallback(CallbackType.TASK_PLAN_AFTER, new Callback<String>() {
            @Override
            public void executeCallback(final String result) {
                if (result != null) {
                    //上传成功后，解析返回的图片列表
                    List<ImgUploadResult> images = JSON.parseArray(result, ImgUploadResult.class);
                    if (images != null && !images.isEmpty()) {
                        //先放入已缓存的图片id，再追加本次上传的图片id
                        afterImgIds.clear();
                        afterImgIds.addAll(afterCacheIds);
                        for (int j = 0; j < images.size(); j++) {
                            afterImgIds.add(images.get(j).getFileId());
                            afterCacheIds.add(images.get(j).getFileId());
                        }
                        //保存图片到数据库
                        saveAfterImgs(images);
                    }
                }
            }
        });

        List<String> localPaths = new ArrayList<>();
        List<ImageUploadInfo> imgInfos = new ArrayList<>();
        // Type 1 sends the whole after grid; type 0 sends only its last item.
        if(type == 1){
            for (LocalMedia media : data) {
                localPaths.add(media.getAvailablePath());
                ImageUploadInfo imgInfo = new ImageUploadInfo();
                long addTime = media.getDateAddedTime();
                String timestampStr = String.valueOf(addTime);
                if (timestampStr.length() <= 10) {
                    addTime = addTime * 1000L; // 补齐到毫秒
                }
                imgInfo.setImgCreateDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(addTime));
                imgInfo.setImgPath(media.getAvailablePath());
                imgInfos.add(imgInfo);

            }
        }else{
            LocalMedia media = data.get(data.size()-1);
            localPaths.add(media.getAvailablePath());
            ImageUploadInfo imgInfo = new ImageUploadInfo();
            long addTime = media.getDateAddedTime();
            String timestampStr = String.valueOf(addTime);
            if (timestampStr.length() <= 10) {
                addTime = addTime * 1000L; // 补齐到毫秒
            }
            imgInfo.setImgCreateDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(addTime));
            imgInfo.setImgPath(media.getAvailablePath());
            imgInfos.add(imgInfo);
        }

        //开始上传
        new ImageUploadTask2(this,imgInfos, CallbackType.TASK_PLAN_AFTER).execute();

    }

    private void onAfterPicked(ArrayList<LocalMedia> result, int type) {
        // Same replacement as onBeforePicked on the after grid. Example with a cap of 5: 4 shown
        // and 5 returned removes 5 positions and inserts 5.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                int totalNum = afterAdapter.getData().size();
                boolean isAddSized = result.size() == afterAdapter.getSelectMax();
                afterAdapter.notifyItemRangeRemoved(0, isAddSized ? totalNum + 1 : totalNum);
                afterAdapter.getData().clear();
                afterAdapter.getData().addAll(result);
                afterAdapter.notifyItemRangeInserted(0, result.size());
                uploadAfterImgs(type);
            }
        });
    }


    /**
     * Camera results for the before section use type 0, so only the newest image is uploaded.
     * Cancelling leaves the grid as it was.
     */
    private class BeforeResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            onBeforePicked(result,0);
        }
        @Override public void onCancel() { }
    }

    /**
     * Camera results for the after section, also uploaded as a single newest image.
     */
    private class AfterResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override public void onResult(ArrayList<LocalMedia> result) {
            onAfterPicked(result,0);
        }
        @Override public void onCancel() { }
    }

    private class BeforePreviewListener implements OnExternalPreviewEventListener {
        /**
         * Deleting in the preview removes the grid item first. removeBeforeImg then drops the same
         * position from the id lists and deletes the matching stored record.
         */
        @Override
        public void onPreviewDelete(int position) {
            beforeAdapter.remove(position);
            beforeAdapter.notifyItemRemoved(position);
            removeBeforeImg(position);
        }
        @Override public boolean onLongPressDownload(Context context, LocalMedia media) { return false; }
    }

    private class AfterPreviewListener implements OnExternalPreviewEventListener {
        /**
         * Same order as the before preview: remove from the after grid, then from the id lists and
         * the store.
         */
        @Override
        public void onPreviewDelete(int position) {
            afterAdapter.remove(position);
            afterAdapter.notifyItemRemoved(position);
            removeAfterImg(position);
        }
        @Override public boolean onLongPressDownload(Context context, LocalMedia media) { return false; }
    }

    /**
     * 从本地数据库加载作业前和作业后图片
     */
    private void reloadImages() {
        // Both grids are rebuilt from the local store alone. Stored image paths are relative, so
        // HTTP_IMAGE_URL is prepended to each. The cache ids are filled in grid order, so
        // positions line up for later removals. The section address is restored from the first
        // record, but the coordinates are not.
        if (planWorkVo == null) return;
        beforeCacheIds.clear();
        beforeData.clear();

        afterData.clear();
        afterCacheIds.clear();

        beforeAdapter.getData().clear();
        afterAdapter.getData().clear();
        UserInfo userInfo = AccountManager.getInstance().selectData();
        String userCode = "";
        if(userInfo!=null){
            userCode = userInfo.getAccountCode();
        }

        beforeImgsList = ImageDao.getInstance().getBeforeImgsList(String.valueOf(planWorkVo.getJobID()),userCode,String.valueOf(planWorkVo.getJobID()));
        if(beforeImgsList !=null && !beforeImgsList.isEmpty()){
            ApiConfig apiConfig = new ApiConfig();
            String imgUrl = apiConfig.HTTP_IMAGE_URL();
            for(int i = 0; i< beforeImgsList.size(); i++){
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(imgUrl+ beforeImgsList.get(i).getImgPath());
                beforeData.add(localMedia);
                beforeCacheIds.add(beforeImgsList.get(i).getImgId());
            }
            beforeAddress = beforeImgsList.get(0).getAddress();
            //刷新作业前图片列表
            beforeAdapter.getData().addAll(beforeData);
            beforeAdapter.notifyItemRangeInserted(0,beforeData.size());
        }

        afterImgsList = ImageDao.getInstance().getAfterImgsList(String.valueOf(planWorkVo.getJobID()),userCode,String.valueOf(planWorkVo.getJobID()));
        if(afterImgsList !=null && !afterImgsList.isEmpty()){
            ApiConfig apiConfig = new ApiConfig();
            String imgUrl = apiConfig.HTTP_IMAGE_URL();
            for(int i = 0; i< afterImgsList.size(); i++){
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(imgUrl+ afterImgsList.get(i).getImgPath());
                afterData.add(localMedia);
                afterCacheIds.add(afterImgsList.get(i).getImgId());
            }
            afterAddress = afterImgsList.get(0).getAddress();
            //刷新作业后图片列表
            afterAdapter.getData().addAll(afterData);
            afterAdapter.notifyItemRangeInserted(0,afterData.size());
        }
    }
    /**
     * Drops from records, loaded by reloadImages, each one whose picture (the image URL plus its
     * stored path) is no longer in the grid, as after a delete or a gallery pick that left it out,
     * and makes cacheIds the ids of those kept, in order.
     */
    private void keepShownImgs(List<ImageRecord> records, List<String> cacheIds, List<LocalMedia> shown) {
        cacheIds.clear();
        if(records == null)return;
        String imgUrl = new ApiConfig().HTTP_IMAGE_URL();
        List<String> shownPaths = new ArrayList<>();
        for (LocalMedia media : shown) {
            shownPaths.add(media.getPath());
        }
        for (int i = records.size() - 1; i >= 0; i--) {
            if(!shownPaths.contains(imgUrl + records.get(i).getImgPath()))records.remove(i);
        }
        for (ImageRecord record : records) {
            cacheIds.add(record.getImgId());
        }
    }

    private void clearBeforeImgCache() {
        // Deletes every stored before record for this job and account; a gallery pick calls this
        // before storing again the records it keeps.
        UserInfo userInfo = AccountManager.getInstance().selectData();
        String userCode = "";
        if(userInfo!=null){
            userCode = userInfo.getAccountCode();
        }
        String objectId = String.valueOf(planWorkVo.getJobID());
        String jobId = String.valueOf(planWorkVo.getJobID());
        ImageDao.getInstance().delBeforeImg(objectId,userCode,jobId);
    }

    private void clearAfterImgCache() {
        // Deletes every stored after record for this job and account, ahead of a gallery re-save.
        UserInfo userInfo = AccountManager.getInstance().selectData();
        String userCode = "";
        if(userInfo!=null){
            userCode = userInfo.getAccountCode();
        }
        String objectId = String.valueOf(planWorkVo.getJobID());
        String jobId = String.valueOf(planWorkVo.getJobID());
        ImageDao.getInstance().delAfterImg(objectId,userCode,jobId);
    }

    private void clearAllImgCache() {
        // Removes both sections' stored records after a successful submit, so reopening the job
        // starts with empty grids.
        UserInfo userInfo = AccountManager.getInstance().selectData();
        String userCode = "";
        if(userInfo!=null){
            userCode = userInfo.getAccountCode();
        }
        String objectId = String.valueOf(planWorkVo.getJobID());
        String jobId = String.valueOf(planWorkVo.getJobID());
        ImageDao.getInstance().delAll(objectId,userCode,jobId);
    }

    /**
     * Runs when an RxBus event with code 63 arrives and submits with closeRefresh true. The
     * outcome is then announced with event 64 instead of popping this page.
     */
    @Subscribe(code = 63)
    public void overdueSubmitData() {
        submitTask(true);
    }

    private boolean validatePhotos() {
        // Counts grid items, not stored records. Example: flag 1 with number 3 and 2 before photos
        // shows "作业前照片不能少于3张". Flag 1 with no number only requires at least one photo. When
        // signing is required, sign-in is checked before sign-out, so only the first missing step
        // is reported.
        int beforeSize = beforeAdapter.getData().size();
        int afterSize  = afterAdapter.getData().size();

        int beforeCount = planWorkVo.getBeforeSitePhoto() != null ? planWorkVo.getBeforeSitePhoto() : 0;
        int beforeNumbers = planWorkVo.getBeforeSitePhotoNumber() != null ? planWorkVo.getBeforeSitePhotoNumber() : 0;
        if (beforeCount == 1) {
            if (beforeSize == 0) {
                ToastUtils.showError(getActivity(), "请添加作业前照片");
                return false;
            }
            if (beforeSize < beforeNumbers) {
                ToastUtils.showError(getActivity(), "作业前照片不能少于" + beforeNumbers + "张");
                return false;
            }
        }

        int afterCount = planWorkVo.getAfterSitePhoto() != null ? planWorkVo.getAfterSitePhoto() : 0;
        int afterNumbers = planWorkVo.getAfterSitePhotoNumber() != null ? planWorkVo.getAfterSitePhotoNumber() : 0;
        if (afterCount == 1) {
            if (afterSize == 0) {
                ToastUtils.showError(getActivity(), "请添加作业后照片");
                return false;
            }
            if (afterSize < afterNumbers) {
                ToastUtils.showError(getActivity(), "作业后照片不能少于" + afterNumbers + "张");
                return false;
            }
        }

        int isSignIn = planWorkVo.getIsSignIn();
        if (isSignIn == 1) {
            if (signInDetails == null || signInDetails.getSignState() == 0) {
                ToastUtils.showError("请进行任务签到");
                return false;
            }else{
                if(signOutDetails == null || signOutDetails.getSignState() == 0){
                    ToastUtils.showError("请进行任务签退");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The loader is stopped whatever follows. Only tag 1, a scan sign, is examined. The reloaded
     * sign record with the same type is found (the last match if there are several), and the
     * overdue dialog opens when its compare value is 1. Otherwise the refreshed rows are the only
     * feedback.
     */
    private void showSignOverdue(PlanWorkVo planWorkVo, int tag, String signType) {
        LoadingDialogUtils.stopLoading();

        if(planWorkVo==null)return;

        if(tag == 1){
            List<SignDetails>signInfo = planWorkVo.getSignDetails();
            if (signInfo != null && !signInfo.isEmpty()) {
                SignDetails result = null;
                for(int i = 0;i<signInfo.size();i++){
                    if(signInfo.get(i).getType().equals(signType))result = signInfo.get(i);
                }
                if(result!=null){
                    Integer compare = result.getCompare();
                    if(compare!=null && compare == 1){
                        signOverdueDialog.setData("",signType,"",result);
                        signOverdueDialog.show();
                    }
                }

            }
        }
    }

    /**
     * Starts the scanner, then registers the ON_SCAN callback that receives its text. A result is
     * accepted only if it is longer than 8 characters and contains companyId, code and projectId.
     * UrlUtils turns its query string into JSON for CodeResponse. Any exception during parsing,
     * including a missing field, shows the same failure reason. The data argument becomes the
     * sign's objectId, and the scanned work object id becomes workObjectId.
     */
    private void scanSign(String signType,int tag, String data, SignDetails signDetails) {
        startScanWithCheck(this);
        CallbackManager.getInstance().addCallback(CallbackType.ON_SCAN, new Callback<String>() {
            @Override
            public void executeCallback(String result) {
                // Event 5 is sent on every scan result, before any validation.
                RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
               try{
                   if(result == null){
                       signFailDialog.setReason("非指定二维码");
                       signFailDialog.show();
                       return;
                   }
                   if(result.length()<=8){
                       signFailDialog.setReason("非指定二维码");
                       signFailDialog.show();
                       return;
                   }
                   if(!result.contains("companyId") || !result.contains("code") || !result.contains("projectId")){
                       signFailDialog.setReason("非指定二维码");
                       signFailDialog.show();
                   }else{
                       String qrMsg = UrlUtils.parseQueryString(result);
                       CodeResponse codeResponse = JsonUtils.json2bean(qrMsg,CodeResponse.class);

                       String code = codeResponse.getCode();
                       String objectCode = codeResponse.getWorkObjectId();

                       List<Double>position = new ArrayList<>();
                       position.add(signLat);
                       position.add(signLng);
                       LoadingDialogUtils.showLoading(getContext());
                       submitSignData(code,tag,signType,data,objectCode,signTrulyAddress,position,signDetails);
                   }
               }catch (Exception e){
                   signFailDialog.setReason("非指定二维码");
                   signFailDialog.show();
               }

            }
        });
    }

    /**
     * Tag 0 is a job submit and forces signType to "submit". The CHECK_SIGN_OVERDUE answer decides
     * the next step. On a submit, true opens OverdueReasonFragment and false calls
     * submitTask(false). For any other tag, false shows the success dialog and true leads to no
     * further step here.
     */
    private void submitSign(int tag,String data,String signType, String objectId,SignDetails signDetails) {
      if(tag==0)signType = "submit";

       HttpRequest.builder()
              .loader(getContext())
              .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
              .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
              .params("jobId", planWorkVo.getJobID())
              .params("objId", objectId)
              .params("signType", signType)
              .url(ApiUrls.CHECK_SIGN_OVERDUE)
              .success(response -> {
                  SignResultResponse response1 = JsonUtils.json2bean(response,SignResultResponse.class);
                  if(response1.getData().isResult()){
                      if(tag == 0)start(OverdueReasonFragment.newInstance(pageType, 2,tag, String.valueOf(planWorkVo.getJobID()), objectId, signDetails));
                  }else{
                    if(tag != 0){
                        signSuccessDialog.show();
                    }else{
                        submitTask(false);
                    }
                  }

              })
              .failure(() -> {
                  if(getView()!=null)ToastUtils.showError(getView(),"网络连接失败");
              })
              .error((code, msg) -> {
                  if(getView()!=null)ToastUtils.showError(getView(),msg);
              })
              .build().post(true);
    }

    /**
     * The order of objectId and workOrderID matters: scanSign passes its data argument first and
     * the scanned work object id second. On success the job is reloaded with isOverDue true and
     * the same tag and signType, so showSignOverdue can inspect the fresh sign record. Failure and
     * error stop the loader and show the reason in the failure dialog.
     */
    private void submitSignData(String code, int tag, String signType, String objectId,String workOrderID, String signAddress, List<Double> signPosition, SignDetails signDetails) {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("jobId", planWorkVo.getJobID())
                .params("objectId", objectId)
                .params("signType", signType)
                .params("workObjectId",workOrderID)
                .params("code", code)
                .params("signPosition", signPosition)
                .params("signAddress", signAddress)
                .url(ApiUrls.SCAN_SIGN)
                .success(response -> {
                    loadPlanTask(true,code,tag, signType,objectId,signDetails);
                })
                .failure(() -> {
                  LoadingDialogUtils.stopLoading();
                  signFailDialog.setReason("网络连接失败");
                  signFailDialog.show();
                })
                .error((intCode, msg) -> {
                  LoadingDialogUtils.stopLoading();
                  signFailDialog.setReason(msg);
                  signFailDialog.show();
                })
                .build().post(true);
    }

    /**
     * Builds the request from the local store, not the grids. Address and coordinates come from
     * the first record of each section. Image ids follow the store's order. The description,
     * overdue reason, job coordinates and materials are sent empty.
     */
    private void submitTask(boolean closeRefresh) {
        if(planWorkVo == null)return;

        UserInfo userInfo = AccountManager.getInstance().selectData();
        if(userInfo==null)return;
        String userCode = userInfo.getAccountCode();

        List<ImageRecord>beforeImages = ImageDao.getInstance().getBeforeImgsList(String.valueOf(planWorkVo.getJobID()),userCode,String.valueOf(planWorkVo.getJobID()));
        List<ImageRecord>afterImages = ImageDao.getInstance().getAfterImgsList(String.valueOf(planWorkVo.getJobID()),userCode,String.valueOf(planWorkVo.getJobID()));

        List<String>beforeImgIds = new ArrayList<>();
        List<String>afterImgIds = new ArrayList<>();
        String beforeAddress = "";
        String beforeLatitude = "";
        String beforeLongitude = "";
        String afterAddress ="";
        String afterLatitude = "";
        String afterLongitude = "";

        if(beforeImages!=null && !beforeImages.isEmpty()){
            beforeAddress = beforeImages.get(0).getAddress();
            beforeLatitude = beforeImages.get(0).getAddressLatitude();
            beforeLongitude = beforeImages.get(0).getAddressLongitude();
            // An unfixed coordinate is stored as String.valueOf(0.0), which is "0.0"; it is sent
            // as an empty string instead.
            if(beforeLatitude.equals("0.0"))beforeLatitude = "";
            if(beforeLongitude.equals("0.0"))beforeLongitude = "";
            for(int i=0;i< beforeImages.size();i++){
                beforeImgIds.add(beforeImages.get(i).getImgId());
            }
        }

        if(afterImages!=null && !afterImages.isEmpty()){
            afterAddress = afterImages.get(0).getAddress();
            afterLatitude = afterImages.get(0).getAddressLatitude();
            afterLongitude = afterImages.get(0).getAddressLongitude();
            if(afterLatitude.equals("0.0"))afterLatitude = "";
            if(afterLongitude.equals("0.0"))afterLongitude = "";
            for(int i=0;i< afterImages.size();i++){
                afterImgIds.add(afterImages.get(i).getImgId());
            }
        }

        AppSubmitJobDto appSubmitJobDto = new AppSubmitJobDto();
        appSubmitJobDto.setJobID(planWorkVo.getJobID());
        appSubmitJobDto.setOrderType(planWorkVo.getJobClassificationID());
        appSubmitJobDto.setDescription("");
        appSubmitJobDto.setBeforeSitePhoto(planWorkVo.getBeforeSitePhoto());
        appSubmitJobDto.setBeforeSitePhotoPath(beforeImgIds);
        appSubmitJobDto.setBeforeAddress(beforeAddress);
        appSubmitJobDto.setBeforeAddressLatitude(beforeLatitude);//图片经纬度
        appSubmitJobDto.setBeforeAddressLongitude(beforeLongitude);
        appSubmitJobDto.setAfterAddress(afterAddress);
        appSubmitJobDto.setAfterAddressLatitude(afterLatitude);
        appSubmitJobDto.setAfterAddressLongitude(afterLongitude);
        appSubmitJobDto.setAfterSitePhoto(planWorkVo.getAfterSitePhoto());
        appSubmitJobDto.setAfterSitePhotoPath(afterImgIds);
        appSubmitJobDto.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        appSubmitJobDto.setOverDueReason("");
        appSubmitJobDto.setAddressLatitude("");
        appSubmitJobDto.setAddressLongitude("");
        appSubmitJobDto.setMaterialID(new ArrayList<>());

        HttpRequest.builder()
                .loader(getContext())
                .params("appSubmitJobDto",appSubmitJobDto)
                .url(ApiUrls.SUBMIT_JOB)
                .success(s -> {
                    // On success, event 54 is sent and all stored images for the job are deleted.
                    // Then an overdue submit sends event 64, while a normal submit pops this page.
                    // Failure and error also send 64 for an overdue submit, so that event follows
                    // every outcome.
                    RxBus.get().send(54);
                    clearAllImgCache();
                    if(closeRefresh){
                        RxBus.get().send(64);
                    }else{
                        pop();
                    }
                }).failure(()->{
                    if(closeRefresh){
                        RxBus.get().send(64);
                    }
                    if(getView()!=null)ToastUtils.showError(getView(),"网络连接失败");
                }).error((code, msg) -> {
                    if(closeRefresh){
                        RxBus.get().send(64);
                    }
                    if(getView()!=null)ToastUtils.showError(getView(),msg);
                })
                .build().post(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the most recently created location client when the view is destroyed, so fixes no
        // longer update fields of a page without a view.
        if(locationClient!=null){
            if(locationClient.isStarted()){
               locationClient.stop();
            }
        }
    }
}
