package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.zalsabex.property.delegate.base.TyjDelegate;

import java.util.List;

/**
 * Pager over a fixed list of delegates. orderTitle is indexed by the same position, so it needs at
 * least as many entries as list.
 */
public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<TyjDelegate> list;
    private String[] orderTitle;

    public MyFragmentPagerAdapter(FragmentManager fm, List<TyjDelegate> list, String[] orderTitle) {
        super(fm);
        this.list = list;
        this.orderTitle = orderTitle;
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }


    /**
     * Super is not called, so pages stay attached. FragmentStatePagerAdapter would otherwise
     * remove the fragment and keep only its saved state.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept instead of being destroyed
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return orderTitle[position];
    }
}
