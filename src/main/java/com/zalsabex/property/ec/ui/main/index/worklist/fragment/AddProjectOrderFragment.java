/*
 * Collects the fields of a new work-order project in a list form, attaches up to five photos, and
 * posts the result to the server. initData builds the form rows, and initRecyclerView shows them
 * together with a photo grid that ends in a "plus" tile. setListener opens a photo picker or a
 * preview from that grid. On submit, checkForm validates the rows and copies their values into the
 * shared request object, uploadImage uploads any photos, and addProject then posts the request.
 * Photo paths live in imagePathsList, which the grid listener, the activity results and the upload
 * all read or rewrite.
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.index.worklist.RecyclerViewClick.AddProjectOnClickListener;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.AddProjectRequest;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.Staffs;
import com.zalsabex.property.ec.util.database.bean.WorkOrderProjectFundSources;
import com.zalsabex.property.ec.util.database.bean.WorkOrderProjectType;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectFundSources_Db;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectType_Db;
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
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.asynctask.ImageDateUpdateTask;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.TimeUtil;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Form rows are found both by id and by list position. initData adds ids 1 to 9 in order, so row
 * id n sits at position n - 1, and both checkForm and onFragmentResult depend on that order.
 */
public class AddProjectOrderFragment extends TyjDelegate {

    @BindView(R2.id.rv_add_project)
    RecyclerView rvAddProject;
    @BindView(R2.id.tv_update_image)
    TextView tvUpdateImage;
    @BindView(R2.id.gridView)
    MyGridView gridView;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;

    /**
     * Adapter over contentData; checkForm reads the rows' current values back from it rather than
     * from contentData directly.
     */
    ListAdapter contentAdapter;
    List<ListBean> contentData = new ArrayList<>();
    /**
     * Last staff member picked for the handler row, as delivered to onFragmentResult.
     */
    private Staffs.DataBean staffsBean;
    /**
     * Path-list entry that the image adapter shows as the add tile. When present it is the last
     * entry, and it is stripped from copies before previews and uploads.
     */
    private static final String plus = "plus";    //最后一张图片的标记
    private static final int INT_MAXSIZE_IMG = 5;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;

    /**
     * Request code for the combined camera and storage permission prompt.
     */
    private static final int REQUEST_AUTHORITY_CAMERA = 3;
    private static final int REQUEST_AUTHORITY_READ = 4;
    /**
     * Photo paths shown in the grid, followed by the marker while fewer than five photos are
     * attached.
     */
    ArrayList<String> imagePathsList = new ArrayList<>();
    ImageAdapter imageAdapter;
    /**
     * Filled in field by field across checkForm, onFragmentResult, uploadImage and addProject,
     * then posted as one object.
     */
    AddProjectRequest addProjectRequest = new AddProjectRequest();

