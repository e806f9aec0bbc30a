/*
 * Binds today's visitor list, which has a single row type showing a booking-source icon and label,
 * the building name and a divider. convert fills each row and switches the divider by comparing
 * the row's position with the item count, while setImage maps the visitor TYPE to an icon and
 * source text.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.adapter;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VisitorsTodayAdapter extends MultipleRecyclerAdapter {

    public VisitorsTodayAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.ITEM_VISITORS_TODAY_LIST, R.layout.item_visitors_today);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        super.convert(holder, item);
        switch (holder.getItemViewType()) {
            case ItemType.ITEM_VISITORS_TODAY_LIST:
                setImage(holder, item);
                // toString requires BUILDING_FULL_NAME to be non-null on every row.
                holder.setText(R.id.tv_buildingFullName, item.getField(VisitorsFields.BUILDING_FULL_NAME).toString());
                int position = holder.getLayoutPosition();
                int size = getItemCount();
                // Only the last row gets false and every other row gets true; with three items,
                // positions 0 and 1 pass true, and position 2, which equals size minus 1, passes
                // false.
                if (position >= size - 1) {
                    holder.setGone(R.id.ll_line, false);
                } else
                    holder.setGone(R.id.ll_line, true);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same identity comparison as the details adapter but writes to the circular avatar;
     * unmatched or null types get the first branch's icon and text.
     */
    private void setImage(MultipleViewHolder holder, MultipleItemEntity item) {
        final Dao_Content.VisitorType type = item.getField(VisitorsFields.TYPE);
        final CircleImageView ivAvatar = holder.getView(R.id.ivAvatar);
        if (Dao_Content.VisitorType.getExamTypeValue("微信") == type) {
            ivAvatar.setImageResource(R.mipmap.icon_weixin);
            holder.setText(R.id.tv_booking_source, "预约来源：微信");
        } else if (Dao_Content.VisitorType.getExamTypeValue("邻音") == type) {
            ivAvatar.setImageResource(R.mipmap.icon_neighbour_app);
            holder.setText(R.id.tv_booking_source, "预约来源：邻音");
        } else if (Dao_Content.VisitorType.getExamTypeValue("短信") == type) {
            ivAvatar.setImageResource(R.mipmap.icon_chit);
            holder.setText(R.id.tv_booking_source, "预约来源：短信");
        } else {
            ivAvatar.setImageResource(R.mipmap.icon_weixin);
            holder.setText(R.id.tv_booking_source, "预约来源：微信");
        }
    }
}
