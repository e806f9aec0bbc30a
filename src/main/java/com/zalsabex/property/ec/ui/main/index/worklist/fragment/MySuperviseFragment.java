/*
 * Shows a paged list of supervised work orders and two filter popups that narrow it. One popup
 * hangs under the tabs and shows only the category of the chosen tab: item types on tab 0 and
 * states on tab 1. The other popup opens from the screen button and shows both categories plus a
 * time range. Both popups are built in onLazyInitView from the locally stored type and state
 * dictionaries. The Boolean lists hold the last confirmed choices, so a backdrop tap can undo
 * unconfirmed toggles and each popup's confirm can update the other. Every confirm,
 * pull-to-refresh, error-view tap or bus event sets pageNo to 1 and calls loadOrders, while
 * load-more advances pageNo.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.delegate.bottom.BaseBottomDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.MyWorkOrderRecordsAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderFilter;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorder.WorkOrderItemTouchListener;
import com.zalsabex.property.ec.ui.search.SearchMapHistoryDelegate;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.common.constant.SearchType;
import com.zalsabex.property.ec.util.db.manager.WorkOrderStateManager;
import com.zalsabex.property.ec.util.db.manager.WorkOrderTypeManager;
import com.zalsabex.property.ec.util.database.bean.WorkOrderState;
import com.zalsabex.property.ec.util.database.bean.WorkOrderType;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.loading.LoadingHelper;
import com.zalsabex.property.ui.search.FilterPopupWindow;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener, so both gestures end in loadOrders with the
 * right page number.
 */
