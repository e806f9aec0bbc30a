/*
 * Stand-in for the Baidu search SDK's PoiDetailResult (detail searches are never sent).
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {

    private String address;

    public String getAddress() {
        return address;
    }
}
