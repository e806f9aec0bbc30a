/*
 * Callback that signals, with no details, that a request could not complete.
 */
package com.zalsabex.property.net.callback;

public interface IFailure {
    void onFailure();
}
