/*
 * Collects a new job object through a form and posts it, with one of three categories chosen by
 * the "job_type" argument. onBindView fills contentData with form rows and wires the form list and
 * the image grid. Row clicks open child pickers, whose answers come back through onFragmentResult,
 * or a POI screen. The chosen coordinates are written by selectPoi. Each answer updates a row and
 * fields such as regionId, workObjectId, parentId, lat and lng. Submitting validates rows by
 * position and uploads any picked images; only after image ids return does submitJobObject build a
 * JobObjectRequest from rows and fields and post it.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.JobObjectRequest;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PoiSelectEvent;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.StaffsFragment;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.GlideEngine;
import com.zalsabex.property.ec.util.SandboxFileEngine;
import com.zalsabex.property.ec.util.db.manager.AccountManager;
import com.zalsabex.property.ec.util.database.bean.UserInfo;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.dialog.DialogHelper;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.upload.ImageUploadTask;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddJobObjectFragment extends TyjDelegate {

    /**
     * These three modes pick how startPictureSelector delivers the gallery result; resultMode is
     * only ever set to LAUNCHER_RESULT, at its declaration.
     */
    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;
    private static final int LAUNCHER_RESULT = 3;
    private static final String TAG = "AddJobObjectFragment";

    /**
     * Adapter for the form list rvAddJob; both item clicks and child clicks are routed by the
     * tapped row's id, not its position.
     */
    private ListAdapter contentAdapter;

    /**
     * Form rows in display order. validateInput and submitJobObject read rows by index, not by id,
     * so the order built in initContentData is a contract: index 5 is always the quantity/unit
     * row, and the category rows follow it. Inserting or moving a row shifts every later index
     * both methods rely on.
     */
    private List<ListItem> contentData = new ArrayList<>();

    /**
     * Shown only after storage permission is denied with do-not-ask-again.
     */
    private PermissionDialog storageDeniedDialog;

    /**
     * Kept on screen while the storage permission request is pending, and dismissed on both
     * outcomes.
     */
    private PermissionTipDialog tipStorageDialog;

    private PictureSelectorStyle selectorStyle;

    /**
     * Glide engine shared by the gallery and the external preview screen.
     */
    private ImageEngine imageEngine;

    /**
     * Grid adapter over mData; preview deletion and updateSelectedMedia change its list through
     * the adapter.
     */
    private ImageGridAdapter mAdapter;
    private final List<LocalMedia> mData = new ArrayList<>();

    @BindView(4245)
    RecyclerView rvAddJob;

    @BindView(4282)
    RecyclerView rvImg;


    /**
     * 最大图片选择数量
     */
    private int maxSelectNum = 1;


    /**
     * 最大视频选择数量
     */
    private int maxSelectVideoNum = 0;

    /**
     * 结果回调方式
     */
    private int resultMode = LAUNCHER_RESULT;

    /**
     * Registered in initViews; receives gallery results, since resultMode stays LAUNCHER_RESULT.
     */
    private ActivityResultLauncher<Intent> launcherResult;

    private PermissionDialog cameraDeniedDialog;

    /**
     * Created anew each time PictureSelector asks for a permission description, and closed from
     * its onDismiss callback.
     */
    private PermissionTipDialog tipCameraDialog;

    @BindView(3448)
    Button btnSubmit;

    private ListAdapter listAdapter;

    /**
     * Category code read from the "job_type" argument. It decides which rows initContentData
     * builds and how submitJobObject reads them. It stays "0" only when the fragment has no
     * arguments.
     */
    private String type = "0";

    /**
     * Both are set from the classification picker's answer. workObjectId must be non-null before
     * the parent asset picker may open, because that picker is created with it.
     */
    private String workObjectName = "";
    private String workObjectId;

    /**
     * Filled from the region picker's answer and sent as is; both stay null when no region was
     * picked.
     */
    private String regionId;
    private String regionName;

    /**
     * Stored rounded to six decimals and left at 0 until a positive coordinate arrives;
     * submitJobObject sends each one only when it is greater than zero.
     */
    private double lat;
    private double lng;

    /**
     * Ids returned by the image upload. They are cleared before every submit, so a form without
     * images sends an empty list.
     */
    private List<String> imageIds = new ArrayList<>();


    /**
     * Stores the category code under "job_type", which onCreate reads back before the form is
     * built.
     */
    public static AddJobObjectFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("job_type", type);
        AddJobObjectFragment fragment = new AddJobObjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the permission dialogs, selector style and image engine used later by the gallery
     * flow, then sets up both lists. The result launcher is registered here because AndroidX only
     * allows registerForActivityResult before the fragment is started.
     */
    private void initViews() {
        storageDeniedDialog = new PermissionDialog(getContext());
        tipStorageDialog = new PermissionTipDialog(getContext());
        selectorStyle = new PictureSelectorStyle();
        imageEngine = GlideEngine.createGlideEngine();
        launcherResult = registerResultLauncher();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = rvImg.getItemAnimator();

        // Change animations are turned off so that refreshing one image cell redraws it in place
        // instead of cross-fading.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // 8 dp converted to pixels for the gap between image cells.
        int spacing = DensityUtil.dip2px(getContext(), 8);
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, spacing, false));
        mAdapter = new ImageGridAdapter(getContext(), mData);
        // The cap is images plus videos, 1 + 0 = 1 with the defaults; updateSelectedMedia compares
        // a new selection against it to decide whether the add placeholder also leaves the grid.
        mAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvImg.setAdapter(mAdapter);
        // Right-to-left layout mirrors the grid, so cells fill from the right edge.
        rvImg.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);


        // initContentData has already run, so the adapter starts with every form row.
        contentAdapter = new ListAdapter(contentData, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Puts a one-dp divider in the app background colour between form rows.
        rvAddJob.addItemDecoration(RecyclerDivider
                .create(ContextCompat.getColor(getContext(), R.color.app_background), com.blankj.utilcode.util.SizeUtils.dp2px(1)));
        rvAddJob.setLayoutManager(linearLayoutManager);
        rvAddJob.setAdapter(contentAdapter);

    }


    /**
     * Handles events raised by the external preview opened from a grid cell.
     */
    private class PreviewEventListener implements OnExternalPreviewEventListener {


        /**
         * Returns false for every media item; the listener adds no download handling of its own.
         */
        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }

        /**
         * A delete in the preview removes the same position from the grid's list and animates only
         * that cell.
         */
        @Override
        public void onPreviewDelete(int position) {
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * Opens the gallery at once when both storage permissions are already granted. Otherwise it
     * shows the tip dialog, requests both permissions, and opens the gallery only if every one was
     * granted.
     */
    private void requestStoragePermission() {

        String[] storagePermissionArray = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

        if (XXPermissions.isGranted(getContext(), storagePermissionArray)) {
            openGallery3();
        } else {

            tipStorageDialog.show();
            XXPermissions.with(getContext()).permission(storagePermissionArray).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    // A partial grant does not open the gallery; the tip dialog still closes.
                    if (allGranted) {
                        openGallery3();
                    }
                    tipStorageDialog.dismiss();
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    // After a permanent denial the system will not prompt again, so the denied
                    // dialog is the only feedback; an ordinary denial just closes the tip.
                    if (doNotAskAgain) {
                        if (storageDeniedDialog != null) {
                            storageDeniedDialog.show();
                        }
                    }
                    tipStorageDialog.dismiss();
                }

            });
        }
    }


    /**
     * Must run after initViews, because both adapters and btnSubmit are used here.
     */
    private void setListeners() {
        mAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // The add placeholder cell passes through the permission check before the gallery
                // can open.
                requestStoragePermission();
            }

            @Override
            public void onItemClick(View v, int position) {
                // Opens the preview at the tapped position over the adapter's live list. The true
                // flag shows the delete control, whose result reaches
                // PreviewEventListener.onPreviewDelete.
                PictureSelector.create(AddJobObjectFragment.this).openPreview().setImageEngine(imageEngine).setExternalPreviewEventListener(new PreviewEventListener())
                        .startActivityPreview(position, true, mAdapter.getData());
            }

        });

        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            onContentItemClick(adapter, view, position);
        });

        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onContentItemChildClick(adapter, view, position);

        });

        // Every submit goes through onSubmitClick, so the double-click guard and validation are
        // not skipped.
        btnSubmit.setOnClickListener(view -> {
            onSubmitClick(view);
        });
    }

    /**
     * Only the tv_bg child of the row with id 7 reacts. It opens the unit picker with request code
     * 15, and onFragmentResult matches that picker's answer by result code 15.
     */
    private void onContentItemChildClick(BaseQuickAdapter adapter, View view, int position) {


        // The row comes from the adapter's data at the tapped position, and the switch is on its
        // id, so it still matches after positions shift.
        ListItem listItem = (ListItem) adapter.getData().get(position);

        switch (listItem.getId()) {

            case 7://数量/单位

                if (view.getId() == R.id.tv_bg) {
                    getSupportDelegate().startForResult(new SelectUnitFragment(), 15);
                }
                break;

        }
    }

    /**
     * Rows are told apart by id. The region, classification and parent pickers start for a result,
     * and onFragmentResult reads each answer by the result code that picker returns. All three
     * date rows share showDatePicker.
     */
    private void onContentItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListItem listItem = (ListItem) adapter.getData().get(position);
        switch (listItem.getId()) {

            case 5://选择所属区域

                getSupportDelegate().startForResult(new SelectAreaFragment(), 16);


                break;
            case 6://选择分类

                getSupportDelegate().startForResult(new SelectClassifyFragment(), 17);
                break;

            case 9://出厂日期
                showDatePicker(listItem, adapter, position);
                break;

            case 13://购置日期
                showDatePicker(listItem, adapter, position);
                break;

            case 14://安装日期
                showDatePicker(listItem, adapter, position);
                break;

            case 16://父级资产
                // The parent picker is built from the chosen classification id, so the user is
                // sent back to choose a classification first.
                if (workObjectId == null) {
                    ToastUtils.showError(getView(), "请先选择分类");
                    return;
                }
                getSupportDelegate().startForResult(SelectParentPropertyFragment.newInstance(workObjectId), 18);

                break;
            case 17://定位
                if (getActivity() != null){
                    // No result is awaited from this screen; the location row is updated either by
                    // selectPoi or by result code 19 in onFragmentResult.
                    Intent intent = new Intent(getActivity(), SelectPoiActivity.class);
                    intent.putExtra("intent",1);
                    getActivity().startActivity(intent);
                }

                break;

        }
    }

    /**
     * Ignores rapid repeat taps and stops at the first invalid row; otherwise it hands off to the
     * upload, which submits when done.
     */
    private void onSubmitClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }


        if (!validateInput()) {
            return;
        }

        uploadImagesAndSubmit();
    }

    private boolean validateInput() {
        // A row counts as empty when it is blank or still holds its placeholder text; only the
        // first failing row is reported.
        if (TextUtils.isEmpty(contentData.get(1).getValue()) || contentData.get(1).getValue().equals("请输入名称")) {
            ToastUtils.showError(getView(), "请输入名称");
            return false;
        }
        if (TextUtils.isEmpty(contentData.get(2).getValue()) || contentData.get(2).getValue().equals("请输入地址")) {
            ToastUtils.showError(getView(), "请输入地址");
            return false;
        }
        // Index 4 is the classification row, whose value holds the placeholder until the picker
        // answers.
        if (TextUtils.isEmpty(contentData.get(4).getValue()) || contentData.get(4).getValue().equals("请选择分类")) {
            ToastUtils.showError(getView(), "请选择分类");
            return false;
        }

        // Index 5 is the quantity/unit row. The entered number is read through getImageUrl, while
        // getValue of the same row holds the unit.
        if (contentData.get(5).getImageUrl() == null) {
            ToastUtils.showError(getView(), "请输入数量");
            return false;
        }

        return true;
    }

    /**
     * With no images, it submits at once with an empty id list. Otherwise it registers a callback
     * under UPLOAD_ADD_JOB_OBJECT before starting ImageUploadTask with the same type. The upload
     * result, a JSON array of strings, then fills imageIds and triggers submitJobObject. A null
     * result submits nothing.
     */
    private void uploadImagesAndSubmit() {
        List<LocalMedia> data = mAdapter.getData();
        if (data == null || data.isEmpty()) {
            imageIds.clear();
            submitJobObject();
            return;
        }
        CallbackManager.getInstance().addCallback(CallbackType.UPLOAD_ADD_JOB_OBJECT, new Callback<String>() {
            @Override
            public void executeCallback(String args) {
                if (args != null) {
                    List<String> list = JSON.parseArray(args, String.class);

                    // Ids are replaced rather than appended, so a repeated submit does not carry
                    // ids over from an earlier upload.
                    imageIds.clear();
                    imageIds.addAll(list);
                    submitJobObject();
                }
            }
        });


        List<String> pathList = new ArrayList<>();
        List<ImageUploadInfo> imageUploadInfoList = new ArrayList<>();
        for (LocalMedia localMedia : data) {
            pathList.add(localMedia.getAvailablePath());
            ImageUploadInfo imageUploadInfo = new ImageUploadInfo();
            long dateAddedTime = localMedia.getDateAddedTime();
            // Added times of ten digits or fewer are taken as seconds and scaled to milliseconds.
            // For example, 1234567890 becomes 1234567890000, while a 13-digit millisecond value
            // passes through unchanged.
            if (String.valueOf(dateAddedTime).length() <= 10) {
                dateAddedTime = dateAddedTime * 1000;
            }
            // Uses the default locale and time zone; the result is the image's creation time sent
            // with its path.
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateAddedTime);
            imageUploadInfo.setImgCreateDateTime(format);
            imageUploadInfo.setImgPath(localMedia.getAvailablePath());
            imageUploadInfoList.add(imageUploadInfo);
        }

        // Runs only after the callback is registered, so the upload result always has a receiver.
        new ImageUploadTask(this, imageUploadInfoList, CallbackType.UPLOAD_ADD_JOB_OBJECT, false).execute();

    }

    /**
     * The order matters: the rows must exist before initViews gives contentData to its adapter,
     * and both adapters must exist before setListeners.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("新增").setTitleLeft();
        initContentData();
        initViews();
        setListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read in onCreate so the category is known before onBindView builds the rows from it.
            type = bundle.getString("job_type");
        }
    }

    /**
     * Answers are told apart by resultCode, not requestCode: 15 is the unit, 20 the
     * classification, 18 the parent asset, 16 the region and 19 the coordinates. A null bundle is
     * ignored. Each branch finds its row by id and refreshes only that position.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }


        if (resultCode == 15) {

            for (int i = 0; i < contentData.size(); i++) {
                ListItem listItem = contentData.get(i);
                if (listItem.getId() == 7) {

                    String jobUnit = data.getString("jobUnit");

                    // A missing unit leaves the row as it was; the loop ends after the unit row
                    // either way.
                    if (jobUnit != null) {
                        listItem.setValue(jobUnit);
                        contentAdapter.notifyItemChanged(i);
                    }

                    return;
                }
            }

        } else if (resultCode == 20) {
            // Both classification fields are overwritten even when the name is null. The parent
            // row goes back to its placeholder, and the picked parent is dropped, whenever a
            // classification answer arrives.
            for (int i = 0; i < contentData.size(); i++) {
                ListItem listItem = contentData.get(i);
                if (listItem.getId() == 6) {
                    workObjectName = data.getString("classifyName");
                    workObjectId = data.getString("classifyId");
                    if (workObjectName != null) {
                        listItem.setValue(workObjectName);
                        contentAdapter.notifyItemChanged(i);
                    }
                }

                if (listItem.getId() == 16) {
                    parentName = null;
                    parentCode = null;
                    parentId = null;
                    listItem.setValue("请选择父级资产");
                    contentAdapter.notifyItemChanged(i);
                }

            }

        } else if (resultCode == 18) {
            for (int i = 0; i < contentData.size(); i++) {
                ListItem listItem = contentData.get(i);
                if (listItem.getId() == 16) {

                    parentName = data.getString("parentPropertyName");
                    parentCode = data.getString("parentPropertyCode");
                    parentId = data.getString("parentPropertyId");

                    // Shows name and code joined by a full-width comma; a missing part appears as
                    // "null" in the text.
                    listItem.setValue(parentName + "，" + parentCode);
                    contentAdapter.notifyItemChanged(i);
                }
            }
        } else if (resultCode == 16) {
            for (int i = 0; i < contentData.size(); i++) {
                ListItem listItem = contentData.get(i);
                if (listItem.getId() == 5) {
                    regionName = data.getString("regionName");
                    regionId = data.getString("regionId");
                    // regionId is stored even when regionName is null, but the row only changes
                    // when a name is present.
                    if (regionName != null) {
                        listItem.setValue(regionName);
                        contentAdapter.notifyItemChanged(i);
                    }
                }
            }

        } else if (resultCode == 19) {

            for (int i = 0; i < contentData.size(); i++) {
                ListItem listItem = contentData.get(i);
                if (listItem.getId() == 17) {
                    // Rounded the same way as in selectPoi, so either path stores coordinates in
                    // one form.
                    lat = roundCoordinate(data.getDouble("lat"));
                    lng = roundCoordinate(data.getDouble("lng"));
                    listItem.setValue(lat + "," + lng);
                    contentAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }



    }

    /**
     * EventBus delivers this on the main thread. An event whose latitude or longitude is zero or
     * negative is dropped and the row stays unchanged. Otherwise both are rounded and shown as
     * "lat,lng": 31.2304567 and 121.4737 become "31.230457,121.4737".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPoi(PoiSelectEvent poiSelectEvent) {
        if (poiSelectEvent == null) {
            return;
        }
        for (int i = 0; i < contentData.size(); i++) {
            ListItem listItem = contentData.get(i);
            if (listItem.getId() == 17) {

                if (poiSelectEvent.getLat() <= 0.0) {
                    return;
                }

                if (poiSelectEvent.getLng() <= 0.0) {
                    return;
                }

                lat = roundCoordinate(poiSelectEvent.getLat());
                lng = roundCoordinate(poiSelectEvent.getLng());
                listItem.setValue(lat + "," + lng);
                contentAdapter.notifyItemChanged(i);
                return;
            }
        }

    }

    /**
     * Set from the parent asset answer and cleared by a classification answer; parentName is only
     * displayed, while parentId and parentCode are sent.
     */
    private String parentCode;
    private String parentId;
    private String parentName;

    /**
     * Builds the request from the app profile's company and project values, the shared rows and
     * fields, and then the rows specific to the category. Zero coordinates are left out. Creator
     * fields are filled only when a stored user exists.
     */
    private void submitJobObject() {

        JobObjectRequest jobObjectRequest = new JobObjectRequest();
        jobObjectRequest.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        jobObjectRequest.setProjectId(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        JobObjectRequest.JobObjectDetail jobObjectDetail = new JobObjectRequest.JobObjectDetail();
        jobObjectDetail.setCategory(type);
        jobObjectDetail.setName(contentData.get(1).getValue());
        jobObjectDetail.setAddress(contentData.get(2).getValue());
        jobObjectDetail.setWorkObjectId(workObjectId);
        jobObjectDetail.setWorkObjectName(workObjectName);
        // The quantity is sent as the string form of the row's getImageUrl; the unit is the same
        // row's getValue.
        jobObjectDetail.setNumber(String.valueOf(contentData.get(5).getImageUrl()));
        jobObjectDetail.setUnits(contentData.get(5).getValue());
        jobObjectDetail.setParentId(parentId);
        jobObjectDetail.setParentCode(parentCode);
        jobObjectDetail.setImgPaths(imageIds);
        // Zero means no coordinate was chosen, so longitude and latitude stay unset.
        if (lng > 0) {
            jobObjectDetail.setLongitude(lng);
        }
        if (lat > 0) {
            jobObjectDetail.setLatitude(lat);
        }
        jobObjectDetail.setRegionId(regionId);
        jobObjectDetail.setRegionName(regionName);


        UserInfo userInfo = AccountManager.getInstance().selectData();

        // Category "0" reads indices 6 to 12 as initContentData builds them. A date row that is
        // still null or showing its placeholder is sent as an empty string.
        if (type.equals("0")) {//设备仪器类

            String installDate = contentData.get(11).getValue();
            if (installDate == null){
                installDate = "";
            }else if (installDate.equals("请选择安装日期")){
                installDate = "";
            }

            String purchaseDate = contentData.get(10).getValue();
            if (purchaseDate == null){
                purchaseDate = "";
            }else if (purchaseDate.equals("请选择购置日期")){
                purchaseDate = "";
            }

            String productDate = contentData.get(7).getValue();
            if (productDate == null){
                productDate = "";
            }else if (productDate.equals("请选择出厂日期")){
                productDate = "";
            }

            jobObjectDetail.setSupplier(contentData.get(6).getValue());
            jobObjectDetail.setProductDate(productDate);
            jobObjectDetail.setProducer(contentData.get(8).getValue());
            jobObjectDetail.setModel(contentData.get(9).getValue());
            jobObjectDetail.setPurchaseDate(purchaseDate);
            jobObjectDetail.setInstallDate(installDate);
            jobObjectDetail.setMange(contentData.get(12).getValue());
            if (userInfo != null) {
                jobObjectDetail.setCreateBy(userInfo.getRealName());
                jobObjectDetail.setCreateId(userInfo.getAccountId());
            }
        } else if (type.equals("1")) {//构筑物类
            // Category "1" has only the management row after the quantity row, at index 6.
            jobObjectDetail.setMange(
                    contentData.get(6).getValue()
            );
            if (userInfo != null) {
                jobObjectDetail.setCreateBy(userInfo.getRealName());
                jobObjectDetail.setCreateId(userInfo.getAccountId());
            }
        } else {//植物类
            // Any other category is read with the plant layout: description at index 6 and
            // management at index 7.
            jobObjectDetail.setDescription(
                    contentData.get(6).getValue()
            );
            jobObjectDetail.setMange(
                    contentData.get(7).getValue()
            );
            if (userInfo != null) {
                jobObjectDetail.setCreateBy(userInfo.getRealName());
                jobObjectDetail.setCreateId(userInfo.getAccountId());
            }
        }


        jobObjectRequest.setWorkObjectDetail(jobObjectDetail);

        // Reached only after the upload has finished, or straight away when there are no images.
        postJobObject(jobObjectRequest);
    }

    /**
     * Writes the picked date as yyyy-MM-dd into the row and refreshes only that position. This
     * replaces the placeholder, so submitJobObject then sends the date.
     */
    private void showDatePicker(ListItem listItem, BaseQuickAdapter adapter, int position) {


        DialogHelper.getInstance()
                .showFutureTimeDialog(getContext(), getActivity(), new DialogHelper.DateReturnCallback() {
                    @Override
                    public void DateReturn(Date date) {
                        String format = TimeUtils.date2String
                                (date, new SimpleDateFormat("yyyy-MM-dd"));
                        listItem.setValue(format);
                        adapter.notifyItemChanged(position);
                    }
                });

    }

    /**
     * Rounds to six decimals by formatting and parsing back. Locale.US keeps '.' as the separator,
     * so parseDouble does not fail where the locale uses a comma. For example, 31.2304567 becomes
     * 31.230457.
     */
    private double roundCoordinate(double coordinate) {
        return Double.parseDouble(String.format(Locale.US, "%.6f", coordinate));
    }

    /**
     * Posts to ADD_WORK_OBJECT with a loader shown. Success pops this fragment. Failure and error
     * toasts appear only while the view still exists, because the reply can arrive after the user
     * has left.
     */
    private void postJobObject(JobObjectRequest jobObjectRequest) {
        HttpRequest.builder().loader(getContext()).params(jobObjectRequest).url(ApiUrls.ADD_WORK_OBJECT).success(new SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                pop();
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                if (getView() != null) {
                    ToastUtils.showError(getView(), "请求网络失败");
                }
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    ToastUtils.showError(getView(), msg);
                }

            }
        }).build().postHeader(true);
    }

    /**
     * Builds the rows in the fixed order that validateInput and submitJobObject index into. The
     * category label comes from type, and an unknown type leaves it empty. Shared rows take
     * indices 0 to 5, the category rows follow, and management, parent and location come last.
     */
    private void initContentData() {

        String description = "";

        switch (type) {
            case "0":
                description = "设备仪器类";
                break;
            case "1":
                description = "建(构)筑物类";
                break;
            case "2":
                description = "植物";
                break;
        }

        ListItem categoryItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA).setId(1)
                .setText("类别").setValue(description).build();

        contentData.add(categoryItem);


        ListItem nameItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(2)
                .setText("名称")
                .setRequired(true)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputLength(50)
                .setHint("请输入名称").build();
        contentData.add(nameItem);


        ListItem addressItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(4)
                .setText("地址")
                .setRequired(true)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputLength(50)
                .setHint("请输入地址").build();
        contentData.add(addressItem);


        ListItem regionItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(5)
                .setDelegate(new SelectAreaFragment())
                .setText("选择所属区域")
                .setValue("请选择所属区域").build();
        contentData.add(regionItem);


        ListItem classifyItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(6)
                .setDelegate(new SelectClassifyFragment())
                .setText("选择分类")
                .setRequired(true)
                .setValue("请选择分类").build();
        contentData.add(classifyItem);


        // The default unit is "台" for "0" and any unknown type, "平方米" for "1" and "棵" for "2"; the
        // user can change it through the unit picker.
        String unit = "台";
        switch (type) {
            case "0":
                unit = "台";
                break;
            case "1":
                unit = "平方米";
                break;
            case "2":
                unit = "棵";
                break;
        }
        ListItem numberItem = new ListItem.ListItemBuilder()
                .setItemType(45)
                .setId(7)
                .setText("数量/单位")
                .setRequired(true)
                .setValue(unit)
                .setDelegate(new SelectUnitFragment())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(50)
                .setHint("请输入数量").build();
        contentData.add(numberItem);


        // Equipment rows fill indices 6 to 11, so management lands at 12, which submitJobObject
        // reads for category "0".
        if (type.equals("0")) {//设备

            ListItem supplierItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                    .setId(8)
                    .setText("供应商")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(50)
                    .setHint("请输入供应商").build();
            contentData.add(supplierItem);


            ListItem productDateItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setId(9)
                    .setText("出厂日期")
                    .setValue("请选择出厂日期").build();
            contentData.add(productDateItem);


            ListItem producerItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                    .setId(10)
                    .setText("生产厂家")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(50)
                    .setHint("请输入生产厂家").build();
            contentData.add(producerItem);


            ListItem modelItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                    .setId(12)
                    .setText("规格型号")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(50)
                    .setHint("请输入规格型号").build();
            contentData.add(modelItem);


            ListItem purchaseDateItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setId(13)
                    .setText("购置日期")
                    .setValue("请选择购置日期").build();
            contentData.add(purchaseDateItem);

            ListItem installDateItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setId(14)
                    .setText("安装日期")
                    .setValue("请选择安装日期").build();
            contentData.add(installDateItem);

        }
        // Plant description row at index 6, which allows up to 200 characters compared with 50
        // elsewhere.
        if (type.equals("2")) {
            //描述  11
            ListItem descriptionItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                    .setId(11)
                    .setText("描述")
                    .setHint("请输入描述")
                    .setInputLength(200)
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .build();
            contentData.add(descriptionItem);
        }

        // Follows the category rows: index 6 for "1", 7 for "2" and 12 for "0".
        ListItem managementItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(15)
                .setText("管理部门")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputLength(50)
                .setHint("请输入管理部门").build();
        contentData.add(managementItem);


        ListItem parentItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(16)
                .setText("父级资产")
                .setValue("请选择父级资产").build();
        contentData.add(parentItem);


        // Clicks on this row are handled in onContentItemClick by its id 17, which opens the POI
        // screen.
        ListItem locationItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(17)
                .setDelegate(StaffsFragment.newInstance())
                .setText("定位")
                .setValue("请选择定位").build();
        contentData.add(locationItem);

    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_add_job_object;
    }

    protected boolean isAllowSwipeBack() {
        return true;
    }


    /**
     * Opens the gallery for images only, with GIFs excluded. It allows at most maxSelectNum images
     * and maxSelectVideoNum videos, uses paging with synced album counts, and preselects the
     * adapter's current list. The selection therefore starts from what the grid shows, and the
     * result replaces the grid's list.
     */
    private void openGallery3() {
        startPictureSelector(PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setSandboxFileEngine(new SandboxFileEngine())
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onDismiss(Fragment fragment) {
                        // Dismiss can arrive before any description was shown, so the dialog may
                        // still be null.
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
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View view, boolean isSelected) {
                        // Selecting scales the cell from 1 to 1.12 over 350 ms, and deselecting
                        // scales it back from 1.12 to 1.
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f), ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f));
                        set.setDuration(350);
                        set.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View view) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_modal_in);
                        view.startAnimation(animation);
                        // Returns the animation's length so the selector knows how long the effect
                        // runs.
                        return animation.getDuration();
                    }
                }).isPageStrategy(true).isPageSyncAlbumCount(true).setMaxSelectNum(maxSelectNum).setMaxVideoSelectNum(maxSelectVideoNum).isGif(false).setSelectedData(mAdapter.getData()));

    }


    /**
     * Only a RESULT_OK result replaces the grid; a cancel keeps the current images.
     */
    private ActivityResultLauncher<Intent> registerResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                    updateSelectedMedia(selectList);
                }
            }
        });
    }

    /**
     * 更新 UI 显示所选图片
     */
    private void updateSelectedMedia(ArrayList<LocalMedia> selectList) {
        // Runs on the UI thread and is skipped once the fragment is detached. With selectMax 1 and
        // an empty grid that shows only the placeholder, picking one image removes 0 + 1 rows and
        // then inserts 1.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int oldSize = mAdapter.getData().size();
                    // 所选数量达到上限时，多移除一项占位符
                    boolean isRemovePlaceholder = selectList.size() == mAdapter.getSelectMax();
                    mAdapter.notifyItemRangeRemoved(0, isRemovePlaceholder ? oldSize + 1 : oldSize);
                    // The list is cleared and refilled in place, so the adapter keeps the same
                    // list reference.
                    mAdapter.getData().clear();

                    mAdapter.getData().addAll(selectList);
                    mAdapter.notifyItemRangeInserted(0, selectList.size());
                }
            });
        }
    }

    /**
     * 启动图片选择器的辅助方法
     *
     * @param selectionModel
     */
    private void startPictureSelector(PictureSelectionModel selectionModel) {
        // resultMode is only set at its declaration, so the launcher branch is the one taken and
        // its result reaches registerResultLauncher.
        switch (resultMode) {
            case ACTIVITY_RESULT:
                selectionModel.forResult(188);
                break;
            case CALLBACK_RESULT:

                break;
            case LAUNCHER_RESULT:
            default:
                selectionModel.forResult(launcherResult);
                break;
        }
    }
}
