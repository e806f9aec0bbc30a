/*
 * Opens the detail page for a tapped row in today's visitor list, marking the row as valid first.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.clicklistener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.visitor.VisitorDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class VisitorsTodayClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;

    public VisitorsTodayClickListener(TyjDelegate delegate) {
        this.DELEGATE=delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows come from the inherited baseQuickAdapter field, and position indexes that list.
        List<MultipleItemEntity> data = baseQuickAdapter.getData();
        final MultipleItemEntity bean=data.get(position);
        // VISITOR_TYPE 0 is the value the detail adapter shows as openable and the detail click
        // listener requires before it sends a gate request.
        bean.setField(VisitorsFields.VISITOR_TYPE,0);

        // launch mode 2: single task
        DELEGATE
                .getSupportDelegate()
                .start(VisitorDetailsDelegate.newInstance(bean),ISupportFragment.SINGLETASK);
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
