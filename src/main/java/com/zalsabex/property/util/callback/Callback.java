package com.zalsabex.property.util.callback;

/**
 * The newer modules' name for a global callback.
 */
public interface Callback<T> extends IGlobalCallback<T> {
}
