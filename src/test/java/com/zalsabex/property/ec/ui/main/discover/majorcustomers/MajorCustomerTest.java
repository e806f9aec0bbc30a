/*
 * Covers the key-customer screen reached from workbench row 5, a pager whose first page lists my
 * customers and whose second page shows the track log. Tests switch pages by setting the pager's
 * item and reach a page's list through the child fragment of that type. Some tests give the stub
 * backend several answers for one path, which are used in turn. The tests check what each page
 * shows after failures, retries and paging, and the bodies the backend recorded.
 */
package com.zalsabex.property.ec.ui.main.discover.majorcustomers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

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
        // Row 5 of the workbench opens the key-customer screen.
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
        // The track log is item 1 of the pager and is read once its first row has been shown.
        Workbench.waitForText(activity, "开门地址:北门");
        final String track = Workbench.texts(screen.getView());
        assertTrue(track, track.contains("沪F11223") && track.contains("(刘芳)") && track.contains("出"));

        // The log's list is taken from the TrackLogDelegate child page, and tapping one of its
        // rows opens that customer's footsteps.
        final RecyclerView log = screen.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof TrackLogDelegate).findFirst().get().getView().findViewById(R.id.recyclerView);
        Workbench.tap(log, Workbench.positionOf(log, "开门地址:北门"));
        final FootstepDetailsDelegate steps = Workbench.waitFor(activity, FootstepDetailsDelegate.class);
        Workbench.waitForText(activity, "2024-03-04 19:02:47");
        // The footsteps request names customer C1, the customer behind the tapped log row.
        assertEquals("C1", JSON.parseObject(backend.bodies("get_locus_log").get(0)).getString("id"));
        assertTrue(Workbench.texts(steps.getView()).contains("陈伟的轨迹"));
    }

    @Test
    public void aServerErrorLeavesTheRetryView() {
        // A refused customer list leaves the empty view with its refresh prompt, and the server
        // message is shown as well.
        backend.answer("get_major_customers", "{\"code\":\"500001\",\"message\":\"服务繁忙\"}");
        final MainActivity activity = Workbench.open();
        open(activity);
        Workbench.waitForText(activity, "没有员工 点击刷新");
        Workbench.waitForText(activity, "服务繁忙");
    }

    private static <T> T page(MajorCustomerDelegate screen, Class<T> type) {
        // Finds a pager page among the screen's child fragments by its type rather than by its
        // pager position.
        return type.cast(screen.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void aPullToRefreshAfterAFailedFirstLoadShowsTheCustomers() throws Exception {
        // Two answers are given in turn: a failure for the first load, then the stub data file for
        // the refresh.
        backend.answer("get_major_customers", "{\"code\":\"500001\",\"message\":\"服务繁忙\"}",
                new String(Files.readAllBytes(Paths.get("stubs/backend/data/get_major_customers.json")), StandardCharsets.UTF_8));
        final MainActivity activity = Workbench.open();
        final MajorCustomerDelegate screen = open(activity);
        Workbench.waitForText(activity, "没有员工 点击刷新");
        // the pull (its spinner's end is a view animation, which nothing draws here)
        page(screen, MyMajorCustomerDelegate.class).onRefresh();
        Workbench.waitForText(activity, "独居老人，每日关注出入");
        // After the refresh the retry prompt must be gone rather than shown alongside the rows.
        assertFalse(Workbench.texts(screen.getView()).contains("没有员工 点击刷新"));
    }

    @Test
    public void aFailedLaterPageOfTheTrackLogKeepsTheRowsAndIsAskedForAgain() throws Exception {
        // a full first page of ten, a failure, then the last page of two
        final String last = new String(Files.readAllBytes(Paths.get("stubs/backend/data/get_all_locus_log.json")), StandardCharsets.UTF_8);
        final JSONObject full = JSON.parseObject(last);
        final JSONArray rows = full.getJSONArray("data");
        // Starting from the two-row last page, rows are cloned at index rows.size() % 2 until
        // there are ten. At size 2 row 0 is copied, at size 3 row 1, and so on, which gives a full
        // page.
        while (rows.size() < 10) {
            rows.add(rows.getJSONObject(rows.size() % 2).clone());
        }
        // The answers come in turn: the full page, a failure for page 2, then the original two
        // rows as page 2.
        backend.answer("get_all_locus_log", full.toJSONString(), "{\"code\":\"500001\",\"message\":\"服务繁忙\"}", last);
        final MainActivity activity = Workbench.open();
        final MajorCustomerDelegate screen = open(activity);
        ((ViewPager) screen.getView().findViewById(R.id.vp_examplepager)).setCurrentItem(1);
        final RecyclerView log = page(screen, TrackLogDelegate.class).getView().findViewById(R.id.recyclerView);
        // The eleven rows are the ten loaded ones plus the row at the end of the list.
        TestSupport.waitUntil(() -> Workbench.rows(log) == 11);
        // the end of the list asks for page 2, which fails
        log.scrollToPosition(10);
        // The failure shows in the end row, while the rows already loaded stay and the empty text
        // is not shown.
        Workbench.waitForText(activity, "Load failed, tap to retry");
        assertTrue(Workbench.texts(log).contains("开门地址:北门"));
        assertFalse(Workbench.texts(screen.getView()).contains("当前暂无轨迹信息"));
        // Tapping the end row asks again, and the third request must ask for page 2 again rather
        // than page 3.
        log.findViewHolderForAdapterPosition(10).itemView.performClick();
        TestSupport.waitUntil(() -> backend.bodies("get_all_locus_log").size() == 3);
        assertEquals(2, JSON.parseObject(backend.bodies("get_all_locus_log").get(2)).getIntValue("page"));
        // Thirteen rows are the twelve loaded rows plus the end row.
        TestSupport.waitUntil(() -> Workbench.rows(log) == 13);
    }
}
