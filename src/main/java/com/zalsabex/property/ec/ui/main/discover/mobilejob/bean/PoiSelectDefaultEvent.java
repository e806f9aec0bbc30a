/*
 * A place picked on the map for moving job objects.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * Fixed at construction: there are no setters, so latitude, longitude and place name cannot change
 * once the event is built, and the constructor checks no coordinate range.
 */
public class PoiSelectDefaultEvent {
    private double lat;
    private double lng;
    private String poiName;

    public PoiSelectDefaultEvent(double lat, double lng, String poiName) {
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
