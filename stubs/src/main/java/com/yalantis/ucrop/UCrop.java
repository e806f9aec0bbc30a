/*
 * Stand-in for uCrop 2.2 (com.yalantis.ucrop.UCrop). The crop screen is a device here: it keeps
 * the whole picture, so start() copies the source image to the destination Uri and hands the
 * fragment's onActivityResult REQUEST_CROP with RESULT_OK and the output Uri (RESULT_ERROR and the
 * error when the copy fails). The aspect ratio and the screen's options have nothing to act on.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri mSource;
    private final Uri mDestination;

    private UCrop(Uri source, Uri destination) {
        mSource = source;
        mDestination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        return this;
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Context context, Fragment fragment) {
        ContentResolver resolver = context.getContentResolver();
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent data = new Intent();
            int resultCode = Activity.RESULT_OK;
            try {
                copy(resolver);
                data.putExtra(EXTRA_OUTPUT_URI, mDestination);
            } catch (IOException e) {
                resultCode = RESULT_ERROR;
                data.putExtra(EXTRA_ERROR, e);
            }
            fragment.onActivityResult(REQUEST_CROP, resultCode, data);
        });
    }

    /**
     * Reads the whole source before writing, so source and destination may be the same file.
     */
    private void copy(ContentResolver resolver) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = resolver.openInputStream(mSource)) {
            if (in == null) {
                throw new FileNotFoundException(String.valueOf(mSource));
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        try (OutputStream out = resolver.openOutputStream(mDestination)) {
            if (out == null) {
                throw new FileNotFoundException(String.valueOf(mDestination));
            }
            bytes.writeTo(out);
        }
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * The crop screen's look and gestures.
     */
    public static class Options {

        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
        }

        public void setToolbarTitle(String text) {
        }

        public void setCropGridStrokeWidth(int width) {
        }

        public void setCropFrameStrokeWidth(int width) {
        }

        public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void withMaxResultSize(int width, int height) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setToolbarWidgetColor(int color) {
        }

        public void setDimmedLayerColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setCropGridColor(int color) {
        }

        public void setCropFrameColor(int color) {
        }
    }
}
