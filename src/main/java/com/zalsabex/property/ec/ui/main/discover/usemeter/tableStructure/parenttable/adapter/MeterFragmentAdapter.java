/*
 * Recycler adapter for the water-meter list, built directly on the quick-adapter library. Its one
 * registered row type shows the name, the description and a code line behind a fixed label, and
 * sets the checkbox from IS_CHECK so a redraw shows the current selection.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * 水表选择 Adapter
 */

public class MeterFragmentAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    public MeterFragmentAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.ITEM_PATENT_METER_LIST, R.layout.item_water_form_select);
    }


    @Override
    protected void convert(@NonNull MultipleViewHolder helper, MultipleItemEntity item) {
        final int type = helper.getItemViewType();
        switch (type) {
            case ItemType.ITEM_PATENT_METER_LIST: {
                // NAME, DESCRIBE and CODE are each turned to text with toString, so none may be
                // null; setChecked unboxes IS_CHECK, so it must not be null either.
                helper.setText(R.id.tv_title, item.getField(MultipleFields.NAME).toString());
                helper.setText(R.id.tv_meterBuilding, item.getField(MultipleFields.DESCRIBE).toString());
                helper.setText(R.id.local_degree, "编码：" + item.getField(MultipleFields.CODE).toString());
                Boolean isCheck = item.getField(MultipleFields.IS_CHECK);
                helper.setChecked(R.id.check_abnormal_dosage, isCheck);
            }
            break;
            default:
                break;
        }

    }
}
