/*
 * Binds `ParentMeterBean` rows to the structure item layout under the single item type
 * `ITEM_STRUCTURE_LIST`. It registers child clicks on the title, degree and details areas so taps
 * on each area are reported separately. It fills the name, the size, and optional use-nature and
 * level labels.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class TableStructureAdapter extends BaseMultiItemQuickAdapter<ParentMeterBean, MultipleViewHolder> {


    public TableStructureAdapter(List<ParentMeterBean> data) {
        super(data);
        // The item type must be mapped to its layout before any row is bound.
        addItemType(ItemType.ITEM_STRUCTURE_LIST, R.layout.item_structure_layout);
    }

    @Override
    protected void convert(@NonNull MultipleViewHolder helper, ParentMeterBean item) {
        // Only `ITEM_STRUCTURE_LIST` is handled; rows of any other type are left unbound.
        switch (helper.getItemViewType()) {
            case ItemType.ITEM_STRUCTURE_LIST://表体
                helper.addOnClickListener(R.id.rl_title);
                helper.addOnClickListener(R.id.rl_degree);
                helper.addOnClickListener(R.id.rl_details);

                helper.setText(R.id.tv_title, item.getMeterName());
                // Prefixing "" turns the size into text, so `setText` always receives a string,
                // even when the size is numeric.
                helper.setText(R.id.tv_arrow_value, "" + item.getMeterSize());

                // Each label shows its value when present and is cleared otherwise.
                if (!ObjectUtils.isEmpty(item.getNatureOfUse())) {
                    helper.setText(R.id.local_degree, "使用性质:" + item.getNatureOfUse().getValue());
                } else {
                    helper.setText(R.id.local_degree, "");
                }
                if (!ObjectUtils.isEmpty(item.getLevel())) {
                    helper.setText(R.id.tv_level, "等级:" + item.getLevel().getValue());
                } else {
                    helper.setText(R.id.tv_level, "");
                }
                break;
        }
    }
}
