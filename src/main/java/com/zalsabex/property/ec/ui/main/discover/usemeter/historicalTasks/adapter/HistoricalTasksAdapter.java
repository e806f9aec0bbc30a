/*
 * Binds locally stored history tasks into list rows with the multi-type quick adapter, where each
 * item's own type picks the layout. Only the water-form type is registered; its rows show the
 * meter name, client and building, and the status text is reset.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class HistoricalTasksAdapter extends BaseMultiItemQuickAdapter<Local_history_task, MultipleViewHolder> {

    public HistoricalTasksAdapter(List<Local_history_task> data) {
        super(data);
        // Items of any other type have no layout registered here and bind nothing in convert.
        addItemType(ItemType.ITEM_WATER_FORM, R.layout.item_water_form);
    }

    @Override
    protected void convert(MultipleViewHolder holder, Local_history_task item) {
        int type = holder.getItemViewType();
        switch (type) {
            case ItemType.ITEM_WATER_FORM:
                holder.setText(R.id.tv_title, item.getMeterName());
                setMeterReadingStatus(holder, item);
                holder.setText(R.id.tv_meterClient, item.getMeterClient());
                holder.setText(R.id.tv_meterBuilding, item.getMeterBuilding());
                break;
            default:
                break;
        }
    }

    /**
     * 设置抄表状态
     */
    private void setMeterReadingStatus(MultipleViewHolder helper, Local_history_task item) {
        // Always clears the status text, so a recycled row never keeps an earlier status.
        helper.setText(R.id.tv_meterReadingStatus, "");
    }
}
