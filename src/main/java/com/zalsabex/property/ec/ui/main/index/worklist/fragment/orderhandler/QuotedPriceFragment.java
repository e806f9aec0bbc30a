/*
 * Builds a quotation screen for a work order or a work-order project item: the user picks
 * consumables, may enter a discount, captures a customer signature, and the device location is
 * recorded before the quote is posted. Consumables arrive through the RxBus event with code 28 and
 * the signature path through code 27. Both fill shared lists that the submit methods later read.
 * Submitting checks that a location provider is on, uploads the signature image, and in the upload
 * callback builds a FinishOrderParam from shared fields, choosing the order or project endpoint by
 * intentType. The Baidu location listener keeps overwriting signLat and signLng until the view is
 * destroyed.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.app.AppContext;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ConsumableAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ConsumableData;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.FinishOrderParam;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.PositionInfo;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.SpendItem;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseConsumablesFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.CustomSignFragment;
import com.zalsabex.property.ec.util.DecimalInputFilter;
import com.zalsabex.property.ec.util.badgeShow.ProcessType;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.upload.ImageUploadTask;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Lifecycle order matters: onCreate reads the arguments before onBindView builds the dialogs, list
 * and location client that the click handlers and submit paths depend on.
 */
public class QuotedPriceFragment extends TyjDelegate {

