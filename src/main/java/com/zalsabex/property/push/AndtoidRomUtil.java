package com.zalsabex.property.push;

import com.zalsabex.property.util.push.AndroidRomUtil;

/**
 * The ROM as the push setup names it: "sys_emui", "sys_miui" or "sys_other".
 */
public class AndtoidRomUtil {

    public static String getSystem() {
        if (AndroidRomUtil.check("EMUI")) {
            return "sys_emui";
        }
        if (AndroidRomUtil.check("MIUI")) {
            return "sys_miui";
        }
        return "sys_other";
    }
}
