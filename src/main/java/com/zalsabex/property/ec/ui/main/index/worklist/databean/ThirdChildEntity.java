/*
 * An id and name pair that travels in a bundle as one serialized object through ParcelableBean; an
 * unset id reads 0.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class ThirdChildEntity extends ParcelableBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
