/*
 * Stand-in for the Baidu search SDK's GeoCoder (an outside service). A reverse geocode answers on
 * the main looper from system properties: baidu.geocoder.address (the address, empty when not set)
 * and baidu.geocoder.pois (entries "name|address|lat|lng|city" separated by ';', none when not
 * set); each POI's distance is measured from the asked location.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (target == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(
                System.getProperty("baidu.geocoder.address", ""),
                PoiInfo.fromProperty("baidu.geocoder.pois", option.location));
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Releases the search: later requests answer nothing. */
    public void destroy() {
        listener = null;
    }
}
