/*
 * Keeps a local store of meter-reading tasks on the greenDAO session from GreenDaoManager, with
 * every query limited to the phone number saved in preferences. Incoming rows are written by
 * insert, then the delete/update pair for that meter type drops the rows tagged '1' and promotes
 * the rows tagged '0' to '1'. Listing, search and count methods read only tag-'1' rows. They drop
 * or subtract readings that LocalHistory_task_Db records as finished. Most reads clear the session
 * cache first so they see rows changed by raw SQL.
 */
package com.zalsabex.property.ec.util.database.db;

import android.database.Cursor;

import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.TypeChanges;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_dataDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

public class Meter_reading_Db {
    /**
     * Lazily built singleton; created under the class lock in getInstance.
     */
    private volatile static Meter_reading_Db instance = null;
    /**
     * Assigned only inside getInstance, in the same locked block as instance, so an object made
     * with new before any getInstance call would find this null.
     */
    private volatile static Meter_reading_dataDao meter_reading_dataDao;

    /**
     * Synchronizes on every call rather than double-checking, so the DAO lookup happens exactly
     * once.
     */
    public static Meter_reading_Db getInstance() {
        synchronized (Meter_reading_Db.class) {
            if (instance == null) {
                instance = new Meter_reading_Db();
                meter_reading_dataDao = GreenDaoManager.getInstance().getSession().getMeter_reading_dataDao();
            }
        }
        return instance;
    }

    /**
     * 查询所有
     */
    public List<Meter_reading_data> selectAll() {
        // Returns every row, with no filter on phone number, task type or local tag.
        List<Meter_reading_data> list = meter_reading_dataDao.queryBuilder().list();
        return list;
    }

    /**
     * Order matters: the delete runs after the insert and removes only tag-'1' water rows, then
     * tag '0' becomes '1'. Rows that arrive with tag '0' therefore replace the old batch, while
     * rows arriving with '1' are deleted at once. The delete and update are not limited to the
     * current phone number.
     */
    public void insertWaterMeterUpdateDate(ArrayList<Meter_reading_data> meterData) {
        insert(meterData);
        deleteWaterMeter();
        upDataWaterMeter();
    }

    /**
     * Same swap as the water version but on TASK_TYPE '1' rows; insert must come first for the
     * same reason.
     */
    public void insertMeterUpdateDate(ArrayList<Meter_reading_data> meterData) {
        insert(meterData);
        deleteWattHourMeter();
        upDataWattHourMeter();
    }

    /**
     * 查询正未完成的任务----分页
     *
     * @param MeterName 表名
     */
    public List<Meter_reading_data> selectMeterPagingUnfinished(String MeterName, int offset, int limit, int type) {
        // Clears cached entities so rows rewritten by the raw-SQL methods below are reloaded, not
        // served stale from the identity scope.
        GreenDaoManager.getInstance().getSession().clear();
        // An unset preference yields an empty string, so only rows whose MOBILE equals "" would
        // match.
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        List<Meter_reading_data> newList = new ArrayList<>();

        // offset is a page index: page 2 with limit 20 skips 40 rows. Status '1' rows sort before
        // '0' rows, then by name; an empty MeterName gives "%%", matching any non-null name.
        List<Meter_reading_data> list = meter_reading_dataDao.queryBuilder()
                .where(Meter_reading_dataDao.Properties.LocalUpdateTag.in(Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId()))
                .where(Meter_reading_dataDao.Properties.MeterName.like("%" + MeterName + "%"))
                .where(Meter_reading_dataDao.Properties.Task_type.eq(type))
                .where(Meter_reading_dataDao.Properties.Mobile.eq(mMobile))
                .where(Meter_reading_dataDao.Properties.MeterReadingStatus.in(
                        Character.valueOf('0'),
                        Character.valueOf('1')))
                .orderDesc(Meter_reading_dataDao.Properties.MeterReadingStatus)
                .orderAsc(Meter_reading_dataDao.Properties.MeterName)
                .offset(offset * limit)
                .limit(limit)
                .list();
        // Filtering by history happens after paging, so a page can hold fewer than limit rows, and
        // a short page does not mean the last one.
        for (Meter_reading_data data : list) {
            if (!LocalHistory_task_Db.getInstance().selectIsFinished(data.getTaskId(), data.getMeterCode())) {
                newList.add(data);
            }
        }
        return newList;
    }

