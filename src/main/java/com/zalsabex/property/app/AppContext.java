package com.zalsabex.property.app;

import android.content.Context;

/**
 * The application context for code that needs only that (the newer modules' callers).
 */
public final class AppContext {

    public static Context getApplication() {
        return Tyj.getApplication();
    }
}
