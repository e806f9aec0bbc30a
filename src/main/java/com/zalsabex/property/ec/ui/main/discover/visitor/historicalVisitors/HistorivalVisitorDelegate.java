/*
 * Shows one month's invitation history as stacked sections: a month header with a count, then for
 * each row from History_visitor_log_Db.selectTitle a date heading followed by that time's visitor
 * rows. On lazy start it posts the current year-month, with the saved company and project ids, to
 * GET_INVITATION_DETIALS_BY_MONTH. Only the size of HistorivalVisitorsConverter's output is used;
 * the sections are built from database queries. The presenter creates the RecyclerView adapter and
 * every section adapter, and setOnclick, which comes through the view contract, repeats the
 * request for a given month.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.blankj.utilcode.util.StringUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.contract.HistoricalVistorsContract;
import com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.converter.HistorivalVisitorsConverter;
import com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.presenter.HistoricalVistorsPresenter;
import com.zalsabex.property.ec.util.database.bean.history_visitor_log;
import com.zalsabex.property.ec.util.database.db.History_visitor_log_Db;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.TimeUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HistorivalVisitorDelegate extends TyjDelegate implements HistoricalVistorsContract.View{
    /**
     * Set in onBindView by the presenter and reused on every refresh; notifyData depends on it, so
     * the view must be bound before a response arrives.
     */
    private DelegateAdapter delegateAdapter;
    @BindView(R.id.rv_selection_project)
    RecyclerView mRecyclerView;
    /**
     * Section adapters in display order; notifyData rebuilds the list from scratch each time.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Created with this view when the field is initialised; onBindView binds the delegate again,
     * and subscribe/unSubscribe follow onCreate and onDestroy.
     */
    private HistoricalVistorsContract.Presenter presenter = new HistoricalVistorsPresenter(this);
    private List<history_visitor_log> mDates =new ArrayList<>();
    /**
     * Holds only the latest converter output; its size becomes the header count.
     */
    private List<MultipleItemEntity> friendList = new ArrayList<>();
    private TyjDelegate Delegate ;

    @Override
    public Object setLayout() {
        return R.layout.delegate_historical_visitors;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("历史访客").setTitleLeft();
        presenter.bindDelegate(this);
        // The list must exist before any response reaches notifyData, which clears it.
        mAdapters =new LinkedList<>();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load uses the current month from TimeUtil.getNow_YYYY_MM(); the same string
        // later becomes the header title.
        http_getInvitationDetialsByMonth(getContext(), TimeUtil.getNow_YYYY_MM());
    }

    /**
     * Posts companyId and projectId, read from preferences under Company_Id and Project_Code, plus
     * month. Success, error and failure all end in setDate with the same date, so the header
     * reflects the requested month whatever the outcome; a failure also shows a network error
     * snackbar.
     */
    private void http_getInvitationDetialsByMonth(Context context, String date) {
        RestClient.builder()
                .loader(context)
                .params("companyId",TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId",TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("month",date)
                .url(Constants.GET_INVITATION_DETIALS_BY_MONTH)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        setDate(response,date);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // A server error is handled like an empty response: the stored log is
                        // cleared and the header shows 0.
                        setDate("",date);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        setDate("",date);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    /**
     * 设置数据
     *
     * @param response
     */
    private void setDate(String response,String date) {
        if (StringUtils.isEmpty(response)){//数据为空，清空数据库
            History_visitor_log_Db.getInstance().deleteAll();
            notifyData(date,0);
        }else {
            // Only the size of this result is used here; notifyData reads the section contents
            // from History_visitor_log_Db.
            friendList = new HistorivalVisitorsConverter().setJsonData(response).convert();
            notifyData(date,friendList.size());
        }

    }

    /**
     * Builds one header adapter from presenter.initTitle(title, size), then a heading and an item
     * adapter for each row from selectTitle. For example, two rows from selectTitle give 1 + 2 × 2
     * = 5 adapters.
     */
    private void notifyData(String title,int size) {
        mAdapters.clear();
        BaseDelegateAdapter menuAdapter = presenter.initTitle(title,size);
        mAdapters.add(menuAdapter);

        List<history_visitor_log> list = History_visitor_log_Db.getInstance().selectTitle();
        for (history_visitor_log visitorLog : list) {
            // invitationTime is stored as numeric text; Long.parseLong throws
            // NumberFormatException on null or non-numeric values, so every row from selectTitle
            // must hold a number.
            String mTitle = TimeUtil.longToTime(Long.parseLong(visitorLog.getInvitationTime()),"yyyy-MM-dd");
            BaseDelegateAdapter dateAdapter = presenter.initList1(mTitle);
            mAdapters.add(dateAdapter);

            // The query key is the raw stored invitationTime, not the formatted day string shown
            // in the heading.
            List<history_visitor_log> itemList = History_visitor_log_Db.getInstance().selectList(visitorLog.getInvitationTime());
            BaseDelegateAdapter itemsAdapter = presenter.initList2(itemList);
            mAdapters.add(itemsAdapter);
        }
        // The full set replaces the previous adapters on every refresh, so sections from an
        // earlier month do not remain.
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }


    private void initRecyclerView() {
        delegateAdapter = presenter.initRecyclerView(mRecyclerView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call and unSubscribe in onDestroy tie the presenter's subscription to this
        // delegate's lifetime.
        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
    @Override
    public void setOnclick(int position, String date) {
        // Reloads for the month passed in; position is not used.
        http_getInvitationDetialsByMonth(getContext(), date);
    }

    /**
     * These contract callbacks do nothing on this screen.
     */
    @Override
    public void setMarqueeClick(int position) {

    }

    @Override
    public void setGridClick(int position) {

    }

    @Override
    public void setGridClickThird(int position) {

    }

    @Override
    public void setGridClickFour(int position) {

    }


    @Override
    public void setNewsList2Click(int position, String url) {

    }

    @Override
    public void setNewsList5Click(int position, String url) {

    }
}