    /**
     * 查询未完成所有的任务 ----搜索
     */
    public List<Meter_reading_data> selectMeterSearchUnfinished(String MeterName, String offset, String limit, String type) {
        // Filled row by row; on any exception it is returned holding whatever rows were read
        // before the failure.
        List<Meter_reading_data> list = new ArrayList<>();
        try {
            String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
            // First branch keeps rows whose meter code appears in no joined row/history pair
            // (matched on both meter code and task id); the second branch keeps status-'1' rows
            // even if history has them. Both branches apply the same type, phone, tag '1' and name
            // filters.
            String sql = "select * from METER_READING_DATA where (METER_READING_DATA.METER_CODE NOT IN (select METER_READING_DATA.METER_CODE from METER_READING_DATA ,LOCAL_HISTORY_TASK   on METER_READING_DATA.METER_CODE =LOCAL_HISTORY_TASK.METER_CODE and METER_READING_DATA.TASK_ID = LOCAL_HISTORY_TASK.TASK_ID)" +
                    "and METER_READING_DATA.TASK_TYPE= ? and METER_READING_DATA.LOCAL_UPDATE_TAG='1' and METER_READING_DATA.MOBILE= ?  and METER_READING_DATA.METER_READING_STATUS IN (0,1)and METER_READING_DATA.METER_NAME like ? )" +
                    "OR (METER_READING_DATA.METER_READING_STATUS='1' and METER_READING_DATA.TASK_TYPE= ? and METER_READING_DATA.LOCAL_UPDATE_TAG='1' and METER_READING_DATA.MOBILE= ?  and METER_READING_DATA.METER_READING_STATUS IN (0,1)and METER_READING_DATA.METER_NAME like ? )" +
                    "ORDER BY METER_READING_DATA.METER_READING_STATUS DESC,METER_READING_DATA.METER_NAME ASC Limit ? offset ? ";
            // Arguments bind by position: type, phone and name pattern for each OR branch, then
            // LIMIT, then OFFSET. Unlike the paging method, offset is used as a raw row count and
            // is not multiplied by limit.
            Cursor c = GreenDaoManager.getInstance().getSession().getDatabase().rawQuery(sql, new String[]{
                    type,
                    mMobile,
                    "%" + MeterName + "%",
                    type,
                    mMobile,
                    "%" + MeterName + "%",
                    limit, offset});
            // Each cursor row is copied column by column into a new, unattached entity;
            // getColumnIndex returns -1 for a missing column, and the getter then throws into the
            // catch below.
            while (c.moveToNext()) {
                Meter_reading_data data = new Meter_reading_data();
                data.setId(c.getLong(c.getColumnIndex("_id")));
                data.setMeterCode(c.getString(c.getColumnIndex("METER_CODE")));
                data.setTaskId(c.getString(c.getColumnIndex("TASK_ID")));
                data.setMeterName(c.getString(c.getColumnIndex("METER_NAME")));
                data.setPeakReading(c.getString(c.getColumnIndex("PEAK_READING")));
                data.setVallyReading(c.getString(c.getColumnIndex("VALLY_READING")));
                data.setCommonReading(c.getString(c.getColumnIndex("COMMON_READING")));
                data.setTotalReading(c.getString(c.getColumnIndex("TOTAL_READING")));
                data.setMobile(c.getString(c.getColumnIndex("MOBILE")));
                data.setYear(c.getString(c.getColumnIndex("YEAR")));
                data.setMonth(c.getString(c.getColumnIndex("MONTH")));
                data.setDosage(c.getString(c.getColumnIndex("DOSAGE")));
                data.setCorrection(c.getString(c.getColumnIndex("CORRECTION")));
                data.setLastMonthData(c.getString(c.getColumnIndex("LAST_MONTH_DATA")));
                data.setLastPeakReading(c.getString(c.getColumnIndex("LAST_PEAK_READING")));
                data.setLastVallyReading(c.getString(c.getColumnIndex("LAST_VALLY_READING")));
                data.setVallyReading(c.getString(c.getColumnIndex("VALLY_READING")));
                data.setLastCommonReading(c.getString(c.getColumnIndex("LAST_COMMON_READING")));
                data.setLastTotalReading(c.getString(c.getColumnIndex("LAST_TOTAL_READING")));
                data.setReadingPersonName(c.getString(c.getColumnIndex("READING_PERSON_NAME")));
                data.setMeterBuilding(c.getString(c.getColumnIndex("METER_BUILDING")));
                data.setMeterClient(c.getString(c.getColumnIndex("METER_CLIENT")));
                data.setMeterLastMonthReading(c.getString(c.getColumnIndex("METER_LAST_MONTH_READING")));
                data.setMeterLastMonthDosage(c.getString(c.getColumnIndex("METER_LAST_MONTH_DOSAGE")));
                data.setMeterYearOnYearDosage(c.getString(c.getColumnIndex("METER_YEAR_ON_YEAR_DOSAGE")));
                data.setMeterMonthlyAverageDosage(c.getString(c.getColumnIndex("METER_MONTHLY_AVERAGE_DOSAGE")));
                data.setMeterTotalReading(c.getString(c.getColumnIndex("METER_TOTAL_READING")));
                data.setMeterDosage(c.getString(c.getColumnIndex("METER_DOSAGE")));
                data.setImageUrl(c.getString(c.getColumnIndex("IMAGE_URL")));
                data.setMeterReadingEndTime(c.getString(c.getColumnIndex("METER_READING_END_TIME")));
                data.setTaskMonth(c.getString(c.getColumnIndex("TASK_MONTH")));
                data.setMeterRemark(c.getString(c.getColumnIndex("METER_REMARK")));

                // Any TASK_TYPE other than the water id maps to AMMETER.
                if (Dao_Content.Task_type.WATER_METER.getId() == c.getInt(c.getColumnIndex("TASK_TYPE"))) {
                    data.setTask_type(Dao_Content.Task_type.WATER_METER);
                } else {
                    data.setTask_type(Dao_Content.Task_type.AMMETER);
                }
                // An UPDATE_TAG matching none of the four ids leaves the entity's tag at its
                // default.
                if (Dao_Content.update_Tag.FAIL.getId() == c.getInt(c.getColumnIndex("UPDATE_TAG"))) {
                    data.setUpdateTag(Dao_Content.update_Tag.FAIL);
                } else if (Dao_Content.update_Tag.LOCAL_SUCCESS.getId() == c.getInt(c.getColumnIndex("UPDATE_TAG"))) {
                    data.setUpdateTag(Dao_Content.update_Tag.LOCAL_SUCCESS);
                } else if (Dao_Content.update_Tag.IMAGE_SUCCESS.getId() == c.getInt(c.getColumnIndex("UPDATE_TAG"))) {
                    data.setUpdateTag(Dao_Content.update_Tag.IMAGE_SUCCESS);
                } else if (Dao_Content.update_Tag.SUCCESS.getId() == c.getInt(c.getColumnIndex("UPDATE_TAG"))) {
                    data.setUpdateTag(Dao_Content.update_Tag.SUCCESS);
                }

                // Only three status values are mapped; others leave the status unset.
                if (Dao_Content.Meter_reading_status.COMPLETED.getId() == c.getInt(c.getColumnIndex("METER_READING_STATUS"))) {
                    data.setMeterReadingStatus(Dao_Content.Meter_reading_status.COMPLETED);
                } else if (Dao_Content.Meter_reading_status.DUPLICATE.getId() == c.getInt(c.getColumnIndex("METER_READING_STATUS"))) {
                    data.setMeterReadingStatus(Dao_Content.Meter_reading_status.DUPLICATE);
                } else if (Dao_Content.Meter_reading_status.READ_METERS.getId() == c.getInt(c.getColumnIndex("METER_READING_STATUS"))) {
                    data.setMeterReadingStatus(Dao_Content.Meter_reading_status.READ_METERS);
                }

                // Uses the Local_update_Tag enum, separate from the update_Tag mapping above, even
                // though both list the same four names.
                if (Dao_Content.Local_update_Tag.FAIL.getId() == c.getInt(c.getColumnIndex("LOCAL_UPDATE_TAG"))) {
                    data.setLocalUpdateTag(Dao_Content.Local_update_Tag.FAIL);
                } else if (Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId() == c.getInt(c.getColumnIndex("LOCAL_UPDATE_TAG"))) {
                    data.setLocalUpdateTag(Dao_Content.Local_update_Tag.LOCAL_SUCCESS);
                } else if (Dao_Content.Local_update_Tag.IMAGE_SUCCESS.getId() == c.getInt(c.getColumnIndex("LOCAL_UPDATE_TAG"))) {
                    data.setLocalUpdateTag(Dao_Content.Local_update_Tag.IMAGE_SUCCESS);
                } else if (Dao_Content.Local_update_Tag.SUCCESS.getId() == c.getInt(c.getColumnIndex("LOCAL_UPDATE_TAG"))) {
                    data.setLocalUpdateTag(Dao_Content.Local_update_Tag.SUCCESS);
                }
                data.setLocalImageUrl(c.getString(c.getColumnIndex("LOCAL_IMAGE_URL")));
                data.setAlienation(c.getString(c.getColumnIndex("ALIENATION")));
                data.setRate(c.getFloat(c.getColumnIndex("RATE")));
                data.setRemarks(c.getString(c.getColumnIndex("REMARKS")));
                list.add(data);
            }
            // Reached only on success; the cursor stays open if an exception is thrown while
            // reading.
            c.close();
        } catch (Exception ex) {
            // Errors are shown to the user as a snackbar and not rethrown, so callers cannot tell
            // a failure from an empty result.
            TyjSnackBar.showError(ex.getMessage());
        }
        return list;
    }

