/*
 * Hands the base information of a job guide to its page.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class WorkObjectDetailEvent {
    private JobGuideBean.DataBean.WorkObjectDetailBean workObjectDetail;

    public WorkObjectDetailEvent(JobGuideBean.DataBean.WorkObjectDetailBean workObjectDetail) {
        this.workObjectDetail = workObjectDetail;
    }

    public JobGuideBean.DataBean.WorkObjectDetailBean getWorkObjectDetail() {
        return workObjectDetail;
    }

}
