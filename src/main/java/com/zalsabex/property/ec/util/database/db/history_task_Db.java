/*
 * Stores history tasks for two meter kinds in one table, split by TASK_TYPE: '0' for water meters
 * and '1' for watt-hour meters. Inserts overwrite by key. The two search methods filter by
 * content, type and status in SQL, then drop tasks whose end time has passed. LOCAL_UPDATE_TAG
 * drives a swap per meter kind: callers delete the rows tagged '1' and then promote rows tagged
 * '0' to '1', in that order, so the old set is replaced by the new one.
 */
package com.zalsabex.property.ec.util.database.db;

import com.blankj.utilcode.util.TimeUtils;
import com.zalsabex.property.ec.util.database.bean.history_task;
import com.zalsabex.property.ec.util.database.bean.history_taskDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class history_task_Db
{
    private volatile static history_task_Db instance = null;
    private volatile static history_taskDao historyMeterData;

    public static history_task_Db getInstance()
    {
        synchronized (history_task_Db.class)
        {
            if (instance == null)
            {
                instance = new history_task_Db();
                historyMeterData = GreenDaoManager.getInstance().getSession().getHistory_taskDao();
            }
        }
        return instance;
    }

    // 写入数据
    public void insert(ArrayList<history_task> task)
    {
        // Written in one transaction; a task whose key already exists is replaced.
        historyMeterData.insertOrReplaceInTx(task);
    }
    //根据taskContent查询
    public List<history_task> selectAmmeterTask(String taskName)
    {
        List<history_task> taskList=new ArrayList<>();
        // Drops cached entities so that the raw SQL tag updates below are seen by this query.
        GreenDaoManager.getInstance().getSession().clear();
        List<history_task> list = historyMeterData.queryBuilder()
                .where(history_taskDao.Properties.TaskContent.like("%"+taskName+"%"))
                .where(history_taskDao.Properties.Task_type.eq('1'))
                .where(history_taskDao.Properties.Status.in('1', '0'))
                .list();
        for(history_task task : list){
            // The span is end time minus now, so a positive value keeps the task only while its
            // end time is still ahead.
            if( TimeUtils.getTimeSpanByNow(task.getEndTime(), DateFormatUtil.FORMAT_YYYY_MM_DD_HH_MM_SS, 1)>0){
               taskList.add(task);
            }
        }
        return taskList;
    }

    public List<history_task> selectTask(String taskName){
        List<history_task> taskList=new ArrayList<>();
        GreenDaoManager.getInstance().getSession().clear();
        // Same filters as selectAmmeterTask, but for task type '0'.
        List<history_task> list = historyMeterData.queryBuilder()
                .where(history_taskDao.Properties.TaskContent.like("%"+taskName+"%"))
                .where(history_taskDao.Properties.Task_type.eq('0'))
                .where(history_taskDao.Properties.Status.in('1', '0'))
                .list();
        for(history_task task : list){
            if( TimeUtils.getTimeSpanByNow(task.getEndTime(), DateFormatUtil.FORMAT_YYYY_MM_DD_HH_MM_SS, 1)>0){
                taskList.add(task);
            }
        }
        return taskList;
    }
    // 通过taskId查询对象
    public history_task queryBean(String taskId){
        // unique() returns null when no task has this id and throws if several do.
        return historyMeterData.queryBuilder()
                .where(history_taskDao.Properties.TaskId.eq(taskId))
                .unique();
    }

    //  删除标志位为1的水表数据
    public void deleteWaterMeter()
    {
        // Run this before upDataWaterMeter: reversed, the just-promoted rows would be deleted too.
        String sql = "DELETE FROM HISTORY_TASK WHERE LOCAL_UPDATE_TAG = '1' and TASK_TYPE = '0' ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }
    //  将本地水表数据中标志位为0的数据更新为1
    public void upDataWaterMeter()
    {
        String sql = "UPDATE HISTORY_TASK SET LOCAL_UPDATE_TAG = '1' WHERE LOCAL_UPDATE_TAG = '0' and TASK_TYPE = '0'";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }

    //  删除标志位为1的电表数据
    public void deleteWattHourMeter()
    {
        // The same order rule applies here: run this before upDataWattHourMeter.
        String sql = "DELETE FROM HISTORY_TASK WHERE LOCAL_UPDATE_TAG = '1' and TASK_TYPE = '1' ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }

    //  将本地电表数据中标志位为0的数据更新为1
    public void upDataWattHourMeter()
    {
        String sql = "UPDATE HISTORY_TASK SET LOCAL_UPDATE_TAG = '1' WHERE LOCAL_UPDATE_TAG = '0' and TASK_TYPE = '1'";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }
}
