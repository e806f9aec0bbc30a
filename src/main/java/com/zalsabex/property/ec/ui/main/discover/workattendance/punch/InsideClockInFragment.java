/*
 * Runs the in-house attendance punch screen. It loads the day's schedule slots, tracks the device
 * through Baidu location fixes and geofences, and compares the current Wi-Fi with the Wi-Fi
 * configured for the selected slot. A tap on the punch button then goes through local checks, a
 * server pre-check, camera and storage permissions, a liveness screen, face verification and
 * finally a scheduled punch, an appeal or a no-schedule punch. The request objects built in
 * onCreate are shared and rewritten by the location listener, the geofence receiver and the click
 * flow, mostly under one lock. windowList and clickPosition pick the slot, and isInPosition,
 * isWifiMatch and probability decide how it is submitted.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.geofence.GeoFence;
import com.baidu.geofence.GeoFenceClient;
import com.baidu.geofence.GeoFenceListener;
import com.baidu.geofence.model.DPoint;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.NetworkUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.discover.TestLivenessFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.BaseBottomFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.ClockInPlanAdapter;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.NoScheduleRecordsAdapter;
import com.zalsabex.property.ec.ui.main.discover.workattendance.event.AttendancePhotoEvent;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.ClockInRequest;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.NoScheduleRequest;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.PunchCheckResponse;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.PunchSuccess;
import com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave.MyAttendanceFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.LivenessThresholdResponse;
import com.zalsabex.property.ec.ui.main.personal.profile.request.FaceUploadRequest;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.database.bean.OrgInfo;
import com.zalsabex.property.ec.util.database.bean.UserInfo;
import com.zalsabex.property.ec.util.dialog.LeaveEarlyTipDialog;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.dialog.PunchFailDialog;
import com.zalsabex.property.ec.util.db.manager.AccountManager;
import com.zalsabex.property.ec.util.db.manager.OrgInfoRepository;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.adapter.PunchPlanBean;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.ui.loading.LoadingDialogUtils;
import com.zalsabex.property.ui.loading.LoadingHelper;
import com.zalsabex.property.ui.search.PunchPlanPopupWindow;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.file.FileUtil;
import com.zalsabex.property.util.log.LogUtil;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.time.DateUtils;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The request objects and the lock are created in onCreate, before any view exists. Views,
 * dialogs, the location client and the geofence client are created in onBindView. Location and
 * geofence callbacks write into the request objects, so they rely on onCreate having run first.
 */
