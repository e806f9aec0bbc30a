/*
 * Binds the workbench tiles in a RecyclerView. Each entity of view type 16 is inflated from
 * item_workbench and filled with its title, its icon resource and a badge attached to its
 * container. The list passed to the constructor is kept in a field so that binding can tell when
 * the last tile is reached and then ask the shared badge Configurator to show its badges.
 */
package com.zalsabex.property.ec.ui.main.discover;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.view.View;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.badgeShow.BadgeView;
import com.zalsabex.property.ec.util.badgeShow.Configurator;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public class DiscoverAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder>
        implements BaseQuickAdapter.SpanSizeLookup, OnItemClickListener {
    List<MultipleItemEntity> data;

    // Registers type 16, which is the type DiscoverConverter gives every tile entity.
    public DiscoverAdapter(List<MultipleItemEntity> data) {
        super(data);
        this.data = data;
        addItemType(16, R.layout.item_workbench);
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        switch (holder.getItemViewType()) {
            // 文本列表
            case 16:
                LinearLayoutCompat mLl_con= holder.getView(R.id.ll_con);
                BadgeView.getConfigurator()
                        .withListViewBadgeView(mLl_con,(Integer)entity.getField(MultipleFields.ID));
                holder.setText(R.id.tv_text, (String) entity.getField(MultipleFields.TITLE));
                holder.setImageResource(R.id.iv_image, (Integer) entity.getField(MultipleFields.IMAGE_URL));
                // ID equals the list index set by the converter, so this matches only the last
                // tile, e.g. ID 6 of seven entries, and show() runs after that tile's badge has
                // been registered.
                if ((Integer)entity.getField(MultipleFields.ID)==(data.size()-1)) {
                    BadgeView.getConfigurator();
                    Configurator.getInstance().show();
                }
                break;
            default:
                break;
        }
    }

    //Item 点击
    @Override
    public void onItemClick(int position) {

    }

    //每项占满三列
    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return 3;
    }
}
