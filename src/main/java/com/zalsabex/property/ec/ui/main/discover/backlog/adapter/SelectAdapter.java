/*
 * A single-choice list: tapping a row selects it and clears the others.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.SelectItem;

public class SelectAdapter extends BaseQuickAdapter<SelectItem, BaseViewHolder> {

    public SelectAdapter() {
        super(R.layout.item_select);
        // Each tap rewrites every item's flag, so only the tapped row stays selected even if
        // several arrived marked; tapping the already selected row leaves it selected.
        setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setSelected(i == position);
            }
            // Both the newly selected row and the one cleared can change, so the whole list is
            // redrawn rather than a single position.
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectItem item) {
        helper.setText(R.id.tv_name, item.getName());
        // The radio state comes from the item on every bind, so a recycled row never keeps the
        // previous row's check.
        helper.setChecked(R.id.rb_select, item.isSelected());
    }
}
