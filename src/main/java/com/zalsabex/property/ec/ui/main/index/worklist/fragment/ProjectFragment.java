/*
 * Shows a paged, filterable list of work-order projects with pull-to-refresh and load-more, using
 * two popups to choose filters: a tab drop-down for one category at a time and a side panel with
 * both categories plus a date range. onBindView builds the tabs, the popups and their listeners.
 * onLazyInitView reads the project types and fund sources from local DB tables, builds the filter
 * groups and requests page 1. Each confirm writes selections into shared boolean lists and filter
 * ids, then reloads page 1. Responses fill `list`, which setData hands to the adapter, while
 * failures go to onLoadFailed.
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
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.index.worklist.RecyclerViewClick.MyWorkOrderProjectClickListener;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.MyWorkOrderProjectAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderConfigure;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WyAppItemDTO;
import com.zalsabex.property.ec.ui.search.SearchMapHistoryDelegate;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.WorkOrderProjectFundSources;
import com.zalsabex.property.ec.util.database.bean.WorkOrderProjectType;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectFundSources_Db;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectType_Db;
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
 * Implements refresh and load-more so the swipe layout and the adapter call back into this
 * fragment to fetch pages.
 */
public class ProjectFragment extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.group)
    Group group;
    @BindView(R2.id.errorView)
    View errorView;
    @BindView(R2.id.tvScreen)
    TextView tvScreen;
    @BindView(R2.id.rl_search)
    RelativeLayout search;


    private static final String TAG = "MyWorkOrderFragment";
    /**
     * Page last requested: 1 rebuilds the list and higher values append to it. Refresh, both
     * confirms, an error-view tap and the BACK_TO_PROJECT event all reset it to 1.
     */
    private int pageNo = 1;

    private String[] titles;

    /**
     * Drop-down anchored under the tabs; it shows only the current tab's group, taken from
     * filtrateBeans.
     */
    private OrderQueryPopupWindow window;

    /**
     * Panel opened from tvScreen that shows both groups from filtrateRightList and reports start
     * and end times on confirm.
     */
    private OrderQueryPopupWindow orderQueryPopupWindow;

    /**
     * One list per tab, built by initData: entry 0 holds the project-type group and entry 1 the
     * fund-source group, each as a single FiltrateBean.
     */
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();

    /**
     * Working list given to window; it is refilled from filtrateBeanList on each tab change and
     * after a side-panel confirm.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();

    /**
     * The side panel's two groups, built by initRightWindow: index 0 is project type and index 1
     * is fund source.
     */
    private List<FiltrateBean> filtrateRightList = new ArrayList<>();

    /**
     * Arrow and title of the tab last opened through selection, kept so arrowChangeDown can
     * restore their closed look.
     */
    ImageView ivArrowSelected, ivArrowReselected;
    TextView textViewSelected, textViewReselected;
    /**
     * Position of the last selected tab; it decides which group a tab-window confirm or cancel
     * applies to.
     */
    private int tabPosition;

    /**
     * Last confirmed selection for each child, in DB row order; the status lists are for fund
     * sources. Confirms copy the child flags into both the tab list and the Right list, and each
     * popup's cancel restores its children from them.
     */
    private List<Boolean> typeBooleans = new ArrayList<>();
    private List<Boolean> typeRightBooleans = new ArrayList<>();
    private List<Boolean> statusBooleans = new ArrayList<>();
    private List<Boolean> statusRightBooleans = new ArrayList<>();

    /**
     * Copied from the local DB tables in onLazyInitView; their order fixes the child order in
     * every filter group.
     */
    private List<WorkOrderConfigure.DataBean.WorkOrderProjectFundSourcesBean> workOrderProjectFundSourcesBeans = new ArrayList<>();
    private List<WorkOrderConfigure.DataBean.WorkOrderProjectTypeBean> workOrderProjectTypeBeans = new ArrayList<>();

    /**
     * Filter values sent with every request; an empty string means no filter was chosen.
     */
    private String orderTypeId = "";
    private String funSourceId = "";
    private String orderStartTime = "";
    private String orderEndTime = "";

    /**
     * Starts at 50 and is replaced by the total from each successful response; setData compares
     * the loaded row count against it.
     */
    int pageSize = 50;

    /**
     * Rows loaded so far across pages; cleared when a page-1 response arrives and handed to the
     * adapter whole.
     */
    List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> list = new ArrayList<>();

    private MyWorkOrderProjectAdapter adapter;

    /**
     * A swipe restarts from the first page, and the success callback clears list before adding the
     * new rows.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getAllWorkOrder(pageNo);
    }

    /**
     * The adapter asks for the next page; if that request fails, onLoadFailed steps pageNo back.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo += 1;
        getAllWorkOrder(pageNo);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_my_work_order;
    }

    /**
     * Filter data is not loaded yet at this point, so both popups start with empty lists until
     * onLazyInitView fills them.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        titles = getResources().getStringArray(R.array.order_project_title);

        for (int i = 0; i < titles.length; i++) {
            // Tabs are added without selecting them, so no popup opens during setup and the first
            // tap on any tab goes through onTabSelected.
            tabLayout.addTab(tabLayout.newTab(), false);
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        window = new OrderQueryPopupWindow(getActivity(), filtrateBeans, 0);
        orderQueryPopupWindow = new OrderQueryPopupWindow(getActivity(), filtrateRightList, 2);
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Builds the tab window's data: one untitled group per tab, with children holding the DB ids
     * and names, all unselected, plus one false flag per child. It must run after the bean lists
     * are filled and before any tab is selected, because onTabSelected indexes filtrateBeanList by
     * tab position.
     */
    private void initData() {
        List<FiltrateBean> beanType = new ArrayList<>();
        FiltrateBean filtrateBeanType = new FiltrateBean();
        List<FiltrateBean.Children> childrenListType = new ArrayList<>();
        filtrateBeanType.setTypeName("");

        for (int i = 0; i < workOrderProjectTypeBeans.size(); i++) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setId(workOrderProjectTypeBeans.get(i).getWorkProjectTypeId());
            children.setValue(workOrderProjectTypeBeans.get(i).getWorkProjectTypeName());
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

        for (int i = 0; i < workOrderProjectFundSourcesBeans.size(); i++) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setId(workOrderProjectFundSourcesBeans.get(i).getFundSourceID());
            children.setValue(workOrderProjectFundSourcesBeans.get(i).getFundSourceName());
            children.setSelected(false);
            statusBooleans.add(false);
            childrenListStatus.add(children);
        }
        filtrateBeanStatus.setChildren(childrenListStatus);
        beanStatus.add(filtrateBeanStatus);
        filtrateBeanList.add(beanStatus);
    }

    private void setListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // Copies only the chosen tab's group into the working list before notifying the
                // window.
                filtrateBeans.clear();
                filtrateBeans.addAll(filtrateBeanList.get(tab.getPosition()));
                window.notifyDataChanged(filtrateBeans);

                // An open window is dismissed first, so the second check can reopen it anchored to
                // the tabs with the new content.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                if (window != null && !window.isShowing()) {
                    window.showWindow(tabLayout);
                    // Kept in fields so arrowChangeDown can reset this tab's arrow and colour when
                    // the window closes.
                    ivArrowSelected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                    textViewSelected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ivArrowSelected.setBackground(getResources().getDrawable(R.drawable.arrow_up));
                    textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the look of the tab being left; the popup itself is handled by
                // onTabSelected.
                ImageView ivArrow = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ivArrow.setBackground(getResources().getDrawable(R.drawable.arrow_down));
                textView.setTextColor(getResources().getColor(R.color.text_default));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab toggles the popup: an open one closes with a down arrow,
                // and a closed one opens with an up arrow.
                ivArrowReselected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                textViewReselected = tab.getCustomView().findViewById(R.id.tv_tab_title);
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

        window.setOnOnClickListener(new OrderQueryPopupWindow.OnClickListener() {
            @Override
            public void onConfirmClick(String startTime, String endTime) {
                // The window closes before arrowChangeDown, which resets the arrow only once the
                // window no longer reports showing.
                hideWindow();
                arrowChangeDown();
                StringBuilder sb = new StringBuilder();
                List<FiltrateBean.Children> childrenList = new ArrayList<>();

                // Child index i matches the flag lists because both were built from the same DB
                // order, one group per tab.
                if (filtrateBeans.size() > 0) {
                    for (FiltrateBean bean : filtrateBeans) {
                        childrenList.addAll(bean.getChildren());
                        for (int i = 0; i < bean.getChildren().size(); i++) {
                            if (tabPosition == 0) {
                                // Both the tab and Right flag lists take the new choice, so a
                                // later cancel in either popup brings back this selection.
                                typeBooleans.set(i, bean.getChildren().get(i).isSelected());
                                typeRightBooleans.set(i, bean.getChildren().get(i).isSelected());
                            } else if (tabPosition == 1) {
                                statusBooleans.set(i, bean.getChildren().get(i).isSelected());
                                statusRightBooleans.set(i, bean.getChildren().get(i).isSelected());
                            }
                            if (bean.getChildren().get(i).isSelected()) {
                                // The ids of all selected children are appended back to back with
                                // no separator to form the filter value.
                                sb.append(bean.getChildren().get(i).getId());
                            }
                        }
                    }
                }

                // Gives the matching side-panel group the same child objects, so the side panel
                // shows the tab choice; the other category's id is left as it was.
                if (filtrateRightList.size() > 0) {
                    if (tabPosition == 0) {
                        orderTypeId = sb.toString();
                        filtrateRightList.get(0).setChildren(childrenList);
                        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
                    } else if (tabPosition == 1) {
                        filtrateRightList.get(1).setChildren(childrenList);
                        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
                        funSourceId = sb.toString();
                    }
                }
                // Any filter change restarts paging from page 1.
                pageNo = 1;
                getAllWorkOrder(pageNo);
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onViewClick() {
                // Acts as cancel: each child's selected flag goes back to the last confirmed
                // value, which discards taps that were not confirmed.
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
                window.hideWindow();
                arrowChangeDown();
            }
        });

        orderQueryPopupWindow.setOnOnClickListener(new OrderQueryPopupWindow.OnClickListener() {
            @Override
            public void onConfirmClick(String startTime, String endTime) {
                // Both popups close, so the tab arrow can be reset.
                orderQueryPopupWindow.hideWindow();
                window.hideWindow();
                arrowChangeDown();
                // This flag is reset for each group, so a group with no selected child clears
                // its id.
                boolean isSelected = false;


                // Each group's id comes from its last selected child. For flags [false, true,
                // false], j=0 clears the id, j=1 sets it to child 1's id, and j=2 keeps it because
                // isSelected is already true. At most one id per group is sent this way.
                if (filtrateRightList.size() > 0) {
                    for (int i = 0; i < filtrateRightList.size(); i++) {
                        isSelected = false;
                        for (int j = 0; j < filtrateRightList.get(i).getChildren().size(); j++) {
                            if (i == 0) {
                                // Copies the side panel's choice into both flag lists, so the tab
                                // window's cancel state stays in step.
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
                                    funSourceId = String.valueOf(filtrateRightList.get(i).getChildren().get(j).getId());
                                }
                                isSelected = true;
                            } else if (!isSelected) {
                                if (i == 0) {
                                    orderTypeId = "";
                                } else {
                                    funSourceId = "";
                                }

                            }
                        }
                    }
                }
                // Puts the side-panel groups into slot 0 of each tab's list, so both popups then
                // share those children, and refreshes the tab window for the current tab. This
                // relies on initData having added the two tab entries and initRightWindow the two
                // groups.
                if (filtrateBeanList.size() > 0) {
                    filtrateBeanList.get(0).set(0, filtrateRightList.get(0));
                    filtrateBeanList.get(1).set(0, filtrateRightList.get(1));
                    filtrateBeans.clear();
                    filtrateBeans.addAll(filtrateBeanList.get(tabPosition));
                    window.notifyDataChanged(filtrateBeans);
                }
                // Only this panel sets the date range; a tab-window confirm leaves it unchanged.
                orderStartTime = startTime;
                orderEndTime = endTime;
                pageNo = 1;
                getAllWorkOrder(pageNo);
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onViewClick() {
                // Cancel for the side panel: each child is restored from the Right flags, which
                // both confirms keep up to date.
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
                }
                orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
                orderQueryPopupWindow.hideWindow();
            }
        });

        // The tab popup closes first, so only one popup is open at a time.
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.hideWindow();
                arrowChangeDown();
                orderQueryPopupWindow.showWindow(v);
            }
        });

        // The error view also works as a retry that reloads page 1.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                getAllWorkOrder(pageNo);
            }
        });


    }

    /**
     * Builds the side panel's two titled groups from the same DB bean lists as initData, with
     * every child unselected and one false flag per child in the Right lists. Its child objects
     * stay separate from initData's until a confirm links them.
     */
    private void initRightWindow() {
        FiltrateBean filtrateBeanType = new FiltrateBean();
        List<FiltrateBean.Children> childrenListType = new ArrayList<>();
        filtrateBeanType.setTypeName("项目类型");

        for (int i = 0; i < workOrderProjectTypeBeans.size(); i++) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setId(workOrderProjectTypeBeans.get(i).getWorkProjectTypeId());
            children.setValue(workOrderProjectTypeBeans.get(i).getWorkProjectTypeName());
            children.setSelected(false);
            typeRightBooleans.add(false);
            childrenListType.add(children);
        }
        filtrateBeanType.setChildren(childrenListType);
        filtrateRightList.add(filtrateBeanType);

        FiltrateBean filtrateBeanStatus = new FiltrateBean();
        filtrateBeanStatus.setTypeName("资金来源");
        List<FiltrateBean.Children> childrenListStatus = new ArrayList<>();

        for (int i = 0; i < workOrderProjectFundSourcesBeans.size(); i++) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setId(workOrderProjectFundSourcesBeans.get(i).getFundSourceID());
            children.setValue(workOrderProjectFundSourcesBeans.get(i).getFundSourceName());
            children.setSelected(false);
            statusRightBooleans.add(false);
            childrenListStatus.add(children);
        }

        filtrateBeanStatus.setChildren(childrenListStatus);
        filtrateRightList.add(filtrateBeanStatus);

        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
    }


    /**
     * Inflates the arrow-and-title tab layout; position must be a valid index into titles.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_arrow, null);
        TextView tab_text = view.findViewById(R.id.tv_tab_title);
        tab_text.setText(titles[position]);
        return view;
    }


    /**
     * The order matters: the views are set up, the type and fund-source rows are read into bean
     * lists, both filter structures are built from them, and only then is page 1 requested with
     * empty filters.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initRefreshLayout();
        initRecyclerView();
        List<WorkOrderProjectType> projectTypes = WorkOrderProjectType_Db.getInstance().getAllData();
        for (int i = 0; i < projectTypes.size(); i++) {
            WorkOrderConfigure.DataBean.WorkOrderProjectTypeBean bean = new WorkOrderConfigure.DataBean.WorkOrderProjectTypeBean();
            bean.setWorkProjectTypeName(projectTypes.get(i).getWorkProjectTypeName());
            bean.setWorkProjectTypeId(projectTypes.get(i).getWorkProjectTypeId());
            workOrderProjectTypeBeans.add(bean);
        }
        List<WorkOrderProjectFundSources> fundSources = WorkOrderProjectFundSources_Db.getInstance().getAllData();
        for (int i = 0; i < fundSources.size(); i++) {
            WorkOrderConfigure.DataBean.WorkOrderProjectFundSourcesBean bean = new WorkOrderConfigure.DataBean.WorkOrderProjectFundSourcesBean();
            bean.setFundSourceID(fundSources.get(i).getFundSourceID());
            bean.setFundSourceName(fundSources.get(i).getFundSourceName());
            workOrderProjectFundSourcesBeans.add(bean);
        }
        initData();
        initRightWindow();
        getAllWorkOrder(pageNo);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // Item animations are turned off; item taps are handled by
        // MyWorkOrderProjectClickListener, which is built with this fragment.
        mRecyclerView.setItemAnimator(null);
        //点击事件
        mRecyclerView.addOnItemTouchListener(new MyWorkOrderProjectClickListener(this));

    }


    /**
     * Receives the page number of the response. Page 1 creates the adapter when the first data
     * arrives, or swaps in the list, and registers load-more once data exists; checkItemCount then
     * stops the spinner and shows the error view if the list is empty.
     */
    private void setData(int pageNo) {
        switch (pageNo) {
            case 1://如果是刷新
                if (!ObjectUtils.isEmpty(list)) {
                    if (adapter == null) {
                        adapter = new MyWorkOrderProjectAdapter(list);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.setNewData(list);//刷新数据
                    }
                    adapter.setOnLoadMoreListener(this, mRecyclerView);//上拉加载
                }

                checkItemCount(list.size());//检查是否有数据
                break;
            default:
                // Later pages pass the whole accumulated list again. Fewer rows than pageSize call
                // loadMoreComplete and otherwise loadMoreEnd is called: 20 rows against a total of
                // 35 completes, while 35 of 35 ends. An empty list leaves the load-more state
                // untouched.
                if (!ObjectUtils.isEmpty(list)) {
                    if (adapter != null)
                        adapter.setNewData(list);
                    if (list.size() < pageSize) {
                        if (adapter != null)
                            adapter.loadMoreComplete();
                    } else {
                        if (adapter != null)
                            adapter.loadMoreEnd();
                    }
                }
                break;
        }
    }


    /**
     * A failed first page stops the spinner and shows the error view (tapping it reloads page 1).
     * A failed later page keeps the loaded rows, fails load-more and steps the page back, so the
     * next load-more asks again.
     */
    private void onLoadFailed(int page) {
        if (page > 1) {
            // Skipped when pageNo has moved on, for example after a refresh reset it to 1, so that
            // reset is not undone.
            if (pageNo == page) {
                pageNo = page - 1;
            }
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        } else {
            // A failed first page is treated like an empty one and shows the error view.
            checkItemCount(0);
        }
    }

    /**
     * 检查请求结果，如果item的数量 <= 0，显示异常布局
     *
     * @param count item count
     */
    private void checkItemCount(int count) {
        // Every result ends the swipe spinner; a count of zero or less shows the error group in
        // place of the list.
        setRefreshing(false);
        if (count <= 0) {
            setErrorView();
        } else {
            hideErrorView();
        }
    }


    /**
     * 显示异常布局
     */
    private void setErrorView() {
        group.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }


    /**
     * 隐藏异常布局
     */
    private void hideErrorView() {
        group.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * 设置是否刷新
     *
     * @param isRefreshing
     */
    private void setRefreshing(boolean isRefreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isRefreshing);
        }
    }


    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The progress circle is scaled and moves from an offset of 120 to 300 pixels.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }


    /**
     * 获取所有的工单数据
     */
    private void getAllWorkOrder(int pageNo) {
        // The query combines the stored company id and project code with the current filter
        // fields. It requests 10 rows per page, a figure separate from the pageSize field.
        WyAppItemDTO wyAppItemDTO = new WyAppItemDTO();
        wyAppItemDTO.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        wyAppItemDTO.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        wyAppItemDTO.setPage(pageNo);
        wyAppItemDTO.setPageSize(10);
        wyAppItemDTO.setWorkOrderProjectTypeId(orderTypeId);//项目类型
        wyAppItemDTO.setWorkOrderProjectFundSourceId(funSourceId);//资金来源
        wyAppItemDTO.setWorkOrderProjectTimeStart(orderStartTime);//查询开始时间
        wyAppItemDTO.setWorkOrderProjectTimeEnd(orderEndTime);//查询结束时间
        wyAppItemDTO.setContent("");//本页面不需要做搜索

        // The callbacks use this method's pageNo parameter, not the field, so each response is
        // applied to the page it asked for.
        RestClient.builder()
                .loader(getContext())
                .params("wyAppItemDTO", wyAppItemDTO)
                .url(Constants.GET_ALL_WORK_ORDER_PROJECT)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A null parse result skips the update, so neither setData nor
                        // onLoadFailed runs.
                        WorkOrderProject workOrderProject = ParseResult.json2bean(response, WorkOrderProject.class);
                        if (workOrderProject != null) {
                            if (pageNo == 1) {
                                list.clear();
                            }
                            list.addAll(workOrderProject.getData().getWorkOrderProjectDetails().getRecords());

                            // pageSize is overwritten with the total reported by the server.
                            pageSize = workOrderProject.getData().getWorkOrderProjectDetails().getTotal();
                            setData(pageNo);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Server errors and transport failures both show a message and pass the
                        // requested page to onLoadFailed.
                        TyjSnackBar.showError(msg);
                        onLoadFailed(pageNo);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");//http请求失败时回调
                        onLoadFailed(pageNo);
                    }
                })
                .build()
                .post();
    }

    /**
     * Also runs when the ORDER_QUERY_WINDOW bus event arrives; it closes the tab popup and
     * restores the arrow.
     */
    @Subscribe(code = TyjRxBusKey.ORDER_QUERY_WINDOW)
    public void hideWindow() {
        window.hideWindow();
        arrowChangeDown();
    }

    /**
     * Resets only the tab saved by onTabSelected, and only once the window reports closed; it does
     * nothing before any tab has been opened.
     */
    private void arrowChangeDown() {
        if (!window.isShowing()) {
            if (ivArrowSelected != null && textViewSelected != null) {
                ivArrowSelected.setBackground(getResources().getDrawable(R.drawable.arrow_down));
                textViewSelected.setTextColor(getResources().getColor(R.color.text_default));
            }
        }
    }

    //搜索页面跳转
    @OnClick(R2.id.rl_search)
    public void onViewClicked() {
        // Closes the popup, then asks the grandparent fragment, cast to BaseBottomDelegate, to
        // open the project search screen with evenSearch set to false. This needs two levels of
        // parent fragment.
        hideWindow();
        SearchBean mSearchBean =
                new SearchBeanBuilder()
                        .setItemType(Dao_Content.searchType.SEARCH_PROJECT)
                        .setEvenSearch(false)
                        .build();
        ((BaseBottomDelegate) getParentFragment().getParentFragment())
                .startBrotherFragment(SearchMapHistoryDelegate.newInstance(mSearchBean));
    }

    /**
     * The BACK_TO_PROJECT bus event reloads from page 1 and keeps the current filters.
     */
    @Subscribe(code = TyjRxBusKey.BACK_TO_PROJECT)
    public void refreshData() {
        pageNo = 1;
        getAllWorkOrder(pageNo);
    }
}
