/*
 * Turns a response whose top-level "data" array lists meter-history records into MeterHistroy
 * objects. It then sorts them largest month first, using MeterHistroy's reversed comparison.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ec.ui.main.discover.usewater.historicalTasks.clickListener.MeterHistroy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoricalReadingConverter {
    public List<MeterHistroy> convert(String rawData) {
        JSONArray data = JSON.parseObject(rawData).getJSONArray("data");
        final List<MeterHistroy> LISTDATA = new ArrayList<>();
        int SIZE = data.size();
        for (int i = 0; i < SIZE; i++) {
            MeterHistroy mLocal_history_task=new MeterHistroy();
            final JSONObject JsonObject = data.getJSONObject(i);
            // Each element is turned back into a JSON string, then bound by fastjson to a new
            // MeterHistroy through its setters.
            MeterHistroy meterHistroy = JSONObject.parseObject(JsonObject.toString(), MeterHistroy.class);
            LISTDATA.add(meterHistroy);
        }
        // Sorting needs a non-null month in every entry. An empty array returns an empty, unsorted
        // list.
        if (SIZE>0){
            Collections.sort(LISTDATA);
        }
        return LISTDATA;
    }
}
