/*
 * Shows a paged, filterable list of long-term tasks with three filter tabs: frequency,
 * classification and state. Each tab opens one shared FiltrateWindow that lists that tab's
 * options. Confirming a choice rewrites the matching query field and reloads from page one.
 * loadAllTasks builds the request from frequencyList, classifyType, state and pageNo, then
 * replaces or extends allTaskRecordsBeanList, which the adapter reads directly. onBindView must
 * call initTabsAndList, initFiltrateData and setListeners in that order, because the listeners use
 * the window and frequencyList those methods create.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks;

import android.app.DatePickerDialog;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.AllTaskDailyAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.AllTaskRecordBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobDataBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobListResponse3;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobQueryParams2;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.search.FiltrateWindow;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 全部任务->长期任务
 */
public class AllTasksLongTermFragment extends TyjDelegate implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private String[] titles;
    private FiltrateWindow window;
    /**
     * The list the filter window displays; the window is built with this same list, and
     * onTabSelected refills it with the current tab's group.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    /**
     * One entry per tab, in tab order: index 0 frequency, 1 classification, 2 state; each entry
     * wraps a single FiltrateBean group.
     */
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();
    /**
     * Index of the last selected tab; it decides which Boolean list, which query field and which
     * group a confirm or reset acts on.
     */
    private int tabPosition;
    private List<String> tabList;
    /**
     * Views of the tab last opened through onTabSelected; they stay null until the first
     * selection, and resetSelectedTab restores them.
     */
    private ImageView ivArrowSelected;
    private ImageView ivArrowReselected;
    private TextView textViewSelected;
    private TextView textViewReselected;
    /**
     * One-based page number sent with each request; refresh and confirm set it to 1, and load-more
     * increments it.
     */
    private int pageNo=1;
    /**
     * The last confirmed selection for each frequency option, indexed like the window's children,
     * so a dismissed window can roll back unconfirmed ticks; the classify and state lists work the
     * same way.
     */
    private List<Boolean> frequencyBooleans=new ArrayList<>();
    private List<Boolean> classifyBooleans=new ArrayList<>();
    private List<Boolean> stateBooleans=new ArrayList<>();
    private TextView tvTab;
    private DatePickerDialog datePickerDialog;
    private AllTaskDailyAdapter allTaskDailyAdapter;
    private List<AllTaskRecordBean> allTaskRecordsBeanList = new ArrayList<>();
    /**
     * Frequency codes sent with the query; initTabsAndList fills it with 2, 3 and 4, and a
     * frequency confirm replaces its contents.
     */
    private List<Integer> frequencyList;
    private Integer state=null;//状态默认为null，全部
    private int classifyType=0; //类型默认为0,全部

    /**
     * Restores the down arrow and default colour only while the window is closed; it does nothing
     * until a tab has been selected, because the views are still null.
     */
    private void resetSelectedTab() {
        //使没被选中的tab字体颜色还原为黑色
        if (!window.isShowing() && ivArrowSelected!=null&&textViewSelected!=null) {
            ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
            textViewSelected.setTextColor(getResources().getColor(R.color.text_default));
        }
    }
    /**
     * Requests one page of 15 records. Page 1 replaces the list; later pages are appended only
     * while the list holds fewer than total records.
     */
    private void loadAllTasks() {
        JobQueryParams2 params = new JobQueryParams2();
        params.setFrequency(frequencyList);
        params.setJobClassification(classifyType);
        params.setPage(pageNo);
        params.setPageSize(15);
        params.setState(state);
        // The department code comes from the stored app profile, so every query is scoped to it.
        params.setDepartmentCode(AppProfileUtil.getCustomAppProfile(ProfileKey.departmentCode.name()));

        HttpRequest.builder()
                .loader(getContext())
                .params("everyDayWorkDTO", params)
                .url(ApiUrls.ALL_TASKS_LIST_URL)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JobListResponse3 responseBean = JsonUtils.json2bean(response, JobListResponse3.class);
                        // If the body does not parse or lacks data or records, the list stays as
                        // it is and the running refresh or load-more is closed.
                        if (responseBean != null && responseBean.getData() != null && responseBean.getData().getRecords() != null) {
                            int total=responseBean.getData().getTotal();
                            // With total 40, page 1 leaves 15 records; 15 < 40, so load-more stays
                            // enabled.
                            if(pageNo==1){
                                allTaskRecordsBeanList.clear();
                                allTaskRecordsBeanList.addAll(responseBean.getData().getRecords());
                                allTaskDailyAdapter.notifyDataSetChanged();
                                //结束刷新
                                if(smartRefreshLayout!=null&&smartRefreshLayout.isRefreshing()){
                                    smartRefreshLayout.finishRefresh();
                                }

                                // If the first page already holds every record, load-more is
                                // closed with its no-more-data state.
                                if(allTaskRecordsBeanList.size()<total){
                                    if(smartRefreshLayout!=null){
                                        smartRefreshLayout.finishLoadMore();
                                    }
                                }else {
                                    if(smartRefreshLayout!=null){
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }else {
                                // The check uses the size before this page is added. With total
                                // 40, page 2 gives 30, page 3 gives 40, and page 4 (40 < 40 is
                                // false) appends nothing and shows no-more-data.
                                if(allTaskRecordsBeanList.size()<total){
                                    allTaskRecordsBeanList.addAll(responseBean.getData().getRecords());
                                    allTaskDailyAdapter.notifyDataSetChanged();
                                    if(smartRefreshLayout!=null&&smartRefreshLayout.isLoading()){
                                        smartRefreshLayout.finishLoadMore();
                                    }
                                }else {
                                    if(smartRefreshLayout!=null&&smartRefreshLayout.isLoading()){
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        }else if(smartRefreshLayout!=null){
                            if(smartRefreshLayout.isRefreshing()){
                                smartRefreshLayout.finishRefresh();
                            }
                            if(smartRefreshLayout.isLoading()){
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                }).failure(new FailureCallback() {
            // Network failure: shows a toast only if the view still exists, then stops whichever
            // indicator is running.
            @Override
            public void onFailure() {
                if (getView() != null) {
                    ToastUtils.showError(getView(), "网络连接失败");
                }
                if(smartRefreshLayout!=null){
                    if(smartRefreshLayout.isRefreshing()){
                        smartRefreshLayout.finishRefresh();
                    }
                    if(smartRefreshLayout.isLoading()){
                        if(pageNo>1){
                            pageNo--;
                        }
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }
        }).error(new ErrorCallback() {
            // Server-reported error: stops any running indicator, then shows the returned message.
            @Override
            public void onError(String code, String msg) {
                if(smartRefreshLayout!=null){
                    if(smartRefreshLayout.isRefreshing()){
                        smartRefreshLayout.finishRefresh();
                    }
                    if(smartRefreshLayout.isLoading()){
                        if(pageNo>1){
                            pageNo--;
                        }
                        smartRefreshLayout.finishLoadMore();
                    }
                }
                if(getView()!=null){
                    ToastUtils.showError(getView(),msg);
                }
            }
        }).build().post(true);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_all_tasks_long_term;
    }

    /**
     * Inflates the tab layout with no parent and sets its title from titles; the listeners later
     * look up iv_tab_arrow and tv_tab_title in this view.
     */
    private View createTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_arrow, null);
        TextView title = view.findViewById(R.id.tv_tab_title);
        title.setText(titles[position]);
        return view;
    }

    /**
     * Builds one option group per tab from string arrays, with only the first item ticked. It also
     * seeds the Boolean lists, which are never cleared, so it must run only once per view.
     */
    private void initFiltrateData() {
        window = new FiltrateWindow(getActivity(), filtrateBeans, 4);
        window.setCancelText("取消");
        //频率
        filtrateBeanList.clear();
        List<FiltrateBean> arrayList = new ArrayList<>();
        FiltrateBean frequency = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> result = new ArrayList<>();
        frequency.setTypeName("");
        // frequencyBooleans gets one entry per array item; resetFiltrateSelection and
        // onConfirmClick rely on its size matching the children list.
        String[] frequencyItems=getResources().getStringArray(R.array.all_tasks_frequency);
        for (int i = 0; i < frequencyItems.length; i++) {
            FiltrateBean.FiltrateItem leased1 = new FiltrateBean.FiltrateItem();
            leased1.setValue(frequencyItems[i]);
            leased1.setSelected(i == 0);
            result.add(leased1);
            frequencyBooleans.add(i == 0);
        }
        frequency.setChildren(result);
        arrayList.add(frequency);
        filtrateBeanList.add(arrayList);

        //类型
        List<FiltrateBean> arrayList2 = new ArrayList<>();
        FiltrateBean classify = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> result2 = new ArrayList<>();
        classify.setTypeName("");
        String[] classifyItems=getResources().getStringArray(R.array.all_tasks_classify);
        for (int i = 0; i < classifyItems.length; i++) {
            FiltrateBean.FiltrateItem leased2 = new FiltrateBean.FiltrateItem();
            leased2.setValue(classifyItems[i]);
            leased2.setSelected(i == 0);
            classifyBooleans.add(i == 0);
            result2.add(leased2);
        }
        classify.setChildren(result2);
        arrayList2.add(classify);
        filtrateBeanList.add(arrayList2);

        //状态
        List<FiltrateBean> arrayList3 = new ArrayList<>();
        FiltrateBean state = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> result3 = new ArrayList<>();
        // The state group gets no type name, unlike the other two.
        String[] stateItems=getResources().getStringArray(R.array.all_tasks_status);
        for (int i = 0; i < stateItems.length; i++) {
            FiltrateBean.FiltrateItem leased3 = new FiltrateBean.FiltrateItem();
            leased3.setValue(stateItems[i]);
            leased3.setSelected(i == 0);
            stateBooleans.add(i == 0);
            result3.add(leased3);
        }
        state.setChildren(result3);
        arrayList3.add(state);
        filtrateBeanList.add(arrayList3);
    }

    /**
     * Creates one custom tab per title, registers this fragment for refresh and load-more, and
     * attaches the adapter.
     */
    private void initTabsAndList(){
        titles = getResources().getStringArray(R.array.all_tasks_long_term_title);
        for (int i = 0; i < titles.length; i++) {
            // Tabs are added unselected, so the first tap on any tab, including the first one,
            // fires onTabSelected rather than onTabReselected.
            tabLayout.addTab(tabLayout.newTab(), false);
            TabLayout.Tab tabView = tabLayout.getTabAt(i);
            if (tabView != null) {
                tabView.setCustomView(createTabView(i));
            }
        }

        if(smartRefreshLayout!=null){
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
        }

        // The adapter gets the same list object, so the in-place clear and addAll in loadAllTasks
        // show up after notifyDataSetChanged.
        allTaskDailyAdapter = new AllTaskDailyAdapter(getContext(),allTaskRecordsBeanList,expandableListView);
        expandableListView.setAdapter(allTaskDailyAdapter);

        //默认查询全部频率
        frequencyList=new ArrayList<>();
        // These defaults match the position-0 branch of onConfirmClick, so the first load and a
        // later confirm of the first item send the same frequencies.
        frequencyList.add(2);
        frequencyList.add(3);
        frequencyList.add(4);
    }

    /**
     * Copies the last confirmed Booleans back onto the current tab's options, undoing ticks made
     * without confirming. For example, if frequency item 0 was confirmed and the user ticked item
     * 2 and closed, item 2 is unticked again.
     */
    private void resetFiltrateSelection() {
        if (!filtrateBeanList.isEmpty()) {
            if(tabPosition==0){
                for (int i = 0; i < filtrateBeanList.get(0).size(); i++) {
                    for (int j = 0; j < filtrateBeanList.get(0).get(i).getChildren().size(); j++) {
                        filtrateBeanList.get(0).get(i).getChildren().get(j).setSelected(frequencyBooleans.get(j));
                    }
                }
                // The group passed here is the same object that filtrateBeans holds for this tab,
                // so the window sees the restored flags.
                window.notifyDataChanged(filtrateBeanList.get(0));
            }else if (tabPosition == 1) {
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

    private void setListeners(){
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Each new selection swaps the window content to that tab's group, then closes
                    // and reopens the window anchored at the tab bar.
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
                        // Without a custom view the window still opens, but the selected-tab
                        // fields keep pointing at the previous tab.
                        if (tab.getCustomView() == null) {
                            return;
                        }
                        ivArrowSelected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                        textViewSelected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                        ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                        textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                    }
                }

                // A tab that loses selection always goes back to the down arrow and default
                // colour, whether or not the window was open.
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() == null) {
                        return;
                    }
                    ImageView iv_tab_arrow = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                    TextView tv_tab_title = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    iv_tab_arrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                    tv_tab_title.setTextColor(getResources().getColor(R.color.text_default));
                }

                // Tapping the current tab again toggles the window and flips that tab's arrow and
                // colour; the selected-tab fields are not updated here.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() == null) {
                        return;
                    }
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
                            window.showWindow(tabLayout);
                        }
                    }
                }
            });

        window.setOnOnClickListener(new FiltrateWindow.FiltrateClickListener() {

            // Tapping outside the options closes the window and discards unconfirmed ticks.
            @Override
            public void onViewClick() {
                if (window.isShowing()) {
                    window.dismiss();
                }
                resetSelectedTab();
                resetFiltrateSelection();
            }

            // Reset behaves like a dismiss: it restores the last confirmed ticks, not the
            // first-item defaults.
            @Override
            public void onReset() {
                if (window.isShowing()) {
                    window.dismiss();
                }
                resetSelectedTab();
                resetFiltrateSelection();
            }

            // Saves every option's tick state for the current tab, maps the chosen position to a
            // query value, and reloads from page 1.
            @Override
            public void onConfirmClick(String option1, String option2, String option3, int optionsPosition) {
                if (window.isShowing()) {
                    window.dismiss();
                }
                resetSelectedTab();
                StringBuilder builder = new StringBuilder();
                if (!filtrateBeans.isEmpty()) {
                    for (FiltrateBean bean : filtrateBeans) {
                        for (int i = 0; i < bean.getChildren().size(); i++) {
                            if(tabPosition==0){
                                // The Boolean lists are only updated here, so they always hold the
                                // last confirmed state.
                                frequencyBooleans.set(i, bean.getChildren().get(i).isSelected());
                            }else if(tabPosition==1){
                                classifyBooleans.set(i, bean.getChildren().get(i).isSelected());
                            }else {
                                stateBooleans.set(i, bean.getChildren().get(i).isSelected());
                            }
                            if (bean.getChildren().get(i).isSelected()) {
                                builder.append(bean.getChildren().get(i).getValue());
                            }
                        }
                    }
                }
                // Frequency position p > 0 sends the single code p + 1, so position 2 sends 3;
                // position 0 sends all three default codes.
                if(tabPosition==0){
                    frequencyList.clear();
                    if(optionsPosition!=0){
                        frequencyList.add(optionsPosition+1);//实际对应数值从2开始递增
                    }else {
                        frequencyList.add(2);
                        frequencyList.add(3);
                        frequencyList.add(4);
                    }
                }else if(tabPosition==1){
                    // Classification positions 0 to 7 pass through unchanged; position 8 sends 9
                    // and position 9 sends 10, so code 8 is never sent.
                    if(optionsPosition==8){
                        classifyType=9;
                    }else if(optionsPosition==9){
                        classifyType=10;
                    }else {
                        classifyType=optionsPosition;
                    }
                }else if(tabPosition==2){
                    // State position 0 means no state filter; any other position is sent as the
                    // state value itself.
                    if(optionsPosition==0){
                        state=null;//全部传null
                    }else {
                        state=optionsPosition;
                    }

                }

                //执行查询
                pageNo=1;//回到第一页重新加载
                // Only the current tab's field changes; the other two filters keep their earlier
                // values in the new query.
                loadAllTasks();

            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                // Returning false lets the list expand or collapse the group as usual.
                return false;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Opens the detail page for the tapped child, taken from the group's job data at
                // childPosition, through the parent delegate.
                AllTaskRecordBean bean=allTaskRecordsBeanList.get(groupPosition);
                if (bean != null) {
                    JobDataBean jobDataBean = bean.getJobData().get(childPosition);
                    getParentDelegate().start(AllTaskDetailFragment.newInstance(jobDataBean,0));
                }
                return false;
            }
        });
    }



    /**
     * Invoked through the rxbus2 subscription with code 48; it closes the window, restores the
     * selected tab's look and rolls back unconfirmed ticks.
     */
    @Subscribe(code = 48)
    public void dismissWindow() {
        //收到通知后关闭弹窗
        if(window!=null){
            window.dismiss();
        }
        resetSelectedTab();
        resetFiltrateSelection();
    }

    /**
     * 初始化
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Tabs and the adapter come first, then the window and option data, then listeners that
        // use both; the first load runs with all filters at their defaults.
        initTabsAndList();
        initFiltrateData();
        setListeners();
        //默认展示所有任务
        loadAllTasks();
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The page number goes up before the request, and the success handler appends or stops
        // loading based on total.
        pageNo++;
        loadAllTasks();
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next response replace the list instead of appending to
        // it.
        pageNo=1;
        loadAllTasks();
    }
}
