/*
 * Binds the layout's views to the fields of a DetailsHistorySearchDelegate and releases them
 * again. The constructor looks up all thirteen views in the given root and assigns them to the
 * delegate; unbind clears the same fields and forgets the target. The constructor must run before
 * any bound field is read, and unbind may run only once per binding.
 */
package com.zalsabex.property.ec.ui.search.delegate;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class DetailsHistorySearchDelegate_ViewBinding implements Unbinder {
  private DetailsHistorySearchDelegate target;

  /**
   * Each findRequiredViewAsType call throws an exception naming the field if the id is missing
   * from the source view or the view has another type, so a layout change fails here rather than
   * later as a null field.
   */
  @UiThread
  public DetailsHistorySearchDelegate_ViewBinding(DetailsHistorySearchDelegate target,
      View source) {
    this.target = target;

    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tv_meterName, "field 'tvMeterName'", AppCompatTextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", AppCompatTextView.class);
    target.llTablePosition = Utils.findRequiredViewAsType(source, R.id.ll_table_position, "field 'llTablePosition'", LinearLayoutCompat.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", RecyclerView.class);
    target.tvUpdateImage = Utils.findRequiredViewAsType(source, R.id.tv_updateImage, "field 'tvUpdateImage'", TextView.class);
    target.photoData = Utils.findRequiredViewAsType(source, R.id.photo_data, "field 'photoData'", ImageView.class);
    target.photoAdd = Utils.findRequiredViewAsType(source, R.id.photo_add, "field 'photoAdd'", RelativeLayout.class);
    target.llUpImage = Utils.findRequiredViewAsType(source, R.id.ll_upImage, "field 'llUpImage'", LinearLayoutCompat.class);
    target.tvArrowText = Utils.findRequiredViewAsType(source, R.id.tv_arrow_text, "field 'tvArrowText'", TextView.class);
    target.tvArrowValue = Utils.findRequiredViewAsType(source, R.id.tv_arrow_value, "field 'tvArrowValue'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayoutCompat.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a second unbind sees null and throws instead of
    // clearing the fields again.
    DetailsHistorySearchDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the delegate's references to the view tree it no longer shows.
    target.tvMeterName = null;
    target.tvCompany = null;
    target.llTablePosition = null;
    target.rvRecyclerView = null;
    target.tvUpdateImage = null;
    target.photoData = null;
    target.photoAdd = null;
    target.llUpImage = null;
    target.tvArrowText = null;
    target.tvArrowValue = null;
    target.llDate = null;
    target.btnSave = null;
    target.llButton = null;
  }
}
