/*
 * Parses a JSON response string and copies nine counters from its "data" object into a
 * MultipleItemEntity keyed by SpcificProjeceKey, which is the form
 * SpcificProjeceInitDateConverter.convert reads. The result is null when the string is null or has
 * no "data" object, and the init converter renders that case as zeros.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ui.recycler.BaseConverter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

public class SpcificProjeceListConverter extends BaseConverter {

    public MultipleItemEntity convert(String data) {
        MultipleItemEntity itemEntity = null;
        if (data != null) {
            final JSONObject obj = JSON.parseObject(data);
            // The counters sit one level down under "data"; a response without that object leaves
            // itemEntity null.
            final JSONObject tempObj = obj.getJSONObject("data");
            if (tempObj != null) {
                // Each counter is passed through NULLTOBlank from BaseConverter before it is
                // stored.
                String _completedCount = NULLTOBlank(tempObj.getString("completedCount"));
                String _exceptionCount = NULLTOBlank(tempObj.getString("exceptionCount"));
                String _expendCount = NULLTOBlank(tempObj.getString("expendCount"));
                String _lastTimeReceiptsCount = NULLTOBlank(tempObj.getString("lastTimeReceiptsCount"));
                String _meterCount = NULLTOBlank(tempObj.getString("meterCount"));
                // The JSON names oneLevelWMeterCount and terminalWMeterCount are stored under
                // ONE_LEVEL_METER_COUNT and TERMINAL_METER_COUNT, so these keys differ from the
                // JSON field names.
                String _oneLevelWMeterCount = NULLTOBlank(tempObj.getString("oneLevelWMeterCount"));
                String _receiptsCount = NULLTOBlank(tempObj.getString("receiptsCount"));
                String _taskCount = NULLTOBlank(tempObj.getString("taskCount"));
                String _terminalWMeterCount = NULLTOBlank(tempObj.getString("terminalWMeterCount"));

                // No item type is set, because this entity only carries values that the init
                // converter reads back by key.
                itemEntity = MultipleItemEntity.builder()
                        .setField(SpcificProjeceKey.COMPLETED_COUNT, _completedCount)
                        .setField(SpcificProjeceKey.EXCEPTION_COUNT, _exceptionCount)
                        .setField(SpcificProjeceKey.EXPEND_COUNT, _expendCount)
                        .setField(SpcificProjeceKey.LAST_TIME_RECEIPTS_COUNT, _lastTimeReceiptsCount)
                        .setField(SpcificProjeceKey.METER_COUNT, _meterCount)
                        .setField(SpcificProjeceKey.ONE_LEVEL_METER_COUNT, _oneLevelWMeterCount)
                        .setField(SpcificProjeceKey.RECEIPTS_COUNT, _receiptsCount)
                        .setField(SpcificProjeceKey.TASK_COUNT, _taskCount)
                        .setField(SpcificProjeceKey.TERMINAL_METER_COUNT, _terminalWMeterCount)
                        .build();
            }
        }
        return itemEntity;
    }
}
