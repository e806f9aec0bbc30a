/*
 * Shows a four-level classification tree (category, subcategory, detail, item) in a RecyclerView
 * and lets the user pick one node that has no children, returning its name and id to the previous
 * screen. onBindView builds the adapter over dataBeanList, requests the tree with the stored
 * company and project ids, and wires the listeners. The adapter and the request callback share the
 * same list object, so the callback only has to append and notify. Typing in the search box
 * expands every ancestor of a node whose name contains the text. Confirming a choice posts it as a
 * fragment result and closes the page.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.ClassifyAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ClassifyDetail;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ClassifyItem;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ClassifyResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ClassifySubcategory;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.ui.search.EditText_Clear;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;

import java.util.ArrayList;
import java.util.List;

public class SelectClassifyFragment extends TyjDelegate {
    private static final String TAG = "SelectClassifyFragment";

    @BindView(R2.id.et_search_view)
    EditText_Clear etText;
    @BindView(R2.id.elv_content)
    RecyclerView recyclerView;

    /**
     * Backing list handed to ClassifyAdapter by reference and filled in place by the request
     * callback, so it must not be reassigned to a new list or the adapter would keep showing the
     * old one.
     */
    private List<ClassifyResponse.ClassifyCategory> dataBeanList = new ArrayList<>();
    private ClassifyAdapter classifyAdapter;
    /**
     * Most recent confirm dialog; the button callback dismisses through this field rather than
     * through its own dialog argument.
     */
    private MaterialDialog mMaterialDialog;

    @Override
    public Object setLayout() {
        return R.layout.fragment_select_classify;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("分类").setTitleLeft();

        // initRecyclerView must run first because loadClassifyData and setListeners both use
        // classifyAdapter, which is only created there.
        initRecyclerView();
        loadClassifyData();
        setListeners();
    }

    /**
     * Posts the company and project ids read from the app profile to the classification list
     * endpoint. On success the parsed top-level categories are appended to dataBeanList without
     * clearing it, and the adapter redraws; a null data field leaves the list unchanged. Failure
     * shows a fixed network message and error shows the server response, both only while the
     * fragment still has a view, since the reply can arrive after the view is gone.
     */
    private void loadClassifyData() {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .url(ApiUrls.CLASSIFY_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ClassifyResponse classifyResponse = JsonUtils.json2bean(response, ClassifyResponse.class);
                        if (classifyResponse.getData() != null) {
                            dataBeanList.addAll(classifyResponse.getData());
                            classifyAdapter.notifyDataSetChanged();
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
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String throwable, String response) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), response);
                        }
                    }
                })
                .build()
                .post(true);
    }



    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Divider drawn in the app background colour, with its thickness taken from SizeUtils.dp2px(1).
        final RecyclerDivider itemDivider = RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), SizeUtils.dp2px(1));
        recyclerView.addItemDecoration(itemDivider);
        classifyAdapter = new ClassifyAdapter(getContext(), dataBeanList);
        recyclerView.setAdapter(classifyAdapter);
    }

    /**
     * Marks as expanded every ancestor of a node whose name contains keyword, walking category,
     * subcategory, detail and item. A subcategory match expands its category; a detail match
     * expands its category and subcategory; an item match expands all three levels above it, while
     * the matching node itself is left as it was. Flags are only set to true here, so shortening
     * or clearing the keyword keeps earlier expansions. Example: keyword "A" and an item named
     * "AB" under detail d expands d, d's subcategory and their category.
     */
    private void expandMatches(String keyword) {
        // Empty text, including a cleared search box, returns before any redraw.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // Before the data has loaded there is nothing to match.
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            return;
        }

        for (int i = 0; i < dataBeanList.size(); i++) {
            ClassifyResponse.ClassifyCategory category = dataBeanList.get(i);
            List<ClassifySubcategory> subcategories = category.getChildren();

            if (subcategories == null || subcategories.isEmpty()) {
                continue;
            }

            for (int j = 0; j < subcategories.size(); j++) {
                ClassifySubcategory subcategory = subcategories.get(j);

                // Plain case-sensitive substring test on the node name.
                if (subcategory.getName().contains(keyword)) {
                    category.setExpanded(true);
                }

                List<ClassifyDetail> details = subcategory.getChildren();
                if (details == null || details.isEmpty()) {
                    // A subcategory with no details has already had its own name tested; continue
                    // only skips the deeper loops.
                    continue;
                }

                for (int k = 0; k < details.size(); k++) {
                    ClassifyDetail detail = details.get(k);

                    if (detail.getName().contains(keyword)) {
                        category.setExpanded(true);
                        subcategory.setExpanded(true);
                    }

                    List<ClassifyItem> items = detail.getChildren();
                    if (items == null || items.isEmpty()) {
                        continue;
                    }

                    for (int l = 0; l < items.size(); l++) {
                        ClassifyItem item = items.get(l);

                        if (item.getName().contains(keyword)) {
                            category.setExpanded(true);
                            subcategory.setExpanded(true);
                            detail.setExpanded(true);
                        }
                    }
                }
            }
        }
        // One redraw after the whole walk, so the adapter re-reads every expanded flag at once.
        classifyAdapter.notifyDataSetChanged();
    }

    /**
     * Registers one click handler per tree depth; the three upper levels select a node only when
     * it has no children, and otherwise do nothing here.
     */
    private void setListeners() {
        classifyAdapter.setOnItemClickListener((view, position) -> {
            onCategoryClick(view, position);
        });

        classifyAdapter.setOnItemFirstClickListener((view, position, childPosition) -> {
            onSubcategoryClick(view, position, childPosition);
        });

        classifyAdapter.setOnItemSecondClickListener((view, position, childPosition, secondChildPos) -> {
            onDetailClick(view, position, childPosition, secondChildPos);
        });

        // Items are the deepest level, so every item click goes straight to confirmation; the four
        // indices are resolved by walking the same nested lists from dataBeanList.
        classifyAdapter.setOnItemThirdClickListener(new ClassifyAdapter.OnItemThirdClickListener() {
            @Override
            public void onClick(View view, int position, int childPosition, int secondChildPosition, int thirdChildPos) {
                // Ignores clicks that arrive before any data has loaded.
                if (dataBeanList.isEmpty()) {
                    return;
                }

                ClassifyResponse.ClassifyCategory category = dataBeanList.get(position);
                ClassifySubcategory subcategory = category.getChildren().get(childPosition);
                ClassifyDetail detail = subcategory.getChildren().get(secondChildPosition);
                ClassifyItem item = detail.getChildren().get(thirdChildPos);
                showConfirmDialog(item.getName(), item.getId());
            }
        });

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so expansion follows each keystroke without a separate
                // search action.
                String str = s.toString();
                expandMatches(str);
            }
        });
    }

    /**
     * A top-level category is selectable only when its subcategory list is null or empty; for
     * example a category with an empty children list opens the dialog with its own name and id.
     */
    private void onCategoryClick(View view, int position) {
        if (dataBeanList.isEmpty()) {
            return;
        }
        ClassifyResponse.ClassifyCategory category = dataBeanList.get(position);
        List<ClassifySubcategory> subcategories = category.getChildren();
        if (subcategories == null || subcategories.isEmpty()) {
            showConfirmDialog(category.getName(), category.getId());
        }
    }

    /**
     * Same rule one level down: the subcategory is offered for selection only when its detail list
     * is null or empty.
     */
    private void onSubcategoryClick(View view, int position, int childPosition) {
        if (dataBeanList.isEmpty()) {
            return;
        }

        ClassifyResponse.ClassifyCategory category = dataBeanList.get(position);
        ClassifySubcategory subcategory = category.getChildren().get(childPosition);
        List<ClassifyDetail> details = subcategory.getChildren();
        if (details == null || details.isEmpty()) {
            showConfirmDialog(subcategory.getName(), subcategory.getId());
        }
    }

    /**
     * Third level: the detail is offered for selection only when its item list is null or empty.
     */
    private void onDetailClick(View view, int position, int childPosition, int secondChildPos) {
        if (dataBeanList.isEmpty()) {
            return;
        }

        ClassifyResponse.ClassifyCategory category = dataBeanList.get(position);
        ClassifySubcategory subcategory = category.getChildren().get(childPosition);
        ClassifyDetail detail = subcategory.getChildren().get(secondChildPos);
        List<ClassifyItem> items = detail.getChildren();
        if (items == null || items.isEmpty()) {
            showConfirmDialog(detail.getName(), detail.getId());
        }
    }

    /**
     * Builds a confirm dialog that quotes the node name. autoDismiss(false) stops the buttons from
     * closing it on their own, so each branch of the callback calls dismiss explicitly. On the
     * positive action the name and id are returned under the keys classifyName and classifyId with
     * request code 20, and goBack leaves this screen; any other action does nothing.
     */
    private void showConfirmDialog(String name, String id) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title("提示");
        builder.titleColor(Color.parseColor("#000000"));
        String content = "是否选择【" + name + "】";
        builder.content(content);
        builder.autoDismiss(false);
        builder.widgetColor(0xffff0000);
        builder.positiveText("确定");
        builder.negativeText("取消");
        mMaterialDialog = builder.build();
        mMaterialDialog.show();

        // name and id are captured by this callback, so each dialog returns the node it was opened
        // for.
        builder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    Bundle data = new Bundle();
                    data.putString("classifyName", name);
                    data.putString("classifyId", id);
                    // The receiving screen must read the same keys and request code that are set
                    // here.
                    setFragmentResult(20, data);
                    goBack();
                    mMaterialDialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    mMaterialDialog.dismiss();
                }
            }
        });
    }
}
