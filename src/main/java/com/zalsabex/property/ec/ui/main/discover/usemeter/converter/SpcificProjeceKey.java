/*
 * Keys under which the nine statistics counts are stored in, and read from, a MultipleItemEntity.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.converter;

public enum SpcificProjeceKey {
    METER_COUNT,
    ONE_LEVEL_METER_COUNT,
    TERMINAL_METER_COUNT,
    EXCEPTION_COUNT,
    TASK_COUNT,
    COMPLETED_COUNT,
    EXPEND_COUNT,
    RECEIPTS_COUNT,
    LAST_TIME_RECEIPTS_COUNT
}
