/*
 * Shows work objects on a map, with a searchable, filterable, paged list in one bottom sheet and a
 * record detail in another. It also lets the user place an object on the map or look one up by
 * scanning a code. Records fetched by loadJobObjects build up in recordsBeanList, which feeds both
 * the list adapter and refreshMarkers; the selected record is held in recordsBean and decides
 * which marker is drawn highlighted. A position chosen elsewhere arrives through selectPoi or
 * onFragmentResult, is sent by uploadLocation, and is then patched into the list and the markers.
 * onBindView must keep its setup order, because initListeners uses the filter window, the adapter
 * and the map that the earlier init steps create.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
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
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.app.AppContext;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.JobObjectAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CodeParamsResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CodeResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.MapUpdateRequest;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.NewCodeResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PoiSelectDefaultEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.RecordsBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.RecordsResponse;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.ScanObjectResponse;
import com.zalsabex.property.ec.util.db.manager.AccountManager;
import com.zalsabex.property.ec.util.database.bean.UserInfo;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.ui.search.FiltrateWindow;
import com.zalsabex.property.util.SpacingItemDecoration;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.config.ApiConfig;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * @ Des 作业对象
 **/
public class JobObjectFragment extends TyjDelegate implements SensorEventListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds one custom tab per entry of the job_title array; the title views of the first two tabs
     * are also kept in tvTab and tvTab1, so a confirmed filter can relabel them.
     */
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Its text is sent as the address parameter of every list request. It is disabled while a
     * record detail is open and enabled again when the user goes back from the detail.
     */
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.ibn_edit)
    ImageButton ibnEdit;
    @BindView(R2.id.btn_back_local)
    ImageButton btnBackLocal;
    @BindView(R2.id.ibn_add)
    ImageButton ibnAdd;
    @BindView(R2.id.ibn_back)
    ImageButton ibnBack;
    @BindView(R2.id.ibn_back_1)
    ImageButton ibnBack1;
    /**
     * Its pause, resume and destroy calls are forwarded from the fragment's own lifecycle methods,
     * and it supplies the BaiduMap used everywhere else.
     */
    @BindView(3396)
    MapView mapView;
    @BindView(R2.id.ibn_positioning)
    ImageButton ibnPositioning;
    @BindView(R2.id.ibn_scan)
    ImageButton ibnScan;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    /**
     * Made visible once the map has loaded and hidden while a record detail is shown; going back
     * from the detail makes it visible again.
     */
    @BindView(R2.id.group)
    Group group;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    /**
     * Detail panel. When it is visible and parentCl is gone, the fragment is in the detail state,
     * and onBackPressedSupport checks for that state first.
     */
    @BindView(R2.id.cl_detail)
    ConstraintLayout clDetail;
    /**
     * List panel, wrapped by bottomSheetBehavior; it is hidden while a detail is shown and when
     * search mode is left.
     */
    @BindView(R2.id.parent_cl)
    ConstraintLayout parentCl;
    /**
     * Its visibility together with etSearch's tells scan mode from search mode: setSearchMode
     * toggles them as a pair, and onBackPressedSupport reads them to decide whether back leaves
     * search.
     */
    @BindView(R2.id.tv_search_tip)
    TextView tvSearchTip;
    /**
     * Scroll container of the detail sheet, wrapped by bottomSheetBehavior1.
     */
    @BindView(R2.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_mark)
    TextView tvMark;
    @BindView(R2.id.rv_detail)
    RecyclerView rvDetail;
    /**
     * Bottom sheet behaviour of the list panel; search actions and focusing the search box expand
     * it so results are in view.
     */
    private BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior;
    /**
     * Bottom sheet behaviour of the detail panel; it starts collapsed with the same peek height as
     * the list sheet and is collapsed again on every list item tap.
     */
    private BottomSheetBehavior<NestedScrollView> bottomSheetBehavior1;
    /**
     * Filter popup shown under the tab strip. It displays whatever filtrateBeans holds at the
     * time, so onTabSelected refills that list before showing it.
     */
    private FiltrateWindow window;
    /**
     * Tab titles read from the job_title array; createTabView reads them by index.
     */
    private String[] titles;
    /**
     * Popup listing the add_job_object entries; choosing one opens AddJobObjectFragment for that
     * entry's position.
     */
    private AddPopupWindow addPopupWindow;
    private UiSettings uiSettings;
    private PermissionDialog dialog;
    private PermissionTipDialog tipLocationDialog;
    private TextView textViewSelected, textViewReselected;
    private ImageView ivArrowSelected;
    private ImageView ivArrowReselected;
    private TextView tvTab;
    private TextView tvTab1;
    /**
     * Index of the last selected tab, 0 or 1. It decides which saved selection, which filter group
     * and which request parameter a confirm or reset of the filter window affects.
     */
    private int tabPosition;
    /**
     * Entries of the add popup; onAddItemSelected does nothing while it is null or empty.
     */
    private List<String> stringList;
    private JobObjectAdapter jobObjectAdapter;
    /**
     * One-based page of the most recent list request. New searches and filter confirms reset it to
     * 1, onLoadMoreRequested increments it before requesting, and a load-more request that fails
     * on the network steps it back.
     */
    private int pageNo = 1;
    private BaiduMap baiduMap;
    /**
     * Latest fix from the location listener. Both values stay 0.0 until the first fix, so any
     * earlier move to the current location targets 0,0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Radius of the latest fix, reused when the sensor handler rebuilds the location data with a
     * new heading.
     */
    private float mCurrentAccracy;
    /**
     * Heading in whole degrees from the orientation sensor; it is copied into every location data
     * object built by the listener and by onSensorChanged.
     */
    private int mCurrentDirection = 0;
    /**
     * Lets the location listener move the camera only on the first fix; later fixes only update
     * the location marker.
     */
    private boolean isFirstLoc = true;
    private SensorManager mSensorManager;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Shared with the filter window. onTabSelected clears it and refills it with the selected
     * tab's group, and onConfirmClick reads the user's choices back from it.
     */
    private List<FiltrateBean> filtrateBeans = new ArrayList<>();
    /**
     * Filter groups per tab: index 0 holds the type filter and index 1 the mark filter, both built
     * by initFilter with their first item preselected.
     */
    private List<List<FiltrateBean>> filtrateBeanList = new ArrayList<>();
    /**
     * Last confirmed selection of each type filter item, by item index. restoreFilterSelection
     * copies it back onto the items to undo taps that were never confirmed.
     */
    private List<Boolean> typeBooleans = new ArrayList<>();
    /**
     * Last confirmed selection of each mark filter item, by item index; it plays the same part for
     * tab 1 that typeBooleans plays for tab 0.
     */
    private List<Boolean> statusBooleans = new ArrayList<>();
    /**
     * Heading from the previous sensor event; onSensorChanged compares against it to ignore
     * changes of one degree or less.
     */
    private Double lastX = 0.0;
    /**
     * Location client created by startLocation and stopped in releaseMap.
     */
    private LocationClient mLocClient;
    //总记录数
    private int totalPageSize = 50;
    /**
     * Renders contentData, the detail rows that showRecordDetail rebuilds for each shown record;
     * it is created with this fragment as its second argument.
     */
    private ListAdapter contentAdapter;
    private List<ListItem> contentData = new ArrayList<>();

    /**
     * Marker icons come in pairs. The plain icon goes into the icon list of a grouped marker, and
     * the focus icon is used for the selected record's marker. Type 0 chooses among the device,
     * device-building and plant pairs by category, and every other known type has one pair of its
     * own.
     */
    private BitmapDescriptor bitmapDevice = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_device);
    private BitmapDescriptor bitmapDeviceFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_device_focus);
    private BitmapDescriptor bitmapDeviceBuilding = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_device_building);
    private BitmapDescriptor bitmapDeviceBuildingFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_device_building_focus);
    private BitmapDescriptor bitmapPlant = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_plant);
    private BitmapDescriptor bitmapPlantFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_plant_focus);
    private BitmapDescriptor bitmapBuilding = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_building);
    private BitmapDescriptor bitmapBuildingFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_building_focus);
    private BitmapDescriptor bitmapBusiness = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_business);
    private BitmapDescriptor bitmapBusinessFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_business_focus);

    private BitmapDescriptor bitmapElectricityMeter = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_electricity_meter);
    private BitmapDescriptor bitmapElectricityMeterFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_electricity_meter_focus);

    private BitmapDescriptor bitmapParking = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_parking);
    private BitmapDescriptor bitmapParkingFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_parking_focus);

    private BitmapDescriptor bitmapProject = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_project);
    private BitmapDescriptor bitmapProjectFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_project_focus);

    private BitmapDescriptor bitmapPublicAssets = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_public_assets);
    private BitmapDescriptor bitmapPublicAssetsFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_public_assets_focus);

    private BitmapDescriptor bitmapResidence = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_residence);
    private BitmapDescriptor bitmapResidenceFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_residence_focus);

    private BitmapDescriptor bitmapThirdParty = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_third_party);
    private BitmapDescriptor bitmapThirdPartyFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_third_party_focus);

    private BitmapDescriptor bitmapWaterMeter = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_water_meter);
    private BitmapDescriptor bitmapWaterMeterFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_water_meter_focus);
    //安全标志
    private BitmapDescriptor bitmapSign = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_sign);
    private BitmapDescriptor bitmapSignFocus = BitmapDescriptorFactory
            .fromResource(R.mipmap.job_object_sign_focus);
    /**
     * Incremented each time showRecordDetail builds the image row, and passed to that row's
     * setType, so no two image rows get the same value.
     */
    private int count = 0;
    /**
     * Position of the marker whose info window was opened last. refreshMarkers and a tap on the
     * info window reset both to 0, so the next marker tap opens a window again.
     */
    double lastMarkerLat = 0;
    double lastMarkerLng = 0;
    /**
     * Markers added by the latest refreshMarkers call; that method clears the list before adding
     * any.
     */
    List<Marker> markers = new ArrayList<>();

    /* 手机当前的定位信息 */
    private MyLocationData myLocationData;
    /**
     * Info window built by the latest marker tap that passed the position check.
     */
    private InfoWindow mInfoWindow;
    /* 定位的监听 */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, and so is any fix that arrives while mapView is null.
            if (location == null || mapView == null) {
                return;
            }
            // The fix is stored so that the sensor handler and moveToCurrentLocation can reuse it
            // between fixes.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // The accuracy and position come from the fix, but the direction comes from the last
            // orientation sensor reading held in mCurrentDirection.
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(myLocationData);

            // The client reports a fix every second, so this flag keeps later fixes from pulling
            // the camera back while the user pans or inspects a record.
            if (isFirstLoc) {//只定位一次
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 20 is the same level used by every other camera move in this fragment.
                builder.target(ll).zoom(20.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    };
    /**
     * companyId, projectId, code and scanType hold the parameters of the last scan, so
     * uploadLocation can repeat the scan lookup after a position upload.
     */
    private String companyId;
    private String projectId;
    private String code;
    private String type;
    private String isMark;
    private String scanType;
    /**
     * Records shown in the list and on the map, in page order with ten per page. It briefly also
     * holds a scanned record, until focusRecordOnMap removes it.
     */
    private List<RecordsBean> recordsBeanList = new ArrayList<>();
    /**
     * Set together with jobObjectId by refreshJobObjectById, so the next list response replaces
     * one page slice in place; both are reset after that response is handled.
     */
    private boolean isEdit = false;
    private String jobObjectId;
    /**
     * The selected record. List taps and scans set it, and going back from the detail or a page-1
     * reload clears it. refreshMarkers, openEdit and uploadLocation read it.
     */
    private RecordsBean recordsBean;
    /**
     * True after a scan lookup gets a response. While it is set, a successful upload runs the scan
     * lookup again, and back from the detail returns to scan mode instead of the list.
     */
    private boolean isScan = false;
    /**
     * The record returned by the last scan, kept so focusRecordOnMap can take it back out of
     * recordsBeanList.
     */
    private RecordsBean scanRecordsBean;
    private static final String TAG = "JobObjectFragment";

    /**
     * Turns the selected tab's arrow down and its title colour back to default. It acts only once
     * the filter window is closed and a tab has been selected at least once.
     */
    private void resetSelectedArrow() {
        if (!window.isShowing() && ivArrowSelected != null && textViewSelected != null) {
            ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
            textViewSelected.setTextColor(getResources().getColor(R.color.text_default));
        }

    }

    /**
     * Animates to the last stored fix at zoom 20; before any fix that is 0,0.
     */
    private void moveToCurrentLocation() {
        LatLng latLng = new LatLng(mCurrentLat, mCurrentLon);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(latLng)
                .zoom(20f)
                .build());
        baiduMap.animateMapStatus(update);
    }

    /**
     * Releases the orientation listener, the location client and the location layer before
     * MapView.onDestroy. Each step is guarded by a null check, so a view that was only partly set
     * up can still be released.
     */
    private void releaseMap() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Drops a zero fraction from a numeric string: "3.0" parses to 3.0, which equals its int cast
     * 3, so "3" is returned. "2.50" returns "2.5", and text that does not parse comes back
     * unchanged.
     */
    private String trimNumber(String str) {
        try {
            double temp = Double.parseDouble(str);
            if (temp == (int) temp) {
                return String.valueOf((int) temp);
            } else {
                return String.valueOf(temp);
            }
        } catch (Exception e) {
            return str;
        }
    }

    //插入标注
    private void refreshMarkers(List<RecordsBean> recordsBeans) {
        // Every call rebuilds all markers from scratch and forgets the last opened marker, so the
        // next marker tap shows its info window again.
        clearOverlay();
        markers.clear();
        lastMarkerLat = 0;
        lastMarkerLng = 0;
        if (recordsBeans != null && !recordsBeans.isEmpty()) {
            //地址相同的进行分组
            List<List<RecordsBean>> groupListLocation = groupByLocation(recordsBeans);
            if (groupListLocation != null && !groupListLocation.isEmpty()) {
                for (int i = 0; i < groupListLocation.size(); i++) {
                    List<RecordsBean> list = groupListLocation.get(i);
                    if (list == null || list.isEmpty()) continue;
                    double lat = list.get(0).getLatitude();
                    double lng = list.get(0).getLongitude();
                    // A group whose first record has a latitude or longitude of 0 or less counts
                    // as not placed and gets no marker; only the first record's coordinates are
                    // checked, since the whole group shares them.
                    if (lat <= 0 || lng <= 0) continue;
                    LatLng point = new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude());
                    String title = list.get(0).getName();
                    if (title == null)
                        title = "";
                    // Collects one plain icon per record of the group. A type 0 record without a
                    // category, or a record of an unknown or null type, adds no icon.
                    ArrayList<BitmapDescriptor> bitmapDescriptorArrayList = new ArrayList<>();
                    //图层
                    for (int j = 0; j < list.size(); j++) {
                        // This loop variable hides the recordsBean field only inside the loop; the
                        // check after the loop reads the field, which is the selected record.
                        RecordsBean recordsBean = list.get(j);
                        if (recordsBean.getType() != null) {

                            switch (recordsBean.getType()) {
                                case "0":
                                    if (recordsBean.getCategory() != null) {
                                        if (recordsBean.getCategory().equals("0")) {
                                            bitmapDescriptorArrayList.add(bitmapDevice);
                                        } else if (recordsBean.getCategory().equals("1")) {
                                            bitmapDescriptorArrayList.add(bitmapDeviceBuilding);
                                        } else {
                                            bitmapDescriptorArrayList.add(bitmapPlant);
                                        }
                                    }

                                    break;
                                case "1":
                                    bitmapDescriptorArrayList.add(bitmapBuilding);
                                    break;
                                case "2":
                                    bitmapDescriptorArrayList.add(bitmapResidence);
                                    break;
                                case "3":
                                    bitmapDescriptorArrayList.add(bitmapBusiness);
                                    break;
                                case "4":
                                    bitmapDescriptorArrayList.add(bitmapParking);
                                    break;
                                case "5":
                                    bitmapDescriptorArrayList.add(bitmapThirdParty);
                                    break;
                                case "6":
                                    bitmapDescriptorArrayList.add(bitmapPublicAssets);
                                    break;
                                case "7":
                                    bitmapDescriptorArrayList.add(bitmapProject);
                                    break;
                                case "8":
                                    bitmapDescriptorArrayList.add(bitmapWaterMeter);
                                    break;
                                case "9":
                                    bitmapDescriptorArrayList.add(bitmapElectricityMeter);
                                    break;
                                case "10":
                                    bitmapDescriptorArrayList.add(bitmapSign);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // 选中的对象使用高亮图标
                    if (recordsBean != null) {
                        BitmapDescriptor varieties = null;
                        if (recordsBean.getType() != null) {
                            //判断类型
                            switch (recordsBean.getType()) {
                                case "0":
                                    if (recordsBean.getCategory() != null) {
                                        if (recordsBean.getCategory().equals("0")) {
                                            varieties = bitmapDeviceFocus;
                                        } else if (recordsBean.getCategory().equals("1")) {
                                            varieties = bitmapDeviceBuildingFocus;
                                        } else {
                                            varieties = bitmapPlantFocus;
                                        }
                                    }
                                    break;
                                case "1"://建构筑物
                                    varieties = bitmapBuildingFocus;
                                    break;
                                case "2":
                                    varieties = bitmapResidenceFocus;
                                    break;
                                case "3":
                                    varieties = bitmapBusinessFocus;
                                    break;
                                case "4":
                                    varieties = bitmapParkingFocus;
                                    break;
                                case "5":
                                    varieties = bitmapThirdPartyFocus;
                                    break;
                                case "6":
                                    varieties = bitmapPublicAssetsFocus;
                                    break;
                                case "7":
                                    varieties = bitmapProjectFocus;
                                    break;
                                case "8":
                                    varieties = bitmapWaterMeterFocus;
                                    break;
                                case "9":
                                    varieties = bitmapElectricityMeterFocus;
                                    break;
                                case "10":
                                    varieties = bitmapSignFocus;
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            varieties = null;
                        }
                        Bundle bundle = new Bundle();
                        // Only the group at exactly the selected record's coordinates gets a
                        // single focus icon titled with that record's name. If no focus icon
                        // matched, that group gets no marker at all. Every other group keeps its
                        // icon-list marker titled with its first record's name.
                        if (recordsBean.getLongitude() == lng && recordsBean.getLatitude() == lat) {
                            bundle.putString("title", recordsBean.getName());
                            if (varieties != null) {
                                OverlayOptions markerOptions = new MarkerOptions()
                                        .position(point)
                                        .icon(varieties)
                                        .extraInfo(bundle)
                                        .zIndex(0).period(20);
                                Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
                                markers.add(marker);
                            }
                        } else {
                            bundle.putString("title", title);
                            // With an icon list and a period, the marker cycles through the icons
                            // of every record at this spot instead of showing just one.
                            OverlayOptions markerOptions = new MarkerOptions()
                                    .position(point)
                                    .extraInfo(bundle)
                                    .icons(bitmapDescriptorArrayList)
                                    .zIndex(0).period(20);
                            Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
                            markers.add(marker);
                        }
                    } else {
                        // With nothing selected, every group gets its icon-list marker. Here the
                        // title is also set on the marker options, not only in the extra bundle.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        OverlayOptions markerOptions = new MarkerOptions()
                                .position(point)
                                .title(title)
                                .extraInfo(bundle)
                                .icons(bitmapDescriptorArrayList)
                                .zIndex(0).period(20);
                        Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
                        markers.add(marker);
                    }

                }
            }
        }
        //点击事件
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                TextView textView = new TextView(getContext());
                textView.setBackgroundResource(R.drawable.popup);
                textView.setGravity(Gravity.CENTER);
                // The window is raised by the marker's own bitmap height, taken from the first
                // icon of a cycling marker or from the single icon otherwise; a 60 pixel icon
                // gives a y offset of -48.
                int markerHeight = 0;
                BitmapDescriptor bitmapDescriptor = marker.getIcon();
                List<BitmapDescriptor> bitmapDescriptorList = marker.getIcons();
                if(bitmapDescriptorList != null && !bitmapDescriptorList.isEmpty()) {
                    markerHeight = bitmapDescriptorList.get(0).getBitmap().getHeight();
                }else if(bitmapDescriptor != null) {
                    markerHeight = bitmapDescriptor.getBitmap().getHeight();
                }

                Bundle arg0 = marker.getExtraInfo();
                if (arg0 != null) {
                    String title = arg0.getString("title");
                    if (title != null) {
                        textView.setText(title);
                    }
                }
                textView.setTransformationMethod(null);

                textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_bg, null));
                //信息窗口的创建
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        baiduMap.hideInfoWindow();
                        lastMarkerLat = 0;
                        lastMarkerLng = 0;
                    }
                };
                //使用指定bitmapDescriptor在设定位置
                LatLng ll = marker.getPosition();
                // The bubble is shown only when both the latitude and the longitude differ from
                // those of the last opened marker; the position is stored afterwards either way.
                if (ll.latitude != lastMarkerLat && ll.longitude != lastMarkerLng) {
                    mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(textView), ll, -markerHeight + 12, listener);
                    //显示信息窗口
                    baiduMap.showInfoWindow(mInfoWindow);
                }
                lastMarkerLat = ll.latitude;
                lastMarkerLng = ll.longitude;

                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
    }

    /**
     * 获得列表
     *
     * @param page     页码
     */
    private void loadJobObjects(int page) {
        // Requests one page of ten records filtered by the current mapFlag, type and search text.
        // The page size of 10 must match the page arithmetic in findPageById and in the edit
        // branch below.
        HttpRequest.builder().loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("projectId", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("pageNo", String.valueOf(page))
                .params("pageSize", "10")
                .params("mapFlag", isMark)
                .params("type", type)
                .params("address", etSearch.getText().toString())
                .url(ApiUrls.JOB_OBJECT_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        RecordsResponse recordsResponse = JsonUtils.json2bean(response, RecordsResponse.class);

                        // A response that fails to parse, or one without data, changes nothing,
                        // not even the markers.
                        if (recordsResponse != null && recordsResponse.getData() != null) {
                            if (!isEdit) {
                                totalPageSize = recordsResponse.getData().getTotal();
                                // Page 1 starts over: the list, the selection and the scanned
                                // record are dropped before anything is appended.
                                if (page == 1) {
                                    recordsBeanList.clear();
                                    recordsBean = null;
                                    scanRecordsBean = null;
                                    jobObjectAdapter.setNewData(recordsBeanList);
                                }
                                // Records are appended only while fewer than the reported total
                                // are held; otherwise the adapter is told loading has ended. With
                                // a total of 23, pages 1 to 3 add 10, 10 and 3 rows, and the next
                                // request ends loading.
                                if (recordsBeanList.size() < totalPageSize) {
                                    recordsBeanList.addAll(recordsResponse.getData().getRecords());
                                    jobObjectAdapter.setNewData(recordsBeanList);
                                    jobObjectAdapter.loadMoreComplete();
                                } else {
                                    jobObjectAdapter.loadMoreEnd();
                                }
                            } else if (recordsBeanList != null && !recordsBeanList.isEmpty()) {//只刷新编辑部分
                                List<RecordsBean> list = recordsResponse.getData().getRecords();
                                if (list != null && !list.isEmpty() && recordsBeanList != null && !recordsBeanList.isEmpty()) {
                                    // The page's slice is replaced in place. For page 3 with 10
                                    // returned records, indices 20 to 29 are removed through the
                                    // subList view and the new records are inserted at 20, leaving
                                    // other pages untouched.
                                    int startIndex = (page - 1) * 10;
                                    List<RecordsBean> editRecordsBeanList = recordsBeanList.subList(startIndex, Math.min(startIndex + list.size(), recordsBeanList.size()));
                                    editRecordsBeanList.clear();
                                    recordsBeanList.addAll(startIndex, list);
                                    // The detail of the edited record is shown again with its
                                    // fresh data, which also redraws the markers and recentres the
                                    // map.
                                    for (int i = 0; i < recordsBeanList.size(); i++) {
                                        if (recordsBeanList.get(i).getId().equals(jobObjectId)) {
                                            RecordsBean recordsBean = recordsBeanList.get(i);
                                            showRecordDetail(recordsBean);
                                            break;
                                        }
                                    }
                                    if (recordsBeanList.size() < totalPageSize) {
                                        jobObjectAdapter.setNewData(recordsBeanList);
                                        jobObjectAdapter.loadMoreComplete();
                                    } else {
                                        jobObjectAdapter.loadMoreEnd();
                                    }
                                }
                            }
                            // Markers are redrawn from the whole list after either branch, and the
                            // edit state is cleared so the next response is handled as a normal
                            // page.
                            refreshMarkers(recordsBeanList);
                            jobObjectId = "";
                            isEdit = false;
                        }
                    }
                }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                // A failed request also leaves scan mode, so a later upload will not repeat a scan
                // lookup.
                isScan = false;
                if (!isEdit && page > 1) {
                    pageNo = page - 1;
                    jobObjectAdapter.loadMoreFail();
                }
                if (getView() != null)
                    ToastUtils.showError(getView(), "网络连接失败");
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                isScan = false;
                if (getView() != null)
                    ToastUtils.showError(getView(), msg);
            }
        }).build().post(true);
    }

    /**
     * 扫描对象
     */
    private void requestScanObject(String companyId, String projectId, String type, String code) {
        // Looks up a single record by company, project, code type and code; scanType is the type
        // sent here.
        HttpRequest.builder().loader(getContext())
                .params("companyId", companyId)
                .params("projectId", projectId)
                .params("type", type)
                .params("code", code)
                .url(ApiUrls.JOB_OBJECT_SCAN)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // isScan is set as soon as a response arrives, even one that carries no
                        // record.
                        isScan = true;
                        ScanObjectResponse scanObjectResponse = JsonUtils.json2bean(response, ScanObjectResponse.class);
                        if (scanObjectResponse == null) {
                            if (getView() != null)
                                ToastUtils.showError(getView(), "扫码对象无信息");
                            return;
                        }
                        if (scanObjectResponse.getData() != null) {
                            // The scanned record becomes the selection and is appended to the list
                            // only so that refreshMarkers inside showRecordDetail draws it;
                            // focusRecordOnMap removes it again afterwards.
                            recordsBean = scanObjectResponse.getData();
                            scanRecordsBean = scanObjectResponse.getData();
                            recordsBeanList.add(scanRecordsBean);
                            showRecordDetail(scanObjectResponse.getData());
                        } else {
                            if (getView() != null)
                                ToastUtils.showError(getView(), "扫码对象无信息");
                        }
                    }
                }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                isScan = false;
                if (getView() != null)
                    ToastUtils.showError(getView(), "网络连接失败");
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String code, String msg) {
                isScan = false;
                if (getView() != null)
                    ToastUtils.showError(getView(), msg);
            }
        }).build().post(true);
    }

    /**
     * 根据 ID 定位到当前所在页
     */
    private int findPageById(String targetId) {
        // Maps a record's list index to its one-based page of ten: index 23 gives 23 / 10 + 1 = 3.
        // An empty list or an unknown id gives page 1.
        if (recordsBeanList == null || recordsBeanList.isEmpty()) {
            return 1;
        }

        for (int i = 0; i < recordsBeanList.size(); i++) {
            if (recordsBeanList.get(i).getId().equals(targetId)) {
                return i / 10 + 1;
            }
        }

        return 1;
    }

    /**
     * 绑定筛选tab
     */
    private View createTabView(int index) {
        // The view is inflated without a parent; TabLayout attaches it when setCustomView is
        // called.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_arrow, null);
        TextView tvTabTitle = tabView.findViewById(R.id.tv_tab_title);
        // The title views of the first two tabs are kept so that onConfirmClick can write the
        // selected filter values into them.
        if (index == 0) {
            tvTab = tabView.findViewById(R.id.tv_tab_title);
        } else if (index == 1) {
            tvTab1 = tabView.findViewById(R.id.tv_tab_title);
        }
        tvTabTitle.setText(titles[index]);
        return tabView;
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Takes the map from mapView and registers for orientation sensor updates at UI rate, so
        // the location marker can show a heading.
        baiduMap = mapView.getMap();
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        if (mSensorManager != null)
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(
                    Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);

        // Unless a fix has already arrived, both fields are still 0.0 here, so the first camera
        // move targets 0,0; the first fix moves the camera again.
        LatLng latLng = new LatLng(mCurrentLat, mCurrentLon);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(latLng)
                .zoom(20f)
                .build());
        baiduMap.animateMapStatus(update);
    }

    /**
     * 初始化筛选规则
     */
    private void initFilter() {
        // The window is given the shared filtrateBeans list, which stays empty until a tab is
        // selected.
        window = new FiltrateWindow(getActivity(), filtrateBeans, 4);
        window.setCancelText("取消");

        stringList = Arrays.asList(getResources().getStringArray(R.array.add_job_object));
        addPopupWindow = new AddPopupWindow(getContext(), stringList);

        // Builds one filter group per tab, each a single FiltrateBean whose children come from a
        // string array, with the first child preselected. The boolean lists are filled in the same
        // loop, so flag j always describes child j.
        filtrateBeanList.clear();
        // This local list hides the field of the same name; the field is reached through
        // this.filtrateBeanList.
        List<FiltrateBean> filtrateBeanList = new ArrayList<>();
        FiltrateBean filtrateBean = new FiltrateBean();
        List<FiltrateBean.FiltrateItem> filtrateBeanList1 = new ArrayList<>();
        String title = "";
        filtrateBean.setTypeName(title);
        String[] filterTypes = getResources().getStringArray(R.array.devices_property);
        for (int j = 0; j < filterTypes.length; j++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setValue(filterTypes[j]);
            if (j == 0) {
                filtrateItem.setSelected(true);
            } else {
                filtrateItem.setSelected(false);
            }
            typeBooleans.add(j == 0 ? true : false);
            filtrateBeanList1.add(filtrateItem);
        }
        filtrateBean.setChildren(filtrateBeanList1);
        filtrateBeanList.add(filtrateBean);

        // The type filter becomes index 0, matching tab 0.
        this.filtrateBeanList.add(filtrateBeanList);

        filtrateBeanList = new ArrayList<>();
        filtrateBean = new FiltrateBean();
        filtrateBeanList1 = new ArrayList<>();
        String[] marks = getResources().getStringArray(R.array.mark);
        for (int j = 0; j < marks.length; j++) {
            FiltrateBean.FiltrateItem filtrateItem = new FiltrateBean.FiltrateItem();
            filtrateItem.setValue(marks[j]);
            if (j == 0) {
                filtrateItem.setSelected(true);
            } else {
                filtrateItem.setSelected(false);
            }
            statusBooleans.add(j == 0 ? true : false);
            filtrateBeanList1.add(filtrateItem);
        }
        filtrateBean.setChildren(filtrateBeanList1);
        filtrateBeanList.add(filtrateBean);

        // The mark filter becomes index 1, matching tab 1.
        this.filtrateBeanList.add(filtrateBeanList);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // Registers the listener, asks for GNSS fixes in bd09ll coordinates every 1000 ms and
        // starts the client. An exception while creating or starting the client is ignored, which
        // leaves the map without location updates.
        try {
            // 定位初始化
            mLocClient = new LocationClient(AppContext.getApplication());
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();

            option.setOpenGnss(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(1000);

            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {

        }
    }

    /**
     * 地图加载完成显示搜索框
     */
    private void showMapSearchLayout() {
        // Runs from the map-loaded callback. By then mapView has its laid-out width and height,
        // which the zoom control position is computed from.
        group.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);
        ibnBack1.setVisibility(View.GONE);
        mapView.setZoomControlsPosition(new Point(mapView.getWidth() - SizeUtils.dp2px(48.0F), mapView.getHeight() / 2 + SizeUtils.dp2px(10.0F)));

        //定位图标，默认:跟随默认图标
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                mCurrentMode, true, null);
        // Applies the current mode with direction display on and a null icon, so the default
        // location icon is used.
        baiduMap.setMyLocationConfiguration(configuration);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Both permission dialogs are created here, because checkLocationPermission, which runs
        // after this method, shows them.
        dialog = new PermissionDialog(getContext());
        tipLocationDialog = new PermissionTipDialog(getContext());
        tipLocationDialog.setTextView(getResources().getString(R.string.permission_desc5));

        // Rotate gestures are turned off, so the map cannot be rotated by the user.
        uiSettings = mapView.getMap().getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);

        titles = getResources().getStringArray(R.array.job_title);

        // Tabs are added without being selected, so no filter window opens until the user taps a
        // tab.
        for (int index = 0; index < titles.length; index++) {
            tabLayout.addTab(tabLayout.newTab(), false);
            TabLayout.Tab tabAt = tabLayout.getTabAt(index);
            if (tabAt != null) {
                tabAt.setCustomView(createTabView(index));
            }
        }
        LinearLayoutManager orderManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(orderManager);
        SpacingItemDecoration mItemDecoration = new SpacingItemDecoration(0, 0, 0, 1);
        rvContent.addItemDecoration(mItemDecoration);

        jobObjectAdapter = new JobObjectAdapter();
        rvContent.setAdapter(jobObjectAdapter);
        // This fragment's onLoadMoreRequested is called when the list scrolls to its end.
        jobObjectAdapter.setOnLoadMoreListener(JobObjectFragment.this, rvContent);
        jobObjectAdapter.setOnLoadMoreListener(this, rvContent);

        // The list sheet starts expanded with a fixed peek height.
        bottomSheetBehavior = BottomSheetBehavior.from(parentCl);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setPeekHeight(SizeUtils.dp2px(225.0F));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Updates the filter popup with the tab strip as its anchor each time the list
                // sheet moves.
                window.update(tabLayout, 0, 0, -1, -1);
            }
        });

        // The detail sheet starts collapsed with the same peek height as the list sheet.
        bottomSheetBehavior1 = BottomSheetBehavior.from(nestedScrollView);
        bottomSheetBehavior1.setPeekHeight(SizeUtils.dp2px(225.0F));
        bottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);

        LinearLayoutManager orderDetailManager = new LinearLayoutManager(getContext());
        rvDetail.setLayoutManager(orderDetailManager);
        SpacingItemDecoration mItemDetailDecoration = new SpacingItemDecoration(0, 0, 0, 1);
        rvDetail.addItemDecoration(mItemDetailDecoration);

        // The detail rows are held in contentData, which showRecordDetail clears and fills before
        // handing it to this adapter.
        contentAdapter = new ListAdapter(contentData, this);
        rvDetail.setAdapter(contentAdapter);
    }

    /**
     * 打开位置选择页面
     */
    private void openPoiSelect(View view) {
        // Opens SelectPoiActivity, but only while the fragment is attached to an activity.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SelectPoiActivity.class);
            intent.putExtra("intent", 0);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Starts a new search from page 1 and expands the list sheet so the results are in view.
     */
    private void onSearchClick(View view) {
        pageNo = 1;
        loadJobObjects(1);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Waiting for the map-loaded callback lets showMapSearchLayout use the map view's laid-out
     * size.
     */
    private void onMapLoaded() {
        showMapSearchLayout();
    }

    private void onBackLocalClick(View view) {
        moveToCurrentLocation();
    }

    /**
     * Requesting focus triggers onSearchFocusChanged, which switches the header into search mode.
     */
    private void focusSearch(View view) {
        etSearch.setVisibility(View.VISIBLE);
        etSearch.requestFocus();
    }

    /**
     * Gaining focus switches the header to search mode, shows and expands the list panel and hides
     * any open detail; losing focus changes nothing.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            etSearch.setVisibility(View.VISIBLE);
            ibnAdd.setVisibility(View.GONE);
            ibnScan.setVisibility(View.GONE);
            tvSearch.setVisibility(View.VISIBLE);
            tvSearchTip.setVisibility(View.GONE);
            parentCl.setVisibility(View.VISIBLE);
            if (clDetail.getVisibility() == View.VISIBLE) {
                clDetail.setVisibility(View.GONE);
            }
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Opens the editor for the selected record. The edit button is only visible for type 0
     * records, and a saved edit comes back through refreshJobObjectById.
     */
    private void openEdit(View view) {
        start(EditJobObjectFragment.newInstance(recordsBean));
    }

    /**
     * Hides the keyboard first, then shows the add list at the bottom of the base view.
     */
    private void showAddPopup(View view) {
        hideSoftInput();
        addPopupWindow.showAtLocation(getBaseView(), Gravity.BOTTOM, 0, 0);
    }

    private void onBackClick(View view) {
        onBackPressedSupport();
    }

    private void onBackLeftClick(View view) {
        onBackPressedSupport();
    }

    /**
     * Starts scanning through startScanWithCheck and registers the ON_SCAN callback that parses
     * the result and asks for the scanned record.
     */
    private void startScan(View view) {
        startScanWithCheck(this);
        CallbackManager.getInstance()
                .addCallback(CallbackType.ON_SCAN, new Callback<String>() {
                    @Override
                    public void executeCallback(String args) {
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                        try {
                            if (args != null) {
                                // Only results longer than eight characters are parsed, and the
                                // character at index 8 picks the format. 'd' is a query string
                                // converted by toJsonFromQuery that carries its own company and
                                // project ids. 'b' and 'n' are JSON whose params hold the code,
                                // and they use the stored company and project. Any other character
                                // sends empty ids with type 1.
                                if (args.length() > 8) {
                                    char eigth = args.charAt(8);
                                    companyId = "";
                                    projectId = "";
                                    code = "";
                                    scanType = "1";
                                    if (eigth == 'd') {
                                        CodeResponse codeResponse = JsonUtils.json2bean(toJsonFromQuery(args), CodeResponse.class);
                                        companyId = codeResponse.getCompanyId();
                                        projectId = codeResponse.getProjectId();
                                        code = codeResponse.getCode();
                                        scanType = "0";
                                    } else if (eigth == 'b') {
                                        NewCodeResponse codeResponse = JsonUtils.json2bean(args, NewCodeResponse.class);
                                        companyId = AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name());
                                        projectId = AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name());
                                        code = codeResponse.getParams().getNewCode();
                                        scanType = "1";
                                    } else if (eigth == 'n') {
                                        CodeParamsResponse codeResponse = JsonUtils.json2bean(args, CodeParamsResponse.class);
                                        companyId = AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name());
                                        projectId = AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name());
                                        code = codeResponse.getParams().getCode();
                                        scanType = "2";
                                    }
                                    //按二维码类型查询扫码对象
                                    requestScanObject(companyId, projectId, scanType, code);
                                }
                            } else {
                                if (getView() != null)
                                    ToastUtils.showError(getView(), "扫码失败，请重试");
                            }
                        } catch (Exception exception) {
                            if (getView() != null)
                                ToastUtils.showError(getView(), "扫码失败，请重试");
                        }
                    }
                });
    }

    /**
     * Does nothing without add entries. Otherwise it closes the popup and opens
     * AddJobObjectFragment for the chosen position, passing 2 to start.
     */
    private void onAddItemSelected(View view, int position) {
        if (stringList == null) return;
        if (stringList.isEmpty()) return;
        if (addPopupWindow.isShowing()) {
            addPopupWindow.dismiss();
        }
        start(AddJobObjectFragment.newInstance(String.valueOf(position)), ISupportFragment.SINGLETASK);
    }

    /**
     * Centres the map at zoom 20 without animation, on the selected record or on the current fix
     * when the record has no valid coordinates. It then removes the scanned record from the list,
     * where requestScanObject added it only so it could be drawn.
     */
    private void focusRecordOnMap() {
        if (recordsBean != null) {
            double lat = recordsBean.getLatitude();
            double lng = recordsBean.getLongitude();
            LatLng latLng;
            if (lat <= 0 || lng <= 0) {
                latLng = new LatLng(mCurrentLat, mCurrentLon);
            } else {
                latLng = new LatLng(lat, lng);
            }
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 20f));
            if (scanRecordsBean != null) {
                recordsBeanList.remove(scanRecordsBean);
            }
        }
    }
    /**
     * Copies the last confirmed flags back onto the current tab's filter items and refreshes the
     * window, which undoes any taps that were not confirmed. Only tabs 0 and 1 have groups.
     */
    private void restoreFilterSelection() {
        if (filtrateBeanList.size() <= 0) return;
        if (tabPosition == 0) {
            for (int iDifOne = 0; iDifOne < filtrateBeanList.get(0).size(); iDifOne++) {
                for (int iDifTwo = 0; iDifTwo < filtrateBeanList.get(0).get(iDifOne).getChildren().size(); iDifTwo++) {
                    filtrateBeanList.get(0).get(iDifOne).getChildren().get(iDifTwo).setSelected(typeBooleans.get(iDifTwo));
                }
            }
            window.notifyDataChanged(filtrateBeanList.get(0));
        } else if (tabPosition == 1) {
            for (int iDifOne = 0; iDifOne < filtrateBeanList.get(1).size(); iDifOne++) {
                for (int iDifTwo = 0; iDifTwo < filtrateBeanList.get(1).get(iDifOne).getChildren().size(); iDifTwo++) {
                    filtrateBeanList.get(1).get(iDifOne).getChildren().get(iDifTwo).setSelected(statusBooleans.get(iDifTwo));
                }
            }
            window.notifyDataChanged(filtrateBeanList.get(1));
        }
    }

    /**
     * Turns a query string into a flat JSON object of strings: "a=1&b=2" becomes
     * {"a":"1","b":"2"}. Values are copied as they are, and a part without '=' throws, which the
     * scan callback catches.
     */
    private static String toJsonFromQuery(String query) {
        StringBuilder sb = new StringBuilder("{");
        String[] components = query.split("&");
        for (String component : components) {
            String[] pair = component.split("=");
            String key = pair[0]; // 获取 key
            String value = pair[1]; // 获取 value
            sb.append("\"").append(key).append("\":\"").append(value).append("\",");
        }
        // Replaces the trailing comma with the closing brace; an empty query would remove the
        // opening brace instead.
        sb = new StringBuilder(sb.substring(0, sb.length() - 1) + "}");
        return sb.toString();
    }

    @SuppressLint("MissingPermission")
    private void checkLocationPermission() {
        if (getContext() == null) return;
        // Location only starts once both fine and coarse location are granted; the tip dialog
        // stays up while the system request is pending.
        if (!XXPermissions.isGranted(getContext(), new String[]{Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION})){
            tipLocationDialog.show();
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            // b is true only when every requested permission was granted; a
                            // partial grant shows a message instead of starting location.
                            if (b) {
                                startLocation();
                            } else {
                                if (getActivity() != null) {
                                    ToastUtils.showError(getActivity(), "请打开定位权限");
                                }
                            }
                            tipLocationDialog.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            // b is true when the denial is permanent; only then is the guidance
                            // dialog shown, since the system will no longer ask.
                            LoadingDialog.stopLoading();
                            if (b && getActivity() != null && dialog != null) {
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

    private void initListeners() {
        ibnPositioning.setOnClickListener(this::openPoiSelect);

        tvSearch.setOnClickListener(this::onSearchClick);

        tvSearchTip.setOnClickListener(this::focusSearch);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action behaves like the search button: a new search from
                // page 1 with the list sheet expanded.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    loadJobObjects(pageNo);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return true;
                }
                return false;
            }
        });

        etSearch.setOnFocusChangeListener(this::onSearchFocusChanged);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Before the window is shown, the shared list is refilled with the group of the
                // tab that was just selected.
                tabPosition = tab.getPosition();
                filtrateBeans.clear();
                if (filtrateBeanList.size() > 0) {
                    filtrateBeans.addAll(filtrateBeanList.get(tab.getPosition()));
                    window.notifyDataChanged(filtrateBeans);
                }

                // An open window is closed and reopened, so it is laid out again for the new tab's
                // content.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                if (window != null && !window.isShowing()) {
                    window.showWindow(tabLayout);
                    View tabCustomView = tab.getCustomView();
                    if (tabCustomView == null) return;
                    ivArrowSelected = tabCustomView.findViewById(R.id.iv_tab_arrow);
                    textViewSelected = tabCustomView.findViewById(R.id.tv_tab_title);

                    ivArrowSelected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                    textViewSelected.setTextColor(getResources().getColor(R.color.text_revise));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The previous tab's arrow and colour go back to the closed look.
                View tabCustomView = tab.getCustomView();
                if (tabCustomView == null) return;
                ImageView ivArrow = tabCustomView.findViewById(R.id.iv_tab_arrow);
                TextView tvTabTitle = tabCustomView.findViewById(R.id.tv_tab_title);
                ivArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                tvTabTitle.setTextColor(getResources().getColor(R.color.text_default));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again toggles the filter window and flips the arrow and
                // colour to match.
                View tabCustomView = tab.getCustomView();
                if (tabCustomView == null) return;
                ivArrowReselected = tabCustomView.findViewById(R.id.iv_tab_arrow);
                textViewReselected = tabCustomView.findViewById(R.id.tv_tab_title);

                if (window != null) {
                    if (window.isShowing()) {
                        window.dismiss();
                        ivArrowReselected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_down, null));
                        textViewReselected.setTextColor(getResources().getColor(R.color.text_default));
                    } else {
                        ivArrowReselected.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_up, null));
                        textViewReselected.setTextColor(getResources().getColor(R.color.text_revise));
                        window.showWindow(tabLayout);
                    }
                }
            }
        });

        // Confirm saves the choices and reloads page 1. Reset and tapping outside the window both
        // restore the last confirmed choices.
        window.setOnOnClickListener(new FiltrateWindow.FiltrateClickListener() {
            @Override
            public void onConfirmClick(String type, String startTime, String endTime, int position) {
                if (window.isShowing()) {
                    window.dismiss();
                    resetSelectedArrow();
                }
                StringBuilder builder = new StringBuilder();

                // Confirmed flags are saved by item index for the current tab, and the values of
                // the selected items are joined into the tab label; selecting "A" and "B" gives
                // "AB".
                if (filtrateBeans.size() > 0) {
                    for (FiltrateBean filtrateBean : filtrateBeans) {
                        for (int i = 0; i < filtrateBean.getChildren().size(); i++) {
                            if (tabPosition == 0) {
                                typeBooleans.set(i, filtrateBean.getChildren().get(i).isSelected());
                            } else if (tabPosition == 1) {
                                statusBooleans.set(i, filtrateBean.getChildren().get(i).isSelected());
                            }
                            if (filtrateBean.getChildren().get(i).isSelected()) {
                                builder.append(filtrateBean.getChildren().get(i).getValue());
                            }
                        }
                    }
                }
                if (tabPosition == 0) {
                    // The type parameter becomes the position reported by the window, as a string.
                    JobObjectFragment.this.type = String.valueOf(position);
                    if (tvTab != null) {
                        // With no value selected, the tab shows its default label, and the first
                        // item is selected again both in the saved flags and in the tab's group.
                        if (TextUtils.isEmpty(builder.toString())) {
                            tvTab.setText("设备资产");
                            boolean isSelected = false;
                            if (filtrateBeans.size() > 0) {
                                for (FiltrateBean filtrateBean : filtrateBeans) {
                                    for (int i = 0; i < filtrateBean.getChildren().size(); i++) {
                                        if (filtrateBean.getChildren().get(i).isSelected()) {
                                            isSelected = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!isSelected) {
                                typeBooleans.set(0, true);
                                if (filtrateBeanList != null && !filtrateBeanList.isEmpty()) {
                                    List<FiltrateBean> filtrateBeans = filtrateBeanList.get(0);
                                    if (filtrateBeans != null && !filtrateBeans.isEmpty()) {
                                        FiltrateBean filtrateBean = filtrateBeans.get(0);
                                        List<FiltrateBean.FiltrateItem> childItems = filtrateBean.getChildren();
                                        if (childItems != null && !childItems.isEmpty()) {
                                            FiltrateBean.FiltrateItem childItem = childItems.get(0);
                                            childItem.setSelected(true);
                                            childItems.set(0, childItem);
                                            filtrateBean.setChildren(childItems);
                                            filtrateBeans.set(0, filtrateBean);
                                        }
                                        filtrateBeanList.set(0, filtrateBeans);
                                        window.notifyDataChanged(filtrateBeans);
                                    }
                                }
                            }
                        } else {
                            tvTab.setText(builder.toString());
                        }
                    }
                } else {
                    if (tvTab1 != null) {
                        if (TextUtils.isEmpty(builder.toString())) {
                            tvTab1.setText("已标注");
                            boolean isSelected = false;
                            if (filtrateBeans.size() > 0) {
                                for (FiltrateBean filtrateBean : filtrateBeans) {
                                    for (int i = 0; i < filtrateBean.getChildren().size(); i++) {
                                        if (filtrateBean.getChildren().get(i).isSelected()) {
                                            isSelected = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!isSelected) {
                                statusBooleans.set(0, true);
                                if (filtrateBeanList != null && !filtrateBeanList.isEmpty()) {
                                    List<FiltrateBean> filtrateBeans = filtrateBeanList.get(1);
                                    if (filtrateBeans != null && !filtrateBeans.isEmpty()) {
                                        FiltrateBean filtrateBean = filtrateBeans.get(0);
                                        List<FiltrateBean.FiltrateItem> childItems = filtrateBean.getChildren();
                                        if (childItems != null && !childItems.isEmpty()) {
                                            FiltrateBean.FiltrateItem childItem = childItems.get(0);
                                            childItem.setSelected(true);
                                            childItems.set(0, childItem);
                                            filtrateBean.setChildren(childItems);
                                            filtrateBeans.set(0, filtrateBean);
                                        }
                                        filtrateBeanList.set(1, filtrateBeans);
                                        window.notifyDataChanged(filtrateBeans);
                                    }
                                }
                            }
                        } else {
                            tvTab1.setText(builder.toString());
                        }
                    }
                    // The mark filter position is turned into the mapFlag parameter: position 0
                    // sends "1", position 1 sends "0", and anything else sends an empty value.
                    if (position == 0) {
                        JobObjectFragment.this.isMark = "1";
                    } else if (position == 1) {
                        JobObjectFragment.this.isMark = "0";
                    } else {
                        JobObjectFragment.this.isMark = "";
                    }
                }
                // Every confirm restarts the list from page 1 with the new filters.
                pageNo = 1;
                loadJobObjects(pageNo);
            }

            @Override
            public void onReset() {
                // Reset closes the window first and then restores the confirmed choices.
                if (window.isShowing()) {
                    window.dismiss();
                    resetSelectedArrow();
                }
                restoreFilterSelection();
            }

            @Override
            public void onViewClick() {
                // Tapping outside restores the confirmed choices first and then closes the window.
                restoreFilterSelection();
                if (window.isShowing()) {
                    window.dismiss();
                    resetSelectedArrow();
                }
            }
        });

        ibnEdit.setOnClickListener(this::openEdit);

        ibnAdd.setOnClickListener(this::showAddPopup);

        ibnBack.setOnClickListener(this::onBackClick);

        ibnBack1.setOnClickListener(this::onBackLeftClick);

        ibnScan.setOnClickListener(this::startScan);

        addPopupWindow.setOnClickListener(this::onAddItemSelected);

        jobObjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter shows recordsBeanList itself, so the click position indexes that
                // list directly.
                recordsBean = recordsBeanList.get(position);
                isScan = false;
                bottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
                etSearch.setEnabled(false);
                showRecordDetail(recordsBean);
            }
        });

        baiduMap.setOnMapLoadedCallback(this::onMapLoaded);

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

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }
        });

        // Recentres on the last stored fix.
        btnBackLocal.setOnClickListener(this::onBackLocalClick);
    }

    /**
     * 头部的内容
     */
    private void showRecordHeader(RecordsBean recordsBean) {
        // Builds the subtitle of the detail header from the mark flag and the address.
        String address;
        String isTag = "", mapFlag;
        mapFlag = recordsBean.getMapFlag();
        // A mapFlag other than "0" or "1" leaves the tag empty, so the first colour span covers
        // nothing.
        switch (mapFlag) {
            case "0":
                isTag = "未标注";
                break;
            case "1":
                isTag = "已标注";
                break;
            default:
                break;
        }

        address = TextUtils.isEmpty(recordsBean.getAddress()) ?
                "" : recordsBean.getAddress();

        // The two spaces between tag and address are skipped by the span offsets below.
        SpannableString spannableString = new SpannableString(isTag + "  " + address);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.text_revise1, null));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.font_gray, null));

        spannableString.setSpan(colorSpan1, 0, isTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // For a marked record with the address "Road 1", the tag is 3 characters long, so the
        // first colour covers 0 to 3 and the second covers 5 to 11.
        spannableString.setSpan(colorSpan2, isTag.length() + 2, isTag.length() + 2 + address.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(TextUtils.isEmpty(recordsBean.getName()) ? "" : recordsBean.getName());
        tvMark.setText(spannableString);
    }

    /* 是否扫码 */
    private void setSearchMode(boolean scan) {
        // true shows the add and scan buttons and the search tip; false shows the search box and
        // search button instead.
        etSearch.setVisibility(scan ? View.GONE : View.VISIBLE);
        ibnAdd.setVisibility(scan ? View.VISIBLE : View.GONE);
        ibnScan.setVisibility(scan ? View.VISIBLE : View.GONE);
        tvSearch.setVisibility(scan ? View.GONE : View.VISIBLE);
        tvSearchTip.setVisibility(scan ? View.VISIBLE : View.GONE);
    }

    /**
     * Rounds to six decimal places through text: 31.12345678 is formatted as "31.123457" and
     * parsed back.
     */
    private double roundToSixDecimals(double value) {
        return Double.parseDouble(String.format(Locale.US, "%.6f", value));
    }

    /**
     * Rebuilds the detail rows for one record, swaps the list panel for the detail panel, redraws
     * the markers with this record highlighted and centres the map on it. A null record gives an
     * empty detail.
     */
    private void showRecordDetail(RecordsBean recordsBean) {
        group.setVisibility(View.GONE);
        ibnBack1.setVisibility(View.VISIBLE);
        contentData.clear();
        if (recordsBean != null) {
            // Only type 0 records offer the edit button, and only they get the category, region,
            // classification, quantity and management rows.
            if (recordsBean.getType().equals("0")) {//只有设备资产可编辑
                ibnEdit.setVisibility(View.VISIBLE);
            } else {
                ibnEdit.setVisibility(View.GONE);
            }
            showRecordHeader(recordsBean);
            // The category code is turned into a display label for the first row; unknown codes
            // show an empty value.
            String category = TextUtils.isEmpty(recordsBean.getCategory()) ? "" : recordsBean.getCategory();
            if (recordsBean.getType().equals("0")) {
                switch (category) {
                    case "0":
                        category = "设备仪器类";
                        break;
                    case "1":
                        category = "建构(筑)物类";
                        break;
                    case "2":
                        category = "植物";
                        break;
                    default:
                        category = "";
                }
                ListItem categoryItem = new ListItem.ListItemBuilder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(1)
                        .setText("类别")
                        .setValue(category)
                        .build();
                contentData.add(categoryItem);
            }

            ListItem codeItem = new ListItem.ListItemBuilder()
                    .setItemType(ListItemType.ITEM_DATA)
                    .setId(2)
                    .setText("编码")
                    .setValue(recordsBean.getCode())
                    .build();
            contentData.add(codeItem);

            // The category is reset to the raw code, because the switch above replaced it with a
            // label and the checks below compare codes.
            category = TextUtils.isEmpty(recordsBean.getCategory()) ? "" : recordsBean.getCategory();

            if (recordsBean.getType().equals("0")) {
                ListItem areaItem = new ListItem.ListItemBuilder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(3)
                        .setText("所属区域")
                        .setValue(recordsBean.getRegionName())
                        .build();
                contentData.add(areaItem);

                ListItem classifyItem = new ListItem.ListItemBuilder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(4)
                        .setDelegate(new SelectClassifyFragment())
                        .setText("分类")
                        .setValue(recordsBean.getWorkObjectName())
                        .build();
                contentData.add(classifyItem);

                // Quantity and unit are shown together: the number "3.0" with the unit "m" gives
                // "3m", and without a unit "3"; a null number shows the unit alone.
                String samples = recordsBean.getNumber();
                String units = recordsBean.getUnits();
                if (samples != null) {
                    units = trimNumber(samples) + (units == null ? "" : units);
                }
                ListItem sampleItem = new ListItem.ListItemBuilder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(5)
                        .setText("数量/单位")
                        .setValue(units)
                        .build();
                contentData.add(sampleItem);

                // The six supplier and date rows are shown only for category "0".
                if (category.equals("0")) {
                    ListItem providerItem = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA)
                            .setId(6)
                            .setText("供应商")
                            .setValue(recordsBean.getSupplier())
                            .build();
                    contentData.add(providerItem);

                    ListItem dateItem = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA)
                            .setId(7)
                            .setText("出厂日期")
                            .setValue(recordsBean.getProductDate())
                            .build();
                    contentData.add(dateItem);

                    ListItem productItem = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA)
                            .setId(8)
                            .setText("生产厂家")
                            .setValue(recordsBean.getProducer())
                            .build();
                    contentData.add(productItem);

                    ListItem modelItem = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA)
                            .setId(9)
                            .setText("规格型号")
                            .setValue(recordsBean.getModel())
                            .build();
                    contentData.add(modelItem);

                    ListItem buyItem = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA)
                            .setId(10)
                            .setText("购置日期")
                            .setValue(recordsBean.getPurchaseDate())
                            .build();
                    contentData.add(buyItem);

                    ListItem installItem = new ListItem.ListItemBuilder()
                            .setItemType(ListItemType.ITEM_DATA)
                            .setId(11)
                            .setText("安装日期")
                            .setValue(recordsBean.getInstallDate())
                            .build();
                    contentData.add(installItem);
                }
            }

            // The description row is shown for category "2" and for every type other than "0".
            if (category.equals("2") || !recordsBean.getType().equals("0")) {
                ListItem descriptionItem = new ListItem.ListItemBuilder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(12)
                        .setText("描述")
                        .setValue(recordsBean.getDescription())
                        .build();
                contentData.add(descriptionItem);
            }

            if (recordsBean.getType().equals("0")) {
                ListItem departmentItem = new ListItem.ListItemBuilder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(13)
                        .setText("管理部门")
                        .setValue(recordsBean.getMange())
                        .build();
                contentData.add(departmentItem);

                ListItem parentItem = new ListItem.ListItemBuilder()
                        .setItemType(ListItemType.ITEM_DATA)
                        .setId(14)
                        .setText("父级资产")
                        .setValue(recordsBean.getParentCode())
                        .build();
                contentData.add(parentItem);
            }

            // 图片部分
            List<String> imageList = new ArrayList<>();
            // Stored image paths are relative and get the image host prefixed.
            List<String> images = recordsBean.getImgPaths();
            if (images != null && !images.isEmpty()) {
                ApiConfig apiConfig = new ApiConfig();
                String hostUrl = apiConfig.HTTP_IMAGE_URL();
                for (int i = 0; i < images.size(); i++) {
                    imageList.add(hostUrl + images.get(i));
                }
            }
            // The image row is always added, even when the list is empty.
            ListItem extensionIconItem = new ListItem.ListItemBuilder()
                    .setItemType(52)
                    .setType(count++)
                    .setId(15)
                    .setText("图片")
                    .setImgList(imageList)
                    .build();
            contentData.add(extensionIconItem);
        }
        contentAdapter.setNewData(contentData);

        // Hides the list and shows the detail before the markers are redrawn with the selection.
        parentCl.setVisibility(View.GONE);
        clDetail.setVisibility(View.VISIBLE);
        refreshMarkers(recordsBeanList);
        focusRecordOnMap();
    }

    /**
     * 改变记录位置
     */
    private void updateRecordLocation(String id, double latitude, double longitude) {
        // Moves every record with the given id to the new coordinates and redraws the markers; an
        // empty list is left as it is.
        if (null == recordsBeanList || recordsBeanList.isEmpty()) return;
        for (int i = 0; i < recordsBeanList.size(); i++) {
            RecordsBean recordsBean = recordsBeanList.get(i);
            if (null != recordsBean) {
                if (recordsBean.getId().equals(id)) {
                    recordsBean.setLatitude(latitude);
                    recordsBean.setLongitude(longitude);
                    recordsBeanList.set(i, recordsBean);
                }
            }
        }
        refreshMarkers(recordsBeanList);
    }

    /**
     * 上传位置
     */
    private void uploadLocation(double latitude, double longitude) {
        // Sends the new position of the selected record with mapFlag "1". recordsBean must be set
        // when this runs, since its project, id and type are read.
        MapUpdateRequest mapUpdateRequest = new MapUpdateRequest();

        String name = "";
        String id = "";

        // Staff name and id come from the stored user and stay empty without one.
        UserInfo userInfo = AccountManager.getInstance().selectData();
        if (userInfo != null) {
            name = userInfo.getRealName();
            id = userInfo.getAccountId();
        }

        mapUpdateRequest.setStaffName(name);
        mapUpdateRequest.setUserId(id);
        mapUpdateRequest.setCompanyId(AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()));
        // The record's own project is used when it has one, otherwise the project stored in the
        // profile.
        String projectId = recordsBean.getProjectId();
        if (TextUtils.isEmpty(projectId)) {
            projectId = AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name());
        }
        mapUpdateRequest.setProjectId(projectId);

        MapUpdateRequest.WorkObjectMapDto workObjectMapDto = new MapUpdateRequest.WorkObjectMapDto();

        workObjectMapDto.setMapFlag("1");
        workObjectMapDto.setLatitude(latitude);
        workObjectMapDto.setLongitude(longitude);
        workObjectMapDto.setId(recordsBean.getId());
        workObjectMapDto.setType(recordsBean.getType());

        mapUpdateRequest.setWorkObjectMapDto(workObjectMapDto);

        HttpRequest.builder().loader(getContext())
                .params(mapUpdateRequest)
                .url(ApiUrls.JOB_OBJECT_MAP_UPDATE)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Outside scan mode, the listed copy is marked as tagged, the header and
                        // list are refreshed, and the marker moves to the new position.
                        if (!isScan) {
                            if (recordsBeanList != null && !recordsBeanList.isEmpty()) {
                                for (int i = 0; i < recordsBeanList.size(); i++) {
                                    if (recordsBeanList.get(i).getId().equals(recordsBean.getId())) {
                                        RecordsBean recordsBean = recordsBeanList.get(i);
                                        recordsBean.setMapFlag("1");
                                        recordsBeanList.set(i, recordsBean);
                                        showRecordHeader(recordsBean);
                                        break;
                                    }
                                }
                                jobObjectAdapter.setNewData(recordsBeanList);
                            }
                            updateRecordLocation(recordsBean.getId(), latitude, longitude);
                            focusRecordOnMap();
                        } else {
                            // In scan mode the scan lookup is repeated to fetch the updated
                            // record; this.projectId is needed because the local projectId above
                            // hides the field.
                            requestScanObject(companyId, JobObjectFragment.this.projectId, scanType, code);
                        }
                    }
                }).failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getView() != null)
                            ToastUtils.showError(getView(), "网络连接失败");
                    }
                }).error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getView() != null)
                            ToastUtils.showError(getView(), msg);
                    }
                }).build()
                .postHeader(true);
    }

    /**
     * Cleans the cache only for map types 1 and 2, passing the same type; any other type, or a
     * missing map, does nothing.
     */
    public void cleanMapCache() {
        if (baiduMap == null) {
            return;
        }
        int type = baiduMap.getMapType();
        if (type == 1) {
            baiduMap.cleanCache(1);
        } else if (type == 2) {
            baiduMap.cleanCache(2);
        }
    }

    /**
     * Removes all overlays from the map; refreshMarkers empties the markers list itself.
     */
    public void clearOverlay() {
        baiduMap.clear();
        if (markers != null && !markers.isEmpty()) {
            for (Marker marker : markers) {

            }
        }

    }

    /**
     * Groups records by the string form of their latitude and then of their longitude, so only
     * records with exactly equal coordinates share a group. Null entries are skipped.
     */
    List<List<RecordsBean>> groupByLocation(List<RecordsBean> list) {
        List<List<RecordsBean>> result = new ArrayList<>();
        Map<String, Map<String, List<RecordsBean>>> groupedByLat = new HashMap<>();

        for (RecordsBean bean : list) {
            if (bean == null) continue;
            String lat = String.valueOf(bean.getLatitude());
            String lng = String.valueOf(bean.getLongitude());

            if (groupedByLat.containsKey(lat)) {
                // 如果相同的纬度已经存在
                Map<String, List<RecordsBean>> groupedByLng = groupedByLat.get(lat);
                if (groupedByLng.containsKey(lng)) {
                    // 如果相同的经度和纬度已经存在，则添加当前对象到当前分组中
                    List<RecordsBean> currentList = groupedByLng.get(lng);
                    currentList.add(bean);
                } else {
                    // 否则，创建新的经度分组
                    List<RecordsBean> newList = new ArrayList<>();
                    newList.add(bean);
                    groupedByLng.put(lng, newList);
                }
            } else {
                // 如果当前纬度不存在，则创建新的纬度分组
                List<RecordsBean> newList = new ArrayList<>();
                newList.add(bean);
                Map<String, List<RecordsBean>> newGroupedByLng = new HashMap<>();
                newGroupedByLng.put(lng, newList);
                groupedByLat.put(lat, newGroupedByLng);
            }
        }

        // 将分组数据转换为List<List<RecordsBean>>，并添加到结果列表中
        for (Map<String, List<RecordsBean>> groupedByLng : groupedByLat.values()) {
            for (List<RecordsBean> list1 : groupedByLng.values()) {
                result.add(list1);
            }
        }

        return result;
    }

    /**
     * Back is handled in layers: first leave the detail, then close the filter window, then leave
     * search mode, and only after that pop the fragment.
     */
    @Override
    public boolean onBackPressedSupport() {
        // Leaving the detail restores the header. A scan session returns to scan mode; otherwise
        // the list panel comes back.
        if (clDetail.getVisibility() == View.VISIBLE && parentCl.getVisibility() == View.GONE) {
            // 从详情返回
            clDetail.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
            ibnBack1.setVisibility(View.GONE);
            etSearch.setEnabled(true);
            if (!isScan) {
                setSearchMode(false);
                parentCl.setVisibility(View.VISIBLE);
                isScan = false;
            } else {
                setSearchMode(true);
            }
            // Clearing the selection before redrawing removes the highlighted marker.
            recordsBean = null;
            refreshMarkers(recordsBeanList);
        } else if (window.isShowing()) {
            window.dismiss();
            resetSelectedArrow();
        } else if (tvSearchTip.getVisibility() == View.GONE && etSearch.getVisibility() == View.VISIBLE) {
            // 退出搜索
            hideSoftInput();
            // Leaving search mode empties the list and the map and shows the scan mode header.
            setSearchMode(true);
            parentCl.setVisibility(View.GONE);
            recordsBeanList.clear();
            jobObjectAdapter.setNewData(recordsBeanList);
            clearOverlay();
        } else {
            pop();
        }
        // Always true, so back is never passed on once this method has run.
        return true;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_job_object;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // These defaults match the preselected first items of both filters: type position 0, and
        // mark position 0, which maps to "1".
        type = "0";
        isMark = "1";
        // Filters and views come before the map, and listeners come last, because initListeners
        // uses the window, the popup, the adapter and the map.
        initFilter();
        initViews();
        initMap();
        checkLocationPermission();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map and location resources are released together with the view.
        releaseMap();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        if (data != null) {
            // A result with code 19 and the "lat" and "lng" extras is uploaded as the selected
            // record's new position, rounded to six decimals.
            if (resultCode == 19) {
                lat = data.getDouble("lat");
                lng = data.getDouble("lng");
                String poiName = data.getString("poiName");

                uploadLocation(roundToSixDecimals(lat), roundToSixDecimals(lng));
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments the page before requesting, so the next page is fetched and appended.
        loadJobObjects(++pageNo);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            // MapView follows the fragment's pause and resume.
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
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, the first value is the heading in degrees. A change of more
        // than one degree rebuilds the location data from the last fix with the new heading: from
        // 10.0 to 10.8 nothing is redrawn, from 10.0 to 11.5 the heading becomes 11.
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            myLocationData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    .direction(mCurrentDirection)
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon)
                    .build();
            baiduMap.setMyLocationData(myLocationData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Last position received from a POI selection event or a fragment result.
     */
    private double lat;
    private double lng;

    /**
     * Bus event 50 reloads the list from page 1.
     */
    @Subscribe(code = 50)
    public void refreshJobObject() {
        pageNo = 1;
        loadJobObjects(1);
    }

    /**
     * Bus event 49 reloads only the page that holds the given id, in edit mode, so that page's
     * slice is replaced and its detail shown again.
     */
    @Subscribe(code = 49)
    public void refreshJobObjectById(String id) {
        isEdit = true;
        jobObjectId = id;
        int page = findPageById(id);
        loadJobObjects(page);
    }

    /**
     * Runs on the main thread. It ignores events with a latitude or longitude of 0 or less, and
     * otherwise stores the position and uploads it rounded to six decimals.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPoi(PoiSelectDefaultEvent poiSelectDefaultEvent) {
        if (poiSelectDefaultEvent != null) {
            double lat = poiSelectDefaultEvent.getLat();
            double lng = poiSelectDefaultEvent.getLng();
            if (lat <= 0 || lng <= 0) {
                return;
            }
            JobObjectFragment.this.lat = lat;
            JobObjectFragment.this.lng = lng;
            String poiName = poiSelectDefaultEvent.getPoiName();
            uploadLocation(roundToSixDecimals(JobObjectFragment.this.lat), roundToSixDecimals(JobObjectFragment.this.lng));
        }
    }

}
