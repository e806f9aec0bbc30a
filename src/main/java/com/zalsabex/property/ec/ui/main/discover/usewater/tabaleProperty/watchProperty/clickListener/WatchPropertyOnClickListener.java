/*
 * Opens the meter-data screen for a tapped building row. onItemClick looks up the Build_Table at
 * the clicked position in the listener's bound adapter. A row whose meter count is zero only shows
 * an error snackbar. Any other row starts MeterDateListDelegate with the row's building name and
 * code, through the support delegate of the fragment passed to the constructor.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.clickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.meterDate.MeterDateListDelegate;
import com.zalsabex.property.ec.util.database.bean.Build_Table;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

public class WatchPropertyOnClickListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;
    private List<MultipleItemEntity>     selectData;

    public WatchPropertyOnClickListener(TyjDelegate delegate) {

        this.DELEGATE = delegate;
        this.selectData = new ArrayList<>();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<Build_Table> data = baseQuickAdapter.getData();

        Build_Table bean    = data.get(position);

        // Only an exact zero blocks navigation; any other count, including a negative one, opens
        // the meter list.
        if (bean.getMeterSize() ==0){
            TyjSnackBar.showError("资产没有对应水表");
        }else {
            SupportFragmentDelegate FRAGMENT    = DELEGATE.getSupportDelegate();
            // SINGLETASK asks the Fragmentation library to reuse a MeterDateListDelegate already
            // in the stack instead of pushing another copy.
            FRAGMENT.start(MeterDateListDelegate.newInstance( bean.getBuildingName(), bean.getBuildingCode()), ISupportFragment.SINGLETASK);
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
