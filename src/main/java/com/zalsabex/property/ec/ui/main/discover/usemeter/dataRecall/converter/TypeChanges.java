/*
 * Copies meter-reading fields between a Meter_reading_data bean and a Local_history_task bean, in
 * either direction, and splits a task month into separate year and month strings. Both copy
 * methods write into a target the caller passes in and return that same object, so a caller can
 * pass an existing row to refresh it or a fresh one to fill. Both copy directions use the same
 * year and month helpers, so each bean's year and month always come from its own task month.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.Date;

/**
 * 类型转换
 */
public class TypeChanges {

    /**
     * Overwrites the history row with the reading row's task, meter, dosage, status, reading and
     * image fields; any field not listed here keeps whatever the target already held, so an
     * existing history row can be updated in place.
     */
    public static Local_history_task MeterReadingDataTOLocalHistoryTask(Local_history_task mLocal_history_task
            , Meter_reading_data mMeterReadingData ){

        mLocal_history_task.setTaskId(mMeterReadingData.getTaskId());
        mLocal_history_task.setTaskMonth(mMeterReadingData.getTaskMonth());
        // Year and month are derived from the task month rather than copied, so they always agree
        // with it; a null or empty month yields the current year and month.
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
        // The local image path is copied only when the reading row has one, so refreshing an
        // existing history row never wipes a path it already stored.
        if(!ObjectUtils.isEmpty(mMeterReadingData.getLocalImageUrl())){
            mLocal_history_task.setLocalImageUrl(mMeterReadingData.getLocalImageUrl());
        }
        mLocal_history_task.setMeterRemark(mMeterReadingData.getMeterRemark());
        return mLocal_history_task;

    }

    /**
     * Reverse copy into a reading row; unlike the forward copy, the local image path is written
     * unconditionally, so an empty path in the history row clears the target's path.
     */
    public static Meter_reading_data LocalHistoryTaskTOMeterReadingData(Local_history_task mLocal_history_task
            , Meter_reading_data mMeterReadingData ){

        mMeterReadingData.setTaskId(mLocal_history_task.getTaskId());
        mMeterReadingData.setTaskMonth(mLocal_history_task.getTaskMonth());
        // Reads the task month back from the target, which already holds the history row's value
        // at this point, so the derivation matches the forward direction.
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

        mMeterReadingData.setLocalImageUrl(mLocal_history_task.getLocalImageUrl());

        return mMeterReadingData;

    }

    /**
     * Parses the task month with the year-month pattern and reformats it with the year-only
     * pattern, returning just the year text; null or empty input, as ObjectUtils.isEmpty judges
     * it, falls back to the current date.
     */
    public static String getYear(String mTaskMonth){
        Date mTaskMonthDate;
        if(!ObjectUtils.isEmpty(mTaskMonth)){
            mTaskMonthDate = TimeUtils.string2Date(mTaskMonth, DateFormatUtil.FORMAT_YYYY_MM);
        }else{
            mTaskMonthDate = new Date();
        }
        return TimeUtils.date2String(mTaskMonthDate, DateFormatUtil.FORMAT_YYYY);
    }

    /**
     * Same parse and fallback as getYear, but formats with the month-only pattern, so a year-month
     * string yields only its month part.
     */
    public static String getMonth(String mTaskMonth){
        Date mTaskMonthDate;
        if(!ObjectUtils.isEmpty(mTaskMonth)){
            mTaskMonthDate = TimeUtils.string2Date(mTaskMonth, DateFormatUtil.FORMAT_YYYY_MM);
        }else{
            mTaskMonthDate = new Date();
        }
        return TimeUtils.date2String(mTaskMonthDate, DateFormatUtil.FORMAT_MM);
    }
}
