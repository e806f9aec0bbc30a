package com.zalsabex.property.ui.loader;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialog;

import com.zalsabex.property.R;

import java.util.ArrayList;

/**
 * The loading dialog shown while a request runs: a progress spinner in a dialog without frame;
 * stopLoading closes every dialog still shown.
 */
public class TyjLoader {

    private static final int LOADER_SIZE_SCALE = 8;
    private static final ArrayList<AppCompatDialog> LOADERS = new ArrayList<>();

    public static void showLoading(Context context) {
        showLoading(context, LoaderStyle.BallClipRotatePulseIndicator);
    }

    public static void showLoading(Context context, LoaderStyle style) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.setContentView(new ProgressBar(context));
        final Window window = dialog.getWindow();
        if (window != null) {
            final int size = context.getResources().getDisplayMetrics().widthPixels / LOADER_SIZE_SCALE;
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = size;
            lp.height = size;
            lp.gravity = Gravity.CENTER;
        }
        LOADERS.add(dialog);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // a context without a window (the application) cannot show a dialog
            LOADERS.remove(dialog);
        }
    }

    public static void stopLoading() {
        for (AppCompatDialog dialog : LOADERS) {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        }
        LOADERS.clear();
    }
}
