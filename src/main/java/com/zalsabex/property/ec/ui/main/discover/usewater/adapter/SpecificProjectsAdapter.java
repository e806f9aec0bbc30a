/*
 * Binds statistics entries to grid cells, using item_statistics_data for the ITEM_STATISTICS_WATER
 * type; SpecificProjectsDelegate creates a new instance for each statistics response.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * @描述 具体项目Adapter
 */
public class SpecificProjectsAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder>
implements BaseQuickAdapter.SpanSizeLookup, com.bigkoo.convenientbanner.listener.OnItemClickListener {
    public SpecificProjectsAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Only this type has a layout; entries of any other type have no view registered here.
        addItemType(ItemType.ITEM_STATISTICS_WATER, R.layout.item_statistics_data);
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        switch (holder.getItemViewType()) {
            case ItemType.ITEM_STATISTICS_WATER:
                holder.setText(R.id.tv_title, (String) entity.getField(MultipleFields.TITLE));
                holder.setText(R.id.tv_text,(String) entity.getField(MultipleFields.TEXT));
                // IMAGE_URL must hold an Integer drawable resource id; a string URL would fail
                // this cast, and null would fail on unboxing.
                holder.setImageResource(R.id.iv_image,(Integer) entity.getField(MultipleFields.IMAGE_URL));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
        // Every position spans 3 cells, the full width of the three-column grid, so where this
        // lookup is applied entries stack one per row.
        return 3;
    }
}
