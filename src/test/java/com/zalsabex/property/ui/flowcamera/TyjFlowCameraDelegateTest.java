/*
 * Checks the app's own camera screen, TyjFlowCameraDelegate, under Robolectric. Each test
 * registers a back camera, signs in, opens the main screen, grants permissions and turns off the
 * default camera, then has the top screen call startCameraWithCheck. The shot tests click the
 * take-photo button and wait for a picture Uri on the ON_CROP callback, once with the plain shadow
 * camera and once with a camera that returns a real JPEG. The face test feeds one preview frame
 * instead.
 */
package com.zalsabex.property.ui.flowcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.R;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ui.flowcamera.viseface.CameraPreview;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's own camera (chosen in the settings instead of the system camera): a shot is saved to a
 * picture file whose Uri reaches the ON_CROP callback of the screen that asked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class TyjFlowCameraDelegateTest {

    /** The phone: one back camera taking 12-megapixel pictures. */
    private static void backCamera() {
        // Camera 0 faces back with sensor orientation 90. It is opened only to set its picture
        // size, 4000x3000 (12,000,000 pixels), then released so the screen under test can open it.
        final Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        final Camera camera = Camera.open(0);
        camera.getParameters().set("picture-size-values", "4000x3000");
        camera.release();
    }

    /** A camera whose picture is a 1500x2000 JPEG, the size the shot is scaled to. */
    @Implements(Camera.class)
    public static class TargetSizeCamera extends ShadowCamera {
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            final ByteArrayOutputStream photo = new ByteArrayOutputStream();
            // A blank 1500x2000 bitmap compressed at quality 90 gives real JPEG bytes.
            Bitmap.createBitmap(1500, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
            jpeg.onPictureTaken(photo.toByteArray(), null);
        }
    }

    @Test
    public void aShotReturnsAPictureFile() {
        shotReturnsAPictureFile();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = TargetSizeCamera.class)
    public void aShotThatNeedsNoScalingReturnsAPictureFile() {
        shotReturnsAPictureFile();
    }

    private void shotReturnsAPictureFile() {
        backCamera();
        TestSupport.signedIn();
        final MainActivity activity = TestSupport.start(EcBottomDelegate.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // false picks the app's camera over the system one, so the flow camera screen is the one
        // that opens.
        Tyj.getConfigurator().isDefaultCamera(false);
        final AtomicReference<Object> picture = new AtomicReference<>();
        // Whatever the camera screen hands back lands here, and the wait below ends on the first
        // value.
        CallbackManager.getInstance().addCallback(CallbackType.ON_CROP, picture::set);

        final TyjDelegate caller = (TyjDelegate) TestSupport.top(activity.getSupportFragmentManager());
        caller.startCameraWithCheck();
        final TyjFlowCameraDelegate camera = TestSupport.waitFor(activity, TyjFlowCameraDelegate.class);
        camera.getView().findViewById(R.id.face_detector_take_photo).performClick();
        TestSupport.waitUntil(() -> picture.get() != null);

        final File file = new File(((Uri) picture.get()).getPath());
        assertTrue(file.isFile() && file.length() > 0);
        // After the shot the camera screen is gone and the caller is on top again.
        assertEquals(caller, TestSupport.top(activity.getSupportFragmentManager()));
    }

    @Test
    public void aBrightFrameWithoutAFaceIsNotTakenForARecognisedFace() {
        backCamera();
        TestSupport.signedIn();
        final MainActivity activity = TestSupport.start(EcBottomDelegate.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Tyj.getConfigurator().isDefaultCamera(false);
        ((TyjDelegate) TestSupport.top(activity.getSupportFragmentManager())).startCameraWithCheck();
        final TyjFlowCameraDelegate camera = TestSupport.waitFor(activity, TyjFlowCameraDelegate.class);

        // 320x240 at 3/2 bytes a pixel is 115200 bytes, the size of a YUV 4:2:0 preview frame:
        // 76800 luma bytes plus half as many chroma bytes.
        final byte[] brightFrame = new byte[320 * 240 * 3 / 2];
        Arrays.fill(brightFrame, (byte) 200);
        shadowOf(((CameraPreview) camera.getView().findViewById(R.id.face_detector_preview)).getCamera())
                .invokePreviewCallback(brightFrame);
        // Runs what the frame posted to the main thread before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A uniform bright frame has no face, so the distance label keeps the text it shows while
        // recognising.
        assertEquals("人脸识别中", ((TextView) camera.getView().findViewById(R.id.face_detector_distance)).getText().toString());
    }
}
