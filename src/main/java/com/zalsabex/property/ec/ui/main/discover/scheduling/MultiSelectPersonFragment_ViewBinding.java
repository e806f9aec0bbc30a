/*
 * Connects the fragment's view fields to the views of its inflated layout and later clears them.
 * The constructor looks up each id in the source view with findRequiredViewAsType, which throws
 * when a view is missing or of another type, and stores the result in the matching field. unbind
 * nulls the same fields.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

public class MultiSelectPersonFragment_ViewBinding implements Unbinder {
  private MultiSelectPersonFragment target;

  public MultiSelectPersonFragment_ViewBinding(MultiSelectPersonFragment target, View source) {
    this.target = target;

    target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'rvPerson'", RecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tvNum'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvChooseAll = Utils.findRequiredViewAsType(source, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etSearch'", EditText_Clear.class);
  }

  @Override
  public void unbind() {
    MultiSelectPersonFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's hold on the views once the layout is released.
    target.rvPerson = null;
    target.checkBox = null;
    target.tvNum = null;
    target.btnNext = null;
    target.tvChooseAll = null;
    target.etSearch = null;
  }
}
