/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate: the new centre and zoom to apply; values not
 * given keep the map's current ones.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    private final LatLng target;
    private final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus apply(MapStatus current) {
        return new MapStatus(target != null ? target : current.target, zoom >= 0F ? zoom : current.zoom);
    }
}
