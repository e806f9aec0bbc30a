/*
 * Binds the views of a SelectPositionFragment layout to that fragment's fields and later clears
 * them. The constructor finds each view by id under the given root and casts it to the field's
 * type. unbind sets the same fields back to null, so the fragment stops holding the views. The
 * constructor must run first, and unbind can succeed only once.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zalsabex.property.ec.R;

public class SelectPositionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SelectPositionFragment target;

  @UiThread
  public SelectPositionFragment_ViewBinding(SelectPositionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the named class.
    // The quoted string names the field in that error message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.btnBackLocal = Utils.findRequiredViewAsType(source, R.id.btn_back_local, "field 'btnBackLocal'", ImageButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.groupNoEdit = Utils.findRequiredViewAsType(source, R.id.group_no_edit, "field 'groupNoEdit'", Group.class);
    target.groupEdit = Utils.findRequiredViewAsType(source, R.id.group_edit, "field 'groupEdit'", Group.class);
    // viewBg is taken as a plain View, so no type cast is checked for it.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    target.rvPoi = Utils.findRequiredViewAsType(source, R.id.rv_poi, "field 'rvPoi'", RecyclerView.class);
    target.rvSearchPoi = Utils.findRequiredViewAsType(source, R.id.rv_search_poi, "field 'rvSearchPoi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPositionFragment target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released even if the fragment object itself lives on.
    target.mapView = null;
    target.btnBackLocal = null;
    target.group = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.groupNoEdit = null;
    target.groupEdit = null;
    target.viewBg = null;
    target.etSearch = null;
    target.tvSearchCancel = null;
    target.rvPoi = null;
    target.rvSearchPoi = null;
  }
}
