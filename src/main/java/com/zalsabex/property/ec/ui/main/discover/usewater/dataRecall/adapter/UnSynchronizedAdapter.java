/*
 * Binds locally stored meter-reading tasks into rows of the water-form layout, showing the meter
 * name, a status label, the client and the building. The status depends first on the task's upload
 * tag and only then on its reading status.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * 未同步
 */
public class UnSynchronizedAdapter  extends BaseMultiItemQuickAdapter<Local_history_task, MultipleViewHolder> {

    public UnSynchronizedAdapter(List<Local_history_task> data) {
        super(data);
        // Only this item type has a layout, so rows must report ITEM_WATER_FORM as their type;
        // convert leaves any other type unbound.
        addItemType(ItemType.ITEM_WATER_FORM, R.layout.item_water_form);
    }

    @Override
    protected void convert(MultipleViewHolder helper, final Local_history_task item) {
        switch (helper.getItemViewType()) {
            case ItemType.ITEM_WATER_FORM:
                helper.setText(R.id.tv_title, item.getMeterName());
                setMeterReadingStatus(helper, item);
                helper.setText(R.id.tv_meterClient,item.getMeterClient());
                helper.setText(R.id.tv_meterBuilding,item.getMeterBuilding());
                break;
            default:
                break;
        }
    }


    /**
     * 设置抄表状态,相应的文本颜色
     */
    private void setMeterReadingStatus(MultipleViewHolder helper, Local_history_task item) {
        // A task whose upload tag is SUCCESS shows "已完成" in red whatever its reading status, so an
        // uploaded DUPLICATE task does not show "重抄".
        if(Dao_Content.update_Tag.SUCCESS.equals(item.getUpdateTag())){
            helper.setText(R.id.tv_meterReadingStatus, "已完成");
            helper.setTextColor(R.id.tv_meterReadingStatus, Color.RED);
        } else {
            if(Dao_Content.Meter_reading_status.READ_METERS.equals(item.getMeterReadingStatus())){
                //抄表
                helper.setText(R.id.tv_meterReadingStatus, "");
                // All three branches set the same colour and differ only in text; setting it on
                // every bind undoes the red left on a reused view by an uploaded task.
                helper.setTextColor(R.id.tv_meterReadingStatus, Color.parseColor("#FFFF5A09"));
            }else if(Dao_Content.Meter_reading_status.DUPLICATE.equals(item.getMeterReadingStatus())){
                //重抄
                helper.setText(R.id.tv_meterReadingStatus, "重抄");
                helper.setTextColor(R.id.tv_meterReadingStatus, Color.parseColor("#FFFF5A09"));
            }else{
                //默认
                helper.setText(R.id.tv_meterReadingStatus, "");
                helper.setTextColor(R.id.tv_meterReadingStatus, Color.parseColor("#FFFF5A09"));
            }
        }
    }
}
