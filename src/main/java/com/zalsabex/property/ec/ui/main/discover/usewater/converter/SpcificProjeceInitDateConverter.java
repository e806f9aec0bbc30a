/*
 * Turns one statistics entity into nine grid cells for the water-use summary, each pairing an
 * icon, a label and a value. convert copies nine fields keyed by SpcificProjeceKey into texts, or
 * nine "0" strings when given null. It then builds one ITEM_STATISTICS_WATER entity per index from
 * imgs, names and texts at the same position. The three sequences are matched by position, so they
 * must keep the same order.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.converter;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.recycler.BaseConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class SpcificProjeceInitDateConverter extends BaseConverter {

    /**
     * Reused across calls and cleared at the start of each loop, so every convert call returns
     * this same list instance and overwrites what an earlier call returned.
     */
    ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();

    /**
     * Index i here, in names and in texts describes the same cell; the loop reads indices 0 to 8,
     * so each needs at least nine entries in matching order.
     */
    public int[] imgs = {
            R.mipmap.table_total,
            R.mipmap.first_order_tables,
            R.mipmap.terminal_tables,
            R.mipmap.total_number_tasks,
            R.mipmap.abnormal_call,
            R.mipmap.been_completed,
            R.mipmap.regional_expenditure,
            R.mipmap.regional_ncome,
            R.mipmap.last_revenue,
    };
    public String[] names = {
            "水表总数",
            "一级水表",
            "终端表数",
            "任务总数",
            "异常召测",
            "已完成召测",
            "全区支出量",
            "全区收入量",
            "上次收入量",
    };

    public ArrayList<String> texts = new ArrayList<>();

    /**
     * Null data is not an error here: it yields nine cells that each show "0", for example before
     * any statistics have been fetched.
     */
    public ArrayList<MultipleItemEntity> convert(MultipleItemEntity data) {
        // Cleared first so that the texts from an earlier call do not shift the indices read in
        // the loop below.
        texts.clear();
        if (data != null) {
            texts.add(data.getField(SpcificProjeceKey.METER_COUNT).toString());
            texts.add(data.getField(SpcificProjeceKey.ONE_LEVEL_METER_COUNT).toString());
            texts.add(data.getField(SpcificProjeceKey.TERMINAL_METER_COUNT).toString());
            texts.add(data.getField(SpcificProjeceKey.TASK_COUNT).toString());
            texts.add(data.getField(SpcificProjeceKey.EXCEPTION_COUNT).toString());
            texts.add(data.getField(SpcificProjeceKey.COMPLETED_COUNT).toString());
            texts.add(data.getField(SpcificProjeceKey.EXPEND_COUNT).toString());
            texts.add(data.getField(SpcificProjeceKey.RECEIPTS_COUNT).toString());
            texts.add(data.getField(SpcificProjeceKey.LAST_TIME_RECEIPTS_COUNT).toString());
        } else {
            texts.add("0");
            texts.add("0");
            texts.add("0");
            texts.add("0");
            texts.add("0");
            texts.add("0");
            texts.add("0");
            texts.add("0");
            texts.add("0");
        }
        ENTITIES.clear();
        // Fixed at nine to match the nine values added to texts on either branch above.
        for (int i = 0; i < 9; i++) {
            MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                    .setItemType(ItemType.ITEM_STATISTICS_WATER)
                    .setField(MultipleFields.IMAGE_URL, imgs[i])
                    .setField(MultipleFields.TEXT, texts.get(i))
                    .setField(MultipleFields.TITLE, names[i])
                    .setField(MultipleFields.SPAN_SIZE, 3)
                    .build();
            ENTITIES.add(itemEntity);
        }
        return ENTITIES;
    }
}