    /**
     * 查询正未完成的所有任务 --- 全部
     *
     * @param MeterName 表名
     */
    public List<Meter_reading_data> selectMeterUnfinished(String MeterName, int type) {
        // Same filters and order as the paging method but with no offset or limit, so every
        // matching row is loaded before the history check.
        GreenDaoManager.getInstance().getSession().clear();
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        List<Meter_reading_data> newList = new ArrayList<>();
        // Logs the phone number used as the query filter.
        TyjLogger.d("@@----mMobile", mMobile);
        List<Meter_reading_data> list = meter_reading_dataDao.queryBuilder()
                .where(Meter_reading_dataDao.Properties.LocalUpdateTag.in(Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId()))
                .where(Meter_reading_dataDao.Properties.MeterName.like("%" + MeterName + "%"))
                .where(Meter_reading_dataDao.Properties.Task_type.eq(type))
                .where(Meter_reading_dataDao.Properties.Mobile.eq(mMobile))
                .where(Meter_reading_dataDao.Properties.MeterReadingStatus.in(
                        Character.valueOf('0'),
                        Character.valueOf('1')))
                .orderDesc(Meter_reading_dataDao.Properties.MeterReadingStatus)
                .orderAsc(Meter_reading_dataDao.Properties.MeterName)
                .list();
        // Each row costs one history lookup, so the time grows with the number of matching rows.
        for (Meter_reading_data data : list) {
            if (!LocalHistory_task_Db.getInstance().selectIsFinished(data.getTaskId(), data.getMeterCode())) {
                newList.add(data);
            }
        }
        return newList;
    }

