/*
 * Hands the joint-debugging part of a job guide to its page.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class JointDetailEvent {
    private JobGuideBean.DataBean.JointDetailBean jointDetail;

    public JointDetailEvent(JobGuideBean.DataBean.JointDetailBean jointDetail) {
        this.jointDetail = jointDetail;
    }

    public JobGuideBean.DataBean.JointDetailBean getJointDetail() {
        return jointDetail;
    }

}
