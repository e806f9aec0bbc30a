/*
 * Launch outcomes; LauncherDelegate sends only SIGNED or NOT_SIGNED.
 */
package com.zalsabex.property.ec.ui.launcher;

public enum  OnLauncherFinishTag {
    SIGNED,//已登录
    NOT_SIGNED,//未登录
    QUERY_BY_ACCOUNT_SUCCESS,
    QUERY_BY_ACCOUNT_FAIL;
}
