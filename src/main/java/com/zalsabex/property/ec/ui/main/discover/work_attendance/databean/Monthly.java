/*
 * One month label of the monthly report's month strip and whether it is the selected one.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance.databean;

public class Monthly {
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
