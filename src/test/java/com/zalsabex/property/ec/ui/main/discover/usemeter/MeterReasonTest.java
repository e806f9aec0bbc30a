/*
 * Drives the electricity meter data-recall screens against a stub backend and checks what each
 * reason sends. Every test starts from the recall screen that setUp reaches through the workbench
 * tile and the project's first row; tearDown then closes the workbench and stops the backend. Most
 * tests type a new reading for the meter to read again through reasonsFor, then pick a reason on
 * the confirmation screen. Others start a correction screen straight from the recall screen, with
 * the task built by task(). Each check reads the request bodies the backend recorded under an
 * endpoint name, or asserts a message and an empty list when the screen refuses.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter;

import static com.zalsabex.property.ec.ui.main.discover.Workbench.positionOf;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.tap;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.click;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.page;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.ChangeTableDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.DataRecallDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.MeterDataRecallDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.MeterTakingDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.ReasonConfirmationDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.UnSummonedDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.WrongMeterReadingDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Electricity meters: a meter to read again whose new reading is unusual is sent with its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterReasonTest {

    /**
     * Stub server started fresh for each test; answer replaces what it returns for an endpoint,
     * and bodies gives what was posted there, in order.
     */
    private Backend backend;
    private MainActivity activity;
    /**
     * The recall screen. Tests that skip the reading step start their screen on top of it through
     * its support delegate, and seeing it on top again marks a finished submit.
     */
    private DataRecallDelegate recall;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = MeterScreens.workbenchTile(3);
        // Row 0 of the project list opens the data-recall screen for that project.
        tap(TestSupport.waitFor(activity, MeterSpecificProjectsDelegate.class).getView().findViewById(R.id.rl_recyclerView), 0);
        recall = TestSupport.waitFor(activity, DataRecallDelegate.class);
    }

    @After
    public void tearDown() throws Exception {
        Workbench.close();
        TestSupport.stop(backend);
    }

    @Test
    public void rolledOverMeterIsSentWithItsReason() {
        final View reasons = reasonsFor("560");
        // The confirmation screen shows the typed 560 back as 560.0, the same form the body then
        // carries as meterReading.
        assertTrue(shows(activity, "560.0"));
        click(reasons, R.id.re_checkBox1);
        click(reasons, R.id.btn_submit);
        // The body is only read once the recall screen is back on top, so the submit has finished.
        TestSupport.waitFor(activity, DataRecallDelegate.class);
        final String sent = backend.bodies("meter_errorreason_1_1").get(0);
        assertTrue(sent, sent.contains("\"itemNumber\":\"1\"") && sent.contains("\"itemName\":\"转表\"")
                && sent.contains("\"meterCode\":\"E1003\"") && sent.contains("\"meterReading\":\"560.0\""));
    }

    @Test
    public void changedMeterSendsBothReadingsAndTheUsage() {
        click(reasonsFor("560"), R.id.re_checkBox2);
        // Ticking the second reason opens the meter change screen without a submit on the reasons
        // screen. The computed usage below is read straight after setText with no idle, so the
        // screen must update it as the text changes.
        final View change = TestSupport.waitFor(activity, ChangeTableDelegate.class).getView();
        ((TextView) change.findViewById(R.id.old_number)).setText("600");
        ((TextView) change.findViewById(R.id.new_number)).setText("10");
        // old meter 600 - 540 last month, new meter 560 - 10 at rate 1
        assertEquals("610.0", ((TextView) change.findViewById(R.id.automatic_computation)).getText().toString());
        click(change, R.id.btn_submit);
        TestSupport.waitFor(activity, DataRecallDelegate.class);
        final String sent = backend.bodies("meter_errorreason_1_1").get(0);
        assertTrue(sent, sent.contains("\"itemNumber\":\"2\"") && sent.contains("\"dosage\":\"610.0\"")
                && sent.contains("\"oldMeterReading\":\"600.0\"") && sent.contains("\"newMeterInitReading\":\"10.0\""));
    }

    @Test
    public void changedMeterUsageScalesBothRisesByTheRate() {
        // task() has rate 1; a rate of 2 shows that both rises are multiplied: 50.3 plus 1285.9 is
        // 1336.2, times 2 is 2672.4.
        final Local_history_task task = task();
        task.setRate(2f);
        // Starting the change screen with the task skips the reading and reason steps.
        recall.getSupportDelegate().start(ChangeTableDelegate.newInstance(task));
        final View change = TestSupport.waitFor(activity, ChangeTableDelegate.class).getView();
        ((TextView) change.findViewById(R.id.old_number)).setText("1250.3");
        ((TextView) change.findViewById(R.id.new_number)).setText("10.1");
        // (1250.3 - 1200 last month + 1296 - 10.1) * 2, in decimal
        assertEquals("2672.4", ((TextView) change.findViewById(R.id.automatic_computation)).getText().toString());
    }

    @Test
    public void noReasonChosenSendsNothing() {
        // Submit with no reason ticked.
        click(reasonsFor("560"), R.id.btn_submit);
        // The main looper is run so the message bar is posted before its text is looked for.
        MeterScreens.idle();
        assertTrue(shows(activity, "请选择原因"));
        assertTrue(backend.bodies("meter_errorreason_1_1").isEmpty());
    }

    @Test
    public void confirmedUsageBelowLastMonthIsRefused() {
        // 500 is below the meter's last-month reading (540, as the change test's figure uses), so
        // the fourth reason is refused before any request.
        final View reasons = reasonsFor("500");
        click(reasons, R.id.re_checkBox4);
        click(reasons, R.id.btn_submit);
        MeterScreens.idle();
        assertTrue(shows(activity, "修正读数不能小于上月读数"));
        assertTrue(backend.bodies("meter_errorreason_1_1").isEmpty());
    }

    @Test
    public void refusedReasonShowsTheMessageAndStays() {
        // An error code in the answer: the message must be shown, and the reason screen stays on
        // top instead of returning to recall.
        backend.answer("meter_errorreason_1_1", "{\"code\":\"300004\",\"message\":\"该任务已审核\"}");
        final View reasons = reasonsFor("560");
        click(reasons, R.id.re_checkBox1);
        click(reasons, R.id.btn_submit);
        Workbench.waitForText(activity, "该任务已审核");
        assertTrue(TestSupport.top(activity.getSupportFragmentManager()) instanceof ReasonConfirmationDelegate);
    }

    @Test
    public void wrongReadingsOfPastMonthsAreCorrected() {
        // The correction table is started for E1001 from task(); its months and figures come from
        // the stub's answer for the error readings.
        recall.getSupportDelegate().start(MeterTakingDelegate.newInstance(task()));
        final View taking = TestSupport.waitFor(activity, MeterTakingDelegate.class).getView();
        // 294.0 in ed_value marks that the stub's answer has been loaded; until then the fields
        // below are empty.
        TestSupport.waitUntil(() -> "294.0".contentEquals(((TextView) taking.findViewById(R.id.ed_value)).getText()));
        assertEquals("2024-02", ((TextView) taking.findViewById(R.id.ed_value1)).getText().toString());
        click(taking, R.id.btn_submit);
        TestSupport.waitFor(activity, DataRecallDelegate.class);
        // This reason posts under a different endpoint name than the rollover and change reasons,
        // so its body is read from that list.
        final String sent = backend.bodies("meter_errorreason").get(0);
        assertTrue(sent, sent.contains("\"itemNumber\":\"3\"") && sent.contains("\"date\":\"2024-03\"")
                && sent.contains("\"correctionDosage\":\"100.0\""));
    }

    @Test
    public void twoRowsEditedWithinASecondAreBothCarriedForward() {
        recall.getSupportDelegate().start(MeterTakingDelegate.newInstance(task()));
        final View taking = TestSupport.waitFor(activity, MeterTakingDelegate.class).getView();
        final ListView table = taking.findViewById(R.id.rv_amendment_table);
        TestSupport.waitUntil(() -> "294.0".contentEquals(((TextView) taking.findViewById(R.id.ed_value)).getText()));
        // the table shows one row at a time: 2024-02, then 2024-03
        ((TextView) table.getChildAt(0).findViewById(R.id.id_tv_05)).setText("108");
        // setSelection(1) scrolls the second month into the single visible row, so getChildAt(0)
        // now holds 2024-03.
        table.setSelection(1);
        MeterScreens.idle();
        ((TextView) table.getChildAt(0).findViewById(R.id.id_tv_05)).setText("90");
        // Both edits fall within the same second of clock time; a full second then passes, and the
        // submit must still carry both rows into the correction reading sent.
        Workbench.pass(1000);
        click(taking, R.id.btn_submit);
        TestSupport.waitFor(activity, DataRecallDelegate.class);
        assertTrue(backend.bodies("meter_errorreason").get(0).contains("\"correctionReading\":\"1112.0\""));
    }

    @Test
    public void retryAfterAnAnswerWithoutRowsShowsTheTable() {
        // Two answers in turn: the first has empty data and leaves the failure view with its
        // refresh prompt; the retry gets the second, one month with a correction of 100.
        backend.answer("meter_geterrorreadingdata", "{\"code\":\"000000\",\"data\":{}}", "{\"code\":\"000000\",\"data\":{\"magnification\":\"1\","
                + "\"totalDosage\":100,\"errorInfo\":[{\"month\":\"2024-03\",\"totalReading\":1104,\"correctionReading\":1104,\"dosage\":100,\"correctionDosage\":100}]}}");
        recall.getSupportDelegate().start(MeterTakingDelegate.newInstance(task()));
        final View taking = TestSupport.waitFor(activity, MeterTakingDelegate.class).getView();
        Workbench.waitForText(activity, "没有请求到对应数据，请点击刷新");
        click(taking, R.id.ll_load_failure);
        // 100.0 appears only once the retry's rows are loaded into the screen.
        TestSupport.waitUntil(() -> "100.0".contentEquals(((TextView) taking.findViewById(R.id.ed_value)).getText()));
        assertTrue(taking.findViewById(R.id.rv_amendment_table).isShown());
    }

    @Test
    public void correctionsThatDoNotAddUpAreRefused() {
        // The one month's corrected usage is 100 while the total to be corrected is 300, so the
        // sums differ and the submit must be refused.
        backend.answer("meter_geterrorreadingdata", "{\"code\":\"000000\",\"data\":{\"magnification\":\"1\",\"totalDosage\":300,"
                + "\"errorInfo\":[{\"month\":\"2024-03\",\"totalReading\":1104,\"correctionReading\":1104,\"dosage\":100,\"correctionDosage\":100}]}}");
        recall.getSupportDelegate().start(MeterTakingDelegate.newInstance(task()));
        final View taking = TestSupport.waitFor(activity, MeterTakingDelegate.class).getView();
        TestSupport.waitUntil(() -> "100.0".contentEquals(((TextView) taking.findViewById(R.id.ed_value)).getText()));
        click(taking, R.id.btn_submit);
        MeterScreens.idle();
        assertTrue(shows(activity, "修正的用量不等于需要修正的用量"));
        assertTrue(backend.bodies("meter_errorreason").isEmpty());
    }

    @Test
    public void confirmedReadingIsSentAsUnusualUsage() {
        // The wrong-reading screen, started directly with the task from task().
        recall.getSupportDelegate().start(WrongMeterReadingDelegate.newInstance(task()));
        final View wrong = TestSupport.waitFor(activity, WrongMeterReadingDelegate.class).getView();
        ((TextView) wrong.findViewById(R.id.crrectionDegree)).setText("1300");
        click(wrong, R.id.btn_submit);
        TestSupport.waitFor(activity, DataRecallDelegate.class);
        final String sent = backend.bodies("meter_errorreason").get(0);
        // The fourth reason sends the reading as typed, "1300" with no decimal, unlike the 560.0
        // of the reasons screen.
        assertTrue(sent, sent.contains("\"itemNumber\":\"4\"") && sent.contains("\"meterReading\":\"1300\""));
    }

    /** The meter to read again (E1003): a new reading, then submit leads to the reasons. */
    private View reasonsFor(String reading) {
        final RecyclerView toRead = page(recall, UnSummonedDelegate.class).getView().findViewById(R.id.recyclerView);
        // The list must hold all three meters before positionOf can find the row by its name.
        TestSupport.waitUntil(() -> Workbench.rows(toRead) == 3);
        tap(toRead, positionOf(toRead, "1号楼103电表"));
        final View details = TestSupport.waitFor(activity, MeterDataRecallDetailsDelegate.class).getView();
        ((TextView) details.findViewById(R.id.ed_this_degree)).setText(reading);
        // Submitting the reading leads on to the reason confirmation screen, whose view is
        // returned for the reason clicks.
        click(details, R.id.btn_submit);
        return TestSupport.waitFor(activity, ReasonConfirmationDelegate.class).getView();
    }

    /**
     * A task built in memory for E1001 with total 1296, last month 1200 and rate 1; it is handed
     * straight to a screen's newInstance, and a test may change a field first, as the rate test
     * does.
     */
    private static Local_history_task task() {
        final Local_history_task task = new Local_history_task();
        task.setTaskId("T2024-05-E");
        task.setMeterCode("E1001");
        task.setMeterName("1号楼101电表");
        task.setMeterTotalReading("1296");
        task.setMeterLastMonthReading("1200");
        task.setRate(1f);
        return task;
    }
}
