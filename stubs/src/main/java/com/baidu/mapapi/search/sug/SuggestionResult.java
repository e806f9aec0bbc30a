/*
 * Stand-in for the Baidu search SDK's SuggestionResult: the suggestions the SuggestionSearch
 * stand-in found.
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class SuggestionResult {

    public static class SuggestionInfo {

        private final String key;
        private final String address;
        private final String city;
        private final LatLng pt;

        SuggestionInfo(PoiInfo info) {
            key = info.getName();
            address = info.getAddress();
            city = info.getCity();
            pt = info.getLocation();
        }

        public String getKey() {
            return key;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public LatLng getPt() {
            return pt;
        }
    }

    private final List<SuggestionInfo> allSuggestions;

    SuggestionResult(List<SuggestionInfo> allSuggestions) {
        this.allSuggestions = allSuggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }
}
