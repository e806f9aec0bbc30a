/*
 * Runs a paged text search over the properties of one building for a meter screen and shows the
 * results in a vlayout list inside a pull-to-refresh container. initRefreshLayout builds the
 * RecyclerView setup, the DelegateAdapter and the WatchPropertyAdapter, and initDate then reads
 * that adapter, so initRefreshLayout has to run first. refresh, onRefresh and onLoadMore set
 * PageNo and call http_meter_getBuildingIdProperty. Its success path hands the page to setDate,
 * and its error paths end the indicators and take back a failed load-more. PageNo, content and the
 * static MyList are the state these methods share.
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
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.converter.watchPropertyConverter;
import com.zalsabex.property.ec.ui.search.adapter.WatchPropertyAdapter;
import com.zalsabex.property.ec.ui.search.base.BaseSearchLayout;
import com.zalsabex.property.ec.ui.search.base.SearchBean;
import com.zalsabex.property.ec.ui.search.base.SearchBeanBuilder;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;

public class WatchPropertyLayout extends BaseSearchLayout implements OnRefreshListener,OnLoadMoreListener{
    public int TYPE = 0 ;
    public static final String MY_GATE_PROJECT = "1";
    public static final String PROJECT_LIST = "2";
    /**
     * Static, so all instances share one list, and each successful response replaces it with the
     * last converted page.
     */
    public static List<Build_Table> MyList;
    private WatchPropertyAdapter mWatchPropertyAdapter;
    /**
     * Page to request next. It starts at 1, is reset to 1 by refresh and pull-to-refresh, goes up
     * by one on each load-more and goes back down when that load-more fails.
     */
    private int PageNo = 1;
    /**
     * Sent as pageSize and also used as the fullness test: a page with fewer rows than this turns
     * load-more off.
     */
    private int PageSize = 20;
    /**
     * The last search term, kept so that pull-to-refresh and load-more repeat the same query.
     */
    public String content = "";
    private final String HOUSE = "house";
    private final String PUBLIC_ASSET = "publicAsset";
    private final String GONG_CHENG_SHI_GONG = "gongchengshigong";
    SearchBean mSearchBean;
    public TyjDelegate DELEGATE;

    public WatchPropertyLayout(SearchBean searchBean,TyjDelegate delegate){
        this.mSearchBean = searchBean;
        DELEGATE = delegate;
    }
    @Override
    public void initDate() {
        // mWatchPropertyAdapter is only created in initRefreshLayout, so calling this before it
        // would dereference null.
        mAdapters = mWatchPropertyAdapter.init();
    }
    @Override
    public void initRefreshLayout() {
        initRecyclerView();
        final VirtualLayoutManager manager = new VirtualLayoutManager(DELEGATE.getContext());
        RECYCLERVIEW.setLayoutManager(manager);
        //设置回收复用池大小，（如果一屏内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        RECYCLERVIEW.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(manager, true);
        mWatchPropertyAdapter = new WatchPropertyAdapter(DELEGATE,mSearchBean);
    }

    private void initRecyclerView() {
        //添加分割线
        RECYCLERVIEW.addItemDecoration(new DividerItemDecoration(
                DELEGATE.getContext(), DividerItemDecoration.VERTICAL));
        // This layout handles both gestures itself, sending them to onRefresh and onLoadMore.
        RECYCLERLAYOUT.setOnRefreshListener(this);
        RECYCLERLAYOUT.setOnLoadMoreListener(this);
    }
    @Override
    public void refresh(String str) {
        super.refresh(str);
        // A new search drops the old rows, restarts at page 1 and stores the term in content
        // before the request, so later gestures reuse it.
        mAdapters.clear();
        PageNo = 1;
        content = str;
        RECYCLERLAYOUT.autoRefresh();
        http_meter_getBuildingIdProperty(null, PageNo,str);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        TyjLogger.d("@@  code = TyjRxBusKey.refreshLayout");
        PageNo = 1;
        http_meter_getBuildingIdProperty(null, PageNo, content);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The base refresh runs with the stored term before the page number goes up; from page 1
        // the request then asks for page 2 with the same term.
        super.refresh(content);
        PageNo ++;
        http_meter_getBuildingIdProperty(null, PageNo,content);
    }


    /**
     * 获取建筑下的用户
     */
    private void http_meter_getBuildingIdProperty(Context context, int Page, String str) {
        // A null or empty term stops the indicators, turns load-more off and sends nothing.
        if (ObjectUtils.isEmpty(str)) {
            setRefreshing();
            RECYCLERLAYOUT.finishLoadMore();
            RECYCLERLAYOUT.setEnableLoadMore(false);
        } else {
            String mUrl = "";
            // The endpoint is chosen by meter type (WMETER or METER) and by item (house,
            // publicAsset or gongchengshigong), giving six URLs; any other type or item leaves
            // mUrl as initialized.
            if (mSearchBean.getType() == SearchBeanBuilder.WMETER) {
                if (HOUSE.equals(mSearchBean.getItem())) {
                    mUrl = Constants.WMETER_GETBUILDINGIDPROPERTY;
                } else if (PUBLIC_ASSET.equals(mSearchBean.getItem())) {
                    mUrl = Constants.WMETER_GETPUBLICASSETSBUILDING;
                } else if (GONG_CHENG_SHI_GONG.equals(mSearchBean.getItem())) {
                    mUrl = Constants.WMETER_GETENGINEERINGMANAGEMENTBUILDING;
                }
            } else if (mSearchBean.getType() == SearchBeanBuilder.METER) {
                if (HOUSE.equals(mSearchBean.getItem())) {
                    mUrl = Constants.METER_GETBUILDINGIDPROPERTY;
                } else if (PUBLIC_ASSET.equals(mSearchBean.getItem())) {
                    mUrl = Constants.METER_GETPUBLICASSETSBUILDING;
                } else if (GONG_CHENG_SHI_GONG.equals(mSearchBean.getItem())) {
                    mUrl = Constants.METER_GETENGINEERINGMANAGEMENTBUILDING;
                }
            }
            // The term goes out as description, the company and project ids come from stored
            // preferences and buildingCode comes from the search bean.
            RestClient.builder().loader(context)
                    .params("description", str)
                    .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                    .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                    .params("buildingCode", mSearchBean.getCode())
                    .params("pageNo", Page)
                    .params("pageSize", PageSize)
                    .url(mUrl)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            setRefreshing();
                            // Page is the number captured when this request was sent, not the
                            // current PageNo, so the response is placed by the page it asked for.
                            setDate(Page, response);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            TyjSnackBar.showError(msg);
                            // A size of 0 only finishes the refresh. A failed load-more is ended
                            // and its page number is taken back.
                            checkItemCount(0);
                            // Runs after checkItemCount so that both the refresh and the load-more
                            // indicators are ended.
                            endFailedLoadMore(Page);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            TyjSnackBar.showError("网络连接失败");
                            checkItemCount(0);
                            // A network failure is handled the same way as a server error.
                            endFailedLoadMore(Page);
                        }
                    })
                    .build()
                    .post();
        }
    }

    private void setDate(int PageNo, String data) {

        // The response can arrive after the views are gone; it is then dropped without being
        // converted.
        if (RECYCLERLAYOUT == null||RECYCLERVIEW == null) {
            return;
        }
        MyList = new watchPropertyConverter().convert(data);

        // Page 1 rebuilds the whole list, and every later page appends one more sub-adapter after
        // the existing ones.
        switch (PageNo) {
            case 1:
                if (!ObjectUtils.isEmpty(mAdapters))
                    mAdapters.clear();
                // The base list from the adapter is fetched again, and the page rows are added to
                // it only when the page has rows.
                mAdapters = mWatchPropertyAdapter.init();

                if (!ObjectUtils.isEmpty(MyList))
                    mAdapters.add(mWatchPropertyAdapter.refresh(MyList));

                delegateAdapter.setAdapters(mAdapters);

                // The DelegateAdapter is attached to the RecyclerView here, so the list becomes
                // visible only after the first page arrives.
                RECYCLERVIEW.setAdapter(delegateAdapter);
                delegateAdapter.notifyDataSetChanged();

                // With PageSize 20, a first page of 20 rows keeps load-more on, while 13 rows turn
                // it off because no further page can exist.
                if (MyList.size() >= PageSize)
                    RECYCLERLAYOUT.setEnableLoadMore(true);
                else
                    RECYCLERLAYOUT.setEnableLoadMore(false);

                break;
            default:
                if (!ObjectUtils.isEmpty(MyList))
                    delegateAdapter.addAdapter(mWatchPropertyAdapter.refresh(MyList));

                if (MyList.size() >= PageSize)
                    RECYCLERLAYOUT.setEnableLoadMore(true);
                else
                    RECYCLERLAYOUT.setEnableLoadMore(false);

                if (RECYCLERLAYOUT != null) {
                    // Only later pages end the load-more indicator here; the page-1 path relies on
                    // setRefreshing, which the success callback has already called.
                    RECYCLERLAYOUT.finishLoadMore();
                }
                break;
        }
    }
    public void setRefreshing(){
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishRefresh();
        }
    }

    /**
     * 检查一下不同类型的长度
     * @param size
     */
    private void checkItemCount(int size){
        // The refresh indicator always ends. A size of 0 leaves the load-more setting unchanged,
        // and a positive size applies the same rule as setDate: at least PageSize rows keeps
        // load-more on.
        setRefreshing();
        if(size > 0){
            if (size >= PageSize)
                RECYCLERLAYOUT.setEnableLoadMore(true);
            else
                RECYCLERLAYOUT.setEnableLoadMore(false);
        }
    }

    private void endFailedLoadMore(int Page){
        // A failure on page 1 has nothing to take back. For a later page, PageNo is decreased only
        // if no refresh has reset it since, so a failed page 3 sets PageNo to 2 and the next
        // load-more asks for page 3 again.
        if (Page <= 1) {
            return;
        }
        if (PageNo == Page) {
            PageNo--;
        }
        if (RECYCLERLAYOUT != null) {
            RECYCLERLAYOUT.finishLoadMore();
        }
    }
}
