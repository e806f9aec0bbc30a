/*
 * Fills twenty view fields of JobObjectFragment from one layout: a Baidu map, a tab bar, header
 * buttons, a search box with its tip, a result list, and a detail panel with name, mark, list and
 * edit button. The constructor performs every lookup once, so the fragment can use the fields only
 * after this object has been built on its root view. Unbind reverses exactly that set, turning
 * each field back to null and dropping the fragment reference so the view tree is no longer held.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.tabs.TabLayout;
import com.zalsabex.property.ec.R;

public class JobObjectFragment_ViewBinding implements Unbinder {
    private JobObjectFragment target;

    /**
     * Every lookup below is required, so the layout must contain all twenty ids with the matching
     * widget classes, or construction throws on the first one that fails.
     */
    public JobObjectFragment_ViewBinding(JobObjectFragment target, View source) {
        this.target = target;

        // The field name differs from the id here: mapView is bound to bmap_view.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.bmap_view, "field 'mapView'", MapView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.ibnBack = Utils.findRequiredViewAsType(source, R.id.ibn_back, "field 'ibnBack'", ImageButton.class);
        target.ibnScan = Utils.findRequiredViewAsType(source, R.id.ibn_scan, "field 'ibnScan'", ImageButton.class);
        target.ibnAdd = Utils.findRequiredViewAsType(source, R.id.ibn_add, "field 'ibnAdd'", ImageButton.class);
        target.ibnBack1 = Utils.findRequiredViewAsType(source, R.id.ibn_back1, "field 'ibnBack1'", ImageButton.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        // parentCl is the outer ConstraintLayout, looked up by id like any other child of the
        // source view.
        target.parentCl = Utils.findRequiredViewAsType(source, R.id.parent_cl, "field 'parentCl'", ConstraintLayout.class);
        target.btnBackLocal = Utils.findRequiredViewAsType(source, R.id.btn_back_local, "field 'btnBackLocal'", ImageButton.class);
        target.tvSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'tvSearchTip'", TextView.class);
        // A constraint Group, so the fragment can show or hide several views at once through this
        // one field.
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
        target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
        target.ibnEdit = Utils.findRequiredViewAsType(source, R.id.ibn_edit, "field 'ibnEdit'", ImageButton.class);
        // Field and id are named differently: clDetail is bound to detail_cl, and it is the detail
        // panel's container.
        target.clDetail = Utils.findRequiredViewAsType(source, R.id.detail_cl, "field 'clDetail'", ConstraintLayout.class);
        target.ibnPositioning = Utils.findRequiredViewAsType(source, R.id.ibn_positioning, "field 'ibnPositioning'", ImageButton.class);
        // nestedScrollView is bound to nsv_detail; renaming either side of this pair means
        // changing this line as well.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_detail, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        JobObjectFragment target = this.target;
        // A second unbind throws here, since the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared below; a view added there needs a matching
        // null here.
        target.mapView = null;
        target.tabLayout = null;
        target.ibnBack = null;
        target.ibnScan = null;
        target.ibnAdd = null;
        target.ibnBack1 = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.rvContent = null;
        target.parentCl = null;
        target.btnBackLocal = null;
        target.tvSearchTip = null;
        target.group = null;
        target.tvName = null;
        target.tvMark = null;
        target.rvDetail = null;
        target.ibnEdit = null;
        target.clDetail = null;
        target.ibnPositioning = null;
        target.nestedScrollView = null;
    }
}
