/*
 * Lets the user edit an existing work object (equipment, structure or plant) and send the changes
 * to the server. The record arrives as a Parcelable argument and is copied into an ordered list of
 * form rows, which a RecyclerView adapter shows, plus a grid of its existing images. Picker
 * screens for area, classification, unit and parent asset, a date dialog and a location search
 * write their results back into those rows. On submit the form is validated, every image in the
 * grid is uploaded, and the returned image ids go into a JobObjectRequest that is posted. The
 * validation and submit steps read rows by list index, so the order in which buildContentItems
 * adds rows is a contract.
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
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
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
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.JobObjectRequest;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PoiEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.RecordsBean;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.StaffsFragment;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.ImageEngineFactory;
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
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.upload.ImageUploadTask;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;

import gorden.rxbus2.RxBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditJobObjectFragment extends TyjDelegate {
    private static final String TAG = "EditJobObjectFragment";

    /**
     * Record being edited. Its fields are the default for anything the user does not pick again,
     * and its id identifies the object in the request and in the success broadcast.
     */
    private RecordsBean recordsBean;
    /**
     * Category code taken from the record. The existing comment in buildContentItems lists "0",
     * "1" and "2", and this value decides which rows exist and which indexes submitJobObject
     * reads.
     */
    private String type;
    @BindView(R2.id.rv_add_job)
    RecyclerView rvAddJob;
    private ListAdapter listAdapter;
    private ListAdapter contentAdapter;
    /**
     * Form rows in display order. Indexes 0 to 5 are the same for every category (category, name,
     * address, area, classification, quantity/unit); rows from index 6 on depend on the category.
     */
    private List<ListItem> contentData = new ArrayList<>();
    @BindView(R2.id.rv_img)
    RecyclerView rvImg;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;

    /**
     * Handed to ImageGridAdapter when it is built; the image code then reads and changes the grid
     * contents only through mAdapter.getData().
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    private ImageGridAdapter mAdapter;
    /**
     * Together with maxSelectVideoNum this gives the grid a maximum of 1 + 0 = 1 item, and the
     * same limit is passed to the gallery picker.
     */
    private int maxSelectNum = 1;
    private int maxSelectVideoNum = 0;
    private PermissionDialog storageDeniedDialog;
    private PermissionDialog cameraDeniedDialog;
    private PermissionTipDialog tipStorageDialog, tipCameraDialog;
    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;
    /**
     * Starts as the record's classification id and is replaced when a new classification is
     * picked. The parent-asset picker needs it, and submit falls back to the record's id when it
     * is empty.
     */
    private String workObjectId;
    /**
     * Filled by the parent-asset picker result and set to empty by a new classification; submit
     * uses the record's parent code and id while these are null.
     */
    private String parentName, parentCode, parentId;
    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;
    private static final int LAUNCHER_RESULT = 3;
    /**
     * Decides how launchPicker delivers the gallery result. It is never reassigned, so selections
     * always come back through launcherResult.
     */
    private int resultMode = LAUNCHER_RESULT;
    private ActivityResultLauncher<Intent> launcherResult;
    /**
     * Records the record's existing images as LocalMedia, with full URLs built in
     * loadExistingImages, before they are copied into the grid.
     */
    List<LocalMedia> selectedMedias = new ArrayList<>(); // 存放图片地址，对应mData中的图片

    /**
     * Server image ids sent with the request. They are seeded from the record, cleared whenever an
     * image is deleted, and replaced by the upload result just before posting.
     */
    private List<String> imageIds = new ArrayList<>();

    /**
     * Original name, kept so submit can leave the name out of the request when the user did not
     * change it.
     */
    private String jobObjectName;

    private String regionName, regionId;

    /**
     * Coordinates that will be sent. They are seeded from the record and updated by either
     * location path, already rounded to six decimals; a value of 0 or below is left out of the
     * request.
     */
    private double lat, lng;

    /**
     * Puts the record under the "job_type" key, which is the same key onCreate reads back.
     */
    public static EditJobObjectFragment newInstance(RecordsBean recordsBean) {
        Bundle args = new Bundle();
        args.putParcelable("job_type", recordsBean);
        EditJobObjectFragment tyjDelegate = new EditJobObjectFragment();
        tyjDelegate.setArguments(args);
        return tyjDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments can be absent. recordsBean then stays null, which turns off loading of
        // existing images and location.
        Bundle args = getArguments();
        if (args != null) {
            recordsBean = (RecordsBean) args.getParcelable("job_type");
            if (null != recordsBean) {
                workObjectId = recordsBean.getWorkObjectId();
                jobObjectName = recordsBean.getName();
            }
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_add_job_object;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("编辑").setTitleLeft();
        if (recordsBean != null) {
            // type has to be set here, before buildContentItems, because that method switches on
            // it and compares it when it chooses rows.
            type = recordsBean.getCategory();
        }
        // 创建
        buildContentItems();
        // Must come after buildContentItems, because the content adapter wraps contentData, and
        // before loadExistingImages and setListeners, which both use mAdapter.
        initViews();

        // 图片显示
        loadExistingImages();

        setListeners();
    }

    /**
     * 显示已有的图片
     */
    private void loadExistingImages() {
        // 显示已经有的图片
        if (recordsBean != null) {
            // 图片地址
            List<String> imgPaths = recordsBean.getImgPaths();
            if (imgPaths != null && !imgPaths.isEmpty()) {
                // Each relative path gets the base URL in front, so a stored "a/b.jpg" becomes
                // base + "a/b.jpg", and the preview and upload can load it.
                String imageUrl = new ApiConfig().HTTP_IMAGE_URL();
                for (int i = 0; i < imgPaths.size(); i++) {
                    // 构建完整的图片地址
                    String imgPath = imageUrl + imgPaths.get(i);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imgPath);
                    selectedMedias.add(localMedia);
                }
            }
            Log.i(TAG, "getShowImg: imagePathsList  =  " + selectedMedias.size());

            // set images
            mAdapter.getData().addAll(selectedMedias);
            mAdapter.notifyItemRangeInserted(0, selectedMedias.size());

            // 图片id
            String imgId = recordsBean.getImgPath();
            if (!TextUtils.isEmpty(imgId)) {
                Gson gson = new Gson();
                // The record keeps its ids as a JSON string array; for example, ["x","y"] yields x
                // and y in imageIds.
                String[] strId = gson.fromJson(imgId, String[].class);
                if (strId.length > 0) {
                    imageIds.addAll(Arrays.asList(strId));
                }
                Log.i(TAG, "getShowImg: " + Arrays.toString(strId));
            }
        }
    }

    /**
     * 创建字段内容
     */
    private void buildContentItems() {
        // Builds one ListItem per form field from the record's values. Unset values show
        // placeholder text, which validation and submit later recognise by comparing against the
        // same text.
        String category = "";
        // 类别：0-设备仪器，1-建(构)筑物，2-植物
        switch (type) {
            case "0":
                category = "设备仪器类";
                break;
            case "1":
                category = "建(构)筑物类";
                break;
            case "2":
                category = "植物";
                break;
        }
        ListItem categoryItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_DATA)
                .setId(1)
                .setText("类别")
                .setValue(category)
                .build();
        contentData.add(categoryItem);

        ListItem nameItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(2)
                .setText("名称")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setRequired(true)
                .setInputLength(50)
                .setValue(recordsBean.getName())
                .setHint("请输入名称")
                .build();
        contentData.add(nameItem);

        ListItem addressItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(4)
                .setText("地址")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputLength(50)
                .setRequired(true)
                .setValue(recordsBean.getAddress())
                .setHint("请输入地址")
                .build();
        contentData.add(addressItem);

        // Empty region and classification values show the placeholder, which validateInput rejects
        // as "not chosen".
        String regionName = recordsBean.getRegionName();
        ListItem areaItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(5)
                .setDelegate(new SelectAreaFragment())
                .setText("选择所属区域")
                .setValue(TextUtils.isEmpty(regionName) ? "选择所属区域" : regionName)
                .build();
        contentData.add(areaItem);

        String workObjectName = recordsBean.getWorkObjectName();
        ListItem classItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(6)
                .setRequired(true)
                .setDelegate(new SelectClassifyFragment())
                .setText("选择分类")
                .setValue(TextUtils.isEmpty(workObjectName) ? "请选择分类" : workObjectName)
                .build();
        contentData.add(classItem);

        // With no stored unit, a default is chosen per category code, so the unit row is never
        // blank for the three known categories.
        String unitValue = recordsBean.getUnits();
        if (TextUtils.isEmpty(unitValue)) {
            if (type.equals("0")) {
                unitValue = "台";
            } else if (type.equals("1")) {
                unitValue = "平方米";
            } else if (type.equals("2")) {
                unitValue = "棵";
            }
        }
        // The quantity is kept in the row's imageUrl slot and the unit in its value; validateInput
        // and submitJobObject read the two from those same slots.
        ListItem unitItem = new ListItem.ListItemBuilder()
                .setItemType(45)
                .setId(7)
                .setText("数量/单位")
                .setRequired(true)
                .setValue(unitValue)
                .setDelegate(new SelectUnitFragment())
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputLength(50)
                .setImageUrl(formatNumber(recordsBean.getNumber()))
                .setHint("请输入数量")
                .build();
        contentData.add(unitItem);

        // Equipment-only rows fill indexes 6 to 12 in this order (supplier, factory date,
        // producer, model, purchase date, install date, management). submitJobObject depends on
        // that order.
        if (type.equals("0")) {
            // 设备仪器
            String supplier = recordsBean.getSupplier();
            ListItem supplierItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                    .setId(8)
                    .setText("供应商")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(50)
                    .setValue(supplier)
                    .setHint("请输入供应商")
                    .build();
            contentData.add(supplierItem);

            String outTime = recordsBean.getProductDate();
            ListItem outPlantTimeItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setId(9)
                    .setText("出厂日期")
                    .setValue(TextUtils.isEmpty(outTime) ? "请选择出厂日期" : outTime)
                    .build();
            contentData.add(outPlantTimeItem);

            String producer = recordsBean.getProducer();
            ListItem plantItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                    .setId(10)
                    .setText("生产厂家")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(50)
                    .setValue(TextUtils.isEmpty(producer) ? null : producer)
                    .setHint("请输入生产厂家")
                    .build();
            contentData.add(plantItem);

            String model = recordsBean.getModel();
            ListItem modelItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                    .setId(12)
                    .setText("规格型号")
                    .setValue(model)
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputLength(50)
                    .setHint("请输入规格型号")
                    .build();
            contentData.add(modelItem);

            String purchaseDate = recordsBean.getPurchaseDate();
            ListItem purchaseTimeItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setId(13)
                    .setText("购置日期")
                    .setValue(TextUtils.isEmpty(purchaseDate) ? "请选择购置日期" : purchaseDate)
                    .build();
            contentData.add(purchaseTimeItem);

            String installDate = recordsBean.getInstallDate();
            ListItem installTimeItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_NORMAL)
                    .setId(14)
                    .setText("安装日期")
                    .setValue(TextUtils.isEmpty(installDate) ? "请选择安装日期" : installDate)
                    .build();
            contentData.add(installTimeItem);
        }

        // For plants the description takes index 6, which pushes management down to index 7.
        if (type.equals("2")) {
            // 植物
            String des = recordsBean.getDescription();
            ListItem desItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                    .setId(11)
                    .setText("描述")
                    .setHint("请输入描述")
                    .setValue(des)
                    .setInputLength(200)
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .build();
            contentData.add(desItem);
        }

        String manageName = recordsBean.getMange();
        ListItem manageItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(15)
                .setText("管理部门")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputLength(50).setValue(manageName)
                .setHint("请输入管理部门")
                .build();
        contentData.add(manageItem);

        // The parent row shows the stored parent code, or a placeholder when there is none; a
        // later parent pick replaces this with "name，code".
        String parentCode = recordsBean.getParentCode();
        ListItem parentItemItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(16)
                .setText("父级资产")
                .setValue(TextUtils.isEmpty(parentCode) ? "请选择父级资产" : parentCode)
                .build();
        contentData.add(parentItemItem);

        double recordsLat = recordsBean.getLatitude();
        double recordsLng = recordsBean.getLongitude();
        String recordsLatLng = "";
        // A location is shown only when both coordinates are non-zero. For example, 31.2 and 0
        // counts as no location and shows the placeholder.
        if (recordsLat != 0 && recordsLng != 0) {
            recordsLatLng = recordsLat + "，" + recordsLng;
        }

        ListItem locationItem = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(17)
                .setDelegate(StaffsFragment.newInstance())
                .setText("定位")
                .setValue(TextUtils.isEmpty(recordsLatLng) ? "请选择定位" : recordsLatLng)
                .build();
        contentData.add(locationItem);
    }

    /**
     * 初始化视图组件
     * */
    private void initViews() {
        storageDeniedDialog = new PermissionDialog(getContext());
        tipStorageDialog = new PermissionTipDialog(getContext());
        selectorStyle = new PictureSelectorStyle();
        imageEngine = ImageEngineFactory.createGlideEngine();

        // 注册图片选择结果启动器
        launcherResult = registerImageResultLauncher();

        // 图片RecyclerView设置
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false);
        rvImg.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = rvImg.getItemAnimator();
        // With change animations off, notifyItemChanged redraws an image cell in place instead of
        // cross-fading it.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        mAdapter = new ImageGridAdapter(getContext(), mData);
        // Limit of 1 image (1 photo plus 0 videos). updateImageList compares incoming selections
        // against this value.
        mAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvImg.setAdapter(mAdapter);
        rvImg.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // 内容列表设置
        contentAdapter = new ListAdapter(contentData, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 添加分割线
        int dividerColor = ContextCompat.getColor(getContext(), R.color.app_background);
        int dividerHeight = com.blankj.utilcode.util.SizeUtils.dp2px(1);
        rvAddJob.addItemDecoration(RecyclerDivider.create(dividerColor, dividerHeight));
        rvAddJob.setLayoutManager(linearLayoutManager);
        rvAddJob.setAdapter(contentAdapter);

        // lat/lng start from the record so that submit, which sends only positive values, keeps
        // the existing location when the user does not pick a new one.
        if (recordsBean != null) {
            lat = recordsBean.getLatitude();
            lng = recordsBean.getLongitude();
        }
    }

    /**
     * Gets back from the picker activity, pulls out the chosen media list only on RESULT_OK, and
     * hands it to updateImageList. A cancelled pick leaves the grid as it was.
     */
    private ActivityResultLauncher<Intent> registerImageResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                    updateImageList(selectList);
                }
            }
        });
    }

    /**
     * Swaps the grid's contents for the new selection. It first announces removal of the old
     * range, then clears and refills the data, then announces the insertion, so the RecyclerView
     * stays consistent with the list.
     */
    private void updateImageList(ArrayList<LocalMedia> images) {
        if (getActivity() != null) {
            // The update is posted to the UI thread, and it is skipped when the fragment is no
            // longer attached to an activity.
            getActivity().runOnUiThread(() -> {
                // 清除旧数据
                boolean isSameList = images.size() == mAdapter.getSelectMax();
                int previousSize = mAdapter.getData().size();
                // When the new selection reaches the maximum, one position more than the stored
                // data is announced as removed. With the limit of 1 and one old image, positions 0
                // to 1 are removed before the single new image is inserted.
                int previousEffectiveSize = isSameList ? previousSize + 1 : previousSize;
                mAdapter.notifyItemRangeRemoved(0, previousEffectiveSize);
                mAdapter.getData().clear();
                // 添加新数据
                mAdapter.getData().addAll(images);
                // 通知适配器数据已更新
                mAdapter.notifyItemRangeInserted(0, images.size());
            });
        }
    }

    /**
     * Wires the grid, the form rows and the submit button. Call it only after initViews, since
     * both adapters must already exist.
     */
    private void setListeners() {
        mAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                checkStoragePermission();
            }

            @Override
            public void onItemClick(View v, int position) {
                    // Opens a full-screen preview of every grid image, starting at the tapped
                    // position. Deletions made there come back through PreviewEventListener.
                    PictureSelector.create(EditJobObjectFragment.this)
                            .openPreview()
                            .setImageEngine(imageEngine)
                            .setExternalPreviewEventListener(new PreviewEventListener())
                            .startActivityPreview(position, true, mAdapter.getData());
            }
        });

        mAdapter.setOnItemDeleteClickListener(new ImageGridAdapter.ImageDeleteListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {

            }

            @Override
            public void onAfterDataDeleteClick(View view, int position) {
                // A delete empties the whole id list rather than one entry; the next submit takes
                // its ids from the upload result in any case.
                imageIds.clear();
            }
        });

        contentAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            onContentItemClick(baseQuickAdapter, view, i);
        });

        contentAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            onContentChildClick(baseQuickAdapter, view, i);
        });

        btnSubmit.setOnClickListener(v -> {
            onSubmitClick(v);
        });
    }

    /**
     * Uses a double-click guard, then validation, then upload. Posting happens later, from the
     * upload callback or directly when there are no images.
     */
    private void onSubmitClick(View view) {
        if (ClickUtils.isFastDoubleClick()) return;
        if (validateInput()) {
            uploadImages();
        }
    }

    /**
     * Only the unit row (id 7) has an active child view. Tapping its tv_bg opens the unit picker
     * with request code 15.
     */
    private void onContentChildClick(BaseQuickAdapter adapter, View view, int position) {
        ListItem itemData = (ListItem) adapter.getData().get(position);
        int id = itemData.getId();
        int childId = view.getId();
        if (id == 7 && childId == R.id.tv_bg) {
            SelectUnitFragment selectUnitFragment = new SelectUnitFragment();
            getSupportDelegate().startForResult(selectUnitFragment, 15);
        }
    }

    /**
     * Sends a tapped row to its picker by ListItem id, not by position. The ids match the ones set
     * in buildContentItems.
     */
    private void onContentItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListItem item = (ListItem) adapter.getData().get(position);
        int id = item.getId();
        switch (id) {
            case 5:
                SelectAreaFragment selectAreaFragment = new SelectAreaFragment();
                getSupportDelegate().startForResult(selectAreaFragment, 16);
                break;
            case 6:
                SelectClassifyFragment selectClassifyFragment = new SelectClassifyFragment();
                getSupportDelegate().startForResult(selectClassifyFragment, 17);
                break;
            case 9:
            case 13:
            case 14:
                showDatePicker(item, adapter, position);
                break;
            case 16:
                // The parent-asset list is scoped by classification, so with no classification id
                // yet it shows an error and stops.
                if (workObjectId == null) {
                    ToastUtils.showError(getView(), "请先选择分类");
                    return;
                }
                SelectParentPropertyFragment selectPropertyFragment = SelectParentPropertyFragment.newInstance(workObjectId);
                getSupportDelegate().startForResult(selectPropertyFragment, 18);
                break;
            case 17:
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), SelectPoiActivity.class);
                    // The POI screen is started without a result request. Its choice comes back
                    // through the PoiEvent subscriber selectPoi, or through the result branch for
                    // code 19.
                    intent.putExtra("intent", 2);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    /**
     * Branches on the result code the child screen returns. Each branch finds its row by ListItem
     * id, updates both the row and any backing field, refreshes that one row, and returns.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // All branches read extras, so a result with no Bundle is ignored.
        if (null == data) return;
        // 选择单位结果
        if (resultCode == 15) {
            // The unit result changes only the unit text on row 7, leaving the typed quantity in
            // the imageUrl slot as it was.
            for (int i = 0; i < contentData.size(); i++) {
                ListItem item = contentData.get(i);
                if (item.getId() == 7) {
                    String unit = data.getString("jobUnit");
                    if (null != unit) {
                        item.setValue(unit);
                        contentAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
            return;
        }

        if (resultCode == 19) {
            for (int i = 0; i < contentData.size(); i++) {
                ListItem item = contentData.get(i);
                if (item.getId() == 17) {
                    // Both coordinates are rounded to six decimals before being shown as "lat,lng"
                    // and stored for submit.
                    lat = roundCoordinate(data.getDouble("lat"));
                    lng = roundCoordinate(data.getDouble("lng"));
                    String value = lat + "," + lng;
                    item.setValue(value);
                    contentAdapter.notifyItemChanged(i);
                    break;
                }
            }
            return;
        }

        // 选择分类结果
        if (resultCode == 20) {
            // A new classification replaces workObjectId and resets the parent-asset row to its
            // placeholder, because the old parent came from a list scoped to the previous
            // classification.
            for (int i = 0; i < contentData.size(); i++) {
                ListItem item = contentData.get(i);
                if (item.getId() == 6) {
                    String classifyName = data.getString("classifyName");
                    workObjectId = data.getString("classifyId");
                    if (null != classifyName) {
                        item.setValue(classifyName);
                        contentAdapter.notifyItemChanged(i);
                    }
                }
                if (item.getId() == 16) {
                    parentCode = "";
                    parentId = "";
                    item.setValue("请选择父级资产");
                    contentAdapter.notifyItemChanged(i);
                }
            }
            return;
        }

        // 选择父级资产
        if (resultCode == 18) {
            // Keeps the picked parent's name, code and id for submit, and shows "name，code" on row
            // 16.
            for (int i = 0; i < contentData.size(); i++) {
                ListItem item = contentData.get(i);
                if (item.getId() == 16) {
                    parentName = data.getString("parentPropertyName");
                    parentCode = data.getString("parentPropertyCode");
                    parentId = data.getString("parentPropertyId");
                    item.setValue(parentName + "，" + parentCode);
                    contentAdapter.notifyItemChanged(i);
                }
            }
            return;
        }

        // 选择区域
        if (resultCode == 16) {
            // Stores the region name and id for submit. The row text changes only when a name came
            // back.
            for (int i = 0; i < contentData.size(); i++) {
                ListItem item = contentData.get(i);
                if (item.getId() == 5) {
                    regionName = data.getString("regionName");
                    regionId = data.getString("regionId");
                    if (null != regionName) {
                        item.setValue(regionName);
                        contentAdapter.notifyItemChanged(i);
                    }
                }
            }
            return;
        }
    }

    /**
     * Receives location picks posted as PoiEvent on the main thread and writes the rounded
     * coordinates into row 17 and lat/lng.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPoi(PoiEvent poiMap) {
        if (null == poiMap) return;
        for (int i = 0; i < contentData.size(); i++) {
            ListItem item = contentData.get(i);
            if (item.getId() == 17) {
                // Both coordinates must be positive. A point with lng -0.1 is dropped and the
                // previous location kept; the loop still stops at row 17 either way.
                if (!(poiMap.getLat() <= 0) && !(poiMap.getLng() <= 0)) {
                    lat = roundCoordinate(poiMap.getLat());
                    lng = roundCoordinate(poiMap.getLng());
                    String poiName = poiMap.getPoiName();
                    String value = lat + "," + lng;
                    item.setValue(value);
                    contentAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * 自定义预览监听器（删除操作监听）
     */
    private class PreviewEventListener implements OnExternalPreviewEventListener {
        /**
         * Removes the previewed image from the grid at the same position and clears imageIds, just
         * as the grid's own delete does.
         */
        @Override
        public void onPreviewDelete(int position) {
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
            imageIds.clear();
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    /**
     * Sets up an image-only gallery picker with no GIFs, the grid's limits and the current grid
     * contents pre-selected, plus a permission explanation dialog and selection animations, then
     * hands it to launchPicker.
     */
    private void openGallery4() {
        launchPicker(PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setSandboxFileEngine(new SandboxFileEngine())
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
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
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View view, boolean isSelected) {
                        AnimatorSet set = new AnimatorSet();
                        // Scales a grid cell up to 1.12 when it is selected and back to 1 when it
                        // is deselected, on both axes together over 350 ms.
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
                                isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
                                isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f);
                        set.playTogether(scaleX, scaleY);
                        set.setDuration(350);
                        set.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View view) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_modal_in);
                        view.startAnimation(animation);
                        // The duration of the loaded animation is returned to the picker.
                        return animation.getDuration();
                    }
                })
                .isPageStrategy(true)
                .isPageSyncAlbumCount(true)
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(maxSelectVideoNum)
                .isGif(false)
                .setSelectedData(mAdapter.getData())
        );
    }

    /**
     * Starts the configured picker in the way resultMode names. With the fixed LAUNCHER_RESULT,
     * the result arrives in the callback registered in registerImageResultLauncher.
     */
    private void launchPicker(PictureSelectionModel picker) {
        switch (resultMode) {
            case ACTIVITY_RESULT:
                picker.forResult(188);
                break;
            case CALLBACK_RESULT:
                break;
            case LAUNCHER_RESULT:
            default:
                picker.forResult(launcherResult);
                break;
        }
    }

    private void checkStoragePermission() {
        // Opens the gallery straight away when both storage permissions are already held;
        // otherwise it asks for them first.
        if (XXPermissions.isGranted(getContext(), Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
            openGallery4();
        } else {
            // The tip dialog stays up while the system request is pending and is dismissed in both
            // the granted and denied callbacks.
            tipStorageDialog.show();
            XXPermissions.with(getContext())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                openGallery4();
                            }
                            tipStorageDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // storageDeniedDialog appears only when the user chose not to be asked
                            // again; an ordinary denial just closes the tip.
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
     * Opens the date dialog and writes the chosen date into the given row as yyyy-MM-dd, then
     * refreshes only that row.
     */
    private void showDatePicker(ListItem item, BaseQuickAdapter adapter, int position) {
        DialogHelper dialogHelper = DialogHelper.getInstance();
        dialogHelper.showFutureTimeDialog(getContext(), getActivity(), new DialogHelper.DateReturnCallback() {
            @Override
            public void DateReturn(Date date) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String format = TimeUtils.date2String(date, dateFormat);
                item.setValue(format);
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Builds the update request from the form rows by index and from the picker fields, falling
     * back to the record where nothing new was picked, then posts it. Call it only after imageIds
     * holds the final ids.
     */
    private void submitJobObject() {
        JobObjectRequest jobObjectRequest = new JobObjectRequest();
        String companyId = AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name());
        jobObjectRequest.setCompanyId(companyId);
        String projectId = AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name());
        jobObjectRequest.setProjectId(projectId);

        JobObjectRequest.JobObjectDetail workObjectDetail = new JobObjectRequest.JobObjectDetail();

        workObjectDetail.setCategory(type);

        // The name is sent only when it differs from the original; an unchanged name leaves that
        // field unset in the request.
        if (!jobObjectName.equals(contentData.get(1).getValue())) {
            workObjectDetail.setName(contentData.get(1).getValue());
        }

        workObjectDetail.setAddress(contentData.get(2).getValue());
        workObjectDetail.setWorkObjectId(TextUtils.isEmpty(workObjectId) ? recordsBean.getWorkObjectId() : workObjectId);
        // The quantity comes from the unit row's imageUrl slot and the unit from its value,
        // matching how the row was built.
        workObjectDetail.setNumber(String.valueOf(contentData.get(5).getImageUrl()));
        workObjectDetail.setUnits(contentData.get(5).getValue());
        workObjectDetail.setParentCode(parentCode == null ? recordsBean.getParentCode() : parentCode);
        workObjectDetail.setParentId(parentId == null ? recordsBean.getParentId() : parentId);
        workObjectDetail.setImgPaths(imageIds);
        // Zero or negative coordinates are not sent, so a form with no location leaves both fields
        // unset.
        if (lng > 0) {
            workObjectDetail.setLongitude(lng);
        }
        if (lat > 0) {
            workObjectDetail.setLatitude(lat);
        }
        workObjectDetail.setRegionName(TextUtils.isEmpty(regionName) ? recordsBean.getRegionName() : regionName);
        workObjectDetail.setRegionId(TextUtils.isEmpty(regionId) ? recordsBean.getRegionId() : regionId);
        workObjectDetail.setId(recordsBean.getId());

        UserInfo userInfo = AccountManager.getInstance().selectData();

        // The category-specific indexes match buildContentItems: equipment uses 6 to 12,
        // structures have management at 6, and plants have description at 6 and management at 7.
        if (type.equals("0")) {
            // 设备仪器
            workObjectDetail.setSupplier(contentData.get(6).getValue());
            String updateProductTime = contentData.get(7).getValue();
            // A date row still showing its placeholder is sent as an empty string, and so is a
            // null value.
            updateProductTime = (null == updateProductTime || updateProductTime.equals("请选择出厂日期")) ? "" : updateProductTime;
            workObjectDetail.setProductDate(updateProductTime);
            workObjectDetail.setProducer(contentData.get(8).getValue());
            workObjectDetail.setModel(contentData.get(9).getValue());
            String updatePurchaseTime = contentData.get(10).getValue();
            updatePurchaseTime = (null == updatePurchaseTime || updatePurchaseTime.equals("请选择购置日期")) ? "" : updatePurchaseTime;
            workObjectDetail.setPurchaseDate(updatePurchaseTime);
            String updateInstallTime = contentData.get(11).getValue();
            updateInstallTime = (null == updateInstallTime || updateInstallTime.equals("请选择安装日期")) ? "" : updateInstallTime;
            workObjectDetail.setInstallDate(updateInstallTime);
            workObjectDetail.setMange(contentData.get(12).getValue());
            if (userInfo != null) {
                workObjectDetail.setUpdateBy(userInfo.getRealName());
                workObjectDetail.setUpdateId(userInfo.getAccountId());
            }
        } else if (type.equals("1")) {
            // 建筑物
            workObjectDetail.setMange(contentData.get(6).getValue());
            if (userInfo != null) {
                workObjectDetail.setUpdateBy(userInfo.getRealName());
                workObjectDetail.setUpdateId(userInfo.getAccountId());
            }
        } else {
            // 植物
            workObjectDetail.setDescription(contentData.get(6).getValue());
            workObjectDetail.setMange(contentData.get(7).getValue());
            if (userInfo != null) {
                workObjectDetail.setUpdateBy(userInfo.getRealName());
                workObjectDetail.setUpdateId(userInfo.getAccountId());
            }
        }

        jobObjectRequest.setWorkObjectDetail(workObjectDetail);

        postJobObject(jobObjectRequest);
    }

    /**
     * Formats the value to six decimals with Locale.US, which guarantees a '.' separator that
     * parseDouble accepts, then parses it back. For example, 31.2304167 becomes 31.230417.
     */
    private double roundCoordinate(double coordinate) {
        String formattedString = String.format(Locale.US, "%.6f", coordinate);
        return Double.parseDouble(formattedString);
    }

    /**
     * Posts the request with a loading indicator. On success it broadcasts code 49 with the record
     * id over RxBus and pops this screen.
     */
    private void postJobObject(JobObjectRequest jobObjectRequest) {
        HttpRequest.builder()
                .loader(getContext())
                .params(jobObjectRequest)
                .url(ApiUrls.UPDATE_WORK_OBJECT).success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        RxBus.get().send(49, recordsBean.getId());
                        pop();
                    }
                }).failure(new FailureCallback() {
                    @Override
                    public void onFailure() {

                    }
                }).error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {

                    }
                }).build().postHeader(true);
    }

    /**
     * Uploads every image in the grid, existing URLs included, and submits once the upload
     * callback returns ids. With an empty grid it submits straight away with no ids.
     */
    private void uploadImages() {
        List<LocalMedia> data = mAdapter.getData();
        if (data != null && !data.isEmpty()) {
            // The callback is stored under UPLOAD_EDIT_JOB_OBJECT, the same type given to
            // ImageUploadTask below. When the response is non-null, the ids parsed from it replace
            // imageIds before submitJobObject runs.
            CallbackManager.getInstance()
                    .addCallback(CallbackType.UPLOAD_EDIT_JOB_OBJECT, new Callback<String>() {
                        @Override
                        public void executeCallback(String response) {
                            if (null != response) {
                                List<String> idList = JSON.parseArray(response, String.class);
                                imageIds.clear();
                                imageIds.addAll(idList);
                                submitJobObject();
                            }
                        }
                    });
            List<Object> images = new ArrayList<>();
            List<ImageUploadInfo> uploadInfos = new ArrayList<>();
            for (LocalMedia imageBean : data) {
                images.add(imageBean.getAvailablePath());

                // 创建一个 ImageUploadInfo 实例
                ImageUploadInfo uploadInfo = new ImageUploadInfo();
                long dateAddedTime = imageBean.getDateAddedTime();
                // A time of ten digits or fewer is taken as seconds and turned into milliseconds,
                // so 1700000000 becomes 1700000000000 before it is formatted.
                if (String.valueOf(dateAddedTime).length() <= 10) {
                    dateAddedTime = dateAddedTime * 1000;
                }
                // SimpleDateFormat.format accepts the long here as a Number, giving a "yyyy-MM-dd
                // HH:mm:ss" creation time for each image.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format1 = simpleDateFormat.format(dateAddedTime);
                uploadInfo.setImgCreateDateTime(format1);
                uploadInfo.setImgPath(imageBean.getAvailablePath());

                // 将添加到集合中
                uploadInfos.add(uploadInfo);
            }
            new ImageUploadTask(this, uploadInfos, CallbackType.UPLOAD_EDIT_JOB_OBJECT, false).execute();
        } else {
            // With no images left, any ids loaded from the record are dropped, so the request
            // carries an empty list.
            imageIds.clear();
            submitJobObject();
        }
    }

    /**
     * Checks the fixed-index rows 1 to 5 in order and shows an error for the first one that fails.
     * Name and address fail when empty or still holding their hint text; area and classification
     * fail on their placeholders.
     */
    private boolean validateInput() {
        String jobObjectName = contentData.get(1).getValue();
        if (TextUtils.isEmpty(jobObjectName) || jobObjectName.equals("请输入名称")) {
            ToastUtils.showError(getView(), "请输入名称");
            return false;
        }
        String address = contentData.get(2).getValue();
        if (TextUtils.isEmpty(address) || address.equals("请输入地址")) {
            ToastUtils.showError(getView(), "请输入地址");
            return false;
        }
        String region = contentData.get(3).getValue();
        if (TextUtils.isEmpty(region) || region.equals("请选择所属区域")) {
            ToastUtils.showError(getView(), "请选择所属区域");
            return false;
        }
        String call = contentData.get(4).getValue();
        if (TextUtils.isEmpty(call) || call.equals("请选择分类")) {
            ToastUtils.showError(getView(), "请选择分类");
            return false;
        }
        // The quantity check looks only for a null in the unit row's imageUrl slot.
        if (contentData.get(5).getImageUrl() == null) {
            ToastUtils.showError(getView(), "请输入数量");
            return false;
        }

        return true;
    }

    /**
     * Turns a stored quantity into display text without a trailing ".0": "12.0" gives "12" and
     * "2.5" stays "2.5".
     */
    private String formatNumber(String numStr) {
        try {
            double num = Double.parseDouble(numStr);
            if (num == (int) num) {
                return String.valueOf((int) num);
            } else {
                return String.valueOf(num);
            }
        } catch (Exception e) {
            // Text that cannot be parsed is returned unchanged. A null input makes parseDouble
            // throw, which is caught here, so null comes back.
            return numStr;
        }
    }

    /**
     * Lets the user close this screen with the swipe-back gesture.
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }


}
