/*
 * Hosts the attendance screen as three swipeable pages under a tab indicator. All three pages are
 * built from the staff id passed in the arguments. The type argument selects which set of tab
 * titles is shown and how the title bar's back action behaves. Arguments are read in onCreate,
 * which runs before onBindView builds the pager, so both values are ready when the pages are
 * created.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms.MyDutyFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms.MySchedulingFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.reportforms.SynthesizeFragment;
import com.zalsabex.property.ui.adapter.MagicTabAdapter;
import com.zalsabex.property.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 排班/考勤
 */
public class SchedulingFragment extends TyjDelegate {

    private static final String TAG = "SchedulingFragment";

    @BindView(R.id.magic_indicator)
    MagicIndicator mCommonNavigator;
    @BindView(4969)
    ViewPager viewPager;

    /**
     * Page order here must match the order of the title array chosen in initPager.
     */
    List<TyjDelegate> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;
    private String staffId;

    /**
     * Public argument key, so other code can build or read the same bundle entry.
     */
    public static final String SCHEDULING_INTENT_TYPE = "SCHEDULING_INTENT_TYPE";
    private static final String STAFF_ID = "staff_id";

    /**
     * Stores the type and staff id in the arguments, which are read back in onCreate.
     */
    public static SchedulingFragment newInstance(int type, String staffId){
        Bundle args = new Bundle();
        args.putInt(SCHEDULING_INTENT_TYPE,type);
        args.putString(STAFF_ID,staffId);
        SchedulingFragment schedulingFragment  = new SchedulingFragment();
        schedulingFragment.setArguments(args);
        return  schedulingFragment;
    }

    /**
     * Stays 0 when no arguments were supplied. In that case staffId also stays null.
     */
    private int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if( bundle != null ){
            type = bundle.getInt(SCHEDULING_INTENT_TYPE);
            staffId = bundle.getString(STAFF_ID);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_scheduling;
    }

    @Override
    public void OnClickTitleLeft() {

        // Type 0 assumes the parent delegate is a BaseBottomFragment and pops back to
        // EcBottomDelegate. Any other type simply pops this fragment.
        if(type == 0) {
            ((BaseBottomFragment)getParentDelegate()).backTo(EcBottomDelegate.class, false);
        }else{
            pop();
        }


    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("考勤").setTitleLeft();


        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        initPager();
    }

    //初始化ViewPager
    private void initPager() {

        // Two title arrays are loaded. Type 0 uses the first one and any other type uses the
        // second.
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.scheduling_list));
        List<String> list1 = Arrays.asList(getResources().getStringArray(R.array.scheduling_list1));

        // The three pages get the same staff id, which is null if no arguments were passed.
        fragments.add(SynthesizeFragment.newInstance(staffId));
        fragments.add(MySchedulingFragment.newInstance(staffId));
        fragments.add(MyDutyFragment.newInstance(staffId));

        // The child fragment manager makes the three pages children of this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter((TabPagerAdapter) pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        MagicTabAdapter magicTabAdapter;
        if(type == 0) {
            magicTabAdapter = new MagicTabAdapter(list, viewPager);
        }else{
            magicTabAdapter = new MagicTabAdapter(list1, viewPager);
        }
        // Tab titles are drawn at size 15 in this screen.
        magicTabAdapter.textSize = 15;
        commonNavigator.setAdapter(magicTabAdapter);
        mCommonNavigator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with pager swipes, while MagicTabAdapter receives
        // the pager so a tab tap can switch pages.
        ViewPagerHelper.bind(mCommonNavigator, viewPager);
        addPageListener();

    }

    //添加ViewPager滑动监听
    private void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
