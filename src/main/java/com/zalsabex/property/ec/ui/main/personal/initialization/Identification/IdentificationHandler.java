/*
 * Parses the identification query response. If the "data" array is non-empty, its fields are
 * copied into a new UserProfile, written to the database, and the query state is set true; an
 * empty array sets it false. Every element writes into the same profile object, so the last
 * element's values are the ones saved.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization.Identification;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;

/**
 * 真实姓名、身份证号(港澳通行证)
 */

public class IdentificationHandler {
    //判断实名认证是否提交提交实名认证信息
    public static void onIdentificationQuery(String response){
        final JSONArray array = JSON.parseObject(response).getJSONArray("data");
        int size = array.size();
        UserProfile mUserProfile = new UserProfile();
        if (size>0) {
            // Each pass overwrites the previous values, so with two entries only the second is
            // stored.
            for (int i=0;i<size;i++) {
                JSONObject data = array.getJSONObject(i);
                String identityType = data.getString("identityType");//证件类别
                String accountId = data.getString("accountId");//登录账号id
                String identityId= data.getString("identityId");//数据ID
                String identityCode = data.getString("identityCode");//证件号码
                String realName = data.getString("realName");//真实姓名
                String mobile = data.getString("mobile");//移动电话

                mUserProfile.setIdentityType(identityType);
                mUserProfile.setIdentityId(identityId);
                mUserProfile.setIdentityCode(identityCode);
                mUserProfile.setRealName(realName);
                mUserProfile.setMobile(mobile);

            }
            //修改Db数据
            UserProfileDb.getInstance().updateData(mUserProfile);
            //修改缓存提交状态
            AccountManager.setQueryByAccountState(true);

        } else {
            AccountManager.setQueryByAccountState(false);
        }
    }
}