    /**
     * 通过表号查询表信息
     */
    public Meter_reading_data selectMeterDate(String MeterCode, String mMonth, int type) {
        GreenDaoManager.getInstance().getSession().clear();
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // A history record for the meter, month and type takes priority over the task row.
        Local_history_task mLocal_history_task = LocalHistory_task_Db.getInstance().selectHistoryTask(MeterCode, mMonth, type);
        Meter_reading_data mMeter_reading_data = new Meter_reading_data();
        // With no history, unique() returns null when nothing matches and throws if more than one
        // row matches, so callers must handle null.
        if (mLocal_history_task == null) {
            mMeter_reading_data = meter_reading_dataDao.queryBuilder()
                    .where(Meter_reading_dataDao.Properties.MeterCode.eq(MeterCode))
                    .where(Meter_reading_dataDao.Properties.Task_type.eq(type))
                    .where(Meter_reading_dataDao.Properties.Mobile.eq(mMobile))
                    .where(Meter_reading_dataDao.Properties.TaskMonth.eq(mMonth))
                    .where(Meter_reading_dataDao.Properties.LocalUpdateTag.in(Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId()))
                    .unique();
        } else {
            // Builds the result from the history record into the fresh entity made above, then
            // copies both tags across, because the conversion alone may not carry them.
            mMeter_reading_data = TypeChanges.LocalHistoryTaskTOMeterReadingData(mLocal_history_task, mMeter_reading_data);
            mMeter_reading_data.setUpdateTag(mLocal_history_task.getUpdateTag());
            mMeter_reading_data.setLocalUpdateTag(mLocal_history_task.getLocalUpdateTag());
        }
        return mMeter_reading_data;
    }

