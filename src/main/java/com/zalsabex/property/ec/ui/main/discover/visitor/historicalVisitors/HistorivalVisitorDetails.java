/*
 * Shows the records of one past invitation. newInstance stores a history_visitor_log in the
 * fragment arguments, onCreate reads it back, and onLazyInitView posts its arrangeNo to
 * FIND_INVITATION_RECORDS. The response, or null on error or failure, goes to initListDate. That
 * method always adds a header row built from the stored entry, and when the converter returns rows
 * it also adds a sub-heading followed by those rows. setDate then attaches a single adapter over
 * mDates.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.adapter.HistoricalVisitorsDetailsAdapter;
import com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.converter.HistroivalVisitorDetailsContract;
import com.zalsabex.property.ec.util.database.bean.history_visitor_log;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.ArrayList;
import java.util.List;

public class HistorivalVisitorDetails extends TyjDelegate {

    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Argument key under which newInstance stores the entry and onCreate reads it back.
     */
    public static final String MULTIPLEENTITY = "MultipleEntity";
    /**
     * Stays null when the delegate is created without arguments; both the request and the header
     * row read from it, so the screen has to be created through newInstance.
     */
    private history_visitor_log mEntity = null;


    private HistoricalVisitorsDetailsAdapter mAdapter;
    /**
     * Backing list handed to the adapter; rows are only appended, header first.
     */
    private List<MultipleItemEntity> mDates = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.delegate_visitors_details;
    }

    public static HistorivalVisitorDetails newInstance(history_visitor_log entity) {

        final Bundle args = new Bundle();
        // The entry travels in the fragment arguments, so onCreate can restore it even when the
        // fragment is re-created.
        args.putSerializable(MULTIPLEENTITY, entity);
        final HistorivalVisitorDetails delegate = new HistorivalVisitorDetails();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            mEntity = (history_visitor_log) args.getSerializable(MULTIPLEENTITY);
        }
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("历史访客详情").setTitleLeft();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Uses a vertical LinearLayoutManager and a BaseDecoration divider in the app_background
     * colour with size 5; the item animator is removed, so added rows appear without animation.
     */
    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(
                BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.app_background), 5));
        mRecyclerView.setItemAnimator(null);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loading waits for lazy init, by which time onBindView has configured the RecyclerView.
        http_getInvitationRecordByID();
    }

    /**
     * Each outcome calls initListDate once, so the header row appears even when the records cannot
     * be fetched; a failure also shows a network error snackbar.
     */
    private void http_getInvitationRecordByID() {
        RestClient.builder()
                .loader(getContext())
                .params("arrangeNo",mEntity.getArrangeNo())
                .url(Constants.FIND_INVITATION_RECORDS)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        initListDate(response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        initListDate(null);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        initListDate(null);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    /**
     * The header row carries the entry's type, building full name and invitation time as stored in
     * the log.
     */
    private void initTitle(){
        MultipleItemEntity title = MultipleItemEntity.builder()
                .setItemType(ItemType.ITEM_VISITOR_DETAILS_TITLE)
                .setField(VisitorsFields.TYPE, mEntity.getType())
                .setField(VisitorsFields.BUILDING_FULL_NAME,mEntity.getBuildingFullName())
                .setField(VisitorsFields.INVITATION_TIME,mEntity.getInvitationTime())
                .build();
        mDates.add(title);
    }
    /**
     * Sub-heading placed above the record rows.
     */
    private void initSmailTitle(){
        MultipleItemEntity title = MultipleItemEntity.builder()
                .setItemType(ItemType.ITEM_VISITOR_SMALL_TITLE)
                .setField(VisitorsFields.REMARK,"开门记录")
                .build();
        mDates.add(title);
    }

    private void initListDate(String response) {
        initTitle();
        // A null or empty response, which includes the error and failure paths, leaves only the
        // header row.
        if (!ObjectUtils.isEmpty(response)){//判断数据是否为空
            ArrayList<MultipleItemEntity> entity = new HistroivalVisitorDetailsContract().setJsonData(response).convert();
            // An empty converter result adds neither the sub-heading nor any rows, so the
            // sub-heading never appears without records below it.
            if (entity.size()>0){
                initSmailTitle();
                mDates.addAll(entity);
            }
        }
        setDate();
    }
    /**
     * The adapter is created only on the first call, over mDates. All rows are added before it
     * exists, so they show without any notify call. The null check skips the step if the view has
     * already been unbound.
     */
    private void setDate() {
        if (mRecyclerView != null && mAdapter == null) {
            mAdapter = new HistoricalVisitorsDetailsAdapter(mDates);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

}