public class InsideClockInFragment extends TyjDelegate {
    private static final String TAG = "InsideClockInFragment";
    @BindView(R2.id.tv_value)
    TextView tvValue;
    @BindView(R2.id.tv_clockIn_tip)
    TextView tvClockInTip;
    @BindView(R2.id.tv_isInPosition)
    TextView tvIsInPosition;
    /**
     * Shows the rough distance to the punch area. It is made visible only while a position check
     * or fence event reports the device inside an area.
     */
    @BindView(R2.id.tv_test)
    TextView tvTest;
    @BindView(R2.id.iv_clockIn_bg)
    ImageView ivClockInBg;
    @BindView(R2.id.tv_classes)
    TextView tvClasses;
    /**
     * Holds both the schedule slots and the no-schedule records, joined through the ConcatAdapter
     * built in initRecyclerView.
     */
    @BindView(R2.id.rv_clockIn_plan)
    RecyclerView rvClockInPlan;
    @BindView(R2.id.textClock)
    TextClock textClock;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R2.id.tv_post)
    TextView tvPost;
    //判断是否连接考勤wifi
    private boolean isWifiMatch;
    /**
     * Shows either the matched attendance Wi-Fi name or the not-connected text. loadPunchPlans and
     * the slot popup set it from checkWifiMatch, and the network callback's onLost resets it.
     */
    @BindView(R2.id.tv_matchWifi)
    TextView tvMatchWifi;
    @BindView(R2.id.tv_location)
    TextView tvLocation;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    /**
     * These three tip dialogs are shown while a system permission prompt is open, and each
     * permission callback dismisses its own dialog whether access was granted or not.
     */
    private PermissionTipDialog tipLocationDialog;
    private PermissionTipDialog tipStorageDialog;
    private PermissionTipDialog tipCameraDialog;
    //自定义dialog
    private PermissionDialog dialog;
    /**
     * Binds the server slots in list. The no-schedule records go through noScheduleRecordsAdapter,
     * which binds noSchecleList.
     */
    private ClockInPlanAdapter clockInPlanAdapter;
    private NoScheduleRecordsAdapter noScheduleRecordsAdapter;
    /**
     * Holds only the slots returned by the server and backs ClockInPlanAdapter. The item click
     * listener indexes into this list rather than windowList.
     */
    private List<PunchPlanBean.DataBean> list = new ArrayList<>();
    /**
     * Holds the same server slots plus the trailing no-schedule placeholder. clickPosition, the
     * popup and every punch check index into this list.
     */
    private List<PunchPlanBean.DataBean> windowList = new ArrayList<>();
    private List<PunchPlanBean.DataBean> noSchecleList = new ArrayList<>();
    private ConcatAdapter concatAdapter;
    /**
     * A single fail dialog is reused for every failure message, so each call only swaps its reason
     * text before showing it.
     */
    private PunchFailDialog punchFailDialog;
    private LeaveEarlyTipDialog leaveEarlyTipDialog;
    /**
     * The same LeaveEarlyTipDialog class serves two cases, out of range and suspected mock
     * location. The tip and the remark are set again before every show, so nothing carries over
     * from an earlier use.
     */
    private LeaveEarlyTipDialog noInPositionDialog;
    /**
     * Written by both checkInPosition, which uses distance, and the geofence receiver, which uses
     * fence status. Whichever ran last decides whether submitFacePunch sends a location punch or
     * asks for an appeal.
     */
    private boolean isInPosition = false;
    private ClockInRequest clockInRequest;
    private ClockInRequest.ClockInPunch punch;
    private NoScheduleRequest noScheduleRequest;
    private NoScheduleRequest.NoSchedulePunch noSchedulePunch;
    /**
     * Index of the selected slot in windowList. It starts at 0 and is set by loadPunchPlans and by
     * a popup selection.
     */
    private int clickPosition = 0;
    /**
     * One location object is shared by the punch for the whole fragment. Each fix overwrites its
     * coordinates, so a submission carries the most recent fix.
     */
    private ClockInRequest.ClockInPunch.ClockInPunchLocation locationA;
    private NoScheduleRequest.NoSchedulePunch.NoSchedulePunchLocation noShedulelocationA;
    private PunchPlanPopupWindow selectPopupWindow;
    private GeoFenceClient mGeoFenceClient;
    /**
     * Created in onCreate. It serialises updates to the shared request state from the location
     * listener, the geofence receiver, the network callback and the face-verify response. Every
     * user checks for null first, because callbacks can arrive before onCreate has run.
     */
    private Lock lock;
    /**
     * Maps a fence id of the form positionName_index to whether the last fence event for that
     * fence counted as inside. It is cleared whenever the fences are rebuilt for another slot.
     */
    private Map<String, Boolean> isInMap = new HashMap<>();
    /**
     * Coordinates of the latest fix, written under the lock in onReceiveLocation.
     */
    private double longitude;
    private double latitude;
    private LocationClient mLocationClient = null;
    /**
     * Makes the location-off toast appear at most once per visit. onStop sets it back to true.
     */
    private boolean isFirstShow = true;
    /**
     * Prefix for the tvLocation text, which is followed by the raw longitude and latitude.
     */
    private String logStr = "定位不准？";
    /**
     * Name of the first nearby POI from the latest fix. It is the fallback punch address whenever
     * no punch area matches, and submitAppeal always uses it.
     */
    private String localAddress = "";
    /**
     * Refreshed at bind time, after location permission is granted and whenever a network becomes
     * available. A null value makes checkWifiMatch report no match.
     */
    private WifiInfo mWifiInfo;
    /**
     * When true, the next onResume skips the loading dialog and the location restart. It is set
     * before the system camera permission prompt and by bus event 43, and it is always cleared at
     * the end of onResume.
     */
    private boolean isSystemTakePhoto = false;
    private IntentFilter mFilter;
    /**
     * Set together with matchWifiBssid by checkWifiMatch to the configured entry that matched, or
     * to empty strings otherwise. Both are copied into the Wi-Fi block of a Wi-Fi punch.
     */
    private String matchWifiName = "";
    private String matchWifiBssid = "";
    /**
     * Recorded only when a fix reports a mock probability above 0 and also carries a separate real
     * location. buildNoInPositionRemark then puts these values in the appeal remark.
     */
    double realLongitude;
    double realLatitude;
    /**
     * Mock GNSS probability from the latest fix. A value above 1 sends a scheduled punch to the
     * suspected-mock dialog, and buildNoInPositionRemark labels 2 as 中 and anything higher as 高.
     */
    private int probability = 0;

    /**
     * Last capabilities reported by the network callback. onLost uses them to tell whether the
     * network that dropped was Wi-Fi.
     */
    private NetworkCapabilities capabilities;
    private LocationManager locationManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    //用于接收位置信息
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        // Called for every fix, about once a second because of the scan span set in
        // initLocationClient. Under the lock it stores the coordinates and mock data, copies them
        // into both requests and reruns checkInPosition. The locType handling after the lock runs
        // even when lock is still null.
        @Override
        public void onReceiveLocation(BDLocation location) {
            if(lock!=null) {
                lock.lock();
                try {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                    // Read on every fix, so a single clean fix clears an earlier suspicion.
                    probability = location.getMockGnssProbability();
                    location.getLocType();
                    location.getMockGnssStrategy();

                    BDLocation bdLocation = location.getReallLocation();// 获取真实位置
                    if (bdLocation != null && probability > 0) {// 作弊概率大于0则记录真实位置
                        realLatitude = bdLocation.getLatitude();
                        realLongitude = bdLocation.getLongitude();
                    }

                    // tvLocation is updated only when the fix has POIs. Without POIs localAddress
                    // keeps its previous value, and stays empty if none has ever arrived.
                    List<Poi> poiList = location.getPoiList();
                    if (poiList != null && !poiList.isEmpty()) {
                        localAddress = poiList.get(0).getName();
                        if (tvLocation != null) {
                            tvLocation.setText(String.format("%s(%s,%s)", logStr, longitude, latitude));
                        }
                    }
                    // Both requests get the new coordinates on every fix, so whichever kind of
                    // punch is sent later carries the same position. The setPunch calls hand back
                    // the same shared objects.
                    locationA.setLatitude(location.getLatitude());
                    locationA.setLongitude(location.getLongitude());
                    punch.setLocation(locationA);
                    clockInRequest.setPunch(punch);
                    noShedulelocationA.setLatitude(location.getLatitude());
                    noShedulelocationA.setLongitude(location.getLongitude());
                    noSchedulePunch.setLocation(noShedulelocationA);
                    noSchedulePunch.setAddress(localAddress);
                    noScheduleRequest.setPunch(noSchedulePunch);

                    // On the very first fix the permission check and Wi-Fi read run once.
                    // Afterwards restartClientWithPop does that work, because it skips while
                    // isFistIn is still true.
                    if (isFistIn) {
                        requestLocationPermission();
                        isFistIn = false;
                    }
                    //判断是否在范围
                    checkInPosition(longitude, latitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    lock.unlock();
                }
            }

            // 排除定位失败类型后，根据定位结果类型处理首次提示
            int locType = location.getLocType();
            // Fixes whose type is one of the listed codes are skipped. Of the remaining types only
            // 70 and 69 are handled. Type 69 shows the turn-on-location toast once per visit, and
            // type 70 only uses up the flag, so a later 69 in the same visit shows nothing.
            if (locType != 162 &&
                    locType != 167 &&
                    locType != 63 && locType != 62 &&
                    locType != 67 && locType != 66 &&
                    locType != 68) {
                if (locType == 70) {
                    if (isFirstShow) {
                        isFirstShow = false;
                    }
                } else if (locType == 69) {
                    if (isFirstShow) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "定位失败！请打开定位开关");
                        }
                        isFirstShow = false;
                    }
                }
            }
        }
    };


    /**
     * A slot's Wi-Fi matches when the quote-stripped SSID equals an entry's wifiName and the first
     * 11 characters of both BSSIDs are equal, ignoring case. For example "AA:BB:CC:DD:EE:01" and
     * "aa:bb:cc:dd:ee:ff" both start with "aa:bb:cc:dd", so they match. BSSIDs of 12 characters or
     * fewer are skipped. The first matching entry wins.
     */
    private boolean checkWifiMatch(List<PunchPlanBean.DataBean.LocationBean> locationBeans) {
        // Every exit without a match clears matchWifiName and matchWifiBssid, so a stale match
        // from an earlier slot is never sent.
        if (mWifiInfo == null) {
            matchWifiBssid = "";
            matchWifiName = "";
            return false;
        }
        if(locationBeans == null){
            matchWifiBssid = "";
            matchWifiName = "";
            return false;
        }
        if(locationBeans.isEmpty()){
            matchWifiBssid = "";
            matchWifiName = "";
            return false;
        }

        String currentWifiName = mWifiInfo.getSSID();
        String currentWifiBSSID = mWifiInfo.getBSSID();

        LogUtil.i(TAG, "checkWifiMatch: bssid = " + currentWifiBSSID);

        // WifiInfo.getSSID wraps a UTF-8 name in double quotes, so the quotes are stripped before
        // comparing with the configured name.
        if (currentWifiName.startsWith("\"") && currentWifiName.endsWith("\"")) {
            currentWifiName = currentWifiName.substring(1, currentWifiName.length() - 1);
        }
        for (PunchPlanBean.DataBean.LocationBean locationBean : locationBeans) {
            if (locationBean == null) continue;
            if (currentWifiBSSID == null || currentWifiBSSID.length() <= 12) continue;
            if (locationBean.getWifiBssid() == null || locationBean.getWifiBssid().length() <= 12)
                continue;

            // 比较 WiFi 名称及 BSSID 的前11位
            String macCurrent = currentWifiBSSID.substring(0, 11);
            String macTarget = locationBean.getWifiBssid().substring(0, 11);

            if (currentWifiName.equals(locationBean.getWifiName()) && macCurrent.equalsIgnoreCase(macTarget)) {
                matchWifiBssid = locationBean.getWifiBssid();
                matchWifiName = locationBean.getWifiName();
                return true;
            }
        }

        matchWifiBssid = "";
        matchWifiName = "";

        // 默认不匹配
        return false;
    }

    /**
     * Compares now with the slot's planned time through DateUtils. For type 1 it is true when now
     * is before the planned time, for any other type when now is after it. checkLeaveEarlyAndPunch
     * calls it only for type 2, so false there means the user is leaving early. A null slot gives
     * false.
     */
    private boolean isPunchTimeValid() {
        if (windowList.get(clickPosition) != null) {
            if (windowList.get(clickPosition).getPlanPunchType() == 1) {
                //上班打卡,当前时间小于排班打卡时间
                return DateUtils.isBeforeTime(windowList.get(clickPosition).getPlanPunchDate());
            } else {
                //下班打卡,当前时间大于排班打卡时间
                return DateUtils.isAfterTime(windowList.get(clickPosition).getPlanPunchDate());
            }
        } else {
            return false;
        }
    }

    /**
     * The placeholder is appended after the server slots, so it is always the last entry. With two
     * server slots windowList has three entries and the placeholder sits at index 2. Its date text
     * "无排班打卡" is the marker onPunchClick and the face-verify response compare against, type 5
     * shows the no-schedule tip, and punchResultId 0 lets loadPunchPlans select it as pending.
     */
    private void addNoSchedulePlaceholder() {
        PunchPlanBean.DataBean placeholder = new PunchPlanBean.DataBean();
        placeholder.setPlanId(1L);
        placeholder.setPunchResultId(0);
        placeholder.setPlanPunchDate("无排班打卡");
        placeholder.setPlanPunchType(5);
        windowList.add(placeholder);
    }

    /**
     * Distance-based position check that runs next to the geofences on every fix. It walks the
     * selected slot's areas and the first one whose radius holds the fix wins. Example: radius 200
     * and distance 150.4 mark the fix inside, use the area name as address and show "距离约：150米".
     * Without a match the address stays the POI name, and the distance shown is the one to the
     * last area.
     */
    private void checkInPosition(double longitude, double latitude) {
        // LatLng takes latitude first, while this method receives longitude first, so the order is
        // swapped here on purpose.
        LatLng center = new LatLng(latitude, longitude);
        LatLng fence;
        if (list == null || list.isEmpty()) {
            return;
        }
        List<PunchPlanBean.DataBean.LocationBean> location = windowList.get(clickPosition).getLocation();
        if (location == null || location.isEmpty()) {
            return;
        }
        for (PunchPlanBean.DataBean.LocationBean bean : location) {
            // Reset on every pass, so only a matching area leaves it true after the loop.
            isInPosition = false;
            // 计算当前位置与打卡区域中心的距离
            fence = new LatLng(bean.getCenterLat(), bean.getCenterLng());
            distanceToFence = DistanceUtil.getDistance(center, fence);
            if (tvIsInPosition != null) {
                tvIsInPosition.setText("未进入打卡范围");
            }
            // Before the radius check the address falls back to the POI name. An area that does
            // not match therefore leaves the POI name in both requests.
            punch.setAddress(localAddress);
            clockInRequest.setPunch(punch);
            noSchedulePunch.setAddress(localAddress);
            noScheduleRequest.setPunch(noSchedulePunch);

            if (distanceToFence <= bean.getRadius()) {
                isInPosition = true;
                String positionName = bean.getPositionName();
                punch.setAddress(positionName);
                clockInRequest.setPunch(punch);
                noSchedulePunch.setAddress(positionName);
                noScheduleRequest.setPunch(noSchedulePunch);
                tvTest.setVisibility(View.GONE);
                if (tvIsInPosition != null) {
                    tvIsInPosition.setText("已进入【" + positionName + "】打卡范围");
                    tvTest.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
        // The cast truncates, so 150.9 metres shows as 150.
        tvTest.setText("距离约：" + (int) distanceToFence + "米");
    }


    /**
     * Without location permission it shows the tip dialog and asks for it. With it, it rereads the
     * Wi-Fi, because the platform hides SSID and BSSID from apps that lack location permission. A
     * partial grant or a permanent denial sets isFirstPermission, which stops restartClientWithPop
     * from asking again until onStop clears it.
     */
    @SuppressLint("MissingPermission")
    private void requestLocationPermission() {
        if (getContext() != null) {
            if (!XXPermissions.isGranted(getContext(), Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
                tipLocationDialog.show();
                XXPermissions.with(this)
                        .permission(Permission.ACCESS_COARSE_LOCATION)
                        .permission(Permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    mWifiInfo = getCurrentWifiInfo();
                                } else {
                                    // A partial grant leaves mWifiInfo as it was, so the Wi-Fi
                                    // match stays false until a later read succeeds.
                                    isFirstPermission = true;
                                    LoadingDialog.stopLoading();
                                    if (getActivity() != null) {
                                        ToastUtils.showError(getActivity(), "请打开定位权限");
                                    }
                                }
                                tipLocationDialog.dismiss();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                LoadingDialog.stopLoading();
                                // On a permanent denial the plans are still loaded, so the
                                // schedule shows without location, and the settings guide dialog
                                // is opened.
                                if (never) {
                                    loadPunchPlans();
                                    isFirstPermission = true;
                                    if (dialog != null) {
                                        dialog.setTextView(getString(R.string.guide_locale_permission));
                                        dialog.show();
                                    }
                                }
                                tipLocationDialog.dismiss();
                            }
                        });
            } else {
                mWifiInfo = getCurrentWifiInfo();
            }
        }
    }


    /**
     * Set after a partial grant or a permanent denial of location. While true,
     * restartClientWithPop does not ask again. onStop clears it.
     */
    private boolean isFirstPermission = false;
    /**
     * True until the first location fix arrives. onReceiveLocation clears it right after its
     * one-time permission check.
     */
    private boolean isFistIn = true;

    /**
     * The liveness screen needs both storage permissions. If either is missing it asks for them
     * and starts TestLivenessFragment only when all are granted. A partial grant only closes the
     * tip dialog, so the punch stops there without a message.
     */
    private void openLivenessTest() {
        if (!XXPermissions.isGranted(getContext(), Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
            tipStorageDialog.show();
            XXPermissions.with(getContext())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                getParentDelegate().start(new TestLivenessFragment());
                            }
                            tipStorageDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never && dialog != null) {
                                dialog.setTextView(getResources().getString(R.string.guide_permission));
                                dialog.show();
                            }
                            tipStorageDialog.dismiss();
                        }
                    });
        } else {
            tipStorageDialog.dismiss();
            getParentDelegate().start(new TestLivenessFragment());
        }
    }

    /**
     * Uses the same bd09ll coordinate type that initLocationClient asks for, so fences and fixes
     * share one datum. The customId is positionName_index, which keeps ids unique even when two
     * areas share a name. The receiver strips everything from the last underscore to get the name
     * back.
     */
    private void addGeoFence(double latitude, double longitude, int radius, String customId) {
        DPoint centerPoint = new DPoint(latitude, longitude);
        if (mGeoFenceClient != null) {
            mGeoFenceClient.addGeoFence(centerPoint, "bd09ll", radius, customId);
        }
    }

    private void restoreGeoFences() {
        if (mGeoFenceClient == null || clickPosition >= windowList.size()) {
            return;
        }
        List<PunchPlanBean.DataBean.LocationBean> location = windowList.get(clickPosition).getLocation();
        if (location == null || location.isEmpty()) {
            return;
        }
        mGeoFenceClient.removeGeoFence();
        isInMap.clear();
        for (int i = 0; i < location.size(); i++) {
            addGeoFence(location.get(i).getCenterLat(), location.get(i).getCenterLng(), location.get(i).getRadius(), location.get(i).getPositionName() + "_" + i);
        }
        mGeoFenceClient.resumeGeoFence();
    }

    /**
     * Created when the fragment is constructed, which normally happens on the main thread. The
     * delayed loading stops therefore run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Listens for both the connectivity action and the fence action, but acts only on the fence
     * action. Each event records inside or outside for one fence id in isInMap, and then the whole
     * map is scanned again to set the address, the position text and isInPosition.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (lock != null) {
                lock.lock();
                try {
                    if (Objects.equals(intent.getAction(), "com.location.apis.geofencedemo.broadcast")) {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            int status = bundle.getInt("3");
                            String customId = bundle.getString("2");
                            // The three listed status values count as inside. Every other status
                            // marks that fence as outside.
                            if (status == 15 ||
                                    status == 24 ||
                                    status == 17) {
                                isInMap.put(customId == null ? "null" : customId, true);
                            } else {
                                isInMap.put(customId == null ? "null" : customId, false);
                            }

                            // Each entry first resets everything to the outside state. The scan
                            // stops at the first entry that is inside. HashMap order is not
                            // defined, so when the device is inside two areas, which name is shown
                            // depends on that order. Example: the id "GateA_0" yields "GateA".
                            for (Map.Entry<String, Boolean> entry : isInMap.entrySet()) {
                                isInPosition = false;
                                punch.setAddress(localAddress);
                                clockInRequest.setPunch(punch);
                                noSchedulePunch.setAddress(localAddress);
                                noScheduleRequest.setPunch(noSchedulePunch);
                                if (tvIsInPosition != null) {
                                    tvIsInPosition.setText("未进入打卡范围");
                                }
                                tvTest.setVisibility(View.GONE);
                                if (!entry.getValue()) {
                                    continue;
                                }
                                isInPosition = true;
                                String positionName = entry.getKey().substring(0, entry.getKey().lastIndexOf("_"));
                                punch.setAddress(positionName);
                                clockInRequest.setPunch(punch);
                                noSchedulePunch.setAddress(positionName);
                                noScheduleRequest.setPunch(noSchedulePunch);
                                if (tvIsInPosition != null) {
                                    tvIsInPosition.setText("已进入【" + positionName + "】打卡范围");
                                }
                                tvTest.setVisibility(View.VISIBLE);
                                break;
                            }
                            // The distance comes from the last checkInPosition run, not from this
                            // event.
                            tvTest.setText("距离约：" + (int) distanceToFence + "米");
                        }

                        // Any fence event also schedules the loading dialog to close.
                        hideLoadingDelayed();
                    }
                } finally {
                    lock.unlock();
                }

            }
        }
    };
    private void hideLoadingDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.stopLoading();
            }
        }, getLoadingDelay());
    }

    /**
     * Delay before a fence event closes the loading dialog: 3000 ms from Android P on and 6000 ms
     * below it.
     */
    private long getLoadingDelay() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? 3000L : 6000L;
    }

    /**
     * Only logs the result of adding a fence. Error code 7 is logged as success and every other
     * code as failure. Nothing here changes the punch state.
     */
    private final GeoFenceListener geoFenceListener = new GeoFenceListener() {
        @Override
        public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String message) {
            if (errorCode == 7) {
                LogUtil.i(TAG, " 添加围栏成功！！");
            } else {
                LogUtil.i(TAG, "添加围栏失败！！");
            }
        }
    };
