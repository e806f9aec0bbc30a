/*
 * Hands the maintenance part of a job guide to its page.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class MaintenanceDetailEvent {
    private JobGuideBean.DataBean.MaintainanceDetailBean maintainanceDetail;

    public MaintenanceDetailEvent(JobGuideBean.DataBean.MaintainanceDetailBean maintainanceDetail) {
        this.maintainanceDetail = maintainanceDetail;
    }

    public JobGuideBean.DataBean.MaintainanceDetailBean getMaintainanceDetail() {
        return maintainanceDetail;
    }

}
