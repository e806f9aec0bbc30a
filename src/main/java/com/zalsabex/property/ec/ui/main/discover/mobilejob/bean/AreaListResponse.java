/*
 * The server's list of areas used to filter job objects.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Same wrapper shape as AreaListBean, but its items are a separate AreaItem type, so the two lists
 * are not interchangeable.
 */
public class AreaListResponse {
    private List<AreaItem> data;

    public List<AreaItem> getData() {
        return data;
    }

    public void setData(List<AreaItem> data) {
        this.data = data;
    }

    /**
     * Holds areaId and areaName as strings, null until set and never checked.
     */
    public static class AreaItem {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

    }
}
