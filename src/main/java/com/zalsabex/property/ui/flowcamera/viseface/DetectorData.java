package com.zalsabex.property.ui.flowcamera.viseface;

import android.graphics.Rect;

import java.util.Arrays;

/**
 * What one preview frame shows: its mean brightness (0 to 255) and the faces found, as rectangles
 * in the preview's own coordinates.
 */
public class DetectorData {

    private float lightIntensity = 0;
    private Rect[] faceRectList = new Rect[0];

    public float getLightIntensity() {
        return lightIntensity;
    }

    public void setLightIntensity(float lightIntensity) {
        this.lightIntensity = lightIntensity;
    }

    public Rect[] getFaceRectList() {
        return faceRectList;
    }

    public void setFaceRectList(Rect[] faceRectList) {
        this.faceRectList = faceRectList;
    }

    @Override
    public String toString() {
        return "DetectorData{lightIntensity=" + lightIntensity
                + ", faceRectList=" + Arrays.toString(faceRectList) + '}';
    }
}
