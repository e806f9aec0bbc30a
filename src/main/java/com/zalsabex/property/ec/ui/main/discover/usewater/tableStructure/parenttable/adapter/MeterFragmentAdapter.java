/*
 * Binds water meter rows for single selection. Each ITEM_PATENT_METER_LIST entity is drawn with
 * item_water_form_select: tv_title gets NAME, tv_meterBuilding gets DESCRIBE, a code line gets the
 * "编码：" prefix, and the checkbox is set from IS_CHECK. Rows of other types are left as inflated.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 *    desc   : 水表Adapter
 */
public class MeterFragmentAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public MeterFragmentAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.ITEM_PATENT_METER_LIST, R.layout.item_water_form_select);
    }

    @Override
    protected void convert(@NonNull MultipleViewHolder helper, MultipleItemEntity item) {
        switch (helper.getItemViewType()) {
            case ItemType.ITEM_PATENT_METER_LIST:
                // NAME, DESCRIBE and CODE are read with toString, so each must be non-null. For
                // example, a CODE of 1001 shows as "编码：1001".
                helper.setText(R.id.tv_title,item.getField(MultipleFields.NAME).toString());
                helper.setText(R.id.tv_meterBuilding,item.getField(MultipleFields.DESCRIBE).toString());
                helper.setText(R.id.local_degree,"编码："+item.getField(MultipleFields.CODE).toString());
                // The checkbox is set from the entity rather than kept in the view, so a recycled
                // row shows its own entity's state.
                boolean isCheck = item.getField(MultipleFields.IS_CHECK);
                helper.setChecked(R.id.check_abnormal_dosage,isCheck);
                break;
            default:
                break;
        }
    }
}
