/*
 * Looks up the three views of AddJobObjectFragment in its inflated layout and stores them in the
 * fragment's fields, then clears them again in unbind. The constructor must run on the fragment's
 * root view before any of those fields are read.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class AddJobObjectFragment_ViewBinding implements Unbinder {
    private AddJobObjectFragment target;

    public AddJobObjectFragment_ViewBinding(AddJobObjectFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, and the quoted
        // text names the field in that error.
        target.rvAddJob = Utils.findRequiredViewAsType(source, R.id.rv_add_job, "field 'rvAddJob'", RecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddJobObjectFragment target = this.target;
        // The reference is cleared before the fields are, so a second unbind fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAddJob = null;
        target.btnSubmit = null;
        target.rvImg = null;
    }
}
