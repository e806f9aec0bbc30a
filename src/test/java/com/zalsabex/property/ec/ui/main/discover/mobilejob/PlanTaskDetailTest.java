package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.PlanTaskDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * A plan task: its detail is loaded for the job, and submitting asks whether it is overdue
 * before the job is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanTaskDetailTest {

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
    public void aPlanTaskIsShownAndSubmitted() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        final PlanTaskDetailFragment detail = MobileJobScreens.open(activity, PlanTaskDetailFragment.newInstance(103L, 0));
        MobileJobScreens.waitShown(activity, "水泵房月度保养计划");
        assertEquals(103, MobileJobScreens.lastBody(backend, "plan_work_detail").getIntValue("jobID"));

        detail.getView().findViewById(R.id.btn_submit).performClick();
        assertEquals("submit", MobileJobScreens.lastBody(backend, "check_sign_overdue").getString("signType"));
        assertEquals(103, MobileJobScreens.lastBody(backend, "submit_job").getJSONObject("appSubmitJobDto").getIntValue("jobID"));
    }
}
