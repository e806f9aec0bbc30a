/*
 * Shows a screen with two swipeable pages of supervise tasks, daily and long-term, under a tab
 * indicator and a toolbar with an up arrow. The view fields must be bound before onBindView runs.
 * onBindView builds the title and page lists, sets up the toolbar, and links the pager to the
 * indicator. The event 48 is posted on RxBus when the user leaves by the up arrow or the back key,
 * and on every page scroll.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.supervisetasks;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TitleClickDelegate;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.EnableScrollViewPager;
import com.zalsabex.property.ui.adapter.MagicTabAdapter;
import com.zalsabex.property.ui.adapter.TabPagerAdapter;
import com.zalsabex.property.ui.myToolbar.MyToolbar;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SuperviseTasksFragment extends TyjDelegate {
    /**
     * Pages in tab order, so the page at index i appears under title i of the list built in
     * onBindView.
     */
    private List<TyjDelegate> fragments = new ArrayList<>();
    private PagerAdapter adapter;

    @BindView(R2.id.magic_indicator)
    MagicIndicator mCommonNavigator;
    @BindView(R2.id.view_pager)
    EnableScrollViewPager viewPager;
    @BindView(R2.id.tb_main_page)
    MyToolbar tbMainPage;

    @Override
    public Object setLayout() {
        return R.layout.delegate_gate_project;
    }

    private void initToolbar() {
        // Top padding equal to the status bar height keeps the toolbar's content below the status
        // bar.
        tbMainPage.setPadding(0, TitleClickDelegate.getStatusBarHeight(getContext()), 0, 0);
        getProxyActivity().setSupportActionBar(tbMainPage);
        // getSupportActionBar returns the toolbar set on the line above, so these calls must come
        // after setSupportActionBar.
        getProxyActivity().getSupportActionBar().setHomeButtonEnabled(true);
        getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tbMainPage.setTitle("");
        tbMainPage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts 48 before popping, the same as the back-key path in onBackPressedSupport.
                RxBus.get().send(48);
                pop();
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        RxBus.get().send(48);
        // After posting 48, the base class handles the back press and reports whether it consumed
        // it.
        return super.onBackPressedSupport();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Titles must stay in the same order as the fragments added below, because the tab adapter
        // and the pager adapter both work by position.
        List<String> list = new ArrayList<String>();
        list.add("每日任务");
        list.add("长期任务");
        fragments.add(new SuperviseTasksDailyFragment());
        fragments.add(new SuperviseTasksLongTermFragment());
        initToolbar();
        adapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter((TabPagerAdapter) adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode gives the two tabs equal shares of the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MagicTabAdapter(list, viewPager));
        mCommonNavigator.setNavigator(commonNavigator);
        // The indicator follows the pager's scroll and selection from here on.
        ViewPagerHelper.bind(mCommonNavigator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This is called on each scroll step, so one swipe posts 48 many times rather than
                // once per page change.
                RxBus.get().send(48);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
