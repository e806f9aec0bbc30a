/*
 * Sets AllTasksDailyFragment's tab layout, expandable list and refresh layout from the inflated
 * view by id in its constructor, and sets them to null in unbind. A missing id or wrong view type
 * throws an exception naming the field. A second unbind throws IllegalStateException because
 * target was already cleared.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsabex.property.ec.R;

public class AllTasksDailyFragment_ViewBinding implements Unbinder {
    private AllTasksDailyFragment target;

    public AllTasksDailyFragment_ViewBinding(AllTasksDailyFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.elv_content, "field 'expandableListView'", ExpandableListView.class);
        // The spl_content id holds the SmartRefreshLayout that wraps the expandable list.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spl_content, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AllTasksDailyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.expandableListView = null;
        target.smartRefreshLayout = null;
    }
}
