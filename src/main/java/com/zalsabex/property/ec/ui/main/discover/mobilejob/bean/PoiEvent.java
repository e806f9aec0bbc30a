/*
 * A place picked on the map for an edited job object.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class PoiEvent {
    private double lat;
    private double lng;
    private String poiName;

    public PoiEvent(double lat, double lng, String poiName) {
        this.lat = lat;
        this.lng = lng;
        this.poiName = poiName;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoiName() {
        return poiName;
    }

}
