/*
 * Integer codes for four work list item kinds, numbered 9 to 12.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.handle;

public class WorkListType {
    public static final int MY_WORK_ORDER = 9;
    public static final int ORDER_RECORD = 10;
    public static final int ORDER_ADDRESS = 11;
    public static final int ORDER_PROJECT = 12;
}
