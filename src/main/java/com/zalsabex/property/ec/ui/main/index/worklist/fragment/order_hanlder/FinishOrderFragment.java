/*
 * Gathers the data needed to close a work order or one of its repair items, uploads the chosen
 * images, then posts a completion request. The finish type and the signature come back from the
 * screens this fragment opens, as RxBus events handled by chooseOrderTypeCallBack and refreshSign.
 * Picked or previewed photos arrive in onActivityResult and are kept in imagePathsList, behind a
 * trailing "plus" placeholder. On submit, uploadImg checks the type and description, lists the
 * signature first and the photos after, and uploads them with ImageDateUpdateTask. The
 * IMAGES_UP_DATE callback splits the returned ids into signImageId and processIds, and intentType
 * then picks submitHandleOrder (0) or submitProject (1).
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ChildEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ParentEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProcessOrderRequest;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ThirdChildEntity;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseFinishedOrderTypeFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.CustomSignFragment;
import com.zalsabex.property.ec.util.badgeShow.ProcessType;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * @describe 完成单
 **/
public class FinishOrderFragment extends TyjDelegate {
    private static final String TAG = "FinishOrderFragment";
    /**
     * Work order read by the intentType 0 path; submitHandleOrder takes its work order id and its
     * numeric id from here.
     */
    MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    /**
     * Repair item read by the intentType 1 path; submitProject takes its WorkOrderProjectID from
     * here.
     */
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean;
    @BindView(R2.id.ivSign)
    ImageView ivSign;
    @BindView(R2.id.etReason)
    TextInputEditText etReason;
    @BindView(R2.id.gridView)
    MyGridView gridView;
    @BindView(R2.id.btnSubmit)
    Button btnSubmit;
    @BindView(R2.id.tvSignHint)
    TextView tvSignHint;
    @BindView(R2.id.tvFinishType)
    TextView tvFinishType;
    @BindView(R2.id.tvValue)
    TextView tvValue;
    ImageAdapter imageAdapter;

    private static final int REQUEST_AUTHORITY_CAMERA = 3;
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private static final int INT_MAXSIZE_IMG = 5;
    /**
     * Paths shown in the photo grid. The "plus" placeholder is appended whenever there are fewer
     * than INT_MAXSIZE_IMG entries, so tapping it opens the picker; it is stripped out before any
     * upload.
     */
    ArrayList<String> imagePathsList = new ArrayList<String>();
    private static final String plus = "plus";
    int intentType = 0;//0受理单，1维修项
    /**
     * Request objects are fields, not locals, so a second submit reuses them and overwrites their
     * values.
     */
    ProcessOrderRequest processOrderRequest = new ProcessOrderRequest();
    ProcessOrderRequest.Detail detail = new ProcessOrderRequest.Detail();
    //是否已签名
    private boolean haveSign = false;
    /**
     * Upload list for uploadImg. While haveSign is true, index 0 holds the signature path and any
     * photos follow it.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Server id of the uploaded signature. It stays "" until an upload returns one, and it keeps
     * its last value when a later submit has no images.
     */
    private String signImageId = "";
    /**
     * Server ids of the uploaded photos, excluding the signature. uploadImg clears it before each
     * upload.
     */
    private List<String> processIds = new ArrayList<>();
    private ParentEntity typeListOne;
    private ChildEntity typeListTwo;
    private ThirdChildEntity typeListThree;

