/*
 * Binds ReasonConfirmationDelegate's views by id and routes clicks on the four reason rows and the
 * submit button to its onViewClicked. The constructor looks up each required view in the root view
 * and casts it to the field's type before assigning it to the delegate. The clickable ones also
 * get a DebouncingOnClickListener and are kept in private fields. unbind reverses this once: it
 * clears the target, nulls every bound field on the delegate and detaches the stored listeners.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall;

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
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ReasonConfirmationDelegate target;

  /**
   * Kept only so unbind can remove the click listeners. The delegate's own fields are nulled
   * separately.
   */
  private View reCheckBox1View;
  private View reCheckBox2View;
  private View reCheckBox3View;
  private View btnSubmitView;
  private View reCheckBox4View;

  @UiThread
  public ReasonConfirmationDelegate_ViewBinding(final ReasonConfirmationDelegate target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup serves as the cast field value, the stored
    // view and the listener owner.
    View view;
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", RecyclerView.class);
    target.imgWaterMeter = Utils.findRequiredViewAsType(source, R.id.img_water_meter, "field 'imgWaterMeter'", AppCompatImageView.class);
    target.tvWaterMeterReuse = Utils.findRequiredViewAsType(source, R.id.tv_water_meter_reuse, "field 'tvWaterMeterReuse'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.re_checkBox1, "field 'reCheckBox1' and method 'onViewClicked'");
    target.reCheckBox1 = Utils.castView(view, R.id.re_checkBox1, "field 'reCheckBox1'", RelativeLayout.class);
    reCheckBox1View = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked, which tells
    // the five views apart by id.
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

  @Override
  @CallSuper
  public void unbind() {
    ReasonConfirmationDelegate target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops their references to the delegate, and the stored views are then
    // released.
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
}
