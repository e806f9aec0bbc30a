/*
 * Enum constants that tag badge targets and visibility flags. Codes repeat across groups
 * (WATER_METER and TAB_TASK both carry 1), so compare constants, not getCode() values.
 */
package com.zalsabex.property.ec.util.badgeShow;

public enum BadgeKey {

    WATER_METER(1),//水表
    WATT_HOUR_METER(2),//电表
    WATER_METER_IS_SHOW(3),//水表
    WATT_HOUR_METER_IS_SHOW(4),//电表

    TAB_TASK(1),          //任务菜单
    TAB_CONTACT(2),       //联系人菜单
    TAB_WORKBENCH(3),     //工作台菜单
    TAB_SET(4),           //设置菜单


    WATER_METER_ICON(8),//水表
    WATT_HOUR_METER_ICON(11),//电表
    MKJ_ICON(12);

    private int code;

    BadgeKey(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

}
