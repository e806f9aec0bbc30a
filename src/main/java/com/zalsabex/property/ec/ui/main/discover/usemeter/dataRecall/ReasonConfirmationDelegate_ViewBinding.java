/*
 * Connects the annotated view fields of a ReasonConfirmationDelegate to views looked up by id in
 * the given root view. Five of them also get click listeners that all forward to the same
 * onViewClicked, which branches on the view id. Those clickable views are also kept in private
 * fields so unbind can detach their listeners after nulling the target's fields. The checkbox
 * fields are not handled here; onBindView finds them itself.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class ReasonConfirmationDelegate_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private ReasonConfirmationDelegate target;

    @UiThread
    public ReasonConfirmationDelegate_ViewBinding(ReasonConfirmationDelegate target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type.
        target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", RecyclerView.class);
        target.imgWaterMeter = Utils.findRequiredViewAsType(source, R.id.img_water_meter, "field 'imgWaterMeter'", AppCompatImageView.class);
        target.tvWaterMeterReuse = Utils.findRequiredViewAsType(source, R.id.tv_water_meter_reuse, "field 'tvWaterMeterReuse'", AppCompatTextView.class);
        // Reused for each clickable view, so each one is copied into its own field before the next
        // lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.re_checkBox1, "field 'reCheckBox1' and method 'onViewClicked'");
        target.reCheckBox1 = Utils.castView(view, R.id.re_checkBox1, "field 'reCheckBox1'", RelativeLayout.class);
        // Kept here because unbind nulls the target's field but still needs the view to remove its
        // listener.
        reCheckBox1View = view;
        // The debouncing listener drops repeat taps until the main thread re-enables clicks, so a
        // double tap on submit sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgChangeTables = Utils.findRequiredViewAsType(source, R.id.img_change_tables, "field 'imgChangeTables'", AppCompatImageView.class);
        target.tvChangeTables = Utils.findRequiredViewAsType(source, R.id.tv_change_tables, "field 'tvChangeTables'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.re_checkBox2, "field 'reCheckBox2' and method 'onViewClicked'");
        target.reCheckBox2 = Utils.castView(view, R.id.re_checkBox2, "field 'reCheckBox2'", RelativeLayout.class);
        reCheckBox2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgErrorMeterReading = Utils.findRequiredViewAsType(source, R.id.img_error_meter_reading, "field 'imgErrorMeterReading'", AppCompatImageView.class);
        target.tvArrowText = Utils.findRequiredViewAsType(source, R.id.tv_arrow_text, "field 'tvArrowText'", AppCompatTextView.class);
        target.imgArrowLayout = Utils.findRequiredViewAsType(source, R.id.img_arrow_layout, "field 'imgArrowLayout'", RelativeLayout.class);
        // The third row gets a listener even though onBindView hides it.
        view = Utils.findRequiredView(source, R.id.re_checkBox3, "field 'reCheckBox3' and method 'onViewClicked'");
        target.reCheckBox3 = Utils.castView(view, R.id.re_checkBox3, "field 'reCheckBox3'", RelativeLayout.class);
        reCheckBox3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_checkBox4, "field 'reCheckBox4' and method 'onViewClicked'");
        target.reCheckBox4 = Utils.castView(view, R.id.re_checkBox4, "field 'reCheckBox4'", RelativeLayout.class);
        reCheckBox4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * unbind may run only once per binding.
     */
    @CallSuper
    @Override
    public void unbind() {
        ReasonConfirmationDelegate target = this.target;
        // A second call throws instead of silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.rvRecyclerView = null;
        target.imgWaterMeter = null;
        target.tvWaterMeterReuse = null;
        target.reCheckBox1 = null;
        target.imgChangeTables = null;
        target.tvChangeTables = null;
        target.reCheckBox2 = null;
        target.imgErrorMeterReading = null;
        target.tvArrowText = null;
        target.imgArrowLayout = null;
        target.reCheckBox3 = null;
        target.btnSubmit = null;
        target.reCheckBox4 = null;

        // Removing the listeners stops the views from calling back into the target after unbind.
        reCheckBox1View.setOnClickListener(null);
        reCheckBox1View = null;
        reCheckBox2View.setOnClickListener(null);
        reCheckBox2View = null;
        reCheckBox3View.setOnClickListener(null);
        reCheckBox3View = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        reCheckBox4View.setOnClickListener(null);
        reCheckBox4View = null;
    }
    /**
     * Assigned only in the constructor and read only in unbind.
     */
    private View reCheckBox1View;
    private View reCheckBox2View;
    private View reCheckBox3View;
    private View btnSubmitView;
    private View reCheckBox4View;
}
