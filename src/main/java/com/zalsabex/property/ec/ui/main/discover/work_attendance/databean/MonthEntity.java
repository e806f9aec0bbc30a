/*
 * One month of a month list: its day labels, in grid order.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance.databean;

import java.util.List;

public class MonthEntity {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
