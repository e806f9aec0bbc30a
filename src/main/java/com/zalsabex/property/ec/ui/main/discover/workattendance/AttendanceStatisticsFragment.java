/*
 * Hosts the attendance statistics screen as two swipeable pages, department figures then the
 * user's own figures, with a tab indicator on top. In onBindView it reads the signed-in account,
 * staff, staff-number and department values from stored profile data and hands them to the
 * personal page. It then configures the toolbar and the page listener, attaches the pager adapter
 * and finally binds the indicator. Whenever a page becomes selected, an integer event is posted on
 * RxBus so other subscribers can react to the page switch.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TitleClickDelegate;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.DepartmentStatisticsFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.EnableScrollViewPager;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.MyStatisticsFragment;
import com.zalsabex.property.ui.adapter.MagicTabAdapter;
import com.zalsabex.property.ui.adapter.TabPagerAdapter;
import com.zalsabex.property.ui.myToolbar.MyToolbar;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 出勤统计
 */
public class AttendanceStatisticsFragment extends TyjDelegate {

    private static final String TAG = "AttendanceStatisticsFra";

    @BindView(R.id.magic_indicator)
    MagicIndicator mCommonNavigator;
    @BindView(R.id.view_pager)
    EnableScrollViewPager viewPager;
    @BindView(R.id.tb_main_page)
    MyToolbar tbMainPage;

    /**
     * Pages are index-aligned with the tab titles built in onBindView: index 0 is the department
     * page, index 1 is the personal page.
     */
    List<TyjDelegate> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_gate_project;
    }

    private void setupViews() {


        // Top padding equal to the status bar height keeps the toolbar content clear of the status
        // bar area.
        tbMainPage.setPadding(0, TitleClickDelegate.getStatusBarHeight(getContext()), 0, 0);
        getProxyActivity().setSupportActionBar(tbMainPage);
        getProxyActivity().getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clearing the title leaves the action bar's default title text blank.
        tbMainPage.setTitle("");

        // The back arrow assumes the parent delegate is a BaseBottomFragment. Any other parent
        // makes the cast throw. The arrow pops back to EcBottomDelegate and keeps that fragment.
        tbMainPage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseBottomFragment)getParentDelegate()).backTo(EcBottomDelegate.class, false);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe or tab tap selecting page 0 posts 46, and page 1 posts 47. Subscribers
                // elsewhere distinguish the pages only by these integers.
                if(position == 0){
                    RxBus.get().send(46);
                }else if(position == 1){
                    RxBus.get().send(47);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        List<String> list = new ArrayList<String>();

        list.add("部门统计");
        list.add("我的统计");

        // Each value is read by its profile key name. The personal page receives them exactly as
        // stored.
        String accountId = AppProfileUtil.getCustomAppProfile(ProfileKey.accountId.name());
        String staffId = AppProfileUtil.getCustomAppProfile(ProfileKey.staffId.name());
        String staffNumber = AppProfileUtil.getCustomAppProfile(ProfileKey.staffNumber.name());
        String departmentCode = AppProfileUtil.getCustomAppProfile(ProfileKey.departmentCode.name());

        fragments.add(new DepartmentStatisticsFragment());
        // The personal page is created through its factory with type 0 plus the four profile
        // values. The department page takes no arguments.
        fragments.add(MyStatisticsFragment.newInstance(0,accountId,staffId,staffNumber,departmentCode));

        // Views are set up before the adapter is attached, so the page listener is already
        // registered when paging starts.
        setupViews();

        // The child fragment manager is used so the pages are owned by this fragment rather than
        // by the activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter((TabPagerAdapter) pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two tabs across the full indicator width.
        commonNavigator.setAdjustMode(true);
        MagicTabAdapter magicTabAdapter = new MagicTabAdapter(list, viewPager);
        commonNavigator.setAdapter(magicTabAdapter);
        mCommonNavigator.setNavigator(commonNavigator);
        // Binding lets the indicator follow pager scrolling, while MagicTabAdapter receives the
        // pager so a tab tap can switch pages.
        ViewPagerHelper.bind(mCommonNavigator, viewPager);


    }

}
