/*
 * Stand-in for the Baidu search SDK's PoiSearch (an outside service). A city search answers on the
 * main looper with the places of the system property baidu.poisearch.pois (entries
 * "name|address|lat|lng|city" separated by ';', none when not set) whose name or address contains
 * the keyword and whose city, when both are given, matches.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final OnGetPoiSearchResultListener target = listener;
        if (target == null || option.keyword == null) {
            return false;
        }
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo info : PoiInfo.fromProperty("baidu.poisearch.pois", null)) {
            boolean cityMatches = option.city == null || info.getCity().isEmpty() || info.getCity().contains(option.city);
            if (cityMatches && (info.getName().contains(option.keyword) || info.getAddress().contains(option.keyword))) {
                found.add(info);
            }
        }
        final PoiResult result = new PoiResult(found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetPoiResult(result);
            }
        });
        return true;
    }

    /** Releases the search: later requests answer nothing. */
    public void destroy() {
        listener = null;
    }
}
