/*
 * Unwraps the "data" field of a response string and parses it into an ErrorReading.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter;

import com.alibaba.fastjson.JSON;

public class ErrorReadingConverter  {
    public ErrorReading convert(String convert) {
        String profileData = JSON.parseObject(convert).getString("data");
        ErrorReading mErrorReading = JSON.parseObject(profileData,ErrorReading.class);
        return mErrorReading;
    }
}
