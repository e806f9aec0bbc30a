package com.zalsabex.property.ui.loading;

import android.content.Context;

import com.zalsabex.property.ui.loader.TyjLoader;

/**
 * The newer screens' name for the loading dialog of TyjLoader.
 */
public class LoadingDialog {

    public static void showLoading(Context context) {
        TyjLoader.showLoading(context);
    }

    public static void stopLoading() {
        TyjLoader.stopLoading();
    }
}
