/*
 * Looks up the TabLayout and ViewPager of a JobGuideFragment by id in its root view, failing if
 * either is missing or has the wrong type, and sets both fields to null on unbind.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalsabex.property.ec.R;

public class JobGuideFragment_ViewBinding implements Unbinder {
    private JobGuideFragment target;

    public JobGuideFragment_ViewBinding(JobGuideFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        JobGuideFragment target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
