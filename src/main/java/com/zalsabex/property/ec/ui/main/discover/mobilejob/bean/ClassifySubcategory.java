/*
 * Second level of the object classification tree.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Second-level node whose children are ClassifyDetail nodes; the list is stored and returned as
 * the same instance, and is null when never set.
 */
public class ClassifySubcategory {
    private String id;
    private String name;
    /**
     * Defaults to false; each node keeps its own flag, so setting it here does not touch parent or
     * child nodes.
     */
    private boolean expanded;
    private List<ClassifyDetail> children;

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

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<ClassifyDetail> getChildren() {
        return children;
    }

    public void setChildren(List<ClassifyDetail> children) {
        this.children = children;
    }

}
