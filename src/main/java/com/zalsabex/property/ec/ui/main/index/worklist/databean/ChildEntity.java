/*
 * Holds one group for a nested list: a numeric id, a name, an int colour value and the list of
 * ThirdChildEntity rows under it, all set and read through plain accessors with no checks.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.ArrayList;
import java.util.List;

public class ChildEntity extends ParcelableBean {
    private long id;
    private String groupName;
    private int groupColor;
    /**
     * Null until setChildNames is called; the getter returns this same list object, so a caller's
     * edits change the group's rows.
     */
    private ArrayList<ThirdChildEntity> childNames;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupColor() {
        return groupColor;
    }

    public void setGroupColor(int groupColor) {
        this.groupColor = groupColor;
    }

    public ArrayList<ThirdChildEntity> getChildNames() {
        return childNames;
    }

    public void setChildNames(ArrayList<ThirdChildEntity> childNames) {
        this.childNames = childNames;
    }
}
