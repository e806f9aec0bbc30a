package com.zalsabex.property.ec.ui.main.discover.majorcustomers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** Key customers: my customers, the track log, one customer's footsteps. */
@RunWith(RobolectricTestRunner.class)
public class MajorCustomerTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        Workbench.close();
        TestSupport.stop(backend);
    }

    private MajorCustomerDelegate open(MainActivity activity) {
        Workbench.tap(activity.findViewById(R.id.rv_work_bench), 5);
        return Workbench.waitFor(activity, MajorCustomerDelegate.class);
    }

    @Test
    public void customersTrackLogAndFootsteps() {
        final MainActivity activity = Workbench.open();
        final MajorCustomerDelegate screen = open(activity);
        Workbench.waitForText(activity, "推送轨迹：否");
        final String customers = Workbench.texts(screen.getView());
        assertTrue(customers, customers.contains("陈伟") && customers.contains("重点") && customers.contains("独居老人，每日关注出入"));

        ((ViewPager) screen.getView().findViewById(R.id.vp_examplepager)).setCurrentItem(1);
        Workbench.waitForText(activity, "开门地址:北门");
        final String track = Workbench.texts(screen.getView());
        assertTrue(track, track.contains("沪F11223") && track.contains("(刘芳)") && track.contains("出"));

        final RecyclerView log = screen.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof TrackLogDelegate).findFirst().get().getView().findViewById(R.id.recyclerView);
        Workbench.tap(log, Workbench.positionOf(log, "开门地址:北门"));
        final FootstepDetailsDelegate steps = Workbench.waitFor(activity, FootstepDetailsDelegate.class);
        Workbench.waitForText(activity, "2024-03-04 19:02:47");
        assertEquals("C1", JSON.parseObject(backend.bodies("get_locus_log").get(0)).getString("id"));
        assertTrue(Workbench.texts(steps.getView()).contains("陈伟的轨迹"));
    }

    @Test
    public void aServerErrorLeavesTheRetryView() {
        backend.answer("get_major_customers", "{\"code\":\"500001\",\"message\":\"服务繁忙\"}");
        final MainActivity activity = Workbench.open();
        open(activity);
        Workbench.waitForText(activity, "没有员工 点击刷新");
        Workbench.waitForText(activity, "服务繁忙");
    }
}
