/*
 * Searches the server's track log for the typed text and shows the results as pages in a vlayout
 * list with pull-to-refresh and load-more. refresh or a pull starts again at page 1, and each
 * load-more moves the page counter forward. http_getAllLocusLog posts the query together with the
 * company and project ids stored in preferences. On success, setDate converts the response, then
 * either rebuilds the adapter list for page 1 or appends one sub-adapter for each later page, and
 * decides whether more pages may exist. Errors stop the indicators and move the counter back so
 * the same page is asked for again.
 */
package com.zalsabex.property.ec.ui.search.Layout;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.converter.TrackLogConverter;
import com.zalsabex.property.ec.ui.search.adapter.FootstepDetailsAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;

/**
 * 类描述：足迹详情
 */
public class FootstepDetailsLayout extends BaseSearchLayout
        implements OnRefreshListener, OnLoadMoreListener {
    public final static String MY_GATE_PROJECT = "1";
    public final static String PROJECT_LIST = "2";
    /**
     * Holds the most recently converted page; it is static, so every instance shares it and each
     * response overwrites it.
     */
    public static List<MultipleItemEntity> MyList;
    public int TYPE = 0;
    private FootstepDetailsAdapter mFootstepDetailsAdapter;
    /**
     * Page counter for the next request: 1 after a refresh, raised by each load-more and lowered
     * again when that load-more fails.
     */
    private int PageNo = 1;
    /**
     * Sent to the server as the page size and also used as the load-more threshold: a page of 10
     * or more rows means another page may exist.
     */
    private int PageSize = 10;
    /**
     * Last query passed to refresh; pull-to-refresh and load-more send it again.
     */
    public String content = "";
    /**
     * Supplies the context for the layout manager, the divider and the first request, and is
     * handed to the item adapter.
     */
    public TyjDelegate DELEGATE;

    public FootstepDetailsLayout(int TYPE,TyjDelegate mTyjDelegate) {
        this.TYPE = TYPE;
        this.DELEGATE = mTyjDelegate;
    }

    @Override
    public void initRefreshLayout() {
        initRecyclerView();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(DELEGATE.getContext());
        RECYCLERVIEW.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        RECYCLERVIEW.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        // The true flag is vlayout's hasConsistItemType, so the sub-adapters share view types
        // across the whole list.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // Created once here and reused for every page; initDate and setDate call its init and
        // refresh, so initRefreshLayout must run before initDate.
        mFootstepDetailsAdapter = new FootstepDetailsAdapter(DELEGATE);

    }

    @Override
    public void initDate() {
        mAdapters = mFootstepDetailsAdapter.init();

    }

    private void initRecyclerView() {
        RECYCLERVIEW.addItemDecoration(new DividerItemDecoration(DELEGATE.getContext(), DividerItemDecoration.VERTICAL));
        // This layout is its own listener, so pulls land in onRefresh and reaching the end lands
        // in onLoadMore.
        RECYCLERLAYOUT.setOnRefreshListener(this);
        RECYCLERLAYOUT.setOnLoadMoreListener(this);
    }

    @Override
    public void refresh(String content) {
        super.refresh(content);
        // Drops the previous sub-adapters and restarts at page 1 for the new query.
        mAdapters.clear();
        PageNo = 1;
        this.content = content;
        http_getAllLocusLog(DELEGATE.getContext(), PageNo, content);
    }

    //获取足迹详情
    private void http_getAllLocusLog(Context context, int Page, String content) {
        // Null or empty content sends no request; it stops the indicators and turns load more off.
        if (ObjectUtils.isEmpty(content)) {
            setRefreshing();
            RECYCLERLAYOUT.finishLoadMore();
            RECYCLERLAYOUT.setEnableLoadMore(false);
            return;
        }
        // The captured Page, not the field, is used in every callback, so each response is handled
        // as the page it asked for.
        RestClient.builder()
                .loader(context)
                .params("companyID", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectID", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("queryContent", content)
                .params("page", Page)
                .params("pageSize", PageSize)
                .url(Constants.GET_ALL_LOCUS_LOG)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Stops the refresh indicator before the rows are shown, whatever page
                        // arrived.
                        setRefreshing();
                        setDate(Page, response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        // With a count of 0 this only stops the refresh indicator; a failed
                        // load-more page is ended separately.
                        checkItemCount(0);
                        finishFailedLoadMore(Page);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                        checkItemCount(0);
                        finishFailedLoadMore(Page);
                    }
                })
                .build()
                .post();
    }


    public void setRefreshing() {
        if (RECYCLERLAYOUT != null)
            RECYCLERLAYOUT.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull restarts at page 1 with the stored query and passes no context to the request
        // builder.
        PageNo = 1;
        http_getAllLocusLog(null, PageNo, content);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves forward before the request; finishFailedLoadMore moves it back if this page fails.
        PageNo++;
        http_getAllLocusLog(null, PageNo, content);
    }

    /**
     * The PageNo parameter is the page this response belongs to and hides the field of the same
     * name.
     */
    private void setDate(int PageNo, String response) {
        // Ignores the response if the views are gone.
        if ((RECYCLERLAYOUT == null) || (RECYCLERVIEW == null)) return;
        final TrackLogConverter mTrackLogConverter = new TrackLogConverter().setJsonData(response);
        MyList = mTrackLogConverter.convert();
        switch (PageNo) {
            // Page 1 rebuilds everything: a fresh adapter list, one sub-adapter for the rows when
            // any came back, and the DelegateAdapter attached to the RecyclerView again.
            case 1:
                if (!ObjectUtils.isEmpty(mAdapters))
                    mAdapters.clear();
                mAdapters = mFootstepDetailsAdapter.init();
                if (!ObjectUtils.isEmpty(MyList))
                    mAdapters.add(mFootstepDetailsAdapter.refresh(MyList));
                delegateAdapter.setAdapters(mAdapters);
                RECYCLERVIEW.setAdapter(delegateAdapter);
                delegateAdapter.notifyDataSetChanged();
                // Example: 10 rows turn load-more on; 7 rows, or 0, turn it off, because a short
                // page is taken as the last one.
                if (MyList.size() >= PageSize)
                    RECYCLERLAYOUT.setEnableLoadMore(true);
                else
                    RECYCLERLAYOUT.setEnableLoadMore(false);

                break;
            // Each later page is appended as one more sub-adapter, so earlier rows stay where they
            // are.
            default:
                if (!ObjectUtils.isEmpty(MyList))
                    delegateAdapter.addAdapter(mFootstepDetailsAdapter.refresh(MyList));
                if (MyList.size() >= PageSize)
                    RECYCLERLAYOUT.setEnableLoadMore(true);
                else
                    RECYCLERLAYOUT.setEnableLoadMore(false);
                // Only this branch ends the load-more indicator; for page 1 the success callback
                // already ended the refresh indicator.
                if (RECYCLERLAYOUT != null)
                    RECYCLERLAYOUT.finishLoadMore();
                break;
        }
    }

    /**
     * Always stops the refresh indicator; only a positive count changes load-more, using the same
     * 10-row threshold as setDate.
     */
    private void checkItemCount(int ItemCount) {
        setRefreshing();
        if (ItemCount > 0) {
            if (ItemCount >= PageSize)
                RECYCLERLAYOUT.setEnableLoadMore(true);
            else
                RECYCLERLAYOUT.setEnableLoadMore(false);
        }
    }

    /**
     * Page 1 is left alone. For a later page, the counter moves back only if it still names the
     * failed page. Example: PageNo 3 fails and becomes 2, so the next load-more asks for 3 again.
     * If a refresh has set PageNo to 1 in the meantime, it is kept.
     */
    private void finishFailedLoadMore(int Page) {
        if (Page <= 1) return;
        if (PageNo == Page) PageNo--;
        if (RECYCLERLAYOUT != null) RECYCLERLAYOUT.finishLoadMore();
    }
}
