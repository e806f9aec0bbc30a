/*
 * Shows meter-reading records in a RecyclerView with one item type bound to item_water_form. Each
 * row shows name, status label, client and building. The label is taken only from the record's
 * reading status.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class UnsummoneAdapter extends BaseMultiItemQuickAdapter<Meter_reading_data, MultipleViewHolder> {

    public UnsummoneAdapter(List<Meter_reading_data> data) {
        super(data);
        // Only one view type is registered, so the default branch in convert leaves any other type
        // unbound.
        addItemType(ItemType.ITEM_WATER_FORM, R.layout.item_water_form);
    }

    @Override
    protected void convert(MultipleViewHolder helper, Meter_reading_data item) {
      // Binding happens only for the registered type; the row fields match those used for local
      // history tasks.
      switch (helper.getItemViewType()){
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
    private void setMeterReadingStatus(MultipleViewHolder helper, Meter_reading_data item) {
        // Only the text is set, never the color. Completion comes from the COMPLETED reading
        // status, not an update tag. Unmatched statuses clear the text.
        if (Dao_Content.Meter_reading_status.READ_METERS.equals(item.getMeterReadingStatus())) {
            helper.setText(R.id.tv_meterReadingStatus, "");
        } else if (Dao_Content.Meter_reading_status.DUPLICATE.equals(item.getMeterReadingStatus())) {
            helper.setText(R.id.tv_meterReadingStatus, "重抄");
        }else if (Dao_Content.Meter_reading_status.COMPLETED.equals(item.getMeterReadingStatus())) {
            helper.setText(R.id.tv_meterReadingStatus, "已完成");
        } else {
            helper.setText(R.id.tv_meterReadingStatus, "");
        }
    }

}