/////////////////////////////////////////////initialization/////////////////////////////////////////////
    private WifiInfo getCurrentWifiInfo() {
        // Returns the connected WifiInfo, or null when the device is not on usable Wi-Fi. Below
        // API 23 the Wi-Fi NetworkInfo must be connected. From API 23 the active network must use
        // Wi-Fi transport and have the internet capability. Mobile data and Wi-Fi without internet
        // both return null, so checkWifiMatch reports no match.
        if (getContext() == null) return null;
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // ==========================================
        // 路线 A：Android 6.0 (Api 23) 以下版本
        // ==========================================
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // M = Api 23
            // getNetworkInfo can return null, for example when the device has no Wi-Fi hardware,
            // which is checked next.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (networkInfo == null) return null;

            if (networkInfo.isConnected()) {
                WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                return wifiManager.getConnectionInfo();
            }
            return null;
        }

        // ==========================================
        // 路线 B：Android 6.0 (Api 23) 及以上版本
        // ==========================================
        else {
            // 1. 获取当前激活的网络
            android.net.Network activeNetwork = connectivityManager.getActiveNetwork();
            // No active network means the device is offline, so there is no Wi-Fi to compare.
            if (activeNetwork == null) return null;

            // 2. 获取网络能力 (NetworkCapabilities)
            android.net.NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) return null;

            // 3. 判断传输方式
            if (networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)) {

                // 3.1 仅在 WiFi 可访问互联网时获取连接信息
                boolean isVerifiableWifi = networkCapabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);

                if (isVerifiableWifi) {
                    WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    return wifiManager.getConnectionInfo();
                }
            } else if (networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)) {
                // 用户连着流量
            }
        }

        return null;
    }

    /**
     * Requests high-accuracy fixes in bd09ll every 1000 ms, with GNSS, new-style reverse geocoding
     * and nearby POIs. The POI list is where localAddress comes from. The client starts only if it
     * was constructed in onBindView.
     */
    private void initLocationClient() {
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");// 返回百度经纬度坐标
        option.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
        option.setOpenGnss(true);// 使用gps
        option.setLocationNotify(true);
        option.setNeedNewVersionRgc(true);// 需要最新版本的地址信息
        option.setIsNeedLocationPoiList(true); // 需要周边POI信息
        // A 1000 ms scan span means onReceiveLocation, and with it checkInPosition, runs about
        // once a second while the client is started.
        option.setScanSpan(1000);
        if (mLocationClient != null) {
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
    }



    /**
     * Gets ConnectivityManager from the context, so it has to run while the fragment is attached,
     * as it does from onBindView.
     */
    private void registerWifiCallback(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // 注册网络状态变化监听
        registerNetworkCallback(connectivityManager);
    }


    /**
     * Creates the fence client and points its pending intent at the same action the receiver
     * filters on, so fence events reach mBroadcastReceiver. Trigger counts are maxed so events
     * keep firing. The receiver is registered on the activity, as not exported from Android O on,
     * and is unregistered in onDestroyView.
     */
    private void initGeoFence() {
        mGeoFenceClient = new GeoFenceClient(getContext());
        mGeoFenceClient.setActivateAction(7);
        mGeoFenceClient.setTriggerCount(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        mGeoFenceClient.setStayTime(1);
        mGeoFenceClient.createPendingIntent("com.location.apis.geofencedemo.broadcast");
        mGeoFenceClient.setGeoFenceListener(geoFenceListener);

        // CONNECTIVITY_ACTION is in the filter, but the receiver ignores every action except the
        // fence action.
        mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction("com.location.apis.geofencedemo.broadcast");
        if(mBroadcastReceiver!=null&&getActivity()!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().registerReceiver(mBroadcastReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(mBroadcastReceiver, mFilter);
            }
        }
    }

    /**
     * Company, project and department ids come from the stored profile once, when the fragment is
     * created. The address starts empty and is filled by the first fix or fence event.
     */
    private void initNoSchedulePunch() {
        noScheduleRequest = new NoScheduleRequest();
        noScheduleRequest.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        noScheduleRequest.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        noScheduleRequest.setDepartmentId(AppProfileUtil.getCustomAppProfile(ProfileKey.departmentCode.name()));
        noSchedulePunch = new NoScheduleRequest.NoSchedulePunch();
        noShedulelocationA = new NoScheduleRequest.NoSchedulePunch.NoSchedulePunchLocation();
        noSchedulePunch.setLocation(noShedulelocationA);
        noSchedulePunch.setAddress("");
        noScheduleRequest.setPunch(noSchedulePunch);
    }


    /**
     * The popup is given windowList itself. loadPunchPlans also calls notifyDataChange after each
     * reload.
     */
    private void initSelectPopupWindow() {
        selectPopupWindow = new PunchPlanPopupWindow(getContext(), windowList);
    }

    /**
     * Builds the scheduled-punch request once, with punch type 1, an empty remark and an empty
     * annex list. locationA and punch are the shared objects the location listener rewrites. The
     * local list here is the annex and hides the field of the same name.
     */
    private void initClockInPunch() {
        clockInRequest = new ClockInRequest();
        clockInRequest.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        clockInRequest.setProjectCode(AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()));
        clockInRequest.setRemark("");
        ArrayList<String> list = new ArrayList<>();
        clockInRequest.setAnnex(list);
        punch = new ClockInRequest.ClockInPunch();
        punch.setPunchType(1);
        locationA = new ClockInRequest.ClockInPunch.ClockInPunchLocation();
        punch.setLocation(locationA);
        clockInRequest.setPunch(punch);
    }

    /**
     * Shows the schedule slots first and the no-schedule records after them in one list. With
     * isolated view types the two adapters never share recycled views.
     */
    private void initRecyclerView() {
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)//不同adapter之间视图隔离,避免视图类型复用带来的相互干扰
                .build();

        clockInPlanAdapter = new ClockInPlanAdapter(getContext(), list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        noScheduleRecordsAdapter = new NoScheduleRecordsAdapter(getContext(), noSchecleList);
        concatAdapter = new ConcatAdapter(config, clockInPlanAdapter, noScheduleRecordsAdapter);

        rvClockInPlan.setLayoutManager(linearLayoutManager);
        rvClockInPlan.setAdapter(concatAdapter);
    }

    /**
     * Shows the name as "realName(staffCode)", for example "Name(001)" for staff number 001, or
     * empty text when no user is stored. The post line is "department-group". The avatar loads
     * only when a path is stored and the fragment has a context.
     */
    private void showUserInfo() {
        String staffCode = AppProfileUtil.getCustomAppProfile(ProfileKey.staffNumber.name());
        UserInfo userInfo = AccountManager.getInstance().selectData();
        String realName = "";
        if (userInfo != null) {
            realName = userInfo.getRealName() + "(" + staffCode + ")";

        }
        if (tvName != null) {
            tvName.setText(realName);
        }
        OrgInfo orgInfo = OrgInfoRepository.getInstance().selectCurrent();
        if (orgInfo != null) {
            if (tvPost != null) {
                tvPost.setText(String.format("%s-%s", orgInfo.getDepartmentName(), orgInfo.getGroupName()));
            }
        }
        String imagePath = AppProfileUtil.getCustomAppProfile(ProfileKey.HEAD_PORTRAIT_IMAGE.name());
        if (imagePath != null) {
            if (getContext() != null) {
                Glide.with(getContext())
                        .load(imagePath)
                        .centerCrop()
                        .into(ivIcon);
            }
        }
    }
/////////////////////////////////////////////initialization///////////////////////////////////////////////////////
/////////////////////////////////////////////network///////////////////////////////////////////////////////

    private void loadLivenessThreshold(){
        // Fetches the liveness threshold for the stored phone number and saves it in the profile
        // under livenessThreshold as a string. Failures and errors only show a toast and leave any
        // earlier value in place.
        HttpRequest.builder()
                .loader(getContext())
                .params("mobile", AppProfileUtil.getCustomAppProfile(ProfileKey.phoneNumber.name()))
                .url(ApiUrls.LIVENESS_THRESHOLD).success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String reponse) {
                        LivenessThresholdResponse loadResult = JsonUtils.json2bean(reponse, LivenessThresholdResponse.class);
                        if(loadResult!=null&&loadResult.getData()!=null) {
                            AppProfileUtil.addCustomAppProfile(ProfileKey.livenessThreshold.name(),String.valueOf(loadResult.getData().getThreshold()));
                        }
                    }
                }).failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), "网络连接失败");
                        }
                    }
                }).error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null) {
                            ToastUtils.showError(getView(), msg);
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * Replaces the no-schedule records with the server list and refreshes the second adapter. It
     * is called only after a successful loadPunchPlans, so the two lists reload in order. A null
     * data field leaves the old records on screen.
     */
    private void loadNoSchedulePlans(){
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .url(ApiUrls.NO_SCHEDULE_RECORDS).success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String reponse) {
                        PunchPlanBean loadResult = JsonUtils.json2bean(reponse, PunchPlanBean.class);

                        if(loadResult.getData()!=null){
                            noSchecleList .clear();
                            noSchecleList.addAll(loadResult.getData());
                            noScheduleRecordsAdapter.notifyDataSetChanged();
                        }

                    }
                }).error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), msg);
                        }
                    }
                }).failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), "网络连接失败");
                        }
                    }
                })
                .build()
                .post(true);
    }



    /**
     * Reloads the slots into list and windowList, appends the placeholder, picks the slot to show,
     * runs the Wi-Fi match for it and rebuilds its geofences. It then refreshes the popup and
     * loads the no-schedule records. On error both lists are emptied, placeholder included, so a
     * tap reports that no slot was found.
     */
    private void loadPunchPlans() {
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .url(ApiUrls.CLOCK_IN_PLANS).success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String reponse) {
                        LoadingDialogUtils.stopLoading();
                        PunchPlanBean loadResult = JsonUtils.json2bean(reponse, PunchPlanBean.class);

                        // A response with null data leaves the previous lists, the selection and
                        // the fences as they were.
                        if (loadResult.getData() != null) {
                            list.clear();
                            list.addAll(loadResult.getData());
                            windowList.clear();
                            windowList.addAll(loadResult.getData());
                            // The placeholder is added after the server slots are copied, so
                            // windowList is always one entry longer than list after a successful
                            // load.
                            addNoSchedulePlaceholder();
                            if (clockInPlanAdapter != null) {
                                clockInPlanAdapter.notifyDataSetChanged();
                            }

                            if (!windowList.isEmpty()) {
                                // The first slot whose punchResultId is 0 or 4 becomes the
                                // selection, and the loop always ends there. The placeholder has
                                // id 0, so at worst it is chosen. Example: [A with id 1, B with id
                                // 0, placeholder]. A first makes the placeholder the display on a
                                // first load, then B overwrites it and sets clickPosition to 1.
                                for (int i = 0; i < windowList.size(); i++) {
                                    String timeText = "无排班打卡";
                                    if (!windowList.get(i).getPunchResultId().equals(0) && !windowList.get(i).getPunchResultId().equals(4)) {
                                        //该班次不是待打卡状态，若尚未显示班次则显示最后一个班次
                                        if (TextUtils.isEmpty(tvValue != null ? tvValue.getText() : null) && !windowList.isEmpty()) {
                                            int lastPosition = windowList.size() - 1;
                                            String lastPlanPunchTime = "";
                                            if (windowList.get(lastPosition).getPlanPunchDate() != null) {
                                                lastPlanPunchTime = windowList.get(lastPosition).getPlanPunchDate();
                                            }
                                            switch (windowList.get(lastPosition).getPlanPunchType()) {
                                                case 1:
                                                    timeText = "上班:" + lastPlanPunchTime;
                                                    if (tvClockInTip != null) {
                                                        tvClockInTip.setText("上班打卡");
                                                    }
                                                    break;
                                                case 5:
                                                    if (tvClockInTip != null) {
                                                        tvClockInTip.setText("无排班打卡");
                                                    }
                                                    break;
                                                case 2:
                                                    timeText = "下班:" + lastPlanPunchTime;
                                                    if (tvClockInTip != null) {
                                                        tvClockInTip.setText("下班打卡");
                                                    }
                                                    break;
                                                default:
                                                    timeText = lastPlanPunchTime;
                                            }
                                            clickPosition = lastPosition;
                                            if (tvValue != null) {
                                                tvValue.setText(TextUtils.isEmpty(timeText) ? "" : timeText);
                                            }
                                        }
                                        // The selection moves on after the fallback, so a later
                                        // pending slot always overwrites it.
                                        continue;
                                    }
                                    String planPunchTime = "";
                                    if (windowList.get(i).getPlanPunchDate() != null) {
                                        planPunchTime = windowList.get(i).getPlanPunchDate();
                                    }

                                    Integer planPunchType = windowList.get(i).getPlanPunchType();
                                    switch (planPunchType) {
                                        case 1:
                                            timeText = "上班:" + planPunchTime;
                                            if (tvClockInTip != null) {
                                                tvClockInTip.setText("上班打卡");
                                            }
                                            break;
                                        case 5:
                                            //无排班打卡
                                            if (tvClockInTip != null) {
                                                tvClockInTip.setText("无排班打卡");
                                            }
                                            break;
                                        case 2:
                                            timeText = "下班:" + planPunchTime;
                                            if (tvClockInTip != null) {
                                                tvClockInTip.setText("下班打卡");
                                            }
                                            break;
                                            default:
                                                timeText = planPunchTime;
                                    }
                                    clickPosition = i;

                                    if (tvValue != null) {
                                        tvValue.setText(!TextUtils.isEmpty(timeText) ? timeText : "");
                                    }
                                    // Only the selected slot's areas are checked. When the
                                    // placeholder is chosen its null area list gives no match, and
                                    // the not-connected text is shown.
                                    isWifiMatch = checkWifiMatch(windowList.get(i).getLocation());
                                    LogUtil.i(TAG, "onSuccess: isWifiMatch = " + isWifiMatch);
                                    if (isWifiMatch) {
                                        if (tvMatchWifi != null) {
                                            tvMatchWifi.setText("已连接WIFI：" + matchWifiName);
                                        }
                                    } else {
                                        if (tvMatchWifi != null) {
                                            tvMatchWifi.setText("未连接考勤WIFI");
                                        }
                                    }
                                    // Old fences are removed and isInMap is cleared before the new
                                    // ones are added, so fence events from the previous slot no
                                    // longer count. A slot without areas shows the outside text
                                    // and closes the loading dialog right away, because no fence
                                    // event will arrive to close it.
                                    if (windowList.get(i).getLocation() != null && !windowList.get(i).getLocation().isEmpty()) {
                                        if (mGeoFenceClient != null) {
                                            mGeoFenceClient.removeGeoFence();
                                        }
                                        isInMap.clear();
                                        for (int j = 0; j < windowList.get(i).getLocation().size(); j++) {
                                            addGeoFence(windowList.get(i).getLocation().get(j).getCenterLat(), windowList.get(i).getLocation().get(j).getCenterLng(), windowList.get(i).getLocation().get(j).getRadius(), windowList.get(i).getLocation().get(j).getPositionName() + "_" + j);
                                        }
                                        if (mGeoFenceClient != null) {
                                            mGeoFenceClient.resumeGeoFence();
                                        }
                                    } else {
                                        if (tvIsInPosition != null) {
                                            tvIsInPosition.setText("未进入打卡范围");
                                        }
                                        LoadingDialog.stopLoading();
                                    }
                                    break;
                                }

                            }
                            // Refreshes the popup only after windowList has its final content,
                            // placeholder included.
                            if (selectPopupWindow != null) {
                                selectPopupWindow.notifyDataChange(windowList);
                            }
                            loadNoSchedulePlans();
                        }
                    }
                }).failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        LoadingDialogUtils.stopLoading();
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), "网络连接失败");
                        }
                    }
                }).error(new ErrorCallback() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onError(String code, String msg) {
                        // Both loading helpers are stopped and both lists are emptied, so the
                        // popup and the adapter show no slots after an error.
                        LoadingDialog.stopLoading();
                        if (list != null) {
                            list.clear();
                            windowList.clear();
                        }
                        if (clockInPlanAdapter != null) {
                            clockInPlanAdapter.notifyDataSetChanged();
                        }
                        if (selectPopupWindow != null) {
                            selectPopupWindow.notifyDataChange(windowList);
                        }
                        LoadingDialogUtils.stopLoading();
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), msg);
                        }
                    }
                })
                .build()
                .post(false);
    }

    /**
     * Gates are checked in order: a face image must exist, slots must exist, and then the
     * placeholder branch applies. The placeholder skips the server pre-check and goes straight to
     * the camera. A scheduled slot also needs a shown time, at least one area and a result id
     * other than 1, 2, 3 or 6. After that come permission and location-service checks, the punch
     * time, and the server pre-check.
     */
    private void onPunchClick() {
        if (!TextUtils.isEmpty(AppProfileUtil.getCustomAppProfile(ProfileKey.HEAD_PORTRAIT_IMAGE.name()))) {
            if (windowList.isEmpty()) {
                showFailDialog("未获取到打卡班次");
            } else if (windowList.get(clickPosition).getPlanPunchDate().equals("无排班打卡")) {
                //无排班打卡
                if (XXPermissions.isPermanentDenied(getActivity(), Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
                    if (dialog != null) {
                        dialog.setTextView(getString(R.string.guide_locale_permission));
                        dialog.show();
                    }
                } else
                    //判断位置服务是否开启
                    if (isLocationEnabled()) {
                        fillNoSchedulePunchTime();
                        checkCameraPermission();
                    } else {
                        showFailDialog("定位失败！请打开定位开关后重试");
                    }
            } else if (TextUtils.isEmpty(tvValue.getText())){
                showFailDialog("未获取到打卡班次");
            } else if (windowList == null || windowList.get(clickPosition).getLocation() == null || windowList.get(clickPosition).getLocation().isEmpty()) {
                showFailDialog("未获取到该班次打卡区域");
            } else if (windowList.get(clickPosition).getPunchResultId() == 1 || windowList.get(clickPosition).getPunchResultId() == 2 || windowList.get(clickPosition).getPunchResultId() == 3 || windowList.get(clickPosition).getPunchResultId() == 6) {
                showFailDialog("该班次已打卡");
            } else {
                if (XXPermissions.isPermanentDenied(getActivity(), Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
                    if (dialog != null) {
                        dialog.setTextView(getString(R.string.guide_locale_permission));
                        dialog.show();
                    }
                } else {
                    //判断位置服务是否开启
                    if (isLocationEnabled()) {
                        // The time is stamped when the user taps, not when the request is finally
                        // sent after face verification.
                        fillPunchTime();
                        checkLeaveEarlyAndPunch();
                    } else {
                        showFailDialog("定位失败！请打开定位开关后重试");
                        LoadingDialog.stopLoading();
                    }
                }
            }
        } else {
            showFailDialog("未录入人脸信息，请录入后再进行打卡");
        }
    }

    /**
     * Stores the current detailed time and the selected slot's planId on the shared punch. An
     * empty time string from DateUtils is stored as empty.
     */
    private void fillPunchTime() {
        String punchTime = TextUtils.isEmpty(DateUtils.getDetailTimeNow()) ? "" : DateUtils.getDetailTimeNow();
        punch.setPunchTime(punchTime);
        punch.setPlanId(windowList.get(clickPosition).getPlanId());
    }

    private void fillNoSchedulePunchTime() {
        String punchTime = TextUtils.isEmpty(DateUtils.getDetailTimeNow()) ? "" : DateUtils.getDetailTimeNow();
        noSchedulePunch.setPunchTime(punchTime);
    }

    /**
     * The appeal flag is cleared first, because submitAppeal leaves it set on the shared request.
     * The server pre-check must return result 1. A type 2 slot before its planned time then opens
     * the leave-early dialog, and every other case goes on to the camera. Any other result shows
     * the server message.
     */
    private void checkLeaveEarlyAndPunch(){
        clockInRequest.setAppeal(null);

        HttpRequest.builder()
                .loader(getContext())
                .params(clockInRequest)
                .url(ApiUrls.CLOCK_IN_CHECK).success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String reponse) {
                        PunchCheckResponse responseResult = JsonUtils.json2bean(reponse, PunchCheckResponse.class);
                        if (responseResult.getData() != null && responseResult.getData().getResult() == 1) {
                            //校验成功
                            if (windowList.get(clickPosition).getPlanPunchType() == 2) {
                                if (isPunchTimeValid()) {
                                    checkCameraPermission();
                                } else {
                                    //下班早退，弹出早退弹窗
                                    leaveEarlyTipDialog.show();
                                }
                            } else {
                                checkCameraPermission();
                            }
                        } else {
                            showFailDialog(responseResult.getMessage());
                        }
                    }
                }).error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        showFailDialog(msg);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showFailDialog("网络连接失败");
                    }
                })
                .build()
                .postHeader(true);
    }

    /**
     * With the camera permission already granted it goes straight to the storage and liveness
     * step. Otherwise isSystemTakePhoto is set first, so the onResume that follows the system
     * prompt does not restart location or reload.
     */
    private void checkCameraPermission(){
        if (XXPermissions.isGranted(getContext(), Permission.CAMERA)) {
            openLivenessTest();
        }else {
            isSystemTakePhoto = true;
            tipCameraDialog.show();
            XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                openLivenessTest();
                            } else {
                                if (getActivity() != null) {
                                    ToastUtils.showError(getActivity(), "请打开相机权限和存储权限");
                                }
                            }
                            tipCameraDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                if (getActivity() != null) {
                                    if (dialog != null) {
                                        dialog.setTextView(getString(R.string.guide_camera_permission));
                                        dialog.show();
                                    }
                                }
                            }
                            tipCameraDialog.dismiss();
                        }
                    });
        }
    }


    /**
     * submitType 0 attaches the matched Wi-Fi name and BSSID, and 1 sends a location punch. On
     * success the result screen opens and the slots reload. On a server error the slots reload as
     * well, while a network failure only shows the dialog.
     */
    private void submitPunch(int submitType) {
        clockInRequest.setAppeal(null);
        if (submitType == 0) {
            //wifi打卡
            ClockInRequest.ClockInPunch.ClockInPunchWifi wifi = new ClockInRequest.ClockInPunch.ClockInPunchWifi();
            wifi.setWifiBssid(matchWifiBssid);
            wifi.setWifiName(matchWifiName);
            clockInRequest.getPunch().setWifi(wifi);
        } else {
            clockInRequest.getPunch().setWifi(null);
        }
        HttpRequest.builder()
                .loader(getContext())
                .params(clockInRequest)
                .url(ApiUrls.CLOCK_IN).success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String reponse) {
                        PunchSuccess responseResult = JsonUtils.json2bean(reponse, PunchSuccess.class);
                        if (getParentDelegate() != null) {
                            getParentDelegate().start(ClockInSuccessFragment.newInstance(responseResult.getData()));
                        }
                        refreshData();
                    }
                }).error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        showFailDialog("后台处理失败");
                        refreshData();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showFailDialog("网络连接失败");
                    }
                })
                .build()
                .postHeader(true);
    }

    /**
     * Encodes the photo as Base64 and sends it with the stored account code and mobile for
     * verification. If encoding fails, the loading dialog stops and the flow ends. Only a verified
     * face moves on to choosing how the punch is submitted, which happens under the lock so
     * location updates cannot change the request halfway.
     */
    private void submitFacePunch(String filePath) {
        UserInfo userInfo = AccountManager.getInstance().selectData();
        String bitmapstr;
        try {
            bitmapstr = FileUtil.encodeBase64File(filePath,true);
        } catch (Exception e) {
            LoadingHelper.stopLoading();
            showFailDialog("图片文件转换失败");
            return;
        }
        FaceUploadRequest faceRequest = new FaceUploadRequest();
        faceRequest.setAccountCode(userInfo.getAccountCode());
        faceRequest.setImage(bitmapstr);
        faceRequest.setMobile(userInfo.getMobile());
        HttpRequest.builder()
                .loader(getContext())
                .params(faceRequest)
                .url(ApiUrls.FACE_VERIFY).success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String reponse) {
                        if (lock != null) {
                            lock.lock();
                            try {
                                // The placeholder marker again selects the no-schedule path, which
                                // ignores area checks and chooses only between Wi-Fi and location
                                // mode.
                                if (windowList.get(clickPosition).getPlanPunchDate().equals("无排班打卡")) {
                                    //无排班打卡
                                    if (noScheduleRequest != null) {
                                        if(isWifiMatch){
                                            submitNoSchedulePunch(0);
                                        }else {
                                            submitNoSchedulePunch(1);
                                        }
                                    } else {
                                        showFailDialog("请求参数被置空，请返回重新进入1");
                                    }
                                } else {
                                    if (clockInRequest == null) {
                                        showFailDialog("请求参数被置空，请重新打卡3");
                                    } else if (TextUtils.isEmpty(clockInRequest.getPunch().getAddress()) || clockInRequest.getPunch().getLocation().getLatitude() == 0 || clockInRequest.getPunch().getLocation().getLongitude() == 0) {
                                        showFailDialog("未获取到定位信息，请返回打卡页面后重新进入");
                                    } else if(probability>1){
                                        if(noInPositionDialog!=null){
                                            String remark = buildNoInPositionRemark();
                                            noInPositionDialog.setTip("检测到疑似虚拟定位，打卡将记为异常。继续提交？");
                                            noInPositionDialog.setRemark(remark);
                                            noInPositionDialog.show();
                                        }
                                    }else {
                                        //判断是否在打卡范围
                                        if(isWifiMatch){
                                            submitPunch(0);
                                        }else if (isInPosition) {
                                            submitPunch(1);
                                        } else{
                                            //未进入打卡范围
                                            if(noInPositionDialog!=null){
                                                noInPositionDialog.setTip("不在打卡范围，是否继续打卡？");
                                                noInPositionDialog.setRemark("");
                                                noInPositionDialog.show();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                showFailDialog("进程锁异常");
                                e.printStackTrace();
                            } finally {
                                lock.unlock();
                            }
                        } else {
                            showFailDialog("进程锁异常");
                        }
                    }
                }).error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        showFailDialog("人脸识别失败");
                    }
                }).failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showFailDialog("网络连接失败");
                    }
                })
                .build()
                .postHeader(true);

    }

    /**
     * Sends the scheduled punch as an appeal, with appeal 1 and the remark from the dialog. The
     * address is reset to the POI name even if an area had matched, and no Wi-Fi block is sent.
     * The appeal flag stays set until checkLeaveEarlyAndPunch or submitPunch clears it.
     */
    private void submitAppeal(String remark){
        clockInRequest.setAppeal(1);
        clockInRequest.setRemark(remark);
        punch.setAddress(localAddress);
        punch.setWifi(null);
        clockInRequest.setPunch(punch);

        HttpRequest.builder()
                .loader(getContext())
                .params(clockInRequest)
                .url(ApiUrls.CLOCK_IN_APPEAL).success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String reponse) {
                        PunchSuccess responseResult = JsonUtils.json2bean(reponse, PunchSuccess.class);
                        getParentDelegate().start(ClockInSuccessFragment.newInstance(responseResult.getData()));
                        refreshData();
                    }
                }).error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        showFailDialog("后台处理失败");
                        refreshData();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showFailDialog("网络连接失败");
                    }
                })
                .build()
                .postHeader(false);
    }

    /**
     * Distance in metres from the last checkInPosition run, to the last area it looked at or to
     * the matching one. The fence receiver shows this same value.
     */
    double distanceToFence = 0;

    /**
     * Sends the no-schedule punch, with the Wi-Fi block only for submitType 0; type 1 clears a
     * block an earlier type 0 call left on the shared punch object. The result screen shows the time
     * stamped at the tap, with the Wi-Fi name as the address for type 0 and the stored address
     * otherwise.
     */
    private void submitNoSchedulePunch(int submitType) {
        if (submitType == 0) {
            //wifi打卡
            NoScheduleRequest.NoSchedulePunch.NoSchedulePunchWifi wifi1 = new NoScheduleRequest.NoSchedulePunch.NoSchedulePunchWifi();
            wifi1.setWifiBssid(matchWifiBssid);
            wifi1.setWifiName(matchWifiName);
            noScheduleRequest.getPunch().setWifiObj(wifi1);
        } else {
            noScheduleRequest.getPunch().setWifiObj(null);
        }
        HttpRequest.builder()
                .loader(getContext())
                .params(noScheduleRequest)
                .url(ApiUrls.NO_SCHEDULE_CLOCK_IN).success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String reponse) {
                        String displayAddress = noScheduleRequest.getPunch().getAddress();
                        if(submitType==0){
                            displayAddress = matchWifiName;
                        }
                        getParentDelegate().start(ClockInResultFragment.newInstance(noScheduleRequest.getPunch().getPunchTime(), displayAddress));
                        refreshData();
                    }
                }).error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        showFailDialog("后台处理失败");
                        refreshData();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showFailDialog("网络连接失败");
                    }
                })
                .build()
                .postHeader(true);
    }

    /**
     * Example: real coordinates 113.1 and 23.2 with probability 2 give
     * "疑似定位作弊，作弊概率：中，真实坐标:{113.1,23.2}". Real coordinates that are not both above 0, including
     * never recorded, leave the coordinate part empty. Probability 3 or higher is labelled 高.
     */
    private String buildNoInPositionRemark() {
        String realGps = realLongitude > 0&&realLatitude>0 ? "{" + realLongitude +","+ realLatitude + "}" : "";
        String p_s = probability==2?"中":"高";
       return "疑似定位作弊，作弊概率："+ p_s +"，真实坐标:"+realGps;
    }


