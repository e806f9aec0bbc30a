/*
 * Lets the user pick a position on a map. The map pans under a marker pinned at the screen center,
 * and each time panning settles, the center is reverse geocoded into an address and a list of
 * nearby points of interest. onBindView sets up the map and the compass, checks location
 * permission, and starts a single location fix that recenters the map once. Typing in the search
 * box sends a city-wide POI search and a suggestion request for a fixed city, with distances
 * measured from the last settled center held in lat and lng. Confirm returns that center and the
 * last reverse-geocoded address as fragment result 19, and the lifecycle overrides pass pause,
 * resume and destroy on to the map, the sensor and the location client.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.app.AppContext;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.adapter.PoiAdapter;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.adapter.SearchPoiAdapter;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.adapter.SearchPoiInfoAdapter;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean.PoiSelectBean;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean.SuggestionBean;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean.NearbyPoi;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.log.LogUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment screen that also listens to the orientation sensor and turns its heading into the
 * direction shown on the my-location layer.
 */
public class SelectPositionFragment extends TyjDelegate implements SensorEventListener {
    private static final String TAG = "SelectPoiFragment";
    @BindView(R2.id.etSearch)
    EditText etSearch;
    @BindView(R2.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R2.id.view_bg)
    View viewBg;
    @BindView(R2.id.groupNoEdit)
    Group groupNoEdit;
    @BindView(R2.id.groupEdit)
    Group groupEdit;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.rvPoi)
    RecyclerView rvPoi;
    @BindView(R2.id.rv_search_poi)
    RecyclerView rvSearchPoi;
    @BindView(R2.id.mapView)
    MapView mapView;
    @BindView(R2.id.btn_back_local)
    ImageButton btnBackLocal;
    @BindView(R2.id.group)
    Group group;

    /**
     * poiAdapter lists the POIs from reverse geocoding with single selection, and
     * searchPoiInfoAdapter lists the city search results.
     */
    private PoiAdapter poiAdapter;
    private SearchPoiInfoAdapter searchPoiInfoAdapter;
    private SearchPoiAdapter searchPoiAdapter;
    private BaiduMap baiduMap;
    private SensorManager mSensorManager;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private LocationClient mLocClient;
    /**
     * Screen pixel of the map center at the time the map loaded; the select marker is pinned there
     * so it stays put while the map moves beneath it.
     */
    private Point mScreenCenterPoint;
    private UiSettings uiSettings;
    private MyLocationData myLocationData;
    private Marker markerA;
    private PermissionDialog dialog;
    private PermissionTipDialog tipLocationDialog;
    /**
     * Icon for the center marker, built once when the fragment instance is created.
     */
    BitmapDescriptor selectIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_select_position);

    /**
     * Latest device position from the location listener; it stays 0.0 until the first fix arrives,
     * so anything that reads it earlier targets latitude 0, longitude 0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    /**
     * Heading in whole degrees from the orientation sensor, written into every MyLocationData
     * built.
     */
    private int mCurrentDirection = 0;
    /**
     * True until the first location fix, which is the only fix that recenters the map.
     */
    private boolean isFirstLoc = true;
    /**
     * Map center as of the last finished pan or zoom; it is what confirm returns and the origin
     * for the distances of search results.
     */
    private double lat = 0.0;
    private double lng = 0.0;
    /**
     * Address text from the latest reverse geocode, returned with the coordinates on confirm.
     */
    private String poiName = "";
    /**
     * Search radius in meters for POIs around the reverse geocoded point.
     */
    private static final int sDefaultRGCRadius = 500;
    private List<PoiSelectBean> poiSelectBeanList = new ArrayList<>();
    private List<NearbyPoi> searchPoiInfoList = new ArrayList<>();

    //数据源
    private List<SuggestionBean> searchPoiList = new ArrayList<>();
    //地图中间点的经纬度
    private LatLng centerLatLng;
    private int intentType;

    /**
     * Animates to the last fixed device position at zoom 20 for the back-to-location button;
     * before any fix this targets 0,0.
     */
    private void moveToCurrentLocation() {
        LatLng latLng = new LatLng(mCurrentLat, mCurrentLon);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(20).build());
        baiduMap.animateMapStatus(update);
    }

    /**
     * Must run before startLocation and initListeners, because both use baiduMap.
     */
    private void initMap() {
        baiduMap = mapView.getMap();

        // This runs before any fix, so the target is 0,0 here; the first location fix later
        // animates to the real position.
        LatLng latLng = new LatLng(mCurrentLat, mCurrentLon);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(20).build());
        baiduMap.animateMapStatus(update);
        //开启方向传感器
        if (mSensorManager != null) {
            // Registers this fragment for orientation updates at UI rate; onDestroy unregisters
            // it.
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        }

        uiSettings = mapView.getMap().getUiSettings();
        // Rotation gestures are off, so the user cannot rotate the map.
        uiSettings.setRotateGesturesEnabled(false);
    }

    /**
     * Called only once location permission is granted. Any exception from creating or starting the
     * client is swallowed, which leaves the map without a fix.
     */
    private void startLocation() {
        baiduMap.setMyLocationEnabled(true);// 开启定位图层
        try {
            mLocClient = new LocationClient(AppContext.getApplication());
            mLocClient.registerLocationListener(myListener); // 注册监听函数
            //配置定位SDK参数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGnss(true);//使用gps
            option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
            option.setIsNeedLocationPoiList(true); //需要POI结果
            option.setScanSpan(0);// 设置为0代表单次定位
            mLocClient.setLocOption(option);

            mLocClient.start();// 开始定位
        } catch (Exception ex) {
            // 定位启动失败时忽略
        }
    }

    /**
     * Receives fixes from the location client. Each fix updates the stored position and the
     * my-location layer with the current heading. Only the first fix also sets centerLatLng and
     * animates the map there, so the settle on that point skips reverse geocoding; after that,
     * centerLatLng follows each point sent for geocoding.
     */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        public void onReceiveLocation(BDLocation location) {
            // A fix that arrives after the view is gone is dropped.
            if (location == null || mapView == null) {
                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();

            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 设置定位数据的方向信息
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // 设置定位数据
            baiduMap.setMyLocationData(myLocationData);
            if (isFirstLoc) {
                isFirstLoc = false;
                centerLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(centerLatLng).zoom(20.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }
    };

    /**
     * Runs from the map-loaded callback, because projecting the center to screen pixels and
     * reading the view size need a laid-out map.
     */
    private void showCenterMarker() {
        group.setVisibility(View.VISIBLE);


        // 获取地图当前中心点的坐标
        if (baiduMap.getMapStatus() != null) {
            // The marker is placed at the current center and pinned to that screen point through
            // fixedScreenPosition, so panning moves the map under it instead of moving the marker.
            LatLng center = baiduMap.getMapStatus().target;

            // 将经纬度转换为屏幕像素坐标
            mScreenCenterPoint = baiduMap.getProjection().toScreenLocation(center);

            // 在屏幕中心显示marker
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(center)
                    .icon(selectIcon)
                    .perspective(true)//视图是否会随着地图的三维变化而变化
                    .fixedScreenPosition(mScreenCenterPoint); // 使用屏幕坐标

            // 在地图上添加marker
            markerA = (Marker) baiduMap.addOverlay(markerOptions);
        }

        // Puts the zoom controls at offsets of 48 from the right edge and 10 below the vertical
        // middle of the map view, both converted by SizeUtils.dp2px.
        mapView.setZoomControlsPosition(new Point(mapView.getWidth() - SizeUtils.dp2px(48), mapView.getHeight() / 2 + SizeUtils.dp2px(10)));
        // Shows the my-location layer in the chosen mode, with the direction arrow enabled and no
        // custom icon.
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(
                mCurrentMode, true, null);
        baiduMap.setMyLocationConfiguration(myLocationConfiguration);
    }

    /**
     * Compares doubles exactly and returns false if either side is null, so before the first fix
     * every settled pan counts as a change.
     */
    private boolean isSameLatLng(LatLng latLng1, LatLng latLng2) {
        return latLng1 != null && latLng2 != null && latLng1.latitude == latLng2.latitude && latLng1.longitude == latLng2.longitude;
    }

    /******************************************监听方法************************************************/
    private void onSearchCancel(View view) {
        // Switches from the search layout back to the map layout; the search text and results stay
        // as they are.
        groupEdit.setVisibility(View.GONE);
        groupNoEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Reached by tapping the background view; shows the search group and hides the map group.
     */
    private void onSearchStart(View view) {
        groupEdit.setVisibility(View.VISIBLE);
        groupNoEdit.setVisibility(View.GONE);
    }

    private void onCancelClick(View view) {
        // Closes the fragment without setting a result.
        pop();
    }

    private void onConfirmClick(View view) {
        // Drops a tap that ClickUtils reports as a fast double click.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // The result carries the last settled map center and the last reverse geocoded address,
        // not the row chosen in the POI list; before any pan finishes these are 0.0, 0.0 and an
        // empty string.
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        bundle.putString("poiName", poiName);
        // Delivers the bundle to the caller under result code 19, then closes this fragment.
        setFragmentResult(19, bundle);
        pop();
    }

    private void onBackClick(View view) {
        moveToCurrentLocation();
    }

    private void onMapLoaded() {
        showCenterMarker();
    }

    /******************************************监听方法************************************************/


    @SuppressLint("MissingPermission")
    private void checkLocationPermission() {
        // Returns if the fragment is detached, because the permission check needs a context.
        if (getContext() == null) {
            return;
        }
        if (!XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // The explanation dialog stays up while the system prompt is shown and is dismissed in
            // both callbacks.
            tipLocationDialog.show();
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Location starts only when both permissions are granted; a partial
                            // grant shows a toast instead.
                            if (all) {
                                startLocation();
                            } else {
                                ToastUtils.showError(getView(), "请打开定位权限");
                            }
                            tipLocationDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never is true when the user chose not to be asked again, so the only
                            // option left is the settings guide dialog.
                            LoadingDialog.stopLoading();
                            if (never && dialog != null) {
                                dialog.setTextView(getString(R.string.guide_locale_permission));
                                dialog.show();
                            }
                            tipLocationDialog.dismiss();
                        }
                    });
        } else {
            startLocation();
        }

    }

    /**
     * Created lazily on the first reverse geocode and then reused; each call reassigns its
     * listener.
     */
    private GeoCoder mGeoCoder = null;
    /**
     * Only reverse results are used; forward geocode results are just logged.
     */
    private OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            // 处理地理编码结果
            Log.i(TAG, "onGetGeoCodeResult: ");
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // 处理逆地理编码结果
            handleReverseGeoCodeResult(result);
        }
    };

    /**
     * Skips a null point. Otherwise it asks for the address and the POIs within sDefaultRGCRadius
     * meters of latLng, and the result arrives later in the given listener.
     */
    private void reverseGeocode(LatLng latLng, OnGetGeoCoderResultListener listener) {
        if (latLng == null) {
            return;
        }
        // 创建逆地理编码选项
        ReverseGeoCodeOption option = new ReverseGeoCodeOption()
                .location(latLng)
                .newVersion(1)//逆地理编码的新版本，设置为1
                .radius(sDefaultRGCRadius);//逆地理编码获取周边POI反回距离中心点的距离
        // 执行逆地理编码
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
        }
        mGeoCoder.setOnGetGeoCodeResultListener(listener);
        mGeoCoder.reverseGeoCode(option);
    }

    /**
     * Fills searchPoiList with each suggestion and its distance from the last settled center. A
     * null or empty result returns before clearing, so the previous suggestions stay.
     */
    private OnGetSuggestionResultListener suggestionResultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
            if (allSuggestions == null || allSuggestions.isEmpty()) {
                return;
            }
            searchPoiList.clear();
            for (int i = 0; i < allSuggestions.size(); i++) {
                SuggestionResult.SuggestionInfo suggestionInfo = allSuggestions.get(i);
                LatLng pt = suggestionInfo.getPt();
                if (pt == null) {
                    continue;
                }
                //计算该点到地图中心点的距离
                SuggestionBean suggestionBean = new SuggestionBean();
                suggestionBean.setSuggestionInfo(suggestionInfo);
                // Distance in meters from the suggestion point to lat and lng; before any pan
                // finishes, that origin is 0,0.
                suggestionBean.setDistance(DistanceUtil.getDistance(pt, new LatLng(lat, lng)));

                searchPoiList.add(suggestionBean);

                LogUtil.i(TAG, "onGetSuggestionResult:  address = " + suggestionInfo.getAddress() + ", key = " + suggestionInfo.getKey() + ", city = " + suggestionInfo.getCity() + ", lat = " + pt.latitude + ", lng = " + pt.longitude);
            }
        }
    };

    private SuggestionSearch mSuggestionSearch = null;
    private PoiSearch mPoiSearch = null;

    /**
     * One SuggestionSearch is created on the first call and reused, and a call happens on each
     * text change.
     */
    private void requestSuggestion(String city, String keyWord) {
        // 创建搜索请求构造器
        if (mSuggestionSearch == null) {
            mSuggestionSearch = SuggestionSearch.newInstance();
            mSuggestionSearch.setOnGetSuggestionResultListener(suggestionResultListener);
        }

        SuggestionSearchOption option = new SuggestionSearchOption()
                .city(city)
                .keyword(keyWord);

        // 发起搜索建议请求
        mSuggestionSearch.requestSuggestion(option);
    }

    /**
     * 发起poi搜索
     */
    private void searchPoi(String keyword) {
        // Reuses one search created on the first keystroke and asks only for the first page in
        // the fixed city.
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
            mPoiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener);
        }
        // 创建搜索请求构造器
        PoiCitySearchOption searchOption = new PoiCitySearchOption()
                .city("深圳")
                .keyword(keyword)
                .pageNum(0) //请求第一页
                ;
        mPoiSearch.searchInCity(searchOption);
    }


    /**
     * 搜索回调
     */
    private OnGetPoiSearchResultListener poiSearchResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Builds NearbyPoi entries with their distances from the last settled center, sorts
            // them ascending and replaces the search list. A null or empty result returns early
            // and leaves the previous list.
            List<PoiInfo> allPoi = poiResult.getAllPoi();
            if (allPoi == null || allPoi.isEmpty()) {
                return;
            }
            List<NearbyPoi> searchPoiInfos = new ArrayList<>();
            for (int i = 0; i < allPoi.size(); i++) {
                PoiInfo poiInfo = allPoi.get(i);
                LatLng location = poiInfo.getLocation();
                NearbyPoi nearbyPoi = new NearbyPoi();

                nearbyPoi.setPoiInfo(poiInfo);
                nearbyPoi.setDistance(DistanceUtil.getDistance(location, new LatLng(lat, lng)));
                searchPoiInfos.add(nearbyPoi);
                LogUtil.i(TAG, "onGetPoiResult:  address = " + poiInfo.getAddress() + " detail = " + poiInfo.getDetail() + " getName = " + poiInfo.getName() + " distance = " + poiInfo.getDistance() + " city = " + poiInfo.getCity() + " direction = " + poiInfo.getDirection() + " lat = " + location.latitude + " lng = " + location.longitude);
            }

            if (searchPoiInfos.isEmpty()) {
                return;
            }
            // Ascending by distance: entries at 850, 120 and 400 meters are shown as 120, 400,
            // 850.
            Collections.sort(searchPoiInfos, new Comparator<NearbyPoi>() {
                @Override
                public int compare(NearbyPoi o1, NearbyPoi o2) {
                    return Double.compare(o1.getDistance(), o2.getDistance());
                }
            });
            searchPoiInfoAdapter.setNewData(searchPoiInfos);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            Log.i(TAG, "onGetPoiDetailResult: onGetPoiDetailResult  =   " + poiDetailResult.getAddress());
        }

        // Detail results are only logged.
        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {
            List<PoiDetailInfo> poiDetailInfoList = poiDetailResult.getPoiDetailInfoList();
            if (poiDetailInfoList == null || poiDetailInfoList.isEmpty()) {
                return;
            }
            for (int i = 0; i < poiDetailInfoList.size(); i++) {
                PoiDetailInfo poiInfo = poiDetailInfoList.get(i);
                LogUtil.i(TAG, "onGetPoiDetailResult:  address = " + poiInfo.getAddress() + " detail = " + poiInfo.getDetail() + " getName = " + poiInfo.getName() + " distance = " + poiInfo.getDistance() + " city = " + poiInfo.getCity());
            }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }


    };

    @Override
    public Object setLayout() {
        return R.layout.fragment_select_position;
    }

    @Override
    public void initRootView(View mRootView) {
        super.initRootView(mRootView);
        // One divider instance is shared by both lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerDivider recyclerDivider = RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 3);
        rvPoi.addItemDecoration(recyclerDivider);
        rvPoi.setLayoutManager(layoutManager);
        poiAdapter = new PoiAdapter();
        rvPoi.setAdapter(poiAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        //搜索列表
        rvSearchPoi.addItemDecoration(recyclerDivider);
        rvSearchPoi.setLayoutManager(layoutManager1);
        searchPoiInfoAdapter = new SearchPoiInfoAdapter();
        searchPoiAdapter = new SearchPoiAdapter();
        // The search list shows searchPoiInfoAdapter, which receives the sorted city search
        // results.
        rvSearchPoi.setAdapter(searchPoiInfoAdapter);
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // The sensor manager must exist before initMap, which registers the orientation listener.
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        dialog = new PermissionDialog(getContext());
        // The dialogs are created before checkLocationPermission, which shows tipLocationDialog at
        // once if permission is missing.
        tipLocationDialog = new PermissionTipDialog(getContext());
        tipLocationDialog.setTextView(getResources().getString(R.string.permission_desc5));
        // 地图初始化
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        // Order matters: initMap sets baiduMap, and both startLocation (through the permission
        // check) and initListeners use it.
        initMap();
        checkLocationPermission();
        initListeners();
    }

    private void initListeners() {
        //取消搜索
        tvSearchCancel.setOnClickListener(this::onSearchCancel);
        //搜索
        viewBg.setOnClickListener(this::onSearchStart);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit fires both a POI search and a suggestion request; clearing
                // the text fires nothing and leaves the old results.
                if (!TextUtils.isEmpty(s)) {
                    String key = s.toString();
                    searchPoi(key);
                    requestSuggestion("深圳", key);
                }
            }
        });

        // Single selection: only the tapped row is marked selected, and the whole list is redrawn.
        poiAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<PoiSelectBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelected(i == position);
            }
            adapter.notifyDataSetChanged();
        });
        tvCancel.setOnClickListener(this::onCancelClick);
        tvConfirm.setOnClickListener(this::onConfirmClick);
        btnBackLocal.setOnClickListener(this::onBackClick);
        // showCenterMarker waits for this callback.
        baiduMap.setOnMapLoadedCallback(this::onMapLoaded);
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Each settled pan or zoom records the new center for confirm and for distances, then
            // reverse geocodes it unless it equals the last point sent for geocoding.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng target = mapStatus.target;
                lat = target.latitude;
                lng = target.longitude;
                String s = "lat = " + target.latitude + ",lng = " + target.longitude;
                if (!isSameLatLng(centerLatLng, target)) {
                    centerLatLng = target;
                    reverseGeocode(target, onGetGeoCoderResultListener);
                }
            }
        });

    }

    /**
     * 转换中心点坐标结束后,更新界面
     */
    private void handleReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // poiName is set before the empty check, so an address with no nearby POIs still changes
        // what confirm returns while the list keeps its old rows.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        poiName = reverseGeoCodeResult.getAddress();
        Log.i(TAG, "updateUI:  address = " + poiName);
        List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
        if (poiList == null || poiList.isEmpty()) {
            return;
        }
        poiSelectBeanList.clear();

        for (int i = 0; i < poiList.size(); i++) {
            PoiInfo poiInfo = poiList.get(i);
            LogUtil.i(TAG, "updateUI:  address = " + poiInfo.getAddress() + " detail = " + poiInfo.getDetail() + " getParentPoi = " + (poiInfo.getParentPoi() != null ? poiInfo.getParentPoi().getParentPoiName() : null) + " getName = " + poiInfo.getName() + " distance = " + poiInfo.getDistance() + " city = " + poiInfo.getCity() + " direction = " + poiInfo.getDirection());
            PoiSelectBean poiSelectBean = new PoiSelectBean();
            // The first POI returned is preselected.
            if (i == 0) {
                poiSelectBean.setSelected(true);
            }
            poiSelectBean.setPoiInfo(poiList.get(i));
            poiSelectBeanList.add(poiSelectBean);
        }
        Log.i(TAG, "updateUI: ========");

        // The field list itself goes to the adapter after being cleared and refilled.
        poiAdapter.setNewData(poiSelectBeanList);
    }


    @Override
    public void onDestroy() {
        // Releases the sensor listener, the location client, the searches, the geocoder, the
        // my-location layer and the map view; each is null-checked because setup may not have run.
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
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
            mSuggestionSearch = null;
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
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
        // The MapView needs the host lifecycle passed on to it.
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

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Azimuth last applied to the layer.
     */
    private Double lastX = 0.0;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, values at DATA_X is the azimuth in degrees.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // Only a change of more than one degree from the last applied reading refreshes the
        // layer. Because lastX moves only on a refresh, a slow turn of 10.0, 10.6, 11.2 updates
        // at 11.2.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            // Rebuilds the location data with the stored fix and the new heading; before the first
            // fix this places the layer at 0,0.
            myLocationData = new MyLocationData.Builder().accuracy(mCurrentAccracy).direction(mCurrentDirection).latitude(mCurrentLat).longitude(mCurrentLon).build();
            baiduMap.setMyLocationData(myLocationData);
            lastX = x;
        }
    }
}
