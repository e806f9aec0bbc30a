package com.zalsabex.property.ec.util.calendar;

/**
 * 日历改变后的高度回调
 */

public interface CalendarTopViewChangeListener {

    /**
     * @param height 改变后的高度
     */
    void onLayoutChange(CalendarTopView view, int height);
}
