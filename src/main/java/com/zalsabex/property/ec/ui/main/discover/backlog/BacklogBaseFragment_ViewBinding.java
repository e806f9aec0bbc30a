/*
 * Connects the three views that BacklogBaseFragment uses (indicator, pager and toolbar) to its
 * fields by resource id, and clears them again on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.EnableScrollViewPager;
import com.zalsabex.property.ui.myToolbar.MyToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BacklogBaseFragment_ViewBinding implements Unbinder {

    /**
     * Holds the bound fragment until unbind sets it to null; a null value means unbind has already
     * run.
     */
    private BacklogBaseFragment target;

    public BacklogBaseFragment_ViewBinding(BacklogBaseFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to have the given type; the quoted field name
        // is used in the error if it does not.
        target.mCommonNavigator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mCommonNavigator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", EnableScrollViewPager.class);
        target.tbMainPage = Utils.findRequiredViewAsType(source, R.id.tb_main_page, "field 'tbMainPage'", MyToolbar.class);
    }

    @Override
    public void unbind() {
        BacklogBaseFragment target = this.target;
        // A second unbind fails here, before any fields are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonNavigator = null;
        target.viewPager = null;
        target.tbMainPage = null;
    }
}
