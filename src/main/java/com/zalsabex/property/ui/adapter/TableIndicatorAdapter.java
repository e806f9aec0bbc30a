package com.zalsabex.property.ui.adapter;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The table screens' name for MyIndicatorAdapter (equal-width titles over a ViewPager).
 */
public class TableIndicatorAdapter extends MyIndicatorAdapter {

    public TableIndicatorAdapter(List<String> dataList, ViewPager viewPager) {
        super(dataList, viewPager);
    }
}
