/*
 * Binds local historical-task records to list rows through a multi-item quick adapter with a
 * single registered view type. Rows of that type show the meter name, client and building, and the
 * reading-status text is always set to empty.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * 水表任务水表adapter
 */

public class HistoricalTasksAdapter extends BaseMultiItemQuickAdapter<Local_history_task, MultipleViewHolder> {


    /**
     * Only ITEM_WATER_FORM is mapped to a layout; convert writes nothing for rows of any other
     * type.
     */
    public HistoricalTasksAdapter(List<Local_history_task> data) {
        super(data);
        addItemType(ItemType.ITEM_WATER_FORM, R.layout.item_water_form);
    }

    @Override
    protected void convert(MultipleViewHolder holder, Local_history_task data) {
        switch (holder.getItemViewType()){
            case ItemType.ITEM_WATER_FORM:
                holder.setText(R.id.tv_title,data.getMeterName());
                setMeterReadingStatus(holder,data);
                holder.setText(R.id.tv_meterClient,data.getMeterClient());
                holder.setText(R.id.tv_meterBuilding,data.getMeterBuilding());

                break;
            default:
                break;
        }
    }



    /**
     * Sets the status text to an empty string for every row; data is not read here.
     */
    private void setMeterReadingStatus(MultipleViewHolder helper, Local_history_task data){
        helper.setText(R.id.tv_meterReadingStatus,"");



    }
}
