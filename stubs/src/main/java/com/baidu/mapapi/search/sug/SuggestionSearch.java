/*
 * Stand-in for the Baidu search SDK's SuggestionSearch (an outside service). A request answers on
 * the main looper with the entries of the system property baidu.suggestion ("key|address|lat|lng|city"
 * separated by ';', none when not set) whose key or address contains the keyword.
 */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final OnGetSuggestionResultListener target = listener;
        if (target == null || option.keyword == null) {
            return false;
        }
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (PoiInfo info : PoiInfo.fromProperty("baidu.suggestion", null)) {
            if (info.getName().contains(option.keyword) || info.getAddress().contains(option.keyword)) {
                found.add(new SuggestionResult.SuggestionInfo(info));
            }
        }
        final SuggestionResult result = new SuggestionResult(found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    /** Releases the search: later requests answer nothing. */
    public void destroy() {
        listener = null;
    }
}
