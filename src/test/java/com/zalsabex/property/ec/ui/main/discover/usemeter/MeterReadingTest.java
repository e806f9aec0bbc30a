/*
 * Robolectric tests cover meter reading from the project screen: the statistics tiles, reading a
 * meter offline and uploading the readings, with a refusal at each step. A reading passes through
 * three screens in order. First the not-read tab (UnSummonedDelegate), then the details form,
 * whose save returns to the tabs. Last the not-synchronised tab, whose submit sends the photo to
 * file_uploadfile and the readings, with the fileId it gave back, to meter_batchaddandmodifydata.
 * Each test opens the workbench itself, since some must set a backend answer before the first
 * request. openDataRecall, list and saveAndSubmitAReading hold the steps the tests share.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter;

import static com.zalsabex.property.ec.ui.main.discover.Workbench.positionOf;
import static com.zalsabex.property.ec.ui.main.discover.Workbench.tap;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.click;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.page;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.rowText;
import static com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.DataRecallDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.MeterDataRecallDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.UnSummonedDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.UnSynchronizedDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Electricity meters: the project's statistics, reading meters offline and uploading the readings.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterReadingTest {

    /**
     * There is no shared activity field: each test opens the workbench only after any answer it
     * overrides has been set.
     */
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

    @Test
    public void projectShowsItsMeterStatistics() {
        final MainActivity activity = MeterScreens.workbenchTile(3);
        final MeterSpecificProjectsDelegate project = TestSupport.waitFor(activity, MeterSpecificProjectsDelegate.class);
        final RecyclerView tiles = project.getView().findViewById(R.id.rl_statistics);
        // The tiles get their adapter once the statistics are in, so rows are read only after
        // that.
        TestSupport.waitUntil(() -> tiles.getAdapter() != null);
        assertEquals("电表总数", rowText(tiles, 0, R.id.tv_title));
        assertEquals("128", rowText(tiles, 0, R.id.tv_text));
        // Tile 5 is checked by position, so the order of the tiles is part of what is tested.
        assertEquals("97", rowText(tiles, 5, R.id.tv_text));
        // The statistics request carries the project id.
        assertTrue(backend.bodies("meter_statistics").get(0).contains("\"projectId\":\"P1\""));
    }

    @Test
    public void refusedStatisticsShowTheMessageAndZeros() {
        backend.answer("meter_statistics", "{\"code\":\"300001\",\"message\":\"项目未开通抄表\"}");
        final MainActivity activity = MeterScreens.workbenchTile(3);
        final MeterSpecificProjectsDelegate project = TestSupport.waitFor(activity, MeterSpecificProjectsDelegate.class);
        final RecyclerView tiles = project.getView().findViewById(R.id.rl_statistics);
        TestSupport.waitUntil(() -> tiles.getAdapter() != null);
        // A refused answer still fills the tiles, with "0" in place of the counts.
        assertEquals("0", rowText(tiles, 0, R.id.tv_text));
        MeterScreens.message(activity, "项目未开通抄表");
    }

    @Test
    public void readingIsKeptOfflineThenUploadedWithItsPhoto() throws Exception {
        // The fileId given here must reappear in the readings upload, which links the photo to its
        // reading.
        backend.answer("file_uploadfile", "{\"code\":\"000000\",\"data\":{\"fileId\":\"F9001\",\"code\":\"E1001\"}}");
        final MainActivity activity = openDataRecall();
        final DataRecallDelegate recall = TestSupport.waitFor(activity, DataRecallDelegate.class);
        final RecyclerView toRead = list(page(recall, UnSummonedDelegate.class));
        // The stub serves three meters to read.
        TestSupport.waitUntil(() -> Workbench.rows(toRead) == 3);
        tap(toRead, positionOf(toRead, "1号楼101电表"));

        final View details = TestSupport.waitFor(activity, MeterDataRecallDetailsDelegate.class).getView();
        ((TextView) details.findViewById(R.id.ed_this_degree)).setText("1296");
        // The dosage field is worked out from the typed reading before any save and shown as a
        // decimal.
        assertEquals("96.0", ((TextView) details.findViewById(R.id.tv_this_dosage)).getText().toString());
        click(details, R.id.photo_add);
        // takePhoto gives back the photo file; another test here keeps it to spoil it later.
        MeterScreens.takePhoto(activity);
        click(details, R.id.btn_save);

        // back on the tabs: the meter left the not-read list and waits in the not-synchronised one
        TestSupport.waitFor(activity, DataRecallDelegate.class);
        // The saved meter leaves the not-read list, which goes from 3 rows to 2.
        TestSupport.waitUntil(() -> toRead.getAdapter().getItemCount() == 2);
        ((ViewPager) recall.getView().findViewById(R.id.nc_information)).setCurrentItem(1);
        // page finds the not-synchronised tab after the pager has moved to item 1.
        final UnSynchronizedDelegate toSync = page(recall, UnSynchronizedDelegate.class);
        final RecyclerView kept = list(toSync);
        TestSupport.waitUntil(() -> kept.getAdapter() != null && kept.getAdapter().getItemCount() == 1);
        assertEquals("1号楼101电表", rowText(kept, 0, R.id.tv_title));

        click(toSync.getView(), R.id.btn_submit);
        TestSupport.waitUntil(() -> backend.bodies("meter_batchaddandmodifydata").size() == 1);
        // The photo upload names the meter code.
        assertTrue(backend.bodies("file_uploadfile").get(0).contains("\"code\":\"E1001\""));
        final String sent = backend.bodies("meter_batchaddandmodifydata").get(0);
        // The reading goes out as the string "1296.0", not as the number typed.
        assertTrue(sent, sent.contains("\"meterCode\":\"E1001\"") && sent.contains("\"meterTotalReading\":\"1296.0\"")
                && sent.contains("\"fileId\":\"F9001\""));
        // After a successful upload the kept list empties.
        TestSupport.waitUntil(() -> kept.getAdapter().getItemCount() == 0);
    }

    @Test
    public void unreadablePhotoIsNotUploadedAndTheUploadRunEnds() throws Exception {
        final MainActivity activity = openDataRecall();
        final DataRecallDelegate recall = TestSupport.waitFor(activity, DataRecallDelegate.class);
        final RecyclerView toRead = list(page(recall, UnSummonedDelegate.class));
        TestSupport.waitUntil(() -> Workbench.rows(toRead) == 3);
        tap(toRead, positionOf(toRead, "1号楼101电表"));
        final View details = TestSupport.waitFor(activity, MeterDataRecallDetailsDelegate.class).getView();
        ((TextView) details.findViewById(R.id.ed_this_degree)).setText("1296");
        click(details, R.id.photo_add);
        // The file is kept so that after the save it can be swapped for a folder, which cannot be
        // read as a photo.
        final java.io.File photo = MeterScreens.takePhoto(activity);
        click(details, R.id.btn_save);
        TestSupport.waitFor(activity, DataRecallDelegate.class);
        // the photo can no longer be read: a folder stands where the file was
        assertTrue(photo.delete() && photo.mkdir());
        ((ViewPager) recall.getView().findViewById(R.id.nc_information)).setCurrentItem(1);
        final UnSynchronizedDelegate toSync = page(recall, UnSynchronizedDelegate.class);
        final RecyclerView kept = list(toSync);
        TestSupport.waitUntil(() -> kept.getAdapter() != null && kept.getAdapter().getItemCount() == 1);

        click(toSync.getView(), R.id.btn_submit);
        // the run ends as after a failed upload: nothing sent, the reading kept for the next try
        MeterScreens.message(activity, "数据上传成功");
        assertTrue(backend.bodies("file_uploadfile").isEmpty());
        assertTrue(backend.bodies("meter_batchaddandmodifydata").isEmpty());
        // The reading stays in the not-synchronised list for the next submit.
        assertEquals(1, kept.getAdapter().getItemCount());
    }

    @Test
    public void emptyReadingIsRefusedAndNothingKept() {
        final MainActivity activity = openDataRecall();
        final DataRecallDelegate recall = TestSupport.waitFor(activity, DataRecallDelegate.class);
        final RecyclerView toRead = list(page(recall, UnSummonedDelegate.class));
        TestSupport.waitUntil(() -> Workbench.rows(toRead) == 3);
        tap(toRead, positionOf(toRead, "1号楼102电表"));
        final MeterDataRecallDetailsDelegate details = TestSupport.waitFor(activity, MeterDataRecallDetailsDelegate.class);
        // The reading field is left empty before the save.
        click(details.getView(), R.id.btn_save);
        // Lets pending work run so the refusal message has time to show.
        MeterScreens.idle();
        assertTrue(shows(activity, "请输入本次读数"));
        // The form stays open, so an empty reading never reaches the local store.
        assertTrue(details.isVisible());
    }

    @Test
    public void refusedDownloadShowsTheMessageAndNoMeters() {
        backend.answer("meter_getmeterreading", "{\"code\":\"300002\",\"message\":\"本月抄表任务未下发\"}");
        final MainActivity activity = openDataRecall();
        final DataRecallDelegate recall = TestSupport.waitFor(activity, DataRecallDelegate.class);
        final UnSummonedDelegate toRead = page(recall, UnSummonedDelegate.class);
        TestSupport.waitUntil(() -> shows(activity, "本月抄表任务未下发"));
        // With the download refused, the not-read list has no items and shows its empty hint.
        assertEquals(0, list(toRead).getAdapter().getItemCount());
        assertTrue(shows(activity, "没有需要抄表的电表，下拉刷新"));
    }

    @Test
    public void refusedUploadKeepsTheReadingForTheNextTry() {
        backend.answer("meter_batchaddandmodifydata", "{\"code\":\"300003\",\"message\":\"抄表任务已关闭\"}");
        // An empty remark is passed, since only the refusal matters here.
        final RecyclerView kept = saveAndSubmitAReading("");
        MeterScreens.idle();
        assertEquals(1, kept.getAdapter().getItemCount());
        // The request was sent, yet the refusal left the reading in the list.
        assertFalse(backend.bodies("meter_batchaddandmodifydata").isEmpty());
    }

    @Test
    public void typedRemarkIsKeptAndUploaded() {
        saveAndSubmitAReading("表在地下室");
        final String sent = backend.bodies("meter_batchaddandmodifydata").get(0);
        assertTrue(sent, sent.contains("\"meterRemark\":\"表在地下室\""));
    }

    /** Reads 900 on 1号楼102电表 with the remark typed, saves it and submits it from the not-synchronised tab. */
    private RecyclerView saveAndSubmitAReading(String remark) {
        final MainActivity activity = openDataRecall();
        final DataRecallDelegate recall = TestSupport.waitFor(activity, DataRecallDelegate.class);
        final RecyclerView toRead = list(page(recall, UnSummonedDelegate.class));
        TestSupport.waitUntil(() -> Workbench.rows(toRead) == 3);
        tap(toRead, positionOf(toRead, "1号楼102电表"));
        final View details = TestSupport.waitFor(activity, MeterDataRecallDetailsDelegate.class).getView();
        ((TextView) details.findViewById(R.id.ed_this_degree)).setText("900");
        ((TextView) details.findViewById(R.id.processInstructionsET)).setText(remark);
        click(details, R.id.btn_save);
        TestSupport.waitFor(activity, DataRecallDelegate.class);
        ((ViewPager) recall.getView().findViewById(R.id.nc_information)).setCurrentItem(1);
        final UnSynchronizedDelegate toSync = page(recall, UnSynchronizedDelegate.class);
        final RecyclerView kept = list(toSync);
        TestSupport.waitUntil(() -> kept.getAdapter() != null && kept.getAdapter().getItemCount() == 1);
        click(toSync.getView(), R.id.btn_submit);
        TestSupport.waitUntil(() -> backend.bodies("meter_batchaddandmodifydata").size() == 1);
        return kept;
    }

    /** The project's module rows: 数据召测 is the first. */
    private static MainActivity openDataRecall() {
        final MainActivity activity = MeterScreens.workbenchTile(3);
        final MeterSpecificProjectsDelegate project = TestSupport.waitFor(activity, MeterSpecificProjectsDelegate.class);
        tap(project.getView().findViewById(R.id.rl_recyclerView), 0);
        return activity;
    }

    /**
     * Both tab pages use the same recyclerView id, so this one lookup serves UnSummonedDelegate
     * and UnSynchronizedDelegate.
     */
    private static RecyclerView list(androidx.fragment.app.Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }
}
