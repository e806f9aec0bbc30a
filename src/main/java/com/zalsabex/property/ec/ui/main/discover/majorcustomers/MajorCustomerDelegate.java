/*
 * Hosts two tabs in a ViewPager, the major-customer list and the track log, under a MagicIndicator
 * tab strip labelled from CHANNELS. onBindView builds the pager and indicator first, then sets
 * this fragment's toolbar as the activity's action bar, with a navigation icon that goes back. The
 * indicator is bound to the pager so swiping and tapping tabs stay in step, and the first tab is
 * marked selected at start.
 */
package com.zalsabex.property.ec.ui.main.discover.majorcustomers;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MajorCustomerDelegate extends TyjDelegate {

    /**
     * Index i labels page i, so this order must match the order in which initView adds the
     * fragments.
     */
    private static final String[] CHANNELS = new String[]{"重要客户", "轨迹日志"};

    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<TyjDelegate> mFragments = new ArrayList<>();


    @BindView(R2.id.tb_main_page)
    MyToolbar tbMainPage;
    @BindView(R2.id.magic_indicator)
    MagicIndicator mCommonNavigator;
    @BindView(R2.id.vp_examplepager)
    ViewPager mViewPager;

    @Override
    public Object setLayout() {
        return R.layout.delegate_major_customer;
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
        // Top padding equal to the status bar height keeps the toolbar below the status bar.
        tbMainPage.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        getProxyActivity().setSupportActionBar(tbMainPage);
        getProxyActivity().getSupportActionBar().setHomeButtonEnabled(true);
        getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tbMainPage.setTitle("");
        //设置默认监听
        tbMainPage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void initView() {
        // The order here follows CHANNELS, with the customer list first and the track log second.
        mFragments.add(new MyMajorCustomerDelegate());
        mFragments.add(new TrackLogDelegate());
        initPager(mFragments);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setAdjustMode(true);
        //有几个tab指示器就得有几个bean和子fragment
        commonNavigator.setAdapter(new MyIndicatorAdapter(mDataList, mViewPager));

        mCommonNavigator.setNavigator(commonNavigator);
        //第一个参数 mCommonNavigator mMagicIndicator自定义控件，第二个 mViewPager之前xml里的。
        ViewPagerHelper.bind(mCommonNavigator, mViewPager);
        //默认第一个选中
        mCommonNavigator.getNavigator().onPageSelected(0);
    }


    private void initPager(List<TyjDelegate> list){
        // The child fragment manager is used because the pages are nested inside this fragment.
        PagerAdapter adapter = new ExamplePagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
    }

}
