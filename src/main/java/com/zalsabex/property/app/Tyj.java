package com.zalsabex.property.app;

import android.content.Context;
import android.os.Handler;

/**
 * Entry point of the app-wide configuration: init stores the application context, the other
 * methods read back what the configurator holds.
 */
public final class Tyj {

    public static Configurator init(Context context) {
        Configurator.getInstance()
                .getTyjConfigs()
                .put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        return Configurator.getInstance();
    }

    public static Configurator getConfigurator() {
        return Configurator.getInstance();
    }

    public static <T> T getConfiguration(Object key) {
        return getConfigurator().getConfiguration(key);
    }

    public static Context getApplication() {
        return getConfiguration(ConfigKeys.APPLICATION_CONTEXT);
    }

    public static Handler getHandler() {
        return getConfiguration(ConfigKeys.HANDLER);
    }
}
