/*
 * Binds the views of the ChangeTheWatchDelegate layout to that delegate's fields and sends clicks
 * on three of them (photo_data, photo_add and btn_submit) to the delegate's single onViewClicked
 * method. The constructor does all lookups up front, so the layout must contain every id used
 * here. It also keeps the three clickable views so that unbind can detach their listeners. The
 * instance is meant to be unbound once: unbind nulls every field it set and clears the listeners,
 * and a second call throws.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.changeTheWatch;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

public class ChangeTheWatchDelegate_ViewBinding implements Unbinder {
  /**
   * Delegate whose fields are filled in; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private ChangeTheWatchDelegate target;

  /**
   * Kept only so unbind can remove the click listener from this exact view, since the delegate's
   * field is cleared first.
   */
  private View photoDataView;
  private View photoAddView;
  private View btnSubmitView;

  @UiThread
  public ChangeTheWatchDelegate_ViewBinding(final ChangeTheWatchDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so layout and delegate must change together.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTextBasic = Utils.findRequiredViewAsType(source, R.id.tv_text_basic, "field 'tvTextBasic'", AppCompatTextView.class);
    target.tvMeterCodeText = Utils.findRequiredViewAsType(source, R.id.tv_meter_code_text, "field 'tvMeterCodeText'", AppCompatTextView.class);
    target.tvMeterCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_meter_code_value, "field 'tvMeterCodeValue'", AppCompatTextView.class);
    target.tvMeterAddressText = Utils.findRequiredViewAsType(source, R.id.tv_meter_address_text, "field 'tvMeterAddressText'", AppCompatTextView.class);
    target.tvMeterAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_meter_address_value, "field 'tvMeterAddressValue'", AppCompatTextView.class);
    target.tvMeterClientText = Utils.findRequiredViewAsType(source, R.id.tv_meter_client_text, "field 'tvMeterClientText'", AppCompatTextView.class);
    target.tvMeterClientValue = Utils.findRequiredViewAsType(source, R.id.tv_meter_client_value, "field 'tvMeterClientValue'", AppCompatTextView.class);
    target.tvMeterClientCodeText = Utils.findRequiredViewAsType(source, R.id.tv_meter_client_code_text, "field 'tvMeterClientCodeText'", AppCompatTextView.class);
    target.tvMeterClientCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_meter_client_code_value, "field 'tvMeterClientCodeValue'", AppCompatTextView.class);
    target.tvMeterClientDescribeText = Utils.findRequiredViewAsType(source, R.id.tv_meter_client_describe_text, "field 'tvMeterClientDescribeText'", AppCompatTextView.class);
    target.tvMeterClientDescribeValue = Utils.findRequiredViewAsType(source, R.id.tv_meter_client_describe_value, "field 'tvMeterClientDescribeValue'", AppCompatTextView.class);
    target.tvMeterStatueText = Utils.findRequiredViewAsType(source, R.id.tv_meter_statue_text, "field 'tvMeterStatueText'", AppCompatTextView.class);
    target.tvMeterStatueValue = Utils.findRequiredViewAsType(source, R.id.tv_meter_statue_value, "field 'tvMeterStatueValue'", AppCompatTextView.class);
    target.tvTextChangeWatch = Utils.findRequiredViewAsType(source, R.id.tv_text_change_watch, "field 'tvTextChangeWatch'", AppCompatTextView.class);
    target.tvUpdateImage = Utils.findRequiredViewAsType(source, R.id.tv_updateImage, "field 'tvUpdateImage'", TextView.class);
    // These views are looked up and then cast in two steps because each one is needed both as a
    // typed field and as a raw View for the listener.
    view = Utils.findRequiredView(source, R.id.photo_data, "field 'photoData' and method 'onViewClicked'");
    target.photoData = Utils.castView(view, R.id.photo_data, "field 'photoData'", ImageView.class);
    photoDataView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so onViewClicked must tell the photo, add and
        // submit views apart by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_add, "field 'photoAdd' and method 'onViewClicked'");
    target.photoAdd = Utils.castView(view, R.id.photo_add, "field 'photoAdd'", RelativeLayout.class);
    photoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUpImage = Utils.findRequiredViewAsType(source, R.id.ll_upImage, "field 'llUpImage'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayoutCompat.class);
    target.rlMeterClient = Utils.findRequiredViewAsType(source, R.id.rl_meter_client, "field 'rlMeterClient'", RelativeLayout.class);
    target.rlMeterClientCode = Utils.findRequiredViewAsType(source, R.id.rl_meter_client_code, "field 'rlMeterClientCode'", RelativeLayout.class);
    target.rlMeterClientDescribe = Utils.findRequiredViewAsType(source, R.id.rl_meter_client_describe, "field 'rlMeterClientDescribe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the member can be cleared first, which makes any later unbind fail
    // fast.
    ChangeTheWatchDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the delegate from holding on to views after its layout is gone.
    target.mRecyclerView = null;
    target.tvTextBasic = null;
    target.tvMeterCodeText = null;
    target.tvMeterCodeValue = null;
    target.tvMeterAddressText = null;
    target.tvMeterAddressValue = null;
    target.tvMeterClientText = null;
    target.tvMeterClientValue = null;
    target.tvMeterClientCodeText = null;
    target.tvMeterClientCodeValue = null;
    target.tvMeterClientDescribeText = null;
    target.tvMeterClientDescribeValue = null;
    target.tvMeterStatueText = null;
    target.tvMeterStatueValue = null;
    target.tvTextChangeWatch = null;
    target.tvUpdateImage = null;
    target.photoData = null;
    target.photoAdd = null;
    target.llUpImage = null;
    target.btnSubmit = null;
    target.llSubmit = null;
    target.rlMeterClient = null;
    target.rlMeterClientCode = null;
    target.rlMeterClientDescribe = null;

    // Listeners are removed because each anonymous listener captures the delegate and would
    // otherwise keep it reachable from the views.
    photoDataView.setOnClickListener(null);
    photoDataView = null;
    photoAddView.setOnClickListener(null);
    photoAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
