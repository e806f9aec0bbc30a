/*
 * Loads the project structure list from the server and shows it in a vertical list, letting the
 * user pick a project or open their own plan tasks. onBindView runs the setup in a fixed order: it
 * builds the list and its adapter, attaches the click listeners, then starts the POST request. A
 * successful response replaces the contents of the shared list field. Tapping a row passes the
 * bean at that position to SelectDepartmentFragment, and the personal label opens
 * PlanTasksFragment.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.SelectProjectAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.StructureBean;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class JobPlanFragment extends TyjDelegate {


    @BindView(R2.id.tv_personal)
    TextView tvPersonal;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;

    /**
     * Created in initRecyclerView and null before then, so both bindListeners and the success
     * callback depend on that method running first.
     */
    private SelectProjectAdapter selectProjectAdapter;
    /**
     * This one list is handed to the adapter and is also read by position on clicks, so a click
     * position always indexes the rows currently shown.
     */
    private List<StructureBean.DataBean> list = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.fragment_job_plan;
    }

    private void loadJobPlans() {
        HttpRequest.builder()
                .loader(getContext())
                .url(ApiUrls.PROJECT_STRUCTURE)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        StructureBean beanResponse = JsonUtils.json2bean(response, StructureBean.class);
                        // Only a non-null data array replaces the rows; any other response leaves
                        // the previously shown projects in place.
                        if (beanResponse.getData()!=null){
                            list.clear();
                            list.addAll(beanResponse.getData());
                            selectProjectAdapter.setNewData(list);
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    ToastUtils.showError(getView(), msg);
                }
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                // The response can arrive after the view is gone, and the error toast needs a live
                // view to attach to.
                if (getView() != null) {
                    ToastUtils.showError(getView(), "网络连接失败");
                }
            }
        }).build().post(true);

    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @Nullable View rootView) {
        setTitle("作业计划").setTitleLeft();
        // The order matters: initRecyclerView creates the adapter that bindListeners registers on
        // and that loadJobPlans fills.
        initRecyclerView();
        bindListeners();
        loadJobPlans();
    }

    private void initRecyclerView() {
        LinearLayoutManager llm=new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(llm);
        SpaceItemDecoration sidDeco=new SpaceItemDecoration(0,0,0, 1);
        rvContent.addItemDecoration(sidDeco);
        selectProjectAdapter=new SelectProjectAdapter();
        rvContent.setAdapter(selectProjectAdapter);
    }

    private void openPlanTasks(View view) {
        // Type 0 with no station makes PlanTasksDailyFragment call its general daily-task endpoint
        // rather than the station one.
        start(PlanTasksFragment.newInstance(0,null));
    }


    /**
     * 选择项目条目点击事件
     */
    private void onProjectItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter, which shares this list, so it indexes the same bean
        // the user tapped.
        start(SelectDepartmentFragment.newInstance(list.get(position)));
    }


    private void bindListeners() {
        tvPersonal.setOnClickListener(view -> openPlanTasks(view));
        selectProjectAdapter.setOnItemClickListener((adapter, view, position) -> onProjectItemClick(adapter, view, position));
    }

}
