/*
 * Holds the same nine search filters as WorkOrderSearchParams: codes, paging, type and fund-source
 * ids, a time window and content. It is an independent class with no logic, storing values exactly
 * as set, with the strings starting at null and the two ints at 0.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class WyAppItemDTO {
    private String companyId;
    private String projectCode;
    /**
     * No range is applied to paging, so 0 or negative values pass through unchanged.
     */
    private int page;
    private int pageSize;
    /**
     * The type and fund-source ids are strings, and null is kept distinct from an empty string.
     */
    private String workOrderProjectTypeId;
    private String workOrderProjectFundSourceId;
    /**
     * Start and end are plain strings; no format or ordering between them is enforced.
     */
    private String workOrderProjectTimeStart;
    private String workOrderProjectTimeEnd;
    private String content;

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

    public String getWorkOrderProjectTypeId() {
        return workOrderProjectTypeId;
    }

    public void setWorkOrderProjectTypeId(String workOrderProjectTypeId) {
        this.workOrderProjectTypeId = workOrderProjectTypeId;
    }

    public String getWorkOrderProjectFundSourceId() {
        return workOrderProjectFundSourceId;
    }

    public void setWorkOrderProjectFundSourceId(String workOrderProjectFundSourceId) {
        this.workOrderProjectFundSourceId = workOrderProjectFundSourceId;
    }

    public String getWorkOrderProjectTimeStart() {
        return workOrderProjectTimeStart;
    }

    public void setWorkOrderProjectTimeStart(String workOrderProjectTimeStart) {
        this.workOrderProjectTimeStart = workOrderProjectTimeStart;
    }

    public String getWorkOrderProjectTimeEnd() {
        return workOrderProjectTimeEnd;
    }

    public void setWorkOrderProjectTimeEnd(String workOrderProjectTimeEnd) {
        this.workOrderProjectTimeEnd = workOrderProjectTimeEnd;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
