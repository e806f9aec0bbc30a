/*
 * Fills the ten view fields of InspectionItemFragment from the inflated root by id and nulls them
 * on unbind. Every lookup is required, so a layout missing one of these ids fails at binding time
 * with a message naming the field. Typed lookups also check the view's class, so a changed widget
 * type in the layout fails here rather than later in the fragment. The fields set here and cleared
 * in unbind must match the fragment's @BindView fields one for one. unbind may run only once.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class InspectionItemFragment_ViewBinding implements Unbinder {
    private InspectionItemFragment target;

    public InspectionItemFragment_ViewBinding(InspectionItemFragment target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvJobGuide = Utils.findRequiredViewAsType(source, R.id.tv_job_guide, "field 'tvJobGuide'", TextView.class);
        target.rvJobItem = Utils.findRequiredViewAsType(source, R.id.rv_job_item, "field 'rvJobItem'", RecyclerView.class);
        // Looked up as plain View because the fragment only searches inside these blocks with
        // findViewById.
        target.beforeView = Utils.findRequiredView(source, R.id.before_job_img, "field 'beforeView'");
        target.afterView = Utils.findRequiredView(source, R.id.after_job_img, "field 'afterView'");
        target.tvArrowText = Utils.findRequiredViewAsType(source, R.id.tv_arrow_text, "field 'tvArrowText'", TextView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.ed_value, "field 'etDesc'", EditText.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    }

    @Override
    public void unbind() {
        InspectionItemFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears target first, so a second unbind meets the guard and throws IllegalStateException
        // instead of nulling fields again.
        this.target = null;

        target.tvName = null;
        target.tvPosition = null;
        target.tvAddress = null;
        target.tvJobGuide = null;
        target.rvJobItem = null;
        target.beforeView = null;
        target.afterView = null;
        target.tvArrowText = null;
        target.etDesc = null;
        target.group = null;
    }
}
