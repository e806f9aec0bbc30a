/*
 * Lists the company's projects from the structure request, filters them by name as the user types,
 * and opens DepartmentPersonFragment for the tapped project. intentType is read from the arguments
 * in onCreate, chooses the title in onBindView and is passed on with each click. The list field
 * keeps the full response, and the adapter shows either that list or a filtered copy.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
import com.zalsabex.property.ec.ui.main.discover.scheduling.adapter.SelectProjectAdapter;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.StructureBean;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.search.EditText_Clear;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectFragment  extends TyjDelegate {

    @BindView(R2.id.rv_project)
    RecyclerView rvProject;
    @BindView(R2.id.et_search_view)
    EditText_Clear etSearch;

    /**
     * Full project data from the last successful response; the search filters it into the adapter.
     */
    private List<StructureBean.DataBean> list=new ArrayList<>();
    /**
     * Created together with the fragment, so it exists before initRecyclerView attaches it and
     * before the request can fill it.
     */
    private SelectProjectAdapter selectProjectAdapter = new SelectProjectAdapter();
    /**
     * Stays 0 when no arguments are present, which selects the first title in onBindView.
     */
    private int intentType=0;

    @Override
    public Object setLayout() {
        return R.layout.fragment_projecte_select;
    }

    /**
     * Posts the stored company id. On success the parsed data replaces the contents of list in
     * place and is shown, while null data leaves both list and adapter unchanged.
     */
    private void loadProjects() {
        HttpRequest.builder().loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .url(ApiUrls.COMPANY_STRUCTURE).success(new SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                StructureBean structureBean=JsonUtils.json2bean(response,StructureBean.class);
                if(structureBean.getData()!=null){
                    list.clear();
                    list.addAll(structureBean.getData());
                    selectProjectAdapter.setNewData(list);
                }
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                if (getView() == null) {
                    return;
                }
                ToastUtils.showError(getView(),msg);
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                if (getView() == null) {
                    return;
                }
                ToastUtils.showError(getView(),"网络连接失败");
            }
        }).build().post(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        rvProject.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration itemDecoration=new SpaceItemDecoration(0,0,0,1);
        rvProject.addItemDecoration(itemDecoration);
        rvProject.setAdapter(selectProjectAdapter);
    }

    /**
     * The key must match the one onCreate reads, otherwise intentType falls back to 0.
     */
    public static SelectProjectFragment newInstance(int intentType){
        Bundle args = new Bundle();
        args.putInt("SelectProjectFragment_intentType",intentType);
        SelectProjectFragment fragment = new SelectProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the project at this position in the adapter's shown list, together with intentType, to the next screen.
     */
    private void onProjectClick(BaseQuickAdapter adapter, View view, int position) {
        start(DepartmentPersonFragment.newInstance((StructureBean.DataBean) adapter.getData().get(position),intentType));
    }

    private void bindListeners() {
        selectProjectAdapter.setOnItemClickListener((adapter, view, position) -> onProjectClick(adapter, view, position));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content=editable.toString();

                // An empty box restores the full list. Otherwise a project is kept when its name
                // contains the text as a case-sensitive substring, so "North" matches "North Park"
                // but not "north park".
                if(content.isEmpty()){
                    selectProjectAdapter.setNewData(list);
                }else {
                    List<StructureBean.DataBean> projectList=new ArrayList<>();
                    if(!list.isEmpty()){
                        for(int i=0;i<list.size();i++){
                            if(list.get(i).getProjectName().contains(content)){
                                projectList.add(list.get(i));
                            }
                        }
                    }
                    selectProjectAdapter.setNewData(projectList);
                }
            }
        });
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // 0 picks the scheduling title and any other value picks the organisation title.
        if(intentType==0){
            setTitle("排班管理");
        }else {
            setTitle("组织");
        }

        setTitleLeft();
        initRecyclerView();
        loadProjects();
        bindListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments!=null){
            intentType=arguments.getInt("SelectProjectFragment_intentType");
        }
    }

}
