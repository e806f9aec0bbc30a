/*
 * Parses a JSON response and turns the string under its "data" key into a CheckUpdate. A null
 * response, an empty object, or a missing or empty "data" value all give null.
 */
package com.zalsabex.property.util.updateapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;

public class CheckUpdateConverter {
    public CheckUpdate convert(String response){
        CheckUpdate checkUpdate=null;
        if(null!=response){
            JSONObject profileJson = JSON.parseObject(response);
            if (!ObjectUtils.isEmpty(profileJson)) {
                String profileData = profileJson.getString("data");
                if (!ObjectUtils.isEmpty(profileData)) {
                   return checkUpdate = JSONObject.parseObject(profileData, CheckUpdate.class);
                }
            }
        }
        return checkUpdate;
    }
}
