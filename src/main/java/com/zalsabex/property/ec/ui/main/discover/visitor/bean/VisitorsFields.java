/*
 * Keys for the fields stored in each visitor list or detail row entity, read by the visitor
 * adapters and click listeners.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor.bean;

public enum VisitorsFields {
    ID,
    TYPE,
    INVITATION_TIME,
    CREATE_TIME,
    /*
     * 闸机码
     * */
    VISITOR_GATING_CODES,
    COMPANY_ID,
    PROJECT_ID,
    BUILDING_ID,
    BUILDING_FULL_NAME,

    /**
     * Read from the parent visitor entity, not the gate row, when a door-open log is uploaded.
     */
    ARRANGE_NO,
    VISITORS_NAME,
    FEATUREID,
    INVITATION_CODE,
    ACCOUNT_CODE,
    MOBILE,
    VISITORNAME,
    REMARK,
    /*
     * 门禁码
     * */
    GATING_CODE,
    /*
     * 门禁地址
     * */
    GATING_ADDRESS,
    /*
     * 门口机账号
     * */
    mkjAccount,
    /*
     * 0 有效，
     * 点击开门时，如果有效，则开门
     */
    VISITOR_TYPE,
    /**
     * 1开门成功，0开门失败
     */
    OPEN_STATUS,
    /**
     * 开门时间
     */
    OPEN_TIME
}
