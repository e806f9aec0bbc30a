/*
 * A generic one-method callback whose argument may be null.
 */
package com.zalsabex.property.util.callback;

import androidx.annotation.Nullable;

public interface IGlobalCallback<T> {
    void executeCallback(@Nullable T args);
}
