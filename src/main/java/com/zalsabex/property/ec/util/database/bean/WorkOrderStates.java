/*
 * Holds one work-order state as a nullable id and name, matching a row of the table written by
 * WorkOrderStatesDao.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * A work-order state of the dictionary.
 */
public class WorkOrderStates {

    /**
     * Primary key. It is null until the object is read from or inserted into the table.
     */
    private Long stateId;
    private String stateName;

    public WorkOrderStates(Long stateId, String stateName) {
        this.stateId = stateId;
        this.stateName = stateName;
    }

    public WorkOrderStates() {
    }

    public Long getStateId() {
        return stateId;
    }

    public void setStateId(Long stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
