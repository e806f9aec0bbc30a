/*
 * Opens a form page for a tapped row of a service-request list, choosing the request code from the
 * row bean's id, so that the host delegate can tell which page's result came back. Only item taps
 * do anything.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.RecyclerViewClick;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.util.list.ListBean;

import java.util.List;

public class AddServiceRequestOnClickListener extends SimpleClickListener {

    private final TyjDelegate DELEGATE;

    public AddServiceRequestOnClickListener(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ListBean> data = baseQuickAdapter.getData();
        ListBean bean = data.get(position);
        TyjDelegate workOrderAddress = bean.getDelegate();
        // Id 1 uses request code 6, id 5 uses 7 and id 6 uses 4, and other ids start nothing. In
        // each case the page started is the delegate held by the bean.
        if (bean.getId() == 1) {
            DELEGATE.getSupportDelegate().startForResult(workOrderAddress, 6);
        } else if (bean.getId() == 5) {
            DELEGATE.getSupportDelegate().startForResult(workOrderAddress, 7);
        } else if(bean.getId() == 6){
            DELEGATE.getSupportDelegate().startForResult(workOrderAddress, 4);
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
