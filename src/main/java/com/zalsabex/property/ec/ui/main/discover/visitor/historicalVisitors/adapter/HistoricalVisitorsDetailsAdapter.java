/*
 * Binds historical-visitor detail rows in a multi-type recycler list. There are three kinds of
 * row: a header row with the visit address, visit time and booking source; small title rows
 * showing a remark; and door-opening record rows with gate address, open type, open time and a
 * success or failure icon. The constructor maps each of the three item types to its layout, and
 * convert chooses the binding by the holder's view type. The TYPE field key holds a VisitorType on
 * header rows, which setImage reads, but a raw open-type code String on record rows, which
 * selectType reads, so whatever builds each row must store the matching kind.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.StringUtils;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class HistoricalVisitorsDetailsAdapter extends MultipleRecyclerAdapter {


    public HistoricalVisitorsDetailsAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.ITEM_VISITOR_DETAILS_TITLE, R.layout.item_visitor_details_title);

        addItemType(ItemType.ITEM_VISITOR_SMALL_TITLE, R.layout.item_visitor_smail_title);
        addItemType(ItemType.ITEM_VISITOR_DETAILS_LIST, R.layout.item_historival_visitor_details);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);

        switch (holder.getItemViewType()) {
            case ItemType.ITEM_VISITOR_DETAILS_TITLE:
                final String invitationTime = entity.getField(VisitorsFields.INVITATION_TIME);
                final String buildingFullName = entity.getField(VisitorsFields.BUILDING_FULL_NAME);


                holder.setText(R.id.tv_buildingFullName, "来访地址：" + buildingFullName);
                holder.setText(R.id.tv_invitationTime, "来访时间：" + invitationTime);
                holder.setGone(R.id.tv_state,false);

                setImage(holder, entity);

                break;
            case ItemType.ITEM_VISITOR_DETAILS_LIST:
                final Object gatingaddress = entity.getField(VisitorsFields.GATING_ADDRESS);
                // String concatenation turns the Object into text, so a missing gate address is
                // displayed as the word null rather than throwing.
                holder.setText(R.id.tv_buildingFullName, ""+gatingaddress);
                final String openTime = entity.getField(VisitorsFields.OPEN_TIME);
                final String TYPE = entity.getField(VisitorsFields.TYPE);
                final String openStatus = entity.getField(VisitorsFields.OPEN_STATUS);
                holder.setText(R.id.tv_device_code, "开门类型：" + selectType(TYPE));
                holder.setText(R.id.tv_open_time, "开门时间：" + openTime);
                // StringUtils.equals accepts null, so only the exact status "0" shows the failure
                // icon; "1", null or any other value shows the success icon.
                if(StringUtils.equals(openStatus,"0")){
                    holder.setImageResource(R.id.image_open,R.mipmap.icon_fail);
                }else {
                    holder.setImageResource(R.id.image_open,R.mipmap.icon_sucess);
                }
                break;
            case ItemType.ITEM_VISITOR_SMALL_TITLE:
               Object remark=  entity.getField(VisitorsFields.REMARK);
                holder.setText(R.id.tv_smail_title,""+remark);

                break;
        }


    }

    /**
     * Chooses the booking-source icon and label by comparing the row's VisitorType by reference
     * (==) with the values getExamTypeValue returns for the three source labels. Any other value,
     * including a missing type, falls back to the same icon and text as the first case.
     */
    private void setImage(MultipleViewHolder holder, MultipleItemEntity entity) {

        final Dao_Content.VisitorType type = entity.getField(VisitorsFields.TYPE);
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

    /**
     * 判断开门状态
     */
    public String selectStatus(String openDoorStatus) {
        // Maps an open-status code to a display label: "1" gives the success label, "0" the
        // failure label, and any other code the type-error label; the argument must be non-null
        // because a switch on a null String throws NullPointerException.
        String tpey = null;
        switch (openDoorStatus) {
            case "1":
                tpey = "成功";
                break;
            case "0":
                tpey = "失败";
                break;
            default:
                tpey = "类型错误";
                break;
        }
        return tpey;
    }

    /**
     * 判断开门类型
     */
    public String selectType(String openDoorType) {
        // Translates a numeric open-type code, sent as a String, into its display label. Codes "0"
        // through "10" each have their own label, so for example "3" yields the one-key-open
        // label, while "11" falls through to the type-error label. A null code throws
        // NullPointerException from the String switch.
        String tpey = null;
        switch (openDoorType) {
            case "0":
                tpey = "密码开门";
                break;
            case "1":
                tpey = "扫码开门";
                break;
            case "2":
                tpey = "呼叫开门";
                break;
            case "3":
                tpey = "一键开门";
                break;
            case "4":
                tpey = "蓝牙开门";
                break;
            case "5":
                tpey = "邀请码开门";
                break;
            case "6":
                tpey = "物业员工开门";
                break;
            case "7":
                tpey = "刷卡开门";
                break;
            case "8":
                tpey = "人脸开门";
                break;
            case "9":
                tpey = "物邻蓝牙";
                break;
            case "10":
                tpey = "物邻一键";
                break;
            default:
                tpey = "类型错误";
                break;
        }
        return tpey;
    }

}
