/*
 * Renders each ParentMeterBean as a structure row, writing the meter name, child count, nature of
 * use and level, and registering clicks on three areas of the row.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class TableStructureAdapter extends BaseMultiItemQuickAdapter<ParentMeterBean, MultipleViewHolder> {

    public TableStructureAdapter(List<ParentMeterBean> data) {
        super(data);
        // Only ITEM_STRUCTURE_LIST is registered, so a bean must report that type for this layout
        // to be used; any other type hits the empty default branch.
        addItemType(ItemType.ITEM_STRUCTURE_LIST, R.layout.item_structure_layout);
    }

    @Override
    protected void convert(@NonNull MultipleViewHolder helper, ParentMeterBean item) {
        switch (helper.getItemViewType()) {
            case ItemType.ITEM_STRUCTURE_LIST:
                // Registering these ids lets clicks on the title, degree and details areas be
                // reported as child clicks for the row.
                helper.addOnClickListener(R.id.rl_title);
                helper.addOnClickListener(R.id.rl_degree);
                helper.addOnClickListener(R.id.rl_details);
                helper.setText(R.id.tv_title, item.getMeterName());
                // Concatenating with an empty string turns the size into text whatever its type,
                // and a null size shows as the text null.
                helper.setText(R.id.tv_arrow_value, "" + item.getMeterSize());
                // Nature of use and level are written when present and cleared otherwise.
                if(!ObjectUtils.isEmpty(item.getNatureOfUse())){
                    helper.setText(R.id.local_degree, "使用性质:" + item.getNatureOfUse().getValue());
                }else{
                    helper.setText(R.id.local_degree, "");
                }
                if(!ObjectUtils.isEmpty(item.getLevel())){
                    helper.setText(R.id.tv_level, "等级:" + item.getLevel().getValue());
                }else{
                    helper.setText(R.id.tv_level, "");
                }
                break;
            default:
                break;
        }
    }
}