    @Override
    public Object setLayout() {
        return R.layout.fragment_add_project_order;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("新增项目").setTitleLeft();
        // Rows must be in contentData before initRecyclerView hands the list to the adapter.
        initData();

        initRecyclerView();
        setListener();

    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * 校验表单
     */
    private boolean checkForm() {
        // Walks the rows in list order and stops at the first invalid one, showing its message.
        // Each valid value is copied into addProjectRequest as the loop goes, so a failed check
        // leaves the earlier fields already set.
        List<ListBean> data = contentAdapter.getData();
        for (ListBean bean : data) {
            switch (bean.getId()) {
                case 1: //项目名
                    if (!ObjectUtils.isEmpty(bean.getValue())) {
                        addProjectRequest.setWorkOrderProjectName(bean.getValue());
                    } else {
                        TyjSnackBar.showError("项目名不能为空");
                        return false;
                    }
                    break;
                // The row's stored value is sent as the project type id, not as the shown type
                // name.
                case 2: {   //项目类型
                    if (!ObjectUtils.isEmpty(bean.getValue())) {
                        addProjectRequest.setWorkOrderProjectTypeId(bean.getValue());
                    } else {
                        TyjSnackBar.showError("请选择项目类型");
                        return false;
                    }
                }
                break;
                case 3://金额
                    if (!ObjectUtils.isEmpty(bean.getValue())) {
                        addProjectRequest.setMoney(bean.getValue());
                    } else {
                        TyjSnackBar.showError("金额不能为空");
                        return false;
                    }
                    break;
                case 4://资金来源

                    // As with the type row, the stored value is sent as the fund source id.
                    if (!ObjectUtils.isEmpty(bean.getValue())) {
                        addProjectRequest.setFundSourceTypeId(bean.getValue());
                    } else {
                        TyjSnackBar.showError("请选择资金来源");
                        return false;
                    }
                    break;
                case 5://负责人
                    // Rows 5 to 7 start with a prompt string as their value, so being non-empty is
                    // not enough; a value equal to its prompt counts as unset.
                    if (ObjectUtils.isEmpty(bean.getValue()) || ObjectUtils.equals(bean.getValue(), "请选择负责人")) {
                        TyjSnackBar.showError("负责人不能为空");
                        return false;
                    } else {
                        // Sends the handler's shown name; the handler's id is set separately in
                        // onFragmentResult.
                        addProjectRequest.setHandlerName(bean.getValue());
                    }
                    break;
                case 6: //处理开始时间
                    if (ObjectUtils.isEmpty(bean.getValue()) || ObjectUtils.equals(bean.getValue(), "请选择处理开始日期")) {
                        TyjSnackBar.showError("处理开始时间不能为空");
                        return false;
                    } else {
                        addProjectRequest.setBeginTime(bean.getValue());
                    }
                    break;
                case 7://结束日期
                    if (ObjectUtils.isEmpty(bean.getValue()) || ObjectUtils.equals(bean.getValue(), "请选择处理结束日期")) {
                        TyjSnackBar.showError("结束开始日期不能为空");
                        return false;
                    } else {
                        addProjectRequest.setEndTime(bean.getValue());
                    }

                    break;
                case 8://达成目标
                    if (!ObjectUtils.isEmpty(bean.getValue())) {
                        addProjectRequest.setGoalAchieved(bean.getValue());
                    } else {
                        TyjSnackBar.showError("达成目标不能为空");
                        return false;
                    }
                    break;
                case 9://问题描述
                    if (!ObjectUtils.isEmpty(bean.getValue())) {
                        addProjectRequest.setContent(bean.getValue());
                    } else {
                        TyjSnackBar.showError("问题描述不能为空");
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }

        // Runs only after every row has passed. Positions 5 and 6 are rows 6 and 7, the start and
        // end dates, and the form is rejected whenever TimeUtil.compareDate returns false for that
        // pair.
        if (!TimeUtil.compareDate(data.get(5).getValue(), data.get(6).getValue())) {
            TyjSnackBar.showError("处理结束时间不能小于处理开始时间");
            return false;
        }


        return true;
    }




    private void addProject() {

        // Project code, company id and project name come from stored preferences rather than from
        // the form.
        addProjectRequest.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        addProjectRequest.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        addProjectRequest.setProjectName(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Name.name()));
        // Both deal times are sent empty; the chosen dates travel in beginTime and endTime, which
        // checkForm sets.
        addProjectRequest.setDealStartTime("");
        addProjectRequest.setDealEndTime("");
        // Posts the request under the parameter name "wyAppItemAddDTO" and shows a loader on this
        // context while it runs.
        RestClient.builder()
                .loader(getContext())
                .params("wyAppItemAddDTO", addProjectRequest)
                .url(Constants.ADD_WORK_ORDER_PROJECT)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Signals BACK_TO_PROJECT on the bus before leaving, then pops this
                        // screen.
                        RxBus.get().send(TyjRxBusKey.BACK_TO_PROJECT);
                        goBack();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Transport-level failure gets a fixed message; errors that the server
                        // reports go to onError and show the server's own message.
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

    private void initData() {
        // The multi-line input rows (ids 1, 8 and 9) cap their text at 50 or 200 characters.
        ListBean address = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(1)
                .setText("项目名")
                .setInputType(EditorInfo.TYPE_CLASS_TEXT)
                .setInputLength(50)
                .setHint("请输入项目名")
                .build();
        contentData.add(address);

        // Project types come from the local database table. Each becomes an unselected radio
        // choice whose id is the type id, so an empty table gives a row with no options.
        List<WorkOrderProjectType> projectTypes = WorkOrderProjectType_Db.getInstance().getAllData();
        List<FiltrateBean.Children> typeChild = new ArrayList<>();
        for (int i = 0; i < projectTypes.size(); i++) {

            FiltrateBean.Children type = new FiltrateBean.Children();
            type.setSelected(false);
            type.setValue(projectTypes.get(i).getWorkProjectTypeName());
            type.setId(projectTypes.get(i).getWorkProjectTypeId());
            typeChild.add(type);
        }

        ListBean contactName = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_RADIO_BUTTON_DATA)
                .setId(2)
                .setText("项目类型")
                .setHint("请输入项目类型")
                .setChilren(typeChild)
                .build();
        contentData.add(contactName);

        ListBean contactMobile = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_INPUT_MONEY_DATA)
                .setId(3)
                .setText("金额")
                .setHint("请输入金额")
                .setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL)
                .build();
        contentData.add(contactMobile);

        // Fund sources are turned into radio choices the same way, with the fund source id as each
        // choice's id.
        List<WorkOrderProjectFundSources> fundSources = WorkOrderProjectFundSources_Db.getInstance().getAllData();
        List<FiltrateBean.Children> fundChild = new ArrayList<>();
        for (int i = 0; i < fundSources.size(); i++) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setSelected(false);
            children.setValue(fundSources.get(i).getFundSourceName());
            children.setId(fundSources.get(i).getFundSourceID());
            fundChild.add(children);
        }

