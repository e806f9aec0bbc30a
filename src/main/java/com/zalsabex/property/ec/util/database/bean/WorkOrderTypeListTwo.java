/*
 * Plain holder for one WORK_ORDER_TYPE_LIST_TWO row. WorkOrderTypeListTwoDao builds it through the
 * three-argument constructor when reading, and reads it back through the getters when binding.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * Second level of the finished-order type list; parentId is the first-level id.
 */
public class WorkOrderTypeListTwo {

    /**
     * Boxed so it can stay null before insert, after which the DAO writes the new SQLite row id
     * here.
     */
    private Long levelID;
    private String levelName;
    /**
     * Primitive, so an unset value is 0 rather than null, and it is always bound into the NOT NULL
     * PARENT_ID column.
     */
    private long parentId;

    public WorkOrderTypeListTwo(Long levelID, String levelName, long parentId) {
        this.levelID = levelID;
        this.levelName = levelName;
        this.parentId = parentId;
    }

    public WorkOrderTypeListTwo() {
    }

    public Long getLevelID() {
        return levelID;
    }

    public void setLevelID(Long levelID) {
        this.levelID = levelID;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
}
