/*
 * Every setting lives in one static map shared by all callers. The with methods write to it and
 * return the same instance, so calls chain, and reads go through getConfiguration. Icon fonts are
 * only collected until configure registers them with Iconify, so an icon added after configure is
 * registered only if configure runs again. Interceptors build up in one list that is stored whole
 * under INTERCEPTOR.
 */
package com.zalsabex.property.app;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.joanzapata.iconify.IconFontDescriptor;
import com.joanzapata.iconify.Iconify;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * Holds the app-wide configuration under ConfigKeys. configure() marks it ready; reading a key
 * before that throws.
 */
public final class Configurator {

    private static final HashMap<Object, Object> TYJ_CONFIGS = new HashMap<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final ArrayList<IconFontDescriptor> ICONS = new ArrayList<>();
    private static final ArrayList<Interceptor> INTERCEPTORS = new ArrayList<>();

    /**
     * Defaults are not ready, the main-thread handler, no loader delay and the system camera.
     */
    private Configurator() {
        TYJ_CONFIGS.put(ConfigKeys.CONFIG_READY, false);
        TYJ_CONFIGS.put(ConfigKeys.HANDLER, HANDLER);
        TYJ_CONFIGS.put(ConfigKeys.LOADER_DELAYED, 0L);
        TYJ_CONFIGS.put(ConfigKeys.IS_DEFAULT_CAMERA, true);
    }

    /**
     * The holder creates the instance, and so puts these defaults, once, on the first getInstance
     * call.
     */
    private static final class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }

    public static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    final HashMap<Object, Object> getTyjConfigs() {
        return TYJ_CONFIGS;
    }

    public final void configure() {
        for (IconFontDescriptor icon : ICONS) {
            Iconify.with(icon);
        }
        TYJ_CONFIGS.put(ConfigKeys.CONFIG_READY, true);
    }

    public final Configurator withApiHost(String host) {
        TYJ_CONFIGS.put(ConfigKeys.API_HOST, host);
        return this;
    }

    public final Configurator withWebHost(String host) {
        TYJ_CONFIGS.put(ConfigKeys.WEB_HOST, host);
        return this;
    }

    public final Configurator withLoaderDelayed(long delayed) {
        TYJ_CONFIGS.put(ConfigKeys.LOADER_DELAYED, delayed);
        return this;
    }

    public final Configurator withIcon(IconFontDescriptor descriptor) {
        ICONS.add(descriptor);
        return this;
    }

    public final Configurator withInterceptor(Interceptor interceptor) {
        INTERCEPTORS.add(interceptor);
        // Puts the list itself, so later additions show through the key as well.
        TYJ_CONFIGS.put(ConfigKeys.INTERCEPTOR, INTERCEPTORS);
        return this;
    }

    public final Configurator withHomeTitleToolbar(Toolbar toolbar) {
        TYJ_CONFIGS.put(ConfigKeys.HOME_TITLE_TOOL_BAR, toolbar);
        return this;
    }

    public final Configurator isDefaultCamera(boolean isDefault) {
        TYJ_CONFIGS.put(ConfigKeys.IS_DEFAULT_CAMERA, isDefault);
        return this;
    }

    private void checkConfiguration() {
        // Unboxing cannot meet null here, because the constructor has always put CONFIG_READY
        // before any instance method runs.
        final boolean isReady = (boolean) TYJ_CONFIGS.get(ConfigKeys.CONFIG_READY);
        if (!isReady) {
            throw new RuntimeException("Configuration is not ready, call configure");
        }
    }

    @SuppressWarnings("unchecked")
    final <T> T getConfiguration(Object key) {
        checkConfiguration();
        // A missing key gives null rather than throwing; for example, WEB_HOST reads as null until
        // withWebHost has run.
        if (!TYJ_CONFIGS.containsKey(key)) {
            return null;
        }
        return (T) TYJ_CONFIGS.get(key);
    }
}
