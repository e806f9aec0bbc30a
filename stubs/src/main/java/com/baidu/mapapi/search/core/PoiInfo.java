/*
 * Stand-in for the Baidu search SDK's PoiInfo: one place. The search stand-ins make them from a
 * system property holding entries "name|address|lat|lng|city" separated by ';'.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class PoiInfo {

    public static class ParentPoiInfo {

        private String parentPoiName;

        public String getParentPoiName() {
            return parentPoiName;
        }
    }

    private final String name;
    private final String address;
    private final LatLng location;
    private final String city;
    private final ParentPoiInfo parentPoi = new ParentPoiInfo();
    private int distance;
    /**
     * direction and detail are never assigned in this stub, so they read null and 0, and the
     * parent POI's name stays null; the SDK's search answers can fill them.
     */
    private String direction;
    private int detail;

    PoiInfo(String name, String address, LatLng location, String city) {
        this.name = name;
        this.address = address;
        this.location = location;
        this.city = city;
    }

    /** The places in the given system property (none when it is not set), with their distance from the origin when one is given. */
    public static List<PoiInfo> fromProperty(String key, LatLng origin) {
        List<PoiInfo> list = new ArrayList<>();
        String value = System.getProperty(key);
        if (value == null) {
            return list;
        }
        for (String entry : value.split(";")) {
            if (entry.trim().isEmpty()) {
                continue;
            }
            String[] f = entry.split("\\|", -1);
            LatLng location = f.length > 3 ? new LatLng(Double.parseDouble(f[2].trim()), Double.parseDouble(f[3].trim())) : null;
            PoiInfo info = new PoiInfo(f[0].trim(), f.length > 1 ? f[1].trim() : "", location, f.length > 4 ? f[4].trim() : "");
            if (origin != null && location != null) {
                info.distance = (int) DistanceUtil.getDistance(origin, location);
            }
            list.add(info);
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }

    public int getDistance() {
        return distance;
    }

    public String getDirection() {
        return direction;
    }

    public int getDetail() {
        return detail;
    }

    public ParentPoiInfo getParentPoi() {
        return parentPoi;
    }
}
