/*
 * Collects a completion report for either a work order or a work-order project item and posts it
 * with the device's location. The report holds a three-level completion type, a description, an
 * optional signature image and up to five photos. onCreate reads the record and intentType from
 * the arguments. onBindView builds the dialogs, registers the picker launcher, starts location if
 * permitted, sets up the photo grid and binds clicks; the signature and the type come back through
 * RxBus subscribers. On submit, any photos and the signature are uploaded first, and the ids that
 * come back feed submitOrder or submitProject, chosen by intentType.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.zalsabex.property.app.AppContext;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ChildEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.FinishOrderParam;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ParentEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.PositionInfo;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ThirdChildEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseFinishedOrderTypeFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.CustomSignFragment;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.ImageEngineFactory;
import com.zalsabex.property.ec.util.SandboxFileEngine;
import com.zalsabex.property.ec.util.badgeShow.ProcessType;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.LogUtil;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.upload.ImageUploadTask;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FinishOrderFragment extends TyjDelegate {

    private final static String TAG = "FinishOrderFragment";

    /**
     * Ways openSelector can deliver a picker result; resultMode is fixed to LAUNCHER_RESULT, so
     * selections always come back through launcherResult and registerImagePicker.
     */
    private final static int ACTIVITY_RESULT = 1;
    private final static int CALLBACK_RESULT = 2;
    private final static int LAUNCHER_RESULT = 3;

    @BindView(R2.id.tv_finish_type)
    TextView tvFinishType;
    @BindView(R2.id.tv_value)
    TextView tvValue;
    @BindView(R2.id.et_reason)
    TextInputEditText etReason;
    @BindView(R2.id.iv_sign)
    ImageView ivSign;
    @BindView(R2.id.ibn_del_sign)
    ImageButton ibnDelSign;
    @BindView(R2.id.tv_sign_hint)
    TextView tvSignHint;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.rv_img)
    RecyclerView rvImg;


    private ActivityResultLauncher<Intent> launcherResult;
    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;
    private ImageGridAdapter mAdapter;
    /**
     * Routes the final request: 0 calls submitOrder using workOrder, 1 calls submitProject using
     * workOrderProjectRecord, and any other value makes validateAndSubmit send nothing.
     */
    int intentType = 0; //workorderid=0 workorderprojectid:1

    /**
     * Only the record matching intentType is read during submission; the other one is never
     * touched.
     */
    MyWorkOrder.DataBean.RecordsBeanX workOrder;
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean workOrderProjectRecord;
    /**
     * Handed to ImageGridAdapter at construction; afterwards the code reads and replaces grid
     * contents only through mAdapter.getData().
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    private int resultMode = LAUNCHER_RESULT;
    /**
     * The sum of maxSelectNum and maxSelectVideoNum is the adapter's select max, so with these
     * values the grid and the picker both stop at 5 images and no video.
     */
    private int maxSelectNum = 5;
    private int maxSelectVideoNum = 0;
    private PermissionDialog dialog;
    private PermissionDialog cameraDeniedDialog;
    private PermissionDialog storageDeniedDialog;
    private PermissionTipDialog tipCameraDialog;
    private PermissionTipDialog tipStorageDialog;

    private LocationClient locationClient = null;
    private LocationManager locationManager;
    private PermissionTipDialog tipLocationDialog;

    /**
     * Both objects are reused on every submit; submitOrder and submitProject overwrite their
     * fields and attach a fresh WanchengOrder each time.
     */
    FinishOrderParam orderParam = new FinishOrderParam();
    FinishOrderParam.FinishOrderDetail orderDetail = new FinishOrderParam.FinishOrderDetail();
    /**
     * Filled by chooseOrderTypeCallBack; each stays null until a type is chosen, and the submit
     * methods map null to 0 or null.
     */
    private ParentEntity typeListOne;
    private ChildEntity typeListTwo;
    private ThirdChildEntity typeListThree;

    /**
     * 签名
     */
    private double signLat; //纬度
    /**
     * Overwritten on every fix from myListener and sent as they stand, so they are 0.0 if no fix
     * has arrived before submission.
     */
    private double signLng;//经度
    /**
     * Holds the name of the first POI in the latest fix; it keeps its previous value when a fix
     * carries no POI list.
     */
    private String signTrulyAddress = "";
    /**
     * True only between refreshSign and clearSign; the upload callback uses it to decide whether
     * the first returned id is the signature.
     */
    private boolean haveSign = false;

    private ArrayList<String> imageList = new ArrayList<>();//上传的图片
    /**
     * The list handed to ImageUploadTask: refreshSign puts the signature at index 0 and
     * validateAndSubmit appends the photos after it, which is why the callback reads the signature
     * id from position 0.
     */
    private ArrayList<ImageUploadInfo> imageDtoArrayList = new ArrayList<>();
    private ArrayList<String> signImgList = new ArrayList<>();//上传的签名图片
    private ArrayList<ImageUploadInfo> signImgArrayList = new ArrayList<>();
    private ArrayList<String> annexList = new ArrayList<>();//附件
    private ArrayList<ImageUploadInfo> annexArrayList = new ArrayList<>();

    /**
     * Stays empty unless an upload completes while haveSign is true; sent as the signature image
     * in both submit paths.
     */
    private String signImageId = "";
    /**
     * Uploaded photo ids sent as processImage; with a signature present it holds every returned id
     * except the first.
     */
    private List<String> processIds = new ArrayList<>();
    List<String> uploadedIds = new ArrayList<>();

    /**
     * Lets the "location failed" toast in myListener appear at most once per fragment instance.
     */
    private boolean isFirstShow = true;

    /**
     * Packs the arguments under "orderx", "recordsBean" and "intentType"; onCreate reads them back
     * under the same keys, so the keys must change together.
     */
    public static FinishOrderFragment newInstance(MyWorkOrder.DataBean.RecordsBeanX workOrder, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean record, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable("orderx", workOrder);
        args.putParcelable("recordsBean", record);
        args.putInt("intentType", intentType);
        FinishOrderFragment fragment = new FinishOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Order matters: tipLocationDialog must exist before checkLocationPermission shows it, and
        // initRecyclerView must create mAdapter before bindListeners attaches its click listener.
        setTitle("完成单").setTitleLeft();
        storageDeniedDialog = new PermissionDialog(getContext());
        tipStorageDialog = new PermissionTipDialog(getContext());
        selectorStyle = new PictureSelectorStyle();
        imageEngine = ImageEngineFactory.createGlideEngine();

        // AndroidX requires registerForActivityResult to run before the fragment reaches STARTED,
        // so the launcher is registered during view binding rather than when the picker opens.
        launcherResult = registerImagePicker();
        //位置权限
        tipLocationDialog = new PermissionTipDialog(getContext());
        dialog = new PermissionDialog(getContext());
        // Kept for isLocationEnabled, which gates the submit button on whether a network or GPS
        // provider is switched on.
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        checkLocationPermission();
        initRecyclerView();
        bindListeners();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the records stay null and intentType stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            workOrder = bundle.getParcelable("orderx");
            workOrderProjectRecord = bundle.getParcelable("recordsBean");
            intentType = bundle.getInt("intentType");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_finish_order;
    }

    /**
     * Replaces the grid contents with the picker's selection, running on the UI thread because
     * RecyclerView notifications must come from the main thread; nothing happens once the fragment
     * has no activity.
     */
    private void updateSelectedMedia(final ArrayList<LocalMedia> selectedMedia) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean fullAdded = false;

                    // When the new selection reaches the select max (5), the removal range is one
                    // wider than the old data: with 3 old items it notifies removal of 4
                    // positions, otherwise of 3.
                    if (selectedMedia.size() == mAdapter.getSelectMax()) {
                        fullAdded = true;
                    }

                    int count = mAdapter.getData().size();
                    mAdapter.notifyItemRangeRemoved(0, fullAdded ? count + 1 : count);
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(selectedMedia);
                    // The new items are inserted from position 0 after the old data is cleared, so
                    // the grid always shows exactly the returned selection in picker order.
                    mAdapter.notifyItemRangeInserted(0, mAdapter.getData().size());
                }

            });
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled picker returns another code and leaves the grid
     * unchanged.
     */
    private ActivityResultLauncher<Intent> registerImagePicker() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        int resultCode = result.getResultCode();
                        if (resultCode == Activity.RESULT_OK) {
                            ArrayList<LocalMedia> selectedMedia = PictureSelector.obtainSelectorList(result.getData());
                            updateSelectedMedia(selectedMedia);
                        }
                    }
                });
    }

    private void openSelector(PictureSelectionModel mPictureSelector) {
        switch (resultMode) {
            case ACTIVITY_RESULT:
                // Request code 188 would reach the host's onActivityResult instead of the
                // launcher; with the fixed resultMode this branch does not run.
                mPictureSelector.forResult(188);
                break;
            case CALLBACK_RESULT:
                // This mode opens no picker at all.
                break;
            case LAUNCHER_RESULT:
            default:
                mPictureSelector.forResult(launcherResult);
                break;
        }
    }

    private void initRecyclerView() {
        // Four columns with 8 dp spacing; the decoration's column count must match the layout
        // manager's to space the grid evenly.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = rvImg.getItemAnimator();
        // Turning off change animations stops the default item animator from cross-fading a grid
        // cell whenever it is rebound.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) rvImg.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dip2px(getContext(), 8), false));
        mAdapter = new ImageGridAdapter(getContext(), mData);
        mAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvImg.setAdapter(mAdapter);
    }

    /**
     * Baidu location callback: every fix refreshes the coordinates used at submission, and the
     * first POI name becomes signTrulyAddress.
     */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            signLat = location.getLatitude();
            signLng = location.getLongitude();
            List<Poi> poiList = location.getPoiList();
            if (poiList != null && !poiList.isEmpty()) {
                signTrulyAddress = poiList.get(0).getName();
            }
            // For location type 69 a toast is shown once; isFirstShow is cleared even when there
            // is no view, so a later fix never shows it.
            if (location.getLocType() == 69) {
                if (isFirstShow) {
                    if (getView() != null)
                        ToastUtils.showError(getView(), "定位失败！请打开定位开关");
                    isFirstShow = false;
                }
            }

        }
    };


    /**
     * Builds a fresh client on the application context, attaches myListener and starts continuous
     * fixes; any exception is swallowed, leaving the coordinates at their last values or 0.0.
     */
    @SuppressLint("MissingPermission")
    private void startLocation() {
        try {
            locationClient = new LocationClient(AppContext.getApplication());
            locationClient.registerLocationListener(myListener);

            // Requests GNSS plus high-accuracy mode, coordinates in bd09ll, a fast first fix and a
            // nearby POI list; the POI list is what myListener reads for signTrulyAddress.
            LocationClientOption locationClientOption = new LocationClientOption();
            //打开gps
            locationClientOption.setOpenGnss(true);
            //高精度定位模式
            locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            //bd09ll：百度经纬度坐标
            locationClientOption.setCoorType("bd09ll");

            locationClientOption.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
            locationClientOption.setOpenGnss(true);

            locationClientOption.setLocationNotify(true);

            //设置新版地址语义化
            locationClientOption.setNeedNewVersionRgc(true);
            //返回周边POI列表
            locationClientOption.setIsNeedLocationPoiList(true);
            locationClient.setLocOption(locationClientOption);
            //启动定位
            locationClient.start();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the client when the view goes so myListener is no longer called for a fragment
        // without UI; a client that never started is left as is.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    /**
     * Receives the saved signature's path on RxBus code 27, shows it, and records it for upload.
     */
    @Subscribe(code = TyjRxBusKey.CUSTOM_SIGN)
    public void refreshSign(String sign) {
        LogUtil.i(TAG, "refreshSign: " + sign);

        tvSignHint.setVisibility(View.GONE);
        ivSign.setVisibility(View.VISIBLE);

        // Memory and disk caches are skipped so a signature rewritten under the same path is
        // loaded again rather than served from cache.
        Glide.with(getContext()).load(sign).centerInside().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivSign);
        signImgList.clear();
        signImgList.add(0, sign);

        // Stamped with the current local time at the moment the signature arrives, and put at
        // index 0 so the upload callback can take the first returned id as the signature.
        ImageUploadInfo signImage = new ImageUploadInfo();
        signImage.setImgPath(sign);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = sf.format(new Date());
        signImage.setImgCreateDateTime(s);
        if (haveSign && imageDtoArrayList.size() > 0) {
            imageDtoArrayList.remove(0);
        }
        imageDtoArrayList.add(0, signImage);
        haveSign = true;
        ibnDelSign.setVisibility(View.VISIBLE);
    }

    /**
     * True when either the network or the GPS provider is enabled; a missing LocationManager
     * counts as disabled, which blocks submission.
     */
    private boolean isLocationEnabled() {
        if (locationManager != null) {
            List<String> providers = locationManager.getProviders(true);
            return (providers.contains(LocationManager.NETWORK_PROVIDER)
                    || providers.contains(LocationManager.GPS_PROVIDER));
        } else {
            return false;
        }

    }

    /**
     * Returns the signature area to its hint state; list entries are removed only if a signature
     * was recorded, and each removal is size-checked so empty lists never throw.
     */
    private void clearSign(View view) {
        ibnDelSign.setVisibility(View.GONE);
        ivSign.setVisibility(View.GONE);
        tvSignHint.setVisibility(View.VISIBLE);
        if (haveSign) {
            signImgList.clear();
            haveSign = false;
            if (imageDtoArrayList.size() > 0) {
                imageDtoArrayList.remove(0);
            }
            if (processIds.size() > 0) {
                processIds.remove(0);
            }
        }
    }

    /**
     * Opens the image-only gallery capped at maxSelectNum images, with the grid's current items
     * pre-selected so reopening keeps earlier picks; the result goes through openSelector.
     */
    private void openGallery5() {
        openSelector(PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onDismiss(Fragment fragment) {
                        if (tipCameraDialog != null) {
                            tipCameraDialog.dismiss();
                        }
                    }

                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        // The tip dialog is created per request and shown while the picker asks
                        // for a permission; onDismiss hides whichever instance was last shown.
                        if (fragment.getContext() != null) {
                            tipCameraDialog = new PermissionTipDialog(fragment.getContext());
                            tipCameraDialog.setTextView(getString(R.string.permission_desc1));
                            tipCameraDialog.show();
                        }
                    }
                })
                .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                    @Override
                    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
                        if (fragment.getContext() != null) {

                            cameraDeniedDialog = new PermissionDialog(fragment.getContext());
                            cameraDeniedDialog.setTextView(getString(R.string.guide_camera_permission));
                            cameraDeniedDialog.show();
                        }
                    }
                })
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onDismiss(Fragment fragment) {
                        if (tipCameraDialog != null) {
                            tipCameraDialog.dismiss();
                        }
                    }

                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        if (fragment.getContext() != null) {
                            tipCameraDialog = new PermissionTipDialog(fragment.getContext());
                            tipCameraDialog.setTextView(getString(R.string.permission_desc1));
                            tipCameraDialog.show();
                        }
                    }
                })
                .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                    @Override
                    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
                        if (fragment.getContext() != null) {
                            storageDeniedDialog = new PermissionDialog(fragment.getContext());
                            storageDeniedDialog.setTextView(getString(R.string.guide_camera_permission));
                            storageDeniedDialog.show();
                        }
                    }
                })
                .setSandboxFileEngine(new SandboxFileEngine())
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View contentView, boolean isSelected) {
                        // Selecting scales the cell from 1 to 1.12 and deselecting from 1.12 back
                        // to 1, both axes together over 350 ms.
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(contentView, "scaleX", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F),
                                ObjectAnimator.ofFloat(contentView, "scaleY", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F)
                        );
                        animatorSet.setDuration(350);
                        animatorSet.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View contentView) {
                        // Returning 0 tells the picker there is no animation to wait for when the
                        // fragment is detached.
                        if (getContext() == null) {
                            return 0;
                        }
                        Animation select = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_modal_in);
                        contentView.startAnimation(select);
                        // The returned duration is how long the picker waits for the modal-in
                        // animation.
                        return select.getDuration();
                    }
                })

                .isPageStrategy(true)
                .isPageSyncAlbumCount(true)
                // 设置最大选择数
                .setMaxSelectNum(maxSelectNum)
                // 设置最大视频选择数
                .setMaxVideoSelectNum(maxSelectVideoNum)
                .isGif(false)
                .setSelectedData(mAdapter.getData()));
    }

    /**
     * Starts location at once if both location permissions are held; otherwise shows the tip
     * dialog and requests coarse and fine location.
     */
    @SuppressLint("MissingPermission")
    private void checkLocationPermission() {
        if (getContext() == null) return;
        if (!XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            tipLocationDialog.show();
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Any loading dialog is stopped on denial; the settings guide appears
                            // only for a permanent denial, and the tip dialog is dismissed in
                            // every case.
                            LoadingDialog.stopLoading();
                            if (never) {
                                if (getActivity() != null && dialog != null) {
                                    dialog.setTextView(getString(R.string.guide_locale_permission));
                                    dialog.show();
                                }
                            }
                            tipLocationDialog.dismiss();
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean b) {
                            // XXPermissions passes true only when every requested permission was
                            // granted; a partial grant shows a toast and location is not started.
                            if (b) {
                                startLocation();
                            } else {
                                if (getActivity() != null) {
                                    ToastUtils.showError(getActivity(), "请打开定位权限");
                                }
                            }
                            tipLocationDialog.dismiss();
                        }
                    });
        } else {
            startLocation();
        }
    }

    /**
     * Opens the gallery only when both storage permissions are held, or after a request grants
     * them all; a permanent denial shows storageDeniedDialog and a partial grant does nothing.
     */
    private void checkStoragePermission() {
        if (XXPermissions.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openGallery5();
        } else {
            tipStorageDialog.show();
            XXPermissions.with(getContext())
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                if (storageDeniedDialog != null) {
                                    storageDeniedDialog.show();
                                }
                            }
                            tipStorageDialog.dismiss();
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean b) {
                            if (b) {
                                openGallery5();
                            }
                            tipStorageDialog.dismiss();
                        }
                    });
        }
    }


    private void bindListeners() {
        // Tapping the type row or the sign hint pushes the chooser or signing screen, whose
        // results come back through the RxBus subscribers in this class.
        ibnDelSign.setOnClickListener(view -> {
            clearSign(view);
        });
        tvFinishType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start(new ChooseFinishedOrderTypeFragment());
            }
        });
        tvSignHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start(new CustomSignFragment());
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fast repeated tap is ignored, and submission also needs an enabled location
                // provider; this checks the provider setting, not whether a fix has arrived.
                if (ClickUtils.isFastDoubleClick()) return;
                if (!isLocationEnabled()) {
                    ToastUtils.showError("定位失败！请打开定位开关后重试");
                    return;
                }
               validateAndSubmit();
            }
        });


        // Tapping an existing signature reopens the signing screen, but only once both storage
        // permissions are held.
        ivSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!XXPermissions.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    tipStorageDialog.show();
                    XXPermissions.with(getContext())
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        if (storageDeniedDialog != null) {
                                            storageDeniedDialog.show();
                                        }
                                    }
                                    tipStorageDialog.dismiss();
                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean b) {
                                    // Signing opens only when every requested permission was
                                    // granted; otherwise a toast asks for permission.
                                    if (b) {
                                        start(new CustomSignFragment());
                                    } else {
                                        ToastUtils.showError("权限被拒绝，请打开权限");
                                    }
                                    tipStorageDialog.dismiss();
                                }
                            });
                } else {
                    start(new CustomSignFragment());
                }
            }
        });

        mAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {

            @Override
            public void openPicture() {
                // The adapter's add tile leads through the storage check to the gallery.
                checkStoragePermission();
            }

            @Override
            public void onItemClick(View v, int position) {
                // Previews the grid's images from the tapped position; deletions made in the
                // preview come back through PreviewEventListener.
                PictureSelector.create(FinishOrderFragment.this)
                        .openPreview()
                        .setExternalPreviewEventListener(new PreviewEventListener())
                        .setImageEngine(imageEngine)
                        .startActivityPreview(position, true, mAdapter.getData());
            }
        });
    }

    /**
     * Requires a chosen type label and a description. With photos in the grid or a signature it
     * uploads every collected image first and submits from the upload callback; otherwise it
     * submits at once with the current signImageId and processIds.
     */
    private void validateAndSubmit() {
        if (TextUtils.isEmpty(tvValue.getText())) {
            ToastUtils.showError("请选择完成工单类型");
            return;
        }
        if (TextUtils.isEmpty(etReason.getText())) {
            ToastUtils.showError("完成描述不能为空");
            return;
        }

        imageList.clear();
        imageList.addAll(signImgList);
        List<LocalMedia> data = mAdapter.getData();
        if ((data != null && data.size() > 0) || haveSign) {
            //作监听，监听成功消息
            CallbackManager.getInstance()
                    .addCallback(CallbackType.UPLOAD_FINISH_ORDER, new Callback<String>() {
                        @Override
                        public void executeCallback(String args) {
                            if (args != null) {
                                uploadedIds.clear();
                                // The parsed list replaces uploadedIds. With a signature, ids
                                // ["a","b","c"] give signImageId "a" and processIds ["b","c"]; a
                                // single id sets only signImageId and leaves processIds as they
                                // were.
                                uploadedIds = JSON.parseArray(args, String.class);
                                if (haveSign) {
                                    if (uploadedIds.size() > 0) {
                                        signImageId = uploadedIds.get(0);
                                        if (uploadedIds.size() > 1) {
                                            processIds.clear();
                                            processIds.addAll(uploadedIds);
                                            processIds.remove(0);
                                        }
                                    }
                                } else {
                                    // Without a signature every returned id is a photo id.
                                    signImageId = "";
                                    processIds.clear();
                                    processIds.addAll(uploadedIds);
                                }
                                if (intentType == 0) {
                                    submitOrder();
                                } else if (intentType == 1) {
                                    submitProject();
                                }
                            }
                        }
                    });
            imageDtoArrayList.subList(haveSign ? 1 : 0, imageDtoArrayList.size()).clear();
            for (LocalMedia media : data) {
                imageList.add(media.getAvailablePath());
                ImageUploadInfo uploadInfo = new ImageUploadInfo();
                // Added-times of 10 digits or fewer are treated as seconds: 1234567890 becomes
                // 1234567890000 ms, while a 13-digit value is already in milliseconds and is kept.
                long accessTimeMillis = media.getDateAddedTime();
                String accessTimeStr = String.valueOf(accessTimeMillis);
                // 秒级时间戳转为毫秒
                if (accessTimeStr.length() <= 10) {
                    accessTimeMillis = accessTimeMillis * 1000;
                }
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // DateFormat.format accepts the boxed long as milliseconds since the epoch and
                // renders it in local time.
                String s = sf.format(accessTimeMillis);
                uploadInfo.setImgCreateDateTime(s);
                uploadInfo.setImgPath(media.getAvailablePath());
                imageDtoArrayList.add(uploadInfo);
            }
            // The task gets the same CallbackType the callback was registered under, which is how
            // its result reaches the callback above.
            ImageUploadTask uploadTask = new ImageUploadTask(this, imageDtoArrayList, CallbackType.UPLOAD_FINISH_ORDER, true);
            uploadTask.execute();
        } else {
            if (intentType == 0) {
                submitOrder();
            } else if (intentType == 1) {
                submitProject();
            }
        }

    }

    /**
     * Keeps the grid in step with the full-screen preview: a deletion there removes the same
     * position from the adapter.
     */
    private class PreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            // Long-press download is left to the picker; no custom handling happens here.
            return false;
        }

        @Override
        public void onPreviewDelete(int position) {
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
        }

    }

    /**
     * Builds the completion request for a single work order from profile values, the last location
     * fix, the description, the signature id, the type ids and the photo ids, then posts it.
     */
    private void submitOrder() {
        orderParam.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        orderParam.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        orderParam.setProcessType(ProcessType.WAN_CHENG.getCode());
        orderParam.setWorkOrderId(workOrder.getWorkOrderId());
        PositionInfo positionInfo = new PositionInfo();
        positionInfo.setLatitude(signLat);
        positionInfo.setLongitude(signLng);
        // The position is sent as a JSON string of latitude and longitude, not as separate fields.
        String positionString = JsonUtils.bean2json(positionInfo);

        FinishOrderParam.FinishOrderDetail.WanchengOrder wanchengOrder = new FinishOrderParam.FinishOrderDetail.WanchengOrder();
        if (etReason != null) {
            wanchengOrder.setFinishedDescription(TextUtils.isEmpty(etReason.getText()) ? "" : etReason.getText().toString());
        } else {
            wanchengOrder.setFinishedDescription("");
        }

        wanchengOrder.setPositionString(positionString);
        // The order id must be a numeric string; Long.parseLong throws NumberFormatException
        // otherwise.
        wanchengOrder.setOrderId(Long.parseLong(workOrder.getId()));

        wanchengOrder.setSignatureImage(signImageId);
        wanchengOrder.setSignatureString("");
        // Type levels not chosen are sent as 0.
        wanchengOrder.setRepairTypeId1(typeListOne == null ? 0 : typeListOne.getParentId());
        wanchengOrder.setRepairTypeId2(typeListTwo == null ? 0 : typeListTwo.getId());
        wanchengOrder.setRepairTypeId3(typeListThree == null ? 0 : typeListThree.getId());
        wanchengOrder.setProcessImage(processIds);
        orderDetail.setWanchengOrder(wanchengOrder);
        orderParam.setDetail(orderDetail);
        HttpRequest.builder()
                .loader(getContext())
                .params("v3ProcessOrder", orderParam)
                .url(ApiUrls.PROCESS_ORDER)
                .success(new SuccessCallback() {
                    // On success the keyboard is hidden, RxBus codes 29 and 32 are broadcast, and
                    // navigation returns to EcBottomDelegate.
                    @Override
                    public void onSuccess(String response) {
                        hideSoftInput();
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        goTo(EcBottomDelegate.class, false);
                    }
                }).failure(new FailureCallback() {
            // A transport failure shows a fixed message; a server error shows the message the
            // server returned, and both need the view to still exist.
            @Override
            public void onFailure() {
                if (getView() != null)
                    ToastUtils.showError(getView(), "网络连接失败");
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                if (getView() != null)
                    ToastUtils.showError(getView(), msg);
            }
        }).build().post(true);

    }

    /**
     * Receives the chosen type on RxBus code 30 and builds the label that validateAndSubmit
     * checks. For example groups "A" and "B" with third-level name "C" give "A-B-C", only the
     * first level gives "A", and a missing first level gives a label starting with "-".
     */
    @Subscribe(code = TyjRxBusKey.CHOOSE_FINISH_ORDER_TYPE)
    public void chooseOrderTypeCallBack(Bundle bundle) {
        if (bundle != null) {
            // All three levels are reassigned on every delivery, so a level absent from the new
            // bundle becomes null.
            typeListOne = bundle.getParcelable("parentEntry");
            typeListTwo = bundle.getParcelable("childEntry");
            typeListThree = bundle.getParcelable("thirdEntry");
            String value = "";
            if (typeListOne != null) {
                value += typeListOne.getGroupName();
            }
            if (typeListTwo != null) {
                value += ("-" + typeListTwo.getGroupName());
            }
            if (typeListThree != null) {
                value += ("-" + typeListThree.getName());
            }
            tvValue.setText(value);
        }
    }

    /**
     * Same request shape as submitOrder, but keyed by the project record: the project id goes in
     * as a string on the parameter and as the item id on the detail, and the post goes to the item
     * endpoint.
     */
    private void submitProject() {
        orderParam.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        orderParam.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        orderParam.setProcessType(ProcessType.WAN_CHENG.getCode());
        orderParam.setWorkOrderProjectId(String.valueOf(workOrderProjectRecord.getWorkOrderProjectID()));
        PositionInfo positionInfo = new PositionInfo();
        positionInfo.setLatitude(signLat);
        positionInfo.setLongitude(signLng);
        String positionString = JsonUtils.bean2json(positionInfo);

        FinishOrderParam.FinishOrderDetail.WanchengOrder wanchengOrder = new FinishOrderParam.FinishOrderDetail.WanchengOrder();

        wanchengOrder.setPositionString(positionString);
        // Unlike submitOrder, etReason is read without a null check, so this must run while the
        // view is bound.
        wanchengOrder.setFinishedDescription(TextUtils.isEmpty(etReason.getText()) ? "" : etReason.getText().toString());
        wanchengOrder.setItemId(workOrderProjectRecord.getWorkOrderProjectID());
        wanchengOrder.setSignatureImage(signImageId);
        wanchengOrder.setSignatureString("");
        // Here unchosen type levels are sent as null rather than 0.
        wanchengOrder.setRepairTypeId1(typeListOne == null ? null : typeListOne.getParentId());
        wanchengOrder.setRepairTypeId2(typeListTwo == null ? null : typeListTwo.getId());
        wanchengOrder.setRepairTypeId3(typeListThree == null ? null : typeListThree.getId());
        wanchengOrder.setProcessImage(processIds);
        orderDetail.setWanchengOrder(wanchengOrder);
        orderParam.setDetail(orderDetail);
        HttpRequest.builder()
                .loader(getContext())
                .params("v3ProcessItem", orderParam)
                .url(ApiUrls.PROCESS_ITEM)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // On success RxBus codes 31, 32 and 29 are broadcast before returning to
                        // EcBottomDelegate.
                        hideSoftInput();
                        RxBus.get().send(TyjRxBusKey.BACK_TO_PROJECT);
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        goTo(EcBottomDelegate.class, false);
                    }
                }).failure(new FailureCallback() {
            // Failure and error handling match submitOrder: a fixed message for transport failure,
            // the server's message for an error, each only while the view exists.
            @Override
            public void onFailure() {
                if (getView() != null)
                    ToastUtils.showError(getView(), "网络连接失败");
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                if (getView() != null)
                    ToastUtils.showError(getView(), msg);
            }
        }).build().post(true);

    }
}
