/*
 * Robolectric tests for the leave screens, reached from the clock-in page's title button.
 * openLeaves opens the leave list and waits for its load, and the helpers drive the date dialog
 * and the time slot page that both the leave form and the cancel form use. A form's rows are
 * touched in order, day then slot, and each slot choice returns to the form it came from.
 * Submitted requests are read back per endpoint from the host's backend, and the list's reload
 * after a submit is detected by comparing the number of my_attendance requests before and after.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.punch.ask_for_leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.wp.tyj_property.TestSupport;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.workattendance.AttendanceHost;
import com.zalsabex.property.ec.ui.main.discover.workattendance.WorkAttendanceFragment;
import com.zalsabex.property.ec.ui.main.discover.workattendance.punch.InsideClockInFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Leave: the user's requests, a new request with its time slots, type and photo, and cancelling a
 * running leave.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest extends AttendanceHost {

    /** The user's leave list, reached from the clock-in screen's title button. */
    private MyAttendanceFragment openLeaves() {
        // The leave list is reached only through the clock-in page.
        final InsideClockInFragment clockIn = open(new WorkAttendanceFragment(), InsideClockInFragment.class);
        tap(clockIn.getView().findViewById(R.id.title_right));
        final MyAttendanceFragment leaves = find(MyAttendanceFragment.class);
        // Returns once the list's request has been sent; row checks that follow still read
        // whatever the list has bound.
        TestSupport.waitUntil(() -> !backend.bodies("my_attendance").isEmpty());
        return leaves;
    }

    /**
     * findViewById's generic return lets the caller receive the list with no cast.
     */
    private static RecyclerView list(androidx.fragment.app.Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Picks 2030-05-20 (month index 4) in the date dialog the form opened. */
    private static void pickDay() {
        // Waits until the latest dialog is a date picker that is actually showing, since the form
        // opens it after the touch.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                && ShadowDialog.getLatestDialog().isShowing());
        final DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument counts from zero, so 4 is May.
        dialog.updateDate(2030, 4, 20);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** In the time slot list: taps the slot and confirms it. */
    private void pickSlot(int position) {
        // The slot page replaces the form, so it is looked up fresh on each call.
        final SelectTimeFragment slots = find(SelectTimeFragment.class);
        final RecyclerView list = list(slots, R.id.rv_time);
        // The slots arrive from a request, so the touch waits until the wanted position exists.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > position);
        touch(list, position);
        // Touching a slot opens a confirm dialog; its positive button applies the slot and returns
        // to the form.
        final MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getActionButton(DialogAction.POSITIVE));
    }

    /**
     * Fills a leave form: start day, start slot, end day, end slot and type, then the reason and
     * one photo, and checks the sent request.
     */
    @Test
    public void aLeaveIsAppliedForWithItsSlotsTypeAndPhoto() throws Exception {
        // Storage permissions let the picture selector open without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final MyAttendanceFragment leaves = openLeaves();
        // The first row of the default list is a running sick leave.
        assertEquals("病假", text(list(leaves, R.id.rv_attendance), 0, R.id.tv_title));
        assertEquals("进行中", text(list(leaves, R.id.rv_attendance), 0, R.id.tv_state));

        // title_SearchView is the list's button that opens a new request form.
        tap(leaves.getView().findViewById(R.id.title_SearchView));
        final ApplyForLeaveFragment form = find(ApplyForLeaveFragment.class);
        final RecyclerView rows = list(form, R.id.rv_transfer_order);
        // Rows 0 to 3 are start day, start slot, end day and end slot; slot 0 gives 09:00 and slot
        // 2 gives 18:00 in the sent times.
        touch(rows, 0);
        pickDay();
        touch(rows, 1);
        pickSlot(0);
        find(ApplyForLeaveFragment.class);
        touch(rows, 2);
        pickDay();
        touch(rows, 3);
        pickSlot(2);
        find(ApplyForLeaveFragment.class);
        // Row 4 opens the leave types; the type at position 1 is sent as askLeaveType 1 and shown
        // as 病假.
        touch(rows, 4);
        final ChooseLeaveTypeFragment types = find(ChooseLeaveTypeFragment.class);
        tap(row(list(types, R.id.rv_leave_type), 1));
        find(ApplyForLeaveFragment.class);
        TestSupport.waitUntil(() -> "病假".equals(text(rows, 4, R.id.tv_arrow_value)));
        ((TextView) form.getView().findViewById(R.id.et_reason)).setText("发烧就医");

        final File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 7, (byte) 0xFF, (byte) 0xD9});
        }
        PictureSelector.setDevicePaths(photo.getAbsolutePath());
        tap(row(list(form, R.id.rv_img), 0));
        // the gallery (the picture selector's screen) answers the form
        final ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        final ShadowActivity picker = shadowOf(Robolectric.buildActivity(PictureSelectorSupporterActivity.class,
                gallery.intent).setup().get());
        TestSupport.waitUntil(() -> picker.getResultIntent() != null);
        shadowOf(activity).receiveResult(gallery.intent, picker.getResultCode(), picker.getResultIntent());
        // Two items once the photo has been added to the grid.
        TestSupport.waitUntil(() -> list(form, R.id.rv_img).getAdapter().getItemCount() == 2);

        // Number of list loads before submitting, so the reload after the request can be detected.
        final int loads = backend.bodies("my_attendance").size();
        tap(form.getView().findViewById(R.id.btn_submit));
        TestSupport.waitUntil(() -> !backend.bodies("apply_for_leave").isEmpty());
        final JSONObject sent = JSON.parseObject(backend.bodies("apply_for_leave").get(0));
        assertEquals("2030-05-20 09:00:00", sent.getString("startTime"));
        assertEquals("2030-05-20 18:00:00", sent.getString("endTime"));
        assertEquals(1, sent.getIntValue("askLeaveType"));
        assertEquals("发烧就医", sent.getString("remark"));
        // The request carries the uploaded file's id, 9001, not the photo path.
        assertEquals("[\"9001\"]", sent.getJSONArray("files").toJSONString());
        // The slot list was requested for the picked day.
        assertEquals("2030-05-20", JSON.parseObject(backend.bodies("attendance_time_list").get(0)).getString("timeDay"));
        // the list is loaded again after the request
        find(MyAttendanceFragment.class);
        TestSupport.waitUntil(() -> backend.bodies("my_attendance").size() > loads);
    }

    /**
     * Only the reason is filled in, so the form must stop at the missing start slot without
     * sending.
     */
    @Test
    public void aRequestWithoutItsSlotsIsRefusedBeforeSending() {
        final MyAttendanceFragment leaves = openLeaves();
        tap(leaves.getView().findViewById(R.id.title_SearchView));
        final ApplyForLeaveFragment form = find(ApplyForLeaveFragment.class);
        ((TextView) form.getView().findViewById(R.id.et_reason)).setText("家中有事");
        tap(form.getView().findViewById(R.id.btn_submit));
        assertEquals("请选择开始时段", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.bodies("apply_for_leave").isEmpty());
    }

    /**
     * Cancels part of the first running leave: opens its details, picks a day and slot in the
     * cancel form, and checks the reason rule before sending.
     */
    @Test
    public void aRunningLeaveIsCancelledFromASlot() {
        final MyAttendanceFragment leaves = openLeaves();
        touch(list(leaves, R.id.rv_attendance), 0);
        final ApplyInfoFragment info = find(ApplyInfoFragment.class);
        tap(info.getView().findViewById(R.id.btn_submit));
        final CancelLeaveFragment form = find(CancelLeaveFragment.class);
        final RecyclerView rows = list(form, R.id.rv_transfer_order);
        touch(rows, 0);
        pickDay();
        touch(rows, 1);
        // Slot 1 is the one whose time is sent as dateTime.
        pickSlot(1);
        find(CancelLeaveFragment.class);
        // Submitting without a reason only raises a toast, and no cancel request is recorded.
        tap(form.getView().findViewById(R.id.btn_submit));
        assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.bodies("cancel_leave").isEmpty());

        ((TextView) form.getView().findViewById(R.id.et_reason)).setText("提前返岗");
        final int loads = backend.bodies("my_attendance").size();
        tap(form.getView().findViewById(R.id.btn_submit));
        // After a successful submit the list page is in front again.
        find(MyAttendanceFragment.class);
        final JSONObject sent = JSON.parseObject(backend.bodies("cancel_leave").get(0));
        assertEquals("2030-05-13 13:30:00", sent.getString("dateTime"));
        assertEquals(301L, sent.getLongValue("askLeaveId"));
        // Both the slot list and the cancel request name the leave with id 301, the first one in
        // the list.
        assertEquals(301L, JSON.parseObject(backend.bodies("cancel_leave_time_list").get(0)).getLongValue("askLeaveId"));
        TestSupport.waitUntil(() -> backend.bodies("my_attendance").size() > loads);
    }

    /**
     * A single leave whose approvalResults is 1; its details must show that approval row as 审核中.
     */
    @Test
    public void aLeaveNotYetReviewedShowsItsApprovalResult() {
        backend.answer("my_attendance", "{\"code\":\"000000\",\"message\":\"操作成功\",\"data\":[{\"id\":303,"
                + "\"applicant\":\"张伟\",\"askLeaveType\":1,\"state\":2,\"leaveType\":0,\"startTime\":\"2030-05-12 09:00:00\","
                + "\"endTime\":\"2030-05-14 18:00:00\",\"reason\":\"发烧就医\",\"approvalResults\":1}]}");
        final MyAttendanceFragment leaves = openLeaves();
        touch(list(leaves, R.id.rv_attendance), 0);
        final ApplyInfoFragment info = find(ApplyInfoFragment.class);
        assertEquals("审核中", text(list(info, R.id.rv_approval), 0, R.id.tv_arrow_value));
    }
}
