/*
 * Shows a leave application form: a list of start date, start slot, end date, end slot and leave
 * type rows, a reason box, and a grid of up to three picked photos. Row values are filled in by
 * other screens, through a DateSelectedEvent for the time slots and a fragment result for the
 * leave type. On submit the form is checked, the photos are uploaded if there are any, and the
 * returned file ids are posted with the form. Row positions 0–4 are used as fixed indexes
 * throughout, so the order built in initData must not change.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.event.DateSelectedEvent;
import com.zalsabex.property.ec.ui.main.discover.workattendance.listener.ItemTouchListener;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.ImageEngineFactory;
import com.zalsabex.property.ec.util.SandboxFileEngine;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;
import com.zalsabex.property.util.upload.ImageUploadTask;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.time.DateUtils;

import gorden.rxbus2.RxBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ApplyForLeaveFragment extends TyjDelegate {

    @BindView(R2.id.et_reason)
    EditText etReason;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.tv_words_num)
    TextView tvWordNum;
    @BindView(R2.id.rv_transfer_order)
    RecyclerView recyclerView;
    /**
     * Maps each leave type label to the integer code sent as askLeaveType; a label that is missing
     * from the map gives null.
     */
    Map<String, Integer> leaveTypeCodes = new HashMap();
    // 图片选择
    @BindView(R2.id.rv_img)
    RecyclerView rvImg;
    private PermissionDialog storageDeniedDialog;
    private PermissionTipDialog tipStorageDialog;
    private PermissionDialog cameraDeniedDialog;
    private PermissionTipDialog tipCameraDialog;
    /**
     * Grid adapter over mData; its data list is replaced in place by updateSelectedMedia and read
     * again when the selector opens or the upload runs.
     */
    private ImageGridAdapter mAdapter;
    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;
    private final List<LocalMedia> mData = new ArrayList<>();
    /**
     * Photos plus videos give the grid limit, here 3 + 0 = 3, passed to setSelectMax.
     */
    private int maxSelectNum = 3;
    private int maxSelectVideoNum = 0;
    /**
     * Fixed at LAUNCHER_RESULT, so launchSelector always takes the launcher branch and results
     * arrive in createMediaLauncher's callback.
     */
    private int resultMode = 3;
    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;
    private static final int LAUNCHER_RESULT = 3;
    /**
     * Registered once in initData; reused for every selector launch.
     */
    private ActivityResultLauncher<Intent> launcherResult;

    private ListAdapter listAdapter;
    /**
     * Backing rows for listAdapter, in the order start date, start slot, end date, end slot, leave
     * type (indexes 0–4, ids 1–5).
     */
    private List<ListItem> data = new ArrayList<>();
    /**
     * File ids returned by the image upload; cleared before each submit so a retry never sends
     * stale ids.
     */
    private List<String> imageIds = new ArrayList<>();
    /**
     * Last leave type label received in onFragmentResult.
     */
    private String keyStr = "";


    @Override
    public Object setLayout() {
        return R.layout.fragment_apply_for_leave;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        setTitle("请假申请").setTitleLeft();
        storageDeniedDialog = new PermissionDialog(getContext());
        tipStorageDialog = new PermissionTipDialog(getContext());
        initData();
        initViews();
        initListeners();
    }

    protected boolean isCacheEnabled() {
        return true;
    }

    /**
     * 提交
     */
    private void submitApplication() {
        // Start and end slots are read from rows 1 and 3, and the leave type label from row 4 is
        // turned into its code. This relies on checkFormInput having already run, because a
        // placeholder label would give a null askLeaveType.
        HttpRequest.builder().loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("projectName", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Name.name()))
                .params("organizationId", AppProfileUtil.getCustomAppProfile(ProfileKey.departmentCode.name()))
                .params("organizationName", AppProfileUtil.getCustomAppProfile(ProfileKey.departmentName.name()))
                .params("files", imageIds)
                .params("startTime", data.get(1).getValue())
                .params("endTime", data.get(3).getValue())
                .params("askLeaveType", leaveTypeCodes.get(data.get(4).getValue()))
                .params("remark", etReason.getText().toString())
                .url(ApiUrls.APPLY_FOR_LEAVE)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Closes this screen first, then broadcasts the bare integer event 36 on
                        // RxBus.
                        pop();
                        RxBus.get().send(36);
                    }
                }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                // The request may finish after the fragment's view is gone, so a toast is shown
                // only while a view exists.
                if (getView() != null)
                    ToastUtils.showError(getView(),"网络连接失败");
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                if (getView() != null)
                    ToastUtils.showError(getView(),msg);
            }
        }).build().post(true);
    }

    /**
     * 检查表单输入
     *
     * @return true if the form is valid
     */
    private boolean checkFormInput() {
        // Loops over the rows by id rather than by position. Ids 2, 4 and 5 (start slot, end slot,
        // type) must hold a value that is not the placeholder text, and the first failing row ends
        // the check with its own message. The two date rows, ids 1 and 3, are not checked here.
        List<ListItem> items = (List) listAdapter.getData();
        for (ListItem item : items) {
            switch (item.getId()) {
                case 2:
                    if (TextUtils.isEmpty(item.getValue()) || item.getValue().contains("请选择开始时段")) {
                        ToastUtils.showError("请选择开始时段");
                        return false;
                    }
                    break;
                case 4:
                    if (TextUtils.isEmpty(item.getValue()) || item.getValue().contains("请选择结束时段")) {
                        ToastUtils.showError("请选择结束时段");
                        return false;
                    }
                    break;
                case 5:
                    if (TextUtils.isEmpty(item.getValue()) || item.getValue().contains("请选择请假类别")) {
                        ToastUtils.showError("请选择请假类别");
                        return false;
                    }
                    break;
                default:
            }
        }
        // 检查请假原因
        if (TextUtils.isEmpty(etReason.getText())) {
            ToastUtils.showError("请填写请假原因");
            return false;
        }
        // Runs only after both slots have passed the checks above, so DateUtils.isSuper always
        // gets chosen values and never placeholders. A true result blocks the submit.
        if (DateUtils.isSuper(items.get(1).getValue(), items.get(3).getValue())) {
            ToastUtils.showError("开始时段不能超过结束时段");
            return false;
        }
        return true;
    }

    private ActivityResultLauncher<Intent> createMediaLauncher() {
        // The Activity Result API requires registration before the fragment is started, so this is
        // called during setup rather than when the user taps add.
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled or failed pick leaves the current photos untouched.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            ArrayList<LocalMedia> selectedMedia = PictureSelector.obtainSelectorList(result.getData());
                            updateSelectedMedia(selectedMedia);
                        }
                    }
                });
    }

    private void launchSelector(PictureSelectionModel selector) {
        // Given resultMode 3, selector.forResult(launcherResult) runs. The other branches use the
        // request code path or nothing at all.
        switch (resultMode) {
            case ACTIVITY_RESULT:
                selector.forResult(188);
                break;
            case CALLBACK_RESULT:
                break;
            case LAUNCHER_RESULT:
            default:
                selector.forResult(launcherResult);
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Selector style, image engine and launcher are created here because openPictureSelector
        // and the preview reuse them.
        selectorStyle = new PictureSelectorStyle();
        imageEngine = ImageEngineFactory.createGlideEngine();
        launcherResult = createMediaLauncher();
        leaveTypeCodes.put("事假", 0);
        leaveTypeCodes.put("病假", 1);
        leaveTypeCodes.put("调休假", 2);
        leaveTypeCodes.put("年假", 3);
        leaveTypeCodes.put("产假", 4);
        leaveTypeCodes.put("看护假", 5);
        leaveTypeCodes.put("哺乳假", 6);
        leaveTypeCodes.put("婚假", 7);
        leaveTypeCodes.put("工伤假", 8);
        leaveTypeCodes.put("丧假", 9);
        leaveTypeCodes.put("因公出差", 10);
        // All rows use item type 20. Each value starts as placeholder text, and checkFormInput and
        // the click listener test for that text to tell an empty row from a filled one.
        ListItem item1 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(1)
                .setText("开始日期")
                .setValue("请选择开始日期")
                .build();
        data.add(item1);
        ListItem item2 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(2)
                .setText("开始时段")
                .setValue("请选择开始时段")
                .build();
        data.add(item2);
        ListItem item3 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(3)
                .setText("结束日期")
                .setValue("请选择结束日期")
                .build();
        data.add(item3);
        ListItem item4 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(4)
                .setText("结束时段")
                .setValue("请选择结束时段")
                .build();
        data.add(item4);
        // Only the leave type row carries a delegate, ChooseLeaveTypeFragment; its answer comes
        // back through onFragmentResult with result code 13.
        ListItem item5 = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(5)
                .setText("请假类别")
                .setValue("请选择请假类别")
                .setDelegate(new ChooseLeaveTypeFragment())
                .build();
        data.add(item5);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new ListAdapter(data, this);
        recyclerView.setAdapter(listAdapter);
        // getContext() can be null once the fragment is detached, so the divider is added only
        // when a context exists.
        if (getContext() != null)
            recyclerView.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 3));
        recyclerView.addOnItemTouchListener(new ItemTouchListener(this));
        // Four columns with 8dp spacing. Change animations are turned off when an animator is
        // present so that refreshed cells do not flash.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, FullyGridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);
        if (rvImg.getItemAnimator() != null)
            ((SimpleItemAnimator) rvImg.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dip2px(getContext(), 8), false));

        mAdapter = new ImageGridAdapter(getContext(), mData);
        mAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvImg.setAdapter(mAdapter);
    }

    private void openPictureSelector() {
        // Sends the bare integer event 43 on RxBus before the selector opens.
        RxBus.get().send(43);
        launchSelector(
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(selectorStyle)
                        .setImageEngine(imageEngine)
                        .setSandboxFileEngine(new SandboxFileEngine())
                        .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                            @Override
                            public void onDismiss(Fragment fragment) {
                                if (tipCameraDialog != null) tipCameraDialog.dismiss();
                            }

                            @Override
                            public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                                // Builds a new camera tip dialog each time a permission
                                // description is asked for; onDismiss closes whichever one was
                                // built last.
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
                                AnimatorSet animatorSet = new AnimatorSet();
                                // A selected cell grows from 1 to 1.12 scale and a deselected one
                                // shrinks from 1.12 back to 1, on both axes together over 350 ms.
                                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f);
                                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f);
                                animatorSet.playTogether(scaleX, scaleY);
                                animatorSet.setDuration(350);
                                animatorSet.start();
                            }
                        })
                        .setSelectAnimListener(new OnSelectAnimListener() {
                            @Override
                            public long onSelectAnim(View view) {
                                Animation modalIn = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_modal_in);
                                view.startAnimation(modalIn);
                                // The selector is given the animation's length so it can wait for
                                // the modal-in animation to finish.
                                return modalIn.getDuration();
                            }
                        })
                        .isPageStrategy(true)
                        .isPageSyncAlbumCount(true)
                        .setMaxSelectNum(maxSelectNum)
                        .setMaxVideoSelectNum(maxSelectVideoNum)
                        .isGif(false)
                        .setSelectedData(mAdapter.getData()));
    }

    private void checkStoragePermission() {
        // Both read and write storage must be granted before the gallery opens; otherwise the tip
        // dialog stays up while the request runs.
        if (XXPermissions.isGranted(getContext(), Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
            openPictureSelector();
        } else {
            tipStorageDialog.show();
            XXPermissions.with(getContext())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE,
                            Permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The gallery opens only if every requested permission was granted.
                            // The tip dialog is dismissed either way.
                            if (all) openPictureSelector();
                            tipStorageDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // The denied dialog appears only when the user has chosen never to be
                            // asked again; an ordinary denial just closes the tip.
                            if (never && storageDeniedDialog != null) {
                                storageDeniedDialog.show();
                            }
                            tipStorageDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 注册监听器
     */
    private void initListeners() {
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only positions 1 (start slot) and 3 (end slot) respond here. Each needs its date
                // row, 0 or 2, filled first, and SelectTimeFragment is opened with 0 for start or
                // 1 for end, the same values getTime uses to pick the row to update.
                switch (position) {
                    case 1:
                        if (TextUtils.isEmpty(listAdapter.getData().get(0).getValue()) || listAdapter.getData().get(0).getValue().contains("请选择开始日期")) {
                            ToastUtils.showError("请先选择开始日期");
                            return;
                        }
                        start(SelectTimeFragment.newInstance(0, data.get(0).getValue(), 0));
                        break;

                    case 3:
                        if (TextUtils.isEmpty(listAdapter.getData().get(2).getValue()) || listAdapter.getData().get(2).getValue().contains("请选择结束日期")) {
                            if (getActivity() == null)
                                return;
                            ToastUtils.showError("请先选择结束日期");
                            return;
                        }
                        start(SelectTimeFragment.newInstance(1, data.get(2).getValue(), 0));
                        break;
                }
            }
        });
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live character count against 200, e.g. "37/200". This is display only,
                // and the count is not checked on submit.
                tvWordNum.setText(s.length() + "/200");
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here: fast double taps are dropped first, then the form is
                // checked, and only a valid form starts the upload.
                if (ClickUtils.isFastDoubleClick()) return;
                if (!checkFormInput()) return;
                uploadImagesAndSubmit();
            }
        });
        mAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // The add tile goes through the storage permission check before the selector
                // opens.
                checkStoragePermission();
            }

            @Override
            public void onItemClick(View v, int position) {

                // Opens a full-screen preview at the tapped index with deletion enabled; deletions
                // are applied to the grid by PreviewEventHandler.
                PictureSelector.create(ApplyForLeaveFragment.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setExternalPreviewEventListener(new PreviewEventHandler())
                        .startActivityPreview(
                                position,
                                true,
                                mAdapter.getData());
            }

        });
    }

    /**
     * 上传任务
     */
    private void uploadImagesAndSubmit() {
        // This local data is the adapter's photo list and hides the form rows field of the same
        // name.
        List<LocalMedia> data = mAdapter.getData();
        if (data == null || data.isEmpty()) {
            // With no photos there is nothing to upload, so imageIds is emptied and the form is
            // posted directly.
            imageIds.clear();
            submitApplication();
            return;
        }
        // 注册图片上传回调
        CallbackManager.getInstance().addCallback(CallbackType.UPLOAD_APPLY_FOR_LEAVE, new Callback<String>() {
            @Override
            public void executeCallback(String response) {
                if (response != null) {
                    List<String> stringList = JSON.parseArray(response, String.class);
                    imageIds.clear();
                    imageIds.addAll(stringList);
                    submitApplication();
                }
            }

        });

        List<String> stringList = new ArrayList<>();
        List<ImageUploadInfo> imageUploadInfoList = new ArrayList<>();
        for (LocalMedia localMedia : data) {
            stringList.add(localMedia.getAvailablePath());
            ImageUploadInfo uploadInfo = new ImageUploadInfo();
            long dateAddedTime = localMedia.getDateAddedTime();
            // A value of 10 or fewer decimal digits is taken as seconds and scaled to
            // milliseconds. For example 1234567890 becomes 1234567890000, and a 13-digit value is
            // left as it is.
            if (String.valueOf(dateAddedTime).length() <= 10) {
                dateAddedTime = dateAddedTime * 1000;
            }
            uploadInfo.setImgCreateDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateAddedTime));
            uploadInfo.setImgPath(localMedia.getAvailablePath());
            imageUploadInfoList.add(uploadInfo);
        }
        // 上传
        new ImageUploadTask(this, imageUploadInfoList, CallbackType.UPLOAD_APPLY_FOR_LEAVE, true).execute();
    }

    /**
     * 更新媒体数据。
     *
     * @param selectedMedia 选择媒体的列表。
     */
    private void updateSelectedMedia(ArrayList<LocalMedia> selectedMedia) {
        // Nothing is updated once the fragment has no activity. Otherwise the change is posted to
        // the UI thread because it touches the adapter.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the new selection fills the limit, the removal notice covers one
                    // position more than the old list size. For example, with a limit of 3, an old
                    // size of 1 and 3 new photos, positions 0–1 are removed and then 0–2 are
                    // inserted.
                    boolean eqImg = selectedMedia.size() == mAdapter.getSelectMax();
                    int oldSize = mAdapter.getData().size();
                    mAdapter.notifyItemRangeRemoved(0, eqImg ? oldSize + 1 : oldSize);

                    // The adapter's own list is cleared and refilled, not replaced, so mAdapter
                    // and mData keep sharing one list.
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(selectedMedia);
                    mAdapter.notifyItemRangeInserted(0, selectedMedia.size());
                }
            });
        }
    }

    /**
     * Type 1 writes the picked value into the end slot row (index 3); any other type writes into
     * the start slot row (index 1). The date rows are never changed here.
     */
    @Subscribe
    public void getTime(DateSelectedEvent event) {
        String time = event.getDate();
        int type = event.getType();
        // type 为 1 时更新结束时段，否则更新开始时段
        int position = type == 1 ? 3 : 1;
        ListItem listItem = (ListItem) listAdapter.getData().get(position);
        listItem.setValue(time);
        listAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only result code 13 with a bundle is handled. An empty or missing "leaveTypeStr" writes
        // an empty string, which checkFormInput then rejects as empty.
        if (resultCode == 13 && data != null) {
            keyStr = data.getString("leaveTypeStr");
            if (TextUtils.isEmpty(keyStr)) {
                listAdapter.setItemNormalText(5, "");
            } else {
                listAdapter.setItemNormalText(5, keyStr);
            }
            // Refreshes adapter position 4, which is the leave type row whose id is 5.
            listAdapter.notifyItemChanged(4);
        }
    }



    /**
     * Receives events from the photo preview: long-press download is declined, and a delete in the
     * preview removes that photo from the grid.
     */
    private class PreviewEventHandler implements OnExternalPreviewEventListener {
        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }

        @Override
        public void onPreviewDelete(int position) {
            // Removes the photo at the preview index from the adapter's data and notifies that one
            // position, so the grid and the upload list stay the same.
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }
}
