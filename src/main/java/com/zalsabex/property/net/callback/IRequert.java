/*
 * Pair of callbacks, fired when a request begins and when it ends.
 */
package com.zalsabex.property.net.callback;

public interface IRequert {

    //请求开始调用
    void onRequertStart();

    //请求结束调用
    void onRequestEnd();
}
