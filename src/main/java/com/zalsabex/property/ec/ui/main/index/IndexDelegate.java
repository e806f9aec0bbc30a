/*
 * Builds the work-order home tab: a titled screen with a search area and a ViewPager whose tabs
 * are drawn by a MagicIndicator navigator from three channel titles. onBindView only sets the
 * title and routes search clicks to onClick, which opens SearchDelegate on the parent container.
 * The pager and its indicator are built later, in onLazyInitView: the pager adapter is set first,
 * and then the navigator and indicator are tied to that pager.
 */
package com.zalsabex.property.ec.ui.main.index;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.SearchView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.delegate.bottom.BottomItemDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.search.SearchDelegate;
import com.zalsabex.property.ui.adapter.ExamplePagerAdapter;
import com.zalsabex.property.ui.adapter.MyIndicatorAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 我的工单，首页
 */
public class IndexDelegate extends BottomItemDelegate {


    /**
     * ButterKnife binds these views by their R2 ids.
     */
    @BindView(R2.id.mCommonNavigator)
    MagicIndicator mCommonNavigator;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.search)
    RelativeLayout mSearch;
    /**
     * The order of these titles is the order of the indicator tabs.
     */
    private static final String[] CHANNELS = new String[]{"我的工单", "工单池", "审批列表"};
    /**
     * A fixed-size list view over CHANNELS, passed to the indicator adapter.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<TyjDelegate> mFragments = new ArrayList<>();
    private ArrayList<String> sendMap = new ArrayList<>();
    private SearchView mSearchView;
    private SearchView.SearchAutoComplete mSearchAutoComplete;

    @Override
    public Object setLayout() {
        return R.layout.delegate_index;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("我的工单");
         // Registering this delegate as the click listener sends search taps to onClick.
         mSearch.setOnClickListener(this);
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search) {
            //搜索
            SearchDelegate searchDelegate = new SearchDelegate();
            // The search screen starts on the parent delegate, so it covers the whole bottom-tab
            // container; SINGLETASK makes the fragmentation library reuse an instance that is
            // already on the stack instead of stacking a second one.
            getParentDelegate().getSupportDelegate().start(searchDelegate, ISupportFragment.SINGLETASK);
        }
    }

    public int setLocalTheme() {
        return R.style.TTitleTextStyle;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The pager gets its adapter before the navigator is made, because the indicator adapter
        // and ViewPagerHelper both work on this pager.
        initPager(mFragments);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MyIndicatorAdapter(mDataList, mViewPager));
        mCommonNavigator.setNavigator(commonNavigator);
        //用indicator与viewpager关联
        ViewPagerHelper.bind(mCommonNavigator, mViewPager);
    }

    private void initPager(List<TyjDelegate> customFragmentList) {

        // The child fragment manager makes the pages children of this delegate, so their lifecycle
        // follows it.
        ExamplePagerAdapter pagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(), customFragmentList);
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }




    public void showDebugDBAddressLogToast(Context context) {
    }
}
