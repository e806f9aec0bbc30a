/*
 * Robolectric tests that drive the jobs home screen against a stub backend, which is started
 * before each test and stopped after it. The first test checks that the counts appear and that the
 * statistics request names project P1. It then follows the daily tile into PeriodTasksFragment,
 * whose list request carries type 0, and opens the first task into DailyTaskDetailFragment, which
 * asks for job 101. The second test makes the statistics request answer with an error code and
 * expects that answer's message as a toast, with the home screen still drawn.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.DailyTaskDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.periodtasks.PeriodTasksFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * The jobs home: its counts, a tile opening the daily tasks, a task opening its detail; a server
 * error code is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileJobFragmentTest {

    /**
     * A fresh stub server for each test, so bodies recorded by one test never show up in another
     * test's lastBody.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    @Test
    public void homeShowsMyCountsAndTheDailyTileListsMyTasks() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        final MobileJobFragment home = MobileJobScreens.open(activity, new MobileJobFragment());
        // Waiting for one count to appear shows that the statistics answer has been drawn, so the
        // next assertion checks the other count without a wait of its own.
        MobileJobScreens.waitShown(activity, "3");
        assertTrue(MobileJobScreens.shows(activity.getWindow().getDecorView(), "2"));
        assertEquals("P1", MobileJobScreens.lastBody(backend, "job_statistics").getString("projectId"));

        // Row 0 of rv_task is the daily tile; clickRow idles a second first, because the app drops
        // taps that come too close together.
        MobileJobScreens.clickRow(home.getView().findViewById(R.id.rv_task), 0);
        final PeriodTasksFragment tasks = TestSupport.waitFor(activity, PeriodTasksFragment.class);
        MobileJobScreens.waitShown(activity, "1号楼大堂日常保洁");
        // lastBody reads the latest my_task_list request, so this checks the list the tile asked
        // for, not an earlier request.
        assertEquals(0, MobileJobScreens.lastBody(backend, "my_task_list").getJSONObject("myWorkDTO").getIntValue("type"));

        final RecyclerView list = tasks.getView().findViewById(R.id.rv_content);
        MobileJobScreens.clickRow(list, 0);
        TestSupport.waitFor(activity, DailyTaskDetailFragment.class);
        assertEquals(101, MobileJobScreens.lastBody(backend, "daily_job_detail").getIntValue("jobID"));
    }

    @Test
    public void aServerErrorCodeOnTheCountsIsShown() {
        // The error answer has to be set before the screen opens, because the counts are requested
        // as soon as the home screen starts.
        backend.answer("job_statistics", "{\"code\":\"500101\",\"message\":\"统计服务暂不可用\"}");
        final MainActivity activity = MobileJobScreens.signedInHost();
        MobileJobScreens.open(activity, new MobileJobFragment());
        MobileJobScreens.waitToast("统计服务暂不可用");
        // The tile caption still showing means an error in the counts leaves the rest of the home
        // screen usable.
        assertTrue(MobileJobScreens.shows(activity.getWindow().getDecorView(), "每日任务"));
    }
}
