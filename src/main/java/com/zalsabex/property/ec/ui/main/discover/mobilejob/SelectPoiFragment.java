/*
 * Lets the user pick a point on a map and returns its coordinates and address to the screen that
 * opened it. onBindView sets up the sensor manager and the dialogs, then builds the map in
 * initMap, starts location after a permission check, and registers the listeners. The first
 * location fix centres the map, and once the map has loaded, a marker is pinned to the screen
 * centre. Each time the map stops moving, the centre's latitude and longitude are stored and a
 * reverse geocode is sent; its asynchronous reply sets poiName. Confirm packs lat, lng and poiName
 * into a fragment result, while orientation sensor readings feed the heading shown on the location
 * layer.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.app.AppContext;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.List;

/**
 * The fragment is its own orientation-sensor listener: initMap registers it and onDestroy
 * unregisters it.
 */
public class SelectPoiFragment extends TyjDelegate implements SensorEventListener {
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

    private BaiduMap baiduMap;
    /**
     * The latest location fix starts at 0.0, so moveToCurrentLocation and the initial map status
     * in initMap both target latitude 0, longitude 0 until the first fix arrives.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Holds the previous orientation reading, which onSensorChanged compares each new reading
     * against so that changes of one degree or less are skipped.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private MyLocationData myLocationData;
    /**
     * Holds the accuracy radius of the latest fix, reused when onSensorChanged rebuilds the
     * location data with only the heading changed.
     */
    private float mCurrentAccracy;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private boolean isFirstLoc = true; // 是否首次定位
    private SensorManager mSensorManager;
    private PermissionDialog dialog;
    private PermissionTipDialog tipLocationDialog;

