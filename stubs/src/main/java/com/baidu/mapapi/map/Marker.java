/*
 * Stand-in for the Baidu map SDK's Marker: an added marker with the options it was made from.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public final class Marker extends Overlay {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final ArrayList<BitmapDescriptor> icons;
    private final String title;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        icons = options.icons;
        title = options.title;
        extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public String getTitle() {
        return title;
    }
}