//////////////////////////////////////////////network///////////////////////////////////////////////////
    @Override
    public Object setLayout() {
        return R.layout.fragment_inside_clockin;
    }

    /**
     * Closes the slot popup before going back to EcBottomDelegate, so the popup does not stay on
     * screen after the fragment leaves.
     */
    @Override
    public void OnClickTitleLeft() {
        selectPopupWindow.dismiss();
        ((BaseBottomFragment) getParentDelegate()).backTo(EcBottomDelegate.class, false);
    }


    /**
     * The right title button, labelled as the leave application, opens MyAttendanceFragment.
     */
    @Override
    public void OnClickTitleRight() {
        super.OnClickTitleRight();
        getParentDelegate().start(new MyAttendanceFragment());
    }

    @Override
    public boolean onBackPressedSupport() {
        // Closes the popup before the normal back handling runs.
        selectPopupWindow.dismiss();
        return super.onBackPressedSupport();
    }

    /**
     * Also subscribed to RxBus code 39, so a posted reason string is shown here. It does nothing
     * before onBindView has created the dialog.
     */
    @Subscribe(code = 39)
    public void showFailDialog(String reason){
        if(punchFailDialog!=null) {
            punchFailDialog.setReason(reason);
            punchFailDialog.show();
        }
    }

    /**
     * Relies on onBindView having created the popup, the dialogs and the adapter first, because
     * every one of them is dereferenced here.
     */
    private void setListeners() {
        ivClockInBg.setOnClickListener(v -> {
            // Fast double taps are dropped, so one tap cannot start the punch flow twice.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            onPunchClick();
        });
        tvClasses.setOnClickListener(v -> {
            selectPopupWindow.showWindowAs(v);
        });
        // Updates the shown time and tip, selects the slot, rechecks its Wi-Fi and rebuilds its
        // fences. Example: type 2 at "18:00" shows "下班:18:00". The placeholder has no prefix and
        // so shows its date text, and its null area list leaves the old fences in place. An empty
        // but non-null list skips the rebuild, but the fence client is still resumed.
        selectPopupWindow.setOnClickListener(new PunchPlanPopupWindow.PopupItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                String timeString = "";
                String punchtype = "";
                String planPunchTime = "";
                if (windowList.get(position).getPlanPunchDate() != null) {
                    planPunchTime = windowList.get(position).getPlanPunchDate();
                }

                Integer planPunchType = windowList.get(position).getPlanPunchType();
                switch (planPunchType) {
                    case 1:
                        punchtype = "上班:";
                        break;
                    case 2:
                        punchtype = "下班:";
                        break;
                }
                timeString = punchtype + planPunchTime;
                if (tvValue != null) {
                    tvValue.setText(timeString);
                }
                String tip = "";
                switch (windowList.get(position).getPlanPunchType()) {
                    case 1:
                        tip = "上班打卡";
                        break;
                    case 5:
                        tip = "无排班打卡";
                        break;
                    case 2:
                        tip = "下班打卡";
                        break;
                }
                if (tvClockInTip != null) {
                    tvClockInTip.setText(tip);
                }
                clickPosition = position;
                isWifiMatch = checkWifiMatch(windowList.get(position).getLocation());
                if (tvMatchWifi != null) {
                    tvMatchWifi.setText(isWifiMatch ? "已连接WIFI：" + matchWifiName : "未连接考勤WIFI");
                }

                if (windowList.get(position).getLocation() != null) {
                    if (!windowList.get(position).getLocation().isEmpty()) {

                        if (mGeoFenceClient != null) {
                            mGeoFenceClient.removeGeoFence();
                        }
                        isInMap.clear();
                        for (int i = 0; i < windowList.get(position).getLocation().size(); i++) {
                            addGeoFence(windowList.get(position).getLocation().get(i).getCenterLat(), windowList.get(position).getLocation().get(i).getCenterLng(), windowList.get(position).getLocation().get(i).getRadius(), windowList.get(position).getLocation().get(i).getPositionName() + "_" + i);
                        }
                    }

                    if (mGeoFenceClient != null) {
                        mGeoFenceClient.resumeGeoFence();
                    }
                }

                selectPopupWindow.dismiss();
            }
        });
        // Confirming the leave-early dialog continues to the camera step. The remark typed there
        // is not used.
        leaveEarlyTipDialog.setOnClickListener(new LeaveEarlyTipDialog.LeaveEarlyTipListener() {
            @Override
            public void onConfirm(View view, String remark) {
                checkCameraPermission();
            }

            @Override
            public void onCancel(View view) {

            }
        });
        // Confirming either the out-of-range or the suspected-mock dialog submits an appeal with
        // the dialog's remark.
        noInPositionDialog.setOnClickListener(new LeaveEarlyTipDialog.LeaveEarlyTipListener() {
            @Override
            public void onConfirm(View view, String remark) {
                //申诉
                submitAppeal(remark);
            }

            @Override
            public void onCancel(View view) {

            }
        });
        // This listener indexes list, not windowList. Slots with result id 0 or 1 do nothing, and
        // any other result opens the exception screen with mode 0 for that slot.
        clockInPlanAdapter.setOnItemClickListener(new ClockInPlanAdapter.ClockInPlanItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                if (list.isEmpty()) {
                    return;
                }
                if (list.get(position).getPunchResultId() == 1 || list.get(position).getPunchResultId() == 0) {
                    return;
                }
                getParentDelegate().start(ClockInExceptionFragment.newInstance(0, list.get(position)));
            }
        });


    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The order matters here. Dialogs, the popup and the adapter must exist before
        // setListeners, and the location client must be built before initLocationClient starts it.
        // The network callback is registered first, and its onAvailable is what first calls
        // refreshData to load the plans.
        setTitle("上下班打卡")
                .setTitleLeft()
                .setTitleRight("请假申请");
        registerWifiCallback();
        showUserInfo();
        if (getContext() != null) {
            dialog = new PermissionDialog(getContext());
            punchFailDialog = new PunchFailDialog(getContext());
            leaveEarlyTipDialog = new LeaveEarlyTipDialog(getContext());
            noInPositionDialog = new LeaveEarlyTipDialog(getContext());
            tipLocationDialog = new PermissionTipDialog(getContext());
            tipStorageDialog = new PermissionTipDialog(getContext());
            tipCameraDialog = new PermissionTipDialog(getContext());
            tipCameraDialog.setTextView(getResources().getString(R.string.permission_desc1));
            tipStorageDialog.setTextView(getResources().getString(R.string.permission_desc2));
            tipLocationDialog.setTextView(getResources().getString(R.string.permission_desc3));
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        }
        initSelectPopupWindow();
        initRecyclerView();
        // If the location client cannot be built, the error is only printed. mLocationClient then
        // stays null and initLocationClient skips the start.
        try {
            // 定义定位类
            mLocationClient = new LocationClient(getContext());
            mLocationClient.registerLocationListener(mListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //定位配置
        initLocationClient();
        initGeoFence();
        setListeners();
        mWifiInfo = getCurrentWifiInfo();
        loadLivenessThreshold();
        if(!NetworkUtil.isNetworkAvailable(getContext())){
            ToastUtils.showError(getView(), "网络连接失败");
        }
    }


    /**
     * The lock and both request objects are built once per fragment instance, before any view or
     * callback exists, and survive view recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lock = new ReentrantLock();
        initClockInPunch();
        initNoSchedulePunch();
    }


    /**
     * Removes the fences, unregisters the receiver registered in initGeoFence and the network
     * callback, and stops the location client, in step with the view's lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGeoFenceClient != null) {
            mGeoFenceClient.removeGeoFence();
        }

        if(mBroadcastReceiver!=null&&getActivity()!=null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
        if (mNetworkCallback != null && getContext() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // On a return from the system camera or permission flow the reload is skipped. Otherwise
        // the loading dialog opens, and restartClientWithPop closes it after 5 seconds at the
        // latest.
        if (!isSystemTakePhoto) {
            LoadingDialog.showLoading(getContext());
            restartClientWithPop();
        }
        if(textClock.getHandler()!=null){
            textClock.getHandler().postAtTime(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);

        }

        restoreGeoFences();
        // Cleared on every resume, so only the one resume that follows the flag being set is
        // skipped.
        isSystemTakePhoto = false;
    }

    @Override
    public void onStop() {
        // Resets the once-per-visit flags, removes the fences and stops fixes. The next onResume
        // restarts the client through restartClientWithPop and re-adds the fences.
        super.onStop();
        isFirstShow = true;
        isFirstPermission = false;
        if (mGeoFenceClient != null) {
            mGeoFenceClient.removeGeoFence();
        }

        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }

        if (textClock != null&&textClock.getHandler()!=null) {
            textClock.getHandler().removeCallbacksAndMessages(null);
        }
    }


    /**
     * Bus code 43 makes the next onResume skip the loading dialog and the location restart.
     */
    @Subscribe(code = 43)
    public void setSystemTakePhoto() {
        isSystemTakePhoto = true;
    }

    //重启定位
    @Subscribe(code = 44)
    public void restartClientWithPop() {
        // Asks for location permission again only after the first fix has arrived and while no
        // earlier denial is flagged. Both loading helpers are stopped after 5 seconds no matter
        // what happens, and the location client is restarted so fixes resume.
        if(!isFirstPermission&&!isFistIn) {
            requestLocationPermission();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //关闭转轮
                LoadingDialog.stopLoading();
                LoadingDialogUtils.stopLoading();
            }
        },5000);


        if (mLocationClient != null) {
            mLocationClient.restart();
        }
    }

    /**
     * Bus code 34, network recovery and every finished submission all reload the slots through
     * here.
     */
    @Subscribe(code = 34)
    public void refreshData() {
        loadPunchPlans();
    }

