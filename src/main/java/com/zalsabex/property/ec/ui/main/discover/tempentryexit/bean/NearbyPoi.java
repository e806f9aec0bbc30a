/*
 * A place found by a search, with its distance in metres from the map center.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean;

import com.baidu.mapapi.search.core.PoiInfo;

public class NearbyPoi {
    private PoiInfo poiInfo;
    private double distance;

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
