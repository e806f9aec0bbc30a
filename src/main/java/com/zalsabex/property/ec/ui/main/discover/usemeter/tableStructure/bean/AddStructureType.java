package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean;

/**
 * 添加表关系
 */
public class AddStructureType {

    /**
     * 安装位置
     */
    public final static int ITEM_INSTALLATION_LOCATION = 1;
    /**
     * 描述
     */
    public final static int ITEM_METER_DESCRIBE = 2;
    /**
     * 父表
     */
    public final static int ITEM_PARENT = 3;
    /**
     * 组号
     */
    public final static int ITEM_GROUP = 4;
    /**
     * 品牌采集
     */
    public final static int ITEM_BRAND_COLLECTION = 5;
    /**
     * 楼栋
     */
    public final static int ITEM_BUILDING = 6;
    /**
     * 统一传递 text
     */
    public static final String TEXT = "text";

}
