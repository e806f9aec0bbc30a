/*
 * Lets the user pick a point on a Baidu map. A marker is pinned to the screen center, the map is
 * centered once on the first location fix, and each finished pan reverse-geocodes the new center
 * and keeps the name of the first nearby POI. onCreate must bind views, read the "intent" extra
 * and fetch the sensor service before initMap, which assigns baiduMap and registers the
 * orientation sensor; the permission check then starts the location client, and setListeners wires
 * the buttons and map callbacks. Location fixes and orientation readings both rebuild
 * MyLocationData from the shared mCurrentLat, mCurrentLon, mCurrentAccracy and mCurrentDirection
 * fields. On confirm, lat, lng and poiName are posted over EventBus as one of three event classes,
 * and the activity closes.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.app.AppContext;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PoiEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PoiSelectDefaultEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PoiSelectEvent;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 百度地图打点
 */
public class SelectPoiActivity extends AppCompatActivity implements SensorEventListener {

    private static final String TAG = "SelectPoiFragment";

    @BindView(R2.id.map_view)
    MapView mapView;
    @BindView(R2.id.btn_back_local)
    ImageButton btnBackLocal;
    @BindView(R2.id.group)
    Group group;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Read from the "intent" extra, defaulting to 0, and used by onConfirmClick to pick the event
     * class: 0, 1 or 2. Any other value posts nothing.
     */
    private int intentType;

    /**
     * Latest fix from the location client. Both stay 0.0 until the first callback, so initMap's
     * first animation and an early locate click aim the map at latitude 0, longitude 0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BaiduMap baiduMap;
    private SensorManager mSensorManager;
    /**
     * Previous orientation reading. Each new reading is compared against it so the heading is
     * pushed to the map only when it moves by more than one degree.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private MyLocationData myLocationData;
    private float mCurrentAccracy;
    /**
     * Cleared on the first fix so the map is auto-centered only once. Later fixes move the
     * location dot but not the map.
     */
    private boolean isFirstLoc = true;
    private UiSettings uiSettings;
    private Marker markerA;
    private Point mScreenCenterPoint;
    private GeoCoder mGeoCoder = null;

