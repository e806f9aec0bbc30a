/*
 * Assigns BacklogFragment's list, pull-to-refresh container, tab strip, screen label, two groups
 * and search input from the root view by resource id, and clears them in unbind.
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

public class BacklogFragment_ViewBinding implements Unbinder {

    private BacklogFragment target;

    /**
     * Each view must be present and of the stated type; a missing or mistyped view stops the bind
     * with an error naming the field.
     */
    public BacklogFragment_ViewBinding(BacklogFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spl_content, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // The id screen is stored in the field tvScreen.
        target.tvScreen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'tvScreen'", TextView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
        target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
        // The search field is bound as the custom EditText_Clear type, so the layout must use that
        // class for this id.
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etText'", EditText_Clear.class);
    }

    @Override
    public void unbind() {
        BacklogFragment target = this.target;
        // The null target marks a binding that was already released, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the seven fields set in the constructor.
        target.rvContent = null;
        target.swipeRefreshLayout = null;
        target.tabLayout = null;
        target.tvScreen = null;
        target.group = null;
        target.group2 = null;
        target.etText = null;
    }
}
