package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import com.zalsabex.property.ec.ui.main.discover.backlog.databean.DepartmentBean;

/**
 * Posted on EventBus with the departments whose mobile job (patrol) requests the user may approve.
 */
public class PatrolAuthorEvent {
    private final DepartmentBean.DataBean dataBean;

    public PatrolAuthorEvent(DepartmentBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public DepartmentBean.DataBean getDataBean() {
        return dataBean;
    }
}
