/*
 * Placeholder texts shown in profile rows whose value is unset; each contains the marker that
 * checkForm searches for.
 */
package com.zalsabex.property.ec.ui.main.personal.profile;

public class UserProfileConstants {
    /**
     * 未设置公司名称
     */
    public static final String NotSetCompanyName = "未设置公司名称";
    /**
     * 未设置姓名
     */
    public static final String NotSetName = "未设置姓名";
    /**
     * 未设置证件类型
     */
    public static final String NotIdentityTypeName = "未设置证件类型";
    /**
     * 未设置证件号码
     */
    public static final String   NotIdentityTypeCode = "未设置证件号码";
}
