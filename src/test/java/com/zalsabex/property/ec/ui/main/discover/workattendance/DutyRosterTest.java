/*
 * Robolectric tests that open the attendance screen, switch to its roster tab and check both the
 * requests its pages send and the rows they list. Each test opens WorkAttendanceFragment through
 * the inherited host, taps the third bottom-bar child, then finds the roster container and its
 * summary or personal pages by class. Request bodies are read back per endpoint from the host's
 * backend, so every assertion first waits until the matching request has been recorded. Tests that
 * replace the default answers call backend.answer before the screen is opened, so the first load
 * already gets them.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms.MyDutyFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms.MySchedulingFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms.SynthesizeFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Locale;

/**
 * The duty roster, the third tab of the attendance screen: the month's schedule and duty for the
 * chosen day, the next month, and the own schedule page.
 */
@RunWith(RobolectricTestRunner.class)
public class DutyRosterTest extends AttendanceHost {

    /**
     * Builds the year-month text that the schedule requests carry, for the current month moved by
     * offset.
     */
    private static String month(int offset) {
        final Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into the year, so offset 1 in December 2024 gives 2025-01 and not
        // 2024-13.
        calendar.add(Calendar.MONTH, offset);
        // Calendar.MONTH counts from zero, hence the +1; Locale.ROOT keeps ASCII digits, so May
        // 2024 formats as 2024-05.
        return String.format(Locale.ROOT, "%d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Reads the text of one view in a list row; row comes from the host and resolves the row at
     * that adapter position.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void theRosterShowsTodaysPostsAndTurnsToTheNextMonth() {
        final WorkAttendanceFragment attendance = open(new WorkAttendanceFragment(), WorkAttendanceFragment.class);
        // Child 2 of the bottom bar is the third tab, the roster.
        tap(((ViewGroup) attendance.getView().findViewById(com.zalsabex.property.R.id.bottom_bar)).getChildAt(2));
        final SchedulingFragment roster = find(SchedulingFragment.class);
        final SynthesizeFragment summary = find(SynthesizeFragment.class);
        // Waiting for the duty request gives the page time to send both of its loads; the schedule
        // body is read only after this.
        TestSupport.waitUntil(() -> !backend.bodies("duty_url").isEmpty());
        final JSONObject asked = JSON.parseObject(backend.bodies("schedule_url").get(0));
        assertEquals("S1", asked.getString("staffId"));
        // The first schedule load asks for the current month, which month(0) rebuilds
        // independently of the app.
        assertEquals(month(0), asked.getString("date"));
        // These rows come from the backend's default answers for the chosen day; the schedule list
        // shows the shift with its hours, while the duty list shows the hours alone.
        assertEquals("东门岗", text(summary.getView().findViewById(R.id.rv_scheduling), 0, R.id.tv_post_name));
        assertEquals("早班(08:00-16:00)", text(summary.getView().findViewById(R.id.rv_scheduling), 0, R.id.tv_shift));
        assertEquals("08:00-16:00", text(summary.getView().findViewById(R.id.rv_duty), 0, R.id.tv_shift));

        // tv_change moves the summary to the next month and sends a second schedule request.
        tap(summary.getView().findViewById(R.id.tv_change));
        TestSupport.waitUntil(() -> backend.bodies("schedule_url").size() == 2);
        assertEquals(month(1), JSON.parseObject(backend.bodies("schedule_url").get(1)).getString("date"));

        final MagicIndicator tabs = roster.getView().findViewById(R.id.magic_indicator);
        // Title container child 1 is the second indicator tab, the user's own schedule page.
        tap(((CommonNavigator) tabs.getNavigator()).getTitleContainer().getChildAt(1));
        final MySchedulingFragment mine = find(MySchedulingFragment.class);
        TestSupport.waitUntil(() -> !backend.bodies("my_scheduling").isEmpty());
        assertEquals("巡逻岗", text(mine.getView().findViewById(R.id.rv_item), 0, R.id.tv_post_name));
    }

    /**
     * Number of items the list's adapter holds, which counts all rows even if they are not laid
     * out.
     */
    private static int count(androidx.fragment.app.Fragment page, int id) {
        return ((RecyclerView) page.getView().findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Every endpoint gets the same answer: a single entry holding only today's day of month, so
     * the day exists but has no posts.
     */
    @Test
    public void aDayWithoutPostsListsNone() {
        // The day of month is read at test time so the entry always matches the day the pages
        // select.
        final String today = "{\"code\":\"000000\",\"message\":\"操作成功\",\"data\":[{\"date\":"
                + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "}]}";
        backend.answer("schedule_url", today).answer("duty_url", today).answer("my_scheduling", today);
        final WorkAttendanceFragment attendance = open(new WorkAttendanceFragment(), WorkAttendanceFragment.class);
        tap(((ViewGroup) attendance.getView().findViewById(com.zalsabex.property.R.id.bottom_bar)).getChildAt(2));
        final SchedulingFragment roster = find(SchedulingFragment.class);
        final SynthesizeFragment summary = find(SynthesizeFragment.class);
        TestSupport.waitUntil(() -> !backend.bodies("duty_url").isEmpty());
        // waitForAnswers lets the recorded requests' answers be applied before the lists are
        // counted; without it the counts could be read too early.
        TestSupport.waitForAnswers();
        assertEquals(0, count(summary, R.id.rv_scheduling));
        assertEquals(0, count(summary, R.id.rv_duty));

        final MagicIndicator tabs = roster.getView().findViewById(R.id.magic_indicator);
        tap(((CommonNavigator) tabs.getNavigator()).getTitleContainer().getChildAt(1));
        final MySchedulingFragment mine = find(MySchedulingFragment.class);
        TestSupport.waitUntil(() -> !backend.bodies("my_scheduling").isEmpty());
        TestSupport.waitForAnswers();
        assertEquals(0, count(mine, R.id.rv_item));
    }

    /**
     * Uses three answers for my_scheduling, with the third carrying null data, to show that an
     * empty month clears the list instead of keeping the earlier month's rows.
     */
    @Test
    public void aMonthWithoutDataListsNoPostsOfTheMonthBefore() throws Exception {
        // The path is relative, so it resolves against the test process's working directory.
        final String month = new String(Files.readAllBytes(Paths.get("stubs/backend/data/my_scheduling.json")), StandardCharsets.UTF_8);
        backend.answer("my_scheduling", month, month, "{\"code\":\"000000\",\"message\":\"操作成功\",\"data\":null}");
        final WorkAttendanceFragment attendance = open(new WorkAttendanceFragment(), WorkAttendanceFragment.class);
        tap(((ViewGroup) attendance.getView().findViewById(com.zalsabex.property.R.id.bottom_bar)).getChildAt(2));
        final SchedulingFragment roster = find(SchedulingFragment.class);
        final MagicIndicator tabs = roster.getView().findViewById(R.id.magic_indicator);
        tap(((CommonNavigator) tabs.getNavigator()).getTitleContainer().getChildAt(1));
        final MySchedulingFragment mine = find(MySchedulingFragment.class);
        // Two my_scheduling requests go out before any month change, and the first two answers,
        // both the stub month, serve them.
        TestSupport.waitUntil(() -> backend.bodies("my_scheduling").size() == 2);
        TestSupport.waitForAnswers();
        assertEquals("巡逻岗", text(mine.getView().findViewById(R.id.rv_item), 0, R.id.tv_post_name));

        // The month change sends the third request, which gets the null-data answer; the list must
        // drop to zero rows.
        tap(mine.getView().findViewById(R.id.tv_change));
        TestSupport.waitUntil(() -> backend.bodies("my_scheduling").size() == 3);
        TestSupport.waitForAnswers();
        // The third request asks for the next month, matching month(1).
        assertEquals(month(1), JSON.parseObject(backend.bodies("my_scheduling").get(2)).getString("date"));
        assertEquals(0, count(mine, R.id.rv_item));

        // Tab 2 is the duty page, which already shows the month loaded earlier, so its first row
        // is checked without waiting.
        tap(((CommonNavigator) tabs.getNavigator()).getTitleContainer().getChildAt(2));
        final MyDutyFragment duty = find(MyDutyFragment.class);
        assertEquals("巡逻岗", text(duty.getView().findViewById(R.id.rv_item), 0, R.id.tv_post_name));
        // Its own month change sends a fourth my_scheduling request, after which its list must
        // also be empty.
        tap(duty.getView().findViewById(R.id.tv_change));
        TestSupport.waitUntil(() -> backend.bodies("my_scheduling").size() == 4);
        TestSupport.waitForAnswers();
        assertEquals(0, count(duty, R.id.rv_item));
    }
}
