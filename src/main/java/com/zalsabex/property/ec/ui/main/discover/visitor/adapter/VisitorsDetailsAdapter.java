/*
 * Binds visitor-detail rows of three view types: a header with address, visit time, a state view
 * and the booking source; small title rows with a remark; and gate rows with gate address, device
 * account and an open icon. The constructor registers each view type with its layout, and convert
 * dispatches on the holder's view type. The integer VISITOR_TYPE drives both the header's state
 * view and the gate row's icon, with 0 marking the visit as valid.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class VisitorsDetailsAdapter extends MultipleRecyclerAdapter {

    public VisitorsDetailsAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Each item's type should be one of these three, since convert fills nothing further for
        // any other type.
        addItemType(ItemType.ITEM_VISITOR_DETAILS_TITLE, R.layout.item_visitor_details_title);
        addItemType(ItemType.ITEM_VISITOR_SMALL_TITLE, R.layout.item_visitor_smail_title);
        addItemType(ItemType.ITEM_VISITOR_DETAILS_LIST, R.layout.item_visitor_details);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        super.convert(holder, item);
        switch (holder.getItemViewType()) {
            case ItemType.ITEM_VISITOR_DETAILS_TITLE:
                // Concatenating with an empty string turns any field value into text without
                // calling toString on it, so a missing value does not throw here.
                String invitationTime = item.getField(VisitorsFields.INVITATION_TIME) + "";
                String buildingFullName = item.getField(VisitorsFields.BUILDING_FULL_NAME) + "";
                holder.setText(R.id.tv_buildingFullName, "来访地址：" + buildingFullName);
                holder.setText(R.id.tv_invitationTime, "来访时间：" + invitationTime);
                // Unboxing requires VISITOR_TYPE to be set on every header item; 0 passes false to
                // setGone for tv_state, and any other value passes true.
                if ((int) item.getField(VisitorsFields.VISITOR_TYPE) == 0) {
                    holder.setGone(R.id.tv_state, false);
                } else
                    holder.setGone(R.id.tv_state, true);
                setImage(holder, item);
                break;
            case ItemType.ITEM_VISITOR_DETAILS_LIST:
                holder.setText(R.id.tv_buildingFullName, item.getField(VisitorsFields.GATING_ADDRESS) + "");
                String mkjAccount = item.getField(VisitorsFields.mkjAccount);
                // An empty or null account leaves only the label.
                if (ObjectUtils.isEmpty(mkjAccount)) {
                    holder.setText(R.id.tv_device_code, "设备账号：");
                } else
                    holder.setText(R.id.tv_device_code, "设备账号：" + mkjAccount);
                // 0 shows the open icon and any other value shows the halted one, matching the
                // value the detail click listener checks before opening a gate.
                if ((int) item.getField(VisitorsFields.VISITOR_TYPE) == 0) {
                    holder.setImageResource(R.id.image_open, R.mipmap.icon_open);
                } else
                    holder.setImageResource(R.id.image_open, R.mipmap.icon_open_halt);
                break;
            case ItemType.ITEM_VISITOR_SMALL_TITLE:
                holder.setText(R.id.tv_smail_title, item.getField(VisitorsFields.REMARK) + "");
                break;
            default:
                break;
        }
    }

    /**
     * Compares the item's TYPE by identity against the values looked up for three source labels;
     * any other value, null included, falls back to the same icon and text as the first branch.
     */
    private void setImage(MultipleViewHolder holder, MultipleItemEntity item) {
        final Dao_Content.VisitorType type = item.getField(VisitorsFields.TYPE);
        final AppCompatImageView ivAvatar = holder.getView(R.id.image_type);
        if (Dao_Content.VisitorType.getExamTypeValue("微信") == type) {
            ivAvatar.setImageResource(R.mipmap.icon_weixin);
            holder.setText(R.id.tv_type, "预约来源：微信");
        } else if (Dao_Content.VisitorType.getExamTypeValue("邻音") == type) {
            ivAvatar.setImageResource(R.mipmap.icon_neighbour_app);
            holder.setText(R.id.tv_type, "预约来源：邻音");
        } else if (Dao_Content.VisitorType.getExamTypeValue("短信") == type) {
            ivAvatar.setImageResource(R.mipmap.icon_chit);
            holder.setText(R.id.tv_type, "预约来源：短信");
        } else {
            ivAvatar.setImageResource(R.mipmap.icon_weixin);
            holder.setText(R.id.tv_type, "预约来源：微信");
        }
    }

}
