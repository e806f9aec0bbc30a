/*
 * Stand-in for the Baidu search SDK's PoiDetailSearchResult (detail searches are never sent).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;

import java.util.List;

public class PoiDetailSearchResult {

    private List<PoiDetailInfo> poiDetailInfoList;

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return poiDetailInfoList;
    }
}
