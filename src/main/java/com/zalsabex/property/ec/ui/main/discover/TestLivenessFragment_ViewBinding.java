/*
 * Finds each of the fragment's bound view fields in the inflated layout by id and type, and clears
 * them all again on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.camera.CrossView;
import com.zalsabex.property.ui.camera.TickView;

public class TestLivenessFragment_ViewBinding implements Unbinder {
  private TestLivenessFragment target;

  public TestLivenessFragment_ViewBinding(TestLivenessFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view is of
    // another type.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'surfaceView'", SurfaceView.class);
    target.btnTakePhoto = Utils.findRequiredViewAsType(source, R.id.btn_take_photo, "field 'btnTakePhoto'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.btnTurn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnTurn'", Button.class);
    target.crossView = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'crossView'", CrossView.class);
    target.tickView = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'tickView'", TickView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestLivenessFragment target = this.target;
    // Unbind can run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds these views after unbinding.
    target.surfaceView = null;
    target.btnTakePhoto = null;
    target.tvTip = null;
    target.btnTurn = null;
    target.crossView = null;
    target.tickView = null;
    target.imageView = null;
  }
}
