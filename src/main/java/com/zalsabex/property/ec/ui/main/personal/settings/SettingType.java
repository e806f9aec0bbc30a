/*
 * Request codes that settings screens pass to setFragmentResult, so the receiving screen can tell
 * which setting a returned bundle belongs to; each value is distinct.
 */
package com.zalsabex.property.ec.ui.main.personal.settings;

public class SettingType {
    //姓名
    public static final int ITEM_NAME = 0X01;
    //设置证件号码
    public static final int ITEM_IDENTITY_CODE = 0X02;
    // 公司信息
    public static final int ITEM_COMPANY_INFORMATION = 0X03;
    public static final int ITEM_CHANGE_SPEAKER = 0X04;
    //密码修改
    public static final int ITEM_UPDATE_STAFF_PASSWORD = 0X05;
    //选择地址
    public static final int ITEM_CHOOSE_ADDRESS = 0X06;
    //选择订单类型
    public static final int ITEM_CHOOSE_ORDER_TYPE = 0X07;
}
