/*
 * Tests the path for a meter to read again (1号楼103水表, code W1003) whose new reading needs a
 * reason. A reading is typed into the details, submit opens ReasonConfirmationDelegate, and the
 * chosen reason decides what reaches the wmeter_errorreason_1_1 endpoint. Checkbox 1 sends the
 * reason with the reading. Checkbox 2 first opens ChangeTableDelegate for the old and new meter
 * readings, whose corrected usage is sent as dosage. Other tests start ChangeTableDelegate and
 * MeterTakingDelegate directly with a hand-built task, to check the usage formula with a rate and
 * a retry after an empty answer; setUp leaves every test on DataRecallDelegate.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater;

import static com.zalsabex.property.ec.ui.main.discover.Workbench.positionOf;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.tap;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.click;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.page;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.shows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.ChangeTableDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.DataRecallDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.DataRecallDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.MeterTakingDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.ReasonConfirmationDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.UnSummonedDelegate;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Water meters: a meter to read again whose new reading is unusual is sent with its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterReasonTest {

    private Backend backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = MeterScreens.workbenchTile(4);
        tap(TestSupport.waitFor(activity, SpecificProjectsDelegate.class).getView().findViewById(R.id.rl_recyclerView), 0);
    }

    @After
    public void tearDown() throws Exception {
        Workbench.close();
        TestSupport.stop(backend);
    }

    @Test
    public void rolledOverMeterIsSentWithItsReason() {
        // A reading of 200 for W1003, above its last-month reading of 180.
        final View reasons = reasonsFor("200");
        click(reasons, R.id.re_checkBox1);
        click(reasons, R.id.btn_submit);
        TestSupport.waitFor(activity, DataRecallDelegate.class);
        final String sent = backend.bodies("wmeter_errorreason_1_1").get(0);
        // Reason 1 is sent with its name 转表, and the reading 200 travels as 200.0.
        assertTrue(sent, sent.contains("\"itemNumber\":\"1\"") && sent.contains("\"itemName\":\"转表\"")
                && sent.contains("\"meterCode\":\"W1003\"") && sent.contains("\"meterReading\":\"200.0\""));
    }

    @Test
    public void changedMeterSendsBothReadingsAndTheUsage() {
        // Checking reason 2 leads straight to the change-meter form, without a submit.
        click(reasonsFor("200"), R.id.re_checkBox2);
        final View change = TestSupport.waitFor(activity, ChangeTableDelegate.class).getView();
        ((TextView) change.findViewById(R.id.old_number)).setText("190");
        ((TextView) change.findViewById(R.id.new_number)).setText("5");
        // each field under its caption; old meter 190 - 180 last month, new meter 200 - 5 at rate 1
        assertTrue(Workbench.texts(change).contains("旧表读数|190|新表初始读数|5|修正用量|205.0|"));
        // Submit sends reason 2 with the corrected usage and both readings, then returns to the
        // tabs.
        click(change, R.id.btn_submit);
        TestSupport.waitFor(activity, DataRecallDelegate.class);
        final String sent = backend.bodies("wmeter_errorreason_1_1").get(0);
        assertTrue(sent, sent.contains("\"itemNumber\":\"2\"") && sent.contains("\"dosage\":\"205.0\"")
                && sent.contains("\"oldMeterReading\":\"190.0\"") && sent.contains("\"newMeterInitReading\":\"5.0\""));
    }

    @Test
    public void changedMeterUsageScalesBothRisesByTheRate() {
        // A task with a last-month reading of 1200, a current reading of 1296 and a rate of 2, so
        // no list row is needed.
        final Local_history_task task = new Local_history_task();
        task.setMeterLastMonthReading("1200");
        task.setMeterTotalReading("1296");
        task.setRate(2f);
        TestSupport.waitFor(activity, DataRecallDelegate.class).getSupportDelegate().start(ChangeTableDelegate.newInstance(task));
        final View change = TestSupport.waitFor(activity, ChangeTableDelegate.class).getView();
        ((TextView) change.findViewById(R.id.old_number)).setText("1250.3");
        ((TextView) change.findViewById(R.id.new_number)).setText("10.1");
        // (1250.3 - 1200 last month + 1296 - 10.1) * 2, in decimal
        assertTrue(Workbench.texts(change).contains("修正用量|2672.4|"));
    }

    @Test
    public void retryAfterAnAnswerWithoutRowsShowsTheTable() {
        // Two answers, served in order: the first has empty data and is refused with the message
        // below, and the second holds one month of rows and a total usage of 100.
        backend.answer("wmeter_geterrorreadingdata", "{\"code\":\"000000\",\"data\":{}}", "{\"code\":\"000000\",\"data\":{\"magnification\":\"1\","
                + "\"totalDosage\":100,\"errorInfo\":[{\"month\":\"2024-03\",\"totalReading\":1104,\"correctionReading\":1104,\"dosage\":100,\"correctionDosage\":100}]}}");
        final Local_history_task task = new Local_history_task();
        task.setTaskId("T2024-05-W");
        task.setMeterCode("W1001");
        task.setMeterTotalReading("452");
        TestSupport.waitFor(activity, DataRecallDelegate.class).getSupportDelegate().start(MeterTakingDelegate.newInstance(task));
        final View taking = TestSupport.waitFor(activity, MeterTakingDelegate.class).getView();
        // The empty answer shows this message in place of the table.
        Workbench.waitForText(activity, "该表不能使用错误抄表，请使用其他方式");
        // Clicking the failure area asks again and gets the second answer.
        click(taking, R.id.ll_load_failure);
        // ed_value takes the totalDosage 100 and shows it as 100.0.
        TestSupport.waitUntil(() -> "100.0".contentEquals(((TextView) taking.findViewById(R.id.ed_value)).getText()));
        // Once the second answer has rows, the amendment table is shown.
        assertTrue(taking.findViewById(R.id.rv_amendment_table).isShown());
    }

    @Test
    public void noReasonOrAReadingBelowLastMonthSendsNothing() {
        // 170 is below W1003's last-month reading of 180.
        final View reasons = reasonsFor("170");
        click(reasons, R.id.btn_submit);
        // Submitting with no reason checked is refused first.
        assertTrue(shows(activity, "请选择原因"));
        click(reasons, R.id.re_checkBox4);
        click(reasons, R.id.btn_submit);
        // With reason 4 checked, the reading is compared with last month, and 170 is refused.
        assertTrue(shows(activity, "修正读数不能小于上月读数"));
        // Neither refusal sends a request.
        assertTrue(backend.bodies("wmeter_errorreason_1_1").isEmpty());
    }

    /** The meter to read again (W1003): a new reading, then submit leads to the reasons. */
    private View reasonsFor(String reading) {
        final DataRecallDelegate recall = TestSupport.waitFor(activity, DataRecallDelegate.class);
        final RecyclerView toRead = page(recall, UnSummonedDelegate.class).getView().findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> Workbench.rows(toRead) == 3);
        tap(toRead, positionOf(toRead, "1号楼103水表"));
        // The details of 1号楼103水表, reached by its row text.
        final View details = TestSupport.waitFor(activity, DataRecallDetailsDelegate.class).getView();
        ((TextView) details.findViewById(R.id.ed_this_degree)).setText(reading);
        // btn_submit, not btn_save, leads to the reasons screen.
        click(details, R.id.btn_submit);
        return TestSupport.waitFor(activity, ReasonConfirmationDelegate.class).getView();
    }
}
