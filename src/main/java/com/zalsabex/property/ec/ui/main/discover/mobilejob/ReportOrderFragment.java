/*
 * Builds and submits a new service-request form: a vertical list of seven form rows (place,
 * reporter, phone, return-visit switch, order type, handler, description) plus a grid of up to
 * five attached images. Rows that open a picker get their answers back through onFragmentResult,
 * which stores the chosen beans and rewrites the row text. Choosing a place also loads that
 * house's contacts to prefill reporter and phone. Submitting runs in a fixed order: validateForm
 * copies row values into serviceInfo, uploadImages sends the images and waits for the
 * UPLOAD_REPORT_TASK callback, then submitRequest adds profile fields and the returned file ids
 * and posts the request. The form list, the contacts list and serviceInfo are shared by all of
 * these steps, so onBindView must have built them before any click or result arrives.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;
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
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.BaseDelegate;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.index.worklist.SelectPopupWindow;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageGridAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.listener.RecyclerTouchListener;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ChildEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ContactsResponse;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ParentEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ServiceInfo;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.Staffs;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ThirdChildEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderAddress;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseWorkOrderTypeFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.StaffsFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.WorkOrderAddressFragment;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.ImageEngineFactory;
import com.zalsabex.property.ec.util.SandboxFileEngine;
import com.zalsabex.property.ec.util.database.bean.UserInfo;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.db.manager.AccountManager;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.upload.ImageUploadTask2;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;
import com.zalsabex.property.util.upload.bean.ImgUploadResult;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;

import gorden.rxbus2.RxBus;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 新增服务请求
 **/
public class ReportOrderFragment extends TyjDelegate {

    @BindView(R2.id.rv_img)
    RecyclerView rvImg;
    @BindView(R2.id.tv_image_title)
    TextView tvImageTitle;
    @BindView(R2.id.rv_addService)
    RecyclerView rvAddService;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;


    /**
     * Adapter over formItems for the form rows; it is created in initRecyclerViews, so it is null
     * until onBindView has run.
     */
    ListAdapter adapter;
    private PictureSelectorStyle selectorStyle;
    private PermissionDialog cameraDeniedDialog;
    private ActivityResultLauncher<Intent> launcherResult;
    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;
    private static final int LAUNCHER_RESULT = 3;
    /**
     * Image limit for both the picker and the grid; with no videos allowed, the grid's maximum is
     * 5 + 0 = 5.
     */
    private int maxSelectNum = 5;
    private int maxSelectVideoNum = 0;
    private ImageEngine imageEngine;
    /**
     * Form rows in display order, where positions 0..6 hold ids 1..7. Code that writes by position
     * (get(1) for the reporter, get(2) for the phone, get(5) for the handler) depends on the order
     * set in initFormItems.
     */
    List<ListItem> formItems = new ArrayList<>();
    private ImageGridAdapter mAdapter;
    private PermissionTipDialog tipCameraDialog;
    private PermissionDialog storageDeniedDialog;
    private PermissionTipDialog tipStorageDialog;
    /**
     * Selected images. The grid adapter is built on this list, the picker receives its data back
     * as the preselection, and uploadImages sends what the adapter holds.
     */
    private final List<LocalMedia> mData = new ArrayList<>();

    /**
     * 结果返回方式
     * 1.Activity#onActivityResult
     * 2.OnResultCallbackListener 方式回调
     * 3.Define contract 方式解耦 (推荐，代码简洁少量)
     */
    private int resultMode = LAUNCHER_RESULT;
    /**
     * Request body, filled in two passes: validateForm sets the form-derived fields, and
     * fillServiceInfo sets the profile and fixed fields just before posting.
     */
    ServiceInfo serviceInfo = new ServiceInfo();

