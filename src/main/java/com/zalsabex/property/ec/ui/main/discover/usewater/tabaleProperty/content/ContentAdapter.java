/*
 * Recycler adapter for the content pane. It maps the single VERTICAL_CONTERNT_LIST item type to
 * its row layout and fills each such row's name view from the entity's NAME field. Rows of any
 * other type are bound by the parent adapter alone.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.content;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.PropertyTableDelegate;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class ContentAdapter extends MultipleRecyclerAdapter {

    private final PropertyTableDelegate DELEGATE;

    protected ContentAdapter(List<MultipleItemEntity> data, PropertyTableDelegate delegate) {
        super(data);
        this.DELEGATE = delegate;
        // Only this item type has a layout registered, so entities need ITEM_TYPE
        // VERTICAL_CONTERNT_LIST, which ContentDataConverter sets on every row.
        addItemType(ItemType.VERTICAL_CONTERNT_LIST, R.layout.item_vertical_content_list);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        // The parent's binding runs first, then the name text is set on top of it.
        super.convert(holder, item);
        //定义一个变量来接收布局的状态，然后选择加载的布局文件
        final int ITEM_TYPE = holder.getItemViewType();
        switch (ITEM_TYPE) {
            case ItemType.VERTICAL_CONTERNT_LIST:
                final String TEXT = item.getField(MultipleFields.NAME);
                holder.setText(R.id.tv_vertical_item_name, TEXT);
                break;
            default:
                break;
        }

    }
}
