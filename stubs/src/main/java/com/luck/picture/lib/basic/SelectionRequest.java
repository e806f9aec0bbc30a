/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib.basic): what the gallery and the
 * camera models share. The gallery and the camera are a device: what they deliver are the files
 * a run gives with PictureSelector.setDevicePaths. The gallery picks those files, as many as
 * setMaxSelectNum leaves room for after the preselected ones; the camera takes the first one as
 * its photo. The result is the preselected list followed by the new pictures; with no files set,
 * the user cancelled. When a sandbox engine is set, each new picture is copied through it first.
 *
 * The result travels the way the caller asked for it: to an OnResultCallbackListener, or from
 * PictureSelectorSupporterActivity (the selector's screen) back through an ActivityResultLauncher
 * or the fragment's onActivityResult, where PictureSelector.obtainSelectorList reads it.
 */
package com.luck.picture.lib.basic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public abstract class SelectionRequest {

    /** The request code of forResult(). */
    public static final int CHOOSE_REQUEST = 188;

    /** The request the selector's screen serves. */
    static SelectionRequest sLaunched;

    final Fragment mFragment;
    final boolean mCamera;
    final ArrayList<LocalMedia> mSelected = new ArrayList<>();
    UriToFileTransformEngine mSandboxEngine;
    OnPermissionDeniedListener mDeniedListener;
    int mMaxSelectNum = 9;

    SelectionRequest(Fragment fragment, boolean camera) {
        mFragment = fragment;
        mCamera = camera;
    }

    public void forResult() {
        forResult(CHOOSE_REQUEST);
    }

    public void forResult(int requestCode) {
        start(() -> {
            sLaunched = this;
            mFragment.startActivityForResult(screenIntent(), requestCode);
        });
    }

    public void forResult(ActivityResultLauncher<Intent> launcher) {
        start(() -> {
            sLaunched = this;
            launcher.launch(screenIntent());
        });
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Context context = mFragment.requireContext();
        start(() -> new Handler(Looper.getMainLooper()).post(() -> collect(context, result -> {
            if (result == null) {
                listener.onCancel();
            } else {
                listener.onResult(result);
            }
        })));
    }

    private Intent screenIntent() {
        return new Intent(mFragment.requireContext(), PictureSelectorSupporterActivity.class);
    }

    /**
     * Runs the launch when the camera permission is there (the gallery needs none); otherwise the
     * denied listener hears of it and may let the launch go on once the permission is granted.
     */
    private void start(Runnable launch) {
        if (hasPermission()) {
            launch.run();
        } else if (mDeniedListener != null) {
            mDeniedListener.onDenied(mFragment, new String[]{Manifest.permission.CAMERA}, 0, granted -> {
                if (Boolean.TRUE.equals(granted) && hasPermission()) {
                    launch.run();
                }
            });
        }
    }

    private boolean hasPermission() {
        return !mCamera || ContextCompat.checkSelfPermission(mFragment.requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds the result from the device's files; null when the user cancelled.
     */
    void collect(Context context, OnCallbackListener<ArrayList<LocalMedia>> done) {
        List<String> paths = PictureSelector.sDevicePaths;
        if (paths.isEmpty()) {
            done.onCall(null);
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>(mSelected);
        List<LocalMedia> taken = new ArrayList<>();
        int room = mCamera ? 1 : mMaxSelectNum - result.size();
        for (String path : paths) {
            if (taken.size() >= room) {
                break;
            }
            taken.add(LocalMedia.generate(path));
        }
        result.addAll(taken);
        if (mSandboxEngine == null || taken.isEmpty()) {
            done.onCall(result);
            return;
        }
        int[] left = {taken.size()};
        for (LocalMedia media : taken) {
            String mimeType = URLConnection.guessContentTypeFromName(media.getPath());
            mSandboxEngine.onUriToFileAsyncTransform(context, media.getPath(), mimeType != null ? mimeType : "image/jpeg",
                    (srcPath, resultPath) -> {
                        media.setSandboxPath(resultPath);
                        if (--left[0] == 0) {
                            done.onCall(result);
                        }
                    });
        }
    }
}
