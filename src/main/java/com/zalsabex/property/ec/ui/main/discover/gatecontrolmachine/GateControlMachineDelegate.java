/*
 * Shows the gate controller project list. On bind it sets up the RecyclerView and posts a request
 * for the projects. A successful response is stored in preferences under the MKPROJECTLIST key and
 * then read back, so the cache is the only source that setDate converts. On an error or a network
 * failure, a cached copy from an earlier success is shown if one exists. When nothing is
 * available, the page shows an empty state that reissues the request when tapped.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.adapter.GateControlMachineAdapter;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.clicklistener.GateControlMachineClickListener;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlMachineConverter;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public class GateControlMachineDelegate extends TyjDelegate {

    private List<MultipleItemEntity> data = new ArrayList<>();
    // This adapter wraps an empty list and is what checkItemCount counts until setDate replaces
    // it, so a failure with no cache reports zero items and shows the empty state.
    private GateControlMachineAdapter mAdapter = new GateControlMachineAdapter(data);
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    public Object setLayout() {
        return R.layout.delegate_gate_control_machine;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initView() {
        setTitle("选择项目").setTitleLeft();
        initRecyclerView();
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(null);
        //点击事件
        mRecyclerView.addOnItemTouchListener(new GateControlMachineClickListener(this));
        // The request is sent after the layout manager and click listener are in place, so a later
        // response finds the list ready to receive an adapter.
        http_mk_projectList();
    }

    /**
     * 门控机项目列表
     */
    private void http_mk_projectList() {
        RestClient.builder().url(Constants.MKPROJECTLIST).loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is cached before setDate runs, because setDate reads from
                        // the cache rather than from this argument.
                        TyjPreference.addCustomAppProfile(Constants.MKPROJECTLIST, response);
                        setDate();
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                // An error reply falls back to the last cached list, and the server message is
                // shown only when no cache exists.
                String response = TyjPreference.getCustomAppProfile(Constants.MKPROJECTLIST);
                if (!ObjectUtils.isEmpty(response)) {
                    setDate();
                } else {
                    TyjSnackBar.showError(msg);
                    checkItemCount();
                }
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // This is the same fallback as onError, but with a fixed network-failure message
                // in place of a server message.
                String response = TyjPreference.getCustomAppProfile(Constants.MKPROJECTLIST);
                if (!ObjectUtils.isEmpty(response)) {
                    setDate();
                } else {
                    TyjSnackBar.showError("网络连接失败");
                    checkItemCount();
                }
            }
        }).build().post();
    }

    private void setDate() {
        final String response = TyjPreference.getCustomAppProfile(Constants.MKPROJECTLIST);
        final List<MultipleItemEntity> data = new GateControlMachineConverter()
                .setJsonData(response)
                .convert();
        // A new adapter replaces the field on each call, so checkItemCount below counts the
        // converted list rather than the initial empty one; the null check skips attaching it when
        // the bound view is gone.
        mAdapter = new GateControlMachineAdapter(data);
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(mAdapter);
        }
        checkItemCount();
    }

    private void checkItemCount() {
        final int count = mAdapter.getItemCount();
        if (count == 0) {
            // Tapping the empty state repeats the whole request, so a later success replaces the
            // adapter and hides this view through setDate.
            showErrorView("没有数据 点击刷新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    http_mk_projectList();
                }
            });
        } else {
            hiddenErrorView();
        }
    }
}
