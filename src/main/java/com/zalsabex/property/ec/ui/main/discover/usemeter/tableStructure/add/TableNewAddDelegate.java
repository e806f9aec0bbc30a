/*
 * Screen for adding a meter under a parent meter. It shows the parent code, parent name and child
 * count passed in, prepares a ParentMeterBeanBuilder with the parent code, and hosts three pages
 * in a ViewPager driven by a MagicIndicator tab bar. Results delivered to this fragment are
 * forwarded over RxBus with a tag naming the page that was showing, so each page can pick up the
 * result meant for it.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.InstallerAttributeFragment;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.PropertyDateFragment;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.RuleDateFragment;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ui.adapter.ExamplePagerAdapter;
import com.zalsabex.property.ui.adapter.TableIndicatorAdapter;
import com.zalsabex.property.util.constant.TyjRxBusKey;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TableNewAddDelegate extends TyjDelegate {

    /**
     * Tab titles; their order must match the order in which initView adds the three page
     * fragments, since both the indicator and the pager are indexed by position.
     */
    private static final String[] CHANNELS = new String[]{"安装位置", "属性信息", "规格参数"};
    private static final String NAME = "NAME";
    private static final String CODE = "CODE";
    private static final String SIZE = "size";
    private static final String LEVEL = "LEVEL";
    @BindView(R.id.magic_indicator)
    MagicIndicator mCommonNavigator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_meterName)
    AppCompatTextView tvMeterName;
    @BindView(R.id.tv_company)
    AppCompatTextView tvCompany;
    @BindView(R.id.tv_son_size)
    AppCompatTextView tvSonSize;

    private int level = 0 ;
    private String mTitle = "";
    private String mCode = "";
    private String mSize = "";
    /**
     * Reused for every forwarded result: sendFragment clears and refills it each time.
     */
    private ArrayList<Object> sendMap = new ArrayList<>();
    private List<TyjDelegate> mFragments = new ArrayList<>();
    /**
     * Fixed-size view of CHANNELS used as the tab titles.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);


    public static TableNewAddDelegate  newInstance(String name, String code,String size, int mLevel) {
        final Bundle args = new Bundle();
        args.putString(NAME, name);
        args.putString(CODE, code);
        args.putString(SIZE, size);
        args.putInt(LEVEL, mLevel);
        final TableNewAddDelegate fragment = new TableNewAddDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString(NAME);
            mCode  = args.getString(CODE);
            mSize  = args.getString(SIZE);
            // Values arrive as passed by the list screen: name, parent code, child count text and
            // level.
            level  = args.getInt(LEVEL);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_table_new_add;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
            setTitle("新增电表")
            .setTitleLeft();
        // The three labels show the parent code, the name passed in as mTitle, and the child count
        // text.
        tvMeterName.setText("父表编码: " + mCode);
        tvCompany.setText("父表位置: " + mTitle);
        tvSonSize.setText("子表数量: " + mSize);
        // clear runs before setParentTableCode, so the parent code is set after any earlier values
        // are reset.
        ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
        mParentMeterBeanBuilder.clear();
        mParentMeterBeanBuilder.setParentTableCode(mCode);
        initView();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Builds the three pages, then the tab bar; only the first page receives the level, while the
     * other two get empty strings.
     */
    private void initView() {
        // 安装位置
        mFragments.add(InstallerAttributeFragment.newInstance(level));
        // 属性
        mFragments.add(PropertyDateFragment.newInstance("" , ""));
        // 规则
        mFragments.add(RuleDateFragment.newInstance("" , ""));
        // initPager runs first so the pager already has its pages when the indicator is bound to
        // it.
        initPager(mFragments);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        TableIndicatorAdapter myIndicatorAdapter = new TableIndicatorAdapter(mDataList, mViewPager);
        myIndicatorAdapter.textSize = 16;
        // Adjust mode spreads the three tabs across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(myIndicatorAdapter);
        mCommonNavigator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding forwards page scrolls and selections from the pager to the indicator; the
        // explicit onPageSelected(0) marks the first tab, matching setCurrentItem(0) in initPager.
        ViewPagerHelper.bind(mCommonNavigator, mViewPager );
        mCommonNavigator.getNavigator().onPageSelected(0);
    }


    private void initPager(List<TyjDelegate> list) {
        // Pages are hosted with the child fragment manager, so they belong to this fragment rather
        // than to the activity.
        PagerAdapter adapter = new ExamplePagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        sendFragment(resultCode , data);
    }

    /**
     * Builds a three-element list: index 0 is item1, item2 or item3 for pager position 0, 1 or any
     * other, index 1 is the result code, and index 2 is the result bundle. Example: with the
     * second tab showing and result code 5, the bus receives [item2, 5, data] under
     * ITEM_RESULT_FRAGMENT.
     */
    private void sendFragment( int code , Bundle data ){
        sendMap.clear();
        if(mViewPager.getCurrentItem() == 0){
            sendMap.add(0 , "item1");
        }else if(mViewPager.getCurrentItem() == 1){
            sendMap.add(0 , "item2");
        }else {
            sendMap.add(0 , "item3");
        }
        sendMap.add(1 , code);
        sendMap.add(2 , data);
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);
    }

}
