/*
 * Reads the JSON response text, takes its "data" member as a string and binds that string to an
 * ErrorReading with fastjson.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class ErrorReadingConverter {

    public ErrorReading convert(String covert) {

        JSONObject mJson = JSON.parseObject(covert);
        String data = mJson.getString("data");
        ErrorReading mErrorReading = JSON.parseObject(data, ErrorReading.class);
        return mErrorReading;

    }
}
