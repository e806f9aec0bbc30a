package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan.JobPlanFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan.SelectDepartmentFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.supervisetasks.SuperviseTasksFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * The supervised tasks of the day, and the job plans reached through project and department.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListsTest {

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
        assertEquals(1, MobileJobScreens.lastBody(backend, "supervise_daily_tasks").getJSONObject("everyDayWorkDTO").getIntValue("page"));
    }

    @Test
    public void aProjectOfTheJobPlansOpensItsDepartments() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        final JobPlanFragment plans = MobileJobScreens.open(activity, new JobPlanFragment());
        MobileJobScreens.waitShown(activity, "锦绣花园");
        MobileJobScreens.clickRow(plans.getView().findViewById(R.id.rv_content), 0);
        TestSupport.waitFor(activity, SelectDepartmentFragment.class);
        MobileJobScreens.waitShown(activity, "工程部");
    }
}
