/*
 * Searches work-order projects for the stored company and project, and shows them in a paged
 * pull-to-refresh list. refresh saves the search text and loads page 1; pull-to-refresh reloads
 * page 1 and load-more asks for the next page, and all three go through getAllWorkOrder, which
 * posts a WyAppItemDTO asking for 10 rows per page. Successful responses add to list, record the
 * server total in pageSize and let setData rebuild the view from the whole list, while failures go
 * to onRequestFailed. initRefreshLayout creates the item adapter that initDate uses, so it must
 * run first.
 */
package com.zalsabex.property.ec.ui.search.Layout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WyAppItemDTO;
import com.zalsabex.property.ec.ui.search.SearchMapHistoryDelegate;
import com.zalsabex.property.ec.ui.search.adapter.ProjectSearchAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.util.list.ParseResult;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

public class ProjectSearchLayout extends BaseSearchLayout implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initRefreshLayout; initDate and setData read it.
     */
    ProjectSearchAdapter adapter;
    /**
     * All project rows loaded since the last page-1 response: page 1 clears it and later pages
     * append to it.
     */
    List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> list = new ArrayList<>();
    /**
     * Page most recently requested; onRequestFailed moves it back when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Not sent with requests, since getAllWorkOrder asks for 10 rows per page; until the first
     * success it holds 50.
     */
    int pageSize = 50;//请求成功后保存为数据总数
    public String content = "";

    /**
     * Keeps the delegate as the source of the Context for the layout manager, the divider and the
     * loading dialog.
     */
    public ProjectSearchLayout(int projectList, SearchMapHistoryDelegate mapHistoryDelegate) {
        this.DELEGATE = mapHistoryDelegate;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.refresh(content);
        // Moved forward before the request; onRequestFailed moves it back if the page fails.
        pageNo++;
        getAllWorkOrder(pageNo, searhStr);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.refresh(content);
        pageNo = 1;
        getAllWorkOrder(pageNo, searhStr);
    }

    /**
     * Search text saved by refresh and reused by pull-to-refresh and load-more.
     */
    String searhStr = "";

    @Override
    public void refresh(String con) {
        super.refresh(con);
        searhStr = con;
        pageNo = 1;
        getAllWorkOrder(pageNo, con);
    }

    @Override
    public void initRefreshLayout() {
        initRecyclerView();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(DELEGATE.getContext());
        RECYCLERVIEW.setLayoutManager(layoutManager);
        //设置回收复用池大小，（如果一屏内相同的类型个数超过了10可适当增大）
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        RECYCLERVIEW.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of item type 0 in this RecyclerView's own pool.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        adapter = new ProjectSearchAdapter(DELEGATE);
    }

    @Override
    public void initDate() {
        mAdapters = adapter.init();
    }

    private void initRecyclerView() {
        RECYCLERVIEW.addItemDecoration(new DividerItemDecoration(DELEGATE.getContext(),
                DividerItemDecoration.VERTICAL));

        RECYCLERLAYOUT.setOnRefreshListener(this);
        RECYCLERLAYOUT.setOnLoadMoreListener(this);
    }


    private void getAllWorkOrder(int pageNo, String con) {

        // All query values travel inside this one DTO, which is posted as a single wyAppItemDTO
        // parameter; the type, fund-source and time filters are left empty.
        WyAppItemDTO wyAppItemDTO = new WyAppItemDTO();
        wyAppItemDTO.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
        wyAppItemDTO.setProjectCode(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        wyAppItemDTO.setPage(pageNo);
        // Each request asks for 10 rows, whatever the pageSize field holds.
        wyAppItemDTO.setPageSize(10);
        wyAppItemDTO.setWorkOrderProjectTypeId("");
        wyAppItemDTO.setWorkOrderProjectFundSourceId("");
        wyAppItemDTO.setWorkOrderProjectTimeStart("");
        wyAppItemDTO.setWorkOrderProjectTimeEnd("");
        wyAppItemDTO.setContent(con);

        RestClient.builder()
                .loader(DELEGATE.getContext())
                .params("wyAppItemDTO", wyAppItemDTO)
                .url(Constants.GET_ALL_WORK_ORDER_PROJECT)
                .success(new ISuccess() {

                    @Override
                    public void onSuccess(String response) {

                        WorkOrderProject workOrderProject = ParseResult.json2bean(response, WorkOrderProject.class);
                        if (workOrderProject != null) {
                            // pageNo here is the parameter, the page this request asked for, so a
                            // late reply still clears or appends correctly.
                            if (pageNo == 1) {
                                list.clear();
                            }

                            // After pages 1 and 2 the list holds up to 20 rows, and setData shows
                            // all of them.
                            list.addAll(workOrderProject.getData().getWorkOrderProjectDetails().getRecords());
                            pageSize = workOrderProject.getData().getWorkOrderProjectDetails().getTotal();
                            setData(pageNo);
                        }
                    }

                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        onRequestFailed(pageNo);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        onRequestFailed(pageNo);
                    }
                })
                .build()
                .post();
    }

    private void onRequestFailed(int failedPage) {
        // Only a failed later page that is still the current one is rolled back: page 3 failing
        // with pageNo 3 makes it 2, so the next load-more retries page 3, while a refresh in
        // between leaves pageNo at 1.
        if (failedPage > 1 && this.pageNo == failedPage) {
            this.pageNo = failedPage - 1;
        }
        // Both animations are stopped whichever page failed, since the request may have come from
        // a pull-to-refresh or from a load-more.
        setRefreshing();
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishLoadMore();
        }
    }

    private void setData(int pageNo) {
        switch (pageNo) {
            case 1:
                if (!ObjectUtils.isEmpty(mAdapters)) {
                    //第一页时先清空旧的适配器，再重新适配一次
                    mAdapters.clear();
                }
                //重新装载适配器
                mAdapters = adapter.init();
                if (!ObjectUtils.isEmpty(list)) {
                    mAdapters.add(adapter.refresh(list));
                }
                delegateAdapter.setAdapters(mAdapters);
                RECYCLERVIEW.setAdapter(delegateAdapter);
                delegateAdapter.notifyDataSetChanged();


                // The size counts every row loaded so far, so it can be compared with the server
                // total.
                checkItemCount(list.size());
                break;
            default:
                if (!ObjectUtils.isEmpty(list)) {
                    // The list already holds every page, so the existing sections are dropped and
                    // replaced with one sub-adapter over the whole list.
                    delegateAdapter.clear();
                    delegateAdapter.addAdapter(adapter.refresh(list));
                }
                delegateAdapter.notifyDataSetChanged();
                //结束上拉加载状态
                if (RECYCLERLAYOUT != null) {
                    RECYCLERLAYOUT.finishLoadMore();
                }
                checkItemCount(list.size());
                break;
        }
    }

    private void checkItemCount(int count) {
        //加载结束后，关闭刷新动画
        setRefreshing();
        if (count > 0) {
            // Compares loaded rows with the server total stored in pageSize: 10 of 23 keeps
            // load-more on, 23 of 23 turns it off, and a count of 0 leaves it unchanged.
            if (count < pageSize) {
                RECYCLERLAYOUT.setEnableLoadMore(true);
            } else {
                RECYCLERLAYOUT.setEnableLoadMore(false);
            }
        }
    }

    /**
     * 设置刷新监听器停止刷新
     */
    public void setRefreshing() {
        // Skips the call when the refresh layout is null.
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishRefresh();
        }
    }
}
