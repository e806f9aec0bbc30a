/*
 * Shows a paged list of backlog records fetched from the server, filtered by a search box, a
 * three-tab dropdown filter window (type, department, status) and a side filter window with the
 * same groups plus an application time range. Nothing is built until both the attendance and the
 * patrol permission events have arrived; tryInitPage then creates the views, both windows and
 * their filter groups, wires the listeners and issues the first request. Filter choices live in
 * parallel state: FiltrateItem selections shown in the windows, Boolean lists holding the last
 * confirmed selection, and string fields that requestBacklogList sends. Confirming either window
 * copies selections into both sides' Boolean lists, so the two windows stay in step.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.backlog.adapter.BacklogAdapter;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.BacklogBean;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.BacklogQueryParams;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.DepartmentBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.AttendanceAuthorEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolAuthorEvent;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.search.EditText_Clear;
import com.zalsabex.property.ui.search.FiltrateWindow;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements load-more and swipe-refresh callbacks; both restart or advance pageNo and go through
 * requestBacklogList.
 */
public class BacklogFragment extends TyjDelegate implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "BacklogFragment";
    @BindView(4369) TextView tvScreen;
    @BindView(4268) RecyclerView rvContent;
    @BindView(3640) EditText_Clear etText;
    @BindView(4470) TabLayout tabLayout;
    @BindView(4418) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(3682) Group group;
    @BindView(3684) Group group2;
    /**
     * Tab titles read from resources; createTabView indexes it by tab position, so it must be
     * loaded before the tabs are added.
     */
    private String[] titles;
    /**
     * Dropdown filter window under the tabs; it is created in initLeftFilters, and setupListeners
     * dereferences it, so that order must hold.
     */
    private FiltrateWindow window;
    /**
     * List object handed to the dropdown window at construction; tab callbacks clear and refill it
     * with the current tab's groups instead of replacing it, so the window keeps displaying this
     * same instance.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    /**
     * One entry per tab, each a list of filter groups; after initDepartmentFilters inserts at
     * index 1 the order is type, department, status, matching tabPosition 0, 1 and 2.
     */
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();
    /**
     * Last confirmed selection of the type items, index-aligned with the type children; cancel and
     * restore paths copy these back onto the items.
     */
    private List<Boolean> typeBooleans = new ArrayList<>();
    private List<Boolean> statusBooleans = new ArrayList<>();
    private List<Boolean> departmentBooleans = new ArrayList<>();
    //记录已经筛选的参数
    private String orderTypeId = "0";
    private String stateId = "0";
    /**
     * Status filter id sent as the node mark; left confirm sets it to the concatenated selected
     * ids, right confirm to the last selected id.
     */
    private String nodeMarkId = "0";
    private String orderStartTime = "";
    private String orderEndTime = "";
    /**
     * Submitter text kept current by the text watcher; it is sent only when a request is made.
     */
    private String applicant = "";
    /**
     * Index of the last selected tab; chooses which Boolean list and which filtrateBeanList entry
     * confirm, cancel and restore act on.
     */
    private int tabPosition;
    private BacklogAdapter backlogAdapter;
    /**
     * 1-based page sent to the server; reset to 1 by refresh, search and filter confirm,
     * incremented by load-more.
     */
    private int pageNo = 1;
    /**
     * Side filter window opened from tvScreen; created in initViews, before initRightFilters
     * notifies it.
     */
    private FiltrateWindow rightWindow;
    /**
     * Side window groups; after initDepartmentFilters the order is type, department, status, which
     * the i == 0/1/2 branches of the right confirm rely on.
     */
    private List<FiltrateBean> filtrateRightList = new ArrayList<>();
    /**
     * Confirmed selection for the side window's type group, index-aligned with its children;
     * restored onto the items when the side window is dismissed without confirming.
     */
    private List<Boolean> typeRightBooleans = new ArrayList<>();
    private List<Boolean> statusRightBooleans = new ArrayList<>();
    private List<Boolean> departmentRightBooleans = new ArrayList<>();
    private boolean havePermission = false;
    /**
     * Departments offered in both department groups, filled in tryInitPage from the attendance and
     * patrol source lists.
     */
    private List<DepartmentBean.DataBean.OrgListBean> departmentList = new ArrayList<>();
    /**
     * Accumulated records across pages; cleared when page 1 returns and handed to the adapter
     * after each append.
     */
    private List<BacklogBean.DataBean.RecordsBean> recordsBeanList = new ArrayList<>();
    /**
     * Arrow and title of the tab whose dropdown was last opened, kept so resetSelectedArrow can
     * flip them back.
     */
    private ImageView ivArrowSelected;
    private ImageView ivArrowReselected;
    private TextView textViewSelected;
    private TextView textViewReselected;
    /**
     * Permission data from the events; null means no data came for that permission, and the
     * department steps skip that side.
     */
    private DepartmentBean.DataBean attendanceData;
    private DepartmentBean.DataBean patrolData;

    /**
     * Sent as flags; set to 1 when the matching event carried data, otherwise left at 0.
     */
    private int isAttendance = 0;
    private int isPatrol = 0;
    /**
     * Full department list from the attendance event; the source for restoring or narrowing
     * attendanceParamList.
     */
    private List<DepartmentBean.DataBean.OrgListBean> attendanceSourceList = new ArrayList<>();
    /**
     * Attendance department ids sent with each request; starts as all source ids and is changed by
     * the department filter.
     */
    private List<String> attendanceParamList = new ArrayList<>();
    private List<DepartmentBean.DataBean.OrgListBean> patrolSourceList = new ArrayList<>();
    private List<String> patrolParamList = new ArrayList<>();
    /**
     * Number of permission events received; tryInitPage waits until it reaches 2.
     */
    private int count=0;
    /**
     * Gathers both source lists before they are copied into departmentList.
     */
    private Set<DepartmentBean.DataBean.OrgListBean> departmentSet = new HashSet<>();
    @Override
    public Object setLayout() {
        return R.layout.fragment_backlog;
    }

    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Builds nothing here; views and filters are set up in tryInitPage once both permission events
     * have arrived.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        AppProfileUtil.getCustomAppProfile(ProfileKey.accountId.name());
    }



    /**
     * Adds one custom tab per title, creates the side window and configures the list, adapter and
     * swipe refresh.
     */
    private void initViews() {
        etText.setHint("请输入提交人");
        titles = getResources().getStringArray(R.array.backlog_title);
        // Tabs are added unselected (false) so no selection callback fires during setup, which
        // runs before setupListeners anyway.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab(), false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
        //初始化筛选菜单
        rightWindow = new FiltrateWindow(getActivity(), filtrateRightList, 5);
        // Label for the time range part of the side window.
        rightWindow.setEditLabelText("申请时间");
        //初始化主列表视图
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 0, 0, 10);
        rvContent.addItemDecoration(spaceItemDecoration);
        // Adapter starts empty; data is supplied by setNewData in the request callback.
        backlogAdapter = new BacklogAdapter(0);
        rvContent.setAdapter(backlogAdapter);
        // Binds load-more to rvContent so scrolling to the end calls onLoadMoreRequested.
        backlogAdapter.setOnLoadMoreListener(this, rvContent);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Places the refresh spinner lower than its default position.
        swipeRefreshLayout.setProgressViewOffset(true, 120, 300);//设置显示的位置
        swipeRefreshLayout.setOnRefreshListener(this);
    }


    /**
     * Wires tab selection to the dropdown window, confirm and cancel handling for both windows,
     * the side window button, item clicks and the search box.
     */
    private void setupListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //获取当前选中Tab标签的页及组标志Id
                tabPosition = tab.getPosition();
                // Refills the shared list in place with the new tab's groups; filtrateBeanList is
                // empty only before initLeftFilters, in which case the window keeps its current
                // content.
                filtrateBeans.clear();
                if (!filtrateBeanList.isEmpty()) {
                    filtrateBeans.addAll(filtrateBeanList.get(tab.getPosition()));
                    window.notifyDataChanged(filtrateBeans);
                }
                // Dismissing then showing again re-anchors the window under the tabs for the newly
                // chosen tab.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                if (window != null && !window.isShowing()) {
                    window.showWindow(tabLayout);
                    if (tab.getCustomView() == null) {
                        return;
                    }
                    // Remembers this tab's arrow and title so resetSelectedArrow can restore them
                    // later.
                    ivArrowSelected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                    textViewSelected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                    textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the down arrow and default color on the tab losing selection.
                if (tab.getCustomView() == null) {
                    return;
                }
                ImageView ivArrow = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ivArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                tvTitle.setTextColor(getResources().getColor(R.color.text_default));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                ivArrowReselected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                textViewReselected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                // Tapping the current tab toggles its window: an open window closes and its arrow
                // turns down; a closed one is refilled for tabPosition and shown with the arrow
                // up.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                    ivArrowReselected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                    textViewReselected.setTextColor(getResources().getColor(R.color.text_default));
                } else if (window != null && !window.isShowing()) {
                    ivArrowReselected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                    textViewReselected.setTextColor(getResources().getColor(R.color.text_revise));
                    filtrateBeans.clear();
                    if (!filtrateBeanList.isEmpty()) {
                        filtrateBeans.addAll(filtrateBeanList.get(tabPosition));
                        window.notifyDataChanged(filtrateBeans);
                    }
                    window.showWindow(tabLayout);
                }
            }
        });
        // Dropdown window callbacks: confirm applies the current tab's choices, reset and view
        // click discard unconfirmed changes.
        window.setOnOnClickListener(new FiltrateWindow.FiltrateClickListener() {
            @Override
            public void onConfirmClick(String timeStart, String timeEnd, String selected,
                    int orderStatue) {
                // The window is hidden before resetSelectedArrow because that method acts only
                // when the window is not showing.
                window.hideWindow();
                //重置tab图标和文字颜色
                resetSelectedArrow();
                // Collects the ids of selected items in order; for example, selected items with
                // ids 2 and 5 produce "25".
                StringBuilder stringBuilder = new StringBuilder();
                //记录当前筛选项
                List<FiltrateBean.FiltrateItem> selectedList = new ArrayList<>();
                //依次按顺序拼接选中项的id
                if (!filtrateBeans.isEmpty()) {
                    // Walks every child of each group on the current tab, copying its selection
                    // into both the dropdown and the side Boolean lists at the same index.
                    for (FiltrateBean filtrateBean:filtrateBeans) {
                        //保存当前项目filtrateBean下的数据
                        selectedList.addAll(filtrateBean.getChildren());
                        for (int j = 0; j < filtrateBean.getChildren().size(); j++) {
                            if (tabPosition == 0) {
                                typeBooleans.set(j, filtrateBean.getChildren().get(j).isSelected());
                                typeRightBooleans.set(j, filtrateBean.getChildren().get(j).isSelected());
                            }
                            else if (tabPosition == 1) {
                                departmentBooleans.set(j, filtrateBean.getChildren().get(j).isSelected());
                                departmentRightBooleans.set(j, filtrateBean.getChildren().get(j).isSelected());
                                // Index 0 of the department group is the "全部" item built in
                                // initDepartmentFilters; at that index each param list is refilled
                                // with its source list's ids, whatever that item's state.
                                if (j == 0) {
                                    if (attendanceData != null) {
                                        collectDepartmentIds(attendanceSourceList, attendanceParamList);
                                    }
                                    if (patrolData != null) {
                                        collectDepartmentIds(patrolSourceList, patrolParamList);
                                    }
                                } else {
                                    // A selected department item replaces each param list with
                                    // just the matching id; selectDepartmentId clears first, so
                                    // with several departments selected only the last one's id
                                    // remains.
                                    if (filtrateBean.getChildren().get(j).isSelected()) {
                                        String departmentId = String.valueOf(filtrateBean.getChildren().get(j).getId());
                                        if (attendanceData != null) {
                                            selectDepartmentId(attendanceSourceList, attendanceParamList, departmentId);
                                        }
                                        if (patrolData != null) {
                                            selectDepartmentId(patrolSourceList, patrolParamList, departmentId);
                                        }
                                    }
                                }
                            } else if (tabPosition == 2) {
                                statusBooleans.set(j, filtrateBean.getChildren().get(j).isSelected());
                                statusRightBooleans.set(j, filtrateBean.getChildren().get(j).isSelected());
                            }
                            // Type and status ids are gathered the same way; department items have
                            // their ids appended too, but only the status ids are used below.
                            if (filtrateBean.getChildren().get(j).isSelected()) {
                                stringBuilder.append(filtrateBean.getChildren().get(j).getId());
                            }
                        }
                    }
                }
                //同步右侧筛选菜单页数据
                if (!filtrateRightList.isEmpty()) {
                    // Hands the same selected children to the matching side group so the side
                    // window shows the same choices; indices 0, 1 and 2 follow the tab order.
                    if (tabPosition == 0) {
                        orderTypeId = "";
                        for (FiltrateBean.FiltrateItem item : selectedList) {
                            if (item.isSelected()) {
                                orderTypeId = String.valueOf(item.getId());
                            }
                        }
                        filtrateRightList.get(0).setChildren(selectedList);
                        filtrateRightList.get(0).setTypeName("类型");
                        rightWindow.notifyDataChanged(filtrateRightList);

                    } else if (tabPosition == 1) {
                        filtrateRightList.get(1).setChildren(selectedList);
                        filtrateRightList.get(1).setTypeName("部门");
                        rightWindow.notifyDataChanged(filtrateRightList);

                    } else if (tabPosition == 2) {
                        nodeMarkId = stringBuilder.toString();
                        filtrateRightList.get(2).setChildren(selectedList);
                        filtrateRightList.get(2).setTypeName("状态");
                        rightWindow.notifyDataChanged(filtrateRightList);

                    }
                }
                // Any confirm starts again from the first page.
                pageNo = 1;
                requestBacklogList();
            }
            @Override
            public void onReset() {
                // Reset hides the window and puts back the last confirmed selections for the
                // current tab.
                window.hideWindow();
                resetSelectedArrow();
                //恢复菜单项选中状态
                restoreFilterState();
            }

            @Override
            public void onViewClick() {
                // Copies the confirmed Booleans for the current tab back onto its items so
                // unconfirmed clicks are dropped before hiding.
                if (!filtrateBeanList.isEmpty()) {
                    List<FiltrateBean> filtrateList = filtrateBeanList.get(tabPosition);
                    for (int i = 0; i < filtrateList.size(); i++) {
                        List<FiltrateBean.FiltrateItem> childList = filtrateList.get(i).getChildren();
                        // Starts with the type list and switches to the department or status list
                        // by tab; it must have as many entries as the group has children or get(j)
                        // throws.
                        List<Boolean> booleanList = typeBooleans;
                        if (tabPosition == 1) {
                            booleanList = departmentBooleans;
                        } else if (tabPosition == 2) {
                            booleanList = statusBooleans;
                        }
                        for (int j = 0; j < childList.size(); j++) {
                            childList.get(j).setSelected(booleanList.get(j));
                        }
                    }
                    window.notifyDataChanged(filtrateList);
                }
                // restoreFilterState afterwards applies the same Booleans again through its own
                // path for the current tab.
                window.hideWindow();
                resetSelectedArrow();
                //restore filterItems selected state
                restoreFilterState();
            }
        });
        // Side window callbacks; its confirm handles all three groups at once along with the time
        // range.
        rightWindow.setOnOnClickListener(new FiltrateWindow.FiltrateClickListener() {
            @Override
            public void onConfirmClick(String timeStart, String timeEnd, String selected, int orderStatue) {
                rightWindow.hideWindow();
                if (!filtrateRightList.isEmpty()) {
                    // The flag is reset for each group, so once an item in a group is selected,
                    // later unselected items in that group stop clearing its id.
                    boolean isItemSelected = false;
                    for (int i = 0, len = filtrateRightList.size(); i < len; i++) {
                        isItemSelected = false;
                        List<FiltrateBean.FiltrateItem> list = filtrateRightList.get(i).getChildren();
                        for (int j = 0, len2 = list.size(); j < len2; j++) {
                            FiltrateBean.FiltrateItem filtrateItem = list.get(j);
                            // Same per-index copying as the dropdown confirm, but i selects the
                            // group: 0 type, 1 department, 2 status.
                            if (i == 0) {
                                typeBooleans.set(j, filtrateItem.isSelected());
                                typeRightBooleans.set(j, filtrateItem.isSelected());
                            } else if (i == 1) {
                                departmentBooleans.set(j, filtrateItem.isSelected());
                                departmentRightBooleans.set(j, filtrateItem.isSelected());
                                if (j == 0) {
                                    if (attendanceData != null) {
                                        collectDepartmentIds(attendanceSourceList, attendanceParamList);
                                    }
                                    if (patrolData != null) {
                                        collectDepartmentIds(patrolSourceList, patrolParamList);
                                    }
                                } else {
                                    if (list.get(j).isSelected()) {
                                        String departmentId = String.valueOf(list.get(j).getId());
                                        if (attendanceData != null) {
                                            selectDepartmentId(attendanceSourceList, attendanceParamList, departmentId);
                                        }
                                        if (patrolData != null) {
                                            selectDepartmentId(patrolSourceList, patrolParamList, departmentId);
                                        }
                                    }
                                }

                            } else if (i == 2) {
                                statusBooleans.set(j, filtrateItem.isSelected());
                                statusRightBooleans.set(j, filtrateItem.isSelected());
                            }
                            // A selected item sets the id for its group, so the last selected item
                            // in a group wins. Example: type items at indexes 0 to 2 unselected
                            // and index 3 selected gives "", "", "" and then "4".
                            if (filtrateItem.isSelected()) {
                                isItemSelected = true;
                                if (i == 0) {
                                    Log.i(TAG, "onConfirmClick: id = " + filtrateItem.getId());
                                    orderTypeId = String.valueOf(filtrateItem.getId());
                                } else if (i == 2) {
                                    nodeMarkId = String.valueOf(filtrateItem.getId());
                                }
                            } else {
                                // Clearing happens only while nothing has been selected yet in the
                                // scan, so the empty string survives only if no item in the type
                                // group is selected.
                                if (!isItemSelected) {
                                    if (i == 0) {
                                        orderTypeId = "";
                                    } else if (i == 2) {
                                        nodeMarkId = "";
                                    }
                                }
                            }
                        }
                    }
                }
                // Pushes the new Booleans onto every dropdown tab's items and refreshes the window
                // for each tab, so reopening any tab shows the side window's choices.
                if (!filtrateBeanList.isEmpty()) {
                    for (int i = 0, len1 = filtrateBeanList.size(); i < len1; i++) {
                        List<FiltrateBean> temp = filtrateBeanList.get(i);
                        for (int j = 0, len2 = temp.size(); j < len2; j++) {
                            List<FiltrateBean.FiltrateItem> list = temp.get(j).getChildren();
                            for (int k = 0, len3 = list.size(); k < len3; k++) {
                                if (i == 0) {
                                    list.get(k).setSelected(typeBooleans.get(k));
                                } else if (i == 1) {
                                    list.get(k).setSelected(departmentBooleans.get(k));
                                } else {
                                    list.get(k).setSelected(statusBooleans.get(k));
                                }
                            }
                        }
                        //update left filterItem state
                        window.notifyDataChanged(filtrateBeanList.get(i));
                    }
                }
                // Time range comes only from the side window; the dropdown confirm leaves these
                // fields untouched.
                orderStartTime = timeStart;
                orderEndTime = timeEnd;
                pageNo = 1;
                requestBacklogList();
            }

            // Reset in the side window does nothing here.
            @Override
            public void onReset() {

            }

            // Dismissing without confirming copies the confirmed side Booleans back onto every
            // side group, using the same group order as confirm.
            @Override
            public void onViewClick() {
                if (!filtrateRightList.isEmpty()) {
                    for (int i = 0, len1 = filtrateRightList.size(); i < len1; i++) {
                        for (int j = 0, len2 = filtrateRightList.get(i).getChildren().size(); j < len2; j++) {
                            if (i == 0) {
                                filtrateRightList.get(i).getChildren().get(j).setSelected(typeRightBooleans.get(j));
                            } else if (i == 1) {
                                filtrateRightList.get(i).getChildren().get(j).setSelected(departmentRightBooleans.get(j));
                            } else if (i == 2) {
                                filtrateRightList.get(i).getChildren().get(j).setSelected(statusRightBooleans.get(j));
                            }
                        }
                    }
                    rightWindow.notifyDataChanged(filtrateRightList);
                }
                rightWindow.hideWindow();
            }
        });
        // Opening the side window first closes the dropdown so only one filter window is visible.
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.hideWindow();
                resetSelectedArrow();
                rightWindow.showWindowAs(v);
            }
        });
        // Fast repeated taps are ignored so only one detail page is pushed.
        backlogAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            List<BacklogBean.DataBean.RecordsBean> recordsBeans = adapter.getData();
            // Records with type id 6 open the overdue confirm page with patrol data only; all
            // others open the detail page with both permission data.
            if (recordsBeans.get(position).getApplicationInfo().getTypeId() == 6) {
                getParentDelegate().start(OverdueConfirmFragment.newInstance(recordsBeans.get(position), patrolData, 0));
            } else {
                getParentDelegate().start(BacklogDetailFragment.newInstance(recordsBeans.get(position), attendanceData, patrolData, 0));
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
                // Keeps applicant in step with the box; an emptied box sends "".
                applicant = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
            }
        });

        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key on the keyboard runs a fresh first-page query; returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    requestBacklogList();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Replaces paramList with the department id of every entry in orgList; nothing happens for a
     * null or empty source.
     */
    private void collectDepartmentIds(List<DepartmentBean.DataBean.OrgListBean> orgList, List<String> paramList) {
        if (orgList != null && !orgList.isEmpty()) {
            paramList.clear();
            for (DepartmentBean.DataBean.OrgListBean org : orgList) {
                paramList.add(org.getDepartmentId());
            }
        }
    }

    /**
     * Clears paramList and keeps only the id equal to departmentId, stopping at the first match;
     * if no entry matches, paramList ends up empty.
     */
    private void selectDepartmentId(List<DepartmentBean.DataBean.OrgListBean> orgList, List<String> paramList, String departmentId) {
        if (orgList != null && !orgList.isEmpty()) {
            paramList.clear();
            for (DepartmentBean.DataBean.OrgListBean org : orgList) {
                if (org.getDepartmentId().equals(departmentId)) {
                    paramList.add(org.getDepartmentId());
                    break;
                }
            }
        }
    }

    /**
     * Sets the remembered tab's arrow down and its title back to the default color, but only when
     * the dropdown reports it is not showing and a tab has been opened.
     */
    private void resetSelectedArrow() {
        if (!window.isShowing()) {
            if (ivArrowSelected != null && textViewSelected != null) {
                ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                              R.drawable.arrow_down,
                                                              null));
                textViewSelected.setTextColor(getResources().getColor(R.color.text_default));
            }
        }
    }

    /**
     * Creates the dropdown window over filtrateBeans and builds the type and status tabs; the
     * department tab is inserted between them later.
     */
    private void initLeftFilters() {
        window = new FiltrateWindow(getActivity(), filtrateBeans, 4);
        window.setCancelText("取消");
        // Clearing prevents duplicate tabs if this runs again; the Boolean lists are only appended
        // to.
        filtrateBeanList.clear();
        // 构造类型筛选项 typeFilterItemGroup
        List<FiltrateBean> typeFilterItemList = new ArrayList<>();
        FiltrateBean typeFilterItemGroup = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> typeFilterItemChildList = new ArrayList<>();
        typeFilterItemGroup.setTypeName("");
        // One item per type string; the first starts selected, matching its true entry in
        // typeBooleans.
        String[] typeStatue = getResources().getStringArray(R.array.backlog_type);
        for (int j = 0; j < typeStatue.length; j++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setValue(typeStatue[j]);
            long id = 0;
            // Positions map to fixed ids: 0, 1, 2 map to themselves, 3 to 4, 4 to 5, 5 to 6, 6 to
            // 21, 7 to 22 and 8 to 23; any further position keeps id 0.
            switch (j) {
                case 0:
                    id = 0;
                    break;
                case 1:
                    id = 1;
                    break;
                case 2:
                    id = 2;
                    break;
                case 3:
                    id = 4;
                    break;
                case 4:
                    id = 5;
                    break;
                case 5:
                    id = 6;
                    break;
                case 6:
                    id = 21;
                    break;
                case 7:
                    id = 22;
                    break;
                case 8:
                    id = 23;
                    break;
                default:
                    break;
                }
            filtrateItem.setId(id);
            // Selection and the Boolean entry are added in the same iteration, so index j of
            // typeBooleans matches child j.
            if (j == 0) {
                filtrateItem.setSelected(true);
            } else {
                filtrateItem.setSelected(false);
            }
            typeFilterItemChildList.add(filtrateItem);
            if (j == 0) {
                typeBooleans.add(true);
            } else {
                typeBooleans.add(false);
            }
        }
        typeFilterItemGroup.setChildren(typeFilterItemChildList);
        typeFilterItemList.add(typeFilterItemGroup);
        filtrateBeanList.add(typeFilterItemList);


        // 构造状态筛选项 statusFilterItemGroup
        List<FiltrateBean> statusFilterItemList = new ArrayList<>();
        FiltrateBean statusFilterItemGroup = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> stateFilterItemChildList = new ArrayList<>();
        // Status items use their position as their id, and the first one starts selected.
        String[] backStateStatue = getResources().getStringArray(R.array.back_state);
        for (int j = 0; j < backStateStatue.length; j++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setValue(backStateStatue[j]);
            if (j == 0) {
                filtrateItem.setSelected(true);
            } else {
                filtrateItem.setSelected(false);
            }
            stateFilterItemChildList.add(filtrateItem);
            // The id is set after the item is added; this works because the list holds the same
            // object.
            filtrateItem.setId(j);
            if (j == 0) {
                statusBooleans.add(true);
            } else {
                statusBooleans.add(false);
            }
        }
        statusFilterItemGroup.setChildren(stateFilterItemChildList);
        statusFilterItemList.add(statusFilterItemGroup);
        filtrateBeanList.add(statusFilterItemList);
    }

    /**
     * Builds the side window's type and status groups and their Boolean lists; the department
     * group is inserted at index 1 later.
     */
    private void initRightFilters() {
        //初始化筛选窗口
        filtrateRightList.clear();
        // 类型筛选
        FiltrateBean right1 = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> right1List = new ArrayList<>();
        right1.setTypeName("类型");
        String[] type = getResources().getStringArray(R.array.backlog_type);
        // Same type strings as the dropdown; the first item starts selected and typeRightBooleans
        // gets a matching entry.
        for (int k = 0; k < type.length; k++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setValue(type[k]);
            if (k == 0) {
                filtrateItem.setSelected(true);
                typeRightBooleans.add(true);
            } else {
                filtrateItem.setSelected(false);
                typeRightBooleans.add(false);
            }
            right1List.add(filtrateItem);
            // Same id mapping as the dropdown type items, except position 0 gets id 0 through the
            // default branch.
            int id = 0;
            switch (k) {
                case 1:
                    id = 1;
                    break;
                case 2:
                    id = 2;
                    break;
                case 3:
                    id = 4;
                    break;
                case 4:
                    id = 5;
                    break;
                case 5:
                    id = 6;
                    break;
                case 6:
                    id = 21;
                    break;
                case 7:
                    id = 22;
                    break;
                case 8:
                    id = 23;
                    break;
                default:
                    break;
                }
            filtrateItem.setId(id);
        }
        right1.setChildren(right1List);
        filtrateRightList.add(right1);
        // 状态筛选
        FiltrateBean right3 = new FiltrateBean();
        right3.setTypeName("状态");
        List<FiltrateBean.FiltrateItem> right3List = new ArrayList<>();
        // Status items take their position as id, as in the dropdown.
        String[] status3 = getResources().getStringArray(R.array.back_state);
        for (int k = 0; k < status3.length; k++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setValue(status3[k]);
            if (k == 0) {
                filtrateItem.setSelected(true);
                statusRightBooleans.add(true);
            } else {
                filtrateItem.setSelected(false);
                statusRightBooleans.add(false);
            }
            right3List.add(filtrateItem);
            filtrateItem.setId(k);
        }
        right3.setChildren(right3List);
        filtrateRightList.add(right3);
        // Refreshes the side window, whose list object was handed over in initViews.
        rightWindow.notifyDataChanged(filtrateRightList);
    }

    /*部门筛选*/
    private void initDepartmentFilters() {
        // 部门筛选
        List<FiltrateBean> departmentFilterItemList = new ArrayList<>();
        // Builds the department group for both windows: a "全部" item first, then one item per entry
        // in departmentList.
        FiltrateBean departmentFilterItemGroup = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> departmentFilterItemChildList = new ArrayList<>();
        // Each window gets its own "全部" item, selected by default, with a true entry in its
        // Boolean list.
        FiltrateBean.FiltrateItem allDepartmentFilterItem = new FiltrateBean.FiltrateItem();
        allDepartmentFilterItem.setValue("全部");
        allDepartmentFilterItem.setSelected(true);
        departmentFilterItemChildList.add(allDepartmentFilterItem);
        departmentBooleans.add(true);

        FiltrateBean departmentRightFilterItemGroup = new FiltrateBean();
        departmentRightFilterItemGroup.setTypeName("申请部门");
        List<FiltrateBean.FiltrateItem> departmentRightFilterItemChildList = new ArrayList<>();
        FiltrateBean.FiltrateItem allDepartmentRightFilterItem = new FiltrateBean.FiltrateItem();
        allDepartmentRightFilterItem.setValue("全部");
        allDepartmentRightFilterItem.setSelected(true);
        departmentRightFilterItemChildList.add(allDepartmentRightFilterItem);
        departmentRightBooleans.add(true);
        // Department items are added unselected with false Boolean entries, so each Boolean list
        // stays index-aligned with its child list.
        if (!departmentList.isEmpty()) {
            for (int i = 0; i < departmentList.size(); i++) {
                FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
                filtrateItem.setValue(departmentList.get(i).getDepartmentName());
                // The id must be numeric text; Long.parseLong throws NumberFormatException
                // otherwise.
                filtrateItem.setId(Long.parseLong(departmentList.get(i).getDepartmentId()));
                filtrateItem.setSelected(false);
                departmentFilterItemChildList.add(filtrateItem);
                // The same item object goes into both windows' lists, so a change to its selection
                // shows in both.
                departmentRightFilterItemChildList.add(filtrateItem);
                departmentBooleans.add(false);
                departmentRightBooleans.add(false);
            }
        }
        departmentFilterItemGroup.setChildren(departmentFilterItemChildList);
        departmentFilterItemList.add(departmentFilterItemGroup);
        // Inserting at index 1 needs the type group already at index 0, so initLeftFilters and
        // initRightFilters must run first; the result is type, department, status.
        filtrateBeanList.add(1, departmentFilterItemList);

        departmentRightFilterItemGroup.setChildren(departmentRightFilterItemChildList);
        filtrateRightList.add(1, departmentRightFilterItemGroup);
        rightWindow.notifyDataChanged(filtrateRightList);
    }

    private View createTabView(int position) {
        // Inflates the tab layout with no parent and sets the title for that position.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_arrow, null);
        TextView tvTabTitle = tabView.findViewById(R.id.tv_tab_title);
        tvTabTitle.setText(titles[position]);
        return tabView;
    }

    /**
     * Builds the query from the stored filter fields and profile values and posts it; the result
     * replaces or extends the list depending on pageNo.
     */
    private void requestBacklogList() {
        BacklogQueryParams params = new BacklogQueryParams();
        params.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        params.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        params.setApplicant(applicant);
        params.setStartTime(orderStartTime);
        params.setEndTime(orderEndTime);
        params.setNodeMark(nodeMarkId);
        params.setPage(pageNo);
        // Ten records per page; with a total of 25, pages 1 to 3 bring the list to 10, 20 and 25
        // entries.
        params.setPageSize(10);
        params.setStateId(stateId);
        params.setTypeId(orderTypeId);
        params.setIsPatrol(isPatrol);
        params.setIsAttendance(isAttendance);
        params.setPatrolDepartmentId(patrolParamList);
        params.setAttendanceDepartmentId(attendanceParamList);
        params.setUserCode("");
        // loader shows loading UI on this context; each callback ends by stopping the refresh
        // spinner.
        HttpRequest.builder()
                .loader(getContext())
                .params(params)
                .url(ApiUrls.BACKLOG_LIST)
                .success(new SuccessCallback() {
                             @Override
                             public void onSuccess(String response) {
                                 BacklogBean backlogBean = JsonUtils.json2bean(response, BacklogBean.class);
                                 if (backlogBean.getData() != null) {
                                     int total = backlogBean.getData().getTotal();
                                     // On page 1 the list is cleared and handed to the adapter
                                     // before the new records are appended, so a refresh starts
                                     // from an empty list.
                                     if (pageNo == 1 && backlogBean.getData().getRecords() != null) {
                                         if (recordsBeanList != null) {
                                             recordsBeanList.clear();
                                         }
                                         if (backlogAdapter != null) {
                                             backlogAdapter.setNewData(recordsBeanList);
                                         }
                                     }
                                     if (recordsBeanList != null) {
                                         // Records are appended only while the held count is below
                                         // the server total. With total 25 and 25 already held,
                                         // the next load-more ends loading instead and its records
                                         // are not added. A total of 0 on page 1 goes straight to
                                         // loadMoreEnd.
                                         if (recordsBeanList.size() < total) {
                                             recordsBeanList.addAll(backlogBean.getData().getRecords());
                                             if (backlogAdapter != null) {
                                                 backlogAdapter.setNewData(recordsBeanList);
                                                 backlogAdapter.loadMoreComplete();
                                             }
                                         } else {
                                             if (backlogAdapter != null) {
                                                 backlogAdapter.loadMoreEnd();
                                             }
                                         }
                                     }
                                 }
                                 // Stops the spinner whether or not data was present.
                                 setRefreshing(false);
                             }
                         }
                )
                .error(new ErrorCallback() {
                           @Override
                           public void onError(String code, String msg) {
                               // Server-reported errors show their message; the view check stops a
                               // toast after the fragment's view is gone.
                               setRefreshing(false);
                               restorePageAfterLoadMoreError();
                               if (getView() != null) {
                                   ToastUtils.showError(getView(), msg);
                               }
                           }
                       }
                )
                .failure(new FailureCallback() {
                             @Override
                             public void onFailure() {
                                 setRefreshing(false);
                                 restorePageAfterLoadMoreError();
                                 if (getView() != null) {
                                     ToastUtils.showError(getView(), "网络连接失败");
                                 }
                             }
                         }
                )
                .build()
                .postHeader(true);
    }

    /**
     * Advances the page before requesting, so the response appends to recordsBeanList.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        requestBacklogList();
    }

    /**
     * Pull to refresh reloads from the first page with the current filters.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        requestBacklogList();
    }

    /**
     * Null check guards against the view not being bound.
     */
    private void setRefreshing(boolean isRefreshing){
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    /**
     * Steps a failed load-more back to the previous page and marks the footer as failed.
     */
    private void restorePageAfterLoadMoreError() {
        if (pageNo > 1) {
            pageNo--;
            if (backlogAdapter != null) {
                backlogAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Bus event code 57 closes both windows; window is null until tryInitPage has run, hence the
     * checks.
     */
    @Subscribe(code = 57)
    public void dismissWindow() {
        if (window != null) {
            window.hideWindow();
            resetSelectedArrow();
        }
        if (rightWindow != null) {
            rightWindow.hideWindow();
        }
    }

    /**
     * Bus event code 58 reloads the first page with the current filters.
     */
    @Subscribe(code = 58)
    public void refreshBacklog() {
        pageNo = 1;
        requestBacklogList();
    }

    /**
     * Delivered on the main thread. Stores the attendance data and, if it has departments, resets
     * the source and param lists to all of them; an empty or null department list leaves earlier
     * contents in place.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getAttendanceAuthor(AttendanceAuthorEvent dataBean) {
        if (dataBean != null) {
            attendanceData = dataBean.getDataBean();
            if (dataBean.getDataBean() != null) {
                isAttendance = 1;
                List<DepartmentBean.DataBean.OrgListBean> list = dataBean.getDataBean().getOrgList();
                if (list != null && !list.isEmpty()) {
                    attendanceSourceList.clear();
                    attendanceSourceList.addAll(list);
                    attendanceParamList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        attendanceParamList.add(list.get(i).getDepartmentId());
                    }
                }
            }
        }
        // Counted even when the event or its data is null, so the page can still initialize once
        // the patrol event arrives.
        count++;
        tryInitPage();
    }

    /**
     * Same handling as the attendance event, for patrol data and its department lists.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getPatrolAuthor(PatrolAuthorEvent dataBean) {
        if (dataBean != null) {
            patrolData = dataBean.getDataBean();
            if (dataBean.getDataBean() != null) {
                isPatrol = 1;
                List<DepartmentBean.DataBean.OrgListBean> list = dataBean.getDataBean().getOrgList();
                if (list != null && !list.isEmpty()) {
                    patrolSourceList.clear();
                    patrolSourceList.addAll(dataBean.getDataBean().getOrgList());
                    patrolParamList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        patrolParamList.add(list.get(i).getDepartmentId());
                    }
                }
            }
        }
        count++;
        tryInitPage();
    }

    // 考勤与巡更权限都返回后再初始化页面
    private void tryInitPage() {
        // Waits until both permission events have been counted.
        if (count < 2) {
            return;
        }
        // If neither event carried data, nothing is built and the filter groups stay at their
        // layout visibility.
        if (attendanceData != null || patrolData != null) {
            departmentSet.addAll(attendanceSourceList);
            departmentSet.addAll(patrolSourceList);
            departmentList.clear();
            departmentList.addAll(departmentSet);
            group.setVisibility(View.VISIBLE);
            group2.setVisibility(View.VISIBLE);
            // Order matters: initViews creates rightWindow, initLeftFilters creates window before
            // setupListeners uses it, and initDepartmentFilters inserts at index 1 of the groups
            // the two earlier steps built.
            initViews();
            initLeftFilters();
            initRightFilters();
            setupListeners();
            initDepartmentFilters();
            requestBacklogList();
        }
    }

    /**
     * Copies the confirmed Boolean list for the current tab back onto that tab's items and
     * refreshes the dropdown; tabs other than 0, 1 and 2 are left alone.
     */
    private void restoreFilterState() {
        if (!filtrateBeanList.isEmpty()) {
            // Each branch indexes filtrateBeanList by tab, so it must already contain all three
            // tabs.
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
                        filtrateBeanList.get(1).get(i).getChildren().get(j).setSelected(departmentBooleans.get(j));
                    }
                }
                window.notifyDataChanged(filtrateBeanList.get(1));
            } else if (tabPosition == 2) {
                for (int i = 0; i < filtrateBeanList.get(2).size(); i++) {
                    for (int j = 0; j < filtrateBeanList.get(2).get(i).getChildren().size(); j++) {
                        filtrateBeanList.get(2).get(i).getChildren().get(j).setSelected(statusBooleans.get(j));
                    }
                }
                window.notifyDataChanged(filtrateBeanList.get(2));
            }
        }
    }

}
