/*
 * Wraps the greenDAO table of local meter-reading history behind a lazily created singleton, and
 * most of its queries are scoped to the phone number stored in app preferences. The three save
 * methods first prune rows outside the last three months. They then look up an existing row by
 * meter code, task ID and phone number, fill it from a Meter_reading_data, and store it with
 * insertOrReplace. Every select method clears the shared session first, so it sees the changes
 * made by the raw SQL UPDATE statements further down; those statements move rows between
 * UPDATE_TAG values and rewrite image, reading and phone columns. getInstance must run before any
 * method, because it is the only place the static DAO field is set.
 */
package com.zalsabex.property.ec.util.database.db;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter.TypeChanges;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.Local_history_taskDao;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @Description : 封裝历史任务数据
 */
public class LocalHistory_task_Db {
    /**
     * Singleton holder, created and published inside the synchronized block in getInstance; the
     * static DAO field below is assigned at the same moment.
     */
    private static volatile LocalHistory_task_Db instance = null;
    /**
     * 初始化表格
     */
    private static volatile Local_history_taskDao LocalhistoryMeterData;


    /**
     * Locks on the class on every call, so only the first caller builds the instance and fetches
     * the DAO; later callers get the same object back.
     */
    public static LocalHistory_task_Db getInstance() {
        synchronized (LocalHistory_task_Db.class) {
            if (instance == null) {
                instance = new LocalHistory_task_Db();
                // Captured once here and reused by every query method, while the raw SQL methods
                // fetch the session's database afresh on each call.
                LocalhistoryMeterData = GreenDaoManager.getInstance().getSession()
                        .getLocal_history_taskDao();
            }
        }
        return instance;
    }

