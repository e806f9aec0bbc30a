/*
 * Shows a paged, expandable list of daily tasks fetched from the server, filtered by a date and by
 * two single-choice filter groups reached through three tabs. Tab 0 opens a date picker popup, and
 * tabs 1 and 2 share one FiltrateWindow whose content is swapped for each tab. Confirming a choice
 * changes clickDate, classifyType or state, resets pageNo to 1 and calls loadTaskList, which
 * replaces or appends to the list the adapter reads; refresh and load-more gestures take the same
 * path. onBindView must run initView, initFiltrateData and initListener in that order before the
 * first load.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.DatePickerPopupWindow;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.AllTaskDailyAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.AllTaskRecordBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobDataBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobListResponse3;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobQueryParams2;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.search.FiltrateWindow;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import gorden.rxbus2.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AllTasksDailyFragment extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "AllTasksDailyFragment";
    private DatePickerPopupWindow datePickerPopupWindow;
    private AllTaskDailyAdapter allTaskDailyAdapter;
    /**
     * Date sent with every query; it starts as today in initView and is replaced by the string the
     * date picker confirms.
     */
    private String clickDate;
    /**
     * Null means the request carries no state value; the status filter sets it from the chosen
     * position, and position 0 maps back to null.
     */
    private Integer state;
    /**
     * Title of the tab most recently highlighted by onTabSelected, kept so resetSelectedTabArrow
     * can un-highlight it after a popup closes.
     */
    private TextView textViewSelected;
    /**
     * classifyType is the job classification sent to the server; pageNo is the 1-based page that
     * the next loadTaskList call requests.
     */
    private int classifyType, pageNo = 1;
    /**
     * Holds the single value 1, set in initView and not changed anywhere here.
     */
    private List<Integer> frequencyList;
    private List<String> tabList;
    /**
     * The adapter is built on this same list instance, so the list is only changed in place with
     * clear and addAll and never reassigned.
     */
    private List<AllTaskRecordBean> allTaskRecordsBeanList = new ArrayList<>();
    /**
     * List given to FiltrateWindow when it is built; onTabSelected refills it with the current
     * tab's group, and onConfirmClick reads the user's selections back from it.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    /**
     * Index 0 holds the classification group and index 1 the status group; tab position minus one
     * picks the group.
     */
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();
    /**
     * Title view of tab 0, rewritten with the date the user confirms.
     */
    private TextView tvTab;
    private FiltrateWindow window;
    /**
     * Position of the last tab passed to onTabSelected; confirm and restore use it to tell the
     * classification tab (1) from the status tab (2).
     */
    private int tabPosition;
    private ImageView ivArrowSelected;
    private ImageView ivArrowReselected;
    private TextView textViewReselected;
    /**
     * Last confirmed selected flag of each item, by item index; restoreFiltrateSelection copies
     * them back into the beans to undo toggles that were never confirmed.
     */
    private List<Boolean> typeBooleans = new ArrayList<>();
    private List<Boolean> statusBooleans = new ArrayList<>();

    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.expandable_list_view)
    ExpandableListView expandableListView;
    @BindView(R2.id.scope_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * These defaults match the first entry of each filter group, which initFiltrateData marks as
     * selected.
     */
    public AllTasksDailyFragment() {
        this.state = null;
        this.classifyType = 0;
    }

    /**
     * Returns early if no tab has been highlighted through onTabSelected yet, so popups closed
     * before any tab selection leave the tab views unchanged.
     */
    private void resetSelectedTabArrow() {
        if (ivArrowSelected == null) {
            return;
        }
        if (textViewSelected == null) {
            return;
        }
        ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
        textViewSelected.setTextColor(getResources().getColor(R.color.text_default));
    }

    /**
     * Builds the query from the current filters and page, posts it, and either replaces the list
     * (page 1) or appends to it (later pages), then stops whichever refresh or load-more indicator
     * is running.
     */
    private void loadTaskList() {
        JobQueryParams2 params = new JobQueryParams2();
        params.setFrequency(frequencyList);
        params.setDate(clickDate);
        params.setJobClassification(classifyType);
        params.setPage(pageNo);
        // Page size is fixed at 15, but whether more data remains is judged against the server's
        // total, not against the page size.
        params.setPageSize(15);
        params.setState(state);
        // The department code comes from the stored app profile, so results follow whatever
        // department is saved there.
        String departmentCode = AppProfileUtil.getCustomAppProfile(ProfileKey.departmentCode.name());
        params.setDepartmentCode(departmentCode);
        HttpRequest.builder()
                .loader(getContext())
                .params("everyDayWorkDTO", params)
                .url(ApiUrls.ALL_TASKS_DAILY)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JobListResponse3 jobListResponse = JsonUtils.json2bean(response, JobListResponse3.class);
                        // If the parsed response, its data or its records are null, the list is
                        // left untouched and the running refresh or load-more is closed.
                        if (jobListResponse != null && jobListResponse.getData() != null && jobListResponse.getData().getRecords() != null) {
                            int total = jobListResponse.getData().getTotal();
                            // Page 1 comes from the first load, a refresh or a filter change, so
                            // the old rows are discarded rather than appended to.
                            if (pageNo == 1) {
                                allTaskRecordsBeanList.clear();
                                allTaskRecordsBeanList.addAll(jobListResponse.getData().getRecords());
                                allTaskDailyAdapter.notifyDataSetChanged();
                                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                                    smartRefreshLayout.finishRefresh();
                                }
                                // Example with total 20: page 1 leaves 15 rows, 15 < 20, so
                                // load-more stays available; with total 15 or fewer, no-more-data
                                // is set at once.
                                if (allTaskRecordsBeanList.size() < total) {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadMore();
                                    }
                                } else {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            } else {
                                // Rows are appended only while fewer than total are held. With
                                // total 20: page 2 sees 15 < 20, appends 5 and finishes normally;
                                // a third pull sees 20, appends nothing and marks no more data.
                                if (allTaskRecordsBeanList.size() < total) {
                                    allTaskRecordsBeanList.addAll(jobListResponse.getData().getRecords());
                                    allTaskDailyAdapter.notifyDataSetChanged();
                                    if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
                                        smartRefreshLayout.finishLoadMore();
                                    }
                                } else {
                                    if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        } else if (smartRefreshLayout != null) {
                            if (smartRefreshLayout.isRefreshing()) {
                                smartRefreshLayout.finishRefresh();
                            }
                            if (smartRefreshLayout.isLoading()) {
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (pageNo > 1) {
                            pageNo -= 1;
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                        if (smartRefreshLayout != null) {
                            if (smartRefreshLayout.isRefreshing()) {
                                smartRefreshLayout.finishRefresh();
                            }
                            if (smartRefreshLayout.isLoading()) {
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (pageNo > 1) {
                            pageNo -= 1;
                        }
                        if (smartRefreshLayout != null) {
                            if (smartRefreshLayout.isRefreshing()) {
                                smartRefreshLayout.finishRefresh();
                            }
                            if (smartRefreshLayout.isLoading()) {
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * The layout is inflated with no parent; only tab 0's title view is kept in tvTab so that a
     * confirmed date can rewrite it.
     */
    private View createTabView(int postion) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_arrow, null);
        TextView tv = view.findViewById(R.id.tv_tab_title);
        if (postion == 0) {
            tvTab = view.findViewById(R.id.tv_tab_title);
        }
        tv.setText(tabList.get(postion));
        return view;
    }

    /**
     * The window is built on the field filtrateBeans, still empty here; the local lists of the
     * same name below only feed filtrateBeanList, and the window receives a group when a filter
     * tab is selected.
     */
    private void initFiltrateData() {
        window = new FiltrateWindow(getActivity(), filtrateBeans, 4);
        window.setCancelText("取消");

        filtrateBeanList.clear();
        List<FiltrateBean> filtrateBeans = new ArrayList<>();
        FiltrateBean filtrateBean = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> list = new ArrayList<>();
        filtrateBean.setTypeName(("")); //分组
        // Each classification string becomes one item; only index 0 starts selected, and
        // typeBooleans records the same flags in the same order so restore and confirm can index
        // both lists alike.
        String[] classifies = getResources().getStringArray(R.array.all_tasks_classify);
        for (int i = 0; i < classifies.length; i++) {
            FiltrateBean.FiltrateItem item = new FiltrateBean.FiltrateItem();
            item.setValue(classifies[i]);
            item.setSelected(i == 0);
            list.add(item);
            typeBooleans.add(i == 0);
        }
        filtrateBean.setChildren(list);
        filtrateBeans.add(filtrateBean);
        filtrateBeanList.add(filtrateBeans);

        List<FiltrateBean> filtrateBeans1 = new ArrayList<>();
        FiltrateBean filtrateBean1 = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> list1 = new ArrayList<>();
        // The status group is built the same way, with index 0 preselected to match the null state
        // set in the constructor.
        String[] statusEntries = getResources().getStringArray(R.array.all_tasks_status);
        for (int i = 0; i < statusEntries.length; i++) {
            FiltrateBean.FiltrateItem item = new FiltrateBean.FiltrateItem();
            item.setValue(statusEntries[i]);
            item.setSelected(i == 0);
            list1.add(item);
            statusBooleans.add(i == 0);
        }
        filtrateBean1.setChildren(list1);
        filtrateBeans1.add(filtrateBean1);
        filtrateBeanList.add(filtrateBeans1);
    }

    /**
     * Sets up gestures, today's query date, the three tabs, the adapter and the frequency list;
     * loadTaskList depends on the adapter and frequencyList created here.
     */
    private void initView() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
        }

        datePickerPopupWindow = new DatePickerPopupWindow(getContext());
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to get the calendar month used in
        // clickDate.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        clickDate = year + "-" + ClickUtils.getDisPlayNumber(month) + "-" + ClickUtils.getDisPlayNumber(day);

        Date currentDate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String todayDate = sdf.format(currentDate);

        tabList = new ArrayList<>();
        tabList.add(todayDate);
        tabList.add("作业分类");
        tabList.add("状态");

        // Tabs are added with setSelected false, so no tab starts selected and the first tap on
        // any tab, the date tab included, reaches onTabSelected instead of onTabReselected.
        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab(), false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

        // The adapter receives allTaskRecordsBeanList itself, so notifyDataSetChanged after
        // changing that list is enough to redraw.
        allTaskDailyAdapter = new AllTaskDailyAdapter(getContext(), allTaskRecordsBeanList, expandableListView);
        expandableListView.setAdapter(allTaskDailyAdapter);

        frequencyList = new ArrayList<>();
        frequencyList.add(1);
    }

    /**
     * Copies the saved confirmed flags back into the group of the current filter tab and refreshes
     * the window; child index j indexes the flag list, so it needs one flag per item.
     */
    private void restoreFiltrateSelection() {
        if (filtrateBeanList.isEmpty()) {
            return;
        }
        if (tabPosition == 1) {
            for (int i = 0; i < filtrateBeanList.get(0).size(); i++) {
                for (int j = 0; j < filtrateBeanList.get(0).get(i).getChildren().size(); j++) {
                    filtrateBeanList.get(0).get(i).getChildren().get(j).setSelected(typeBooleans.get(j));
                }
            }
            window.notifyDataChanged(filtrateBeanList.get(0));
        } else if (tabPosition == 2) {
            for (int i = 0; i < filtrateBeanList.get(1).size(); i++) {
                for (int j = 0; j < filtrateBeanList.get(1).get(i).getChildren().size(); j++) {
                    filtrateBeanList.get(1).get(i).getChildren().get(j).setSelected(statusBooleans.get(j));
                }
            }
            window.notifyDataChanged(filtrateBeanList.get(1));
        }
    }

    private void initListener() {
        // Selecting a tab opens its popup, tapping the selected tab again toggles it, and leaving
        // a tab clears its highlight; the date picker and the filter window are kept from being
        // open together.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                ivArrowReselected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                textViewReselected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                if (tab.getPosition() == 0) {
                    if (datePickerPopupWindow != null) {
                        if (datePickerPopupWindow.isShowing()) {
                            datePickerPopupWindow.dismiss();
                            datePickerPopupWindow.scrollToCalendar();
                            ivArrowReselected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                            textViewReselected.setTextColor(getResources().getColor(R.color.text_default));
                        } else {
                            ivArrowReselected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                            textViewReselected.setTextColor(getResources().getColor(R.color.text_revise));
                            datePickerPopupWindow.showAsDropDown(tabLayout);
                        }
                    }
                } else {
                    if (window != null) {
                        if (window.isShowing()) {
                            window.dismiss();
                            ivArrowReselected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                            textViewReselected.setTextColor(getResources().getColor(R.color.text_default));
                        } else {
                            ivArrowReselected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                            textViewReselected.setTextColor(getResources().getColor(R.color.text_revise));
                            window.showWindow(tabLayout);
                        }
                    }
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                if (tab.getPosition() == 0) {
                    if (datePickerPopupWindow != null) {
                        // A showing picker is closed first, so the following check always finds it
                        // closed and reopens it anchored below the tabs.
                        if (datePickerPopupWindow.isShowing()) {
                            datePickerPopupWindow.dismiss();
                            datePickerPopupWindow.scrollToCalendar();
                        }
                        if (!datePickerPopupWindow.isShowing()) {
                            datePickerPopupWindow.showAsDropDown(tabLayout);
                            if (tab.getCustomView() == null) {
                                return;
                            }
                            ivArrowSelected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                            textViewSelected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                            ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                            textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                        }
                    }
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                } else {
                    // The shared list is refilled with this tab's group before the window is
                    // shown; for tab 2 that is filtrateBeanList.get(1), the status group.
                    filtrateBeans.clear();
                    if (!filtrateBeanList.isEmpty()) {
                        filtrateBeans.addAll(filtrateBeanList.get(tab.getPosition() - 1));
                        window.notifyDataChanged(filtrateBeans);
                    }
                    if (window != null) {
                        if (window.isShowing()) {
                            window.dismiss();
                        }
                        if (!window.isShowing()) {
                            window.showWindow(tabLayout);
                            if (tab.getCustomView() == null) {
                                return;
                            }
                            ivArrowSelected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                            textViewSelected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                            ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                            textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                        }
                    }
                    // Closes the date picker so that only the filter window stays open.
                    if (datePickerPopupWindow.isShowing()) {
                        datePickerPopupWindow.dismiss();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                ImageView imageView = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_title);
                imageView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                textView.setTextColor(getResources().getColor(R.color.text_default));
            }
        });

        window.setOnOnClickListener(new FiltrateWindow.FiltrateClickListener() {
            @Override
            public void onConfirmClick(String selectedIds, String typeName, String itemValue, int position) {
                if (window.isShowing()) {
                    window.dismiss();
                }
                resetSelectedTabArrow();
                StringBuilder builder = new StringBuilder();
                if (!filtrateBeans.isEmpty()) {
                    for (FiltrateBean bean : filtrateBeans) {
                        for (int i = 0; i < bean.getChildren().size(); i++) {
                            if (tabPosition == 1) {
                                typeBooleans.set(i, bean.getChildren().get(i).isSelected());
                            } else if (tabPosition == 2) {
                                statusBooleans.set(i, bean.getChildren().get(i).isSelected());
                            }
                            if (bean.getChildren().get(i).isSelected()) {
                                builder.append(bean.getChildren().get(i).getValue());
                            }
                        }
                    }
                }
                // Classification positions map straight to classifyType except 8 and 9: position 3
                // sends 3, position 8 sends 9 and position 9 sends 10.
                if (tabPosition == 1) {
                    if (position == 8) {
                        classifyType = 9; //特殊处理
                    } else if (position == 9) {
                        classifyType = 10; //特殊处理
                    } else {
                        classifyType = position;
                    }
                } else if (tabPosition == 2) {
                    // Status position 0, the first entry, clears state so no state is sent; any
                    // other position is sent as it is.
                    if (position == 0) {
                        state = null;
                    } else {
                        state = position;
                    }
                }
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                pageNo = 1;
                loadTaskList();
            }

            @Override
            public void onReset() {
                if (window.isShowing()) {
                    window.dismiss();
                    resetSelectedTabArrow();
                }
                restoreFiltrateSelection();
            }

            @Override
            public void onViewClick() {
                if (window.isShowing()) {
                    window.dismiss();
                }
                resetSelectedTabArrow();
                restoreFiltrateSelection();
            }
        });

        datePickerPopupWindow.setOnWindowClickListener(new DatePickerPopupWindow.OnDatePickListener() {
            @Override
            public void onCancelClick() {
                resetSelectedTabArrow();
            }

            @Override
            public void onConfirmClick(String queryDate) {
                tvTab.setText(queryDate);
                clickDate = queryDate;
                pageNo = 1;
                loadTaskList();
                resetSelectedTabArrow();
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                AllTaskRecordBean groupBean = allTaskRecordsBeanList.get(groupPosition);
                if (groupBean != null) {
                    JobDataBean jobDataBean = groupBean.getJobData().get(childPosition);
                    getParentDelegate().start(AllTaskDetailFragment.newInstance(jobDataBean, 0));
                }
                return false;
            }
        });
    }

    /**
     * Runs on RxBus event code 48 and also on back press; it closes both popups, clears the
     * highlighted tab and rolls back ticks that were not confirmed.
     */
    @Subscribe(code = 48)
    public void dismissWindow() {
        if (datePickerPopupWindow != null) {
            datePickerPopupWindow.dismiss();
        }
        if (window != null) {
            window.dismiss();
        }
        resetSelectedTabArrow();
        restoreFiltrateSelection();
    }

    @Override
    public boolean onBackPressedSupport() {
        dismissWindow();
        return super.onBackPressedSupport();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_all_tasks_daily;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initView();
        initFiltrateData();
        initListener();
        loadTaskList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadTaskList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo += 1;
        loadTaskList();
    }
}
