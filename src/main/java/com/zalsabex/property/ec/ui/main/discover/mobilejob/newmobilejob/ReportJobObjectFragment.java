/*
 * Drives a job-report screen where the user writes a description or check conclusion, marks the
 * job complete or not, and attaches photos taken before and after the work, each tagged with the
 * device location. onCreate reads the job object, the patrol work record and an intent type from
 * the arguments. onBindView then builds the views, registers the picker launchers, sets labels,
 * restores any report and photos saved earlier in the local database, and wires the listeners, in
 * that order. A shared flag, beforeOrAfterType, is set whenever either grid asks for a picture,
 * and it decides which grid, address and coordinate fields receive every later picker result and
 * location update. On submit the input is validated and the new photos of each grid are uploaded
 * separately. A shared counter then waits for both sides before the report text and job items are
 * written locally, event 62 is sent over RxBus and the page is popped.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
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
import com.hjq.permissions.Permission;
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
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.JobGuideFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.JobItemAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.JobViewPagerAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobItem;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObjectsBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.util.ImageEngineFactory;
import com.zalsabex.property.ec.util.SandboxFileEngine;
import com.zalsabex.property.ec.util.SelectPhotoDialog;
import com.zalsabex.property.ec.util.database.bean.JobReportContent;
import com.zalsabex.property.ec.util.database.bean.ObjItem;
import com.zalsabex.property.ec.util.database.bean.ImageRecord;
import com.zalsabex.property.ec.util.database.bean.UserInfo;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.db.manager.AccountManager;
import com.zalsabex.property.ec.util.db.dao.ImageDao;
import com.zalsabex.property.ec.util.db.dao.JobReportDao;
import com.zalsabex.property.ec.util.db.dao.ObjItemDao;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.ui.loading.LoadingDialogUtils;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.upload.ImageUploadTask2;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;
import com.zalsabex.property.util.upload.bean.ImgUploadResult;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.config.ApiConfig;

import gorden.rxbus2.RxBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description: 上报作业对象的内容片段
 */
public class ReportJobObjectFragment extends TyjDelegate {
    private static final String TAG = "ReportJobObjectFragment";
    /**
     * Job object from the arguments. It may be null: initContentData then shows an empty name and
     * address and no guide row, while the jobOnceSubmit 2 key rule and saveJobItems read its
     * object ID directly.
     */
    private JobObjectsBean jobObjectsBean;

    private List<TyjDelegate> tyjDelegateList = new ArrayList<>();
    /**
     * Holds only the latest client. initViews creates one, and each startLocation call replaces it
     * with a new started client, which is the one onDestroyView stops.
     */
    private LocationClient locationClient = null;
    /**
     * Receives updates from every client it is registered with. It stores them in the before or
     * after fields according to beforeOrAfterType when the update arrives, not when the photo was
     * requested.
     */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            List<Poi> poiList = bdLocation.getPoiList();
            String address = "";
            // The first POI's name becomes the address. With a null or empty POI list the address
            // stays the empty string, but the coordinates are still stored.
            if (poiList != null && !poiList.isEmpty()) {
                Poi poi = poiList.get(0);
                address = poi.getName();
            }

