/*
 * Hosts a three-tab meter edit screen. The arguments give the parent meter code, its location, the
 * child count, a level and a ParentMeterBean; the header shows the first three of these. A
 * ViewPager holds the installation, attribute and specification edit pages, with a MagicIndicator
 * tab bar above it. Results delivered to this delegate through onFragmentResult are re-sent on
 * RxBus together with a tag for the page currently showing, so subscribers can pick out their own
 * result. Create instances with newInstance, so that onCreate finds the arguments before
 * onBindView reads them.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit;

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
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBean;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.fragment.InstallerAttributeEditFragment;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.fragment.PropertyDateEditFragment;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.fragment.RuleDateEditFragment;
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

/**
 * 水表编辑
 */
public class TableEditDelegate extends TyjDelegate {
    private static final String CODE = "CODE";
    private static final String NAME = "NAME";
    private static final String SIZE = "size";
    private static final String LEVEL = "LEVEL";
    private static final String Meter = "Meter";
    private int level = 0;
    private String mTitle = "";
    private String mCode = "";
    private String mSize = "";
    private Build_Meter mBuildMeter;
    private ParentMeterBean parentMeterBean;

    /**
     * Packs all inputs into the arguments bundle, which the fragment framework keeps when it
     * re-creates the fragment, unlike plain constructor fields.
     */
    public static TableEditDelegate newInstance(int level,String mName,String mCode,String size,ParentMeterBean mParentMeterBean) {
        Bundle args = new Bundle();
        args.putInt(LEVEL,level);
        args.putString(NAME, mName);
        args.putString(CODE, mCode);
        args.putString(SIZE, size);
        args.putParcelable(Meter, mParentMeterBean);
        TableEditDelegate fragment = new TableEditDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults, but parentMeterBean stays null and
        // onBindView calls getId on it. A non-null ParentMeterBean is therefore a precondition.
        if (args != null) {
            mTitle = args.getString(NAME);
            mCode = args.getString(CODE);
            mSize=args.getString(SIZE);
            level=args.getInt(LEVEL);
            parentMeterBean=args.getParcelable(Meter);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_table_new_add;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("水表编辑").setTitleLeft();
        tvMeterName.setText("父表编码: "+mCode);
        tvCompany.setText("父表位置: "+mTitle);
        tvSonSize.setText("子表数量: "+mSize);
        final ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
        mParentMeterBeanBuilder.clear();
        mParentMeterBeanBuilder.setParentTableCode(mCode);
        mParentMeterBeanBuilder.setId(parentMeterBean.getId());
        initView();
    }

    @Override
    public void onBackPressListener() {

    }
    /**
     * A single list is reused for every RxBus send: index 0 holds the page tag, 1 the result code
     * and 2 the result bundle.
     */
    private ArrayList<Object> sendMap = new ArrayList<>();

    private List<TyjDelegate> mFragments = new ArrayList<>();
    /**
     * Tab titles are matched to pages by index, so this order must match the order in which
     * initView adds the pages.
     */
    private static final String[] CHANNELS = new String[]{"安装位置", "属性信息", "规格参数"};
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

    private void initView() {
        // Clearing first keeps the list at exactly three pages if the view is bound again.
        mFragments.clear();
        //安装位置
        mFragments.add(InstallerAttributeEditFragment.newInstance(level,parentMeterBean));
        //属性信息
        mFragments.add(PropertyDateEditFragment.newInstance(parentMeterBean));
        //规格参数
        mFragments.add(RuleDateEditFragment.newInstance(parentMeterBean));
        initPager(mFragments);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        TableIndicatorAdapter myIndicatorAdapter = new TableIndicatorAdapter(mDataList, mViewPager);
        myIndicatorAdapter.textSize = 16;
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(myIndicatorAdapter);
        mCommonNavigator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(mCommonNavigator, mViewPager);
        // Marks the first tab as selected so the indicator agrees with the pager, which initPager
        // set to page 0.
        mCommonNavigator.getNavigator().onPageSelected(0);
    }

    private void initPager(List<TyjDelegate> list) {
        // Using the child fragment manager ties the pages' lifecycle to this delegate.
        PagerAdapter adapter = new ExamplePagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        sendFragment(resultCode, data);
    }

    /**
     * 将结果连同当前页标记通过 RxBus 发给子页面
     *
     * @param data
     */
    private void sendFragment(int resultCode, Bundle data) {
        sendMap.clear();
        // The page index maps to a tag: 0 gives item1, 1 gives item2, and any other index gives
        // item3. For example, a result that arrives while the third tab is showing is sent as
        // [item3, resultCode, data].
        if (mViewPager.getCurrentItem() == 0) {
            sendMap.add(0, "item1");
        } else if (mViewPager.getCurrentItem() == 1) {
            sendMap.add(0, "item2");
        } else {
            sendMap.add(0, "item3");
        }
        sendMap.add(1, resultCode);
        sendMap.add(2, data);
        // The same list object is sent each time, so a subscriber that keeps it will see its
        // contents replaced by the next result.
        RxBus.get().send(TyjRxBusKey.ITEM_RESULT_FRAGMENT, sendMap);
    }

}
