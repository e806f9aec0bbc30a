/*
 * Carries the query for one page of work orders: company and project, page number and size, a
 * content string, state and type ids, and a start and end time, all stored without checks.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class PageDTO {
    private String companyId;
    private String projectCode;
    /**
     * The page and pageSize fields default to 0 and accept any int, including 0 or negatives;
     * whether pages count from 0 or 1 is not fixed here.
     */
    private int page;
    private int pageSize;
    private String content;
    /**
     * Ids are kept as strings, even though the list records hold numeric-looking ids as strings
     * too; an unset id stays null.
     */
    private String workOrderStateId;
    private String workOrderTypeId;
    /**
     * Both times are strings with no order check, so an end before the start is stored unchanged.
     */
    private String startTime;
    private String endTime;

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
}
