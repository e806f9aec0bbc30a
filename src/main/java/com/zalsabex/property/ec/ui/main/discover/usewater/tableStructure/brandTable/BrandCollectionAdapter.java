/*
 * Draws the brand selection rows: each row gets one text line built from the entity's fields, plus
 * a checkbox that mirrors the entity's IS_CHECK flag.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.brandTable;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class BrandCollectionAdapter extends MultipleRecyclerAdapter {

    /**
     * Protected, so only code in this package or subclasses can build it. The only registered row
     * type is ITEM_BRAND_COLLECTION_LIST, which is mapped to its layout.
     */
    protected BrandCollectionAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.ITEM_BRAND_COLLECTION_LIST, R.layout.item_brand_conllection_select);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {

        switch (holder.getItemViewType()) {
            //品牌列表选择
            case ItemType.ITEM_BRAND_COLLECTION_LIST:
                // Joins brand, spec, range and rate into one line. Example: TITLE B, NAME DN20,
                // MIN 0, MAX 100 and MAGNIFICATION 1 give "B,DN20,0-100,倍率1," with a trailing
                // comma.
                StringBuffer mStringBuffer = new StringBuffer();
                mStringBuffer.append(entity.getField(MultipleFields.TITLE).toString() + ",");//品牌
                mStringBuffer.append(entity.getField(MultipleFields.NAME).toString() + ",");//规格
                mStringBuffer.append(entity.getField(MultipleFields.MIN_IMUM).toString() + "-");//最小量程
                mStringBuffer.append(entity.getField(MultipleFields.MAX_IMUM).toString() + "," + "倍率");//最大量程
                mStringBuffer.append(entity.getField(MultipleFields.MAGNIFICATION).toString() + ",");//倍率
                holder.setText(R.id.tv_title, mStringBuffer.toString());
                // The checkbox is set from the data on every bind, so a recycled view never keeps
                // a previous row's check state. The cast expects IS_CHECK to hold a Boolean.
                boolean isCheck = (Boolean) entity.getField(MultipleFields.IS_CHECK);
                holder.setChecked(R.id.check_abnormal_dosage, isCheck);
                break;
            default:
                break;
        }
    }
}
