/*
 * Applies single selection to water meter rows. On a tap, the tapped row toggles IS_CHECK based on
 * its visible checkbox and every other row is set unchecked, so after a tap at most one row is
 * flagged. The callback given to the constructor then receives that row, or null when the tap
 * unchecked it. Long clicks and child clicks are ignored.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable.clickListener;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.InotifyItemChanged;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.List;

/**
 *    desc   :水表项目点击事件处理类
 */
public class MeterFragmentOnClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;
    private MultipleItemEntity SelectItem;
    private final InotifyItemChanged mInotifyItemChanged;


    public MeterFragmentOnClickListener(TyjDelegate delegate, InotifyItemChanged inotifyItemChanged) {
        this.DELEGATE = delegate;
        this.mInotifyItemChanged = inotifyItemChanged;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The rows come from the SimpleClickListener base's adapter field, not the adapter
        // argument.
        final List<MultipleItemEntity> data = baseQuickAdapter.getData();
        final CheckBox cb_gate = view.findViewById(R.id.check_abnormal_dosage);
        // Trace with three rows, the first checked and the third tapped: index 0 and 1 become
        // false and index 2 becomes true. A second tap on index 2 finds its box checked and clears
        // it, so nothing stays selected.
        for (int i = 0; i < data.size(); i++) {
            MultipleItemEntity bean=data.get(i);
            if (i==position){
                // If the row view has no checkbox, the tapped entity is left unchanged, but the
                // loop still clears the others.
                if (cb_gate!=null){
                    if (!cb_gate.isChecked()){
                        bean.setField(MultipleFields.IS_CHECK,true);
                    }else {
                        bean.setField(MultipleFields.IS_CHECK,false);
                    }
                }
            }else {
                bean.setField(MultipleFields.IS_CHECK,false);
            }
        }


        SelectItem = data.get(position);
        boolean isCheck = SelectItem.getField(MultipleFields.IS_CHECK);
        // The callback gets the clicked row when it ends up checked. Unchecking passes null.
        mInotifyItemChanged.onNotifyItemChanged(isCheck ? SelectItem : null);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) { }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) { }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) { }

}
