/*
 * Runs a camera screen that shows a live preview, draws detected face outlines on a transparent
 * overlay and reports whether the light is strong enough, then captures one JPEG and hands its
 * path back to the caller. init wires the views, the camera-switch and shutter buttons, and a
 * DetectorProxy built over the preview. The proxy's data listener stores each DetectorData in
 * mDetectorData and pings mHandler, which updates the status text on the main thread. A shutter
 * tap goes through takePicture and doTakeAction, and the picture callback stops the preview and
 * runs saveImage, which decodes, scales, quality-compresses, rotates and writes the photo. The
 * absolute path is then returned under the key FacePhont with result code 10, while detection is
 * started in onResume and released in onPause.
 */
package com.zalsabex.property.ec.ui.main.personal.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.flowcamera.viseface.CameraPreview;
import com.zalsabex.property.ui.flowcamera.viseface.DetectorData;
import com.zalsabex.property.ui.flowcamera.viseface.DetectorProxy;
import com.zalsabex.property.ui.flowcamera.viseface.FaceRectView;
import com.zalsabex.property.ui.flowcamera.viseface.ICameraCheckListener;
import com.zalsabex.property.ui.flowcamera.viseface.IDataListener;
import com.zalsabex.property.util.log.TyjLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * 人脸识别
 */

public class FaceDetectorDelegate extends TyjDelegate {

    //预览
    private CameraPreview mFace_detector_preview;
    //绘制人脸
    private FaceRectView mFace_detector_face;
    //拍照按钮
    private AppCompatButton mFace_detector_take_photo;
    //切换摄像头
    private AppCompatButton mFace_detector_take_change;
    //识别状态提示
    private TextView mFace_detector_distance;

    //是否正在拍照
    private boolean isTaking = false;

    //用于拍照过程的操作等待
    private List<Integer> mWaitAction = new LinkedList<>();

    //当前环境
    private Context mContext;

    //人脸识别sdk对象
    private DetectorProxy mDetectorProxy;

    //保存当前视频流数据
    private DetectorData mDetectorData;

    //照片保存文件
    private File pictureFile = null;

    //识别成功所需的光照强度阈值
    private int mFacethresho = 125;
    //人脸照片
    private String mFacePhont = "";

    @Override
    public Object setLayout() {
        return R.layout.delegate_face_detector;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The context is cached because the check-listener toasts and the cache-directory lookup
        // in saveImage both read mContext later.
        mContext = getContext();
        setTitle("人脸识别");
        // init must run after the layout is bound, since it looks up every view by id and builds
        // the detector over the preview.
        init();
    }

    @Override
    public void onBackPressListener() {

    }