public class MySuperviseFragment extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.ui_group)
    Group group;
    @BindView(R2.id.tv_screen)
    TextView tvScreen;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.ui_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.ui_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.search)
    RelativeLayout search;

    @BindView(R2.id.ui_error_view)
    View errorView;

    /**
     * Tab-anchored popup. It is created in onBindView with the filtrateBeans list instance, whose
     * contents are swapped whenever the tab changes.
     */
    private FilterPopupWindow window;
    /**
     * Screen-button popup backed by filtrateRightList, which holds two groups: index 0 for types
     * and index 1 for states.
     */
    private FilterPopupWindow orderQueryPopupWindow;
    /**
     * One-based page number. Page 1 replaces the loaded records, and any higher page appends to
     * them.
     */
    private int pageNo = 1;
    /**
     * Last tab passed to onTabSelected. The left confirm and backdrop handlers use it to decide
     * whether types (0) or states (1) are being edited.
     */
    private int tabPosition;
    private String[] titles;
    /**
     * One filter group list per tab, in tab order, filled by buildLeftFiltrateBeans.
     */
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();
    private List<FiltrateBean> filtrateRightList = new ArrayList<>();
    /**
     * The list handed to the left popup. It is cleared and refilled rather than replaced, because
     * the popup was constructed with this instance.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();

    //左边筛选tab数据
    private List<WorkOrderFilter.WorkOrderDictionary.WorkOrderStateBean> workOrderStatesBeans = new ArrayList<>();
    private List<WorkOrderFilter.WorkOrderDictionary.WorkOrderTypeBean> workOrderTypesBeans = new ArrayList<>();
    //工单list
    private List<MyWorkOrder.DataBean.RecordsBeanX> recordsBeanXList = new ArrayList<>();
    //已选项
    private List<Boolean> typeBooleans = new ArrayList<>();
    /**
     * Confirmed selection flags, indexed like the items of their dictionary. typeBooleans and
     * statusBooleans restore the left popup, and the Right lists restore the screen popup. Both
     * confirm handlers write all four for the edited category.
     */
    private List<Boolean> typeRightBooleans = new ArrayList<>();
    private List<Boolean> statusBooleans = new ArrayList<>();
    private List<Boolean> statusRightBooleans = new ArrayList<>();
    /**
     * Filter values sent with every request. They are empty strings until a confirm selects
     * something.
     */
    private String orderTypeId = "";
    private String orderStatusId = "";
    private String orderStartTime = "";
    private String orderEndTime = "";
    //工单总数
    int total = 50;
    //适配器
    private MyWorkOrderRecordsAdapter adapter;
    /**
     * Views of the tab last opened through onTabSelected, kept so resetTab can turn its arrow and
     * colour back later.
     */
    TextView tabTitle;
    ImageView tabArrow;
    /**
     * Views of a re-tapped tab, used only inside onTabReselected.
     */
    TextView reselectedTabTitle;
    ImageView reselectedTabArrow;

    @Override
    public Object setLayout() {
        return R.layout.fragment_my_work_order;
    }

    /**
     * Tabs are added unselected, so the first tap on any tab goes through onTabSelected instead of
     * onTabReselected. Both popups must exist before initListeners runs, because it registers
     * listeners on them.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        //初始化左边筛选tab
        titles = getResources().getStringArray(R.array.query_title);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab(), false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(createTabView(i));
        }
        //初始化左边筛选的弹框
        window = new FilterPopupWindow(getActivity(), filtrateBeans, 0);
        //初始化右边筛选的弹框
        orderQueryPopupWindow = new FilterPopupWindow(getActivity(), filtrateRightList, 2);
        //tab事件
        initListeners();
    }

    /**
     * The order here matters. The dictionary rows are copied into beans first, because both build
     * methods read workOrderTypesBeans and workOrderStatesBeans and size the Boolean lists from
     * them. Only then is page 1 requested.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initRefreshLayout();
        initRecyclerView();
        //初始化左边筛选的角标和状态角标的数据和选择状态
        List<WorkOrderType> workOrderTypes = WorkOrderTypeManager.getInstance().queryAllData();
        for (int i = 0; i < workOrderTypes.size(); i++) {
            WorkOrderFilter.WorkOrderDictionary.WorkOrderTypeBean typeBean = new WorkOrderFilter.WorkOrderDictionary.WorkOrderTypeBean();
            typeBean.setLevelID(workOrderTypes.get(i).getLevelID());
            typeBean.setLevelName(workOrderTypes.get(i).getLevelName());
            workOrderTypesBeans.add(typeBean);
        }
        List<WorkOrderState> allWorkOrderData = WorkOrderStateManager.getInstance().getAllWorkOrderData();
        for (int j = 0; j < allWorkOrderData.size(); j++) {
            WorkOrderFilter.WorkOrderDictionary.WorkOrderStateBean workOrderStatesBean = new WorkOrderFilter.WorkOrderDictionary.WorkOrderStateBean();
            workOrderStatesBean.setStateName(allWorkOrderData.get(j).getStateName());
            workOrderStatesBean.setStateId(allWorkOrderData.get(j).getStateId());
            workOrderStatesBeans.add(workOrderStatesBean);
        }

        //设置左边筛选的数据
        buildLeftFiltrateBeans();
        //右侧数据
        buildRightFiltrateList();
        //加载工单数据
        loadOrders(pageNo);
    }

    private void initListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, tapping tab 1 copies filtrateBeanList.get(1) into filtrateBeans, so
                // the left popup then lists states. This relies on filtrateBeanList holding a
                // group for every tab index.
                tabPosition = tab.getPosition();
                filtrateBeans.clear();
                filtrateBeans.addAll(filtrateBeanList.get(tab.getPosition()));
                window.notifyDataChanged(filtrateBeans);

                // The popup is dismissed and then shown again, so switching tabs while it is open
                // redisplays it with the new tab's items.
                if (window != null && window.isShowing())
                    window.dismiss();

                if (window != null && !window.isShowing()) {
                    window.showWindow(tabLayout);
                    if (tab.getCustomView() == null)
                        return;
                    // The tab's views are stored in fields so that resetTab can later restore this
                    // tab's down arrow and default colour.
                    tabArrow = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                    tabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    tabArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                    tabTitle.setTextColor(getResources().getColor(R.color.text_revise));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab's style is reset directly here, since tabArrow and tabTitle may already
                // point at the newly selected tab.
                if (tab.getCustomView() == null)
                    return;
                ImageView arrow = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_title);
                arrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                textView.setTextColor(getResources().getColor(R.color.text_default));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null)
                    return;
                reselectedTabArrow = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                reselectedTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                if (window != null) {
                    if (window.isShowing()) {
                        window.dismiss();
                        reselectedTabArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                        reselectedTabTitle.setTextColor(getResources().getColor(R.color.text_default));
                    } else {
                        reselectedTabArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                        reselectedTabTitle.setTextColor(getResources().getColor(R.color.text_revise));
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
                //先关闭左边的筛选，因为两个框不能同时打开
                window.hideWindow();
                // resetTab runs after hideWindow because it only restyles the tab once the left
                // popup is no longer showing.
                resetTab();
                orderQueryPopupWindow.showWindowAs(v);
            }
        });

        //筛选的点击 和 重置操作
        window.setOnOnClickListener(new FilterPopupWindow.FilterListener() {
            // Confirms the left popup for the current tab. Each item's isSelected flag is copied
            // into both the left and the right Boolean list at the same index, and the ids of
            // selected items are appended with no separator. For example, with ids 3 and 7
            // selected on tab 0, orderTypeId becomes "37". The list then reloads from page 1.
            @Override
            public void onConfirmClick(String key00, String key01, String key03, int key02) {
                hideWindow();
                resetTab();
                //点击确定的时候，要设置当前被选择的数据
                StringBuilder sb = new StringBuilder();
                List<FiltrateBean.FiltrateItem> list = new ArrayList<>();
                //筛选
                if (filtrateBeans.size() > 0) {
                    for (FiltrateBean filtrateBean : filtrateBeans) {
                        list.addAll(filtrateBean.getChildren());
                        for (int i = 0; i < filtrateBean.getChildren().size(); i++) {
                            if (tabPosition == 0) {
                                typeBooleans.set(i, filtrateBean.getChildren().get(i).isSelected());
                                typeRightBooleans.set(i, filtrateBean.getChildren().get(i).isSelected());
                            } else if (tabPosition == 1) {
                                statusBooleans.set(i, filtrateBean.getChildren().get(i).isSelected());
                                statusRightBooleans.set(i, filtrateBean.getChildren().get(i).isSelected());
                            }
                            if (filtrateBean.getChildren().get(i).isSelected()) {
                                sb.append(filtrateBean.getChildren().get(i).getId());
                            }
                        }
                    }
                }

                if (filtrateRightList.size() > 0) {
                    if (tabPosition == 0) {
                        orderTypeId = sb.toString();
                        // The matching screen-popup group is given the left popup's own item
                        // objects, so from here on both popups hold the same items for that
                        // category.
                        filtrateRightList.get(0).setChildren(list);
                        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
                    } else if (tabPosition == 1) {
                        filtrateRightList.get(1).setChildren(list);
                        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
                        orderStatusId = sb.toString();
                    }
                }
                //加载页从第一页开始
                pageNo = 1;
                //查询工单数据
                loadOrders(pageNo);
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onViewClick() {
                //点击背景的时候，用保存的布尔值恢复原来的选择状态，然后更新数据，保持数据一致性
                if (filtrateBeanList.size() > 0) {
                    if (tabPosition == 0) {
                        for (int i = 0; i < filtrateBeanList.get(0).size(); i++) {
                            for (int j = 0; j < filtrateBeanList.get(0).get(i).getChildren().size(); j++) {
                                filtrateBeanList.get(0).get(i).getChildren().get(j).setSelected(typeBooleans.get(j));
                            }
                        }
                        window.notifyDataChanged(filtrateBeanList.get(0));
                    } else if (tabPosition == 1) {
                        for (int i = 0; i < filtrateBeanList.get(1).size(); i++) {
                            for (int j = 0; j < filtrateBeanList.get(1).get(i).getChildren().size(); j++) {
                                filtrateBeanList.get(1).get(i).getChildren().get(j).setSelected(statusBooleans.get(j));
                            }
                        }
                        window.notifyDataChanged(filtrateBeanList.get(1));
                    }
                }
                //点击背景的时候取消tab显示的状态
                window.hideWindow();
                resetTab();
            }
        });

        orderQueryPopupWindow.setOnOnClickListener(new FilterPopupWindow.FilterListener() {
            @Override
            public void onConfirmClick(String key00, String key01, String key03, int key02) {

                orderQueryPopupWindow.hideWindow();
                if (filtrateRightList.size() > 0) {
                    for (int i = 0; i < filtrateRightList.size(); i++) {
                        boolean isSelected = false;
                        for (int j = 0; j < filtrateRightList.get(i).getChildren().size(); j++) {
                            if (i == 0) {
                                typeBooleans.set(j, filtrateRightList.get(i).getChildren().get(j).isSelected());
                                typeRightBooleans.set(j, filtrateRightList.get(i).getChildren().get(j).isSelected());
                            } else if (i == 1) {
                                statusBooleans.set(j, filtrateRightList.get(i).getChildren().get(j).isSelected());
                                statusRightBooleans.set(j, filtrateRightList.get(i).getChildren().get(j).isSelected());
                            }
                            if (filtrateRightList.get(i).getChildren().get(j).isSelected()) {
                                if (i == 0) {
                                    orderTypeId = String.valueOf(filtrateRightList.get(i).getChildren().get(j).getId());
                                } else {
                                    orderStatusId = String.valueOf(filtrateRightList.get(i).getChildren().get(j).getId());
                                }
                                isSelected = true;
                            } else if (!isSelected) {
                                if (i == 0) {
                                    orderTypeId = "";
                                } else {
                                    orderStatusId = "";
                                }
                            }
                        }
                    }
                }

                //同步左边筛选的选择状态
                if (!filtrateBeanList.isEmpty()) {
                    // Copies the saved flags back onto the left popup's items: group 0 from
                    // typeBooleans and every other group from statusBooleans, each item by its
                    // index.
                    int size = filtrateBeanList.size();
                    for (int i = 0; i < size; i++) {
                        List<FiltrateBean> filtrateBeans = filtrateBeanList.get(i);
                        for (int j = 0; j < filtrateBeans.size(); j++) {
                            List<FiltrateBean.FiltrateItem> children = filtrateBeans.get(j).getChildren();
                            for (int k = 0; k < children.size(); k++) {
                                if (i == 0) {
                                    children.get(k).setSelected(typeBooleans.get(k));
                                } else {
                                    children.get(k).setSelected(statusBooleans.get(k));
                                }
                            }
                        }
                        window.notifyDataChanged(filtrateBeanList.get(i));
                    }
                }

                // key00 and key01 from this popup are used as the start and end time of the query.
                orderStartTime = key00;
                orderEndTime = key01;
                pageNo = 1;
                loadOrders(pageNo);
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onViewClick() {
                //点击背景的时候，用保存的布尔值恢复原来的选择状态，然后更新数据，保持数据一致性
                if (filtrateRightList.size() > 0) {
                    for (int i = 0; i < filtrateRightList.size(); i++) {
                        for (int j = 0; j < filtrateRightList.get(i).getChildren().size(); j++) {
                            if (i == 0) {
                                filtrateRightList.get(i).getChildren().get(j).setSelected(typeRightBooleans.get(j));
                            } else if (i == 1) {
                                filtrateRightList.get(i).getChildren().get(j).setSelected(statusRightBooleans.get(j));
                            }
                        }
                    }
                    orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
                }

                orderQueryPopupWindow.hideWindow();
            }
        });

        // Tapping the error view retries the query from page 1 with the current filters.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载页从第一页开始
                pageNo = 1;
                //查询工单数据
                loadOrders(pageNo);
            }
        });

    }

    /**
     * Also receives event-bus posts with the code shown. It closes the left popup and restores the
     * style of the last opened tab.
     */
    @Subscribe(code = TyjRxBusKey.ORDER_QUERY_WINDOW)
    public void hideWindow() {
        window.hideWindow();
        resetTab();
    }

    //设置左边筛选的数据
    private void buildLeftFiltrateBeans() {
        List<FiltrateBean> filtrateBeans1 = new ArrayList<>();
        FiltrateBean filtrateBean00 = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> list00 = new ArrayList<>();

        filtrateBean00.setTypeName("");
        for (int i = 0; i < workOrderTypesBeans.size(); i++) {
            FiltrateBean.FiltrateItem filtrateItem00 = new FiltrateBean.FiltrateItem();
            filtrateItem00.setId(workOrderTypesBeans.get(i).getLevelID());
            filtrateItem00.setValue(workOrderTypesBeans.get(i).getLevelName());
            filtrateItem00.setSelected(false);
            typeBooleans.add(false);

            list00.add(filtrateItem00);
        }
        filtrateBean00.setChildren(list00);
        filtrateBeans1.add(filtrateBean00);
        filtrateBeanList.add(filtrateBeans1);

        List<FiltrateBean> filtrateBeans2 = new ArrayList<>();
        FiltrateBean filtrateBean01 = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> list01 = new ArrayList<>();
        for (int i = 0; i < workOrderStatesBeans.size(); i++) {
            FiltrateBean.FiltrateItem filtrateItem01 = new FiltrateBean.FiltrateItem();
            filtrateItem01.setId(workOrderStatesBeans.get(i).getStateId());
            filtrateItem01.setValue(workOrderStatesBeans.get(i).getStateName());
            filtrateItem01.setSelected(false);
            statusBooleans.add(false);

            list01.add(filtrateItem01);
        }

        filtrateBean01.setChildren(list01);
        filtrateBeans2.add(filtrateBean01);
        filtrateBeanList.add(filtrateBeans2);
    }

    //初始化recyclerView
    private void initRecyclerView() {
        // Each row is separated by the decoration's spacing. Taps are handled by
        // WorkOrderItemTouchListener, which is given this fragment.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //添加item间距
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 1, 0, 0));
        mRecyclerView.setItemAnimator(null);
        //给itview添加点击事件
        mRecyclerView.addOnItemTouchListener(new WorkOrderItemTouchListener(this, 2));
    }

    //初始化刷新控件
    private void initRefreshLayout() {
        // Colours cycle during the refresh spinner. The spinner scales and moves between offsets
        // 120 and 300 pixels from the top.
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    //初始化右边筛选tab的数据
    private void buildRightFiltrateList() {
        // Builds the labelled type and state groups from the same dictionaries, using separate
        // item objects, and fills the Right flag lists one false per item. It must run after
        // onBindView has created orderQueryPopupWindow.
        FiltrateBean filtrateBeanRight = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> list00 = new ArrayList<>();
        filtrateBeanRight.setTypeName("类型");
        for (int i = 0; i < workOrderTypesBeans.size(); i++) {
            FiltrateBean.FiltrateItem filtrateItemRight = new FiltrateBean.FiltrateItem();
            filtrateItemRight.setId(workOrderTypesBeans.get(i).getLevelID());
            filtrateItemRight.setValue(workOrderTypesBeans.get(i).getLevelName());
            filtrateItemRight.setSelected(false);
            typeRightBooleans.add(false);
            list00.add(filtrateItemRight);
        }
        filtrateBeanRight.setChildren(list00);
        filtrateRightList.add(filtrateBeanRight);
        //右侧状态
        FiltrateBean filtrateBeanRight2 = new FiltrateBean();
        filtrateBeanRight2.setTypeName("状态");
        List<FiltrateBean.FiltrateItem> list01 = new ArrayList<>();

        for (int i = 0; i < workOrderStatesBeans.size(); i++) {
            FiltrateBean.FiltrateItem filtrateItem01 = new FiltrateBean.FiltrateItem();
            filtrateItem01.setId(workOrderStatesBeans.get(i).getStateId());
            filtrateItem01.setValue(workOrderStatesBeans.get(i).getStateName());
            filtrateItem01.setSelected(false);

            statusRightBooleans.add(false);

            list01.add(filtrateItem01);
        }

        filtrateBeanRight2.setChildren(list01);
        filtrateRightList.add(filtrateBeanRight2);
        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
    }

    //请求工单列表
    private void loadOrders(int pageNums) {
        // Requests one page of 10 records, using the stored company and project values and the
        // four filter strings. pageNums is captured by the callbacks, so each response is applied
        // to the page it asked for. Every callback ends by stopping the loader.
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("pageNo", pageNums)
                .params("pageSize", 10)
                .params("content", "")
                .params("workOrderStateId", orderStatusId)
                .params("oneLevelId", orderTypeId)
                .params("startTime", orderStartTime)
                .params("endTime", orderEndTime)
                .url(ApiUrls.MY_SUPERVISE_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        MyWorkOrder myWorkOrder = JsonUtils.json2bean(response, MyWorkOrder.class);
                        // With null data the list stays as it was, and the loader, the refresh
                        // spinner and load-more stop. Page
                        // 1 clears the list before adding, so refreshes don't duplicate records.
                        if (myWorkOrder.getData() != null) {
                            if (pageNums == 1) {
                                if (recordsBeanXList != null) {
                                    recordsBeanXList.clear();
                                }
                            }
                            if (recordsBeanXList != null)
                                recordsBeanXList.addAll(myWorkOrder.getData().getRecords());
                            total = myWorkOrder.getData().getTotal();
                            updateRecords(pageNums);
                        } else {
                            setRefreshing(false);
                            if (adapter != null)
                                adapter.loadMoreComplete();
                        }
                        LoadingHelper.stopLoading();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), "网络连接失败");
                        }
                        // A failure or error on page 1 shows the empty view. On a later page the
                        // loaded records stay and load-more is marked as failed.
                        onLoadFailed(pageNums);
                        LoadingHelper.stopLoading();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getActivity() != null) {

                            ToastUtils.showError(getActivity(), msg);
                        }
                        onLoadFailed(pageNums);
                        LoadingHelper.stopLoading();
                    }
                })
                .build()
                .post(false);
    }

    /**
     * Page 1 creates the adapter once over recordsBeanXList, reuses it through setNewData later,
     * and re-registers load-more. Later pages compare the loaded count with total. For example,
     * with total 25, 20 loaded rows call loadMoreComplete, and 25 rows call loadMoreEnd, which
     * stops further requests.
     */
    private void updateRecords(int pageNum) {
        if (pageNum == 1) {
            //初始化adapter
            if (adapter == null) {
                adapter = new MyWorkOrderRecordsAdapter(recordsBeanXList);
                if (mRecyclerView != null)
                    mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setNewData(recordsBeanXList);
            }
            adapter.setOnLoadMoreListener(this, mRecyclerView);
            updateEmptyState(recordsBeanXList.size());
        } else {
            if (!ObjectUtils.isEmpty(recordsBeanXList)) {
                if (adapter != null)
                    adapter.setNewData(recordsBeanXList);
                if (recordsBeanXList.size() < total) {
                    if (adapter != null)
                        adapter.loadMoreComplete();
                } else {
                    if (adapter != null)
                        adapter.loadMoreEnd();
                }
            }
        }
    }

    /**
     * 根据当前的列表数量来更新界面 -- 刷新完毕之后调用
     *
     * @param size
     */
    private void updateEmptyState(int size) {
        // Stops the refresh spinner first. Any size of zero or less shows the empty group and
        // hides the list.
        setRefreshing(false);
        if (size <= 0) {
            showEmptyView();
        } else {
            showList();
        }
    }

    private void onLoadFailed(int pageNums) {
        if (pageNums > 1) {
            if (pageNo == pageNums)
                pageNo--;
            setRefreshing(false);
            if (adapter != null)
                adapter.loadMoreFail();
        } else {
            updateEmptyState(0);
        }
    }

    //创建一个tab view
    private View createTabView(int position) {
        // Reads titles, so onBindView must load the string array before creating tabs.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_arrow, null);
        TextView title = view.findViewById(R.id.tv_tab_title);
        title.setText(titles[position]);
        return view;
    }

    //设置刷新状态
    private void setRefreshing(boolean refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    //重新设置tab样式
    private void resetTab() {
        // Does nothing while the left popup is open or before any tab has been opened. This is why
        // callers hide the popup before calling it.
        if (!window.isShowing() && tabArrow != null && tabTitle != null) {
            tabArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
            tabTitle.setTextColor(getResources().getColor(R.color.text_default));
        }
    }

    //显示空数据页面
    private void showEmptyView() {
        if (group != null)
            group.setVisibility(View.VISIBLE);
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(View.GONE);
    }


    //显示list
    private void showList() {
        if (group != null)
            group.setVisibility(View.GONE);
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Event-bus hook that reloads page 1 with the current filters.
     */
    @Subscribe(code = 60)
    public void refreshMySupervise() {
        //加载页从第一页开始
        pageNo = 1;
        //查询工单数据
        loadOrders(pageNo);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadOrders(pageNo);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request, and a successful response appends that
        // page to the list.
        pageNo++;
        loadOrders(pageNo);
    }

    @OnClick(R2.id.search)
    public void onViewClicked() {
        hideWindow();
        SearchBean searchBean = new SearchBeanBuilder()
                .setItemType(SearchType.SEARCH_MY_SUPERVISE)
                .setEvenSearch(false)
                .build();
        if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
            ((BaseBottomDelegate) getParentFragment().getParentFragment()).startBrotherFragment(SearchMapHistoryDelegate.newInstance(searchBean));
        }
    }
}
