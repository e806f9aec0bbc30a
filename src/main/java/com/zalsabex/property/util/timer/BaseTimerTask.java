package com.zalsabex.property.util.timer;

import java.util.TimerTask;

/**
 * A timer tick handed to the listener; it runs on the Timer thread.
 */
public class BaseTimerTask extends TimerTask {

    private ITimerListener mITimerListener = null;

    public BaseTimerTask(ITimerListener timerListener) {
        this.mITimerListener = timerListener;
    }

    @Override
    public void run() {
        if (mITimerListener != null) {
            mITimerListener.onTimer();
        }
    }
}
