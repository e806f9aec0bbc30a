/*
 * Exercises the meter reading helpers with the signed-in phone set in preferences. Meters received
 * for a task are listed as unfinished until a reading is stored for them through
 * LocalHistory_task_Db. From then on they show among the finished readings of the month. Abnormal
 * readings, tasks and building meters are each keyed so that storing the same one again updates
 * the stored row instead of adding another. Tasks are offered only while their end time is still
 * ahead.
 */
package com.zalsabex.property.ec.util.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.bean.Local_abnormal_table;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.bean.history_task;
import com.zalsabex.property.ec.util.database.db.Build_Meter_Db;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.ec.util.database.db.Local_abnormal_table_Db;
import com.zalsabex.property.ec.util.database.db.Meter_reading_Db;
import com.zalsabex.property.ec.util.database.db.history_task_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.timer.DateFormatUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Meter reading tasks: the meters received, the readings taken on the device, abnormal readings,
 * tasks and the building's meters, stored and read back through the real DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterDbTest {

    /**
     * Computed once when the class loads, so a run that crosses a month boundary would mix months
     * between MONTH and the helpers' own clock.
     */
    private static final String MONTH = DateFormatUtil.getCurrentYearMonth();

    @Before
    public void setUp() {
        // The meter helpers filter by the signed-in phone, so one is stored in preferences before
        // each test.
        DbTestSupport.resetWithPhone("13800000001");
    }

    /**
     * Builds an ammeter on task T1 for the current month, waiting to be read and not yet uploaded.
     * Rate 1.5 is checked again after the round trip.
     */
    private static Meter_reading_data meter(String code) {
        final Meter_reading_data meter = new Meter_reading_data();
        meter.setTaskId("T1");
        meter.setMeterCode(code);
        meter.setMeterName("Meter " + code);
        meter.setTaskMonth(MONTH);
        meter.setTask_type(Dao_Content.Task_type.AMMETER);
        meter.setMeterReadingStatus(Dao_Content.Meter_reading_status.READ_METERS);
        meter.setUpdateTag(Dao_Content.update_Tag.LOCAL_SUCCESS);
        meter.setLocalUpdateTag(Dao_Content.Local_update_Tag.FAIL);
        meter.setRate(1.5f);
        return meter;
    }

    @Test
    public void aReadingTakenOnTheDeviceLeavesTheUnfinishedListAndIsReadBack() {
        Meter_reading_Db.getInstance().insertMeterUpdateDate(new ArrayList<>(Arrays.asList(meter("M1"), meter("M2"))));
        // The empty filter matches both meters; the last argument 1 is passed the same way to
        // selectMeterDate and selectMeterFinished.
        assertEquals(2, Meter_reading_Db.getInstance().selectMeterUnfinished("", 1).size());

        final Meter_reading_data reading = Meter_reading_Db.getInstance().selectMeterDate("M1", MONTH, 1);
        reading.setMeterTotalReading("123.5");
        // Storing the reading through the local history helper is what moves M1 out of the
        // unfinished list: afterwards only M2 is left, and the task count drops from 2 to 1.
        LocalHistory_task_Db.getInstance().updataMeterData(reading);

        final List<Meter_reading_data> unfinished = Meter_reading_Db.getInstance().selectMeterUnfinished("", 1);
        assertEquals(1, unfinished.size());
        assertEquals("M2", unfinished.get(0).getMeterCode());
        assertEquals(1, Meter_reading_Db.getInstance().selectUnfinishedSize("T1"));
        final Meter_reading_data back = Meter_reading_Db.getInstance().selectMeterDate("M1", MONTH, 1);
        assertEquals("123.5", back.getMeterTotalReading());
        assertEquals(1.5f, back.getRate(), 0f);
        // The finished list is filtered by month and by name text; "Meter" matches the name "Meter
        // M1" that meter() gives.
        assertEquals(1, LocalHistory_task_Db.getInstance().selectMeterFinished(MONTH, "Meter", 1).size());
    }

    @Test
    public void anAbnormalReadingIsUpdatedNotAddedTwice() {
        final Local_history_task task = new Local_history_task();
        task.setTaskId("T1");
        task.setMeterCode("M1");
        task.setCreateTime("2024-05-02 08:00:00");
        task.setTotalReading("10");
        // Both calls use the same task and meter, so the second finds the stored row and changes
        // its total from 10 to 20 while the create time stays as set.
        Local_abnormal_table_Db.getInstance().upDateOrInsertAmmeter(task);
        task.setTotalReading("20");
        Local_abnormal_table_Db.getInstance().upDateOrInsertAmmeter(task);

        // The task type is never set on the task, yet the row is expected under the ammeter
        // listing and not under water meters.
        final List<Local_abnormal_table> list = Local_abnormal_table_Db.getInstance().selectPaging(0, Dao_Content.Task_type.AMMETER);
        assertEquals(1, list.size());
        assertEquals("20", list.get(0).getTotalReading());
        assertEquals("2024-05-02 08:00:00", list.get(0).getCreateTime());
        assertEquals(0, Local_abnormal_table_Db.getInstance().selectPaging(0, Dao_Content.Task_type.WATER_METER).size());

        Local_abnormal_table_Db.getInstance().deleteIsExist(task);
        assertEquals(0, Local_abnormal_table_Db.getInstance().selectPaging(0, Dao_Content.Task_type.AMMETER).size());
    }

    @Test
    public void onlyTasksNotYetEndedAreOffered() {
        final ArrayList<history_task> tasks = new ArrayList<>();
        // End times one day (86,400,000 ms) after and before now: only T1 is expected to be
        // offered.
        tasks.add(task("T1", "Block A May", new Date(System.currentTimeMillis() + 86400000L)));
        tasks.add(task("T2", "Block A April", new Date(System.currentTimeMillis() - 86400000L)));
        history_task_Db.getInstance().insert(tasks);

        final List<history_task> open = history_task_Db.getInstance().selectAmmeterTask("Block A");
        assertEquals(1, open.size());
        assertEquals("T1", open.get(0).getTaskId());
        // The expired task keeps its stored EXECUTE status; it is left out by selectAmmeterTask
        // without its status being changed.
        assertEquals(Dao_Content.task_status.EXECUTE, history_task_Db.getInstance().queryBean("T2").getStatus());
        assertEquals(0, history_task_Db.getInstance().selectTask("Block A").size());
    }

    private static history_task task(String id, String content, Date end) {
        final history_task task = new history_task();
        task.setTaskId(id);
        task.setTaskContent(content);
        task.setEndTime(DateFormatUtil.FORMAT_YYYY_MM_DD_HH_MM_SS.format(end));
        task.setStatus(Dao_Content.task_status.EXECUTE);
        task.setTask_type(Dao_Content.Task_type.AMMETER);
        return task;
    }

    @Test
    public void aMeterReceivedAgainUpdatesTheStoredOne() {
        // Both meters share code E-1 in building B1, so the second call renames the stored meter
        // instead of adding a second one.
        Build_Meter_Db.getInstance().upDate(Arrays.asList(buildMeter("Old name")));
        Build_Meter_Db.getInstance().upDate(Arrays.asList(buildMeter("New name")));

        final List<Build_Meter> meters = Build_Meter_Db.getInstance().selectAll("B1");
        assertEquals(1, meters.size());
        assertEquals("New name", meters.get(0).getMeterName());
        assertEquals(Dao_Content.levelMeterType.TERMINAL, meters.get(0).getLevel());
        // Paging searches by name text with offset 0 and size 10, so "New" finds the renamed meter
        // and "Old" no longer does.
        assertTrue(Build_Meter_Db.getInstance().selectMeterPaging("B1", "New", 0, 10).size() == 1);
        assertFalse(Build_Meter_Db.getInstance().selectMeterPaging("B1", "Old", 0, 10).size() == 1);
    }

    private static Build_Meter buildMeter(String name) {
        final Build_Meter meter = new Build_Meter();
        meter.setMeterCode("E-1");
        meter.setMeterName(name);
        meter.setBuildingCode("B1");
        meter.setLevel(Dao_Content.levelMeterType.TERMINAL);
        meter.setLocalUpdateTag(Dao_Content.Local_update_Tag.FAIL);
        return meter;
    }
}
