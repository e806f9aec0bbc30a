/*
 * Binds a SchedulingFragment's views from its layout. The constructor finds the pager and the page
 * indicator inside the given root view and stores them on the fragment's fields. unbind clears
 * those fields so the fragment stops holding the views. unbind works only once, because a second
 * call finds target already null and throws.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.property.ec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SchedulingFragment_ViewBinding implements Unbinder {
    private SchedulingFragment target;

    public SchedulingFragment_ViewBinding(SchedulingFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'viewPager'", ViewPager.class);
        target.mCommonNavigator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mCommonNavigator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        SchedulingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mCommonNavigator = null;
    }
}
