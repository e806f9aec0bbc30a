/*
 * Assigns an int code to each kind of list row, so a row and the view that draws it can be matched
 * by number. Every value is distinct, but the sequence has gaps: 8, 11 and 28 to 32 are not
 * assigned. Since the constants are compile-time ints, they can serve as switch case labels.
 * Changing a value changes which rows match it, so any data already tagged with the old number
 * would no longer line up.
 */
package com.zalsabex.property.ui.recycler;

/**
 * @备注 列表项类型
 */

public class ItemType {
    /**
     * Codes 1 to 5 cover the basic row kinds: plain text, image, text with image, banner and a
     * vertical menu list.
     */
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    public static final int TEXT_IMAGE = 3;
    public static final int BANNER = 4;
    public static final int VERTICAL_MENU_LIST = 5;
    /**
     * 单张大图
     */
    public static final int SINGLE_BIG_IMAGE = 6;
    /**
     * 门控机
     */
    public static final int ITEM_GATE_CONTROL_MACHINE = 7;
    /**
     * 我的工单
     */
    public static final int MY_WORK_ORDER = 9;
    /**
     * Code 8 is left unused, so this code follows 9 directly.
     */
    public static final int LIST_BY_PROJECT = 10;

    /**
     * Code 11 is skipped, so the codes from here on run 12 to 14 without a gap.
     */
    public static final int LIST_MY_TASK = 12;
    public static final int LIST_ITEM_METER = 13;
    public static final int LIST_ITEM_HISTORY_METER = 14;
    /**
     * 选择排口水表的列表
     */
    public static final int LIST_ITEM_SELECTIONT_PROJECT_WATER = 15;
    /**
     * 水统计列表
     */
    public static final int ITEM_STATISTICS_WATER = 16;
    /**
     * 选择排口水表的Form
     */
    public static final int ITEM_WATER_FORM = 17;
    /**
     * 工作台
     */
    public static final int ITEM_WORK_BENCH = 18;
    /**
     * 车辆
     */
    public static final int LIST_ITEM_VEHICLE = 19;
    /**
     * 车辆异常审核记录
     */
    public static final int LIST_ITEM_AUDIT_RECORD = 20;
    public static final int LIST_RELEASE_BAR = 21;
    /**
     * 历史轨迹
     */
    public static final int LIST_TRACK_LOG = 22;
    /**
     * 足迹明细
     */
    public static final int LIST_FOOTSTEP_DETAIL = 23;
    /**
     * 重点客户
     */
    public static final int LIST_MAJOR_CUSTOMER = 24;
    /**
     * 垂直内容列表
     */
    public static final int VERTICAL_CONTERNT_LIST = 25;
    /**
     * 房屋列表
     */
    public static final int HOUSE_ITEM_LIST = 26;
    /**
     * 表日期
     */
    public static final int ITEM_METER_DATE = 27;
    /**
     * 组织结构
     */
    public static final int ITEM_STRUCTURE_LIST = 33;
    /**
     * 集团表计列表
     */
    public static final int ITEM_GROUP_METER_LIST = 34;

    /**
     * 专用表计列表
     */
    public static final int ITEM_PATENT_METER_LIST = 35;
    /**
     * 子母品牌合集
     */
    public static final int ITEM_BRAND_COLLECTION_LIST = 36;
    /**
     * 搜索历史列表
     */
    public static final int ITEM_SEARCH_HISTORY_LIST = 37;
    /**
     * 今日来访者
     */
    public static final int ITEM_VISITORS_TODAY_LIST = 38;
    /**
     * 来访者详情头部
     */
    public static final int ITEM_VISITOR_DETAILS_TITLE = 39;
    /**
     * 来访者详情列表
     */
    public static final int ITEM_VISITOR_DETAILS_LIST = 40;
    /**
     * 日期选择菜单
     */
    public static final int ITEM_DATE_SELECT = 41;
    /**
     * 填报标题
     */
    public static final int ITEM_TITLE = 42;
    /**
     * 填报列表
     */
    public static final int ITEM_LIST = 43;
    /**
     * 小标题
     */
    public static final int ITEM_VISITOR_SMALL_TITLE = 44;
    /**
     * 选择物业处理回复耗材列表
     */
    public static final int ITEM_CHOOSE_CONSUMABLES = 45;
}
