/*
 * Shows a screen with a toolbar, a tab indicator and a ViewPager that holds two child pages,
 * UnSummonedDelegate and UnSynchronizedDelegate. onBindView first builds the pager and indicator
 * from two parallel lists, mFragments and mDataList, then sets up the toolbar so its navigation
 * button calls goBack. A bus event with the DATA_RECALL_START_SCAN code starts a scan through the
 * inherited startScanWithCheck.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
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

    /**
     * Tab labels. The indicator and the pager are linked by position through ViewPagerHelper.bind,
     * so label i must describe the page added i-th in initView.
     */
    private static final String[] CHANNELS = new String[]{"未召测", "未同步"};
    @BindView(R2.id.tb_mainPage)
    MyToolbar tbMainPage;

    @BindView(R2.id.magic_indicator)
    MagicIndicator mCommonNavigator;

    @BindView(R2.id.nc_information)
    ViewPager mViewPager;


    /**
     * Pages for the pager adapter, filled in initView in the same order as CHANNELS.
     */
    private List<TyjDelegate> mFragments = new ArrayList<>();
    /**
     * A fixed-size list view over CHANNELS, so adding or removing elements throws
     * UnsupportedOperationException.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);




    @Override
    public Object setLayout() {
        return R.layout.delegate_data_recall_meter;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView){
        initView();

        initTitle();
    }

    @Override
    public void onBackPressListener() {


    }
    private void initTitle() {
        // Top padding equal to the status bar height pushes the toolbar content below the status
        // bar.
        tbMainPage.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        // The toolbar must become the support action bar before the next two calls, because
        // getSupportActionBar returns whatever bar was set here.
        getProxyActivity().setSupportActionBar(tbMainPage);
        getProxyActivity().getSupportActionBar().setHomeButtonEnabled(true);
        getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Clears the title text, leaving only the navigation icon and the tabs.
        tbMainPage.setTitle("");
        tbMainPage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }
    private void initView(){
        mFragments.add(new UnSummonedDelegate());
        mFragments.add(new UnSynchronizedDelegate());
        initPager(mFragments);

        // In adjust mode the tabs share the indicator's width instead of scrolling.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MyIndicatorAdapter(mDataList, mViewPager));
        mCommonNavigator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection changes to the indicator, so the highlight
        // follows swipes as well as taps.
        ViewPagerHelper.bind(mCommonNavigator, mViewPager);


    }
    /**
     * Runs when an event with this code is posted on the bus, and passes this delegate to
     * startScanWithCheck.
     */
    @Subscribe(code = TyjRxBusKey.DATA_RECALL_START_SCAN)
    public void startScan(){
        startScanWithCheck(DataRecallDelegate.this);
    }

    private void initPager(List<TyjDelegate> list){
        // The child fragment manager is used because the pages are nested inside this fragment.
        final PagerAdapter adapter = new ExamplePagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
    }
}
