/*
 * Holds one fund source as a nullable id and a name, the shape that WorkOrderProjectFundSourcesDao
 * reads from and writes to its table.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * A fund source of the dictionary.
 */
public class WorkOrderProjectFundSources {

    /**
     * Primary key, null until the object is loaded or inserted; after an insert the DAO writes the
     * new row id back here.
     */
    private Long fundSourceID;
    private String fundSourceName;

    public WorkOrderProjectFundSources(Long fundSourceID, String fundSourceName) {
        this.fundSourceID = fundSourceID;
        this.fundSourceName = fundSourceName;
    }

    public WorkOrderProjectFundSources() {
    }

    public Long getFundSourceID() {
        return fundSourceID;
    }

    public void setFundSourceID(Long fundSourceID) {
        this.fundSourceID = fundSourceID;
    }

    public String getFundSourceName() {
        return fundSourceName;
    }

    public void setFundSourceName(String fundSourceName) {
        this.fundSourceName = fundSourceName;
    }
}
