/*
 * Stand-in for PictureSelector's ImageEngine (com.luck.picture.lib.engine): the image loader the
 * app hands to the selector's screens. The stand-in selector has no screens of its own that show
 * pictures, so it asks nothing of the engine.
 */
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
