/*
 * Looks up the refresh layout and the RecyclerView of a DepartmentOverdueStatFragment by id in its
 * root view and stores them in the fragment. It fails if either view is missing or has the wrong
 * type. On unbind it sets both fields to null, which is why the fragment's callbacks check
 * smartRefreshLayout for null.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsabex.property.ec.R;

public class DepartmentOverdueStatFragment_ViewBinding implements Unbinder {
    private DepartmentOverdueStatFragment target;

    public DepartmentOverdueStatFragment_ViewBinding(DepartmentOverdueStatFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DepartmentOverdueStatFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.rvContent = null;
    }
}
