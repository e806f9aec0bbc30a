/*
 * Checks two job guide screens. The first is reached by tapping a patrol job row's name; its
 * request and its two tabs are checked. The second is the maintenance detail, opened directly from
 * a measure built in the test, whose material total is checked.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobGuideBean.DataBean.MaintainanceDetailBean.MeasureBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobguide.MaintenanceDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.PatrolTaskDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * A job object's guide, opened from the patrol it belongs to: its base information and what its
 * inspection asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class JobGuideTest {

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
    public void anObjectsGuideShowsItsBaseInformationAndItsInspection() {
        final PatrolTaskDetailFragment patrol = MobileJobScreens.patrol();
        final MainActivity activity = (MainActivity) patrol.getActivity();
        // The tap goes to btn_job_name inside row 0 rather than to the row itself, which is why
        // clickChild is used.
        MobileJobScreens.clickChild(patrol.getView().findViewById(R.id.rv_job_order_item), 0, R.id.btn_job_name);
        final JobGuideFragment guide = TestSupport.waitFor(activity, JobGuideFragment.class);
        // The guide asks for the object by the detail id 501 of that row.
        assertEquals("501", MobileJobScreens.lastBody(backend, "job_guide").getString("workObjectDetailId"));
        MobileJobScreens.waitShown(activity, "设备仪器类");
        MobileJobScreens.waitShown(activity, "消防设施");

        final TabLayout tabs = guide.getView().findViewById(R.id.tab_layout);
        // Tab index 1 holds the inspection; the base information was checked before switching to
        // it.
        tabs.getTabAt(1).select();
        MobileJobScreens.waitShown(activity, "巡检要求");
        MobileJobScreens.waitShown(activity, "每日");
        MobileJobScreens.waitShown(activity, "水压正常");
    }

    @Test
    public void aMaintenanceMeasureAddsUpTheDecimalTotalsOfItsMaterials() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        final MeasureBean measure = new MeasureBean();
        measure.setTitle("消防栓季度保养");
        measure.setCycleRate("4");
        // Material totals are strings; 12.5 + 3 gives 15.5, so the shown sum keeps the decimal,
        // where adding whole numbers would give 15.
        measure.setMaterialOrder("[{\"script\":\"密封圈\",\"price\":\"2.5\",\"number\":\"5\",\"total\":\"12.5\"},"
                + "{\"script\":\"润滑脂\",\"price\":\"3\",\"number\":\"1\",\"total\":\"3\"}]");
        MobileJobScreens.open(activity, MaintenanceDetailFragment.newInstance(measure));
        MobileJobScreens.waitShown(activity, "合计:15.5");
    }
}
