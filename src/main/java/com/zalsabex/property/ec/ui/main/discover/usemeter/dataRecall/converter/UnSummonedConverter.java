/*
 * Turns a server response holding meter readings into database rows off the main thread and
 * reports how many were stored. The task is built with the hosting delegate and the raw response.
 * On the UI thread it first shows a loader; convert then parses and inserts in the background, and
 * finally the count goes back to the delegate and the loader is dismissed. Arguments passed to
 * execute are ignored, because the response comes from the constructor.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.UnSummonedDelegate;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.db.Meter_reading_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * The Integer result is the number of rows built and passed to the insert.
 */
public class UnSummonedConverter extends AsyncTask<String,String,Integer> {
    private UnSummonedDelegate DELEGATE;
    private String response;
    private List<Meter_reading_data> list;

    public UnSummonedConverter(UnSummonedDelegate DELEGATE, String response) {
        this.response = response;
        this.DELEGATE = DELEGATE;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        TyjLoader.showLoading(DELEGATE.getContext());
    }

    /**
     * Expects a JSON object whose "data" member is an array; each element becomes one
     * Meter_reading_data row tagged as an ammeter task, and the whole list is inserted in one
     * call. An empty array still reaches the insert, with an empty list, and returns 0.
     */
    public int convert(String response){

        JSONArray dataArray = JSON.parseObject(response).getJSONArray("data");

        int size = dataArray.size();

        final ArrayList<Meter_reading_data> dateList = new ArrayList<>();

        for(int i = 0;i<size;i++){
            Meter_reading_data meter_reading_data=new Meter_reading_data();

            final JSONObject data = dataArray.getJSONObject(i);

            // The id is set to null so the row carries no key taken from the response.
            meter_reading_data.setId(null);

            meter_reading_data.setAlienation(data.getString("alienation"));
            meter_reading_data.setImageUrl(data.getString("imageUrl"));
            meter_reading_data.setMeterBuilding(data.getString("meterBuilding"));
            meter_reading_data.setMeterClient(data.getString("meterClient"));
            meter_reading_data.setMeterCode(data.getString("meterCode"));
            meter_reading_data.setMeterDosage(data.getString("meterDosage"));
            meter_reading_data.setMeterLastMonthDosage(data.getString("meterLastMonthDosage"));
            meter_reading_data.setMeterLastMonthReading(data.getString("meterLastMonthReading"));
            meter_reading_data.setMeterMonthlyAverageDosage(data.getString("meterMonthlyAverageDosage"));
            meter_reading_data.setMeterName(data.getString("meterName"));

            // The end time arrives as epoch milliseconds and is stored as formatted text; without
            // one, none is stored.
            final Long endTimeMillis = data.getLong("meterReadingEndTime");
            String meterReadingEndTime = endTimeMillis == null ? null : TimeUtils.millis2String(endTimeMillis,"yyyy-MM-dd HH:mm:ss");

            meter_reading_data.setMeterReadingEndTime(meterReadingEndTime);
            // Status arrives as an integer id and is turned into the enum by
            // getMeterReadingStatus.
            meter_reading_data.setMeterReadingStatus(getMeterReadingStatus(data.getInteger("meterReadingStatus")));
            meter_reading_data.setMeterRemark(data.getString("meterRemark"));
            meter_reading_data.setMeterTotalReading(data.getString("meterTotalReading"));
            meter_reading_data.setMeterYearOnYearDosage(data.getString("meterYearOnYearDosage"));
            meter_reading_data.setReadingPersonName(data.getString("readingPersonName"));
            meter_reading_data.setTaskId(data.getString("taskId"));
            meter_reading_data.setRate(data.getFloat("rate"));
            meter_reading_data.setTaskMonth(data.getString("taskMonth"));
            meter_reading_data.setTask_type(Dao_Content.Task_type.AMMETER);

            // Every converted row gets the same pair of tags: LOCAL_SUCCESS for the update tag and
            // FAIL for the local update tag.
            meter_reading_data.setUpdateTag(Dao_Content.update_Tag.LOCAL_SUCCESS);
            meter_reading_data.setLocalUpdateTag(Dao_Content.Local_update_Tag.FAIL);

            dateList.add(meter_reading_data);
        }
        // Only the first row's task month is saved to preferences under the taskMonth key; an
        // empty list leaves the stored value untouched.
        if(dateList.size() > 0){
            TyjPreference.addCustomAppProfile(TyjPreferenceKey.taskMonth.name(),dateList.get(0).getTaskMonth());
        }
        Meter_reading_Db.getInstance().insertMeterUpdateDate(dateList);
        return dateList.size();
    }

    /**
     * Compares the id with READ_METERS, DUPLICATE and COMPLETED in that order; any id that matches
     * none of them falls back to READ_METERS.
     */
    private Dao_Content.Meter_reading_status getMeterReadingStatus(int mMeterReadingStatus){
        return mMeterReadingStatus == Dao_Content.Meter_reading_status.READ_METERS.getId() ? Dao_Content.Meter_reading_status.READ_METERS :
                mMeterReadingStatus == Dao_Content.Meter_reading_status.DUPLICATE.getId() ? Dao_Content.Meter_reading_status.DUPLICATE :
                        mMeterReadingStatus == Dao_Content.Meter_reading_status.COMPLETED.getId() ? Dao_Content.Meter_reading_status.COMPLETED :
                                Dao_Content.Meter_reading_status.READ_METERS;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        return convert(response);
    }

    /**
     * Runs on the UI thread after convert finishes, so the delegate receives the inserted count
     * before the loader is stopped.
     */
    @Override
    protected void onPostExecute(Integer integer) {
        DELEGATE.updateDate(integer);
        TyjLoader.stopLoading();
    }
}
