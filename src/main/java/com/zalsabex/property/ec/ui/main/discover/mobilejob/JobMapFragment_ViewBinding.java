/*
 * Binds JobMapFragment's mapView from the inflated layout and clears it on unbind. A missing
 * bmap_view fails at bind time, and a second unbind throws IllegalStateException.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zalsabex.property.ec.R;

public class JobMapFragment_ViewBinding implements Unbinder {
  private JobMapFragment target;

  public JobMapFragment_ViewBinding(JobMapFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmap_view, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    JobMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mapView is what makes the location listener's null check drop late fixes.
    target.mapView = null;
  }
}
