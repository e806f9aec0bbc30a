/*
 * Hands the cleaning part of a job guide to its page.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class CleanDetailEvent {
    private JobGuideBean.DataBean.CleanDetailBean cleanDetail;

    public CleanDetailEvent(JobGuideBean.DataBean.CleanDetailBean cleanDetail) {
        this.cleanDetail = cleanDetail;
    }

    public JobGuideBean.DataBean.CleanDetailBean getCleanDetail() {
        return cleanDetail;
    }

}
