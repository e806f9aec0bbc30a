/*
 * Stand-in for the Baidu location SDK's BDLocation: one fix, filled by the LocationClient stand-in
 * from the baidu.location.* system properties.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    float radius;
    int locType;
    int mockProbability;
    BDLocation realLocation;
    final List<Poi> poiList = new ArrayList<>();

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public int getMockGnssProbability() {
        return mockProbability;
    }

    /** 0 when the fix is not flagged as mocked, else 1. */
    public int getMockGnssStrategy() {
        return mockProbability > 0 ? 1 : 0;
    }

    public BDLocation getReallLocation() {
        return realLocation;
    }
}
