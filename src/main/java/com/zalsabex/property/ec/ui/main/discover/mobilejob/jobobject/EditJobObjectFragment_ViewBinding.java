/*
 * Binds the list of job entries, the submit button and the image list of EditJobObjectFragment
 * from its layout, and releases them on unbind. The same layout ids serve here as in the add
 * screen, so both fragments need layouts that contain all three.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class EditJobObjectFragment_ViewBinding implements Unbinder {
    private EditJobObjectFragment target;

    public EditJobObjectFragment_ViewBinding(EditJobObjectFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes this throw, naming the field in the
        // message.
        target.rvAddJob = Utils.findRequiredViewAsType(source, R.id.rv_add_job, "field 'rvAddJob'", RecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EditJobObjectFragment target = this.target;
        // Calling unbind twice lands here, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAddJob = null;
        target.btnSubmit = null;
        target.rvImg = null;
    }
}
