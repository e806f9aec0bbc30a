/*
 * Builds a three-tab attendance screen for the bottom-tab base class. setItems pairs each tab's
 * icon, images and label with the page it opens, then hands them to the provider's builder. The
 * other overrides pick the first tab, set the selected color and leave the loading and badge hooks
 * empty.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.delegate.bottom.BottomTab;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.punch.InsideClockInFragment;
import com.zalsabex.property.ec.util.config.EcInitializer;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;

import java.util.LinkedHashMap;

public class WorkAttendanceFragment extends BaseBottomFragment {

    @Override
    public LinkedHashMap<BottomTab, TyjDelegate> setItems(BottomTabProvider builder) {
        // A LinkedHashMap keeps insertion order, which fixes the tab order as clock-in,
        // statistics, then schedule.
        final LinkedHashMap<BottomTab, TyjDelegate> items = new LinkedHashMap<>();
        items.put(new BottomTab("{fa-file-text-o}", R.mipmap.attendace_unselect,R.mipmap.attandace_select,"打卡"), new InsideClockInFragment());
        items.put(new BottomTab("{fa-compass}", R.mipmap.statistics_unselect,R.mipmap.statistics_select,"统计"), new AttendanceStatisticsFragment());
        // The schedule page is created with 0 and the staff id read from the stored app profile
        // under the staffId key.
        items.put(new BottomTab("{fa-user}", R.mipmap.report_forms_unselect,R.mipmap.report_forms_select,"班表"), SchedulingFragment.newInstance(0, AppProfileUtil.getCustomAppProfile(ProfileKey.staffId.name())));
        EcInitializer.init();
        EcInitializer.getConfigurator();
        return builder
                .addItems(items)
                .build();
    }

    @Override
    public int setIndexDelegate() {
        // Index 0 makes the clock-in tab, the first one put into the map, the page shown at start.
        return 0;
    }

    @Override
    public int setClickedColor() {
        // Color applied to the selected tab.
        return Color.parseColor("#313F8B");
    }

    @Override
    public void finalLoading() {

    }
    @Override
    public void setBadgeView(RelativeLayout bottomRelative, int j) {

    }

}