    //按年、月和类型查询当前手机号的历史任务
    public List<Local_history_task> selectAllMeterData(String mYear,String mMonth,int type){
        // Clearing the session's identity scope makes the query build fresh entities, so values
        // rewritten by the raw UPDATE methods are not masked by objects cached from earlier loads.
        GreenDaoManager.getInstance().getSession().clear();

        // Falls back to the given default when no phone number is stored, and the query then
        // matches only rows whose MOBILE equals that default.
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // The four conditions are ANDed; year and month are compared as strings against the YEAR
        // and MONTH columns, not TASK_MONTH, and an empty list comes back when nothing matches.
        List<Local_history_task> mLocal_history_task = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.Task_type.eq(type) )
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile) )
                .where(Local_history_taskDao.Properties.Year.eq(mYear) )
                .where(Local_history_taskDao.Properties.Month.eq(mMonth) ).list();
        return mLocal_history_task;
    }

    //删除不在最近三个月内的数据
    public void deleteOverdue() {
        //逾期的任务 删除
        String sql = "DELETE FROM LOCAL_HISTORY_TASK WHERE (MONTH <> ? and  MONTH <> ? and  MONTH <> ?)";
        // Only MONTH is compared, not YEAR, so a row is kept when its month string equals any of
        // the three, whatever year it belongs to. Rows with a NULL MONTH are also kept, because
        // NULL <> ? never evaluates true in SQL. Runs straight on the database, bypassing the
        // session cache.
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{
                DateFormatUtil.getCurrentMonth(),DateFormatUtil.getLastMonth(),DateFormatUtil.getLastLastMonth()
        });
    }
    //添加数据 水表用
    public void addWaterMeterData(Meter_reading_data mMeter_reading_data) {
        // Pruning runs before the lookup, so a row for the same meter and task whose MONTH is
        // outside the window is deleted and then recreated rather than overwritten.
        deleteOverdue();
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Meter code, task ID and phone number are expected to identify at most one row;
        // greenDAO's unique() returns null for none and throws if more than one matches.
        Local_history_task mLocalHistoryTask = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.MeterCode.eq(mMeter_reading_data.getMeterCode()))
                .where(Local_history_taskDao.Properties.TaskId.eq(mMeter_reading_data.getTaskId()))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .unique();
        //没有数据 需要新建 有数据 需要覆盖
        if (mLocalHistoryTask == null) {
            mLocalHistoryTask = new Local_history_task();
            // A null key makes insertOrReplace insert a new row with a generated ID instead of
            // replacing an existing one.
            mLocalHistoryTask.setId(null);//新建 先把id 置为空
        } else {
            mLocalHistoryTask.setMonth(DateFormatUtil.getCurrentMonth());//已有数据 更新月份
        }

        // The converter receives the looked-up or new row together with the reading; the time,
        // type and tags set below go onto whatever object it returns.
        Local_history_task mLocal_history_task = TypeChanges.MeterReadingDataTOLocalHistoryTask(mLocalHistoryTask, mMeter_reading_data);
        //生成抄表时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The reading time is the device's current local time; a new SimpleDateFormat is built per
        // call, since that class is not thread-safe.
        String date = sdf.format(new Date());
        mLocal_history_task.setReadingTime(date);
        mLocal_history_task.setTask_type(Dao_Content.Task_type.AMMETER);
        mLocal_history_task.setLocalUpdateTag(Dao_Content.Local_update_Tag.LOCAL_SUCCESS);
        mLocal_history_task.setUpdateTag(Dao_Content.update_Tag.LOCAL_SUCCESS);

        // For a row found by the lookup, its primary key is already set, so insertOrReplace
        // overwrites that row; for a new one it inserts.
        LocalhistoryMeterData.insertOrReplace(mLocalHistoryTask);
    }

    //添加数据 电表用
    public void addMeterData(Meter_reading_data mMeter_reading_data) {
        // Same flow as addWaterMeterData (prune, look up by meter code, task ID and phone,
        // convert, stamp time and tags, save); only the task-type constant written below differs.
        deleteOverdue();
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        Local_history_task mLocalHistoryTask = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.MeterCode.eq(mMeter_reading_data.getMeterCode()))
                .where(Local_history_taskDao.Properties.TaskId.eq(mMeter_reading_data.getTaskId()))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .unique();
        //没有数据 需要新建 有数据 需要覆盖
        if (mLocalHistoryTask == null) {
            mLocalHistoryTask = new Local_history_task();
            mLocalHistoryTask.setId(null);//新建 先把id 置为空
        } else {
            mLocalHistoryTask.setMonth(DateFormatUtil.getCurrentMonth());//已有数据 更新月份
        }

        Local_history_task mLocal_history_task = TypeChanges.MeterReadingDataTOLocalHistoryTask(mLocalHistoryTask, mMeter_reading_data);
        //生成抄表时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        mLocal_history_task.setReadingTime(date);
        mLocal_history_task.setTask_type(Dao_Content.Task_type.WATER_METER);
        mLocal_history_task.setLocalUpdateTag(Dao_Content.Local_update_Tag.LOCAL_SUCCESS);
        mLocal_history_task.setUpdateTag(Dao_Content.update_Tag.LOCAL_SUCCESS);

        LocalhistoryMeterData.insertOrReplace(mLocalHistoryTask);
    }

    //通过表号，日期检索历史数据
    public Local_history_task selectHistoryTask(String MeterCode,String mMonth,int type){
        GreenDaoManager.getInstance().getSession().clear();

        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Matches on TASK_MONTH, unlike selectAllMeterData which uses MONTH, and only rows whose
        // local tag is LOCAL_SUCCESS; returns null when none match, and greenDAO throws if several
        // do.
        Local_history_task mLocal_history_task =  LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.MeterCode.eq(MeterCode))
                .where(Local_history_taskDao.Properties.Task_type.eq(type) )
                .where(Local_history_taskDao.Properties.TaskMonth.eq(mMonth) )
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile) )
                .where(Local_history_taskDao.Properties.LocalUpdateTag.in( Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId() )).unique();
        return mLocal_history_task;
    }

    /**
     * 更新已有的抄表数据（表度、状态），不存在时新建
     */
    public void updataMeterData(Meter_reading_data mMeter_reading_data) {
        // Pruning happens here too, so even a plain reading update can delete rows from other
        // meters and tasks whose MONTH falls outside the three-month window.
        deleteOverdue();
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        Local_history_task mLocalHistoryTask = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.MeterCode.eq(mMeter_reading_data.getMeterCode()))
                .where(Local_history_taskDao.Properties.TaskId.eq(mMeter_reading_data.getTaskId()))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .unique();
        //没有数据 需要新建 有数据 需要覆盖
        if (mLocalHistoryTask == null) {
            mLocalHistoryTask = new Local_history_task();
            // Only a new row is filled through the converter; an existing row skips it, so only
            // the reading, status, time, year, month and tags set below change on it.
            mLocalHistoryTask = TypeChanges.MeterReadingDataTOLocalHistoryTask(mLocalHistoryTask, mMeter_reading_data);
            mLocalHistoryTask.setId(null);//新建 先把id 置为空
        }
        //更新时只需要覆盖水表 表度 资源状态
        mLocalHistoryTask.setMeterTotalReading(mMeter_reading_data.getMeterTotalReading());
        mLocalHistoryTask.setMeterReadingStatus(mMeter_reading_data.getMeterReadingStatus());
        //年月取任务月份，不覆盖之前的任务时间
        Date mTaskMonth;
        // Year and month come from the row's task month when it has one, so re-reading a meter
        // later does not move the row into the current month; ObjectUtils.isEmpty treats both null
        // and an empty string as missing, and then today's date is used.
        if (ObjectUtils.isEmpty(mLocalHistoryTask.getTaskMonth())) {
            mTaskMonth = new Date();
        } else {
            // Parsed with FORMAT_YYYY_MM and split below into separate YEAR and MONTH strings with
            // FORMAT_YYYY and FORMAT_MM, so those columns agree with the task month.
            mTaskMonth = TimeUtils.string2Date(mLocalHistoryTask.getTaskMonth(), DateFormatUtil.FORMAT_YYYY_MM);
        }
        // Unlike the add methods, the reading time here uses the shared DateFormatUtil pattern
        // through TimeUtils instead of a local SimpleDateFormat.
        mLocalHistoryTask.setReadingTime(TimeUtils.date2String(new Date(), DateFormatUtil.FORMAT_YYYY_MM_DD_HH_MM_SS));
        mLocalHistoryTask.setYear(TimeUtils.date2String(mTaskMonth, DateFormatUtil.FORMAT_YYYY));
        mLocalHistoryTask.setMonth(TimeUtils.date2String(mTaskMonth, DateFormatUtil.FORMAT_MM));
        mLocalHistoryTask.setLocalUpdateTag(Dao_Content.Local_update_Tag.LOCAL_SUCCESS);
        mLocalHistoryTask.setUpdateTag(Dao_Content.update_Tag.LOCAL_SUCCESS);

        LocalhistoryMeterData.insertOrReplace(mLocalHistoryTask);
    }

    /**
     * 检索当前手机号的所有表格数据
     */
    public List<Local_history_task> selectAll() {
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_history_task> list = null;
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Only the phone number is filtered, so rows of every type, month and tag stored under it
        // are returned.
        list = LocalhistoryMeterData.queryBuilder().where(Local_history_taskDao.Properties.Mobile.eq(mMobile)).list();
        return list;
    }

    /**
     * 删除全部
     */
    public void deleteAll() {
        // Removes every row for all phone numbers, regardless of month or tag.
        LocalhistoryMeterData.deleteAll();
    }

    //搜索多项指标后的水表/电表离线数据
    public List<Local_history_task> selectMeterFinished(String mMonth, String MeterName, int type) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_history_task> list = null;

        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // MeterName is matched as a substring with LIKE, so an empty name matches every non-null
        // name, rows with NULL METER_NAME never match, and % or _ inside the name act as
        // wildcards. Results are sorted by reading status descending, then update tag, then meter
        // code.
        list = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.LocalUpdateTag.in( Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId() ))
                .where(Local_history_taskDao.Properties.MeterName.like("%" + MeterName + "%"))
                .where(Local_history_taskDao.Properties.TaskMonth.eq(mMonth))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .where(Local_history_taskDao.Properties.Task_type.eq(type))
                .where(Local_history_taskDao.Properties.UpdateTag.in('1', '3'))
                .orderDesc(Local_history_taskDao.Properties.MeterReadingStatus)
                .orderAsc(Local_history_taskDao.Properties.UpdateTag)
                .orderAsc(Local_history_taskDao.Properties.MeterCode)
                .list();
        return list;
    }
    //查看数量
    public long selectMeterFinishedSize(String mMonth, String MeterName, int type) {
        GreenDaoManager.getInstance().getSession().clear();

        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Uses the same filters as selectMeterFinished except the UPDATE_TAG restriction, so the
        // count covers every tag and can exceed the size of that list.
        long size = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.LocalUpdateTag.in( Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId() ))
                .where(Local_history_taskDao.Properties.MeterName.like("%" + MeterName + "%"))
                .where(Local_history_taskDao.Properties.TaskMonth.eq(mMonth))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .where(Local_history_taskDao.Properties.Task_type.eq(type))
                .count();
        return size;
    }
    //分页查询
    public List<Local_history_task> selectMeterPagingFinished(String mMonth, int offset,int limit ,String MeterName, int type) {
        // Logs the row offset computed from page index and page size.
        TyjLogger.d("@@---offset==",offset * limit + "offset=="+offset);
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_history_task> list = null;

        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // offset is a zero-based page index: offset 2 with limit 20 skips 40 rows and returns rows
        // 41 to 60. The filters and ordering match selectMeterFinished, so consecutive pages walk
        // through that same list.
        list = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.LocalUpdateTag.in( Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId() ))
                .where(Local_history_taskDao.Properties.MeterName.like("%" + MeterName + "%"))
                .where(Local_history_taskDao.Properties.TaskMonth.eq(mMonth))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .where(Local_history_taskDao.Properties.Task_type.eq(type))
                .where(Local_history_taskDao.Properties.UpdateTag.in('1', '3'))
                .offset(offset * limit)//offset 为页码，limit 表示每页几条
                .limit(limit)
                .orderDesc(Local_history_taskDao.Properties.MeterReadingStatus)
                .orderAsc(Local_history_taskDao.Properties.UpdateTag)
                .orderAsc(Local_history_taskDao.Properties.MeterCode)
                .list();
        return list;
    }

    /**
     * Filters on MONTH rather than TASK_MONTH, admits UPDATE_TAG '2' besides '1' and '3', and
     * sorts without the update-tag key.
     */
    public List<Local_history_task> selectUpdataMeterDate(String mMonth, String MeterName, int type) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_history_task> list = null;
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        list = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.LocalUpdateTag.in( Dao_Content.Local_update_Tag.LOCAL_SUCCESS.getId() ))
                .where(Local_history_taskDao.Properties.MeterName.like("%" + MeterName + "%"))
                .where(Local_history_taskDao.Properties.Month.eq(mMonth))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .where(Local_history_taskDao.Properties.Task_type.eq(type))
                .where(Local_history_taskDao.Properties.UpdateTag.in('2', '1', '3'))
                .orderDesc(Local_history_taskDao.Properties.MeterReadingStatus)
                .orderAsc(Local_history_taskDao.Properties.MeterCode)
                .list();
        return list;
    }

    //通过任务ID 查询已采集数
    public int selectFinishedSize(String TaskId) {
        GreenDaoManager.getInstance().getSession().clear();
        // No phone filter: counts the task's rows tagged '2' or '1' across every stored phone
        // number.
        Long size = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.TaskId.eq(TaskId))
                .where(Local_history_taskDao.Properties.UpdateTag.in('2', '1'))
                .buildCount().count();
        // The long count is converted through its decimal string; a count above Integer.MAX_VALUE
        // would make parseInt throw NumberFormatException.
        return Integer.parseInt(String.valueOf(size));
    }

    /**
     * 查询未上传的task的图片
     */
    public List<Local_history_task> selectUpDateImager() {
        GreenDaoManager.getInstance().getSession().clear();

        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        List<Local_history_task> list = null;
        // isNotNull excludes only SQL NULL, so a row whose image path is an empty string still
        // passes both image conditions.
        list = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.UpdateTag.in('2'))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .where(Local_history_taskDao.Properties.LocalImageUrl.isNotNull())
                .where(Local_history_taskDao.Properties.ImageUrl.isNotNull())
                .list();
        return list;
    }

    /**
     * 查询水表或电表上传过的数据数量
     */
    public int selectUploadSuccessSize(String mMonth, int mType) {
        GreenDaoManager.getInstance().getSession().clear();

        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Filters on MONTH, not TASK_MONTH, with tags '1' or '3', and is scoped to the current
        // phone number.
        Long size = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.Month.eq(mMonth))
                .where(Local_history_taskDao.Properties.UpdateTag.in( '1', '3'))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .where(Local_history_taskDao.Properties.Task_type.eq(mType))
                .buildCount().count();
        // Same string round trip as selectFinishedSize; a count beyond int range throws.
        return Integer.parseInt(String.valueOf(size));
    }



    //通过任务ID和表号 查询采集数表格
    public Local_history_task selectFinishedDate(String TaskId, String meterCode) {
        GreenDaoManager.getInstance().getSession().clear();

        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Returns null when the task has no row for this meter and phone tagged '2' or '1'; more
        // than one match makes unique() throw.
        return LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.TaskId.eq(TaskId))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .where(Local_history_taskDao.Properties.MeterCode.eq(meterCode))
                .where(Local_history_taskDao.Properties.UpdateTag.in('2', '1'))
                .unique();

    }

    //查询存不存在对应的表格
    public Local_history_task selectDate(String TaskId, String meterCode) {
        GreenDaoManager.getInstance().getSession().clear();

        // Neither phone number nor tag is checked, so a row saved under any phone is found, and
        // unique() throws if two phones stored the same task and meter.
        return LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.TaskId.eq(TaskId))
                .where(Local_history_taskDao.Properties.MeterCode.eq(meterCode))
                .unique();

    }

    //   通过任务ID和meterCode：表编号 查询表格是否完成
    public Boolean selectIsFinished(String TaskId, String meterCode) {

        GreenDaoManager.getInstance().getSession().clear();

        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
         // Counts rows tagged '1' or '3', unlike selectFinishedDate(TaskId, meterCode) which looks
         // for '2' or '1', so a row found there can still report false here.
         return LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.TaskId.eq(TaskId))
                 .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .where(Local_history_taskDao.Properties.MeterCode.eq(meterCode))
                .where(Local_history_taskDao.Properties.UpdateTag.in('1', '3'))
                .buildCount().count()>0?true:false;

    }

    /**
     * Returns rows of one task whose METER_NAME contains the given meterCode as a substring,
     * tagged '2' or '1', with task type compared to the literal '0'.
     */
    public List<Local_history_task> selectWmeterfinisheddatas(String TaskId, String meterCode) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_history_task> list = null;

        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        list = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.TaskId.eq(TaskId))
                .where(Local_history_taskDao.Properties.MeterName.like("%" + meterCode + "%"))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .where(Local_history_taskDao.Properties.UpdateTag.in('2', '1'))
                .where(Local_history_taskDao.Properties.Task_type.eq('0'))
                .list();
        return list;
    }

    /**
     * Same query as selectWmeterfinisheddatas, except that the task type is compared to the
     * literal '1'.
     */
    public List<Local_history_task> selectAmmeterfinisheddatas(String TaskId, String meterCode) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_history_task> list = null;

        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        list = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.TaskId.eq(TaskId))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .where(Local_history_taskDao.Properties.MeterName.like("%" + meterCode + "%"))
                .where(Local_history_taskDao.Properties.UpdateTag.in('2', '1'))
                .where(Local_history_taskDao.Properties.Task_type.eq('1'))
                .list();
        return list;
    }

    //通过日期和type 查询表格 all
    public List<Local_history_task> selectFinishedDate(String mMonth, int type) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_history_task> list = null;

        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Returns every row of the month and type for this phone tagged '1' or '3', matching on
        // TASK_MONTH; an empty list when none.
        list = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.TaskMonth.eq(mMonth))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .where(Local_history_taskDao.Properties.Task_type.eq(type))
                .where(Local_history_taskDao.Properties.UpdateTag.in('1','3'))
                .list();

        return list;
    }

    public List<Local_history_task> selectimage(String mMonth, int type) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_history_task> list = null;
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Only rows tagged '1' whose local image path is not NULL, matched on TASK_MONTH, phone
        // and type.
        list = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.UpdateTag.in('1'))
                .where(Local_history_taskDao.Properties.TaskMonth.eq(mMonth))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .where(Local_history_taskDao.Properties.Task_type.eq(type))
                .where(Local_history_taskDao.Properties.LocalImageUrl.isNotNull())
                .list();
        return list;
    }

    public void ClealImage(String taskID) {
        GreenDaoManager.getInstance().getSession().clear();

        // Affects every row of the task regardless of meter code or phone: IMAGE_URL becomes an
        // empty string rather than NULL, and UPDATE_TAG becomes '1'.
        String sql = "UPDATE LOCAL_HISTORY_TASK  SET  IMAGE_URL = '' , UPDATE_TAG = '1'  WHERE TASK_ID = ? ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{taskID});
    }

    public void UpdataImage(Local_history_task task) {
        GreenDaoManager.getInstance().getSession().clear();
        // Keyed by meter code and task ID with no phone filter, the same pair the save methods
        // look up by.
        String sql = "UPDATE LOCAL_HISTORY_TASK  SET IMAGE_URL = ?  WHERE METER_CODE = ? and TASK_ID = ? ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{task.getImageUrl(), task.getMeterCode(), task.getTaskId()});
    }
    //更新图片，备注，表度
    public void upDataDuplicateDate(Local_history_task task){
        GreenDaoManager.getInstance().getSession().clear();
        // Overwrites four columns in one statement with whatever the given task holds, for the row
        // matching its meter code and task ID.
        String sql = "UPDATE LOCAL_HISTORY_TASK  SET IMAGE_URL = ? , LOCAL_IMAGE_URL = ? , METER_TOTAL_READING = ? , METER_REMARK= ?" +
                " WHERE METER_CODE = ? and TASK_ID = ? ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{task.getImageUrl(),task.getLocalImageUrl(), task.getMeterTotalReading(),task.getMeterRemark(), task.getMeterCode(), task.getTaskId()});


    }

    public void UpdataImageState(Local_history_task task) {
        GreenDaoManager.getInstance().getSession().clear();

        // Tag '3' keeps the row in the '1'/'3' queries such as selectIsFinished, but drops it from
        // selectFinishedSize and selectFinishedDate(TaskId, meterCode), which look for '2' or '1'.
        String sql = "UPDATE LOCAL_HISTORY_TASK  SET  UPDATE_TAG = '3' WHERE METER_CODE = ? AND  TASK_ID = ?";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{task.getMeterCode(), task.getTaskId()});
    }
    public void UpdataData(Local_history_task task) {
        GreenDaoManager.getInstance().getSession().clear();

        // Tag '2' makes the row visible to selectUpDateImager and selectFinishedSize, and removes
        // it from the '1'/'3' queries such as selectMeterFinished and selectIsFinished.
        String sql = "UPDATE LOCAL_HISTORY_TASK  SET  UPDATE_TAG = '2'  WHERE METER_CODE = ?  AND  TASK_ID = ?";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{task.getMeterCode(), task.getTaskId()});
    }

    public void UpdataMeterTotalReading(Local_history_task task) {
        GreenDaoManager.getInstance().getSession().clear();

        // Only the reading column changes; tags, images and times are left as they are.
        String sql = "UPDATE LOCAL_HISTORY_TASK  SET  METER_TOTAL_READING = ?  WHERE METER_CODE = ?  AND  TASK_ID = ?";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{task.getMeterTotalReading(), task.getMeterCode(), task.getTaskId()});
    }

    /**
     * 修改表格中的手机存储项
     * 把保存的老手机号全部更新为新手机号
     */
    public void UpdataMoble(String oldmobile, String newMobile) {
        GreenDaoManager.getInstance().getSession().clear();

        // Rewrites every row stored under the old number; afterwards the phone-filtered queries
        // return these rows only once the phoneNumber preference holds newMobile.
        String sql = "UPDATE LOCAL_HISTORY_TASK  SET MOBILE= ? WHERE LOCAL_HISTORY_TASK.MOBILE= ? ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{newMobile, oldmobile});


    }

    public List<Local_history_task> selectUpdataimage(String TaskId) {
        GreenDaoManager.getInstance().getSession().clear();
        List<Local_history_task> list = null;
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        // Rows of one task for the current phone tagged '1' or '3'; an empty list when none.
        list = LocalhistoryMeterData.queryBuilder()
                .where(Local_history_taskDao.Properties.UpdateTag.in('1','3'))
                .where(Local_history_taskDao.Properties.TaskId.eq(TaskId))
                .where(Local_history_taskDao.Properties.Mobile.eq(mMobile))
                .list();
        return list;
    }



    //查询已上传的数量
    public int selectWaterMeterIsUpdata(String mMonth, int mType){
        GreenDaoManager.getInstance().getSession().clear();
           // Delegates to selectUploadSuccessSize, which clears the session again itself and
           // filters on MONTH.
           return selectUploadSuccessSize( mMonth,  mType) ;
    }
    public long selectAmmeterIsUpdata(){
        GreenDaoManager.getInstance().getSession().clear();
        return  0;
    }



}
