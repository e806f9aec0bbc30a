/*
 * Looks up the detail fragment's four RecyclerViews by id in the inflated layout and assigns them
 * to its fields. findRequiredViewAsType throws when a view is missing or has another type. unbind
 * nulls those fields and may run only once per binding.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class SpotJobDetailFragment_ViewBinding implements Unbinder {
    private SpotJobDetailFragment target;

    public SpotJobDetailFragment_ViewBinding(SpotJobDetailFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.rvHandle = Utils.findRequiredViewAsType(source, R.id.rv_handle, "field 'rvHandle'", RecyclerView.class);
        target.rvRelation = Utils.findRequiredViewAsType(source, R.id.rv_relation, "field 'rvRelation'", RecyclerView.class);
        target.rvSpot = Utils.findRequiredViewAsType(source, R.id.rv_spot, "field 'rvSpot'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SpotJobDetailFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.rvHandle = null;
        target.rvRelation = null;
        target.rvSpot = null;
    }
}
