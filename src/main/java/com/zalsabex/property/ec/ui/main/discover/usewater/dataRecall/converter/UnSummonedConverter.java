/*
 * Turns a server JSON response of pending water-meter readings into Meter_reading_data rows on a
 * background thread and stores them locally. onPreExecute shows a loading indicator on the UI
 * thread. doInBackground calls convert on the response captured by the constructor. convert maps
 * each element of the data array, records the first row's task month in preferences and passes the
 * whole list to the meter database in one insert call. onPostExecute hands the row count to the
 * delegate and stops the loader.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.UnSummonedDelegate;
import com.zalsabex.property.ec.util.database.bean.Meter_reading_data;
import com.zalsabex.property.ec.util.database.db.Meter_reading_Db;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 待召测 - json数据解析 回填
 */
public class UnSummonedConverter extends AsyncTask<String, String, Integer> {

    private String response;
    //设置委托对象
    private UnSummonedDelegate DELEGATE;
    //JSON的job string对象数据
    private List<Meter_reading_data> list;

    /**
     * The response is captured here rather than passed to execute, and an AsyncTask instance runs
     * only once, so each response needs a new converter.
     */
    public UnSummonedConverter(UnSummonedDelegate DELEGATE, String response) {
        this.response = response;
        this.DELEGATE = DELEGATE;
    }


    /**
     * Runs on the UI thread before the background work, so the loader is visible for the whole
     * parse and database write; onPostExecute stops it.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        //数据加载的loading
        TyjLoader.showLoading(DELEGATE.getContext());
    }

    public int convert(String response) {

        // Expects a top-level object whose data key holds an array; each array element becomes one
        // row.
        JSONArray dataArray = JSON.parseObject(response).getJSONArray("data");

        // An empty array gives an empty list: the database insert is still called, and the stored
        // task month preference is left as it was.
        int size = dataArray.size();
        ArrayList<Meter_reading_data> dateList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            final Meter_reading_data meter_reading_data = new Meter_reading_data();
            final JSONObject data = dataArray.getJSONObject(i);
            // The id is left null on every new row; none of the server fields supply it.
            meter_reading_data.setId(null);
            meter_reading_data.setAlienation(data.getString("alienation"));
            meter_reading_data.setImageUrl(data.getString("imageUrl"));
            meter_reading_data.setMeterBuilding(data.getString("meterBuilding"));
            meter_reading_data.setMeterClient(data.getString("meterClient"));
            meter_reading_data.setMeterCode(data.getString("meterCode"));
            //抄表数据
            meter_reading_data.setMeterDosage(data.getString("meterDosage"));
            meter_reading_data.setMeterLastMonthDosage(data.getString("meterLastMonthDosage"));
            meter_reading_data.setMeterLastMonthReading(data.getString("meterLastMonthReading"));
            meter_reading_data.setMeterMonthlyAverageDosage(data.getString("meterMonthlyAverageDosage"));
            meter_reading_data.setMeterName(data.getString("meterName"));
            //抄表结束时间
            final Long endTimeMillis = data.getLong("meterReadingEndTime");
            String meterReadingEndTime = endTimeMillis == null ? null : TimeUtils.millis2String(endTimeMillis, "yyyy-MM-dd HH:mm:ss");
            meter_reading_data.setMeterReadingEndTime(meterReadingEndTime);
            //抄表状态
            meter_reading_data.setMeterReadingStatus(getMeterReadingStatus(data.getInteger("meterReadingStatus")));
            //备注
            meter_reading_data.setMeterRemark(data.getString("meterRemark"));
            //本次抄表
            meter_reading_data.setMeterTotalReading(data.getString("meterTotalReading"));
            //同比用量;
            meter_reading_data.setMeterYearOnYearDosage(data.getString("meterYearOnYearDosage"));
            meter_reading_data.setReadingPersonName(data.getString("readingPersonName"));
            meter_reading_data.setTaskId(data.getString("taskId"));
            meter_reading_data.setRate(data.getFloat("rate"));
            meter_reading_data.setTaskMonth(data.getString("taskMonth"));
            //新增的数据为水表
            meter_reading_data.setTask_type(Dao_Content.Task_type.WATER_METER);
            // Every converted row is typed as a water meter and tagged as server-synced but not
            // yet locally updated, whatever the payload says.
            meter_reading_data.setUpdateTag(Dao_Content.update_Tag.LOCAL_SUCCESS);
            meter_reading_data.setLocalUpdateTag(Dao_Content.Local_update_Tag.FAIL);

            dateList.add(meter_reading_data);
        }
        // 添加表单月数值
        if (dateList.size() > 0)
            TyjPreference.addCustomAppProfile(TyjPreferenceKey.taskMonth.name(), dateList.get(0).getTaskMonth());
        //刷新数据
        Meter_reading_Db.getInstance().insertWaterMeterUpdateDate(dateList);
        //返回Job的数据个数
        return dateList.size();
    }

    /**
     * 计算当前的抄表状态
     * @param state
     * @return
     */
    private Dao_Content.Meter_reading_status getMeterReadingStatus(final int state) {

        // Matches the server integer against each status id in turn; a value matching none of the
        // three falls back to READ_METERS, so an unknown status shows as still to be read.
        if (state == Dao_Content.Meter_reading_status.READ_METERS
                .getId()) {
            return Dao_Content.Meter_reading_status.READ_METERS;
        } else if (state == Dao_Content.Meter_reading_status.DUPLICATE
                .getId()) {
            return Dao_Content.Meter_reading_status.DUPLICATE;
        } else if (state == Dao_Content.Meter_reading_status.COMPLETED
                .getId()) {
            return Dao_Content.Meter_reading_status.COMPLETED;
        }
        return Dao_Content.Meter_reading_status.READ_METERS;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Ignores the execute parameters; the parse and the database write inside convert both run
        // off the UI thread here.
        return convert(response);
    }

    //获取返回来的数据
    @Override
    protected void onPostExecute(Integer integer) {
        //刷新数据集合
        DELEGATE.updateDate(integer);
        //数据加载完成
        TyjLoader.stopLoading();
    }

}
