/*
 * The query of the department's overdue jobs.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * Query holding the department and project ids as Strings, plus paging. page and pageSize are ints
 * that read 0 when never set, so the caller must set both, because nothing here checks their
 * range.
 */
public class OverdueJobsRequest {
    private String departmentId;
    private String projectId;
    private int page;
    private int pageSize;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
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

}
