/*
 * Lists a project's gate machines with pull-to-refresh, filtering and search. Each fetch posts the
 * company, staff number and project id, caches the raw reply in preferences under the request URL
 * plus the project id, and passes it to the converter. The rows shown are then loaded from the
 * local gate database, either all machines or only registered ones. On a server error or network
 * failure, the cached reply is reused when one exists. Commands arrive on the RxBus search key:
 * filter switches reload from the database, search text filters the loaded rows by address, and
 * other instructions act on the rows chosen through the click listener's shared selection list.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.adapter.GateProjectListAdapter;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.clicklistener.GateProjectListClickListener;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.clicklistener.SendMkj;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateProjectListConverter;
import com.zalsabex.property.ec.ui.search.SearchDelegate;
import com.zalsabex.property.ec.util.database.db.LocalMkjCollection_Db;
import com.zalsabex.property.ec.util.database.db.MyMkjCollection_Db;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.constant.TyjSearchStyleKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GateProjectListDelegate extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "GateProjectListDelegate";
    /**
     * Project whose machines are listed; it is also part of the cache key.
     */
    private String projectId = null;
    GateProjectListAdapter mAdapter = null;
    /**
     * Rows last loaded from the database for the current filter; search results are drawn from
     * this list.
     */
    private List<MultipleItemEntity> mDates = new ArrayList<>();
    /**
     * Created in onBindView and reused for every reply. setDate discards the value that convert
     * returns.
     */
    GateProjectListConverter converter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.suggest_query)
    RelativeLayout search;
    /**
     * Reused list that holds the current search matches; it is cleared at the start of each
     * search.
     */
    private List<MultipleItemEntity> friendList = new ArrayList<>();

    private final int SelectALLTag = 0;
    private final int SelectRegisteredTag = 1;
    /**
     * Current filter, registered-only by default. It is kept so that every reload reapplies the
     * filter chosen last.
     */
    private int SelectTag = SelectRegisteredTag;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            projectId = args.getString("projectId");
        }
    }

    /**
     * Stores the given code as the project id argument that onCreate reads back.
     */
    public static GateProjectListDelegate newInstance(
            String orderCode) {
        final Bundle args = new Bundle();
        args.putString("projectId", orderCode);
        final GateProjectListDelegate delegate = new GateProjectListDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_gate_project_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        converter = new GateProjectListConverter();
        // The adapter is not created here but on the first data load in selectDate.
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load passes the context to the loader, while pull-to-refresh passes null
        // instead.
        http_mk_listByProject(getContext());
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        //点击事件
        mRecyclerView.addOnItemTouchListener(new GateProjectListClickListener(this,projectId));

    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The spinner starts 120 px and ends 300 px from the top, scaling in as it appears.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }


    private void http_mk_listByProject(Context context) {
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("employeeNumber", TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()))
                .params("projectId", projectId)
                .url(Constants.FINDMKJINFO)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The spinner is stopped first, so it ends whatever setDate then does.
                        setRefreshing(false);
                        //本地缓存处理
                        TyjPreference.addCustomAppProfile(Constants.FINDMKJINFO + projectId, response);
                        setDate(response);
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                setRefreshing(false);
                String response = TyjPreference.getCustomAppProfile(Constants.FINDMKJINFO + projectId);
                // With a cached reply, the list is rebuilt from it and the server message is not
                // shown. Without one, the error view offers a retry.
                if (!ObjectUtils.isEmpty(response)) {
                    setDate(response);
                } else {
                    TyjSnackBar.showError(msg);
                    setErrorView();
                }
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                setRefreshing(false);
                String response = TyjPreference.getCustomAppProfile(Constants.FINDMKJINFO + projectId);
                if (!ObjectUtils.isEmpty(response)) {
                    setDate(response);
                }
                // Unlike the error path, this message shows even when cached data was used, and no
                // error view is set when the cache is empty.
                TyjSnackBar.showError("网络连接失败");
            }
        }).build().post();
    }

    private void setDate(String response) {
        // The convert result is not kept; the rows shown come from the database query in
        // selectDate.
        converter.setJsonData(response).convert();
        //默认选中的数据
        selectDate(SelectTag);
    }

    /**
     * Loads all or only registered machines from the local database. The adapter is created on
     * first use and refreshed on later calls.
     */
    private void selectDate(int TAG) {
        if (TAG == SelectALLTag) {
            this.mDates = LocalMkjCollection_Db.getInstance().selectAll();
        } else {
            this.mDates = LocalMkjCollection_Db.getInstance().selectRegistered();
        }
        if (mAdapter == null) {
            mAdapter = new GateProjectListAdapter(mDates);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(mDates);
        }
        // Clears the click listener's shared selection so no earlier choice carries over into the
        // reloaded rows.
        GateProjectListClickListener.selectData.clear();
        checkItemCount();
    }

    /**
     * An empty list shows the error view with a tap-to-refresh action.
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
     * Used after a search: an empty result shows a plain no-result message without a refresh
     * action.
     */
    private void checkItemCountNotClick() {
        int count = mAdapter.getItemCount();
        if (count == 0) {
            showErrorView("没有结果");

        } else {
            hiddenErrorView();
        }
    }


    @Override
    public void onRefresh() {
        // Passes null as the loader context, unlike the first load.
        http_mk_listByProject(null);
    }

    /**
     * Expects three values: source name, type and payload. Only messages from "GateProjectList"
     * are handled. The payload must be a SendMkj.INSTRUCTION for "ITEM" and a String for "SEARCH",
     * or the casts fail.
     */
    @Subscribe(code = TyjRxBusKey.ITEM_SEARCH_KEY)
    public void selectGateList(ArrayList<Object> sendMap) {
        String object = (String) sendMap.get(0);
        String type = (String) sendMap.get(1);
        Object text = sendMap.get(2);
        if (ObjectUtils.equals(object, "GateProjectList")) {
            if (ObjectUtils.equals(type, "ITEM")) {
                selectItem((SendMkj.INSTRUCTION) text);
            } else if (ObjectUtils.equals(type, "SEARCH")) {
                selectSearch((String) text);
            }
        }

    }


    /**
     * The two filter instructions change SelectTag and reload. Any other instruction needs at
     * least one selected row, or an error is shown.
     */
    private void selectItem(SendMkj.INSTRUCTION text) {
        List<MultipleItemEntity> list = GateProjectListClickListener.selectData;
        if (text == SendMkj.INSTRUCTION.SELECT_ALL) {
            SelectTag = SelectALLTag;
            selectDate(SelectTag);
        } else if (text == SendMkj.INSTRUCTION.SELECT_REGISTERED) {
            SelectTag = SelectRegisteredTag;
            selectDate(SelectTag);
        } else {
            if (list.size() > 0) {
                if (text == SendMkj.INSTRUCTION.ADD_COLLECTION) {
                    // Favourites are saved under this project, and then ITEM_REFRESH_KEY is sent
                    // so that subscribers refresh.
                    MyMkjCollection_Db.getInstance().addAndModifyData(list, projectId);
                    TyjSnackBar.showSuccess("添加收藏成功");
                    //刷新我的主界面
                    RxBus.get().send(TyjRxBusKey.ITEM_REFRESH_KEY);
                } else {
                    // Every remaining instruction is passed, together with the selected rows, to
                    // SendMkj.
                    SendMkj.sendInstruction(text, list);
                }
            } else {
                TyjSnackBar.showError("请至少选中一台门口机");
            }
        }

    }

    /**
     * Rebuilds friendList from mDates and shows it. Empty text keeps every row; any other text
     * keeps only the rows whose address contains it.
     */
    private void selectSearch(String text) {
        // A search can arrive before any data load has created the adapter, in which case the
        // adapter is built over friendList.
        if (mAdapter == null) {
            mAdapter = new GateProjectListAdapter(friendList);
            mRecyclerView.setAdapter(mAdapter);
        }
        friendList.clear();
        if (text.isEmpty()) {
            if (mDates.size() > 0) {
                friendList.addAll(mDates);
            } else {
                // With nothing loaded, this shows the empty-data error view with its refresh
                // action instead of the no-result message.
                checkItemCount();
                return;
            }

        } else {
            // Case-sensitive substring match on the address. For example, text "东门" against
            // addresses "1号楼东门" and "2号楼西门" keeps only the first.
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


    @OnClick(R.id.suggest_query)
    public void onViewClicked() {
        //跳转搜索界面
        getParentDelegate().getSupportDelegate().start(SearchDelegate.newInstance(TyjSearchStyleKey.SEARCH_GATE_PROJECT_LIST));
    }

    /**
     * Does nothing when the refresh layout is not bound.
     */
    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    /**
     * Sorts the list in place by the ONLINE string, in descending order. For example, with o1 "0"
     * and o2 "1", "1".compareTo("0") is positive, so the "1" row comes first. An empty or null
     * list is left alone.
     */
    private void Collection(List<MultipleItemEntity> data) {
        if (!ObjectUtils.isEmpty(data)) {
            Collections.sort(data, new Comparator<MultipleItemEntity>() {
                @Override
                public int compare(MultipleItemEntity o1, MultipleItemEntity o2) {
                    String online1 = (String) o1.getField(GateControlFields.ONLINE);
                    String online2 = (String) o2.getField(GateControlFields.ONLINE);
                    return online2.compareTo(online1);
                }
            });
        }

    }

    private void setErrorView() {
        // Tapping the error view retries the fetch with the current context.
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                http_mk_listByProject(getContext());
            }
        });
    }

}
