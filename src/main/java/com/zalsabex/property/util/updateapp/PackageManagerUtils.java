package com.zalsabex.property.util.updateapp;

import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.util.version.VersionUtils;

/**
 * Version checks of the update prompt.
 */
public class PackageManagerUtils {

    public static String getAppVersionName() {
        return VersionUtils.getVersion(Tyj.getApplication());
    }

    /**
     * True when the installed version is at least the offered one, so there is nothing newer.
     * Versions compare part by part as numbers: "2.10" is newer than "2.9"; a missing part counts
     * as 0 and a part that is not a number as 0.
     */
    public static boolean isNewVersion(String offeredVersion, String installedVersion) {
        final String[] offered = offeredVersion.split("\\.");
        final String[] installed = installedVersion.split("\\.");
        final int length = Math.max(offered.length, installed.length);
        for (int i = 0; i < length; i++) {
            final int o = part(offered, i);
            final int n = part(installed, i);
            if (o != n) {
                return n > o;
            }
        }
        return true;
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
