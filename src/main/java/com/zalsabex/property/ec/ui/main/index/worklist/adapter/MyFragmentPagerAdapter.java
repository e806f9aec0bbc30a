/*
 * Feeds a fixed list of delegate pages to a ViewPager, with titles taken from an array by the same
 * index. The array therefore needs at least as many entries as the list.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.zalsabex.property.delegate.base.TyjDelegate;

import java.util.List;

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
        // Returns the held instance, so each page is the same fragment object every time it is
        // asked for.
        return list.get(i);
    }


    /**
     * The empty body skips the superclass's removal of the fragment, so pages stay attached when
     * they are swiped away.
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
