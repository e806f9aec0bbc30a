/*
 * Binds audit record rows for a single item type. Each row shows the plate number, the issue date
 * as the audit date, a colored status label and an origin label.
 */
package com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.adapter;

import android.graphics.Color;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.converter.VehicleListFields;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class AuditRecordListAdapter extends MultipleRecyclerAdapter {
    public AuditRecordListAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.LIST_ITEM_AUDIT_RECORD, R.layout.arrow_item_audit_record);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity entity) {
        super.convert(helper, entity);
        switch (helper.getItemViewType()) {
            case ItemType.LIST_ITEM_AUDIT_RECORD:
                final AppCompatTextView tvArrow = helper.getView(R.id.tv_arrow_value);
                // Status "2" gets the refused label in orange and "0" the passed label in green.
                // Any other status sets nothing, so the text view keeps its current text and
                // color.
                if ("2".equals(entity.getField(VehicleListFields.STATUS))) {
                    tvArrow.setTextColor(Color.parseColor("#fff4a33b"));
                    tvArrow.setText("已拒绝");
                } else if ("0".equals(entity.getField(VehicleListFields.STATUS))) {
                    tvArrow.setTextColor(Color.parseColor("#ff56b394"));
                    tvArrow.setText("已通过");
                }
                // Plate number and issue date are read with toString, so a row missing either
                // field throws.
                helper.setText(R.id.tv_plateNo, entity.getField(VehicleListFields.PLATE_NO).toString());
                helper.setText(R.id.auditDate, entity.getField(VehicleListFields.ISSUE_DATE).toString());
                // Origin "0" and "1" map to their two labels; any other value leaves tv_origin
                // unchanged.
                if ("0".equals(entity.getField(VehicleListFields.ORIGIN))) {
                    helper.setText(R.id.tv_origin, "平台");
                } else if ("1".equals(entity.getField(VehicleListFields.ORIGIN))) {
                    helper.setText(R.id.tv_origin, "邻音");
                }
                break;
            default:
                break;
        }
    }
}
