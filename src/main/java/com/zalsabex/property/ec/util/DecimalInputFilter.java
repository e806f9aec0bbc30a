package com.zalsabex.property.ec.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a field hold a decimal number with at most setDigits(n) digits after the point: a second
 * point or one digit too many is refused, and a leading point is taken as "0.".
 */
public class DecimalInputFilter implements InputFilter {

    private static final String POINT = ".";

    private int digits = 2;

    public DecimalInputFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        final String input = source.subSequence(start, end).toString();
        final String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (result.equals(POINT) && input.equals(POINT)) {
            return "0.";
        }
        final int point = result.indexOf(POINT);
        if (point >= 0 && (result.indexOf(POINT, point + 1) >= 0 || result.length() - point - 1 > digits)) {
            return "";
        }
        return null;
    }
}
