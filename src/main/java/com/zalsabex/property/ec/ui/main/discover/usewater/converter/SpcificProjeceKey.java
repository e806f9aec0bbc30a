package com.zalsabex.property.ec.ui.main.discover.usewater.converter;

/**
 * Keys are used by name. Neither converter relies on declaration order, so reordering the
 * constants does not change what is shown.
 */
public enum SpcificProjeceKey {
    //水表总数
    METER_COUNT,
    //一级水表
    ONE_LEVEL_METER_COUNT,
    //终端表数
    TERMINAL_METER_COUNT,
    //异常召测
    EXCEPTION_COUNT,
    //任务总数
    TASK_COUNT,
    //已完成召测
    COMPLETED_COUNT,
    //全区支出量
    EXPEND_COUNT,
    //全区收入量
    RECEIPTS_COUNT,
    //上次收入量
    LAST_TIME_RECEIPTS_COUNT
}
