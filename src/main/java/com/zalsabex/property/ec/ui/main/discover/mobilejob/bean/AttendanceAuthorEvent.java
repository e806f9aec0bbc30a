package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import com.zalsabex.property.ec.ui.main.discover.backlog.databean.DepartmentBean;

/**
 * Posted on EventBus with the departments whose attendance requests the user may approve.
 */
public class AttendanceAuthorEvent {
    private final DepartmentBean.DataBean dataBean;

    public AttendanceAuthorEvent(DepartmentBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public DepartmentBean.DataBean getDataBean() {
        return dataBean;
    }
}
