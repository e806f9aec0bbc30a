/*
 * Screen for adding a meter under a parent meter. The header shows the parent code, location and
 * child count taken from the arguments. A three-tab pager (install position, attribute info, spec
 * parameters) is driven by a MagicIndicator bound to a `ViewPager`. Fragment results delivered to
 * this screen are forwarded over RxBus, tagged with the current tab, so each tab can pick out its
 * own results.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add;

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
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.InstallerAttributeFragment;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.PropertyDateFragment;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.RuleDateFragment;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBeanBuilder;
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
    private static final String NAME = "NAME";
    private static final String CODE = "CODE";
    private static final String SIZE = "size";
    private static final String LEVEL = "LEVEL";
    /**
     * Tab titles: their order must match the fragments added in `initView`, and the array length
     * sets the number of indicator titles.
     */
    private static final String[] CHANNELS = new String[]{"安装位置", "属性信息", "规格参数"};

    @BindView(R2.id.magic_indicator)
    MagicIndicator mCommonNavigator;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tv_meterName)
    AppCompatTextView tvMeterName;
    @BindView(R2.id.tv_company)
    AppCompatTextView tvCompany;
    @BindView(R2.id.tv_son_size)
    AppCompatTextView tvSonSize;

    private int level = 0;
    private String mTitle = "";
    private String mCode = "";
    private String mSize = "";
    /**
     * Reused message list of the form [tab tag, resultCode, data]; it is cleared and refilled on
     * every result.
     */
    private ArrayList<Object> sendMap = new ArrayList<>();
    private List<TyjDelegate> mFragments = new ArrayList<>();
    /**
     * A fixed-size list view over `CHANNELS`, handed to the indicator adapter.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    /**
     * `TableStructureDelegate` calls this with (meterName, parent code, size, level), so `title`
     * is the meter name and `code` is the parent code.
     */
    public static TableNewAddDelegate newInstance(String title, String code, String size,
                                                  int level) {
        Bundle arg = new Bundle();
        arg.putString(NAME, title);
        arg.putString(CODE, code);
        arg.putString(SIZE, size);
        arg.putInt(LEVEL, level);
        TableNewAddDelegate fragment = new TableNewAddDelegate();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString(NAME);
            mCode = args.getString(CODE);
            mSize = args.getString(SIZE);
            level = args.getInt(LEVEL);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_table_new_add;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("新增水表").setTitleLeft();
        // Shows the parent code as the code, the meter name as the location and the size as the
        // child count.
        tvMeterName.setText("父表编码: " + mCode);
        tvCompany.setText("父表位置: " + mTitle);
        tvSonSize.setText("子表数量: " + mSize);
        ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
        mParentMeterBeanBuilder.clear();
        // The builder is cleared before the parent code is set on it.
        mParentMeterBeanBuilder.setParentTableCode(mCode);
        initView();
    }

    @Override
    public void onBackPressListener() {

    }


    /**
     * 载入指示器
     */
    private void initView() {
        // Fragment order matches `CHANNELS`; only the install-position tab receives the level,
        // while the other two get empty arguments.
        mFragments.add(InstallerAttributeFragment.newInstance(level));
        mFragments.add(PropertyDateFragment.newInstance("", ""));
        mFragments.add(RuleDateFragment.newInstance("", ""));

        initPager(mFragments);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        TableIndicatorAdapter myIndicatorAdapter = new TableIndicatorAdapter(mDataList, mViewPager);
        // Adjust mode spreads the tab titles evenly across the width, at 16 text size.
        myIndicatorAdapter.textSize = 16.0F;
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(myIndicatorAdapter);
        mCommonNavigator.setNavigator(commonNavigator);
        //这段代码用来设置分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Links the indicator to the pager so swipes and taps stay in sync; `onPageSelected(0)`
        // then highlights the first tab to match `setCurrentItem(0)`.
        ViewPagerHelper.bind(mCommonNavigator, mViewPager);
        mCommonNavigator.getNavigator().onPageSelected(0);

    }


    private void initPager(List<TyjDelegate> list) {
        // Uses the child fragment manager because the tab fragments are nested inside this screen.
        final PagerAdapter adapter = new ExamplePagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        sendFragment(resultCode, data);
    }


    /**
     * Tags the result by the visible tab: 0 gives "item1", 1 gives "item2", and anything else
     * gives "item3". For example, on tab 2 it sends ["item3", resultCode, data]. The same list
     * instance is sent every time.
     */
    private void sendFragment(int resultCode, Bundle data) {
        sendMap.clear();
        if (mViewPager.getCurrentItem() == 0) {
            sendMap.add(0, "item1");
        } else if (mViewPager.getCurrentItem() == 1) {
            sendMap.add(0, "item2");
        } else {
            sendMap.add(0, "item3");
        }
        sendMap.add(1, resultCode);
        sendMap.add(2, data);
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);
    }
}