    /**
     * 向数据库批量插入数据
     *
     * @param meterData 表数据
     */
    public void insert(ArrayList<Meter_reading_data> meterData) {
        // Every row is stamped with the current phone number so the per-phone queries can find it.
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        for (Meter_reading_data data : meterData) {
            data.setMobile(mMobile);
            // insertOrReplace overwrites a row with the same key instead of failing on a
            // duplicate; an empty list writes nothing.
            meter_reading_dataDao.insertOrReplace(data);
        }
    }

    /**
     * 通过ID查询表信息
     *
     * @param TaskId    任务ID
     * @param MeterCode 表号
     */
    public Meter_reading_data selectMeterDate(String TaskId, String MeterCode) {
        GreenDaoManager.getInstance().getSession().clear();
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Fixed to TASK_TYPE '0'; there is no type parameter, and unique() returns null for no
        // match.
        return meter_reading_dataDao.queryBuilder()
                .where(Meter_reading_dataDao.Properties.TaskId.eq(TaskId))
                .where(Meter_reading_dataDao.Properties.MeterCode.eq(MeterCode))
                .where(Meter_reading_dataDao.Properties.Mobile.eq(mMobile))
                .where(Meter_reading_dataDao.Properties.Task_type.eq('0'))
                .unique();
    }

    /**
     * 通过ID查询表信息是否存在
     *
     * @param TaskId    任务ID
     * @param MeterCode 表号
     */
    public Boolean selectIsExiste(String TaskId, String MeterCode) {
        GreenDaoManager.getInstance().getSession().clear();
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Same key and type filter as the lookup above, but counts rows instead of loading them;
        // true when at least one row matches.
        return meter_reading_dataDao.queryBuilder()
                .where(Meter_reading_dataDao.Properties.TaskId.eq(TaskId))
                .where(Meter_reading_dataDao.Properties.Mobile.eq(mMobile))
                .where(Meter_reading_dataDao.Properties.MeterCode.eq(MeterCode))
                .where(Meter_reading_dataDao.Properties.Task_type.eq(Character.valueOf('0')))
                .count() > 0 ? true : false;
    }

