/*
 * Binds the views of a TableDisconnected screen. The constructor looks up each required view in
 * the given source view by resource id and stores it in the target's fields. It also wires three
 * of those views, the photo image, the photo-add layout and the submit button, so that their
 * clicks go to the target's single onViewClicked handler. unbind reverses this by nulling every
 * target field and detaching the three listeners. unbind may be called only once per binding: a
 * second call finds the target already cleared and throws.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.disconnected;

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

public class TableDisconnected_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that a repeated unbind can be detected and rejected.
   */
  private TableDisconnected target;

  /**
   * The clickable views are kept here as well as in the target, so their listeners can still be
   * removed after the target's fields are nulled.
   */
  private View photoDataView;
  private View photoAddView;
  private View btnSubmitView;

  @UiThread
  public TableDisconnected_ViewBinding(final TableDisconnected target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with an error naming the quoted field if the id is
    // missing or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore breaks binding at construction, not later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTextBasic = Utils.findRequiredViewAsType(source, R.id.tv_text_basic, "field 'tvTextBasic'", AppCompatTextView.class);
    target.tvMeterCodeText = Utils.findRequiredViewAsType(source, R.id.tv_meter_code_text, "field 'tvMeterCodeText'", AppCompatTextView.class);
    target.tvMeterCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_meter_code_value, "field 'tvMeterCodeValue'", AppCompatTextView.class);
    target.tvMeterAddressText = Utils.findRequiredViewAsType(source, R.id.tv_meter_address_text, "field 'tvMeterAddressText'", AppCompatTextView.class);
    target.tvMeterAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_meter_address_value, "field 'tvMeterAddressValue'", AppCompatTextView.class);
    target.tvMeterClientText = Utils.findRequiredViewAsType(source, R.id.tv_meter_client_text, "field 'tvMeterClientText'", AppCompatTextView.class);
    target.tvMeterClientValue = Utils.findRequiredViewAsType(source, R.id.tv_meter_client_value, "field 'tvMeterClientValue'", AppCompatTextView.class);
    target.rlMeterClient = Utils.findRequiredViewAsType(source, R.id.rl_meter_client, "field 'rlMeterClient'", RelativeLayout.class);
    target.tvMeterClientCodeText = Utils.findRequiredViewAsType(source, R.id.tv_meter_client_code_text, "field 'tvMeterClientCodeText'", AppCompatTextView.class);
    target.tvMeterClientCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_meter_client_code_value, "field 'tvMeterClientCodeValue'", AppCompatTextView.class);
    target.rlMeterClientCode = Utils.findRequiredViewAsType(source, R.id.rl_meter_client_code, "field 'rlMeterClientCode'", RelativeLayout.class);
    target.tvMeterClientDescribeText = Utils.findRequiredViewAsType(source, R.id.tv_meter_client_describe_text, "field 'tvMeterClientDescribeText'", AppCompatTextView.class);
    target.tvMeterClientDescribeValue = Utils.findRequiredViewAsType(source, R.id.tv_meter_client_describe_value, "field 'tvMeterClientDescribeValue'", AppCompatTextView.class);
    target.rlMeterClientDescribe = Utils.findRequiredViewAsType(source, R.id.rl_meter_client_describe, "field 'rlMeterClientDescribe'", RelativeLayout.class);
    target.tvMeterStatueText = Utils.findRequiredViewAsType(source, R.id.tv_meter_statue_text, "field 'tvMeterStatueText'", AppCompatTextView.class);
    target.tvMeterStatueValue = Utils.findRequiredViewAsType(source, R.id.tv_meter_statue_value, "field 'tvMeterStatueValue'", AppCompatTextView.class);
    target.tvTextOther = Utils.findRequiredViewAsType(source, R.id.tv_text_other, "field 'tvTextOther'", AppCompatTextView.class);
    target.tvTextChangeWatch = Utils.findRequiredViewAsType(source, R.id.tv_text_change_watch, "field 'tvTextChangeWatch'", AppCompatTextView.class);
    target.tvUpdateImage = Utils.findRequiredViewAsType(source, R.id.tv_updateImage, "field 'tvUpdateImage'", TextView.class);
    // Clickable views are first found as plain View and then cast for the field. The same View is
    // saved in photoDataView so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.photo_data, "field 'photoData' and method 'onViewClicked'");
    target.photoData = Utils.castView(view, R.id.photo_data, "field 'photoData'", ImageView.class);
    photoDataView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding. All three clickable
    // views call the same onViewClicked, so the target must tell them apart by the view it is
    // passed, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TableDisconnected target = this.target;
    // Clearing this.target first makes the method single-use. A second call sees null and throws
    // IllegalStateException instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references into the view tree, so those views can be
    // released once the screen's view is gone.
    target.mRecyclerView = null;
    target.tvTextBasic = null;
    target.tvMeterCodeText = null;
    target.tvMeterCodeValue = null;
    target.tvMeterAddressText = null;
    target.tvMeterAddressValue = null;
    target.tvMeterClientText = null;
    target.tvMeterClientValue = null;
    target.rlMeterClient = null;
    target.tvMeterClientCodeText = null;
    target.tvMeterClientCodeValue = null;
    target.rlMeterClientCode = null;
    target.tvMeterClientDescribeText = null;
    target.tvMeterClientDescribeValue = null;
    target.rlMeterClientDescribe = null;
    target.tvMeterStatueText = null;
    target.tvMeterStatueValue = null;
    target.tvTextOther = null;
    target.tvTextChangeWatch = null;
    target.tvUpdateImage = null;
    target.photoData = null;
    target.photoAdd = null;
    target.llUpImage = null;
    target.btnSubmit = null;
    target.llSubmit = null;

    // Listeners are removed through the saved views because each anonymous listener holds the
    // target, and would otherwise keep it reachable from the views.
    photoDataView.setOnClickListener(null);
    photoDataView = null;
    photoAddView.setOnClickListener(null);
    photoAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
