/*
 * Stand-in for the HMS Scan Kit's RemoteView (a device: the camera scanner). It is a plain
 * FrameLayout without preview. The text in front of the camera is the scan.text system property:
 * when it is set, each onResume delivers it, in the first format asked for, to the result callback
 * on the main looper (onPause cancels a pending delivery). The torch is a kept on/off state.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int format;
    private OnResultCallback callback;
    private boolean light;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            String text = System.getProperty("scan.text");
            if (text != null && callback != null) {
                callback.onResult(new HmsScan[]{new HmsScan(text, format)});
            }
        }
    };

    RemoteView(Builder builder) {
        super(builder.context);
        this.format = builder.format;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        handler.removeCallbacks(scan);
        handler.post(scan);
    }

    public void onPause() {
        handler.removeCallbacks(scan);
    }

    public void onStop() {
        handler.removeCallbacks(scan);
    }

    public void onDestroy() {
        handler.removeCallbacks(scan);
        light = false;
    }

    public void switchLight() {
        light = !light;
    }

    public boolean getLightStatus() {
        return light;
    }

    public static class Builder {

        private Activity context;
        private int format = HmsScan.QRCODE_SCAN_TYPE;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(this);
        }
    }
}
