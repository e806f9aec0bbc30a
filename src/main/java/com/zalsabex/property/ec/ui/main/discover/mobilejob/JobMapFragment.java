/*
 * Shows a Baidu map that follows the device's location and, when a nonzero latitude and longitude
 * were passed in, marks that point with an icon and a coordinate popup. newInstance stores the
 * coordinates in the arguments, and onCreate reads them back into lat and lng. onBindView then
 * sets up the map and checks location permission. Once permission is held, startLocating starts a
 * LocationClient whose listener feeds each fix to the map's location layer. On the first fix only,
 * the listener calls focusMapTarget to move the camera.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.app.AppContext;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.util.toast.ToastUtils;

import java.util.List;

/** 作业地图 */
public class JobMapFragment extends TyjDelegate implements SensorEventListener {
  private static final String TAG = "JobMapFragment";

  @BindView(R2.id.bmap_view)
  MapView mapView;

  private PermissionDialog dialog;
  private PermissionTipDialog tipLocationDialog;
  private BaiduMap baiduMap;
  private UiSettings uiSettings;
  private InfoWindow mInfoWindow;
  // 定位相关声明
  private LocationClient mLocClient;

  // 传感器管理
  private SensorManager mSensorManager;
  /**
   * Rate passed to registerListener for the orientation sensor; events at this rate reach
   * onSensorChanged, which ignores them.
   */
  private static final int accuracy = SensorManager.SENSOR_DELAY_UI;

  private MyLocationConfiguration.LocationMode mCurrentMode;
  private float mCurrentAccracy;
  private MyLocationData myLocationData;
  /**
   * Holds the last fix from onReceiveLocation. Both values start at 0.0, so a camera aimed at them
   * before any fix points at latitude 0, longitude 0.
   */
  private double mCurrentLat = 0.0;
  private double mCurrentLon = 0.0;
  // 是否是第一次定位
  private boolean isFirstLoc = true;
  // 当前方向
  private  int mCurrentDirection = 0;
  /**
   * Target point from the arguments. It is null only when no arguments were set, and 0.0 when a
   * key was missing, because Bundle.getDouble defaults to 0.0; focusMapTarget treats both cases as
   * no target.
   */
  private Double lat = null;
  private Double lng = null;

  // 初始化图标
  private BitmapDescriptor bitmapA = BitmapDescriptorFactory.fromResource(R.mipmap.ic_select_position);

  /**
   * 通过纬度、经度传入地址详情页面
   * @param adLat 纬度
   * @param adLng 经度
   * @return fragment
   */
  public static JobMapFragment newInstance(Double adLat, Double adLng) {
    // putDouble unboxes both Double arguments, so passing null throws NullPointerException here;
    // the keys must match the ones read in onCreate.
    final Bundle args = new Bundle();
    args.putDouble("ADDRESS_LAT", adLat);
    args.putDouble("ADDRESS_LNG", adLng);

    final JobMapFragment jobMapFragment = new JobMapFragment();
    jobMapFragment.setArguments(args);

    return jobMapFragment;
  }

  @Override
  public Object setLayout() {
    return R.layout.fragment_job_map;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // 不做处理
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {}

  @Override
  public void onBindView(Bundle bundle, View view) {
    setTitle("地图").setTitleLeft();

    initMapView();

    // The map must exist before permission is requested, because an already-granted or newly
    // granted permission calls startLocating, which uses baiduMap.
    requestLocationPermission();
  }

  private void initMapView() {
    dialog = new PermissionDialog(getContext());

    tipLocationDialog = new PermissionTipDialog(getContext());
    tipLocationDialog.setTextView(getResources().getString(R.string.permission_desc5));

    // baiduMap is reused by every later step: the location layer, the marker, camera moves and the
    // info window.
    baiduMap = mapView.getMap();

    // 传感器初始化
    mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
    // 初始化定位模式
    mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

    // getSystemService can return null, so the listener is registered only when a SensorManager is
    // available.
    if (null != mSensorManager) {
      mSensorManager.registerListener(this,
              mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), accuracy);
    }

    // Aims the camera at mCurrentLat/mCurrentLon at zoom 20. Before any fix these are 0.0, 0.0,
    // and the first fix moves the camera again through focusMapTarget.
    LatLng latLng = new LatLng(mCurrentLat, mCurrentLon);
    MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(
            new MapStatus.Builder().target(latLng).zoom(20).build());
    baiduMap.animateMapStatus(update);

    uiSettings = mapView.getMap().getUiSettings();
    uiSettings.setRotateGesturesEnabled(false);
  }

