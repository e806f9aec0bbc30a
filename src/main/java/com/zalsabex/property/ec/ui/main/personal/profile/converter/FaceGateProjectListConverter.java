/*
 * Turns a JSON response into a list holding each "data" element's "mkjAccountCode", in array
 * order, with an empty string for a missing or empty code.
 */
package com.zalsabex.property.ec.ui.main.personal.profile.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class FaceGateProjectListConverter {
    /**
     * convert clears and returns this same list, so the next call empties any result handed out
     * earlier.
     */
    private List<String> mDates = new ArrayList<>();

    public List<String> convert(String response){
        mDates.clear();
        final JSONArray dataArray = JSON.parseObject(response).getJSONArray("data");
        final int dataNum = dataArray.size();
        String keyCode;
        for (int i = 0; i < dataNum; i++) {
            keyCode = dataArray.getJSONObject(i).getString("mkjAccountCode");
            if (ObjectUtils.isEmpty(keyCode)) keyCode = "";
            mDates.add(keyCode);
        }
        return mDates;
    }
}
