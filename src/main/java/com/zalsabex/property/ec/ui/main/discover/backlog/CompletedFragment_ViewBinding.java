/*
 * Binds the same seven ids to the same field names and types as BacklogFragment's binding, this
 * time for CompletedFragment, and clears them on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

public class CompletedFragment_ViewBinding implements Unbinder {

    /**
     * Reset to null by unbind, which is how a repeated unbind is detected.
     */
    private CompletedFragment target;

    public CompletedFragment_ViewBinding(CompletedFragment target, View source) {
        this.target = target;

        // Every lookup is required; a layout without one of these ids or with a different view
        // class fails when the binding is built.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spl_content, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // Like the pending list, the id screen maps to the field tvScreen.
        target.tvScreen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'tvScreen'", TextView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
        target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
        // The search input must be an EditText_Clear in the layout for this cast to succeed.
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etText'", EditText_Clear.class);
    }

    @Override
    public void unbind() {
        CompletedFragment target = this.target;
        // Throws on a second unbind before any field is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled in the same order they were assigned.
        target.rvContent = null;
        target.swipeRefreshLayout = null;
        target.tabLayout = null;
        target.tvScreen = null;
        target.group = null;
        target.group2 = null;
        target.etText = null;
    }
}
