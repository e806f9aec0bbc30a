/*
 * Shows a paged, filterable list of backlog records, built only after two EventBus permission
 * events (attendance and patrol) have both arrived. The department lists from those events are
 * merged into the department filter and are also sent as request parameters. Filtering uses two
 * FiltrateWindow popups: one anchored to the tabs, with a type tab and a department tab, and a
 * side window with type, department and time fields. Both windows keep Boolean snapshot lists so
 * that unconfirmed picks can be rolled back. Every confirm, refresh, search-key press or bus code
 * 58 resets pageNo to 1 and calls loadBacklogList, while load-more raises pageNo and reuses the
 * same filters.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.backlog.adapter.BacklogAdapter;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.BacklogBean;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.DepartmentBean;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.BacklogQueryParams;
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
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

public class CompletedFragment extends TyjDelegate implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Popup anchored to tabLayout. Its content list is filtrateBeans, which is refilled with
     * filtrateBeanList.get(tabPosition) whenever a tab is selected or reselected.
     */
    private FiltrateWindow window;
    /**
     * Side popup opened from tvScreen. It shows filtrateRightList, where group 0 is the type group
     * from initTypeRightFilter and group 1 is the department group that initDepartmentFilter
     * inserts.
     */
    private FiltrateWindow rightWindow;
    private String[] titles;
    /**
     * The list object handed to window at construction. Handlers clear it and re-add the current
     * tab's groups in place rather than replacing it.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    /**
     * One entry per tab: index 0 holds the type groups and index 1 the department groups.
     * initTypeFilter adds index 0 and initDepartmentFilter inserts index 1, so that call order
     * must hold.
     */
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();
    /**
     * Last confirmed selection of each type item, indexed by item position. typeBooleans and
     * departmentBooleans restore the tab window; the Right lists below restore the side window.
     */
    private List<Boolean> typeBooleans = new ArrayList<>();
    private List<Boolean> departmentBooleans = new ArrayList<>();
    /**
     * Index of the last selected tab, 0 for type and 1 for department. Every tab-window handler
     * uses it to choose which filter list and which snapshot list to touch.
     */
    private int tabPosition;
    /**
     * Filter values that loadBacklogList sends. orderTypeId starts as "0", the id the first type
     * item gets from the default switch branch. stateId is never reassigned in this class, so
     * every request sends "1".
     */
    private String orderTypeId = "0";
    private String stateId = "1";
    private String nodeMarkId = "0";
    private String orderStartTime = "";
    private String orderEndTime = "";
    private String applicant = "";
    /**
     * One-based page number. Refresh, search and every confirm reset it to 1; load-more increments
     * it.
     */
    private int pageNo = 1;
    private List<FiltrateBean> filtrateRightList = new ArrayList<>();
    private List<Boolean> typeRightBooleans = new ArrayList<>();
    private List<Boolean> departmentRightBooleans = new ArrayList<>();
    private boolean havePermission = false;
    /**
     * Merged departments from both permission sources. It is rebuilt from departmentSet and feeds
     * initDepartmentFilter.
     */
    private List<DepartmentBean.DataBean.OrgListBean> departmentList = new ArrayList<>();
    /**
     * Backing list for backlogAdapter. It is cleared on a page-1 response and appended to on later
     * pages.
     */
    private List<BacklogBean.DataBean.RecordsBean> recordsBeanList = new ArrayList<>();
    /**
     * The Selected pair is cached by onTabSelected so that resetSelectedTabArrow can turn that
     * tab's arrow back down after the popup closes.
     */
    private ImageView ivArrowReselected, ivArrowSelected;
    private TextView textViewReselected, textViewSelected;
    /**
     * Payloads of the permission events; null means that event carried no data. A non-null value
     * enables department-id handling for that source and is passed on to the detail screens.
     */
    private DepartmentBean.DataBean attendanceData;
    private DepartmentBean.DataBean patrolData;
    /**
     * Set to 1 when the matching event carried data, otherwise left at 0. Sent as IsAttendance /
     * IsPatrol on every request.
     */
    private int isAttendance = 0;
    private int isPatrol = 0;
    /**
     * Department entries from the attendance event. They are the source that the filter handlers
     * draw ids from when they rebuild attendanceParamList.
     */
    private List<DepartmentBean.DataBean.OrgListBean> attendanceSourceList = new ArrayList<>();
    /**
     * Department-id strings actually sent for attendance. They start as every id from the event
     * and are narrowed by the department filters.
     */
    private List<String> attendanceParamList = new ArrayList<>();
    private List<DepartmentBean.DataBean.OrgListBean> patrolSourceList = new ArrayList<>();
    private List<String> patrolParamList = new ArrayList<>();
    /**
     * Number of permission events handled so far. tryInitAfterAuthor does nothing until it reaches
     * 2.
     */
    private int count = 0;
    /**
     * Merges both department lists. Duplicate removal depends on OrgListBean's equals and
     * hashCode.
     */
    private Set<DepartmentBean.DataBean.OrgListBean> departmentSet = new HashSet<>();

    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.tv_screen)
    TextView tvScreen;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.et_text)
    EditText_Clear etText;
    /**
     * Set to visible only in tryInitAfterAuthor, and only when at least one permission payload is
     * non-null.
     */
    @BindView(R2.id.group)
    Group group;
    @BindView(R2.id.group2)
    Group group2;


    /**
     * Created in initViews and null until both permission events have arrived. This is why the
     * response handler checks it before use.
     */
    private BacklogAdapter backlogAdapter;

    @Override
    public Object setLayout() {
        return R.layout.fragment_backlog;
    }

    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Only reads the account id. Views are built later, in tryInitAfterAuthor, because they depend
     * on both permission events.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        String accountId = AppProfileUtil.getCustomAppProfile(ProfileKey.accountId.name());
    }

    /**
     * Requests the next page with the current filters. The response handler appends the records
     * only while fewer than total are already loaded.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo ++;
        loadBacklogList();
    }

    /**
     * Pull-to-refresh. Page 1 makes the response handler drop the old records before adding new
     * ones.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        loadBacklogList();
    }

    /**
     * RxBus code 58 reloads from the first page, with the same effect as pull-to-refresh.
     */
    @Subscribe(code = 58)
    public void refreshBacklog() {
        pageNo = 1;
        loadBacklogList();
    }

    /**
     * Builds the query from the filter fields and the stored company and project profile values,
     * then posts it with headers. The response is merged into recordsBeanList and the adapter.
     */
    private void loadBacklogList() {
        BacklogQueryParams backlogQueryParams = new BacklogQueryParams();
        backlogQueryParams.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        backlogQueryParams.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        backlogQueryParams.setApplicant(applicant);
        backlogQueryParams.setStartTime(orderStartTime);
        backlogQueryParams.setEndTime(orderEndTime);
        backlogQueryParams.setNodeMark(nodeMarkId);
        backlogQueryParams.setPage(pageNo);
        // Fixed page size. For example, with total 25, pages 1 to 3 bring 10, 10 and 5 records; a
        // fourth request finds 25 already loaded and calls loadMoreEnd.
        backlogQueryParams.setPageSize(10);
        backlogQueryParams.setStateId(stateId);
        backlogQueryParams.setTypeId(orderTypeId);
        // 判断是否有巡检权限 1是 0否
        backlogQueryParams.setIsPatrol(isPatrol);
        // 判断是否有考勤权限 1是 0否
        backlogQueryParams.setIsAttendance(isAttendance);
        // These lists hold either every department id from the permission events or the single id
        // picked in a filter, depending on the last confirm.
        backlogQueryParams.setPatrolDepartmentId(patrolParamList);
        backlogQueryParams.setAttendanceDepartmentId(attendanceParamList);
        backlogQueryParams.setUserCode("");
        // All three callbacks stop the refresh spinner. The error and failure paths also toast,
        // but only while the fragment still has a view.
        HttpRequest.builder()
                .loader(getContext())
                .params(backlogQueryParams)
                .url(ApiUrls.BACKLOG_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // If the parsed data is null, the list is left as it was and only the
                        // spinner stops.
                        BacklogBean backlogBean = JsonUtils.json2bean(response, BacklogBean.class);
                        int total = 0;
                        if (backlogBean.getData() != null) {
                            total = backlogBean.getData().getTotal();
                            // Old records are dropped on page 1 only when the response has a
                            // records list. A page-1 response without records keeps the previous
                            // list on screen.
                            if (pageNo == 1 && backlogBean.getData().getRecords() != null) {
                                recordsBeanList.clear();
                                if (backlogAdapter != null) {
                                    backlogAdapter.setNewData(recordsBeanList);
                                }
                            }
                            // The size check uses the count before appending. For example, with
                            // total 12 and 10 loaded, page 2 is appended and loadMoreComplete is
                            // called; the next request finds 12 not below 12 and ends loading. On
                            // page 1 with total 0 the list is cleared and loadMoreEnd runs at
                            // once.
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
                        // Runs whether or not the response had data, so the spinner always stops
                        // after a successful call.
                        setRefreshing(false);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        setRefreshing(false);
                        if (pageNo > 1) {
                            pageNo--;
                            if (backlogAdapter != null) {
                                backlogAdapter.loadMoreFail();
                            }
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        setRefreshing(false);
                        if (pageNo > 1) {
                            pageNo--;
                            if (backlogAdapter != null) {
                                backlogAdapter.loadMoreFail();
                            }
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                })
                .build()
                .postHeader(true);

    }

    /**
     * Inflates the tab layout that has an arrow. The title comes from titles, so initViews must
     * load that array first. The view is inflated without a parent because setCustomView attaches
     * it.
     */
    private View createTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_arrow, null);
        TextView tvTabTitle = view.findViewById(R.id.tv_tab_title);
        tvTabTitle.setText(titles[position]);
        return view;
    }

    /**
     * Builds the tabs, the side window, the list and the refresh layout. It must run before the
     * filter builders and setListeners, which use rightWindow, tabLayout and backlogAdapter.
     */
    private void initViews() {
        etText.setHint("请输入提交人");
        titles = getResources().getStringArray(R.array.backlog_title1);
        for (int i = 0; i < titles.length; i++) {
            // Tabs are added unselected, so the first tap on any tab goes through onTabSelected
            // and opens the popup.
            tabLayout.addTab(tabLayout.newTab(), false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

        // rightWindow receives filtrateRightList while it is still empty. initTypeRightFilter and
        // initDepartmentFilter fill that same list later, and the last of them notifies the
        // window.
        rightWindow = new FiltrateWindow(getActivity(), filtrateRightList, 5);
        rightWindow.setEditLabelText("申请时间");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 0, 0, 10);
        rvContent.addItemDecoration(spaceItemDecoration);
        backlogAdapter = new BacklogAdapter(1);
        rvContent.setAdapter(backlogAdapter);
        // Scrolling to the end of rvContent calls onLoadMoreRequested on this fragment.
        backlogAdapter.setOnLoadMoreListener(this, rvContent);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Moves the spinner's start and end positions down, to 120 and 300 pixels.
        swipeRefreshLayout.setProgressViewOffset(true, 120, 300);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * item点击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fast repeated taps are ignored, so one tap cannot start two screens.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        List data = adapter.getData();
        // A record whose application type id is 6 opens OverdueConfirmFragment with only the
        // patrol payload. Any other record opens BacklogDetailFragment with both payloads. Both
        // screens are started on the parent delegate.
        if (((BacklogBean.DataBean.RecordsBean)data.get(position)).getApplicationInfo().getTypeId() == 6) {
            getParentDelegate().start(OverdueConfirmFragment.newInstance(((BacklogBean.DataBean.RecordsBean) data.get(position)),
                    patrolData, 1));
        } else {
            getParentDelegate().start(BacklogDetailFragment.newInstance((BacklogBean.DataBean.RecordsBean) data.get(position),
                    attendanceData, patrolData, 1));
        }
    }

    // Runs once both the attendance and the patrol permission events have arrived
    private void tryInitAfterAuthor() {
        // Each permission handler raises count by one before calling here, so setup waits for the
        // second call.
        if (count < 2) return;
        // If neither event carried data, nothing is built or loaded and the groups keep their
        // layout visibility.
        if (attendanceData != null || patrolData != null) {
            // Departments from both sources are merged through the set, so the department filter
            // lists each entry once.
            departmentSet.addAll(attendanceSourceList);
            departmentSet.addAll(patrolSourceList);
            departmentList.clear();
            departmentList.addAll(departmentSet);
            group.setVisibility(View.VISIBLE);
            group2.setVisibility(View.VISIBLE);

            // The order matters. initViews creates rightWindow and the adapter; initTypeFilter
            // creates window and index 0 of filtrateBeanList; initTypeRightFilter fills index 0 of
            // filtrateRightList; setListeners needs both windows; initDepartmentFilter inserts
            // index 1 of both lists.
            initViews();
            initTypeFilter();
            initTypeRightFilter();
            setListeners();
            initDepartmentFilter();
            loadBacklogList();
        }
    }

    /**
     * Builds the side window's type group from the backlog_type array and records each item's
     * starting selection in typeRightBooleans. The first item starts selected. Clearing
     * filtrateRightList first puts this group at index 0, which initDepartmentFilter relies on
     * when it inserts at index 1.
     */
    private void initTypeRightFilter() {
        filtrateRightList.clear();
        FiltrateBean filtrateBean = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> filtrateItems = new ArrayList<>();
        filtrateBean.setTypeName("类型");
        String[] items = getResources().getStringArray(R.array.backlog_type);
        for (int i = 0; i < items.length; i++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setValue(items[i]);
            filtrateItem.setSelected(i == 0);
            typeRightBooleans.add(i == 0);
            filtrateItems.add(filtrateItem);
            // Maps array position to the id that is sent as the type filter. Positions 1 to 8 get
            // ids 1, 2, 4, 5, 6, 21, 22 and 23; position 0 and any position past 8 get 0. For
            // example, position 3 gives id 4.
            switch (i) {
                case 1:
                    filtrateItem.setId(1);
                    break;
                case 2:
                    filtrateItem.setId(2);
                    break;
                case 3:
                    filtrateItem.setId(4);
                    break;
                case 4:
                    filtrateItem.setId(5);
                    break;
                case 5:
                    filtrateItem.setId(6);
                    break;
                case 6:
                    filtrateItem.setId(21);
                    break;
                case 7:
                    filtrateItem.setId(22);
                    break;
                case 8:
                    filtrateItem.setId(23);
                    break;
                default:
                    filtrateItem.setId(0);
                    break;
            }
        }
        filtrateBean.setChildren(filtrateItems);
        filtrateRightList.add(filtrateBean);
    }

    /**
     * Creates the tab window bound to filtrateBeans, which stays empty until a tab is selected. It
     * builds tab 0's unnamed type group with the same position-to-id mapping as
     * initTypeRightFilter, but with separate item objects.
     */
    private void initTypeFilter() {
        window = new FiltrateWindow(getActivity(), filtrateBeans, 4);
        window.setCancelText("取消");

        // Cleared so that the type list becomes index 0 and the department list can be inserted at
        // index 1.
        filtrateBeanList.clear();
        List<FiltrateBean> typeList = new ArrayList<>();
        FiltrateBean filtrateBeanType = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> filtrateItems = new ArrayList<>();
        filtrateBeanType.setTypeName("");
        String[] items = getResources().getStringArray(R.array.backlog_type);
        for (int i = 0; i < items.length; i++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setValue(items[i]);
            switch (i) {
                case 1:
                    filtrateItem.setId(1);
                    break;
                case 2:
                    filtrateItem.setId(2);
                    break;
                case 3:
                    filtrateItem.setId(4);
                    break;
                case 4:
                    filtrateItem.setId(5);
                    break;
                case 5:
                    filtrateItem.setId(6);
                    break;
                case 6:
                    filtrateItem.setId(21);
                    break;
                case 7:
                    filtrateItem.setId(22);
                    break;
                case 8:
                    filtrateItem.setId(23);
                    break;
                default:
                    filtrateItem.setId(0);
                    break;
            }
            // The first item starts selected, and typeBooleans records the same starting state.
            filtrateItem.setSelected(i == 0);
            filtrateItems.add(filtrateItem);
            typeBooleans.add(i == 0);
        }
        filtrateBeanType.setChildren(filtrateItems);
        typeList.add(filtrateBeanType);
        filtrateBeanList.add(typeList);
    }

    /**
     * Turns the cached tab arrow back down and restores the default text colour, but only when
     * window is already hidden. Every caller hides the window first.
     */
    private void resetSelectedTabArrow() {
        if (!window.isShowing()) {
            if (ivArrowSelected != null && textViewSelected != null) {
                ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                textViewSelected.setTextColor(getResources().getColor(R.color.text_default));
            }
        }
    }

    /**
     * Replaces paramList with each department id from sourceList. A null or empty source leaves
     * paramList unchanged.
     */
    private void collectDepartmentIds(List<DepartmentBean.DataBean.OrgListBean> sourceList, List<String> paramList) {
        if (sourceList != null && !sourceList.isEmpty()) {
            paramList.clear();
            for (DepartmentBean.DataBean.OrgListBean org : sourceList) {
                paramList.add(org.getDepartmentId());
            }
        }
    }

    /**
     * Wires the tabs, both popups, the screen button, item taps and the search box. It needs
     * window, rightWindow and backlogAdapter to exist already.
     */
    private void setListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Records the tab, refills filtrateBeans with that tab's groups, then reopens the
            // window under tabLayout. Switching tabs while the window is open therefore shows the
            // new tab's content. It assumes filtrateBeanList has an entry for each tab position.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                filtrateBeans.clear();
                if (!filtrateBeanList.isEmpty()) {
                    filtrateBeans.addAll(filtrateBeanList.get(tab.getPosition()));
                    window.notifyDataChanged(filtrateBeans);
                }
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                if (window != null && !window.isShowing()) {
                    window.showWindow(tabLayout);
                    // The arrow is flipped up and the views are cached so that
                    // resetSelectedTabArrow can turn them back when the popup closes.
                    if (tab.getCustomView() == null) return;
                    ivArrowSelected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                    textViewSelected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                    textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                }
            }

            // Returns the previously selected tab's arrow and title colour to their closed look.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) return;
                ImageView ivArrowReselected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                TextView textViewReselected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ivArrowReselected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                textViewReselected.setTextColor(getResources().getColor(R.color.text_default));
            }

            // Tapping the current tab again toggles the popup. If it is open, it is hidden;
            // otherwise the content for tabPosition is reloaded and the popup is shown again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) return;
                ivArrowReselected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                textViewReselected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                if (window != null) {
                    if (window.isShowing()) {
                        window.dismiss();
                        ivArrowReselected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                        textViewReselected.setTextColor(getResources().getColor(R.color.text_default));
                    } else {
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
            }
        });

        window.setOnOnClickListener(new FiltrateWindow.FiltrateClickListener() {
            // Hides the window, then walks the shown groups. For tab 0, it copies each item's
            // selection into both type snapshots and appends the ids of selected items to typeId.
            // For tab 1, it copies selections into both department snapshots and updates the
            // department params. The side window's group at the same index then gets the same item
            // objects, and the list reloads from page 1.
            @Override
            public void onConfirmClick(String startTime, String endTime, String orderScreen, int positionList) {
                window.hideWindow();
                resetSelectedTabArrow();
                StringBuilder typeId = new StringBuilder();
                List<FiltrateBean.FiltrateItem> filtrateItems = new ArrayList<>();
                List<FiltrateBean> filtrateBeans1 = filtrateBeans;
                if (!filtrateBeans1.isEmpty()) {
                    for (FiltrateBean filtrateBean : filtrateBeans1) {
                        filtrateItems.addAll(filtrateBean.getChildren());
                        for (int j = 0; j < filtrateBean.getChildren().size(); j++) {
                            // Snapshot lists are indexed by item position, so they must be as long
                            // as the group's children.
                            if (tabPosition == 0) {
                                typeBooleans.set(j, filtrateBean.getChildren().get(j).isSelected());
                                typeRightBooleans.set(j, filtrateBean.getChildren().get(j).isSelected());
                            } else if (tabPosition == 1) {
                                departmentBooleans.set(j, filtrateBean.getChildren().get(j).isSelected());
                                departmentRightBooleans.set(j, filtrateBean.getChildren().get(j).isSelected());
                                // Item 0 is the "全部" entry from initDepartmentFilter. Its branch
                                // runs whether or not it is selected and adds every id from the
                                // source lists. A selected specific department later in the loop
                                // replaces the list with that single id through
                                // setSingleDepartmentParam.
                                if (j == 0) {
                                    if (attendanceData != null) {
                                        collectDepartmentIds(attendanceSourceList, attendanceParamList);
                                    }
                                    if (patrolData != null) {
                                        collectDepartmentIds(patrolSourceList, patrolParamList);
                                    }
                                } else if (filtrateBean.getChildren().get(j).isSelected()){
                                    // The item id was parsed from the department id text, so it is
                                    // turned back into text to compare with getDepartmentId.
                                    String departmentId = String.valueOf(filtrateBean.getChildren().get(j).getId());
                                    if (attendanceData != null) {
                                        setSingleDepartmentParam(attendanceSourceList, attendanceParamList, departmentId);
                                    }
                                    if (patrolData != null) {
                                        setSingleDepartmentParam(patrolSourceList, patrolParamList, departmentId);
                                    }
                                }
                            }
                            // Selected ids are appended as text. For example, selecting only the
                            // item with id 21 gives "21", and selecting only the first item gives
                            // "0".
                            if (filtrateBean.getChildren().get(j).isSelected()) {
                                typeId.append(filtrateBean.getChildren().get(j).getId());
                            }
                        }
                    }
                }
                // Only tab 0 changes orderTypeId here. Department choices reach the request
                // through the param lists instead.
                if (!filtrateRightList.isEmpty()) {
                    if (tabPosition == 0) {
                        orderTypeId = typeId.toString();
                        filtrateRightList.get(0).setChildren(filtrateItems);
                        filtrateRightList.get(0).setTypeName("类型");
                        rightWindow.notifyDataChanged(filtrateRightList);
                    } else if (tabPosition == 1) {
                        filtrateRightList.get(1).setChildren(filtrateItems);
                        filtrateRightList.get(1).setTypeName("部门");
                        rightWindow.notifyDataChanged(filtrateRightList);
                    }
                }
                pageNo = 1;
                loadBacklogList();
            }

            // Restores the current tab's items to the last confirmed snapshot rather than to the
            // defaults, and does not reload.
            @Override
            public void onReset() {
                window.hideWindow();
                resetSelectedTabArrow();
                resetFiltersSelection();
            }

            @Override
            public void onViewClick() {
                if (!filtrateBeanList.isEmpty()) {
                    List<FiltrateBean> filtrateBeans1 = filtrateBeanList.get(tabPosition);
                    for (int i = 0; i < filtrateBeans1.size(); i++) {
                        List<FiltrateBean.FiltrateItem> filtrateItems = filtrateBeans1.get(i).getChildren();
                        List<Boolean> isSelectList = typeBooleans;
                        if (tabPosition == 1) {
                            isSelectList = departmentBooleans;
                        }
                        for (int j = 0; j < filtrateItems.size(); j++) {
                            filtrateItems.get(j).setSelected(isSelectList.get(j));
                        }
                    }
                    window.notifyDataChanged(filtrateBeans1);
                }
                window.hideWindow();
                resetSelectedTabArrow();
            }
        });

        rightWindow.setOnOnClickListener(new FiltrateWindow.FiltrateClickListener() {
            // Walks the side window's groups by index: 0 is type, 1 is department, and 2 would set
            // nodeMarkId. It updates both snapshot sets, copies them back into the tab window,
            // takes the time range, and reloads page 1.
            @Override
            public void onConfirmClick(String startTime, String endTime, String orderScreen, int positionList) {
                rightWindow.hideWindow();
                if (!filtrateRightList.isEmpty()) {
                    int size = filtrateRightList.size();
                    // Shared by all groups: once an item of any group is selected it is never reset
                    boolean isSelected = false;
                    for (int i = 0; i < size; i++) {
                        List<FiltrateBean.FiltrateItem> filtrateItems = filtrateRightList.get(i).getChildren();
                        int childSize = filtrateItems.size();
                        for (int j = 0; j < childSize; j++) {
                            FiltrateBean.FiltrateItem filtrateItem = filtrateItems.get(j);
                            if (i == 0) {
                                typeBooleans.set(j, filtrateItem.isSelected());
                                typeRightBooleans.set(j, filtrateItem.isSelected());
                            } else if (i == 1) {
                                departmentBooleans.set(j, filtrateItem.isSelected());
                                departmentRightBooleans.set(j, filtrateItem.isSelected());
                                // Same department handling as the tab window. The "全部" branch adds
                                // all source ids, and a selected specific department narrows the
                                // list to its single id.
                                if (j == 0) {
                                    if (attendanceData != null) {
                                        collectDepartmentIds(attendanceSourceList, attendanceParamList);
                                    }
                                    if (patrolData != null) {
                                        collectDepartmentIds(patrolSourceList, patrolParamList);
                                    }
                                } else if (filtrateItems.get(j).isSelected()){
                                    String departmentId = String.valueOf(filtrateItems.get(j).getId());
                                    if (attendanceData != null) {
                                        setSingleDepartmentParam(attendanceSourceList, attendanceParamList, departmentId);
                                    }
                                    if (patrolData != null) {
                                        setSingleDepartmentParam(patrolSourceList, patrolParamList, departmentId);
                                    }
                                }
                            }
                            // For the type group, the id of the last selected item wins, and no
                            // selection gives "". For example, if only position 3 is selected,
                            // items 0 to 2 set "" and item 3 sets "4".
                            if (filtrateItem.isSelected()) {
                                isSelected = true;
                                if (i == 0) {
                                    orderTypeId = String.valueOf(filtrateItem.getId());
                                } else if (i == 2) {
                                    nodeMarkId = String.valueOf(filtrateItem.getId());
                                }
                            } else {
                                if (!isSelected) {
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

                // Copies the new snapshots into every tab-window group so that the tab popup shows
                // what was confirmed here.
                if (!filtrateBeanList.isEmpty()) {
                    int filtrateBeanListSize = filtrateBeanList.size();
                    for (int k = 0; k < filtrateBeanListSize; k++) {
                        List<FiltrateBean> filtrateBeans1 = filtrateBeanList.get(k);
                        for (int i = 0; i < filtrateBeans1.size(); i++) {
                            List<FiltrateBean.FiltrateItem> filtrateItems = filtrateBeans1.get(i).getChildren();
                            for (int j = 0; j < filtrateItems.size(); j++) {
                                if (k == 0) {
                                    filtrateItems.get(j).setSelected(typeBooleans.get(j));
                                } else {
                                    filtrateItems.get(j).setSelected(departmentBooleans.get(j));
                                }
                            }
                        }
                        window.notifyDataChanged(filtrateBeanList.get(k));
                    }
                }
                // The time range is set only by this window; the tab window's confirm leaves it
                // unchanged.
                orderStartTime = startTime;
                orderEndTime = endTime;
                pageNo = 1;
                loadBacklogList();
            }

            @Override
            public void onReset() {

            }

            // Discards unconfirmed picks in the side window by restoring type and department items
            // from the Right snapshots, then hides it.
            @Override
            public void onViewClick() {
                if (!filtrateRightList.isEmpty()) {
                    int size = filtrateRightList.size();
                    for (int i = 0; i < size; i++) {
                        List<FiltrateBean.FiltrateItem> filtrateItems = filtrateRightList.get(i).getChildren();
                        int childSize = filtrateItems.size();
                        for (int j = 0; j < childSize; j++) {
                            if (i == 0) {
                                filtrateRightList.get(i).getChildren().get(j).setSelected(typeRightBooleans.get(j));
                            } else if (i == 1) {
                                filtrateRightList.get(i).getChildren().get(j).setSelected(departmentRightBooleans.get(j));
                            }
                        }
                    }
                    rightWindow.notifyDataChanged(filtrateRightList);
                }
                rightWindow.hideWindow();
            }
        });

        // Closes the tab popup and resets its arrow first, so only one popup is visible at a time.
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.hideWindow();
                resetSelectedTabArrow();
                rightWindow.showWindowAs(view);
            }
        });

        backlogAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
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
                // Stores the submitter text on every edit. It is only sent with the next load, for
                // example when the search key is pressed.
                applicant = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
            }
        });
        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads from page 1 and consumes the event; other actions
                // return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    loadBacklogList();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Replaces paramList with the single id from sourceList that equals departmentId. For example,
     * source ids "3" and "7" with "7" give ["7"], and with "9" give an empty list. A null or empty
     * source leaves paramList unchanged.
     */
    private void setSingleDepartmentParam(List<DepartmentBean.DataBean.OrgListBean> sourceList, List<String> paramList, String departmentId) {
        if (sourceList != null && !sourceList.isEmpty()) {
            paramList.clear();
            for (DepartmentBean.DataBean.OrgListBean org : sourceList) {
                if (org.getDepartmentId().equals(departmentId)) {
                    paramList.add(org.getDepartmentId());
                    break;
                }
            }
        }
    }

    /**
     * Guards against a null bound view, because network callbacks run whenever the response
     * arrives.
     */
    private void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Restores only the current tab's items from the confirmed snapshots. An empty
     * filtrateBeanList means setup has not run, so nothing happens.
     */
    private void resetFiltersSelection() {
        if (filtrateBeanList.isEmpty()) return;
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
        }
    }

    /**
     * RxBus code 57 hides both popups. Each window is checked for null because neither exists
     * before both permission events have arrived.
     */
    @Subscribe(code = 57)
    public void dismissWindow() {
        if (window != null) {
            window.hideWindow();
            resetSelectedTabArrow();
        }
        if (rightWindow != null) {
            rightWindow.hideWindow();
        }
    }

    /**
     * Runs on the main thread. A non-null payload sets isAttendance to 1, and a non-empty org list
     * replaces both attendance lists. count is raised even for a null event or payload, so setup
     * is not blocked waiting for data.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getAttendanceAuthor(AttendanceAuthorEvent event) {
        if (event != null) {
            attendanceData = event.getDataBean();
            if (event.getDataBean() != null) {
                isAttendance = 1;
                List<DepartmentBean.DataBean.OrgListBean> orgListBeanList = event.getDataBean().getOrgList();
                if (orgListBeanList != null && !orgListBeanList.isEmpty()) {
                    attendanceSourceList.clear();
                    attendanceSourceList.addAll(orgListBeanList);
                    attendanceParamList.clear();
                    for (int i = 0; i < orgListBeanList.size(); i++) {
                        attendanceParamList.add(orgListBeanList.get(i).getDepartmentId());
                    }
                }
            }
        }
        count++;
        tryInitAfterAuthor();
    }

    /**
     * Same as the attendance handler, but for the patrol payload, isPatrol and the patrol lists.
     * It also always raises count before trying setup.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getPatrolAuthor(PatrolAuthorEvent event) {
        if (event != null) {
            patrolData = event.getDataBean();
            if (event.getDataBean() != null) {
                isPatrol = 1;
                List<DepartmentBean.DataBean.OrgListBean> orgListBeanList = event.getDataBean().getOrgList();
                if (orgListBeanList != null && !orgListBeanList.isEmpty()) {
                    patrolSourceList.clear();
                    patrolSourceList.addAll(event.getDataBean().getOrgList());
                    patrolParamList.clear();
                    for (int i = 0; i < orgListBeanList.size(); i++) {
                        patrolParamList.add(orgListBeanList.get(i).getDepartmentId());
                    }
                }
            }
        }
        count++;
        tryInitAfterAuthor();

    }

    /**
     * Builds the department group for both windows, with "全部" first and preselected, then one item
     * per merged department. Each department id must be numeric text, because Long.parseLong
     * throws NumberFormatException otherwise.
     */
    private void initDepartmentFilter() {
        List<FiltrateBean> departmentFilterList = new ArrayList<>();
        FiltrateBean filtrateBean = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> filtrateItems = new ArrayList<>();
        List<FiltrateBean.FiltrateItem> filtrateRightItems = new ArrayList<>();
        FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
        filtrateItem.setValue("全部");
        filtrateItem.setSelected(true);
        filtrateItems.add(filtrateItem);
        departmentBooleans.add(true);

        FiltrateBean rightFiltrateBean = new FiltrateBean();
        rightFiltrateBean.setTypeName("申请部门");
        FiltrateBean.FiltrateItem rightFiltrateItem = new FiltrateBean.FiltrateItem();
        rightFiltrateItem.setValue("全部");
        rightFiltrateItem.setSelected(true);
        filtrateRightItems.add(rightFiltrateItem);
        departmentRightBooleans.add(true);

        if (!departmentList.isEmpty()) {
            for (int i = 0; i < departmentList.size(); i++) {
                filtrateItem = new FiltrateBean.FiltrateItem();
                filtrateItem.setValue(departmentList.get(i).getDepartmentName());
                filtrateItem.setId(Long.parseLong(departmentList.get(i).getDepartmentId()));
                filtrateItem.setSelected(false);
                filtrateItems.add(filtrateItem);
                // The same item object goes into both windows' department groups, so choosing a
                // specific department in one window marks it in the other. Only the two "全部" items
                // are separate objects.
                filtrateRightItems.add(filtrateItem);
                departmentBooleans.add(false);
                departmentRightBooleans.add(false);
            }
        }
        filtrateBean.setChildren(filtrateItems);
        departmentFilterList.add(filtrateBean);
        // Inserting at index 1 needs index 0 already filled by initTypeFilter, and likewise for
        // filtrateRightList by initTypeRightFilter. On an empty list, add(1, ...) throws
        // IndexOutOfBoundsException.
        filtrateBeanList.add(1, departmentFilterList);

        rightFiltrateBean.setChildren(filtrateRightItems);
        filtrateRightList.add(1, rightFiltrateBean);
        // Only rightWindow is notified here; the tab window gets its content when a tab is
        // selected.
        rightWindow.notifyDataChanged(filtrateRightList);
    }

}
