/*
 * Drives the visitor screens under Robolectric against a stub backend started for each test. Setup
 * opens the workbench entry at position 6 and waits for two rows of today's visitors; openVisitor
 * goes on to one visitor's details and its four doors. Tests check the bodies the backend recorded
 * for the door command, the opening log and the visitor-code lookups, and queue answers with
 * backend.answer before the request that should meet them.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.HistorivalVisitorDelegate;
import com.zalsabex.property.ec.ui.main.discover.visitor.historicalVisitors.HistorivalVisitorDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** Visitors: today's visitors and opening a door for one, a scanned visitor code, past visitors. */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {

    private Backend backend;
    private MainActivity activity;
    private VisitorsTodayDelegate today;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = Workbench.open();
        Workbench.tap(activity.findViewById(R.id.rv_work_bench), 6);
        today = Workbench.waitFor(activity, VisitorsTodayDelegate.class);
        TestSupport.waitUntil(() -> Workbench.rows(today.getView().findViewById(R.id.recycler_view_today)) == 2);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the scan.text system property, so no scanned text is left set when the next test
        // starts.
        System.clearProperty("scan.text");
        Workbench.close();
        TestSupport.stop(backend);
    }

    /**
     * Opens the visitor at 1栋2单元301 and returns the door list once all four doors from the stock
     * answer are laid out; tapping a door before then would find no row.
     */
    private RecyclerView openVisitor() {
        final RecyclerView rows = today.getView().findViewById(R.id.recycler_view_today);
        Workbench.tap(rows, Workbench.positionOf(rows, "1栋2单元301"));
        final VisitorDetailsDelegate details = Workbench.waitFor(activity, VisitorDetailsDelegate.class);
        final RecyclerView doors = details.getView().findViewById(R.id.rv_recyclerView);
        TestSupport.waitUntil(() -> Workbench.rows(doors) == 4);
        return doors;
    }

    @Test
    public void aDoorIsOpenedForTodaysVisitorAndLogged() {
        final RecyclerView doors = openVisitor();
        Workbench.tap(doors, Workbench.positionOf(doors, "设备账号：mkj_north_gate"));
        // Tapping the north gate door is expected to send one gate_control command with the device
        // code, operator type 8 and the operator mobile, then log the opening to uploadwllog.
        TestSupport.waitUntil(() -> !backend.bodies("gate_control").isEmpty());
        final JSONObject command = JSON.parseObject(backend.bodies("gate_control").get(0));
        assertEquals("LY0001A2B3C4D5E6F7", command.getString("gateing_machine_code"));
        assertEquals(8, command.getIntValue("operator_type"));
        assertEquals("13900000009", command.getString("operator_mobile"));
        TestSupport.waitUntil(() -> !backend.bodies("uploadwllog").isEmpty());
        final JSONObject log = JSON.parseObject(backend.bodies("uploadwllog").get(0));
        // openStatus is 1 for a door that opened, with the visitor's arrangement number and the
        // gate's address; the failure test below expects 0.
        assertEquals(1, log.getIntValue("openStatus"));
        assertEquals("AR20240305001", log.getString("arrangeNo"));
        assertEquals("北门", log.getString("gateingAddress"));
    }

    @Test
    public void aDoorThatDoesNotOpenIsLoggedAsFailed() {
        // Queued before the visitor is opened, so the first gate_control request meets the error
        // code and the log records the opening as failed.
        backend.answer("gate_control", "{\"code\":\"400002\",\"message\":\"设备离线\"}");
        final RecyclerView doors = openVisitor();
        Workbench.tap(doors, Workbench.positionOf(doors, "设备账号：mkj_block1_unit2"));
        TestSupport.waitUntil(() -> !backend.bodies("uploadwllog").isEmpty());
        assertEquals(0, JSON.parseObject(backend.bodies("uploadwllog").get(0)).getIntValue("openStatus"));
    }

    @Test
    public void aScannedCodeFromAnEarlierDayShowsItsOpenings() {
        today.getView().findViewById(R.id.title_SearchView).performClick();
        TestSupport.waitUntil(() -> Workbench.topWindow().findViewById(R.id.ll_scan) != null);
        // The scanned text is a JSON object whose number field holds the arrangement number; the
        // test expects a lookup by that number and a fetch of its past openings from
        // find_invitation_records.
        Workbench.scan(Workbench.topWindow().findViewById(R.id.ll_scan), "{\"number\":\"AR20240301007\"}");
        Workbench.waitFor(activity, HistorivalVisitorDetails.class);
        assertEquals("AR20240301007", JSON.parseObject(backend.bodies("get_invitation_detials_by_arrangeno").get(0)).getString("arrangeNo"));
        Workbench.waitForText(activity, "开门时间：2024-03-01 10:02:11");
        assertEquals("AR20240301007", JSON.parseObject(backend.bodies("find_invitation_records").get(0)).getString("arrangeNo"));
    }

    @Test
    public void anEmptyRefreshClearsTodaysVisitors() {
        backend.answer("get_invitation_detialsbydate", "{\"code\":\"000000\",\"message\":\"成功\",\"data\":[]}");
        // Calls the refresh handler directly rather than dragging; an empty data array must empty
        // the list instead of keeping the two rows shown before.
        today.onRefresh();
        TestSupport.waitForAnswers();
        assertEquals(0, Workbench.rows(today.getView().findViewById(R.id.recycler_view_today)));
    }

    @Test
    public void aScannedCodeThatIsNotAVisitorCodeLooksNothingUp() {
        today.getView().findViewById(R.id.title_SearchView).performClick();
        TestSupport.waitUntil(() -> Workbench.topWindow().findViewById(R.id.ll_scan) != null);
        // The same number bare, not inside a JSON object, must send no lookup; waitForAnswers lets
        // any request that would be made arrive before the check.
        Workbench.scan(Workbench.topWindow().findViewById(R.id.ll_scan), "AR20240301007");
        TestSupport.waitForAnswers();
        assertTrue(backend.bodies("get_invitation_detials_by_arrangeno").isEmpty());
    }

    @Test
    public void pastVisitorsByMonth() {
        today.getView().findViewById(R.id.title_SearchView).performClick();
        TestSupport.waitUntil(() -> Workbench.topWindow().findViewById(R.id.ll_historical_visitors) != null);
        Workbench.topWindow().findViewById(R.id.ll_historical_visitors).performClick();
        Workbench.waitFor(activity, HistorivalVisitorDelegate.class);
        // The month total reads 共2个 for the stock answer, and one past visit's address and booking
        // source must be among the texts shown.
        Workbench.waitForText(activity, "共2个");
        final String shown = Workbench.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("3栋1单元802") && shown.contains("预约来源：短信"));
    }
}
