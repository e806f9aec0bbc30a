/*
 * Parses a JSON response string and copies nine counts from its "data" object into one
 * MultipleItemEntity, each under a SpcificProjeceKey. SpcificProjeceInitDateConverter then lays
 * that entity out as tiles. If the string is null or has no "data" object, the method returns
 * null. Every value is kept as a string after passing through NULLTOBlank.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ui.recycler.BaseConverter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

public class SpcificProjeceListConverter extends BaseConverter {

    public MultipleItemEntity convert(String Converter) {
        MultipleItemEntity entity = null;
        if (Converter != null) {
            // fastjson throws here if the string is not a JSON object. It returns null from
            // getJSONObject when "data" is absent, which leads to the null result.
            JSONObject dataObject = JSON.parseObject(Converter).getJSONObject("data");
            if (dataObject != null) {
                String completedCount = NULLTOBlank(dataObject.getString("completedCount"));
                String exceptionCount = NULLTOBlank(dataObject.getString("exceptionCount"));
                String expendCount = NULLTOBlank(dataObject.getString("expendCount"));
                String lastTimeReceiptsCount = NULLTOBlank(dataObject.getString("lastTimeReceiptsCount"));
                String meterCount = NULLTOBlank(dataObject.getString("meterCount"));
                // The JSON keys oneLevelWMeterCount and terminalWMeterCount are stored below under
                // ONE_LEVEL_METER_COUNT and TERMINAL_METER_COUNT. A renamed server key has to be
                // changed here.
                String oneLevelWMeterCount = NULLTOBlank(dataObject.getString("oneLevelWMeterCount"));
                String receiptsCount = NULLTOBlank(dataObject.getString("receiptsCount"));
                String taskCount = NULLTOBlank(dataObject.getString("taskCount"));
                String terminalWMeterCount = NULLTOBlank(dataObject.getString("terminalWMeterCount"));

                entity = MultipleItemEntity.builder()
                        .setField(SpcificProjeceKey.COMPLETED_COUNT, completedCount)
                        .setField(SpcificProjeceKey.EXCEPTION_COUNT, exceptionCount)
                        .setField(SpcificProjeceKey.EXPEND_COUNT, expendCount)
                        .setField(SpcificProjeceKey.LAST_TIME_RECEIPTS_COUNT, lastTimeReceiptsCount)
                        .setField(SpcificProjeceKey.METER_COUNT, meterCount)
                        .setField(SpcificProjeceKey.ONE_LEVEL_METER_COUNT, oneLevelWMeterCount)
                        .setField(SpcificProjeceKey.RECEIPTS_COUNT, receiptsCount)
                        .setField(SpcificProjeceKey.TASK_COUNT, taskCount)
                        .setField(SpcificProjeceKey.TERMINAL_METER_COUNT, terminalWMeterCount)
                        .build();
            }
        }
        // A null result is the case that SpcificProjeceInitDateConverter.convert turns into nine
        // zero tiles.
        return entity;
    }


}
