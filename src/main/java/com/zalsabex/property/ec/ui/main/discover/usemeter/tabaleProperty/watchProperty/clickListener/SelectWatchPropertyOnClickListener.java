/*
 * Keeps at most one Build_Table row checked in a list adapter. A row tap sets the tapped item's
 * check flag from its on-screen check box and clears the flag on every other item. The result then
 * goes to the InotifyBuildItemChanged given at construction. Long presses and child-view clicks
 * are ignored.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.watchProperty.clickListener;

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

        List<Build_Table> data = adapter.getData();
        // The box is found inside the tapped row's view, so it still shows the state from before
        // the tap, and the new flag is its opposite; a row without this box keeps its flag
        // unchanged.
        CheckBox cb_gate = (CheckBox) view.findViewById(R.id.check_abnormal_dosage);
        for (int i = 0; i < data.size(); i++) {

            Build_Table bean = data.get(i);
            // Example: row 1 is checked and row 3 is tapped with its box clear, so row 3 becomes
            // true, every other row false, and row 3 is reported.
            if (i == position) {

                if (cb_gate != null) {

                    if (!cb_gate.isChecked()) {

                        bean.setCheck(true);
                    } else {

                        bean.setCheck(false);
                    }
                }

            } else {

                bean.setCheck(false);
            }
        }

        SelectItem = data.get(position);

        // The owner gets the checked building, or null when the clicked row was unchecked, and
        // redraws every row.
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
