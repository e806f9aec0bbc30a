/*
 * Builds a single vlayout list section over locally stored history tasks, showing meter name,
 * client and building for each, and opens the history detail screen for a task on tap. Only
 * refresh(list) builds a section; init returns the inherited mAdapters list, while loadMore and
 * the headerSize variant return null.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ec.ui.search.delegate.DetailsHistorySearchDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;

import java.util.List;

public class HistoricalTasksAdapter extends BaseSearchAdapter<Local_history_task> {
    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;
    private TyjDelegate DELEGATE;
    public HistoricalTasksAdapter(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }


    @Override
    public List<DelegateAdapter.Adapter> init() {
        return mAdapters;
    }

    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<Local_history_task> list) {
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(List<Local_history_task> list, int headerSize) {
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(final List<Local_history_task> list) {

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The row count is fixed at list.size() when the section is built, and the rows use the
        // water-form row layout with view type ITEM_CONTENT.
        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(),
                linearLayoutHelper,
                R.layout.item_water_form,list.size(),ITEM_CONTENT){

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final Local_history_task entity = list.get(position);

                holder.setText(R.id.tv_title, entity.getMeterName());
                // The reading-status line is cleared for every row, so a reused view never keeps
                // text from another task.
                setMeterReadingStatus(holder, entity);
                holder.setText(R.id.tv_meterClient, entity.getMeterClient());
                holder.setText(R.id.tv_meterBuilding,entity.getMeterBuilding());

                holder.getView(R.id.id_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyboard is hidden first, then the detail screen is opened with the
                        // whole task entity.
                        DELEGATE.hideSoftInput();
                        DELEGATE.getSupportDelegate().start(DetailsHistorySearchDelegate.newInstance(entity));

                    }
                });


            }
        };

        return contentAdapter;
    }

    private void setMeterReadingStatus(BaseViewHolder helper, Local_history_task item) {
        helper.setText(R.id.tv_meterReadingStatus, "");
    }


}
