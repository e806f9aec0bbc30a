/*
 * A schedule query for some people of a department: a day (dateType 1) or a month (dateType 0).
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.databean;

import java.util.List;

public class ScheduleQueryRequest {
    private String companyId;
    private String departmentId;
    /**
     * An int, so a request whose dateType is never set carries 0, which the header comment gives
     * as the month query; a day query needs setDateType(1) called explicitly.
     */
    private int dateType;
    /**
     * Plain text read as a day or as a month according to dateType; nothing here checks that the
     * two agree.
     */
    private String date;
    private List<Staffs> staffList;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Staffs> getStaffList() {
        return staffList;
    }

    /**
     * The list is kept by reference, not copied, so changes to the caller's list after this call
     * show up in getStaffList.
     */
    public void setStaffList(List<Staffs> staffList) {
        this.staffList = staffList;
    }
}
