package com.zalsabex.property.util.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalsabex.property.app.Tyj;

/**
 * Persistent key-value store of the app: flags as booleans, profile entries as strings, in the
 * application's default shared preferences.
 */
public final class TyjPreference {

    private static SharedPreferences getAppPreference() {
        return PreferenceManager.getDefaultSharedPreferences(Tyj.getApplication());
    }

    public static void setAppFlag(String key, boolean flag) {
        getAppPreference().edit().putBoolean(key, flag).apply();
    }

    public static boolean getAppFlag(String key) {
        return getAppPreference().getBoolean(key, false);
    }

    public static boolean getAppFlag(String key, boolean defValue) {
        return getAppPreference().getBoolean(key, defValue);
    }

    public static void addCustomAppProfile(String key, String val) {
        getAppPreference().edit().putString(key, val).apply();
    }

    public static String getCustomAppProfile(String key) {
        return getAppPreference().getString(key, "");
    }

    public static String getCustomAppProfile(String key, String defValue) {
        return getAppPreference().getString(key, defValue);
    }
}
