/*
 * Stand-in for the Baidu map SDK's UiSettings: keeps the gesture switch.
 */
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean rotateGesturesEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
