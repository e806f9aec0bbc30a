/*
 * Pages of the jobs home's statistics pager: one fragment per page, in the order given.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zalsabex.property.delegate.base.TyjDelegate;

import java.util.List;

public class TaskPagerAdapter extends FragmentStateAdapter {

    /**
     * The pages are the fragments in this list, held by reference. Position n shows element n.
     */
    private final List<TyjDelegate> FRAGMENTS;

    /**
     * The manager and lifecycle are passed to FragmentStateAdapter, which uses them to host the
     * pages.
     */
    public TaskPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<TyjDelegate> fragments) {
        super(fragmentManager, lifecycle);
        this.FRAGMENTS = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already in the list and does not create one, so every page is built
        // in advance.
        return FRAGMENTS.get(position);
    }

    @Override
    public int getItemCount() {
        // Follows the list size at each call. A change to the list is shown only after the adapter
        // is notified.
        return FRAGMENTS.size();
    }
}
