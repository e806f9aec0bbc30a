/*
 * Covers the release pass screens reached from the first workbench tile: ReleaseBarListDelegate,
 * ReleaseBarDetailsDelegate and the release request. setUp opens the workbench, waits for the list
 * to hold two passes and keeps the activity and the list in fields that the tests then use; scan
 * hands text to the list's title_right as a scanned code. The tests check that a scanned pass is
 * fetched by its UUID and released with status 1. They also check that a refused pass sends
 * nothing, that the channel and project name are kept, and that an unknown UUID or a code that is
 * not a pass is reported.
 */
package com.zalsabex.property.ec.ui.main.discover.releaserules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.releaserules.adapter.ReleaseBarListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** Release passes: the list, a scanned pass, releasing it, and the passes that cannot be released. */
@RunWith(RobolectricTestRunner.class)
public class ReleasePassTest {

    private Backend backend;
    private MainActivity activity;
    /**
     * The list screen found in setUp; scan and every row lookup go through its view.
     */
    private ReleaseBarListDelegate list;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = Workbench.open();
        // Tile 0 of the workbench leads to the release pass list.
        Workbench.tap(activity.findViewById(R.id.rv_work_bench), 0);
        list = Workbench.waitFor(activity, ReleaseBarListDelegate.class);
        // Each test relies on exactly two passes being listed before it starts.
        TestSupport.waitUntil(() -> Workbench.rows(list.getView().findViewById(R.id.recyclerView)) == 2);
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before the workbench closes, so no value of scan.text carries into the next
        // test.
        System.clearProperty("scan.text");
        Workbench.close();
        TestSupport.stop(backend);
    }

    private void scan(String text) {
        Workbench.scan(list.getView().findViewById(R.id.title_right), text);
    }

    @Test
    public void aScannedPassIsShownAndReleased() {
        final String shown = Workbench.texts(list.getView());
        assertTrue(shown, shown.contains("业主") && shown.contains("待放行") && shown.contains("已拒绝"));
        // A pass code is JSON tagged LYFXT that carries the pass ID and UUID; the lookup is made
        // by the UUID alone.
        scan("{\"Tag\":\"LYFXT\",\"params\":{\"ID\":\"101\",\"UUID\":\"9f1c2d3e-0001\"}}");
        final ReleaseBarDetailsDelegate details = Workbench.waitFor(activity, ReleaseBarDetailsDelegate.class);
        assertEquals("9f1c2d3e-0001", JSON.parseObject(backend.bodies("getitemsbyuuid").get(0)).getString("uuid"));
        Workbench.waitForText(activity, "1栋2单元301");
        // title_right on the details screen releases the pass, and the list is shown again
        // afterwards.
        details.getView().findViewById(R.id.title_right).performClick();
        Workbench.waitFor(activity, ReleaseBarListDelegate.class);
        // Status 1 is sent together with the id and uuid taken from the scanned code.
        final JSONObject sent = JSON.parseObject(backend.bodies("setgreenlightprocessstatus").get(0));
        assertEquals("101", sent.getString("id"));
        assertEquals("1", sent.getString("status"));
        assertEquals("9f1c2d3e-0001", sent.getString("uuid"));
    }

    @Test
    public void aRefusedPassIsNotReleased() {
        final RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // The refused row is found by its status text, so the test does not depend on the order of
        // the rows.
        Workbench.tap(rows, Workbench.positionOf(rows, "已拒绝"));
        final ReleaseBarDetailsDelegate details = Workbench.waitFor(activity, ReleaseBarDetailsDelegate.class);
        details.getView().findViewById(R.id.title_right).performClick();
        Workbench.waitForText(activity, "放行条不是待放行状态，请联系业主");
        // A pass that is not waiting for release gets a message and no release request.
        assertTrue(backend.bodies("setgreenlightprocessstatus").isEmpty());
    }

    @Test
    public void aPassShowsTheChannelItCameFrom() {
        final RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        Workbench.tap(rows, Workbench.positionOf(rows, "已拒绝"));
        Workbench.waitFor(activity, ReleaseBarDetailsDelegate.class);
        // The refused pass's details show the channel it came through, web平台.
        Workbench.waitForText(activity, "web平台");
    }

    @Test
    public void theListKeepsEachPassesProjectName() {
        final RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // The project name must survive on the adapter's first item.
        assertEquals("P1", ((ReleaseBarListAdapter) rows.getAdapter()).getData().get(0).getProjectName());
    }

    @Test
    public void anUnknownPassIsReported() {
        // A non-success code for the lookup: the user is told and is brought back to the list.
        backend.answer("getitemsbyuuid", "{\"code\":\"300001\",\"message\":\"no such pass\"}");
        scan("{\"Tag\":\"LYFXT\",\"params\":{\"ID\":\"9\",\"UUID\":\"nope\"}}");
        Workbench.waitForText(activity, "没有找到放行条");
        Workbench.waitFor(activity, ReleaseBarListDelegate.class);
    }

    @Test
    public void aCodeThatIsNoPassIsReported() {
        // A URL is not a pass code, so no lookup request is sent at all.
        scan("https://dev.example/meter?code=EM-001");
        Workbench.waitForText(activity, "没有找到放行条");
        assertTrue(backend.bodies("getitemsbyuuid").isEmpty());
    }
}
