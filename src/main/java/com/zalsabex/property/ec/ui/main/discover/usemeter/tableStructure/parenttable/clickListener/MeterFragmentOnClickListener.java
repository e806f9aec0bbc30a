/*
 * Makes the water-meter list single-select. On a row click it flips that row's IS_CHECK according
 * to the checkbox state now on screen, clears IS_CHECK on every other row and reports the result
 * through the InotifyItemChanged callback. Only the entity fields change here, so the owner of the
 * callback must redraw the rows for the checkboxes to follow.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.clickListener;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.InotifyItemChanged;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.List;

public class MeterFragmentOnClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;
    private MultipleItemEntity SelectItem;
    private final InotifyItemChanged mInotifyItemChanged;

    public MeterFragmentOnClickListener(TyjDelegate delegate, InotifyItemChanged mInotifyItemChanged) {
        this.DELEGATE = delegate;
        this.mInotifyItemChanged = mInotifyItemChanged;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the rows from the inherited baseQuickAdapter field, not from the adapter
        // parameter.
        final List<MultipleItemEntity> data = baseQuickAdapter.getData();
        final CheckBox cb_gate = view.findViewById(R.id.check_abnormal_dosage);
        for (int i = 0; i < data.size(); i++) {
            MultipleItemEntity bean = data.get(i);
            // Example: with row A checked and row B unchecked, clicking B sets B true and A false,
            // and clicking B again sets B false, leaving nothing checked. If the clicked view has
            // no such checkbox, the clicked row keeps its old value while all the other rows are
            // cleared.
            if (i == position) {
                //单选
                if (cb_gate != null) {
                    if (!cb_gate.isChecked()) {
                        bean.setField(MultipleFields.IS_CHECK, true);
                    } else {
                        bean.setField(MultipleFields.IS_CHECK, false);
                    }
                }
            } else {
                bean.setField(MultipleFields.IS_CHECK, false);
            }
        }
        SelectItem = data.get(position);
        // Sends the clicked row when it is now checked, and null when it was unchecked. The cast
        // unboxes, so IS_CHECK must not be null.
        mInotifyItemChanged.onNotifyItemChanged((Boolean) SelectItem.getField(MultipleFields.IS_CHECK) ? SelectItem : null);
    }

    /**
     * Long clicks and child-view clicks do not change the selection.
     */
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
