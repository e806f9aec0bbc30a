/*
 * Shows the user's work orders as a paged, pull-to-refresh list that two popups filter by type,
 * status and a time range. Once the view is lazily shown, a storage permission request leads to a
 * company information query, and that query's answer starts the configuration fetch and the first
 * list page. The configuration answer is copied into local tables and turned into filter models:
 * one group per tab for the tab popup, and a two-group list for the right-hand popup. Each popup's
 * confirm writes the chosen ids into shared filter fields and reloads from page 1. Paging state
 * lives in pageNo and the accumulated records list.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.Manifest;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.tabs.TabLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.delegate.bottom.BaseBottomDelegate;
import com.zalsabex.property.delegate.bottom.BottomItemDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.MyWorkOrderRecordsAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderConfigure;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorder.MyWorkOrderOnClickListener;
import com.zalsabex.property.ec.ui.main.personal.initialization.bean.CompanyInformationBean;
import com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation.CompanyInformationDelegate;
import com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation.CompanyInformationHandler;
import com.zalsabex.property.ec.ui.search.SearchMapHistoryDelegate;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.OneLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.ThreeLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.TwoLevelWorkType;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.bean.WorkOrderProjectFundSources;
import com.zalsabex.property.ec.util.database.bean.WorkOrderProjectType;
import com.zalsabex.property.ec.util.database.bean.WorkOrderStates;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListOne;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListThree;
import com.zalsabex.property.ec.util.database.bean.WorkOrderTypeListTwo;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectFundSources_Db;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectType_Db;
import com.zalsabex.property.ec.util.database.db.WorkOrderStates_Db;
import com.zalsabex.property.ec.util.database.db.WorkTypeList_Db;
import com.zalsabex.property.ec.util.database.db.WorkType_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.ui.search.OrderQueryPopupWindow;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * <p>描述：首页-工单-我的工单
 */
