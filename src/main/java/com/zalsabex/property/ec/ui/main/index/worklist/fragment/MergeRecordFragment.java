/*
 * Lists the work orders merged into one work-order project, fetched from the server by project id.
 * newInstance stores the id as a String argument. onCreate reads it and starts the request, and
 * onBindView attaches an adapter to the shared list. On success the merge details replace the list
 * contents and the adapter is notified to redraw.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.MergeRecordAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MergeRecord;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

public class MergeRecordFragment extends TyjDelegate {

    private static final String TAG = "MergeRecordFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter by reference and refilled in place on each successful response.
     */
    private List<MergeRecord.DataBean.MergeWorkOrderDetailsBean> list = new ArrayList<>();
    MergeRecordAdapter adapter;
    /**
     * Project id read from the arguments; it is the only request parameter that is not taken from
     * stored preferences.
     */
    String workProjectId;

    /**
     * The "ProjectDetail" key holds a plain String id here, not a Parcelable as in the
     * handle-record screen.
     */
    public static MergeRecordFragment newInstance(String workProjectId) {
        Bundle args = new Bundle();
        args.putString("ProjectDetail", workProjectId);
        MergeRecordFragment fragment = new MergeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        // Reuses the handle-record layout, which supplies the recyclerView this screen binds.
        return R.layout.fragment_handle_record;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("合并记录").setTitleLeft();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            workProjectId = b.getString("ProjectDetail");
            // A missing id skips the request, leaving the list empty.
            if (workProjectId != null) {
                getMergeRecord();
            }
        }
    }


    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The adapter is built on the shared list; no click listener is set, so rows here open
        // nothing.
        adapter = new MergeRecordAdapter(getContext(), list);

        recyclerView.setAdapter(adapter);
    }


    private void getMergeRecord() {
        // Posts the company id and project code from preferences together with the project id to
        // the merge endpoint.
        RestClient.builder().loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("workOrderProjectId", workProjectId)
                .url(Constants.GET_MERGE_WORK_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        MergeRecord mergeRecord = ParseResult.json2bean(response, MergeRecord.class);
                        list.clear();
                        // The rows are the merge-details list nested inside the response's data
                        // object, not the top-level data itself.
                        list.addAll(mergeRecord.getData().getMergeWorkOrderDetails());
                        adapter.notifyDataSetChanged();
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // A request with no server response shows a fixed network-failure message.
                TyjSnackBar.showError("网络连接失败");
            }
        }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                // A server-reported error shows the returned message; the error code is ignored.
                TyjSnackBar.showError(msg);
            }
        }).build().post();
    }

}
