/*
 * Hosts a two-tab screen of gate machines, with a collection tab and a full list tab, plus a
 * scan-to-open flow. Toolbar actions go over RxBus to whichever tab is showing, as a three-element
 * list naming the tab, the kind and the SendMkj instruction. A scanned QR tag must match a row in
 * the local collection table. The code then turns Bluetooth on or searches for a BLE device named
 * after the tag, connects and writes a framed byte packet, and on any miss or failure sends a
 * one-key-unlock instruction for the tag instead. The static mTag is shared by all these callbacks
 * and cleared once an attempt ends; a Bluetooth open also uploads an opening log, which is kept
 * locally if the upload fails.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.clicklistener.SendMkj;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ec.util.database.bean.Local_Mkj_Collection;
import com.zalsabex.property.ec.util.database.bean.OpeningLog;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.LocalMkjCollection_Db;
import com.zalsabex.property.ec.util.database.db.OpeningLog_Db;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.adapter.ExamplePagerAdapter;
import com.zalsabex.property.ui.adapter.MyIndicatorAdapter;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.ui.myToolbar.MyToolbar;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.TimeUtil;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class GateProjectDelegate extends TyjDelegate {

    /**
     * Tab titles in page order: index 0 is the collection tab and index 1 the gate-machine list,
     * matching the order of mFragments built in initView.
     */
    private static final String[] CHANNELS = new String[]{"我的收藏", "门口机列表"};
    /**
     * Reused buffer holding the single tag entity sent by sendOpenDoor; it is cleared before each
     * use, so it never carries more than one entity.
     */
    protected final ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<MultipleItemEntity>();
    public static final String PROJECT_ID = "projectId";
    private static final String TAG = "GateProjectDelegate";
    /**
     * Static, so shared by every instance: mTag holds the tag from the last scan and marks an open
     * attempt as pending until set to null; bluetoothName is derived from it when a search starts
     * and later feeds the write payload.
     */
    private static String mTag, btname, bluetoothName;
    private static final int REQUEST_CODE_BLUETOOTH_ON = 0x115;
    protected static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    /**
     * Filled from the arguments in onCreate and passed on to both child tabs; stays null when no
     * arguments were supplied.
     */
    private String projectId = null;
    @BindView(R.id.tb_main_page)
    MyToolbar tbMainPage;
    @BindView(R.id.commonNavigator)
    MagicIndicator mCommonNavigator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private BluetoothClient mClient;
    private SearchRequest request;
    /**
     * Fixed-size view over CHANNELS, so it can be read but not resized.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private SearchResult myDevice;
    /**
     * Devices reported during the current search, used to handle each device only on its first
     * report; created in onCreate and cleared when a search starts.
     */
    private List<SearchResult> mDevices;
    private List<TyjDelegate> mFragments = new ArrayList<>();
    /**
     * One list object reused for every RxBus message; sendFragment clears and refills it before
     * each send.
     */
    private ArrayList<Object> sendMap = new ArrayList<>();
    /**
     * Collection row matching the scanned tag; null means the user has no right to this gate, and
     * when set it supplies the account, code and address for the opening log.
     */
    private Local_Mkj_Collection mMkjCollection;
    /**
     * True until the first onPrepareOptionsMenu call caches the two collection menu items, so the
     * lookup happens once.
     */
    private Boolean isMenu = true;
    private MenuItem addCollection = null;
    private MenuItem delCollection = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = this.getArguments();
        if (mBundle != null) {
            projectId = mBundle.getString(PROJECT_ID);
        }
        // Allocated here so the list exists before any search callback clears or fills it.
        mDevices = new ArrayList<>();
    }

    /**
     * Stores the id under PROJECT_ID in the arguments bundle, where onCreate reads it back.
     */
    public static GateProjectDelegate newInstance(String projectId) {
        Bundle args = new Bundle();
        args.putString(PROJECT_ID, projectId);
        GateProjectDelegate delegate = new GateProjectDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_gate_project;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Configures the toolbar first, then builds the tabs and creates the Bluetooth client used
        // by the scan flow.
        initTitle();
        initView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initTitle() {
        /**
         * 添加悬浮假Title
         */
        tbMainPage.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        // Making tbMainPage the support action bar is what lets the menu inflated in onMenuLayout
        // appear on it.
        getProxyActivity().setSupportActionBar(tbMainPage);
        getProxyActivity().getSupportActionBar().setHomeButtonEnabled(true);
        getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tbMainPage.setTitle("");
        tbMainPage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void initView() {
        // Order matters: index 0 must be the collection tab and index 1 the list, as CHANNELS,
        // onPrepareOptionsMenu and sendFragment all assume.
        mFragments.add(MyGateProjectDelegate.newInstance(projectId));
        mFragments.add(GateProjectListDelegate.newInstance(projectId));

        initPager(mFragments);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MyIndicatorAdapter(mDataList, mViewPager));
        mCommonNavigator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mCommonNavigator, mViewPager);
        // Marks tab 1 as selected in the indicator so it agrees with initPager, which opens the
        // pager on the list tab.
        mCommonNavigator.getNavigator().onPageSelected(1);

        // The client exists only after onBindView, so the Bluetooth methods and onDestroy depend
        // on the view having been bound.
        mClient = new BluetoothClient(getContext());
    }

    private void initPager(final List<TyjDelegate> list) {
        PagerAdapter adapter = new ExamplePagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // Opens on the list tab, index 1.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.select_all);
        MenuItem item2 = menu.findItem(R.id.select_registered);
        // delCollection holds the add_collection item and addCollection the del_collection item,
        // so the add item shows on the list tab and the delete item on the collection tab.
        if (isMenu) {
            delCollection = menu.findItem(R.id.add_collection);
            addCollection = menu.findItem(R.id.del_collection);
            isMenu = false;
        }
        // Select-all and select-registered appear only while the list tab (index 1) is current.
        if (item != null) {
            item.setVisible(mViewPager.getCurrentItem() != 0);
        }
        if (item2 != null) {
            item2.setVisible(mViewPager.getCurrentItem() != 0);
        }
        if (delCollection != null) {
            delCollection.setVisible(mViewPager.getCurrentItem() != 0);
        }
        if (addCollection != null) {
            addCollection.setVisible(mViewPager.getCurrentItem() == 0);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public Boolean onMenuLayout(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_gate_project_view, menu);
        // Each item except scan_collection forwards an instruction to the visible tab;
        // scan_collection starts the QR open flow in this delegate instead. Returning false marks
        // the click as not consumed.
        tbMainPage.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.remote_update) {
                    sendFragment("ITEM", SendMkj.INSTRUCTION.HOU_UPDATE);
                } else if (id == R.id.remote_reboot) {
                    sendFragment("ITEM", SendMkj.INSTRUCTION.RESTART);
                } else if (id == R.id.open_video) {
                    sendFragment("ITEM", SendMkj.INSTRUCTION.ENABLED_VIDEO_NO);
                } else if (id == R.id.close_video) {
                    sendFragment("ITEM", SendMkj.INSTRUCTION.ENABLED_VIDEO_OFF);
                } else if (id == R.id.inspection_Time) {
                    sendFragment("ITEM", SendMkj.INSTRUCTION.CHECK_TIME);
                } else if (id == R.id.add_collection) {
                    sendFragment("ITEM", SendMkj.INSTRUCTION.ADD_COLLECTION);
                } else if (id == R.id.del_collection) {
                    sendFragment("ITEM", SendMkj.INSTRUCTION.DEL_COLLECTION);
                } else if (id == R.id.scan_collection) {
                    scanOpen();
                } else if (id == R.id.select_all) {
                    sendFragment("ITEM", SendMkj.INSTRUCTION.SELECT_ALL);
                } else if (id == R.id.select_registered) {
                    sendFragment("ITEM", SendMkj.INSTRUCTION.SELECT_REGISTERED);
                }
                return false;
            }
        });
        return true;
    }

    /**
     * 扫码。请求相机权限，开始扫码
     */
    private void scanOpen() {
        // The ON_SCAN callback is registered right after scanning starts and receives the decoded
        // QR text.
        startScanWithCheck(this);
        CallbackManager.getInstance().addCallback(CallbackType.ON_SCAN, new IGlobalCallback<String>() {
            @Override
            public void executeCallback(@Nullable String args) {
                // The scanner is asked over RxBus to close 5000 ms later, while the code is
                // processed at once.
                Tyj.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                    }
                }, 5000);
                processQrCode(args);
            }
        });
    }

    /**
     * 获取二维码解析结果，并进行解析
     */
    private void processQrCode(String args) {
        // 剔除不需要的数据
        mTag = getQrCodeTag(args);
        // 判断扫描到的门口机是否存在于数据库
        mMkjCollection = LocalMkjCollection_Db.getInstance().selectMkjTag(mTag);
        // 如果为空，提示没有权限。
        if (mMkjCollection == null) {
            // No matching collection row: the user gets an error and no Bluetooth or network
            // unlock is tried.
            TyjSnackBar.showError("没有当前门口机的权限");
        } else {
            // 有权限，发开门指令
            bluetoothOpenDoor();
        }
    }

    /**
     * 判断是否有开启蓝牙功能。
     */
    public void bluetoothOpened() {
        // 取得设备蓝牙开启
        if (!mClient.isBluetoothOpened()) {
            // Opening Bluetooth does not wait for the result; message 0 after 3000 ms sends the
            // network unlock unless the state listener fires first and replaces it.
            mClient.openBluetooth();
            // 当蓝牙状态为蓝牙打开时，发送4G开门指令
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            searchBluetooth();
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mHandler.removeMessages(0);
                    sendOpenDoor();
                    break;
                case 1:
                    mHandler.removeMessages(0);
                default:
                    break;
            }
        }
    };

    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {

        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            // Acts only while a tag is pending and Bluetooth has just turned on: the network
            // unlock goes out at once through message 0, cancelling the delayed one, and a BLE
            // search runs alongside it.
            if (mTag != null && openOrClosed) {
                mHandler.sendEmptyMessage(0);
                searchBluetooth();
            }
        }
    };

    /**
     * 发送4G开门指令
     */
    private void sendOpenDoor() {
        // Does nothing once mTag is null, which is why callers call this first and clear mTag
        // afterwards.
        if (mTag != null) {
            ENTITIES.clear();
            final MultipleItemEntity entity = MultipleItemEntity
                    .builder()
                    .setField(GateControlFields.GATING_CODE, mTag)
                    .build();
            ENTITIES.add(entity);
            // The instruction carries exactly one entity, whose gating code is the scanned tag.
            SendMkj.sendInstruction(SendMkj.INSTRUCTION.ONE_KEY_UNLOCK, ENTITIES);
        }
    }

    /**
     * 搜索蓝牙设备
     */
    public void searchBluetooth() {
        // The loading indicator shown here is closed in onSearchStopped or onSearchCanceled.
        TyjLoader.showLoading(getContext());

        // A BLE-only scan of 5000 ms, repeated 2 times.
        request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(5000, 2).build();

        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                TyjLogger.d("@@", "蓝牙地址扫描中");
                mDevices.clear();
                getBluetoothName();
            }

            private void getBluetoothName() {
                int nameLength = 15;
                // Takes the last 15 characters of the tag in lower case, so mTag must hold at
                // least 15 characters; for a 20-character tag this keeps characters 6 to 20.
                bluetoothName = mTag.substring(mTag.length() - nameLength, mTag.length()).toLowerCase();
                myDevice = null;
                TyjLogger.i("@@", "蓝牙名称" + bluetoothName);
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                Beacon beacon = new Beacon(device.scanRecord);
                BluetoothLog.v(String.format("beacon for %s\n%s", device.getAddress(), beacon.toString()));
                TyjLogger.i("@@", "蓝牙地址" + device.getAddress() + "   " + device.getName());

                // Only the first report of a device is logged and compared by name.
                if (!mDevices.contains(device)) {
                    mDevices.add(device);
                    TyjLogger.d("@@", "蓝牙名称" + mDevices.size() + String.valueOf(mDevices.get(0)));
                    // Exact, case-sensitive match on the advertised name; stopping the search ends
                    // it early, and the stop or cancel callback then connects to myDevice.
                    if (bluetoothName.equals(device.getName())) {
                        TyjLogger.i("@@", "找到设备");
                        mClient.stopSearch();
                        myDevice = device;
                    }
                }
            }

            @Override
            public void onSearchStopped() {
                TyjLogger.i("@@", "停止扫码");
                TyjLoader.stopLoading();
                // A device found means connect by MAC; otherwise the network unlock is sent and
                // mTag cleared to end the attempt.
                if (myDevice != null) {
                    bluetoothConnect(myDevice.getAddress());
                } else {
                    sendOpenDoor();
                    mTag = null;
                }
            }

            @Override
            public void onSearchCanceled() {
                TyjLogger.i("@@", "扫描完成");
                TyjLoader.stopLoading();
                if (myDevice != null) {
                    bluetoothConnect(myDevice.getAddress());
                } else {
                    sendOpenDoor();
                    mTag = null;
                }
            }
        });
    }

    /**
     * 根据MAC地址连接
     */
    private void bluetoothConnect(final String MAC) {
        // Up to 3 connect retries with a 1000 ms timeout each, and up to 3 service-discovery
        // retries of 2000 ms each.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(1000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(2000)
                .build();
        TyjLogger.i("@@", "连接准备       tag==" + mTag + "  MAC==" + MAC);
        mClient.connect(MAC, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                // Code 0 is the library's success code; any other code falls back to the network
                // unlock.
                if (code == 0) {
                    TyjLogger.i("@@", "连接成功       tag==" + mTag);
                    // 蓝牙开门连接成功
                    String serviceUuid = "0000fee0-0000-1000-8000-00805f9b34fb";
                    String characterUuid = "0000fee1-0000-1000-8000-00805f9b34fb";
                    // The hex text from getHexString is turned back into bytes, so the
                    // characteristic receives the frame built by getByte.
                    mClient.write(MAC, UUID.fromString(serviceUuid), UUID.fromString(characterUuid),
                            stringToBytes(getHexString()), new BleWriteResponse() {
                                @Override
                                public void onResponse(int code) {
                                    TyjLogger.d("@@", code);
                                    // Disconnects whatever the write result, so the next attempt
                                    // starts without an open connection.
                                    mClient.disconnect(MAC);
                                    if (code == 0) {
                                        mTag = null;
                                        TyjSnackBar.showSuccess("蓝牙开门成功");
                                        // Only a successful Bluetooth write is logged;
                                        // network-unlock fallbacks upload no log here.
                                        UploadOpenDoorLog();
                                    } else {
                                        sendOpenDoor();
                                        mTag = null;
                                    }
                                }
                            });
                } else {
                    sendOpenDoor();
                    mTag = null;
                }
            }
        });
    }

    /**
     * Builds a local OpeningLog first and then posts the same data; the response body is ignored
     * on success, while a server error or a network failure stores the local copy in
     * OpeningLog_Db.
     */
    public void UploadOpenDoorLog() {
        if (mMkjCollection != null) {
            // The stored phone number forms the log's lyAccountCode with a "system_" prefix.
            final String mMobile = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "");
            final OpeningLog mOpeningLog = new OpeningLog();
            mOpeningLog.setId(null);
            mOpeningLog.setCompanyId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()));
            mOpeningLog.setProjectId(TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
            mOpeningLog.setBuildingId("");
            mOpeningLog.setBuildingFullName("");
            mOpeningLog.setCardNumber("");
            mOpeningLog.setFaceId("");
            mOpeningLog.setInsTime(TimeUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
            mOpeningLog.setGatetingAccount(mMkjCollection.getAccountName());
            mOpeningLog.setGateingCode(mMkjCollection.getGatingCode());
            mOpeningLog.setGateingAddress(mMkjCollection.getAddress());
            mOpeningLog.setOpenType("9");
            mOpeningLog.setOpenStatus("1");
            mOpeningLog.setRemark("物业员工："
                    + TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name())
                    + "   使用物邻蓝牙开门");
            mOpeningLog.setLyAccountCode("system_" + mMobile);

            // The account code and mobile for the request come from the stored user profile.
            final UserProfile user = UserProfileDb.getInstance().selectData();
            // 上传失败时，存入本地数据库
            RestClient.builder()
                    .params("buildingFullName", "")
                    .params("buildingId", "")
                    .params("cardNumber", "")
                    .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                    .params("gateingAddress", mMkjCollection.getAddress())
                    .params("gateingCode", mMkjCollection.getGatingCode())
                    .params("gatetingAccount", mMkjCollection.getAccountName())
                    .params("inputPwd", "")
                    .params("insTime", TimeUtil.getDetailTimeNow())
                    .params("wlAccountCode", user.getAccountCode())
                    .params("openStatus", 1)
                    .params("openType", 9)
                    .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                    .params("remark", "物业员工："
                            + TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name())
                            + "  使用物邻蓝牙开门")
                    .params("mobile", user.getMobile())
                    .params("arrangeNo", "")
                    .url(Constants.UPLOADWLLOG)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            OpeningLog_Db.getInstance().insert(mOpeningLog);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            OpeningLog_Db.getInstance().insert(mOpeningLog);
                        }
                    })
                    .build()
                    .post();
        }
    }

    /**
     * Reads two hex digits per byte, so "fc03" gives 0xFC and 0x03; an odd last digit is dropped
     * because the length is halved and rounded down, and a pair that is not hex leaves its byte at
     * 0 after the stack trace is printed.
     */
    public static byte[] stringToBytes(String hexString) {
        byte[] buf = new byte[hexString.length() / 2];
        for (int i = 0; i < buf.length; i++) {
            try {
                buf[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return buf;
    }

    /**
     * Builds the frame for bluetoothName, renders it as lowercase hex and keeps only hex digits;
     * bytesToString emits exactly two hex digits per byte, so every character is kept and the
     * length is even.
     */
    private static String getHexString() {
        byte[] bytes = getByte(bluetoothName);
        String mNewBluetoothName = bytesToString(bytes);

        String pw = mNewBluetoothName.trim().toLowerCase();
        StringBuilder sb = new StringBuilder();
        char c;
        for (int i = 0; i < pw.length(); i++) {
            c = pw.charAt(i);
            if (((('0' <= c) && (c <= '9')) || (('a' <= c) && (c <= 'f'))
                    || ('A' <= c) && (c <= 'F'))) {
                sb.append(c);
            }
        }
        if (sb.length() % 2 != 0) {
            sb.deleteCharAt(sb.length());
        }

        return sb.toString();
    }

    /**
     * Masking with 0xFF removes the sign before the nibbles are split: byte -4 becomes 252, whose
     * high nibble 15 gives 'f' and low nibble 12 gives 'c', so the output is "fc".
     */
    public static String bytesToString(byte[] bytes) {
        char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
            sb.append(hexChars[i * 2]);
            sb.append(hexChars[i * 2 + 1]);
        }
        return sb.toString();
    }

    /**
     * 组装开门数据帧：帧头 0xFC 0x03、长度、名称字符、校验和、帧尾 0xAA
     */
    private static byte[] getByte(String pw) {
        // For the name "ab" the frame is FC 03 02 61 62 C3 AA: header bytes, the length 2, the
        // codes 97 and 98, their sum 195 (0xC3), then the end byte.
        int Result_Check = 0;
        char[] chars = pw.toLowerCase().toCharArray();
        // 动态数组
        List<Byte> list = new ArrayList<>();
        list.add((byte) 0xFC);
        list.add((byte) 0x03);
        // Length byte is the character count, 15 for a name from getBluetoothName.
        list.add((byte) chars.length);

        for (char aChar : chars) {
            int code = charToByteAscii2(aChar);
            list.add((byte) code);
            Result_Check += code;
        }

        // The cast keeps only the low 8 bits of the sum; a sum of 1500 is stored as 1500 mod 256 =
        // 220.
        list.add((byte) Result_Check);
        list.add((byte) 0xAA);
        // 数组填充
        byte[] buffer = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            buffer[i] = list.get(i);
        }
        return buffer;
    }

    public static byte charToByteAscii2(char ch) {
        // Keeps the low 8 bits of the char code, so ASCII letters and digits pass through
        // unchanged.
        return (byte) ch;
    }

    public void registerBluetooth() {
        // Called on every open attempt, with the same listener object each time; onDestroy
        // unregisters it.
        mClient.registerBluetoothStateListener(mBluetoothStateListener);
    }

    private void bluetoothOpenDoor() {
        // 判断当前蓝牙的开启状态，如果未开启，开启蓝牙，并发送4G信息，如果已开启，判断搜索
        bluetoothOpened();
        // 注册蓝牙状态监听
        registerBluetooth();
    }

    private String getQrCodeTag(String args) {
        String mkjTags = null;
        // Only text containing "LYKM" is parsed as JSON; the Tag field is split on "_" and kept
        // only when it has exactly two parts, so "LYKM_0123456789ABCDEF" yields
        // "0123456789ABCDEF", while other text, an empty Tag or three parts give null.
        if (args.contains("LYKM")) {
            JSONObject object = JSON.parseObject(args);
            String mkjTag = object.getString("Tag");
            if (!ObjectUtils.isEmpty(mkjTag)) {
                String[] strs = mkjTag.split("_");
                if (strs.length == 2) {
                    TyjLogger.d("@@ON_SCAN_length", strs[1]);
                    mkjTags = strs[1];
                }
            }
        }
        return mkjTags;
    }

    /**
     * Sends [tab name, kind, instruction], with the tab name chosen from the current page; any
     * sendType other than "ITEM" is sent as "SEARCH", though every caller in this class passes
     * "ITEM".
     */
    private void sendFragment(String sendType, SendMkj.INSTRUCTION sendText) {
        sendMap.clear();
        if (mViewPager.getCurrentItem() == 0) {
            sendMap.add(0, "MyGateProject");
        } else {
            sendMap.add(0, "GateProjectList");
        }
        if (ObjectUtils.equals(sendType, "ITEM")) {
            sendMap.add(1, "ITEM");
            sendMap.add(2, sendText);
        } else {
            sendMap.add(1, "SEARCH");
            sendMap.add(2, sendText);
        }
        RxBus.get().send(TyjRxBusKey.ITEM_SEARCH_KEY, sendMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the Bluetooth state listener so it does not outlive this screen.
        mClient.unregisterBluetoothStateListener(mBluetoothStateListener);
    }
}
