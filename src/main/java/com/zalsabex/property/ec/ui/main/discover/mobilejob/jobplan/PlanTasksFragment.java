/*
 * Hosts two tabbed pages, daily tasks and long-term tasks, below a toolbar whose back button pops
 * this fragment. onCreate reads the type and station id from the arguments, and onBindView passes
 * both unchanged to each child page. onBindView then attaches the pager adapter and links a tab
 * indicator to the pager, so tapping a tab and swiping a page stay in sync.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.jobplan;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TitleClickDelegate;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.EnableScrollViewPager;
import com.zalsabex.property.ui.adapter.MagicTabAdapter;
import com.zalsabex.property.ui.adapter.TabPagerAdapter;
import com.zalsabex.property.ui.myToolbar.MyToolbar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 【计划任务】页面
 */
public class PlanTasksFragment extends TyjDelegate {

    private PagerAdapter adapter;
    /**
     * Holds the child pages in tab order: index 0 is the daily page and index 1 is the long-term
     * page, matching the tab titles.
     */
    private List<TyjDelegate> fragments = new ArrayList<>();

    private final static String TAG = "PlanTasksFragment";

    @BindView(R2.id.magic_indicator)
    MagicIndicator mCommonNavigator;


    @BindView(R2.id.view_pager)
    EnableScrollViewPager viewPager;


    // toolbar设置
    @BindView(R2.id.tb_main_page)
    MyToolbar tbMainPage;
    /**
     * Set from the INTENT_TYPE and STATION_ID_1 arguments in onCreate, then passed on to both
     * child pages.
     */
    private int intentType;
    private String stationId;


    /**
     * toolbar设置
     */
    private void initToolbar() {
        // Top padding equal to the status bar height pushes the toolbar content below the status
        // bar.
        tbMainPage.setPadding(0, TitleClickDelegate.getStatusBarHeight(getContext()), 0, 0);
        getProxyActivity().setSupportActionBar(tbMainPage);
        getProxyActivity().getSupportActionBar().setHomeButtonEnabled(true);
        getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tbMainPage.setTitle("");
        tbMainPage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon closes this fragment instead of relying on the activity's
                // default up handling.
                pop();
            }
        });
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_gate_project;
    }

    /**
     * 自选参数获取实例
     */
    public static PlanTasksFragment newInstance(int type, String stationId) {
        // These keys differ from the ones PlanTasksDailyFragment uses, so each fragment reads only
        // its own arguments.
        Bundle args = new Bundle();
        args.putInt("INTENT_TYPE", type);
        args.putString("STATION_ID_1", stationId);
        PlanTasksFragment fragment = new PlanTasksFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @Nullable View rootView) {
        // Tab titles are matched to the pages in fragments by position, so both lists must keep
        // the same order.
        List<String> datas = new ArrayList<>();
        datas.add("每日任务");
        datas.add("长期任务");


        fragments.clear();
        fragments.add(PlanTasksDailyFragment.newInstance(intentType, stationId));
        fragments.add(PlanTasksLongTermFragment.newInstance(intentType,stationId));
        initToolbar();//toolbar设置

        // The child fragment manager ties the pages' lifecycles to this fragment.
        viewPager.setAdapter(adapter = new TabPagerAdapter(getChildFragmentManager(), fragments));

        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        // Adjust mode spreads the two tabs across the full width of the indicator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MagicTabAdapter(datas, viewPager));
        mCommonNavigator.setNavigator(commonNavigator);
        // This links pager scrolling to the indicator, while MagicTabAdapter receives the pager so
        // that tab taps can change the page.
        ViewPagerHelper.bind(mCommonNavigator, viewPager);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onBindView, so the values passed to the child pages are already set.
        Bundle bundle = getArguments();
        if (bundle != null) {
            intentType= bundle.getInt("INTENT_TYPE");
            stationId= bundle.getString("STATION_ID_1");
        }
    }


}
