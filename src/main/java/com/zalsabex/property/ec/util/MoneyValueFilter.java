package com.zalsabex.property.ec.util;

/**
 * A money amount: a decimal number with at most setDigits(n) digits after the point.
 */
public class MoneyValueFilter extends DecimalInputFilter {
}
