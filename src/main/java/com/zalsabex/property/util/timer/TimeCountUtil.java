/*
 * Counts down on the button used to request a verification code. On each tick it disables the
 * button and shows the seconds left. When it finishes it restores the text, clickability and
 * background. The caller gives the total time and tick interval and calls CountDownTimer's start.
 * The static isFastClick is separate and shares lastClickTime across all callers.
 */
package com.zalsabex.property.util.timer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.zalsabex.property.R;

/**
 * 获取验证码的倒计时功能实现
 */
public class TimeCountUtil extends CountDownTimer {

    private Context context;
    //重定义按钮获取相应的控件
    private Button btn;
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 参数分别是 总的倒计时时间 与 中间间隔的时间
     *
     * @param millisInFuture    //倒计时的时间
     * @param countDownInterval //间隔时间
     * @param btn               //获取子控件
     */
    public TimeCountUtil(Context context, long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.btn = btn;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false); //设置不能点击
        // Integer division truncates, so 59999 ms left shows 59 seconds.
        btn.setText("剩余" + millisUntilFinished / 1000 + "秒");

        btn.setBackground(context.getResources().getDrawable(R.drawable.code_btn_unclick));//更新背景色

        Spannable span = new SpannableString(btn.getText().toString());  //获取按钮的文字
        // Indices 0 to 2 cover only the two-character prefix "剩余", so the prefix turns red and the
        // number does not.
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//颜色
        btn.setText(span);
    }

    /**
     * 验证是否快速点击
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Returns true when at least 1000 ms have passed since the previous call; the first call
        // after startup sees lastClickTime 0 and returns true.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // Updated even when false is returned, so calls repeated less than a second apart keep
        // returning false.
        lastClickTime = curClickTime;
        return flag;
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        btn.setText("重新获取验证码");
        btn.setClickable(true);//重新获得点击

        btn.setBackground(context.getResources().getDrawable(R.drawable.btn_selector));  //设置可点击！
    }
}
