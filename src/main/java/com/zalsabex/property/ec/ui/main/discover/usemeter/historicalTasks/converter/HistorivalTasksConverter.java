/*
 * Parses the pending-meter response. It reads the "data" object, writes its count to the supplied
 * text view as "共N个", and maps each "appPendingMeterList" element to a Local_history_task. When
 * "data" is empty it returns an empty list and leaves the view untouched.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.converter;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;

import java.util.ArrayList;
import java.util.List;

public class HistorivalTasksConverter {
    /**
     * Writes to a view, so it must be called on the UI thread.
     */
    public List<Local_history_task> convert(String convert, AppCompatTextView dateNumber) {
        Local_history_task mLocal_history_task;
        JSONObject data;
        List<Local_history_task> entities = new ArrayList<>();
        JSONObject obj = JSON.parseObject(convert);
        JSONObject objOne = obj.getJSONObject("data");
        if (!ObjectUtils.isEmpty(objOne)) {
            String count = objOne.getString("count");
            // An empty count keeps whatever text the view already had.
            if (!ObjectUtils.isEmpty(count)) {
                dateNumber.setText("共" + count + "个");
            }

            // This key must be present whenever "data" is non-empty, or size() fails on null.
            JSONArray dataArray = objOne.getJSONArray("appPendingMeterList");
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                mLocal_history_task = new Local_history_task();
                data = dataArray.getJSONObject(i);
                mLocal_history_task = JSONObject.parseObject(data.toString(), Local_history_task.class);

                entities.add(mLocal_history_task);
            }

        }


        return entities;
    }
}
