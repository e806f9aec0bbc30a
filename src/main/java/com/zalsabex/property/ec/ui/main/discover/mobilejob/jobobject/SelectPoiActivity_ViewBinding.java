/*
 * Binds the activity's five views by resource id and clears them on unbind. A view that is
 * missing, or of the wrong type, makes findRequiredViewAsType fail at bind time.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zalsabex.property.ec.R;

public class SelectPoiActivity_ViewBinding implements Unbinder {
  private SelectPoiActivity target;

  public SelectPoiActivity_ViewBinding(SelectPoiActivity target) {
    // Searches the window's decor view, so the activity must call setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPoiActivity_ViewBinding(SelectPoiActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.btnBackLocal = Utils.findRequiredViewAsType(source, R.id.btn_back_local, "field 'btnBackLocal'", ImageButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPoiActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's checks on mapView make its lifecycle and location
    // callbacks skip their map work.
    target.mapView = null;
    target.btnBackLocal = null;
    target.group = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
