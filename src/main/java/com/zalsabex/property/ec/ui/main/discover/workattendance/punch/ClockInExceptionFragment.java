/*
 * Lets a user appeal a punch record. It shows the punch time, address and plan from a
 * PunchPlanBean.DataBean, collects a written reason and up to three camera photos, then uploads
 * the photos and posts the appeal. newInstance puts the plan and an entry type into the arguments,
 * onCreate reads them back, and onBindView fills the text, builds the photo grid and wires the
 * listeners. Submitting runs a chain: a non-empty reason, at least one photo, an ImageUploadTask,
 * then a callback that parses the returned string into mImages and calls submitException. The
 * entry type decides which screen each exit returns to.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.textfield.TextInputEditText;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.WorkAttendanceFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.util.AppSandboxFileEngine;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.ImageEngineFactory;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.adapter.PunchPlanBean;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.time.DateUtils;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.upload.ImageUploadTask;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;

import gorden.rxbus2.RxBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ClockInExceptionFragment extends TyjDelegate {

    private static final String TAG = "ClockInExceptionFragmen";

    @BindView(R2.id.tv_punch_time)
    TextView tvPunchTime;
    @BindView(R2.id.tv_punch_time_scope)
    TextView tvPunchTimeScope;
    @BindView(R2.id.tv_punch_position)
    TextView tvPunchTimePosition;
    @BindView(R2.id.tv_punch_position_scope)
    TextView tvPunchTimePositionScope;
    @BindView(R2.id.group_time)
    Group groupTime;
    @BindView(R2.id.group_position)
    Group groupPosition;
    @BindView(R2.id.et_reason)
    TextInputEditText etReason;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.tv_classes)
    TextView tvClasses;
    @BindView(R2.id.rv_img)
    RecyclerView rvImg;

    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;
    /**
     * updateSelectedMedia, the preview listener and the submit path all read or change
     * mAdapter.getData(), and that list is what gets uploaded.
     */
    private ImageGridAdapter mAdapter;
    // 最大图片选择数量
    private int maxSelectNum = 3;

    // 最大视频选择数量
    private int maxSelectVideoNum = 0;

    // 结果回调方式
    private int resultMode = 2;

    private final List<LocalMedia> mData = new ArrayList<>();

    /**
     * Entry type from the arguments: 1 and 0 pick different exits in OnClickTitleLeft and
     * onSuccess. It stays 0 when no arguments were set.
     */
    private int intentType;

    /**
     * The keys written here, INTENT_PLAN and IntentType, must match the ones onCreate reads.
     */
    public static ClockInExceptionFragment newInstance(int IntentType, PunchPlanBean.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_PLAN", bean);
        bundle.putInt("IntentType", IntentType);
        ClockInExceptionFragment fragment = new ClockInExceptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private PunchPlanBean.DataBean intentBean;

    @Override
    public Object setLayout() {
        return R.layout.fragment_clock_in_exception;
    }

    @Override
    public void OnClickTitleLeft() {
        // Sends event 44 on RxBus before leaving, the same event the system back press sends, so
        // listeners get it whichever way the user exits. An intentType of 1 pops only this screen;
        // any other value pops back to WorkAttendanceFragment.
        RxBus.get().send(44);
        if (intentType == 1) {
            pop();
        } else {
            popTo(WorkAttendanceFragment.class, false);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        RxBus.get().send(44);
        return super.onBackPressedSupport();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        setTitle("异常申诉").setTitleLeft();
        // The order matters: bindPunchInfo reads intentBean, which onCreate set, and setListeners
        // needs mAdapter, which initRecyclerView creates first.
        bindPunchInfo();
        initRecyclerView();
        setListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, intentBean stays null and intentType stays 0.
            intentBean = getArguments().getParcelable("INTENT_PLAN");
            intentType = getArguments().getInt("IntentType");
        }
    }

    /**
     * Replaces the adapter's list with a new picker result. It announces removal of the old items,
     * clears and refills the list, then announces the inserted range. The removal range grows by
     * one when the result size equals the adapter's select max: with max 3, old size 2 and a
     * 3-item result, it removes 3 positions and inserts 3.
     */
    private void updateSelectedMedia(ArrayList<LocalMedia> localMedia) {
        boolean mixMime = localMedia.size() == mAdapter.getSelectMax();
        int size = mAdapter.getData().size();
        mAdapter.notifyItemRangeRemoved(0, mixMime ? size + 1 : size);

        mAdapter.getData().clear();
        mAdapter.getData().addAll(localMedia);
        mAdapter.notifyItemRangeInserted(0, localMedia.size());
    }

    /**
     * Receives the camera result when launchPicker uses CALLBACK_RESULT; cancelling leaves the
     * current photos unchanged.
     */
    private class PickResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            updateSelectedMedia(result);
        }

        @Override
        public void onCancel() {
        }
    }

    private class ExternalPreviewListener implements OnExternalPreviewEventListener {
        @Override
        public void onPreviewDelete(int position) {
            // Keeps the grid in step when a photo is deleted from the full-screen preview;
            // onLongPressDownload below returns false for every item.
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;
    private static final int LAUNCHER_RESULT = 3;

    private void launchPicker(PictureSelectionCameraModel model) {
        // resultMode is 2, equal to CALLBACK_RESULT, so the picker reports through
        // PickResultCallback; any other mode calls forResult with no listener.
        if (resultMode == CALLBACK_RESULT) {
            model.forResult(new PickResultCallback());
        } else {
            model.forResult();
        }
    }

    private void initRecyclerView() {
        selectorStyle = new PictureSelectorStyle();
        imageEngine = ImageEngineFactory.createGlideEngine();
        // Four columns, matching the span given to GridSpacingItemDecoration below with 8dp gaps.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = rvImg.getItemAnimator();
        // Change animations are turned off, so notify calls on existing items redraw them without
        // the change animation.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        mAdapter = new ImageGridAdapter(getContext(), mData);
        // maxSelectNum 3 plus maxSelectVideoNum 0 gives a limit of 3 photos.
        mAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvImg.setAdapter(mAdapter);
    }

    private void bindPunchInfo() {
        String punchTime = "";
        String punchPosition = "";
        // Time and address show 无 when empty. With no bean, both stay empty strings and the plan
        // line is not set.
        if (intentBean != null) {
            punchTime = intentBean.getPunchTime();
            punchPosition = intentBean.getPunchAddress();
            if (punchPosition.isEmpty()) punchPosition = "无";
            if (punchTime.isEmpty()) punchTime = "无";
            String classes = "打卡班次：";
            if (intentBean.getPlanPunchDate() != null) {
                classes += intentBean.getPlanPunchDate();
            }
            tvClasses.setText(classes);
        }

        tvPunchTimePosition.setText(String.format("打卡位置：%s", punchPosition));
        tvPunchTime.setText(String.format("打卡时间：%s", punchTime));

        // isOutOfPunchPosition is false whenever intentBean is null, so the else branch can
        // dereference intentBean. Only the first location's name is shown.
        if (!isOutOfPunchPosition()) {
            tvPunchTimePositionScope.setVisibility(View.GONE);
        } else {
            String locationInfo = "";
            if (intentBean.getLocation() != null && !intentBean.getLocation().isEmpty()) {
                String positionName = intentBean.getLocation().get(0).getPositionName();
                locationInfo = "(" + positionName + ")";
            }
            tvPunchTimePositionScope.setText(String.format("不在打卡定位范围%s", locationInfo));
            tvPunchTimePositionScope.setVisibility(View.VISIBLE);
        }
        // When isWithinPunchTime is false, including when intentBean is null, the time-scope line
        // is shown. Its text comes from planPunchType: 1 and 2 give their labels, while 0 or any
        // other value gives none. The plan date is then appended in parentheses, so type 2 with
        // plan date D shows 未到打卡时间(D).
        if (isWithinPunchTime()) {
            tvPunchTimeScope.setVisibility(View.GONE);
        } else {
            tvPunchTimeScope.setVisibility(View.VISIBLE);
            if (intentBean != null) {
                tvPunchTimeScope.setVisibility(View.VISIBLE);
                int punchType = intentBean.getPlanPunchType();
                String timeScope = "";
                switch (punchType) {
                    case 0:
                        break;
                    case 1:
                        timeScope = "超过打卡时间";
                        break;
                    case 2:
                        timeScope = "未到打卡时间";
                        break;
                    default:
                }
                if (intentBean.getPlanPunchDate() != null) {
                    timeScope += "(" + intentBean.getPlanPunchDate() + ")";
                }
                tvPunchTimeScope.setText(timeScope);

            }
        }

    }

    /**
     * True only for punch result id 6; a null bean or null id gives false.
     */
    private boolean isOutOfPunchPosition() {
        if (intentBean == null) return false;
        if (intentBean.getPunchResultId() == null) return false;
        return intentBean.getPunchResultId() == 6;
    }

    /**
     * Ids 0, 1 and 4 return true outright. Id 6 compares planPunchDate with punchTime in the
     * yyyy-MM-dd HH:mm:ss pattern: for plan type 1, a negative DateUtils.timeCompare result
     * returns false, and for any other plan type a positive one does. Every other id, a null id or
     * a null bean returns false.
     */
    private boolean isWithinPunchTime() {
        if (intentBean == null) return false;
        if (intentBean.getPunchResultId() == null) return false;
        if (intentBean.getPunchResultId() == 1 ||
                intentBean.getPunchResultId() == 0 ||
                intentBean.getPunchResultId() == 4
        ) {
            return true;
        } else if (intentBean.getPunchResultId() == 6) {
            if (intentBean.getPlanPunchType() == 1) {
                //迟到
                int res = DateUtils.timeCompare(intentBean.getPlanPunchDate(), intentBean.getPunchTime(), "yyyy-MM-dd HH:mm:ss");
                if (res < 0) {
                    return false;
                } else {
                    return true;
                }
            } else {
                //早退
                int res = DateUtils.timeCompare(intentBean.getPlanPunchDate(), intentBean.getPunchTime(), "yyyy-MM-dd HH:mm:ss");
                if (res > 0) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    private void setListeners() {
        mAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // Sends event 43 on RxBus before the camera opens, and passes the current photos
                // as selected data so the picker starts from them.
                RxBus.get().send(43);
                PictureSelectionCameraModel model = PictureSelector.create(ClockInExceptionFragment.this).openCamera(SelectMimeType.ofImage()).setSandboxFileEngine(new AppSandboxFileEngine()).setSelectedData(mAdapter.getData());
                launchPicker(model);
            }

            @Override
            public void onItemClick(View v, int position) {
                // Tapping a photo opens the full-screen preview at that position over the
                // adapter's list, with ExternalPreviewListener keeping deletions in sync.
                PictureSelector
                        .create(ClockInExceptionFragment.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setExternalPreviewEventListener(new ExternalPreviewListener())
                        .startFragmentPreview(position, true, mAdapter.getData());
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils.isFastDoubleClick flags are dropped, so a double tap starts
                // one upload chain rather than two.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                String reason = "";
                if (etReason != null && etReason.getText() != null)
                    reason = etReason.getText().toString();
                // An empty or missing reason shows a toast and stops before any upload.
                if (!TextUtils.isEmpty(reason)) {
                    uploadAttachments(reason);
                } else {
                    if (getActivity() == null) return;
                    ToastUtils.showError(getActivity(), "请填写申诉原因");
                }
            }
        });
    }

    private void uploadAttachments(String reason) {
        List<LocalMedia> temp = mAdapter.getData();
        // At least one photo is required; an empty or null list stops here with a toast.
        if (temp == null || temp.size() <= 0) {
            if (getActivity() == null) return;
            ToastUtils.showError(getActivity(), "请添加附件");
            return;
        }
        // 上传图片回调
        CallbackManager.getInstance()
                .addCallback(CallbackType.UPLOAD_CLOCK_IN_EXP, (Callback<String>) result -> handleUploadResult(reason, result));
        List<String> locals = new ArrayList<>();
        List<ImageUploadInfo> imageList = new ArrayList<>();
        for (LocalMedia mLocalMedia : temp) {
            String mPath = mLocalMedia.getAvailablePath();
            locals.add(mPath);
            ImageUploadInfo imageUploadInfo = new ImageUploadInfo();
            long mils = mLocalMedia.getDateAddedTime();
            // Values of 10 digits or fewer are taken as seconds and scaled to milliseconds, so
            // 1600000000 becomes 1600000000000; a 13-digit value is used as is.
            if (String.valueOf(mils).length() <= 10) {
                mils *= 1000;
            }
            // The formatted value becomes the image's creation time. A formatter built with only a
            // pattern uses the device's default time zone.
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mils);
            imageUploadInfo.setImgCreateDateTime(format);
            imageUploadInfo.setImgPath(mLocalMedia.getAvailablePath());
            imageList.add(imageUploadInfo);
        }
        // Gets the same CallbackType, UPLOAD_CLOCK_IN_EXP, that the handler above was registered
        // under. reason reaches submitException only through that handler's lambda.
        ImageUploadTask imageUploadTask = new ImageUploadTask(
                this, imageList, CallbackType.UPLOAD_CLOCK_IN_EXP, true);
        imageUploadTask.execute();
    }

    private void handleUploadResult(String reason, String result) {
        // A null or empty result stops the loading dialog, asks the user to retry and sends no
        // request.
        if (result == null || result.isEmpty()) {
            LoadingDialog.stopLoading();
            if (getActivity() == null) return;
            ToastUtils.showError(getActivity(), "图片上传失败，请重试");
        } else {
            // Cleared first so a retry does not send the previous attempt's entries alongside the
            // new ones.
            mImages.clear();
            mImages.addAll(JSON.parseArray(result, String.class));
            submitException(reason);
        }
    }

    private List<String> mImages = new ArrayList<>();

    private void submitException(String reason) {
        // Guards a parsed but empty array: a result of [] passes the non-empty string check but
        // leaves mImages empty.
        if (mImages.isEmpty()) {
            LoadingDialog.stopLoading();
            ToastUtils.showError("图片上传失败，请重试");
            return;
        }
        // Posts the appeal with the company, project, submitter and department values from the
        // stored profile, the plan id from intentBean, the reason as remark and the uploaded
        // strings as annex. intentBean must be non-null here.
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("submitUserCode", AppProfileUtil.getCustomAppProfile(ProfileKey.staffNumber.name()))
                .params("submitUserName", AppProfileUtil.getCustomAppProfile(ProfileKey.Staff_Name.name()))
                .params("departmentName", AppProfileUtil.getCustomAppProfile(ProfileKey.departmentName.name()))
                .params("departmentId", AppProfileUtil.getCustomAppProfile(ProfileKey.departmentCode.name()))
                .params("planId", intentBean.getPlanId())
                .params("remark", reason)
                .params("annex", mImages)
                .url(ApiUrls.SUBMIT_CLOCK_IN_EXCEPTION)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // On success, intentType 0 pops just this screen and 1 pops to
                        // ClockInSuccessFragment; any other value stays on this screen.
                        switch (intentType) {
                            case 0:
                                pop();
                                break;
                            case 1:
                                popTo(ClockInSuccessFragment.class, true);
                                break;
                            default:
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // Server errors show the returned message and network failures show a
                        // fixed text, each only while the view still exists.
                        if (getView() != null)
                            ToastUtils.showError(ClockInExceptionFragment.this.getView(), msg);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null)
                            ToastUtils.showError(getView(), "网络连接失败");
                    }
                })
                .build().post(true);
    }
}
