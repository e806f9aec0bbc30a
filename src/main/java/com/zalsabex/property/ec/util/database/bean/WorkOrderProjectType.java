/*
 * Holds one project type as a nullable id and a name, the shape WorkOrderProjectTypeDao binds into
 * statements and builds from cursor rows.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * A project type of the dictionary.
 */
public class WorkOrderProjectType {

    /**
     * Primary key. It stays null for a new object, and the DAO sets it to the SQLite row id after
     * an insert.
     */
    private Long workProjectTypeId;
    private String workProjectTypeName;

    public WorkOrderProjectType(Long workProjectTypeId, String workProjectTypeName) {
        this.workProjectTypeId = workProjectTypeId;
        this.workProjectTypeName = workProjectTypeName;
    }

    public WorkOrderProjectType() {
    }

    public Long getWorkProjectTypeId() {
        return workProjectTypeId;
    }

    public void setWorkProjectTypeId(Long workProjectTypeId) {
        this.workProjectTypeId = workProjectTypeId;
    }

    public String getWorkProjectTypeName() {
        return workProjectTypeName;
    }

    public void setWorkProjectTypeName(String workProjectTypeName) {
        this.workProjectTypeName = workProjectTypeName;
    }
}
