/*
 * Runs a camera screen with live face detection. DetectorProxy streams DetectorData into
 * mDataListener, which stores it and signals mHandler so the status text is refreshed on the main
 * thread. The shutter button goes through takePicture and doTakeAction. The picture callback stops
 * the preview, and saveImage then scales the JPEG toward a 1500 by 2000 target, lowers its quality
 * until it fits 1536 KB, rotates it to match the preview and writes it to a file under the app's
 * external files or cache directory. The file's Uri goes to CameraImageBean and its path is
 * returned as a fragment result before the screen goes back.
 */
package com.zalsabex.property.ui.flowcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.R;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ui.camera.CameraImageBean;
import com.zalsabex.property.ui.flowcamera.viseface.CameraPreview;
import com.zalsabex.property.ui.flowcamera.viseface.DetectorData;
import com.zalsabex.property.ui.flowcamera.viseface.DetectorProxy;
import com.zalsabex.property.ui.flowcamera.viseface.FaceRectView;
import com.zalsabex.property.ui.flowcamera.viseface.ICameraCheckListener;
import com.zalsabex.property.ui.flowcamera.viseface.IDataListener;
import com.zalsabex.property.util.file.FileUtil;
import com.zalsabex.property.util.log.TyjLogger;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.utils.PBitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Delegate screen whose layout comes from setLayout and whose views are bound in init, called from
 * onBindView.
 */
public class TyjFlowCameraDelegate extends TyjDelegate {

    private Context mContext;

    /**
     * isTaking is true while a capture is in flight. Taps that arrive meanwhile are queued in
     * mWaitAction, which only records that a tap happened and is cleared, not replayed, when the
     * picture arrives.
     */
    private boolean isTaking = false;
    /**
     * Set on the first capture and not cleared anywhere in this class, so later doTakeAction calls
     * return before touching the camera.
     */
    private boolean isTakePicture = false;
    private List<Integer> mWaitAction = new LinkedList<>();

    private CameraPreview mFace_detector_preview;
    private FaceRectView mFace_detector_face;
    private AppCompatButton mFace_detector_take_photo;
    private AppCompatButton mFace_detector_take_change;
    private TextView mFace_detector_distance;

    //识别阈值
    private int mFacethresho = 125;
    /**
     * Absolute path of the saved photo, filled in by saveImage and sent back under the key
     * FacePhont.
     */
    private String mFacePhont = "";
    /**
     * Target file for the capture, set by saveImage and checked in onPictureTaken before the
     * result is returned.
     */
    private File pictureFile = null;

    //识别数据
    private DetectorData mDetectorData;

    /**
     * Built in init and used to drive the camera: closed and reopened on a camera switch, started
     * in onResume and released in onPause.
     */
    private DetectorProxy mDetectorProxy;

    /**
     * Receives the proxy's checks on camera permission and on the 3,000,000-pixel minimum set in
     * init. Either failure shows a toast and leaves the screen.
     */
    private ICameraCheckListener mCameraCheckListener = new ICameraCheckListener() {
        @Override
        public void checkPermission(boolean success) {
            TyjLogger.d("checkPermission" + success);
            if (!success) {
                Toast.makeText(mContext, "权限申请被拒绝，请进入设置打开权限再试！", Toast.LENGTH_SHORT)
                        .show();
                goBack();
            }
        }

        @Override
        public void checkPixels(long pixels, boolean isSupport) {
            TyjLogger.d("checkPixels" + pixels);
            if (!isSupport) {
                Toast.makeText(mContext, "手机相机像素达不到要求！", Toast.LENGTH_SHORT).show();
                goBack();
            }
        }
    };

