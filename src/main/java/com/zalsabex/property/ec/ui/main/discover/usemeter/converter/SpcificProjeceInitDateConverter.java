/*
 * Turns one statistics entity, keyed by SpcificProjeceKey, into nine grid tiles of the type
 * SpecificProjectsAdapter binds. Each tile pairs an icon from imgs, a label from names and a value
 * from texts at the same index. A null input yields nine tiles that show "0". The converter keeps
 * its result list and value list as fields and refills them on each call.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.converter;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.recycler.BaseConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class SpcificProjeceInitDateConverter extends BaseConverter {
    /**
     * The same list is cleared and refilled on every call. A list returned earlier therefore
     * changes when convert runs again.
     */
    ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();
    /**
     * imgs, names and the texts built in convert must keep the same length and order. The loop
     * runs over names.length and reads the other two with the same index.
     */
    public int[] imgs = {R.mipmap.table_total, R.mipmap.first_order_tables, R.mipmap.terminal_tables, R.mipmap.total_number_tasks, R.mipmap.abnormal_call, R.mipmap.been_completed, R.mipmap.regional_expenditure, R.mipmap.regional_ncome, R.mipmap.last_revenue};
    public String[] names = {"电表总数", "一级电表", "终端表数", "任务总数", "异常召测", "已完成召测", "全区支出量", "全区收入量", "上次收入量"};
    public ArrayList<String> texts = new ArrayList<>();

    public ArrayList<MultipleItemEntity> convert(MultipleItemEntity text) {
        texts.clear();
        if (text != null) {
            // The order of these adds decides which value sits under which label. For example,
            // TASK_COUNT is added fourth and so appears under names[3], "任务总数".
            texts.add(text.getField(SpcificProjeceKey.METER_COUNT).toString());
            texts.add(text.getField(SpcificProjeceKey.ONE_LEVEL_METER_COUNT).toString());
            texts.add(text.getField(SpcificProjeceKey.TERMINAL_METER_COUNT).toString());
            texts.add(text.getField(SpcificProjeceKey.TASK_COUNT).toString());
            texts.add(text.getField(SpcificProjeceKey.EXCEPTION_COUNT).toString());
            texts.add(text.getField(SpcificProjeceKey.COMPLETED_COUNT).toString());
            texts.add(text.getField(SpcificProjeceKey.EXPEND_COUNT).toString());
            texts.add(text.getField(SpcificProjeceKey.RECEIPTS_COUNT).toString());
            texts.add(text.getField(SpcificProjeceKey.LAST_TIME_RECEIPTS_COUNT).toString());
        } else {
            // Nine placeholders keep texts aligned with names, so texts.get(i) stays in range for
            // all nine tiles.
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
        // Worked case: for i = 0 the tile gets the table_total icon, the label "电表总数" and the
        // METER_COUNT value.
        for (int i = 0; i < names.length; i++) {
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(ItemType.ITEM_STATISTICS_WATER)
                    .setField(MultipleFields.IMAGE_URL, imgs[i])
                    .setField(MultipleFields.TEXT, texts.get(i))
                    .setField(MultipleFields.TITLE, names[i])
                    .setField(MultipleFields.SPAN_SIZE, 3)
                    .build();
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }


}
