/*
 * Stand-in for Honor Push's HonorPushDataMsg: a pushed data message.
 */
package com.hihonor.push.sdk;

public class HonorPushDataMsg {

    private final String data;

    public HonorPushDataMsg(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
