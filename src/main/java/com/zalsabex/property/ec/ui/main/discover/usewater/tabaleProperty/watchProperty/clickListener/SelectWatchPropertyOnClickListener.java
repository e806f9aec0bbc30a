/*
 * Keeps at most one row of a building list checked and reports each change to the
 * InotifyBuildItemChanged callback given at construction. On a row click, onItemClick reads the
 * rows from the listener's bound adapter. It toggles the clicked row's check flag from its
 * checkbox and clears every other row, so the callback gets either that row or null.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.watchProperty.clickListener;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.Build_Table;

import java.util.List;

public class SelectWatchPropertyOnClickListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;
    private final InotifyBuildItemChanged mInotifyItemChanged;
    private Build_Table SelectItem;

    public SelectWatchPropertyOnClickListener(TyjDelegate delegate, InotifyBuildItemChanged mInotifyItemChanged) {
        this.DELEGATE = delegate;
        this.mInotifyItemChanged = mInotifyItemChanged;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows come from the inherited baseQuickAdapter field, not the adapter parameter, and are
        // treated as Build_Table.
        final List<Build_Table> data = baseQuickAdapter.getData();
        CheckBox cb_gate = view.findViewById(R.id.check_abnormal_dosage);
        for (int i = 0; i < data.size(); i++) {
            Build_Table bean = data.get(i);
            if (i == position) {
                if (cb_gate!=null){
                    // The flag is set from the checkbox state before the click: an unchecked box
                    // checks the row and a checked one unchecks it. If the clicked view has no
                    // such checkbox, the clicked row keeps its previous flag while every other row
                    // is still cleared.
                    if (!cb_gate.isChecked()){
                        bean.setCheck(true);
                    }else {
                        bean.setCheck(false);
                    }

                }

            } else {
                bean.setCheck(false);
            }
        }
        // SelectItem holds the clicked row even when it ends up unchecked.
        SelectItem = data.get(position);
        // A newly checked row is reported; deselecting a row reports null.
        mInotifyItemChanged.onNotifyItemChanged(SelectItem.getCheck() ? SelectItem : null);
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
