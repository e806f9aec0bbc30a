package com.zalsabex.property.ui.dialog;

import android.content.Context;
import android.view.View;

/**
 * The app module's name for PrivacySpan.
 */
public class MyClickableSpan extends PrivacySpan {

    public MyClickableSpan(Context context, View.OnClickListener listener) {
        super(context, listener);
    }
}
