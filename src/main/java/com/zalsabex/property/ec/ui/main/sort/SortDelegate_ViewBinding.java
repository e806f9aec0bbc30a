/*
 * Assigns eight views found in the root view to SortDelegate's fields, and sets them back to null
 * on unbind. Several field names differ from their ids: rvConstant comes from rv,
 * swipeRefreshLayout from srl_content, group from fail_group and layout from ll_search.
 */
package com.zalsabex.property.ec.ui.main.sort;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.search.EditText_Clear;

public class SortDelegate_ViewBinding implements Unbinder {
    private SortDelegate target;

    /**
     * Every lookup is required. A missing id or a view of the wrong type stops binding with an
     * exception that names the field, and the fields after it are not assigned.
     */
    public SortDelegate_ViewBinding(SortDelegate target, View source) {
        this.target = target;

        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.rvConstant = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvConstant'", RecyclerView.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'etSearch'", EditText_Clear.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // group is a ConstraintLayout Group, so setting its visibility applies to every view it
        // references.
        target.group = Utils.findRequiredViewAsType(source, R.id.fail_group, "field 'group'", Group.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read and then cleared before its fields are nulled, so calling unbind a
        // second time throws instead of running twice.
        SortDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, SortDelegate must not touch any of the eight views until a new binding
        // assigns them again.
        target.rvSearch = null;
        target.rvConstant = null;
        target.tvSideBarHint = null;
        target.mIndexBar = null;
        target.etSearch = null;
        target.swipeRefreshLayout = null;
        target.group = null;
        target.layout = null;
    }
}
