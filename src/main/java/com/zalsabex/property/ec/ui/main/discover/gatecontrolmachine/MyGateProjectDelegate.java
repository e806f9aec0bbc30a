/*
 * Lists the gate machines collected locally for one project, read from the MyMkjCollection_Db
 * store, with online-status sorting, address filtering and batch commands. setDate is the central
 * reload: it reads the store, sorts, creates or refills the adapter, clears the shared selection
 * in MyGateProjectListClickListener and shows an empty view when nothing is left.
 * Swipe-to-refresh, RxBus refresh messages and the empty view all lead into setDate. RxBus search
 * messages either filter the current list by address or apply a command to the selected rows.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.adapter.GateProjectListAdapter;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.clicklistener.MyGateProjectListClickListener;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.clicklistener.SendMkj;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateProjectListConverter;
import com.zalsabex.property.ec.ui.search.SearchDelegate;
import com.zalsabex.property.ec.util.database.db.MyMkjCollection_Db;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.constant.TyjSearchStyleKey;
import com.zalsabex.property.util.show.TyjSnackBar;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("ALL")
public class MyGateProjectDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "MyGateProjectDelegate";
    /**
     * Bundle key written by newInstance and read in onCreate; the value also goes to the item
     * click listener and to each store query.
     */
    public static final String PROJECT_ID = "projectId";

    @BindView(R.id.srl_site_mk_list)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_site_mkj)
    RecyclerView mRecyclerView;
    GateProjectListAdapter mAdapter = null;
    /**
     * mDates holds the full sorted list from the store, while friendList holds the filtered rows
     * shown during a search, so filtering keeps the full list intact.
     */
    private List<MultipleItemEntity> mDates = new ArrayList<>();
    private List<MultipleItemEntity> friendList = new ArrayList<>();
    GateProjectListConverter converter;
    private String projectId = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getString(PROJECT_ID);
        }
    }

    public static MyGateProjectDelegate newInstance(String orderCode) {
        Bundle args = new Bundle();
        args.putString(PROJECT_ID, orderCode);
        MyGateProjectDelegate fragment = new MyGateProjectDelegate();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_my_gate_project;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        converter = new GateProjectListConverter();
        initRefreshLayout();
        initRecyclerView();

    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setDate();

    }

    /**
     * The touch listener gets this delegate and projectId; its static selectData list is what
     * setDate clears and selectItem reads.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        //链接设置监听
        mRecyclerView.addOnItemTouchListener(new MyGateProjectListClickListener(MyGateProjectDelegate.this, projectId));
    }

    private void initRefreshLayout() {
        //设置刷新时 动画的颜色
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The spinner scales in and moves from 120 to 300 pixels from the top.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }


    /**
     * Posts projectId to the project list endpoint. On success the response goes through the
     * converter and the list is then reloaded from the local store via setDate. Error and failure
     * stop the spinner, report a message and show the clickable empty view.
     */
    @SuppressWarnings("unused")
    private void http_mk_listByProject(Context context) {
        RestClient.builder().loader(context)
                .params("projectId", projectId)
                .url(Constants.MKLISTBYPROJECT)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        MyGateProjectDelegate.this.setRefreshing(false);
                        converter.setJsonData(response).convert();
                        setDate();
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                setRefreshing(false);
                TyjSnackBar.showError(msg);
                setErrorView();
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                setRefreshing(false);
                TyjSnackBar.showError("网络连接失败");
                setErrorView();
            }
        }).build().post();

    }


    /**
     * The spinner stops first because the store read returns the list directly. The shared
     * selection is cleared after each reload, so commands apply only to rows picked since then.
     */
    private void setDate() {
        setRefreshing(false);
        mDates = MyMkjCollection_Db.getInstance().selectMyGate(projectId);
        Collection(mDates);
        if (mAdapter == null) {
            mAdapter = new GateProjectListAdapter(mDates);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(mDates);
        }
        MyGateProjectListClickListener.selectData.clear();
        checkItemCount();
    }

    /**
     * An empty adapter shows the clickable empty view, which reloads from the store.
     */
    private void checkItemCount() {
        int count = mAdapter.getItemCount();
        if (count == 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    /**
     * Version for search results: an empty result shows a plain message with no reload action.
     */
    private void checkItemCountNotClick() {
        int count = mAdapter.getItemCount();
        if (count == 0) {
            showErrorView("没有结果");
        } else {
            hiddenErrorView();
        }
    }

    /**
     * Acts as both the swipe listener and the RxBus handler for ITEM_REFRESH_KEY; setDate turns
     * the spinner off again when the reload finishes.
     */
    @Override
    @Subscribe(code = TyjRxBusKey.ITEM_REFRESH_KEY)
    public void onRefresh() {
        setRefreshing(true);
        setDate();
    }

    /**
     * Expects a three-element list: target tag, type and payload. Only messages tagged
     * MyGateProject are handled. ITEM carries a SendMkj.INSTRUCTION, SEARCH carries the search
     * text, and other types are ignored. Elements of another class throw ClassCastException.
     */
    @Subscribe(code = TyjRxBusKey.ITEM_SEARCH_KEY)
    public void selectGateList(ArrayList<Object> sendMap) {
        String object = (String) sendMap.get(0);
        String type = (String) sendMap.get(1);
        Object text = sendMap.get(2);
        if (ObjectUtils.equals(object, "MyGateProject")) {
            if (ObjectUtils.equals(type, "ITEM")) {//按钮的选择
                selectItem((SendMkj.INSTRUCTION) text);
            } else if (ObjectUtils.equals(type, "SEARCH")) {//搜索内容的选择
                selectSearch((String) text);
            }
        }

    }
    /**
     * Needs at least one selected row; otherwise it only shows an error. DEL_COLLECTION passes the
     * selection to addAndModifyData and then deleteDate for this project, then reloads. SELECT_ALL
     * and SELECT_REGISTERED do nothing here. Any other instruction is sent for the selected rows
     * via SendMkj.sendInstruction.
     */
    private void selectItem(SendMkj.INSTRUCTION text) {
        List<MultipleItemEntity> list = MyGateProjectListClickListener.selectData;
        if (list.size() > 0) {
            if (text == SendMkj.INSTRUCTION.DEL_COLLECTION) {
                MyMkjCollection_Db.getInstance().addAndModifyData(list, projectId);
                TyjSnackBar.showSuccess("删除收藏成功");
                MyMkjCollection_Db.getInstance().deleteDate(list, projectId);
                setDate();
            } else if (text == SendMkj.INSTRUCTION.SELECT_ALL
                    || text == SendMkj.INSTRUCTION.SELECT_REGISTERED) {

            } else {
                SendMkj.sendInstruction(text, list);
            }
        } else {
            TyjSnackBar.showError("请至少选中一台门口机");
        }
    }

    /**
     * Empty text restores the full list, or shows the reload view and returns if there is no data.
     * Otherwise it keeps rows whose ADDRESS contains the text as a case-sensitive substring, e.g.
     * 'B2' keeps 'Block B2 east'. mDates is left unchanged.
     */
    private void selectSearch(String text) {
        friendList.clear();
        if (text.isEmpty()) {
            if (mDates.size() > 0) {
                friendList.addAll(mDates);
            } else {
                checkItemCount();
                return;// 数据为空 并且输入框为空 直接反馈
            }

        } else {
            for (MultipleItemEntity entity : mDates) {
                String address = entity.getField(GateControlFields.ADDRESS).toString();
                if (address.contains(text)) {
                    friendList.add(entity);
                }
            }
        }
        mAdapter.setNewData(friendList);
        checkItemCountNotClick();
    }

    @SuppressWarnings("all")
    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    /**
     * Sorts in place by the ONLINE field's string value in descending order, so with values '1'
     * and '0' the '1' row comes first; an empty or null list is left as it is.
     */
    private void Collection(List<MultipleItemEntity> data) {
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        Collections.sort(data, new Comparator<MultipleItemEntity>() {
            @Override
            public int compare(MultipleItemEntity lhs, MultipleItemEntity rhs) {
                String isOnline1 = (String) lhs.getField(GateControlFields.ONLINE);
                String isOnline2 = (String) rhs.getField(GateControlFields.ONLINE);
                return isOnline2.compareTo(isOnline1);// 取数据内容 进行的对比
            }
        });
    }


    private void setErrorView() {
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate();
            }
        });
    }

    /**
     * Opens SearchDelegate from the parent delegate with the my-gate-project search style key.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.search)
    public void onViewClicked() {
        getParentDelegate().getSupportDelegate().start(SearchDelegate.newInstance(TyjSearchStyleKey.SEARCH_MY_GATE_PROJECT_LIST));
    }
}
