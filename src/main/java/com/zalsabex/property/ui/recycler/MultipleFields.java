/*
 * Names the keys that can label the fields of a list item. The order of declaration fixes each
 * constant's ordinal.
 */
package com.zalsabex.property.ui.recycler;

public enum MultipleFields {
    ITEM_TYPE,
    TEXT,
    IMAGE_URL,
    SPAN_SIZE,
    BANNERS,
    ID,
    NAME,
    TAG,
    TOTAL_READING,
    LAST_MONTH_DATA,
    TITLE,
    STATUS,
    CREATE_TIME,
    START_TIME,
    UPDATE_TIME,
    END_TIME,
    PRINCIPAL_SYS_USER,
    TYPE,
    CODE,
    ITEM,
    DESCRIBE,
    IS_CHECK,
    MIN_IMUM,
    MAX_IMUM,
    MAGNIFICATION
}
