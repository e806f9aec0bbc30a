/*
 * Tests face registration reached from the profile's avatar row. Robolectric shadows replace the
 * camera's takePicture, so it delivers a test-chosen JPEG, and the face detector, so it reports a
 * test-chosen face count; setUp resets both and registers a front camera. openFaceRegistration
 * walks from settings through the profile and the face data notice to the registration page. The
 * answers queued for "select_face_decognition" are used in the order of the queries, and they
 * decide whether the page offers add or delete. The register and delete tests then check the
 * bodies sent and the buttons shown after the answer.
 */
package com.zalsabex.property.ec.ui.main.personal;

import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.click;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.lastBody;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.onTop;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.tapRow;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.view;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.waitSent;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.personal.profile.FaceAddDelegate;
import com.zalsabex.property.ec.ui.main.personal.profile.FaceDetectorDelegate;
import com.zalsabex.property.ec.ui.main.personal.profile.FaceManageDelegate;
import com.zalsabex.property.ec.ui.main.personal.profile.UserProfileDelegate;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import stubs.backend.Backend;

/**
 * Face registration for the door machines, reached from the profile's avatar row through the face
 * data notice: a photo from the face camera, checked for one face, sent with the door machines of
 * the project; deleting the registered face.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {FaceRegistrationTest.PhotoCamera.class, FaceRegistrationTest.FaceEngine.class})
public class FaceRegistrationTest {

    // An empty list means no registered face, so the page offers btn_add; ONE_FACE holds the
    // feature id F1001 that the delete request must send.
    private static final String NO_FACE = "{\"code\":\"000000\",\"data\":[]}";
    private static final String ONE_FACE = "{\"code\":\"000000\",\"data\":[{\"featureId\":\"F1001\",\"imageCode\":\"face/1001.jpg\"}]}";

    /** The front camera: what it photographs is set by the test. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Static, because the shadow is created by Robolectric; setUp resets it before each test,
         * and a test may replace it before taking the picture.
         */
        static byte[] photo;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The jpeg callback is passed to the parent as null, so only this override hands it
            // bytes: the bytes in photo, with a null camera.
            super.takePicture(shutter, raw, null);
            jpeg.onPictureTaken(photo, null);
        }
    }

    /** Android's face finder: the number of faces it finds is set by the test. */
    @Implements(FaceDetector.class)
    public static class FaceEngine {
        /**
         * Static for the same reason as photo and reset to 1 in setUp; a test sets 0 before the
         * picture is taken to get no face.
         */
        static int faces = 1;

        /**
         * The constructor is replaced with an empty body, so no detector setup runs.
         */
        @Implementation
        protected void __constructor__(int width, int height, int maxFaces) {
        }

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] found) {
            // The count is returned whatever the bitmap holds, and the found array is left
            // untouched.
            return faces;
        }
    }

    private Backend backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        final Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        final Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // The front camera is registered under id 1 with orientation 270.
        ShadowCamera.addCameraInfo(1, front);
        final Camera camera = Camera.open(1);
        // The camera is opened only to set its picture-size-values parameter, then released before
        // any test starts the app.
        camera.getParameters().set("picture-size-values", "2048x1536");
        camera.release();
        // The default photo is 480 wide by 640 high, in portrait.
        PhotoCamera.photo = photo(480, 640);
        FaceEngine.faces = 1;
    }

    // Builds a JPEG of a single flat colour at quality 90; whether it holds a face is decided by
    // FaceEngine, not by its pixels.
    private static byte[] photo(int width, int height) {
        final Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.rgb(200, 170, 150));
        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    private FaceAddDelegate openFaceRegistration() {
        activity = PersonalTestSupport.startOnSettings();
        click(activity.findViewById(R.id.img_layout_avatar));
        final UserProfileDelegate profile = onTop(activity, UserProfileDelegate.class);
        final RecyclerView rows = view(profile, R.id.rv_user_profile);
        // Row 0's arrow on the profile opens the face data notice as a popup window.
        click(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_arrow_layout));
        final PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Passing the notice opens the registration page, which is returned once it is on top.
        click(notice.getContentView().findViewById(R.id.btn_audit_pass));
        return onTop(activity, FaceAddDelegate.class);
    }

    @Test
    public void aPhotoWithOneFaceIsRegisteredForTheProjectsDoorMachines() {
        // the settings tab asks first, then the registration page, then the page again after registering
        backend.answer("select_face_decognition", NO_FACE, NO_FACE, ONE_FACE);
        final FaceAddDelegate face = openFaceRegistration();
        // After NO_FACE the page offers btn_add.
        PersonalTestSupport.waitUntil(() -> view(face, R.id.btn_add).getVisibility() == View.VISIBLE);
        click(face, R.id.photo_add);
        final FaceDetectorDelegate camera = onTop(activity, FaceDetectorDelegate.class);
        click(camera, R.id.face_detector_take_photo);
        // The photo must show and the camera page must have closed back to the registration page
        // before add is tapped.
        PersonalTestSupport.waitUntil(() -> view(face, R.id.photo_data).getVisibility() == View.VISIBLE
                && TestSupport.top(activity.getSupportFragmentManager()) == face);
        click(face, R.id.btn_add);
        waitSent(backend, "registered_face_decognition");
        final JSONObject sent = lastBody(backend, "registered_face_decognition");
        assertEquals("AC1001", sent.getString("accountCode"));
        assertEquals("张伟", sent.getString("accountName"));
        // groupIds lists the project's door machines in the order the backend gave them.
        assertEquals("[\"LY0001A2B3C4D5E6F7\",\"LY0002B3C4D5E6F7A8\"]", sent.getJSONArray("groupIds").toJSONString());
        assertFalse(sent.getString("image").isEmpty());
        // The third queued answer, ONE_FACE, makes the refreshed page offer delete.
        PersonalTestSupport.waitUntil(() -> view(face, R.id.btn_del).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPhotoAlreadyAtTheTargetSizeIsKept() {
        // 1500x2000 needs no scaling: the decoded picture itself comes back from the scaling
        PhotoCamera.photo = photo(1500, 2000);
        backend.answer("select_face_decognition", NO_FACE);
        final FaceAddDelegate face = openFaceRegistration();
        click(face, R.id.photo_add);
        click(onTop(activity, FaceDetectorDelegate.class), R.id.face_detector_take_photo);
        PersonalTestSupport.waitUntil(() -> view(face, R.id.photo_data).getVisibility() == View.VISIBLE
                && TestSupport.top(activity.getSupportFragmentManager()) == face);
    }

    @Test
    public void aPhotoWithoutAFaceIsNotKept() {
        backend.answer("select_face_decognition", NO_FACE);
        // With zero faces found, the photo is dropped with 没有人脸信息, and add then asks for a photo.
        FaceEngine.faces = 0;
        final FaceAddDelegate face = openFaceRegistration();
        click(face, R.id.photo_add);
        click(onTop(activity, FaceDetectorDelegate.class), R.id.face_detector_take_photo);
        waitShown(activity, "没有人脸信息");
        click(face, R.id.btn_add);
        waitShown(activity, "请选择人脸图片");
        // No findmkjinfo request is recorded, so the refused add stopped before any call to the
        // backend.
        assertTrue(backend.bodies("findmkjinfo").isEmpty());
    }

    @Test
    public void theRegisteredFaceIsDeletedAfterConfirming() {
        // ONE_FACE is answered twice so that delete is offered, and NO_FACE answers the query made
        // after deleting.
        backend.answer("select_face_decognition", ONE_FACE, ONE_FACE, NO_FACE);
        final FaceAddDelegate face = openFaceRegistration();
        PersonalTestSupport.waitUntil(() -> view(face, R.id.btn_del).getVisibility() == View.VISIBLE);
        click(face, R.id.btn_del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitSent(backend, "delete_face_decognition");
        assertEquals("F1001", lastBody(backend, "delete_face_decognition").getString("featureId"));
        PersonalTestSupport.waitUntil(() -> view(face, R.id.btn_add).getVisibility() == View.VISIBLE);
        // Deleting also clears the stored HEAD_PORTRAIT_IMAGE to an empty string.
        assertEquals("", TyjPreference.getCustomAppProfile(TyjPreferenceKey.HEAD_PORTRAIT_IMAGE.name()));
    }

    @Test
    public void theFaceManagementPageLeadsToTheQueryAndToTheNotice() {
        // a page nothing in the app opens: started over the main screen
        activity = PersonalTestSupport.startMain();
        final EcBottomDelegate main = onTop(activity, EcBottomDelegate.class);
        // The management page is started from the bottom delegate's support delegate, on top of
        // the main screen.
        main.getSupportDelegate().start(new FaceManageDelegate());
        final FaceManageDelegate manage = onTop(activity, FaceManageDelegate.class);
        final RecyclerView rows = view(manage, R.id.recyclerView);
        tapRow(rows, 1);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Row 1 shows a popup, which is dismissed before row 0 is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Queries are counted before row 0 is tapped, so any new one comes from the registration
        // page it opens.
        final int asked = backend.bodies("select_face_decognition").size();
        tapRow(rows, 0);
        onTop(activity, FaceAddDelegate.class);
        PersonalTestSupport.waitUntil(() -> backend.bodies("select_face_decognition").size() > asked);
    }
}
