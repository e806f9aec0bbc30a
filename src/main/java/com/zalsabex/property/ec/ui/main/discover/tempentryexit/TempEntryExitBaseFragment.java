/*
 * Shows two tabs, temporary entry/exit and person management, as pages of a ViewPager with a
 * MagicIndicator tab strip above it. initRootView builds the tab titles and the page fragments in
 * matching order and hands them to the pager and the indicator. It then ties the two together so
 * that swipes and tab taps stay in step. onBindView only sets the title bar.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ui.adapter.MagicTabAdapter;
import com.zalsabex.property.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TempEntryExitBaseFragment extends TyjDelegate {

  @BindView(R2.id.magic_indicator)
  MagicIndicator mCommonNavigator;
  @BindView(R2.id.view_pager)
  ViewPager viewPager;
  /**
   * Page fragments in tab order. The entry at index i must match the title at index i of tabs.
   */
  private final List<TyjDelegate> fragments = new ArrayList<>();

  @Override
  public Object setLayout() {
    return R.layout.fragment_temp_entry_exit_base;
  }

  @Override
  public void initRootView(View rootView) {
    super.initRootView(rootView);

    List<String> tabs = new ArrayList<>();
    tabs.add("临时进出");
    tabs.add("人员管理");

    fragments.add(new TempEntryExitFragment());
    fragments.add(new PersonManageFragment());
    // Using the child fragment manager makes the pages belong to this fragment rather than to the
    // activity.
    TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
    viewPager.setAdapter(adapter);
    CommonNavigator commonNavigator = new CommonNavigator(getActivity());
    // Adjust mode spreads the two tabs across the full width instead of laying them out in a
    // scrolling strip.
    commonNavigator.setAdjustMode(true);
    MagicTabAdapter magicTabAdapter = new MagicTabAdapter(tabs, viewPager);
    magicTabAdapter.textSize = 15;
    commonNavigator.setAdapter(magicTabAdapter);
    mCommonNavigator.setNavigator(commonNavigator);
    // Without this bind, the indicator would not follow page swipes.
    ViewPagerHelper.bind(mCommonNavigator, viewPager);

  }

  @Override
  public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
    setTitle("临时出入").setTitleLeft();

  }
}
