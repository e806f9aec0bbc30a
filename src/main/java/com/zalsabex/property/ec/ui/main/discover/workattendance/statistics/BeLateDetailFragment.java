/*
 * Shows the list of late arrivals for one date: newInstance puts the date in the arguments,
 * onCreate copies it into intentDate, and onBindView sets the title, builds the list and posts the
 * query. The request carries the company id and project code from the app profile plus that date.
 * Its success callback refills the same list object the adapter holds, so a notify is all the view
 * needs. Network failures and server errors show a toast, and only while the fragment still has a
 * view.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.statistics;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.BeLateAdapter;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.BeLateResponse;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BeLateDetailFragment extends TyjDelegate {
    @BindView(R2.id.rv_be_late)
    RecyclerView rvBeLate;

    /**
     * Shared with BeLateAdapter by reference, so it is cleared and refilled in place rather than
     * replaced with a new list.
     */
    List<BeLateResponse.BeLateRecord> lateRecords = new ArrayList<>();
    BeLateAdapter beLateAdapter;
    /**
     * Sent as queryTime. It stays empty unless the arguments carry INTENT_DATE.
     */
    String intentDate = "";

    /**
     * Posts the late-detail query with the loader shown. beLateAdapter must be set first, because
     * the success callback notifies it.
     */
    private void loadData() {
        HttpRequest.builder().loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("queryTime", intentDate)
                .url(ApiUrls.BE_LATE_DETAIL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        BeLateResponse lateResponse = JsonUtils.json2bean(response, BeLateResponse.class);
                        // Clearing before addAll means a repeated query replaces the earlier rows
                        // instead of appending to them.
                        lateRecords.clear();
                        lateRecords.addAll(lateResponse.getData());
                        beLateAdapter.notifyDataSetChanged();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // getView() is null once the view is gone, so the toast is skipped in that
                        // case.
                        if (getView() != null) ToastUtils.showError(getView(), "网络连接失败");
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) ToastUtils.showError(getView(), msg);
                    }
                })
                .build()
                .post(true);
    }

    private void initRecyclerView() {
        beLateAdapter = new BeLateAdapter(getContext(), lateRecords);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvBeLate.setLayoutManager(layoutManager);
        rvBeLate.setAdapter(beLateAdapter);
        // The divider colour needs a Context; without one the list still works, just without
        // divider lines.
        if (getContext() != null) {
            rvBeLate.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), SizeUtils.dp2px(1f)));
        }
    }

    public static BeLateDetailFragment newInstance(String date) {
        Bundle args = new Bundle();
        args.putString("INTENT_DATE", date);
        BeLateDetailFragment fragment = new BeLateDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_be_late_detail;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        setTitle("上下班迟到明细").setTitleLeft();

        // The adapter must exist before loadData, whose success callback calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getString returns null when INTENT_DATE is absent, which overwrites the empty
            // default.
            intentDate = args.getString("INTENT_DATE");
        }
    }
}