public class MyWorkOrderFragment extends BottomItemDelegate implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "MyWorkOrderFragment";
    public static final String TYPE = "page_type";
    public static final String ORDERX = "orderx";
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    /**
     * Popup opened under the tab strip. It is built over filtrateBeans, which onTabSelected
     * refills with the chosen tab's group.
     */
    private OrderQueryPopupWindow window;
    private String[] titles;
    /**
     * Popup opened from the screen button over filtrateRightList, which holds a type group and a
     * status group; its confirm callback also hands over start and end times.
     */
    private OrderQueryPopupWindow orderQueryPopupWindow;
    /**
     * Arrow and title of the tab last opened by onTabSelected. arrowChangeDown resets only these
     * views when the popup closes.
     */
    ImageView ivArrowSelected;
    /**
     * Arrow and title of the tab last toggled by onTabReselected. They are looked up again on each
     * reselect.
     */
    ImageView ivArrowReselected;
    TextView textViewSelected;
    TextView textViewReselected;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MyWorkOrderRecordsAdapter adapter;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    Group group;
    @BindView(R.id.rl_search)
    RelativeLayout search;
    @BindView(R.id.error_view)
    View errorView;
    /**
     * Page the list is on. Refresh, filter confirms and retries set it to 1, load-more adds one,
     * and a failed later page steps it back.
     */
    private int pageNo = 1;
    /**
     * Every record loaded so far across pages. Page 1 clears it before adding, later pages append,
     * and the adapter is handed this whole list each time.
     */
    private List<MyWorkOrder.DataBean.RecordsBeanX> recordsBeanXList = new ArrayList<>();

    /**
     * Tab popup models by tab index: entry 0 holds the type group and entry 1 the status group,
     * both built by initData. It stays empty until the configuration has loaded, and the size
     * checks in the listeners rely on that.
     */
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();
    /**
     * Right popup groups: index 0 is type and index 1 is status, as rebuilt by initRightWindow.
     */
    private List<FiltrateBean> filtrateRightList = new ArrayList<>();
    /**
     * Groups currently shown in the tab popup, copied from the entry of filtrateBeanList for the
     * selected tab.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    /**
     * Committed selection per type option for the tab popup, index-aligned with the type group's
     * children. Cancelling the popup restores the checks from it.
     */
    private List<Boolean> typeBooleans = new ArrayList<>();
    /**
     * Committed selection per type option for the right popup. Cancelling that popup restores its
     * checks from this list.
     */
    private List<Boolean> typeRightBooleans = new ArrayList<>();
    /**
     * Committed selection per status option for the tab popup, index-aligned with the status
     * group's children.
     */
    private List<Boolean> statusBooleans = new ArrayList<>();
    /**
     * Committed selection per status option for the right popup. A confirm in either popup writes
     * both this list and statusBooleans.
     */
    private List<Boolean> statusRightBooleans = new ArrayList<>();

    /**
     * Configuration lists, replaced wholesale on each configuration answer. The states and types
     * lists feed both filter builders.
     */
    private List<WorkOrderConfigure.DataBean.WorkOrderStatesBean> workOrderStatesBeans = new ArrayList<>();
    private List<WorkOrderConfigure.DataBean.WorkOrderTypesBean> workOrderTypesBeans = new ArrayList<>();
    private List<WorkOrderConfigure.DataBean.WorkOrderProjectFundSourcesBean> workOrderProjectFundSourcesBeans
            = new ArrayList<>();
    private List<WorkOrderConfigure.DataBean.WorkOrderProjectTypeBean> workOrderProjectTypeBeans = new ArrayList<>();
    private List<WorkOrderConfigure.DataBean.WorkOrderTypeListBean> workOrderTypeListBeans = new ArrayList<>();
    /**
     * Index of the last selected tab: 0 for type and 1 for status. It chooses which filter field
     * and which boolean lists a tab-popup confirm updates.
     */
    private int tabPosition = 0;
    /**
     * Filter ids sent as oneLevelId and workOrderStateId; each is an empty string while nothing is
     * chosen for it.
     */
    private String orderTypeId = "";
    private String orderStatusId = "";
    /**
     * Time range sent as startTime and endTime. Only the right popup's confirm sets these.
     */
    private String orderStartTime = "";
    private String orderEndTime = "";
    /**
     * Starts at 50, but each successful list answer overwrites it with the reported total. setData
     * compares that total with the loaded count to end load-more. The request itself always asks
     * for 10 rows.
     */
    int pageSize = 50;

    /**
     * Swipe listener registered in initRefreshLayout. Resetting to page 1 makes the success
     * handler clear the records before adding.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getAllWorkOrder(pageNo);
    }

    /**
     * Adapter load-more callback, registered in setData after page 1. The field is raised before
     * the request, and onLoadFailed steps it back if that page fails.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        getAllWorkOrder(pageNo);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_my_work_order;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        // The titles must be loaded before the loop, because getTabView reads them by index.
        titles = getResources().getStringArray(R.array.query_title);
        for (int i = 0; i < titles.length; i++) {
            // Tabs are added unselected, so the first tap on any tab fires onTabSelected rather
            // than onTabReselected.
            tabLayout.addTab(tabLayout.newTab(), false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // Both popups are created here, before setListener registers their callbacks on them.
        // Their lists stay empty until the configuration arrives and notifyDataChanged refreshes
        // them.
        window = new OrderQueryPopupWindow(getActivity(), filtrateBeans, 0);
        orderQueryPopupWindow = new OrderQueryPopupWindow(getActivity(), filtrateRightList, 2);
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Builds the tab popup's models from the configuration: an unnamed type group listing each
     * work order type by level name and id, then a status group listing each state. They are
     * stored at indexes 0 and 1 of filtrateBeanList to match the tab order. Each option starts
     * unselected and adds a false entry to typeBooleans or statusBooleans, which keeps those lists
     * index-aligned with the options.
     */
    private void initData() {

        List<FiltrateBean> beanType = new ArrayList<>();
        FiltrateBean filtrateBeanType = new FiltrateBean();
        List<FiltrateBean.Children> childrenListType = new ArrayList<>();
        filtrateBeanType.setTypeName("");

        for (int i = 0; i < workOrderTypesBeans.size(); i++) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(workOrderTypesBeans.get(i).getLevelName());
            children.setId(workOrderTypesBeans.get(i).getLevelID());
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
            children.setValue(workOrderStatesBeans.get(i).getStateName());
            children.setId(workOrderStatesBeans.get(i).getStateId());
            children.setSelected(false);
            statusBooleans.add(false);
            childrenListStatus.add(children);
        }

        filtrateBeanStatus.setChildren(childrenListStatus);
        beanStatus.add(filtrateBeanStatus);
        filtrateBeanList.add(beanStatus);
    }

    public void getCompanyInformation() {
        // The flag is stored before the request goes out, so this runs at most once while the flag
        // stays set; an error or failure clears it so that a later call sends the query again. The
        // configuration and the first list page are requested whatever the answer.
        if (!AccountManager.getCompanyInformationFistState()) {
            AccountManager.setCompanyInformationFistState(true);
            // Only the account id from the stored user profile is sent, and this request goes out
            // with postHeader, unlike the other two requests here.
            UserProfile userProfile = UserProfileDb.getInstance().selectData();
            CompanyInformationBean mCompanyInformation = new CompanyInformationBean();
            mCompanyInformation.setAccountId(userProfile.getAccountId());
            RestClient.builder()
                    .params(mCompanyInformation)
                    .url(Constants.COMPANY_INFORMATION)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            CompanyInformationHandler.onCompanyInformationQuery(response);
                            // While the company information state is unset, the company
                            // information page is pushed through the grandparent bottom delegate
                            // in SINGLETASK mode.
                            if (!AccountManager.getCompanyInformationState()) {
                                ((BaseBottomDelegate) getParentFragment().getParentFragment())
                                        .getSupportDelegate().start(new CompanyInformationDelegate(), ISupportFragment.SINGLETASK);
                            }
                            // The configuration and the list load whether or not the company page
                            // was opened.
                            getAllWorkOrderConfigure();
                            getAllWorkOrder(pageNo);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String code, String msg) {
                            AccountManager.setCompanyInformationFistState(false);
                            getAllWorkOrderConfigure();
                            getAllWorkOrder(pageNo);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            AccountManager.setCompanyInformationFistState(false);
                            getAllWorkOrderConfigure();
                            getAllWorkOrder(pageNo);
                        }
                    })
                    .build()
                    .postHeader();
        }

    }

    /**
     * Fetches the work order configuration for the stored company id and project code, mirrors it
     * into local tables and builds both popups' filter models. Errors and failures only show a
     * snackbar, so the filter lists stay as they were and the popups' size checks skip their work.
     */
    private void getAllWorkOrderConfigure() {
        RestClient.builder()
                .loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .url(Constants.WORKER_ORDER_CONFIGURE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        WorkOrderConfigure workOrderConfigure = ParseResult.json2bean(response,
                                WorkOrderConfigure.class);
                        // Each old list is emptied and then replaced by the parsed one. Everything
                        // below reads the new lists.
                        workOrderStatesBeans.clear();
                        workOrderStatesBeans = workOrderConfigure.getData().getWorkOrderStates();
                        workOrderTypesBeans.clear();
                        workOrderTypesBeans = workOrderConfigure.getData().getWorkOrderTypes();
                        workOrderProjectFundSourcesBeans = workOrderConfigure.getData()
                                .getWorkOrderProjectFundSources();
                        workOrderProjectTypeBeans = workOrderConfigure.getData().getWorkOrderProjectType();
                        workOrderTypeListBeans = workOrderConfigure.getData().getWorkOrderTypeList();

                        // All five configuration tables are wiped before the inserts, so the local
                        // copy holds only this answer's entries and not a mix with earlier ones.
                        WorkType_Db.getInstance().delAllData();
                        WorkTypeList_Db.getInstance().delAllData();
                        WorkOrderStates_Db.getInstance().delAllWorkStatesData();
                        WorkOrderProjectFundSources_Db.getInstance().delAllData();
                        WorkOrderProjectType_Db.getInstance().delAllData();

                        // Work types are stored as a three-level tree. Each second- and
                        // third-level entry is inserted with its parent id as it is met, and the
                        // first-level entry is inserted after its whole subtree.
                        for (int i = 0; i < workOrderTypesBeans.size(); i++) {
                            OneLevelWorkType oneLevelWorkType = new OneLevelWorkType();
                            oneLevelWorkType.setLevelID(workOrderTypesBeans.get(i).getLevelID());
                            oneLevelWorkType.setLevelName(workOrderTypesBeans.get(i).getLevelName());
                            for (int j = 0; j < workOrderTypesBeans.get(i).getSubcategory().size(); j++) {

                                TwoLevelWorkType twoLevelWorkType = new TwoLevelWorkType();
                                twoLevelWorkType.setLevelID(workOrderTypesBeans.get(i).getSubcategory().get(j)
                                        .getLevelID());
                                twoLevelWorkType.setParentId(workOrderTypesBeans.get(i).getSubcategory().get(j)
                                        .getParentId());
                                twoLevelWorkType.setLevelName(workOrderTypesBeans.get(i).getSubcategory().get(j)
                                        .getLevelName());
                                WorkType_Db.getInstance().insertTwoLevelData(twoLevelWorkType);

                                for (int k = 0; k < workOrderTypesBeans.get(i).getSubcategory().get(j)
                                        .getSubcategory().size(); k++) {
                                    ThreeLevelWorkType threeLevelWorkType = new ThreeLevelWorkType();
                                    threeLevelWorkType.setLevelID(workOrderTypesBeans.get(i).getSubcategory().get(j)
                                            .getSubcategory().get(k).getLevelID());
                                    threeLevelWorkType.setParentId(workOrderTypesBeans.get(i).getSubcategory().get(j)
                                            .getSubcategory().get(k).getParentId());
                                    threeLevelWorkType.setLevelName(workOrderTypesBeans.get(i).getSubcategory().get(j)
                                            .getSubcategory().get(k).getLevelName());
                                    WorkType_Db.getInstance().insertThreeLevelData(threeLevelWorkType);
                                }
                            }

                            WorkType_Db.getInstance().insertOneLevelData(oneLevelWorkType);
                        }

                        // The type list tree is stored the same way, except that each first-level
                        // entry is inserted before its children.
                        for (int i = 0; i < workOrderTypeListBeans.size(); i++) {
                            WorkOrderTypeListOne workOrderTypeListOne = new WorkOrderTypeListOne();
                            workOrderTypeListOne.setLevelID(workOrderTypeListBeans.get(i).getLevelID());
                            workOrderTypeListOne.setLevelName(workOrderTypeListBeans.get(i).getLevelName());
                            WorkTypeList_Db.getInstance().insertOneDaoData(workOrderTypeListOne);

                            for (int j = 0; j < workOrderTypeListBeans.get(i).getSubcategory().size(); j++) {
                                WorkOrderTypeListTwo workOrderTypeListTwo = new WorkOrderTypeListTwo();
                                workOrderTypeListTwo.setLevelID(workOrderTypeListBeans.get(i).getSubcategory()
                                        .get(j).getLevelID());
                                workOrderTypeListTwo.setLevelName(workOrderTypeListBeans.get(i).getSubcategory()
                                        .get(j).getLevelName());
                                workOrderTypeListTwo.setParentId(workOrderTypeListBeans.get(i).getSubcategory()
                                        .get(j).getParentId());
                                WorkTypeList_Db.getInstance().insertTwoDaoData(workOrderTypeListTwo);

                                for (int k = 0; k < workOrderTypeListBeans.get(i).getSubcategory().get(j)
                                        .getSubcategory().size(); k++) {
                                    WorkOrderTypeListThree workOrderTypeListThree = new WorkOrderTypeListThree();
                                    workOrderTypeListThree.setLevelID(workOrderTypeListBeans.get(i).getSubcategory()
                                            .get(j).getSubcategory().get(k).getLevelID());
                                    workOrderTypeListThree.setLevelName(workOrderTypeListBeans.get(i).getSubcategory()
                                            .get(j).getSubcategory().get(k).getLevelName());
                                    workOrderTypeListThree.setParentId(workOrderTypeListBeans.get(i).getSubcategory()
                                            .get(j).getSubcategory().get(k).getParentId());
                                    WorkTypeList_Db.getInstance().insertThreeDaoData(workOrderTypeListThree);
                                }
                            }
                        }

                        // States, fund sources and project types are flat lists, copied one row
                        // per entry.
                        for (int i = 0; i < workOrderStatesBeans.size(); i++) {
                            WorkOrderStates workOrderStates = new WorkOrderStates();
                            workOrderStates.setStateId(workOrderStatesBeans.get(i).getStateId());
                            workOrderStates.setStateName(workOrderStatesBeans.get(i).getStateName());
                            WorkOrderStates_Db.getInstance().insertData(workOrderStates);
                        }

                        for (int i = 0; i < workOrderProjectFundSourcesBeans.size(); i++) {
                            WorkOrderProjectFundSources workOrderProjectFundSources = new WorkOrderProjectFundSources();
                            workOrderProjectFundSources.setFundSourceID(workOrderProjectFundSourcesBeans.get(i)
                                    .getFundSourceID());
                            workOrderProjectFundSources.setFundSourceName(workOrderProjectFundSourcesBeans.get(i)
                                    .getFundSourceName());
                            WorkOrderProjectFundSources_Db.getInstance().insertData(workOrderProjectFundSources);
                        }

                        for (int i = 0; i < workOrderProjectTypeBeans.size(); i++) {
                            WorkOrderProjectType workOrderProjectType = new WorkOrderProjectType();
                            workOrderProjectType.setWorkProjectTypeId(workOrderProjectTypeBeans.get(i)
                                    .getWorkProjectTypeId());
                            workOrderProjectType.setWorkProjectTypeName(workOrderProjectTypeBeans.get(i)
                                    .getWorkProjectTypeName());
                            WorkOrderProjectType_Db.getInstance().insertData(workOrderProjectType);
                        }

                        // The filter models are built only after the lists have been replaced,
                        // because both builders read workOrderTypesBeans and workOrderStatesBeans.
                        initData();
                        initRightWindow();
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                TyjSnackBar.showError("网络连接失败");
            }
        }).error(new IError() {
            @Override
            public void onError(String code, String msg) {
                TyjSnackBar.showError(msg);
            }
        }).build().post();
    }

    /**
     * Wires the tab strip, both popups, the screen button and the error view. Each popup keeps its
     * own committed selection, and each confirm copies its checks into both sets of boolean lists,
     * so the other popup then restores to the same choice.
     */
    private void setListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tabPosition is stored first, since the confirm handler uses it to know which
                // filter it edits.
                tabPosition = tab.getPosition();
                // The popup list is refilled from the chosen tab's group. Before the configuration
                // loads there is nothing to copy, and the popup shows empty.
                filtrateBeans.clear();
                if (filtrateBeanList.size() > 0) {
                    filtrateBeans.addAll(filtrateBeanList.get(tab.getPosition()));
                    window.notifyDataChanged(filtrateBeans);
                }
                // Dismissing and then showing again re-anchors the popup under the tab strip with
                // the new content. The chosen tab's arrow flips up and its title takes the
                // highlight color, and these views are kept so that arrowChangeDown can undo it.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                if (window != null && !window.isShowing()) {
                    window.showWindow(tabLayout);
                    ivArrowSelected = tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                    textViewSelected = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ivArrowSelected.setBackground(getResources().getDrawable(R.drawable.arrow_up));
                    textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving a tab resets its own arrow and title, whatever state the popup is in.
                ImageView iv_arrow = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_arrow);
                TextView tv_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                iv_arrow.setBackground(getResources().getDrawable(R.drawable.arrow_down));
                tv_title.setTextColor(getResources().getColor(R.color.text_default));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the open tab again toggles the popup and flips the arrow and color along
                // with it.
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
            public void onConfirmClick(String start, String end) {
                window.hideWindow();
                arrowChangeDown();
                Log.i(TAG, "onConfirmClick: ");
                StringBuilder stringBuilder = new StringBuilder();
                List<FiltrateBean.Children> children = new ArrayList<>();
                if (filtrateBeans.size() > 0) {
                    for (FiltrateBean bean : filtrateBeans) {
                        children.addAll(bean.getChildren());
                        for (int i = 0; i < bean.getChildren().size(); i++) {
                            if (tabPosition == 0) {
                                typeBooleans.set(i, bean.getChildren().get(i).isSelected());
                                typeRightBooleans.set(i, bean.getChildren().get(i).isSelected());
                            } else if (tabPosition == 1) {
                                statusBooleans.set(i, bean.getChildren().get(i).isSelected());
                                statusRightBooleans.set(i, bean.getChildren().get(i).isSelected());
                            }
                            if (bean.getChildren().get(i).isSelected()) {
                                stringBuilder.append(bean.getChildren().get(i).getId());
                            }
                        }
                    }
                }
                if (filtrateRightList.size() > 0) {
                    if (tabPosition == 0) {
                        orderTypeId = stringBuilder.toString();
                        filtrateRightList.get(0).setChildren(children);
                        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
                    } else if (tabPosition == 1) {
                        filtrateRightList.get(1).setChildren(children);
                        orderQueryPopupWindow.notifyDataChanged(filtrateRightList);
                        orderStatusId = stringBuilder.toString();
                    }
                }
                pageNo = 1;
                getAllWorkOrder(pageNo);
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onViewClick() {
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
            public void onConfirmClick(String start, String end) {
                orderQueryPopupWindow.hideWindow();
                boolean hasSelected = false;
                if (filtrateRightList.size() > 0) {
                    for (int i = 0; i < filtrateRightList.size(); i++) {
                        hasSelected = false;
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
                                    orderTypeId = String.valueOf(filtrateRightList.get(i).getChildren().get(j)
                                            .getId());
                                } else {
                                    orderStatusId = String.valueOf(filtrateRightList.get(i).getChildren().get(j)
                                            .getId());
                                }
                                hasSelected = true;
                            } else {
                                if (!hasSelected) {
                                    if (i == 0) {
                                        orderTypeId = "";
                                    } else {
                                        orderStatusId = "";
                                    }
                                }
                            }
                        }
                    }
                }
                // The right popup's groups then replace the single group of each tab entry, and
                // the tab popup is refreshed with the current tab's entry, so both popups show the
                // same choice.
                if (filtrateBeanList.size() > 0) {
                    filtrateBeanList.get(0).set(0, filtrateRightList.get(0));
                    filtrateBeanList.get(1).set(0, filtrateRightList.get(1));
                    filtrateBeans.clear();
                    filtrateBeans.addAll(filtrateBeanList.get(tabPosition));
                    window.notifyDataChanged(filtrateBeans);
                }
                // Only this confirm updates the time range; the tab popup's confirm leaves it as
                // it was.
                orderStartTime = start;
                orderEndTime = end;
                pageNo = 1;
                getAllWorkOrder(pageNo);
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onViewClick() {
                // Cancel restores each right-popup option from typeRightBooleans or
                // statusRightBooleans, dropping checks made since the last confirm.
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
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen button closes the tab popup and resets its arrow first, so the tab
                // popup is not left open under the right popup.
                window.hideWindow();
                arrowChangeDown();
                orderQueryPopupWindow.showWindow(v);
            }
        });

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error group shows when page 1 fails or comes back empty, and tapping it
                // retries from page 1.
                pageNo = 1;
                getAllWorkOrder(pageNo);
            }
        });
    }

    /**
     * Inflates the arrow tab layout with no parent and sets the title from the same index of
     * titles. The tab listeners later look up iv_tab_arrow and tv_tab_title inside this view.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_arrow, null);
        TextView tab_text = (TextView) view.findViewById(R.id.tv_tab_title);
        tab_text.setText(titles[position]);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The refresh layout and the recycler are set up before any request is made, so the
        // answers find their views ready.
        initRefreshLayout();
        initRecyclerView();
        TyjLoader.showLoading(getContext());
        // Loading starts from the answer, granted or refused: the company information call, and
        // through its answer the configuration and the list, need no storage. The loader shown
        // just above is stopped by the list request's callbacks.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        getCompanyInformation();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        getCompanyInformation();
                    }
                });
    }

    private void initRecyclerView() {
        // Sets up a vertical linear list. Item taps are handled by the touch listener added here.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        //取消动画
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addOnItemTouchListener(new MyWorkOrderOnClickListener(this, 0));
    }

    /**
     * Shows the accumulated records for the page just loaded. Page 1 creates the adapter on first
     * use or hands it the list, and registers this fragment for load-more. Later pages hand over
     * the whole list again and end load-more once the loaded count reaches pageSize, which holds
     * the reported total. With a total of 23 and 10 rows per page, page 2 gives 20 and completes,
     * and page 3 gives 23 and ends.
     */
    private void setData(int pageNo) {
        switch (pageNo) {
            case 1:
                if (!ObjectUtils.isEmpty(recordsBeanXList)) {

                    if (adapter == null) {
                        adapter = new MyWorkOrderRecordsAdapter(recordsBeanXList);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.setNewData(recordsBeanXList);
                    }
                    if (adapter != null) {
                        adapter.setOnLoadMoreListener(this, mRecyclerView);
                    }
                    Log.i(TAG, "setData: size = " + recordsBeanXList.size());
                }
                // This also stops the refresh spinner. It runs even when the list is empty, and
                // that is the case in which it shows the error group.
                checkItemCount(recordsBeanXList != null ? recordsBeanXList.size() : 0);
                break;
            default:
                if (!ObjectUtils.isEmpty(recordsBeanXList)) {
                    if (adapter != null) {
                        adapter.setNewData(recordsBeanXList);
                    }
                    //已加载的数据少于总数时还可以继续加载，否则加载结束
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
     * A failed first page goes to checkItemCount(0). A failed later page keeps the loaded rows,
     * fails load-more and steps the page back, so the next load-more asks again.
     */
    private void onLoadFailed(int page) {
        // The page is stepped back only when the field still names the failed page, so a refresh
        // that reset it to 1 while this request was pending is not undone.
        if (page > 1) {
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
     * Ends the refresh spinner and switches between the error group and the list by the given
     * count; zero or less shows the error group.
     */
    private void checkItemCount(int itemCount) {
        setRefreshing(false);
        if (itemCount <= 0) {
            setErrorView();
        } else {
            hideErrorView();
        }
    }

    /**
     * 隐藏错误的页面显示与数据
     */
    private void hideErrorView() {
        if (group != null) {
            group.setVisibility(View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置显示错误页面
     */
    private void setErrorView() {
        if (group != null) {
            group.setVisibility(View.VISIBLE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Null-checked like the error view helpers, so a call that runs without a bound refresh layout
     * does nothing.
     */
    private void setRefreshing(boolean refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * The spinner cycles through three holo colors and, with scaling on, travels from 120 to 300
     * pixels from the top as it is pulled. Pull events call onRefresh.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        //SwipeRefreshLayout 实现刷新
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Rebuilds the right popup's two groups, named 类型 for type and 状态 for status, from the same
     * configuration lists as initData. Each option starts unselected and adds a false entry to
     * typeRightBooleans or statusRightBooleans. The list is cleared first, so the groups sit at
     * indexes 0 and 1, which the confirm handlers index into.
     */
    private void initRightWindow() {
        filtrateRightList.clear();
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

    /**
     * Requests one page of work orders with the current filters and a fixed page size of 10. The
     * parameter shadows the pageNo field, so each callback works with the page this request was
     * sent for even if the field has moved on. A parsed data object updates the records and
     * pageSize and goes to setData; any other outcome goes to onLoadFailed. Each path stops the
     * loader.
     */
    private void getAllWorkOrder(final int pageNo) {
        RestClient.builder()
                .loader(getContext())
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectCode", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("pageNo", pageNo)
                .params("pageSize", 10)
                .params("content", "")
                .params("workOrderStateId", orderStatusId)
                .params("oneLevelId", orderTypeId)
                .params("startTime", orderStartTime)
                .params("endTime", orderEndTime)
                .url(Constants.GET_MY_WORKER_ORDER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        MyWorkOrder myWorkOrder = ParseResult.json2bean(response, MyWorkOrder.class);
                        // With no data object the list is left unchanged and the load ends as a
                        // failed one.
                        if (myWorkOrder.getData() != null) {
                            // Page 1 replaces the list, and any other page appends to what is
                            // already loaded.
                            if (pageNo == 1) {
                                recordsBeanXList.clear();
                            }
                            recordsBeanXList.addAll(myWorkOrder.getData().getRecords());
                            // setData compares the loaded count against this reported total, not
                            // against a page size.
                            pageSize = myWorkOrder.getData().getTotal();
                            setData(pageNo);
                        } else {
                            onLoadFailed(pageNo);
                        }
                        TyjLoader.stopLoading();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String code, String msg) {
                        TyjSnackBar.showError(msg);
                        // A failed first page stops the refresh spinner and shows the error group.
                        // Tapping that group retries from page 1.
                        onLoadFailed(pageNo);
                        TyjLoader.stopLoading();
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // The snackbar needs the activity, so it is skipped when none is attached; the
                // state updates below still run.
                if (getActivity() != null) {
                    TyjSnackBar.showError(getActivity(), "网络连接失败");
                }
                onLoadFailed(pageNo);
                TyjLoader.stopLoading();
            }
        }).build().post();
    }

    /**
     * Bus subscriber for ORDER_QUERY_WINDOW, also called before opening search: closes the tab
     * popup and puts the last opened tab's arrow back down.
     */
    @Subscribe(code = TyjRxBusKey.ORDER_QUERY_WINDOW)
    public void hideWindow() {
        window.hideWindow();
        arrowChangeDown();
    }

    /**
     * Acts only once the popup is closed and a tab has been opened before. It resets the views
     * saved by onTabSelected, not those of a reselected tab.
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
     * Closes the tab popup, then pushes a search page set to the my-work-order type, started as a
     * sibling through the grandparent bottom delegate. When either parent is missing, nothing is
     * opened.
     */
    @OnClick(R.id.rl_search)
    public void onViewClicked() {

        hideWindow();
        SearchBean mSearchBean = new SearchBeanBuilder()
                .setItemType(Dao_Content.searchType.SEARCH_MY_WORK_ORDER)
                .setEvenSearch(false)
                .build();
        if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
            ((BaseBottomDelegate) getParentFragment().getParentFragment())
                    .startBrotherFragment(SearchMapHistoryDelegate.newInstance(mSearchBean));
        }

    }

    /**
     * On the GO_BACK bus event the list reloads from page 1, keeping the current filters.
     */
    @Subscribe(code = TyjRxBusKey.GO_BACK)
    public void refreshData() {
        pageNo = 1;
        getAllWorkOrder(pageNo);
    }
}
