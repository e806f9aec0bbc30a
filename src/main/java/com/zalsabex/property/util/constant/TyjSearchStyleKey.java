/*
 * Numbers the search screens, such as my work orders, gate staff-reduction lists, water and
 * electricity meter recall, pending sync and history, major customers, track logs, parent meters,
 * building properties, today's vehicle entries, service requests and company projects. The values
 * run from 1 to 18 with no gaps or repeats, so a new style would take 19.
 */
package com.zalsabex.property.util.constant;

/**
 * 类描述：我的派单搜索key
 */

public class TyjSearchStyleKey {
    public static final int SEARCH_MY_WORK_ORDER = 1;//我的工单
    public static final int SEARCH_GATE_PROJECT_LIST = 2;//门岗减员完成列表
    public static final int SEARCH_MY_GATE_PROJECT_LIST = 3;//门岗减员完成个人列表
    public static final int SEARCH_USE_WATER_UN_SUMMONED = 4;//本地召回水表


    public static final int SEARCH_USE_WATER_UN_SYCHRONIZED = 5;//待同步水表搜索

    public static final int SEARCH_HISTORICAL_TASK = 6;//历史任务
    public static final int SEARCH_USE_METER_UN_SUMMONED = 7;//本地召回电表
    public static final int SEARCH_USE_METER_UN_SYCHRONIZED = 8;//待同步电表搜索
    /**
     * Has the same label as 6 but is a distinct key, used for meter history.
     */
    public static final int SEARCH_USE_METER_HISTORICAL_TASK = 9;//历史任务
    public static final int SEARCH_MY_MAJOR_CUSTOMER = 10;//我的大客户
    public static final int SEARCH_TRACK_LOG = 11;//轨迹日志


    public static final int SEARCH_PARENT_METERCODE_METER = 12;//父子集关系父级查询
    public static final int SEARCH_GET_BUILDING_ID_PROPERTY = 13;//公司楼盘Id属性
    public static final int SEARCH_METER_DATE_LIST = 14;//表码（电表）抄表
    public static final int SEARCH_SELECT_PARENT_METERCODE_METER = 15;//选择父级表
    public static final int SEARCH_VISITOR_TODAY_LIST = 16;//今日车辆进场列表
    public static final int SEARCH_SERVICES_REQUEST = 17;//服务请求
    public static final int SEARCH_PROJECT = 18;//服务公司项目
}
