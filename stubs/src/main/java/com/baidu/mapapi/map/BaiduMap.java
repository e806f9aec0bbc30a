/*
 * Stand-in for the Baidu map SDK's BaiduMap: keeps the map state (status, overlays, location
 * layer, info window) so callers read back what they set. Status changes are reported to the
 * status listener on the main looper, and the loaded callback runs once the MapView is attached.
 * Like a real map, it keeps its centre in projected metres (spherical Mercator, to the
 * centimetre) and reports it back as latitude/longitude, so a reported target can differ from
 * the one set by a fraction of a centimetre.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(0D, 0D)).zoom(12F).build();
    private OnMapStatusChangeListener statusChangeListener;
    private OnMarkerClickListener markerClickListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private View infoWindowView;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Always MAP_TYPE_NORMAL in this stub, which has no setMapType; the SDK returns the type last
     * set.
     */
    public int getMapType() {
        return MAP_TYPE_NORMAL;
    }

    /**
     * Does nothing in this stub; the SDK clears its cached map data for that type.
     */
    public void cleanCache(int mapType) {
    }

    /**
     * Only stored in this stub, which draws no location layer; the SDK shows the device's location
     * on the map when this is enabled.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /**
     * Jumps at once in this stub, exactly as setMapStatus does; the SDK animates the change.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        final MapStatus applied = update.apply(mapStatus);
        final MapStatus status = new MapStatus(projected(applied.target), applied.zoom);
        mapStatus = status;
        mapView.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    /** The point as the map holds it: spherical Mercator metres to the centimetre, read back. */
    private static LatLng projected(LatLng latLng) {
        final double radius = 6378137D;
        final double x = Math.round(Math.toRadians(latLng.longitude) * radius * 100D) / 100D;
        final double y = Math.round(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.latitude) / 2)) * radius * 100D) / 100D;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(y / radius)) - Math.PI / 2), Math.toDegrees(x / radius));
    }

    public Projection getProjection() {
        return new Projection(mapStatus, mapView.getWidth(), mapView.getHeight());
    }

    /**
     * In this stub overlays are only kept in a list and never drawn, unlike the SDK, which renders
     * them on the map.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    public void showInfoWindow(final InfoWindow infoWindow) {
        hideInfoWindow();
        View view = infoWindow.view;
        if (view == null) {
            Bitmap bitmap = infoWindow.bitmapDescriptor.getBitmap();
            ImageView imageView = new ImageView(mapView.getContext());
            imageView.setImageBitmap(bitmap);
            view = imageView;
        }
        if (infoWindow.listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoWindow.listener.onInfoWindowClick();
                }
            });
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        android.graphics.Point point = getProjection().toScreenLocation(infoWindow.position);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        params.leftMargin = point.x - view.getMeasuredWidth() / 2;
        params.topMargin = point.y + infoWindow.yOffset - view.getMeasuredHeight();
        mapView.addView(view, params);
        infoWindowView = view;
    }

    public void hideInfoWindow() {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            mapView.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /**
     * Stored but never called in this stub, since no markers are drawn to tap; the SDK calls it
     * when a marker is clicked.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
