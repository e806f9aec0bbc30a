/*
 * Search result adapter for work-order projects. It reuses the item_work_order2 card layout,
 * putting the project name in the address slot, the creation time in the time slot and the state
 * name in the status slot. On every bind it looks up the type label in the WorkOrderProjectType_Db
 * singleton by the record's type id. Tapping a card hides the keyboard and opens
 * WorkOrderProjectDetailFragment with that record.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.WorkOrderProjectDetailFragment;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectType_Db;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;

import java.util.List;

public class ProjectSearchAdapter extends BaseSearchAdapter<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> {

    int ITEM_CONTENT = 2;

    private TyjDelegate DELEGATE;


    public ProjectSearchAdapter(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }


    @Override
    public List<DelegateAdapter.Adapter> init() {
        return mAdapters;
    }

    /**
     * Each call wraps the given list in a new linear adapter sized from list.size(); the record
     * for a row is fetched by position and held final for its click listener.
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> list) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(), linearLayoutHelper, R.layout.item_work_order2, list.size(), ITEM_CONTENT) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView address = (TextView) holder.getView(R.id.tv_order_address);
                TextView merge = (TextView) holder.getView(R.id.tv_merge);
                TextView time = (TextView) holder.getView(R.id.tv_order_time);
                TextView status = (TextView) holder.getView(R.id.tv_order_status);
                TextView type1 = (TextView) holder.getView(R.id.tv_order_type1);

                final WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean item = list.get(position);

                address.setText(item.getWorkOrderProjectName());
                time.setText(item.getWorkOrderProjectCreateTime());
                status.setText(item.getWorkOrderProjectStateName());

                // The type name is looked up on every bind rather than stored on the record.
                String type = WorkOrderProjectType_Db.getInstance().getProjectTypeName(item.getWorkOrderProjectTypeID());

                // A null or empty name hides the type view instead of showing a blank badge. A
                // found name sets it visible again, which undoes a hide left on a recycled row.
                if (!TextUtils.isEmpty(type)) {
                    type1.setText(type);
                    type1.setVisibility(View.VISIBLE);
                } else {
                    type1.setVisibility(View.GONE);
                }

                holder.getView(R.id.cl_main).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DELEGATE.hideSoftInput();
                        // Opens the detail fragment in standard launch mode, unlike the meter and
                        // customer adapters, which use SINGLETASK.
                        DELEGATE.getSupportDelegate().start(WorkOrderProjectDetailFragment.newInstance(item));
                    }
                });
            }
        };
        return contentAdapter;
    }

    /**
     * Returns null; no extra paging sections are built.
     */
    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> list) {
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> list, int position) {
        return null;
    }


}
