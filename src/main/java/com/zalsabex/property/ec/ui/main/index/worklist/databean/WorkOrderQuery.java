/*
 * Holds the filters of a work-order list request: paging, free-text content, a creator, state and
 * type ids, a time range, and company and project codes. It only stores values, so page and
 * pageSize start at 0 and the strings start at null until set.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class WorkOrderQuery {
    /**
     * No lower bound is enforced, so a page of 0 or a negative page is kept as given.
     */
    private int page;
    private int pageSize;
    private String content;
    /**
     * The getter and setter use the same spelling, createor, so anything that maps fields by name
     * sees that name.
     */
    private String createor;
    /**
     * The state and type ids travel as strings, though WorkOrderFilter's beans hold theirs as
     * longs; turning a long 3 into "3" is left to the caller.
     */
    private String workOrderStateId;
    private String workOrderTypeId;
    /**
     * Start and end are free strings, and neither their format nor their order is checked.
     */
    private String startTime;
    private String endTime;
    /**
     * The company and project codes are stored as given, with no check that they belong together.
     */
    private String companyId;
    private String projectCode;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateor() {
        return createor;
    }

    public void setCreateor(String createor) {
        this.createor = createor;
    }

    public String getWorkOrderStateId() {
        return workOrderStateId;
    }

    public void setWorkOrderStateId(String workOrderStateId) {
        this.workOrderStateId = workOrderStateId;
    }

    public String getWorkOrderTypeId() {
        return workOrderTypeId;
    }

    public void setWorkOrderTypeId(String workOrderTypeId) {
        this.workOrderTypeId = workOrderTypeId;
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
}
