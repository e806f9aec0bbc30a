/*
 * Records how a work order, or a project item, was handled. The form has a type row, a required
 * description, a list of consumables with a price total, a discount field and a grid of up to five
 * photos. intentType picks the mode: 0 reads the work order passed as "orderx", 1 reads the
 * project record passed as "recordsBean". Submitting checks the description, then uploads any
 * photos through ImageDateUpdateTask and waits for their ids on the IMAGES_UP_DATE callback. It
 * then fills one ProcessOrderRequest and posts it to the endpoint of the chosen mode.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.HandleOrderConsumableAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.Consumables;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.OrderHandleSpendDTO;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProcessOrderRequest;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseConsumablesFragment;
import com.zalsabex.property.ec.util.MoneyValueFilter;
import com.zalsabex.property.ec.util.badgeShow.ProcessType;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectType_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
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
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 处理执行页面
 */
public class HandleOrderFragment extends TyjDelegate {
    /**
     * Request codes that onActivityResult uses to tell a picker result from a preview result.
     */
    private static final int REQUEST_CAMERA_CODE = 10;             //相机请求码
    private static final int REQUEST_PREVIEW_CODE = 20;           //预览请求码
    /**
     * Highest photo count. updateGridView and onActivityResult append the "plus" tile only while
     * the list holds fewer than this, so the add tile disappears once five photos are chosen.
     */
    private static final int INT_MAXSIZE_IMG = 5;
    /**
     * Request code passed with the combined camera and storage permission request.
     */
    private static final int REQUEST_AUTHORITY_CAMERA = 3;        //权限返回值
    /**
     * Sentinel path kept as the last entry of imagePathsList so the grid draws an add tile. The
     * literal "plus" used further down is the same value, and it is stripped before preview,
     * before new picks are appended and before upload.
     */
    private static final String plus = "plus";
    private static final String TAG = "HandleOrderFragment";
    /**
     * Project record read only in mode 1, by initData for the type name and by submitProject for
     * the item id.
     */
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean;
    @BindView(R.id.rv_contentFocus)
    RecyclerView rvContent;
    @BindView(R.id.rv_consumables)
    RecyclerView rvConsumables;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.etDiscount)
    TextInputEditText etDiscount;
    @BindView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.tv_imageTitle)
    TextView tvImageTitle;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    ParentMeterBeanBuilder mParentMeterBeanBuilder;
    /**
     * Work order read only in mode 0, by initData for the three type levels and by
     * submitHandleOrder for the work order id and order id.
     */
    MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    HandleOrderConsumableAdapter consumableAdapter;
    ListAdapter contentAdapter;
    ImageAdapter imageAdapter;
    /**
     * Backs the photo grid: chosen paths, followed by the "plus" tile while fewer than five photos
     * are held. Its size therefore counts the tile as well.
     */
    ArrayList<String> imagePathsList = new ArrayList<>();
    /**
     * Form rows for rvContent. Index 0 is the type row and index 1 the description row, and
     * checkForm reads index 1, so the order of adds in initData must not change.
     */
    List<ListBean> contentData = new ArrayList<>();
    /**
     * Chosen consumables. refreshConsumable replaces the whole list, delItemData removes from it,
     * and showTotalPrice and both submit methods read it.
     */
    List<Consumables.DataBean.ConsumablesBean> consumablesBeans = new ArrayList<>();
    int mIsCheckID = 0;
    /**
     * Mode flag from the arguments. Any non-zero value shows the project row in initData, but
     * uploadImage submits only for 0 or 1.
     */
    int intentType = 0;

    String[] spinnerStr = {"是", "否"};
    /**
     * One request object, with its nested detail and handling order, is reused on every submit;
     * each submit overwrites its fields before posting.
     */
    ProcessOrderRequest processOrderRequest = new ProcessOrderRequest();
    ProcessOrderRequest.Detail detail = new ProcessOrderRequest.Detail();
    ProcessOrderRequest.Detail.ChuliOrder chuliOrder = new ProcessOrderRequest.Detail.ChuliOrder();

    /**
     * Packs both records and the mode into the arguments under the keys that onCreate reads back.
     * Only the record that matches the mode is used later.
     */
    public static HandleOrderFragment newInstance(MyWorkOrder.DataBean.RecordsBeanX recordBean, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean, int type) {
        Bundle args = new Bundle();
        args.putParcelable("orderx", recordBean);
        args.putParcelable("recordsBean", recordsBean);
        args.putInt("intentType", type);
        HandleOrderFragment fragment = new HandleOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the records and mode from the arguments before the views are bound, so initData
        // can read them.
        Bundle args = getArguments();
        if (args != null) {
            recordsBeanX = args.getParcelable("orderx");
            recordsBean = args.getParcelable("recordsBean");
            intentType = args.getInt("intentType");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_handle_order;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // initRecyclerView must run first: it creates contentAdapter, consumableAdapter and
        // imageAdapter, which initData fills through contentData and setListener attaches to.
        setTitle("处理单").setTitleLeft();
        initRecyclerView();
        initData();
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    private void showDialog(String[] strings, int checkItem,
                            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setSingleChoiceItems(strings, checkItem, listener);
        builder.show();
    }

    private Dao_Content.isYesType getIsYesType(String isYesType) {
        return Dao_Content.isYesType.getExamTypeValue(isYesType);
    }

    /**
     * Wires the consumable edits, the discount field and the photo grid; it must run after
     * initRecyclerView has created consumableAdapter.
     */
    private void setListener() {
        //耗材数量变化监听
        consumableAdapter.setOnDataChangedListener(new HandleOrderConsumableAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged(int position) {
                // showTotalPrice adds onto the field, so it is zeroed first; otherwise each change
                // would add the whole sum again.
                total = 0;
                showTotalPrice();
            }

            @Override
            public void delItemData(View view, int position) {
                // Removes the row, then rebinds every following row so that the positions those
                // rows hand back match the shrunken list.
                consumablesBeans.remove(position);
                consumableAdapter.notifyItemRemoved(position);
                consumableAdapter.notifyItemRangeChanged(position, consumablesBeans.size() - position);
            }
        });
        //折扣输入监听
        etDiscount.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        etDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the typed discount into the label. Neither submit method reads this
                // value.
                tvDiscountPrice.setText(String.format("折扣：￥%s", s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //九宫格图片监听
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Both permissions are checked on every tap, though only a tap on the add tile needs
            // them.
            int permissionCamera = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            int permissionReadFile = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            String imgs = (String) adapterView.getItemAtPosition(i);
            // A tap on the add tile opens the picker; a tap on any other tile opens the preview.
            if (plus.equals(imgs)) {
                if (permissionCamera == PackageManager.PERMISSION_GRANTED && permissionReadFile == PackageManager.PERMISSION_GRANTED) {
                    //选择图片
                    PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    // The size includes the "plus" tile, so 6 minus size is the number of free
                    // slots. With only the tile (size 1) up to 5 may be picked; with 3 photos plus
                    // the tile (size 4), 2.
                    if (imagePathsList.size() > 0 && imagePathsList.size() < 6) {
                        intent.setMaxTotal(INT_MAXSIZE_IMG + 1 - imagePathsList.size());
                    } else {
                        intent.setMaxTotal(0);
                    }
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TyjSnackBar.showError("添加图片需要相机权限和存储权限");
                    // One request for both: a second request while one is pending gets cancelled.
                    String[] permissions = new String[PermisstionUtil.CAMERA.length + PermisstionUtil.STORAGE.length];
                    System.arraycopy(PermisstionUtil.CAMERA, 0, permissions, 0, PermisstionUtil.CAMERA.length);
                    System.arraycopy(PermisstionUtil.STORAGE, 0, permissions, PermisstionUtil.CAMERA.length, PermisstionUtil.STORAGE.length);
                    ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_AUTHORITY_CAMERA);
                }
            } else {
                //预览图片
                PhotoPreviewIntent intent = new PhotoPreviewIntent(getContext());
                intent.setCurrentItem(i);
                if (imagePathsList.contains(plus)) {
                    imagePathsList.remove("plus");
                }
                intent.setPhotoPaths(imagePathsList);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
    }

    /**
     * Fills the two form rows. Mode 0 joins the three work order type levels with "-", and any
     * other mode looks up the project type name by its id in the local table.
     */
    private void initData() {
        if (intentType == 0) {
            MyWorkOrder.DataBean.RecordsBeanX.WorkOrderTypeBean typeBean = recordsBeanX.getWorkOrderType();
            String workType = typeBean.getOneLevelName() + "-" + typeBean.getTwoLevelName() + "-" + typeBean.getThreeLevelName();
            ListBean workTypeList = new ListBean.Builder().setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("工单类型")
                    .setValue(workType)
                    .build();
            contentData.add(workTypeList);
        }else {
            String workType = WorkOrderProjectType_Db.getInstance().getProjectTypeName(recordsBean.getWorkOrderProjectTypeID());
            ListBean workTypeList = new ListBean.Builder().setItemType(ListItemType.ITEM_DATA)
                    .setId(1)
                    .setText("项目类型")
                    .setValue(workType)
                    .build();
            contentData.add(workTypeList);
        }

        // Multi-line input row whose value checkForm reads as the handling description.
        ListBean workDescList = new ListBean.Builder().setItemType(ListItemType.ITEM_MULTI_INPUT_DATA)
                .setId(2)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText("处理说明")
                .setHint("请输入处理说明")
                .build();
        contentData.add(workDescList);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        contentAdapter = new ListAdapter(contentData, this);
        rvContent.setAdapter(contentAdapter);
        // Separators are added only when a context is present.
        if (getContext() != null) {
            rvContent.addItemDecoration(
                    BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
            rvConsumables.addItemDecoration(
                    BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvConsumables.setLayoutManager(linearLayoutManager);
        consumableAdapter = new HandleOrderConsumableAdapter(getContext(), consumablesBeans);
        rvConsumables.setAdapter(consumableAdapter);

        // Width in pixels divided by dpi gives roughly the screen width in inches, used as the
        // column count with a floor of 3. For example, 1080 px at 480 dpi gives 2, which is raised
        // to 3.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        int cols = widthPixels / densityDpi;
        if (cols < 3) {
            cols = 3;
        }
        gridView.setNumColumns(cols);
        // The grid starts with only the add tile.
        imagePathsList.add(plus);
        imageAdapter = new ImageAdapter(imagePathsList, getContext());
        gridView.setAdapter(imageAdapter);
    }

    /**
     * Receives the full chosen set on the ADD_CONSUMABLES bus event and replaces the list rather
     * than merging. Each element is cast to a consumable bean, then the total is recomputed from
     * zero.
     */
    @Subscribe(code = TyjRxBusKey.ADD_CONSUMABLES)
    public void refreshConsumable(ArrayList<Object> consumableData) {
        consumablesBeans.clear();
        for (int i = 0; i < consumableData.size(); i++) {
            consumablesBeans.add((Consumables.DataBean.ConsumablesBean) consumableData.get(i));
        }
        consumableAdapter.notifyDataSetChanged();
        total = 0;
        showTotalPrice();
    }

    /**
     * Passes only when the description row holds text that is not its own hint; on success it
     * copies that text into the handling order.
     */
    private boolean checkForm() {
        boolean isPass = true;

        // An unchanged row can report its hint as its value, so that text counts as empty.
        if (ObjectUtils.isEmpty(contentData.get(1).getValue()) || contentData.get(1).getValue().equals("请输入处理说明")) {
            TyjSnackBar.showError("处理说明不能为空");
            isPass = false;
        } else {
            chuliOrder.setHandleDescription(contentData.get(1).getValue());
        }
        return isPass;
    }

    /**
     * Builds and posts the mode 0 request. Company and project codes come from preferences, and
     * the work order id and order id come from recordsBeanX. imgIds holds the ids uploadImage
     * collected, or stays empty when there were no photos.
     */
    private void submitHandleOrder() {
        processOrderRequest.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));   //设置公司编号
        processOrderRequest.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));   //设置项目编号
        processOrderRequest.setProcessType(ProcessType.CHU_LI.getCode());
        processOrderRequest.setWorkOrderId(recordsBeanX.getWorkOrderId());
        chuliOrder.setFinishedDescription("");
        chuliOrder.setDeviceName("");
        chuliOrder.setSignatureImage("");
        chuliOrder.setSignatureString("");
        chuliOrder.setOrderId(Long.valueOf(recordsBeanX.getId()));
        chuliOrder.setProcessImage(imgIds);

        // Each consumable becomes one spend entry whose total charge is amount times price as a
        // double. For example, 2 at 2.50 gives 5.0.
        List<OrderHandleSpendDTO> orderHandleSpendDTOS = new ArrayList<>();
        for (int i = 0; i < consumablesBeans.size(); i++) {
            OrderHandleSpendDTO orderHandleSpendDTO = new OrderHandleSpendDTO();
            orderHandleSpendDTO.setOrderId(Long.valueOf(recordsBeanX.getId()));
            orderHandleSpendDTO.setAmount(consumablesBeans.get(i).getAmount());
            orderHandleSpendDTO.setPrice(consumablesBeans.get(i).getPrice());
            orderHandleSpendDTO.setUnit(consumablesBeans.get(i).getUnit());
            orderHandleSpendDTO.setMaterialId(String.valueOf(consumablesBeans.get(i).getId()));
            orderHandleSpendDTO.setMaterialName(consumablesBeans.get(i).getName());
            orderHandleSpendDTO.setStock(0);
            orderHandleSpendDTO.setProductName("");
            orderHandleSpendDTO.setHandleType(0);

            orderHandleSpendDTO.setTotalCharge(BigDecimal.valueOf(consumablesBeans.get(i).getAmount() * consumablesBeans.get(i).getPrice().doubleValue()));
            orderHandleSpendDTO.setOutOfStock("");
            orderHandleSpendDTOS.add(orderHandleSpendDTO);
        }
        chuliOrder.setSpendDTOList(orderHandleSpendDTOS);
        detail.setChuliOrder(chuliOrder);
        processOrderRequest.setDetail(detail);

        // Posts under the key "v3ProcessOrder". On success it sends GO_BACK and
        // BACK_TO_SERVICE_REQUEST on the bus and switches to EcBottomDelegate. A network failure
        // or server error only shows a snackbar, so the form stays as filled.
        RestClient.builder()
                .loader(getContext())
                .params("v3ProcessOrder", processOrderRequest)
                .url(Constants.SUBMIT_PROCESS_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        RxBus.get().send(TyjRxBusKey.GO_BACK);

                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        goTo(EcBottomDelegate.class, false);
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
                    public void onError(String code, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Project mode counterpart of submitHandleOrder. It sets the project item id on the request
     * and on the handling order instead of the work order ids, posts under "v3ProcessItem" to a
     * different endpoint, and also sends BACK_TO_PROJECT on success.
     */
    public void submitProject() {
        processOrderRequest.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));   //设置公司编号
        processOrderRequest.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));   //设置项目编号
        processOrderRequest.setProcessType(ProcessType.CHU_LI.getCode());
        processOrderRequest.setWorkOrderProjectId(String.valueOf(recordsBean.getWorkOrderProjectID()));
        chuliOrder.setFinishedDescription("");
        chuliOrder.setDeviceName("");
        chuliOrder.setSignatureImage("");
        chuliOrder.setSignatureString("");
        chuliOrder.setItemId(recordsBean.getWorkOrderProjectID());
        chuliOrder.setProcessImage(imgIds);

        List<OrderHandleSpendDTO> orderHandleSpendDTOS = new ArrayList<>();
        for (int i = 0; i < consumablesBeans.size(); i++) {
            OrderHandleSpendDTO orderHandleSpendDTO = new OrderHandleSpendDTO();
            orderHandleSpendDTO.setAmount(consumablesBeans.get(i).getAmount());
            orderHandleSpendDTO.setPrice(consumablesBeans.get(i).getPrice());
            orderHandleSpendDTO.setUnit(consumablesBeans.get(i).getUnit());
            orderHandleSpendDTO.setMaterialId(String.valueOf(consumablesBeans.get(i).getId()));
            orderHandleSpendDTO.setMaterialName(consumablesBeans.get(i).getName());
            orderHandleSpendDTO.setStock(0);
            orderHandleSpendDTO.setProductName("");
            orderHandleSpendDTO.setHandleType(0);
            // In this mode the project item id fills the spend entry's order id.
            orderHandleSpendDTO.setOrderId(recordsBean.getWorkOrderProjectID());
            orderHandleSpendDTO.setTotalCharge(BigDecimal.valueOf(consumablesBeans.get(i).getAmount() * consumablesBeans.get(i).getPrice().doubleValue()));
            orderHandleSpendDTO.setOutOfStock("");
            orderHandleSpendDTOS.add(orderHandleSpendDTO);
        }
        chuliOrder.setSpendDTOList(orderHandleSpendDTOS);
        detail.setChuliOrder(chuliOrder);
        processOrderRequest.setDetail(detail);

        RestClient.builder()
                .loader(getContext())
                .params("v3ProcessItem", processOrderRequest)
                .url(Constants.ADD_WORK_ORDER_PROJECT_PROCESS_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        RxBus.get().send(TyjRxBusKey.BACK_TO_PROJECT);

                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);

                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        goTo(EcBottomDelegate.class, false);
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
                    public void onError(String code, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * The add button opens the consumable chooser, whose selection arrives through
     * refreshConsumable. Submit validates first and goes on to upload and send only when the form
     * passes.
     */
    @OnClick({R.id.tv_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                start(new ChooseConsumablesFragment());
                break;
            case R.id.btn_submit:
                if (checkForm())
                    uploadImage();
                break;
            default:
                break;
        }
    }

    public void gotoImage(ArrayList<String> imagePaths, int index) {
        // Opens the image viewer at the given index with the SINGLETASK launch mode.
        getSupportDelegate().start(TyjImageShow.newInstance(imagePaths, index), ISupportFragment.SINGLETASK);
    }

    /**
     * Working copy of the photo paths without the "plus" tile, given to the upload task.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Server ids of the uploaded photos. It is cleared on each submit attempt so ids from an
     * earlier attempt are not sent again.
     */
    private List<String> imgIds = new ArrayList<>();

    /**
     * Sends the photos, if any, and then calls the submit method of the current mode. With no
     * photos it submits at once.
     */
    private void uploadImage() {
        imageList.clear();
        imgIds.clear();
        imageList.addAll(imagePathsList);
        if (imageList.contains("plus"))
            imageList.remove("plus");
        if (imageList.size() > 0) {
            new ImageDateUpdateTask(this, imageList).execute();
            // The callback is registered right after the task is started. It expects a JSON array
            // of id strings; for a null result nothing is submitted.
            CallbackManager.getInstance().addCallback(CallbackType.IMAGES_UP_DATE, new IGlobalCallback<String>() {
                @Override
                public void executeCallback(@Nullable String ids) {
                    if (ids != null) {
                        List<String> mImages = JSON.parseArray(ids, String.class);
                        imgIds.addAll(mImages);
                        switch (intentType) {
                            case 0:
                                submitHandleOrder();
                                break;
                            case 1:
                                submitProject();
                                break;
                        }

                    }
                }
            });
        } else {
            // No photos to upload, so the submit goes out with an empty image id list.
            switch (intentType) {
                case 0:
                    submitHandleOrder();
                    break;
                case 1:
                    submitProject();
                    break;
            }
        }
    }


    /**
     * A running sum filled by showTotalPrice.
     */
    double total = 0.0;

    /**
     * Adds price times amount for each consumable onto total and shows it to two decimals. For
     * example, 2 at 2.50 and 1 at 10 gives "￥15.00". Callers must zero total first.
     */
    private void showTotalPrice() {
        for (int i = 0; i < consumablesBeans.size(); i++) {
            total += consumablesBeans.get(i).getPrice().doubleValue() * consumablesBeans.get(i).getAmount();
        }
        tvTotalPrice.setText(String.format("￥%.2f", total));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    if (data != null) {
                        // Newly picked paths are appended after the existing photos.
                        ArrayList<String> list = data.getStringArrayListExtra("select_result");
                        updateGridView(list);
                    }
                    break;
                case REQUEST_PREVIEW_CODE:
                    if (data != null) {
                        // The preview returns the full remaining list, so the grid list is rebuilt
                        // from it and the "plus" tile is added back while fewer than five photos
                        // remain.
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
                        // A new adapter is set on each change rather than notifying the old one.
                        imageAdapter = new ImageAdapter(imagePathsList, getContext());
                        gridView.setAdapter(imageAdapter);
                    }
                    break;
            }
        }

    }

    /**
     * Appends picked paths after the tile is removed, then restores the tile below the limit. For
     * example, 2 photos plus 3 picks gives 5 photos and no tile.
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