    /**
     * Only reverse lookups are ever issued, so only the reverse callback does any work.
     */
    private OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            handleReverseGeoCodeResult(reverseGeoCodeResult);
        }
    };

    private PermissionDialog dialog;
    /**
     * Set to the first fix. A pan that finishes exactly on this point skips the reverse-geocode
     * request.
     */
    private LatLng centerLatLng;
    /**
     * Radius passed to every reverse-geocode request when searching for nearby POIs.
     */
    private static final int sDefaultRGCRadius = 500;

    /**
     * Values handed back on confirm. lat and lng follow the map center after every finished pan.
     * poiName stays empty until a lookup returns at least one POI, so confirming before any pan
     * finishes posts 0.0, 0.0 and an empty name.
     */
    private double lat = 0.0, lng = 0.0;
    private String poiName = "";

    // 定位相关
    private LocationClient mLocClient;

    /**
     * Icon for the center marker, created once per activity instance.
     */
    BitmapDescriptor positionIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_select_position);
    private PermissionTipDialog tipLocationDialog;

    public SelectPoiActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_poi);
        ButterKnife.bind(this);
        intentType = getIntent().getIntExtra("intent", 0);

        // Must be fetched before initMap, which registers this activity as the orientation
        // listener only when mSensorManager is non-null.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        dialog = new PermissionDialog(this);
        tipLocationDialog = new PermissionTipDialog(SelectPoiActivity.this);
        tipLocationDialog.setTextView(getResources().getString(R.string.permission_desc5));

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        // initMap must run before setListeners and the permission callbacks, because all of them
        // dereference baiduMap, which initMap assigns.
        initMap();
        checkLocationPermission();
        setListeners();
    }

    /**
     * Runs from the map-loaded callback, when the projection and the view size are valid. The
     * marker is added at the current target and fixed to that screen point, so it stays centered
     * while the map pans underneath. The zoom controls are then moved to 48dp from the right edge
     * and 10dp below the vertical middle, away from the marker.
     */
    private void showCenterMarker() {
        group.setVisibility(View.VISIBLE);
        LatLng target = null;
        if (baiduMap.getMapStatus() != null) {
            target = baiduMap.getMapStatus().target;
            mScreenCenterPoint = baiduMap.getProjection().toScreenLocation(target);
            MarkerOptions markerA = new MarkerOptions()
                    .position(target)
                    .icon(positionIcon)
                    .perspective(true)
                    .fixedScreenPosition(mScreenCenterPoint);
            this.markerA = (Marker) (baiduMap.addOverlay(markerA));
        }
        //设置地图中心点之外的缩放按钮的位置
        mapView.setZoomControlsPosition(new Point(
                mapView.getWidth() - SizeUtils.dp2px(48.0F),
                mapView.getHeight() / 2 + SizeUtils.dp2px(10.0F)));

        // NORMAL mode with direction enabled and a null custom icon, so the SDK's default location
        // icon is drawn with the heading.
        MyLocationConfiguration configuration = new MyLocationConfiguration(mCurrentMode, true, null);
        baiduMap.setMyLocationConfiguration(configuration);
    }

    /**
     * Compares both coordinates with exact floating-point equality. A null on either side counts
     * as different, so before the first fix every finished pan triggers a lookup.
     */
    private boolean isSameLatLng(LatLng latLng1, LatLng latLng2) {
        if (latLng1 == null || latLng2 == null) {
            return false;
        } else {
            if (latLng1.latitude == latLng2.latitude
                    && latLng1.longitude == latLng2.longitude) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * 传递百度地图位置
     *
     * @param view
     */
    private void onConfirmClick(View view) {
        // Every case builds its event from the same lat, lng and poiName. EventBus delivers by
        // event class, so the type decides which subscribers receive it. With an unknown type
        // nothing is posted, but the activity still finishes.
        switch (intentType) {
            case 0:
                PoiSelectDefaultEvent poiSelectDefaultEvent = new PoiSelectDefaultEvent(lat, lng, poiName);
                EventBus.getDefault().post(poiSelectDefaultEvent);
                break;
            case 1:
                PoiSelectEvent poiSelectEvent = new PoiSelectEvent(lat, lng, poiName);
                EventBus.getDefault().post(poiSelectEvent);
                break;
            case 2:
                PoiEvent poiEvent = new PoiEvent(lat, lng, poiName);
                EventBus.getDefault().post(poiEvent);
                break;
        }
        finish();
    }

    private void onLocateClick(View view) {
        moveToCurrentLocation();
    }

    private void onMapLoaded() {
        showCenterMarker();
    }

    @SuppressLint("MissingPermission")
    private void checkLocationPermission() {
        if (getBaseContext() != null) {
            // When either location permission is missing, the explanatory tip dialog is shown
            // while the system request is pending, and it is dismissed in both callbacks.
            if (!XXPermissions.isGranted(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                tipLocationDialog.show();
                XXPermissions.with(this)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is true only when every requested permission was granted. A
                                // partial grant shows an error toast and leaves locating off.
                                if (all) {
                                    startLocating();
                                } else {
                                    ToastUtils.showError(SelectPoiActivity.this, "请打开定位权限");
                                }
                                tipLocationDialog.dismiss();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                LoadingDialog.stopLoading();
                                // never means further prompts are blocked. In that case the guide
                                // dialog is shown with the settings hint; an ordinary denial only
                                // closes the tip.
                                if (never) {
                                    if (dialog != null) {
                                        dialog.setTextView(getString(R.string.guide_locale_permission));
                                        dialog.show();
                                    }

                                }

                                tipLocationDialog.dismiss();
                            }
                        });
            } else {
                startLocating();
            }
        }
    }

    /**
     * Creates one GeoCoder on first use and reuses it, re-setting the listener on each call.
     * Results arrive asynchronously in handleReverseGeoCodeResult. A null point is ignored.
     */
    private void reverseGeoCode(LatLng latLng) {

        if (latLng == null) {
            return;
        }
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(latLng).newVersion(1).radius(sDefaultRGCRadius);

        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
        }
        mGeoCoder.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
        mGeoCoder.reverseGeoCode(option);
    }

    private void setListeners() {


        tvCancel.setOnClickListener(view -> onCancelClick(view));
        tvConfirm.setOnClickListener(view -> onConfirmClick(view));
        btnBackLocal.setOnClickListener(view -> onLocateClick(view));

        // The center marker needs a laid-out map, so it is deferred to the loaded callback.
        baiduMap.setOnMapLoadedCallback(() -> onMapLoaded());

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Only the finished state is handled, so one pan produces at most one lookup. lat and
            // lng update even when the lookup is skipped.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng target = mapStatus.target;
                lat = target.latitude;
                lng = target.longitude;
                String msg = "lat = " + target.latitude + "," + "lng = " + target.longitude;
                if (!isSameLatLng(centerLatLng, target)) {
                    reverseGeoCode(target);
                }
            }
        });
    }

    /**
     * Takes the first POI's name as the selection. A null or empty list clears the name, so
     * poiName never describes an earlier center.
     */
    private void handleReverseGeoCodeResult(ReverseGeoCodeResult result) {
        List<PoiInfo> poiInfos = result.getPoiList();
        if (poiInfos != null && !poiInfos.isEmpty()) {
            poiName = poiInfos.get(0).getName();
            for (int i = 0; i < poiInfos.size(); i++) {
                PoiInfo info = poiInfos.get(i);
            }
        } else {
            poiName = "";
        }
    }

    /**
     * Recenters at zoom 20 on the stored fix, without changing isFirstLoc.
     */
    private void moveToCurrentLocation() {
        LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(20).build());
        baiduMap.animateMapStatus(u);//animateMapStatus动画的形式移动
    }

    private void initMap() {
        baiduMap = mapView.getMap();

        LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(20).build());
        //第一次进入时，移动到定位位置
        baiduMap.animateMapStatus(u);//animateMapStatus动画的形式移动

        if (mSensorManager != null) {
            //注册方向传感器
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        //禁止地图旋转
        uiSettings = mapView.getMap().getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
    }


    //定位到中心点
    private void startLocating() {
        // The location layer is enabled before the client starts, so the MyLocationData pushed
        // from the first fix is drawn.
        baiduMap.setMyLocationEnabled(true);
        try {
            mLocClient = new LocationClient(AppContext.getApplication());
            // 注册定位监听
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGnss(true);// 可选，设置是否使用gps，默认false
            // 可选，设置返回经纬度坐标类型，默认gcj02
            // gcj02：国测局坐标；
            // bd09ll：百度经纬度坐标；
            // bd09：百度墨卡托坐标；
            // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            option.setCoorType("bd09ll");
            // Requests a fix every 1000 ms, so onReceiveLocation keeps firing until onDestroy
            // stops the client.
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            ToastUtils.showError(SelectPoiActivity.this, "定位失败");
        }
    }

    /**
     * Each fix stores the position and accuracy for onSensorChanged, then rebuilds the location
     * dot with the current heading. Callbacks are ignored while mapView is null.
     */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && mapView != null) {
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                mCurrentAccracy = location.getRadius();
                myLocationData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(mCurrentDirection)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(myLocationData);

                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    // Stored so that, when the centering animation finishes exactly on this point,
                    // the pan handler skips a redundant reverse lookup.
                    centerLatLng = ll;
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(20f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }
        }
    };


    /**
     * Releases the sensor listener, the periodic location client, the reverse geocoder and the
     * location layer before destroying the map view. onPause and onResume likewise forward to the
     * MapView by hand.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * For the orientation sensor, values[DATA_X] is the azimuth in degrees. Example: with lastX
     * 90.0, a reading of 90.8 is skipped, while 91.5 sets direction 91 and rebuilds the dot from
     * the stored fix. lastX updates on every event, so drift of under one degree per event never
     * triggers a redraw.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;

            myLocationData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    .direction(mCurrentDirection)
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            baiduMap.setMyLocationData(myLocationData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
