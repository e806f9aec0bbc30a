/*
 * Lets the user pick several staff members of one department and passes them on to the
 * multi-scheduling screen. The department arrives as a parcelable argument that onCreate reads.
 * onBindView then builds the list, posts a request for the department's staff and wires the
 * listeners, in that order, because bindListeners registers on the adapter that initRecyclerView
 * creates. The persons list is the shared store: the network callback refills it, the search
 * watcher shows filtered copies of it, and the selection flags on its items drive both the count
 * label and what onNextClick sends on.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.scheduling.adapter.MultiSelectPersonAdapter;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.DepartmentPersonBean;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.Staffs;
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

public class MultiSelectPersonFragment extends TyjDelegate {

    private static final String TAG = "ChoosePersonFragment";

    @BindView(R2.id.rv_person)
    RecyclerView rvPerson;
    @BindView(R2.id.check_box)
    CheckBox checkBox;
    @BindView(R2.id.tv_choose_num)
    TextView tvNum;
    @BindView(R2.id.btn_next)
    Button btnNext;
    @BindView(R2.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R2.id.et_search_view)
    EditText_Clear etSearch;
    /**
     * Department chosen on the previous screen. It stays null when no arguments were given, and
     * then loadDepartmentPersons sends no request and the list stays empty.
     */
    private StructureBean.DataBean.ChildrenBean childrenBean;
    /**
     * Latest search text, rewritten on every edit of the search box.
     */
    private String content;

    @Override
    public Object setLayout() {
        return R.layout.fragment_choose_person;
    }

    /**
     * Full staff list for the department. Filtered views hold the same item objects, so a
     * selection made while filtering is also seen here by getSelectedPersons and onNextClick.
     */
    List<DepartmentPersonBean.DataBean> persons=new ArrayList<>();
    private MultiSelectPersonAdapter multiSelectPersonAdapter;


    /**
     * Posts the stored company id with the department id. On success the parsed data replaces the
     * contents of persons in place and is handed to the adapter.
     */
    private void loadDepartmentPersons() {
        if(childrenBean==null){
            return;
        }
        HttpRequest.builder().loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("departmentId",childrenBean.getDepartmentId())
                .url(ApiUrls.DEPARTMENT_PERSON_LIST)
                .success(new SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                DepartmentPersonBean departmentPersonBean=JsonUtils.json2bean(response,DepartmentPersonBean.class);
                // A response whose data is null leaves the current list and adapter as they were.
                if(departmentPersonBean.getData()!=null){
                    persons.clear();
                    persons.addAll(departmentPersonBean.getData());
                    multiSelectPersonAdapter.setNewData(persons);
                }
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                // A callback can arrive after the view is gone, and this check skips the toast in
                // that case.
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

    /**
     * Stores the department under the same key that onCreate reads back, so the two strings must
     * stay equal.
     */
    public static MultiSelectPersonFragment newInstance(StructureBean.DataBean.ChildrenBean childrenBean){
        Bundle args=new Bundle();
        args.putParcelable("CHILDREN_BEAN_",childrenBean);
        MultiSelectPersonFragment fragment=new MultiSelectPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        SpaceItemDecoration spaceItemDecoration=new SpaceItemDecoration(0,0,0,1);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        rvPerson.setLayoutManager(linearLayoutManager);
        rvPerson.addItemDecoration(spaceItemDecoration);
        multiSelectPersonAdapter = new MultiSelectPersonAdapter();
        rvPerson.setAdapter(multiSelectPersonAdapter);

        // Starts the adapter on persons, which is empty until the request returns.
        multiSelectPersonAdapter.setNewData(persons);

    }

    /**
     * Uses the adapter's own allSelected check to decide the direction. If every row is selected
     * it clears them all; otherwise it selects all. The header check box is then set to match.
     */
    private void toggleSelectAll(View view) {
        if (multiSelectPersonAdapter.allSelected()){
            multiSelectPersonAdapter.unSelectAll();
            checkBox.setChecked(false);
        }
        else{
            multiSelectPersonAdapter.selectAll();
            checkBox.setChecked(true);
        }
    }

    /**
     * Routes a click on the check box to the select-all label, so both controls go through
     * toggleSelectAll.
     */
    private void onCheckAllClick(View view) {
        tvChooseAll.performClick();
    }

    /**
     * The count comes from getSelectedPersons, so it covers the whole persons list and not only
     * the rows on screen. The check box takes the state reported by the adapter.
     */
    private void updateSelectedCount(int chooseNum, int position, boolean isSelected) {
        tvNum.setText("已选"+getSelectedPersons().size()+"人");
        checkBox.setChecked(isSelected);
    }

    /**
     * Shows an error and stays on the screen when nothing is selected. Otherwise it walks persons
     * in order and builds one Staffs per selected item, holding staff number, station id and name.
     * The two lists stay index-aligned and are passed with the department to the next fragment.
     * Example: if A and C of A, B, C are selected, both lists have length 2 in the order A, C.
     */
    private void onNextClick(View view) {
        if (getSelectedPersons().size() == 0) {
            ToastUtils.showError("请选择至少一个人员");
        }else {
            List<Staffs> staffsList=new ArrayList<>();
            List<DepartmentPersonBean.DataBean>personsSelected=new ArrayList<>();
            if(!persons.isEmpty()){
                for(int i=0;i<persons.size();i++){
                    if(persons.get(i).isSelect()){
                        Staffs staffs=new Staffs();
                        staffs.setStaffNumber(persons.get(i).getStaffNumber());
                        staffs.setStationId(persons.get(i).getStationId());
                        staffs.setStaffName(persons.get(i).getStaffName());
                        staffsList.add(staffs);
                        personsSelected.add(persons.get(i));
                    }
                }
            }
            start(SetMultiSchedulingFragment.newInstance(childrenBean,personsSelected,staffsList));
        }
    }


    /**
     * Returns a new list of the selected items in list order. It is empty when nothing is loaded
     * or nothing is selected.
     */
    private List<DepartmentPersonBean.DataBean> getSelectedPersons(){
       List<DepartmentPersonBean.DataBean> personsSelected=new ArrayList<>();
       if(persons.size()>0){
           for(int i=0;i<persons.size();i++){
               if(persons.get(i).isSelect()){
                   personsSelected.add(persons.get(i));
               }
           }
       }
       return personsSelected;
    }

    private  void bindListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box restores the full list. Any other text keeps the items whose staff,
                // group or station name contains it as a case-sensitive substring, so "Li" matches
                // "Lin" but not "lin". The select-all label switches caption to show whether it
                // acts on the whole list or on the filtered part.
                content=editable.toString();
                if (TextUtils.isEmpty(content)){
                    multiSelectPersonAdapter.setNewData(persons);
                    tvChooseAll.setText("全选");
                }
                else {
                    tvChooseAll.setText("局部全选");
                    // filter by staff name, group name or station name
                    List<DepartmentPersonBean.DataBean> dataBeans=new ArrayList<>();
                    // With nothing loaded the watcher returns here, so the check box is not
                    // resynced.
                    if (persons.isEmpty()){
                        return;
                    }else {
                        for (int i=0;i<persons.size();i++){
                            String stationName = persons.get(i).getStationName();
                            String groupName = persons.get(i).getGroupName();
                            if (persons.get(i).getStaffName().contains(content) || groupName.contains(content)
                                    ||stationName.contains(content)){
                                dataBeans.add(persons.get(i));
                            }
                        }
                    }
                    multiSelectPersonAdapter.setNewData(dataBeans);
                }
                // After either branch, the header check box is resynced to whether the rows now
                // shown are all selected.
                checkBox.setChecked(multiSelectPersonAdapter.allSelected());
            }
        });
        tvChooseAll.setOnClickListener(v->toggleSelectAll(v));
        checkBox.setOnClickListener(v->onCheckAllClick(v));
        // The adapter calls this on each selection change, which refreshes the count label and the
        // check box.
        multiSelectPersonAdapter.setChooseAdapterListener((chooseNum, position, isSelected) ->
                updateSelectedCount(chooseNum, position, isSelected)
        );
        btnNext.setOnClickListener(v->onNextClick(v));
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("选择人员").setTitleLeft();
        initRecyclerView();
        loadDepartmentPersons();
        bindListeners();
    }

    /**
     * onCreate runs before the view is created, so childrenBean is already set when onBindView
     * starts the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            childrenBean = arguments.getParcelable("CHILDREN_BEAN_");
        }
    }

}
