/*
 * Builds and submits an overdue report for a job in one of two modes, chosen by the INTENT_TYPE
 * argument: 0 reports the task itself as overdue, and any other value reports an overdue sign-in,
 * which adds read-only sign rows and a list of overdue objects the user can tick. onCreate reads
 * the arguments, then onBindView builds the views, fills the form rows from the reason id and
 * attaches listeners. Row positions differ by mode, so every handler that touches a row picks its
 * index from intentType. Submitting validates the form, uploads any picked images first, then
 * posts the request and pops back to an earlier page.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.BaseDelegate;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.SearchFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.SelectOverdueObjAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignDetails;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.OverdueObjListBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.OverdueSignRequest;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.periodtasks.PeriodTasksFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.SelectPopupWindow;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ContactsResponse;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderAddress;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.WorkOrderAddressFragment;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.ImageEngineFactory;
import com.zalsabex.property.ec.util.SandboxFileEngine;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.time.DateUtils;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.upload.ImageUploadTask2;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;
import com.zalsabex.property.util.upload.bean.ImgUploadResult;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Form screen whose rows, visible areas and submit endpoint all come from intentType and reasonId.
 * onCreate fixes both fields before any view work starts.
 */
public class OverdueSignFragment extends TyjDelegate {

    private static final String TAG = "OverdueSignFragment";

    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.rv_img)
    RecyclerView rvImg;
    @BindView(R2.id.rv_overdue)
    RecyclerView rvOverdue;
    @BindView(R2.id.group_overdue)
    Group groupOverdue;
    @BindView(R2.id.et_reason)
    EditText etReason;
    @BindView(R2.id.img_view)
    View imgView;
    @BindView(R2.id.tv_img)
    TextView tvImg;
    @BindView(R2.id.tv_overdue_tip)
    TextView tvOverdueTip;

    /**
     * Rows of the top list. The same list object is handed to contentAdapter, so changing a row's
     * value and notifying the adapter updates the screen. Sign mode puts three read-only rows
     * first, which moves the reason-dependent rows down by three: the order or house row goes from
     * index 1 to 4, and the owner row from 2 to 5.
     */
    private List<ListItem> contentList = new ArrayList<>();
    private int intentType; //0 任务超期，1 超期签到
    private ListAdapter contentAdapter;
    /**
     * Reason text shown in the reason row and sent as the reason item name.
     */
    private String reason;
    /**
     * Reason id picks the extra rows and checks: 1 adds a linked-order row and requires a choice,
     * 4 adds house and owner rows, 2, 5, 6 and 7 require a remark, and 1, 3 and 8 hide the image
     * picker.
     */
    private int reasonId;
    /**
     * May be null. In that case the sign rows show empty strings and the sign request sends an
     * empty type.
     */
    private SignDetails signDetails;
    private String jobId;
    private String objectId;
    /**
     * Only the value 2 is treated differently: finishSubmit pops to the search page for 2 and to
     * the period-task list for any other value.
     */
    private int pageType;
    /**
     * Picks where a successful sign-mode submit returns: 0 goes to the daily task detail, 1 to the
     * patrol task detail, and any other value to the plan task detail.
     */
    private int classifyType;

    private PictureSelectorStyle selectorStyle;

    private ImageEngine imageEngine;
    /**
     * Upper bound for picked images. Together with maxSelectVideoNum it sets the grid limit, 5 + 0
     * = 5.
     */
    private int maxSelectNum = 5;
    private int maxSelectVideoNum = 0;

    private ImageGridAdapter mAdapter; // 选择图片的Adapter
    /**
     * Picked media. mAdapter is built over this list and returns it from getData. updateMediaList
     * replaces its contents in place.
     */
    private final List<LocalMedia> mData = new ArrayList<>();

    /**
     * This field is only assigned here, so launchSelector always takes the launcher branch.
     */
    private int resultMode = LAUNCHER_RESULT; //选择器的启动方式

    /**
     * Owner picker built over contactList. Refilling that list in place and then calling
     * notifyDataChange refreshes the popup's rows.
     */
    private SelectPopupWindow selectPopupWindow;
    /**
     * Owner name and mobile start empty. They keep their last values if a house picked later has
     * no contacts.
     */
    private String ownerName = "";
    private String ownerMobile = "";
    /**
     * This is the same list object the popup reads, so it must be cleared and refilled in place,
     * never reassigned.
     */
    private List<ContactsResponse.ContactsData.Contact> contactList = new ArrayList<>();

    /**
     * Registered in initContentList. It receives the selector's result and passes it to
     * updateMediaList.
     */
    private ActivityResultLauncher<Intent> launcherResult;
    private static final int LAUNCHER_RESULT = 3;


    /**
     * ACTIVITY_RESULT starts the selector with request code 188. CALLBACK_RESULT makes
     * launchSelector start nothing.
     */
    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;  //使用回调模式

    /**
     * File ids returned by the image upload. The list is cleared at the start of each submit so a
     * resubmit does not carry old ids.
     */
    private List<String> imgIds = new ArrayList<>();
    /**
     * Linked order id from the order picker result. It stays null until an order is chosen.
     */
    private String orderId;
    /**
     * House chosen in the address picker. While it is null, both submit methods send an empty
     * address and house code.
     */
    private WorkOrderAddress.DataBean addressBean;

    /**
     * Ids of the overdue objects ticked in rvOverdue. The list is rebuilt from the adapter's
     * selected flags on each submit.
     */
    private List<String> objectIds = new ArrayList<>();
    /**
     * List from the last successful loadOverdueObjects call. Its contents are replaced in place,
     * so the adapter given this list keeps seeing it.
     */
    private List<OverdueObjListBean.SignRecordBean> overdueObjList = new ArrayList<>();

    private SelectOverdueObjAdapter selectOverdueObjAdapter;

    /**
     * Stores every argument in the fragment's Bundle under the keys onCreate reads back. Values
     * passed this way are restored when the system recreates the fragment.
     */
    public static OverdueSignFragment newInstance(int pageType, int classifyType, int intentType, String jobId, String objectId, int reasonId, String reason, SignDetails signDetails) {
        Bundle args = new Bundle();
        args.putInt("INTENT_TYPE", intentType);
        args.putString("JOB_ID", jobId);
        args.putString("reason", reason);
        args.putInt("REASON_TYPE", reasonId);
        args.putString("OBJECT_ID", objectId);
        args.putInt("page_type", pageType);
        args.putInt("classifyType", classifyType);
        args.putParcelable("SignDetails", signDetails);
        OverdueSignFragment fragment = new OverdueSignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_overdue_sign;
    }

    /**
     * Order matters here: initViews creates contentAdapter and mAdapter before initContentList
     * fills them and setListeners attaches handlers to them. Overdue objects are fetched only in
     * sign mode, the only mode whose submit sends their ids.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle(intentType == 0 ? "任务超期" : "超期签到");
        setTitleLeft();
        initViews();
        initContentList();
        setListeners();

        if (intentType != 0) {
            loadOverdueObjects();
        }
    }

    /**
     * Creates the permission dialogs and the owner popup, then sets up three lists: the form rows,
     * a four-column image grid and the overdue-object list.
     */
    private void initViews() {
        tipStorageDialog = new PermissionTipDialog(getContext());
        storageDeniedDialog = new PermissionDialog(getContext());
        tipStorageDialog = new PermissionTipDialog(getContext());
        selectPopupWindow = new SelectPopupWindow(getContext(), contactList);
        selectPopupWindow.setTitle("业主");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(spaceItemDecoration);

        contentAdapter = new ListAdapter(contentList, this);
        rvContent.setAdapter(contentAdapter);


        mAdapter = new ImageGridAdapter(getContext(), mData);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);

        // Change animations are turned off so a refreshed grid cell does not cross-fade. The cast
        // relies on the default item animator, which is a SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = rvImg.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Four columns with 8 dp spacing converted to pixels, and no spacing at the outer edges.
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));

        mAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvImg.setAdapter(mAdapter);

        selectOverdueObjAdapter = new SelectOverdueObjAdapter();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        rvOverdue.setLayoutManager(linearLayoutManager1);
        rvOverdue.setAdapter(selectOverdueObjAdapter);


    }

    /**
     * Posts the company, project and job ids. On success it replaces overdueObjList in place,
     * shows the tip only if entries came back, and hands the list to the adapter. A null data list
     * leaves the previous list and tip unchanged. Failure and error show a message only while the
     * view exists, because a reply can arrive after the view is gone.
     */
    private void loadOverdueObjects() {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("jobId", jobId)
                .url(ApiUrls.OVERDUE_OBJECT_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        OverdueObjListBean overdueObjListBean = JsonUtils.json2bean(response, OverdueObjListBean.class);
                        List<OverdueObjListBean.SignRecordBean> signRecordBeans = overdueObjListBean.getData();
                        if (signRecordBeans != null) {
                            overdueObjList.clear();
                            overdueObjList.addAll(signRecordBeans);
                            updateOverdueTip(overdueObjList);
                            selectOverdueObjAdapter.setNewData(overdueObjList);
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

    /**
     * Sets up the picture selector style, the image engine and the result launcher, then builds
     * the form rows for the current mode and reason and chooses which optional areas are shown. It
     * must run after initViews because it fills contentAdapter and changes bound views.
     */
    private void initContentList() {
        selectorStyle = new PictureSelectorStyle();
        imageEngine = ImageEngineFactory.createGlideEngine();

        launcherResult = createPictureLauncher();
        String customTime;
        String addressText;
        String timeText;
        String originalTime;
        if (signDetails != null) {
            originalTime = signDetails.getSignAppointedTime();
            addressText = signDetails.getSignPositionAddress();
            timeText = signDetails.getSignTime();
            // A parse failure of the appointed time is rethrown as an unchecked exception and
            // propagates out of onBindView.
            try {
                customTime = DateUtils.formatTimeRange(originalTime);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            if (!TextUtils.isEmpty(timeText)) {
                // Drops the seconds from the sign time, so 08:30:15 becomes 08:30. An empty sign
                // time is left as it is.
                timeText = DateUtils.convertTimeFormat(timeText, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");

            }
        } else {
            customTime = "";
            addressText = "";
            timeText = "";
        }

        // Sign mode only: rows with ids 0 to 2 come first, so every later row sits at index 3 or
        // above.
        if (intentType != 0) {
            ListItem listItem0 = new ListItem.ListItemBuilder().setId(0).setItemType(ListItemType.ITEM_DATA).setText("签到时间段").setValue(customTime).build();
            contentList.add(listItem0);
            ListItem listItem1 = new ListItem.ListItemBuilder().setId(1).setItemType(ListItemType.ITEM_DATA).setText("签到点").setValue(addressText).build();
            contentList.add(listItem1);
            ListItem listItem2 = new ListItem.ListItemBuilder().setId(2).setItemType(ListItemType.ITEM_DATA).setText("签到时间").setValueColor(R.color.text_revise).setValue(timeText).build();
            contentList.add(listItem2);
        }

        // Reason row: index 0 in task mode and index 3 in sign mode.
        ListItem listItem3 = new ListItem.ListItemBuilder().setId(3).setItemType(ListItemType.ITEM_DATA).setText("超期原因").setValue(reason).build();
        contentList.add(listItem3);

        // The order row (id 4), or the house and owner rows (ids 5 and 6), follow the reason row.
        // Their placeholder values are what later checks compare against to tell whether a choice
        // was made.
        if (reasonId == 1) {
            ListItem listItem4 = new ListItem.ListItemBuilder().setId(4).setItemType(ListItemType.ITEM_NORMAL).setText("关联单").setValue("请选择关联单").setDelegate(new SelectOrderFragment()).build();
            contentList.add(listItem4);
        } else if (reasonId == 4) {
            ListItem listItem5 = new ListItem.ListItemBuilder().setId(5).setItemType(ListItemType.ITEM_NORMAL).setText("房屋").setValue("请选择房屋").setDelegate(new WorkOrderAddressFragment()).build();
            contentList.add(listItem5);
            ListItem listItem6 = new ListItem.ListItemBuilder().setId(6).setItemType(ListItemType.ITEM_NORMAL).setText("业主姓名").setValue("请选择业主姓名").build();
            contentList.add(listItem6);
        }

        // The image picker is hidden for reasons 1, 3 and 8 and shown for every other reason id,
        // including 0.
        if (reasonId == 1 || reasonId == 3 || reasonId == 8) {
            imgView.setVisibility(View.GONE);
        } else {
            imgView.setVisibility(View.VISIBLE);
        }

        // The overdue-object list is hidden for reasons 1, 3, 4 and 8. In task mode it stays empty
        // anyway, because no load is made.
        if (reasonId == 1 || reasonId == 3 || reasonId == 4 || reasonId == 8) {
            groupOverdue.setVisibility(View.GONE);
        } else {
            groupOverdue.setVisibility(View.VISIBLE);
        }

        contentAdapter.setNewData(contentList);
    }

    /**
     * Attaches the owner popup handler, the form row taps, the submit button and the image grid
     * taps.
     */
    private void setListeners() {
        if (selectPopupWindow != null) {
            selectPopupWindow.setOnClickListener(new SelectPopupWindow.OnContactClickListener() {
                @Override
                public void onClick(View itemView, int position) {
                    // 业主姓名项在任务超期页位于第 2 行，超期签到页位于第 5 行
                    ListItem listItem = contentList.get(intentType == 0 ? 2 : 5);
                    // Name and mobile come from the same contact, so the owner that gets sent
                    // matches the name shown in the row.
                    listItem.setValue(contactList.get(position).getName());
                    ownerName = contactList.get(position).getName();
                    ownerMobile = contactList.get(position).getMobile();
                    contentAdapter.notifyDataSetChanged();
                    selectPopupWindow.dismiss();
                }
            });
        }

        // Only picker rows respond to taps. In task mode the order or house row is at index 1 and
        // the owner row at 2; in sign mode they are at 4 and 5. The order picker starts with
        // request code 23 and the house picker with 6, and onFragmentResult dispatches on result
        // codes 23 and 6.
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ListItem listItem = contentList.get(position);
                // Null for rows built without a delegate. Only the order and house rows, which
                // have one, are started.
                TyjDelegate delegate = listItem.getDelegate();
                if (intentType == 0) {
                    if (reasonId == 1) {
                        if (position == 1) {
                            getSupportDelegate().startForResult(delegate, 23);
                        }
                    } else if (reasonId == 4) {
                        if (position == 1) {
                            getSupportDelegate().startForResult(delegate, 6);
                        } else if (position == 2) {
                            // If the house row still shows its placeholder, no house has been
                            // picked, so no contacts have been loaded to choose from.
                            if (contentList.get(1).getValue().equals("请选择房屋")) {
                                ToastUtils.showError("请先选择房屋");
                                return;
                            }
                            // The keyboard opened by the remark field is hidden before the popup
                            // opens at the bottom of the base view.
                            hideSoftInput();
                            selectPopupWindow.showAtLocation(BaseDelegate.getBaseView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                } else {
                    if (reasonId == 1) {
                        if (position == 4) {
                            getSupportDelegate().startForResult(delegate, 23);
                        }
                    } else if (reasonId == 4) {
                        if (position == 4) {
                            getSupportDelegate().startForResult(delegate, 6);
                        } else if (position == 5) {
                            if (contentList.get(4).getValue().equals("请选择房屋")) {
                                ToastUtils.showError("请先选择房屋");
                                return;
                            }
                            hideSoftInput();
                            selectPopupWindow.showAtLocation(BaseDelegate.getBaseView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
            }
        });

        // Submit goes through onSubmitClick, which filters rapid repeat taps and validates before
        // anything is sent.
        btnSubmit.setOnClickListener(this::onSubmitClick);

        mAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // openPicture asks for storage permission before the gallery opens.
                requestStoragePermission();
            }

            @Override
            public void onItemClick(View v, int position) {
                // Opens the library preview at the tapped position over the grid's own data list.
                // Deletions made in the preview come back through PreviewEventListener.
                PictureSelector.create(OverdueSignFragment.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setExternalPreviewEventListener(new PreviewEventListener())
                        .startActivityPreview(position, true, mAdapter.getData());
            }
        });
    }

    /**
     * Fetches the contacts of a house and refills contactList in place so the popup shows the new
     * rows. With reason 4, the first contact is filled in as the default owner. An empty result
     * leaves the owner row, ownerName and ownerMobile unchanged.
     */
    private void loadContactsByHouseCode(String houseCode) {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("houseCode", houseCode)
                .url(ApiUrls.HOUSE_CONTACTS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ContactsResponse contactsResponse = JsonUtils.json2bean(response, ContactsResponse.class);
                        contactList.clear();
                        // Missing data or a missing contact list leaves contactList empty instead
                        // of failing.
                        if (contactsResponse.getData() != null && contactsResponse.getData().getContacts() != null) {
                            contactList.addAll(contactsResponse.getData().getContacts());
                        }

                        if (selectPopupWindow != null) {
                            selectPopupWindow.notifyDataChange();
                        }

                        // Owner row index is 2 in task mode and 5 in sign mode, the same positions
                        // the popup handler uses.
                        if (intentType == 0) {
                            if (reasonId == 4) {
                                if (!contactList.isEmpty()) {
                                    contentList.get(2).setValue(contactList.get(0).getName());
                                    ownerMobile = contactList.get(0).getMobile();
                                    ownerName = contactList.get(0).getName();
                                    contentAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            if (reasonId == 4) {
                                if (!contactList.isEmpty()) {
                                    contentList.get(5).setValue(contactList.get(0).getName());
                                    ownerMobile = contactList.get(0).getMobile();
                                    ownerName = contactList.get(0).getName();
                                    contentAdapter.notifyDataSetChanged();
                                }
                            }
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
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * The tip is shown only when at least one overdue object came back.
     */
    private void updateOverdueTip(List<OverdueObjListBean.SignRecordBean> signRecordBeans) {
        if (signRecordBeans.isEmpty()) {
            tvOverdueTip.setVisibility(View.GONE);
        } else {
            tvOverdueTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动选择器，时针对选择器模式使用
     */
    private void launchSelector(PictureSelectionModel model) {
        // ACTIVITY_RESULT starts the selector with request code 188, and CALLBACK_RESULT starts
        // nothing. Every other value, including the default LAUNCHER_RESULT, uses launcherResult,
        // so the picked list arrives in the callback built by createPictureLauncher.
        switch (resultMode) {
            case ACTIVITY_RESULT:
                model.forResult(188);
                break;
            case CALLBACK_RESULT:
                break;
            case LAUNCHER_RESULT:
            default:
                model.forResult(launcherResult);
                break;
        }
    }

    /**
     * Builds the task-overdue request from the form state and posts it. The house and sign-detail
     * values fall back to empty strings when nothing was chosen. uploadImagesAndSubmit calls it
     * only once imgIds is settled: either no images were picked, or the upload callback has filled
     * the list.
     */
    private void submitOverdueRecord() {
        String type = "";
        if (signDetails != null) {
            type = signDetails.getType();
        }

        String address = "";
        String houseCode = "";
        if (addressBean != null) {
            address = addressBean.getAddress();
            houseCode = addressBean.getHouseCode();
        }

        List<OverdueObjListBean.SignRecordBean> selectdList = selectOverdueObjAdapter.getData();
        if (!selectdList.isEmpty()) {
            objectIds.clear();
            for (OverdueObjListBean.SignRecordBean signRecordBean : selectdList) {
                if (signRecordBean.isSelected()) {
                    objectIds.add(signRecordBean.getObjectId());
                }
            }
        }

        OverdueSignRequest overdueSignRequest = new OverdueSignRequest();
        OverdueSignRequest.ReasonParams reasonParams = new OverdueSignRequest.ReasonParams();
        OverdueSignRequest.ReasonParams.Owner owner = new OverdueSignRequest.ReasonParams.Owner();

        overdueSignRequest.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        overdueSignRequest.setProjectId(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        overdueSignRequest.setJobId(jobId);
        overdueSignRequest.setObjectId(objectId);
        overdueSignRequest.setType(type);
        overdueSignRequest.setReasonItemId(String.valueOf(reasonId));
        overdueSignRequest.setReasonItemName(reason);
        // This later call replaces the type taken from signDetails, so this request always carries
        // "submit".
        overdueSignRequest.setType("submit");

        // imgIds is the field itself, so it must already hold the upload results when this line
        // runs.
        reasonParams.setAnnex(imgIds);
        reasonParams.setBuildingFullName(address);
        reasonParams.setBuildingId(houseCode);
        // The remark is read from the text box at send time, not stored earlier.
        reasonParams.setRemark(etReason.getText().toString());
        reasonParams.setOrderId(orderId);
        owner.setMobile(ownerMobile);
        owner.setName(ownerName);
        reasonParams.setOwers(owner);
        overdueSignRequest.setReasonParams(reasonParams);
        HttpRequest.builder()
                .loader(getContext())
                .params("appOverdueDto", overdueSignRequest)
                .url(ApiUrls.SUBMIT_OVERDUE_TASK)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Task mode broadcasts RxBus code 63. Sign mode broadcasts 52 and pops
                        // back to the detail page chosen by classifyType.
                        if (intentType == 0) {
                            RxBus.get().send(63);
                        } else {
                            RxBus.get().send(52);
                            if (classifyType == 0) {
                                // With false, the target page stays on the stack and only the
                                // pages above it are removed.
                                popTo(DailyTaskDetailFragment.class, false);
                            } else if (classifyType == 1) {
                                popTo(PatrolTaskDetailFragment.class, false);
                            } else {
                                popTo(PlanTaskDetailFragment.class, false);
                            }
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
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Sends the same request as the task version but keeps the type from signDetails, adds the
     * ticked overdue object ids, and posts to the sign endpoint.
     */
    private void submitSignRecord() {
        String type = "";
        if (signDetails != null) {
            type = signDetails.getType();
        }

        String address = "";
        String houseCode = "";
        if (addressBean != null) {
            address = addressBean.getAddress();
            houseCode = addressBean.getHouseCode();
        }

        // objectIds is rebuilt only when the adapter has rows. For example, rows A (ticked), B and
        // C (ticked) give [A, C]. With no rows, the list keeps its previous contents, which are
        // empty until an earlier submit has filled them.
        List<OverdueObjListBean.SignRecordBean> selectdList = selectOverdueObjAdapter.getData();
        if (!selectdList.isEmpty()) {
            objectIds.clear();
            for (OverdueObjListBean.SignRecordBean signRecordBean : selectdList) {
                if (signRecordBean.isSelected()) {
                    objectIds.add(signRecordBean.getObjectId());
                }
            }
        }

        OverdueSignRequest overdueSignRequest = new OverdueSignRequest();
        OverdueSignRequest.ReasonParams reasonParams = new OverdueSignRequest.ReasonParams();
        OverdueSignRequest.ReasonParams.Owner owner = new OverdueSignRequest.ReasonParams.Owner();

        overdueSignRequest.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        overdueSignRequest.setProjectId(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        overdueSignRequest.setJobId(jobId);
        overdueSignRequest.setObjectId(objectId);
        overdueSignRequest.setType(type);
        overdueSignRequest.setReasonItemId(String.valueOf(reasonId));
        overdueSignRequest.setReasonItemName(reason);

        reasonParams.setObjectIds(objectIds);
        reasonParams.setAnnex(imgIds);
        reasonParams.setBuildingFullName(address);
        reasonParams.setBuildingId(houseCode);
        reasonParams.setRemark(etReason.getText().toString());
        reasonParams.setOrderId(orderId);
        owner.setMobile(ownerMobile);
        owner.setName(ownerName);
        reasonParams.setOwers(owner);
        overdueSignRequest.setReasonParams(reasonParams);
        HttpRequest.builder()
                .loader(getContext())
                .params("appOverdueDto", overdueSignRequest)
                .url(ApiUrls.SUBMIT_OVERDUE_SIGN)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Same outcome as the task submit: code 63 in task mode, or code 52 plus a
                        // pop to the detail page chosen by classifyType.
                        if (intentType == 0) {
                            RxBus.get().send(63);
                        } else {
                            RxBus.get().send(52);
                            Log.i(TAG, "onSuccess: classifyType = " + classifyType);
                            if (classifyType == 0) {
                                popTo(DailyTaskDetailFragment.class, false);
                            } else if (classifyType == 1) {
                                popTo(PatrolTaskDetailFragment.class, false);
                            } else {
                                popTo(PlanTaskDetailFragment.class, false);
                            }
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
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Bus handler for code 64. It pops back to the period-task list, or to the search page when
     * pageType is 2.
     */
    @Subscribe(code = 64)
    public void finishSubmit() {
        if (pageType != 2) {
            popTo(PeriodTasksFragment.class, false);
        } else {
            popTo(SearchFragment.class, false);
        }
    }

    /**
     * Dispatches on the result code: 6 carries a house under "workOrderAddress", and 23 carries an
     * order id under "ORDER_ID". setItemNormalText is given 5 for the house and 4 for the order,
     * the ids those rows were built with. notifyItemChanged gets the row's position instead, 1 in
     * task mode or 4 in sign mode.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == 6) {
            if (data != null) {
                addressBean = data.getParcelable("workOrderAddress");
                String address = addressBean != null ? addressBean.getAddress() : null;
                contentAdapter.setItemNormalText(5, address);
                if (intentType == 0) {
                    contentAdapter.notifyItemChanged(1);
                } else {
                    contentAdapter.notifyItemChanged(4);
                }
                // Contacts are loaded only when a house code came back, and that load can then
                // pre-fill the owner.
                if (addressBean != null && addressBean.getHouseCode() != null) {
                    loadContactsByHouseCode(addressBean.getHouseCode());
                }
            }
        } else if (resultCode == 23) {
            orderId = data.getString("ORDER_ID") ;
            contentAdapter.setItemNormalText(4, orderId);
            if (intentType == 0) {
                contentAdapter.notifyItemChanged(1);
            } else {
                contentAdapter.notifyItemChanged(4);
            }
        }
    }


    /**
     * Reads the arguments before any view exists, so onBindView sees final values. Without
     * arguments every int stays 0, which gives task mode with no reason-specific rows.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            intentType = args.getInt("INTENT_TYPE");
            reason = args.getString("reason");
            reasonId = args.getInt("REASON_TYPE");
            signDetails = args.getParcelable("SignDetails");
            jobId = args.getString("JOB_ID");
            objectId = args.getString("OBJECT_ID");
            pageType = args.getInt("page_type");
            classifyType = args.getInt("classifyType");
        }
    }

    /**
     * Validation runs before any upload, so nothing is uploaded or posted when a required field is
     * missing.
     */
    private void onSubmitClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            // 处理双击事件
            return;
        }
        if (validateForm()) {
            uploadImagesAndSubmit();
        }
    }


    /**
     * Reads the adapter's rows. Reason 1 needs the order row changed from its placeholder, reasons
     * 2, 5, 6 and 7 need non-empty remark text, and every other reason passes. A failed check
     * shows a message and returns false.
     */
    private boolean validateForm() {
        List<ListItem> contentList = (List) contentAdapter.getData();

        if (reasonId == 1) {
            // 关联单项在任务超期页位于第 1 行，超期签到页位于第 4 行
            if (contentList.get(intentType == 0 ? 1 : 4).getValue().equals("请选择关联单")) {
                ToastUtils.showError("请选择关联单");
                return false;
            }
        } else if (reasonId == 2 || reasonId == 5 || reasonId == 6 || reasonId == 7) {
            if (TextUtils.isEmpty(etReason.getText().toString())) {
                ToastUtils.showError("请填写原因说明");
                return false;
            }
        }
        return true;
    }


    /**
     * Clears imgIds, then either uploads every picked image and submits from the upload callback,
     * or submits at once when the grid is empty. Both paths pick the submit method by intentType.
     */
    private void uploadImagesAndSubmit() {
        List<LocalMedia> allImages = mAdapter.getData();
        List<String> selectList = new ArrayList<>();
        imgIds.clear();
        if (allImages != null && allImages.size() > 0) {

            // Registered before the upload task starts, under the same callback type the task is
            // given. A null result submits nothing. A non-null result replaces imgIds with the
            // returned file ids in their returned order; an empty array leaves it with no ids.
            CallbackManager.getInstance().addCallback(CallbackType.UPLOAD_OVER_SIGN, new Callback<String>() {
                @Override
                public void executeCallback(String args) {
                    if (args != null) {
                        List<ImgUploadResult> imgUploadResultList = JSON.parseArray(args, ImgUploadResult.class);
                        imgIds.clear();
                        if (imgUploadResultList != null && !imgUploadResultList.isEmpty()) {
                            for (int i = 0; i < imgUploadResultList.size(); i++) {
                                imgIds.add(imgUploadResultList.get(i).getFileId());
                            }
                        }

                        if (intentType == 0) {
                            submitOverdueRecord();
                        } else {
                            submitSignRecord();
                        }

                    }
                }
            });

            List<ImageUploadInfo> uploadInfoList = new ArrayList<>();
            for (LocalMedia media : allImages) {
                selectList.add(media.getAvailablePath());
                ImageUploadInfo uploadInfo = new ImageUploadInfo();
                long dateAddedTime = media.getDateAddedTime();
                // 如果时间戳是以秒为单位的10位数，则转换为毫秒
                if (String.valueOf(dateAddedTime).length() <= 10) {
                    // For example, a 10-digit seconds value 1234567890 becomes 1234567890000 ms,
                    // while a 13-digit millisecond value is left unchanged.
                    dateAddedTime = dateAddedTime * 1000;
                }
                // Without a locale or time zone argument, SimpleDateFormat formats in the device's
                // defaults.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDateTime = sdf.format(dateAddedTime);
                uploadInfo.setImgCreateDateTime(formattedDateTime);
                uploadInfo.setImgPath(media.getAvailablePath());
                uploadInfoList.add(uploadInfo);
            }

            // The task is given the fragment and the same callback type registered above.
            // Submitting happens only from that callback, not right after this call.
            new ImageUploadTask2(this, uploadInfoList, CallbackType.UPLOAD_OVER_SIGN).execute();
        } else {
            if (intentType == 0) {
                submitOverdueRecord();
            } else {
                submitSignRecord();
            }
        }
    }

    /**
     * 初始化启动器
     */
    private ActivityResultLauncher<Intent> createPictureLauncher() {
        // Called from initContentList. Only RESULT_OK passes the picked list on, so a cancelled
        // selector leaves the grid unchanged.
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            ArrayList<LocalMedia> selectedMediaList = PictureSelector.obtainSelectorList(result.getData());
                            updateMediaList(selectedMediaList);
                        }
                    }
                });
    }

    /**
     * 选择图片的回调的集合
     */
    private void updateMediaList(ArrayList<LocalMedia> mediaList) {
        // Runs on the UI thread because RecyclerView adapter changes must happen there. With no
        // attached activity, the selection is dropped. The new list replaces the grid data because
        // the selector was opened with the current picks preselected and returns the full set.
        // When the new size equals the limit, one extra position is reported removed: 3 old and 5
        // new removes 4 positions then inserts 5, while 2 old and 3 new removes 2 and inserts 3.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean numChange = mediaList.size() == mAdapter.getSelectMax();
                    int oldSize = mAdapter.getData().size();
                    mAdapter.notifyItemRangeRemoved(0, numChange ? oldSize + 1 : oldSize);
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(mediaList);
                    mAdapter.notifyItemRangeInserted(0, mediaList.size());
                }
            });
        }
    }

    /**
     * 打开相册选择图片
     */
    private void openPictureSelector() {
        // Opens an image-only gallery with the current picks preselected, at most maxSelectNum
        // images, no videos and no GIFs. The builder is passed to launchSelector, which decides
        // how to start it.
        launchSelector(
                PictureSelector.create(OverdueSignFragment.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(selectorStyle)
                        .setImageEngine(imageEngine)
                        .setSandboxFileEngine(new SandboxFileEngine())
                        .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                            @Override
                            public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                                // A new description dialog is made for each permission request and
                                // kept in tipCameraDialog so onDismiss can close that same dialog.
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
                        .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                            @Override
                            public void onDenied(Fragment fragment, String[] denyPermissionArray, int denyType, OnCallbackListener<Boolean> call) {
                                // A denial from the selector's own permission request shows a
                                // dialog with the camera permission guide text.
                                if (fragment.getContext() != null) {
                                    cameraDeniedDialog = new PermissionDialog(fragment.getContext());
                                    cameraDeniedDialog.setTextView(getString(R.string.guide_camera_permission));
                                    cameraDeniedDialog.show();
                                }
                            }
                        })
                        .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                            @Override
                            public void onSelectItemAnim(View mContainerView, boolean isSelected) {
                                // Scales the grid cell up to 1.12 when it is selected and back to
                                // 1 when it is deselected, on both axes together over 350 ms.
                                AnimatorSet set = new AnimatorSet();
                                ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                                        mContainerView,
                                        "scaleX",
                                        isSelected ? 1F : 1.12F,
                                        isSelected ? 1.12F : 1F
                                );
                                ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                                        mContainerView,
                                        "scaleY",
                                        isSelected ? 1F : 1.12F,
                                        isSelected ? 1.12F : 1F
                                );
                                set.playTogether(scaleX, scaleY);
                                set.setDuration(350);
                                set.start();
                            }
                        })
                        .setSelectAnimListener(new OnSelectAnimListener() {
                            @Override
                            public long onSelectAnim(View mContainerView) {
                                Animation inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_modal_in);
                                mContainerView.startAnimation(inAnim);
                                return inAnim.getDuration();
                            }
                        })
                        .isPageStrategy(true) // 是否开启分页策略
                        .isPageSyncAlbumCount(true)
                        .setMaxSelectNum(maxSelectNum)
                        .setMaxVideoSelectNum(maxSelectVideoNum)
                        .isGif(false) // 是否显示gif
                        .setSelectedData(mAdapter.getData())
                );
    }


    // 动态申请相册权限
    private PermissionTipDialog tipStorageDialog;
    /**
     * The camera dialogs are created by the selector's permission listeners. The storage dialogs
     * are created in initViews.
     */
    private PermissionTipDialog tipCameraDialog;
    private PermissionDialog cameraDeniedDialog;
    private PermissionDialog storageDeniedDialog;


    /**
     * If both storage permissions are already granted, the gallery opens straight away. Otherwise
     * the explanation dialog is shown and both permissions are requested. The gallery opens only
     * if all were granted, and the denied dialog appears only for a permanent denial. The
     * explanation dialog is dismissed in every outcome.
     */
    private void requestStoragePermission() {
        if (XXPermissions.isGranted(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            openPictureSelector();
        } else {
            tipStorageDialog.show();
            XXPermissions.with(getContext())
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                openPictureSelector();
                            }
                            tipStorageDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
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


    // 自定义事件监听
    private class PreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }

        @Override
        public void onPreviewDelete(int position) {
            // Keeps the grid in step with deletions made in the preview by removing the same
            // position from the adapter and announcing that removal.
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

}
