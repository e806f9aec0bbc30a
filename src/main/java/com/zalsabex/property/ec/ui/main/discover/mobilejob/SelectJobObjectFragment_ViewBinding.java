/*
 * Looks up each view the select-job-object fragment needs in its root view and stores it in the
 * fragment's fields, then clears those fields again on unbind. The constructor must run once on a
 * laid-out view before unbind, and unbind may run only once per binding.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.myToolbar.MyToolbar;
import com.zalsabex.property.ui.search.EditText_Clear;

public class SelectJobObjectFragment_ViewBinding implements Unbinder {
  private SelectJobObjectFragment target;

  public SelectJobObjectFragment_ViewBinding(SelectJobObjectFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change that breaks a field shows up at bind time, not later as a
    // null.
    target.rvJobObject = Utils.findRequiredViewAsType(source, R.id.rv_job_object, "field 'rvJobObject'", RecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    // Fields are matched to ids exactly as written here: tvLease reads tv_choose, tvChoose reads
    // tv_mask and etViewBg reads tv_bg1.
    target.tvLease = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvLease'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tvNum'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvChooseAll = Utils.findRequiredViewAsType(source, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    target.etSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etSearchView'", EditText_Clear.class);
    target.tbMainPage = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'tbMainPage'", MyToolbar.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_mask, "field 'tvChoose'", TextView.class);
    target.etViewBg = Utils.findRequiredViewAsType(source, R.id.tv_bg1, "field 'etViewBg'", TextView.class);
    target.ibnScan = Utils.findRequiredViewAsType(source, R.id.ibn_scan, "field 'ibnScan'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SelectJobObjectFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the fragment is dropped first, before its view fields are released one by
    // one.
    this.target = null;

    target.rvJobObject = null;
    target.checkBox = null;
    target.tvLease = null;
    target.tvNum = null;
    target.btnNext = null;
    target.tvChooseAll = null;
    target.etSearchView = null;
    target.tbMainPage = null;
    target.tvChoose = null;
    target.etViewBg = null;
    target.ibnScan = null;
  }
}
