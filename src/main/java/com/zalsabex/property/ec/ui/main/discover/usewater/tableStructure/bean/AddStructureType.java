/*
 * Shared result key and request codes: entry screens tag their returned Bundle with TEXT and pass
 * one of these distinct codes, so each result can be told apart.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean;

public class AddStructureType {
    public static final String TEXT = "text";
    public static final int ITEM_INSTALLATION_LOCATION = 1;//设置安装位置
    public static final int ITEM_METER_DESCRIBE = 2;//设置描述
    public static final int ITEM_PARENT = 3;//所属表
    public static final int ITEM_GROUP = 4;//所属小区
    public static final int ITEM_BRAND_COLLECTION = 5;//品牌合集
    public static final int ITEM_BUILDING = 6;//楼栋
}
