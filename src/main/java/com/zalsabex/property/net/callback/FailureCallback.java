package com.zalsabex.property.net.callback;

/**
 * The newer screens' name for IFailure.
 */
public interface FailureCallback extends IFailure {
}
