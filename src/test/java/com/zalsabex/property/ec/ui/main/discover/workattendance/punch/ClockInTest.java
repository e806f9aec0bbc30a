/*
 * Robolectric tests for the clock-in screen that cover loading the day's plans, locating the phone
 * against the punch area, the server pre-check, the face check and sending the punch. Before each
 * test, device() sets location system properties, grants permissions, enables GPS, stores a user
 * profile and writes a small photo file; after each test the location properties are cleared
 * again. openClockIn opens the screen, reports the network as available and waits until the first
 * plan's time is shown, so every test starts from a loaded screen. faceChecked completes the face
 * check by hand by popping that screen and posting the photo event the punch flow waits for. The
 * tests then read request bodies per endpoint from the host's backend and read the dialogs, toasts
 * and result screens that follow.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.wp.tyj_property.TestSupport;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.TestLivenessFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.AttendanceHost;
import com.zalsabex.property.ec.ui.main.discover.workattendance.WorkAttendanceFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.event.AttendancePhotoEvent;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Clocking in: the day's plans, position by the location and geofence stand-ins, the server
 * pre-check, the face check and the punch (scheduled and without a schedule).
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest extends AttendanceHost {

    /**
     * Local file written in device(); its path goes into the face check event and into the
     * appeal's image picker.
     */
    private File photo;

    @Before
    public void device() throws Exception {
        // the phone stands some 15 m from the centre of the 东门岗亭 area (radius 200 m)
        System.setProperty("baidu.location.lat", "22.5432");
        System.setProperty("baidu.location.lng", "114.0580");
        System.setProperty("baidu.location.pois", "阳光花园东门");
        // Granted up front so the screen never stops at a runtime permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the GPS provider on, the screen can treat location as available.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Phone number and avatar path that the screen reads from the app profile.
        AppProfileUtil.addCustomAppProfile(ProfileKey.phoneNumber.name(), "13800000001");
        AppProfileUtil.addCustomAppProfile(ProfileKey.HEAD_PORTRAIT_IMAGE.name(), "avatar/a1001.png");
        final UserProfile user = new UserProfile();
        user.setMobile("13800000001");
        user.setRealName("张伟");
        // This account code comes back in the face_verify request body.
        user.setAccountCode("A1001");
        UserProfileDb.getInstance().addAdnModiyData(user);
        // Any bytes will do; the tests only use the file's path.
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
    }

    /**
     * Clearing the properties keeps one test's position, such as the moved latitude below, out of
     * the next test.
     */
    @After
    public void noDevice() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        System.clearProperty("baidu.location.pois");
    }

    /**
     * Opens the attendance screen and returns its clock-in page once the day's plans are shown.
     */
    private InsideClockInFragment openClockIn() {
        final InsideClockInFragment screen = open(new WorkAttendanceFragment(), InsideClockInFragment.class);
        // the phone's network comes up: the screen loads the day's plans
        final ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        // Returns only after the first plan's time is displayed, so taps in the tests act on
        // loaded plans.
        waitText(screen, R.id.tv_value, "上班:2024-05-20 09:00:00");
        return screen;
    }

    /**
     * Polls until the view's text equals the given text; it fails through waitUntil if that never
     * happens.
     */
    private static void waitText(InsideClockInFragment screen, int id, String text) {
        TestSupport.waitUntil(() -> text.equals(((TextView) screen.getView().findViewById(id)).getText().toString()));
    }

    /** What the face check screen posts when the user confirms a live face. */
    private void faceChecked() {
        final TestLivenessFragment face = find(TestLivenessFragment.class);
        // The screen is popped before the event is posted, which leaves the clock-in flow in front
        // to handle the event.
        face.pop();
        EventBus.getDefault().post(new AttendancePhotoEvent(photo.getAbsolutePath(), true, true, true));
    }

    /**
     * The full path inside the area: face check, then the pre-check, face_verify and clock_in
     * requests, then the success page.
     */
    @Test
    public void aPunchInsideTheAreaIsCheckedSentAndShown() {
        final InsideClockInFragment screen = openClockIn();
        waitText(screen, R.id.tv_isInPosition, "已进入【东门岗亭】打卡范围");
        tap(screen.getView().findViewById(R.id.iv_clockIn_bg));
        faceChecked();
        final ClockInSuccessFragment result = find(ClockInSuccessFragment.class);
        assertEquals("打卡时间：2024-05-20 08:52:10",
                ((TextView) result.getView().findViewById(R.id.tv_punch_time)).getText().toString());
        // The pre-check sends the punch for the first plan, id 101.
        final JSONObject check = JSON.parseObject(backend.bodies("clock_in_check").get(0)).getJSONObject("data");
        assertEquals(101L, check.getJSONObject("punch").getLongValue("planId"));
        assertEquals("A1001", JSON.parseObject(backend.bodies("face_verify").get(0)).getJSONObject("data").getString("accountCode"));
        final JSONObject punch = JSON.parseObject(backend.bodies("clock_in").get(0)).getJSONObject("data").getJSONObject("punch");
        assertEquals("东门岗亭", punch.getString("address"));
        // The sent latitude is the system property set in device(), compared with a 1e-6
        // tolerance.
        assertEquals(22.5432, punch.getJSONObject("location").getDoubleValue("latitude"), 1e-6);
    }

    @Test
    public void withoutARecordedFaceNothingIsSent() {
        // the start's face query is answered (its answer stores the face) before the face is taken away
        TestSupport.waitUntil(() -> !backend.bodies("select_face_decognition").isEmpty());
        TestSupport.waitForAnswers();
        // The avatar entry is overwritten after the face query was answered, so the screen finds
        // no recorded face when the punch is tapped.
        AppProfileUtil.addCustomAppProfile(ProfileKey.HEAD_PORTRAIT_IMAGE.name(), "");
        final InsideClockInFragment screen = openClockIn();
        tap(screen.getView().findViewById(R.id.iv_clockIn_bg));
        assertEquals("未录入人脸信息，请录入后再进行打卡", failReason());
        // The refusal happens locally, so no pre-check request is recorded.
        assertTrue(backend.bodies("clock_in_check").isEmpty());
    }

    @Test
    public void outsideTheAreaThePunchIsSentAsAnAppealAndCanBeExplained() {
        // Moving 0.0168 degrees north puts the phone roughly 1.9 km away (about 111 km per degree
        // of latitude), far outside the 200 m radius.
        System.setProperty("baidu.location.lat", "22.5600");
        final InsideClockInFragment screen = openClockIn();
        waitText(screen, R.id.tv_isInPosition, "未进入打卡范围");
        tap(screen.getView().findViewById(R.id.iv_clockIn_bg));
        faceChecked();
        // 不在打卡范围，是否继续打卡？ -> continue
        TestSupport.waitUntil(() -> dialogButton(R.id.btn_confirm) != null);
        // Confirming the dialog sends the punch as an appeal instead of stopping.
        tap(dialogButton(R.id.btn_confirm));
        final ClockInSuccessFragment result = find(ClockInSuccessFragment.class);
        // The appeal flag in the body is 1, and the success page shows why the punch is out of
        // range.
        assertEquals(1, JSON.parseObject(backend.bodies("clock_in_appeal").get(0)).getJSONObject("data").getIntValue("appeal"));
        assertEquals("不在打卡定位范围",
                ((TextView) result.getView().findViewById(R.id.tv_punch_position_scope)).getText().toString());

        // The success page's button opens the form for explaining the punch.
        tap(result.getView().findViewById(R.id.btn_submit));
        final ClockInExceptionFragment appeal = find(ClockInExceptionFragment.class);
        // Submitting an empty form only raises a toast asking for a reason.
        tap(appeal.getView().findViewById(R.id.btn_submit));
        assertEquals("请填写申诉原因", ShadowToast.getTextOfLatestToast());
        ((TextView) appeal.getView().findViewById(R.id.et_reason)).setText("手机定位偏移");
        // The picker will return the local photo when it opens.
        PictureSelector.setDevicePaths(photo.getAbsolutePath());
        final RecyclerView images = appeal.getView().findViewById(R.id.rv_img);
        // Row 0 of the image grid starts picking; the adapter reaches two items once the photo is
        // added.
        tap(row(images, 0));
        TestSupport.waitUntil(() -> images.getAdapter().getItemCount() == 2);
        tap(appeal.getView().findViewById(R.id.btn_submit));
        TestSupport.waitUntil(() -> !backend.bodies("submit_clock_in_exception").isEmpty());
        final JSONObject sent = JSON.parseObject(backend.bodies("submit_clock_in_exception").get(0));
        assertEquals("手机定位偏移", sent.getString("remark"));
        assertEquals(101L, sent.getLongValue("planId"));
        // The annex holds the single id 9001 and not the photo's local path.
        assertEquals("[\"9001\"]", sent.getJSONArray("annex").toJSONString());
    }

    /** The reason shown by the punch screen's failure dialog. */
    private static String failReason() {
        // Checks every dialog shown so far and takes the first one still showing that has a reason
        // view; it returns null when none does, so an assertion against it fails.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            final TextView reason = dialog.findViewById(R.id.tv_reason);
            if (dialog.isShowing() && reason != null) {
                return reason.getText().toString();
            }
        }
        return null;
    }

    /**
     * Same scan as failReason, returning the first showing dialog's view with this id, or null,
     * which the tests poll on.
     */
    private static View dialogButton(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        return null;
    }

    /**
     * The only plan in this answer has no punch area fields, so the screen refuses the punch with
     * its own message.
     */
    @Test
    public void aShiftWithoutPunchAreaIsRefusedWithItsMessage() {
        backend.answer("clock_in_plans", "{\"code\":\"000000\",\"message\":\"操作成功\",\"data\":[{\"planId\":101,"
                + "\"planPunchDate\":\"2024-05-20 09:00:00\",\"planPunchType\":1,\"punchResultId\":0}]}");
        final InsideClockInFragment screen = openClockIn();
        tap(screen.getView().findViewById(R.id.iv_clockIn_bg));
        assertEquals("未获取到该班次打卡区域", failReason());
        // Because the refusal is local, no pre-check is sent.
        assertTrue(backend.bodies("clock_in_check").isEmpty());
    }

    @Test
    public void aRefusedPreCheckStopsBeforeTheFaceCheck() {
        // The pre-check answer has a non-success code, and its message must be shown as is.
        backend.answer("clock_in_check", "{\"code\":\"310002\",\"message\":\"不在打卡时间\"}");
        final InsideClockInFragment screen = openClockIn();
        tap(screen.getView().findViewById(R.id.iv_clockIn_bg));
        TestSupport.waitUntil(() -> "不在打卡时间".equals(failReason()));
        // No face_verify request and a still visible clock screen show that the flow stopped
        // before the face check.
        assertTrue(backend.bodies("face_verify").isEmpty());
        assertTrue(screen.isVisible());
    }

    @Test
    public void aPunchWithoutScheduleGoesToItsOwnEndpoint() {
        final InsideClockInFragment screen = openClockIn();
        waitText(screen, R.id.tv_isInPosition, "已进入【东门岗亭】打卡范围");
        // the shift picker's last entry is the punch without a schedule
        tap(screen.getView().findViewById(R.id.tv_classes));
        final RecyclerView plans = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        // Robolectric does not lay out the popup, so the list is measured and laid out by hand;
        // otherwise findViewHolderForAdapterPosition would return null.
        plans.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        plans.layout(0, 0, 720, plans.getMeasuredHeight());
        // Position 2 is the punch without a schedule, which is confirmed by the tip text that
        // follows.
        plans.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitText(screen, R.id.tv_clockIn_tip, "无排班打卡");
        tap(screen.getView().findViewById(R.id.iv_clockIn_bg));
        faceChecked();
        final ClockInResultFragment result = find(ClockInResultFragment.class);
        // The address shown is the place name from the location properties, not the area name.
        assertEquals("位置：阳光花园东门", ((TextView) result.getView().findViewById(R.id.tv_address)).getText().toString());
        // This punch skips the pre-check and sends its body to no_schedule_clock_in, which
        // includes the department id.
        assertTrue(backend.bodies("clock_in_check").isEmpty());
        final JSONObject body = JSON.parseObject(backend.bodies("no_schedule_clock_in").get(0)).getJSONObject("data");
        assertEquals("D11", body.getString("departmentId"));
    }

    /**
     * Leaving the face check while a frame is being taken must return to the clock screen without
     * sending face_verify.
     */
    @Test
    public void leavingTheFaceCheckWhileItsPhotoIsTakenReturnsToTheClock() {
        final InsideClockInFragment screen = openClockIn();
        waitText(screen, R.id.tv_isInPosition, "已进入【东门岗亭】打卡范围");
        tap(screen.getView().findViewById(R.id.iv_clockIn_bg));
        final TestLivenessFragment face = find(TestLivenessFragment.class);
        final Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front camera is registered so the face screen has one to open.
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        final SurfaceView preview = face.getView().findViewById(R.id.sv_main);
        // Robolectric's holder does not create a surface by itself, so each callback is told the
        // surface exists, which lets the screen start its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        tap(face.getView().findViewById(R.id.btn_take_photo));
        // the next preview frame is taken, and the user goes back before it is saved
        shadowOf((Camera) ReflectionHelpers.getField(face, "camera")).invokePreviewCallback(new byte[]{1, 2, 3});
        // Going back here, before the frame is saved, is the case under test.
        activity.onBackPressed();
        find(InsideClockInFragment.class);
        assertTrue(backend.bodies("face_verify").isEmpty());
    }
}
