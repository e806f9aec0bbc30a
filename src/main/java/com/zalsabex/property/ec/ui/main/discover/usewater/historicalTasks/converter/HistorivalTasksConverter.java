/*
 * Builds Local_history_task lists from two response shapes. In the first, "data" is an object that
 * carries a count and an "appPendingMeterList" array. In the second, "data" is itself the array.
 * The first form also writes the count into the given text view, so it has to be called on the UI
 * thread.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.converter;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.util.database.bean.Local_history_task;

import java.util.ArrayList;
import java.util.List;

public class HistorivalTasksConverter {
    public List<Local_history_task> convert(String rawData, AppCompatTextView dateNumber) {
        final List<Local_history_task> LISTDATA=new ArrayList<>();
        final JSONObject data = JSON.parseObject(rawData).getJSONObject("data");
        // A missing or empty "data" object skips both the label and the list, and an empty list is
        // returned.
        if (!ObjectUtils.isEmpty(data)){
            String count = data.getString("count");
            if (!ObjectUtils.isEmpty(count)){
                // The count is wrapped in the label text, so count "12" becomes "共12个". An empty
                // count leaves the view's text as it was.
                dateNumber.setText("共"+count+"个");
            }
            // Once "data" is present, this array is read without a check, so the response has to
            // include it.
            final JSONArray appPendingMeterList = data.getJSONArray("appPendingMeterList");
            int SIZE = appPendingMeterList.size();
            for (int i = 0; i < SIZE; i++) {
                Local_history_task mLocal_history_task=new Local_history_task();
                final JSONObject JsonObject = appPendingMeterList.getJSONObject(i);
                Local_history_task local_history_task = JSONObject.parseObject(JsonObject.toString(), Local_history_task.class);
                LISTDATA.add(local_history_task);
            }
        }
        return LISTDATA;
    }

    /**
     * Binds elements the same way as above, but "data" is the array itself and no view is touched.
     * Order is kept as received, with no sort.
     */
    public List<Local_history_task> convert(String rawData) {
        JSONArray data = JSON.parseObject(rawData).getJSONArray("data");
        final List<Local_history_task> LISTDATA = new ArrayList<>();
        int SIZE = data.size();
        for (int i = 0; i < SIZE; i++) {
            Local_history_task mLocal_history_task = new Local_history_task();
            final JSONObject JsonObject = data.getJSONObject(i);
            Local_history_task local_history_task = JSONObject.parseObject(JsonObject.toString(), Local_history_task.class);
            LISTDATA.add(local_history_task);
        }
        return LISTDATA;
    }
}