    //选择报事报修地点 bean
    private WorkOrderAddress.DataBean addressBean;
    /**
     * Logged-in user's name and mobile, read in initFormItems. loadContacts copies them into the
     * first contact, so the reporter defaults to the user.
     */
    private String contactName = "";
    private String contactMobile = "";
    private SelectPopupWindow selectPopupWindow;
    UserInfo userInfo;
    /**
     * Reporter choices shown by selectPopupWindow. After each successful loadContacts, index 0 is
     * the locally built entry for the logged-in user, followed by the server's contacts.
     */
    List<ContactsResponse.Data.Contact> contacts = new ArrayList<>();
    private Staffs.DataBean staffsBean;
    private ParentEntity oneLevelWorkType;
    private ChildEntity twoLevelWorkType;
    private ThirdChildEntity threeLevelWorkType;
    //保存上传图片返回的图片id
    private List<String> imageIds = new ArrayList<>();
    /**
     * Sent as XHID. It is made once in onBindView from a random UUID followed by the current time
     * in milliseconds, so every submit from this screen instance reuses it.
     */
    private String xhId;
    /**
     * Numeric ids of the last picked work-type levels, passed to StaffsFragment when the handler
     * row is rebuilt.
     */
    private long oneLevelId, twoLevelID, threeLevelId;
    /**
     * Read from the "task_id" argument that newInstance sets, and sent as the records id.
     */
    private String taskId;
    private static final String TAG = "AddServiceRequestFragme";

    /**
     * 检查必填
     *
     * @return
     */
    private boolean validateForm() {
        // Walks the rows by id and stops at the first failing required field with an error toast.
        // Each passing row copies its value into serviceInfo, so after a failure serviceInfo holds
        // only the values of the rows checked before it.
        List<ListItem> data = (List) adapter.getData();
        for (ListItem item : data) {
            switch (item.getId()) {
                case 1:
                    // The place counts as missing when no addressBean came back from the picker,
                    // whatever the row text says. The saved address and house code come from the
                    // bean, not from the row.
                    if (ObjectUtils.equals(item.getValue(), "请输入选择报事报修地点") || addressBean == null) {
                        ToastUtils.showError(getView(), "报事报修地点不能为空");
                        return false;
                    } else {
                        serviceInfo.setWorkOrderAddress(addressBean.getAddress());
                        serviceInfo.setWorkOrderAddressId(addressBean.getHouseCode());
                    }

                    break;
                case 2:
                    if (ObjectUtils.isEmpty(item.getValue())) {
                        ToastUtils.showError(getView(), "提报人不能为空");
                        return false;
                    } else {
                        serviceInfo.setContactName(item.getValue());
                    }
                    break;
                case 3:
                    if (ObjectUtils.isEmpty(item.getValue())) {
                        ToastUtils.showError(getView(), "联系电话不能为空");
                        return false;
                    } else {
                        serviceInfo.setContactMobile(item.getValue());
                    }
                    break;
                case 4:
                    // The return-visit switch has no check; its value starts at "0" in
                    // initFormItems.
                    serviceInfo.setReturnVisit(item.getValue());
                    break;
                case 5:
                    //p.equal(null,null) 等于true 【坑】
                    if (ObjectUtils.equals(item.getValue(), "请选择工单类型")) {
                        ToastUtils.showError(getView(), "工单类型不能为空");
                        return false;
                    } else {
                        // Each missing level is sent as an empty string, so a type picked at one
                        // or two levels still passes.
                        if (oneLevelWorkType == null) {
                            serviceInfo.setOneLevelId("");
                        } else {
                            serviceInfo.setOneLevelId(String.valueOf(oneLevelWorkType.getParentId()));
                        }
                        if (twoLevelWorkType == null) {
                            serviceInfo.setTwoLevelId("");
                        } else {
                            serviceInfo.setTwoLevelId(String.valueOf(twoLevelWorkType.getId()));
                        }
                        if (threeLevelWorkType == null) {
                            serviceInfo.setThreeLevelId("");
                        } else {
                            serviceInfo.setThreeLevelId(String.valueOf(threeLevelWorkType.getId()));
                        }
                    }
                    break;
                case 6:
                    // As with the place, the handler needs the picked staffsBean; its mobile, name
                    // and user id are copied from that bean.
                    if (ObjectUtils.equals(item.getValue(), "请选择处理人") || staffsBean == null) {
                        ToastUtils.showError(getView(), "处理人不能为空");
                        return false;
                    } else {
                        serviceInfo.setHandlerMobile(staffsBean.getMobile());
                        serviceInfo.setHandlerName(staffsBean.getName());
                        serviceInfo.setHandlerId(staffsBean.getUserId());
                    }
                    break;
                case 7:
                    // The description must be non-empty and must differ from its prompt text.
                    if (ObjectUtils.isEmpty(item.getValue()) || ObjectUtils.equals(item.getValue(), "请输入问题描述")) {
                        ToastUtils.showError(getView(), "请输入问题描述");
                        return false;
                    } else {
                        serviceInfo.setContent(item.getValue());
                    }
                    break;
                default:
                    break;
            }

        }
        // Reached only when every required row has passed.
        return true;
    }

