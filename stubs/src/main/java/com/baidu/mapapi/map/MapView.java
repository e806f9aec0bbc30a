/*
 * Stand-in for the Baidu map SDK's MapView: a plain FrameLayout that owns one BaiduMap stand-in
 * (no tiles are drawn). Info windows the map shows are added to it as child views.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private Point zoomControlsPosition;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void setZoomControlsPosition(Point point) {
        zoomControlsPosition = point;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
        removeAllViews();
    }
}
