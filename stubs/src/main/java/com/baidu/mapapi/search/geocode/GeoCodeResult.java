/*
 * Stand-in for the Baidu search SDK's GeoCodeResult (forward geocoding is never asked for).
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
