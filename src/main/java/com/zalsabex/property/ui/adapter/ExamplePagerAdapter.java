package com.zalsabex.property.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalsabex.property.delegate.base.TyjDelegate;

import java.util.List;

/**
 * One page per screen of the list. The pages learn that they are shown through the visible hint,
 * which the screens' lazy loading listens to.
 */
@SuppressWarnings("deprecation")
public class ExamplePagerAdapter extends FragmentPagerAdapter {

    private final List<TyjDelegate> mFragments;

    public ExamplePagerAdapter(FragmentManager fm, List<TyjDelegate> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
