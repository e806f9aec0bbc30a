/*
 * Picks the server addresses the app talks to. Each method reads the formalTstSwitch preference on
 * every call and returns the formal value when it is true and the test value otherwise, so
 * changing the preference takes effect on the next call. A JVM system property can also override
 * the API and image URLs. All four are instance methods, so callers need an object of this class.
 */
package com.zalsabex.property.util.constant;

import com.zalsabex.property.util.storage.TyjPreference;

/**
 * 常量
 *
 */

public class HttpConstants {

    public static final String TEXT_PROXY = "talk-test";
    public static final String FORMAL_PROXY = "talk";
    public static final int TEXT_PORT = 7887;
    public static final String TEXT_HTTP_URL = "https://test.propertyservice.example/x/wyapp/api/";
    public static final String FORMAL_HTTP_URL = "https://www.propertyservice.example/x/wyapp/api/";
    public static final String TEXT_IMAGE_URL = "https://test.propertyservice.example/file/";
    public static final String FORMAL_IMAGE_URL = "https://propertyservice.example/file/";
    public static final String TEXT_COMMUNICATION_HTTP_URL = "https://chat-test.propertyservice.example";
    public static final String FORMAL_COMMUNICATION_HTTP_URL = "https://chat.propertyservice.example";


    public static final int FORMAL_PORT = 7887;


    public String SIP_PROXY() {
        // The default of true means an install with no stored flag uses the formal servers.
        boolean formalTstSwitch = TyjPreference.getAppFlag(TyjPreferenceKey.formalTstSwitch.name(), true);
        return formalTstSwitch ? FORMAL_PROXY : TEXT_PROXY;
    }

    public String HTTP_URL() {
        boolean formalTstSwitch = TyjPreference.getAppFlag(TyjPreferenceKey.formalTstSwitch.name(), true);
        // A run points the app at a server on this machine with -Dtyj.api.host=http://127.0.0.1:PORT/
        return System.getProperty("tyj.api.host", formalTstSwitch ? FORMAL_HTTP_URL : TEXT_HTTP_URL);
    }

    public String HTTP_COMMUNICATION_URL() {
        boolean formalTstSwitch = TyjPreference.getAppFlag(TyjPreferenceKey.formalTstSwitch.name(), true);
        return formalTstSwitch ? FORMAL_COMMUNICATION_HTTP_URL : TEXT_COMMUNICATION_HTTP_URL;
    }

    public String HTTP_IMAGE_URL() {
        boolean formalTstSwitch = TyjPreference.getAppFlag(TyjPreferenceKey.formalTstSwitch.name(), true);
        // The tyj.image.host property takes precedence over both image URLs, as tyj.api.host does
        // for the API URL.
        return System.getProperty("tyj.image.host", formalTstSwitch ? FORMAL_IMAGE_URL : TEXT_IMAGE_URL);
    }


}
