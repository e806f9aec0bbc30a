/*
 * Records how a worker handled either a work order or a work-order project, depending on
 * intentType, and posts that record to the server. When the view is bound, it asks for location
 * permission and starts a location client whose listener keeps the latest coordinates. It then
 * fills three lists: form rows with a type name and a handling-description input, the chosen
 * consumables with a running price total, and a grid of up to five picked images. Pressing submit
 * checks the description and that a location provider is on, uploads any images through a callback
 * registered under UPLOAD_HANDLE_ORDER, and only after that fills the shared request, detail and
 * processOrder fields and posts them. Consumables arrive through an RxBus event with code 28. A
 * successful post sends further RxBus codes and navigates to EcBottomDelegate.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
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
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ConsumableAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ConsumableData;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.FinishOrderParam;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.PositionInfo;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.SpendItem;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseConsumablesFragment;
import com.zalsabex.property.ec.util.DecimalInputFilter;
import com.zalsabex.property.ec.util.ImageEngineFactory;
import com.zalsabex.property.ec.util.SandboxFileEngine;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.badgeShow.ProcessType;
import com.zalsabex.property.ec.util.helper.project.ProjectTypeHelper;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.upload.ImageUploadTask;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：处理单
 */
public class HandleOrderFragment extends TyjDelegate {
    private static final String TAG = "HandleOrderFragment";
    /**
     * The views below are injected by ButterKnife from fragment_handle_order; onBindView and all
     * the init methods it calls dereference them directly.
     */
    @BindView(R2.id.tv_image_title)
    TextView tvImageTitle;
    @BindView(R2.id.rv_img)
    RecyclerView rvImg;
    @BindView(R2.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.rv_consumables)
    RecyclerView rvConsumables;
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    @BindView(R2.id.et_discount)
    TextInputEditText etDiscount;
    @BindView(R2.id.tv_discount_price)
    TextView tvDiscountPrice;

    /**
     * Renders itemList, where index 0 is the type row and index 1 is the handling-description
     * input that hasHandleDescription reads back.
     */
    ListAdapter contentAdapter;
    //图片选择器的样式与图片引擎
    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;

    /**
     * These pick the branch launchPicker uses to deliver picker results. Only ACTIVITY_RESULT and
     * the default launcher branch start the picker, and resultMode is never reassigned in this
     * class, so the launcher branch is the one taken.
     */
    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;
    private static final int LAUNCHER_RESULT = 3;
    /**
     * Grid adapter for the picked images; its data list is what gets previewed, passed back to the
     * picker as the current selection, and uploaded on submit.
     */
    private ImageGridAdapter mAdapter;
    /**
     * Passed to ImageGridAdapter as its initial data list.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    private int resultMode = LAUNCHER_RESULT;
    //最大图片选择数量
    private int maxSelectNum = 5;
    //最大视频选择数量
    private int maxSelectVideoNum = 0;
    /**
     * Created in startLocation and stopped in onDestroyView if it is still running, so location
     * callbacks end with the view.
     */
    private LocationClient locationClient = null;
    List<ListItem> itemList = new ArrayList<>();
    /**
     * Used when intentType is 0; workOrderProject below is used for any other value.
     */
    MyWorkOrder.DataBean.RecordsBeanX workOrder;
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean workOrderProject; //项目详情
    ConsumableAdapter consumablesAdapter;
    /**
     * Replaced wholesale by refreshConsumable and edited in place by ConsumableAdapter; it feeds
     * both the displayed total and the spend list sent on submit.
     */
    List<ConsumableData.ConsumableDataItem.ConsumableItem> consumables = new ArrayList<>();
    /**
     * 0 selects the work-order path. initItems treats any other value as the project path, but the
     * submit dispatch acts only on 0 and 1.
     */
    int intentType = 0;
    /**
     * Latest coordinates from myListener; they stay 0.0 until the first location callback arrives
     * and are sent as they stand at submit time.
     */
    private double signLat;
    private double signLng;
    private PermissionTipDialog tipLocationDialog;
    private PermissionDialog dialog;
    private LocationManager locationManager;
    /**
     * Holds the name of the first POI in the most recent fix, and keeps its previous value when a
     * fix comes without POIs.
     */
    private String signTrulyAddress = "";
    private PermissionTipDialog tipStorageDialog;
    private PermissionDialog cameraDeniedDialog;
    private PermissionDialog storageDeniedDialog;
    /**
     * Cleared after the first location-failure toast, so that toast appears at most once per
     * fragment instance.
     */
    private boolean isFirstShow = true;
    private PermissionTipDialog tipCameraDialog;
    private ActivityResultLauncher<Intent> launcherResult;

