/*
 * Builds a form that creates a service request with up to five attached photos, then submits it.
 * onBindView fills contentData with seven rows whose ids 1 to 7 mark their role. Three of those
 * rows open picker fragments, and their answers come back through onFragmentResult into the
 * address, work type and staff fields. Photos are kept in imagePathsList, which ends with the
 * "plus" tile while fewer than five are chosen; picker and preview results come back through
 * onActivityResult. On submit, checkForm copies row values into dto and uploadImage sends any
 * photos first and stores the returned ids. Only then does addServiceRequest fill the remaining
 * fields and post dto.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.RecyclerViewClick.AddServiceRequestOnClickListener;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ChildEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ParentEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ServiceInfoDTO;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.Staffs;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ThirdChildEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderAddress;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.ec.util.photopicker.PermisstionUtil;
import com.zalsabex.property.ec.util.photopicker.SelectModel;
import com.zalsabex.property.ec.util.photopicker.intent.PhotoPickerIntent;
import com.zalsabex.property.ec.util.photopicker.intent.PhotoPreviewIntent;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.MyGridView.MyGridView;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.asynctask.ImageDateUpdateTask;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class AddServiceRequestFragment extends TyjDelegate {

    private static final String TAG = "AddServiceRequestFragme";
    @BindView(R.id.rv_add_service)
    RecyclerView rvAddService;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_image_title)
    TextView tvImageTitle;

    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Marks the add tile in imagePathsList and in the grid. It is not a path, so it is removed
     * from copies before paths are previewed or uploaded.
     */
    private static final String plus = "plus";
    /**
     * Photo limit: the add tile is appended only while the list, taken without the tile, holds
     * fewer entries than this.
     */
    private static final int INT_MAXSIZE_IMG = 5;
    private static final int REQUEST_AUTHORITY_CAMERA = 3;
    private static final int REQUEST_AUTHORITY_READ = 4;

    /**
     * Form rows in display order. A row's position is its id minus one, which onFragmentResult
     * relies on when it calls notifyItemChanged.
     */
    List<ListBean> contentData = new ArrayList<>();
    ListAdapter contentAdapter;
    /**
     * Chosen photo paths, followed by the add tile while there is room. The grid adapter is
     * rebuilt on this same list after every change.
     */
    ArrayList<String> imagePathsList = new ArrayList<>();
    ImageAdapter imageAdapter;
    /**
     * Picker results set by onFragmentResult. checkForm treats a null value here as an unfilled
     * row, so a select row passes only once its picker has answered.
     */
    private WorkOrderAddress.DataBean addressBean;
    private Staffs.DataBean staffsBean;
    private ParentEntity oneLevelWorkType;
    private ThirdChildEntity threeLevelWorkType;
    private ChildEntity twoLevelWorkType;
    private String localImageUrl;

    /**
     * Filled in two passes: checkForm sets the fields taken from the rows and requestData sets the
     * session and attachment fields. dto is therefore complete only inside addServiceRequest.
     */
    ServiceInfoDTO dto = new ServiceInfoDTO();

    @Override
    public Object setLayout() {
        return R.layout.fragment_add_service_request;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("新增服务请求").setTitleLeft();
        // Rows are built before the adapter is created on contentData, and the grid adapter exists
        // before setListener makes tiles clickable.
        initData();
        initRecyclerView();
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Tapping the add tile opens the multi-select picker, asking for camera and storage
     * permissions first when needed. Tapping any other tile opens the preview at that position.
     * Both answers arrive in onActivityResult under REQUEST_CAMERA_CODE or REQUEST_PREVIEW_CODE.
     */
    private void setListener() {
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            int permissionCamera = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            int permissionReadFile = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            String imgs = (String) parent.getItemAtPosition(position);
            if (plus.equals(imgs)) {
                // Below Android M no request is made, so the tap does nothing while a permission
                // is missing.
                if (permissionCamera != PackageManager.PERMISSION_GRANTED || permissionReadFile != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        TyjSnackBar.showError("添加图片需要相机权限和存储权限");
                        // Both permissions are asked in one request. The picker does not open on this tap
                        // even if both are granted, so the user has to tap again.
                        List<String> perms = new ArrayList<>(Arrays.asList(PermisstionUtil.CAMERA));
                        perms.addAll(Arrays.asList(PermisstionUtil.STORAGE));
                        ActivityCompat.requestPermissions(getActivity(), perms.toArray(new String[0]), REQUEST_AUTHORITY_CAMERA);
                    }
                } else {
                    PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    // The size counts the add tile, so 6 minus size equals five minus the photos
                    // already chosen. Example: [plus] gives 5, and three photos plus the tile
                    // (size 4) gives 2, which fills the list to five. With five photos there is no
                    // tile, so this branch is not reached.
                    if (imagePathsList.size() <= 0 || imagePathsList.size() >= 6) {
                        intent.setMaxTotal(0);
                    } else {
                        intent.setMaxTotal(6 - imagePathsList.size());
                    }
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }
            } else {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(getContext());
                // The tapped position matches its index in the preview copy because the tile is
                // always last, so removing it shifts no photo.
                intent.setCurrentItem(position);
                // The tile is left out of a copy so the preview gets only real paths. The preview
                // result rebuilds the list and adds the tile back.
                ArrayList<String> previewPaths = new ArrayList<>(imagePathsList);
                if (previewPaths.contains(plus)) {
                    previewPaths.remove(plus);
                }
                intent.setPhotoPaths(previewPaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
    }

    /**
     * Sets the fields that come from stored session values rather than from the form, along with
     * the attachment ids. It has to run after the upload callback has filled imageIds, which
     * addServiceRequest ensures by calling it first.
     */
    private void requestData() {
        dto.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        dto.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        dto.setProjectName(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Name.name()));
        dto.setWorkOrderTypeId("");
        dto.setContactId("");
        dto.setCustType("");
        // Passes the imageIds list, which stays empty when no photo was chosen.
        dto.setAnnex(imageIds);
        dto.setDataEntryStaffId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffId.name()));
        dto.setDataEntryStaffName(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Staff_Name.name()));
    }

    /**
     * Walks the rows in order and copies each value into dto. The first empty or unselected row
     * shows its message and returns false, leaving fields from earlier rows already set in dto; a
     * later passing run overwrites them.
     */
    private boolean checkForm() {
        List<ListBean> data = contentAdapter.getData();
        for (ListBean item : data) {
            switch (item.getId()) {
                case 1:
                    // The address row passes only after the address picker has returned a non-null
                    // addressBean.
                    if (ObjectUtils.equals(item.getValue(), "请输入选择报事报修地点") || addressBean == null) {
                        TyjSnackBar.showError("报事报修地点不能为空");
                        return false;
                    } else {
                        dto.setWorkOrderAddress(addressBean.getAddress());
                        dto.setWorkOrderAddressId(addressBean.getHouseCode());
                    }
                    break;
                case 2:
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        dto.setContactName(item.getValue());
                    } else {
                        TyjSnackBar.showError("提报人不能为空");
                        return false;
                    }
                    break;
                case 3:
                    if (!ObjectUtils.isEmpty(item.getValue())) {
                        dto.setContactMobile(item.getValue());
                    } else {
                        TyjSnackBar.showError("联系电话不能为空");
                        return false;
                    }
                    break;
                case 4:
                    // The switch row has no check; its value starts as "0" and is sent as whatever
                    // string the row holds.
                    dto.setReturnVisit(item.getValue());
                    break;
                case 5:
                    if (ObjectUtils.equals(item.getValue(), "请选择工单类型") || oneLevelWorkType == null) {
                        TyjSnackBar.showError("工单类型不能为空");
                        return false;
                    } else {
                        // Only the first level is required. A missing second or third level is
                        // sent as an empty string.
                        dto.setOneLevelId(String.valueOf(oneLevelWorkType.getParentId()));
                        dto.setTwoLevelId(twoLevelWorkType != null ? String.valueOf(twoLevelWorkType.getId()) : "");
                        dto.setThreeLevelId(threeLevelWorkType != null ? String.valueOf(threeLevelWorkType.getId()) : "");
                    }
                    break;
                case 6:
                    if (ObjectUtils.equals(item.getValue(), "请选择处理人") || staffsBean == null) {
                        TyjSnackBar.showError("处理人不能为空");
                        return false;
                    } else {
                        dto.setHandlerMobile(staffsBean.getMobile());
                        dto.setHandlerName(staffsBean.getName());
                        dto.setHandlerId(staffsBean.getUserId());
                    }
                    break;
                case 7:
                    // Rejects both an empty description and one equal to the row's hint text.
                    if (!ObjectUtils.isEmpty(item.getValue()) && !ObjectUtils.equals(item.getValue(), "请输入问题描述")) {
                        dto.setContent(item.getValue());
                    } else {
                        TyjSnackBar.showError("请输入问题描述");
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Posts dto under the key "serviceInfoDTO" with a loading indicator. On success goBack is
     * called without reading the response. A transport failure shows a generic network message,
     * and a server error shows the server's own message.
     */
    private void addServiceRequest() {
        requestData();
        RestClient.builder()
                .loader(getContext())
                .params("serviceInfoDTO", dto)
                .url(Constants.ADD_WORD_ORDER_REQUEST)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        goBack();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * The ids set here are the keys checkForm switches on. Rows must be added in id order so that
     * each row's position equals its id minus one.
     */
    private void initData() {
        ListBean address = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(1)
                .setValue("请选择报事报修地点")
                .setDelegate(new WorkOrderAddressFragment())
                .setText("报事报修地点")
                .build();
        contentData.add(address);
        ListBean contactName = new ListBean.Builder().setItemType(ListItemType.ITEM_INPUT_DATA).setId(2).setInputLength(10)
                .setText("提报人").setHint("请输入提报人").setInputType(InputType.TYPE_CLASS_TEXT)
                .build();
        contentData.add(contactName);
        ListBean contactMobile = new ListBean.Builder().setItemType(ListItemType.ITEM_INPUT_DATA).setId(3).setText("联系电话")
                .setInputLength(11)
                .setHint("请输入联系电话").setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .build();
        contentData.add(contactMobile);
        // The switch starts at "0", so the return-visit flag has a value to send even if it is
        // never toggled.
        ListBean isVisit = new ListBean.Builder().setItemType(ListItemType.ITEM_SWITCH).setId(4).setValue("0").setText("是否回访").build();
        contentData.add(isVisit);
        ListBean orderType = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(5).setText("工单类型")
                .setValue("请选择工单类型")
                .setDelegate(new ChooseWorkOrderTypeFragment())
                .build();
        contentData.add(orderType);
        ListBean handler = new ListBean.Builder().setItemType(ListItemType.ITEM_NORMAL).setId(6).setText("处理人")
                .setDelegate(new StaffsFragment())
                .setValue("请选择处理人")
                .build();
        contentData.add(handler);
        ListBean content = new ListBean.Builder().setItemType(ListItemType.ITEM_MULTI_INPUT_DATA).setId(7).setText("问题描述")
                .setHint("请输入问题描述").setInputType(InputType.TYPE_CLASS_TEXT)
                .build();
        contentData.add(content);
        tvImageTitle.setText("附件");
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        //设置布局管理器
        rvAddService.setLayoutManager(manager);
        //设置Adapter
        contentAdapter = new ListAdapter(contentData, this);
        rvAddService.setAdapter(contentAdapter);
        //添加分割线
        if (getContext() != null) {
            rvAddService.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        }
        rvAddService.addOnItemTouchListener(new AddServiceRequestOnClickListener(this));

        // Columns equal the screen width in whole inches, with a minimum of three. Example: 1080
        // px at 480 dpi gives 2, which is raised to 3.
        int cols = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        cols = cols < 3 ? 3 : cols;
        gridView.setNumColumns(cols);
        // The grid starts with only the add tile, so the first tap opens the picker.
        imagePathsList.add(plus);
        imageAdapter = new ImageAdapter(imagePathsList, getContext());
        gridView.setAdapter(imageAdapter);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == 6) {
            if (data != null) {
                addressBean = data.getParcelable("workOrderAddress");
                contentAdapter.setItemNormalText(1, addressBean != null ? addressBean.getAddress() : null);
                contentAdapter.notifyItemChanged(0);
            }
        } else if (resultCode == 7) {
            if (data != null) {
                oneLevelWorkType = data.getParcelable("parentEntry");
                twoLevelWorkType = data.getParcelable("childEntry");
                threeLevelWorkType = data.getParcelable("thirdEntry");
                // The label joins the chosen level names with "-". Example: names A, B and C give
                // "A-B-C"; with only the first level chosen it is just "A".
                String workStr = "";
                if (oneLevelWorkType != null) {
                    workStr = oneLevelWorkType.getGroupName();
                }
                if (twoLevelWorkType != null) {
                    workStr = workStr + "-" + twoLevelWorkType.getGroupName();
                }
                if (threeLevelWorkType != null) {
                    workStr = workStr + "-" + threeLevelWorkType.getName();
                }
                contentAdapter.setItemNormalText(5, workStr);
                contentAdapter.notifyItemChanged(4);
            }
        } else if (resultCode == 4) {
            if (data != null) {
                staffsBean = data.getParcelable("Staff");
                contentAdapter.setItemNormalText(6, staffsBean != null ? staffsBean.getName() : null);
                contentAdapter.notifyItemChanged(5);
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // Photos are uploaded only after the whole form passes, because uploadImage ends by
        // posting the request.
        if (view.getId() == R.id.btn_submit && checkForm()) {
            uploadImage();
        }
    }

    /**
     * Opens the full-screen viewer on the given paths at currentItem, using the SINGLETASK launch
     * mode of the fragmentation library.
     */
    public void gotoImage(ArrayList<String> list, int currentItem) {
        getSupportDelegate().start(TyjImageShow.newInstance(list, currentItem), ISupportFragment.SINGLETASK);
    }

    /**
     * Strips the add tile from a copy of the list. When no photo remains it posts straight away.
     * Otherwise it runs ImageDateUpdateTask and waits for the IMAGES_UP_DATE callback, whose
     * argument is a JSON array of strings that replaces imageIds before the post. A null argument
     * ends the flow with no request sent.
     */
    private void uploadImage() {
        ArrayList<String> imageList = new ArrayList<>(imagePathsList);
        if (imageList.contains(plus)) {
            imageList.remove(plus);
        }
        if (imageList.size() > 0) {
            new ImageDateUpdateTask(this, imageList).execute();
            CallbackManager.getInstance().addCallback(CallbackType.IMAGES_UP_DATE, new IGlobalCallback<String>() {
                @Override
                public void executeCallback(@Nullable String args) {
                    if (args != null) {
                        List<String> mImages = JSON.parseArray(args, String.class);
                        imageIds.clear();
                        imageIds.addAll(mImages);
                        addServiceRequest();
                    }
                }
            });
        } else {
            addServiceRequest();
        }
    }

    /**
     * 图片名字保存(添加服务请求)
     */
    private List<String> imageIds = new ArrayList<>();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are read, so a cancelled picker or preview leaves the grid
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    if (data != null) {
                        ArrayList<String> list = data.getStringArrayListExtra("select_result");
                        updateGridView(list);
                    }
                    break;
                case REQUEST_PREVIEW_CODE:
                    if (data != null) {
                        // The preview result replaces the whole list, so photos removed in the
                        // preview are dropped here. The tile is added back while fewer than five
                        // photos remain.
                        ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                        if (imagePathsList != null) {
                            imagePathsList.clear();
                        }
                        if (ListExtra.contains(plus)) {
                            ListExtra.remove(plus);
                        }
                        imagePathsList.addAll(ListExtra);
                        if (imagePathsList.size() < INT_MAXSIZE_IMG) {
                            imagePathsList.add(plus);
                        }
                        imageAdapter = new ImageAdapter(imagePathsList, getContext());
                        gridView.setAdapter(imageAdapter);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Appends new picks after the existing photos. The tile is taken out first so that it stays
     * last, then put back if there is still room. Example: three photos plus two new picks make
     * five, and no tile is added.
     */
    private void updateGridView(ArrayList<String> list) {
        if (imagePathsList.contains(plus)) {
            imagePathsList.remove(plus);
        }
        imagePathsList.addAll(list);
        if (imagePathsList.size() < INT_MAXSIZE_IMG) {
            imagePathsList.add(plus);
        }
        imageAdapter = new ImageAdapter(imagePathsList, getContext());
        gridView.setAdapter(imageAdapter);
    }
}
