/*
 * Shows the live camera picture on a SurfaceView and starts it once a camera is open and the
 * surface exists, whichever of the two comes second. DetectorProxy calls the package-private
 * openCamera and closeCamera. The surface callbacks set or clear mSurfaceReady and start or stop
 * the preview. The turn that makes the picture upright for the current screen rotation is worked
 * out on opening, and DetectorProxy reads it back to place face rectangles.
 */
package com.zalsabex.property.ui.flowcamera.viseface;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;

/**
 * The camera's live picture. DetectorProxy opens and closes the camera; the preview shows it
 * while its surface exists and turns it to match the screen.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera = null;
    private int mCameraId = 0;
    private int mDisplayOrientation = 0;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; setPreviewDisplay needs a live
     * surface, so startPreview runs only while this is true.
     */
    private boolean mSurfaceReady = false;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public Camera getCamera() {
        return mCamera;
    }

    public int getCameraId() {
        return mCameraId;
    }

    /**
     * How far the picture is turned (0, 90, 180 or 270) to stand upright on the screen.
     */
    public int getDisplayOrientation() {
        return mDisplayOrientation;
    }

    /**
     * Opens the camera with the id and starts the picture as soon as the surface exists.
     */
    Camera openCamera(int cameraId) {
        // Releases any camera this view already holds, since Camera.open throws while the camera
        // is still in use, including by an earlier open here.
        closeCamera();
        mCameraId = cameraId;
        mCamera = Camera.open(cameraId);
        mDisplayOrientation = displayOrientation(cameraId);
        mCamera.setDisplayOrientation(mDisplayOrientation);
        if (mSurfaceReady) {
            startPreview();
        }
        return mCamera;
    }

    void closeCamera() {
        if (mCamera != null) {
            // Clears the frame callback before release, so no frame reaches DetectorProxy for a
            // camera that is already released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private int displayOrientation(int cameraId) {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: the picture is mirrored, so the sensor and screen angles are added and
            // the sum taken back from 360. Example: sensor 270, screen 0 gives (360 - 270) % 360 =
            // 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: sensor angle minus screen angle, kept in 0..359. Example: sensor 90, screen
        // turned 90 gives (90 - 90 + 360) % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open here; surfaceCreated starts the preview again on the new surface.
        mSurfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}
