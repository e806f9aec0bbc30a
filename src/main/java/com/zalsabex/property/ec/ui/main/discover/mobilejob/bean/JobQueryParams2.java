/*
 * The query of supervised and all tasks.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Mutable query with no checks of its own. Every String and List field is null until set.
 */
public class JobQueryParams2 {
    private String date;
    private String departmentCode;
    /**
     * frequency is kept by reference, so later changes to the list passed to setFrequency also
     * show in this query. It is null until set.
     */
    private List<Integer> frequency;
    /**
     * jobClassification, page and pageSize are ints that read 0 when never set, while state below
     * is a boxed Integer that can stay null.
     */
    private int jobClassification;
    private int page;
    private int pageSize;
    private Integer state;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public List<Integer> getFrequency() {
        return frequency;
    }

    public void setFrequency(List<Integer> frequency) {
        this.frequency = frequency;
    }

    public int getJobClassification() {
        return jobClassification;
    }

    public void setJobClassification(int jobClassification) {
        this.jobClassification = jobClassification;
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

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

}
