/*
 * Shows the form for cancelling an existing leave record: a date row, a time-slot row and a reason
 * box, checked and then posted to the server. The record arrives as a Parcelable through
 * newInstance and is read back in onCreate; onBindView then builds the two rows and attaches the
 * listeners. Tapping the date row opens a date dialog that writes row 0. Tapping the time row
 * opens SelectTimeFragment, and a DateSelectedEvent handled by getTime fills row 1. Submit runs
 * validateInput and then submitCancelLeave. On success the fragment pops back to
 * MyAttendanceFragment and broadcasts code 36 so that list reloads.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.MyAttendanceBean;
import com.zalsabex.property.ec.ui.main.discover.workattendance.event.DateSelectedEvent;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListItem;
import com.zalsabex.property.ec.util.list.ListItemType;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.dialog.DialogHelper;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.time.DateUtils;
import com.zalsabex.property.util.toast.ToastUtils;

import gorden.rxbus2.RxBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CancelLeaveFragment extends TyjDelegate {
    @BindView(R2.id.rv_transfer_order)
    RecyclerView recyclerView;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.tv_words_num)
    TextView tvWordNum;
    @BindView(R2.id.et_reason)
    EditText etReason;

    /**
     * Leave record being cancelled. Its id is sent with the request and passed to the time picker,
     * and its start and end times bound the accepted time slot. It stays null when the fragment
     * has no arguments.
     */
    private MyAttendanceBean.DataBean dataBean;
    private ListAdapter listAdapter;
    /**
     * Row models shared by the adapter and the click handler. Index 0 is the date and index 1 is
     * the time slot, fixed by the order initList adds them. Each row holds its placeholder text
     * until a value is picked.
     */
    private List<ListItem> data = new ArrayList<>();


    /**
     * Stores the record under "CANCEL_DATA", the same key onCreate reads.
     */
    public static CancelLeaveFragment newInstance(MyAttendanceBean.DataBean cancelData) {
        Bundle args = new Bundle();
        args.putParcelable("CANCEL_DATA", cancelData);
        CancelLeaveFragment cancelLeaveFragment = new CancelLeaveFragment();
        cancelLeaveFragment.setArguments(args);

        return cancelLeaveFragment;
    }

    /**
     * 提交销假申请
     */
    private void submitCancelLeave() {
        // The time-slot row (index 1), not the date row, is sent as dateTime. validateInput has
        // already parsed it with the full yyyy-MM-dd HH:mm:ss pattern. The company id comes from
        // the stored app profile.
        HttpRequest.builder()
                .loader(getContext())
                .params("dateTime", data.get(1).getValue())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("reason", etReason.getText().toString())
                .params("askLeaveId", dataBean.getId())
                .url(ApiUrls.CANCEL_LEAVE)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Code 36 matches the @Subscribe(code = 36) refreshData in
                        // MyAttendanceFragment, which reloads the leave list after the
                        // cancellation.
                        popTo(MyAttendanceFragment.class,false);
                        //通知请假列表刷新
                        RxBus.get().send(36);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // The callback can arrive after the fragment has detached; the toast is
                        // then skipped rather than shown with no activity.
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), "网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        // Server-reported errors show the server's own message text.
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), msg);
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * 校验数据输入
     */
    private boolean validateInput() {

        // Checks run in a fixed order and stop at the first failure, so at most one toast appears:
        // date picked, slot picked, reason given, slot not in the past, slot not before the leave
        // start, slot not after the leave end.
        ListItem cancelDateItem = (ListItem) listAdapter.getData().get(0);
        ListItem cancelTimeItem = (ListItem) listAdapter.getData().get(1);

        // A row still holding the placeholder from initList counts as not chosen, the same as an
        // empty value.
        if (TextUtils.isEmpty(cancelDateItem.getValue()) || cancelDateItem.getValue().contains("请选择销假日期")) {
            ToastUtils.showError("请选择销假日期");
            return false;
        }

        if (TextUtils.isEmpty(cancelTimeItem.getValue()) || cancelTimeItem.getValue().contains("请选择销假时段")) {
            ToastUtils.showError("请选择销假时段");
            return false;
        }
        if (TextUtils.isEmpty(etReason.getText())) {
            ToastUtils.showError("请填写原因");
            return false;
        }

        // The slot value must parse as yyyy-MM-dd HH:mm:ss for this comparison with the current
        // time.
        String currentTime = cancelTimeItem.getValue();
        boolean before = DateUtils.isBeforeDate(currentTime, "yyyy-MM-dd HH:mm:ss");
        if (before) {
            ToastUtils.showError("销假时段不能小于当前日期");
            return false;
        }

        boolean isStartTime = DateUtils.isSuper(dataBean.getStartTime(), cancelTimeItem.getValue());
        if (isStartTime) {
            ToastUtils.showError("销假时段不能小于请假开始时段");
            return false;
        }

        boolean isEndTime = DateUtils.isSuper(cancelTimeItem.getValue(), dataBean.getEndTime());
        if (isEndTime) {
            ToastUtils.showError("销假时段不能超过请假结束时段");
            return false;
        }

        return true;
    }

    /**
     * 初始化数据
     */
    private void initList() {

        //销假日期
        ListItem cancelDate = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(1)
                .setText("销假日期")
                .setValue("请选择销假日期")
                .build();
        // Added first, so it is position 0 for every index-based lookup in this class.
        data.add(cancelDate);

        //销假时段
        ListItem timeShift = new ListItem.ListItemBuilder()
                .setItemType(ListItemType.ITEM_NORMAL)
                .setId(2)
                .setText("销假时段")
                .setValue("请选择销假时段")
                .build();
        // Position 1; submit, validation and getTime all address the time slot by this index.
        data.add(timeShift);

        listAdapter = new ListAdapter(data, this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(listAdapter);

        if (getContext() != null) {
            // Divider drawn in the app background colour with thickness 3 between the two rows.
            final RecyclerDivider itemDecoration1 = RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), 3);
            recyclerView.addItemDecoration(itemDecoration1);
        }
    }

    /**
     * 更新日期
     */
    private void updateDate(int position, Date date) {

        // Keeps only the day part; the time of day is picked separately through the time-slot row.
        @SuppressLint("SimpleDateFormat") String format = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
        ListItem listItem = data.get(position);
        listItem.setValue(format);
        // Redraws only the changed row instead of the whole list.
        listAdapter.notifyItemChanged(position);
    }

    /**
     * 设置监听器
     */
    private void initListeners() {

        //提交按钮
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Repeated taps in quick succession are dropped so one tap cannot post the
                // cancellation twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                if (validateInput()) {
                    submitCancelLeave();
                }
            }
        });

        //输入框文字变化
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, e.g. 37 characters gives "37/200". This
                // listener only displays the count and does not enforce it.
                tvWordNum.setText(s.length() + "/200");

            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    showDatePicker(position);
                } else if (position == 1) {
                    //销假时段点击
                    if (TextUtils.isEmpty(data.get(0).getValue()) || data.get(0).getValue().contains("请选择销假日期")) {
                        ToastUtils.showError("请先选择销假日期");
                        return;
                    }
                    start(SelectTimeFragment.newInstance(2, data.get(0).getValue(), dataBean.getId()));
                }
            }
        });
    }

    /**
     * 显示时间选择弹框
     */
    private void showDatePicker(int position) {
        // The lambda captures position, so the picked Date is written back to the row that was
        // tapped.
        DialogHelper.getInstance().showFutureDateDialog(getContext(), getActivity(), date -> updateDate(position, date));
    }

    /**
     * Only events of type 2 are used; that is the same value passed as the first argument to
     * SelectTimeFragment.newInstance. The event's string is written unchanged into row 1, and
     * other types are ignored.
     */
    @Subscribe
    public void getTime(DateSelectedEvent event) {
        String time = event.getDate();
        int type = event.getType();
        if (type == 2) {
            listAdapter.getData().get(1).setValue(time);
            listAdapter.notifyItemChanged(1);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The record is read here, before onBindView, so it is already set when the listeners
            // and validation use it.
            dataBean = getArguments().getParcelable("CANCEL_DATA");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_cancel_leave;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("销假").setTitleLeft();
        // initList must run first, because initListeners attaches its click listener to the
        // listAdapter that initList creates.
        initList();
        initListeners();
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
