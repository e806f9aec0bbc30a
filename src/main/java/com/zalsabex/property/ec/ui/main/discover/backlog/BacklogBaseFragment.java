/*
 * Shows a two-page pager of pending and completed items under a tab indicator, and asks the server
 * for two permission sets for the stored account at the same time. Each request that answers with
 * success or error sets its 0/1 flag, adds one to a shared counter and posts an EventBus event
 * carrying the parsed department data or null. When the counter reaches two and neither flag is
 * set, a no-permission toast is shown. Leaving the screen by toolbar or back key, and every page
 * switch, sends the integer 57 on RxBus.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalsabex.property.net.HttpRequest;
import com.zalsabex.property.net.callback.ErrorCallback;
import com.zalsabex.property.net.callback.FailureCallback;
import com.zalsabex.property.net.callback.SuccessCallback;
import com.zalsabex.property.delegate.base.TitleClickDelegate;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.backlog.databean.DepartmentBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.AttendanceAuthorEvent;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolAuthorEvent;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.EnableScrollViewPager;
import com.zalsabex.property.ec.util.list.JsonUtils;
import com.zalsabex.property.ui.adapter.MagicTabAdapter;
import com.zalsabex.property.ui.adapter.TabPagerAdapter;
import com.zalsabex.property.ui.myToolbar.MyToolbar;
import com.zalsabex.property.util.constant.ApiUrls;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;
import com.zalsabex.property.util.toast.ToastUtils;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

public class BacklogBaseFragment extends TyjDelegate {

    @BindView(R2.id.magic_indicator)
    MagicIndicator mCommonNavigator;
    /**
     * Pager pages; their order must match the titles built in onBindView, index 0 for pending and
     * 1 for completed.
     */
    private List<TyjDelegate> fragments = new ArrayList<>();

    @BindView(R2.id.view_pager)
    EnableScrollViewPager viewPager;
    private PagerAdapter adapter;
    @BindView(R2.id.tb_main_page)
    MyToolbar tbMainPage;

    /**
     * Both flags are 0 or 1, written only by the request callbacks and summed in
     * checkPermissionResult.
     */
    private int mobilePermission = 0;
    private int attendancePermission = 0;

    /**
     * Counts requests answered through success or error; the failure callbacks leave it and the
     * flags untouched.
     */
    private int count = 0;

    // 加载权限
    private void loadAttendancePermission(String userId) {

        // Sends the company id from the stored profile plus the given user id; the answer arrives
        // later in one of the three callbacks below.
        HttpRequest.builder().loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("userId", userId)
                .url(ApiUrls.ATTENDANCE_PERMISSION_URL).success(new SuccessCallback() {
            @Override
            public void onSuccess(String response) {

                // Flag and counter are set before parsing, so the pair is already complete when
                // the event is posted.
                attendancePermission = 1;
                count++;
                DepartmentBean departmentBean = JsonUtils.json2bean(response, DepartmentBean.class);
                departmentBean.getData().getOrgList();
                EventBus.getDefault().post(new AttendanceAuthorEvent(departmentBean.getData()));
                checkPermissionResult();
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String errorCode, String message) {
                // A null payload tells subscribers that no department data is available.
                EventBus.getDefault().post(new AttendanceAuthorEvent(null));
                attendancePermission = 0;
                count++;
                checkPermissionResult();
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                // Network failure shows a toast and posts a null event but does not call
                // checkPermissionResult.
                ToastUtils.showError("网络连接失败");
                EventBus.getDefault().post(new AttendanceAuthorEvent(null));
            }
        }).build().post(true);

    }

    // 加载权限
    private void loadMobilePermission(String userId) {

        // Same request shape as loadAttendancePermission, sent to a different endpoint and
        // reported through a different event type.
        HttpRequest.builder().loader(getContext())
                .params("companyId", AppProfileUtil.getCustomAppProfile(ProfileKey.Company_Id.name()))
                .params("userId", userId)
                .url(ApiUrls.MOBILE_PERMISSION_URL).success(new SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                mobilePermission = 1;
                count++;
                DepartmentBean departmentBean = JsonUtils.json2bean(response, DepartmentBean.class);
                departmentBean.getData().getOrgList();
                EventBus.getDefault().post(new PatrolAuthorEvent(departmentBean.getData()));
                checkPermissionResult();
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(String errorCode, String message) {
                mobilePermission = 0;
                count++;
                EventBus.getDefault().post(new PatrolAuthorEvent(null));
                checkPermissionResult();
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                EventBus.getDefault().post(new PatrolAuthorEvent(null));
                ToastUtils.showError("网络连接失败");
            }
        }).build().post(true);


    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_gate_project;
    }


    private void initToolbar() {
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        tbMainPage.setPadding(0, TitleClickDelegate.getStatusBarHeight(getContext()), 0, 0);
        getProxyActivity().setSupportActionBar(tbMainPage);
        getProxyActivity().getSupportActionBar().setHomeButtonEnabled(true);
        getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tbMainPage.setTitle("");
        tbMainPage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same integer is sent on back press and page change, so any RxBus listener
                // for 57 sees each of these exits and switches.
                RxBus.get().send(57);
                pop();
            }
        });
    }

    // Reports missing permission once both permission requests have answered
    private void checkPermissionResult() {

        if (count != 2)
            return;
        // Example: the first answer makes count 1 and returns early. At the second answer count is
        // 2; a sum of 0 shows the toast, and 1 or 2 shows nothing.
        if (this.attendancePermission + this.mobilePermission == 0) {
            ToastUtils.showError("没有权限");
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // Sends 57 first, then lets the base class decide how the back press is handled.
        RxBus.get().send(57);
        return super.onBackPressedSupport();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        // Tab titles, in the same order as the fragments added below.
        List<String> mList = new ArrayList<>();
        mList.add("待办件");
        mList.add("已办件");

        fragments.add(new BacklogFragment());
        fragments.add(new CompletedFragment());
        initToolbar();
        // Uses the child fragment manager, so the two pages are owned by this fragment rather than
        // by the activity.
        adapter = new TabPagerAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter((TabPagerAdapter) adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode makes the tab titles share the indicator width evenly.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MagicTabAdapter(mList, viewPager));
        mCommonNavigator.setNavigator(commonNavigator);
        // Forwards pager scrolling and selection to the indicator so the highlighted tab follows
        // the page.
        ViewPagerHelper.bind(mCommonNavigator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                RxBus.get().send(57);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The stored account id is sent as userId to both requests. The replies can arrive in
        // either order, which is why the shared counter is used.
        String accountId = AppProfileUtil.getCustomAppProfile(ProfileKey.accountId.name());
        loadMobilePermission(accountId);
        loadAttendancePermission(accountId);
    }
}
