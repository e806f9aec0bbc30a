/*
 * Stand-in for the Baidu geofence SDK's GeoFenceClient (a device: fences checked against the
 * phone's position). The position is the one the LocationClient stand-in reads from the
 * baidu.location.lat / baidu.location.lng system properties. Every second while fences are active,
 * each fence is tested (distance from its centre against its radius) and a change of inside or
 * outside is broadcast, to this package only, with the action given to createPendingIntent.
 */
package com.baidu.geofence;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.baidu.geofence.model.DPoint;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {

    private static final long CHECK_INTERVAL = 1000L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private String action;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            BDLocation fix = LocationClient.currentFix();
            if (fix != null) {
                LatLng here = new LatLng(fix.getLatitude(), fix.getLongitude());
                for (GeoFence fence : new ArrayList<>(fences)) {
                    LatLng centre = new LatLng(fence.getCenter().getLatitude(), fence.getCenter().getLongitude());
                    int status = DistanceUtil.getDistance(here, centre) <= fence.getRadius()
                            ? GeoFence.STATUS_IN : GeoFence.STATUS_OUT;
                    if (status != fence.status) {
                        fence.status = status;
                        if (action != null) {
                            context.sendBroadcast(new Intent(action)
                                    .setPackage(context.getPackageName())
                                    .putExtra(GeoFence.BUNDLE_KEY_CUSTOMID, fence.getCustomId())
                                    .putExtra(GeoFence.BUNDLE_KEY_FENCESTATUS, status));
                        }
                    }
                }
            }
            if (!fences.isEmpty()) {
                handler.postDelayed(this, CHECK_INTERVAL);
            }
        }
    };

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Ignored in this stub, which broadcasts every inside or outside change and never a stayed
     * status; the SDK reports only the transitions chosen here.
     */
    public void setActivateAction(int activateAction) {
    }

    public void setTriggerCount(int in, int out, int stayed) {
    }

    public void setStayTime(int stayTime) {
    }

    public void createPendingIntent(String action) {
        this.action = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /**
     * coordType is ignored in this stub, which compares the centre exactly as given, while the SDK
     * reads it in the named coordinate system; the listener also always gets ADDGEOFENCE_SUCCESS.
     */
    public void addGeoFence(DPoint center, String coordType, float radius, String customId) {
        final GeoFence fence = new GeoFence(customId, center, radius);
        fences.add(fence);
        final GeoFenceListener target = listener;
        if (target != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    target.onGeoFenceCreateFinished(Collections.singletonList(fence), GeoFence.ADDGEOFENCE_SUCCESS, "success");
                }
            });
        }
        resumeGeoFence();
    }

    public void removeGeoFence() {
        fences.clear();
        handler.removeCallbacks(check);
    }

    public void resumeGeoFence() {
        handler.removeCallbacks(check);
        if (!fences.isEmpty()) {
            handler.post(check);
        }
    }
}
