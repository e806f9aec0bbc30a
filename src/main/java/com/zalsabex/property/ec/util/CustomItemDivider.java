/*
 * A RecyclerView decoration that leaves a thin gap under every item and paints it as a line. The
 * line is inset by a margin on each side, and the insets are painted white. getItemOffsets
 * reserves the space, and onDraw fills that same space, so both read their thickness from the
 * paint's stroke width.
 */
package com.zalsabex.property.ec.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zalsabex.property.ec.R;

public class CustomItemDivider extends RecyclerView.ItemDecoration {
    private final int themeColor;
    private final Paint paint;
    /**
     * Horizontal inset of the coloured part of the line, 10dp converted to pixels.
     */
    private final int margin;

    public CustomItemDivider(Context context) {
        super();
        themeColor = ContextCompat.getColor(context, R.color.app_background);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Only used as the line thickness, because the rectangles are filled; it is cast to int
        // when used, so a fractional pixel value is truncated.
        paint.setStrokeWidth(SizeUtils.dp2px(1f));
        margin = SizeUtils.dp2px(10f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Reserves exactly the line's height below every item and nothing on the other sides.
        outRect.bottom = (int) paint.getStrokeWidth();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The line starts below the item's bottom margin, which falls inside the gap reserved
            // by getItemOffsets.
            int top = view.getBottom() + params.bottomMargin;
            int bottom = top + (int) paint.getStrokeWidth();
            // The colour is switched on every child because the same paint draws both the white
            // insets and the coloured middle.
            paint.setColor(ContextCompat.getColor(parent.getContext(),android.R.color.white));
            c.drawRect(parent.getPaddingLeft(), top, left, bottom, paint);
            // The right inset runs to the full parent width, so it also covers the right padding,
            // unlike the left inset, which starts after the padding.
            c.drawRect(right, top, parent.getWidth(), bottom, paint);
            paint.setColor(themeColor);
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