    @BindView(R2.id.rv_consumables)
    RecyclerView rvConsumables;
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    /**
     * The same list instance is handed to ConsumableAdapter, so every change here must be followed
     * by a notify call or the rows and data drift apart.
     */
    List<ConsumableData.ConsumableDataItem.ConsumableItem> consumables = new ArrayList<>();
    ConsumableAdapter consumableAdapter;
    /**
     * Picks the submit path after the signature upload: 0 calls submitQuotedOrder, 1 calls
     * submitProject, and any other value uploads the image but submits nothing.
     */
    int intentType=0;
    @BindView(R2.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Read only by submitQuotedOrder, while projectRecord is read only by submitProject, so the
     * argument matching intentType must be supplied.
     */
    MyWorkOrder.DataBean.RecordsBeanX workOrder;
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean projectRecord;
    private LocationClient locationClient = null;
    /**
     * updateTotalPrice adds onto this value instead of replacing it, so callers reset it to 0
     * first.
     */
    double totalPrice=0;
    @BindView(R2.id.iv_sign)
    ImageView ivSign;
    @BindView(R2.id.tv_custom_sign_hint)
    TextView tvSignHint;
    @BindView(R2.id.et_discount)
    TextInputEditText etDiscount;
    /**
     * Index 0 of signPaths and signImages always holds the most recent signature, because
     * refreshSign inserts at the front.
     */
    List<String> signPaths = new ArrayList<>();
    List<ImageUploadInfo> signImages=new ArrayList<>();
    @BindView(R2.id.ibn_del_sign)
    ImageButton ibnDelSign;
    private LocationManager locationManager;
    /**
     * Both stay 0.0 until the first location callback, and a submit sends whatever values are
     * stored at that moment.
     */
    private double signLat, signLng;
    /**
     * Filled from the first URL the upload returns and reset to empty by clearSign.
     */
    String signatureUrl="";
    /**
     * These three objects are reused across submit attempts, and each submit overwrites their
     * fields before posting.
     */
    FinishOrderParam request = new FinishOrderParam();
    FinishOrderParam.FinishOrderDetail detail = new FinishOrderParam.FinishOrderDetail();
    FinishOrderParam.FinishOrderDetail.BaojiaOrder baojiaOrder = new FinishOrderParam.FinishOrderDetail.BaojiaOrder();
    private String signTrulyAddress = "";
    /**
     * Limits the location-failure toast to once per fragment instance.
     */
    private boolean isFirstShow = true;
    private PermissionDialog dialog;
    private PermissionTipDialog tipLocationDialog;
    private PermissionTipDialog tipStorageDialog;
    /**
     * Every callback overwrites the coordinates. The address changes only when a non-empty POI
     * list arrives, so an earlier name is kept otherwise.
     */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            signLat = bdLocation.getLatitude();
            signLng = bdLocation.getLongitude();
            List<Poi> poiList = bdLocation.getPoiList();
            if (poiList != null && !poiList.isEmpty()) {
                signTrulyAddress = poiList.get(0).getName();
            }
            // For location type 69 the error toast is shown, but only on the first such callback
            // and only while the view exists.
            if (bdLocation.getLocType() == 69) {
                if (isFirstShow) {
                    if (getView() != null) {
                        ToastUtils.showError(getView(), "定位失败！请打开定位开关");
                    }
                    isFirstShow = false;
                }
            }
        }
    };

    /**
     * The bundle keys must match the ones onCreate reads, or the fields stay null and intentType
     * falls back to 0.
     */
    public static QuotedPriceFragment newInstance(MyWorkOrder.DataBean.RecordsBeanX order, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean, int intentType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderx", order);
        bundle.putParcelable("recordsBean", recordsBean);
        bundle.putInt("intentType", intentType);
        QuotedPriceFragment quotedPriceFragment = new QuotedPriceFragment();
        quotedPriceFragment.setArguments(bundle);
        return quotedPriceFragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_quoted_price;
    }

    private void initListeners() {
        ibnDelSign.setOnClickListener(this::clearSign);
        // The discount field is limited through DecimalInputFilter configured with setDigits(2).
        etDiscount.setFilters(new InputFilter[]{new DecimalInputFilter().setDigits(2)});
        consumableAdapter.setOnDataChangedListener(new ConsumableAdapter.DataChangedListener() {
            @Override
            public void delItemData(View v, int position) {
                // notifyItemRangeChanged after the removal rebinds the rows that shifted up, so
                // their positions in later callbacks match the list.
                consumables.remove(position);
                consumableAdapter.notifyItemRemoved(position);
                consumableAdapter.notifyItemRangeChanged(position, consumables.size() - position);
            }

            @Override
            public void onDataChanged(int position) {
                // Reset before updateTotalPrice because that method accumulates into totalPrice.
                totalPrice = 0;
                updateTotalPrice();
            }
        });

        ivSign.setOnClickListener(v -> {
            start(new CustomSignFragment());
        });
    }

    /**
     * Sums price times amount over all consumables. For example, 12.50×2 plus 3.00×4 gives 37.0
     * when starting from 0, shown as "￥37.00".
     */
    private void updateTotalPrice() {
        BigDecimal sum = BigDecimal.valueOf(totalPrice);
        for (int i = 0; i < consumables.size(); i++) {
            sum = sum.add(BigDecimal.valueOf(consumables.get(i).getPrice().doubleValue()).multiply(BigDecimal.valueOf(consumables.get(i).getAmount())));
        }
        totalPrice = sum.doubleValue();
        // %.2f rounds to two decimals using the default locale's formatting.
        tvTotalPrice.setText(String.format("￥%.2f", totalPrice));
    }

    @SuppressLint("MissingPermission")
    private void checkLocationPermission() {
        if (getContext() == null) return;
        // Both fine and coarse location must be granted. Otherwise the tip dialog stays up while
        // the system request runs, and both callbacks dismiss it.
        if (!XXPermissions.isGranted(getContext(), Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
            tipLocationDialog.show();
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            // all is false on a partial grant, so location is started only when
                            // every requested permission was granted.
                            if (all) {
                                startLocation();
                            } else {
                                if (getActivity() != null) {
                                    ToastUtils.showError(getActivity(), "请打开定位权限");
                                }
                            }
                            tipLocationDialog.dismiss();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            LoadingDialog.stopLoading();
                            // never means the user denied permanently, so the request cannot be
                            // shown again and the guidance dialog is opened instead.
                            if (never) {
                                if (getActivity() != null && dialog != null) {
                                    dialog.setTextView(getString(R.string.guide_locale_permission));
                                    dialog.show();
                                }
                            }
                            tipLocationDialog.dismiss();
                        }
                    });
        } else {
            startLocation();
        }
    }


    /**
     * Builds and posts the quote for a whole work order. It needs workOrder and reuses the
     * location, discount, total and signatureUrl already held in fields.
     */
    private void submitQuotedOrder() {
        request.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        request.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        request.setProcessType(ProcessType.BAO_JIA.getCode());
        request.setWorkOrderId(workOrder.getWorkOrderId());
        PositionInfo positionInfo = new PositionInfo();
        positionInfo.setLatitude(signLat);
        positionInfo.setLongitude(signLng);
        String positionStr = JsonUtils.bean2json(positionInfo);
        baojiaOrder.setPositionString(positionStr);
        double discount = 0;
        // A blank field or one equal to the fixed prompt string counts as a discount of 0; any
        // other text is parsed as a double.
        if (ObjectUtils.isEmpty(etDiscount.getText().toString()) || etDiscount.getText().toString().equals("请输入折扣")) {
            discount = 0.00;
        } else {
            discount = Double.parseDouble(etDiscount.getText().toString());
        }
        baojiaOrder.setOrderId(workOrder.getId());
        baojiaOrder.setSignatureString("");
        baojiaOrder.setIsFinished(0);
        baojiaOrder.setType(0);
        baojiaOrder.setProcessImage(Collections.singletonList(""));
        baojiaOrder.setFinishedDescription("");

        // The discount is subtracted as an amount, not a rate. For example, total 37.0 and
        // discount 5 give a discounted price of 32.0. BigDecimal.valueOf uses the double's
        // Double.toString form.
        baojiaOrder.setDiscountNum(BigDecimal.valueOf(discount));
        baojiaOrder.setTotalPrice(BigDecimal.valueOf(totalPrice));
        baojiaOrder.setDiscountPrice(BigDecimal.valueOf(totalPrice).subtract(BigDecimal.valueOf(discount)));

        baojiaOrder.setSignatureImage(signatureUrl);
        // Each selected consumable becomes one SpendItem carrying amount, price, unit, id as a
        // string and name.
        List<SpendItem> list = new ArrayList<>();
        for (int i = 0; i < consumables.size(); i++) {
            SpendItem spendItem = new SpendItem();
            spendItem.setAmount(consumables.get(i).getAmount());
            spendItem.setPrice(consumables.get(i).getPrice());
            spendItem.setUnit(consumables.get(i).getUnit());
            spendItem.setMaterialId(String.valueOf(consumables.get(i).getId()));
            spendItem.setMaterialName(consumables.get(i).getName());
            spendItem.setStock(null);
            spendItem.setOutOfStock("");
            list.add(spendItem);
        }
        baojiaOrder.setSpendDTOList(list);
        detail.setBaojiaOrder(baojiaOrder);
        request.setDetail(detail);

        // The loader is bound to the current context, the request goes under the "v3ProcessOrder"
        // key, and each callback checks getView() before toasting because the fragment may be
        // gone.
        HttpRequest.builder()
                .loader(getContext())
                .params("v3ProcessOrder", request)
                .url(ApiUrls.PROCESS_ORDER)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // On success the keyboard is hidden, bus codes 29 and 32 are sent, and the
                        // screen navigates to EcBottomDelegate.
                        hideSoftInput();
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        goTo(EcBottomDelegate.class, false);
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
                .build().post(true);

    }

    /**
     * A signature is required. The callback is registered under UPLOAD_QUOTED_PRICE before the
     * upload task starts, so the task's result can be routed back here. The result is parsed as a
     * JSON array of URL strings, and only the first is used.
     */
    private void submitWithSignature() {
        if (signImages.size() > 0) {
            CallbackManager.getInstance().addCallback(CallbackType.UPLOAD_QUOTED_PRICE, new Callback<String>() {

                @Override
                public void executeCallback(@Nullable String args) {
                    // A null result ends the flow with no submission and no message.
                    if (args != null) {
                        List<String> urls = JSON.parseArray(args, String.class);
                        signPaths.clear();
                        signatureUrl = urls.get(0);
                        switch (intentType) {
                            case 0:
                                submitQuotedOrder();
                                break;
                            case 1:
                                submitProject();
                                break;
                            default:
                                break;
                        }
                    }
                }
            });

            new ImageUploadTask(this, signImages, CallbackType.UPLOAD_QUOTED_PRICE, true).execute();
        }else {
            if (getView()!=null){
                ToastUtils.showError(getView(),"请客户签名");
            }
        }
    }

    /**
     * Reverts the signature area to its hint. All pending upload entries are removed, and
     * signPaths is left as is.
     */
    private void clearSign(View view) {
        signatureUrl = "";
        ivSign.setVisibility(View.GONE);
        tvSignHint.setVisibility(View.VISIBLE);
        if (signImages.size() > 0) {
            signImages.clear();
        }
    }

    /**
     * Creates a new LocationClient for each call and attaches the shared listener. Any exception
     * is caught and ignored, which leaves the coordinates at their last values.
     */
    private void startLocation() {
        try {
            locationClient = new LocationClient(AppContext.getApplication());
            locationClient.registerLocationListener(myListener);
            LocationClientOption mOption = new LocationClientOption();
            mOption.setOpenGnss(true);
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // Coordinates come back in the "bd09ll" system, so signLat and signLng are sent in
            // that system.
            mOption.setCoorType("bd09ll");
            mOption.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
            mOption.setOpenGnss(true);
            mOption.setLocationNotify(true);
            mOption.setNeedNewVersionRgc(true);
            // The POI list is requested so the listener can take the first POI's name as
            // signTrulyAddress.
            mOption.setIsNeedLocationPoiList(true);
            locationClient.setLocOption(mOption);
            locationClient.start();
        } catch (Exception e) {
        }
    }

    /**
     * The divider is added only when a context exists, but the layout manager and adapter are
     * always set. The adapter must exist before initListeners uses it.
     */
    private void initRecyclerView() {
        if (getContext() != null) {
            rvConsumables.addItemDecoration(RecyclerDivider.create(
                    ContextCompat.getColor(getContext(), R.color.app_background),
                    SizeUtils.dp2px(1)
            ));
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvConsumables.setLayoutManager(manager);
        consumableAdapter = new ConsumableAdapter(getContext(), consumables);
        rvConsumables.setAdapter(consumableAdapter);
    }

    /**
     * One handler serves three views, told apart by view id: add consumables, submit, and open the
     * signing screen.
     */
    @OnClick({R2.id.tv_add, R2.id.btn_submit, R2.id.tv_custom_sign_hint})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_add) {
            start(new ChooseConsumablesFragment());
        } else if (view.getId() == R.id.btn_submit) {
            // Only checks that a location provider is enabled; it does not wait for a fix before
            // uploading and submitting.
            if (isLocationEnabled()) {
                submitWithSignature();
            }else {
                ToastUtils.showError("定位失败！请打开定位开关后重试");
            }
        }else if (view.getId()==R.id.tv_custom_sign_hint){
            // Storage read and write permissions are required before opening CustomSignFragment. A
            // partial grant shows an error, and a permanent denial opens the guidance dialog.
            boolean granted = XXPermissions.isGranted(getContext(), Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE);
            if (!granted) {
                tipStorageDialog.show();
                XXPermissions.with(getContext())
                        .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                if (all) {
                                    start(new CustomSignFragment());
                                }else {
                                    ToastUtils.showError("权限被拒绝，请打开权限");
                                }
                                tipStorageDialog.dismiss();
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                if (never) {
                                    if (dialog != null) {
                                        dialog.show();
                                    }
                                }
                                tipStorageDialog.dismiss();
                            }
                        });
            }else {
                start(new CustomSignFragment());
            }
        }
    }

    /**
     * Same flow as submitQuotedOrder, but keyed by the project record. It sets workOrderProjectId
     * and itemId, posts to PROCESS_ITEM, and fills extra SpendItem fields.
     */
    private void submitProject() {
        request.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        request.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        request.setProcessType(ProcessType.BAO_JIA.getCode());
        request.setWorkOrderProjectId(String.valueOf(projectRecord.getWorkOrderProjectID()));
        PositionInfo positionInfo = new PositionInfo();
        positionInfo.setLatitude(signLat);
        positionInfo.setLongitude(signLng);
        String positionStr = JsonUtils.bean2json(positionInfo);
        baojiaOrder.setPositionString(positionStr);
        double discount = 0;
        // A blank field or the prompt string gives a discount of 0; other text is parsed as a
        // double, as in submitQuotedOrder.
        if (ObjectUtils.isEmpty(etDiscount.getText().toString()) || etDiscount.getText().toString().equals("请输入折扣")) {
            discount = 0.00;
        } else {
            discount = Double.parseDouble(etDiscount.getText().toString());
        }
        baojiaOrder.setItemId(projectRecord.getWorkOrderProjectID());
        baojiaOrder.setSignatureString("");
        baojiaOrder.setIsFinished(0);
        baojiaOrder.setType(0);
        baojiaOrder.setProcessImage(Collections.singletonList(""));
        baojiaOrder.setFinishedDescription("");
        baojiaOrder.setDiscountNum(BigDecimal.valueOf(discount));
        baojiaOrder.setTotalPrice(BigDecimal.valueOf(totalPrice));
        baojiaOrder.setDiscountPrice(BigDecimal.valueOf(totalPrice).subtract(BigDecimal.valueOf(discount)));

        baojiaOrder.setSignatureImage(signatureUrl);
        List<SpendItem> list = new ArrayList<>();
        for (int i = 0; i < consumables.size(); i++) {
            SpendItem spendItem = new SpendItem();
            spendItem.setAmount(consumables.get(i).getAmount());
            spendItem.setPrice(consumables.get(i).getPrice());
            spendItem.setUnit(consumables.get(i).getUnit());
            spendItem.setMaterialId(String.valueOf(consumables.get(i).getId()));
            spendItem.setMaterialName(consumables.get(i).getName());
            // Unlike the order path, stock is sent as 0, and each item also carries handle type 0
            // and the project id as its order id.
            spendItem.setStock(0);
            spendItem.setProductName("");
            spendItem.setHandleType(0);
            spendItem.setOrderId(projectRecord.getWorkOrderProjectID());
            // The line total is amount times price. For example, 3 × 2.5 gives 7.5, and
            // BigDecimal.valueOf keeps it as 7.5.
            spendItem.setTotalCharge(BigDecimal.valueOf(consumables.get(i).getAmount() * consumables.get(i).getPrice().doubleValue()));
            spendItem.setOutOfStock("");
            list.add(spendItem);
        }
        baojiaOrder.setSpendDTOList(list);
        detail.setBaojiaOrder(baojiaOrder);
        request.setDetail(detail);

        HttpRequest.builder()
                .loader(getContext())
                .params("v3ProcessItem", request)
                .url(ApiUrls.PROCESS_ITEM)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        hideSoftInput();
                        // This path also sends bus code 31, followed by 32 and 29, before leaving
                        // for EcBottomDelegate.
                        RxBus.get().send(TyjRxBusKey.BACK_TO_PROJECT);
                        RxBus.get().send(TyjRxBusKey.BACK_TO_SERVICE_REQUEST);
                        RxBus.get().send(TyjRxBusKey.GO_BACK);
                        goTo(EcBottomDelegate.class, false);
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
                .build().post(true);

    }

    /**
     * Replaces the whole selection with the received list. Every element must be a ConsumableItem
     * or the cast throws ClassCastException. The total is then rebuilt from 0.
     */
    @Subscribe(code = TyjRxBusKey.ADD_CONSUMABLES)
    public void refreshConsumable(ArrayList<Object> items) {
        consumables.clear();
        for (int i = 0; i < items.size(); i++) {
            consumables.add((ConsumableData.ConsumableDataItem.ConsumableItem) items.get(i));
        }
        consumableAdapter.notifyDataSetChanged();
        totalPrice = 0;
        updateTotalPrice();
    }

    /**
     * Shows the signed image and the delete button, and puts the path at the front of both lists
     * so index 0 is the one uploaded first.
     */
    @Subscribe(code = TyjRxBusKey.CUSTOM_SIGN)
    public void refreshSign(String path) {
        tvSignHint.setVisibility(View.GONE);
        ivSign.setVisibility(View.VISIBLE);
        ibnDelSign.setVisibility(View.VISIBLE);
        // The memory cache is skipped, so a new file at the same path is not shown from a stale
        // in-memory copy.
        Glide
                .with(getContext())
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivSign);
        signPaths.add(0, path);
        ImageUploadInfo imageUploadInfo = new ImageUploadInfo();
        imageUploadInfo.setImgPath(path);
        // The capture time is formatted as "yyyy-MM-dd HH:mm:ss" in the default locale and time
        // zone.
        imageUploadInfo.setImgCreateDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        signImages.add(0, imageUploadInfo);

    }


    /**
     * Order matters: the dialogs must exist before checkLocationPermission can show
     * tipLocationDialog, and initRecyclerView must create the adapter before initListeners
     * attaches to it.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setTitle("报价单").setTitleLeft();
        dialog = new PermissionDialog(getContext());
        tipLocationDialog = new PermissionTipDialog(getContext());
        tipStorageDialog = new PermissionTipDialog(getContext());
        initRecyclerView();
        // getContext() is dereferenced directly here, so this runs only while the fragment is
        // attached.
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        checkLocationPermission();
        initListeners();

    }

    /**
     * Returns true when the network or GPS provider is enabled, and false when neither is or when
     * locationManager was never obtained.
     */
    private boolean isLocationEnabled() {
        if (locationManager != null) {
            List<String> providers = locationManager.getProviders(true);
            if (providers.contains(LocationManager.NETWORK_PROVIDER) || providers.contains(LocationManager.GPS_PROVIDER)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, workOrder and projectRecord stay null and intentType keeps its
        // default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            workOrder = bundle.getParcelable("orderx");
            projectRecord = bundle.getParcelable("recordsBean");
            intentType = bundle.getInt("intentType");
        }
    }

    /**
     * Stops location updates when the view goes away, so the listener stops writing fields that
     * belong to the dead view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }
}
