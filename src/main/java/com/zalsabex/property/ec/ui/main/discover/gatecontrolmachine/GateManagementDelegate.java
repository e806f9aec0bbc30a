/*
 * Shows a management screen for one gate machine of a project. On bind it copies the first gate
 * machine stored locally for the given project and account into a gate entity, builds a fixed list
 * of action rows headed by that entity, and attaches an adapter and a touch listener to the list.
 * When lazy initialisation runs, it asks the server whether a face recognition device is bound to
 * that gate's code. It then appends either a bind or an unbind row to the same list and refreshes
 * the adapter. The row list, the gate entity and the project id are shared between this screen,
 * its adapter and its click listener.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.clicklistener.GateManagementClickListener;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GatingCodesisFaceDeviceConverter;
import com.zalsabex.property.ec.util.database.bean.Local_Mkj_Collection;
import com.zalsabex.property.ec.util.database.db.LocalMkjCollection_Db;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.ArrayList;
import java.util.List;

public class GateManagementDelegate extends TyjDelegate {

    /**
     * Rows returned by the local database query in getDate; only the first one is used.
     */
    private List<Local_Mkj_Collection> mlistMkj;

    /**
     * Backing list for the adapter. Rows are appended in display order, and the face-device row is
     * added last, by the server callbacks.
     */
    private List<ListBean> data;
    //中间组群数据
    private MultipleItemEntity mkjDate;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String ACCOUNT_NAME = "accountName";
    public static final String PROJECT_ID = "projectId";
    public static final String IS_Collection = "iS_Collection";
    public String accountName = "";
    public String projectId = "";
    /**
     * Chooses between an add-to-favourites row (true) and a remove-from-favourites row (false). It
     * stays true until onCreate reads the arguments, where a missing key makes getBoolean return
     * false.
     */
    public Boolean iS_Collection = true;

    private ListAdapter mAdapter = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, the field defaults stay as they are.
        final Bundle args = getArguments();
        if (args != null) {
            // getString returns null for a missing key, which replaces the empty-string default.
            accountName = args.getString(ACCOUNT_NAME);
            projectId= args.getString(PROJECT_ID);
            iS_Collection=args.getBoolean(IS_Collection);
        }
    }
    /**
     * Packs the three values into the fragment's argument bundle so they survive re-creation and
     * are read back in onCreate.
     */
    public static GateManagementDelegate newInstance(String accountName, String projectId, Boolean iS_Collection) {
        final Bundle args = new Bundle();
        args.putString(PROJECT_ID,projectId);
        args.putString(ACCOUNT_NAME, accountName); args.putBoolean(IS_Collection,iS_Collection);
        final GateManagementDelegate delegate = new GateManagementDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_gate_management;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Order matters. initData must create the lists before the later steps append to them.
        // getDate must fill mkjDate before initListDate wraps it in the header row and before
        // initRecyclerView hands it to the click listener.
        initData();
        // The returned entity is ignored here; the later steps read the field that getDate sets.
        getDate();
        initListDate();
        initRecyclerView();
    }

    @Override
    public void onBackPressListener() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The face-device lookup is deferred to lazy initialisation, so its row is appended after
        // the list built in onBindView.
        initView();
    }

    private void initData() {
        setTitle("设备管理").setTitleLeft();
        mlistMkj = new ArrayList<>();
        data = new ArrayList<>();
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        final Context context = getContext();
        recyclerView.setLayoutManager(manager);
        // The adapter holds the same data list that the network callbacks later append to and pass
        // back through setNewData.
        mAdapter = new ListAdapter(data,this);
        recyclerView.setAdapter(mAdapter);
        if (context != null) {
            // Adds a divider of 5 in the app background colour, but only when a context is
            // available.
            recyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(context, R.color.app_background), 5));
        }
        //点击事件
        recyclerView.addOnItemTouchListener(new GateManagementClickListener(this,mkjDate,projectId));
    }

    private void initView() {
        //判断系统是否绑定了鉴别设备
        http_GatingCodesisFaceDevice();
    }


    /**
     * Posts the gate code taken from mkjDate. On success, server error or network failure alike,
     * exactly one face-device row is appended to data before the adapter is refreshed.
     */
    private void http_GatingCodesisFaceDevice() {
        RestClient.builder()
                .loader(getContext())
                .params("gatingCode", mkjDate.getField(GateControlFields.GATING_CODE))
                .url(Constants.GATINGCODESISFACEDEVICE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ArrayList<MultipleItemEntity> List =
                                new GatingCodesisFaceDeviceConverter().setJsonData(response).convert();
                        // For example, a reply listing two devices gives size 2, so the first
                        // device's serial is stored on mkjDate and the unbind row shows it. An
                        // empty reply gives the bind row instead.
                        if (List.size() > 0) {
                            // The serial must be set first, because initFaceEquipment reads it
                            // from mkjDate to fill the row's value.
                            mkjDate.setField(GateControlFields.SERIAL_NO, List.get(0).getField(GateControlFields.SERIAL_NO));
                            initFaceEquipment(List.size());
                        } else {
                            initFaceEquipment(0);
                        }


                        mAdapter.setNewData(data);

                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                // On a server error the header and action rows are rebuilt from scratch before the
                // bind row is added.
                data.clear();
                initListDate();
                initFaceEquipment(0);
                mAdapter.setNewData(data);
                TyjSnackBar.showError(msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // On a network failure the existing rows are kept, and the bind row is appended as
                // if no device were bound.
                initFaceEquipment(0);
                mAdapter.setNewData(data);
                TyjSnackBar.showError("网络连接失败");
            }
        }).build().post();
    }

    /**
     * Appends the header row (id 1), then action rows with ids 2 to 9, then 14 or 15 for the
     * favourite row, then 10 and 11 for video. The update-data and open-video rows use
     * ITEM_IMAGE_DATA_TOP, and the rest use ITEM_IMAGE_DATA. The face-device row (12 or 13) comes
     * later from initFaceEquipment.
     */
    private void initListDate() {
        //显示第一个item
        setMkjDate();

        //扫码登陆
        ListBean mScanLogin = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA)
                .setId(2)
                .setText("扫码登陆")
                .build();
        data.add(mScanLogin);

        //一键开门
        ListBean oneKeyUnlock = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA)
                .setId(3)
                .setText("一键开门")
                .build();
        data.add(oneKeyUnlock);

        //日志查询
        ListBean logQuery = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA)
                .setId(4)
                .setText("日志查询")
                .build();
        data.add(logQuery);

        //密码查询
        ListBean passWordQuery = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA)
                .setId(5)
                .setText("密码查询")
                .build();
        data.add(passWordQuery);


        //更新数据
        ListBean mUpdateHouse = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA_TOP)
                .setId(6)
                .setText("更新数据")
                .build();
        data.add(mUpdateHouse);

        //校验时间
        ListBean inspectionTime = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA)
                .setId(7)
                .setText("校验时间")
                .build();
        data.add(inspectionTime);


        //设备升级
        ListBean update = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA)
                .setId(8)
                .setText("设备升级")
                .build();
        data.add(update);

        //设备重启
        ListBean reStart = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA)
                .setId(9)
                .setText("设备重启")
                .build();
        data.add(reStart);


        // Unboxes iS_Collection: true shows the add-to-favourites row (id 14), false the
        // remove-from-favourites row (id 15).
        if (iS_Collection){
            //添加收藏
            ListBean AddCollection= new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_IMAGE_DATA)
                    .setId(14)
                    .setText("添加收藏")
                    .build();
            data.add(AddCollection);
        }else{
            //删除收藏
            ListBean DelCollection = new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_IMAGE_DATA)
                    .setId(15)
                    .setText("删除收藏")
                    .build();
            data.add(DelCollection);
        }

        //打开视频
        ListBean openVideo = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA_TOP)
                .setId(10)
                .setText("打开视频")
                .build();
        data.add(openVideo);

        //关闭视频
        ListBean closeVideo = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_IMAGE_DATA)
                .setId(11)
                .setText("关闭视频")
                .build();
        data.add(closeVideo);
    }

    /**
     * A size of zero or less yields the bind row (id 12). Any positive size yields the unbind row
     * (id 13), which carries the serial number stored on mkjDate.
     */
    private void initFaceEquipment(int size) {
        if (size <= 0) {
            data.add(new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_IMAGE_DATA_TOP)
                    .setId(12)
                    .setText("绑定人脸识别设备")
                    .build());
        } else {
            data.add(new ListBean.Builder()
                    .setItemType(ListItemType.ITEM_IMAGE_DATA_TOP)
                    .setId(13)
                    .setText("解绑人脸识别设备")
                    .setValue(mkjDate.getField(GateControlFields.SERIAL_NO))
                    .build());
        }
    }




    //自定义拼接数据
    private void setMkjDate() {
        // Header row with id 1 that carries mkjDate itself rather than text.
        ListBean mkj = new ListBean.Builder()
                .setItemType(ListItemType.ITEM_MKJ_DATA)
                .setId(1)
                .setMultipleItemEntity(mkjDate)
                .build();
        data.add(mkj);
    }


    /**
     * 查询数据库勾选的闸机
     */
    private MultipleItemEntity getDate() {
        // Looks up the stored gate machines for this project and account.
        mlistMkj = LocalMkjCollection_Db.getInstance().selectMkj(projectId, accountName);
        // Only the first row is copied, field by field: gate code, account, password, online flag,
        // address, gate id and version. The serial number is not among them and is filled in later
        // from the server reply.
        if (mlistMkj.size() > 0) {
            mkjDate =
                    MultipleItemEntity.builder().
                            setField(
                                    GateControlFields.GATING_CODE, mlistMkj.get(0).getGatingCode()).
                            setField(
                                    GateControlFields.ACCOUNT_NAME, mlistMkj.get(0).getAccountName()).
                            setField(
                                    GateControlFields.PASS_WORD, mlistMkj.get(0).getPassWord()).
                            setField(
                                    GateControlFields.ONLINE, mlistMkj.get(0).getOnline()).
                            setField(
                                    GateControlFields.ADDRESS, mlistMkj.get(0).getAddress()).
                            setField(
                                    GateControlFields.GATING_ID, mlistMkj.get(0).getGatingId()).
                            setField(
                                    GateControlFields.VERSION, mlistMkj.get(0).getVersion()).
                            build();
            return mkjDate;
        } else {
            // With no stored rows, mkjDate is left unchanged and null is returned.
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TyjLogger.d("@@@   GateManagementDelegate onDestroy ");
    }

}
