package com.zalsabex.property.net.callback;

/**
 * The newer screens' name for ISuccess.
 */
public interface SuccessCallback extends ISuccess {
}
