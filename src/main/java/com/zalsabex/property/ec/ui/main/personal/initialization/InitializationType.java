/*
 * Holds an integer constant shared by the initialization code.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization;

/**
 * 初始化使用数据
 */

public class InitializationType {

    public static final int COMPANY_INFORMATION_ITEM=8;

}
