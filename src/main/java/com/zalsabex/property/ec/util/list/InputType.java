/*
 * Integer codes for how a list row accepts input; ListBean defaults to NONE.
 */
package com.zalsabex.property.ec.util.list;

public class InputType {
    public static final int NONE = 0;  //无输入类型
    public static final int TEXT = 1;  //有输入类型 // 输入文本
    public static final int NUMBER_DECIMAL = 0x2002; // 输入数字
    public static final int TEXTMULTILINE = 0x20001;  //多行文字
}
