/*
 * Stand-in for the Baidu location SDK's LocationClient (a device: the phone's position).
 * The fix it gives comes from system properties the run sets, read afresh for every fix:
 * baidu.location.lat, baidu.location.lng (both needed, else no fix is delivered),
 * baidu.location.radius, baidu.location.loctype, baidu.location.pois (POI names separated by ';'),
 * baidu.location.mock (mock GNSS probability) and baidu.location.real ("lat,lng" of the real fix).
 * start() delivers the fix to the registered listeners on the main looper, and again every scan
 * span while started when the option's scan span is 1000 ms or more.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = currentFix();
            if (fix != null) {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    /** The fix the properties describe now, or null when no position is set. */
    public static BDLocation currentFix() {
        String lat = System.getProperty("baidu.location.lat");
        String lng = System.getProperty("baidu.location.lng");
        if (lat == null || lng == null) {
            return null;
        }
        BDLocation fix = new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng));
        fix.radius = Float.parseFloat(System.getProperty("baidu.location.radius", "0"));
        fix.locType = Integer.parseInt(System.getProperty("baidu.location.loctype", "61"));
        fix.mockProbability = Integer.parseInt(System.getProperty("baidu.location.mock", "0"));
        String pois = System.getProperty("baidu.location.pois");
        if (pois != null) {
            for (String name : pois.split(";")) {
                if (!name.trim().isEmpty()) {
                    fix.poiList.add(new Poi(name.trim()));
                }
            }
        }
        String real = System.getProperty("baidu.location.real");
        if (real != null) {
            String[] parts = real.split(",");
            fix.realLocation = new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        }
        return fix;
    }
}
