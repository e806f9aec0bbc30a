/*
 * Mutable holder for seven settings: scale, shift_x, shift_y, height, width, name and org_resize.
 * It can be built in one call with all seven values, or built empty and filled through the
 * setters. The getters return exactly what was last stored, with no checks or derived values.
 */
package com.mv.engine;

public class ModelConfig {

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public float getScale() {
        return scale;
    }

    public float getShift_x() {
        return shift_x;
    }

    public float getShift_y() {
        return shift_y;
    }

    public int getWidth() {
        return width;
    }

    public boolean isOrg_resize() {
        return org_resize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrg_resize(boolean org_resize) {
        this.org_resize = org_resize;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setShift_x(float shift_x) {
        this.shift_x = shift_x;
    }

    public void setShift_y(float shift_y) {
        this.shift_y = shift_y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Arguments go in a fixed order that puts height before width, so swapping two int or two
     * float arguments still compiles and callers must match this order.
     */
    public ModelConfig(float scale, float shift_x, float shift_y, int height, int width, String name, boolean org_resize) {
        this.scale = scale;
        this.shift_x = shift_x;
        this.shift_y = shift_y;
        this.height = height;
        this.width = width;
        this.name = name;
        this.org_resize = org_resize;
    }

    private float scale  = 0f;
    private float shift_x = 0f;
    private float shift_y  = 0f;
    private int height   = 0;
    private int width  = 0;
    private String name  = "";
    private boolean org_resize  = false;

    /**
     * Leaves the defaults of zero, an empty name and false until the setters are called.
     */
    public ModelConfig() {
    }
}
