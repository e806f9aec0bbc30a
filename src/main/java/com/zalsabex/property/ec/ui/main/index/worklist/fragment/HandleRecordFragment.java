/*
 * Shows the processing history of one work-order project as a list, and opens a detail screen when
 * certain entries are tapped. The project record arrives as a Parcelable argument from
 * newInstance. onCreate reads it and posts a request for that project's process records, while
 * onBindView builds the RecyclerView and attaches the click listener. The network success callback
 * refills the list that the adapter was built on and tells the adapter to redraw, so both steps
 * share that one list instance.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.ProjectHandleRecordAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ProjectHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hander_record.FinishedOrderRecordFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hander_record.HandleOrderRecordFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hander_record.QuotePriceRecordFragment;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

public class HandleRecordFragment extends TyjDelegate {

    private static final String TAG = "HandleRecordFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled in place so the
     * adapter sees each new response without being rebuilt.
     */
    private List<ProjectHandleRecord.DataBean> list = new ArrayList<>();
    private ProjectHandleRecordAdapter adapter;
    /**
     * Project record taken from the arguments in onCreate; it is passed on to every detail screen
     * opened from this list.
     */
    private WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean bean;

    /**
     * Stores the project record under the "ProjectDetail" key, which onCreate reads back with
     * getParcelable.
     */
    public static HandleRecordFragment newInstance(WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("ProjectDetail", bean);
        HandleRecordFragment fragment = new HandleRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_handle_record;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("处理记录").setTitleLeft();
        // initRecyclerView must run before setListener, because the adapter the listener is
        // attached to is only created there.
        initRecyclerView();
        setListener();

    }

    @Override
    public void onBackPressListener() {

    }

    private void setListener() {
        adapter.setOnItemClickListener(new ProjectHandleRecordAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Chooses the detail screen from the tapped record's process type id string; any
                // value without its own case, including the empty string and the named types
                // below, falls through and nothing opens.
                switch (list.get(position).getProcessTypeId()) {
                    case "1"://报价
                        // Each detail screen gets two nulls, the parent project record, the tapped
                        // process record and the constant 1, in the same order for all three
                        // types.
                        start(QuotePriceRecordFragment.newInstance(null, null, bean, list.get(position), 1));
                        break;
                    case "4"://派单
                        start(HandleOrderRecordFragment.newInstance(null, null, bean, list.get(position), 1));
                        break;
                    case "8"://完工
                        start(FinishedOrderRecordFragment.newInstance(null, null, bean, list.get(position), 1));
                        break;
                    // These cases are matched explicitly but have no action, so tapping such a
                    // record does nothing.
                    case "":
                        break;
                    case "转单":
                        break;
                    case "合并":
                        break;
                    case "延时":
                        break;
                    case "赔偿单":
                        break;
                    case "抄表异常单":
                        break;
                    case "抄表单":
                        break;
                    case "换表录入单":
                        break;

                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            bean = b.getParcelable("ProjectDetail");
            // The request starts here, before the view exists, using the project id converted to a
            // string; with no arguments no request is made and the list stays empty.
            getHandleRecord(String.valueOf(bean.getWorkOrderProjectID()));
        }
    }


    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The adapter wraps the shared list field rather than a copy.
        adapter = new ProjectHandleRecordAdapter(getContext(), list);

        // The divider decoration needs a Context to resolve its colour, so it is added only when
        // one is available; the list still works without it.
        if (getContext() != null) {
            recyclerView.addItemDecoration(BaseDecoration.create(
                    ContextCompat.getColor(getContext(), R.color.app_background), 5));

        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取处理记录列表
     */
    private void getHandleRecord(String workOrderProjectId) {
        // Posts the company id and project code from stored preferences along with the project id,
        // showing a loader tied to the current context.
        RestClient.builder().loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("workOrderProjectId", workOrderProjectId)
                .url(Constants.GET_WORK_ORDER_PROJECT_PROCESS_RECORDS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ProjectHandleRecord projectHandleRecord = ParseResult.json2bean(response, ProjectHandleRecord.class);
                        // Clearing before adding replaces the previous contents instead of
                        // appending duplicates when the request runs again.
                        list.clear();
                        list.addAll(projectHandleRecord.getData());
                        adapter.notifyDataSetChanged();
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // Failure covers a request that produced no server response, so a fixed network
                // message is shown.
                TyjSnackBar.showError("网络连接失败");
            }
        }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                // Error carries a server-supplied message, which is shown as is; the code argument
                // is not used.
                TyjSnackBar.showError(msg);
            }
        }).build().post();
    }
}
