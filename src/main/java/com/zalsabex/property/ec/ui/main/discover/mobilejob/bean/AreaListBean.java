/*
 * The server's list of areas of a project.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Wraps the list under data; getData returns null when no list was set, and the same list instance
 * when one was.
 */
public class AreaListBean {
    private List<AreaItem> data;

    public List<AreaItem> getData() {
        return data;
    }

    public void setData(List<AreaItem> data) {
        this.data = data;
    }

    /**
     * One area as an id and display name, both strings; its field names differ from
     * AreaListResponse.AreaItem, which uses areaId and areaName.
     */
    public static class AreaItem {
        private String regionId;
        private String regionName;

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

    }
}
