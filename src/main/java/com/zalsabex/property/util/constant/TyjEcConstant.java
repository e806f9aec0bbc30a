/*
 * Holds the fixed Chinese prompt texts for empty, error and no-result views, such as no data, no
 * staff, no work orders, no vehicles awaiting review, no track, or a failed network connection.
 * Several of them end with a tap-to-refresh hint. It also holds one int for the placeholder shown
 * when a vehicle avatar fails to load.
 */
package com.zalsabex.property.util.constant;

/**
 * 提示文字常量
 */

public class TyjEcConstant {

    public static final String ERROR_VIEW_DATE = "没有数据 点击刷新";

    public static final String ERROR_VIEW_PERSON = "没有员工 点击刷新";

    public static final String ERROR_VIEW_RELEASE_BAR = "没有放行条，点击刷新";

    public static final String ERROR_VIEW_SORT = "该功能没有开放";

    public static final String ERROR_VIEW_WORK_ORDER = "没有工单 点击刷新";

    public static final String ERROR_VIEW_VEHICLE = "当前暂无需要审核的车辆";

    public static final String ERROR_VIEW_AUDIT_RECORD = "当前暂无审核过的车辆";

    public static final String ERROR_FOOTSTEP_DETAILS = "当前暂无轨迹信息，请点击刷新";

    public static final String NETWORK_CONNECTION_FAILURE = "网络连接失败";

    public static final String ERROR_UN_SUMMONED_DATE = "本地数据抄表完成,点击刷新数据";

    public static final String ERROR_VIEW_SEARCH = "没有结果";

    public static final String ERROR_METER_TAKING_DATE = "没有请求到对应数据，请点击刷新";

    public static final String ERROR_METER_TAKING = "该表不能使用错误抄表，请使用其他方式";

    /**
     * 查看车辆详情头像错误占位图
     */
    public static final int ERROR_IMAGE_VIEW_VEHICLE = 00;

}
