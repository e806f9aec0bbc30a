package com.zalsabex.property.net.callback;

/**
 * A failure callback that is told why the request got no response (the exception, e.g. a
 * timeout). Given to the builder's fail(...).
 */
public interface FailCallback extends IFailure {
    void onFail(Throwable e);

    @Override
    default void onFailure() {
        onFail(null);
    }
}
