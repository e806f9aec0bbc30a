/*
 * Holds one latitude and longitude as doubles. An unset field reads as 0.0, so a position that was
 * never set cannot be told apart from the point 0, 0.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class PositionInfo {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
