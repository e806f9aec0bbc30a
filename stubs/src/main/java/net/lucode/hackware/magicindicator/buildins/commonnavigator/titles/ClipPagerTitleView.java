// Stand-in for MagicIndicator's ClipPagerTitleView (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles):
// a title that draws its text centred, in the clip colour while its page is selected and in the
// text colour otherwise.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends View implements IPagerTitleView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    private boolean mSelected;

    public ClipPagerTitleView(Context context) {
        super(context);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        mPaint.setTextSize(UIUtil.dip2px(context, 16));
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /** The size in pixels. */
    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    /** The width of the text, for an indicator that underlines just the text. */
    public int getContentWidth() {
        return (int) mPaint.measureText(mText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int width = getContentWidth() + getPaddingLeft() + getPaddingRight();
        int height = (int) (fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The whole text switches colour when its page is selected. In MagicIndicator, the clip
        // colour is clipped over the text by the scroll fraction passed to the title, so it sweeps
        // across while paging.
        mPaint.setColor(mSelected ? mClipColor : mTextColor);
        float x = (getWidth() - mPaint.measureText(mText)) / 2f;
        float y = (getHeight() - fm.descent - fm.ascent) / 2f;
        canvas.drawText(mText, x, y, mPaint);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mSelected = true;
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mSelected = false;
        invalidate();
    }
}
