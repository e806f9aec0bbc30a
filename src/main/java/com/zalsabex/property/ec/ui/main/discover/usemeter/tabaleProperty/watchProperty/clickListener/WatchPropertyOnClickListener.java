/*
 * Opens the meter reading list for a tapped building row, or shows an error snackbar when the
 * building has no meters. Navigation goes through the support delegate of the TyjDelegate passed
 * at construction. It starts WattHourMeterDateListDelegate with the building's name and code. Long
 * presses and child-view clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate.WattHourMeterDateListDelegate;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.ArrayList;
import java.util.List;

public class WatchPropertyOnClickListener extends SimpleClickListener {

    private List<MultipleItemEntity> selectData;
    private final TyjDelegate DELEGATE;

    public WatchPropertyOnClickListener(TyjDelegate delegate) {

        this.DELEGATE = delegate;
        selectData = new ArrayList<>();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter's data is treated as Build_Table items, so this listener must be attached to
        // an adapter holding only that type.
        List<Build_Table> data = adapter.getData();
        Build_Table bean = data.get(position);
        // Only a meter count of exactly zero blocks navigation; any other value, including a
        // negative one, opens the list.
        if (bean.getMeterSize() == 0) {

            TyjSnackBar.showError("资产没有对应电表");
        } else {

            // launch mode 2: single task
            DELEGATE.getSupportDelegate().start(WattHourMeterDateListDelegate.newInstance(
                    bean.getBuildingName(),
                    bean.getBuildingCode()),
                    2);
        }

    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
