/*
 * Lets the user pick staff from a list loaded by a POST request: either one principal through a
 * confirm dialog, or several members through a counted title button. The mode and an already
 * chosen principal arrive as arguments read in onCreate. onBindView then sets the title, starts
 * loading, creates the adapter and attaches the search and click listeners. Loaded groups are
 * flattened and de-duplicated by id into uniqueList, which feeds search filtering, the selected
 * count and the final result. Results go back to the caller through setFragmentResult, with code
 * 22 for a single pick and 21 for a member list.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.SelectMember2Adapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PersonnelInfo;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.ui.search.EditText_Clear;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectMemberFragment extends TyjDelegate {

    private static final String TAG = SelectMemberFragment.class.getSimpleName();

    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.et_search_view)
    EditText_Clear etSearch;

    private List<PersonnelInfo.DataBean> dataBeanList = new ArrayList<>();
    private SelectMember2Adapter selectMember2Adapter;
    /**
     * Read from the MEMBER_TYPE argument. 0 gives single choice, any other value gives the
     * multi-choice title button, and 1 also turns on the principal check when finishing.
     */
    private int type = 0;// 选择类型，0为单选，其他为多选

    /**
     * Principal passed in by the caller and possibly null; in mode 1 the finished member list may
     * not contain it.
     */
    private PersonnelInfo.DataBean.PersonnelInfoBean chagePersonnelInfoBean;// 已选择的主要负责人

    // 确认对话框
    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mMaterialDialog;

    /**
     * Flattened staff list with unique ids. The adapter may show a filtered copy, but the selected
     * count and the result are always read from here.
     */
    private List<PersonnelInfo.DataBean.PersonnelInfoBean> uniqueList = new ArrayList<>();

    /**
     * Packs the mode and the principal into the arguments under the keys onCreate reads back; bean
     * may be null.
     */
    public static SelectMemberFragment newInstance(int i, PersonnelInfo.DataBean.PersonnelInfoBean bean) {
        Bundle args = new Bundle();
        args.putInt("MEMBER_TYPE", i);
        args.putParcelable("Personnel", bean);
        SelectMemberFragment fragment = new SelectMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_select_member;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("选择负责人").setTitleLeft();
        // Single choice needs no finish button, so the right title is blank, while multi choice
        // starts its counter at zero.
        if (type == 0) {
            setTitleRight("");
        } else {
            setTitleRight("完成(0)");
            setTitleRightColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
            setTitleRightBackGroundDrawble(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_bg_normal, null));
        }
        loadMembers();
        initRecyclerView();
        bindListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so type is set before onBindView builds the title and adapter.
        // Without arguments the fragment stays in single-choice mode with no principal.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("MEMBER_TYPE");
            chagePersonnelInfoBean = arguments.getParcelable("Personnel");
        }
    }

    /**
     * 更新唯一的人员列表
     */
    private void updateUniqueMembers(List<PersonnelInfo.DataBean> dataBeanList) {
        // A null or empty response leaves uniqueList and the adapter as they were, so a list
        // loaded earlier stays on screen.
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            return;
        }

        List<PersonnelInfo.DataBean.PersonnelInfoBean> tempList = new ArrayList<>();
        // 提取所有成员信息
        for (int i = 0; i < dataBeanList.size(); i++) {
            List<PersonnelInfo.DataBean.PersonnelInfoBean> personnelInfo = dataBeanList.get(i).getPersonnelInfo();
            if (personnelInfo != null && !personnelInfo.isEmpty()) {
                tempList.addAll(personnelInfo);
            }
        }

        if (tempList.isEmpty()) {
            return;
        }

        // 使用Set去除重复项，基于ID判断
        Set<String> seenIds = new HashSet<>();
        uniqueList.clear();

        for (PersonnelInfo.DataBean.PersonnelInfoBean bean : tempList) {
            if (!seenIds.contains(bean.getId())) {
                seenIds.add(bean.getId());
                uniqueList.add(bean);
            }
        }

        selectMember2Adapter.setNewData(uniqueList);
    }

    /**
     * 加载成员数据
     */
    private void loadMembers() {
        HttpRequest.builder()
                .loader(getContext())
                .url(ApiUrls.PERSONNEL_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // A null parse result is ignored; otherwise the stored groups are replaced
                        // rather than appended to.
                        PersonnelInfo personnelInfo = JsonUtils.json2bean(response, PersonnelInfo.class);
                        if (personnelInfo != null) {
                            dataBeanList.clear();
                            if (personnelInfo.getData() != null) {
                                dataBeanList.addAll(personnelInfo.getData());
                            }
                            updateUniqueMembers(dataBeanList);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // The view may be gone if the fragment closed while the request ran, so
                        // the error toast is shown only when it still exists.
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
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
                .build()
                .post(true);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // 布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);

        // 添加分割线
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(itemDecoration);

        // Adapter
        selectMember2Adapter = new SelectMember2Adapter(type);
        rvContent.setAdapter(selectMember2Adapter);
    }

    /**
     * 绑定事件监听器
     */
    private void bindListeners() {
        // 搜索功能
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchText = editable.toString();

                // Filtering is a case-sensitive substring match on the name over uniqueList. For
                // example, searching 张 among 张三, 李四 and 张伟 shows 张三 and 张伟. Empty text, or nothing
                // loaded yet, restores the full list.
                if (!TextUtils.isEmpty(searchText)) {
                    if (!uniqueList.isEmpty()) {
                        // The filtered list holds the same bean objects as uniqueList, so a
                        // selection flag set on a filtered row is still found when uniqueList is
                        // scanned.
                        List<PersonnelInfo.DataBean.PersonnelInfoBean> filterList = new ArrayList<>();
                        for (int i = 0; i < uniqueList.size(); i++) {
                            if (uniqueList.get(i).getName().contains(searchText)) {
                                filterList.add(uniqueList.get(i));
                            }
                        }
                        selectMember2Adapter.setNewData(filterList);
                    } else {
                        selectMember2Adapter.setNewData(uniqueList);
                    }
                } else {
                    selectMember2Adapter.setNewData(uniqueList);
                }
            }
        });

        // 列表点击事件
        selectMember2Adapter.setOnItemClickListener((SelectMember2Adapter.OnItemClickListener) (BaseQuickAdapter adapter, View view, int position) -> onItemClicked(adapter, view, position));
    }

    /**
     * 处理列表项点击
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Data comes from the adapter, which may hold the filtered list, so position indexes what
        // is on screen rather than uniqueList.
        List<PersonnelInfo.DataBean.PersonnelInfoBean> dataList = adapter.getData();

        // 判断是否为空数据
        if (dataList.isEmpty()) {
            return;
        }

        // Single choice asks for confirmation before returning the tapped person.
        if (type == 0) { // 单选模式
            PersonnelInfo.DataBean.PersonnelInfoBean personnelInfoBean = dataList.get(position);
            showSelectDialog(personnelInfoBean);
        } else { // 多选模式
            List<PersonnelInfo.DataBean.PersonnelInfoBean> personnelList = new ArrayList<>();
            for (int i = 0; i < uniqueList.size(); i++) {
                if (uniqueList.get(i).isSelected()) {
                    personnelList.add(uniqueList.get(i));
                }
            }
            setTitleRight("完成(" + personnelList.size() + ")");
        }
    }

    /**
     * 确定选定
     */
    private void showSelectDialog(PersonnelInfo.DataBean.PersonnelInfoBean bean) {
        // A new builder and dialog are made for each tap. autoDismiss is off, so each button
        // branch below must dismiss the dialog itself.
        mBuilder = new MaterialDialog.Builder(getContext());
        mBuilder.title("提示");
        mBuilder.titleColor(Color.parseColor("#000000"));
        String name = bean.getName();
        mBuilder.content("是否选择【" + name + "】");
        mBuilder.autoDismiss(false);

        mBuilder.widgetColor(Color.RED);
        mBuilder.positiveText("确定");
        mBuilder.negativeText("取消");

        mMaterialDialog = mBuilder.build();
        mMaterialDialog.show();
        mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    Bundle bundle = new Bundle();
                    // Confirming returns the bean under personnelInfoBean with result code 22,
                    // then leaves this screen.
                    bundle.putParcelable("personnelInfoBean", bean);
                    setFragmentResult(22, bundle);
                    goBack();
                    mMaterialDialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    mMaterialDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();

        // Collects every selected bean from uniqueList, including ones hidden by the current
        // search.
        List<PersonnelInfo.DataBean.PersonnelInfoBean> personnelInfoBeans = new ArrayList<>();
        if (uniqueList != null && !uniqueList.isEmpty()) {
            for (int i = 0; i < uniqueList.size(); i++) {
                if (uniqueList.get(i).isSelected()) {
                    personnelInfoBeans.add(uniqueList.get(i));
                }
            }
        }

        if (!personnelInfoBeans.isEmpty()) {
            Bundle bundle = new Bundle();
            // The cast holds because the list was created as an ArrayList.
            bundle.putParcelableArrayList("PersonnelInfoBean", (ArrayList<? extends Parcelable>) personnelInfoBeans);
            // Only mode 1 checks the principal and sets result 21. In other multi-choice modes the
            // screen closes without setting a result.
            if (type == 1) {
                String name = "";
                boolean isPresent = false;
                if (chagePersonnelInfoBean != null) {
                    for (PersonnelInfo.DataBean.PersonnelInfoBean infoBean : personnelInfoBeans) {
                        // A member counts as the principal only if id, code, mobile and name all
                        // match.
                        if (infoBean.getId().equals(chagePersonnelInfoBean.getId()) &&
                                infoBean.getCode().equals(chagePersonnelInfoBean.getCode()) &&
                                infoBean.getMobile().equals(chagePersonnelInfoBean.getMobile()) &&
                                infoBean.getName().equals(chagePersonnelInfoBean.getName())) {
                            isPresent = true;
                            name = infoBean.getName();
                            break;
                        }
                    }
                }
                if (!isPresent) {
                    setFragmentResult(21, bundle);
                } else {
                    // When the principal is among the members, an error is shown and the screen
                    // stays open so the selection can be changed.
                    ToastUtils.showError(getView(), "成员不能包含主要负责人【" + name + "】");
                    return;
                }
            }
            pop();
        } else {
            // Finishing with nothing selected keeps the screen open and asks for at least one
            // person.
            ToastUtils.showError(getView(), "请至少选择一个人员");
        }
    }

}