///////////////////////////////////////////////////////////////////////////////////////////////////

    private boolean isLocationEnabled() {
        // True when the enabled providers include either the network or the GPS provider. A
        // missing LocationManager counts as disabled, so the punch is refused.
        if(locationManager == null){
            return false;
        }
        List<String> providers = locationManager.getProviders(true);
        return providers != null && (providers.contains(LocationManager.NETWORK_PROVIDER) || providers.contains(LocationManager.GPS_PROVIDER));
    }

    /**
     * Watches every network that has the internet capability. onAvailable can arrive off the main
     * thread, and it rereads the Wi-Fi and reloads the slots under the lock. onLost always clears
     * isWifiMatch, and the text is reset, on the UI thread, only when the last reported
     * capabilities were Wi-Fi.
     */
    private void registerNetworkCallback(ConnectivityManager connectivityManager) {
        NetworkRequest networkRequest = new NetworkRequest.Builder()
               .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
               .build();

        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                LogUtil.i(TAG, "onAvailable: ================");
                if (lock != null) {
                    lock.lock();
                    try {
                        // 网络连接可用，重新获取Wi-Fi信息
                        mWifiInfo = getCurrentWifiInfo();
                        refreshData();
                    } finally {
                        lock.unlock();
                    }
                }
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                capabilities = networkCapabilities;
            }

            @Override
            public void onLost(Network network) {
                LogUtil.i(TAG, "onLost: ==================");
                // 网络连接丢失
                isWifiMatch = false;
                // capabilities holds whatever network reported last, so this only approximates
                // whether the lost network was Wi-Fi.
                if(capabilities!=null&&capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
                    if(getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tvMatchWifi != null) {
                                    tvMatchWifi.setText("未连接考勤WIFI");
                                }
                            }
                        });
                    }
                }

            }
        };

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        mNetworkCallback = networkCallback;
    }



    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Receives the liveness result on the main thread. The photo is submitted only when
     * isHaveFace, isFaker and isHaveMultiFace all return true. A false isFaker shows the
     * not-a-real-person message, a false isHaveMultiFace shows the several-people message, and a
     * null event or no face shows the recognition-failed message.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void takePhotoConfirm(AttendancePhotoEvent event) {
        if(event==null){
            showFailDialog("人脸识别失败");
        }else {
            if(event.isHaveFace()){
                if(!event.isFaker()){
                    showFailDialog("检测到非真人，请重试");
                }else {
                    if(event.isHaveMultiFace()) {
                        submitFacePunch(event.getPhotoPath());
                    }else {
                        showFailDialog("检测到多人，请重试");
                    }
                }

            }else {
                showFailDialog("人脸识别失败");
            }
        }
    }

}
