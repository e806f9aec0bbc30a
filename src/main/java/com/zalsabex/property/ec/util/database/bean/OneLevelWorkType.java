/*
 * Bean for one row of the ONE_LEVEL_WORK_TYPE table: a numeric level id, which OneLevelWorkTypeDao
 * uses as the primary key, and a name.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * First-level work type of the work-order dictionary.
 */
public class OneLevelWorkType {

    /**
     * Null on a new object, so SQLite picks the key on insert.
     */
    private Long levelID;
    private String levelName;

    public OneLevelWorkType(Long levelID, String levelName) {
        this.levelID = levelID;
        this.levelName = levelName;
    }

    public OneLevelWorkType() {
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
