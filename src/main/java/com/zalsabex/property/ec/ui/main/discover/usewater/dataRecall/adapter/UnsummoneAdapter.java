/*
 * Binds meter-reading records into rows of the water-form layout, with the meter name, a status
 * label, the client and the building. Unlike the list of local tasks, the label comes from the
 * reading status alone and no colour is set.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * 待召回 - adapter
 */
public class UnsummoneAdapter extends BaseMultiItemQuickAdapter<Meter_reading_data, MultipleViewHolder> {


    public UnsummoneAdapter(List<Meter_reading_data> data) {
        super(data);
        // Rows must report ITEM_WATER_FORM as their type; convert leaves any other type unbound.
        addItemType(ItemType.ITEM_WATER_FORM, R.layout.item_water_form);
    }

    @Override
    protected void convert(MultipleViewHolder helper, final Meter_reading_data item) {
        switch (helper.getItemViewType()) {
            case ItemType.ITEM_WATER_FORM:
                helper.setText(R.id.tv_title, item.getMeterName());
                // Each bind rewrites all four texts in turn, so a reused view shows this record's
                // values, not those of the row it last held.
                setMeterReadingStatus(helper, item);
                helper.setText(R.id.tv_meterClient,item.getMeterClient());
                helper.setText(R.id.tv_meterBuilding,item.getMeterBuilding());
                break;
            default:
                break;
        }
    }


    /**
     * 设置抄表状态
     */
    private void setMeterReadingStatus(MultipleViewHolder helper, Meter_reading_data item) {
        // Only the text is set here, never a colour. A status outside these three clears the label,
        // so a reused view does not keep the text of its previous row.
        if(Dao_Content.Meter_reading_status.READ_METERS.equals(item.getMeterReadingStatus())){
            //抄表
            helper.setText(R.id.tv_meterReadingStatus, "");
        }else if(Dao_Content.Meter_reading_status.DUPLICATE.equals(item.getMeterReadingStatus())){
            //重抄
            helper.setText(R.id.tv_meterReadingStatus, "重抄");
        }else if(Dao_Content.Meter_reading_status.COMPLETED.equals(item.getMeterReadingStatus())){
            //已完成
            helper.setText(R.id.tv_meterReadingStatus, "已完成");
        }else{
            helper.setText(R.id.tv_meterReadingStatus, "");
        }
    }
}
