/*
 * Stand-in for the face-liveness engine's FaceBox (a device result: one face found in a camera
 * frame, with its liveness confidence). Whatever stands in for the engine builds these from the
 * faces its setting gives.
 */
package com.mv.engine;

public class FaceBox {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final float confidence;

    public FaceBox(int left, int top, int right, int bottom, float confidence) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.confidence = confidence;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public float getConfidence() {
        return confidence;
    }
}