    /**
     * 使用新的方式注册 图片、视频 选择回调
     *
     * @return
     */
    private ActivityResultLauncher<Intent> registerImageLauncher() {
        // Called once from onBindView. On RESULT_OK the picked media list is read from the result
        // intent and replaces the grid contents through updateSelectedMedia.
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                            updateSelectedMedia(selectList);
                        }
                    }
                });
    }

    private void startImageSelector(PictureSelectionModel selectionModel) {
        // resultMode is set to LAUNCHER_RESULT, so selections arrive through launcherResult and
        // the callback built in registerImageLauncher.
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

    /**
     * 获取联系人列表
     *
     * @param id
     */
    private void loadContacts(String id) {
        // Posts the company, the project and the picked house code. On success it rebuilds
        // contacts from scratch, so choices from an earlier place do not linger.
        HttpRequest.builder().loader(getContext()).params("companyId",
                AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name())).params("projectCode",
                AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name())).params("houseCode",
                id).url(ApiUrls.HOUSE_CONTACTS).success(new SuccessCallback() {
            @Override
            public void onSuccess(String result) {
                ContactsResponse contactsResponse = JsonUtils.json2bean(result, ContactsResponse.class);
                contacts.clear();
                //本地的第1个 系统数据
                ContactsResponse.Data.Contact contact = new ContactsResponse.Data.Contact();
                if (!TextUtils.isEmpty(contactName)) {
                    contact.setName(contactName);
                }
                if (!TextUtils.isEmpty(contactMobile)) {
                    contact.setMobile(contactMobile);
                }
                contacts.add(contact);

                //服务器返回的
                if (contactsResponse.getData() != null && contactsResponse.getData().getContacts() != null) {
                    contacts.addAll(contactsResponse.getData().getContacts());

                }
                // The popup shares the contacts list, so it only needs to be told to redraw.
                if (selectPopupWindow != null) {
                    selectPopupWindow.notifyDataChange();
                }
                //默认第一个
                formItems.get(1).setValue(contacts.get(0).getName());
                formItems.get(2).setValue(contacts.get(0).getMobile());
                adapter.notifyDataSetChanged();

            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                // The view may be gone if the request finishes after the fragment has left the
                // screen.
                if (getView() != null) {
                    ToastUtils.showError(getView(), msg);
                }
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                if (getView() != null) {
                    ToastUtils.showError(getView(), "网络连接失败");
                }
            }
        }).build().post(true);
    }

    private void initFormItems() {
        // Reads the logged-in user first, so contactName and contactMobile are ready before
        // loadContacts runs.
        userInfo = AccountManager.getInstance().selectData();
        if (userInfo != null) {
            contactName = userInfo.getRealName();
            contactMobile = userInfo.getMobile();
        }

        ListItem item;
        //报事报修地址
        item = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_NORMAL).setId(1).setValue("请选择报事报修地点").setDelegate(new WorkOrderAddressFragment()).setText("报事报修地点").build();
        formItems.add(item);
        //提报人要求可输入
        item = new ListItem.ListItemBuilder().setItemType(43).setId(2).setInputLength(20).setText("提报人").setHint("请输入提报人").setInputType(EditorInfo.TYPE_CLASS_TEXT).build();
        formItems.add(item);
        //默认系统的号码展示,但可修改
        item = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_INPUT_DATA).setId(3).setText("联系电话").setHint("请输入联系电话").setInputLength(11).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).build();
        formItems.add(item);
        //是否回访开关
        item = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_SWITCH).setId(4).setValue("0").setText("是否回访").build();
        formItems.add(item);
        item = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_NORMAL).setId(5).setText("工单类型").setValue("请选择工单类型").setDelegate(new ChooseWorkOrderTypeFragment()).build();
        formItems.add(item);
        // The handler row gets no delegate here. onFragmentResult attaches a StaffsFragment built
        // from the type ids once a work type is picked.
        item = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_NORMAL).setId(6).setText("处理人").setValue("请选择处理人").build();
        formItems.add(item);

        item = new ListItem.ListItemBuilder().setItemType(ListItemType.ITEM_MULTI_INPUT_DATA).setId(7).setText("问题描述").setHint("请输入问题描述").setInputType(EditorInfo.TYPE_CLASS_TEXT).build();
        formItems.add(item);
        tvImageTitle.setText("附件");
    }

    private void initRecyclerViews() {
        //采用线性布局，竖向目录, list<data>
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvAddService.setLayoutManager(layoutManager);
        adapter = new ListAdapter(formItems, this);
        rvAddService.setAdapter(adapter);
        if (getContext() != null) {
            rvAddService.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), SizeUtils.dp2px(1)));
        }

        //事件监听
        rvAddService.addOnItemTouchListener(new RecyclerTouchListener(this));

        //提报人选择弹窗,数据来自联系人列表
        selectPopupWindow = new SelectPopupWindow(getContext(), contacts);
        // The popup built above holds the same contacts list object, so the clear and addAll calls
        // in loadContacts change what it shows without passing in a new list.
        selectPopupWindow.setTitle("选择提报人");


        //image

        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        // Four columns, matching the four-column spacing decoration below.
        rvImg.setLayoutManager(manager);

        // 解决调用 notifyItemChanged 闪烁问题,取消默认动画
        final RecyclerView.ItemAnimator itemAnimator = rvImg.getItemAnimator();
        // getItemAnimator returns null when animations are turned off, hence the check before the
        // cast.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dip2px(getContext(), 8), false));
        mAdapter = new ImageGridAdapter(getContext(), mData);
        // Grid capacity is images plus videos, here 5 + 0 = 5.
        mAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        rvImg.setAdapter(mAdapter);
    }

    /**
     * Keeps the grid in step when an image is deleted from the full-screen preview: it removes the
     * item at that position from the grid adapter and animates only that row. Returning false from
     * onLongPressDownload leaves long-press download unhandled.
     */
    private class PreviewDeleteCallback implements OnExternalPreviewEventListener {
        @Override
        public void onPreviewDelete(int position) {
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            // 可以在此自定义下载媒体文件的功能
            return false;
        }
    }

    private void openPictureSelector() {
        // Opens the gallery for images only and passes the current grid data as the preselection.
        // The picker then returns the whole new set, which updateSelectedMedia swaps in at once.
        startImageSelector(PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        // Shown while the picker asks for permissions, and closed again in
                        // onDismiss.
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
                    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
                        // When the picker's permissions are refused, a guide dialog with the
                        // camera-permission text is shown.
                        if (fragment.getContext() != null) {
                            cameraDeniedDialog = new PermissionDialog(fragment.getContext());
                            cameraDeniedDialog.setTextView(getString(R.string.guide_camera_permission));
                            cameraDeniedDialog.show();
                        }
                    }
                })
                .setSandboxFileEngine(new SandboxFileEngine())

                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View contentView, boolean isSelected) {
                        // Selected items grow from scale 1 to 1.12 and deselected ones shrink
                        // back, both over 350 ms.
                        AnimatorSet selectorSet = new AnimatorSet();
                        selectorSet.playTogether(
                                ObjectAnimator.ofFloat(contentView, "scaleX", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F),
                                ObjectAnimator.ofFloat(contentView, "scaleY", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F)
                        );
                        selectorSet.setDuration(350L);
                        selectorSet.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View contentView) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(),
                                R.anim.ps_anim_modal_in);
                        contentView.startAnimation(animation);
                        // The returned duration tells the picker how long the entry animation
                        // runs.
                        return animation.getDuration();
                    }
                })
                .isPageStrategy(true)
                .isPageSyncAlbumCount(true)
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(maxSelectVideoNum)
                .isGif(false)
                .setSelectedData(mAdapter.getData()));

    }

    public static ReportOrderFragment newInstance(String id) {
        // The id is stored under "task_id" and read back into taskId in onCreate.
        Bundle bundle = new Bundle();
        bundle.putString("task_id", id);
        ReportOrderFragment fragment = new ReportOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void fillServiceInfo() {
        // Company, project and staff fields come from the saved app profile at submit time. Type
        // id, contact id, customer type and predicted time are sent empty, and urgency is sent as
        // "0".
        serviceInfo.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        serviceInfo.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        serviceInfo.setProjectName(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Name.name()));
        serviceInfo.setWorkOrderTypeId("");
        serviceInfo.setXHID(xhId);
        serviceInfo.setRecordsId(taskId);
        serviceInfo.setContactId("");
        serviceInfo.setCustType("");
        serviceInfo.setPredictTime("");
        serviceInfo.setIsUrgent("0");
        // imageIds is the list filled by the upload callback, so this must run after that
        // callback, as submitRequest does.
        serviceInfo.setAnnex(imageIds);
        serviceInfo.setDataEntryStaffId(AppProfileUtil.getCustomAppProfile(ProfileKey.staffId.name()));
        serviceInfo.setDataEntryStaffName(AppProfileUtil.getCustomAppProfile(ProfileKey.Staff_Name.name()));
    }

    private void setListeners() {
        // Tapping the add slot goes through the storage permission check before the picker opens.
        // Tapping an image opens the preview, and deletions there come back through
        // PreviewDeleteCallback.
        mAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                requestStoragePermission();
            }

            @Override
            public void onItemClick(View v, int position) {
                PictureSelector.create(ReportOrderFragment.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setExternalPreviewEventListener(new PreviewDeleteCallback())
                        .startActivityPreview(position, true, mAdapter.getData());
            }
        });
        // Registered under EDIT_SPINNER in the shared CallbackManager. Each time that callback
        // fires, the reporter popup is toggled: dismissed if open, otherwise shown at the bottom
        // after hiding the keyboard.
        CallbackManager.getInstance().addCallback(CallbackType.EDIT_SPINNER, new Callback() {
            @Override
            public void executeCallback(Object args) {
                // 切换提报人选择弹窗的显示
                if (selectPopupWindow != null) {
                    if (selectPopupWindow.isShowing()) {
                        selectPopupWindow.dismiss();
                    } else {
                        //隐藏软键盘
                        hideSoftInput();
                        selectPopupWindow.showAtLocation(BaseDelegate.getBaseView(), Gravity.BOTTOM, 0, 0);

                    }
                }
            }
        });
        if (selectPopupWindow != null) {
            selectPopupWindow.setOnClickListener(new SelectPopupWindow.OnItemSelectListener() {
                @Override
                public void onClick(View v, int position) {
                    //联系人
                    formItems.get(1).setValue(contacts.get(position).getName());
                    // Together with the line above, copies the picked contact's name and mobile
                    // into the reporter and phone rows, the same positions that loadContacts
                    // fills.
                    formItems.get(2).setValue(contacts.get(position).getMobile());
                    adapter.notifyDataSetChanged();
                    selectPopupWindow.dismiss();
                }
            });
        }


    }

    /**
     * 通知刷新Item,目前是因为其他界面返回刷新
     */
    public void notifyItemRangeChanged() {
        // Redraws every row in place; onFragmentResult uses this after rewriting row values.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        // Both storage permissions must already be granted to skip the request. The tip dialog is
        // dismissed on the granted path and in both request callbacks.
        if (XXPermissions.isGranted(getContext(), Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
            tipStorageDialog.dismiss();
            openPictureSelector();
        } else {
            tipStorageDialog.show();
            XXPermissions.with(getContext()).permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissionList, boolean allGranted) {
                    // If only some permissions are granted, the picker stays closed.
                    if (allGranted) {
                        openPictureSelector();
                    }
                    tipStorageDialog.dismiss();
                }

                @Override
                public void onDenied(List<String> permissionList, boolean doNotAskAgain) {
                    // The guide dialog appears only when the user chose not to be asked again; an
                    // ordinary denial just closes the tip.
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id set by newInstance; without arguments, taskId stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            taskId = bundle.getString("task_id");
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Dispatches on the result code rather than the request code: 6 is the place picker, 7 the
        // work-type picker and 4 the handler picker.
        switch (resultCode) {
            case 6:
                //地址
                if (data != null) {
                    addressBean = data.getParcelable("workOrderAddress");
                    // The row text becomes the address and position 0 is redrawn. Contacts are
                    // reloaded only when the bean has a house code.
                    adapter.setItemNormalText(1, addressBean != null ? addressBean.getAddress() : null);
                    adapter.notifyItemChanged(0);
                    if (addressBean != null && addressBean.getHouseCode() != null) {
                        loadContacts(addressBean.getHouseCode());
                    }
                }
                break;
            case 7:
                //工单类型
                if (data != null) {
                    oneLevelWorkType = data.getParcelable("parentEntry");
                    twoLevelWorkType = data.getParcelable("childEntry");
                    threeLevelWorkType = data.getParcelable("thirdEntry");
                    // Builds the label from whichever levels came back, joined by "-". For
                    // example, levels A, B and C give "A-B-C", and A alone gives "A".
                    String workTypeText = "";
                    // A level that did not come back has no id, not the one of an earlier pick.
                    oneLevelId = twoLevelID = threeLevelId = 0;
                    if (oneLevelWorkType != null) {
                        workTypeText += oneLevelWorkType.getGroupName();
                        oneLevelId = oneLevelWorkType.getParentId();
                    }
                    if (twoLevelWorkType != null) {
                        workTypeText += "-" + twoLevelWorkType.getGroupName();
                        twoLevelID = twoLevelWorkType.getId();
                    }

                    if (threeLevelWorkType != null) {
                        workTypeText += "-" + threeLevelWorkType.getName();
                        threeLevelId = threeLevelWorkType.getId();
                    }

                    adapter.setItemNormalText(5, workTypeText);
                    //更新处理人group ID
                    ListItem item = formItems.get(5);
                    item.setValue("请选择处理人");
                    item.setmDelegate(StaffsFragment.newInstance(oneLevelId, twoLevelID, threeLevelId));
                    formItems.set(5, item);
                    // Every row is redrawn because both the type row and the handler row changed.
                    notifyItemRangeChanged();
                }
                break;
            case 4:
                //处理人
                if (data != null) {
                    staffsBean = data.getParcelable("Staff");
                    // The picked staff name is shown in the handler row, which is at position 5.
                    adapter.setItemNormalText(6, staffsBean != null ? staffsBean.getName() : null);
                    adapter.notifyItemChanged(5);
                }
                break;
            default: {

            }
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Setup order matters. Dialogs, picker style, image engine and result launcher come first,
        // then the form rows, then the lists that show them. The listeners come last because they
        // use those lists and the image adapter.
        setTitle("新增服务请求").setTitleLeft();
        storageDeniedDialog = new PermissionDialog(getContext());
        tipStorageDialog = new PermissionTipDialog(getContext());
        //相册主题 使用默认 标准白色主题
        selectorStyle = new PictureSelectorStyle();
        imageEngine = ImageEngineFactory.createGlideEngine();
        launcherResult = registerImageLauncher();
        xhId = UUID.randomUUID().toString() + System.currentTimeMillis();
        initFormItems();
        initRecyclerViews();
        setListeners();

    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_add_service_request;
    }

    @OnClick({R2.id.btn_submit})
    public void onViewClicked(View view) {
        // Fast repeat taps are dropped, so one tap cannot start two submits. A valid form leads to
        // the upload and then to the submit.
        if (view.getId() == R.id.btn_submit) {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            if (validateForm()) {
                uploadImages();
            }
        }
    }


    private void updateSelectedMedia(ArrayList<LocalMedia> selectList) {
        // Runs on the UI thread because it changes the adapter; it is skipped when the fragment
        // has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removes the old rows before swapping in the data: oldSize rows, or oldSize +
                    // 1 when the new selection reaches the grid limit. For example, 3 old images
                    // and a new list of 5 with limit 5 removes 4 rows and then inserts 5.
                    boolean flag = selectList.size() == mAdapter.getSelectMax();
                    int oldSize = mAdapter.getData().size();
                    mAdapter.notifyItemRangeRemoved(0, flag ? oldSize + 1 : oldSize);
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(selectList);
                    mAdapter.notifyItemRangeInserted(0, selectList.size());
                }
            });
        }
    }

    private void uploadImages() {
        // At least one image is required; with none, the submit stops with an error toast.
        List<LocalMedia> files = mAdapter.getData();
        if (files != null && files.size() > 0) {
            //先上传图片，上传完成后再提交服务请求
            CallbackManager.getInstance().addCallback(CallbackType.UPLOAD_REPORT_TASK, new Callback<String>() {
                @Override
                public void executeCallback(String data) {
                    if (data != null) {
                        List<ImgUploadResult> dirs = JSON.parseArray(data, ImgUploadResult.class);
                        imageIds.clear();
                        if (dirs != null && !dirs.isEmpty()) {
                            for (int i = 0; i < dirs.size(); i++) {
                                imageIds.add(dirs.get(i).getFileId());
                            }
                        }

                        submitRequest();
                    }
                }
            });
            List<String> paths = new ArrayList<>();
            List<ImageUploadInfo> myList = new ArrayList<>();
            for (LocalMedia f : files) {
                String avaliabPath = f.getAvailablePath();
                paths.add(avaliabPath);
                ImageUploadInfo info = new ImageUploadInfo();
                // The added time may be in seconds or in milliseconds. A value of ten digits or
                // fewer is taken as seconds, so 1700000000 becomes 1700000000000 before it is
                // formatted with a 24-hour pattern.
                long dataAddTime = f.getDateAddedTime();
                String s=String.valueOf(dataAddTime);
                // 秒级时间戳转为毫秒
                if(s.length()<=10){
                    dataAddTime=dataAddTime*1000;
                }
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 24小时制
                String t_time= simpleDateFormat2.format(dataAddTime);

                info.setImgCreateDateTime(t_time);
                info.setImgPath(f.getAvailablePath());
                myList.add(info);

            }
            new ImageUploadTask2(ReportOrderFragment.this, myList, CallbackType.UPLOAD_REPORT_TASK).execute();
        } else {
            ToastUtils.showError("附件不能为空");
        }


    }

    private void submitRequest() {
        // fillServiceInfo runs here, after validateForm and the upload callback, so every field is
        // set when the body is posted.
        fillServiceInfo();
        HttpRequest.builder().loader(getContext()).params("serviceInfoDTO",
                serviceInfo).url(ApiUrls.ADD_SERVICE_REQUEST).success(new SuccessCallback() {
            @Override
            public void onSuccess(String result) {
                // On success, two numeric events are posted on RxBus and the screen closes.
                RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                RxBus.get().send(TyjRxBusKey.GO_BACK);
                ReportOrderFragment.this.goBack();
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                // A timeout whose message contains "connect" is reported as a connection failure.
                // Any other timeout tells the user the data may have reached the server and to
                // check before re-entering it. All other failures are reported as connection
                // failures.
                if (e instanceof SocketTimeoutException) {
                    //判断超时类型
                    String connectMessage = e.getMessage();
                    if (connectMessage != null) {
                        if (connectMessage.contains("connect")) {
                            ToastUtils.showError("网络连接失败");
                        } else {
                            ToastUtils.showError("您的数据已提交，由于服务器原因未能及时响应。请您在10分钟后在【服务请求】查询，若没有数据，请重新录入");
                        }
                    } else {
                        ToastUtils.showError("网络连接失败");
                    }
                } else {
                    ToastUtils.showError("网络连接失败");
                }

            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    ToastUtils.showError(getView(), msg);
                }
            }
        }).build().post(true);
    }
}
