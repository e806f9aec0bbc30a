/*
 * Lists the staff of one department, filters them locally by search text and opens a follow-up
 * page for the person tapped. onBindView builds the list and starts the request. The response
 * fills personList, the unfiltered copy that the search filter reads. In mode 0, tapping a row
 * opens single scheduling and the title button opens batch selection. In any other mode, tapping a
 * row opens person info and the title button is not shown.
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
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.organization.PersonInfoFragment;
import com.zalsabex.property.ec.ui.main.discover.scheduling.adapter.SingleSelectPersonAdapter;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.DepartmentPersonBean;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.StructureBean;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.search.EditText_Clear;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectPersonFragment extends TyjDelegate {

    private static final String TAG = "SingleChoosePersonFragm";
    @BindView(R2.id.rv_project)
    RecyclerView rvProject;
    @BindView(R2.id.et_search_view)
    EditText_Clear etSearch;
    private SingleSelectPersonAdapter singleSelectPersonAdapter;
    /**
     * The department being browsed. Its name becomes the title, and its id is sent with the
     * request.
     */
    private StructureBean.DataBean.ChildrenBean childrenBean;
    /**
     * 0设置排班 其他人员信息
     */
    private int intentType;
    /**
     * Full server result, kept apart from the adapter's data so that clearing the search can
     * restore every row.
     */
    List<DepartmentPersonBean.DataBean> personList = new ArrayList<>();

    /**
     * The type goes in under the key that onCreate reads back; any missing value reads as 0, the
     * scheduling mode.
     */
    public static SingleSelectPersonFragment newInstance(StructureBean.DataBean.ChildrenBean childrenBean, int type) {
        Bundle args = new Bundle();
        args.putParcelable("CHILDREN_BEAN", childrenBean);
        args.putInt("SingleSelectPersonFragment_intentType", type);
        SingleSelectPersonFragment fragment = new SingleSelectPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_projecte_select;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // A missing department gives an empty title instead of a crash.
        String departmentName = childrenBean == null ? "" : childrenBean.getDepartmentName();
        setTitle(departmentName).setTitleLeft();
        if (intentType == 0) {
            setTitleRight("批量选择");
        }
        // initRecycler must run before loadPersons and bindListeners, since both use the adapter
        // it creates.
        initRecycler();
        loadPersons();
        bindListeners();
    }

    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        // Starts batch selection for the same department. Only mode 0 shows the title button that
        // leads here.
        start(MultiSelectPersonFragment.newInstance(childrenBean));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            childrenBean = bundle.getParcelable("CHILDREN_BEAN");
            intentType = bundle.getInt("SingleSelectPersonFragment_intentType");
        }
    }

    private void loadPersons() {
        // Without a department there is no id to send, so the list stays empty.
        if (childrenBean == null) return;
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("departmentId", childrenBean.getDepartmentId())
                .url(ApiUrls.DEPARTMENT_PERSON_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Replaces personList in place rather than reassigning it, so the search
                        // filter always reads the latest result.
                        DepartmentPersonBean departmentPersonBean = JsonUtils.json2bean(response, DepartmentPersonBean.class);
                        if (departmentPersonBean.getData() != null) {
                            personList.clear();
                            personList.addAll(departmentPersonBean.getData());
                            singleSelectPersonAdapter.setNewData(personList);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String error) {
                        if (getView() != null)
                            ToastUtils.showError(getView(), error);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null)
                            ToastUtils.showError(getView(), "网络连接失败");
                    }
                })
                .build()
                .post(true);
    }

    private void initRecycler() {
        singleSelectPersonAdapter = new SingleSelectPersonAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvProject.setLayoutManager(layoutManager);
        SpaceItemDecoration space = new SpaceItemDecoration(0, 0, 0, 1);
        rvProject.addItemDecoration(space);
        rvProject.setAdapter(singleSelectPersonAdapter);
    }

    private void bindListeners() {
        singleSelectPersonAdapter.setOnItemClickListener((adapter, view, position) -> onPersonClick(adapter, view, position));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query restores the full list. Otherwise a row is kept when its staff,
                // station or group name contains the text, with case kept exact: typing "A" keeps
                // a row whose station name holds "A".
                String str = s.toString();
                if (str.isEmpty()) {
                    singleSelectPersonAdapter.setNewData(personList);
                } else {
                    List<DepartmentPersonBean.DataBean> tempList = new ArrayList<>();
                    if (!personList.isEmpty()) {
                        for (int i = 0; i < personList.size(); i++) {
                            String stationName = personList.get(i).getStationName();
                            String groupName = personList.get(i).getGroupName();
                            String staffName = personList.get(i).getStaffName();
                            boolean b = staffName.contains(str) || stationName.contains(str) || groupName.contains(str);
                            if (b) {
                                tempList.add(personList.get(i));
                            }
                        }
                    }
                    // Always a new list, so filtering never changes personList.
                    singleSelectPersonAdapter.setNewData(tempList);
                }
            }
        });
    }

    private void onPersonClick(BaseQuickAdapter adapter, View view, int position) {
        List<DepartmentPersonBean.DataBean> mList = new ArrayList<>();
        // Reads from the adapter's current data, so position refers to the filtered list shown,
        // not to personList. The one person is wrapped in a list because both target factories
        // take a list.
        mList.add((DepartmentPersonBean.DataBean) adapter.getData().get(position));
        if (intentType == 0) {
            start(SetSingleSchedulingFragment.newInstance(childrenBean, mList));
        } else {
            start(PersonInfoFragment.newInstance(childrenBean, mList));
        }
    }
}
