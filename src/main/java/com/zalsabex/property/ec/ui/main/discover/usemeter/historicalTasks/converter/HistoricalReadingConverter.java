/*
 * Parses a history response into MeterHistroy objects from the top-level "data" array and returns
 * them sorted newest month first. The response must be a JSON object holding a "data" array;
 * without one, size() fails on null.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ec.ui.main.discover.usemeter.historicalTasks.clickListener.MeterHistroy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoricalReadingConverter {
    public List<MeterHistroy> convert(String convert) {
        MeterHistroy mLocal_history_task;
        JSONObject data;
        List<MeterHistroy> entities = new ArrayList<>();
        JSONObject obj = JSON.parseObject(convert);
        JSONArray dataArray = obj.getJSONArray("data");
        int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            mLocal_history_task = new MeterHistroy();
            data = dataArray.getJSONObject(i);
            // fastjson maps each element onto MeterHistroy by field name.
            mLocal_history_task = JSONObject.parseObject(data.toString(), MeterHistroy.class);
            entities.add(mLocal_history_task);
        }
        if (size > 0) {
            Collections.sort(entities);
        }

        return entities;
    }
}
