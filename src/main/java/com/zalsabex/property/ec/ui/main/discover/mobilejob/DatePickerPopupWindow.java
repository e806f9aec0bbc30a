/*
 * Shows a full-width month calendar in a popup and reports a picked date to a listener as year,
 * month and day joined by hyphens. Two sets of fields drive it: the cur fields hold the committed
 * date that the calendar returns to, and the click fields hold the last tapped day. Tapping a day
 * updates only the click fields. Confirm copies them into the cur fields and sends clickDate,
 * while closing or reset dismisses, reports a cancel and scrolls back to the committed date. The
 * arrows page months, and the month-change callback keeps the header text in step.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.ClickUtils;

public class DatePickerPopupWindow extends PopupWindow {

    /**
     * Committed date: starts as the calendar's current day and changes only in onConfirmClick2.
     */
    private int curYear, curMonth, curDay;
    /**
     * Last selected date: the cancel paths do not change these fields.
     */
    private int clickYear, clickMonth, clickDay;
    /**
     * Set in initCalendarState while the constructor runs, before any listener can read it.
     */
    private String clickDate = "";
    private Context context;
    private OnDatePickListener listener;

    private View viewBg;
    private Button btnConfirm, btnReset;
    private CalendarView calendarView;
    private TextView tvDate;  //弹出框的时间,xxxx年xx月
    private ImageButton ibnNext;  //下一个月
    private ImageButton ibnPrevious; //上一个月


    /**
     * initView must run here, because every other method works on the views it looks up.
     */
    public DatePickerPopupWindow(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Both date sets start from the calendar's current day, so confirming with no tap reports that
     * day.
     */
    private void initCalendarState() {
        clickYear = calendarView.getCurYear();
        clickMonth = calendarView.getCurMonth();
        clickDay = calendarView.getCurDay();
        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        curDay = calendarView.getCurDay();
        // 滚动到当前时间
        calendarView.scrollToCalendar(clickYear, clickMonth, clickDay);
        tvDate.setText(clickYear + "年" + clickMonth + "月");
        // Month and day go through ClickUtils.getDisPlayNumber, while the year is appended as is.
        clickDate = clickYear + "-" + ClickUtils.getDisPlayNumber(clickMonth) + "-" + ClickUtils.getDisPlayNumber(clickDay);
        // 日历切换监听
        calendarView.setOnMonthChangeListener((year, month) -> {
            updateDateText(year, month);
        });
        // 日历点击监听
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                clickYear = calendar.getYear();
                clickMonth = calendar.getMonth();
                clickDay = calendar.getDay();
                clickDate = clickYear + "-" + ClickUtils.getDisPlayNumber(clickMonth) + "-" +
                        ClickUtils.getDisPlayNumber(clickDay);
            }
        });
    }

    private void initView() {
        View contentView = View.inflate(context, R.layout.date_picker_popup_window, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置窗口宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置窗口高度
        setAnimationStyle(R.style.popup_window_top_anim); // 设置窗口动画效果
        setContentView(contentView); // 设置内容视图
        // Without focus or outside touches, the popup closes only through its own click handlers.
        setFocusable(false); // 窗口不获取焦点
        setOutsideTouchable(false); // 窗口外部的触摸事件不响应
        viewBg = contentView.findViewById(R.id.view);
        btnConfirm = contentView.findViewById(R.id.btn_confirm);
        btnReset = contentView.findViewById(R.id.btn_reset);
        calendarView = contentView.findViewById(R.id.calendarView);
        tvDate = contentView.findViewById(R.id.tv_date);
        ibnNext = contentView.findViewById(R.id.ibn_next);
        ibnPrevious = contentView.findViewById(R.id.ibn_previous);
        initCalendarState();
        // Taps on the content area that no child consumes act as close.
        contentView.setOnClickListener(this::onCloseClick);
        btnReset.setOnClickListener(this::onResetClick);
        btnConfirm.setOnClickListener(this::onConfirmClick2);
        ibnPrevious.setOnClickListener(this::onPrevClick);
        ibnNext.setOnClickListener(this::onNextClick);
    }

    private void updateDateText(int year, int month) {
        tvDate.setText(year + "年" + month + "月");
    }

    /**
     * Dismisses first, then notifies, then scrolls back, so the next show opens at the committed
     * date rather than the last browsed one.
     */
    private void onCloseClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onCancelClick();
        }
        // 回到日期一开始的状态
        calendarView.scrollToCalendar(curYear,curMonth,curDay);
    }

    private void onResetClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onCancelClick();
        }
        // 回到日期一开始的状态
        calendarView.scrollToCalendar(curYear,curMonth,curDay);
    }

    private void onConfirmClick2(View view) {
        dismiss();
        // Only here does the tapped date become the committed one that cancel and scrollToCalendar
        // return to.
        curDay = clickDay;
        curYear = clickYear;
        curMonth = clickMonth;
        if (listener != null) {
            listener.onConfirmClick(clickDate);
        }
    }

    private void onPrevClick(View view) {
        calendarView.scrollToPre();
    }

    private void onNextClick(View view) {
        calendarView.scrollToNext();
    }

    /**
     * 将日历滚动到当前选定的日期
     */
    public void scrollToCalendar() {
        // Lets callers bring the calendar back to the committed date, for example before showing
        // it again.
        if(calendarView != null) calendarView.scrollToCalendar(curYear,curMonth,curDay);
    }

    public void setOnWindowClickListener(OnDatePickListener onWindowClickListener) {
        this.listener = onWindowClickListener;
    }

    /**
     * onConfirmClick gets clickDate, and onCancelClick runs after both the close path and the
     * reset path.
     */
    public interface OnDatePickListener {
        /**
         * 确定点击事件
         *
         * @param startDate 选择的日期
         */
        void onConfirmClick(String startDate);

        void onCancelClick();
    }
}
