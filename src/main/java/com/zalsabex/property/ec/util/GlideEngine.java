package com.zalsabex.property.ec.util;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture selector's image engine (one instance for the app); the app's own screens show
 * pictures with Glide.
 */
public class GlideEngine implements ImageEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }
}
