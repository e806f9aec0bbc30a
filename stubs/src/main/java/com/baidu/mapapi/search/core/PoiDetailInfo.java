/*
 * Stand-in for the Baidu search SDK's PoiDetailInfo (detail searches are never sent by the app, so
 * none is ever filled).
 */
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {

    private String name;
    private String address;
    private String city;
    private int distance;
    private int detail;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getDistance() {
        return distance;
    }

    public int getDetail() {
        return detail;
    }
}
