/*
 * Listener for a download's integer progress, its finished file, or a failure message.
 */
package com.zalsabex.property.net.download;

import java.io.File;

public interface DownloadListener {
    void onProgress(int progress);
    void onFinish(File file);
    void onFailed(String message);
}
