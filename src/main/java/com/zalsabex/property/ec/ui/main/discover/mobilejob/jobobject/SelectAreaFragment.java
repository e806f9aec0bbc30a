/*
 * A screen that lists areas for the current company and project, lets the user filter them by
 * address text, and returns the chosen area to the screen that opened it. On start it builds the
 * list and its adapter, requests the areas once with an empty filter, and then attaches listeners.
 * Typing only updates the stored filter; pressing the search key sends it. Tapping a row opens a
 * confirm dialog, and confirming hands the name and id back under result code 16 and closes this
 * screen.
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
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.AreaAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.AreaListBean;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.search.EditText_Clear;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择所属区域页面
 */
public class SelectAreaFragment extends TyjDelegate {
    @BindView(R2.id.et_search_view)
    EditText_Clear etText;//搜索
    @BindView(R2.id.rv_content)
    RecyclerView recyclerView;

    private AreaAdapter areaAdapter;
    /**
     * The address filter sent with each request; it starts empty, so the first load is unfiltered.
     */
    private String address = "";
    /**
     * One list, shared with the adapter, that each successful response empties and refills.
     */
    private List<AreaListBean.AreaItem> dataBeanList = new ArrayList<>();
    /**
     * Kept in a field so the button callback can dismiss the dialog it belongs to.
     */
    private MaterialDialog mMaterialDialog;

    /**
     * Posts the company id and project id from the saved profile, plus the current address filter,
     * to the region list endpoint, showing a loader on this context.
     */
    private void loadAreaData() {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("address", address)
                .url(ApiUrls.REGION_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AreaListBean userRolesBean = JsonUtils.json2bean(response, AreaListBean.class);
                        // If parsing fails or the data is null, the list on screen is left as it
                        // was.
                        if (userRolesBean != null && userRolesBean.getData() != null) {
                            dataBeanList.clear();
                            dataBeanList.addAll(userRolesBean.getData());
                            areaAdapter.setNewData(dataBeanList);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // The reply can arrive after the view is gone, so the toast is shown only
                        // when a view still exists.
                        if (getView() != null)
                            ToastUtils.showError(getView(), "网络连接失败");
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String errorCode, String message) {
                        if (getView() != null)
                            ToastUtils.showError(getView(), message);
                    }
                })
                .build()
                .post(true);
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("所属区域").setTitleLeft();
        initRecyclerView();
        // The adapter must exist before the request, because the success path calls setNewData on
        // it, and before initListeners, which attaches the row click handler to it.
        loadAreaData();
        initListeners();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds a 1-unit gap under each row and no other spacing.
        SpaceItemDecoration mItemDecoration = new SpaceItemDecoration(0, 0, 0, 1);
        recyclerView.addItemDecoration(mItemDecoration);
        areaAdapter = new AreaAdapter();
        recyclerView.setAdapter(areaAdapter);
    }

    private void initListeners() {
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the text; no request is sent until the search key is pressed.
                address = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
            }
        });
        //区域条目点击事件
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's item is read from the adapter's own data, which is the list from
            // the last successful load.
            AreaListBean.AreaItem bean = (AreaListBean.AreaItem) adapter.getData().get(position);
            showSelectDialog(bean.getRegionName(), bean.getRegionId());
        });
        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads and is consumed; any other action returns false
                // and gets its default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    loadAreaData();
                    return true;
                }
                return false;
            }
        });
    }

    private void showSelectDialog(String name, String id) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title("提示");
        builder.titleColor(Color.parseColor("#000000")); // 修改字体颜色
        builder.content("是否选择【" + name + "】");
        // With autoDismiss off, the dialog stays open until a callback dismisses it itself.
        builder.autoDismiss(false);
        builder.widgetColor(Color.RED);
        builder.positiveText("确定");
        builder.negativeText("取消");
        mMaterialDialog = builder.build();
        mMaterialDialog.show();
        builder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    Bundle bundle = new Bundle();
                    bundle.putString("regionName", name);
                    bundle.putString("regionId", id);
                    // Passes regionName and regionId back under result code 16, then leaves this
                    // screen before closing the dialog.
                    setFragmentResult(16, bundle);
                    goBack();
                    mMaterialDialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    mMaterialDialog.dismiss();
                }

            }
        });
    }

    @Override
    public Object setLayout() {
        // The layout must supply et_search_view and rv_content for the bound fields.
        return R.layout.fragment_select_parent;
    }
}
