/*
 * Supplies tab titles and an underline indicator to a MagicIndicator navigator for a ViewPager.
 * Each title is a clip-style label of equal weight that switches the pager to its page when
 * tapped. resetTitle swaps the title list and asks the navigator to rebuild.
 */
package com.zalsabex.property.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class MyIndicatorAdapter extends CommonNavigatorAdapter {
    private List<String> mDataList;
    private ViewPager mViewPager;
    private int mIndex = -1;
    /**
     * Size in sp, converted to pixels as each title view is built, so a change only affects titles
     * built afterwards.
     */
    public float textSize = 19;

    public MyIndicatorAdapter(List<String> dataList, ViewPager viewPager) {
        mDataList = dataList;
        mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list counts as no tabs.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(mDataList.get(index));
        clipPagerTitleView.setTextSize(ConvertUtils.sp2px(textSize));
        clipPagerTitleView.setTextColor(Color.BLACK);
        clipPagerTitleView.setClipColor(Color.parseColor("#FFFF5A09"));
        clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        // Keeps every page alive off screen, so four titles give a limit of four; it is set again,
        // to the same value, for each title built.
        mViewPager.setOffscreenPageLimit(mDataList.size());
        return clipPagerTitleView;
    }

    @Override
    public float getTitleWeight(Context context, int index) {
        return 1;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        // Same color as the titles' clip color, drawn on a white background.
        indicator.setColors(Color.parseColor("#FFFF5A09"));
        indicator.setBackgroundColor(Color.WHITE);
        return indicator;
    }

    /**
     * 重置
     */
    public void resetTitle(List<String> views) {
        // The new list replaces the old one outright and may be null, which getCount treats as
        // empty.
        mDataList = views;
        notifyDataSetChanged();
    }
}
