/*
 * Drives the all-tasks screens of the mobile job area through MainActivity, against a Backend
 * started fresh for each test. Each test checks both what appears on screen and the JSON bodies
 * the Backend recorded. The shared openTask helper walks from the jobs home into the first task of
 * the first day and returns its detail, so the first two tests start from the same screen. Every
 * step waits for the screen or row it needs before clicking, because loading and fragment changes
 * finish asynchronously. The third test scripts a sequence of answers to show that a failed page
 * load does not move the page counter on.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks.AllTaskDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks.AllTasksDailyFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks.AllTasksFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord.HandleRecordDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * All tasks of the department: a task's detail, where a handler is set for it, and the record of
 * how it was handled.
 */
@RunWith(RobolectricTestRunner.class)
public class AllTasksTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new Backend per test means answers scripted with answer() and the recorded bodies
        // never carry over between tests; tearDown stops it through TestSupport.
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    /** From the jobs home, the detail of the first task of the day in all tasks. */
    private AllTaskDetailFragment openTask() {
        final MobileJobFragment home = MobileJobScreens.home();
        final MainActivity activity = (MainActivity) home.getActivity();
        // Row 3 of the home task grid leads to all tasks; the wait for a known task name that
        // follows makes sure the list has loaded before it is read.
        MobileJobScreens.clickRow(home.getView().findViewById(R.id.rv_task), 3);
        MobileJobScreens.waitShown(activity, "3号楼电梯间清洁");
        final ExpandableListView days = activity.findViewById(R.id.elv_content);
        // Position 1 is clicked, so at least two flat rows must exist: the first day's group sits
        // at position 0 and its first task at position 1.
        TestSupport.waitUntil(() -> days.getChildCount() > 1);
        days.performItemClick(days.getChildAt(1), 1, days.getItemIdAtPosition(1));
        return TestSupport.waitFor(activity, AllTaskDetailFragment.class);
    }

    @Test
    public void aTaskOfTheDayGetsTheHandlerPickedForIt() {
        final AllTaskDetailFragment detail = openTask();
        final MainActivity activity = (MainActivity) detail.getActivity();
        MobileJobScreens.waitShown(activity, "设置负责人");
        MobileJobScreens.click(detail.getView().findViewById(R.id.title_right));
        final SetTaskHandlerFragment handler = TestSupport.waitFor(activity, SetTaskHandlerFragment.class);
        // Row 0 of the handler screen opens the member picker, and row 1 of the members is the one
        // later checked as staffId u12.
        MobileJobScreens.clickRow(handler.getView().findViewById(R.id.rv_content), 0);
        final SelectMemberFragment members = TestSupport.waitFor(activity, SelectMemberFragment.class);
        MobileJobScreens.waitShown(activity, "李强");
        MobileJobScreens.clickRow(members.getView().findViewById(R.id.rv_content), 1);
        MobileJobScreens.confirm();

        // Waiting for the handler screen again lets the confirmed pick finish before the recorded
        // set_task_handler body is read.
        TestSupport.waitFor(activity, SetTaskHandlerFragment.class);
        assertEquals(9201, MobileJobScreens.lastBody(backend, "set_task_handler").getIntValue("jobId"));
        assertEquals("u12", MobileJobScreens.lastBody(backend, "set_task_handler").getString("staffId"));
        MobileJobScreens.waitShown(activity, "李强");
        MobileJobScreens.waitToast("设置负责人成功");
    }

    @Test
    public void aTaskShowsHowItWasHandled() {
        final AllTaskDetailFragment detail = openTask();
        final MainActivity activity = (MainActivity) detail.getActivity();
        // Opening the detail already asks for its handle records, so the first id sent, 9301, can
        // be read before any click.
        assertEquals(9301, MobileJobScreens.lastBody(backend, "task_handle_records").getJSONArray("id").getIntValue(0));
        MobileJobScreens.clickRow(detail.getView().findViewById(R.id.rv_handle), 0);
        TestSupport.waitFor(activity, HandleRecordDetailFragment.class);
        MobileJobScreens.waitShown(activity, "2024-03-01 08:31:00");
        MobileJobScreens.waitShown(activity, "3号楼1号电梯");
    }

    @Test
    public void aPageOfTasksThatFailedToLoadIsAskedForAgain() {
        // A page template whose %d becomes the day, so the first answer is for 2024-03-01 and the
        // third for 2024-03-02.
        final String day = "{\"code\":\"000000\",\"message\":\"成功\",\"data\":{\"total\":3,\"records\":[{\"date\":\"2024-03-0%d\",\"jobData\":[]}]}}";
        // Answers are given in this order: the first page when the screen opens, a failure for the
        // first load-more, then the second day for the retry.
        backend.answer("all_tasks_daily", String.format(day, 1), "{\"code\":\"500001\",\"message\":\"服务繁忙\"}", String.format(day, 2));
        final MobileJobFragment home = MobileJobScreens.home();
        final MainActivity activity = (MainActivity) home.getActivity();
        MobileJobScreens.clickRow(home.getView().findViewById(R.id.rv_task), 3);
        MobileJobScreens.waitShown(activity, "2024-03-01");
        // The daily list is the first child fragment of AllTasksFragment, so it is reached through
        // that fragment's child manager to call onLoadMore on it directly.
        final AllTasksDailyFragment days = (AllTasksDailyFragment) TestSupport.waitFor(activity, AllTasksFragment.class)
                .getChildFragmentManager().getFragments().get(0);

        // the list, pulled up past its end, asks for the next page
        days.onLoadMore(activity.findViewById(R.id.spl_content));
        MobileJobScreens.waitToast("服务繁忙");
        days.onLoadMore(activity.findViewById(R.id.spl_content));
        // Three bodies are expected: the first load, the failed one and the retry.
        TestSupport.waitUntil(() -> backend.bodies("all_tasks_daily").size() == 3);
        // The retry still asks for page 2: page 1 loaded and page 2 failed, so the counter must
        // not have moved on to 3.
        assertEquals(2, MobileJobScreens.lastBody(backend, "all_tasks_daily").getJSONObject("everyDayWorkDTO").getIntValue("page"));
    }
}
