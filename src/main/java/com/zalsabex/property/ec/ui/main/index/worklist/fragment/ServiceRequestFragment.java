/*
 * Shows a paged list of work orders fetched from the server, filtered by type, state and a time
 * range. At lazy init, types and states are read from two local database tables and built into two
 * popup filters. The tab popup shows the group for the selected tab; the side popup shows both
 * groups and reports start and end times. Confirming either popup writes its choices into shared
 * boolean snapshots and filter strings, syncs the other popup and reloads page 1, while
 * onViewClick rolls a popup back to its last snapshot. Each page arrives through getServiceRequest
 * into recordsBeanXList, and setData, onLoadFailed and checkItemCount choose between the list, the
 * error group and the load-more state.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.tabs.TabLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.delegate.bottom.BaseBottomDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.MyWorkOrderRecordsAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.PageDTO;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderConfigure;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorder.MyWorkOrderOnClickListener;
import com.zalsabex.property.ec.ui.search.SearchMapHistoryDelegate;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.OneLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.WorkOrderStates;
import com.zalsabex.property.ec.util.database.db.WorkOrderStates_Db;
import com.zalsabex.property.ec.util.database.db.WorkType_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.search.OrderQueryPopupWindow;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe refresh and the adapter's load-more callback give onRefresh and onLoadMoreRequested, the
 * two paging entry points besides the filter popups and the bus events.
 */
