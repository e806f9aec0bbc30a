/*
 * Gives the brand list single-choice behaviour. Clicking a row toggles it, unchecks every other
 * row in the adapter data, and reports the result through InotifyItemChanged. Only plain item
 * clicks are handled; child clicks and long clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.brandTable;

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

public class BrandCollectionOnClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;
    private MultipleItemEntity SelectItem;
    private final InotifyItemChanged mInotifyItemChanged;

    public BrandCollectionOnClickListener(TyjDelegate delegate
            , InotifyItemChanged mInotifyItemChanged) {
        DELEGATE = delegate;
        this.mInotifyItemChanged = mInotifyItemChanged;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<MultipleItemEntity> data = adapter.getData();
        // The clicked row's checkbox view decides the new state, so the toggle follows what is
        // shown on screen rather than the entity flag.
        CheckBox cb_gate = view.findViewById(R.id.check_abnormal_dosage);
        //单选
        for (int i = 0; i < data.size(); i++) {   //循环改变选择状态
            MultipleItemEntity bean = data.get(i);
            if (i == position) { //切换被点击项的选中状态
                // If the row view has no such checkbox, the clicked row keeps its previous flag
                // while every other row is still cleared.
                if (cb_gate != null) {
                    if (!cb_gate.isChecked()) {
                        bean.setField(MultipleFields.IS_CHECK, true);
                    } else {
                        bean.setField(MultipleFields.IS_CHECK, false);
                    }
                }
            } else { //不选中别的项
                bean.setField(MultipleFields.IS_CHECK, false);
            }
        }
        SelectItem = data.get(position);
        // A check reports the row; unchecking the clicked row reports null.
        boolean IS_CHECK = (boolean) SelectItem.getField(MultipleFields.IS_CHECK);
        mInotifyItemChanged.onNotifyItemChanged(IS_CHECK ? SelectItem : null);//回传选中的条目
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }


}
