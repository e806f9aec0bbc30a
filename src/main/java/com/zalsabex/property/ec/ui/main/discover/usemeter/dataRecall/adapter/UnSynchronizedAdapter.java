/*
 * Shows locally stored history tasks in a RecyclerView with a single item type, each bound to
 * item_water_form. Each row shows the meter name, a status label, the client and the building. The
 * label comes from setMeterReadingStatus, where a successful update tag takes precedence over the
 * reading status.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class UnSynchronizedAdapter extends BaseMultiItemQuickAdapter<Local_history_task, MultipleViewHolder> {

    public UnSynchronizedAdapter(List<Local_history_task> data) {
        super(data);
        // This is the only view type registered here, so convert binds only items of this type;
        // any other type falls to the empty default branch.
        addItemType(ItemType.ITEM_WATER_FORM, R.layout.item_water_form);
    }

    @Override
    protected void convert(MultipleViewHolder helper, Local_history_task item) {
        // The switch on view type matches the layout registered in the constructor.
        switch (helper.getItemViewType()) {
            case ItemType.ITEM_WATER_FORM:
                helper.setText(R.id.tv_title, item.getMeterName());
                setMeterReadingStatus(helper, item);
                helper.setText(R.id.tv_meterClient, item.getMeterClient());
                helper.setText(R.id.tv_meterBuilding, item.getMeterBuilding());
                break;
            default:
                break;
        }
    }

    /**
     * 设置抄状态表
     */
    private void setMeterReadingStatus(MultipleViewHolder helper, Local_history_task item) {
        // An update tag of SUCCESS overrides the reading status and shows "已完成" in red.
        // READ_METERS shows blank text, and DUPLICATE shows "重抄", both in orange. Any other status
        // clears the text.
        if(Dao_Content.update_Tag.SUCCESS.equals(item.getUpdateTag())){
            helper.setText(R.id.tv_meterReadingStatus, "已完成");
            helper.setTextColor(R.id.tv_meterReadingStatus, Color.RED);
        }else if (Dao_Content.Meter_reading_status.READ_METERS.equals(item.getMeterReadingStatus())) {
            helper.setText(R.id.tv_meterReadingStatus, "");
            helper.setTextColor(R.id.tv_meterReadingStatus, Color.parseColor("#FFFF5A09"));
        } else if (Dao_Content.Meter_reading_status.DUPLICATE.equals(item.getMeterReadingStatus())) {
            helper.setText(R.id.tv_meterReadingStatus, "重抄");
            helper.setTextColor(R.id.tv_meterReadingStatus, Color.parseColor("#FFFF5A09"));
        } else {
            helper.setText(R.id.tv_meterReadingStatus, "");
        }
    }



}
