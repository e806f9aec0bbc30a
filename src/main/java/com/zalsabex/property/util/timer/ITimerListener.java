/*
 * Declares one callback, onTimer, for implementers that receive timer events.
 */
package com.zalsabex.property.util.timer;

public interface ITimerListener {
    void onTimer();
}
