package com.zalsabex.property.ec.util.calendar;

import android.view.View;
import android.view.ViewGroup;

/*
 日历的选中日期的布局
 */

public interface CalendarAdapter {
    /**
     * 得到某天的View
     *
     * @param bean        日历出来的实体类
     */
    View getView(View convertView, ViewGroup parent, CalendarBean bean);
}
