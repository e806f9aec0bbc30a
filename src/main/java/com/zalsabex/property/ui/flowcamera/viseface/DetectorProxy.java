/*
 * Drives a CameraPreview for face capture. detector() reports whether the camera permission is
 * held and, if it is, openCamera() opens the camera, reports the largest picture size against the
 * minimum and sets two camera callbacks. onFrame turns each preview frame into a mean brightness,
 * and onFaces maps faces from camera coordinates to the preview's pixels. Both write into one
 * shared DetectorData, which goes to the data listener on each frame, so its face list is the last
 * one found. closeCamera stops the camera, and release also clears any drawn outlines.
 */
package com.zalsabex.property.ui.flowcamera.viseface;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import androidx.core.content.ContextCompat;

/**
 * Runs the camera of a CameraPreview for face pictures: checks the permission and the camera's
 * resolution, then reports each preview frame's brightness and the faces the camera finds, and
 * outlines them on the FaceRectView. Build it with the Builder; detector() starts, release() stops.
 */
@SuppressWarnings("deprecation")
public class DetectorProxy {

    private final CameraPreview mPreview;
    private final FaceRectView mFaceRectView;
    private final ICameraCheckListener mCheckListener;
    private final IDataListener mDataListener;
    private final long mMinCameraPixels;
    private final boolean mDrawFaceRect;
    /**
     * Not final: setCameraId changes the camera for the next openCamera, and onFaces reads it to
     * decide whether to mirror.
     */
    private int mCameraId;
    /**
     * A single object reused for every frame, so a listener that keeps it sees later frames
     * overwrite its values.
     */
    private final DetectorData mDetectorData = new DetectorData();

    private DetectorProxy(Builder<?> builder) {
        this.mPreview = builder.mPreview;
        this.mFaceRectView = builder.mFaceRectView;
        this.mCheckListener = builder.mCheckListener;
        this.mDataListener = builder.mDataListener;
        this.mMinCameraPixels = builder.mMinCameraPixels;
        this.mDrawFaceRect = builder.mDrawFaceRect;
        this.mCameraId = builder.mCameraId;
    }

    public int getCameraId() {
        return mCameraId;
    }

    public void setCameraId(int cameraId) {
        this.mCameraId = cameraId;
    }

    /**
     * Checks the permission, opens the camera and starts detecting.
     */
    public void detector() {
        final boolean allowed = ContextCompat.checkSelfPermission(mPreview.getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (mCheckListener != null) {
            mCheckListener.checkPermission(allowed);
        }
        if (allowed) {
            openCamera();
        }
    }

    public void openCamera() {
        final Camera camera;
        try {
            camera = mPreview.openCamera(mCameraId);
        } catch (RuntimeException e) {
            if (mCheckListener != null) {
                mCheckListener.checkPermission(false);
            }
            return;
        }
        final Camera.Parameters parameters = camera.getParameters();
        long pixels = 0;
        // Keeps the largest supported picture area; the long cast keeps width times height out of
        // int overflow. Example: 4000 x 3000 gives 12,000,000.
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            pixels = Math.max(pixels, (long) size.width * size.height);
        }
        if (mCheckListener != null) {
            // With the Builder's default minimum of 0, every camera passes.
            mCheckListener.checkPixels(pixels, pixels >= mMinCameraPixels);
        }
        // Read once here; the frame callback uses this size to know where the luminance plane
        // ends.
        final Camera.Size previewSize = parameters.getPreviewSize();
        camera.setPreviewCallback((data, c) -> onFrame(data, previewSize));
        // Face detection starts only where the camera reports it can find at least one face;
        // otherwise no rectangles arrive and the face list stays empty.
        if (parameters.getMaxNumDetectedFaces() > 0) {
            camera.setFaceDetectionListener((faces, c) -> onFaces(faces));
            camera.startFaceDetection();
        }
    }

    public void closeCamera() {
        mPreview.closeCamera();
    }

