package com.zalsabex.property.ec.ui.main.index.worklist.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.util.list.ListItem;

import java.util.List;

/**
 * A tap on a form row that carries a picker screen opens that screen for a result; the row's id
 * is the request code. Rows without a screen do nothing.
 */
public class RecyclerTouchListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;

    public RecyclerTouchListener(TyjDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ListItem> items = adapter.getData();
        ListItem item = items.get(position);
        if (item.getDelegate() != null) {
            DELEGATE.getSupportDelegate().startForResult(item.getDelegate(), item.getId());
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
