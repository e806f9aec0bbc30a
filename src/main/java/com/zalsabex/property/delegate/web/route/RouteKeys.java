/*
 * Two keys, URL and TITLE, for naming route values.
 */
package com.zalsabex.property.delegate.web.route;

public enum RouteKeys {
    URL,
    TITLE
}
