/*
 * Serves page fragments from the list by position and page titles from the array at the same
 * index. The page count follows the fragment list, so the array needs at least that many entries.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the job guide: one fragment per tab, titled from the given array in the same order.
 */
public class JobGuidePagerAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public JobGuidePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // If the array is shorter than the fragment list, this throws
        // ArrayIndexOutOfBoundsException for the extra pages.
        return titles[position];
    }
}
