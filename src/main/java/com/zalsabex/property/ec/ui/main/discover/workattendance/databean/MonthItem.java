/*
 * One month label of the scrolling month strip and whether it is the selected one.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

public class MonthItem {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
