/*
 * Shows a paged list of long-term supervision jobs that can be filtered by three tabs: check
 * frequency, work classification and state. All three tabs share one FiltrateWindow popup.
 * Selecting a tab copies that tab's option group from filtrateBeanList into filtrateBeans and
 * shows the popup. Confirming saves each item's selected flag into the tab's Boolean list,
 * converts the picked position into the shared query fields frequencyList, classifyType or state,
 * and reloads page one. loadJobList builds the request from those fields and pageNo, then replaces
 * or appends adapter data and closes the refresh or load-more indicator. onBindView's call order
 * matters, because setListeners uses the adapter built in initViews and the window built in
 * initFiltrateData.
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
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.SuperviseAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks.AllTaskDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobDataBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobListResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobQueryParams2;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.search.FiltrateWindow;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单监督模块之长期任务
 */
public class SuperviseTasksLongTermFragment extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Arrow and title of the tab whose popup onTabSelected opened; resetSelectedTab turns them
     * back to the default look once the popup is hidden, and they stay null until a tab with a
     * custom view is selected.
     */
    private ImageView ivArrowSelected;
    /**
     * Set only in onTabReselected, which toggles these views itself when it opens or closes the
     * popup.
     */
    private ImageView ivArrowReselected;
    private TextView textViewSelected;
    private TextView textViewReselected;
    /**
     * One popup reused by every tab; its contents change when onTabSelected refills filtrateBeans
     * and calls notifyDataChanged.
     */
    private FiltrateWindow window;
    /**
     * The option group the popup shows right now, holding the same item objects as
     * filtrateBeanList; onConfirmClick reads the selected flags back from it.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    /**
     * One option group per tab, indexed by tab position 0 to 2; resetFilterSelection writes saved
     * flags into these same item objects.
     */
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();
    //Tab标题
    private String[] titles;
    /**
     * Page number for the next request; 1 makes the response replace the list, and any larger
     * value makes it append.
     */
    private int pageNo = 1;
    //Tab切换的时候用来记录过滤条件
    private List<Boolean> frequencyBooleans = new ArrayList<>();
    private List<Boolean> classifyBooleans = new ArrayList<>();
    private List<Boolean> stateBooleans = new ArrayList<>();
    //检查频率
    private List<Integer> frequencyList;
    //状态，选中第一项时为 null
    private Integer state = null;
    //工作类别
    private int classifyType = 0;
    private SuperviseAdapter superviseAdapter;
    /**
     * Records loaded so far across pages; it is handed to the adapter with setNewData after every
     * change.
     */
    private List<JobDataBean> jobDataBeanList = new ArrayList<>();
    private int tabPosition;//0 检查频率，1 工作类别，2 状态

    @Override
    public Object setLayout() {
        return R.layout.fragment_supervise_tasks_daily;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // initViews must run first because it creates the adapter and tabs that setListeners later
        // uses.
        initViews();
        initFiltrateData();
        setListeners();
        // First request uses the defaults: frequencies [2, 3, 4], classifyType 0, state null, page
        // 1.
        loadJobList();
    }

    //每次弹窗消失时还原选项的选定状态
    private void resetSelectedTab() {
        // Acts only when the popup is hidden, so a tab whose popup is still open keeps its
        // highlighted look.
        if (!window.isShowing()) {
            if (ivArrowSelected != null && textViewSelected != null) {
                ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                textViewSelected.setTextColor(getResources().getColor(R.color.text_default));
            }
        }
    }

    private void loadJobList() {
        // Every request is built from the current shared filter fields, so a refresh or load-more
        // keeps the last confirmed filters.
        JobQueryParams2 queryParams2 = new JobQueryParams2();
        queryParams2.setFrequency(frequencyList);
        queryParams2.setJobClassification(classifyType);
        queryParams2.setPage(pageNo);
        // Fixed page size of 15; with a total of 40 the pages hold 15, 15 and 10 records.
        queryParams2.setPageSize(15);
        queryParams2.setState(state);
        // Department code comes from the saved app profile, not from any filter.
        queryParams2.setDepartmentCode(AppProfileUtil.getCustomAppProfile(ProfileKey.departmentCode.name()));
        // The query object is sent under the key everyDayWorkDTO, and each of the three callbacks
        // settles the refresh layout on its own.
        HttpRequest.builder()
                .loader(getContext())
                .params("everyDayWorkDTO", queryParams2)
                .url(ApiUrls.EVERY_DAY_WORK_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JobListResponse jobListResponse = JsonUtils.json2bean(response, JobListResponse.class);
                        // A response missing its data or records leaves the list unchanged; only
                        // the running indicator is stopped.
                        if (jobListResponse != null && jobListResponse.getData() != null && jobListResponse.getData().getRecords() != null) {
                            int totalCount = jobListResponse.getData().getTotal();
                            // Page 1, from first load, refresh or a confirmed filter, replaces the
                            // whole list.
                            if (pageNo == 1) {
                                jobDataBeanList.clear();
                                jobDataBeanList.addAll(jobListResponse.getData().getRecords());
                                superviseAdapter.setNewData(jobDataBeanList);
                                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                                    smartRefreshLayout.finishRefresh();
                                }
                                // Decides whether load-more stays enabled: with total 40 the first
                                // page gives 15 < 40, so loading stays open; with total 10 the
                                // first page gives 10, so no more data is signalled.
                                if (jobDataBeanList.size() < totalCount) {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadMore();
                                    }
                                } else {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            } else {
                                // The check uses the size before appending; e.g. with size 30 and
                                // total 40 the next 10 records are appended, and on the following
                                // call size 40 is not < 40, so the records are not added and the
                                // no-more-data state is set.
                                if (jobDataBeanList.size() < totalCount) {
                                    jobDataBeanList.addAll(jobListResponse.getData().getRecords());
                                    superviseAdapter.setNewData(jobDataBeanList);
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
                        // The fragment's view may already be gone when the callback runs, so the
                        // toast is shown only when it still exists.
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        // Stops whichever indicator is active so the list does not keep spinning
                        // after a failed request.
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
                            pageNo--;
                        }
                        // Same indicator cleanup as for a network failure; the server's message is
                        // then shown as the error text.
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

    private View createTabView(int position) {
        // Each tab gets the arrow layout, and the title is taken from titles by index, so position
        // must be below titles.length.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_arrow, null);
        TextView textView = (TextView) tabView.findViewById(R.id.tv_tab_title);
        textView.setText(titles[position]);
        return tabView;
    }

    //初始化筛选条件
    private void initFiltrateData() {
        // The window gets the shared filtrateBeans list, which onTabSelected refills before each
        // showing; 4 is passed as given.
        window = new FiltrateWindow(getActivity(), filtrateBeans, 4);
        window.setCancelText("取消");
        // Groups are added in tab order, so index 0 is frequency, 1 classification and 2 state,
        // matching tabPosition.
        filtrateBeanList.clear();
        List<FiltrateBean> frequency = new ArrayList<>();
        FiltrateBean filtrateBean = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> filtrateItemList = new ArrayList<>();
        filtrateBean.setTypeName("");
        // Builds one FiltrateBean whose children are the string array entries; only the first item
        // starts selected, and frequencyBooleans records the same defaults so it can restore them
        // later.
        String[] frequencyStr = getResources().getStringArray(R.array.all_tasks_frequency);
        for (int i = 0; i < frequencyStr.length; i++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setValue(frequencyStr[i]);
            filtrateItem.setSelected(i == 0);
            // Each Boolean list gets one entry per item, which lets onConfirmClick and
            // resetFilterSelection index both with the same value.
            frequencyBooleans.add(i == 0);
            filtrateItemList.add(filtrateItem);
        }
        filtrateBean.setChildren(filtrateItemList);
        frequency.add(filtrateBean);
        filtrateBeanList.add(frequency);
        //工作类别
        List<FiltrateBean> classify = new ArrayList<>();
        FiltrateBean filtrateBean1 = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> filtrateItemList1 = new ArrayList<>();
        filtrateBean1.setTypeName("");
        // Classification group, built the same way as the frequency group, with its defaults kept
        // in classifyBooleans.
        String[] classifyStr = getResources().getStringArray(R.array.all_tasks_classify);
        for (int i = 0; i < classifyStr.length; i++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setValue(classifyStr[i]);
            filtrateItem.setSelected(i == 0);
            classifyBooleans.add(i == 0);
            filtrateItemList1.add(filtrateItem);
        }
        filtrateBean1.setChildren(filtrateItemList1);
        classify.add(filtrateBean1);
        filtrateBeanList.add(classify);
        //状态
        List<FiltrateBean> status = new ArrayList<>();
        FiltrateBean filtrateBean3 = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> filtrateItemList3 = new ArrayList<>();
        // State group, built the same way, with its defaults kept in stateBooleans.
        String[] stateStr = getResources().getStringArray(R.array.all_tasks_status);
        for (int i = 0; i < stateStr.length; i++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setValue(stateStr[i]);
            filtrateItem.setSelected(i == 0);
            stateBooleans.add(i == 0);
            filtrateItemList3.add(filtrateItem);
        }
        filtrateBean3.setChildren(filtrateItemList3);
        status.add(filtrateBean3);
        filtrateBeanList.add(status);
    }

    private void initViews() {
        //设置title tab
        titles = getResources().getStringArray(R.array.all_tasks_long_term_title);
        for (int i = 0; i < titles.length; i++) {
            // Tabs are added unselected, so the first tap fires onTabSelected and opens the popup
            // rather than counting as a reselect.
            tabLayout.addTab(tabLayout.newTab(), false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
        }
        // Default frequency filter, the same list onConfirmClick builds when the first frequency
        // option is confirmed.
        frequencyList = new ArrayList<>();
        //默认全部频率(2、3、4)
        frequencyList.add(2);
        frequencyList.add(3);
        frequencyList.add(4);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, 0, 10);
        rvContent.addItemDecoration(decoration);
        superviseAdapter = new SuperviseAdapter();
        rvContent.setAdapter(superviseAdapter);
    }

    private void setListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Saved so onConfirmClick and resetFilterSelection know which group and Boolean
                // list to use.
                tabPosition = tab.getPosition();
                filtrateBeans.clear();
                if (!filtrateBeanList.isEmpty()) {
                    // Copies this tab's group into the shared list and refreshes the popup before
                    // it is shown.
                    filtrateBeans.addAll(filtrateBeanList.get(tab.getPosition()));
                    window.notifyDataChanged(filtrateBeans);
                }
                // A popup left open from another tab is closed first, so the next check always
                // reopens it with the new contents.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                if (window != null && !window.isShowing()) {
                    window.showWindow(tabLayout);
                    if (tab.getCustomView() == null) {
                        return;
                    }
                    // Kept in fields so resetSelectedTab can restore this tab's look after the
                    // popup closes.
                    ivArrowSelected = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                    textViewSelected = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                    //选中状态(箭头向上)
                    ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                    textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab losing selection always goes back to the down arrow and default color.
                if (tab.getCustomView() == null) {
                    return;
                }
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                TextView tvTabTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                //未选中状态(箭头向下)
                imageView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                tvTabTitle.setTextColor(getResources().getColor(R.color.text_default));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                // Tapping the current tab again toggles the popup, and its arrow and color are
                // switched to match.
                ivArrowReselected = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                textViewReselected = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                if (window != null) {
                    if (window.isShowing()) {
                        window.dismiss();
                        //未选中状态(箭头向下)
                        ivArrowReselected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                        textViewReselected.setTextColor(getResources().getColor(R.color.text_default));
                    } else {
                        //选中状态(箭头向上)
                        ivArrowReselected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                        textViewReselected.setTextColor(getResources().getColor(R.color.text_revise));
                        window.showWindow(tabLayout);
                    }
                }
            }
        });
        //条件筛选view的各种事件监听
        window.setOnOnClickListener(new FiltrateWindow.FiltrateClickListener() {
            @Override
            public void onConfirmClick(String result, String id, String needsDirectorActionInput, int position) {
                // Closing the popup before resetSelectedTab matters, because that method only acts
                // when the window is not showing.
                if (window.isShowing()) {
                    window.dismiss();
                }
                resetSelectedTab();
                StringBuilder s = new StringBuilder();
                if (!filtrateBeans.isEmpty()) {
                    for (FiltrateBean filtrateBean : filtrateBeans) {
                        // Stores every item's flag at the same index in the current tab's Boolean
                        // list, so reopening or resetting can restore the confirmed choice.
                        for (int i = 0; i < filtrateBean.getChildren().size(); i++) {
                            //判定点击了哪个tab,需要暂存当前选中了哪个item用于tab切换使用或重置过滤条件使用
                            if (Integer.valueOf(tabPosition) == 0) {
                                frequencyBooleans.set(i, filtrateBean.getChildren().get(i).isSelected());
                            } else if (Integer.valueOf(tabPosition) == 1) {
                                classifyBooleans.set(i, filtrateBean.getChildren().get(i).isSelected());
                            } else {
                                stateBooleans.set(i, filtrateBean.getChildren().get(i).isSelected());
                            }
                            if (filtrateBean.getChildren().get(i).isSelected()) {
                                s.append(filtrateBean.getChildren().get(i).getValue());
                            }
                        }
                    }
                }
                //请求操作
                if (Integer.valueOf(tabPosition) == 0) {
                    //检查频率，第一项为全部
                    frequencyList.clear();
                    // The picked position maps to a single frequency value position + 1, e.g.
                    // position 1 gives [2] and position 3 gives [4]; position 0 means all of 2, 3
                    // and 4.
                    if (position != 0) {
                        frequencyList.add(position + 1);
                    } else {
                        frequencyList.add(2);
                        frequencyList.add(3);
                        frequencyList.add(4);
                    }
                } else if (Integer.valueOf(tabPosition) == 1) {
                    //工作类别
                    if (position == 8) {
                        //第8项对应的类别值为9
                        classifyType = 9;
                    } else {
                        // Every position other than 8 is sent as is, so position 0 gives 0, the
                        // starting value.
                        classifyType = position;
                    }
                } else if (Integer.valueOf(tabPosition) == 2) {
                    //状态，第一项对应 null
                    if (position == 0) {
                        state = null;
                    } else {
                        // The position is sent as the state, e.g. position 2 gives state 2.
                        state = position;
                    }
                }
                // Starting again from page 1 makes the response replace the list under the new
                // filter.
                pageNo = 1;
                loadJobList();
            }

            @Override
            public void onReset() {
                // Reset closes the popup and restores the flags saved at the last confirm; no
                // request is sent and the query fields stay the same.
                if (window.isShowing()) {
                    window.dismiss();
                }
                resetSelectedTab();
                resetFilterSelection();
            }

            @Override
            public void onViewClick() {
                if (window.isShowing()) {
                    window.dismiss();
                }
                resetSelectedTab();
                //恢复之前保存的过滤状态
                resetFilterSelection();

            }
        });
        //条目点击事件
        superviseAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // Item clicks are handed to openTaskDetail along with the adapter and position.
            openTaskDetail(adapter1, view, position);
        });
    }

    private void openTaskDetail(BaseQuickAdapter adapter1, View view, int position) {
        // The item is read from the adapter's own data at the clicked position and cast, so the
        // adapter must hold JobDataBean records.
        JobDataBean jobDataBean = (JobDataBean) adapter1.getData().get(position);
        // The detail page is started through the parent delegate, with 1 passed as the second
        // argument.
        getParentDelegate().start(AllTaskDetailFragment.newInstance(jobDataBean,1));
    }

    //恢复过滤状态
    private void resetFilterSelection() {
        // For the current tab, each item at index j gets the saved flag at index j, and the popup
        // is refreshed with that group; nothing happens if the groups were never built.
        if (!filtrateBeanList.isEmpty()) {
            if (tabPosition == 0) {
                for (int i = 0; i < filtrateBeanList.get(0).size(); i++) {
                    for (int j = 0; j < filtrateBeanList.get(0).get(i).getChildren().size(); j++) {
                        filtrateBeanList.get(0).get(i).getChildren().get(j).setSelected(frequencyBooleans.get(j));
                    }
                }
                window.notifyDataChanged(filtrateBeanList.get(0));
            } else if (tabPosition == 1) {
                for (int i = 0; i < filtrateBeanList.get(1).size(); i++) {
                    for (int j = 0; j < filtrateBeanList.get(1).get(i).getChildren().size(); j++) {
                        filtrateBeanList.get(1).get(i).getChildren().get(j).setSelected(classifyBooleans.get(j));
                    }
                }
                window.notifyDataChanged(filtrateBeanList.get(1));
            } else {
                for (int i = 0; i < filtrateBeanList.get(2).size(); i++) {
                    for (int j = 0; j < filtrateBeanList.get(2).get(i).getChildren().size(); j++) {
                        filtrateBeanList.get(2).get(i).getChildren().get(j).setSelected(stateBooleans.get(j));
                    }
                }
                window.notifyDataChanged(filtrateBeanList.get(2));
            }
        }
    }

    /**
     * Bus subscriber that closes the popup from outside, restores the selected tab's look and rolls
     * back ticks that were not confirmed.
     */
    @Subscribe(code = 48)
    public void dismissWindow() {
        if (window != null) {
            window.dismiss();
        }
        resetSelectedTab();
        resetFilterSelection();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page; loadJobList then takes the append branch because pageNo is above
        // 1.
        pageNo++;
        loadJobList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh starts again at page 1 with the filters that are currently set.
        pageNo = 1;
        loadJobList();
    }
}
