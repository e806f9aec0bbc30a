package com.zalsabex.property.util.profile;

import android.text.TextUtils;

import com.zalsabex.property.util.storage.TyjPreference;

/**
 * The newer screens' access to the stored profile entries, in the same store as TyjPreference.
 */
public class AppProfileUtil {

    public static void addCustomAppProfile(String key, String val) {
        TyjPreference.addCustomAppProfile(key, val);
    }

    public static String getCustomAppProfile(String key) {
        return TyjPreference.getCustomAppProfile(key);
    }

    /**
     * The default is returned when nothing (or an empty value) is stored under the key.
     */
    public static String getCustomAppProfile(String key, String defValue) {
        final String value = TyjPreference.getCustomAppProfile(key);
        return TextUtils.isEmpty(value) ? defValue : value;
    }
}
