/*
 * Row clicks of the leave application form: the start and end date rows (positions 0 and 2) open
 * a date dialog that writes the picked day as yyyy-MM-dd into the row, and the leave type row
 * opens its page for a result. The time slot rows are handled by the form itself.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.listener;

import android.annotation.SuppressLint;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ui.dialog.DialogHelper;

import java.text.SimpleDateFormat;

public class ItemTouchListener extends SimpleClickListener {

    private static final int REQUEST_LEAVE_TYPE = 13;
    private final TyjDelegate DELEGATE;

    public ItemTouchListener(TyjDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final ListItem item = (ListItem) adapter.getData().get(position);
        if (position == 0 || position == 2) {
            DialogHelper.getInstance().showFutureDateDialog(DELEGATE.getContext(), DELEGATE.getActivity(), date -> {
                item.setValue(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                adapter.notifyItemChanged(position);
            });
        } else if (item.getDelegate() != null) {
            DELEGATE.getSupportDelegate().startForResult(item.getDelegate(), REQUEST_LEAVE_TYPE);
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
