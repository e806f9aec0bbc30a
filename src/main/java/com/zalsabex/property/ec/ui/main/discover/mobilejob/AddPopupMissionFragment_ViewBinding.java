/*
 * Connects the views of an AddPopupMissionFragment layout to that fragment's fields, and clears
 * them again later. The constructor finds each required view by id in the given root view, casts
 * it to the field's type and stores it on the target. unbind drops every view reference and then
 * the target itself, so the fragment no longer holds views once they are gone. unbind may run only
 * once after construction, and a second call throws.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.joanzapata.iconify.widget.IconTextView;
import com.zalsabex.property.ec.R;

public class AddPopupMissionFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so null here means the bindings are already
     * cleared.
     */
    private AddPopupMissionFragment target;

    public AddPopupMissionFragment_ViewBinding(AddPopupMissionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is not under source
        // or the view has another type, so every id below must exist in the inflated layout with a
        // matching class.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.rbn1 = Utils.findRequiredViewAsType(source, R.id.rbn_1, "field 'rbn1'", RadioButton.class);
        target.rbn2 = Utils.findRequiredViewAsType(source, R.id.rbn_2, "field 'rbn2'", RadioButton.class);
        target.rbn3 = Utils.findRequiredViewAsType(source, R.id.rbn_3, "field 'rbn3'", RadioButton.class);
        target.rbn4 = Utils.findRequiredViewAsType(source, R.id.rbn_4, "field 'rbn4'", RadioButton.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.itvAdd = Utils.findRequiredViewAsType(source, R.id.itv_add, "field 'itvAdd'", IconTextView.class);
        target.etNum1 = Utils.findRequiredViewAsType(source, R.id.et_num1, "field 'etNum1'", EditText.class);
        target.etNum2 = Utils.findRequiredViewAsType(source, R.id.et_num2, "field 'etNum2'", EditText.class);
        // The field name differs from the id et_reason, and the quoted name is the one any lookup
        // failure reports.
        target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'textInputEditText'", TextInputEditText.class);
        target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddPopupMissionFragment target = this.target;
        // The target is read into a local before the check and the clearing, so a repeated unbind
        // reaches this throw and clears nothing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be released while the fragment object itself lives on.
        target.rvContent = null;
        target.rvImg = null;
        target.rbn1 = null;
        target.rbn2 = null;
        target.rbn3 = null;
        target.rbn4 = null;
        target.btnSubmit = null;
        target.itvAdd = null;
        target.etNum1 = null;
        target.etNum2 = null;
        target.textInputEditText = null;
        target.rvGroup = null;
    }
}
