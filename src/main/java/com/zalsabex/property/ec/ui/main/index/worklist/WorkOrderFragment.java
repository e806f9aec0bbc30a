/*
 * Builds the work-order tab: three child pages (my orders, service requests, projects) in a
 * ViewPager linked to a TabLayout, with titles from the order_list string array. The tab listener
 * stores the selected index in position and sends ORDER_QUERY_WINDOW on RxBus. It also hides the
 * title-bar action on the first page and shows an add icon on the others. OnClickTitleSearchView
 * reads position to open the add screen for page one or two.
 */
package com.zalsabex.property.ec.ui.main.index.worklist;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.delegate.bottom.BottomItemDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.MyFragmentPagerAdapter;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.AddProjectOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.AddServiceRequestFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.MyWorkOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ProjectFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ServiceRequestFragment;
import com.zalsabex.property.util.constant.TyjRxBusKey;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 工单页面
 */
public class WorkOrderFragment extends BottomItemDelegate {

    private static final String TAG = "WorkOrderFragment";
    @BindView(R.id.tl_order)
    TabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager viewPager;
    /**
     * This order must match the order_list titles and the cases in OnClickTitleSearchView: index 1
     * opens service requests and index 2 opens projects.
     */
    List<TyjDelegate> fragments = new ArrayList<>();
    MyFragmentPagerAdapter adapter;
    /**
     * Starts at 0 to match the first page, which is shown at first; it changes only when a tab is
     * selected.
     */
    private int position = 0;

    @Override
    public Object setLayout() {
        return R.layout.delegate_work_order;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("工单");
        String[] orderTabs = getResources().getStringArray(R.array.order_list);
        fragments.add(new MyWorkOrderFragment());
        fragments.add(new ServiceRequestFragment());
        fragments.add(new ProjectFragment());
        for (int i = 0; i < fragments.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, orderTabs);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // a page.
        viewPager.setOffscreenPageLimit(3);
        // The adapter is set before this call, so the TabLayout takes its tabs and titles from the
        // pager adapter.
        tabLayout.setupWithViewPager(viewPager);
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void OnClickTitleSearchView() {
        super.OnClickTitleSearchView();
        // Page 0 has no add screen, so a tap there does nothing.
        switch (position) {
            case 0:
                break;
            case 1:
                // Add screens start on the parent delegate, so they cover the whole bottom-tab
                // container rather than this tab's page area.
                getParentDelegate().getSupportDelegate().start(new AddServiceRequestFragment());
                break;
            case 2:
                getParentDelegate().getSupportDelegate().start(new AddProjectOrderFragment());
                break;
        }
    }

    private void setListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                // This is sent on every tab change, so subscribers elsewhere can react whenever
                // the user switches pages.
                RxBus.get().send(TyjRxBusKey.ORDER_QUERY_WINDOW);
                if (tab.getPosition() == 0){
                    // An empty string leaves the first page with no title action; the other pages
                    // get the add-circle icon markup that opens their add screen.
                    setTitleSearchView("");
                }else{
                    setTitleSearchView("{icon-add-circle}");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
