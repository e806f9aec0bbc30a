/*
 * Hosts two clock-in pages, in-office and outside, in a ViewPager with a tab indicator above it,
 * and makes its own toolbar the activity's action bar. onBindView runs initTitle and then
 * initView. initView builds the fragment list, the pager adapter and the indicator, then binds
 * indicator and pager so that swipes and tab taps stay in step. The toolbar menu opens the
 * attendance record or the commuting summary, and onPrepareOptionsMenu shows or hides items
 * depending on the current page.
 */
package com.zalsabex.property.ec.ui.main.discover.work_attendance;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ui.adapter.ExamplePagerAdapter;
import com.zalsabex.property.ui.adapter.MyIndicatorAdapter;
import com.zalsabex.property.ui.myToolbar.MyToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ClockInFragment extends TyjDelegate {

    /**
     * True until onPrepareOptionsMenu first runs; guards the one-time capture of addCollection and
     * delCollection.
     */
    private Boolean isMenu = true;

    @BindView(R2.id.tb_main_page)
    MyToolbar tbMainPage;
    @BindView(R2.id.mp_clock_in)
    MagicIndicator mCommonNavigator;
    @BindView(R2.id.vp_clock_in)
    ViewPager mViewPager;
    /**
     * Tab titles; their order must match the order fragments are added in initView, since the same
     * index in each list describes the same page.
     */
    private static final String[] CHANNELS = new String[]{"上下班打卡", "外出打卡"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<TyjDelegate> mFragments = new ArrayList<>();

    private MenuItem addCollection = null;
    private MenuItem delCollection = null;

    private ArrayList<Object> sendMap = new ArrayList<>();

    @Override
    public Object setLayout() {

        return R.layout.delegate_gate_project;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initTitle();
        initView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initTitle() {
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        tbMainPage.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        // 将 Toolbar 显示到界面
        getProxyActivity().setSupportActionBar(tbMainPage);
        // 给左上角图标的左边加上一个返回的图标
        getProxyActivity().getSupportActionBar().setHomeButtonEnabled(true);
        getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Empty title so the toolbar shows no text of its own.
        tbMainPage.setTitle("");
        tbMainPage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void initView() {
        mFragments.add(new InsideClockInFragment());
        mFragments.add(new OutsideClockInFragment());
        initPager(mFragments);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two tabs evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MyIndicatorAdapter(mDataList, mViewPager));
        mCommonNavigator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mCommonNavigator, mViewPager);
        // Marks the first tab selected up front to match setCurrentItem(0) in initPager, since no
        // page-change event arrives for the starting page.
        mCommonNavigator.getNavigator().onPageSelected(0);
    }

    private void initPager(List<TyjDelegate> list) {
        PagerAdapter adapter = new ExamplePagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem selectAll = menu.findItem(R.id.select_all);
        MenuItem selectRegistered = menu.findItem(R.id.select_registered);


        if (isMenu) {

            // Captured from the first menu passed in and reused on later calls.
            delCollection = menu.findItem(R.id.del_collection);
            addCollection = menu.findItem(R.id.add_collection);
            isMenu = false;
        }

        // Page 0 shows only addCollection, and any other page shows select-all, select-registered
        // and delCollection. findItem returns null for ids the menu lacks, hence each null check.
        if (selectAll != null) {
            selectAll.setVisible(mViewPager.getCurrentItem() != 0);
        }
        if (selectRegistered != null) {
            selectRegistered.setVisible(mViewPager.getCurrentItem() != 0);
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
        inflater.inflate(R.menu.menu_clock_in, menu);
        tbMainPage.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.clock_in_record) {
                    start(new AttendanceRecordFragment());
                } else if (itemId == R.id.clock_in_gather) {
                    start(new CommutingFragment());
                }

                // Returns false, so the click is reported as not consumed.
                return false;
            }
        });
        return true;
    }

}
