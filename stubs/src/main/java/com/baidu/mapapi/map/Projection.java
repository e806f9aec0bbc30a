/*
 * Stand-in for the Baidu map SDK's Projection: Web Mercator from the map status (target at the
 * view's centre, 256 px tiles at the status zoom) to view pixels.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double world = 256D * Math.pow(2D, status.zoom);
        double x = (x(latLng) - x(status.target)) * world;
        double y = (y(latLng) - y(status.target)) * world;
        return new Point((int) Math.round(width / 2D + x), (int) Math.round(height / 2D + y));
    }

    private static double x(LatLng latLng) {
        return (latLng.longitude + 180D) / 360D;
    }

    private static double y(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return 0.5D - Math.log((1D + sin) / (1D - sin)) / (4D * Math.PI);
    }
}
