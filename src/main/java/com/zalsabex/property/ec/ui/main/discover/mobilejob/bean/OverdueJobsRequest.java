/*
 * The query of the department's overdue jobs.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class OverdueJobsRequest {
    private int page;
    private int pageSize;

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