    /**
     * 修改手机号
     *
     * @param oldmobile 旧手机号
     * @param newMobile 新手机号
     */
    public void UpdataMoble(String oldmobile, String newMobile) {
        // Clears the cache so entities loaded under the old number are not reused after the SQL
        // rewrite.
        GreenDaoManager.getInstance().getSession().clear();
        String sql = "UPDATE METER_READING_DATA " +
                " SET MOBILE= ? " +
                " WHERE METER_READING_DATA.MOBILE= ?  ";
        // Rewrites every row of the old number, whatever its type or tag; rows of other numbers
        // are untouched.
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{
                newMobile,
                oldmobile});
    }

    /**
     * 查询未完成的任务数量
     *
     * @param TaskId 任务id
     */
    public int selectUnfinishedSize(String TaskId) {
        // Counts all tag-'1' rows of the task for this phone, with no type or status filter.
        GreenDaoManager.getInstance().getSession().clear();
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        long count = meter_reading_dataDao.queryBuilder()
                .where(Meter_reading_dataDao.Properties.LocalUpdateTag.in(Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId()))
                .where(Meter_reading_dataDao.Properties.TaskId.eq(TaskId))
                .where(Meter_reading_dataDao.Properties.Mobile.eq(mMobile))
                .buildCount()
                .count();
        // Worked example: 30 rows with 12 finished in history gives 18; if history holds more than
        // the rows counted, the result goes negative.
        int finishSize = LocalHistory_task_Db.getInstance().selectFinishedSize(TaskId);
        // Integer.parseInt on the decimal string narrows the long count to int and throws
        // NumberFormatException past the int range.
        return Integer.parseInt(String.valueOf(count)) - finishSize;
    }

    /**
     * 查询已上传成功的任务数量
     */
    public int selectUploadSuccessSize(String TaskId) {
        GreenDaoManager.getInstance().getSession().clear();
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Same count as selectUnfinishedSize, but without the history subtraction.
        long count = meter_reading_dataDao.queryBuilder()
                .where(Meter_reading_dataDao.Properties.LocalUpdateTag.in(Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId()))
                .where(Meter_reading_dataDao.Properties.TaskId.eq(TaskId))
                .where(Meter_reading_dataDao.Properties.Mobile.eq(mMobile))
                .buildCount()
                .count();
        int mUploadSuccessSize = 1;//领取任务时上传数量为0他服务器会自动生成一个空数据，实际上并没有数据。所以这里 -1;
        // Worked example: 5 rows gives 4, a single row gives 0, and no rows gives -1.
        return Integer.parseInt(String.valueOf(count)) - mUploadSuccessSize;
    }

    /**
     * 查询水表总数量
     */
    public long selectAllWaterMeterSize() {
        GreenDaoManager.getInstance().getSession().clear();
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Counts tag-'1' rows of type 0 for the current phone number.
        long count = meter_reading_dataDao.queryBuilder()
                .where(Meter_reading_dataDao.Properties.LocalUpdateTag.in(Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId()))
                .where(Meter_reading_dataDao.Properties.Task_type.eq(0))
                .where(Meter_reading_dataDao.Properties.Mobile.eq(mMobile))
                .buildCount()
                .count();
        return count;
    }

    /**
     * 删除过期数据
     */
    public void deleteOverdueData() {
        // Removes tag-'1' rows of every type and every phone number; run it before updataNewdata,
        // or the rows just promoted would be deleted too.
        String sql = "DELETE" +
                " FROM METER_READING_DATA " +
                "WHERE LOCAL_UPDATE_TAG = '1' ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }

    /**
     * 更新新接受的的数据
     */
    public void updataNewdata() {
        // Promotes every tag-'0' row to '1' for all types and phones; the list, search and count
        // methods above read only tag-'1' rows.
        String sql = "UPDATE METER_READING_DATA " +
                "SET LOCAL_UPDATE_TAG = '1' " +
                "WHERE LOCAL_UPDATE_TAG = '0'";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }

    /**
     * 删除过期的水表数据
     */
    public void deleteWaterMeter() {
        // Half of the water swap: deletes the current water rows before upDataWaterMeter promotes
        // the new ones.
        String sql = "DELETE" +
                " FROM METER_READING_DATA " +
                "WHERE LOCAL_UPDATE_TAG = '1' " +
                "and TASK_TYPE = '0' ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }

    /**
     * 更新新接受的的水表数据
     */
    public void upDataWaterMeter() {
        // Must follow deleteWaterMeter; run in the other order, it would make the new rows '1' and
        // the delete would then remove them.
        String sql = "UPDATE METER_READING_DATA " +
                "SET LOCAL_UPDATE_TAG = '1' " +
                "WHERE LOCAL_UPDATE_TAG = '0' " +
                "and TASK_TYPE = '0'";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }

    /**
     * 删除过期的电表数据
     */
    public void deleteWattHourMeter() {
        // Electricity counterpart of deleteWaterMeter, limited to TASK_TYPE '1'.
        String sql = "DELETE" +
                " FROM METER_READING_DATA " +
                "WHERE LOCAL_UPDATE_TAG = '1' " +
                "and TASK_TYPE = '1' ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }

    /**
     * 更新新接受的的电表数据
     */
    public void upDataWattHourMeter() {
        // Must follow deleteWattHourMeter for the same reason as the water pair; electricity rows
        // of every phone number are promoted.
        String sql = "UPDATE METER_READING_DATA " +
                "SET LOCAL_UPDATE_TAG = '1' " +
                "WHERE LOCAL_UPDATE_TAG = '0' " +
                "and TASK_TYPE = '1'";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql);
    }
}
