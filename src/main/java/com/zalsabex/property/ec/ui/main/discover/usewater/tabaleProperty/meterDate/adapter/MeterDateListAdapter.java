/*
 * Shows each Build_Meter as a row of the item_meter_date layout, the only view type this adapter
 * registers, with the meter name as title, its client and building, and labelled lines for use
 * nature and state.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.meterDate.adapter;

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
        addItemType(ItemType.ITEM_METER_DATE, R.layout.item_meter_date);  //表图的item
    }

    @Override
    protected void convert(@NonNull MultipleViewHolder helper, Build_Meter item) {
        switch (helper.getItemViewType()) {
            case ItemType.ITEM_METER_DATE:
                helper.setText(R.id.tv_title, item.getMeterName());
                helper.setText(R.id.tv_meterClient, item.getMeterClient());
                helper.setText(R.id.tv_meterBuilding, item.getMeterBuilding());
                // A missing use nature or state still prints its label with nothing after it.
                // getValue is only called once ObjectUtils.isEmpty has ruled out null, so rows
                // without these objects are still drawn.
                if(ObjectUtils.isEmpty(item.getNatureOfUse()))
                    helper.setText(R.id.local_degree, "使用性质：");
                else
                    helper.setText(R.id.local_degree, "使用性质：" + item.getNatureOfUse().getValue());

                if(ObjectUtils.isEmpty(item.getState()))
                    helper.setText(R.id.tv_project_ID, "状态：");
                else
                    helper.setText(R.id.tv_project_ID, "状态：" + item.getState().getValue());

                break;
        }
    }
}
