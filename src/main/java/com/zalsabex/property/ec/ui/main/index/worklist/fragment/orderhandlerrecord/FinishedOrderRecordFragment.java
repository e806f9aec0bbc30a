/*
 * Shows the completion record of one work order process: the completion description, the signature
 * image and a grid of process photos, all fetched from the server once the view is bound. onCreate
 * reads back the arguments that newInstance packed. onBindView sets up the photo grid, then uses
 * intentType to pick an endpoint: 0 for the process order detail, 1 for the project handle detail.
 * Both success callbacks store the parsed completion info in finishedOrder and call refreshData,
 * which fills the views and rebuilds imagePaths and signList. Tapping a photo or the signature
 * opens a full-screen image viewer over those lists.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProjectHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderDetailResponse;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.util.list.GridImgAdapter;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.util.FullyGridLayoutManager;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import me.yokeyword.fragmentation.ISupportFragment;

public class FinishedOrderRecordFragment extends TyjDelegate {



    //工单流程明细
    WorkOrderDetailResponse.WorkOrderData.WorkOrderDetails.FinishedOrderInfo finishedOrder;
    @BindView(R2.id.tv_reason)
    TextView tvReason;
    @BindView(R2.id.tv_no_sign)
    TextView tvNoSign;
    @BindView(R2.id.iv_custom_sign)
    ImageView ivSign;
    @BindView(R2.id.rv_img)
    RecyclerView rvImg;
    /**
     * Holds the processOrderTypeId and processOrderId used by the intentType 0 request; it is null
     * unless the caller passed it.
     */
    WorkOrderHandleRecord.DataBean.DetailsBean detailsBean;
    /**
     * Holds the type and order ids that the intentType 1 request sends as typeId and handleId.
     */
    ProjectHandleRecord.DataBean projectRecord;
    /**
     * Holds full photo URLs, each an image base URL plus a relative path. The same list goes to
     * the grid adapter and to the viewer, so a grid position is also a valid viewer index.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private GridImgAdapter gridImgAdapter;
    /**
     * A value of 0 loads by process order and 1 loads by project; any other value sends no request
     * and leaves the views empty.
     */
    int intentType = 0;

    /**
     * Holds one entry, the signature URL, for the viewer opened from ivSign; every refresh
     * rebuilds it.
     */
    private ArrayList<String> signList = new ArrayList<>();

    public FinishedOrderRecordFragment() {
    }

    /**
     * 实时加载
     */
    private void loadFinishedOrder() {
        // Dereferences detailsBean for its ids, so this path needs the caller to have supplied
        // detailsBean.
        HttpRequest.builder()
                .loader(getContext())
                .params("processOrderTypeId", detailsBean.getProcessOrderTypeId())
                .params("processOrderId", detailsBean.getProcessOrderId())
                .url(ApiUrls.PROCESS_ORDER_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        WorkOrderDetailResponse detailResponse = JsonUtils.json2bean(response, WorkOrderDetailResponse.class);
                        // Keeps only the completion part of the parsed details and hands it to
                        // refreshData.
                        finishedOrder = detailResponse.getData().getDetails().getWanchengOrder();
                        if (getView() != null) {
                            refreshData();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // The response can arrive after the view is gone; checking getView avoids
                        // showing a toast on a missing view.
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            // Runs when no usable response arrived and shows a fixed message;
                            // onError above shows the server's own msg instead.
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .build()
                .post(true);
    }
    /**
     * Follows the same flow as loadFinishedOrder but calls the project endpoint, keyed by
     * projectRecord's type id and order id.
     */
    private void loadFinishedOrderByProject() {
        HttpRequest.builder()
                .loader(getContext())
                .params("typeId", projectRecord.getProcessTypeId())
                .params("handleId", projectRecord.getProcessOrderId())
                .url(ApiUrls.PROJECT_HANDLE_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        WorkOrderDetailResponse detailResponse = JsonUtils.json2bean(response, WorkOrderDetailResponse.class);
                        finishedOrder = detailResponse.getData().getDetails().getWanchengOrder();
                        if (getView() != null) {
                            refreshData();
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
     * Stores all four beans and intentType in the arguments bundle under the fixed keys that
     * onCreate reads back. Which bean is actually needed depends on intentType.
     */
    public static FinishedOrderRecordFragment newInstance(WorkOrderHandleRecord.DataBean.DetailsBean detailsBean, MyWorkOrder.DataBean.RecordsBeanX workOrderRecord, WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean projectRecordBean, ProjectHandleRecord.DataBean projectRecord, int intentType) {
        Bundle args = new Bundle();


        args.putParcelable("DetailsBean", detailsBean);
        args.putParcelable("recordsBeanX", workOrderRecord);
        args.putParcelable("recordsBean", projectRecordBean);
        args.putParcelable("ProjectHandleRecord", projectRecord);
        args.putInt("intentType", intentType);

        FinishedOrderRecordFragment fragment = new FinishedOrderRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        // The layout must contain tv_reason, tv_no_sign, iv_custom_sign and rv_img, because the
        // binding class requires all four.
        return R.layout.fragment_finish_order_record;
    }

    private void initImageList() {
        // Four columns, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = rvImg.getItemAnimator();
        // Turns off change animations so refreshed items are not cross-faded. The cast assumes the
        // list's animator is a SimpleItemAnimator.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(
                    false);
        }
        // The spacing decoration's column count of 4 must match the layout manager's span count
        // above.
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));
        gridImgAdapter = new GridImgAdapter();
        rvImg.setAdapter(gridImgAdapter);

        // The click position indexes imagePaths directly, because the adapter was given that same
        // list.
        gridImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            onImageItemClick(adapter, view, position);
        });
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the viewer on all process photos, starting at the tapped one.
        getSupportDelegate().start(TyjImageShow.newInstance(imagePaths, position), ISupportFragment.SINGLETASK);
    }

    private void setupSignClick() {
        ivSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always starts at index 0, because signList holds only the signature.
                getSupportDelegate().start(TyjImageShow.newInstance(signList, 0), ISupportFragment.SINGLETASK);
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Writes to views and to gridImgAdapter, so it depends on onBindView having run
        // initImageList first.
        tvReason.setText(finishedOrder.getFinishedDescription());
        ApiConfig apiConfig = new ApiConfig();
        String imgBaseUrl = apiConfig.HTTP_IMAGE_URL();

        // With a signature path, the image is shown and loaded; with an empty path, the "no
        // signature" text is shown instead.
        if (!TextUtils.isEmpty(finishedOrder.getSignatureImage())) {
            tvNoSign.setVisibility(View.GONE);
            ivSign.setVisibility(View.VISIBLE);

            Glide.with(getContext())
                    .load(imgBaseUrl + finishedOrder.getSignatureImage())
                    .centerInside()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivSign);
        } else {
            tvNoSign.setVisibility(View.VISIBLE);
            ivSign.setVisibility(View.GONE);
        }

        // Clears the list before refilling so repeated refreshes do not duplicate photos. Empty
        // entries are skipped: ["a.jpg", "", "b.jpg"] gives two URLs at positions 0 and 1.
        imagePaths.clear();
        for (int i = 0; i < finishedOrder.getProcessImage().size(); i++) {
            if (!TextUtils.isEmpty(finishedOrder.getProcessImage().get(i))) {
                imagePaths.add(imgBaseUrl + finishedOrder.getProcessImage().get(i));
            }
        }
        // Gives the adapter the rebuilt list as its new data.
        gridImgAdapter.setNewData(imagePaths);

        signList.clear();
        // Added whether or not a signature exists; the viewer can only be reached through ivSign,
        // which is hidden when the path is empty.
        signList.add(imgBaseUrl + finishedOrder.getSignatureImage());
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // initImageList must run before either load starts, because refreshData uses the adapter
        // it creates.
        setTitle("完成单").setTitleLeft();
        initImageList();

        switch (intentType) {
            case 0:
                loadFinishedOrder();
                break;
            case 1:
                loadFinishedOrderByProject();
                break;
        }

        // The listener reads signList at tap time, so it always uses the latest refresh's URL.
        setupSignClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both beans stay null and intentType stays 0.
        Bundle args = getArguments();
        if (args != null) {
            detailsBean = args.getParcelable("DetailsBean");
            MyWorkOrder.DataBean.RecordsBeanX workOrderRecord = (MyWorkOrder.DataBean.RecordsBeanX) args.getParcelable("recordsBeanX");
            WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean projectRecordBean = (WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean) args.getParcelable("recordsBean");
            projectRecord = (ProjectHandleRecord.DataBean) args.getParcelable("ProjectHandleRecord");
            // getInt returns 0 when the key is absent, which selects the process order path.
            intentType = args.getInt("intentType");
        }
    }

}
