/*
 * Binds SelectPoiFragment's five view fields from the inflated layout and clears them again. The
 * constructor looks up each view by id and casts it to the field's type, failing with the quoted
 * field name if a view is missing; unbind sets the fields to null and may run only once.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zalsabex.property.ec.R;

public class SelectPoiFragment_ViewBinding implements Unbinder {
  private SelectPoiFragment target;

  public SelectPoiFragment_ViewBinding(SelectPoiFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.btnBackLocal = Utils.findRequiredViewAsType(source, R.id.btn_back_local, "field 'btnBackLocal'", ImageButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPoiFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.btnBackLocal = null;
    target.group = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
