package com.zalsabex.property.ec.util.calendar;

/**
 * 月视图最上方的接口设计
 */

public interface CalendarTopView {
    /*
    得到日历的格子的实际高度
     */
    int getItemHeight();

    /**
     * 得到当前选中的位置
     */
    int[] getCurrentSelectPosition();

    /**
     * 设置高度改变的监听
     */
    void setCalendarTopViewChangeListener(CalendarTopViewChangeListener calendarTopViewChangeListener);
}
