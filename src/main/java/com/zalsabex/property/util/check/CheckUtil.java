package com.zalsabex.property.util.check;

import java.util.regex.Pattern;

/**
 * 表单校验
 */
public class CheckUtil {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * Meter reading: a non-negative number with at most two decimals, e.g. 120 or 120.55.
     */
    private static final Pattern DEGREES = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    public static boolean isValidPhoneNumber(String phoneNumber) {
        return phoneNumber != null && PHONE.matcher(phoneNumber.trim()).matches();
    }

    public static boolean isDegrees(String degrees) {
        return degrees != null && DEGREES.matcher(degrees.trim()).matches();
    }
}
