/*
 * Shows one completion record: a description, a signature image or a no-signature placeholder, and
 * a grid of process images. onCreate unpacks the arguments. onBindView sets the title, builds the
 * grid, then uses intentType to choose the source: 0 calls getDetailData with detailsBean, 1 calls
 * getProjectDetail with dataBean. Both endpoints answer with the same ProcessDetails shape, so
 * each stores the completion part in wanchengOrderBean and calls refreshData. refreshData refills
 * imagePathsList, the list the grid's adapter holds.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hander_record;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ImageAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProcessDetails;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProjectHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.MyGridView.MyGridView;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.HttpConstants;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.ArrayList;

/**
 * 工单的处理详情记录，当前为完成单
 */

public class FinishedOrderRecordFragment extends TyjDelegate {

    @BindView(R2.id.tv_reason)
    TextView tvReason;
    @BindView(R2.id.grid_View)
    MyGridView gridView;
    @BindView(R2.id.iv_sign)
    ImageView ivSign;
    @BindView(R2.id.tv_no_sign)
    TextView tvNoSign;

    /**
     * Needed only when intentType is 0; the work-order list screen passes a row here and null for
     * the project beans.
     */
    WorkOrderHandleRecord.DataBean.DetailsBean detailsBean;
    MyWorkOrder.DataBean.RecordsBeanX recordsBeanX;
    WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean;
    /**
     * Needed only when intentType is 1, where it supplies the type and handle ids for the project
     * request.
     */
    ProjectHandleRecord.DataBean dataBean;

    /**
     * Stays null until a request succeeds; refreshData is called only from the success callbacks,
     * after this is assigned.
     */
    ProcessDetails.DataBean.DetailsBean.WanchengOrderBean wanchengOrderBean;//工单完成信息实体类
    /**
     * Holds full image URLs (prefix plus server path) and is the same instance given to
     * imageAdapter, so it is refilled in place.
     */
    ArrayList<String> imagePathsList = new ArrayList<>();//完成单图片
    ImageAdapter imageAdapter;
    int intentType = 0;

    /**
     * Any bean may be null; the string keys here must match the ones read back in onCreate.
     */
    public static FinishedOrderRecordFragment newInstance(WorkOrderHandleRecord.DataBean.DetailsBean detailsBean,
                                                          MyWorkOrder.DataBean.RecordsBeanX recordsBeanX,
                                                          WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean recordsBean,
                                                          ProjectHandleRecord.DataBean dataBean, int intentType) {
        Bundle args = new Bundle();
        args.putParcelable("DetailsBean", detailsBean);
        args.putParcelable("recordsBeanX", recordsBeanX);
        args.putParcelable("recordsBean", recordsBean);
        args.putParcelable("ProjectHandleRecord", dataBean);
        args.putInt("intentType", intentType);
        FinishedOrderRecordFragment fragment = new FinishedOrderRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            detailsBean = args.getParcelable("DetailsBean");
            recordsBeanX = args.getParcelable("recordsBeanX");
            recordsBean = args.getParcelable("recordsBean");
            dataBean = args.getParcelable("ProjectHandleRecord");
            // getInt yields 0 when the key is absent, which selects the work-order path.
            intentType = args.getInt("intentType");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_finish_order_record;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("完成单").setTitleLeft();
        initView();
        // No default branch exists, so any other intentType shows only the title and an empty
        // grid.
        switch (intentType) {
            case 0: //工单点击处理单
                getDetailData();
                break;
            case 1:///项目点击处理单
                getProjectDetail();
                break;
        }
    }

    @Override
    public void onBackPressListener() {

    }

    private void initView() {
        //根据屏幕宽度确定一行所要展示的图片数量
        int num = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        if (num < 3) {
            num = 3;
        }
        gridView.setNumColumns(num);

        // The adapter starts over the empty list and is refreshed after the network response fills
        // it.
        imageAdapter = new ImageAdapter(imagePathsList, getContext());
        gridView.setAdapter(imageAdapter);
    }

    /**
     * 查看明细
     */
    private void getDetailData() {

        // Work-order path: identifies the process order by the type id and order id of the tapped
        // row.
        RestClient.builder()
                .loader(getContext())
                .params("processOrderTypeId", detailsBean.getProcessOrderTypeId())
                .params("processOrderId", detailsBean.getProcessOrderId())
                .url(Constants.GET_PROCESS_ORDER_DETAILS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The nested getters expect both data and details in the response.
                        ProcessDetails processDetails = ParseResult.json2bean(response, ProcessDetails.class);
                        wanchengOrderBean = processDetails.getData().getDetails().getWanchengOrder();
                        refreshData();
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                TyjSnackBar.showError(msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                TyjSnackBar.showError("网络连接失败");
            }
        }).build().post();
    }

    //获取项目处理完成列表详情
    private void getProjectDetail() {

        // Project path: the same kind of lookup under different parameter names, using the ids
        // from the project record.
        RestClient.builder()
                .loader(getContext())
                .params("typeId", dataBean.getProcessTypeId())//流程类型ID
                .params("handleId", dataBean.getProcessOrderId())//流程处理单ID
                .url(Constants.PROCESS_ITEM_ETAILS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        ProcessDetails processDetails = ParseResult.json2bean(response, ProcessDetails.class);
                        wanchengOrderBean = processDetails.getData().getDetails().getWanchengOrder();
                        refreshData();
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                TyjSnackBar.showError(msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                TyjSnackBar.showError("网络连接失败");
            }
        }).build().post();

    }


    //刷新数据列表显示不同的数据  两个接口返回数据一模一样
    private void refreshData() {
        // The response can arrive after the view is destroyed; returning here avoids writing to
        // views that are no longer bound.
        if (getView() == null) return;
        tvReason.setText(wanchengOrderBean.getFinishedDescription());
        // Server image paths are relative, so each one is prefixed with this base, for example
        // base + "x.png".
        String httpHead = new HttpConstants().HTTP_IMAGE_URL();
        // TextUtils.isEmpty is true for both null and "", and either case shows the no-signature
        // text instead of the image.
        if (!TextUtils.isEmpty(wanchengOrderBean.getSignatureImage())) {
            tvNoSign.setVisibility(View.GONE);
            ivSign.setVisibility(View.VISIBLE);
            // Both the memory and disk caches are bypassed, so the signature is fetched from the
            // network every time it is shown.
            Glide.with(getContext())
                    .load(httpHead + wanchengOrderBean.getSignatureImage())
                    .centerInside()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivSign);
        } else {
            tvNoSign.setVisibility(View.VISIBLE);
            ivSign.setVisibility(View.GONE);
        }

        //设置图片显示
        imagePathsList.clear();

        for (int i = 0; i < wanchengOrderBean.getProcessImage().size(); i++) {

            imagePathsList.add((httpHead + wanchengOrderBean.getProcessImage().get(i)));
        }
        // The grid redraws only after this call, because the adapter reads imagePathsList
        // directly.
        imageAdapter.notifyDataSetChanged();
    }
}
