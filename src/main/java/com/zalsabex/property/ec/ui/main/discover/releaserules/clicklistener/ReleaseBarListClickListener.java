/*
 * Turns a tap on a release bar list row into navigation. onItemClick takes the adapter's item at
 * the tapped position and starts a ReleaseBarDetailsDelegate built from it through the stored host
 * delegate, in single-task mode. Long presses and child-view taps are left empty.
 */
package com.zalsabex.property.ec.ui.main.discover.releaserules.clicklistener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.releaserules.ReleaseBarDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.releaserules.converter.ByBuildingName;

import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 放行条列表点击：打开该放行条的详情
 */
public class ReleaseBarListClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;

    public ReleaseBarListClickListener(TyjDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unchecked: the adapter's items are taken to be ByBuildingName, and any other type fails
        // with ClassCastException when the item is passed on.
        final List<ByBuildingName> data = adapter.getData();
        DELEGATE.getSupportDelegate()
                .start(ReleaseBarDetailsDelegate.newInstance(data.get(position)), ISupportFragment.SINGLETASK);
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
