/*
 * Integer codes for the kinds of rows a list can show, numbered consecutively from 20 to 41 with
 * no gaps or repeats, so each value selects exactly one row kind. They are plain int constants, so
 * nothing stops a caller from passing some other int as an item type.
 */
package com.zalsabex.property.ec.util.list;

public class ListItemType {
    /**
     * Starting at 20 keeps every code distinct from 0, the default item type in ListBean and its
     * builder.
     */
    public static final int ITEM_NORMAL = 20;//普通的文字item
    public static final int ITEM_AVATAR = 21;  //头像
    public static final int ITEM_SWITCH = 22;  //带有开关的item
    public static final int ITEM_AVATAR_2 = 23;//没有value的item
    public static final int ITEM_DATA = 24;   //只有内容显示
    public static final int ITEM_MULTILINE_DATA = 25;   //只有内容显示并且能够显示多行，提示态
    public static final int ITEM_EDIT_DATA = 26;   //能够编辑，不是多行
    public static final int ITEM_IMAGE_DATA = 27;   //多个图片

    public static final int ITEM_IMAGE_DATA_TOP = 28;   //多个图片，并且显示图片内容
    public static final int ITEM_MKJ_DATA = 29;   //门口机
    public static final int ITEM_PHONE_DATA = 30; //拨打电话
    public static final int ITEM_IMAGE_SETTING_DATA = 31; //多图片+可编辑
    public static final int ITEM_TOP_DATA = 32; //top头
    public static final int ITEM_INPUT_DATA = 33; //输入

    public static final int ITEM_IMAGE_REFUSE_DATA = 34; //投诉建议，详情图片
    public static final int ITEM_IMAGE_CONTROL_DATA = 35; //报事报修添加图片
    public static final int ITEM_BLANK_SPACE = 36; //空白
    public static final int ITEM_TABLE_POSITION = 37;
    public static final int ITEM_RADIO_BUTTON_DATA = 38; //带有选择按钮的多选
    public static final int ITEM_INPUT_MONEY_DATA = 39; //输入数字
    public static final int ITEM_DES_DATA = 40;

    public static final int ITEM_MULTI_INPUT_DATA = 41; //多行输入

}
