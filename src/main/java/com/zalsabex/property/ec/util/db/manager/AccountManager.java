package com.zalsabex.property.ec.util.db.manager;

import com.zalsabex.property.ec.util.database.bean.UserInfo;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;

/**
 * The signed-in user for the newer screens, read from the stored profile (UserProfileDb).
 */
public class AccountManager {

    private static volatile AccountManager instance = null;

    public static AccountManager getInstance() {
        synchronized (AccountManager.class) {
            if (instance == null) {
                instance = new AccountManager();
            }
        }
        return instance;
    }

    /**
     * The profile stored for the phone number in preferences, or null when none is stored.
     */
    public UserInfo selectData() {
        final UserProfile profile = UserProfileDb.getInstance().selectData();
        if (profile == null) {
            return null;
        }
        final UserInfo userInfo = new UserInfo();
        userInfo.setAccountId(profile.getAccountId());
        userInfo.setAccountCode(profile.getAccountCode());
        userInfo.setMobile(profile.getMobile());
        userInfo.setRealName(profile.getRealName());
        return userInfo;
    }
}
