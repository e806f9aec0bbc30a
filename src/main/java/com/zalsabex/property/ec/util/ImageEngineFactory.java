package com.zalsabex.property.ec.util;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * Hands the picture selector its image engine.
 */
public final class ImageEngineFactory {

    private ImageEngineFactory() {
    }

    public static ImageEngine createGlideEngine() {
        return GlideEngine.createGlideEngine();
    }
}