    /**
     * Set once, from the first fix, which asks for its address; onMapStatusChangeFinish skips the
     * reverse geocode when the finished map centre equals it exactly.
     */
    private LatLng centerLatLng;
    /**
     * Hold the map centre after the last finished movement and are the values returned on confirm;
     * they stay 0.0 if the map never reports a finished movement.
     */
    private double lat = 0.0;
    private double lng = 0.0;
    private String poiName = "";
    /**
     * Radius in metres around the point within which the reverse geocode looks for nearby POIs.
     */
    private static final int sDefaultRGCRadius = 500;
    /**
     * Created lazily by requestAddress and reused for every later request.
     */
    private GeoCoder mGeoCoder = null;
    private UiSettings uiSettings;
    private Marker markerA;
    private Point mScreenCenterPoint;
    //初始化图标
    BitmapDescriptor selectIcon = BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_select_position);
    private LocationClient mLocClient;
    private int intentType;

    /**
     * 回到定位中心点
     */
    private void moveToCurrentLocation(){
        // Uses whatever fix is stored, so before any fix arrives this animates to 0,0.
        LatLng latLng = new LatLng(mCurrentLat, mCurrentLon);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder()
                        // 所在经纬度
                        .target(latLng)
                        // 放大缩放级别
                        .zoom(20)
                        .build());
        baiduMap.animateMapStatus(mapStatusUpdate);
    }
    private OnGetGeoCoderResultListener onGetGeoCoderResultListener=new OnGetGeoCoderResultListener() {

        /**
         * 反地理编码查询结果回调函数
         * @param reverseGeoCodeResult  反地理编码查询结果
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            updateAddress(reverseGeoCodeResult);
        }

        /**
         * 地理编码查询结果回调函数
         * @param geoCodeResult 地理编码查询结果
         */
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }
    };

    //定位功能的监听
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // Fixes are ignored when the location is null or once the map view reference has been
            // cleared.
            if (null != location && mapView != null) {
                mCurrentLat = location.getLatitude(); // 纬度
                mCurrentLon = location.getLongitude(); // 经度
                mCurrentAccracy = location.getRadius(); // 精度

                // Every fix refreshes the location layer and carries the heading last taken from
                // the orientation sensor.
                myLocationData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mCurrentDirection)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                // 设置定位数据
                baiduMap.setMyLocationData(myLocationData);

                // Only the first fix recentres the map, so the one-second updates do not pull the
                // view back after the user pans.
                if (isFirstLoc) {
                    isFirstLoc = false;

                    centerLatLng = new LatLng(location.getLatitude(),  location.getLongitude());
                    requestAddress(centerLatLng);

                    // 指定所在经纬度
                    MapStatus.Builder builder1 = new MapStatus.Builder();
                    builder1.target(centerLatLng).zoom(20.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1
                            .build()));
                }
            }
        }
    };
    private void initMap() {
        // baiduMap must be set here before startLocating, bindListeners or addCenterMarker use it,
        // which is why onBindView calls initMap first.
        baiduMap = mapView.getMap();
        //设置地图状态
        LatLng latLng = new LatLng(mCurrentLat, mCurrentLon);
        // mCurrentLat and mCurrentLon are still 0.0 at this point, so the map starts at 0,0 with
        // zoom 20 and is moved later by the first fix.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder()
                        // 所在经纬度
                        .target(latLng)
                        // 放大缩放级别
                        .zoom(20)
                        .build());
        baiduMap.animateMapStatus(mapStatusUpdate);
        // 注册 SersorEventListener 监听器 通过SensorManager管理SensorEventListener监听对应的Sensor
        if (null != mSensorManager) {
            // Registration happens only if onBindView has already fetched the sensor manager;
            // readings then arrive in onSensorChanged at UI rate.
            mSensorManager.registerListener(this,
                    mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_UI);
        }

        uiSettings = mapView.getMap().getUiSettings();
        // 是否显示旋转手势，默认显示，true为显示，false为不显示
        uiSettings.setRotateGesturesEnabled(false);
    }

    private void startLocating() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        try {
            // The client is built on the application context and reports a fix to myListener about
            // every 1000 ms, with coordinates in the bd09ll system.
            mLocClient = new LocationClient(AppContext.getApplication());
            // 注册监听函数
            mLocClient.registerLocationListener(myListener);
            //通过LocationClientOption设置LocationClient相关参数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGnss(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(1000); // 设置请求定位结果的时间间隔
            mLocClient.setLocOption(option); // 设置locationClientOption
            mLocClient.start();

        } catch (Exception e) {

        }
    }

    /**
     * 添加地图中心图标
     */
    private void addCenterMarker(){
        // This runs from the map-loaded callback, so the map status and projection exist when the
        // centre is converted to a screen point.
        group.setVisibility(View.VISIBLE);
        if(baiduMap.getMapStatus()!=null){
            //获取当前地图中心点
            LatLng latLngc= baiduMap.getMapStatus().target;
            // Fixing the marker at the centre's screen position keeps it still while the map pans
            // beneath it, so the point under it is always the map centre that
            // onMapStatusChangeFinish records.
            mScreenCenterPoint= baiduMap.getProjection().toScreenLocation(latLngc);
            MarkerOptions markerOptionA= new MarkerOptions().position(latLngc)
                    .icon(selectIcon)
                    .perspective(true)
                    .fixedScreenPosition(mScreenCenterPoint);
            //获取marker
            markerA= (Marker) baiduMap.addOverlay(markerOptionA);
        }
        // Places the zoom controls a fixed distance in from the right edge of the map view and
        // slightly below its vertical middle.
        mapView.setZoomControlsPosition(new Point(mapView.getWidth()-  SizeUtils.dp2px(48), mapView.getHeight()/2+ SizeUtils.dp2px(10)));

        // mCurrentMode was set to NORMAL in onBindView; the true argument turns on the direction
        // display for the location marker.
        MyLocationConfiguration configuration = new MyLocationConfiguration(mCurrentMode, true, null);
        baiduMap.setMyLocationConfiguration(configuration);
    }


    // 比较两个位置是否相同
    private boolean isSameLatLng(LatLng ll1, LatLng ll2) {
        // A null location never matches, so until the first fix sets centerLatLng every finished
        // movement triggers a reverse geocode. The comparison is exact on doubles: for example,
        // centres that differ only in the sixth decimal count as different.
        if(null == ll1 || null == ll2) return false;
        return (ll1.latitude == ll2.latitude) && (ll1.longitude == ll2.longitude);
    }

    private void onCancelClick(View view) {
        pop();
    }

    private void onConfirmClick(View view) {
        // Rapid repeated taps are ignored so the result is not delivered twice.
        if (ClickUtils.isFastDoubleClick()) return;
        Bundle bundle = new Bundle();
        // lat, lng and poiName come from the last finished map movement and its reverse geocode;
        // if the address reply has not arrived yet, poiName still holds the previous address.
        bundle.putDouble("lat", lat);

        bundle.putDouble("lng", lng);
        bundle.putString("poiName", poiName);
        // The caller's onFragmentResult has to check for result code 19; pop closes this screen
        // after the result is set.
        setFragmentResult(19, bundle);
        pop();
    }

    private void onBackLocalClick(View view) {
        moveToCurrentLocation();
    }

    private void onMapLoaded() {
        addCenterMarker();
    }
    //判断 是否开启定位
    @SuppressLint("MissingPermission")
    private void checkLocationPermission() {
        // Without a context nothing happens here, and location never starts.
        if (null != getContext()) {
            if (!XXPermissions.isGranted(getContext(), Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
                // The tip dialog stays up while the system request is pending and is dismissed in
                // both callbacks.
                tipLocationDialog.show();
                XXPermissions.with(this)
                        .permission(Permission.ACCESS_COARSE_LOCATION)
                        .permission(Permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                LoadingDialog.stopLoading();
                                // never means the user has blocked further prompts, and only then
                                // is the guide dialog shown.
                                if (never) {
                                    if (dialog != null) {
                                        dialog.setTextView(getString(R.string.guide_locale_permission));
                                        dialog.show();
                                    }
                                }
                                tipLocationDialog.dismiss();
                            }

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Location starts only when both coarse and fine access are
                                // granted; a partial grant only shows a toast.
                                if (all) {
                                    startLocating();
                                } else {
                                    ToastUtils.showError(getView(), "请打开定位权限");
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
     *  发起反地理编码请求
     * @param latLng  经纬度
     */
    private void requestAddress(LatLng latLng ){
        // A null centre is ignored.
        if (latLng == null) {
            return;
        }
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
                // 设置地理坐标
                .location(latLng)
                // 设置是否返回新数据 默认值0不返回，1返回
                .newVersion(1)
                // 设置从地理点周边获取POI的半径，单位：米
                .radius(sDefaultRGCRadius);
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
        }
        // The listener is set again before every request; results arrive asynchronously in
        // onGetReverseGeoCodeResult, which writes poiName through updateAddress.
        mGeoCoder.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
        mGeoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    private void bindListeners(){
        tvCancel.setOnClickListener(v -> onCancelClick(v));
        tvConfirm.setOnClickListener(v -> onConfirmClick(v));
        btnBackLocal.setOnClickListener(v -> onBackLocalClick(v));

        // The centre marker is added only after the map has finished loading.
        baiduMap.setOnMapLoadedCallback(() -> onMapLoaded());
        //地图发生变化时的接口
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            //开始改变
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            //正在改变
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }
            //结束改变
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //获取当前地图中心点
                LatLng latLngc= mapStatus.target;
                // Stored on every finished movement, including the animations started by the first
                // fix and by the back-to-location button.
                lat = latLngc.latitude;
                lng = latLngc.longitude ;
                String log = "lat = " + lat + ",lng = " + lng;

                // A movement that ends exactly on centerLatLng does not send a reverse geocode.
                if (!isSameLatLng(centerLatLng, latLngc )) {
                    requestAddress(latLngc);
                }
            }
        });
    }

    /**
     * 根据反地理编码结果更新地址
     *
     */
    private void updateAddress(ReverseGeoCodeResult result) {
        // Each reply overwrites poiName with its address, or with an empty string when the lookup
        // failed, so the most recent reply wins.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            poiName = "";
            return;
        }
        poiName = result.getAddress();
        Log.i(TAG, "updateUI:  address = " + poiName);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_select_poi;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The sensor manager and both dialogs are created before initMap and
        // checkLocationPermission, which use them; bindListeners runs last because it needs the
        // baiduMap that initMap sets.
        mSensorManager = (SensorManager) getActivity().getSystemService(
                Context.SENSOR_SERVICE);
        dialog = new PermissionDialog(getContext());
        tipLocationDialog = new PermissionTipDialog(getContext());
        tipLocationDialog.setTextView(getResources().getString(R.string.permission_desc5));

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        initMap();
        checkLocationPermission();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop the sensor readings, stop the location client, release the
        // geocoder, turn off the location layer, then destroy the map view.
        super.onDestroy();
        // 不再需要地图是停止方向传感器
        if (null != mSensorManager) {
            mSensorManager.unregisterListener(this);
        }
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        if (baiduMap != null) {
            // 关闭定位图层
            baiduMap.setMyLocationEnabled(false);
        }
        if(mapView != null){
            mapView.onDestroy();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the fragment's pause and resume on to the map view so it follows the fragment
        // lifecycle.
        if(mapView != null){
            mapView.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(mapView != null){
            mapView.onResume();
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // values[DATA_X] is the azimuth in degrees from TYPE_ORIENTATION. For example, with lastX
        // at 10.0 a reading of 10.8 gives no update but lastX becomes 10.8; a next reading of 11.9
        // differs by 1.1, so the heading becomes 11 and the layer refreshes.
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            // 此处设置开发者获取到的方向信息，顺时针0-360
            mCurrentDirection = (int) x;
            myLocationData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy).direction(mCurrentDirection)
                    .latitude(mCurrentLat).longitude(mCurrentLon).build();
            // Reuses the stored fix and accuracy so that only the heading changes.
            baiduMap.setMyLocationData(myLocationData);
        }
        // lastX follows every reading, so a slow drift of under one degree per reading never
        // updates the heading.
        lastX = x;
    }
}
