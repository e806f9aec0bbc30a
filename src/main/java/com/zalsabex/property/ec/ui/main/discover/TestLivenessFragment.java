/*
 * Shows a camera preview, captures one preview frame on request, checks it for faces and liveness,
 * saves it as a rotated and scaled JPEG, and shows the result for confirmation. When the surface
 * is created, the camera opens. The take-photo button only sets isTaking, and the next non-empty
 * preview frame clears it and posts saveFile to the handler. saveFile runs detectFace first, then
 * writes the file, releases the camera and switches to the confirm/cancel controls. Confirm posts
 * an AttendancePhotoEvent once and pops the screen, while cancel reopens the camera. The engine is
 * rebuilt in every onResume, and the threshold is read from the app profile in onBindView.
 */
package com.zalsabex.property.ec.ui.main.discover;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mv.engine.FaceBox;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.workattendance.event.AttendancePhotoEvent;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ui.camera.CrossView;
import com.zalsabex.property.ui.camera.TickView;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.toast.ToastUtils;
import com.zalsabex.property.util.profile.AppProfileUtil;

import gorden.rxbus2.RxBus;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TestLivenessFragment extends TyjDelegate {

    @BindView(R2.id.sv_main)
    SurfaceView surfaceView;
    @BindView(R2.id.btn_take_photo)
    Button btnTakePhoto;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.btn_back)
    Button btnTurn;
    @BindView(R2.id.cancel)
    CrossView crossView;
    @BindView(R2.id.confirm)
    TickView tickView;
    @BindView(R2.id.photo_view)
    ImageView imageView;

    private static final String TAG = "TestLivenessFragment";
    /**
     * Set only by saveFile, so it stays null until a frame has been saved, and onConfirmClick
     * refuses to post while it is null.
     */
    private File myCaptureFile;
    private Camera camera;
    /**
     * Set by the take-photo click and cleared by the first non-empty preview frame, so each click
     * saves at most one frame.
     */
    private boolean isTaking = false;
    /**
     * Stops a second confirm from posting the event again after the screen has popped; cancel
     * resets it.
     */
    private boolean isPop = false;
    private SurfaceHolder surfaceHolder;
    private FaceLivenessEngine engineWrapper;
    /**
     * Holds the result of init() on the engine built in onResume; while false, detectFace reports
     * no face and not faker.
     */
    private boolean enginePrepared = false;
    /**
     * Used as the camera index for Camera.open and Camera.getCameraInfo, and swapped between front
     * and back by onTurnCameraClick.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            holder.setFormat(ImageFormat.NV21);
            openCamera(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing here means a camera bound to a destroyed surface is never kept;
            // releaseCamera does nothing if the camera is already null.
            releaseCamera();
        }
    };

    private Handler handler = new Handler();
    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

        // Only the save is posted to the handler, so the frame array captured by the lambda is the
        // one processed; a failed save sends message code 39 on RxBus and leaves the screen.
        public void onPreviewFrame(final byte[] data, Camera camera) {
            if (data != null && data.length > 0 && isTaking) {
                isTaking = false;
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            saveFile(data, "photo.jpg");
                        } catch (IOException e) {
                            e.printStackTrace();
                            RxBus.get().send(39, "拍照失败");
                            pop();
                        }
                    }
                });
            }
        }
    };

    /**
     * Passed unchanged to both engine calls; it is 7 while the front camera is active and 1 while
     * the back camera is active.
     */
    private int frameOrientation = 7;
    /**
     * Overwritten in onBindView from the app profile, so this value applies only until then.
     */
    private float defaultThreshold = 0.915f;
    /**
     * These three flags describe the last saved frame and are sent as they are on confirm.
     */
    private boolean isFaker = false;
    private boolean haveFace = false;
    private boolean haveMultiFace = false;


    /**
     * Picks the preview size, enables continuous-picture focus when the device lists it, attaches
     * the holder and frame callback, rotates the display and starts the preview; an IOException
     * from setPreviewDisplay is rethrown unchecked.
     */
    private void openCamera(SurfaceHolder holder) {
        this.camera = Camera.open(this.cameraId);
        Camera.Parameters parameters = this.camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = this.chooseBestPreviewSize(sizes);
            parameters.setPreviewSize(best.width, best.height);
        }

        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
        }

        // Auto focus is cancelled before the new parameters, including the focus mode, are
        // applied.
        this.camera.cancelAutoFocus();
        this.camera.setParameters(parameters);

        try {
            this.camera.setPreviewDisplay(holder);
            this.camera.setPreviewCallback(this.previewCallback);
            int orientation = this.calculateCameraPreviewOrientation(getActivity());
            this.camera.setDisplayOrientation(orientation);
            this.camera.startPreview();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void setClickListeners() {
        btnTakePhoto.setOnClickListener(this::onTakePhotoClick);
        btnTurn.setOnClickListener(this::onTurnCameraClick);
        crossView.setOnClickListener(this::onCancelClick);
        tickView.setOnClickListener(this::onConfirmClick);
    }

    /**
     * The frame callback is cleared before release and the field is nulled afterwards, so repeated
     * calls from the many teardown paths are harmless.
     */
    private void releaseCamera() {
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
        }

    }


    /**
     * Works on the raw NV21 frame using the camera's real preview size, falling back to 640x480
     * only if that size is null, and sets haveFace, isFaker and haveMultiFace. Once the camera has
     * been released it reports no face and not faker.
     */
    private void detectFace(final byte[] data) {
        if (enginePrepared && camera != null) {
            int cameraPreviewWidth = 640;
            int cameraPreviewHeight = 480;
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size picPreSize = parameters.getPreviewSize();
            if (picPreSize != null) {
                cameraPreviewWidth = picPreSize.width;
                cameraPreviewHeight = picPreSize.height;
            }
            // The boxes found here are passed into detect, which returns a single box carrying the
            // confidence.
            List<FaceBox> faceBoxes = engineWrapper.getFaceBoxes(data, cameraPreviewWidth, cameraPreviewHeight, frameOrientation);
            if (faceBoxes != null) {
                //多人脸检测
                haveMultiFace = faceBoxes.size() == 1;
            }


            FaceBox detect = engineWrapper.detect(data, cameraPreviewWidth, cameraPreviewHeight, frameOrientation, faceBoxes);
            if (detect != null) {
                Log.i(TAG, "saveFile: confidence = " + detect.getConfidence());
                Log.i(TAG, "saveFile: defaultThreshold = " + defaultThreshold);
                //是否有人脸
                haveFace = detect.getLeft() != detect.getRight() && detect.getTop() != detect.getBottom()
                        && detect.getTop() >= -10 && detect.getLeft() >= -10
                        && detect.getRight() <= cameraPreviewHeight + 10 && detect.getBottom() <= cameraPreviewWidth + 10;
                // 后置摄像头按预览宽高校验人脸框边界
                if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    haveFace = detect.getLeft() != detect.getRight() && detect.getTop() != detect.getBottom()
                            && detect.getTop() >= -10 && detect.getLeft() >= -10
                            && detect.getRight() <= cameraPreviewWidth+10 && detect.getBottom() <= cameraPreviewHeight+10;
                }
                //是否是假人
                isFaker = detect.getConfidence() >= defaultThreshold;
                // The raw confidence is shown in the tip text; turning the camera or cancelling
                // resets it to "0".
                tvTip.setText(String.valueOf(detect.getConfidence()));

                Log.i(TAG, "saveFile: left  = " + detect.getLeft()+" top = "+detect.getTop()+" right = "+detect.getRight()+" bottom = "+detect.getBottom());
            } else {
                Log.i(TAG, "saveFile: detect = null");
                haveFace = false;
                isFaker = false;
            }
        } else {
            haveFace = false;
            isFaker = false;
        }

    }

    // 选择宽高比最接近 4:3 的预览尺寸，比例相同时取最接近 640x480 的
    private Camera.Size chooseBestPreviewSize(List<Camera.Size> allSizes) {
        Camera.Size bestSize = null;
        double preferRatio = 1.3333333333333333D;
        double minDiff = Double.MAX_VALUE;

        for (Camera.Size size : allSizes) {
            double curRatio = (double) size.width / size.height;
            double d = Math.abs(curRatio - preferRatio);
            if (d < minDiff) {
                bestSize = size;
                minDiff = d;
            } else if (d == minDiff) {
                int sizeDistance = Math.abs(size.width - 640) + Math.abs(size.height - 480);
                int bestDistance = Math.abs(bestSize.width - 640) + Math.abs(bestSize.height - 480);
                if (sizeDistance < bestDistance) {
                    bestSize = size;
                }
            }
        }

        return bestSize;
    }


    /**
     * Prefers the external cache when storage is mounted or not removable, otherwise the internal
     * cache, and uses an empty prefix when neither is available.
     */
    private String getCaptureDir(Context context) {
        String cacheDir;
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (context != null && context.getExternalCacheDir() != null) {
                cacheDir = context.getExternalCacheDir().getPath();
            } else if (context != null && context.getCacheDir() != null) {
                cacheDir = context.getCacheDir().getPath();
            } else {
                cacheDir = "";
            }
        } else if (context != null && context.getCacheDir() != null) {
            cacheDir = context.getCacheDir().getPath();
        } else {
            cacheDir = "";
        }

        return cacheDir + File.separator + "face";
    }

    private void onTakePhotoClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Nothing is captured here; the preview callback saves the next frame it receives.
        isTaking = true;
    }

    private void onTurnCameraClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        tvTip.setText("0");
        // The old camera must be released before the other one can be opened on the same holder,
        // and frameOrientation is switched together with cameraId so the engine gets the matching
        // value.
        releaseCamera();
        if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraId) {
            frameOrientation = 1;
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            frameOrientation = 7;
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        openCamera(surfaceHolder);
    }

    private void onCancelClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        imageView.setVisibility(View.GONE);
        crossView.setVisibility(View.GONE);
        tickView.setVisibility(View.GONE);
        btnTakePhoto.setVisibility(View.VISIBLE);
        btnTurn.setVisibility(View.VISIBLE);
        tvTip.setText("0");
        // The camera has to be reopened because saveFile released it after capture; clearing isPop
        // allows the next confirm to post again.
        openCamera(surfaceHolder);
        isPop = false;
    }

    private void onConfirmClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        // The event is posted only once per capture and only after a file has been written; every
        // other case shows a failure toast.
        if (myCaptureFile != null) {
            if (!isPop) {
                AttendancePhotoEvent photoEvent = new AttendancePhotoEvent(myCaptureFile.getAbsolutePath(), isFaker, haveFace, haveMultiFace);
                EventBus.getDefault().post(photoEvent);
                isPop = true;
                pop();
            } else {
                ToastUtils.showError("拍照失败");
            }
        } else {
            ToastUtils.showError("拍照失败");
        }
    }

    @Override
    public void OnClickTitleLeft() {
        releaseCamera();
        super.OnClickTitleLeft();
    }

    @Override
    public Object setLayout() {
        return R.layout.framgent_test_liveness;
    }

    /**
     * Front example: a sensor orientation of 270 at ROTATION_0 gives (270+0)%360=270, then
     * (360-270)%360=90. Back example: a sensor orientation of 90 at ROTATION_90 gives
     * (90-90+360)%360=0. The front result is also mirrored by the subtraction from 360.
     */
    public int calculateCameraPreviewOrientation(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {

            case Surface.ROTATION_0:
                degrees = 0;
                break;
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
                break;

        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    @Override
    public void initRootView(View rootView) {

        super.initRootView(rootView);
        // Only the callback is registered here; the camera opens once surfaceCreated fires.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(ImageFormat.NV21);
        surfaceHolder.addCallback(callback);
    }

    @Override
    public boolean onBackPressedSupport() {
        releaseCamera();
        return super.onBackPressedSupport();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setTitle("人脸识别")
                .setTitleLeft();
        setClickListeners();

        // The profile value falls back to "0.915", and a non-numeric stored value makes parseFloat
        // throw.
        String livenessThreshold = AppProfileUtil.getCustomAppProfile(ProfileKey.livenessThreshold.name(), "0.915");
        defaultThreshold = Float.parseFloat(livenessThreshold);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseCamera();
    }


    @Override
    public void onResume() {
        if (getContext() != null) {
            // A new engine is built on every resume, before the super call, and enginePrepared
            // reflects whether it initialised.
            engineWrapper = new FaceLivenessEngine(getContext().getAssets());
            enginePrepared = engineWrapper.init();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * detectFace runs first, so the flags are set even when the camera has already been released
     * and nothing is written. The NV21 frame goes to a quality-100 JPEG, is decoded to a Bitmap,
     * then rotated and scaled.
     */
    public void saveFile(byte[] data, String fileName) throws IOException {
        detectFace(data);

        if (data != null && this.camera != null) {
            Camera.Parameters parameters = this.camera.getParameters();
            if (parameters == null) {
                return;
            }
            Camera.Size size = parameters.getPreviewSize();
            int w = size.width;
            int h = size.height;
            YuvImage image = new YuvImage(data, ImageFormat.NV21, w, h, null);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, w, h), 100, os);
            byte[] tmp = os.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(tmp, 0, tmp.length);
            if (bitmap != null) {
                int bw = bitmap.getWidth();
                int bh = bitmap.getHeight();
                // The larger of the two ratios scales the frame: 1280x960 gives 0.5 for both and
                // becomes 480x640 after the 270° rotation. Front frames are also mirrored by the
                // negative x scale, and back frames are rotated by the display orientation o.
                float rw = (float) 640 / (float) bw;
                float rh = (float) 480 / (float) bh;
                int o = calculateCameraPreviewOrientation(getActivity());
                Matrix m = new Matrix();
                if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    m.postRotate(270);
                    m.postScale(-Math.max(rw, rh), Math.max(rw, rh));
                } else {
                    m.postRotate(o);
                    m.postScale(Math.max(rw, rh), Math.max(rw, rh));
                }
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
                b.flush();
                b.close();
                String dirPath = getCaptureDir(getContext());
                File file = new File(dirPath);
                if (!file.exists()) {
                    file.mkdir();
                }
                // The path is dirPath and fileName joined directly, and each capture overwrites
                // the same file.
                myCaptureFile = new File(dirPath + fileName);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                    bufferedOutputStream.flush();
                } finally {
                    bufferedOutputStream.close();
                }
                // Memory and disk caching are both skipped because every capture reuses the same
                // file path, so a cached image would show the previous photo.
                Glide.with(getContext()).load(myCaptureFile).skipMemoryCache(true).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                imageView.setVisibility(View.VISIBLE);
                // The camera is released once the photo is shown; onCancelClick reopens it.
                releaseCamera();
                tickView.setVisibility(View.VISIBLE);
                crossView.setVisibility(View.VISIBLE);
                btnTakePhoto.setVisibility(View.INVISIBLE);
                btnTurn.setVisibility(View.GONE);
            } else {
                ToastUtils.show("图片为空");
            }
        }
    }

}
