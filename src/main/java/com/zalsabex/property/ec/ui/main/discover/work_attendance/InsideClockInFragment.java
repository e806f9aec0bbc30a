/*
 * Runs the in-office clock-in page: a live hour:minute clock, plus a one-time location fix once
 * location permission is held. onBindView draws the current time, registers a receiver for the
 * system minute tick that redraws it, then starts getLocation. getLocation checks or requests
 * permission before getLocal picks a provider and asks for updates. The first non-null fix is
 * reverse-geocoded into a log line, and then the listener is removed. onDestroyView unregisters
 * the receiver and, if no fix came, stops location updates.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.util.AnimationUtils;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 内部打卡
 */
public class InsideClockInFragment extends TyjDelegate {

    private static final String TAG = "InsideClockInFragment";
    public static final int LOCATION_CODE = 301;//定位权限请求

    @BindView(R2.id.tv_clock_in_time_hour)
    TextView tvHour;
    @BindView(R2.id.tv_clock_in_time_colon)
    TextView tvColon;
    @BindView(R2.id.tv_clock_in_time_min)
    TextView tvMin;
    @BindView(R2.id.tv_remarks)
    TextView tvRemarks;


    @Override
    public Object setLayout() {
        return R.layout.fragment_inside_clockin;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        tvRemarks.setVisibility(View.GONE);
        AnimationUtils.startFlick(tvColon);
//        时间广播接收
        IntentFilter filter = new IntentFilter();
        // ACTION_TIME_TICK arrives once a minute and only to receivers registered in code, hence
        // registerReceiver below rather than a manifest entry.
        filter.addAction(Intent.ACTION_TIME_TICK);
        Calendar c = Calendar.getInstance();
        // The hour is not padded (9 gives "9"), while minutes below 10 gain a leading zero (5
        // gives "05"), so nine past five reads 9 and 05.
        tvHour.setText(String.valueOf(c.get(Calendar.HOUR_OF_DAY)));
        String minute = String.valueOf(c.get(Calendar.MINUTE));
        if (c.get(Calendar.MINUTE) < 10) {
            minute = "0" + minute;
        }
        tvMin.setText(minute);
        if (getActivity() != null) {
            // Registered only when an activity is present; onDestroyView unregisters it under the
            // same check.
            getActivity().registerReceiver(receiver, filter);
        }
        getLocation();
    }

    @Override
    public void onBackPressListener() {


    }

    //    时间广播接收
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Redraws hour and minute with the same padding as onBindView on each tick; any other
            // action is ignored.
            assert intent.getAction() != null;
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                Calendar c = Calendar.getInstance();
                tvHour.setText(String.valueOf(c.get(Calendar.HOUR_OF_DAY)));
                String minute = String.valueOf(c.get(Calendar.MINUTE));
                if (c.get(Calendar.MINUTE) < 10) {
                    minute = "0" + minute;
                }
                tvMin.setText(minute);
            }
        }
    };


    private LocationManager locationManager;
    /**
     * Set by getLocal; the network provider is preferred over GPS.
     */
    private String locationProvider = null;

    //定位
    @SuppressLint("MissingPermission")
    private void getLocation() {
        if (getContext() != null) {

            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
//                判断有无权限

                boolean isGranted = XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                // isGranted requires both fine and coarse location. When either is missing, both
                // are requested, and the fix starts only if all of them are granted.
                if (!isGranted) {
                    XXPermissions.with(this)
                            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        getLocal();
                                    }
                                }
                            });
                } else {
                    getLocal();
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void getLocal() {
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // Only enabled providers are listed; with neither network nor GPS enabled, an error
        // snackbar is shown and no updates are requested.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            TyjSnackBar.showError("定位失败！请打开定位开关后重试");
            return;
        }
        // Zero minimum time and distance, so updates arrive as often as the provider gives them
        // until removed.
        locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
    }

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                Log.i(TAG, "监视地理位置变化-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
                getAddress(location);

                // 只定位一次，拿到位置后停止监听
                if (locationManager != null) {
                    locationManager.removeUpdates(locationListener);
                    // Nulling both fields makes onDestroyView's guard skip removeUpdates once a
                    // fix has been taken.
                    locationManager = null;
                }
                if (locationListener != null) {
                    locationListener = null;
                }
            } else {
                // A null fix is logged, and the listener stays registered for the next one.
                Log.i(TAG, "onLocationChanged:  location  is null ");
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String arg0) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };


    //    获取位置所在地址
    private void getAddress(Location location) {
        if (location != null) {
            try {
                Geocoder gc = new Geocoder(getContext(), Locale.getDefault());
                // Asks for at most one address at the given coordinates. The result is only
                // logged, and any exception from the lookup is printed and swallowed.
                List<Address> locationList = gc.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
                Log.v(TAG, "获取地址信息：" + locationList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //        停止监听
        if (getActivity() != null) {

            getActivity().unregisterReceiver(receiver);
        }
        if (locationManager != null && locationListener != null) {
            // Only reached when no fix arrived, since a fix nulls both fields.
            locationManager.removeUpdates(locationListener);
        }
    }


}
