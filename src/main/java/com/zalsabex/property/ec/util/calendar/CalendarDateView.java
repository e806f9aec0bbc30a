package com.zalsabex.property.ec.util.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month calendar pages that swipe from month to month, opened on the current month. Each page is
 * a CalendarView of six weeks (Sunday first); the days before and after the month fill the first
 * and last week.
 */
public class CalendarDateView extends ViewPager implements CalendarTopView {

    public interface OnScrollListener {
        /**
         * @param accurateBean the first day of the month now shown
         */
        void onScroll(View view, CalendarBean accurateBean);
    }

    private static final int MONTHS = 1200;
    private static final int CURRENT = MONTHS / 2;

    private final Calendar mToday = Calendar.getInstance();
    private CalendarAdapter mAdapter;
    private CalendarView.OnItemClickListener mOnItemClickListener;
    private OnScrollListener mOnScrollListener;
    private CalendarTopViewChangeListener mTopViewChangeListener;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                final int[] month = month(position);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(CalendarDateView.this, new CalendarBean(month[0], month[1], 1));
                }
                if (mTopViewChangeListener != null) {
                    mTopViewChangeListener.onLayoutChange(CalendarDateView.this, getItemHeight() * 6);
                }
            }
        });
    }

    public void setAdapter(Context context, CalendarAdapter adapter) {
        mAdapter = adapter;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTHS;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final CalendarView page = new CalendarView(context);
                page.setAdapter(mAdapter);
                page.setOnItemClickListener((view, postion, bean) -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, postion, bean);
                    }
                });
                final int[] month = month(position);
                page.setData(days(month[0], month[1]));
                page.setTag(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(CURRENT, false);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    public int getItemHeight() {
        return getMeasuredWidth() / 7;
    }

    @Override
    public int[] getCurrentSelectPosition() {
        final View page = findViewWithTag(getCurrentItem());
        return page instanceof CalendarView ? ((CalendarView) page).getSelectPosition() : new int[4];
    }

    @Override
    public void setCalendarTopViewChangeListener(CalendarTopViewChangeListener calendarTopViewChangeListener) {
        mTopViewChangeListener = calendarTopViewChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width / 7 * 6, MeasureSpec.EXACTLY));
    }

    /**
     * Year and month (1 to 12) of the page at this position.
     */
    private int[] month(int position) {
        final Calendar calendar = (Calendar) mToday.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, position - CURRENT);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1};
    }

    private static List<CalendarBean> days(int year, int moth) {
        final Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, moth - 1, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        final List<CalendarBean> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            final CalendarBean bean = new CalendarBean(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            final int diff = (bean.year - year) * 12 + bean.moth - moth;
            bean.mothFlag = Integer.signum(diff);
            days.add(bean);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
