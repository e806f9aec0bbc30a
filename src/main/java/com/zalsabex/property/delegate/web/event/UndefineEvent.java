/*
 * Fallback event that logs its parameters under the UndefineEvent tag and returns null.
 */
package com.zalsabex.property.delegate.web.event;

import com.zalsabex.property.util.log.TyjLogger;

/**
 * 描述：未定义事件实现
 */

public class UndefineEvent extends Event {
    @Override
    public String execute(String params) {
        TyjLogger.e("UndefineEvent", params);
        return null;
    }
}
