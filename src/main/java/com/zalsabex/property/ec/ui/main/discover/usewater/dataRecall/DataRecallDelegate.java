/*
 * Host screen with two tabs, "未召测" and "未同步", backed by UnSummonedDelegate and
 * UnSynchronizedDelegate in a ViewPager, with a MagicIndicator tab bar. onBindView builds the
 * pager and indicator first, then sets up the toolbar, whose navigation button calls goBack. It
 * also handles the DATA_RECALL_START_SCAN bus event by starting a scan with checks.
 * ChangeTableDelegate pops back to this screen after a successful submission.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.adapter.ExamplePagerAdapter;
import com.zalsabex.property.ui.adapter.MyIndicatorAdapter;
import com.zalsabex.property.ui.myToolbar.MyToolbar;
import com.zalsabex.property.util.constant.TyjRxBusKey;

import gorden.rxbus2.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class DataRecallDelegate extends TyjDelegate {

    @BindView(R.id.commonNavigator)
    MagicIndicator mCommonNavigator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tb_main_page)
    MyToolbar tbMainPage;
    /**
     * Page i of mFragments is titled by CHANNELS[i], so both must keep the same order and length.
     */
    private List<TyjDelegate> mFragments = new ArrayList<>();
    private static final String[] CHANNELS = new String[]{"未召测", "未同步"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    public Object setLayout() {
        return R.layout.delegate_data_recall;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initView();
        initTitle();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initTitle() {
        // Top padding of the status bar height keeps the toolbar from being drawn under the status
        // bar.
        tbMainPage.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        getProxyActivity().setSupportActionBar(tbMainPage);
        getProxyActivity().getSupportActionBar().setHomeButtonEnabled(true);
        getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tbMainPage.setTitle("");
        tbMainPage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * 初始化页面数据
     */
    private void initView() {
        mFragments.add(new UnSummonedDelegate());
        mFragments.add(new UnSynchronizedDelegate());
        initPager(mFragments);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        // Adjust mode spreads the two titles across the width, and the adapter receives the pager
        // so that tapping a title can switch pages.
        commonNavigator.setAdapter(new MyIndicatorAdapter(mDataList, mViewPager));
        mCommonNavigator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swiping pages moves the tab highlight.
        ViewPagerHelper.bind(mCommonNavigator, mViewPager);
    }

    /**
     * Passes this screen to startScanWithCheck whenever the DATA_RECALL_START_SCAN event arrives
     * on RxBus.
     */
    @Subscribe(code = TyjRxBusKey.DATA_RECALL_START_SCAN)
    public void startScan() {
        startScanWithCheck(this);
    }

    /**
     * 填充各个页面
     *
     * @param list Fragment集合
     */
    private void initPager(List<TyjDelegate> list) {
        // The child fragment manager is used because the pages are nested inside this delegate.
        PagerAdapter mPagerApapter = new ExamplePagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(mPagerApapter);
    }

}
