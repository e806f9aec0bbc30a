/*
 * Of the four click callbacks, only the plain item click acts: it takes the tapped record from the
 * adapter's data and passes it to WorkOrderProjectDetailFragment.newInstance. Long clicks and
 * child clicks are ignored.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.RecyclerViewClick;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.delegate.bottom.BaseBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderProject;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.WorkOrderProjectDetailFragment;

import java.util.List;

/**
 * A tap on a project row opens the project's detail screen over the tabs, through the bottom
 * delegate the project list sits in (two fragment levels up).
 */
public class MyWorkOrderProjectClickListener extends SimpleClickListener {

    /**
     * This fragment's grandparent must be a BaseBottomDelegate for clicks to open anything.
     */
    private final TyjDelegate DELEGATE;

    public MyWorkOrderProjectClickListener(TyjDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The unchecked assignment relies on the adapter holding RecordsBean entries. Other
        // element types would fail only when the entry is read and passed on.
        final List<WorkOrderProject.DataBean.WorkOrderProjectDetailsBean.RecordsBean> data = adapter.getData();
        // When either ancestor is missing, the tap does nothing. When the grandparent exists but
        // is not a BaseBottomDelegate, the cast throws ClassCastException.
        if (DELEGATE.getParentFragment() != null && DELEGATE.getParentFragment().getParentFragment() != null) {
            ((BaseBottomDelegate) DELEGATE.getParentFragment().getParentFragment())
                    .startBrotherFragment(WorkOrderProjectDetailFragment.newInstance(data.get(position)));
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
