/*
 * Hands the two parts of the job statistics to the pages of the jobs home.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * Both fields are set only by the constructor and have no setters, so an event's contents stay
 * fixed after it is built; either argument may be null.
 */
public class DepartmentJobEvent {
    private JobStatistics.JobStatisticsData.MyJobStatistics myJobStatisticsBean;
    private JobStatistics.JobStatisticsData.DepartmentJobStatistics departmentJobStatisticsBean;

    /**
     * The two parameters are distinct nested types of JobStatistics.JobStatisticsData, so passing
     * them in the wrong order does not compile.
     */
    public DepartmentJobEvent(JobStatistics.JobStatisticsData.MyJobStatistics myJobStatisticsBean, JobStatistics.JobStatisticsData.DepartmentJobStatistics departmentJobStatisticsBean) {
        this.myJobStatisticsBean = myJobStatisticsBean;
        this.departmentJobStatisticsBean = departmentJobStatisticsBean;
    }

    public JobStatistics.JobStatisticsData.MyJobStatistics getMyJobStatisticsBean() {
        return myJobStatisticsBean;
    }

    public JobStatistics.JobStatisticsData.DepartmentJobStatistics getDepartmentJobStatisticsBean() {
        return departmentJobStatisticsBean;
    }

}
