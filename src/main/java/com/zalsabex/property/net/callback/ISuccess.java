/*
 * Callback that receives the success text, either a data field or a whole response body.
 */
package com.zalsabex.property.net.callback;

public interface ISuccess {
    void onSuccess(String msg);
}
