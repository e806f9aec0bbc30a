/*
 * Shows a list of time slots for one day and lets the user pick one for a leave request. The
 * arguments read in onCreate choose the mode: mode 0 and mode 1 load attendance slots for a start
 * or end time, and mode 2 loads slots for cancelling a leave. Both loaders fill timeList and give
 * that same list to the adapter, so a clicked position indexes timeList directly. After the user
 * confirms a slot in a dialog, the fragment posts a DateSelectedEvent carrying the slot and the
 * mode, then pops itself.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.SelectTimeAdapter;
import com.zalsabex.property.ec.ui.main.discover.workattendance.event.DateSelectedEvent;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.TimeListBean;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 选择时段
 */
public class SelectTimeFragment extends TyjDelegate {
    /**
     * 0 开始/1 结束/2 销假
     */
    private int intentType;
    /**
     * The day to query; it is sent as "timeDay" for attendance slots and as "date" for
     * cancel-leave slots.
     */
    private String queryDate;
    /**
     * Only sent by loadAskLeaveTimes, so it matters only in mode 2.
     */
    private long askLeaveId;
    @BindView(R2.id.rv_time)
    RecyclerView rvTime;


    /**
     * Holds the rows the adapter shows, because setNewData is given this same list; item clicks
     * read from it by position.
     */
    private List<String> timeList = new ArrayList<>();
    private SelectTimeAdapter selectTimeAdapter;
    /**
     * The builder and dialog are created again on every item click; the field keeps the latest
     * dialog so the button callback can dismiss it.
     */
    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mMaterialDialog;

    /**
     * Packs the mode, the day and the leave id into arguments, which onCreate reads back, so they
     * are restored when the fragment is recreated.
     */
    public static SelectTimeFragment newInstance(int intentType,String queryDay,long askLeaveId) {
        final Bundle args = new Bundle();
        args.putInt("INTENT_TYPE",intentType);
        args.putString("QUERY_DAY",queryDay);
        args.putLong("ASK_LEAVE_ID",askLeaveId);
        final SelectTimeFragment fragment = new SelectTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_select_time;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setupRecyclerView();
        // Any mode other than 0, 1 or 2 sets no title and sends no request, so the list stays
        // empty, but the click listener is still attached.
        switch (intentType){
            case 0:
                setTitle("选择开始时段").setTitleLeft();
                loadAttendanceTimes();
                break;
            case 1:
                setTitle("选择结束时段").setTitleLeft();
                loadAttendanceTimes();
                break;
            case 2:
                setTitle("选择销假时段").setTitleLeft();
                loadAskLeaveTimes();
                break;
        }
        // Runs after setupRecyclerView, because it needs selectTimeAdapter to exist.
        setItemClickListener();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onBindView, so intentType, queryDate and askLeaveId are set before the
        // switch and the requests read them. With no arguments they keep their defaults of 0, null
        // and 0, which means mode 0.
        final Bundle args = getArguments();
        if (args != null) {
            intentType = args.getInt("INTENT_TYPE");
            queryDate = args.getString("QUERY_DAY");
            askLeaveId = args.getLong("ASK_LEAVE_ID");
        }
    }

    /****************************************************************************
     * 网络请求
     **************************************************************************/
    /**
     * 获取考勤时段
     */
    private void loadAttendanceTimes () {
        // Company and staff number come from the saved profile. dayType is "end" only for mode 1,
        // so mode 0 (and any other value) sends "start".
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("userCode", AppProfileUtil.getCustomAppProfile(ProfileKey.staffNumber.name()))
                .params("timeDay", queryDate)
                .params("dayType", intentType == 1 ? "end":"start")
                .url(ApiUrls.ATTENDANCE_TIME_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        TimeListBean timeListBean = JsonUtils.json2bean(response, TimeListBean.class);
                        // The old rows are cleared first, so a repeated load replaces the list
                        // instead of adding to it.
                        timeList.clear();
                        if (timeListBean.getData() != null){
                            timeList.addAll(timeListBean.getData());
                            // Passes timeList itself, so the adapter and the click handler see the
                            // same rows.
                            selectTimeAdapter.setNewData(timeList);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // The callback can arrive after the fragment has left its activity; the
                        // toast is shown only while an activity is still attached.
                        if (getActivity() != null){
                            ToastUtils.showError(getActivity(),msg);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getActivity() != null){
                            ToastUtils.showError(getActivity(),"网络连接失败");
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * 获取销假时段
     */
    private void loadAskLeaveTimes () {
        // Sends the leave id together with the day, so the server can return the slots for that
        // one leave.
        HttpRequest.builder()
                .loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("date", queryDate)
                .params("askLeaveId", askLeaveId)
                .url(ApiUrls.CANCEL_LEAVE_TIME_LIST)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        TimeListBean timeListBean = JsonUtils.json2bean(response, TimeListBean.class);
                        timeList.clear();
                        if (timeListBean.getData() != null){
                            timeList.addAll(timeListBean.getData());
                            selectTimeAdapter.setNewData(timeList);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getActivity() != null){
                            ToastUtils.showError(getActivity(),msg);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getActivity() != null){
                            ToastUtils.showError(getActivity(),"网络连接失败");
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * 设置recyclerview
     */
    private void setupRecyclerView () {
        // Runs before either loader. A divider in the app background color is added only when a
        // context is available.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvTime.setLayoutManager(manager);
        if (getContext() != null){
            rvTime.addItemDecoration(RecyclerDivider.create(ContextCompat.getColor(getContext(),R.color.app_background),3));
        }

        selectTimeAdapter = new SelectTimeAdapter();
        rvTime.setAdapter(selectTimeAdapter);
    }
    /**
     * 设置item点击
     */
    private void setItemClickListener () {
        selectTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the slot text by adapter position from the shared timeList.
                String item = timeList.get(position);
                showConfirmDialog(item);
            }
        });
    }

    /**
     * 提示弹窗
     */
    private void showConfirmDialog(final String item) {
        //Alert对话框
        mBuilder = new MaterialDialog.Builder(getContext());
        //设置对话框标题
        mBuilder.title("提示");
        // A black title with a red widget color. autoDismiss(false) below keeps the dialog open
        // after a button press, so the callback must dismiss it itself.
        mBuilder.titleColor(Color.parseColor("#000000"));
        //设置对话框显示内容
        mBuilder.content("是否选择【" + item + "】");
        //设置点击按钮后是否自动解散对话框
        mBuilder.autoDismiss(false);
        mBuilder.widgetColor(Color.RED);
        //添加确定、取消按钮
        mBuilder.positiveText("确定");
        mBuilder.negativeText("取消");

        mMaterialDialog = mBuilder.build();
        mMaterialDialog.show();

        mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

                // On confirm, the chosen text and the mode are posted on the default EventBus so
                // the receiver can tell a start, end or cancel choice apart. The fragment then
                // pops; cancel only closes the dialog.
                if (which == DialogAction.POSITIVE) {
                    EventBus.getDefault().post(new DateSelectedEvent(item, intentType));
                    pop();
                    mMaterialDialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    mMaterialDialog.dismiss();
                }
            }
        });
    }

}
