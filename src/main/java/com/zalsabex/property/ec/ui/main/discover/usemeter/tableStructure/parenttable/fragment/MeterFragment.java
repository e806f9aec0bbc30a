/*
 * Lists parent meters for the current company and project in a paged list with pull-to-refresh,
 * and lets the user pick one to hand back to an earlier screen. Every request goes through
 * http_meter_getBuildingIdProperty. Its success path ends in setDate and its error paths end in
 * onRequestFailed, and both read the page that call asked for, not the shared PageNo. The adapter
 * is built only when page 1 first returns rows. The submit button sends mSelectItem, which the row
 * touch listener fills, over RxBus and then goes back.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.InotifyItemChanged;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.adapter.MeterFragmentAdapter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.clickListener.MeterFragmentOnClickListener;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.converter.MeterConverter;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings(value = "ALL")
public class MeterFragment extends TyjDelegate implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.tv_search_criteria)
    TextView tvSearchCriteria;
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    /**
     * Stays null until setDate receives a non-empty first page. initRecyclerView attaches this
     * null value, and setDate attaches the real adapter once it exists.
     */
    public MeterFragmentAdapter mAdapter;
    /**
     * The row last reported by the touch listener. It is reset to null whenever a non-empty page 1
     * replaces the list.
     */
    MultipleItemEntity mSelectItem = null;

    private List<MultipleItemEntity> mDates = new ArrayList<>();
    private List<MultipleItemEntity> friendList = new ArrayList<>();
   //导航回Fragment所需要的map
    private ArrayList<Object> sendMap = new ArrayList<>();
    /**
     * The page to request next. It starts at 1 and is reset to 1 by refresh, lazy init and the
     * empty-view retry. Load-more raises it, and onRequestFailed lowers it again.
     */
    private int PageNo = 1;
    /**
     * Rows asked for per request. It is also the threshold in setDate: a later page holding at
     * least this many rows (20) means more may follow.
     */
    private int PageSize = 20;


    @Override
    public Object setLayout() {
        return R.layout.delegate_release_button;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initRefreshLayout();
        initRecyclerView();

    }


    @Override
    public void onBackPressListener() {
    }

    private void initRefreshLayout() {

        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Scales the spinner in and places it between 120 and 300 pixels from the top when it
        // appears.
        mRefreshLayout.setProgressViewOffset(true, 120, 300);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, the full-range change notification sent on every selection does
        // not run a change animation on each row.
        mRecyclerView.setItemAnimator(null);
        // mAdapter is still null here, so the list starts empty until setDate attaches an adapter.
        mRecyclerView.setAdapter(mAdapter);

        //触摸监听
        mRecyclerView.addOnItemTouchListener(new MeterFragmentOnClickListener(this, new InotifyItemChanged() {
            @Override
            public void onNotifyItemChanged(MultipleItemEntity SelectItem) {
                if (SelectItem != null) TyjLogger.d("@@" +SelectItem.getField(MultipleFields.CODE).toString());
                mSelectItem = SelectItem;
                notifyItemRangeChanged();
            }
        }));
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Lazy init always starts from page 1 and passes the fragment's context as the loader, as
        // the empty-view retry does. Refresh and load-more pass null instead.
        PageNo = 1;
        http_meter_getBuildingIdProperty(getContext(), PageNo);
    }

    //每次网络访问
    private void http_meter_getBuildingIdProperty(Context context, final int Page) {

        // Posts the company and project ids read from preferences, with an empty position. Page is
        // final, so each callback sees the page this call asked for even if PageNo changes before
        // the reply.
        RestClient.builder()
                .loader(context)
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("position", "")
                .params("page", Page)
                .params("pageSize", PageSize)
                .url(Constants.WMETER_GETPARENTMETER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        setDate(Page, response);

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Server errors and network failures roll back the same way, differing
                        // only in the message shown.
                        onRequestFailed(Page);
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        onRequestFailed(Page);
                        TyjSnackBar.showError("网络连接失败");

                    }
                })

                .build()
                .post();


    }

    /**
     * 下滑刷新调用
     */
    @Override
    public void onRefresh() {
        PageNo = 1;

        // Restarting at page 1 makes setDate replace the list instead of appending to it.
        http_meter_getBuildingIdProperty(null, PageNo);

    }

    /**
     * 上滑加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The counter moves before the request is sent. The error and failure callbacks move it
        // back.
        PageNo++;
        http_meter_getBuildingIdProperty(null, PageNo);
    }

    /**
     * 加载数据专用
     *
     * @param PageNo
     * @param response
     */
    public void setDate(int PageNo, String response) {
        // A response that arrives after the views are unbound (null) is dropped.
        if (mRecyclerView == null || mRefreshLayout == null) return;

        friendList = new MeterConverter()
                .setJsonData(response)
                .convert();


        // The switch uses the page parameter, which shadows the PageNo field. Page 1 replaces the
        // data, and any other page appends to it.
        switch (PageNo) {
            case 1:
                mDates = friendList;

                if (!ObjectUtils.isEmpty(mDates)) {
                    if (mAdapter == null) {
                        mAdapter = new MeterFragmentAdapter(mDates);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setNewData(mDates);
                    }
                    mSelectItem = null;

                    // Load-more is attached to the list only when the first page has rows.
                    mAdapter.setOnLoadMoreListener(this, mRecyclerView);

                }

                // Runs even for an empty result. This stops the refresh spinner and shows the
                // retry view when there are no rows.
                checkItemCount(mDates.size());
                break;

            default:
                if (!ObjectUtils.isEmpty(friendList)){
                    if (mAdapter!=null){
                        mAdapter.addData(friendList);
                    }

                }

                // Example: with PageSize 20, a page of 20 rows calls loadMoreComplete, so
                // scrolling can ask for the next page. A page of 7 rows, or 0, calls loadMoreEnd,
                // which ends load-more for this list.
                if (friendList.size() >= PageSize) {
                    if (mAdapter != null)
                        mAdapter.loadMoreComplete();
                } else {
                    if (mAdapter != null)
                        mAdapter.loadMoreEnd();
                }

                break;
        }


    }

    /**
     * 检测数据
     *
     */
    private void checkItemCount(int count) {
        setRefreshing(false);
        if (count <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }


    public void setRefreshing(Boolean Refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(Refreshing);
        }
    }

    /**
     * Only later pages roll back. A failed page 3 sets PageNo to 2, so the next load-more asks for
     * page 3 again. A failed page 1 only stops the spinner.
     */
    private void onRequestFailed(int Page) {
        setRefreshing(false);
        if (Page > 1) {
            PageNo = Page - 1;
            if (mAdapter != null) {
                mAdapter.loadMoreFail();
            }
        }
    }

    //数据为空刷新显示内容
    private void setErrorView() {

        // The retry button reloads from page 1 with the context loader.
        showErrorView("当前暂无轨迹信息，请点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageNo = 1;
                http_meter_getBuildingIdProperty(getContext(), PageNo);
            }
        }).showErrorViewImage(0);

    }

    public void notifyItemRangeChanged() {
        // Redraws every row from position 0 after each selection change. It needs mAdapter to have
        // been created.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());

    }



    @OnClick(R.id.btn_submit)
    public void onViewClicked() {

        // Submitting needs a selected row. Without one, only an error is shown and the screen
        // stays open.
        if (mSelectItem == null) {
            TyjSnackBar.showError("请选中至少一条父表");

        } else {
            Bundle bundleCode = new Bundle();
            bundleCode.putString("code", mSelectItem.getField(MultipleFields.CODE).toString());
            bundleCode.putString("name", mSelectItem.getField(MultipleFields.NAME).toString());


            // The result is posted before goBack. The 3 travels as the list's second element.
            sendFragment(3,bundleCode);
            goBack();

        }
    }


    private void sendFragment(int code,  Bundle data) {
        // The same list object is reused. It is cleared, then filled in fixed positions (marker,
        // code, bundle) and sent under ITEM_RESULT_FRAGMENT.
        sendMap.clear();
        sendMap.add(0, "item1");
        sendMap.add(1, code);
        sendMap.add(2, data);
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);
    }
}
