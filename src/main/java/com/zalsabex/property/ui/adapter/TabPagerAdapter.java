/*
 * Gives the newer screens ExamplePagerAdapter under another name, passing the fragment manager and
 * the page list straight to it.
 */
package com.zalsabex.property.ui.adapter;

import androidx.fragment.app.FragmentManager;

import com.zalsabex.property.delegate.base.TyjDelegate;

import java.util.List;

/**
 * The newer screens' name for ExamplePagerAdapter.
 */
public class TabPagerAdapter extends ExamplePagerAdapter {

    public TabPagerAdapter(FragmentManager fm, List<TyjDelegate> fragments) {
        super(fm, fragments);
    }
}
