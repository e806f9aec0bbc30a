// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators):
// a line at the bottom under the selected title, sliding to the next one as the pager scrolls.
// Mode 0: the line spans the title; 1: it spans the title's text (or the title less its padding).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode;
    private List<Integer> mColors = new ArrayList<>();
    private List<View> mTitles = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitles = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles.isEmpty() || mPosition < 0 || mPosition >= mTitles.size()) {
            return;
        }
        View current = mTitles.get(mPosition);
        View next = mTitles.get(Math.min(mPosition + 1, mTitles.size() - 1));
        // The edges slide linearly from the current title to the next by the offset. For example,
        // a left edge going from 0 to 200 at offset 0.25 draws from 50.
        float left = edge(current, true) + (edge(next, true) - edge(current, true)) * mOffset;
        float right = edge(current, false) + (edge(next, false) - edge(current, false)) * mOffset;
        // The line takes only the current position's colour. MagicIndicator's LinePagerIndicator
        // blends from this colour toward the next position's colour by the scroll offset.
        mPaint.setColor(mColors.isEmpty() ? 0xFF000000 : mColors.get(mPosition % mColors.size()));
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }

    private float edge(View title, boolean left) {
        // Any mode other than 0 fits the title's content here, so the library's mode 2, a line of
        // fixed width, is drawn like mode 1.
        if (mMode == 0) {
            return left ? title.getLeft() : title.getRight();
        }
        if (title instanceof ClipPagerTitleView) {
            float half = ((ClipPagerTitleView) title).getContentWidth() / 2f;
            float centre = (title.getLeft() + title.getRight()) / 2f;
            return left ? centre - half : centre + half;
        }
        return left ? title.getLeft() + title.getPaddingLeft() : title.getRight() - title.getPaddingRight();
    }
}