    /**
     * Packs both beans and the mode into arguments under "orderx", "recordsBean" and "intentType";
     * onCreate reads them back under the same keys, so the keys must match on both sides.
     */
    public static HandleOrderFragment newInstance(MyWorkOrder.DataBean.RecordsBeanX workOrder,
                                                  WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean workOrderProject,
                                                  int intentType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderx", workOrder);
        bundle.putParcelable("recordsBean", workOrderProject);
        bundle.putInt("intentType", intentType);
        HandleOrderFragment fragment = new HandleOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both beans stay null and intentType stays 0; later code that
        // dereferences workOrder would then fail.
        Bundle bundle = getArguments();
        if (bundle != null) {
            workOrder = bundle.getParcelable("orderx");
            workOrderProject = bundle.getParcelable("recordsBean");
            intentType = bundle.getInt("intentType");
        }
    }

    /**
     * Overwrites signLat and signLng on every callback, so a submit sends whichever fix arrived
     * last.
     */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            signLat = bdLocation.getLatitude();
            signLng = bdLocation.getLongitude();
            List<Poi> list = bdLocation.getPoiList();
            if (list != null && !list.isEmpty()) {
                signTrulyAddress = list.get(0).getName();
            }
            // A location type of 69 triggers the one-time toast, and only while the view still
            // exists.
            if (bdLocation.getLocType() == 69 && isFirstShow) {
                if (getView() != null) {
                    ToastUtils.showError(getView(), "定位失败！请打开定位开关");
                }
                isFirstShow = false;
            }
        }
    };

    /**
     * Keeps the grid in step with deletions made inside the picture preview, removing the same
     * position from mAdapter and animating the removal.
     */
    private class PreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }


        @Override
        public void onPreviewDelete(int position) {
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * The dialogs and the result launcher are created first because checkLocationPermission shows
     * tipLocationDialog and openImagePicker uses the launcher. registerForActivityResult must also
     * happen before the fragment starts. initRecyclerViews must run before initListeners, which
     * attaches listeners to the adapters it creates.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("处理单").setTitleLeft();
        tipStorageDialog = new PermissionTipDialog(getContext());
        storageDeniedDialog = new PermissionDialog(getContext());
        selectorStyle = new PictureSelectorStyle();
        imageEngine = ImageEngineFactory.createGlideEngine();
        launcherResult = registerImagePicker();
        tipLocationDialog = new PermissionTipDialog(getContext());
        dialog = new PermissionDialog(getContext());
        //得到定位管理对象
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        checkLocationPermission();
        initRecyclerViews();
        initItems();
        initListeners();
    }

    /**
     * The picker's result replaces the whole grid selection rather than adding to it. The work is
     * posted to the UI thread, and it is skipped when the fragment is no longer attached to an
     * activity.
     */
    private void updateImageList(ArrayList<LocalMedia> result) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For example, with a select max of 5, three old images and five returned,
                    // removal is announced for 4 rows, then 5 rows are inserted. With four
                    // returned, removal is announced for 3 rows.
                    boolean isAddSelf = result.size() == mAdapter.getSelectMax();
                    int oldSize = mAdapter.getData().size();
                    mAdapter.notifyItemRangeRemoved(0, isAddSelf ? oldSize + 1 : oldSize);
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(result);
                    mAdapter.notifyItemRangeInserted(0, result.size());
                }
            });
        }
    }

    /**
     * Reads the second form row that initItems built. The description is rejected when ObjectUtils.isEmpty
     * flags it or when it equals the hint text. On success it is stored into processOrder as a
     * side effect, so this check must run before either submit method builds the request.
     */
    private boolean hasHandleDescription() {
        if (ObjectUtils.isEmpty(itemList.get(1).getValue()) ||
                itemList.get(1).getValue().equals("请输入处理说明")) {
            return false;
        }
        processOrder.setHandleDescription(itemList.get(1).getValue());
        return true;
    }

    /**
     * 注册接收图片选择结果的启动器
     */
    private ActivityResultLauncher<Intent> registerImagePicker() {
        // The callback fires only for RESULT_OK, so a cancelled picker leaves the current grid
        // unchanged.
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // 处理您的结果
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // 取出选择的图片列表
                    ArrayList<LocalMedia> result1 = PictureSelector.obtainSelectorList(result.getData());
                    updateImageList(result1);
                }
            }
        });
    }

    /**
     * Uses resultMode to choose how the configured selector is started.
     */
    private void launchPicker(PictureSelectionModel selector) {
        switch (resultMode) {
            case ACTIVITY_RESULT:
                // 传统跳转方式
                selector.forResult(188);
                break;
            // Starts nothing in this branch.
            case CALLBACK_RESULT:
                break;
            default:
                // 使用启动器处理结果
                selector.forResult(launcherResult);
                break;
        }
    }

    /**
     * Builds the two form rows. The first shows a type name; in work-order mode it joins the three
     * level names, so levels A, B and C display as "A-B-C". In project mode it is looked up from
     * the project type id. The required bean must be non-null for the chosen mode.
     */
    private void initItems() {
        String workPreference = "";
        if (intentType == 0) {
            MyWorkOrder.DataBean.RecordsBeanX.WorkOrderTypeBean bean = workOrder.getWorkOrderType();
            workPreference = bean.getOneLevelName() + "-" + bean.getTwoLevelName() + "-" + bean.getThreeLevelName();
            ListItem listItem1 = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("工单类型")
                    .setValue(workPreference)
                    .build();
            itemList.add(listItem1);
        } else {
            workPreference = ProjectTypeHelper.getInstance().getProjectTypeName(workOrderProject.getWorkOrderProjectTypeID());
            ListItem listItem1 = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("项目类型")
                    .setValue(workPreference)
                    .build();
            itemList.add(listItem1);
        }

        // This row becomes index 1. Its hint string is the same text hasHandleDescription treats
        // as no input.
        ListItem listItem2 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(2)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText("处理说明")
                .setHint("请输入处理说明")
                .build();
        itemList.add(listItem2);
    }

    /**
     * Creates and starts a fresh location client that reports to myListener. The POI-list option
     * is what lets the listener read a POI name, and bd09ll sets the coordinate system of the
     * latitude and longitude that end up in the submitted position.
     */
    private void startLocation() {
        try {
            locationClient = new LocationClient(AppContext.getApplication());
            locationClient.registerLocationListener(myListener);

            // 设置定位参数
            LocationClientOption option = new LocationClientOption();

// 打开GNSS定位
            option.setOpenGnss(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度定位
// 设置定位坐标系（百度地图使用的坐标系）
            option.setCoorType("bd09ll");
// 设置首次定位模式
            option.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC); // 速度优先
// 设置是否使用GPS
            option.setOpenGnss(true);
// 设置定位通知
            option.setLocationNotify(true);
// 设置是否需要新版本的地址信息
            option.setNeedNewVersionRgc(true);
            //设置定位结果包含POI数据
            option.setIsNeedLocationPoiList(true);
            locationClient.setLocOption(option);
            // Any exception raised during setup is caught and ignored here, so no fix arrives and
            // the coordinates remain at their defaults.
            locationClient.start();
        } catch (Exception e) {
        }
    }

    /**
     * Sets up the three lists: a linear form list bound to itemList, a linear consumables list
     * bound to consumables, and a 4-column image grid. The dividers are added only when a context
     * is available.
     */
    private void initRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        contentAdapter = new ListAdapter(itemList, this);
        rvContent.setAdapter(contentAdapter);
        if (getContext() != null) {
            rvContent.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background),
                    SizeUtils.dp2px(1)));
            rvConsumables.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background),
                    SizeUtils.dp2px(1)));
        }
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        rvConsumables.setLayoutManager(layoutManager1);
        consumablesAdapter = new ConsumableAdapter(getContext(), consumables);
        rvConsumables.setAdapter(consumablesAdapter);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);
        // Change animations are turned off on the image grid so that item updates redraw in place
        // instead of cross-fading.
        RecyclerView.ItemAnimator itemAnimator = rvImg.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        mAdapter = new ImageGridAdapter(getContext(), mData);
        // 5 images plus 0 videos gives a grid limit of 5, the same limit later given to the
        // picker.
        mAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvImg.setAdapter(mAdapter);
    }

    /**
     * Returns true when the network or GPS provider is enabled on the device; getProviders(true)
     * lists only enabled providers. It returns false when the manager was never obtained.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager1 = locationManager;
        if (locationManager1 == null) {
            return false;
        }

        List<String> providers = locationManager1.getProviders(true);
        return providers.contains(LocationManager.NETWORK_PROVIDER) ||
                providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开相册
     */
    private void openImagePicker() {
        // Opens the gallery for images only. It shows the tip and denied dialogs around the
        // picker's own permission requests, animates grid and selection taps, caps picks at
        // maxSelectNum, and pre-selects the grid's current data so the returned list can replace
        // it.
        launchPicker(PictureSelector
                // 1.选择模式 ofImage：图片
                .create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setSandboxFileEngine(new SandboxFileEngine())
                // 2.权限申请说明
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        // A new tip dialog is created each time and kept in the field so that
                        // onDismiss can close the same instance.
                        if (fragment.getContext() != null) {
                            tipCameraDialog = new PermissionTipDialog(fragment.getContext());
                            tipCameraDialog.setTextView(getString(R.string.permission_desc1));
                            tipCameraDialog.show();
                        }
                    }

                    @Override
                    public void onDismiss(Fragment fragment) {
                        if (tipCameraDialog != null) {
                            tipCameraDialog.dismiss();
                        }
                    }
                })
                // 3.权限被拒绝之后显示的提示弹框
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
                // 4.自定义相册选中某个图片时动画
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View view, boolean isSelected) {
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f),
                                ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f)
                        );
                        animatorSet.setDuration(350);
                        animatorSet.start();
                    }
                })
                // 5.自定义选中动画
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View view) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_modal_in);
                        view.startAnimation(animation);
                        return animation.getDuration();
                    }
                })
                // 6.分页模式
                .isPageStrategy(true)
                //7.分页模式下同步相册数量
                .isPageSyncAlbumCount(true)
                //8.图片选择数量
                .setMaxSelectNum(maxSelectNum)
                // 9.视频选择数量
                .setMaxVideoSelectNum(maxSelectVideoNum)
                // 10.过滤gif
                .isGif(false)
                // 11.设置已选择的数据
                .setSelectedData(mAdapter.getData())
        );
    }

    /**
     * Stops location updates once the view is gone, so the listener no longer fires for a
     * destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    /**
     * The add button opens the consumable chooser, whose choices come back through
     * refreshConsumable. Submit requires a description and an enabled location provider, in that
     * order, before any upload starts.
     */
    @OnClick({R2.id.tv_add, R2.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_add) {
            start(new ChooseConsumablesFragment());
        } else if (id == R.id.btn_submit) {
            if (hasHandleDescription()) {
                if (isLocationEnabled()) {
                    uploadImagesThenSubmit();
                } else {
                    ToastUtils.showError("定位失败！请打开定位开关后重试");
                }
            } else {
                if (getActivity() != null) {
                    ToastUtils.showError(getActivity(), "请输入处理说明");
                }
            }
        }
    }

    /**
     * Shows the tip dialog while location permission is being requested and dismisses it in both
     * outcomes. Location starts only when every requested permission is granted, or directly when
     * they were already held. A permanent denial shows the guide dialog instead.
     */
    @SuppressLint("MissingPermission")
    private void checkLocationPermission() {
        if (getContext() == null) return;
        // 检查是否有定位权限
        if (!XXPermissions.isGranted(getContext(), Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
            tipLocationDialog.show();
            XXPermissions.with(this)
                    // 申请定位粗略定位权限
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    // 申请定位精确定位权限
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (all) {
                                //获取定位服务
                                startLocation();
                            } else {
                                if (getActivity() != null) {
                                    ToastUtils.showError(getActivity(), "请打开定位权限");
                                }
                            }
                            tipLocationDialog.dismiss();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            // Any loading dialog is closed on denial before the guide dialog is
                            // shown.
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
            startLocation();
        }
    }

    /**
     * Opens the picker immediately when storage permissions are held. Otherwise it requests them,
     * with the tip dialog shown until the request answers, and opens the picker only when all of
     * them are granted. A permanent denial shows storageDeniedDialog.
     */
    private void checkStoragePermission() {
        boolean isGranted = XXPermissions.isGranted(getContext(), Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE);
        if (isGranted) {
            // 已经授权，打开相册
            openImagePicker();
        } else {
            // 尚未授权，申请授权
            tipStorageDialog.show();
            XXPermissions.with(getContext())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // 申请到权限后，打开相册
                                openImagePicker();
                            }
                            tipStorageDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never && storageDeniedDialog != null) {
                                storageDeniedDialog.show();
                            }
                            tipStorageDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Wires the consumable edits to the total, the discount field to its label, and the image grid
     * to the picker and the preview.
     */
    private void initListeners() {
        consumablesAdapter.setOnDataChangedListener(new ConsumableAdapter.DataChangedListener() {
            @Override
            public void onDataChanged(int position) {
                // totalPrice is reset before calculateTotal because that method adds onto the
                // field rather than starting from zero.
                totalPrice = 0;
                calculateTotal();
            }

            @Override
            public void delItemData(View view, int position) {
                // After the removal, rows from this position to the end are rebound so their
                // positions stay current.
                consumables.remove(position);
                consumablesAdapter.notifyItemRemoved(position);
                consumablesAdapter.notifyItemRangeChanged(position, consumables.size() - position);
            }
        });
        // Discount input goes through DecimalInputFilter configured with 2 digits.
        etDiscount.setFilters(new InputFilter[]{new DecimalInputFilter().setDigits(2)});
        etDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Mirrors every keystroke into the discount label; typing 5.5 shows "折扣：￥5.5".
                tvDiscountPrice.setText(String.format("折扣：￥%s", charSequence.toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // The add cell goes through the storage permission check before the picker opens.
                checkStoragePermission();
            }

            @Override
            public void onItemClick(View v, int position) {
                // Previews the grid's current images starting at the tapped position; deletions
                // made in the preview flow back through PreviewEventListener.
                PictureSelector.create(HandleOrderFragment.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setExternalPreviewEventListener(new PreviewEventListener())
                        .startActivityPreview(position, true, mAdapter.getData());
            }
        });
    }

    /**
     * Running sum shared by calculateTotal and submitHandleOrder; callers must zero it before
     * recalculating.
     */
    double totalPrice = 0;

    /**
     * Adds price times amount for each consumable to totalPrice and shows the result with two
     * decimals. For example, 2.50 times 4 plus 1.00 times 3 gives 13.0, shown as "￥13.00".
     */
    private void calculateTotal() {
        for (int i = 0; i < consumables.size(); i++) {
            totalPrice += consumables.get(i).getPrice().doubleValue() * consumables.get(i).getAmount();
        }
        tvTotalPrice.setText(String.format("￥%.2f", totalPrice));
    }

    /**
     * A single request object graph is reused by both submit paths and by hasHandleDescription, so
     * values set in an earlier attempt stay until they are overwritten.
     */
    FinishOrderParam request = new FinishOrderParam();
    FinishOrderParam.FinishOrderDetail detail = new FinishOrderParam.FinishOrderDetail();
    FinishOrderParam.FinishOrderDetail.ProcessOrder processOrder = new FinishOrderParam.FinishOrderDetail.ProcessOrder();
    /**
     * Fills the shared request for work-order mode with company and project from the saved
     * profile, the CHU_LI process type, the order ids, the last fix as JSON, the uploaded image
     * ids and one spend item per consumable. It then posts the request under the key
     * "v3ProcessOrder".
     */
    private void submitHandleOrder() {
        request.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        request.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        request.setProcessType(ProcessType.CHU_LI.getCode());
        request.setWorkOrderId(workOrder.getWorkOrderId());

        PositionInfo positionInfo = new PositionInfo();
        positionInfo.setLatitude(signLat);
        positionInfo.setLongitude(signLng);
        // The position is sent as a JSON string built from the last coordinates the listener
        // stored.
        String json = JsonUtils.bean2json(positionInfo);

        processOrder.setPositionString(json);
        processOrder.setFinishedDescription("");
        processOrder.setDeviceName("");
        processOrder.setSignatureImage("");
        processOrder.setSignatureString("");
        processOrder.setOrderId(Long.valueOf(workOrder.getId()));
        // imgIds holds the server ids from the upload, or is empty when no images were picked.
        processOrder.setProcessImage(imgIds);
        List<SpendItem> spendList = new ArrayList<>();
        for (int i = 0; i < consumables.size(); i++) {
            SpendItem spendItem = new SpendItem();
            spendItem.setOrderId(Long.valueOf(workOrder.getId()));
            spendItem.setAmount(consumables.get(i).getAmount());
            spendItem.setPrice(consumables.get(i).getPrice());
            spendItem.setUnit(consumables.get(i).getUnit());
            spendItem.setMaterialId(String.valueOf(consumables.get(i).getId()));
            spendItem.setMaterialName(consumables.get(i).getName());
            spendItem.setStock(0);
            spendItem.setProductName("");
            spendItem.setHandleType(0);
            // Each spend row carries its own amount times price.
            spendItem.setTotalCharge(BigDecimal.valueOf(consumables.get(i).getAmount() * consumables.get(i).getPrice().doubleValue()));
            spendItem.setOutOfStock("");
            spendList.add(spendItem);
        }
        processOrder.setSpendDTOList(spendList);
        detail.setChuliOrder(processOrder);
        request.setDetail(detail);

        // post(true) runs with a loader tied to the context. Network failure and server errors
        // each end in a toast shown only while the view exists.
        HttpRequest.builder()
                .loader(getContext())
                .params("v3ProcessOrder", request)
                .url(ApiUrls.PROCESS_ORDER)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // On success the keyboard is hidden, RxBus codes 29 and 32 are sent, and
                        // the app navigates to EcBottomDelegate.
                        hideSoftInput();
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        goTo(EcBottomDelegate.class, false);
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

    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Cleared at the start of every submit and refilled from the upload callback, so ids from an
     * earlier attempt are not sent again.
     */
    private List<String> imgIds = new ArrayList<>();

    /**
     * When images exist, it registers a callback and then starts the upload; the callback parses
     * the returned JSON array of ids into imgIds and calls the submit method for the current mode.
     * With no images it submits at once. A null callback result, or an intentType other than 0 or
     * 1, submits nothing.
     */
    private void uploadImagesThenSubmit() {
        List<LocalMedia> data = mAdapter.getData();
        List<String> imagePaths = new ArrayList<>();
        imgIds.clear();
        if (data != null && data.size() > 0) {
            // The callback is registered before ImageUploadTask starts so that it is already in
            // place when the upload reports back under UPLOAD_HANDLE_ORDER.
            CallbackManager
                    .getInstance()
                    .addCallback(CallbackType.UPLOAD_HANDLE_ORDER, new Callback<String>() {
                        @Override
                        public void executeCallback(String s) {
                            if (s != null) {
                                List<String> imgIdList = JSON.parseArray(s, String.class);
                                imgIds.addAll(imgIdList);
                                switch (intentType) {
                                    case 0: {
                                        submitHandleOrder();
                                        break;
                                    }
                                    case 1: {
                                        submitProject();
                                        break;
                                    }
                                }
                            }
                        }
                    });
            List<ImageUploadInfo> imageUploadInfos = new ArrayList<>();
            for (LocalMedia item : data) {
                imagePaths.add(item.getAvailablePath());
                ImageUploadInfo imageInfo = new ImageUploadInfo();
                long createTime = item.getDateAddedTime();
                // 秒级时间戳转换为毫秒
                if (String.valueOf(createTime).length() <= 10) {
                    createTime *= 1000;
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // DateFormat.format accepts a Number and treats it as epoch milliseconds, which is
                // why the value is converted to milliseconds first.
                String formattedTime = dateFormat.format(createTime);
                imageInfo.setImgCreateDateTime(formattedTime);
                imageInfo.setImgPath(item.getAvailablePath());
                imageUploadInfos.add(imageInfo);
            }
            new ImageUploadTask(this, imageUploadInfos, CallbackType.UPLOAD_HANDLE_ORDER, true)
                    .execute();
        } else {
            switch (intentType) {
                case 0: {
                    submitHandleOrder();
                    break;
                }
                case 1: {
                    submitProject();
                    break;
                }
            }
        }
    }

    /**
     * Receives the chooser's selection on RxBus code 28. Every element must be a ConsumableItem,
     * because each one is cast. The list replaces the current consumables, and the total is
     * rebuilt from zero.
     */
    @Subscribe(code = TyjRxBusKey.ADD_CONSUMABLES)
    public void refreshConsumable(ArrayList<Object> list) {
        consumables.clear();
        for (int i = 0; i < list.size(); i++) {
            consumables.add((ConsumableData.ConsumableDataItem.ConsumableItem) list.get(i));
        }
        consumablesAdapter.notifyDataSetChanged();
        totalPrice = 0;
        calculateTotal();
    }


    /**
     * Opens the image viewer through the delegate stack with CALLBACK_RESULT as the request code.
     */
    public void gotoImage(ArrayList<String> images, int currentItem) {
        getSupportDelegate().start(TyjImageShow.newInstance(images, currentItem), CALLBACK_RESULT);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_handle_order;
    }


    /**
     * Project-mode counterpart of submitHandleOrder. It uses the project id as both item id and
     * per-row order id, and posts under the key "v3ProcessItem". On success it sends RxBus codes
     * 31, 32 and 29 before navigating.
     */
    public void submitProject() {
        request.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        request.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        request.setProcessType(ProcessType.CHU_LI.getCode());
        request.setWorkOrderProjectId(String.valueOf(workOrderProject.getWorkOrderProjectID()));

        PositionInfo positionInfo = new PositionInfo();
        positionInfo.setLatitude(signLat);
        positionInfo.setLongitude(signLng);
        String json = JsonUtils.bean2json(positionInfo);

        processOrder.setPositionString(json);
        processOrder.setFinishedDescription("");
        processOrder.setDeviceName("");
        processOrder.setSignatureImage("");
        processOrder.setSignatureString("");
        processOrder.setItemId(workOrderProject.getWorkOrderProjectID());
        processOrder.setProcessImage(imgIds);
        List<SpendItem> spendList = new ArrayList<>();
        for (int i = 0; i < consumables.size(); i++) {
            SpendItem spendItem = new SpendItem();
            spendItem.setAmount(consumables.get(i).getAmount());
            spendItem.setPrice(consumables.get(i).getPrice());
            spendItem.setUnit(consumables.get(i).getUnit());
            spendItem.setMaterialId(String.valueOf(consumables.get(i).getId()));
            spendItem.setMaterialName(consumables.get(i).getName());
            spendItem.setStock(0);
            spendItem.setProductName("");
            spendItem.setHandleType(0);
            //工单项目单据中
            spendItem.setOrderId(workOrderProject.getWorkOrderProjectID());
            // Each row's charge is its own amount times price; for example, amount 4 at 2.5 gives
            // 10.0.
            spendItem.setTotalCharge(BigDecimal.valueOf(consumables.get(i).getAmount() * consumables.get(i).getPrice().doubleValue()));
            spendItem.setOutOfStock("");
            spendList.add(spendItem);
        }
        processOrder.setSpendDTOList(spendList);
        detail.setChuliOrder(processOrder);
        request.setDetail(detail);

        HttpRequest.builder()
                .loader(getContext())
                .params("v3ProcessItem", request)
                .url(ApiUrls.PROCESS_ITEM)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        hideSoftInput();
                        RxBus.get().send(TyjRxBusKey.BACK_TO_PROJECT);
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        goTo(EcBottomDelegate.class, false);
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
}
