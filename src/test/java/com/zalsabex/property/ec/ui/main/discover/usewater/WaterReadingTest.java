/*
 * Tests the data-recall module of a project's water meters: the statistics tiles on the project
 * screen, saving a meter's reading, uploading the saved readings with their photo, and refusal of
 * an empty reading or a rejected upload. setUp opens the workbench tile, and openDataRecall opens
 * the first module row, whose DataRecallDelegate holds two tab pages. The UnSummonedDelegate page
 * lists meters still to read, and the UnSynchronizedDelegate page lists saved readings not yet
 * sent. Saving moves a meter from the first list to the second. Submitting sends the second list
 * in one batch request; it empties after the Backend's default answer and keeps the reading when
 * the answer carries code 300003.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater;

import static com.zalsabex.property.ec.ui.main.discover.Workbench.positionOf;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.tap;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.click;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.page;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.rowText;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.DataRecallDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.DataRecallDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.UnSummonedDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.UnSynchronizedDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Water meters: the project's statistics, reading meters offline and uploading the readings.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterReadingTest {

    private Backend backend;
    /**
     * Set in setUp; all waits and shown messages are looked up on it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = MeterScreens.workbenchTile(4);
    }

    @After
    public void tearDown() throws Exception {
        Workbench.close();
        TestSupport.stop(backend);
    }

    @Test
    public void projectShowsItsWaterStatistics() {
        final View project = TestSupport.waitFor(activity, SpecificProjectsDelegate.class).getView();
        final RecyclerView tiles = project.findViewById(R.id.rl_statistics);
        // The tiles list gets its adapter only once it is set up, so rows are read after that.
        TestSupport.waitUntil(() -> tiles.getAdapter() != null);
        // Row 0 is the total-meters tile, whose value 86 comes from the Backend's statistics
        // answer.
        assertEquals("水表总数", rowText(tiles, 0, R.id.tv_title));
        assertEquals("86", rowText(tiles, 0, R.id.tv_text));
        // The statistics request names project P1.
        assertTrue(backend.bodies("wmeter_statistics").get(0).contains("\"projectId\":\"P1\""));
    }

    @Test
    public void readingIsKeptOfflineThenUploadedWithItsPhoto() throws Exception {
        // The upload is answered with fileId F9002, which must reappear in the batch body and so
        // ties the photo to the reading.
        backend.answer("file_uploadfile", "{\"code\":\"000000\",\"data\":{\"fileId\":\"F9002\",\"code\":\"W1001\"}}");
        final DataRecallDelegate recall = openDataRecall();
        final RecyclerView toRead = list(page(recall, UnSummonedDelegate.class));
        // Three meters are due to be read before one is saved.
        TestSupport.waitUntil(() -> Workbench.rows(toRead) == 3);
        tap(toRead, positionOf(toRead, "1号楼101水表"));

        final View details = TestSupport.waitFor(activity, DataRecallDetailsDelegate.class).getView();
        ((TextView) details.findViewById(R.id.ed_this_degree)).setText("452");
        // Usage is recomputed as soon as the reading text is set, before any save.
        assertEquals("96.0", ((TextView) details.findViewById(R.id.tv_this_dosage)).getText().toString());
        click(details, R.id.photo_add);
        // MeterScreens.takePhoto completes the camera step the photo_add click started, so the
        // save has a photo to keep.
        MeterScreens.takePhoto(activity);
        click(details, R.id.btn_save);

        // back on the tabs: the meter left the not-read list and waits in the not-synchronised one
        TestSupport.waitFor(activity, DataRecallDelegate.class);
        // The list drops from three to two as the saved meter leaves it.
        TestSupport.waitUntil(() -> toRead.getAdapter().getItemCount() == 2);
        ((ViewPager) recall.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        // The view pager's page 1 is the not-synchronised tab; it is shown before its fragment is
        // looked up.
        final UnSynchronizedDelegate toSync = page(recall, UnSynchronizedDelegate.class);
        final RecyclerView kept = list(toSync);
        // The adapter may still be null right after the switch, hence the null check before
        // counting.
        TestSupport.waitUntil(() -> kept.getAdapter() != null && kept.getAdapter().getItemCount() == 1);
        assertEquals("1号楼101水表", rowText(kept, 0, R.id.tv_title));

        click(toSync.getView(), R.id.btn_submit);
        TestSupport.waitUntil(() -> backend.bodies("wmeter_batchaddandmodifydata").size() == 1);
        // The upload body carries the meter code W1001.
        assertTrue(backend.bodies("file_uploadfile").get(0).contains("\"code\":\"W1001\""));
        final String sent = backend.bodies("wmeter_batchaddandmodifydata").get(0);
        // The typed 452 travels as 452.0, so the reading goes out as a decimal, together with the
        // fileId the upload answered with.
        assertTrue(sent, sent.contains("\"meterCode\":\"W1001\"") && sent.contains("\"meterTotalReading\":\"452.0\"")
                && sent.contains("\"fileId\":\"F9002\""));
        // After the batch is answered the not-synchronised list empties.
        TestSupport.waitUntil(() -> kept.getAdapter().getItemCount() == 0);
    }

    @Test
    public void meterWithoutAnEndTimeIsListed() {
        // The task in this answer has no end time; it must still be listed as one row.
        backend.answer("wmeter_getmeterreading", "{\"code\":\"000000\",\"data\":[{\"taskId\":\"T2024-05-W\",\"meterCode\":\"W1001\","
                + "\"meterName\":\"1号楼101水表\",\"meterLastMonthReading\":\"356\",\"meterReadingStatus\":0,\"rate\":1,\"taskMonth\":\"2024-05\"}]}");
        final RecyclerView toRead = list(page(openDataRecall(), UnSummonedDelegate.class));
        TestSupport.waitUntil(() -> Workbench.rows(toRead) == 1);
        assertEquals("1号楼101水表", rowText(toRead, 0, R.id.tv_title));
    }

    @Test
    public void emptyReadingIsRefused() {
        final RecyclerView toRead = list(page(openDataRecall(), UnSummonedDelegate.class));
        TestSupport.waitUntil(() -> Workbench.rows(toRead) == 3);
        tap(toRead, positionOf(toRead, "1号楼102水表"));
        final DataRecallDetailsDelegate details = TestSupport.waitFor(activity, DataRecallDetailsDelegate.class);
        click(details.getView(), R.id.btn_save);
        // With nothing typed, the save is refused with the 请输入本次读数 prompt, and the details screen
        // stays open.
        assertTrue(shows(activity, "请输入本次读数"));
        assertTrue(details.isVisible());
    }

    @Test
    public void refusedUploadKeepsTheReadingForTheNextTry() {
        // The batch upload in this test is answered with code 300003 and a message; the saved
        // reading must survive it.
        backend.answer("wmeter_batchaddandmodifydata", "{\"code\":\"300003\",\"message\":\"抄表任务已关闭\"}");
        final DataRecallDelegate recall = openDataRecall();
        final RecyclerView toRead = list(page(recall, UnSummonedDelegate.class));
        TestSupport.waitUntil(() -> Workbench.rows(toRead) == 3);
        tap(toRead, positionOf(toRead, "1号楼102水表"));
        final View details = TestSupport.waitFor(activity, DataRecallDetailsDelegate.class).getView();
        ((TextView) details.findViewById(R.id.ed_this_degree)).setText("300");
        click(details, R.id.btn_save);
        TestSupport.waitFor(activity, DataRecallDelegate.class);
        ((ViewPager) recall.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        final UnSynchronizedDelegate toSync = page(recall, UnSynchronizedDelegate.class);
        final RecyclerView kept = list(toSync);
        TestSupport.waitUntil(() -> kept.getAdapter() != null && kept.getAdapter().getItemCount() == 1);
        click(toSync.getView(), R.id.btn_submit);
        TestSupport.waitUntil(() -> backend.bodies("wmeter_batchaddandmodifydata").size() == 1);
        // MeterScreens.idle lets the refused answer be handled before the count is read, so the
        // check cannot pass only because it ran early.
        MeterScreens.idle();
        // Still one row: a refused batch leaves the reading for the next submit.
        assertEquals(1, kept.getAdapter().getItemCount());
    }

    /** The project's module rows: 数据召测 is the first. */
    private DataRecallDelegate openDataRecall() {
        // Waits for the project screen, then taps row 0 of its module list.
        tap(TestSupport.waitFor(activity, SpecificProjectsDelegate.class).getView().findViewById(R.id.rl_recyclerView), 0);
        return TestSupport.waitFor(activity, DataRecallDelegate.class);
    }

    private static RecyclerView list(androidx.fragment.app.Fragment page) {
        // Both tab pages keep their list under the id recyclerView.
        return page.getView().findViewById(R.id.recyclerView);
    }
}
