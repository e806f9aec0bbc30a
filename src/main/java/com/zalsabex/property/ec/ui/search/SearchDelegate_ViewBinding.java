/*
 * A Butter Knife binding for SearchDelegate. The constructor looks up six views in the inflated
 * source by id, casts them and stores them in the fragment's fields. It also wires tv_top_search
 * clicks to onViewClicked through a debouncing listener. unbind reverses this: it nulls every
 * bound field and removes the click listener, and it may run only once per binding. The fragment's
 * code reads these fields, so it works only while the binding is in place.
 */
package com.zalsabex.property.ec.ui.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.myToolbar.MyToolbar;

public class SearchDelegate_ViewBinding implements Unbinder {
  private SearchDelegate target;

  private View tvTopSearchView;

  @UiThread
  public SearchDelegate_ViewBinding(final SearchDelegate target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field text when the id is missing or the view has another type.
    target.etSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etSearchView'", AppCompatEditText.class);
    // This view is looked up once and serves both the field and the click handler, so it is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_top_search, "field 'tvTopSearch' and method 'onViewClicked'");
    target.tvTopSearch = Utils.castView(view, R.id.tv_top_search, "field 'tvTopSearch'", AppCompatTextView.class);
    // Kept only so unbind can detach the click listener.
    tvTopSearchView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tbMainPage = Utils.findRequiredViewAsType(source, R.id.tb_main_page, "field 'tbMainPage'", MyToolbar.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.rv_RecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_RecyclerView, "field 'rv_RecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.srl_RecyclerView, "field 'mRecyclerView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDelegate target = this.target;
    // A second unbind fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchView = null;
    target.tvTopSearch = null;
    target.tbMainPage = null;
    target.rvSearch = null;
    target.rv_RecyclerView = null;
    target.mRecyclerView = null;

    // Detaching the listener drops the reference to target that the anonymous listener holds.
    tvTopSearchView.setOnClickListener(null);
    tvTopSearchView = null;
  }
}