    public void release() {
        closeCamera();
        if (mFaceRectView != null && mDrawFaceRect) {
            mFaceRectView.drawFaceRect(new Rect[0]);
        }
    }

    /**
     * The mean of the frame's luminance plane (NV21 puts it first), sampled every 8th pixel.
     */
    private void onFrame(byte[] data, Camera.Size size) {
        if (data == null || size == null) {
            return;
        }
        // The first width times height bytes are the Y plane; the min keeps the loop inside a
        // shorter buffer. Example: a 640 x 480 preview gives 307200 bytes and 38400 samples.
        final int length = Math.min(data.length, size.width * size.height);
        long sum = 0;
        int count = 0;
        for (int i = 0; i < length; i += 8) {
            // The mask reads the signed byte as 0..255.
            sum += data[i] & 0xff;
            count++;
        }
        // Average of the samples, or 0 when no sample was taken.
        mDetectorData.setLightIntensity(count == 0 ? 0 : (float) sum / count);
        if (mDataListener != null) {
            mDataListener.onDetectorData(mDetectorData);
        }
    }

    /**
     * Faces come in the camera's -1000..1000 square; they are mirrored for the front camera,
     * turned with the picture and scaled to the preview.
     */
    private void onFaces(Camera.Face[] faces) {
        final Matrix matrix = new Matrix();
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        // The order matters: mirror within the camera square, turn with the picture, scale the
        // 2000-wide square to the view, then move its centre from 0,0 to the view's centre.
        // Example: with no mirror or turn, point 1000,1000 in a 1080 x 1920 preview becomes 540 +
        // 540, 960 + 960 = 1080,1920.
        matrix.setScale(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1 : 1, 1);
        matrix.postRotate(mPreview.getDisplayOrientation());
        matrix.postScale(mPreview.getWidth() / 2000f, mPreview.getHeight() / 2000f);
        matrix.postTranslate(mPreview.getWidth() / 2f, mPreview.getHeight() / 2f);
        final Rect[] rects = new Rect[faces.length];
        for (int i = 0; i < faces.length; i++) {
            final RectF rect = new RectF(faces[i].rect);
            matrix.mapRect(rect);
            rects[i] = new Rect();
            // round snaps each edge to the nearest whole pixel.
            rect.round(rects[i]);
        }
        mDetectorData.setFaceRectList(rects);
        if (mFaceRectView != null && mDrawFaceRect) {
            mFaceRectView.drawFaceRect(rects);
        }
    }

    public static class Builder<T extends CameraPreview> {
        private final T mPreview;
        private FaceRectView mFaceRectView = null;
        private ICameraCheckListener mCheckListener = null;
        private IDataListener mDataListener = null;
        private long mMinCameraPixels = 0;
        /**
         * Outlines are drawn only when this is true and a FaceRectView was set.
         */
        private boolean mDrawFaceRect = false;
        private int mCameraId = 0;

        public Builder(T preview) {
            this.mPreview = preview;
        }

        public Builder<T> setMinCameraPixels(long minCameraPixels) {
            this.mMinCameraPixels = minCameraPixels;
            return this;
        }

        public Builder<T> setCheckListener(ICameraCheckListener checkListener) {
            this.mCheckListener = checkListener;
            return this;
        }

        public Builder<T> setDataListener(IDataListener dataListener) {
            this.mDataListener = dataListener;
            return this;
        }

        public Builder<T> setFaceRectView(FaceRectView faceRectView) {
            this.mFaceRectView = faceRectView;
            return this;
        }

        public Builder<T> setCameraId(int cameraId) {
            this.mCameraId = cameraId;
            return this;
        }

        public Builder<T> setDrawFaceRect(boolean drawFaceRect) {
            this.mDrawFaceRect = drawFaceRect;
            return this;
        }

        public DetectorProxy build() {
            return new DetectorProxy(this);
        }
    }
}
