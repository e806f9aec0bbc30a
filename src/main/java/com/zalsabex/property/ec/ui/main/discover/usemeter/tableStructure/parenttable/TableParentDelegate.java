/*
 * Builds the parent-meter selection screen as a two-tab MagicIndicator over a ViewPager, with tab
 * 0 showing MeterFragment and tab 1 showing GroupMeterFragment. onBindView sets the title and the
 * back button, then calls initView. initView fills the fragment list and hands it to the pager,
 * and only then builds the indicator, because the indicator adapter is given the ViewPager that is
 * already set up. The tab labels come from CHANNELS, so their order must match the order in which
 * the fragments are added.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.fragment.GroupMeterFragment;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.parenttable.fragment.MeterFragment;
import com.zalsabex.property.ui.adapter.ExamplePagerAdapter;
import com.zalsabex.property.ui.adapter.MyIndicatorAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 父表选择
 */

public class TableParentDelegate extends TyjDelegate {
    private String mTitle = "";
    private String mBuildingId = "";
    @BindView(R2.id.mCommonNavigator)
    MagicIndicator mCommonNavigator;
    @BindView(R2.id.mViewPager)
    ViewPager mViewPager;


    private List<TyjDelegate> mFragments = new ArrayList<>();
    /**
     * This works even though CHANNELS is declared below, because static fields are initialized
     * before any instance field; Arrays.asList gives a fixed-size view of that array.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private static final String[] CHANNELS = new String[]{"水表", "组表"};
    @Override
    public Object setLayout() {
        return R.layout.delegate_table_parent;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("父表选择").setTitleLeft();
        initView();


    }

    @Override
    public void onBackPressListener() {

    }

    private void initView() {

        mFragments.add(new MeterFragment());
        mFragments.add(new GroupMeterFragment());
        initPager(mFragments);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two tabs across the indicator's width.
        commonNavigator.setAdjustMode(true);
        MyIndicatorAdapter myIndicatorAdapter = new MyIndicatorAdapter(mDataList, mViewPager);
        myIndicatorAdapter.textSize = 17f;
        commonNavigator.setAdapter(myIndicatorAdapter);
        mCommonNavigator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mCommonNavigator, mViewPager);
        // Marks tab 0 as selected at start, to match setCurrentItem(0) in initPager, which ran
        // before the pager was bound to the indicator.
        mCommonNavigator.getNavigator().onPageSelected(0);
    }


    private void initPager(List<TyjDelegate> list) {
        // Uses the child fragment manager because the pages live inside this fragment.
        PagerAdapter adapter = new ExamplePagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }
}
