package com.zalsabex.property.util;

/**
 * The job object lists' name for SpaceItemDecoration: left, top, right, bottom space in px.
 */
public class SpacingItemDecoration extends SpaceItemDecoration {

    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
