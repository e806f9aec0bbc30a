/*
 * Stand-in for the Baidu geofence SDK's listener for added fences.
 */
package com.baidu.geofence;

import java.util.List;

public interface GeoFenceListener {

    void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String message);
}
