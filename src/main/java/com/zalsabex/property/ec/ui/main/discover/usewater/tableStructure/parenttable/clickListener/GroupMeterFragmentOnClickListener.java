/*
 * Turns a tap on a group meter row into a single selection: the tapped row flips its IS_CHECK flag
 * and every other row is cleared. The chosen entity, or null after a deselect, then goes to the
 * InotifyItemChanged callback. In GroupMeterFragment that callback stores the entity and redraws
 * the list. Long clicks and child clicks do nothing.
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
 *    desc   :组表项目点击事件处理类
 */

public class GroupMeterFragmentOnClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;
    private MultipleItemEntity SelectItem;
    private final InotifyItemChanged mInotifyItemChanged;


    public GroupMeterFragmentOnClickListener(TyjDelegate delegate, InotifyItemChanged inotifyItemChanged) {
        this.DELEGATE = delegate;
        this.mInotifyItemChanged = inotifyItemChanged;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Rows are read from the adapter held by the SimpleClickListener base, not from the
        // adapter parameter.
        final List<MultipleItemEntity> data = baseQuickAdapter.getData();
        // The tapped row's visible checkbox decides the toggle, so the box must agree with
        // IS_CHECK. The adapter's convert keeps them in step.
        final CheckBox cb_gate = view.findViewById(R.id.check_abnormal_dosage);
        // Example with rows A (checked), B and C: a tap on B sets B true and A and C false, and
        // tapping B again sets all three false. If the row has no checkbox, the tapped row keeps
        // its flag while the others are still cleared.
        for (int i = 0; i < data.size(); i++) {
            MultipleItemEntity bean=data.get(i);
            if (i==position){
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
        // The owner is told the row when the click leaves it selected, and null when the click
        // deselects it.
        mInotifyItemChanged.onNotifyItemChanged(isCheck ? SelectItem : null);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) { }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) { }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) { }

}
