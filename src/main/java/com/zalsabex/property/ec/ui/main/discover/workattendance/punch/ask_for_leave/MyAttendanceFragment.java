/*
 * Shows the user's leave records for the current calendar year and is the entry point to new leave
 * requests and record details. onBindView stores the year, builds the list and starts the first
 * load, then attaches item clicks. loadAttendance posts the year together with the project code
 * and company id from the app profile, and replaces the list contents with the server data. The
 * title's search-view slot opens ApplyForLeaveFragment. Leaving through the title back button or
 * the system back sends RxBus code 44. RxBus code 36, sent after a cancellation, triggers a
 * reload.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.adapter.AttendanceAdapter;
import com.zalsabex.property.ec.ui.main.discover.workattendance.databean.MyAttendanceBean;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.ui.recycler.RecyclerDivider;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyAttendanceFragment extends TyjDelegate {

    @BindView(R2.id.rv_attendance)
    RecyclerView rvAttendance;

    AttendanceAdapter attendanceAdapter;

    /**
     * Holds the rows the adapter shows. It is cleared and refilled in place on each load rather
     * than reassigned, and item clicks read from it by position.
     */
    List<MyAttendanceBean.DataBean> attendanceList = new ArrayList<>();

    /**
     * Year taken from Calendar in onBindView and sent as the date parameter as a plain number
     * string.
     */
    private int currentYear;


    /**
     * 加载我的请假列表
     */
    private void loadAttendance() {
        HttpRequest.builder()
                .loader(getContext())
                .params("date",String.valueOf(currentYear))
                .params("projectCode", AppProfileUtil.getCustomAppProfile(ProfileKey.Project_Code.name()))
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .url(ApiUrls.MY_ATTENDANCE)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        MyAttendanceBean myAttendanceBean = JsonUtils.json2bean(response, MyAttendanceBean.class);
                        // A missing or unparsable response leaves the current rows untouched
                        // instead of emptying the list.
                        if (myAttendanceBean != null && myAttendanceBean.getData() != null) {
                            attendanceList.clear();
                            attendanceList.addAll(myAttendanceBean.getData());

                            attendanceAdapter.notifyDataSetChanged();
                        }

                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), "网络连接失败");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        if (getActivity() != null) {
                            ToastUtils.showError(getActivity(), msg);
                        }
                    }
                })
                .build()
                .post(true);
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        attendanceAdapter = new AttendanceAdapter(getContext(), attendanceList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvAttendance.setLayoutManager(layoutManager);
        rvAttendance.setAdapter(attendanceAdapter);

        if (getContext() != null) {
            // The divider is 1dp, converted to pixels for the device.
            final RecyclerDivider itemDecoration = RecyclerDivider.create(ContextCompat.getColor(getContext(), R.color.app_background), com.blankj.utilcode.util.SizeUtils.dp2px(1));
            rvAttendance.addItemDecoration(itemDecoration);
        }

        //加载数据
        loadAttendance();
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // Because initListeners runs after initRecyclerView in onBindView, the adapter is already
        // set here.
        if (attendanceAdapter != null) {
            attendanceAdapter.setOnItemClickListener(new AttendanceAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the detail screen for the record at the tapped index in
                    // attendanceList.
                    start(ApplyInfoFragment.newInstance(attendanceList.get(position)));
                }
            });

        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_my_attendance;
    }


    @Override
    public void OnClickTitleLeft() {
        // Both exit paths, this one and onBackPressedSupport, send 44 before the default handling
        // runs.
        RxBus.get().send(44);
        super.OnClickTitleLeft();
    }

    @Override
    public void OnClickTitleSearchView() {
        super.OnClickTitleSearchView();
        //跳转到请假
        start(new ApplyForLeaveFragment());
    }

    @Override
    public boolean onBackPressedSupport() {
        RxBus.get().send(44);
        return super.onBackPressedSupport();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

        setTitle("请假申请").setTitleLeft().setTitleSearchView("{icon-add-circle}");

        //当前年份
        Calendar calendar = Calendar.getInstance();
        // Fixed when the view is bound, so a later reload still asks for the same year.
        currentYear = calendar.get(Calendar.YEAR);

        initRecyclerView();

        initListeners();
    }

    /**
     * Code 36 is what CancelLeaveFragment sends after a successful cancellation; the list is then
     * fetched again.
     */
    @Subscribe(code = 36)
    public void refreshData(){
        loadAttendance();
    }
}
