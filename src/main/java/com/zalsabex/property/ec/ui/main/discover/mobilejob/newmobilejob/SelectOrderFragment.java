/*
 * Loads work orders from the server into a list with swipe-to-refresh and load-more, and lets the
 * user pick one, whose id goes back to the previous screen under result code 23. Filtering uses
 * two FilterPopupWindow instances. One is a dropdown under the tab row that edits one group (types
 * or states) per tab. The other is a side panel, opened from tvScreen, that edits types, states
 * and a single "我的" creator flag together. Both popups are filled from the locally stored type and
 * state dictionaries, and both write into the shared request fields that loadOrders sends. The
 * Boolean lists keep the last confirmed selection for each item index, so that closing a popup
 * without confirming can restore it. onLazyInitView must run before any listener or bus handler
 * fires, because it creates the adapter and both popups.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.delegate.bottom.BaseBottomDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.SelectOrderAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderFilter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderQuery;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.MyWorkOrderDetailFragment;
import com.zalsabex.property.ec.util.database.bean.WorkOrderState;
import com.zalsabex.property.ec.util.database.bean.WorkOrderType;
import com.zalsabex.property.ec.util.database.bean.UserInfo;
import com.zalsabex.property.ec.util.db.manager.AccountManager;
import com.zalsabex.property.ec.util.db.manager.WorkOrderStateManager;
import com.zalsabex.property.ec.util.db.manager.WorkOrderTypeManager;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.search.EditText_Clear;
import com.zalsabex.property.ui.search.FilterPopupWindow;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SelectOrderFragment extends TyjDelegate implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ServiceRequestFragment";
    /**
     * Side panel built over filtrateRightList with the third constructor argument 2; its groups
     * are, in order, type (0), state (1) and creator (2), and the confirm handler relies on that
     * order.
     */
    private FilterPopupWindow orderQueryPopupWindow;
    private SelectOrderAdapter adapter;
    /**
     * Dropdown shown under the tab row, built over filtrateBeans; that list is emptied and
     * refilled with the current tab's groups before each show, so the popup always edits one tab's
     * items.
     */
    private FilterPopupWindow window;
    /**
     * One-based index of the last page requested; refresh, any filter confirmation, accepting an
     * order, the error view and bus code 32 reset it to 1, and load-more pre-increments it.
     */
    private int pageNo = 1;
    //列表的数据
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();
    //向右滑的数据
    private List<FiltrateBean> filtrateRightList = new ArrayList<>();
    //弹框的数据
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    //筛选的状态条件
    private List<WorkOrderFilter.WorkOrderDictionary.WorkOrderStateBean> workOrderStatesBeans = new ArrayList<>();
    //筛选的类型条件
    private List<WorkOrderFilter.WorkOrderDictionary.WorkOrderTypeBean> workOrderTypesBeans = new ArrayList<>();
    //数据
    private List<MyWorkOrder.DataBean.RecordsBeanX> recordsBeanXList = new ArrayList<>();
    //判断类型条件是否被选中
    private List<Boolean> typeBooleans = new ArrayList<>();
    //判断类型条件是否被选中
    private List<Boolean> typeRightBooleans = new ArrayList<>();
    //判断状态条件是否被选中
    private List<Boolean> statusBooleans = new ArrayList<>();
    //判断状态条件是否被选中
    private List<Boolean> statusRightBooleans = new ArrayList<>();
    //判断创建人条件是否被选中
    private List<Boolean> minersBooleans = new ArrayList<>();
    //创建人
    private String creatorAccountId = "";
    //请求参数
    private String content = "";
    /**
     * Request filters that loadOrders copies into every query, so they persist across refreshes
     * and later pages until a popup confirmation overwrites them; empty until then.
     */
    private String orderTypeId = "";
    private String orderStatusId = "";
    private String orderStartTime = "";
    private String orderEndTime = "";
    /**
     * Server-reported total, replaced on every successful response; updateListData compares the
     * loaded row count with it to end load-more, so the 50 only matters before the first response.
     */
    int totalCount = 50;

    @BindView(R.id.rv_select_order)
    RecyclerView mRecyclerView;
    @BindView(R.id.sr_order)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    private String[] titles;
    private int tabPosition;
    /**
     * Tapping this view reloads page 1 and also posts bus code 29.
     */
    @BindView(R2.id.list_error)
    View errorView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Shown in place of the list by showEmptyView whenever a first page comes back empty or any
     * request fails.
     */
    @BindView(R.id.daliy_group)
    Group group;
    /**
     * Its text is copied into content on every change, but no request starts here; the text is
     * applied on the next load.
     */
    @BindView(R.id.et_clear)
    EditText_Clear editTextClear;
    /**
     * Views of the tab last reselected, looked up again on every onTabReselected.
     */
    ImageView selectedTabArrow;
    TextView selectedTabTitle;
    /**
     * Arrow and title of the tab last opened by onTabSelected; resetTabIndicator turns these back
     * to the down arrow and default color once the dropdown is closed.
     */
    ImageView tabArrowImage;
    TextView tabTitleText;

    /**
     * Builds filtrateBeanList for the dropdown: entry 0 is one unnamed group holding every
     * work-order type, entry 1 is one group holding every state. Each item starts unselected, and
     * a matching false is appended to typeBooleans or statusBooleans, so item i of a group and
     * Boolean i always refer to the same dictionary row. It must run after workOrderTypesBeans and
     * workOrderStatesBeans are filled, and a second call would append another pair of entries.
     */
    private void buildFiltrateBeans() {
        List<FiltrateBean> filtrateTypeList = new ArrayList<>();
        FiltrateBean filtrateBean = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> filtrateTypeChildList = new ArrayList<>();
        filtrateBean.setTypeName("");
        for (int i = 0; i < workOrderTypesBeans.size(); i++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            // The id of a type item is its level id; it is what the dropdown confirm handler later
            // appends into orderTypeId.
            filtrateItem.setId(workOrderTypesBeans.get(i).getLevelID());
            filtrateItem.setValue(workOrderTypesBeans.get(i).getLevelName());
            filtrateItem.setSelected(false);
            typeBooleans.add(false);
            filtrateTypeChildList.add(filtrateItem);
        }
        filtrateBean.setChildren(filtrateTypeChildList);
        filtrateTypeList.add(filtrateBean);
        // Index 0 of filtrateBeanList is the types tab; tabPosition 0 selects it.
        filtrateBeanList.add(filtrateTypeList);
        List<FiltrateBean> filtrateStateList = new ArrayList<>();
        FiltrateBean filtrateBean1 = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> filtrateStateChildList = new ArrayList<>();
        for (int i = 0; i < workOrderStatesBeans.size(); i++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setId(workOrderStatesBeans.get(i).getStateId());
            filtrateItem.setValue(workOrderStatesBeans.get(i).getStateName());
            filtrateItem.setSelected(false);
            statusBooleans.add(false);
            filtrateStateChildList.add(filtrateItem);
        }
        filtrateBean1.setChildren(filtrateStateChildList);
        filtrateStateList.add(filtrateBean1);
        // Index 1 is the states tab, so filtrateBeanList must end up with exactly two entries in
        // this order.
        filtrateBeanList.add(filtrateStateList);
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // Vertical linear layout; the list has no other layout mode.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 1, 0, 0);
        mRecyclerView.addItemDecoration(spaceItemDecoration);
        // Removing the item animator means setNewData and selection changes redraw rows at once
        // without the default change animation.
        mRecyclerView.setItemAnimator(null);
        adapter = new SelectOrderAdapter();
        // Registering this fragment makes the adapter call onLoadMoreRequested when the user
        // scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The adapter starts with no data; the first loadOrders result fills it through
        // updateListData.
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化sr控件
     */
    private void setupRefreshLayout() {
        // Cycles through three colors while the spinner turns.
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Lets the spinner grow on pull and positions its start and end at 120 and 300 pixels, so
        // it is drawn below the tab row and filter bar rather than under them.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 构建右边的筛选数据并更新
     */
    private void buildFiltrateRightList() {
        // Builds filtrateRightList for the side panel with three named groups: every type, every
        // state, and a creator group with one item, "我的", whose id is 0. Each item starts
        // unselected, with false appended to typeRightBooleans, statusRightBooleans or
        // minersBooleans so indexes line up with item positions. The type and state items are new
        // objects, separate from the dropdown's items, until a dropdown confirmation replaces this
        // list's children. The panel must already exist, because the method ends by pushing the
        // list to it.
        FiltrateBean filtrateBean = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> filtrateItemList = new ArrayList<>();
        filtrateBean.setTypeName("类型");
        FiltrateBean.FiltrateItem filtrateItem = null;
        for (int i = 0; i < workOrderTypesBeans.size(); i++) {
            filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setId(workOrderTypesBeans.get(i).getLevelID());
            filtrateItem.setValue(workOrderTypesBeans.get(i).getLevelName());
            filtrateItem.setSelected(false);
            typeRightBooleans.add(false);
            filtrateItemList.add(filtrateItem);
        }
        filtrateBean.setChildren(filtrateItemList);
        filtrateRightList.add(filtrateBean);

        FiltrateBean filtrateBean2 = new FiltrateBean();
        filtrateBean2.setTypeName("状态");
        FiltrateBean.FiltrateItem filtrateItem2 = null;
        List<FiltrateBean.FiltrateItem> filtrateItemList2 = new ArrayList<>();
        for (int i = 0; i < workOrderStatesBeans.size(); i++) {
            filtrateItem2 = new FiltrateBean.FiltrateItem();
            filtrateItem2.setId(workOrderStatesBeans.get(i).getStateId());
            filtrateItem2.setValue(workOrderStatesBeans.get(i).getStateName());
            filtrateItem2.setSelected(false);
            statusRightBooleans.add(false);
            filtrateItemList2.add(filtrateItem2);
        }
        filtrateBean2.setChildren(filtrateItemList2);
        filtrateRightList.add(filtrateBean2);

        FiltrateBean filtrateBean3 = new FiltrateBean();
        filtrateBean3.setTypeName("创建人");
        FiltrateBean.FiltrateItem filtrateItem3 = null;
        List<FiltrateBean.FiltrateItem> filtrateItemList3 = new ArrayList<>();
        filtrateItem3 = new FiltrateBean.FiltrateItem();
        // The creator item's id is never sent; selecting it makes the confirm handler send the
        // logged-in account's id instead.
        filtrateItem3.setId(0L);
        filtrateItem3.setValue("我的");
        filtrateItem3.setSelected(false);
        statusRightBooleans.add(false);
        minersBooleans.add(false);
        filtrateItemList3.add(filtrateItem3);
        filtrateBean3.setChildren(filtrateItemList3);
        filtrateRightList.add(filtrateBean3);
        // Pushes the built groups into the side panel so it can render them the first time it is
        // shown.
        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
    }

    /**
     * Closes the dropdown, then looks for a selected row in the adapter's data. If several rows
     * report selected, the loop keeps the last one's workOrderId; for rows A, B and C with A and C
     * selected, C's id is returned. A found id goes back under key ORDER_ID with result code 23
     * and this screen is popped; an empty list or no selection shows the same error toast and
     * keeps the screen open.
     */
    private void onSubmitClick(View view) {
        hideWindow();
        final Bundle bundle = new Bundle();
        final List<MyWorkOrder.DataBean.RecordsBeanX> allData = adapter.getData();
        if (!allData.isEmpty()) {
            String data = "";
            for (int i = 0; i < allData.size(); i++) {
                if (allData.get(i).isSelected()) {
                    data = allData.get(i).getWorkOrderId();
                }
            }
            if (!TextUtils.isEmpty(data)) {
                bundle.putString("ORDER_ID", data);
                setFragmentResult(23, bundle);
                pop();
            } else {
                ToastUtils.showError("请选择一个工单");
            }
        } else {
            ToastUtils.showError("请选择一个工单");
        }
    }

    /**
     * Opens the detail screen for the tapped row, passing 1 as its second argument. The call goes
     * through the grandparent BaseBottomDelegate's startBrotherFragment, so nothing happens when
     * this fragment is not nested two levels deep. Fast repeated taps are dropped.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        final MyWorkOrder.DataBean.RecordsBeanX item = (MyWorkOrder.DataBean.RecordsBeanX) adapter.getData().get(position);
        if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
            ((BaseBottomDelegate) getParentFragment().getParentFragment()).startBrotherFragment(MyWorkOrderDetailFragment.newInstance(item, 1));
        }
    }

    /**
     * A tap on a child view of a row accepts that row's work order; fast repeated taps are
     * dropped.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        final MyWorkOrder.DataBean.RecordsBeanX item = (MyWorkOrder.DataBean.RecordsBeanX) adapter.getData().get(position);
        acceptWorkOrder(item);
    }

    /**
     * 刷新列表数据
     */
    private void updateListData(int page) {
        // On page 1 the adapter is given the freshly cleared and refilled list, and the empty view
        // or the list is shown depending on its size. On later pages the whole list is handed to
        // the adapter again, because loadOrders appends to the same list. Load-more then either
        // stays open or ends. For example, with a total of 23 and pages of 10, page 2 leaves 20
        // rows and calls loadMoreComplete, and page 3 leaves 23 rows and calls loadMoreEnd.
        if (page == 1) {
            if (adapter != null) {
                adapter.setNewData(recordsBeanXList);
            }
            onOrdersLoaded(recordsBeanXList.size());
        } else {
            // A later page whose accumulated list is empty leaves the adapter and load-more state
            // unchanged.
            if (!ObjectUtils.isEmpty(recordsBeanXList)) {
                if (adapter != null) {
                    adapter.setNewData(recordsBeanXList);
                }
                if (recordsBeanXList.size() < totalCount) {
                    if (adapter != null) {
                        adapter.loadMoreComplete();
                    }
                } else {
                    if (adapter != null) {
                        adapter.loadMoreEnd();
                    }
                }
            }
        }
    }

    /**
     * 显示空视图
     */
    private void showEmptyView() {
        // The list and the empty group are always toggled together, so exactly one of them is
        // visible.
        if (group != null) {
            group.setVisibility(View.VISIBLE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示recyclerView视图
     */
    private void showRecyclerView() {
        if (group != null) {
            group.setVisibility(View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置sr控件刷新状态
     *
     * @param refreshing
     */
    private void setRefreshing(boolean refreshing) {
        // Null checks let this run from network callbacks that may arrive after the views are
        // gone.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Builds one page of the query (page size 10) from the saved company and project profile
     * values and the current filter fields, then posts it as pageDTO. On success the records are
     * appended to recordsBeanXList, which is cleared first for page 1, totalCount is updated and
     * updateListData redraws. A response with null data changes nothing. An error response or a
     * network failure shows a toast when the view still exists and stops the spinner; for page 1
     * it shows the empty view, and for a later page it steps pageNo back and marks the load-more
     * as failed, so the list stays and the page can be asked again.
     */
    private void loadOrders(final int page) {
        final WorkOrderQuery query = new WorkOrderQuery();
        query.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        query.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        query.setPage(page);
        query.setPageSize(10);
        query.setContent(content);
        query.setCreateor(creatorAccountId);
        query.setWorkOrderStateId(orderStatusId);
        query.setWorkOrderTypeId(orderTypeId);
        query.setStartTime(orderStartTime);
        query.setEndTime(orderEndTime);
        HttpRequest.builder()
                .loader(getContext())
                .params("pageDTO", query)
                .url(ApiUrls.WORK_ORDER_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final MyWorkOrder orderBean = JsonUtils.json2bean(response, MyWorkOrder.class);
                        if (orderBean != null && orderBean.getData() != null) {
                            // Only page 1 clears the list; later pages append to it, so the list
                            // holds every row loaded since the last page-1 request.
                            if (page == 1) {
                                if (recordsBeanXList != null) {
                                    recordsBeanXList.clear();
                                }
                            }
                            if (recordsBeanXList != null) {
                                recordsBeanXList.addAll(orderBean.getData().getRecords());
                            }
                            // The server total replaces totalCount here, before updateListData
                            // compares the row count with it.
                            totalCount = orderBean.getData().getTotal();
                            updateListData(page);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(),msg);
                        }
                        if (page > 1) {
                            pageNo = page - 1;
                            setRefreshing(false);
                            adapter.loadMoreFail();
                            return;
                        }
                        // Size 0 stops the spinner and swaps the list for the empty group.
                        onOrdersLoaded(0);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(),"网络连接失败");
                        }
                        if (page > 1) {
                            pageNo = page - 1;
                            setRefreshing(false);
                            adapter.loadMoreFail();
                            return;
                        }
                        onOrdersLoaded(0);
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Always stops the refresh spinner, then shows the empty group when size is 0 or less and the
     * list otherwise.
     */
    private void onOrdersLoaded(int size) {
        setRefreshing(false);
        if (size <= 0) {
            showEmptyView();
        } else {
            showRecyclerView();
        }
    }

    /**
     * 初始化事件
     */
    private void initListeners() {
        // Wires every UI and popup callback. The adapter and both popup windows are used without
        // null checks, so this must run after initRecyclerView and after both windows are created.
        btnSubmit.setOnClickListener(this::onSubmitClick);
        editTextClear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records the search text; it is sent with whatever request runs next.
                content = s.toString();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Remembers the tab index, refills filtrateBeans with that tab's groups, closes
                // the dropdown if it is open and reopens it anchored to the tab row. It then turns
                // the tab's arrow up and highlights its title, keeping those views so
                // resetTabIndicator can restore them later.
                tabPosition = tab.getPosition();
                filtrateBeans.clear();
                // The tab position indexes filtrateBeanList directly, so there must be no more
                // tabs than entries (two).
                filtrateBeans.addAll(filtrateBeanList.get(tab.getPosition()));
                window.notifyDataChanged(filtrateBeans);
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                if (window != null && !window.isShowing()) {
                    window.showWindow(tabLayout);
                    if (tab.getCustomView() == null) {
                        return;
                    }
                    tabArrowImage = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                    tabTitleText = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    tabArrowImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                    tabTitleText.setTextColor(getResources().getColor(R.color.text_revise));
                }
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                // Tabs without a custom view have no arrow to restore.
                if (tab.getCustomView() == null) {
                    return;
                }
                final ImageView tabArrow = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                final TextView tabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tabArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                tabTitle.setTextColor(getResources().getColor(R.color.text_default));
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
                // 重新选中后，恢复箭头方向
                if (tab.getCustomView() == null) {
                    return;
                }
                // Reselecting toggles the dropdown: if it is open it is closed and the tab returns
                // to the down arrow and default color, otherwise the stored tab's items are loaded
                // again and the popup reopens with the up arrow.
                selectedTabArrow = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                selectedTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                if (window != null) {
                    if (window.isShowing()) {
                        window.dismiss();
                        selectedTabArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                        selectedTabTitle.setTextColor(getResources().getColor(R.color.text_default));
                    } else {
                        selectedTabArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                        selectedTabTitle.setTextColor(getResources().getColor(R.color.text_revise));
                        filtrateBeans.clear();
                        if (!filtrateBeanList.isEmpty()) {
                            filtrateBeans.addAll(filtrateBeanList.get(tabPosition));
                            window.notifyDataChanged(filtrateBeans);
                        }
                        window.showWindow(tabLayout);

                    }
                }
            }
        });

        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dropdown and side panel are never left open together: opening the panel
                // first closes the dropdown and resets the tab arrow.
                window.hideWindow();
                resetTabIndicator();
                orderQueryPopupWindow.showWindowAs(v);
            }
        });

        window.setOnOnClickListener(new FilterPopupWindow.FilterListener() {
            @Override
            public void onConfirmClick(String workOrderStartTime, String workOrderEndTime, String orderCreator, int orderStatus) {
                hideWindow();
                resetTabIndicator();
                final StringBuilder value = new StringBuilder();
                List<FiltrateBean.FiltrateItem> filtrateItemList = new ArrayList<>();
                if (!filtrateBeans.isEmpty()) {
                    for (FiltrateBean filtrateBeanItem : filtrateBeans) {
                        List<FiltrateBean.FiltrateItem> filtrateItems = filtrateBeanItem.getChildren();
                        filtrateItemList.addAll(filtrateItems);
                        for (int i = 0; i < filtrateItems.size(); i++) {
                            final boolean selected = filtrateItems.get(i).isSelected();
                            if (tabPosition == 0) {
                                // Boolean index i matches item index i, because both were appended
                                // in the same loop when the lists were built.
                                typeBooleans.set(i, selected);
                                typeRightBooleans.set(i, selected);
                            } else if (tabPosition == 1) {
                                statusBooleans.set(i, selected);
                                statusRightBooleans.set(i, selected);
                            }
                            if (selected) {
                                value.append(filtrateItems.get(i).getId());
                            }
                        }
                    }
                }

                if (!filtrateRightList.isEmpty()) {
                    if (tabPosition == 0) {
                        orderTypeId = value.toString();
                        // Replacing the group's children with the dropdown's own items makes both
                        // popups share the same item objects for this group, so later toggles in
                        // either one show in both.
                        FiltrateBean filtrateBean = filtrateRightList.get(0);
                        filtrateBean.setChildren(filtrateItemList);
                    } else if (tabPosition == 1) {
                        orderStatusId = value.toString();
                        FiltrateBean filtrateBean = filtrateRightList.get(1);
                        filtrateBean.setChildren(filtrateItemList);
                    }
                    orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
                }
                // A new filter invalidates the loaded pages, so loading restarts from page 1.
                pageNo = 1;
                loadOrders(pageNo);
            }

            @Override
            public void onViewClick() {
                // 还原弹框的筛选项
                if (!filtrateBeanList.isEmpty()) {
                    final List<FiltrateBean> filtrateList = filtrateBeanList.get(tabPosition);
                    final int listSize = filtrateList.size();
                    for (int j = 0; j < listSize; j++) {
                        List<FiltrateBean.FiltrateItem> filtrateItems = filtrateList.get(j).getChildren();
                        final int childSize = filtrateItems.size();
                        for (int i = 0; i < childSize; i++) {
                            if (tabPosition == 0) {
                                filtrateItems.get(i).setSelected(typeBooleans.get(i));
                            } else {
                                filtrateItems.get(i).setSelected(statusBooleans.get(i));
                            }
                        }
                    }
                    window.notifyDataChanged(filtrateList);
                }
                window.hideWindow();
                resetTabIndicator();
            }

            @Override
            public void onReset() {
            }
        });

        orderQueryPopupWindow.setOnOnClickListener(new FilterPopupWindow.FilterListener() {
            @Override
            public void onConfirmClick(String workOrderStartTime, String workOrderEndTime, String orderCreator, int orderStatus) {
                orderQueryPopupWindow.hideWindow();
                if (!filtrateRightList.isEmpty()) {
                    boolean isSelect = false;
                    int filtrateSize = filtrateRightList.size();
                    for (int j = 0; j < filtrateSize; j++) {
                        isSelect = false;
                        final int childSize = filtrateRightList.get(j).getChildren().size();
                        for (int i = 0; i < childSize; i++) {
                            if (j == 0) {
                                typeBooleans.set(i, filtrateRightList.get(j).getChildren().get(i).isSelected());
                                typeRightBooleans.set(i, filtrateRightList.get(j).getChildren().get(i).isSelected());
                            } else if (j == 1) {
                                statusBooleans.set(i, filtrateRightList.get(j).getChildren().get(i).isSelected());
                                statusRightBooleans.set(i, filtrateRightList.get(j).getChildren().get(i).isSelected());
                            } else if (j == 2) {
                                minersBooleans.set(i, filtrateRightList.get(j).getChildren().get(i).isSelected());
                            }
                            if (filtrateRightList.get(j).getChildren().get(i).isSelected()) {
                                isSelect = true;
                                if (j == 0) {
                                    orderTypeId = String.valueOf(filtrateRightList.get(j).getChildren().get(i).getId());
                                } else if (j == 1) {
                                    orderStatusId = String.valueOf(filtrateRightList.get(j).getChildren().get(i).getId());
                                } else {
                                    // The creator filter uses whatever account AccountManager
                                    // currently returns.
                                    final UserInfo userInfo = AccountManager.getInstance().selectData();
                                    creatorAccountId = userInfo.getAccountId();
                                }
                            } else {
                                if (!isSelect) {
                                    if (j == 0) {
                                        orderTypeId = "";
                                    } else if (j == 1) {
                                        orderStatusId = "";
                                    } else {
                                        creatorAccountId = "";
                                    }
                                }
                            }
                        }
                    }
                }

                // Copies the confirmed type and state flags back onto the dropdown's items, tab by
                // tab, so the dropdown opens showing what the panel just applied.
                if (!filtrateBeanList.isEmpty()) {
                    int size = filtrateBeanList.size();
                    for (int j = 0; j < size; j++) {
                        List<FiltrateBean> filtrateBeans = filtrateBeanList.get(j);
                        for (int k = 0; k < filtrateBeans.size(); k++) {
                            List<FiltrateBean.FiltrateItem> filtrateItems = filtrateBeans.get(k).getChildren();
                            for (int i = 0; i < filtrateItems.size(); i++) {
                                if (j == 0) {
                                    filtrateItems.get(i).setSelected(typeBooleans.get(i));
                                } else {
                                    filtrateItems.get(i).setSelected(statusBooleans.get(i));
                                }
                            }
                        }
                        window.notifyDataChanged(filtrateBeanList.get(j));
                    }
                }

                // The date range comes only from this panel's callback; the dropdown confirmation
                // leaves the range unchanged.
                orderStartTime = workOrderStartTime;
                orderEndTime = workOrderEndTime;
                pageNo = 1;
                loadOrders(pageNo);
            }

            @Override
            public void onViewClick() {
                // 还原筛选的筛选项
                if (!filtrateRightList.isEmpty()) {
                    final int filtrateSize = filtrateRightList.size();
                    for (int j = 0; j < filtrateSize; j++) {
                        final int childSize = filtrateRightList.get(j).getChildren().size();
                        for (int i = 0; i < childSize; i++) {
                            if (j == 0) {
                                filtrateRightList.get(j).getChildren().get(i).setSelected(typeRightBooleans.get(i));
                            } else if (j == 1) {
                                filtrateRightList.get(j).getChildren().get(i).setSelected(statusRightBooleans.get(i));
                            } else if (j == 2) {
                                filtrateRightList.get(j).getChildren().get(i).setSelected(minersBooleans.get(i));
                            }
                        }
                    }
                    orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
                }
                orderQueryPopupWindow.hideWindow();
            }

            @Override
            public void onReset() {

            }
        });

        // Retrying from the error view restarts at page 1 with the current filters.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                loadOrders(pageNo);
                RxBus.get().send(TyjRxBusKey.GO_BACK);
            }
        });

        // Both adapter listeners go through the private handlers, which add the fast double-click
        // guard.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    /**
     * 接单
     */
    private void acceptWorkOrder(MyWorkOrder.DataBean.RecordsBeanX item) {
        // Posts the company, project and work order id to the accept endpoint. On success page 1
        // is reloaded so the list reflects the new state; on failure or error only a toast is
        // shown and the list is left as it was.
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("workOrderId", item.getWorkOrderId())
                .url(ApiUrls.ACCEPT_WORK_ORDER)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        pageNo = 1;
                        loadOrders(pageNo);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(),"网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(),msg);
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Closes the dropdown and resets the tab arrow before the normal title-back handling, so no
     * popup outlives the screen.
     */
    @Override
    public void OnClickTitleLeft() {
        hideWindow();
        super.OnClickTitleLeft();
    }

    /**
     * Bus code 32 reloads from page 1 with the current filters.
     */
    @Subscribe(code = TyjRxBusKey.BACK_TO_SERVICE_REQUEST)
    public void backToService() {
        pageNo = 1;
        loadOrders(pageNo);
    }

    /**
     * Hides the dropdown and resets the tab arrow; the back handlers call it directly and bus code
     * 26 calls it too. The dropdown must already exist when this runs.
     */
    @Subscribe(code = TyjRxBusKey.ORDER_QUERY_WINDOW)
    public void hideWindow() {
        window.hideWindow();
        resetTabIndicator();
    }

    /**
     * Same dropdown cleanup as the title-back button, then the normal back handling.
     */
    @Override
    public boolean onBackPressedSupport() {
        hideWindow();
        return super.onBackPressedSupport();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_select_order;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Creates one unselected tab per entry in the query_title string array, each with the
        // arrow-and-title custom view that the tab listeners restyle.
        setTitle("选择工单").setTitleLeft();
        titles = getResources().getStringArray(R.array.query_title);
        for (int i = 0; i < titles.length; i++) {
            // Adding tabs with selected set to false keeps the first tab from opening the dropdown
            // while the screen is being built.
            tabLayout.addTab(tabLayout.newTab(), false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setupRefreshLayout();
        initRecyclerView();
        // The type and state dictionaries come from local storage; if they are empty, both popups
        // show groups with no items.
        final List<WorkOrderType> workOrderTypes = WorkOrderTypeManager.getInstance().queryAllData();
        for (int i = 0; i < workOrderTypes.size(); i++) {
            WorkOrderFilter.WorkOrderDictionary.WorkOrderTypeBean workOrderTypeBean = new WorkOrderFilter.WorkOrderDictionary.WorkOrderTypeBean();
            workOrderTypeBean.setLevelID(workOrderTypes.get(i).getLevelID());
            workOrderTypeBean.setLevelName(workOrderTypes.get(i).getLevelName());
            workOrderTypesBeans.add(workOrderTypeBean);
        }

        final List<WorkOrderState> allWorkOrderData = WorkOrderStateManager.getInstance().getAllWorkOrderData();
        for (int i = 0; i < allWorkOrderData.size(); i++) {
            WorkOrderFilter.WorkOrderDictionary.WorkOrderStateBean workOrderStateBean;
            workOrderStateBean = new WorkOrderFilter.WorkOrderDictionary.WorkOrderStateBean();
            workOrderStateBean.setStateName(allWorkOrderData.get(i).getStateName());
            workOrderStateBean.setStateId(allWorkOrderData.get(i).getStateId());
            workOrderStatesBeans.add(workOrderStateBean);
        }

        window = new FilterPopupWindow(getActivity(), filtrateBeans, 0);
        orderQueryPopupWindow = new FilterPopupWindow(getActivity(), filtrateRightList, 2);

        buildFiltrateBeans();
        buildFiltrateRightList();
        // The first request uses pageNo 1 and the empty filter fields.
        loadOrders(pageNo);
        initListeners();
    }

    /**
     * Only acts once the dropdown is closed and a tab has been opened at least once; the restyled
     * views are the ones onTabSelected stored.
     */
    private void resetTabIndicator() {
        if (!window.isShowing() && tabArrowImage != null && tabTitleText != null) {
            tabArrowImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
            tabTitleText.setTextColor(getResources().getColor(R.color.text_default));
        }
    }

    /**
     * Inflates the arrow-and-title tab layout with no parent and sets the title from titles, so
     * index must be inside that array.
     */
    private View createTabView(int index) {
        final View customTab = LayoutInflater.from(getContext())
                .inflate(R.layout.item_tab_arrow, null);
        TextView tabTitle = customTab.findViewById(R.id.tv_tab_title);
        tabTitle.setText(titles[index]);
        return customTab;
    }

    @Override
    public void onLoadMoreRequested() {
        loadOrders(++pageNo);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadOrders(pageNo);
    }
}