  @SuppressLint("MissingPermission")
  private void requestLocationPermission() {
    // Returns when detached, since both the permission check and the dialogs need a Context.
    if (getContext() == null) {
      return;
    }

    // 先判断定位权限是否开启
    boolean isGrantNotification = XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    // isGranted checks both permissions together, so missing either one takes the request path.
    if (!isGrantNotification) {
      // The tip dialog explains why location is needed while the system prompt is up; both
      // callbacks dismiss it.
      tipLocationDialog.show();
      XXPermissions.with(this)
              .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
              .permission(Manifest.permission.ACCESS_FINE_LOCATION)
              .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                  // all is true only when every requested permission was granted. A partial grant,
                  // such as coarse only, shows a toast and never starts locating.
                  if (all) {
                    startLocating();
                  } else if (getActivity() != null) {
                    ToastUtils.showError(getActivity(), "请打开定位权限");
                  }
                  tipLocationDialog.dismiss();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                  LoadingDialog.stopLoading();
                  // never marks a permanent denial that the system prompt can no longer reverse,
                  // so the guide dialog appears only then; a one-time denial just closes the tip.
                  if (never && getActivity() != null && dialog != null) {
                    dialog.setTextView(JobMapFragment.this.getString(R.string.guide_locale_permission));
                    dialog.show();
                  }

                  tipLocationDialog.dismiss();
                }
              });

    } else {
      startLocating();
    }
  }

  /**
   * @describe: 开启地图定位
   */
  private void startLocating() {
    // 开启定位图层
    baiduMap.setMyLocationEnabled(true);

    try {
      // The location layer is switched on just before this so that data set in onReceiveLocation
      // has a layer to draw on. The client is built on the application context rather than the
      // fragment's.
      mLocClient = new LocationClient(AppContext.getApplication());
      // 注册监听函数
      mLocClient.registerLocationListener(myListener);

      // Options turn GNSS on, return bd09ll coordinates to match the Baidu map, and set a 1000 ms
      // scan span, so onReceiveLocation runs about once a second while the client runs.
      LocationClientOption option = new LocationClientOption();
      // 打开GPS
      option.setOpenGnss(true);
      // 设置坐标类型，目前仅支持“bd09ll”（百度经纬度坐标）。
      option.setCoorType("bd09ll");
      // 设置定位结果回调间隔时间，单位毫秒
      option.setScanSpan(1000);
      mLocClient.setLocOption(option);
      // 启动定位
      mLocClient.start();
    } catch (Exception e) {
    }
  }

  /**
   * Created with the fragment, so it already exists when startLocating registers it.
   */
  private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {

    /**
     * 定位请求回调函数
     * @param location
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
      // mapView becomes null once the view binding is cleared, so fixes that arrive after that are
      // dropped.
      if (location == null || mapView == null) {
        return;
      }

      mCurrentLat = location.getLatitude();
      mCurrentLon = location.getLongitude();;
      mCurrentAccracy = location.getRadius();

      // Each fix replaces the location layer data, using the fix radius as the accuracy circle
      // plus the stored direction.
      myLocationData = new MyLocationData.Builder()
              // 定位精度半径
              .accuracy(location.getRadius())
              // 方向
              .direction(mCurrentDirection)
              .latitude(location.getLatitude())
              .longitude(location.getLongitude())
              .build();
      baiduMap.setMyLocationData(myLocationData);
      // isFirstLoc makes the camera move only once. Later fixes, about one per second, update the
      // location dot without undoing the user's panning.
      if (isFirstLoc) {
        isFirstLoc = false;
        focusMapTarget();
      }
    }
  };

  /**
   * @describe: 聚集标定目标到地图中心
   */
  private void focusMapTarget() {
    // A null or zero coordinate counts as no target, so the camera centres on the device's own fix
    // and no marker is added. For example, arguments without ADDRESS_LAT give lat = 0.0 and take
    // this branch.
    if (lat == null || lng == null || lat == 0D || lng == 0D) {
      LatLng latLng = new LatLng(mCurrentLat, mCurrentLon);
      MapStatus.Builder builder = new MapStatus.Builder();
      builder.target(latLng).zoom(20.0f);
      baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

      return;
    }

    LatLng point = new LatLng(lat, lng);
    MarkerOptions option = new MarkerOptions().position(point).icon(bitmapA);
    // The marker uses bitmapA, which is loaded once when the fragment is constructed.
    baiduMap.addOverlay(option);

    MapStatus.Builder builder = new MapStatus.Builder();
    builder.target(point).zoom(20.0f);
    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    TextView textView = new TextView(getContext());
    textView.setBackgroundResource(R.drawable.popup);
    textView.setGravity(Gravity.CENTER);
    // The label shows longitude first, then latitude, each printed as the Double's default string
    // form.
    textView.setText(String.format("经度：%s，纬度：%s", lng, lat));

    final int height = bitmapA.getBitmap().getHeight();
    // The y offset is in pixels relative to point, and a negative value lifts the popup. For
    // example, a 60 px icon gives -60 + 12 = -48, so the popup's anchor sits 48 px above the
    // point.
    mInfoWindow = new InfoWindow(textView, point, -height + 12); //定义用于显示该InfoWindow的坐标点
    baiduMap.showInfoWindow(mInfoWindow);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs before onBindView, so lat and lng are set before any fix can reach focusMapTarget.
    final Bundle arguments = getArguments();
    if (arguments != null) {
      lat = arguments.getDouble("ADDRESS_LAT");
      lng = arguments.getDouble("ADDRESS_LNG");
    }
  }

  @Override
  public void onDestroyView() {
    if (null != mSensorManager) {
      mSensorManager.unregisterListener(this);
    }
    if (mLocClient != null) {
      mLocClient.unRegisterLocationListener(myListener);
      mLocClient.stop();
    }
    super.onDestroyView();
  }
}
