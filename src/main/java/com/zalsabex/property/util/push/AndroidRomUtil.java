package com.zalsabex.property.util.push;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells the phone's ROM from the version property that each one sets.
 */
public class AndroidRomUtil {

    private static final String KEY_EMUI = "ro.build.version.emui";
    private static final String KEY_MIUI = "ro.miui.ui.version.name";
    private static final String KEY_OPPO = "ro.build.version.opporom";
    private static final String KEY_VIVO = "ro.vivo.os.version";

    /**
     * True when the ROM is the one named: "EMUI", "MIUI", "OPPO" or "VIVO"; any other name is false.
     */
    public static boolean check(String rom) {
        final String key;
        switch (rom) {
            case "EMUI":
                key = KEY_EMUI;
                break;
            case "MIUI":
                key = KEY_MIUI;
                break;
            case "OPPO":
                key = KEY_OPPO;
                break;
            case "VIVO":
                key = KEY_VIVO;
                break;
            default:
                return false;
        }
        return !TextUtils.isEmpty(getProp(key));
    }

    /**
     * A system property, or "" when it is unset or cannot be read.
     */
    private static String getProp(String key) {
        try {
            final Class<?> properties = Class.forName("android.os.SystemProperties");
            final Method get = properties.getMethod("get", String.class);
            final Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
