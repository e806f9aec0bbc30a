package com.zalsabex.property.ec.util.database.bean;

/**
 * The department and post of the signed-in staff in the current project.
 */
public class OrgInfo {

    private String departmentName;
    private String groupName;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
