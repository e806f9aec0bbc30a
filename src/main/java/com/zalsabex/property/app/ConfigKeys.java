/*
 * Names configuration keys such as API and web hosts, application context, WeChat credentials and
 * toolbar options; it holds no values itself.
 */
package com.zalsabex.property.app;

public enum ConfigKeys{
    API_HOST,
    APPLICATION_CONTEXT,
    CONFIG_READY,
    ICON,
    LOADER_DELAYED,
    INTERCEPTOR,
    WE_CHAT_APP_ID,
    WE_CHAT_APP_SECRET,
    ACTIVITY,
    HANDLER,
    JAVASCRIPT_INTERFACE,
    WEB_HOST,
    TITL_ETOOL_BAR,
    HOME_TITLE_TOOL_BAR,
    IS_DEFAULT_CAMERA;

}
