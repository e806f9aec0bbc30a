/*
 * Shows each brand entity as one list row: a single line of text built from its brand,
 * specification, min–max range and magnification, plus a checkbox that mirrors the entity's
 * IS_CHECK flag.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.brandTable;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class BrandCollectionAdapter extends MultipleRecyclerAdapter {
    /**
     * Only the brand-list item type gets a layout, and entities of any other type go to the
     * default branch and are left unbound.
     */
    protected BrandCollectionAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.ITEM_BRAND_COLLECTION_LIST, R.layout.item_brand_conllection_select);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        switch (holder.getItemViewType()) {
            case ItemType.ITEM_BRAND_COLLECTION_LIST:
                // For brand "A", spec "B", minimum "0", maximum "10" and magnification "2", the
                // text becomes "A,B,0-10,倍率2,", with a trailing comma. Each field must be
                // non-null, because toString is called on it.
                StringBuffer mStringBuffer=new StringBuffer();
                mStringBuffer.append(entity.getField(MultipleFields.TITLE).toString()+",");
                mStringBuffer.append(entity.getField(MultipleFields.NAME).toString()+",");
                mStringBuffer.append(entity.getField(MultipleFields.MIN_IMUM).toString()+"-");
                mStringBuffer.append(entity.getField(MultipleFields.MAX_IMUM).toString()+",倍率");
                mStringBuffer.append(entity.getField(MultipleFields.MAGNIFICATION).toString()+",");
                holder.setText(R.id.tv_title,mStringBuffer.toString());
                // The cast unboxes, so IS_CHECK must hold a Boolean. The converter sets it to
                // false, and the click listener rewrites it on every click.
                boolean isCheck = (boolean) entity.getField(MultipleFields.IS_CHECK);
                holder.setChecked(R.id.check_abnormal_dosage, isCheck);
                break;
            default:
                break;
        }
    }

}
