/*
 * Shows the edit screen for a meter under a parent meter. Header lines show the parent's code,
 * location and child count, and three tabbed child pages (installation position, attribute
 * information, specification parameters) all receive the same ParentMeterBean. Arguments are
 * packed by newInstance, read in onCreate and used in onBindView, which then builds the pages and
 * the tab indicator. Fragment results delivered here are rebroadcast on the RxBus under
 * ITEM_RESULT_FRAGMENT, tagged with the visible tab, so the matching child page can pick them up.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.edit;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.edit.fragment.InstallerAttributeEditFragment;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.edit.fragment.PropertyDateEditFragment;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.edit.fragment.RuleDateEditFragment;
import com.zalsabex.property.ec.util.database.bean.Build_Meter;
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

public class TableEditDelegate extends TyjDelegate {
    /**
     * Bundle keys shared by newInstance and onCreate; changing one side alone leaves the field at
     * its default.
     */
    private static final String LEVEL = "LEVEL";
    private static final String NAME = "NAME";
    private static final String CODE = "CODE";
    private static final String Meter = "Meter";
    private static final String SIZE = "size";
    private int level = 0;
    private String mTitle = "";
    private String mCode = "";
    private String mSize = "";
    // 传递给子fragment参数存储
    private ArrayList<Object> sendMap = new ArrayList<>();
    private Build_Meter mBuildMeter;
    private ParentMeterBean parentMeterBean;
    private List<TyjDelegate> mFragments = new ArrayList<>();
    /**
     * Tab titles for installation position, attribute information and specification parameters.
     * Their order must match the page order in initView, since tab i selects page i.
     */
    private final static String[] CHANNELS = new String[]{"安装位置", "属性信息", "规格参数"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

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

    public static TableEditDelegate newInstance(int level, String name, String code, String size, ParentMeterBean parentMeterBean) {
        Bundle args = new Bundle();
        args.putInt(LEVEL, level);
        args.putString(NAME, name);
        args.putString(CODE, code);
        args.putString(SIZE, size);
        args.putParcelable(Meter, parentMeterBean);
        TableEditDelegate fragment = new TableEditDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults of 0 and empty strings, and
        // parentMeterBean stays null.
        if (args != null) {
            mTitle = args.getString(NAME);
            mCode = args.getString(CODE);
            mSize = args.getString(SIZE);
            level = args.getInt(LEVEL);
            parentMeterBean = args.getParcelable(Meter);

        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_table_new_add;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The title means meter editing; the header prefixes read parent meter code, parent meter
        // location and child meter count.
        setTitle("电表编辑").setTitleLeft();
        tvMeterName.setText("父表编码: " + mCode);
        tvCompany.setText("父表位置: " + mTitle);
        tvSonSize.setText("子表数量: " + mSize);
        ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
        mParentMeterBeanBuilder.clear();
        mParentMeterBeanBuilder.setParentTableCode(mCode);
        // parentMeterBean must be non-null here, which holds only when the delegate was created
        // through newInstance with a bean.
        mParentMeterBeanBuilder.setId(parentMeterBean.getId());
        initView();
    }


    @Override
    public void onBackPressListener() {
    }

    private void initView() {
        // Clearing first keeps exactly three pages if the view is bound again, instead of
        // appending a second set.
        mFragments.clear();
        mFragments.add(InstallerAttributeEditFragment.newInstance(level, parentMeterBean));
        mFragments.add(PropertyDateEditFragment.newInstance(parentMeterBean));
        mFragments.add(RuleDateEditFragment.newInstance(parentMeterBean));
        // Pages are installed before the indicator is built and bound to the same ViewPager.
        initPager(mFragments);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        TableIndicatorAdapter myIndicatorAdapter = new TableIndicatorAdapter(mDataList, mViewPager);
        myIndicatorAdapter.textSize = 16.0F;
        // Adjust mode spreads the three tabs evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(myIndicatorAdapter);
        mCommonNavigator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // 15 dp is converted to pixels for the screen density and used as padding around each
        // divider drawn between tabs.
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding forwards page scroll and selection events to the indicator; the explicit
        // onPageSelected(0) highlights the first tab at start, before any selection event has
        // fired.
        ViewPagerHelper.bind(mCommonNavigator, mViewPager);
        mCommonNavigator.getNavigator().onPageSelected(0);
    }

    //注入viewpage
    private void initPager(List<TyjDelegate> list) {
        PagerAdapter adapter = new ExamplePagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

    /**
     * requestCode is not forwarded; subscribers receive only resultCode and the bundle.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        sendFragment(resultCode, data);
    }

    /**
     * Builds a three-element list of tab tag, result code and bundle. For example, with page 1
     * showing and result code 2 the list is item2, 2, data; any page index other than 0 or 1 maps
     * to item3. The same list object is cleared and refilled on every call.
     */
    private void sendFragment(int code, Bundle data) {
        sendMap.clear();
        if (mViewPager.getCurrentItem() == 0) {
            sendMap.add(0, "item1");
        } else if (mViewPager.getCurrentItem() == 1) {
            sendMap.add(0, "item2");
        } else {
            sendMap.add(0, "item3");
        }
        sendMap.add(1, code);
        sendMap.add(2, data);
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);
    }

}