    /**
     * Bound to the main looper so detector results update the status TextView on the UI thread.
     * The message content is ignored and only the latest mDetectorData is read.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mDetectorData != null) {
                float distance = mDetectorData.getLightIntensity();
                // The status shows success once a face is found and the reported value reaches
                // the threshold of 125.
                Rect[] faceRects = mDetectorData.getFaceRectList();
                if (faceRects != null && faceRects.length > 0 && distance >= mFacethresho) {
                    mFace_detector_distance.setText("人脸识别成功");
                } else {
                    mFace_detector_distance.setText("人脸识别中");
                }
            }
        }
    };

    /**
     * Entry point for the shutter button. Example: on two quick taps, the second adds 1 to
     * mWaitAction; when the first picture arrives the list is cleared and no second shot is taken.
     */
    public void takePicture() {
        if (isTaking) {
            mWaitAction.add(1);
        } else {
            doTakeAction();
        }
    }

    /**
     * Calls Camera.takePicture with an empty shutter callback and no raw callback, so only the
     * JPEG callback does work.
     */
    private void doTakeAction() {
        isTaking = true;
        if (!isTaking || isTakePicture) {
            return;
        }
        isTakePicture = true;
        mFace_detector_preview.getCamera().takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
            }
        }, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // After a queued tap, isTaking stays true, so further taps keep queuing instead of
                // starting a new capture.
                if (mWaitAction.size() > 0) {
                    mWaitAction.clear();
                } else {
                    isTaking = false;
                }