        ListBean isVisit = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_RADIO_BUTTON_DATA)
                .setId(4)
                .setChilren(fundChild)
                .setText("资金来源")
                .build();
        contentData.add(isVisit);

        // The handler row carries a StaffsFragment as its delegate. Its value starts as the prompt
        // that checkForm treats as unset.
        ListBean orderType = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(5)
                .setDelegate(new StaffsFragment())
                .setText("负责人")
                .setValue("请选择负责人")
                .build();
        contentData.add(orderType);

        // The two date rows also start with prompt values, which checkForm rejects until they are
        // replaced.
        ListBean handler = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(6)
                .setText("处理开始日期")
                .setValue("请选择处理开始日期")
                .build();
        contentData.add(handler);

        ListBean handlerEndDate = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(7)
                .setText("处理结束日期")
                .setValue("请选择处理结束日期")
                .build();
        contentData.add(handlerEndDate);

        ListBean content = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(8)
                .setText("达成目标")
                .setInputLength(200)
                .setHint("请输入达成目标")
                .setInputType(EditorInfo.TYPE_CLASS_TEXT)
                .build();
        contentData.add(content);

        ListBean contentStr = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(9)
                .setText("问题描述")
                .setHint("请输入问题描述")
                .setInputLength(200)
                .setInputType(EditorInfo.TYPE_CLASS_TEXT)
                .build();
        contentData.add(contentStr);

        tvUpdateImage.setText("附件");

    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvAddProject.setLayoutManager(manager);
        contentAdapter = new ListAdapter(contentData, this);
        rvAddProject.setAdapter(contentAdapter);

        if (getContext() != null) {
            // The divider colour needs a context, so the divider is skipped when there is none.
            rvAddProject.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        }
        rvAddProject.addOnItemTouchListener(new AddProjectOnClickListener(this));

        // Screen width in pixels divided by dpi gives the width in whole inches, with a floor of
        // three columns. For example, a 1080-pixel-wide screen at 440 dpi gives 2, which is raised
        // to 3.
        int cols = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        cols = cols < 3 ? 3 : cols;
        gridView.setNumColumns(cols);

        // The grid starts with only the marker, so the first tap on it opens the picker.
        imagePathsList.add(plus);

        imageAdapter = new ImageAdapter(imagePathsList, getContext());
        gridView.setAdapter(imageAdapter);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only result code 4 with a non-null bundle is handled; the bundle's "Staff" parcelable
        // becomes the handler.
        if (resultCode == 4) {
            if (data != null) {
                staffsBean = data.getParcelable("Staff");
                addProjectRequest.setHandlerId(staffsBean.getUserId());
                // The text is set on row id 5, but the refresh uses adapter position 4, which is
                // the same row under the position = id - 1 layout.
                contentAdapter.setItemNormalText(5, staffsBean != null ? staffsBean.getName() : null);
                contentAdapter.notifyItemChanged(4);
            }

        }
    }


    @OnClick({R2.id.btn_submit})
    public void onViewClicked(View view) {
        // Submit validates first, and only a passing form moves on to the photo upload and the
        // post.
        int id = view.getId();
        if (id == R.id.btn_submit) {
            if (checkForm()) {
                uploadImage();
            }
        }
    }

    private void setListener() {


        gridView.setOnItemClickListener((parent, view, position, id) -> {

            // Both permissions are checked on every tap, though only the marker tile uses the
            // result.
            int permissionCamera = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            int permissionReadFile = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            final String imgs = (String) parent.getItemAtPosition(position); //这张图片的地址;

            // Tapping the marker opens the picker; any other tile opens the preview at that
            // position.
            if (plus.equals(imgs)) {//点击到最后一项图标

                if (permissionCamera == PackageManager.PERMISSION_GRANTED && permissionReadFile == PackageManager.PERMISSION_GRANTED) {

                    PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    // The size includes the marker, so 6 minus the size is the number of free
                    // slots out of five. With 3 photos plus the marker, the size is 4 and 2 more
                    // may be picked.
                    if (imagePathsList.size() > 0 && imagePathsList.size() < 6) {
                        intent.setMaxTotal(6 - imagePathsList.size());  // 最多选择照片数量
                    } else {
                        intent.setMaxTotal(0);
                    }
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {   // 权限，没有就弹框请求
                    // Below Android 6 nothing is requested, since permissions there are granted at
                    // install time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        TyjSnackBar.showError("添加图片需要相机权限和存储权限");
                        // The camera and storage permission arrays are joined so that one prompt
                        // asks for both.
                        String[] perms = new String[PermisstionUtil.CAMERA.length + PermisstionUtil.STORAGE.length];
                        System.arraycopy(PermisstionUtil.CAMERA, 0, perms, 0, PermisstionUtil.CAMERA.length);
                        System.arraycopy(PermisstionUtil.STORAGE, 0, perms, PermisstionUtil.CAMERA.length, PermisstionUtil.STORAGE.length);
                        ActivityCompat.requestPermissions(getActivity(), perms, REQUEST_AUTHORITY_CAMERA);
                    }
                }

            } else { // 预览
                PhotoPreviewIntent intent = new PhotoPreviewIntent(getContext());
                intent.setCurrentItem(position);
                // The marker is left out of a copy for the preview so that the grid position maps
                // to the same index among real photos; this only holds because the marker is
                // always last.
                final ArrayList<String> previewPaths = new ArrayList<>(imagePathsList);
                if (previewPaths.contains(plus)) {
                    previewPaths.remove(plus);
                }
                intent.setPhotoPaths(previewPaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });

    }


    private void uploadImage() {

        // Works on a copy without the marker, so the marker is never uploaded and imagePathsList
        // stays as shown.
        final ArrayList<String> imageList = new ArrayList<>(imagePathsList);
        if (imageList.contains(plus)) {
            imageList.remove(plus);
        }
        // With photos, the async task uploads them and the IMAGES_UP_DATE callback receives the
        // result as a JSON array of strings. That array becomes the annex before the post; a null
        // result ends here and nothing is posted.
        if (imageList.size() > 0) {
            new ImageDateUpdateTask(this, imageList).execute();
            CallbackManager.getInstance().addCallback(CallbackType.IMAGES_UP_DATE, new IGlobalCallback<String>() {
                @Override
                public void executeCallback(@Nullable String args) {
                    if (args != null) {
                        List<String> mImages = JSON.parseArray(args, String.class);
                        addProjectRequest.setAnnex(mImages);

                        addProject();
                    }
                }
            });
        } else {
            // Without photos no upload is made; a one-element annex list is set and the post goes
            // out at once.
            addProjectRequest.setAnnex(Collections.singletonList(""));

            addProject();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker or preview that ends without RESULT_OK leaves the photo list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    if (data != null) {
                        // The paths returned under "select_result" are appended to the grid by
                        // updateGridView.
                        final ArrayList<String> list = data.getStringArrayListExtra("select_result");
                        updateGridView(list);
                    }
                    break;
                case REQUEST_PREVIEW_CODE:
                    if (data != null) {
                        // The list under "preview_result" replaces imagePathsList entirely, after
                        // any marker in it is removed.
                        final ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                        if (imagePathsList != null) {
                            imagePathsList.clear();
                        }
                        if (ListExtra.contains(plus)) {
                            ListExtra.remove(plus);
                        }
                        imagePathsList.addAll(ListExtra);
                        // The marker comes back only while fewer than five photos remain. Deleting
                        // two of five in the preview leaves three photos plus the marker.
                        if (imagePathsList.size() < 5) {
                            imagePathsList.add(plus);
                        }
                        // A new adapter is set instead of notifying the old one, so the grid
                        // redraws from the rebuilt list.
                        imageAdapter = new ImageAdapter(imagePathsList, getContext());
                        gridView.setAdapter(imageAdapter);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private void updateGridView(final ArrayList<String> list) {
        // The marker is removed first so that the new paths land before it and it ends up last
        // again.
        if (imagePathsList.contains(plus)) {
            imagePathsList.remove(plus);
        }
        imagePathsList.addAll(list);
        // Reaching five photos drops the marker and hides the add tile. Two photos plus three
        // picked gives five, with no marker.
        if (imagePathsList.size() < 5) {
            imagePathsList.add(plus);
        }
        imageAdapter = new ImageAdapter(imagePathsList, getContext());
        gridView.setAdapter(imageAdapter);
    }

}
