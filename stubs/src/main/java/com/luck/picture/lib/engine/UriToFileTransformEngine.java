/*
 * Stand-in for PictureSelector's UriToFileTransformEngine (com.luck.picture.lib.engine), the
 * engine given to setSandboxFileEngine: copies a picked picture into the app's own storage and
 * reports the copy's path, which then becomes the picture's available path.
 */
package com.luck.picture.lib.engine;

import android.content.Context;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

public interface UriToFileTransformEngine {

    void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call);
}
