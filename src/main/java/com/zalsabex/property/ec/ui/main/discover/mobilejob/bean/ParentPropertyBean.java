/*
 * The server's list of parent properties a job object can hang under.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * data is null until set, so check it before iterating over the choices.
 */
public class ParentPropertyBean {
    private List<ParentProperty> data;

    public List<ParentProperty> getData() {
        return data;
    }

    public void setData(List<ParentProperty> data) {
        this.data = data;
    }

    /**
     * One parent choice. parentId, parentName and parentCode are separate Strings, and nothing
     * here keeps them consistent, so copy all three from the same entry.
     */
    public static class ParentProperty {
        private String parentId;
        private String parentName;
        private String parentCode;

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

    }
}
