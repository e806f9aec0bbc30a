/*
 * Checks the mobile-job task lists against the stub backend. It covers SuperviseTasksFragment's
 * first page, JobPlanFragment leading on to SelectDepartmentFragment, and PlanTasksDailyFragment,
 * which dailyTasks and daily find as a child page of PlanTasksFragment. The daily tests cover the
 * week strip under a locale whose weeks start on Monday, a failed page retried from the list's
 * footer, and a refresh that must not keep the previous task's category label. planTasks builds
 * the reply text those tests queue, with total 2 and one job per page.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.WeeklyAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.WeekBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan.JobPlanFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan.PlanTasksDailyFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan.PlanTasksFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan.SelectDepartmentFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.supervisetasks.SuperviseTasksFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import stubs.backend.Backend;

/**
 * The supervised tasks of the day, and the job plans reached through project and department.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListsTest {

    /**
     * A new instance is started in each setUp, so the answers queued by one test do not reach
     * another.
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
    public void supervisedTasksOfTheDayAreListed() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        MobileJobScreens.open(activity, new SuperviseTasksFragment());
        MobileJobScreens.waitShown(activity, "3号楼电梯间清洁");
        MobileJobScreens.waitShown(activity, "配电房巡检");
        // The first page asked for is numbered 1, inside everyDayWorkDTO.
        assertEquals(1, MobileJobScreens.lastBody(backend, "supervise_daily_tasks").getJSONObject("everyDayWorkDTO").getIntValue("page"));
    }

    @Test
    public void aProjectOfTheJobPlansOpensItsDepartments() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        final JobPlanFragment plans = MobileJobScreens.open(activity, new JobPlanFragment());
        MobileJobScreens.waitShown(activity, "锦绣花园");
        // Tapping the first project row opens its departments, where 工程部 must appear.
        MobileJobScreens.clickRow(plans.getView().findViewById(R.id.rv_content), 0);
        TestSupport.waitFor(activity, SelectDepartmentFragment.class);
        MobileJobScreens.waitShown(activity, "工程部");
    }

    @Test
    public void thePlanTasksWeekRunsFromMondayWithTodayPicked() {
        final Locale locale = Locale.getDefault();
        // The locale is set before the fragment is created so that the week strip is built under
        // it; finally restores the old locale even when an assertion fails.
        Locale.setDefault(Locale.FRANCE); // a locale whose weeks start on Monday
        try {
            final RecyclerView week = dailyTasks(MobileJobScreens.signedInHost()).getView().findViewById(R.id.rv_week);
            final List<WeekBean> days = ((WeeklyAdapter) week.getAdapter()).getData();
            final LocalDate today = LocalDate.now();
            // The first entry is this week's Monday as yyyy-MM-dd; on a Thursday, for example,
            // that is the date three days earlier.
            assertEquals(today.with(DayOfWeek.MONDAY).toString(), days.get(0).getDate());
            // getValue runs from 1 for Monday to 7 for Sunday, so today sits at index value - 1;
            // on a Thursday that is index 3.
            assertTrue(days.get(today.getDayOfWeek().getValue() - 1).isSelected());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aPageOfPlanTasksThatFailsIsAskedForAgain() {
        // Three answers in turn: the first page succeeds, the second fails with code 500101, and
        // the retry gets the second task.
        backend.answer("daily_plan_tasks", planTasks("水泵房月度保养"), "{\"code\":\"500101\",\"message\":\"任务服务暂不可用\"}",
                planTasks("配电房季度检修"));
        final MainActivity activity = MobileJobScreens.signedInHost();
        final PlanTasksDailyFragment daily = dailyTasks(activity);
        // The failure message reaches the user as a toast.
        MobileJobScreens.waitToast("任务服务暂不可用");
        // The retry is started by tapping the list's footer row, which shows the text Load failed,
        // tap to retry.
        MobileJobScreens.clickRowShowing(daily.getView().findViewById(R.id.rv_content), "Load failed, tap to retry");
        MobileJobScreens.waitShown(activity, "配电房季度检修");
        // the retry asks for the page that failed, not the one after it
        assertEquals(2, JSON.parseObject(backend.bodies("daily_plan_tasks").get(2)).getIntValue("page"));
    }

    @Test
    public void aRefreshedPlanTaskWithoutCategoryKeepsNoEarlierLabel() {
        // one task a page, so no load-more adds the second one beside the first before the refresh
        backend.answer("daily_plan_tasks", planTasks("水泵房月度保养").replace("{\"name\"", "{\"category\":\"3\",\"name\"")
                .replace("\"total\":2", "\"total\":1"), planTasks("配电房季度检修").replace("\"total\":2", "\"total\":1"));
        // The first answer carries category 3 and the second carries none; both have total 1, so
        // only a refresh can bring in the second.
        final MainActivity activity = MobileJobScreens.signedInHost();
        final PlanTasksDailyFragment daily = dailyTasks(activity);
        // The first task's category shows as the label 保养.
        MobileJobScreens.waitShown(activity, "保养");
        // Refreshing loads the task with no category; no 保养 may remain anywhere in the view
        // afterwards.
        daily.onRefresh();
        MobileJobScreens.waitShown(activity, "配电房季度检修");
        assertFalse(MobileJobScreens.shows(daily.getView(), "保养"));
    }

    /** The day's page of the plan tasks of the whole project, as the job plans open it. */
    private static PlanTasksDailyFragment dailyTasks(MainActivity activity) {
        // Type 0 with null as the second argument. The daily page is added by the parent fragment
        // later, so the helper waits until that page exists and has a view.
        final PlanTasksFragment tasks = MobileJobScreens.open(activity, PlanTasksFragment.newInstance(0, null));
        TestSupport.waitUntil(() -> daily(tasks) != null && daily(tasks).getView() != null);
        return daily(tasks);
    }

    private static PlanTasksDailyFragment daily(PlanTasksFragment tasks) {
        // Only the pages that the child manager already holds are searched, so the result is null
        // until the daily page has been added.
        for (Fragment page : tasks.getChildFragmentManager().getFragments()) {
            if (page instanceof PlanTasksDailyFragment) {
                return (PlanTasksDailyFragment) page;
            }
        }
        return null;
    }

    /** A page of the day's plan tasks holding one of two. */
    private static String planTasks(String name) {
        // total 2 with a single job tells the list that one more page exists, which is what lets
        // load-more ask for page 2; name is spliced in as raw text, so it must contain no quote
        // marks.
        return "{\"code\":\"000000\",\"message\":\"成功\",\"data\":{\"total\":2,\"jobs\":[{\"name\":\"" + name + "\"}]}}";
    }
}
