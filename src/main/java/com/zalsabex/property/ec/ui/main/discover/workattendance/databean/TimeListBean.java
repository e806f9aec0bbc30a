/*
 * Time slots of one day offered for a leave start, end or cancellation, each a ready-made text.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

import java.util.List;

public class TimeListBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