public class ServiceRequestFragment extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter
        .RequestLoadMoreListener {
    private static final String TAG = "ServiceRequestFragment";
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Tab titles from the query_title array. The number of tabs comes from its length, and each
     * tab index is also used to pick an entry in filtrateBeanList, which initData fills with two.
     */
    private String[] titles;
    /**
     * Index of the last selected tab: 0 edits the type filter and 1 the state filter. The tab
     * popup's callbacks branch on it.
     */
    private int tabPosition;
    /**
     * Popup under the tabs. It is built with filtrateBeans, so it shows the groups of whichever
     * tab was selected last.
     */
    private OrderQueryPopupWindow window;
    /**
     * Side popup opened from tvScreen. It is built with filtrateRightList, so it shows both the
     * type group and the state group, and its confirm also reports start and end times.
     */
    private OrderQueryPopupWindow orderQueryPopupWindow;
    private MyWorkOrderRecordsAdapter adapter;
    /**
     * Page of the latest request. Every reload resets it to 1, load-more advances it and
     * onLoadFailed steps it back.
     */
    private int pageNo = 1;
    /**
     * One list of groups per tab: entry 0 holds the type group and entry 1 the state group, each a
     * single FiltrateBean built by initData. After a side-popup confirm, these first groups become
     * the same objects as those in filtrateRightList.
     */
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();
    /**
     * Side popup data: index 0 is the type group and index 1 the state group, built by
     * initRightWindow. Both confirm handlers address them by these indexes.
     */
    private List<FiltrateBean> filtrateRightList = new ArrayList<>();
    /**
     * Working copy of the current tab's groups. It is cleared and refilled from filtrateBeanList
     * when a tab is selected or the side popup is confirmed.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    private List<WorkOrderConfigure.DataBean.WorkOrderStatesBean> workOrderStatesBeans = new ArrayList<>();
    private List<WorkOrderConfigure.DataBean.WorkOrderTypesBean> workOrderTypesBeans = new ArrayList<>();
    /**
     * All rows loaded so far across pages. Page 1 clears it, later pages append to it, and the
     * adapter is always handed this whole list.
     */
    private List<MyWorkOrder.DataBean.RecordsBeanX> recordsBeanXList = new ArrayList<>();
    /**
     * These four lists hold the last confirmed selection, one flag per type or state in database
     * order. The plain lists restore the tab popup and the Right lists restore the side popup.
     * Both confirm handlers write both kinds, so the two popups agree after either confirm.
     */
    private List<Boolean> typeBooleans = new ArrayList<>();
    private List<Boolean> typeRightBooleans = new ArrayList<>();
    private List<Boolean> statusBooleans = new ArrayList<>();
    private List<Boolean> statusRightBooleans = new ArrayList<>();
    /**
     * Filter values sent with every request; an empty value means no filter. They persist across
     * refresh and load-more until a confirm changes them.
     */
    private String orderTypeId = "";
    private String orderStatusId = "";
    private String orderStartTime = "";
    private String orderEndTime = "";
    /**
     * Tab views saved by the last onTabSelected. arrowChangeDown resets only these, so it does
     * nothing before the first selection.
     */
    ImageView ivArrowSelected;
    TextView textViewSelected;
    TextView textViewReselected;
    ImageView ivArrowReselected;
    /**
     * Every successful response replaces this with the server's total row count, and setData
     * compares the loaded rows against it to decide whether more pages remain. The request itself
     * always asks for 10 rows per page.
     */
    int pageSize = 50;

    @Override
    public Object setLayout() {
        return R.layout.fragment_my_work_order;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        titles = getResources().getStringArray(R.array.query_title);
        // Tabs are added unselected, so no tab starts out selected. The first tap on any tab
        // therefore fires onTabSelected, which opens the popup, rather than onTabReselected.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab(), false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // Both popups are created with lists that are still empty here; onLazyInitView later fills
        // them and pushes them in through notifyDataChanged. setListener must run after this line
        // because it registers on both popups.
        window = new OrderQueryPopupWindow(getActivity(), filtrateBeans, 0);
        orderQueryPopupWindow = new OrderQueryPopupWindow(getActivity(), filtrateRightList, 2);
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The first page is requested before the filter lists are built, so it goes out with the
        // empty filter values set at declaration.
        initRefreshLayout();
        initRecyclerView();
        getServiceRequest(pageNo);
        // Each type from the local table becomes a bean. Their order fixes the index that ties
        // each child to its entries in typeBooleans and typeRightBooleans.
        List<OneLevelWorkType> list = WorkType_Db.getInstance().queryAllData();
        for (int i = 0; i < list.size(); i++) {
            WorkOrderConfigure.DataBean.WorkOrderTypesBean workOrderTypesBean = new WorkOrderConfigure.DataBean
                    .WorkOrderTypesBean();
            workOrderTypesBean.setLevelID(list.get(i).getLevelID());
            workOrderTypesBean.setLevelName(list.get(i).getLevelName());
            workOrderTypesBeans.add(workOrderTypesBean);
        }
        // States are copied the same way, and their order ties each child to its entries in
        // statusBooleans and statusRightBooleans.
        List<WorkOrderStates> workOrder = WorkOrderStates_Db.getInstance().getAllWorkOrderData();
        for (int i = 0; i < workOrder.size(); i++) {
            WorkOrderConfigure.DataBean.WorkOrderStatesBean bean = new WorkOrderConfigure.DataBean.WorkOrderStatesBean
                    ();
            bean.setStateName(workOrder.get(i).getStateName());
            bean.setStateId(workOrder.get(i).getStateId());
            workOrderStatesBeans.add(bean);
        }
        // initData must run before any tab is selected, because onTabSelected reads
        // filtrateBeanList by tab position. Both builders also size the boolean lists that the
        // confirm handlers later set by index.
        initData();
        initRightWindow();
    }

    /**
     * Builds the side popup's two groups from the database beans, type first and state second,
     * with every child unselected. For each child it adds one false to typeRightBooleans or
     * statusRightBooleans. This group order must match the index checks in both side-popup
     * handlers.
     */
    private void initRightWindow() {
        FiltrateBean filtrateBeanType = new FiltrateBean();
        List<FiltrateBean.Children> childrenListType = new ArrayList<>();
        filtrateBeanType.setTypeName("类型");
        for (int i = 0; i < workOrderTypesBeans.size(); i++) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setId(workOrderTypesBeans.get(i).getLevelID());
            children.setValue(workOrderTypesBeans.get(i).getLevelName());
            children.setSelected(false);
            typeRightBooleans.add(false);
            childrenListType.add(children);
        }
        filtrateBeanType.setChildren(childrenListType);
        filtrateRightList.add(filtrateBeanType);
        FiltrateBean filtrateBeanStatus = new FiltrateBean();
        filtrateBeanStatus.setTypeName("状态");
        List<FiltrateBean.Children> childrenListStatus = new ArrayList<>();
        for (int i = 0; i < workOrderStatesBeans.size(); i++) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setId(workOrderStatesBeans.get(i).getStateId());
            children.setValue(workOrderStatesBeans.get(i).getStateName());
            children.setSelected(false);
            statusRightBooleans.add(false);
            childrenListStatus.add(children);
        }
        filtrateBeanStatus.setChildren(childrenListStatus);
        filtrateRightList.add(filtrateBeanStatus);
        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, setNewData swaps rows in without change animations.
        mRecyclerView.setItemAnimator(null);
        // Item taps are handled by a touch listener on the list that is given this fragment, not
        // by the adapter.
        mRecyclerView.addOnItemTouchListener(new MyWorkOrderOnClickListener(this, 1));
    }

    /**
     * Wires the tab callbacks, the screen button, both popup listeners and the error view. It runs
     * from onBindView after both popups exist.
     */
    private void setListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's groups are copied into filtrateBeans, and the popup is closed and
                // reopened under the tabs with the new group. The arrow then turns up and the
                // title takes the highlight colour. The lookup by position throws if
                // filtrateBeanList has no entry for this tab.
                tabPosition = tab.getPosition();
                filtrateBeans.clear();
                filtrateBeans.addAll(filtrateBeanList.get(tab.getPosition()));
                window.notifyDataChanged(filtrateBeans);
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                if (window != null && !window.isShowing()) {
                    window.showWindow(tabLayout);
                    // These views are kept in fields so arrowChangeDown can reset them when the
                    // popup is closed from elsewhere.
                    ivArrowSelected = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                    textViewSelected = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ivArrowSelected.setBackground(getResources().getDrawable(R.drawable.arrow_up));
                    textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                }
            }

            // Puts the arrow down and the default colour back on the tab being left, finding its
            // views from the tab itself.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView ivArrow = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                ivArrow.setBackground(getResources().getDrawable(R.drawable.arrow_down));
                textView.setTextColor(getResources().getColor(R.color.text_default));
            }

            // Tapping the same tab again toggles the popup: an open popup is dismissed with the
            // arrow down, and a closed one reopens with the arrow up. These views go into separate
            // fields, which arrowChangeDown does not touch.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ivArrowReselected = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                textViewReselected = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                if (window != null) {
                    if (window.isShowing()) {
                        window.dismiss();
                        ivArrowReselected.setBackground(getResources().getDrawable(R.drawable.arrow_down));
                        textViewReselected.setTextColor(getResources().getColor(R.color.text_default));
                    } else {
                        ivArrowReselected.setBackground(getResources().getDrawable(R.drawable.arrow_up));
                        textViewReselected.setTextColor(getResources().getColor(R.color.text_revise));
                        window.showWindow(tabLayout);
                    }
                }
            }
        });
        // Opening the side popup first hides the tab popup and resets its arrow.
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.hideWindow();
                arrowChangeDown();
                orderQueryPopupWindow.showWindow(v);

            }
        });
        window.setOnOnClickListener(new OrderQueryPopupWindow.OnClickListener() {
            // Confirming the tab popup copies each child's flag into both boolean lists of the
            // current tab's kind, so the side popup later restores the same choice. The time
            // arguments are not used here.
            @Override
            public void onConfirmClick(String startTime, String endTime) {
                hideWindow();
                arrowChangeDown();
                StringBuilder sb = new StringBuilder();
                List<FiltrateBean.Children> childrenList = new ArrayList<>();
                // The filter string is built by appending the id of every selected child in order.
                if (filtrateBeans.size() > 0) {
                    for (FiltrateBean bean : filtrateBeans) {
                        childrenList.addAll(bean.getChildren());
                        for (int i = 0; i < bean.getChildren().size(); i++) {
                            if (tabPosition == 0) {
                                // i is the child's index within its group. Because each tab has a
                                // single group, i lines up with the database order used to size
                                // the boolean lists.
                                typeBooleans.set(i, bean.getChildren().get(i).isSelected());
                                typeRightBooleans.set(i, bean.getChildren().get(i).isSelected());
                            } else if (tabPosition == 1) {
                                statusBooleans.set(i, bean.getChildren().get(i).isSelected());
                                statusRightBooleans.set(i, bean.getChildren().get(i).isSelected());
                            }
                            if (bean.getChildren().get(i).isSelected()) {
                                sb.append(bean.getChildren().get(i).getId());
                            }
                        }
                    }
                }
                // The side popup's matching group is given the same Children objects, so both
                // popups show this selection. Only the current tab's filter string changes; the
                // other filter keeps its value.
                if (filtrateRightList.size() > 0) {
                    if (tabPosition == 0) {
                        orderTypeId = sb.toString();
                        filtrateRightList.get(0).setChildren(childrenList);
                        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
                    } else if (tabPosition == 1) {
                        filtrateRightList.get(1).setChildren(childrenList);
                        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
                        orderStatusId = sb.toString();
                    }
                }

                // Changing the filter restarts paging at page 1, and a successful response then
                // replaces the old rows.
                pageNo = 1;
                getServiceRequest(pageNo);
            }

            @Override
            public void onReset() {

            }

            // Rolls the tab popup back to the last confirmed choice. Each child's flag is restored
            // by index from typeBooleans or statusBooleans, and the popup redraws with that tab's
            // groups, so unconfirmed taps are discarded.
            @Override
            public void onViewClick() {
                hideWindow();
                arrowChangeDown();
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
            }
        });
        orderQueryPopupWindow.setOnOnClickListener(new OrderQueryPopupWindow.OnClickListener() {
            // Confirming the side popup walks both groups, index 0 for type and 1 for state,
            // copying every flag into both boolean lists of that kind.
            @Override
            public void onConfirmClick(String startTime, String endTime) {
                orderQueryPopupWindow.hideWindow();
                arrowChangeDown();
                boolean isSelected = false;
                if (filtrateRightList.size() > 0) {
                    for (int i = 0; i < filtrateRightList.size(); i++) {
                        // isSelected is reset for each group. A selected child overwrites the
                        // filter with its id, and an unselected child clears it only while nothing
                        // in the group has been selected yet, so the result is the id of the last
                        // selected child, or "" if none. Example: flags false, true (id 5), false
                        // give "", then "5", and "5" stays.
                        isSelected = false;
                        for (int j = 0; j < filtrateRightList.get(i).getChildren().size(); j++) {
                            if (i == 0) {
                                typeBooleans.set(j, filtrateRightList.get(i).getChildren().get(j).isSelected());
                                typeRightBooleans.set(j, filtrateRightList.get(i).getChildren().get(j)
                                        .isSelected());
                            } else if (i == 1) {
                                statusBooleans.set(j, filtrateRightList.get(i).getChildren().get(j).isSelected());
                                statusRightBooleans.set(j, filtrateRightList.get(i).getChildren().get(j)
                                        .isSelected());
                            }
                            if (filtrateRightList.get(i).getChildren().get(j).isSelected()) {
                                if (i == 0) {
                                    orderTypeId = String.valueOf(filtrateRightList.get(i).getChildren().get(j).getId
                                            ());
                                } else {
                                    orderStatusId = String.valueOf(filtrateRightList.get(i).getChildren().get(j)
                                            .getId());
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
                // The side popup's groups replace the first group in each tab entry, so both
                // popups now share the same FiltrateBean objects. filtrateBeans is then refilled
                // for the current tab and the tab popup redrawn.
                if (filtrateRightList.size() > 0) {
                    filtrateBeanList.get(0).set(0, filtrateRightList.get(0));
                    filtrateBeanList.get(1).set(0, filtrateRightList.get(1));
                    filtrateBeans.clear();
                    filtrateBeans.addAll(filtrateBeanList.get(tabPosition));
                    window.notifyDataChanged(filtrateBeans);
                }
                // Start and end times are taken only here. A confirm from the tab popup leaves
                // them as they were.
                orderStartTime = startTime;
                orderEndTime = endTime;
                pageNo = 1;
                getServiceRequest(pageNo);
            }

            @Override
            public void onReset() {

            }

            // Rolls the side popup back to its last confirmed snapshot from typeRightBooleans and
            // statusRightBooleans, then hides it.
            @Override
            public void onViewClick() {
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

        // Tapping the error view retries from page 1 with the current filters.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                getServiceRequest(pageNo);
            }
        });
    }

    /**
     * Opens the search screen for service requests through the grandparent fragment. The cast
     * requires both parent levels to exist and the grandparent to be a BaseBottomDelegate.
     */
    @OnClick(R.id.search)
    public void onViewClicked() {
        hideWindow();
        SearchBean mSearchBean = new SearchBeanBuilder().setItemType(Dao_Content.searchType.SEARCH_SERVICES_REQUEST)
                .setEvenSearch(false).build();
        ((BaseBottomDelegate) getParentFragment().getParentFragment()).startBrotherFragment(SearchMapHistoryDelegate
                .newInstance(mSearchBean));
    }

    /**
     * Inflates one tab's custom view, which holds the title from titles[position] and the arrow
     * that the tab callbacks flip.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_arrow, null);
        TextView tab_text = (TextView) view.findViewById(R.id.tv_tab_title);
        tab_text.setText(titles[position]);
        return view;
    }

    /**
     * Builds the tab popups' data: entry 0 of filtrateBeanList gets one unnamed type group and
     * entry 1 gets one state group, every child unselected. typeBooleans and statusBooleans get
     * one false per child. These sizes must match the groups, since the confirm and restore
     * handlers read and write the lists by child index.
     */
    private void initData() {
        List<FiltrateBean> beanType = new ArrayList<>();
        FiltrateBean filtrateBeanType = new FiltrateBean();
        List<FiltrateBean.Children> childrenListType = new ArrayList<>();
        filtrateBeanType.setTypeName("");
        for (int i = 0; i < workOrderTypesBeans.size(); i++) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setId(workOrderTypesBeans.get(i).getLevelID());
            children.setValue(workOrderTypesBeans.get(i).getLevelName());
            children.setSelected(false);
            typeBooleans.add(false);
            childrenListType.add(children);
        }
        filtrateBeanType.setChildren(childrenListType);
        beanType.add(filtrateBeanType);

        filtrateBeanList.add(beanType);
        List<FiltrateBean> beanStatus = new ArrayList<>();

        FiltrateBean filtrateBeanStatus = new FiltrateBean();
        List<FiltrateBean.Children> childrenListStatus = new ArrayList<>();
        for (int i = 0; i < workOrderStatesBeans.size(); i++) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setId(workOrderStatesBeans.get(i).getStateId());
            children.setValue(workOrderStatesBeans.get(i).getStateName());
            children.setSelected(false);
            statusBooleans.add(false);
            childrenListStatus.add(children);
        }
        filtrateBeanStatus.setChildren(childrenListStatus);
        beanStatus.add(filtrateBeanStatus);
        filtrateBeanList.add(beanStatus);
    }

    /**
     * Posts a query for one page, using the company and project saved in preferences, the given
     * page, 10 rows, and the current type, state and time filters. The callbacks use this
     * parameter, not the field, so each response is handled as the page it asked for even if the
     * field has since moved on.
     */
    private void getServiceRequest(final int pageNo) {
        PageDTO pageDTO = new PageDTO();
        pageDTO.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        pageDTO.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        pageDTO.setPage(pageNo);
        pageDTO.setPageSize(10);
        pageDTO.setContent("");
        pageDTO.setWorkOrderStateId(orderStatusId);
        pageDTO.setWorkOrderTypeId(orderTypeId);
        pageDTO.setStartTime(orderStartTime);
        pageDTO.setEndTime(orderEndTime);
        RestClient.builder()
                .loader(getContext())
                .params("pageDTO", pageDTO)
                .url(Constants.GET_ALL_WORK_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A response with null data is treated as a failure for that page.
                        final MyWorkOrder myWorkOrder = ParseResult.json2bean(response, MyWorkOrder.class);
                        if (myWorkOrder.getData() != null) {
                            // Page 1 clears the old rows, so a refresh or a new filter replaces
                            // them; later pages append.
                            if (pageNo == 1) {
                                recordsBeanXList.clear();
                            }
                            recordsBeanXList.addAll(myWorkOrder.getData().getRecords());
                            // The total must be stored before setData runs, because setData reads
                            // it to decide the load-more state.
                            pageSize = myWorkOrder.getData().getTotal();
                            setData(pageNo);
                        } else {
                            onLoadFailed(pageNo);
                        }
                    }
                })
                .error(new IError() {
                    // Server errors and network failures both show a message and then go through
                    // onLoadFailed, which handles page 1 differently from later pages.
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        onLoadFailed(pageNo);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        onLoadFailed(pageNo);
                    }
                })
                .build()
                .post();
    }

    /**
     * Also runs when the ORDER_QUERY_WINDOW bus event is posted. It hides the tab popup and puts
     * its arrow back down.
     */
    @Subscribe(code = TyjRxBusKey.ORDER_QUERY_WINDOW)
    public void hideWindow() {
        window.hideWindow();
        arrowChangeDown();
    }

    /**
     * Resets the arrow and colour saved by the last onTabSelected, but only while the tab popup is
     * closed. Before any tab has been selected those fields are null and nothing changes.
     */
    private void arrowChangeDown() {
        if (!window.isShowing()) {
            if (ivArrowSelected != null && textViewSelected != null) {
                ivArrowSelected.setBackground(getResources().getDrawable(R.drawable.arrow_down));
                textViewSelected.setTextColor(getResources().getColor(R.color.text_default));
            }
        }
    }

    /**
     * On page 1 the adapter is created on first use or given the row list, this fragment is
     * registered for load-more, and the row count chooses between list and error group. On later
     * pages the adapter gets the whole list and its load-more state is closed. Example: with a
     * total of 23 and 10 rows a page, page 2 leaves 20 rows, fewer than 23, so loading stays open;
     * page 3 reaches 23 and load-more ends.
     */
    private void setData(int pageNo) {
        switch (pageNo) {
            case 1:
                if (adapter == null) {
                    adapter = new MyWorkOrderRecordsAdapter(recordsBeanXList);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.setNewData(recordsBeanXList);
                }
                adapter.setOnLoadMoreListener(this, mRecyclerView);
                checkItemCount(recordsBeanXList.size());
                break;
            default:
                // If the list is empty on a later page, the adapter's load-more state is left as
                // it was.
                if (!ObjectUtils.isEmpty(recordsBeanXList)) {
                    if (adapter != null) {
                        adapter.setNewData(recordsBeanXList);
                    }
                    if (recordsBeanXList.size() < pageSize) {
                        if (adapter != null) {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                        }
                    }
                }
                break;
        }
    }

    /**
     * A failed first page stops the spinner and shows the error view. A failed later page keeps
     * the loaded rows, fails load-more and steps the page back, so the next load-more asks again.
     */
    private void onLoadFailed(int page) {
        if (page > 1) {
            // The field is stepped back only if it still holds the failed page. If a refresh has
            // since reset it to 1, it is left alone.
            if (pageNo == page) {
                pageNo = page - 1;
            }
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        } else {
            checkItemCount(0);
        }
    }

    /**
     * The refresh spinner is stopped first, because both a loaded first page and a failed one end
     * a refresh here.
     */
    private void checkItemCount(int count) {
        setRefreshing(false);
        // A count of zero, from an empty first page or from a failed first page, shows the error
        // group in place of the list.
        if (count <= 0) {
            setErrorView();
        } else {
            hideErrorView();
        }
    }

    /**
     * The list and the error group are never visible at the same time; each of these two methods
     * shows one and hides the other.
     */
    private void hideErrorView() {
        group.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void setErrorView() {
        group.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The spinner is drawn scaled and travels from 120 to 300 pixels below the top of the
        // layout.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Does nothing while the refresh layout is not bound.
     */
    private void setRefreshing(boolean isRefreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    /**
     * A pull restarts at page 1 with the current filters. checkItemCount stops the spinner once
     * the answer or a first-page failure arrives.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getServiceRequest(pageNo);
    }

    @Override
    public void onLoadMoreRequested() {
        // The field is advanced before the request; a failed request steps it back.
        pageNo++;
        getServiceRequest(pageNo);
    }

    /**
     * The BACK_TO_SERVICE_REQUEST bus event reloads page 1 and keeps the current filters.
     */
    @Subscribe(code = TyjRxBusKey.BACK_TO_SERVICE_REQUEST)
    public void backToService() {
        pageNo = 1;
        getServiceRequest(pageNo);
    }
}
