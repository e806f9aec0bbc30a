/*
 * Stand-in for PictureSelector's OnKeyValueResultCallbackListener
 * (com.luck.picture.lib.interfaces): the answer of a UriToFileTransformEngine, the source path and
 * the path of its copy in the app's own storage.
 */
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {

    void onCallback(String srcPath, String resultPath);
}
