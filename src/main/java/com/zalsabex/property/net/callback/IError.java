/*
 * Callback that receives an error code and message, both as text.
 */
package com.zalsabex.property.net.callback;

public interface IError {
    void onError(String coder, String msg);
}
