/*
 * The server's object classification tree.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Top of the tree: data holds ClassifyCategory nodes, whose children are ClassifySubcategory, then
 * ClassifyDetail, then ClassifyItem, four levels in all.
 */
public class ClassifyResponse {
    private List<ClassifyCategory> data;

    public List<ClassifyCategory> getData() {
        return data;
    }

    public void setData(List<ClassifyCategory> data) {
        this.data = data;
    }

    /**
     * Each of the first three levels repeats the same id, name, expanded and children shape,
     * differing only in the child type; the leaf level drops expanded and children.
     */
    public static class ClassifyCategory {
        private String id;
        private String name;
        /**
         * Defaults to false; only setExpanded changes it.
         */
        private boolean expanded;
        private List<ClassifySubcategory> children;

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

        public List<ClassifySubcategory> getChildren() {
            return children;
        }

        public void setChildren(List<ClassifySubcategory> children) {
            this.children = children;
        }

    }
}
