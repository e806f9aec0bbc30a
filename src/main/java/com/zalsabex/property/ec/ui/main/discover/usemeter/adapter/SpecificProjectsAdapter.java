/*
 * Shows statistics tiles in a grid. Each entity of type ITEM_STATISTICS_WATER is bound into the
 * item_statistics_data layout: its TITLE and TEXT go into the two text views and its IMAGE_URL
 * into the image view. The span lookup gives every position the same width. Banner item clicks
 * reach an empty handler.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.adapter;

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

public class SpecificProjectsAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder>
        implements BaseQuickAdapter.SpanSizeLookup, com.bigkoo.convenientbanner.listener.OnItemClickListener {


    public SpecificProjectsAdapter(List<MultipleItemEntity> data) {
        super(data);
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
                holder.setText(R.id.tv_text, (String) entity.getField(MultipleFields.TEXT));
                // IMAGE_URL must hold an Integer drawable resource id, as
                // SpcificProjeceInitDateConverter stores it; a String here would fail the cast.
                holder.setImageResource(R.id.iv_image, (Integer) entity.getField(MultipleFields.IMAGE_URL));
                break;
            default:
                break;
        }
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Every position returns 3 whatever the entity; the SPAN_SIZE field set by the converter
        // is not read here.
        return 3;
    }

    @Override
    public void onItemClick(int position) {

    }
}
