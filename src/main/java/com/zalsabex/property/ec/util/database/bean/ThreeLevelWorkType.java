/*
 * Holds one third-level work type: its id, its name and the id of the second-level type it sits
 * under. ThreeLevelWorkTypeDao stores it in the THREE_LEVEL_WORK_TYPE table, writing and reading
 * the three fields in constructor order.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * Third-level work type; parentId is the second-level id.
 */
public class ThreeLevelWorkType {

    private Long levelID;
    private String levelName;
    /**
     * A primitive long, so it always has a value, 0 when never set, and maps to a NOT NULL column.
     */
    private long parentId;

    public ThreeLevelWorkType(Long levelID, String levelName, long parentId) {
        this.levelID = levelID;
        this.levelName = levelName;
        this.parentId = parentId;
    }

    public ThreeLevelWorkType() {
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
