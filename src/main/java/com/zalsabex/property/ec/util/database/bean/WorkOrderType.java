package com.zalsabex.property.ec.util.database.bean;

/**
 * A first-level work type of the dictionary, as the newer screens read it.
 */
public class WorkOrderType {

    private Long levelID;
    private String levelName;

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
