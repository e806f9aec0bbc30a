/*
 * Connects OverdueSignFragment's reason input, lists, image section, submit button, tip text and
 * group to views found under the given root, and clears them on unbind. Every lookup is required,
 * so a missing id or a view of another class throws with the field name in the message. Once
 * unbind has run, the fragment's fields are null and a second call throws.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class OverdueSignFragment_ViewBinding implements Unbinder {
    private OverdueSignFragment target;

    @UiThread
    public OverdueSignFragment_ViewBinding(OverdueSignFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
        target.rvOverdue = Utils.findRequiredViewAsType(source, R.id.rv_overdue, "field 'rvOverdue'", RecyclerView.class);
        // Some fields bind to ids with different names: tvImg to tv_image and groupOverdue to
        // group_desc. Renaming either side must keep this pairing.
        target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImg'", TextView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.groupOverdue = Utils.findRequiredViewAsType(source, R.id.group_desc, "field 'groupOverdue'", Group.class);
        // imgView is bound as a plain View, so no class check applies to it.
        target.imgView = Utils.findRequiredView(source, R.id.layout_img, "field 'imgView'");
        target.tvOverdueTip = Utils.findRequiredViewAsType(source, R.id.tv_overdue_tip, "field 'tvOverdueTip'", TextView.class);
    }

    @Override
    public void unbind() {
        OverdueSignFragment target = this.target;
        // The null check on target is what makes a repeated unbind fail instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.etReason = null;
        target.rvOverdue = null;
        target.tvImg = null;
        target.rvImg = null;
        target.btnSubmit = null;
        target.groupOverdue = null;
        target.imgView = null;
        target.tvOverdueTip = null;
    }
}
