/*
 * Stand-in for the Baidu location SDK's listener base; the LocationClient stand-in calls
 * onReceiveLocation with the fix built from its settings.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
