/*
 * Binds each Build_Meter to the single registered row layout, filling the meter name, client and
 * building, plus a use-nature line and a state line. The convert switch handles only that one view
 * type, so a view type added without a matching case would show an unfilled row.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class MeterDateListAdapter extends BaseMultiItemQuickAdapter<Build_Meter, MultipleViewHolder> {

    public MeterDateListAdapter(List<Build_Meter> data) {
        super(data);
        addItemType(ItemType.ITEM_METER_DATE, R.layout.item_meter_date);
    }

    @Override
    protected void convert(@NonNull MultipleViewHolder helper, Build_Meter item) {

        switch (helper.getItemViewType()) {
            case ItemType.ITEM_METER_DATE:
                helper.setText(R.id.tv_title, item.getMeterName());
                helper.setText(R.id.tv_meterClient, item.getMeterClient());
                helper.setText(R.id.tv_meterBuilding, item.getMeterBuilding());
                // When the use nature is empty, only the bare label is shown, so getValue is
                // called only on a value that is present; the state line below follows the same
                // rule.
                if (ObjectUtils.isEmpty(item.getNatureOfUse())) {
                    helper.setText(R.id.local_degree, "使用性质：");
                } else {
                    helper.setText(R.id.local_degree, "使用性质：" + item.getNatureOfUse().getValue());
                }
                if (ObjectUtils.isEmpty(item.getState())) {
                    helper.setText(R.id.tv_project_ID, "状态：");
                } else {
                    helper.setText(R.id.tv_project_ID, "状态：" + item.getState().getValue());
                }
                break;
        }
    }
}
