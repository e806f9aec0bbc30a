package com.zalsabex.property.ui.adapter;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The newer screens' name for MyIndicatorAdapter (equal-width titles over a ViewPager).
 */
public class MagicTabAdapter extends MyIndicatorAdapter {

    public MagicTabAdapter(List<String> dataList, ViewPager viewPager) {
        super(dataList, viewPager);
    }
}