    /**
     * Packs both records and the mode into the arguments so onCreate can restore them after the
     * fragment is recreated.
     */
    public static FinishOrderFragment newInstance(MyWorkOrder.DataBean.RecordsBeanX recordsBeanX, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable("orderx", recordsBeanX);
        args.putParcelable("recordsBean", recordsBean);
        args.putInt("intentType", intentType);
        FinishOrderFragment fragment = new FinishOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            recordsBeanX = args.getParcelable("orderx");
            recordsBean = args.getParcelable("recordsBean");
            intentType = args.getInt("intentType");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_finish_order;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("完成单").setTitleLeft();
        initData();
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Sets up the photo grid with a single "plus" entry, so the first tap opens the picker.
     */
    private void initData() {
        int numColumns;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Divides the pixel width by the dpi, which gives the screen width in inches, and uses
        // that as the column count. For example, 1080 px at 420 dpi gives 2, which is then raised
        // to the minimum of 3.
        numColumns = (int) (screenWidth / getResources().getDisplayMetrics().densityDpi);
        if (numColumns < 3) {
            numColumns = 3;
        }
        gridView.setNumColumns(numColumns);

        imagePathsList.add(plus);
        imageAdapter = new ImageAdapter(imagePathsList, getContext());
        gridView.setAdapter(imageAdapter);
    }

    /**
     * Wires the screens that supply the finish type and the signature (their results return as
     * RxBus events), the submit button, and the photo grid.
     */
    private void setListener() {
        // 选择完成单类型
        tvFinishType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new ChooseFinishedOrderTypeFragment());
            }
        });
        tvSignHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new CustomSignFragment());
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImg();
            }
        });
        ivSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new CustomSignFragment());
            }
        });
        // A tap on "plus" opens the picker if the camera and storage permissions are granted; a
        // tap on any other cell opens a preview of the photos.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            //判断权限
            int permissionCamera = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            int permissionReadFile = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            String imgs = (String) parent.getItemAtPosition(position);
            if (plus.equals(imgs)) {
                if (permissionCamera == PackageManager.PERMISSION_GRANTED && permissionReadFile == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    // The limit counts the placeholder too. For example, two photos plus "plus"
                    // gives a size of 3, so 6 − 3 = 3 more picks are allowed. A size of 0 or of
                    // six or more allows none.
                    if (imagePathsList.size() > 0 && imagePathsList.size() < 6) {
                        intent.setMaxTotal(6 - imagePathsList.size());
                    } else {
                        intent.setMaxTotal(0);
                    }
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    // 6.0及以上需要动态获取权限
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        // The error is shown before the system dialog; the user has to tap "plus"
                        // again once permission is granted.
                        TyjSnackBar.showError("添加图片需要相机权限和存储权限");
                        // Camera and storage are requested together in a single request. Below
                        // API 23, nothing is requested and the tap does nothing.
                        String[] permissions = new String[PermisstionUtil.CAMERA.length + PermisstionUtil.STORAGE.length];
                        System.arraycopy(PermisstionUtil.CAMERA, 0, permissions, 0, PermisstionUtil.CAMERA.length);
                        System.arraycopy(PermisstionUtil.STORAGE, 0, permissions, PermisstionUtil.CAMERA.length, PermisstionUtil.STORAGE.length);
                        ActivityCompat.requestPermissions(getActivity(),
                                permissions,
                                REQUEST_AUTHORITY_CAMERA);
                    }
                }
            } else {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(getContext());
                intent.setCurrentItem(position);
                // The placeholder is removed from the shared list itself, so the preview gets only
                // real paths; onActivityResult adds it back when the preview returns RESULT_OK.
                if (imagePathsList.contains(plus)) {
                    imagePathsList.remove(plus);
                }
                intent.setPhotoPaths(imagePathsList);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
    }

    /**
     * Builds the completion request for a whole work order and posts it. Company and project come
     * from the stored preferences. An unchosen repair-type level is sent as 0L, whereas
     * submitProject sends null.
     */
    private void submitHandleOrder() {
        processOrderRequest.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        processOrderRequest.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        processOrderRequest.setProcessType(ProcessType.WAN_CHENG.getCode());
        processOrderRequest.setWorkOrderId(recordsBeanX.getWorkOrderId());
        ProcessOrderRequest.Detail.WanchengOrder wanchengOrder = new ProcessOrderRequest.Detail.WanchengOrder();
        wanchengOrder.setFinishedDescription(TextUtils.isEmpty(etReason.getText()) ? "" : etReason.getText().toString());
        // Long.parseLong throws NumberFormatException if the order id is not a plain decimal
        // number.
        wanchengOrder.setOrderId(Long.parseLong(recordsBeanX.getId()));
        wanchengOrder.setSignatureImage(signImageId);
        wanchengOrder.setSignatureString("");
        // Level one is sent as the parent id of the first-level entity, while levels two and three
        // use each entity's own id.
        wanchengOrder.setRepairTypeId1(typeListOne == null ? 0L : typeListOne.getParentId());
        wanchengOrder.setRepairTypeId2(typeListTwo == null ? 0L : typeListTwo.getId());
        wanchengOrder.setRepairTypeId3(typeListThree == null ? 0L : typeListThree.getId());
        wanchengOrder.setProcessImage(processIds);
        detail.setWanchengOrder(wanchengOrder);
        processOrderRequest.setDetail(detail);
        // params, url and the callbacks are all set before build(); post() then sends the request
        // with a loader tied to this context.
        RestClient.builder()
                .loader(getContext())
                .params("v3ProcessOrder", processOrderRequest)
                .url(Constants.SUBMIT_PROCESS_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //调用工单列表获取列表数据的方法
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        //调用工单数量显示的方法
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        //回到首层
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
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }

    @Subscribe(code = TyjRxBusKey.CUSTOM_SIGN)
    public void refreshSign(String path) {
        Log.i(TAG, "refreshSign: " + path);
        tvSignHint.setVisibility(View.GONE);
        ivSign.setVisibility(View.VISIBLE);
        // Memory and disk caching are off, so a new signature saved at a path already loaded is
        // shown fresh, not as the cached old image.
        Glide.with(getContext())
                .load(path)
                .centerInside()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivSign);
        // Keeps the signature at index 0: a re-sign replaces it, while a first sign inserts it
        // before any entries already there.
        if (haveSign) {
            imageList.set(0, path);
        } else {
            imageList.add(0, path);
        }
        haveSign = true;
    }

    /**
     * Opens the full-screen image viewer at the given index. SINGLETASK reuses a viewer already on
     * the stack instead of stacking a new one.
     */
    public void gotoImage(ArrayList<String> list, int position) {
        getSupportDelegate().start(TyjImageShow.newInstance(list, position), ISupportFragment.SINGLETASK);
    }

    /**
     * Validation happens first: an empty tvValue means chooseOrderTypeCallBack has not set a
     * finish type.
     */
    private void uploadImg() {
        // 判断选择类型，描述不能为空
        if (TextUtils.isEmpty(tvValue.getText())) {
            TyjSnackBar.showError("请选择完成工单类型");
        } else if (TextUtils.isEmpty(etReason.getText())) {
            TyjSnackBar.showError("完成描述不能为空");
        } else {
            // 签名图片在首位，其后为处理图片
            imageList.subList(haveSign ? 1 : 0, imageList.size()).clear();
            processIds.clear();
            if (imageList.size() > 0) {
                // Photos go after the signature. Since the photo list is never empty here, a
                // non-empty imageList means it holds the signature, so index 1 is where the photos
                // start.
                imageList.addAll(1, imagePathsList);
            } else {
                imageList.addAll(imagePathsList);
            }
            if (imageList.contains(plus)) {
                imageList.remove(plus);
            }
            // Uploads only if there is at least one image and the first one is non-empty;
            // otherwise the request goes out directly.
            if (imageList.size() > 0 && !ObjectUtils.isEmpty(imageList.get(0))) {
                new ImageDateUpdateTask(this, imageList).execute();
                CallbackManager.getInstance()
                        .addCallback(CallbackType.IMAGES_UP_DATE, new IGlobalCallback<String>() {
                            @Override
                            public void executeCallback(@Nullable String args) {
                                // The callback gets a JSON array of ids in upload order. For
                                // example, with a signature, [s1, p1, p2] gives signImageId s1 and
                                // processIds [p1, p2]. Without one, every id goes to processIds.
                                if (args != null) {
                                    List<String> mImages = JSON.parseArray(args, String.class);
                                    if (haveSign) {
                                        if (mImages.size() > 0) {
                                            signImageId = mImages.get(0);
                                        }
                                        if (mImages.size() > 1) {
                                            processIds.addAll(mImages);
                                            processIds.remove(0);
                                        }
                                    } else {
                                        signImageId = "";
                                        processIds.addAll(mImages);
                                    }
                                    // An intentType other than 0 or 1 submits nothing.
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
                // No images to upload: processIds is empty after the clear above, and signImageId
                // keeps whatever value it had before.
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
                        // The preview returns the full list the user kept, which replaces the grid
                        // contents rather than adding to them.
                        ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                        if (imagePathsList != null) {
                            imagePathsList.clear();
                        }
                        if (ListExtra.contains(plus)) {
                            ListExtra.remove(plus);
                        }
                        imagePathsList.addAll(ListExtra);
                        // The placeholder comes back only when there is room. Four photos give
                        // five cells, including "plus"; five photos fill the grid with no "plus".
                        if (imagePathsList.size() < INT_MAXSIZE_IMG) {
                            imagePathsList.add(plus);
                        }
                        // A new adapter is set so the grid redraws from the rebuilt list.
                        imageAdapter = new ImageAdapter(imagePathsList, getContext());
                        gridView.setAdapter(imageAdapter);
                    }
                    break;
            }
        }
    }

    /**
     * Appends the newly picked paths to the grid. It moves "plus" to the end, or leaves it out
     * once the list holds INT_MAXSIZE_IMG photos.
     */
    private void updateGridView(ArrayList<String> list) {
        //处理数据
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


    @Subscribe(code = TyjRxBusKey.CHOOSE_FINISH_ORDER_TYPE)
    public void chooseOrderTypeCallBack(Bundle bundle) {
        if (bundle != null) {
            typeListOne = bundle.getParcelable("parentEntry");
            typeListTwo = bundle.getParcelable("childEntry");
            typeListThree = bundle.getParcelable("thirdEntry");
            String workStr = "";
            if (typeListOne != null) {
                workStr = typeListOne.getGroupName();
                Log.i(TAG, "chooseOrderTypeCallBack:1 " + workStr);
            }
            if (typeListTwo != null) {
                workStr = workStr + "-" + typeListTwo.getGroupName();
                Log.i(TAG, "chooseOrderTypeCallBack:2 " + workStr);
            }
            if (typeListThree != null) {
                workStr = workStr + "-" + typeListThree.getName();
                Log.i(TAG, "chooseOrderTypeCallBack:3 " + workStr);
            }
            // A non-empty tvValue is what uploadImg accepts as a chosen finish type.
            tvValue.setText(workStr);
        }
    }

    /**
     * Builds the completion request for one repair item and posts it to a separate endpoint. The
     * item id comes from recordsBean, and an unchosen type level is sent as null.
     */
    private void submitProject() {
        processOrderRequest.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        processOrderRequest.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        processOrderRequest.setProcessType(ProcessType.WAN_CHENG.getCode());
        processOrderRequest.setWorkOrderProjectId(String.valueOf(recordsBean.getWorkOrderProjectID()));
        ProcessOrderRequest.Detail.WanchengOrder wanchengOrder = new ProcessOrderRequest.Detail.WanchengOrder();
        // requireNonNull throws if the edit text returns no Editable; uploadImg has already
        // checked that the text is non-empty.
        wanchengOrder.setFinishedDescription(Objects.requireNonNull(etReason.getText()).toString());
        wanchengOrder.setItemId(recordsBean.getWorkOrderProjectID());
        wanchengOrder.setSignatureImage(signImageId);
        wanchengOrder.setSignatureString("");
        wanchengOrder.setRepairTypeId1(typeListOne == null ? null : Long.valueOf(typeListOne.getParentId()));
        wanchengOrder.setRepairTypeId2(typeListTwo == null ? null : Long.valueOf(typeListTwo.getId()));
        wanchengOrder.setRepairTypeId3(typeListThree == null ? null : Long.valueOf(typeListThree.getId()));
        wanchengOrder.setProcessImage(processIds);
        detail.setWanchengOrder(wanchengOrder);
        processOrderRequest.setDetail(detail);
        RestClient.builder()
                .loader(getContext())
                .params("v3ProcessItem", processOrderRequest)
                .url(Constants.ADD_WORK_ORDER_PROJECT_PROCESS_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //调用维修项列表获取列表数据的方法
                        RxBus.get().send(TyjRxBusKey.BACK_TO_PROJECT);
                        //调用工单数量显示的方法
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        //调用工单列表获取列表数据的方法
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        //回到首层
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
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }
}
