/*
 * Lets the user hand a work order, or a single project item of a work order, to another staff
 * member with a written reason. `newInstance` packs the arguments, `onCreate` and `onBindView`
 * read them back, and `onBindView` builds a one-row handler list plus the reason counter and
 * submit button. A chosen staff record arrives through `onFragmentResult` and is kept in `bean`.
 * On submit, `checkForm` must pass, then `intentType` picks `submitOrder` (0) or `submitProject`
 * (1). Each request posts, and on success it sends an `RxBus` event and then navigates to
 * `EcBottomDelegate`.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.Staffs;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.TransferOrderDTO;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.StaffsFragment;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.Keyboard.SoftHideKeyBoardFragmentUtil;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class TransferOrderFragment extends TyjDelegate implements View.OnClickListener {
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.et_reason)
    EditText etReason;
    @BindView(R2.id.tv_wordnum)
    TextView tvWordNum;
    @BindView(R2.id.rv_list)
    RecyclerView recyclerView;
    /**
     * Read from the "orderx" argument in `onCreate`, but `submitOrder` reads its order id from
     * `beanX`, which `onBindView` loads from the same key.
     */
    MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    private MyWorkOrder.DataBean.RecordsBeanX beanX;
    /**
     * Staff member picked as the new handler. It stays null until `onFragmentResult` receives one,
     * and `checkForm` refuses to submit while it is empty.
     */
    private Staffs.DataBean bean;
    ListAdapter mAdapter;
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean;

    List<ListBean> data = new ArrayList<>();

    /**
     * Selects the submit path: 0 posts a handler change for the whole order, 1 posts a transfer of
     * the project item. Any other value validates the form and then sends nothing.
     */
    int intentType = 0;

    /**
     * The argument keys written here must match the ones read in `onCreate` and `onBindView`. For
     * type 0 the caller must pass a non-null order, and for type 1 a non-null project record,
     * because the matching submit method dereferences it.
     */
    public static TransferOrderFragment newInstance(MyWorkOrder.DataBean.RecordsBeanX recordsBeanX, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable("orderx", recordsBeanX);
        args.putParcelable("recordsBean", recordsBean);
        args.putInt("intentType", intentType);

        TransferOrderFragment fragment = new TransferOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_transfer_order;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            recordsBeanX = bundle.getParcelable("orderx");
            recordsBean = bundle.getParcelable("recordsBean");
            // If the key is missing, `getInt` returns 0, so the order path is used.
            intentType = bundle.getInt("intentType");
        }
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            beanX = bundle.getParcelable("orderx");
        }

        SoftHideKeyBoardFragmentUtil.assistFragment(this);
        setTitle("转单")
                .setTitleLeft();
        initView();
        setListener();
    }


    @Override
    public void onBackPressListener() {
    }

    private void initView() {
        // Row id 1 is the id `onFragmentResult` passes to `setItemNormalText`. The row is the only
        // entry in `data`, so it sits at adapter position 0.
        ListBean b1 = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(1)
                .setText("处理人")
                .setType(1)
                .setDelegate(new StaffsFragment())
                .setValue("请选择处理人")
                .build();
        data.add(b1);


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        mAdapter = new ListAdapter(data, this);
        recyclerView.setAdapter(mAdapter);
        if (getContext() != null) {
            // Adds a 5-unit divider in the app background colour. It is skipped when the fragment
            // has no context yet.
            recyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        }
        // Touches on the row are handled by `MyWorkOrderDetailOnClickListener`, which receives
        // this fragment.
        recyclerView.addOnItemTouchListener(new MyWorkOrderDetailOnClickListener(this));

    }

    private void setListener() {
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, for example a 37-character reason displays
                // "37/200".
                tvWordNum.setText(s.length() + "/200");
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `checkForm` has already shown an error message when it returns false, so nothing
                // else happens here in that case.
                if (checkForm()) {
                    switch (intentType) {
                        case 0:
                            submitOrder(etReason.getText().toString());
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
    }

    /**
     * The handler is checked before the reason, so only the first missing field's message is
     * shown. It returns true only when both are present.
     */
    private boolean checkForm() {
        boolean isPass = false;
        if (ObjectUtils.isEmpty(bean)) {
            TyjSnackBar.showError("处理人不能为空");
        } else if (TextUtils.isEmpty(etReason.getText().toString())) {
            TyjSnackBar.showError("转单原因不能为空");
        } else {
            isPass = true;
        }
        return isPass;
    }

    /**
     * Sends the stored company id and project code, the order's `workOrderId`, the chosen
     * handler's name, mobile and user id, and the reason. A transport failure shows a fixed
     * network message, while a server error shows the server's own message.
     */
    private void submitOrder(String content) {
        RestClient.builder()
                .loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("workOrderId", beanX.getWorkOrderId())
                .params("handlerName", bean.getName())
                .params("handlerMobile", bean.getMobile())
                .params("handlerId", bean.getUserId())
                .params("transferReason", content)
                .url(Constants.MODIFY_WORKER_ORDER_HANDLER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The `GO_BACK` event is sent before navigating, so listeners are notified
                        // while this screen is still current.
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

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only result code 4 with a bundle is treated as a staff selection. The staff record is
        // expected as a parcelable under "Staff".
        if (resultCode == 4 && null != data) {
            bean = data.getParcelable("Staff");
            mAdapter.setItemNormalText(1, bean.getName());
            // Position 0 is refreshed because the handler row is the first and only list item.
            mAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Builds one DTO instead of separate params. The item id is the project record's numeric
     * `WorkOrderProjectID` turned into a string, for example 42 becomes "42". Unlike
     * `submitOrder`, no handler mobile is sent. On success it sends `BACK_TO_PROJECT` rather than
     * `GO_BACK`.
     */
    private void submitProject() {
        TransferOrderDTO transferOrderDTO = new TransferOrderDTO();
        transferOrderDTO.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        transferOrderDTO.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        transferOrderDTO.setItemId(String.valueOf(recordsBean.getWorkOrderProjectID()));
        transferOrderDTO.setHandlerName(bean.getName());
        transferOrderDTO.setHandlerId(bean.getUserId());
        transferOrderDTO.setTransferReason(etReason.getText().toString());

        RestClient.builder()
                .loader(getContext())
                .params("transferItemDTO", transferOrderDTO)
                .url(Constants.TRANSFER_PROJECT)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        RxBus.get().send(TyjRxBusKey.BACK_TO_PROJECT);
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
