/*
 * Binds footstep detail rows of a single item type, choosing the icon, the main text and an in/out
 * label from the entity's TrackLogFields.
 */
package com.zalsabex.property.ec.ui.main.discover.majorcustomers.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.bean.TrackLogFields;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public  class FootstepDetailsAdapter extends MultipleRecyclerAdapter {
    public FootstepDetailsAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Only LIST_FOOTSTEP_DETAIL is registered with a layout, and convert does nothing for any
        // other type.
        addItemType(ItemType.LIST_FOOTSTEP_DETAIL, R.layout.item_footstep_details);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        final int itemType = holder.getItemViewType();
        switch (itemType) {
            case ItemType.LIST_FOOTSTEP_DETAIL:
                TextView tvAddress = holder.getView(R.id.tv_address);
                CircleImageView tvArrow = holder.getView(R.id.ivAvatar);
                TextView tvTime = holder.getView(R.id.tv_time);
                // TYPE "1" loads ic_treading_track and shows ADDRESS. Any other value loads
                // ic_car_track and shows LICENSE_PLATE in the same text view.
                if ("1".equals(entity.getField(TrackLogFields.TYPE).toString())) {
                    Glide.with(mContext).load(R.mipmap.ic_treading_track).apply(ListAdapter.OPTIONS).into(tvArrow);
                    tvAddress.setText(entity.getField(TrackLogFields.ADDRESS).toString());
                } else {
                    Glide.with(mContext).load(R.mipmap.ic_car_track).apply(ListAdapter.OPTIONS).into(tvArrow);
                    tvAddress.setText(entity.getField(TrackLogFields.LICENSE_PLATE).toString());
                }
                // The time line is filled for both types.
                tvTime.setText(entity.getField(TrackLogFields.TIME).toString());
                // The label is made visible first because holders are recycled and a previous row
                // may have hidden it. "0" shows 进, "1" shows 出, and any other value hides the
                // label again.
                holder.setVisible(R.id.tv_accessType, true);
                if ("0".equals(entity.getField(TrackLogFields.ACCESS_TYPE).toString())) {
                    holder.setText(R.id.tv_accessType, "进");
                } else if ("1".equals(entity.getField(TrackLogFields.ACCESS_TYPE).toString())) {
                    holder.setText(R.id.tv_accessType, "出");
                } else {
                    holder.setVisible(R.id.tv_accessType, false);
                }
                break;

            default:
                break;
        }
    }


}
