/*
 * A divider pulled out of the list's own spacing: getItemOffsets reserves SIZE pixels under each
 * row, and onDraw fills exactly that gap with PAINT. The two must use the same height, or the
 * divider would overlap the rows or leave empty space.
 */
package com.zalsabex.property.ui.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of the given colour and height in pixels below every row.
 */
public class BaseDecoration extends RecyclerView.ItemDecoration {

    private final Paint PAINT = new Paint();
    private final int SIZE;

    protected BaseDecoration(@ColorInt int color, int size) {
        PAINT.setColor(color);
        SIZE = size;
    }

    public static BaseDecoration create(@ColorInt int color, int size) {
        return new BaseDecoration(color, size);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only a bottom offset is set, so the last row also gets a gap under it.
        outRect.set(0, 0, 0, SIZE);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Goes over the attached children only, meaning the rows on screen, and fills from each
        // row's left to right edge across the reserved gap.
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + SIZE, PAINT);
        }
    }
}
