/*
 * Lets the user search for and pick a parent asset for a work object, returning its name, code and
 * id to the previous screen. newInstance stores workObjectId in the arguments, onCreate reads it
 * back, and onBindView builds the list, sends an initial request and wires the listeners. Typing
 * only updates parentName; the request is sent again, with that name and the work object id, when
 * the keyboard search action fires. Tapping a row opens a confirm dialog, and confirming posts the
 * selection as a fragment result and closes the page.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.ParentPropertyAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ParentPropertyBean;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.search.EditText_Clear;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.constant.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class SelectParentPropertyFragment extends TyjDelegate {

    @BindView(R2.id.et_search_view)
    EditText_Clear etText;
    @BindView(R2.id.rv_content)
    RecyclerView recyclerView;

    private List<ParentPropertyBean.ParentProperty> dataBeanList = new ArrayList<>();
    private ParentPropertyAdapter parentPropertyAdapter;
    private MaterialDialog mMaterialDialog;

    /**
     * Filter text sent with every request; it starts empty, so the first request carries an empty
     * name.
     */
    private String parentName = "";

    /**
     * Set only from the arguments in onCreate, so it stays null when the fragment is created
     * without newInstance.
     */
    private String workObjectId;

    /**
     * Puts the id under the key workObjectId, the same key that onCreate reads.
     */
    public static SelectParentPropertyFragment newInstance(String workObjectId) {
        Bundle args = new Bundle();
        args.putString("workObjectId", workObjectId);
        SelectParentPropertyFragment fragment = new SelectParentPropertyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_select_parent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            workObjectId = bundle.getString("workObjectId");
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("父级资产").setTitleLeft();
        initRecyclerView();
        loadParentProperties();
        setListeners();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        recyclerView.addItemDecoration(spaceItemDecoration);
        // The adapter starts with no rows; they arrive through setNewData in the request callback.
        parentPropertyAdapter = new ParentPropertyAdapter();
        recyclerView.setAdapter(parentPropertyAdapter);
    }

    /**
     * Each call replaces the results: on success dataBeanList is cleared and refilled and the
     * adapter gets the response list through setNewData, while a null data field keeps the
     * previous rows on screen. Failure and error messages are shown only while the view still
     * exists.
     */
    private void loadParentProperties() {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("parentName", parentName)
                .params("workObjectId", workObjectId)
                .url(ApiUrls.PARENT_PROPERTY_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParentPropertyBean parentPropertyBean = JsonUtils.json2bean(response, ParentPropertyBean.class);
                        if (parentPropertyBean.getData() != null) {
                            // dataBeanList is kept in step with the response, but row clicks read
                            // from adapter.getData() instead.
                            dataBeanList.clear();
                            dataBeanList.addAll(parentPropertyBean.getData());
                            parentPropertyAdapter.setNewData(parentPropertyBean.getData());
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

    private void setListeners() {
        parentPropertyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the row from the adapter's own data, so the item always matches what is
            // displayed at that position.
            ParentPropertyBean.ParentProperty item = (ParentPropertyBean.ParentProperty) adapter.getData().get(position);
            if (item != null) {
                showConfirmDialog(item.getParentName(), item.getParentCode(), item.getParentId());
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
                // Only stores the text and sends no request, so typing alone does not change the
                // list; an empty box gives an empty name.
                parentName = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
            }
        });

        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true consumes the search action; any other action returns false and
                // falls through to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadParentProperties();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows name and code joined by a full-width comma. On the positive action the three values
     * are returned under parentPropertyName, parentPropertyCode and parentPropertyId with request
     * code 18, and goBack closes the page. Because autoDismiss(false) is set, both button branches
     * dismiss the dialog themselves, and other actions do nothing.
     */
    private void showConfirmDialog(String parentPropertyName, String parentPropertyCode, String parentPropertyId) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title("提示");
        builder.titleColor(Color.parseColor("#000000"));
        String title = parentPropertyName + "，" + parentPropertyCode;
        String content = "是否选择【" + title + "】";
        builder.content(content);
        builder.autoDismiss(false);
        builder.widgetColor(0xffff0000);
        builder.positiveText("确定");
        builder.negativeText("取消");
        mMaterialDialog = builder.build();
        mMaterialDialog.show();

        // The three arguments are captured here, so each dialog returns the row it was opened for.
        builder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    Bundle data = new Bundle();
                    data.putString("parentPropertyName", parentPropertyName);
                    data.putString("parentPropertyCode", parentPropertyCode);
                    data.putString("parentPropertyId", parentPropertyId);
                    setFragmentResult(18, data);
                    goBack();
                    mMaterialDialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    mMaterialDialog.dismiss();
                }
            }
        });

    }
}
