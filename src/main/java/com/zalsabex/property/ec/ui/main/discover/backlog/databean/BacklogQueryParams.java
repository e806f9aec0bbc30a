/*
 * The query of a backlog list page (to-do, completed, exception complaints): filters, page and the
 * departments the user may see for attendance and for patrol jobs.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog.databean;

import java.util.List;

/**
 * Plain holder filled by the caller; every string and list is null and every int 0 until its
 * setter runs.
 */
public class BacklogQueryParams {
    /**
     * companyId and projectCode are text as given; nothing here validates them.
     */
    private String companyId;
    private String projectCode;
    private String applicant;
    private String startTime;
    private String endTime;
    /**
     * nodeMark, stateId and typeId are text filters, each null until set.
     */
    private String nodeMark;
    /**
     * page and pageSize default to 0 when not set, so set both before a query.
     */
    private int page;
    private int pageSize;
    private String stateId;
    private String typeId;
    /**
     * isPatrol and isAttendance are int flags, 0 when unset.
     */
    private int isPatrol;
    private int isAttendance;
    /**
     * Department ids as plain strings, so a DepartmentBean's OrgListBean entries must be mapped to
     * their departmentId; duplicates are kept as given.
     */
    private List<String> patrolDepartmentId;
    private List<String> attendanceDepartmentId;
    private String userCode;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNodeMark() {
        return nodeMark;
    }

    public void setNodeMark(String nodeMark) {
        this.nodeMark = nodeMark;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getIsPatrol() {
        return isPatrol;
    }

    public void setIsPatrol(int isPatrol) {
        this.isPatrol = isPatrol;
    }

    public int getIsAttendance() {
        return isAttendance;
    }

    public void setIsAttendance(int isAttendance) {
        this.isAttendance = isAttendance;
    }

    public List<String> getPatrolDepartmentId() {
        return patrolDepartmentId;
    }

    public void setPatrolDepartmentId(List<String> patrolDepartmentId) {
        this.patrolDepartmentId = patrolDepartmentId;
    }

    public List<String> getAttendanceDepartmentId() {
        return attendanceDepartmentId;
    }

    public void setAttendanceDepartmentId(List<String> attendanceDepartmentId) {
        this.attendanceDepartmentId = attendanceDepartmentId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
