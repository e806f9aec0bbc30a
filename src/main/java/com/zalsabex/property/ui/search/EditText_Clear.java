/*
 * Every constructor calls init, which loads the icon, adds a TextWatcher that shows the icon while
 * the box holds text, and starts with it hidden. onTouchEvent treats an ACTION_UP over the icon's
 * area as a tap on it and empties the box. That setText("") runs afterTextChanged, which hides the
 * icon again.
 */
package com.zalsabex.property.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.zalsabex.property.R;

/**
 * A search box with a clear icon at its end, shown while there is text; tapping the icon empties
 * the box.
 */
public class EditText_Clear extends AppCompatEditText {

    private Drawable mClearDrawable;

    public EditText_Clear(Context context) {
        super(context);
        init(context);
    }

    public EditText_Clear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditText_Clear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        if (mClearDrawable != null) {
            // setCompoundDrawablesRelative uses the drawable's own bounds, so without these the
            // icon would have no size.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setClearIconVisible(s.length() > 0);
            }
        });
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        // Keeps the start, top and bottom drawables from the layout and swaps only the end slot,
        // index 2; a null icon leaves that slot empty.
        final Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The end slot is null while the icon is hidden, so taps then take the normal path.
        final Drawable end = getCompoundDrawablesRelative()[2];
        // In RTL the end lies on the left, so a hit is x within padding-end plus icon width of the
        // left edge. In LTR it is x at least width minus padding-end minus icon width: with a
        // width of 600, padding 20 and a 48-pixel icon, a hit is x of 532 or more.
        final boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && (rtl ? event.getX() <= getPaddingEnd() + end.getBounds().width()
                        : event.getX() >= getWidth() - getPaddingEnd() - end.getBounds().width())) {
            setText("");
            // Consuming the event keeps the base class from handling the same ACTION_UP.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
