/*
 * Shows a parent-meter picker as two swipeable tabs: a ViewPager with a meter page and a group
 * meter page, and a MagicIndicator title bar above it. onBindView sets the toolbar and then builds
 * the pages and the indicator. The pager gets its adapter before ViewPagerHelper binds the two, so
 * that page changes move the highlighted tab.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable.fragment.GroupMeterFragment;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.parenttable.fragment.MeterFragment;
import com.zalsabex.property.ui.adapter.ExamplePagerAdapter;
import com.zalsabex.property.ui.adapter.MyIndicatorAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 *    desc   : 父表选择页面
 */
public class TableParentDelegate extends TyjDelegate {
    @BindView(R.id.mCommonNavigator)
    MagicIndicator mCommonNavigator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private String mTitle = "";
    private String mBuildingId = "";
    /**
     * Tab titles by position. Index 0 labels the first page added in initView and index 1 the
     * second, so both lists must keep the same order.
     */
    private static final String[] CHANNELS = new String[]{"水表", "组表"};
    private List<TyjDelegate> mFragments = new ArrayList<>();
    private List<String> mDataList = Arrays.asList(CHANNELS);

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
    public void onBackPressListener() { }

    private void initView() {
        // The page order here is the tab order: MeterFragment at position 0 and GroupMeterFragment
        // at position 1.
        mFragments.add(new MeterFragment());
        mFragments.add(new GroupMeterFragment());

        initPager(mFragments);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode stretches the two titles to share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        MyIndicatorAdapter myIndicatorAdapter = new MyIndicatorAdapter(mDataList, mViewPager);
        myIndicatorAdapter.textSize = 17.0F;
        commonNavigator.setAdapter(myIndicatorAdapter);

        mCommonNavigator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(mCommonNavigator, mViewPager);
        // Marks the first tab as selected at start, to match setCurrentItem(0) in initPager,
        // because no page-change event fires for the initial page.
        mCommonNavigator.getNavigator().onPageSelected(0);
    }

    private void initPager(List<TyjDelegate> list) {
        // Uses the child fragment manager because the pages are nested inside this delegate.
        final PagerAdapter adapter = new ExamplePagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

}
