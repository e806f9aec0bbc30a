/*
 * Handles taps on a list whose adapter data are ListBean rows. A plain item tap starts the row's
 * own TyjDelegate through the support delegate of the host screen. Long taps and child-view taps
 * do nothing.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.RecyclerViewClick;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.util.list.ListBean;

import java.util.List;

/**
 * A tap on a row of a project's record list opens the record screen the row carries.
 */
public class ProjectRecordOnClickListener extends SimpleClickListener {

    /**
     * The host screen whose support delegate starts the chosen screen. It is fixed for the
     * listener's lifetime.
     */
    private final TyjDelegate DELEGATE;

    public ProjectRecordOnClickListener(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ListBean> data = adapter.getData();
        // The adapter must hold only ListBean entries, or reading the element fails with a
        // ClassCastException. A row with no delegate is ignored.
        TyjDelegate delegate = data.get(position).getDelegate();
        if (delegate != null) {
            DELEGATE.getSupportDelegate().start(delegate);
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
