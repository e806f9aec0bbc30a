/*
 * Styles a stretch of privacy text as a link in the privacy_link colour with no underline, and
 * hands each tap to the listener given when the span was built.
 */
package com.zalsabex.property.ui.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalsabex.property.R;

/**
 * A tappable link in the privacy text: link colour, no underline; a tap goes to the listener.
 */
public class PrivacySpan extends ClickableSpan {

    private final Context mContext;
    private final View.OnClickListener mListener;

    public PrivacySpan(Context context, View.OnClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null listener leaves the span drawn as a link, but a tap then does nothing.
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Runs whenever the text is drawn, so the colour is read from resources at draw time
        // rather than stored.
        ds.setColor(ContextCompat.getColor(mContext, R.color.privacy_link));
        ds.setUnderlineText(false);
    }
}
