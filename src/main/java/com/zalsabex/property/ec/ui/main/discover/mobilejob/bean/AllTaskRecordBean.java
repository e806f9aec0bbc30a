/*
 * One day group of the all-tasks list: its date and the jobs of that day.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

public class AllTaskRecordBean {
    private String date;
    private List<JobDataBean> jobData;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<JobDataBean> getJobData() {
        return jobData;
    }

    public void setJobData(List<JobDataBean> jobData) {
        this.jobData = jobData;
    }

}
