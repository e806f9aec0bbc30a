/*
 * Keeps a local table of abnormal meter readings built from Local_history_task records, for water
 * meters and ammeters alike. A record is identified by task id plus meter code: the upDateOrInsert
 * methods look it up with selectIsExit, then either insert a new row typed for the meter or
 * refresh the existing row's name, times and readings. Reads clear the session cache first and
 * fetch one type's rows either ten per page or within one month from a given date, by reading time
 * descending.
 */
package com.zalsabex.property.ec.util.database.db;

import com.blankj.utilcode.util.TimeUtils;
import com.zalsabex.property.ec.util.database.bean.Local_abnormal_table;
import com.zalsabex.property.ec.util.database.bean.Local_abnormal_tableDao;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Local_abnormal_table_Db {

    /**
     * Static and shared; null until getInstance has run, so every method depends on that call
     * happening first.
     */
    private static volatile Local_abnormal_tableDao local_abnormal_table;
    private static volatile Local_abnormal_table_Db instance = null;

    public Local_abnormal_table_Db() {

    }

    public static Local_abnormal_table_Db getInstance() {
        synchronized (Local_abnormal_table_Db.class) {
            if (instance == null) {
                instance = new Local_abnormal_table_Db();
                local_abnormal_table = GreenDaoManager.getInstance().getSession().getLocal_abnormal_tableDao();
            }
        }
        return instance;
    }

    public void deleteAll() {
        local_abnormal_table.deleteAll();
    }

    public void insert(Local_history_task mLocal_history_task) {
        // Start and create time both take the task's create time, end time takes its update time,
        // and reading time is the moment of this call.
        Local_abnormal_table mLocal_abnormal_table = new Local_abnormal_table();
        mLocal_abnormal_table.setTaskId(mLocal_history_task.getTaskId());
        mLocal_abnormal_table.setMeterCode(mLocal_history_task.getMeterCode());
        mLocal_abnormal_table.setMeterName(mLocal_history_task.getMeterName());
        mLocal_abnormal_table.setStartTime(mLocal_history_task.getCreateTime());
        mLocal_abnormal_table.setCreateTime(mLocal_history_task.getCreateTime());
        mLocal_abnormal_table.setEndTime(mLocal_history_task.getUpdateTime());
        mLocal_abnormal_table.setReadingTime(TimeUtils.getNowString(DateFormatUtil.FORMAT_YYYY_MM_DD_HH_MM_SS));
        mLocal_abnormal_table.setLastMonthData(mLocal_history_task.getLastMonthData());
        mLocal_abnormal_table.setTotalReading(mLocal_history_task.getTotalReading());
        mLocal_abnormal_table.setTask_type(Dao_Content.Task_type.WATER_METER);
        local_abnormal_table.insertOrReplace(mLocal_abnormal_table);

    }

    /**
     * Same mapping as insert, but the row is typed AMMETER.
     */
    public void insertAmmeter(Local_history_task mLocal_history_task) {
        Local_abnormal_table mLocal_abnormal_table = new Local_abnormal_table();
        mLocal_abnormal_table.setTaskId(mLocal_history_task.getTaskId());
        mLocal_abnormal_table.setMeterCode(mLocal_history_task.getMeterCode());
        mLocal_abnormal_table.setMeterName(mLocal_history_task.getMeterName());
        mLocal_abnormal_table.setStartTime(mLocal_history_task.getCreateTime());
        mLocal_abnormal_table.setCreateTime(mLocal_history_task.getCreateTime());
        mLocal_abnormal_table.setEndTime(mLocal_history_task.getUpdateTime());
        mLocal_abnormal_table.setReadingTime(TimeUtils.getNowString(DateFormatUtil.FORMAT_YYYY_MM_DD_HH_MM_SS));
        mLocal_abnormal_table.setLastMonthData(mLocal_history_task.getLastMonthData());
        mLocal_abnormal_table.setTotalReading(mLocal_history_task.getTotalReading());
        mLocal_abnormal_table.setTask_type(Dao_Content.Task_type.AMMETER);
        local_abnormal_table.insertOrReplace(mLocal_abnormal_table);
    }

    public void upDateOrInsertAmmeter(Local_history_task mLocal_history_task) {
        // The lookup ignores meter type, so a row found by task id and meter code is updated even
        // if it was stored under the other type, and it keeps that type.
        Local_abnormal_table localAbnormalTable = selectIsExit(mLocal_history_task);
        if (localAbnormalTable == null) {
            insertAmmeter(mLocal_history_task);
        } else {
            upDate(localAbnormalTable, mLocal_history_task);
        }
    }

    public void upDateOrInsertWaterMeter(Local_history_task mLocal_history_task) {
        Local_abnormal_table localAbnormalTable = selectIsExit(mLocal_history_task);
        if (localAbnormalTable == null) {
            insert(mLocal_history_task);
        } else {
            upDate(localAbnormalTable, mLocal_history_task);
        }
    }

    public void deleteIsExist(Local_history_task mLocal_history_task) {
        // Does nothing when no row matches the task id and meter code.
        Local_abnormal_table localAbnormalTable = selectIsExit(mLocal_history_task);
        if (localAbnormalTable != null) {
            deleteDate(localAbnormalTable);
        }
    }


    public void deleteDate(Local_abnormal_table localAbnormalTable) {
        local_abnormal_table.delete(localAbnormalTable);
    }


    /**
     * Task id, meter code and type are left unchanged; greenDAO's update needs the entity to carry
     * its key, which rows returned by selectIsExit do.
     */
    public void upDate(Local_abnormal_table mLocal_abnormal_table, Local_history_task mLocal_history_task) {
        mLocal_abnormal_table.setMeterName(mLocal_history_task.getMeterName());
        mLocal_abnormal_table.setStartTime(mLocal_history_task.getCreateTime());
        mLocal_abnormal_table.setCreateTime(mLocal_history_task.getCreateTime());
        mLocal_abnormal_table.setEndTime(mLocal_history_task.getUpdateTime());
        mLocal_abnormal_table.setReadingTime(TimeUtils.getNowString(DateFormatUtil.FORMAT_YYYY_MM_DD_HH_MM_SS));
        mLocal_abnormal_table.setLastMonthData(mLocal_history_task.getLastMonthData());
        mLocal_abnormal_table.setTotalReading(mLocal_history_task.getTotalReading());
        local_abnormal_table.update(mLocal_abnormal_table);
    }

    public Local_abnormal_table selectIsExit(Local_history_task mLocal_history_task) {
        // Clearing the session forces a fresh read; the two where calls are joined with AND, and
        // the first match is returned, or null if there is none.
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_abnormal_table> list = local_abnormal_table.queryBuilder()
                .where(Local_abnormal_tableDao.Properties.TaskId.eq(mLocal_history_task.getTaskId()))
                .where(Local_abnormal_tableDao.Properties.MeterCode.eq(mLocal_history_task.getMeterCode()))
                .list();
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * offset is a page number of ten rows: offset 2 skips 20 rows and returns rows 21 to 30; a
     * page past the end gives an empty list.
     */
    public List<Local_abnormal_table> selectPaging(int offset, Dao_Content.Task_type task_type) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_abnormal_table> list = local_abnormal_table.queryBuilder()
                .where(Local_abnormal_tableDao.Properties.Task_type.eq(task_type.getId()))
                .offset(offset * 10)
                .limit(10)
                .orderDesc(Local_abnormal_tableDao.Properties.ReadingTime)
                .list();
        return list;

    }

    /**
     * Returns rows of the passed type whose CreateTime runs from date inclusive to one calendar
     * month later exclusive, e.g. 15 March 00:00 up to but not including 15 April 00:00.
     */
    public List<Local_abnormal_table> selectWaterMeter(Date date, Dao_Content.Task_type task_type) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_abnormal_table> list = local_abnormal_table.queryBuilder()
                .where(Local_abnormal_tableDao.Properties.Task_type.eq(task_type.getId()))
                .where(Local_abnormal_tableDao.Properties.CreateTime.ge(date.getTime()))
                .where(Local_abnormal_tableDao.Properties.CreateTime.lt(getNextMonth(date)))
                .orderDesc(Local_abnormal_tableDao.Properties.ReadingTime)
                .list();
        return list;
    }
    /**
     * Adds one calendar month in the default time zone; Calendar clamps the day, so 31 January
     * becomes the last day of February.
     */
    public Long getNextMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, 1);
        return  cal.getTimeInMillis();
    }
}
