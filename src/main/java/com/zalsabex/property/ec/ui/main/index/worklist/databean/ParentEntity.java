/*
 * One group in a parent and child tree, holding an id, a display name, a colour stored as an int,
 * and its children. It is written to a parcel through ParcelableBean as one serialized object.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.ArrayList;
import java.util.List;

public class ParentEntity extends ParcelableBean {
    private long parentId;
    private String groupName;
    private int groupColor;
    /**
     * Declared as ArrayList, which is Serializable. Each ChildEntity in it must be serializable
     * too, or writing the parent to a parcel fails.
     */
    private ArrayList<ChildEntity> childs;

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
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

    public ArrayList<ChildEntity> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<ChildEntity> childs) {
        this.childs = childs;
    }
}
