package com.zalsabex.property.util.toast;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalsabex.property.app.Tyj;

/**
 * Short toasts of the newer screens. A view or an activity gives the context; without one the
 * application context is used.
 */
public class ToastUtils {

    public static void showError(View view, String message) {
        if (view != null) {
            show(view.getContext(), message);
        }
    }

    public static void showError(Activity activity, String message) {
        if (activity != null) {
            show(activity, message);
        }
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showSuccess(String message) {
        show(message);
    }

    public static void show(String message) {
        show(Tyj.getApplication(), message);
    }

    private static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
