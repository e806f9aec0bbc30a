/*
 * Opens the older clock-in screen over the main screen, relying on AttendanceHost for the sign-in,
 * host start and teardown, and checks that its pager has two pages and that the first page shows
 * the current hour.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.AttendanceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The older clock-in screen (the one the workbench names): its two pages, the clock of the first.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderClockInTest extends AttendanceHost {

    @Test
    public void theOlderClockInShowsItsTwoPagesAndTheTime() {
        final ClockInFragment screen = open(new ClockInFragment(), ClockInFragment.class);
        assertEquals(2, ((ViewPager) screen.getView().findViewById(R.id.vp_clock_in)).getAdapter().getCount());
        final InsideClockInFragment inside = find(InsideClockInFragment.class);
        // The hour is compared unpadded, as String.valueOf gives it: at 9 in the morning the text
        // must read 9, not 09.
        final String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        assertEquals(hour, ((TextView) inside.getView().findViewById(R.id.tv_clock_in_time_hour)).getText().toString());
    }
}
