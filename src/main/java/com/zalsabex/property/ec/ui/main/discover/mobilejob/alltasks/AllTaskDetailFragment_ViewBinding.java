/*
 * Sets AllTaskDetailFragment's five view fields in its constructor by looking up ids in the
 * inflated layout, and sets them back to null in unbind. Each lookup throws an exception naming
 * the field if the id is absent or the view has a different type. unbind works once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class AllTaskDetailFragment_ViewBinding implements Unbinder {
    private AllTaskDetailFragment target;

    public AllTaskDetailFragment_ViewBinding(AllTaskDetailFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.rvHandle = Utils.findRequiredViewAsType(source, R.id.rv_handle, "field 'rvHandle'", RecyclerView.class);
        target.rvRelation = Utils.findRequiredViewAsType(source, R.id.rv_relation, "field 'rvRelation'", RecyclerView.class);
        // The btn_submit view fills btnSupervise, the button that opens the handler phone popup.
        target.btnSupervise = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSupervise'", TextView.class);
        target.groupSupervise = Utils.findRequiredViewAsType(source, R.id.group_btn_supervise, "field 'groupSupervise'", Group.class);
    }

    @Override
    public void unbind() {
        AllTaskDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.rvHandle = null;
        target.rvRelation = null;
        target.btnSupervise = null;
        target.groupSupervise = null;
    }
}
