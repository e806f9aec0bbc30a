/*
 * A place near the map center, and whether it is the one picked.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean;

import com.baidu.mapapi.search.core.PoiInfo;

public class PoiSelectBean {
    private PoiInfo poiInfo;
    private boolean selected;

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
