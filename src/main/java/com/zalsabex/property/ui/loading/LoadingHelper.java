package com.zalsabex.property.ui.loading;

import com.zalsabex.property.ui.loader.TyjLoader;

/**
 * The newer screens' name for the loading dialog of TyjLoader.
 */
public class LoadingHelper {

    public static void stopLoading() {
        TyjLoader.stopLoading();
    }
}
