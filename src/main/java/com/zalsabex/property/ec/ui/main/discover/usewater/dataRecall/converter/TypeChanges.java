/*
 * Copies meter-reading fields between the pending-task record Meter_reading_data and the history
 * record Local_history_task, in either direction. Each converter fills the target object the
 * caller passes in and returns that same object. Both converters read the phone number saved in
 * app preferences and write it onto the history record. Year and month strings are not copied;
 * they are derived from the task month through getYear and getMonth. Those two helpers parse the
 * task month and reformat it, and fall back to the current date when the month is null or empty.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.Date;

public class TypeChanges {

    /***
     * 数据类型转换
     */
    public static Local_history_task MeterReadingDataTOLocalHistoryTask(Local_history_task mLocal_history_task,Meter_reading_data mMeterReadingData) {

        // Reads the signed-in phone number from preferences, falling back to the given default
        // when nothing is stored, so this step never writes null.
        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        mLocal_history_task.setMobile(mMobile);
        mLocal_history_task.setTaskId(mMeterReadingData.getTaskId());
        mLocal_history_task.setTaskMonth(mMeterReadingData.getTaskMonth());
        // Year and month are recomputed from the source's task month rather than copied, so the
        // history record's split fields always agree with its taskMonth; a null or empty month
        // yields the current year and month.
        mLocal_history_task.setYear(getYear(mMeterReadingData.getTaskMonth()));
        mLocal_history_task.setMonth(getMonth(mMeterReadingData.getTaskMonth()));
        mLocal_history_task.setReadingPersonName(mMeterReadingData.getReadingPersonName());
        mLocal_history_task.setMeterCode(mMeterReadingData.getMeterCode());
        mLocal_history_task.setMeterName(mMeterReadingData.getMeterName());
        mLocal_history_task.setLastMonthData(mMeterReadingData.getLastMonthData());
        mLocal_history_task.setMeterBuilding(mMeterReadingData.getMeterBuilding());
        mLocal_history_task.setMeterClient(mMeterReadingData.getMeterClient());
        mLocal_history_task.setMeterLastMonthReading(mMeterReadingData.getMeterLastMonthReading());
        mLocal_history_task.setMeterLastMonthDosage(mMeterReadingData.getMeterLastMonthDosage());
        mLocal_history_task.setMeterYearOnYearDosage(mMeterReadingData.getMeterYearOnYearDosage());
        mLocal_history_task.setMeterMonthlyAverageDosage(mMeterReadingData.getMeterMonthlyAverageDosage());
        mLocal_history_task.setMeterDosage(mMeterReadingData.getMeterDosage());
        mLocal_history_task.setMeterReadingStatus(mMeterReadingData.getMeterReadingStatus());
        mLocal_history_task.setMeterReadingEndTime(mMeterReadingData.getMeterReadingEndTime());
        mLocal_history_task.setMeterTotalReading(mMeterReadingData.getMeterTotalReading());
        mLocal_history_task.setImageUrl(mMeterReadingData.getImageUrl());
        mLocal_history_task.setTask_type(mMeterReadingData.getTask_type());
        mLocal_history_task.setRate(mMeterReadingData.getRate());
        // The local image path is copied only when the source has one, so a local path already on
        // the history record is kept when the pending task carries none.
        if(!ObjectUtils.isEmpty(mMeterReadingData.getLocalImageUrl())){
            mLocal_history_task.setLocalImageUrl(mMeterReadingData.getLocalImageUrl());
        }

        mLocal_history_task.setMeterRemark(mMeterReadingData.getMeterRemark());

        return mLocal_history_task;

    }

    /**
     * 把历史记录数据 转换成 任务数据
     *
     * @param mLocal_history_task  历史记录数据
     * @return 任务数据
     */
    public static Meter_reading_data LocalHistoryTaskTOMeterReadingData(Local_history_task mLocal_history_task, Meter_reading_data mMeterReadingData) {


        String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
        mLocal_history_task.setMobile(mMobile);

        mMeterReadingData.setTaskId(mLocal_history_task.getTaskId());
        mMeterReadingData.setTaskMonth(mLocal_history_task.getTaskMonth());
        // The month is read back from the target just after it was set, so the task month copy
        // must stay ahead of these two calls.
        mMeterReadingData.setYear(getYear(mMeterReadingData.getTaskMonth()));
        mMeterReadingData.setMonth(getMonth(mMeterReadingData.getTaskMonth()));
        mMeterReadingData.setMeterTotalReading(mLocal_history_task.getMeterTotalReading());
        mMeterReadingData.setMeterReadingEndTime(mLocal_history_task.getMeterReadingEndTime());
        mMeterReadingData.setMeterRemark(mLocal_history_task.getMeterRemark());
        mMeterReadingData.setReadingPersonName(mLocal_history_task.getReadingPersonName());
        mMeterReadingData.setMeterCode(mLocal_history_task.getMeterCode());
        mMeterReadingData.setMeterName(mLocal_history_task.getMeterName());
        mMeterReadingData.setLastMonthData(mLocal_history_task.getLastMonthData());
        mMeterReadingData.setMeterBuilding(mLocal_history_task.getMeterBuilding());
        mMeterReadingData.setMeterClient(mLocal_history_task.getMeterClient());
        mMeterReadingData.setMeterLastMonthReading(mLocal_history_task.getMeterLastMonthReading());
        mMeterReadingData.setMeterLastMonthDosage(mLocal_history_task.getMeterLastMonthDosage());
        mMeterReadingData.setMeterYearOnYearDosage(mLocal_history_task.getMeterYearOnYearDosage());
        mMeterReadingData.setMeterMonthlyAverageDosage(mLocal_history_task.getMeterMonthlyAverageDosage());
        mMeterReadingData.setMeterDosage(mLocal_history_task.getMeterDosage());
        mMeterReadingData.setMeterReadingStatus(mLocal_history_task.getMeterReadingStatus());
        mMeterReadingData.setMeterTotalReading(mLocal_history_task.getMeterTotalReading());
        mMeterReadingData.setImageUrl(mLocal_history_task.getImageUrl());
        mMeterReadingData.setTask_type(mLocal_history_task.getTask_type());
        mMeterReadingData.setRate(mLocal_history_task.getRate());
        // Unlike the other direction, the local image path is copied even when empty, replacing
        // whatever the target held.
        mMeterReadingData.setLocalImageUrl(mLocal_history_task.getLocalImageUrl());

        return mMeterReadingData;
    }

    /**
     * 传进来2018-08 解析出来2018
     *
     * @param mTaskMonth 抄表成功任务日期
     * @return mTaskMonth 截取出来年
     */
    public static String getYear(final String mTaskMonth) {

        // Parses the month with the year-month pattern constant and reformats it with the
        // year-only pattern, so the input is interpreted through that pattern rather than cut as a
        // substring.
        Date mTaskMonthDate;
        if (!ObjectUtils.isEmpty(mTaskMonth)) {
            mTaskMonthDate = TimeUtils.string2Date(mTaskMonth, DateFormatUtil.FORMAT_YYYY_MM);
        } else {
            // A null or empty month falls back to now, so callers get the current year instead of
            // an empty result.
            mTaskMonthDate = new Date();
        }

        return TimeUtils.date2String(mTaskMonthDate, DateFormatUtil.FORMAT_YYYY);

    }

    /**
     * 传进来2018-08 解析出来月
     *
     * @param mTaskMonth 抄表成功任务日期
     * @return mTaskMonth 截取出来月
     */
    public static String getMonth(final String mTaskMonth) {
        Date mTaskMonthDate;
        if (!ObjectUtils.isEmpty(mTaskMonth)) {
            mTaskMonthDate = TimeUtils.string2Date(mTaskMonth, DateFormatUtil.FORMAT_YYYY_MM);
        } else {
            mTaskMonthDate = new Date();
        }

        // Same parse as getYear but formatted with the month-only pattern; the two helpers parse
        // independently, so deriving both fields parses the month twice.
        return TimeUtils.date2String(mTaskMonthDate, DateFormatUtil.FORMAT_MM);
    }

}
