package com.zalsabex.property.ec.util.database.bean;

/**
 * A work-order state of the dictionary, as the newer screens read it.
 */
public class WorkOrderState {

    private Long stateId;
    private String stateName;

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
