/*
 * Fourth (last) level of the object classification tree.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * Leaf node holding just an id and a name as strings, both null until set; it has no expanded flag
 * and no children.
 */
public class ClassifyItem {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
