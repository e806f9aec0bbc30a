/*
 * Binds track log rows into the item_major_customer layout and reuses its views for log data: the
 * phone goes in tv_phone, the entry time in tv_isPush and an address line in the remark area.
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

public  class TrackLogAdapter extends MultipleRecyclerAdapter {
    public TrackLogAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Only LIST_TRACK_LOG is registered with a layout, and convert does nothing for other
        // types.
        addItemType(ItemType.LIST_TRACK_LOG, R.layout.item_major_customer);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        final int itemType = holder.getItemViewType();
        switch (itemType) {
            case ItemType.LIST_TRACK_LOG:
                TextView tvPerson = holder.getView(R.id.tvPerson);
                CircleImageView tvArrow = holder.getView(R.id.ivAvatar);
                // NAME is written first and, for any TYPE other than "1", replaced by
                // LICENSE_PLATE below.
                tvPerson.setText(entity.getField(TrackLogFields.NAME).toString());
                holder.setText(R.id.tv_phone, entity.getField(TrackLogFields.PHONE).toString());
                holder.setText(R.id.tv_isPush, entity.getField(TrackLogFields.TIME).toString());
                holder.setVisible(R.id.rl_remark, true);
                // TYPE "1" shows ic_treading_track, prefixes the address with 开门地址 and hides
                // tv_Name. Any other value shows ic_car_track, prefixes the address with 车辆轨迹,
                // puts the plate in the name view and shows the name in brackets in tv_Name, such
                // as the plate followed by "(name)".
                if ("1".equals(entity.getField(TrackLogFields.TYPE).toString())) {
                    Glide.with(mContext).load(R.mipmap.ic_treading_track).apply(ListAdapter.OPTIONS).into(tvArrow);
                    holder.setText(R.id.tv_remark, "开门地址:" + entity.getField(TrackLogFields.ADDRESS).toString());
                    holder.setVisible(R.id.tv_Name, false);
                } else {
                    Glide.with(mContext).load(R.mipmap.ic_car_track).apply(ListAdapter.OPTIONS).into(tvArrow);
                    holder.setText(R.id.tv_remark, "车辆轨迹:" + entity.getField(TrackLogFields.ADDRESS).toString());
                    holder.setVisible(R.id.tv_Name, true);
                    tvPerson.setText(entity.getField(TrackLogFields.LICENSE_PLATE).toString());
                    holder.setText(R.id.tv_Name, "(" + entity.getField(TrackLogFields.NAME).toString() + ")");
                }
                // Visibility is reset before the check because holders are recycled. ACCESS_TYPE
                // "0" shows 进, "1" shows 出, and any other value hides the label.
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