// 关掉预览视图
                mFace_detector_face.setVisibility(View.GONE);
                mFace_detector_preview.getCamera().stopPreview();
                TyjLogger.i("@@拍照结束", "------------------------------");
                saveImage(data);
                // Returns a result only when saveImage produced a file. The Uri goes into the
                // CameraImageBean singleton, and the absolute path goes into a Bundle sent with
                // request code 4.
                if (!ObjectUtils.isEmpty(pictureFile)) {
                    Uri photoUri = Uri.fromFile(pictureFile);
                    CameraImageBean.getInstance().setPath(photoUri);
                    Bundle bundle = new Bundle();
                    bundle.putString("FacePhont", mFacePhont);
                    setFragmentResult(4, bundle);
                    goBack();
                }
            }
        });
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_flow_camera;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mContext = getContext();
        setTitle("拍照");
        init();
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Binds views and builds the detector proxy. It must run before onResume, which starts
     * detection through mDetectorProxy.
     */
    protected void init() {
        mFace_detector_preview = $(R.id.face_detector_preview);
        mFace_detector_face = $(R.id.face_detector_face);
        // The overlay's surface is placed above the preview and made translucent, so drawn face
        // rectangles show over the camera image.
        mFace_detector_face.setZOrderOnTop(true);
        mFace_detector_face.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mFace_detector_take_photo = $(R.id.face_detector_take_photo);
        mFace_detector_take_change = $(R.id.face_detector_take_change);
        mFace_detector_distance = $(R.id.face_detector_distance);

        mFace_detector_take_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the camera id between 0 and 1, skipped when the device reports exactly
                // one camera. The camera is closed before the id changes and reopened after.
                if (Camera.getNumberOfCameras() != 1) {
                    if (null != mDetectorProxy) {
                        mDetectorProxy.closeCamera();
                        if (1 == mDetectorProxy.getCameraId()) {
                            mDetectorProxy.setCameraId(0);
                        } else {
                            mDetectorProxy.setCameraId(1);
                        }
                        mDetectorProxy.openCamera();
                    }
                }
            }
        });
        mFace_detector_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TyjLogger.i("@@开始拍照", "------------------------------");
                takePicture();
            }
        });

        // Stores each result and posts an empty message. The handler reads whatever mDetectorData
        // holds when it runs, so intermediate results can be skipped.
        IDataListener mDataListener = new IDataListener() {
            @Override
            public void onDetectorData(DetectorData detectorData) {
                mDetectorData = detectorData;
                TyjLogger.e("识别数据:", detectorData.toString());
                mHandler.sendEmptyMessage(0);
            }
        };
        // Requires at least 3,000,000 camera pixels, starts on camera 0 and draws detected faces
        // onto mFace_detector_face.
        mDetectorProxy = new DetectorProxy.Builder<>(mFace_detector_preview)
                .setMinCameraPixels(3000000L).setCheckListener(mCameraCheckListener)
                .setDataListener(mDataListener).setFaceRectView(mFace_detector_face)
                .setCameraId(0).setDrawFaceRect(true).build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the screen on while the screen is visible; the flag is cleared in onStop.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mDetectorProxy) {
            // Detection starts each time the screen resumes and is released in onPause, so the
            // camera is not held while paused.
            mDetectorProxy.detector();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mDetectorProxy) {
            mDetectorProxy.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    private String getPhotoName() {
        String fileName = FileUtil.getFileNameByTime("IMG", "jpg");
        return fileName;
    }

    /**
     * 保存拍照结果到文件
     *
     */
    private void saveImage(byte[] data) {
        // The name comes from FileUtil.getFileNameByTime with prefix IMG and extension jpg.
        String photoName = getPhotoName();
        String path = PBitmapUtils.getPickerFileDirectory(Objects.requireNonNull(getContext())).getAbsolutePath() + File.separator + photoName;
        // Places the file in the ImagePicker default folder inside the base directory chosen by
        // getDiskCacheDir.
        pictureFile = getOutputFile(mContext, ImagePicker.DEFAULT_FILE_NAME, photoName);
        mFacePhont = pictureFile.getAbsolutePath();
        TyjLogger.d("@@---------------  " + pictureFile.getAbsolutePath());
        if (pictureFile != null) {
            // Uses the first detected face rectangle only when its right edge is positive;
            // otherwise an empty Rect is passed on.
            Rect faceRect = new Rect();
            if (null != mDetectorData) {
                if (null != mDetectorData.getFaceRectList()) {
                    if (mDetectorData.getFaceRectList().length > 0) {
                        if (mDetectorData.getFaceRectList()[0].right > 0) {
                            faceRect = mDetectorData.getFaceRectList()[0];
                        }
                    }
                }
            }
            TyjLogger.d("save picture start!");
            // Scales toward a 1500 by 2000 target and writes the file. The returned bitmap is then
            // recycled here, since its data is already on disk.
            Bitmap bitmap = getImage(data, faceRect, 1500, 2000, pictureFile);
            TyjLogger.d("save picture complete!");
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    private String getDiskCacheDir(Context context, String uniqueName) {
        String cacheDir = "";
        // Prefers the app's external files directory when external storage is mounted or not
        // removable and that directory is available. Otherwise it uses the internal cache
        // directory.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) &&
                context != null && context.getExternalFilesDir(null) != null) {
            cacheDir = context.getExternalFilesDir(null).getPath();
        } else {
            if (context != null && context.getCacheDir() != null) {
                cacheDir = context.getCacheDir().getPath();
            }
        }
        return cacheDir + File.separator + uniqueName;
    }

    /**
     * Creates the directory on demand. Returns null if the directory is missing and mkdirs fails;
     * otherwise returns a File for filePath inside it without creating the file.
     */
    private File getOutputFile(Context context, String childPath, String filePath) {
        File dir = new File(getDiskCacheDir(context, childPath));
        File file = null;
        if (!dir.exists() && !dir.mkdirs()) {
            TyjLogger.d("failed to create directory");
            return file;
        }

        return new File(dir.getPath() + File.separator + filePath);
    }


    /**
     * Returns the ImagePicker default folder under the external files directory, creating it if
     * absent.
     */
    public static File getPickerFileDirectory(Context context) {
        File absFile = new File(context.getExternalFilesDir(null), ImagePicker.DEFAULT_FILE_NAME);
        if (!absFile.exists()) {
            absFile.mkdirs();
        }
        return absFile;
    }


    /**
     * Decoding also fills opts.outWidth and outHeight. The larger of the two ratios is applied to
     * both sides, so the short side reaches at least 1500 and the long side at least 2000 while
     * the aspect is kept. Example: a 3000x4500 portrait gives ratios 0.5 and 0.444, so 0.5 is used
     * and the result is 1500x2250; a 4000x3000 frame gives 2000x1500.
     */
    private Bitmap getImage(byte[] data, Rect faceRect, final float width, float height, File pictureFile) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap orgBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        float scaleWidth, scaleHeight;
        int bmpWidth = opts.outWidth;
        int bmpHeight = opts.outHeight;
        if (bmpWidth < bmpHeight) {
            scaleWidth = width / bmpWidth;
            scaleHeight = height / bmpHeight;
            if (scaleHeight > scaleWidth) {
                scaleWidth = scaleHeight;
            }
        } else {
            scaleWidth = width / bmpHeight;
            scaleHeight = height / bmpWidth;
            if (scaleHeight > scaleWidth) {
                scaleWidth = scaleHeight;
            }
        }
        bmpWidth = (int) (bmpWidth * scaleWidth);
        bmpHeight = (int) (bmpHeight * scaleWidth);
        Bitmap resultBitmap = scaleImage(orgBitmap, bmpWidth, bmpHeight);
        // scaleImage may already have recycled orgBitmap, hence the identity and isRecycled
        // checks.
        if (resultBitmap != orgBitmap && orgBitmap != null && !orgBitmap.isRecycled()) {
            orgBitmap.recycle();
        }
        resultBitmap = compressImage(resultBitmap, faceRect, 1536, pictureFile);
        return resultBitmap;
    }

    /**
     * Quality starts at 100 and drops by 5 while the in-memory JPEG exceeds maxkb. Sizes are in
     * integer kilobytes, so 1,573,887 bytes truncates to 1536 and stops the loop at a maxkb of
     * 1536. The final quality is then reused when the rotated bitmap is written to pictureFile.
     */
    private Bitmap compressImage(Bitmap image, Rect faceRect, int maxkb, File pictureFile) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = image;
        FileOutputStream out = null;
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > maxkb) {
            baos.reset();
            options -= 5;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        try {
            out = new FileOutputStream(pictureFile);
            if (mFace_detector_preview != null) {
                // Camera id 1 is rotated by 360 minus the display orientation and other ids by the
                // orientation itself. For example, an orientation of 90 gives 270 for camera 1 and
                // 90 for camera 0.
                if (mFace_detector_preview.getCameraId() == 1) {
                    bitmap = rotaingImageView(360 - mFace_detector_preview.getDisplayOrientation(), bitmap);
                } else {
                    bitmap = rotaingImageView(mFace_detector_preview.getDisplayOrientation(), bitmap);
                }
            }


            bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
        } catch (FileNotFoundException e) {
            TyjLogger.d("File not found: " + e.getMessage());
        } finally {
            // The stream is flushed and closed even when writing fails; close errors are only
            // logged.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    TyjLogger.d("Error accessing file: " + e.getMessage());
                }
            }
        }
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }
        return bitmap;
    }


    /**
     * Scales with a Matrix to about newWidth by newHeight, with filtering enabled. Returns null
     * for a null input.
     */
    private Bitmap scaleImage(Bitmap bm, int newWidth, int newHeight) {
        Bitmap returnBm = null;
        // 图片源
        if (bm != null) {
            // 获取图片的宽和高
            int width = bm.getWidth();
            int height = bm.getHeight();

            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;

            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

            // scaleImage owns its input and recycles it, unless createBitmap returned bm itself
            // (nothing scaled). getImage therefore checks isRecycled and identity before recycling.
            if (returnBm != bm && bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
        }
        return returnBm;
    }

    /**
     * Rotates by angle degrees with a filtered Matrix. createBitmap sizes the output to fit, so 90
     * or 270 swap width and height, and the input is recycled when a new bitmap is returned.
     */
    private Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (resizedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

}
