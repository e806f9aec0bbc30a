/*
 * Item touch listener that enforces single choice in the brand list. On each item click it
 * rewrites the IS_CHECK flag of every entity in the adapter and reports the result through the
 * InotifyItemChanged callback. It never redraws rows itself: the delegate's callback does that.
 * Long clicks and child clicks are ignored.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.brandTable;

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

/**
 * Item Click
 */
public class BrandCollectionOnClickListener extends SimpleClickListener {

    /**
     * The entity at the last clicked position. It is read only inside onItemClick.
     */
    private MultipleItemEntity SelectItem;
    private final TyjDelegate DELEGATE;
    private final InotifyItemChanged mInotifyItemChanged;

    public BrandCollectionOnClickListener(TyjDelegate delegate,InotifyItemChanged inotifyItemChanged) {
        this.DELEGATE = delegate;
        this.mInotifyItemChanged=inotifyItemChanged;
    }

    /**
     * Single choice: the clicked row flips its own checkbox state, and every other row is cleared.
     * The callback gets the clicked row when it ends up checked, and null otherwise.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        List<MultipleItemEntity> data = baseQuickAdapter.getData();
        // The toggle is decided from the checkbox currently shown in the clicked row, not from the
        // entity's flag.
        CheckBox cb_gate= (CheckBox) view.findViewById(R.id.check_abnormal_dosage);
        for (int i = 0; i < data.size(); i++) {
            MultipleItemEntity bean = data.get(i);
            if (i == position) {
                // If the row has no such checkbox, the clicked entity keeps its flag while every
                // other row is cleared. For example, with row 1 checked, clicking row 2 sets row 2
                // to true and row 1 to false, and the callback gets row 2. Clicking row 1 again
                // sets it to false, and the callback gets null.
                if(cb_gate != null)
                    if(!cb_gate.isChecked())
                        bean.setField(MultipleFields.IS_CHECK,true);
                    else
                        bean.setField(MultipleFields.IS_CHECK,false);
            }else {
                bean.setField(MultipleFields.IS_CHECK,false);
            }

        }
        // Unchecking a row reports null, so the delegate clears its selection.
        SelectItem=data.get(position);
        // The cast requires IS_CHECK to hold a Boolean. The converter guarantees this by setting
        // it to false for every entity.
        mInotifyItemChanged.onNotifyItemChanged((boolean) SelectItem.getField(MultipleFields.IS_CHECK) ? SelectItem : null);

    }

    @Override
    public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }
}
