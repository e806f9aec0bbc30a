/*
 * Stand-in for the Baidu search SDK's PoiIndoorResult (indoor searches are never sent).
 */
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
