/*
 * Hands the inspection part of a job guide to its page.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class InspectionDetailEvent {
    private JobGuideBean.DataBean.InspectionDetailBean inspectionDetail;

    public InspectionDetailEvent(JobGuideBean.DataBean.InspectionDetailBean inspectionDetail) {
        this.inspectionDetail = inspectionDetail;
    }

    public JobGuideBean.DataBean.InspectionDetailBean getInspectionDetail() {
        return inspectionDetail;
    }

}
