/*
 * Posted on the default EventBus by SelectTimeFragment when a time slot is confirmed: the slot
 * text and the mode the picker was opened with (0 start, 1 end, 2 cancel leave).
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.event;

public class DateSelectedEvent {
    private final String date;
    private final int type;

    public DateSelectedEvent(String date, int type) {
        this.date = date;
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }
}
