/*
 * Holds one first-level entry as a nullable id and a name, read and written by
 * WorkOrderTypeListOneDao.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * First level of the finished-order type list.
 */
public class WorkOrderTypeListOne {

    /**
     * Primary key. It is null for a new object, and the DAO sets it from the row id after an
     * insert.
     */
    private Long levelID;
    private String levelName;

    public WorkOrderTypeListOne(Long levelID, String levelName) {
        this.levelID = levelID;
        this.levelName = levelName;
    }

    public WorkOrderTypeListOne() {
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
}
