/*
 * Hosts two child fragments, daily tasks and long-term tasks, in a ViewPager with a MagicIndicator
 * tab strip kept in step with it. Leaving the page sends 48 on RxBus, whether through the toolbar
 * navigation arrow or the back button. Every page scroll also sends 48.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.alltasks;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TitleClickDelegate;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.statistics.EnableScrollViewPager;
import com.zalsabex.property.ui.adapter.MagicTabAdapter;
import com.zalsabex.property.ui.adapter.TabPagerAdapter;
import com.zalsabex.property.ui.myToolbar.MyToolbar;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 全部任务列表页面
 */
public class AllTasksFragment extends TyjDelegate {
  @BindView(R2.id.magic_indicator)
  MagicIndicator mCommonNavigator;
  @BindView(R2.id.view_pager)
  EnableScrollViewPager viewPager;
  @BindView(R2.id.tb_main_page)
  MyToolbar tbMainPage;
  /**
   * Must stay in the same order as tabTitles, because the pager adapter and the tab adapter index
   * the two lists separately.
   */
  private List<TyjDelegate> fragments = new ArrayList<>();
  private PagerAdapter adapter;


  /**
   * Pads the toolbar's top by the status bar height and installs it as the action bar with an up
   * arrow; its own title text is cleared.
   */
  private void initToolbar() {
    tbMainPage.setPadding(0,
      TitleClickDelegate.getStatusBarHeight(getContext()), 0, 0);
    getProxyActivity().setSupportActionBar(tbMainPage);
    getProxyActivity().getSupportActionBar().setHomeButtonEnabled(true);
    getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    tbMainPage.setTitle("");
    tbMainPage.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Sent before pop(), as in onBackPressedSupport, so both ways out emit the same value.
        RxBus.get().send(48);
        pop();
      }
    });
  }

  @Override
  public boolean onBackPressedSupport() {

    RxBus.get().send(48);
    return super.onBackPressedSupport();

  }

  /**
   * The titles and fragments are added in matching order before the adapters are built from them.
   */
  @Override
  public void onBindView(Bundle savedInstanceState, View rootView) {

    List<String> tabTitles = new ArrayList<>();
    tabTitles.add("\u6bcf\u65e5\u4efb\u52a1");
    tabTitles.add("\u957f\u671f\u4efb\u52a1");
    fragments.add(new AllTasksDailyFragment());
    fragments.add(new AllTasksLongTermFragment());
    initToolbar();


    adapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
    viewPager.setAdapter(adapter);
    CommonNavigator commonNavigator = new CommonNavigator(getActivity());
    commonNavigator.setAdjustMode(true);
    // The tab adapter receives viewPager so that tapping a tab can switch pages; ViewPagerHelper
    // links swipes back to the indicator.
    commonNavigator.setAdapter(new MagicTabAdapter(tabTitles, viewPager));
    mCommonNavigator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(mCommonNavigator, viewPager);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll callback, so one swipe sends many events, not one per page change.
        RxBus.get().send(48);
      }

      @Override
      public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }


  @Override
  public Object setLayout() {
    return R.layout.delegate_gate_project;
  }

}