    protected void init() {
        mFace_detector_preview = $(R.id.face_detector_preview);
        //人脸识别框体绘制
        mFace_detector_face = $(R.id.face_detector_face);
        //放到顶层
        mFace_detector_face.setZOrderOnTop(true);
        // The overlay surface is pushed above the preview and made translucent so the drawn face
        // rectangles show without hiding the camera image beneath.
        SurfaceHolder mHolder = mFace_detector_face.getHolder();
        //使画面背景透明
        mHolder.setFormat(PixelFormat.TRANSLUCENT);

        //拍照按钮
        mFace_detector_take_photo = $(R.id.face_detector_take_photo);
        //转换摄像头按钮
        mFace_detector_take_change = $(R.id.face_detector_take_change);
        //人脸识别是否通过判断
        mFace_detector_distance = $(R.id.face_detector_distance);
        //切换摄像头
        mFace_detector_take_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching needs a second camera, so with exactly one reported the tap is
                // ignored; it is also ignored before the proxy exists.
                if (Camera.getNumberOfCameras() == 1)
                    return;//如果只有一个摄像头 则不处理
                // The camera is closed before the id changes and reopened after; id 1 becomes 0,
                // and any other id becomes 1.
                if (mDetectorProxy == null)
                    return;
                //先关闭摄像头
                mDetectorProxy.closeCamera();
                //切换摄像头角标
                if (1 == mDetectorProxy.getCameraId())
                    mDetectorProxy.setCameraId(0);
                else
                    mDetectorProxy.setCameraId(1);
                //再开启摄像头
                mDetectorProxy.openCamera();
            }
        });

        //拍照
        mFace_detector_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TyjLogger.i("@@开始拍照", "------------------------------");
                takePicture();
            }
        });


        // Both callbacks close the screen when their check fails, so a denied permission or a
        // camera below the minimum pixel count set on the builder ends the flow with a toast.
        ICameraCheckListener mCameraCheckListener = new ICameraCheckListener() {
            @Override
            public void checkPermission(boolean isAllow) {
                TyjLogger.d("checkPermission" + isAllow);
                if (!isAllow) {
                    Toast.makeText(mContext, "权限申请被拒绝，请进入设置打开权限再试！", Toast.LENGTH_SHORT).show();
                    goBack();
                }
            }

            @Override
            public void checkPixels(long widthAndHeight, boolean isAllow) {
                TyjLogger.d("checkPixels" + widthAndHeight);
                if (!isAllow) {
                    Toast.makeText(mContext, "手机相机像素达不到要求！", Toast.LENGTH_SHORT).show();
                    goBack();
                }
            }
        };

        //异步返回人脸数据
        IDataListener mDataListener = new IDataListener() {
            @Override
            public void onDetectorData(DetectorData detectorData) {
                // mDetectorData is shared with the handler and with saveImage; only an empty
                // message is posted, so the handler reads whichever frame is stored when it runs.
                mDetectorData = detectorData;
                TyjLogger.e("识别数据:", detectorData.toString());
                mHandler.sendEmptyMessage(0);
            }
        };

        //初始化人脸识别器
        mDetectorProxy = new DetectorProxy.Builder<>(mFace_detector_preview)
                //最小像素 300w
                .setMinCameraPixels(3000000L)
                //检查权限和分辨率回调
                .setCheckListener(mCameraCheckListener)
                //人脸识别数据异步回调
                .setDataListener(mDataListener)
                //人脸识别绘制
                .setFaceRectView(mFace_detector_face)
                //摄像头位置
                .setCameraId(1)
                //是否绘制人脸轮廓
                .setDrawFaceRect(true)
                .build();
    }


    //拍照
    public void takePicture() {
        // While a capture is in flight no new capture is started; each extra tap is queued as a
        // marker in mWaitAction instead.
        if (isTaking) {
            mWaitAction.add(1);
        } else {
            doTakeAction();
        }
    }

    private void doTakeAction() {
        isTaking = true;
        if (isTaking) {
            // The shutter callback is empty and the raw callback is null, so only the JPEG
            // callback does work.
            mFace_detector_preview.getCamera().takePicture(new Camera.ShutterCallback() {
                @Override
                public void onShutter() {

                }
            }, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {

                    // Queued taps are dropped here rather than replayed; when any were queued,
                    // isTaking is left true, otherwise it is cleared.
                    if (mWaitAction.size() > 0) {
                        mWaitAction.clear();
                    } else {
                        isTaking = false;
                    }

                    //去掉人脸
                    mFace_detector_face.setVisibility(View.GONE);

                    // The overlay is hidden and the preview is stopped before the image is saved.
                    mFace_detector_preview.getCamera().stopPreview();
                    //生成bitmap
                    TyjLogger.i("@@拍照结束","------------------------------");
                    // saveImage sets mFacePhont to the file path; if no output file could be made,
                    // mFacePhont keeps its previous value.
                    saveImage(data);
                    final Bundle bundle = new Bundle();
                    bundle.putString("FacePhont", mFacePhont);
                    // Result code 10 carries the path back to the screen that opened this one, and
                    // goBack then closes the capture screen.
                    setFragmentResult(10, bundle);
                    goBack();
                }
            });
        }
    }

    @Override
    public void onStart() {
        // The keep-screen-on flag is added here and cleared in onStop, so it applies only while
        // the screen is visible.
        super.onStart();
        //保持屏幕一直亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        // Detection restarts on every resume and is released on every pause, tying camera use to
        // the foreground state.
        super.onResume();
        //开启人脸识别
        if (mDetectorProxy != null)
            mDetectorProxy.detector();
    }

    @Override
    public void onPause() {
        super.onPause();
        //切换页面释放内存
        if (mDetectorProxy != null)
            mDetectorProxy.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        //不保持屏幕一直亮
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //systemGC
        System.gc();
    }

    /**
     * The handler is bound to the main looper, so the status text is always set on the UI thread
     * whichever thread posted the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mDetectorData != null) {
                float LightIntensity = mDetectorData.getLightIntensity();
                // A frame counts as a success once its light intensity reaches mFacethresho, which
                // is 125. A value of 130 shows the success text, 120 keeps the in-progress text,
                // and nothing changes before the first frame arrives.
                if (LightIntensity >= mFacethresho) {
                    mFace_detector_distance.setText("人脸识别成功");
                } else {
                    mFace_detector_distance.setText("人脸识别中");
                }
            }
        }
    };

    /**
     * 保存图片
     *
     * @param data 拍照图片
     */
    private void saveImage(byte[] data) {

        // The photo always goes to the same file name under a face folder in the cache directory,
        // and any earlier copy is deleted first, so each capture replaces the last.
        pictureFile = getOutputFile(mContext, "face", "tmp_photo.jpg");
        if (pictureFile != null) {
            mFacePhont = pictureFile.getAbsolutePath();
            TyjLogger.d("@@---------------  " + pictureFile.getAbsolutePath());
            if (pictureFile.exists()) {
                pictureFile.delete();
            }

            Rect r = new Rect();
            // The first face rectangle is used only when a frame was received, it holds at least
            // one rectangle and that rectangle's right edge is positive; otherwise an empty Rect
            // is passed on.
            if (mDetectorData != null && mDetectorData.getFaceRectList() != null && mDetectorData.getFaceRectList().length > 0 && mDetectorData.getFaceRectList()[0].right > 0) {
                r = mDetectorData.getFaceRectList()[0];
            }

            TyjLogger.d("save picture start!");
            // 1500 and 2000 are the targets for the short and long sides; the returned bitmap is
            // only recycled, since the result lives in the file.
            Bitmap scaledBitmap = getImage(data, r, 1500f, 2000f, pictureFile);
            TyjLogger.d("save picture complete!");

            if (scaledBitmap != null) {
                scaledBitmap.recycle();
            }
        }
    }

    /**
     * 获取缓存路径
     */
    private String getDiskCacheDir(Context context, String uniqueName) {
        String cachePath = "";
        // External cache is preferred when storage is mounted or built in, with internal cache as
        // the fallback; otherwise only internal cache is tried.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (context != null && context.getExternalCacheDir() != null) {
                cachePath = context.getExternalCacheDir().getPath();
            } else if (context != null && context.getCacheDir() != null) {
                cachePath = context.getCacheDir().getPath();
            }
        } else {
            if (context != null && context.getCacheDir() != null) {
                cachePath = context.getCacheDir().getPath();
            }
        }
        return cachePath + File.separator + uniqueName;
    }

    /**
     * 获取输出文件
     *
     * @param dirName  文件夹名字
     * @param fileName 文件名字
     * @return 输出的文件
     */
    private File getOutputFile(Context context, String dirName, String fileName) {
        File mOutputFile = null;
        final String cachePath = getDiskCacheDir(context, dirName);
        final File dir = new File(cachePath);
        // The directory is created on demand; if it neither exists nor can be made, null is
        // returned and saveImage skips the save.
        if (dir.exists() || dir.mkdirs()) {
            mOutputFile = new File(dir.getPath() + File.separator + fileName);
        } else {
            TyjLogger.d("failed to create directory");
        }
        return mOutputFile;
    }

    /**
     * 压缩图片
     *
     * @param rect     人脸所在矩形
     * @param width    压缩后宽度
     * @param height   压缩后高度
     * @param fileName 保存文件
     */
    private Bitmap getImage(byte[] data, Rect rect, float width, float height, File fileName) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // Bounds are not decoded alone, so the full image is decoded and outWidth and outHeight
        // describe that decoded bitmap.
        newOpts.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, newOpts);

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        float scale;
        // The larger of the two ratios is taken so the short side reaches at least width and the
        // long side at least height. A portrait 3000x4000 gives 0.5 and 0.5, so 1500x2000. A
        // landscape 4000x2000 compares 1500/2000=0.75 with 2000/4000=0.5 and becomes 3000x1500,
        // and a smaller 1000x1000 image is enlarged to 2000x2000.
        if (w < h) {
            float wScale = width / w;
            float hScale = height / h;
            scale = wScale;
            if (hScale > wScale) {
                scale = hScale;
            }
        } else {
            float wScale = width / h;
            float hScale = height / w;
            scale = wScale;
            if (hScale > wScale) {
                scale = hScale;
            }
        }

        // scaleImage recycles its input itself unless it returns it unscaled, so these checks keep
        // this from recycling twice or recycling the result.
        Bitmap scaledBitmap = scaleImage(bitmap, (int) (w * scale), (int) (h * scale));
        if (scaledBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        // 图片大于1.5M压缩
        return compressImage(scaledBitmap, rect, 1536, fileName);
    }

    /**
     * 压缩照片
     *
     * @param rect     人脸所在矩形
     * @param size     图片大小判断
     * @param fileName 文件名字
     * @return 旋转后的图片
     */
    private Bitmap compressImage(Bitmap image, Rect rect, int size, File fileName) {
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        // Quality starts at 100 and drops by 5 per pass until the encoded size is at most size
        // kilobytes, which is 1536 from getImage; a 2000 KB encode at 100 is retried at 95, 90 and
        // so on.
        int options = 100;
        baos = new ByteArrayOutputStream();
        Bitmap bitmap = image;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Sizes are compared in whole kilobytes by integer division, so 1,573,887 bytes, which is
        // 1536.99 KB, already passes.
        while (baos.toByteArray().length / 1024 > size) { // 循环判断如果压缩后图片是否大于size,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 5;// 每次都减少5
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }

        try {
            // The in-memory loop only finds the quality; the file itself is written from the
            // rotated bitmap at that same quality.
            fos = new FileOutputStream(fileName);
            if (mFace_detector_preview != null) {
                // Camera id 1 is rotated by 360 minus the display orientation and other ids by the
                // orientation itself; with orientation 90, id 1 turns 270 degrees and the others
                // turn 90.
                if (mFace_detector_preview.getCameraId() == 1) {
                    bitmap = rotaingImageView(360 - mFace_detector_preview.getDisplayOrientation(), bitmap);
                } else {
                    bitmap = rotaingImageView(mFace_detector_preview.getDisplayOrientation(), bitmap);
                }
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, fos);
        } catch (FileNotFoundException e) {
            TyjLogger.d("File not found: " + e.getMessage());
        } finally {
            // When the stream was opened, it is flushed and closed whether or not writing
            // succeeded.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    TyjLogger.d("Error accessing file: " + e.getMessage());
                }
            }
        }

        if (baos != null) {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // rotaingImageView has already recycled image when it made a new bitmap, so the isRecycled
        // check prevents a second recycle.
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }

        return bitmap;
    }

    /**
     * 缩放图片
     */
    private Bitmap scaleImage(Bitmap bm, int newWidth, int newHight) {
        // A failed decode reaches here as null and is passed through unchanged.
        if (bm == null)
            return null;
        // 获得图片的宽，高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Separate x and y factors map the bitmap exactly to newWidth by newHight; getImage passes
        // sizes that keep the original aspect ratio.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        // createBitmap returns bm itself when nothing is scaled. Otherwise the input is recycled
        // here and callers must not use bm after this call.
        if (newBm != bm && bm != null & !bm.isRecycled()) {
            bm.recycle();
        }

        return newBm;
    }


    private Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        // For 90 or 270 degrees the resulting bitmap has its width and height swapped.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled only when a new bitmap was made, so callers must use the returned
        // bitmap and not the argument afterwards.
        if (resizedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }
}