            // true selects the after block. The matching address TextView is updated as well, so
            // the shown address follows the latest update for that block.
            if (beforeOrAfterType) {
                afterAddress = address;
                afterLat = latitude;
                afterLng = longitude;
                tvAddressAfter.setText(address);
            } else {
                beforeLat = latitude;
                beforeLng = longitude;
                beforeAddress = address;
                tvAddressBefore.setText(address);
            }
        }
    };

    /**
     * beforeView and afterView share one inner layout; initViews looks up their children by the
     * same ids in each block.
     */
    @BindView(R2.id.alv_before)
    View beforeView;
    @BindView(R2.id.alv_after)
    View afterView;
    @BindView(R2.id.tv_line_2)
    View tvLine2;
    @BindView(R2.id.view_line_3)
    View viewLine3;
    @BindView(R2.id.rvJobItem)
    RecyclerView rvJobItem;
    @BindView(R2.id.etDesc)
    EditText etDesc;
    @BindView(R2.id.etReason)
    EditText etReason;
    /**
     * For intentType 3, initContentData hides descView and shows groupDesc, which holds the reason
     * field read by saveReportContent and validateInput.
     */
    @BindView(R2.id.descView)
    View descView;
    @BindView(R2.id.groupDesc)
    Group groupDesc;
    @BindView(R2.id.tvJobItemLabel)
    TextView tvJobItemLabel;

    private ListAdapter contentAdapter;
    private JobItemAdapter jobItemAdapter;

    /**
     * Rows for rvContent. initContentData fills this only for intentType 2, and position 2, when
     * present, is the guide row that onContentItemClick reacts to.
     */
    private List<ListItem> contentData = new ArrayList<>();
    private ImageView ivAddressBefore;
    private ImageView ivAddressAfter;
    private TextView tvAddressBefore;
    private TextView tvAddressAfter;
    private RecyclerView rvBeforeImg;
    private RecyclerView rvAfterImg;
    private ImageGridAdapter beforeAdapter;
    private ImageGridAdapter afterAdapter;
    private TextView tvBefore;
    private TextView tvBeforeDesc;
    private TextView tvAfter;
    private TextView tvAfterDesc;

    /**
     * rbn1 checked means complete (isComplete 1), and rbn2 means incomplete (0). The click
     * handlers keep exactly one of them checked.
     */
    @BindView(R2.id.rbn1)
    RadioButton rbn1;
    @BindView(R2.id.rbn2)
    RadioButton rbn2;

    @BindView(R2.id.rvContent)
    RecyclerView rvContent;

    @BindView(R2.id.btnSubmit)
    Button btnSubmit;
    @BindView(R2.id.tvArrowText)
    TextView tvArrowText;

    /**
     * dialog shows guidance after a permission is permanently denied. The two tip dialogs stay
     * visible while the system request for location or camera runs, and both callbacks dismiss
     * them.
     */
    private PermissionDialog dialog;
    private PermissionTipDialog tipLocationDialog;
    private PermissionTipDialog tipCameraDialog;

    /**
     * These lists are handed to the two ImageGridAdapters at construction. loadExistingData fills
     * them with items rebuilt from stored image records.
     */
    private final List<LocalMedia> beforeData = new ArrayList<>();
    private final List<LocalMedia> afterData = new ArrayList<>();

    /**
     * The sum maxSelectNum + maxSelectVideoNum, 5 + 0 = 5, is the select maximum of each grid, and
     * both galleries receive the same limits.
     */
    private int maxSelectNum = 5;

    private int maxSelectVideoNum = 0;
    private double beforeLat;
    private double beforeLng;
    private String beforeAddress = "";
    private double afterLat;
    private double afterLng;
    private String afterAddress = "";

    /**
     * This stays LAUNCHER_RESULT here. The camera therefore reports through BeforeResultCallback
     * or AfterResultCallback, and the gallery through the two registered launchers; the other
     * modes choose other branches in the launch and start methods.
     */
    private int resultMode = LAUNCHER_RESULT;
    /**
     * Value 2 shows the object rows and the job item label. Value 3 swaps the description block
     * for the reason field and makes the saved text come from etReason. Other values show neither
     * extra.
     */
    private int intentType;
    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;
    private ActivityResultLauncher<Intent> launcherResult;
    private ActivityResultLauncher<Intent> launcherResultAfter;

    private SelectPhotoDialog selectPhotoDialog;
    private List<String> imageIds = new ArrayList<>();

    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;
    private static final int LAUNCHER_RESULT = 3;
    /**
     * Image ID lists indexed like the grids. The cache lists collect the IDs of records loaded at
     * start and of every successful upload; the ImgIds lists are rebuilt from the cache plus the
     * latest upload. The remove methods drop the entry at the deleted grid position from both.
     */
    private List<String> beforeImgIds = new ArrayList<>();
    private List<String> afterImgIds = new ArrayList<>();
    private JobViewPagerAdapter myViewPagerAdapter;
    /**
     * false targets the before grid and true the after grid. It is set in each grid's openPicture
     * and read by the photo dialog, the camera path and the location listener.
     */
    private boolean beforeOrAfterType = false;
    private List<ImageRecord> beforeImgsList;
    private List<ImageRecord> afterImgsList;
    private List<String> afterCacheIds = new ArrayList<>();
    private List<String> beforeCacheIds = new ArrayList<>();
    /**
     * Counts finished upload sides. finishIfAllUploaded acts only when this equals 2: one for the
     * before grid and one for the after grid.
     */
    private int count = 0;
    private PatrolWorkVo patrolWorkVo;

    /**
     * Handles deletion inside the full-screen preview of the before grid. removeBeforeImage first
     * cleans the database records and ID lists at the position, then the item leaves the adapter.
     */
    private class BeforePreviewListener implements OnExternalPreviewEventListener {
        @Override
        public void onPreviewDelete(int position) {
            removeBeforeImage(position);
            beforeAdapter.remove(position);
            beforeAdapter.notifyItemRemoved(position);
        }

        /**
         * Returns false, so this listener does not handle a long-press download itself.
         */
        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    /**
     * After-grid twin of BeforePreviewListener: it calls removeAfterImage with the position, then
     * removes the previewed item from afterAdapter.
     */
    private class AfterPreviewListener implements OnExternalPreviewEventListener {
        @Override
        public void onPreviewDelete(int position) {
            removeAfterImage(position);
            afterAdapter.remove(position);
            afterAdapter.notifyItemRemoved(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    /**
     * Runs only once camera permission is held. Location permission is checked next, and only when
     * both location permissions are granted does it start location and open the camera for the
     * grid chosen by beforeOrAfterType. A partial grant shows a toast and opens no camera. A
     * denial stops loading and, when the system will no longer ask, shows the location guide text.
     * The tip dialog is dismissed on every outcome.
     */
    @SuppressLint("MissingPermission")
    private void takePhotoWithLocation() {
        if (getContext() == null) {
            return;
        }
        if (!XXPermissions.isGranted(getContext(), Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
            tipLocationDialog.show();
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {

                        // The guide dialog is shown only for a permanent denial and only while an
                        // activity and the dialog exist; a plain denial just closes the tip.
                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            LoadingDialog.stopLoading();
                            if (doNotAskAgain && getActivity() != null && dialog != null) {
                                dialog.setTextView(getString(R.string.guide_locale_permission));
                                dialog.show();
                            }
                            tipLocationDialog.dismiss();
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is true only when every requested permission was granted.
                            // Location starts before the camera so that an update can arrive while
                            // the photo is being taken.
                            if (all) {
                                startLocation();
                                if (beforeOrAfterType) {
                                    takeAfterPhoto();
                                } else {
                                    takeBeforePhoto();
                                }
                            } else {
                                if (getActivity() != null) {
                                    ToastUtils.showError(getActivity(), "请打开定位权限");
                                }
                            }
                            tipLocationDialog.dismiss();
                        }
                    });
        } else {
            // Already granted: same order as the granted branch, location first and then the
            // camera.
            startLocation();
            if (beforeOrAfterType) {
                takeAfterPhoto();
            } else {
                takeBeforePhoto();
            }
        }
    }

    /**
     * Writes one ImageRecord per upload result, marked with beforeType 1, using the after address
     * and coordinates as they stand when the upload finishes. Nothing is written without a
     * logged-in user or when the result list is null or empty.
     */
    private void saveAfterImages(List<ImgUploadResult> imgUploadResults) {
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo == null) return;
        String userCode = userInfo.getAccountCode();
        if (imgUploadResults != null && !imgUploadResults.isEmpty()) {
            // The object key is the work record ID unless jobOnceSubmit is 2, in which case it is
            // the job object's ID. Every load, save and delete here uses the same rule, so stored
            // records and later queries agree. Example: record ID 15 with jobOnceSubmit 1 gives
            // "15".
            String objId = String.valueOf(patrolWorkVo.getId());
            if(patrolWorkVo.getJobOnceSubmit()==2){
                objId = jobObjectsBean.getObjectID();
            }
            for (int i = 0; i < imgUploadResults.size(); i++) {
                //遍历列表
                ImageRecord imageRecord = new ImageRecord();
                imageRecord.setAddress(afterAddress);
                imageRecord.setImgId(imgUploadResults.get(i).getFileId());
                imageRecord.setImgPath(imgUploadResults.get(i).getImgUrl());
                imageRecord.setBeforeType(1);//1表示作业后的照片
                // Coordinates are stored as strings. Before any location update arrives they are
                // 0.0 and the address is the empty string.
                imageRecord.setAddressLatitude(String.valueOf(afterLat));
                imageRecord.setAddressLongitude(String.valueOf(afterLng));
                imageRecord.setUserCode(userCode);
                imageRecord.setJobClassificationID(patrolWorkVo.getJobClassificationID());
                imageRecord.setObjectID(objId);
                imageRecord.setJobId(String.valueOf(patrolWorkVo.getJobID()));
                ImageDao.getInstance().insertData(imageRecord);
            }
        }
    }

    /**
     * Mirror of saveAfterImages for the before grid: beforeType 0 with the before address and
     * coordinates.
     */
    private void saveBeforeImages(List<ImgUploadResult> imgUploadResultList) {
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo == null) return;
        String userCode = userInfo.getAccountCode();
        if (imgUploadResultList != null && !imgUploadResultList.isEmpty()) {
            String objId = String.valueOf(patrolWorkVo.getId());
            if(patrolWorkVo.getJobOnceSubmit()==2){
                objId = jobObjectsBean.getObjectID();
            }
            for (int i = 0; i < imgUploadResultList.size(); i++) {
                //遍历列表
                ImageRecord imageRecord = new ImageRecord();
                imageRecord.setAddress(beforeAddress);
                imageRecord.setImgId(imgUploadResultList.get(i).getFileId());
                imageRecord.setImgPath(imgUploadResultList.get(i).getImgUrl());
                imageRecord.setBeforeType(0);
                imageRecord.setAddressLatitude(String.valueOf(beforeLat));
                imageRecord.setAddressLongitude(String.valueOf(beforeLng));
                imageRecord.setUserCode(userCode);
                imageRecord.setJobClassificationID(patrolWorkVo.getJobClassificationID());
                imageRecord.setObjectID(objId);
                imageRecord.setJobId(String.valueOf(patrolWorkVo.getJobID()));
                //保存到数据库
                ImageDao.getInstance().insertData(imageRecord);
            }

        }
    }

    /**
     * Stores the report text and completion flag for this job, user and object key. For intentType
     * 3 the text comes from etReason, otherwise from etDesc. isComplete is 1 when rbn1 is checked
     * and 0 otherwise, and isWrite is set to 1 on every call. Returns without writing when no user
     * is logged in.
     */
    private void saveReportContent() {
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo == null) return;
        String  objId = String.valueOf(patrolWorkVo.getId());
        if(patrolWorkVo.getJobOnceSubmit()==2){
            objId = jobObjectsBean.getObjectID();
        }
        String userCode = userInfo.getAccountCode();
        String descStr = "";
        if (intentType == 3) {
            descStr = etReason != null ? etReason.getText().toString() : "";
        } else {
            descStr = etDesc != null ? etDesc.getText().toString() : "";
        }
        JobReportContent jobReportContent = new JobReportContent();
        jobReportContent.setDesc(descStr);
        jobReportContent.setUserCode(userCode);
        jobReportContent.setIsWrite(1);
        jobReportContent.setIsComplete(rbn1.isChecked() ? 1 : 0);
        jobReportContent.setJobId(String.valueOf(patrolWorkVo.getJobID()));
        jobReportContent.setObjectID(objId);
        // The job ID, user code and object key are also passed alongside the record; this is the
        // same triple that loadExistingData reads back.
        JobReportDao.getInstance().insertData(jobReportContent, String.valueOf(patrolWorkVo.getJobID()), userCode, objId);
    }

    /**
     * Copies each job item's name, ID, state, detail-item ID, cycle values and next work date into
     * an ObjItem, then hands it to ObjItemDao with the job ID, user code and item ID. Skipped when
     * jobOnceSubmit is 1, when no user is logged in, or when the list is empty. Unlike the other
     * saves, the object ID here is taken from jobObjectsBean regardless of jobOnceSubmit.
     */
    private void saveJobItems() {
        if (patrolWorkVo.getJobOnceSubmit() == 1) return;
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo == null) return;
        String userCode = userInfo.getAccountCode();
        String objId = jobObjectsBean.getObjectID();
        List<JobItem> jobItems = jobItemAdapter.getData();
        if (jobItems.isEmpty()) return;
        for (int i = 0; i < jobItems.size(); i++) {
            JobItem jobItem = jobItems.get(i);
            ObjItem objItem = new ObjItem();
            objItem.setItemName(jobItem.getItemName());
            objItem.setItemID(jobItem.getItemID());
            objItem.setItemState(jobItem.getItemState());
            objItem.setJobId(String.valueOf(patrolWorkVo.getJobID()));
            objItem.setObjectID(objId);
            objItem.setUserCode(userCode);
            objItem.setWorkobjectItemId(jobItem.getWorkobjectItemId()); // 设置作业明细项ID
            objItem.setCycleDay(jobItem.getCycleDay()); // 设置周期天数
            objItem.setCycleRate(jobItem.getCycleRate()); // 设置周期比率
            objItem.setNextWorkDate(jobItem.getNextWorkDate()); // 设置下次作业日期
            ObjItemDao.getInstance().insertData(objItem, String.valueOf(patrolWorkVo.getJobID()), userCode, jobItem.getItemID());
        }
    }

    /**
     * Runs last in onBindView, because every listener here refers to adapters and dialogs created
     * earlier. Both grids share one photo dialog, so each grid's openPicture sets
     * beforeOrAfterType before showing it. The dialog's two choices then read that flag to open
     * the gallery or camera for the right grid.
     */
    private void setListeners() {
        rbn1.setOnClickListener(this::onCompleteChecked);
        rbn2.setOnClickListener(this::onIncompleteChecked);
        beforeAdapter.setOnItemDeleteClickListener(new ImageGridAdapter.ImageDeleteListener() {
            @Override
            public void onAfterDataDeleteClick(View view, int position) {
                removeEmptyReport();
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                removeBeforeImage(position);
            }
        });
        afterAdapter.setOnItemDeleteClickListener(new ImageGridAdapter.ImageDeleteListener() {
            @Override
            public void onAfterDataDeleteClick(View view, int position) {
                removeEmptyReport();
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                removeAfterImage(position);
            }
        });
        btnSubmit.setOnClickListener(this::submitReport);
        selectPhotoDialog.setOnViewClickListener(new SelectPhotoDialog.PhotoSelectListener() {
            @Override
            public void onNative() {
                // Gallery choice: the grid is picked by the flag that the grid's openPicture set
                // just before showing this dialog.
                if(beforeOrAfterType){
                    openAfterGallery();
                }else {
                    openBeforeGallery();
                }

            }

            @Override
            public void onTakePhoto() {
                // Camera choice: the permission checks come first and lead on to location and then
                // the camera.
                checkCameraPermission();
            }
        });
        if (contentAdapter != null) {
            // Only rows from initContentData exist, so this handler matters for intentType 2 only.
            contentAdapter.setOnItemClickListener((adapter, view, position) -> onContentItemClick(adapter, view, position));
        }
        beforeAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The preview opens at the tapped position over the grid's own data list, with
                // deletion enabled and routed to BeforePreviewListener.
                PictureSelector.create(ReportJobObjectFragment.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setExternalPreviewEventListener(new BeforePreviewListener())
                        .startActivityPreview(position, true, beforeAdapter.getData());
            }

            @Override
            public void openPicture() {
                // Must be set before the dialog is shown, since every later step of the photo flow
                // reads it.
                beforeOrAfterType = false;
                selectPhotoDialog.show();
            }
        });
        afterAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PictureSelector.create(ReportJobObjectFragment.this)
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
    }

    /**
     * For intentType 2, this shows the job item label and divider and adds rows for the object
     * name and address. When a job object exists it also adds a guide row at position 2. Example:
     * with a null job object the list has two rows, so onContentItemClick never sees position 2.
     * For intentType 3 the description block is swapped for the reason group. Every type other
     * than 2 hides the job item label and divider.
     */
    private void initContentData() {
        String objectName = "";
        String objectAddress = "";
        if (jobObjectsBean != null) {
            objectName = jobObjectsBean.getName();
            objectAddress = jobObjectsBean.getAddress();
        }
        // 添加内容数据
        if (intentType == 2) {
            tvJobItemLabel.setVisibility(View.VISIBLE);
            tvLine2.setVisibility(View.VISIBLE);
            ListItem itemObject = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(0).setText("作业对象").setValue(objectName).build();
            contentData.add(itemObject);
            ListItem itemAddress = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_DATA).setId(1).setText("地址").setValue(objectAddress).build();
            contentData.add(itemAddress);
            if (jobObjectsBean != null) {
                ListItem itemGuide = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_NORMAL).setId(2).setText("作业指引").setValue("").build();
                contentData.add(itemGuide);
            }
            contentAdapter.setNewData(contentData);
        } else {
            if (intentType == 3) {
                descView.setVisibility(View.GONE);
                groupDesc.setVisibility(View.VISIBLE);
                viewLine3.setVisibility(View.GONE);
            }
            tvJobItemLabel.setVisibility(View.GONE);
            tvLine2.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the section titles and the default description, then builds each photo hint. The hint
     * is optional by default, and becomes required with a minimum count only when the flag equals
     * 1 and a number is given. Example: beforeSitePhoto 1 with number 3 gives the required text
     * with 3. beforeSitePhoto 1 with a null number stays optional here, while validateInput still
     * demands at least one photo.
     */
    private void updateLabels() {
        if (tvArrowText != null) {
            tvArrowText.setText("详细说明");
        }
        if (etDesc != null) {
            etDesc.setHint("请输入详细说明");
            // This default is written before loadExistingData runs, which replaces it with a saved
            // description when one exists.
            etDesc.setText("已完成");

        }
        String beforeDesc = "(非必传)";
        String afterDesc = "(非必传)";
        // 根据拍照要求更新照片说明
        if (patrolWorkVo.getBeforeSitePhoto() != null && patrolWorkVo.getBeforeSitePhoto() == 1 && patrolWorkVo.getBeforeSitePhotoNumber() != null) {
            beforeDesc = "(必传，至少" + patrolWorkVo.getBeforeSitePhotoNumber() + "张)";
        }
        if (patrolWorkVo.getAfterSitePhoto() != null && patrolWorkVo.getAfterSitePhoto() == 1 && patrolWorkVo.getAfterSitePhotoNumber() != null) {
            afterDesc = "(必传，至少" + patrolWorkVo.getAfterSitePhotoNumber() + "张)";
        }
        if (tvBefore != null) {
            tvBefore.setText("作业前现场照片");
        }
        if (tvBeforeDesc != null) {
            tvBeforeDesc.setText(beforeDesc);
        }
        if (tvAfter != null) {
            tvAfter.setText("作业后现场照片");
        }
        if (tvAfterDesc != null) {
            tvAfterDesc.setText(afterDesc);
        }
    }

    /**
     * Both ways of leaving the page send integer 62 over RxBus before the base class handles the
     * exit. finishIfAllUploaded sends the same event after a submit.
     */
    @Override
    public void OnClickTitleLeft() {
        RxBus.get().send(62);
        super.OnClickTitleLeft();
    }

    @Override
    public boolean onBackPressedSupport() {
        RxBus.get().send(62);
        return super.onBackPressedSupport();
    }

    /**
     * Uploads only the after photos not yet on the server; with none, this side counts as done at
     * once. Otherwise a callback is registered under TASK_INSPECTION_AFTER, the same type handed
     * to ImageUploadTask2 below. When it receives a non-empty JSON array of ImgUploadResult, it
     * extends the ID lists, saves the records and counts this side as done. A null argument or an
     * empty result leaves count unchanged, so finishIfAllUploaded does not proceed.
     */
    private void uploadAfterImages(int currentIndex) {
        List<LocalMedia> data = getAfterMediaToUpload();
        if (!data.isEmpty()) {
            CallbackManager.getInstance().addCallback(CallbackType.TASK_INSPECTION_AFTER, new Callback<String>() {
                @Override
                public void executeCallback(@Nullable String args) {
                    if (args != null) {
                        Log.i(TAG, "executeCallback: ");
                        List<ImgUploadResult> imgUploadResultList = JSON.parseArray(args, ImgUploadResult.class);
                        if (imgUploadResultList != null && !imgUploadResultList.isEmpty()) {
                            // afterImgIds becomes the earlier cached IDs followed by the new ones
                            // in result order. afterCacheIds keeps growing, so a later upload
                            // starts from it.
                            afterImgIds.clear();
                            afterImgIds.addAll(afterCacheIds);
                            for (int j = 0; j < imgUploadResultList.size(); j++) {
                                afterImgIds.add(imgUploadResultList.get(j).getFileId());
                                afterCacheIds.add(imgUploadResultList.get(j).getFileId());
                            }
                            saveAfterImages(imgUploadResultList);
                            count++;
                            finishIfAllUploaded();
                        }
                    }
                }
            });
            List<String> imagePaths = new ArrayList<>();
            List<ImageUploadInfo> imageUploadInfos = new ArrayList<>();
            for (LocalMedia itc : data) {
                imagePaths.add(itc.getAvailablePath());
                ImageUploadInfo itemInfo = new ImageUploadInfo();
                long timeStamp = itc.getDateAddedTime();
                // Seconds are told from milliseconds by digit count. A value of 10 digits or fewer
                // is scaled by 1000, so 1234567890 becomes 1234567890000, while a 13-digit
                // millisecond value is left unchanged.
                if (String.valueOf(timeStamp).length() <= 10) {
                    timeStamp = timeStamp * 1000L;
                }
                Date date = new Date(timeStamp);
                // The created time is formatted with the default locale and time zone as
                // yyyy-MM-dd HH:mm:ss and sent with each image path.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String imgCreateDateTimeStr = sdf.format(date);
                itemInfo.setImgCreateDateTime(imgCreateDateTimeStr);
                itemInfo.setImgPath(itc.getAvailablePath());
                imageUploadInfos.add(itemInfo);
            }
            ImageUploadTask2 imageUploadTask = new ImageUploadTask2(this, imageUploadInfos, CallbackType.TASK_INSPECTION_AFTER);
            imageUploadTask.execute();
        }else {
            count++;
            finishIfAllUploaded();
        }
    }

    /**
     * Each upload side calls this once. On the call that brings count to 2, it saves the report
     * and job items, sends event 62, pops the page and stops loading. The two sides may finish in
     * either order, so this work happens on whichever arrives second.
     */
    private void finishIfAllUploaded() {
        Log.i(TAG, "uploadAllImage: count = " + count);
        if (count == 2) {
            List<LocalMedia> data = getBeforeMediaToUpload();
            List<LocalMedia> data2 = getAfterMediaToUpload();
            saveReportContent();
            saveJobItems();
            RxBus.get().send(62);
            pop();
            LoadingDialogUtils.stopLoading();
        }
    }

    /**
     * Before-grid twin of uploadAfterImages, using TASK_INSPECTION_BEFORE, beforeImgIds,
     * beforeCacheIds and saveBeforeImages.
     */
    private void uploadBeforeImages(int currentIndex) {
        List<LocalMedia> data = getBeforeMediaToUpload();
        if (!data.isEmpty()) {
            CallbackManager.getInstance().addCallback(CallbackType.TASK_INSPECTION_BEFORE, new Callback<String>() {
                @Override
                public void executeCallback(@Nullable String args) {
                    if (args != null) {
                        List<ImgUploadResult> imgUploadResultList = JSON.parseArray(args, ImgUploadResult.class);
                        if (imgUploadResultList != null && !imgUploadResultList.isEmpty()) {
                            beforeImgIds.clear();
                            beforeImgIds.addAll(beforeCacheIds);
                            for (int j = 0; j < imgUploadResultList.size(); j++) {
                                beforeImgIds.add(imgUploadResultList.get(j).getFileId());
                                beforeCacheIds.add(imgUploadResultList.get(j).getFileId());
                            }
                            saveBeforeImages(imgUploadResultList);
                            count++;
                            finishIfAllUploaded();
                        }
                    }
                }
            });
            List<String> imagePaths = new ArrayList<>();
            List<ImageUploadInfo> imageUploadInfos = new ArrayList<>();
            for (LocalMedia itc : data) {
                imagePaths.add(itc.getAvailablePath());
                ImageUploadInfo itemInfo = new ImageUploadInfo();
                long timeStamp = itc.getDateAddedTime();
                if (String.valueOf(timeStamp).length() <= 10) {
                    timeStamp = timeStamp * 1000L;
                }
                Date date = new Date(timeStamp);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String imgCreateDateTimeStr = sdf.format(date);
                itemInfo.setImgCreateDateTime(imgCreateDateTimeStr);
                itemInfo.setImgPath(itc.getAvailablePath());
                imageUploadInfos.add(itemInfo);
            }
            ImageUploadTask2 imageUploadTask = new ImageUploadTask2(this, imageUploadInfos, CallbackType.TASK_INSPECTION_BEFORE);
            imageUploadTask.execute();
        }else {
            count++;
            finishIfAllUploaded();
        }
    }

    /**
     * Cleans up after the after-grid item at position is deleted. If the adapter still holds an
     * item there that came from storage, its record is deleted by image ID. The ID at that
     * position is dropped from afterImgIds. If afterCacheIds reaches that position, the matching
     * record with beforeType 1 is deleted from a fresh query and the cached ID is removed. A
     * position past the end of a list leaves that list untouched.
     */
    private void removeAfterImage(int position) {
        UserInfo userInfo = AccountManager.getInstance().selectData();
        String userCode = "";
        if (userInfo != null) {
            userCode = userInfo.getAccountCode();
        }
        String objeId = String.valueOf(patrolWorkVo.getId());
        if(patrolWorkVo.getJobOnceSubmit()==2){
            objeId = jobObjectsBean.getObjectID();
        }
        // This fresh query shadows the field of the same name, so the loop below works on the
        // records stored at this moment.
        List<ImageRecord> afterImgsList = ImageDao.getInstance().getAfterImgsList(String.valueOf(patrolWorkVo.getJobID()), userCode, objeId);
        //删除图片时根据图片ID删除数据库中的图片数据
        LocalMedia tempLocalMedia;
        if (afterAdapter.getData().size() > position) {
            tempLocalMedia = afterAdapter.getData().get(position);
            if(!TextUtils.isEmpty(tempLocalMedia.getCustomData())){
                ImageDao.getInstance().delAfterImgByImgId(String.valueOf(patrolWorkVo.getJobID()), userCode, objeId, tempLocalMedia.getCustomData());
            }
        }
        if(!afterImgIds.isEmpty()){
            if(afterImgIds.size()> position){
                afterImgIds.remove(position);
            }
        }
        if (!afterCacheIds.isEmpty()) {
            if(afterCacheIds.size() > position){
                if (afterImgsList != null && !afterImgsList.isEmpty()) {
                    for (int i = 0; i < afterImgsList.size(); i++) {
                        // Only the first record with that image ID and beforeType 1 is deleted,
                        // then the loop stops.
                        if(afterImgsList.get(i).getBeforeType()==1 && afterImgsList.get(i).getImgId().equals(afterCacheIds.get(position))){
                            ImageDao.getInstance().delDataByImgId(afterImgsList.get(i));
                            afterImgsList.remove(i);
                            break;
                        }
                    }
                }
                afterCacheIds.remove(position);
            }

        }
    }

    /**
     * 作业后拍照
     */
    private void launchCameraForAfter(PictureSelectionCameraModel model) {
        // In launcher mode the camera result goes to AfterResultCallback; any other mode calls
        // forResult without a callback.
        if (resultMode == LAUNCHER_RESULT) {
            model.forResult(new AfterResultCallback());
        } else {
            model.forResult();
        }
    }

    /**
     * Reached only through takePhotoWithLocation, after location has been started for the after
     * block. The after grid's current items are passed as the selected data.
     */
    private void takeAfterPhoto() {
        launchCameraForAfter(PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new SandboxFileEngine())
                .setSelectedData(afterAdapter.getData()));
    }

    /**
     * Opens the gallery for the after grid with the camera tile hidden, paging on, and GIFs off.
     * It allows at most maxSelectNum images and maxSelectVideoNum videos, and preselects the
     * grid's current items. Unlike the camera path it starts no location, so afterAddress and its
     * coordinates keep whatever the last update set.
     */
    private void openAfterGallery() {
        startAfterGallery(
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(selectorStyle)
                        .isDisplayCamera(false)
                        .setImageEngine(imageEngine)
                        .setSandboxFileEngine(new SandboxFileEngine())
                        .isDisplayCamera(false)
                        .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                            @Override
                            public void onSelectItemAnim(View contentView, boolean isSelected) {
                                // Selecting scales a grid cell from 1 to 1.12 on both axes over
                                // 350 ms, and deselecting plays it back from 1.12 to 1.
                                AnimatorSet set = new AnimatorSet();
                                set.playTogether(
                                        ObjectAnimator.ofFloat(contentView, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f),
                                        ObjectAnimator.ofFloat(contentView, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f)
                                );
                                set.setDuration(350);
                                set.start();
                            }
                        })
                        .setSelectAnimListener(new OnSelectAnimListener() {
                            @Override
                            public long onSelectAnim(View viewContainer) {
                                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_modal_in);
                                viewContainer.startAnimation(animation);
                                // The returned duration is that of the loaded modal-in animation,
                                // which the picker receives as the animation length.
                                return animation.getDuration();
                            }
                        })
                        .isPageStrategy(true)
                        .isPageSyncAlbumCount(true)
                        .setMaxSelectNum(maxSelectNum)
                        .setMaxVideoSelectNum(maxSelectVideoNum)
                        .isGif(false)
                        .setSelectedData(afterAdapter.getData()));
    }

    /**
     * Replaces the after grid's data with the picker result on the UI thread, whichever thread
     * delivers it. resultCode marks the source: 0 from the camera callback, 1 from the launcher.
     */
    private void updateAfterAdapter(ArrayList<LocalMedia> result, int resultCode) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The removal range is one position larger when the result fills the select
                    // maximum. Example: maximum 5, 3 old items, 5 returned removes four positions
                    // and inserts five; 2 returned removes three and inserts two.
                    boolean isAdapterUpdate = result.size() == afterAdapter.getSelectMax();
                    int oldSize = afterAdapter.getData().size();
                    afterAdapter.notifyItemRangeRemoved(0, isAdapterUpdate ? oldSize + 1 : oldSize);
                    afterAdapter.getData().clear();
                    afterAdapter.getData().addAll(result);
                    afterAdapter.notifyItemRangeInserted(0, result.size());
                }
            });
        }
    }

    /**
     * Same replacement and range rule as updateAfterAdapter, applied to the before grid.
     */
    private void updateBeforeAdapter(ArrayList<LocalMedia> result, int resultCode) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isAdapterUpdate = result.size() == beforeAdapter.getSelectMax();
                    int oldSize = beforeAdapter.getData().size();
                    beforeAdapter.notifyItemRangeRemoved(0, isAdapterUpdate ? oldSize + 1 : oldSize);
                    beforeAdapter.getData().clear();
                    beforeAdapter.getData().addAll(result);
                    beforeAdapter.notifyItemRangeInserted(0, result.size());
                }
            });
        }
    }

    /**
     * Before-grid twin of removeAfterImage, using delBeforeImgByImgId, beforeImgIds,
     * beforeCacheIds and records with beforeType 0.
     */
    private void removeBeforeImage(int position) {
        UserInfo userInfo = AccountManager.getInstance().selectData();
        String userCode = "";
        if (userInfo != null) {
            userCode = userInfo.getAccountCode();
        }
        String objeId = String.valueOf(patrolWorkVo.getId());
        if(patrolWorkVo.getJobOnceSubmit()==2){
            objeId = jobObjectsBean.getObjectID();
        }
        List<ImageRecord> beforeImgsList = ImageDao.getInstance().getBeforeImgsList(String.valueOf(patrolWorkVo.getJobID()), userCode, objeId);
        //删除图片时根据图片ID删除数据库中的图片数据
        LocalMedia tempLocalMedia;
        if (beforeAdapter.getData().size() > position) {
            tempLocalMedia = beforeAdapter.getData().get(position);
            if(!TextUtils.isEmpty(tempLocalMedia.getCustomData())){
                ImageDao.getInstance().delBeforeImgByImgId(String.valueOf(patrolWorkVo.getJobID()), userCode, objeId, tempLocalMedia.getCustomData());
            }
        }
        if(!beforeImgIds.isEmpty()){
            if(beforeImgIds.size() > position){
                beforeImgIds.remove(position);
            }
        }
        if (!beforeCacheIds.isEmpty()) {
            if(beforeCacheIds.size() > position){
                if (beforeImgsList != null && !beforeImgsList.isEmpty()) {
                    for (int i = 0; i < beforeImgsList.size(); i++) {
                        if(beforeImgsList.get(i).getBeforeType()==0 && beforeImgsList.get(i).getImgId().equals(beforeCacheIds.get(position))){
                            ImageDao.getInstance().delDataByImgId(beforeImgsList.get(i));
                            beforeImgsList.remove(i);
                            break;
                        }
                    }
                }
                beforeCacheIds.remove(position);
            }
        }
    }

    /**
     * 启动相机
     */
    private void launchCamera(PictureSelectionCameraModel model) {
        // In launcher mode the camera result goes to BeforeResultCallback; any other mode calls
        // forResult without a callback.
        if (resultMode == LAUNCHER_RESULT) {
            model.forResult(new BeforeResultCallback());
        } else {
            model.forResult();
        }
    }

    /**
     * Reached only through takePhotoWithLocation, with location already started for the before
     * block and the before grid's items passed as selected data.
     */
    private void takeBeforePhoto() {
        launchCamera(
                PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage())
                        .setSandboxFileEngine(new SandboxFileEngine())
                        .setSelectedData(beforeAdapter.getData())
        );
    }

    /**
     * Delivers a camera result to the before grid with source code 0. Cancelling leaves the grid
     * as it was.
     */
    private class BeforeResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            updateBeforeAdapter(result, 0);
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Delivers a camera result to the after grid with source code 0. Cancelling leaves the grid
     * unchanged.
     */
    private class AfterResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            updateAfterAdapter(result, 0);
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Same gallery setup as openAfterGallery, but it preselects the before grid's items and
     * returns through launcherResult. Like that path, it starts no location.
     */
    private void openBeforeGallery() {
        startBeforeGallery(
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(selectorStyle)
                        .setImageEngine(imageEngine)
                        .isDisplayCamera(false)
                        .setSandboxFileEngine(new SandboxFileEngine())
                        .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                            @Override
                            public void onSelectItemAnim(View contentView, boolean isSelected) {
                                AnimatorSet set = new AnimatorSet();
                                set.playTogether(
                                        ObjectAnimator.ofFloat(contentView, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f),
                                        ObjectAnimator.ofFloat(contentView, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f)
                                );
                                set.setDuration(350);
                                set.start();
                            }
                        })
                        .setSelectAnimListener(new OnSelectAnimListener() {
                            @Override
                            public long onSelectAnim(View viewContainer) {
                                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_modal_in);
                                viewContainer.startAnimation(animation);
                                return animation.getDuration();
                            }
                        })
                        .isPageStrategy(true)
                        .isDisplayCamera(false)
                        .isPageSyncAlbumCount(true)
                        .setMaxSelectNum(maxSelectNum)
                        .setMaxVideoSelectNum(maxSelectVideoNum)
                        .isGif(false)
                        .setSelectedData(beforeAdapter.getData())
        );
    }

    /**
     * Checks run in order and stop at the first failure with a toast. They require the work
     * record, a non-empty description, enough photos, and for intentType 3 a non-empty reason. A
     * null photo flag or number counts as 0, so no requirement applies unless the flag is exactly
     * 1. The counts include photos loaded from storage as well as new ones.
     */
    private boolean validateInput() {
        if (patrolWorkVo == null) {
            ToastUtils.showError(getActivity(), "没有获取到作业详情信息");
            return false;
        }

        // etDesc is checked for every intentType, including 3 where its block is hidden. It holds
        // the default set by updateLabels unless replaced or cleared.
        if (TextUtils.isEmpty(etDesc.getText())) {
            ToastUtils.showError("请输入详细说明");
            return false;
        }

        int beforeCount = beforeAdapter.getData().size();
        int afterCount = afterAdapter.getData().size();

        int beforeNeedLimit = patrolWorkVo.getBeforeSitePhoto() != null ? patrolWorkVo.getBeforeSitePhoto() : 0;
        int beforeNeedNumber = patrolWorkVo.getBeforeSitePhotoNumber() != null ? patrolWorkVo.getBeforeSitePhotoNumber() : 0;
        // Example: flag 1 and number 3 with 2 photos fails the second check. Flag 1 and number 0
        // passes with one photo but fails the first check with none.
        if (beforeNeedLimit == 1) {
            if (beforeCount == 0) {
                ToastUtils.showError("请添加作业前现场照片");
                return false;
            }
            if (beforeCount < beforeNeedNumber) {
                ToastUtils.showError("作业前现场照片不能少于" + beforeNeedNumber + "张");
                return false;
            }
        }

        int afterNeedLimit = patrolWorkVo.getAfterSitePhoto() != null ? patrolWorkVo.getAfterSitePhoto() : 0;
        int afterNeedNumber = patrolWorkVo.getAfterSitePhotoNumber() != null ? patrolWorkVo.getAfterSitePhotoNumber() : 0;
        if (afterNeedLimit == 1) {
            if (afterCount == 0) {
                ToastUtils.showError("请添加作业后现场照片");
                return false;
            }
            if (afterCount < afterNeedNumber) {
                ToastUtils.showError(getActivity(), "作业后现场照片不能少于" + afterNeedNumber + "张");
                return false;
            }
        }
        if (intentType == 3) {
            if (TextUtils.isEmpty(etReason.getText())) {
                ToastUtils.showError("请填写检查结论");
                return false;
            }
        }
        return true;
    }

    /**
     * Reads only a RESULT_OK result. The selection list is pulled from the returned Intent and
     * replaces the before grid with source code 1.
     */
    private ActivityResultLauncher<Intent> createBeforeLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                    updateBeforeAdapter(selectList, 1);
                }
            }
        });
    }

    /**
     * Same as createBeforeLauncher, but the selection replaces the after grid.
     */
    private ActivityResultLauncher<Intent> createAfterLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                    updateAfterAdapter(selectList, 1);
                }
            }
        });
    }

    /**
     * Dispatches by resultMode. CALLBACK_RESULT does not open the gallery, ACTIVITY_RESULT uses
     * request code 188, and any other value, including the default LAUNCHER_RESULT, uses
     * launcherResult.
     */
    private void startBeforeGallery(PictureSelectionModel model) {
        switch (resultMode) {
            case CALLBACK_RESULT:
                break;
            case ACTIVITY_RESULT:
                model.forResult(188);
                break;
            default:
                model.forResult(launcherResult);
                break;
        }
    }

    /**
     * Same dispatch as startBeforeGallery, except the launcher branch uses launcherResultAfter so
     * results reach the after grid.
     */
    private void startAfterGallery(PictureSelectionModel model) {
        switch (resultMode) {
            case CALLBACK_RESULT:
                break;
            case ACTIVITY_RESULT:
                model.forResult(188);
                break;
            default:
                model.forResult(launcherResultAfter);
                break;
        }
    }

    /**
     * Returns a copy of the after grid without items whose custom data is set, leaving the
     * adapter's list unchanged. loadExistingData stores the image ID in custom data, so only
     * photos added since loading remain. Walking from the end keeps indexes valid while removing.
     * Example: grid [stored, new, stored] gives [new].
     */
    private List<LocalMedia> getAfterMediaToUpload() {
        List<LocalMedia> data = new ArrayList<>(afterAdapter.getData());
        if (!data.isEmpty()) {
            for (int i = data.size() - 1; i >= 0; i--) {
                if (!TextUtils.isEmpty(data.get(i).getCustomData())) {
                    data.remove(i);
                }
            }
        }
        return data;
    }

    /**
     * Same filter as getAfterMediaToUpload, applied to the before grid.
     */
    private List<LocalMedia> getBeforeMediaToUpload() {
        List<LocalMedia> data = new ArrayList<>(beforeAdapter.getData());
        if (!data.isEmpty()) {
            for (int i = data.size() - 1; i >= 0; i--) {
                if (!TextUtils.isEmpty(data.get(i).getCustomData())) {
                    data.remove(i);
                }
            }
        }
        return data;
    }

    /**
     * Restores what an earlier visit saved for this job, user and object key. For intentType 3 it
     * refills the reason and the radio buttons; otherwise it fills etDesc from the saved report or
     * with the default text. Saved photo records become grid items whose path is the image base
     * URL plus the stored path and whose custom data is the image ID, which marks them as already
     * uploaded. Their IDs seed both ID lists.
     */
    private void loadExistingData() {
        // 当页面启动时获取数据库中的图片数据并更新图片列表
        UserInfo userInfo = AccountManager.getInstance().selectData();
        String userCode = "";
        if (userInfo != null) {
            userCode = userInfo.getAccountCode();
        }
        String objeId = String.valueOf(patrolWorkVo.getId());
        if(patrolWorkVo.getJobOnceSubmit()==2){
            objeId = jobObjectsBean.getObjectID();
        }
        JobReportContent jobReportContent = JobReportDao.getInstance().getJobReportContent(String.valueOf(patrolWorkVo.getJobID()), userCode, objeId);
        //获取检查结论
        if (intentType == 3) {
            if (jobReportContent != null) {
                // A record whose job ID is empty is treated as having no saved text.
                if (!TextUtils.isEmpty(jobReportContent.getJobId())) {
                    etReason.setText(jobReportContent.getDesc());
                }
                // isComplete 1 checks rbn1 and 0 checks rbn2; any other value leaves both
                // unchecked.
                rbn1.setChecked(jobReportContent.getIsComplete() == 1);
                rbn2.setChecked(jobReportContent.getIsComplete() == 0);
            }
        } else {
            //获取描述信息
            if (jobReportContent != null) {
                if (!TextUtils.isEmpty(jobReportContent.getJobId())) {
                    etDesc.setText(jobReportContent.getDesc());
                } else {
                    etDesc.setText("已完成");
                }
            } else {
                etDesc.setText("已完成");
            }
        }

        beforeImgsList = ImageDao.getInstance().getBeforeImgsList(String.valueOf(patrolWorkVo.getJobID()), userCode, objeId);
        if (beforeImgsList != null && !beforeImgsList.isEmpty()) {
            //遍历数据库图片列表
            ApiConfig apiConfig = new ApiConfig();
            String apiUrl = apiConfig.HTTP_IMAGE_URL();
            for (int i = 0; i < beforeImgsList.size(); i++) {
                LocalMedia media = new LocalMedia();
                // Stored paths are relative: the base URL from ApiConfig is prefixed, so these
                // items load from the server, not from a local file.
                media.setPath(apiUrl + beforeImgsList.get(i).getImgPath());
                media.setCustomData(beforeImgsList.get(i).getImgId());
                media.setOriginal(true);
                beforeData.add(media);
                beforeCacheIds.add(beforeImgsList.get(i).getImgId());
                beforeImgIds.add(beforeImgsList.get(i).getImgId());
            }
            // The shown address is that of the first stored record, whatever addresses later
            // records carry.
            beforeAddress = beforeImgsList.get(0).getAddress();
            tvAddressBefore.setText(beforeAddress);
            beforeAdapter.getData().addAll(beforeData);
            beforeAdapter.notifyItemRangeInserted(0, beforeData.size());
        }
        afterImgsList = ImageDao.getInstance().getAfterImgsList(String.valueOf(patrolWorkVo.getJobID()), userCode, objeId);
        if (afterImgsList != null && !afterImgsList.isEmpty()) {
            //遍历数据库图片列表
            ApiConfig apiConfig = new ApiConfig();
            String apiUrl = apiConfig.HTTP_IMAGE_URL();
            for (int i = 0; i < afterImgsList.size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPath(apiUrl + afterImgsList.get(i).getImgPath());
                media.setCustomData(afterImgsList.get(i).getImgId());
                media.setOriginal(true);
                afterData.add(media);
                afterImgIds.add(afterImgsList.get(i).getImgId());
                afterCacheIds.add(afterImgsList.get(i).getImgId());
            }
            afterAddress = afterImgsList.get(0).getAddress();
            tvAddressAfter.setText(afterAddress);
            afterAdapter.getData().addAll(afterData);
            afterAdapter.notifyItemRangeInserted(0, afterData.size());
        }
    }

    /**
     * Creates the shared selector style and image engine and registers the two launchers. This
     * must run before either gallery is opened, because the start methods pass these launchers to
     * forResult.
     */
    private void initPickers() {
        selectorStyle = new PictureSelectorStyle();
        imageEngine = ImageEngineFactory.createGlideEngine();
        launcherResult = createBeforeLauncher();
        launcherResultAfter = createAfterLauncher();
    }

    /**
     * Packs the job object, the work record and the intent type under the three keys that onCreate
     * reads back.
     */
    public static ReportJobObjectFragment newInstance(JobObjectsBean bean, PatrolWorkVo patrolWorkVo, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable("JOB_OBJECT", bean);
        args.putInt("INTENT_TYPE", intentType);
        args.putParcelable("PATROL_WORK_VO", patrolWorkVo);
        ReportJobObjectFragment fragment = new ReportJobObjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a new client on the application context for each photo and registers the shared
     * listener. It asks for high-accuracy updates with GNSS, bd09ll coordinates, repeated
     * notifications, the newer reverse geocoding and a POI list; the POI list is where the
     * listener takes the address from. Any exception is caught, and then no location is started.
     */
    private void startLocation() {
        try {
            if (locationClient != null) {
                locationClient.unRegisterLocationListener(myListener);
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
        } catch (Exception e) {

        }
    }

    /**
     * Creates the dialogs and looks up the children of the before and after blocks. It then builds
     * rvContent, the job item list filled from the job object, and two 4-column photo grids with 8
     * dp spacing and change animations off, each limited to 5 items.
     */
    private void initViews() {
        dialog = new PermissionDialog(getContext());
        tipLocationDialog = new PermissionTipDialog(getContext());
        selectPhotoDialog = new SelectPhotoDialog(getContext());
        tipLocationDialog.setTextView(getResources().getString(R.string.permission_desc5));
        tipCameraDialog = new PermissionTipDialog(getContext());
        // 拍照界面
        // 作业前
        tvBefore = beforeView.findViewById(R.id.tv_image);
        tvBeforeDesc = beforeView.findViewById(R.id.tv_img_desc);
        rvBeforeImg = beforeView.findViewById(R.id.rv_img);

        //作业后
        tvAfter = afterView.findViewById(R.id.tv_image);
        tvAfterDesc = afterView.findViewById(R.id.tv_img_desc);
        rvAfterImg = afterView.findViewById(R.id.rv_img);

        ivAddressBefore = beforeView.findViewById(R.id.iv_icon);
        ivAddressAfter = afterView.findViewById(R.id.iv_icon);
        tvAddressBefore = beforeView.findViewById(R.id.tv_address);
        tvAddressAfter = afterView.findViewById(R.id.tv_address);
        // The address row is shown in both blocks with a placeholder until a location update or a
        // stored record sets it.
        ivAddressBefore.setVisibility(View.VISIBLE);
        ivAddressAfter.setVisibility(View.VISIBLE);
        tvAddressBefore.setVisibility(View.VISIBLE);
        tvAddressAfter.setVisibility(View.VISIBLE);
        tvAddressBefore.setText("获取拍照时的定位地址");
        tvAddressAfter.setText("获取拍照时的定位地址");
        // Initialize adapters
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(itemDecoration);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        rvJobItem.setLayoutManager(layoutManager1);
        jobItemAdapter = new JobItemAdapter();
        rvJobItem.setAdapter(jobItemAdapter);
        if(jobObjectsBean!=null){
            List<JobItem> jobItems = jobObjectsBean.getJobItems();
            if(jobItems!=null && !jobItems.isEmpty()){
                jobItemAdapter.setNewData(jobItems);
            }
        }

        // Each grid gets its own layout manager and decoration. The same settings are repeated for
        // the after grid below, so a layout change must be made in both.
        FullyGridLayoutManager beforeManager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvBeforeImg.setLayoutManager(beforeManager);
        RecyclerView.ItemAnimator beforeItemAnimator = rvBeforeImg.getItemAnimator();
        if (beforeItemAnimator != null) {
            ((SimpleItemAnimator) beforeItemAnimator).setSupportsChangeAnimations(false);
        }
        rvBeforeImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        beforeAdapter = new ImageGridAdapter(getContext(), beforeData);
        beforeAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvBeforeImg.setAdapter(beforeAdapter);
        FullyGridLayoutManager afterManager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvAfterImg.setLayoutManager(afterManager);
        RecyclerView.ItemAnimator afterItemAnimator = rvAfterImg.getItemAnimator();
        if (afterItemAnimator != null) {
            ((SimpleItemAnimator) afterItemAnimator).setSupportsChangeAnimations(false);
        }
        rvAfterImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        afterAdapter = new ImageGridAdapter(getContext(), afterData);
        afterAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvAfterImg.setAdapter(afterAdapter);
    // This client uses the fragment context and carries the shared listener. startLocation later
    // replaces it with a started one before any photo is taken.
    try {
        locationClient = new LocationClient(getContext());
        locationClient.registerLocationListener(myListener);

    } catch (Exception e) {
        e.printStackTrace();
    }
}

/**
 * Sets the pair by hand so that exactly one button is checked. saveReportContent reads only rbn1.
 */
private void onCompleteChecked(View view) {
    rbn1.setChecked(true);
    rbn2.setChecked(false);
}

/**
 * The opposite of onCompleteChecked: it leaves rbn2 checked, which saves isComplete 0.
 */
private void onIncompleteChecked(View view) {
    rbn1.setChecked(false);
    rbn2.setChecked(true);
}

/**
 * After validation, shows loading and starts both upload sides. Each side reaches
 * finishIfAllUploaded on its own, and the page closes only when both have counted.
 */
private void submitReport(View view) {
    if (validateInput()) {
        LoadingDialogUtils.showLoading(getContext());
        uploadBeforeImages(0);
        uploadAfterImages(0);
    }
}

/**
 * Position 2 is the guide row from initContentData; tapping it opens JobGuideFragment for the job
 * object's ID.
 */
private void onContentItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (position == 2) {
        start(JobGuideFragment.newInstance(jobObjectsBean.getObjectID()));
    }
}

/**
 * When both grids are empty, deletes the saved report for this job, user and object key through
 * removeDataByJobId. Nothing happens without a logged-in user, or while either grid still has
 * items.
 */
private void removeEmptyReport(){
    UserInfo userInfo = AccountManager.getInstance().selectData();
    if (userInfo == null) return;
    String userCode = userInfo.getAccountCode();
    ArrayList<LocalMedia> data = beforeAdapter.getData();
    ArrayList<LocalMedia> data1 = afterAdapter.getData();
    if(data.isEmpty() && data1.isEmpty()){
        String objId = String.valueOf(patrolWorkVo.getId());
        if(patrolWorkVo.getJobOnceSubmit()==2){
            objId = jobObjectsBean.getObjectID();
        }
        JobReportDao.getInstance().removeDataByJobId(String.valueOf(patrolWorkVo.getJobID()), userCode, objId);
    }
}

/**
 * First of the two permission steps for the camera. If camera permission is held it goes straight
 * to takePhotoWithLocation; otherwise it requests it while showing the tip dialog. A partial grant
 * shows a toast, and a permanent denial shows the camera guide text in dialog.
 */
private void checkCameraPermission(){
    if (XXPermissions.isGranted(getContext(), Permission.CAMERA)) {
        takePhotoWithLocation();
    } else { //申请相机权限
        tipCameraDialog.show();
        XXPermissions.with(getContext())
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        tipCameraDialog.dismiss();
                        if (all) {
                            takePhotoWithLocation();
                        } else {
                            if (getActivity() != null) {
                                ToastUtils.showError(getActivity(), "相机权限被拒绝，无法使用相机");
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        OnPermissionCallback.super.onDenied(denied, never);
                        tipCameraDialog.dismiss();
                        if (never) {
                            dialog.setTextView(getContext().getResources().getString(R.string.guide_camera_permission));
                            dialog.show();
                        }
                    }
                });
    }

}

/**
 * Reads the arguments set by newInstance. With no arguments, the three fields keep their defaults
 * of null and 0.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
        jobObjectsBean = args.getParcelable("JOB_OBJECT");
        intentType = args.getInt("INTENT_TYPE");
        patrolWorkVo = args.getParcelable("PATROL_WORK_VO");
    }
}

/**
 * Order matters: views and adapters come first, then launchers, content rows, and labels with the
 * default text. Restored data that may replace that text follows, and listeners come last, once
 * everything they use exists.
 */
@Override
public void onBindView(Bundle savedInstanceState, View rootView) {
    setTitle("作业汇报").setTitleLeft();
    initViews();
    initPickers();
    initContentData();
    updateLabels();
    loadExistingData();
    setListeners();
}


/**
 * Stops only the client currently held, and only if it is running.
 */
@Override
public void onDestroyView() {
    super.onDestroyView();
    if (locationClient != null && locationClient.isStarted()) {
        locationClient.stop();
    }
}


@Override
public Object setLayout() {
    return R.layout.fragment_report_job_object;
}


}
