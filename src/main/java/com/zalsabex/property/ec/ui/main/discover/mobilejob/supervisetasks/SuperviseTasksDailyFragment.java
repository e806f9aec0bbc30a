/*
 * Shows a paged list of supervised daily jobs for the user's department, filtered by a date, a job
 * classification and a status that are picked from three custom tabs. Tab 0 opens a date picker
 * popup, and tabs 1 and 2 share one FiltrateWindow whose contents are swapped for each tab. Each
 * confirm writes the choice into fields that loadJobList packs into the request, resets paging to
 * page 1 and reloads. Pull-to-refresh and load-more move pageNo, and the success callback replaces
 * or appends to jobDataBeanList before handing it to the adapter. The confirmed filter choices are
 * kept in typeBooleans and statusBooleans, so edits that were not confirmed can be rolled back on
 * cancel or reset.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.supervisetasks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.DatePickerPopupWindow;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.SuperviseAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks.AllTaskDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobDataBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobListResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobQueryParams2;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.search.FiltrateWindow;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import gorden.rxbus2.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own refresh and load-more listener, so the same loadJobList path serves the first
 * load, pull-to-refresh, paging and every filter change.
 */
public class SuperviseTasksDailyFragment extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private static final String TAG = "AllTasksDailyFragment";
    /**
     * One popup serves both filter tabs; its item list is the filtrateBeans list below, refilled
     * in place whenever tab 1 or 2 is selected.
     */
    private FiltrateWindow window;
    /**
     * Last selected tab position; the filter confirm and restore callbacks read it to know whether
     * the classification group or the status group is being edited.
     */
    private int tabPosition;
    private DatePickerPopupWindow datePickerPopupWindow;
    /**
     * One-based page index sent with every request; a value of 1 makes the success callback
     * replace the list instead of appending to it.
     */
    private int pageNo = 1;
    private SuperviseAdapter superviseAdapter;
    /**
     * The exact list object handed to the FiltrateWindow constructor, so it is cleared and
     * refilled rather than reassigned, and the window sees the current group.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    /**
     * Holds two groups built once in initFilterData: index 0 is job classification and index 1 is
     * status, so tab position minus one selects the group.
     */
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();
    /**
     * Confirmed selection per classification option, index-aligned with the option's child
     * position; it is only updated on confirm and is used to undo unconfirmed toggles.
     */
    private List<Boolean> typeBooleans = new ArrayList<>();
    private List<Boolean> statusBooleans = new ArrayList<>();
    /**
     * Classification value sent in the request; it starts at 0 and is replaced from the confirmed
     * position, with position 8 mapped to 9.
     */
    private int classifyType = 0;
    /**
     * Status sent in the request; it stays null for the first option and otherwise takes the
     * confirmed position.
     */
    private Integer state = null;
    /**
     * Title view of the date tab, captured in createTabView so a confirmed date can replace the
     * tab text.
     */
    private TextView tvTab;
    /**
     * Date sent in the request in year-month-day form; it starts as today and is replaced by the
     * date picker's confirmed string.
     */
    private String clickDate;
    private List<Integer> frequencyList;
    private List<JobDataBean> jobDataBeanList = new ArrayList<>();

    /**
     * The arrow and title of the tab whose popup was last opened from onTabSelected, so
     * resetSelectedTab can flip it back once the popup closes.
     */
    private TextView textViewSelected;
    private ImageView ivArrowSelected;

    /**
     * Set by onTabReselected, which restyles this pair directly instead of going through
     * resetSelectedTab.
     */
    private TextView textViewReselected;
    private ImageView ivArrowReselected;

    /**
     * Restores the down arrow and default colour on the tab recorded in onTabSelected; it does
     * nothing until a tab has been opened that way.
     */
    private void resetSelectedTab() {
        if (null != ivArrowSelected && null != textViewSelected) {
            ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
            textViewSelected.setTextColor(getResources().getColor(R.color.text_default));
        }
    }

    /**
     * Builds the query from the current date, classification, status and page, always with a page
     * size of 15 and the stored department code, and posts it. The callbacks then settle the
     * refresh layout so its spinner never stays running.
     */
    private void loadJobList() {
        JobQueryParams2 params = new JobQueryParams2();
        // The frequency list is fixed at a single value of 1 in setupViews and never changed
        // afterwards.
        params.setFrequency(frequencyList);
        params.setDate(clickDate);
        params.setJobClassification(classifyType);
        params.setPage(pageNo);
        params.setPageSize(15);
        params.setState(state);
        params.setDepartmentCode(AppProfileUtil.getCustomAppProfile(ProfileKey.departmentCode.name()));
        HttpRequest.builder()
                .loader(getContext())
                .params("everyDayWorkDTO", params)
                .url(ApiUrls.SUPERVISE_DAILY_TASKS)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JobListResponse bean = JsonUtils.json2bean(response, JobListResponse.class);
                        // A response missing data or records leaves the list as it was; the
                        // running spinner is stopped.
                        if (bean != null && bean.getData() != null && bean.getData().getRecords() != null) {
                            int total = bean.getData().getTotal();
                            // First page: the old rows are dropped and the new page stands alone.
                            // With total 20 and 15 records returned, 15 < 20 keeps load-more
                            // enabled; with total 10 and 10 records, no-more-data is set at once.
                            if (pageNo == 1) {
                                jobDataBeanList.clear();
                                jobDataBeanList.addAll(bean.getData().getRecords());
                                superviseAdapter.setNewData(jobDataBeanList);
                                if (smartRefreshLayout != null) {
                                    if (smartRefreshLayout.isRefreshing()) {
                                        smartRefreshLayout.finishRefresh();
                                    }
                                }
                                if (jobDataBeanList.size() < total) {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadMore();
                                    }
                                } else {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            } else {
                                // Later pages compare the count held before appending. With total
                                // 20: page 2 sees 15 < 20, appends 5 to reach 20 and keeps
                                // load-more enabled; page 3 then sees 20, drops its records and
                                // switches to no-more-data.
                                if (jobDataBeanList.size() < total) {
                                    jobDataBeanList.addAll(bean.getData().getRecords());
                                    superviseAdapter.setNewData(jobDataBeanList);
                                    if (smartRefreshLayout != null) {
                                        if (smartRefreshLayout.isLoading()) {
                                            smartRefreshLayout.finishLoadMore();
                                        }
                                    }
                                } else {
                                    if (smartRefreshLayout != null) {
                                        if (smartRefreshLayout.isLoading()) {
                                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                }
                            }
                        } else {
                            if (smartRefreshLayout != null) {
                                if (smartRefreshLayout.isRefreshing()) {
                                    smartRefreshLayout.finishRefresh();
                                }
                                if (smartRefreshLayout.isLoading()) {
                                    smartRefreshLayout.finishLoadMore();
                                }
                            }
                        }
                    }
                }).failure(new FailureCallback() {
            // On a network failure the list is kept, and whichever spinner is running is stopped
            // so the user can retry.
            @Override
            public void onFailure() {
                if (getView() != null) {
                    ToastUtils.showError(getView(), "网络连接失败");
                }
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
            }
        }).error(new ErrorCallback() {
            // The server reported an error: the spinners are stopped and the message it returned
            // is shown as given.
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
        }).build().post(true);
    }

    private List<String> tabList;

    @Override
    public Object setLayout() {
        return R.layout.fragment_supervise_tasks_daily;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setupViews();
        initFilterData();
        setupListeners();
        // The initial load uses today's date, classification 0, no status and page 1.
        loadJobList();
    }

    /**
     * Inflates one tab view with an arrow; only the view for position 0 is kept in tvTab, because
     * the date tab alone has its title changed later.
     */
    private View createTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_arrow, null);
        TextView textView = view.findViewById(R.id.tv_tab_title);
        if (position == 0) {
            tvTab = view.findViewById(R.id.tv_tab_title);
        }
        textView.setText(tabList.get(position));
        return view;
    }

    /**
     * Builds the two filter groups from string arrays and seeds the matching confirmed-selection
     * lists, with the first option of each group selected. It runs after setupViews but before
     * setupListeners, which needs the window.
     */
    private void initFilterData() {
        // The window starts with the still empty shared list; it is filled when a filter tab is
        // selected.
        window = new FiltrateWindow(getActivity(), filtrateBeans, 4);
        window.setCancelText("取消");

        filtrateBeanList.clear();
        List<FiltrateBean> filtrateBeans1 = new ArrayList<>();
        FiltrateBean bean = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> children = new ArrayList<>();

        bean.setTypeName("");
        String[] types1 = getResources().getStringArray(R.array.all_tasks_classify);

        // The loop fills typeBooleans in step with the children, so index i of typeBooleans always
        // describes child i of the single classification bean.
        for (int i = 0; i < types1.length; ++i) {
            FiltrateBean.FiltrateItem item = new FiltrateBean.FiltrateItem();
            item.setValue(types1[i]);
            if (i == 0) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            children.add(item);
            if (i == 0) {
                typeBooleans.add(true);
            } else {
                typeBooleans.add(false);
            }
        }

        bean.setChildren(children);
        filtrateBeans1.add(bean);
        filtrateBeanList.add(filtrateBeans1);

        List<FiltrateBean> filtrateBeans2 = new ArrayList<>();
        FiltrateBean bean2 = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> children2 = new ArrayList<>();
        String[] types2 = getResources().getStringArray(R.array.all_tasks_status);
        for (int i = 0; i < types2.length; ++i) {
            FiltrateBean.FiltrateItem item = new FiltrateBean.FiltrateItem();
            item.setValue(types2[i]);
            if (i == 0) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            children2.add(item);
            if (i == 0) {
                statusBooleans.add(true);
            } else {
                statusBooleans.add(false);
            }
        }
        bean2.setChildren(children2);
        filtrateBeans2.add(bean2);
        filtrateBeanList.add(filtrateBeans2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadJobList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo += 1;
        loadJobList();
    }

    private void setupViews() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
        }

        //初始化弹出窗
        datePickerPopupWindow = new DatePickerPopupWindow(getContext());
        // The request date and the tab label are produced separately: clickDate is built from
        // calendar fields through ClickUtils.getDisPlayNumber, while the label uses
        // SimpleDateFormat with the device locale.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String calendarMonth = ClickUtils.getDisPlayNumber(month);
        String calendarDay = ClickUtils.getDisPlayNumber(day);
        clickDate = year + "-" + calendarMonth + "-" + calendarDay;
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateText = sdf.format(date);
        tabList = new ArrayList<>();
        tabList.add(dateText);
        tabList.add("作业分类");
        tabList.add("状态");

        // Tabs are added unselected, so no selection listener fires during setup; in any case the
        // listeners are only attached later in setupListeners.
        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab(), false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

        frequencyList = new ArrayList<>();
        frequencyList.add(1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 0, 10);
        rvContent.addItemDecoration(itemDecoration);
        superviseAdapter = new SuperviseAdapter();
        rvContent.setAdapter(superviseAdapter);
    }

    private void setupListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored before branching so that later confirm and restore callbacks act on the
                // group of the tab that opened the window.
                tabPosition = tab.getPosition();
                if (tab.getPosition() == 0) {
                    if (datePickerPopupWindow != null) {
                        // If the picker is already open it is closed and scrolled back to its
                        // calendar first; because it is then no longer showing, the next check
                        // reopens it at once.
                        if (datePickerPopupWindow.isShowing()) {
                            datePickerPopupWindow.dismiss();
                            datePickerPopupWindow.scrollToCalendar();
                        }
                        if (!datePickerPopupWindow.isShowing()) {
                            datePickerPopupWindow.showAsDropDown(tabLayout);
                            // Without a custom view the arrow bookkeeping is skipped, but the
                            // picker has already been shown.
                            if (null == tab.getCustomView()) {
                                return;
                            }
                            ivArrowSelected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                            textViewSelected = tab.getCustomView().findViewById(R.id.tv_tab_title);

                            ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                            textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                        }
                    }
                    // The date tab and the filter tabs share the space under the tab bar, so
                    // opening one popup closes the other.
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                } else {
                    // Refills the shared list with the group for this tab, which is position 1 →
                    // index 0 (classification) or position 2 → index 1 (status), and tells the
                    // window to redraw.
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
                            if (null == tab.getCustomView()) {
                                return;
                            }
                            ivArrowSelected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                            textViewSelected = tab.getCustomView().findViewById(R.id.tv_tab_title);

                            ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                            textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                        }
                    }
                    if (datePickerPopupWindow.isShowing()) {
                        datePickerPopupWindow.dismiss();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null == tab.getCustomView()) {
                    return;
                }
                ImageView ivArrow = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                TextView tvSelected = tab.getCustomView().findViewById(R.id.tv_tab_title);

                ivArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                tvSelected.setTextColor(getResources().getColor(R.color.text_default));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (null == tab.getCustomView()) {
                    return;
                }
                ivArrowReselected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);

                textViewReselected = tab.getCustomView().findViewById(R.id.tv_tab_title);

                if (tab.getPosition() == 0) {
                    if (null != datePickerPopupWindow) {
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
                    if (null != window) {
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
        });

        window.setOnOnClickListener(new FiltrateWindow.FiltrateClickListener() {
            @Override
            public void onViewClick() {
                if (window.isShowing()) {
                    window.dismiss();
                }
                resetSelectedTab();
                restoreFilterSelection();
            }

            @Override
            public void onConfirmClick(String startTime, String endTime, String content, int position) {
                if (window.isShowing()) {
                    window.dismiss();
                }
                resetSelectedTab();
                StringBuilder selected = new StringBuilder();
                if (!filtrateBeans.isEmpty()) {
                    for (FiltrateBean bean : filtrateBeans) {
                        // Index i here must match the index in typeBooleans or statusBooleans,
                        // which holds because each group has one bean whose children were built in
                        // the same loop as those lists.
                        for (int i = 0; i < bean.getChildren().size(); ++i) {
                            if (tabPosition == 1) {
                                typeBooleans.set(i, bean.getChildren().get(i).isSelected());
                            } else if (tabPosition == 2) {
                                statusBooleans.set(i, bean.getChildren().get(i).isSelected());
                            }
                            if (bean.getChildren().get(i).isSelected()) {
                                selected.append(bean.getChildren().get(i).getValue());
                            }
                        }
                    }
                }
                if (tabPosition == 1) {
                    // Classification positions pass straight through except position 8, which is
                    // sent as 9; for example position 3 gives classifyType 3.
                    if (position == 8) {
                        classifyType = 9;
                    } else {
                        classifyType = position;
                    }
                } else if (tabPosition == 2) {
                    // For status the first option clears the field to null, and any other position
                    // is sent unchanged, e.g. position 2 gives state 2.
                    if (position == 0) {
                        state = null;
                    } else {
                        state = position;
                    }
                }
                pageNo = 1;
                loadJobList();
            }

            @Override
            public void onReset() {
                if (window.isShowing()) {
                    window.dismiss();
                    resetSelectedTab();
                }
                restoreFilterSelection();
            }
        });

        datePickerPopupWindow.setOnWindowClickListener(new DatePickerPopupWindow.OnDatePickListener() {
            @Override
            public void onCancelClick() {
                resetSelectedTab();
            }

            @Override
            public void onConfirmClick(String date) {
                tvTab.setText(date);
                clickDate = date;
                pageNo = 1;
                loadJobList();
                resetSelectedTab();
            }
        });

        // Row clicks are routed to onItemClick, which resolves the clicked job from the adapter's
        // current data.
        superviseAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    /**
     * Ignores rapid repeat taps and otherwise opens the job detail screen on the parent delegate,
     * passing the clicked job and the value 1.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Reads the job from the adapter at the clicked position; this is the list last passed to
        // setNewData in loadJobList.
        JobDataBean bean = (JobDataBean) adapter.getData().get(position);
        getParentDelegate().start(AllTaskDetailFragment.newInstance(bean, 1));
    }

    /**
     * Writes the confirmed flags back onto the items of the group for the active tab and redraws
     * the window. It does nothing when tabPosition is 0, since the date tab has no item selections
     * to restore.
     */
    private void restoreFilterSelection() {
        if (!filtrateBeanList.isEmpty()) {
            if (tabPosition == 1) {
                for (int i = 0; i < filtrateBeanList.get(0).size(); ++i) {
                    for (int j = 0; j < filtrateBeanList.get(0).get(i).getChildren().size(); ++j) {
                        // The flag index j follows the child index, so the confirmed list must
                        // hold at least as many entries as the group has children.
                        filtrateBeanList.get(0).get(i).getChildren().get(j).setSelected(typeBooleans.get(j));
                    }
                }
                window.notifyDataChanged(filtrateBeanList.get(0));
            } else if (tabPosition == 2) {
                for (int i = 0; i < filtrateBeanList.get(1).size(); ++i) {
                    for (int j = 0; j < filtrateBeanList.get(1).get(i).getChildren().size(); ++j) {
                        filtrateBeanList.get(1).get(i).getChildren().get(j).setSelected(statusBooleans.get(j));
                    }
                }
                window.notifyDataChanged(filtrateBeanList.get(1));
            }
        }
    }

    /**
     * Closes both popups, resets the open tab's styling and rolls back ticks that were not
     * confirmed; it runs both from the event bus subscription under this code and from the back
     * handler.
     */
    @Subscribe(code = 48)
    public void dismissWindow() {
        if (null != datePickerPopupWindow) {
            datePickerPopupWindow.dismiss();
        }
        if (null != window) {
            window.dismiss();
        }
        resetSelectedTab();
        restoreFilterSelection();
    }

    @Override
    public boolean onBackPressedSupport() {
        dismissWindow();
        return super.onBackPressedSupport();
    }
}
