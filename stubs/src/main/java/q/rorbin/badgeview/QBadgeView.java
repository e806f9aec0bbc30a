/*
 * Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview): a red rounded mark with white text.
 * bindTarget puts the target view into a FrameLayout (at the target's place, with its layout
 * parameters) and lays this view over it, so the mark is drawn at the target's corner that the
 * gravity names.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();
    private String mText;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mOffsetX = mOffsetY = dp(1);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Badge bindTarget(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            throw new IllegalStateException("the badge target must be in a layout");
        }
        FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (parent instanceof BadgeContainer) {
            for (int n = parent.getChildCount() - 1; n >= 0; n--) {
                if (parent.getChildAt(n) instanceof QBadgeView) {
                    parent.removeViewAt(n);
                }
            }
            parent.addView(this, fill);
        } else {
            BadgeContainer container = new BadgeContainer(getContext());
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            container.addView(target, new FrameLayout.LayoutParams(fill));
            container.addView(this, fill);
            parent.addView(container, index, params);
        }
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        mText = text;
        setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    /**
     * This stub ignores animate and only hides the view; setBadgeText shows it again. The
     * library's QBadgeView, when animate is true, plays a burst animation before the badge goes.
     */
    @Override
    public void hide(boolean animate) {
        mText = null;
        setVisibility(GONE);
    }

    /**
     * Takes no room of its own: the container sizes itself by the target and then stretches this
     * view over it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent + dp(2);
        float width = Math.max(height, mTextPaint.measureText(mText) + dp(8));
        int gravity = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection());
        float left;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = mOffsetX;
                break;
            case Gravity.RIGHT:
                left = getWidth() - mOffsetX - width;
                break;
            default:
                left = (getWidth() - width) / 2;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                top = mOffsetY;
                break;
            case Gravity.BOTTOM:
                top = getHeight() - mOffsetY - height;
                break;
            default:
                top = (getHeight() - height) / 2;
        }
        mBadgeRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mBadgeRect, height / 2, height / 2, mBackgroundPaint);
        canvas.drawText(mText, mBadgeRect.centerX(), mBadgeRect.centerY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }

    private static final class BadgeContainer extends FrameLayout {

        BadgeContainer(Context context) {
            super(context);
        }
    }
}
