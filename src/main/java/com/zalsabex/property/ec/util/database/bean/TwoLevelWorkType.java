/*
 * Holds one second-level work type: its id, its name and the id of the first-level type above it.
 * TwoLevelWorkTypeDao keeps it in the TWO_LEVEL_WORK_TYPE table, binding and reading the three
 * fields in constructor order.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * Second-level work type; parentId is the first-level id.
 */
public class TwoLevelWorkType {

    private Long levelID;
    private String levelName;
    /**
     * Primitive long, so it defaults to 0 when unset and matches the NOT NULL PARENT_ID column.
     */
    private long parentId;

    public TwoLevelWorkType(Long levelID, String levelName, long parentId) {
        this.levelID = levelID;
        this.levelName = levelName;
        this.parentId = parentId;
    }

    public TwoLevelWorkType() {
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
