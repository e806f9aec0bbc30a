/*
 * Client source tags; sign-up sends the name "android" as its source type.
 */
package com.zalsabex.property.ec.ui.sign.bean;

public enum SigKeys {
    ios,
    android,
    weixin
}
