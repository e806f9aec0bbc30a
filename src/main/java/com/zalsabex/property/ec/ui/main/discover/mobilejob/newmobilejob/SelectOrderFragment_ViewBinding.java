/*
 * Connects the views of a SelectOrderFragment layout (search box, tabs, list, pull-to-refresh
 * container, error view, group and submit button) to that fragment's fields. The constructor
 * resolves each by id and throws on a missing id or wrong type. unbind nulls them and forgets the
 * target, so it can be called only once.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

public class SelectOrderFragment_ViewBinding implements Unbinder {
  private SelectOrderFragment target;

  public SelectOrderFragment_ViewBinding(SelectOrderFragment target, View source) {
    this.target = target;

    // The search field must be an EditText_Clear from the app's search package, not a plain
    // EditText, or the typed lookup fails.
    target.editTextClear = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'editTextClear'", EditText_Clear.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // tvScreen is looked up by R.id.screen, which does not follow the tv_ id pattern used for the
    // other text views.
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'tvScreen'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_work_order, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_index, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // errorView is untyped, so any view class works for R.id.view_error.
    target.errorView = Utils.findRequiredView(source, R.id.view_error, "field 'errorView'");
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    SelectOrderFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise clear fields of a fragment this
    // binding no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextClear = null;
    target.tabLayout = null;
    target.tvScreen = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.errorView = null;
    target.group = null;
    target.btnSubmit = null;
  }
}
