package com.zalsabex.property.ui.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of filter choices: a type name over its children.
 * The older screens build the children as Children, the newer ones as FiltrateItem (the same
 * choice under its newer name); getChildren hands the list out as the element type the caller
 * reads it as.
 */
public class FiltrateBean {

    private String typeName;
    private List<? extends Children> children = new ArrayList<>();

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @SuppressWarnings("unchecked")
    public <T extends Children> List<T> getChildren() {
        return (List<T>) children;
    }

    public void setChildren(List<? extends Children> children) {
        this.children = children;
    }

    /**
     * A choice: its id, the text shown, and whether it is selected.
     */
    public static class Children {
        private long id;
        private String value;
        private boolean selected;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * The newer screens' name for a choice.
     */
    public static class FiltrateItem extends Children {
    }
}
