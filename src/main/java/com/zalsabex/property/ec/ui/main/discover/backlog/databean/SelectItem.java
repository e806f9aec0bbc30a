/*
 * One choice of a single-choice list (agree / disagree).
 */
package com.zalsabex.property.ec.ui.main.discover.backlog.databean;

public class SelectItem {
    private String name;
    /**
     * A primitive flag, so a new item starts unselected. Nothing here keeps only one item of a
     * list selected; whoever calls setSelected must do that.
     */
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
