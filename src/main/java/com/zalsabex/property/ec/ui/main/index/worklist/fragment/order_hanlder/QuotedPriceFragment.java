/*
 * A quotation form for a work order or a work-order project: the user builds a list of
 * consumables, may enter a discount and must capture a customer signature before submitting.
 * Consumable lists and signature paths arrive as RxBus events, and each change recomputes the
 * displayed total from the shared consumablesBeans list. Submitting first uploads the signature
 * image. A global callback then calls submitHandleOrder or submitProject depending on intentType.
 * Both fill the same reused ProcessOrderRequest objects and post them to different endpoints. On
 * success they broadcast RxBus events and navigate to EcBottomDelegate.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.HandleOrderConsumableAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.Consumables;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.OrderHandleSpendDTO;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProcessOrderRequest;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseConsumablesFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.CustomSignFragment;
import com.zalsabex.property.ec.util.MoneyValueFilter;
import com.zalsabex.property.ec.util.badgeShow.ProcessType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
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
import java.util.Collections;
import java.util.List;

/**
 * Holds the consumable list, running total and signature state between RxBus events and
 * submission; the same request objects are reused for every submit attempt.
 */
public class QuotedPriceFragment extends TyjDelegate {
    @BindView(R2.id.et_discount)
    TextInputEditText etDiscount;
    @BindView(R2.id.rv_consumables)
    RecyclerView rvConsumables;
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R2.id.iv_sign)
    ImageView ivSign;
    @BindView(R2.id.tv_custom_sign_hint)
    TextView tvSignHint;
    /**
     * Created in initRecyclerView over the same consumablesBeans list, so changes to that list
     * only need notify calls to reach the adapter.
     */
    HandleOrderConsumableAdapter consumableAdapter;
    List<Consumables.DataBean.ConsumablesBean> consumablesBeans = new ArrayList<>();
    MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean;
    /**
     * 0 submits through submitHandleOrder and 1 through submitProject; any other value uploads the
     * signature but submits nothing.
     */
    int intentType = 0;
    /**
     * Running quotation total; showTotalPrice adds onto its current value, so every caller sets it
     * to 0 first.
     */
    double total = 0;
    /**
     * Local signature paths waiting for upload; a non-empty list is the only check before
     * submission, and it is cleared once the upload callback fires.
     */
    List<String> imageList = new ArrayList<>();
    /**
     * Uploaded signature reference taken from the first upload result, sent as the signature
     * image.
     */
    String signImage = "";
    /**
     * These three request objects live as long as the fragment, so a repeated submission
     * overwrites their fields rather than starting fresh.
     */
    ProcessOrderRequest processOrderRequest = new ProcessOrderRequest();
    ProcessOrderRequest.Detail detail = new ProcessOrderRequest.Detail();
    ProcessOrderRequest.Detail.BaojiaOrder baojiaOrder = new ProcessOrderRequest.Detail.BaojiaOrder();

    /**
     * The argument keys must match those read back in onCreate.
     */
    public static QuotedPriceFragment newInstance(MyWorkOrder.DataBean.RecordsBeanX recordsBeanX, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable("orderx", recordsBeanX);
        args.putParcelable("recordsBean", recordsBean);
        args.putInt("intentType", intentType);
        QuotedPriceFragment fragment = new QuotedPriceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_quoted_price;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The title is set before the list and listeners because setListener registers on the
        // adapter that initRecyclerView creates.
        setTitle("报价单").setTitleLeft();
        initRecyclerView();
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    private void setListener() {
        // The discount field gets a money filter set to 2 digits; its text is later parsed with
        // Double.parseDouble at submit time.
        etDiscount.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        consumableAdapter.setOnDataChangedListener(new HandleOrderConsumableAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged(int totalCount) {
                // totalCount is not used; the total is recomputed from the list instead, which is
                // why it is reset to 0 here.
                total = 0;
                showTotalPrice();
            }

            @Override
            public void delItemData(View view, int pos) {
                // Removes the item from the list the adapter shares, then rebinds the items after
                // pos so their positions stay correct.
                consumablesBeans.remove(pos);
                consumableAdapter.notifyItemRemoved(pos);
                consumableAdapter.notifyItemRangeChanged(pos, consumablesBeans.size() - pos);
            }
        });
        ivSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new CustomSignFragment());
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onBindView runs, so the submit methods can use
        // recordsBeanX, recordsBean and intentType.
        Bundle bundle = getArguments();
        if (bundle != null) {
            recordsBeanX = bundle.getParcelable("orderx");
            recordsBean = bundle.getParcelable("recordsBean");
            intentType = bundle.getInt("intentType");
        }
    }

    private void initRecyclerView() {
        // The divider needs a Context for its colour, so it is only added while the fragment is
        // attached.
        if (getContext() != null) {
            rvConsumables.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvConsumables.setLayoutManager(linearLayoutManager);
        consumableAdapter = new HandleOrderConsumableAdapter(getContext(), consumablesBeans);
        rvConsumables.setAdapter(consumableAdapter);
    }


    /**
     * The annotation uses R2 ids, while the comparisons below use the matching R ids at runtime.
     */
    @OnClick({R2.id.tv_add, R2.id.btn_submit, R2.id.tv_custom_sign_hint})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_add) {
            start(new ChooseConsumablesFragment());
        } else if (id == R.id.btn_submit) {
            uploadImage();
        } else if (id == R.id.tv_custom_sign_hint) {
            start(new CustomSignFragment());
        }
    }

    /**
     * Replaces the whole list with the received one instead of appending; every element is cast,
     * so an element of another type throws ClassCastException.
     */
    @Subscribe(code = TyjRxBusKey.ADD_CONSUMABLES)
    public void refreshConsumable(ArrayList<Object> objects) {
        consumablesBeans.clear();
        for (int i = 0; i < objects.size(); i++) {
            consumablesBeans.add(((Consumables.DataBean.ConsumablesBean) objects.get(i)));
        }
        consumableAdapter.notifyDataSetChanged();
        // Reset before recomputing, otherwise the old total would be added to the new sum.
        total = 0;
        showTotalPrice();
    }

    /**
     * Adds price × amount for each item with BigDecimal onto the current total. For example, with
     * total 0 and items (12.5 × 2) and (3 × 4), the sum is 25 + 12 = 37, shown as "￥37.00".
     */
    private void showTotalPrice() {
        BigDecimal sum = BigDecimal.valueOf(total);
        for (int i = 0; i < consumablesBeans.size(); i++) {
            sum = sum.add(BigDecimal.valueOf(consumablesBeans.get(i).getPrice().doubleValue()).multiply(BigDecimal.valueOf(consumablesBeans.get(i).getAmount())));
        }
        total = sum.doubleValue();
        tvTotalPrice.setText(String.format("￥%.2f", total));

    }

    /**
     * Shows the new signature in place of the hint. Memory and disk caching are turned off so a
     * new signature saved at an earlier path is not served from the cache.
     */
    @Subscribe(code = TyjRxBusKey.CUSTOM_SIGN)
    public void refreshSign(String path) {
        tvSignHint.setVisibility(View.GONE);
        Glide.with(getContext()).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivSign);
        // The newest path goes to index 0 and earlier ones shift down, so the newest signature is
        // the first image uploaded.
        imageList.add(0, path);
    }

    /**
     * Sends a quotation for a whole work order, identified by recordsBeanX; total must already be
     * current, and signImage already set by the upload callback.
     */
    private void submitHandleOrder() {

        processOrderRequest.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        processOrderRequest.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        processOrderRequest.setProcessType(ProcessType.BAO_JIA.getCode());
        processOrderRequest.setWorkOrderId(recordsBeanX.getWorkOrderId());
        // The discount stays 0 when the field is empty or still holds its placeholder text.
        double discount = 0;
        if (!ObjectUtils.isEmpty(etDiscount.getText().toString()) && !etDiscount.getText().toString().equals("请输入折扣"))
            discount = Double.parseDouble(etDiscount.getText().toString());
        baojiaOrder.setOrderId(Long.valueOf(recordsBeanX.getId()));
        baojiaOrder.setSignatureString("");
        baojiaOrder.setIsFinished(0);
        baojiaOrder.setType(0);
        baojiaOrder.setProcessImage(Collections.singletonList(""));
        baojiaOrder.setFinishedDescription("");
        baojiaOrder.setDiscountNum(BigDecimal.valueOf(discount));
        baojiaOrder.setTotalPrice(BigDecimal.valueOf(total));
        // The discount is an amount subtracted from the total, not a rate: a total of 37 with a
        // discount of 5 gives a discounted price of 32.
        baojiaOrder.setDiscountPrice(BigDecimal.valueOf(total).subtract(BigDecimal.valueOf(discount)));
        baojiaOrder.setSignatureImage(signImage);
        List<OrderHandleSpendDTO> orderHandleSpendDTOS = new ArrayList<>();
        // Builds one spend entry per selected consumable, with stock null and out-of-stock empty.
        for (int i = 0; i < consumablesBeans.size(); i++) {
            OrderHandleSpendDTO dto = new OrderHandleSpendDTO();
            dto.setAmount(consumablesBeans.get(i).getAmount());
            dto.setPrice(consumablesBeans.get(i).getPrice());
            dto.setUnit(consumablesBeans.get(i).getUnit());
            dto.setMaterialId(String.valueOf(consumablesBeans.get(i).getId()));
            dto.setMaterialName(consumablesBeans.get(i).getName());
            dto.setStock(null);//我设置的就是null
            dto.setOutOfStock("");//我设置的就是""
            orderHandleSpendDTOS.add(dto);
        }
        baojiaOrder.setSpendDTOList(orderHandleSpendDTOS);
        detail.setBaojiaOrder(baojiaOrder);
        processOrderRequest.setDetail(detail);
        // Posts the request under the "v3ProcessOrder" key while showing a loader. Failure and
        // error only show a message, so the screen and its state stay as they were for another
        // try.
        RestClient.builder()
                .loader(getContext())
                .params("v3ProcessOrder", processOrderRequest)
                .url(Constants.SUBMIT_PROCESS_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Tells other screens to go back and to refresh service requests, then
                        // returns to the bottom delegate.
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
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Uploads the signature first because both submit paths need its uploaded reference in
     * signImage.
     */
    private void uploadImage() {
        if (imageList.size() > 0) {
            new ImageDateUpdateTask(this, imageList).execute();
            // The callback expects a JSON string array; its first element becomes signImage, and
            // it then dispatches on intentType.
            CallbackManager.getInstance()
                    .addCallback(CallbackType.IMAGES_UP_DATE, new IGlobalCallback<String>() {
                        @Override
                        public void executeCallback(@Nullable String args) {
                            // A null result submits nothing and leaves imageList intact, so
                            // pressing submit again retries the upload.
                            if (args != null) {
                                List<String> mImages = JSON.parseArray(args, String.class);
                                // Cleared so a later submit requires a new signature.
                                imageList.clear();
                                signImage = mImages.get(0);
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
            TyjSnackBar.showError("请客户签名");
        }
    }

    /**
     * Sends a quotation for one work-order project, identified by recordsBean. It fills the same
     * shared fields as submitHandleOrder and also sets the item id and extra fields on each spend
     * entry.
     */
    private void submitProject() {
        processOrderRequest.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        processOrderRequest.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        processOrderRequest.setProcessType(ProcessType.BAO_JIA.getCode());
        processOrderRequest.setWorkOrderProjectId(String.valueOf(recordsBean.getWorkOrderProjectID()));
        double discount = 0;
        // Same discount parsing as submitHandleOrder: an empty field or the placeholder text
        // counts as 0.
        if (!ObjectUtils.isEmpty(etDiscount.getText().toString()) && !etDiscount.getText().toString().equals("请输入折扣"))
            discount = Double.parseDouble(etDiscount.getText().toString());

        baojiaOrder.setItemId(recordsBean.getWorkOrderProjectID());
        baojiaOrder.setSignatureString("");
        baojiaOrder.setIsFinished(0);
        baojiaOrder.setType(0);
        baojiaOrder.setProcessImage(Collections.singletonList(""));
        baojiaOrder.setFinishedDescription("");
        baojiaOrder.setDiscountNum(BigDecimal.valueOf(discount));
        baojiaOrder.setTotalPrice(BigDecimal.valueOf(total));
        baojiaOrder.setDiscountPrice(BigDecimal.valueOf(total).subtract(BigDecimal.valueOf(discount)));
        baojiaOrder.setSignatureImage(signImage);
        List<OrderHandleSpendDTO> orderHandleSpendDTOS = new ArrayList<>();
        for (int i = 0; i < consumablesBeans.size(); i++) {
            OrderHandleSpendDTO dto = new OrderHandleSpendDTO();
            dto.setAmount(consumablesBeans.get(i).getAmount());
            dto.setPrice(consumablesBeans.get(i).getPrice());
            dto.setUnit(consumablesBeans.get(i).getUnit());
            dto.setMaterialId(String.valueOf(consumablesBeans.get(i).getId()));
            dto.setMaterialName(consumablesBeans.get(i).getName());
            dto.setStock(0);
            dto.setProductName("");
            dto.setHandleType(0);
            dto.setOrderId(recordsBean.getWorkOrderProjectID());
            // The line total is multiplied as doubles before conversion, so 12.5 × 2 gives 25.0.
            dto.setTotalCharge(BigDecimal.valueOf(consumablesBeans.get(i).getAmount() * consumablesBeans.get(i).getPrice().doubleValue()));
            dto.setOutOfStock("");
            orderHandleSpendDTOS.add(dto);
        }
        baojiaOrder.setSpendDTOList(orderHandleSpendDTOS);
        detail.setBaojiaOrder(baojiaOrder);
        processOrderRequest.setDetail(detail);
        // Posted under "v3ProcessItem" to the project endpoint; failure and error only show a
        // message.
        RestClient.builder()
                .loader(getContext())
                .params("v3ProcessItem", processOrderRequest)
                .url(Constants.ADD_WORK_ORDER_PROJECT_PROCESS_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Also sends BACK_TO_PROJECT, ahead of the service-request refresh and
                        // go-back events, before returning to the bottom delegate.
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
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .build()
                .post();
    }
}
