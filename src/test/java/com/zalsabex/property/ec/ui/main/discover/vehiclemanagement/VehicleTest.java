/*
 * Drives the vehicle review screens under Robolectric against a stub backend started fresh for
 * each test. Setup opens the workbench entry at position 2, waits for the two-row vehicle list and
 * opens the details of plate 沪B67890, so each test begins on that details screen. Tests read the
 * request bodies the backend recorded per endpoint, in send order, and queue replacement answers
 * with backend.answer before the request that should meet them. Teardown closes the workbench
 * before stopping the backend.
 */
package com.zalsabex.property.ec.ui.main.discover.vehiclemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** Vehicles: the ones waiting for review, passing or refusing one, the audit records. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    private Backend backend;
    private MainActivity activity;
    /**
     * The details screen setUp ends on; only the tests that act on it without going back to the
     * list use it.
     */
    private VehicleDetailsDelegate details;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = Workbench.open();
        Workbench.tap(activity.findViewById(R.id.rv_work_bench), 2);
        final VehicleListDelegate list = Workbench.waitFor(activity, VehicleListDelegate.class);
        final RecyclerView rows = list.getView().findViewById(R.id.rv);
        // Two rows is what the list shows for the stock searchvehicleinfo answer; tapping before
        // they appear would find no row for the plate.
        TestSupport.waitUntil(() -> Workbench.rows(rows) == 2);
        Workbench.tap(rows, Workbench.positionOf(rows, "沪B67890"));
        details = Workbench.waitFor(activity, VehicleDetailsDelegate.class);
    }

    @After
    public void tearDown() throws Exception {
        Workbench.close();
        TestSupport.stop(backend);
    }

    @Test
    public void aPassedVehicleIsSentAndTheAuditRecordsFollow() {
        Workbench.waitForText(activity, "沪B67890");
        details.getView().findViewById(R.id.btn_audit_pass).performClick();
        // Clicking pass on the details opens a confirmation window with its own button of the same
        // id; the second click, on the top window, is the one that sends the status change.
        TestSupport.waitUntil(() -> Workbench.topWindow().findViewById(R.id.btn_audit_pass) != null);
        Workbench.topWindow().findViewById(R.id.btn_audit_pass).performClick();
        final AuditRecordDelegate records = Workbench.waitFor(activity, AuditRecordDelegate.class);
        // Index 0 is the first body sent to modifyvehicleinfostatus; a pass sends status "0" for
        // the vehicle's id V201, while a refusal sends "2" with a reason.
        final JSONObject sent = JSON.parseObject(backend.bodies("modifyvehicleinfostatus").get(0));
        assertEquals("V201", sent.getString("id"));
        assertEquals("0", sent.getString("status"));
        TestSupport.waitUntil(() -> Workbench.rows(records.getView().findViewById(R.id.recycler_view)) == 2);
        final String shown = Workbench.texts(records.getView());
        assertTrue(shown, shown.contains("沪D13579") && shown.contains("已通过") && shown.contains("已拒绝"));
    }

    @Test
    public void aFingerPullingDownAsksTheFirstPageAgainAndPushingUpAtTheEndTheNext() throws Exception {
        final JSONObject page = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data/searchvehicleinfo.json")), StandardCharsets.UTF_8));
        final JSONArray rows = page.getJSONArray("data");
        // Pads the stock page to twenty rows by cloning its first two alternately: at size 2 it
        // clones row 2 % 2 = 0, at size 3 row 1. Twenty is the count the test treats as a full
        // page, after which pushing up at the end asks for the next.
        while (rows.size() < 20) {
            rows.add(rows.getJSONObject(rows.size() % 2).clone());
        }
        // The later searchvehicleinfo requests get this padded page, so page 2 also adds twenty
        // rows, which the wait for 40 relies on.
        backend.answer("searchvehicleinfo", page.toJSONString());
        // Back from details to the list; the requests it makes on return are awaited before
        // counting, so asked is the baseline the later counts add to.
        activity.onBackPressed();
        final RecyclerView list = Workbench.waitFor(activity, VehicleListDelegate.class).getView().findViewById(R.id.rv);
        TestSupport.waitForAnswers();
        final int asked = backend.bodies("searchvehicleinfo").size();
        Workbench.drag(activity, list, 400);
        TestSupport.waitUntil(() -> backend.bodies("searchvehicleinfo").size() == asked + 1);
        assertEquals(1, JSON.parseObject(backend.bodies("searchvehicleinfo").get(asked)).getIntValue("pageNo"));
        TestSupport.waitUntil(() -> Workbench.rows(list) == 20);
        // Scrolling to the last of the twenty rows puts the list at its end, so the negative drag
        // is a push up that should ask for pageNo 2.
        list.scrollToPosition(19);
        Workbench.drag(activity, list, -400);
        TestSupport.waitUntil(() -> backend.bodies("searchvehicleinfo").size() == asked + 2);
        assertEquals(2, JSON.parseObject(backend.bodies("searchvehicleinfo").get(asked + 1)).getIntValue("pageNo"));
        TestSupport.waitUntil(() -> Workbench.rows(list) == 40);
    }

    @Test
    public void aFailedNextPageLeavesTheListFreeToBePulledAgain() throws Exception {
        final JSONObject page = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data/searchvehicleinfo.json")), StandardCharsets.UTF_8));
        final JSONArray rows = page.getJSONArray("data");
        while (rows.size() < 20) {
            rows.add(rows.getJSONObject(rows.size() % 2).clone());
        }
        activity.onBackPressed();
        final VehicleListDelegate vehicles = Workbench.waitFor(activity, VehicleListDelegate.class);
        final RecyclerView list = vehicles.getView().findViewById(R.id.rv);
        TestSupport.waitForAnswers();
        // Queues three answers for the next three requests in order: the refresh at asked + 1 gets
        // the full page, the next page at asked + 2 gets an error code, and the retry at asked + 3
        // gets the full page again.
        backend.answer("searchvehicleinfo", page.toJSONString(), "{\"code\":\"500000\",\"message\":\"下一页失败\"}", page.toJSONString());
        final int asked = backend.bodies("searchvehicleinfo").size();
        Workbench.drag(activity, list, 400);
        TestSupport.waitUntil(() -> Workbench.rows(list) == 20);
        list.scrollToPosition(19);
        Workbench.drag(activity, list, -400);
        TestSupport.waitUntil(() -> backend.bodies("searchvehicleinfo").size() == asked + 2);
        TestSupport.waitForAnswers();
        // the page that failed shows the retry panel, which asks for the first page again
        vehicles.getView().findViewById(R.id.ll_load_failure).performClick();
        // Waits for the retry request and for the list to be shown again in place of the failure
        // panel.
        TestSupport.waitUntil(() -> backend.bodies("searchvehicleinfo").size() == asked + 3 && list.isShown());
        TestSupport.waitForAnswers();
        list.scrollToPosition(0);
        Workbench.pass(1000);
        Workbench.drag(activity, list, 400);
        TestSupport.waitUntil(() -> backend.bodies("searchvehicleinfo").size() == asked + 4);
        // The fourth request, index asked + 3, must ask for pageNo 1, showing that a pull after
        // the failed next page is still answered.
        assertEquals(1, JSON.parseObject(backend.bodies("searchvehicleinfo").get(asked + 3)).getIntValue("pageNo"));
    }

    @Test
    public void aVehicleWithoutAttachmentsShowsItsDetails() throws Exception {
        final JSONObject page = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data/searchvehicleinfo.json")), StandardCharsets.UTF_8));
        // Blanks the first record's attachment path; the refresh below fetches this page, so the
        // details opened next come from it.
        page.getJSONArray("data").getJSONObject(0).put("annexPath", "");
        backend.answer("searchvehicleinfo", page.toJSONString());
        activity.onBackPressed();
        final RecyclerView list = Workbench.waitFor(activity, VehicleListDelegate.class).getView().findViewById(R.id.rv);
        TestSupport.waitForAnswers();
        final int asked = backend.bodies("searchvehicleinfo").size();
        Workbench.drag(activity, list, 400);
        TestSupport.waitUntil(() -> backend.bodies("searchvehicleinfo").size() == asked + 1);
        TestSupport.waitForAnswers();
        Workbench.tap(list, Workbench.positionOf(list, "沪B67890"));
        Workbench.waitFor(activity, VehicleDetailsDelegate.class);
        Workbench.waitForText(activity, "填报人");
    }

    @Test
    public void aRefusalNeedsAReason() {
        details.getView().findViewById(R.id.btn_audit_failure).performClick();
        TestSupport.waitUntil(() -> Workbench.topWindow().findViewById(R.id.processInstructionsET) != null);
        final View popup = Workbench.topWindow();
        // The popup's confirm button reuses the id btn_audit_pass; with the reason field still
        // empty the click must only show the toast and send nothing.
        popup.findViewById(R.id.btn_audit_pass).performClick();
        assertEquals("请输入拒绝的理由", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.bodies("modifyvehicleinfostatus").isEmpty());
        ((TextView) popup.findViewById(R.id.processInstructionsET)).setText("证件不全");
        popup.findViewById(R.id.btn_audit_pass).performClick();
        Workbench.waitFor(activity, AuditRecordDelegate.class);
        final JSONObject sent = JSON.parseObject(backend.bodies("modifyvehicleinfostatus").get(0));
        assertEquals("2", sent.getString("status"));
        assertEquals("证件不全", sent.getString("reason"));
    }
}
