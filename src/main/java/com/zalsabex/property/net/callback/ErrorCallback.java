package com.zalsabex.property.net.callback;

/**
 * The newer screens' name for IError.
 */
public interface ErrorCallback extends IError {
}
