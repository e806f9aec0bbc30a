/*
 * Stores user profiles keyed by mobile number. The current user is whoever matches the phone
 * number saved in TyjPreference, and selectData and updateData both look the row up by that
 * number. updateData merges only the non-empty fields of the given profile into the stored one and
 * writes it back with insertOrReplace.
 */
package com.zalsabex.property.ec.util.database.db;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.bean.UserProfileDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;

/**
 * Description : 记录用户的数据库
 */
public class UserProfileDb {
    private static volatile UserProfileDb instance = null;
    private static volatile UserProfileDao userProfileDao;

    public static UserProfileDb getInstance() {
        synchronized (UserProfileDb.class) {
            if (instance == null) {
                instance = new UserProfileDb();
                userProfileDao = GreenDaoManager.getInstance().getSession().getUserProfileDao();
            }
        }
        return instance;
    }

    //添加数据
    public void addAdnModiyData(UserProfile userProfile) {
        // Replaces a row that has the same key instead of adding a second one.
        userProfileDao.insertOrReplace(userProfile);

    }

    //删除数据
    public void delectAll() {
        userProfileDao.deleteAll();
    }

    /**
     * Returns null when no row matches the saved phone, and the last row when several match.
     */
    public UserProfile selectData() {
        final String phone = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name());
        UserProfile userProfile = null;
        GreenDaoManager.getInstance().getSession().clear();
        List<UserProfile> userProfileList = userProfileDao.queryBuilder()
                .where(UserProfileDao.Properties.Mobile.eq(phone))
                .list();
        for (UserProfile mProfile : userProfileList) {
            userProfile = mProfile;
        }
        return userProfile;
    }

    /*
     * Description :更新手机号码
     */
    public void UpdataMoble(String oldmobile, String newMobile) {
        GreenDaoManager.getInstance().getSession().clear();
        // Raw SQL that bypasses the DAO; selectData keeps looking up the preference phone, so it
        // finds the row only if that phone is also changed to newMobile.
        String sql = "UPDATE user_profile  SET MOBILE= ? WHERE user_profile.MOBILE= ? ";
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{newMobile, oldmobile});
    }

    /*
     * Description :更新数据
     */
    public void updateData(UserProfile user) {
        final String phone = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name());
        GreenDaoManager.getInstance().getSession().clear();
        // If no row matches the saved phone, this fresh profile is filled from user and inserted.
        UserProfile mUserProfile = new UserProfile();
        List<UserProfile> userProfileList = userProfileDao.queryBuilder()
                .where(UserProfileDao.Properties.Mobile.eq(phone))
                .list();
        for (UserProfile mProfile : userProfileList) {
            mUserProfile = mProfile;
        }

        // ObjectUtils.isEmpty treats null and empty strings as empty, so this method can set
        // fields but never clear them.
        if (!ObjectUtils.isEmpty(user.getIdentityType())) {
            mUserProfile.setIdentityType(user.getIdentityType());
        }
        if (!ObjectUtils.isEmpty(user.getIdentityId())) {
            mUserProfile.setIdentityId(user.getIdentityId());
        }
        if (!ObjectUtils.isEmpty(user.getIdentityCode())) {
            mUserProfile.setIdentityCode(user.getIdentityCode());
        }
        if (!ObjectUtils.isEmpty(user.getRealName())) {
            mUserProfile.setRealName(user.getRealName());
        }
        // Changing the mobile here moves the row away from the preference phone, so selectData
        // will not find it until that preference changes too.
        if (!ObjectUtils.isEmpty(user.getMobile())) {
            mUserProfile.setMobile(user.getMobile());
        }
        if (!ObjectUtils.isEmpty(user.getRegisterCompany())) {
            mUserProfile.setRegisterCompany(user.getRegisterCompany());
        }
        if (!ObjectUtils.isEmpty(user.getIcon())) {
            mUserProfile.setIcon(user.getIcon());
        }
        if (!ObjectUtils.isEmpty(user.getAccountCode())) {
            mUserProfile.setAccountCode(user.getAccountCode());
        }
        if (!ObjectUtils.isEmpty(user.getSex())) {
            mUserProfile.setSex(user.getSex());
        }
        if (!ObjectUtils.isEmpty(user.getAccountName())) {
            mUserProfile.setAccountName(user.getAccountName());
        }
        if (!ObjectUtils.isEmpty(user.getAccountId())) {
            mUserProfile.setAccountId(user.getAccountId());
        }
        if (!ObjectUtils.isEmpty(user.getToken())) {
            mUserProfile.setToken(user.getToken());
        }
        if (!ObjectUtils.isEmpty(user.getNickName())) {
            mUserProfile.setNickName(user.getNickName());
        }
        if (!ObjectUtils.isEmpty(user.getPassword())) {
            mUserProfile.setPassword(user.getPassword());
        }
        // Writes the merged profile back, replacing the stored row when the keys match.
        userProfileDao.insertOrReplace(mUserProfile);
    }
}
