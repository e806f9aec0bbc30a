/*
 * Stand-in for the Baidu geofence SDK's GeoFence: a round fence. The bundle keys and codes are the
 * ones the app reads: key "2" holds the custom id and key "3" the status, 15 counts as inside,
 * 16 as outside, and 7 is a successful add.
 */
package com.baidu.geofence;

import com.baidu.geofence.model.DPoint;

public class GeoFence {

    public static final String BUNDLE_KEY_CUSTOMID = "2";
    public static final String BUNDLE_KEY_FENCESTATUS = "3";
    public static final int STATUS_IN = 15;
    public static final int STATUS_OUT = 16;
    public static final int ADDGEOFENCE_SUCCESS = 7;

    private final String customId;
    private final DPoint center;
    private final float radius;
    int status;

    GeoFence(String customId, DPoint center, float radius) {
        this.customId = customId;
        this.center = center;
        this.radius = radius;
    }

    public String getCustomId() {
        return customId;
    }

    public DPoint getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }
}
