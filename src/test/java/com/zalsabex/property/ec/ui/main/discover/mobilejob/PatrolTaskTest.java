/*
 * Robolectric tests of one patrol task (job 102), reached from the jobs home through the daily
 * task list, with a stub backend and a fixed phone location. Each test scripts the task_detail
 * answers and then acts through MobileJobScreens. It checks the request bodies the app sent to the
 * sign, check_sign_overdue, submit_objects_job and submit_overdue_sign paths, or checks that none
 * were sent when a rule refuses an action first. The location system properties and the picture
 * selector's device paths are set per test and reset in tearDown. This keeps them from carrying
 * over into later tests in the same process.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.OverdueReasonFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.OverdueSignFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.PatrolTaskDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.ReportJobObjectFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.SelectOrderFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.SignOverdueDialog;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.periodtasks.PeriodTasksFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import stubs.backend.Backend;

/**
 * A patrol of the day: signed in and out by scanning the sign point's code where the user stands,
 * then submitted; signing out first and a code of another kind are refused before any request. A
 * job object's report keeps its photos (uploaded ids and where they were taken) and whether the job
 * was done on the phone until the patrol is submitted with them; a required photo must be there. A
 * late sign-in is explained: a reason and the work order it waited for.
 */
@RunWith(RobolectricTestRunner.class)
public class PatrolTaskTest {

    /**
     * A sign-point code carrying company, project, code and work-object parameters; the sign
     * request is expected to carry its code QD-01. The meter code used in the refusal test has a
     * different path and only a code parameter.
     */
    private static final String SIGN_CODE = "https://dev.example/sign?companyId=1&projectId=P1&code=QD-01&workObjectId=5";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        // The location the app reads while signing and taking photos; the same latitude, longitude
        // and place name are asserted later in the sign body and in the report.
        System.setProperty("baidu.location.lat", "30.5712");
        System.setProperty("baidu.location.lng", "104.0665");
        System.setProperty("baidu.location.pois", "地下车库B1入口");
    }

    @After
    public void tearDown() throws Exception {
        // Called with no paths, this clears the file the report test handed to the picture
        // selector.
        PictureSelector.setDevicePaths();
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        System.clearProperty("baidu.location.pois");
        TestSupport.stop(backend);
    }

    /** The patrol 102 that needs signing in and out, with these sign states. */
    private static String patrol(int signedIn, int signedOut) {
        // patrolled by the sign states: signedIn and signedOut fill the signState of the "in" and
        // "out" entries, so patrol(1, 0) means signed in but not out. Both entries have compare 0,
        // and the single job object 501 needs no photos.
        return "{\"code\":\"000000\",\"data\":{\"patrolWorkVo\":{\"id\":9102,\"jobID\":102,\"jobName\":\"地下车库消防巡检\","
                + "\"address\":\"地下车库B1\",\"jobClassificationID\":2,\"jobOnceSubmit\":0,\"jobRuleType\":2,\"jobRuleName\":\"全部巡检\","
                + "\"isSignIn\":1,\"signDetails\":[{\"type\":\"in\",\"signState\":" + signedIn + ",\"compare\":0,\"signPositionAddress\":\"B1入口\"},"
                + "{\"type\":\"out\",\"signState\":" + signedOut + ",\"compare\":0,\"signPositionAddress\":\"B1入口\"}],"
                + "\"jobObjects\":[{\"objectID\":\"501\",\"name\":\"1号消防栓\",\"isSignIn\":0,\"beforeSitePhoto\":0,\"afterSitePhoto\":0}]}}}";
    }

    @Test
    public void aPatrolIsSignedInAndOutByScanWhereTheUserStandsThenSubmitted() {
        // The detail is loaded three times in this test (the wait below counts three task_detail
        // requests); these answers give the states before signing, after signing in and after
        // signing out.
        backend.answer("task_detail", patrol(0, 0), patrol(1, 0), patrol(1, 1));
        final PatrolTaskDetailFragment patrol = MobileJobScreens.patrol();
        final MainActivity activity = (MainActivity) patrol.getActivity();
        final RecyclerView signIn = patrol.getView().findViewById(R.id.rv_before_info);
        final RecyclerView signOut = patrol.getView().findViewById(R.id.rv_after_info);

        // Row 4 of the sign-in list holds the sign button; clickChild waits for the row, then
        // idles a second before the tap.
        MobileJobScreens.clickChild(signIn, 4, R.id.tv_sign);
        // scan sets the scan.text property, waits for the scanner screen, idles for the scanner's
        // spot delay and then clears the property, so the code is read only once.
        MobileJobScreens.scan(activity, SIGN_CODE);
        final JSONObject in = MobileJobScreens.lastBody(backend, "sign");
        assertEquals("in", in.getString("signType"));
        assertEquals("QD-01", in.getString("code"));
        // The sign address and the position (latitude first, then longitude) come from the
        // properties set in setUp.
        assertEquals("地下车库B1入口", in.getString("signAddress"));
        assertEquals(30.5712, in.getJSONArray("signPosition").getDoubleValue(0), 0);
        assertEquals(104.0665, in.getJSONArray("signPosition").getDoubleValue(1), 0);
        MobileJobScreens.waitDialog("签到成功");

        // The sign-out tap must wait until the detail screen is back on top after the success
        // dialog.
        TestSupport.waitFor(activity, PatrolTaskDetailFragment.class);
        MobileJobScreens.clickChild(signOut, 4, R.id.tv_sign);
        MobileJobScreens.scan(activity, SIGN_CODE);
        // This wait is needed because lastBody only waits for a non-empty list; without it,
        // lastBody could return the sign-in body, whose signType is "in".
        TestSupport.waitUntil(() -> backend.bodies("sign").size() == 2);
        assertEquals("out", MobileJobScreens.lastBody(backend, "sign").getString("signType"));

        // Submitting only after the third detail load makes the screen see the signed-out state;
        // otherwise submit would be refused as not yet signed out.
        TestSupport.waitUntil(() -> backend.bodies("task_detail").size() == 3);
        TestSupport.waitForAnswers();
        MobileJobScreens.click(patrol.getView().findViewById(R.id.btn_submit));
        // Submitting first asks check_sign_overdue with signType "submit" and then posts the
        // patrol with its job objects.
        assertEquals("submit", MobileJobScreens.lastBody(backend, "check_sign_overdue").getString("signType"));
        final JSONObject sent = MobileJobScreens.lastBody(backend, "submit_objects_job").getJSONObject("appSubmitObjectsJobDto");
        assertEquals(102, sent.getIntValue("jobID"));
        assertEquals("501", sent.getJSONArray("jobObjects").getJSONObject(0).getString("objectID"));
        TestSupport.waitFor(activity, PeriodTasksFragment.class);
    }

    @Test
    public void signingOutBeforeSigningInAndACodeOfAnotherKindAreRefused() {
        // A single unsigned state, so both refusals below happen against a task that has not been
        // signed in.
        backend.answer("task_detail", patrol(0, 0));
        final PatrolTaskDetailFragment patrol = MobileJobScreens.patrol();
        final MainActivity activity = (MainActivity) patrol.getActivity();

        // Tapping sign-out first is refused with a toast before any scanner opens.
        MobileJobScreens.clickChild(patrol.getView().findViewById(R.id.rv_after_info), 4, R.id.tv_sign);
        MobileJobScreens.waitToast("请先签到");

        MobileJobScreens.clickChild(patrol.getView().findViewById(R.id.rv_before_info), 4, R.id.tv_sign);
        MobileJobScreens.scan(activity, "https://dev.example/meter?code=EM-001");
        MobileJobScreens.waitDialog("非指定二维码");
        // Neither the early sign-out nor the wrong code sent a sign request.
        assertTrue(backend.bodies("sign").isEmpty());
    }

    @Test
    public void aPatrolIsNotSubmittedUntilItsTaskIsSignedInAndOut() {
        // Signed in but not out: submit must stop before the overdue check.
        backend.answer("task_detail", patrol(1, 0));
        final PatrolTaskDetailFragment patrol = MobileJobScreens.patrol();
        MobileJobScreens.click(patrol.getView().findViewById(R.id.btn_submit));
        MobileJobScreens.waitToast("请先进行任务签退");
        assertTrue(backend.bodies("check_sign_overdue").isEmpty());
    }

    @Test
    public void aPatrolWhoseDetailComesWithoutDataStillOpens() {
        // The answer has a success code but no data at all; the test passes if patrol() still sees
        // the detail content shown.
        backend.answer("task_detail", "{\"code\":\"000000\",\"message\":\"成功\"}");
        MobileJobScreens.patrol();
    }

    @Test
    public void aSingleReportPatrolWithoutASignInRecordAsksForTheSignIn() {
        // jobOnceSubmit becomes 1, and the regex removes the whole "in" entry along with its
        // trailing comma. It matches from the entry's opening brace to its first closing brace
        // followed by a comma, which is safe because the entry has no nested braces. Only the
        // "out" entry is left.
        backend.answer("task_detail", patrol(0, 0).replace("\"jobOnceSubmit\":0", "\"jobOnceSubmit\":1")
                .replaceAll("\\{\"type\":\"in\"[^}]*\\},", ""));
        final PatrolTaskDetailFragment patrol = MobileJobScreens.patrol();
        MobileJobScreens.click(patrol.getView().findViewById(R.id.btn_submit));
        MobileJobScreens.waitToast("请先进行任务签到");
        // With no sign-in record, submit is refused before the overdue check.
        assertTrue(backend.bodies("check_sign_overdue").isEmpty());
    }

    @Test
    public void aReportKeepsItsPhotosOnThePhoneUntilThePatrolIsSubmittedWithThem() throws IOException {
        // No signing here (isSignIn 0), but one before-work photo is required both on the task and
        // on object 501, which is why submitting the report without one is refused.
        backend.answer("task_detail", "{\"code\":\"000000\",\"data\":{\"patrolWorkVo\":{\"id\":9102,\"jobID\":102,"
                + "\"jobName\":\"地下车库消防巡检\",\"jobClassificationID\":9,\"jobOnceSubmit\":2,\"jobRuleType\":2,\"isSignIn\":0,"
                + "\"beforeSitePhoto\":1,\"beforeSitePhotoNumber\":1,\"afterSitePhoto\":0,"
                + "\"jobObjects\":[{\"objectID\":\"501\",\"name\":\"1号消防栓\",\"isSignIn\":0,\"beforeSitePhoto\":1,\"afterSitePhoto\":0}]}}}");
        // A small file in the app's cache directory that the picture selector hands back as the
        // taken photo.
        final File photo = MobileJobScreens.photo("hydrant.jpg");
        final PatrolTaskDetailFragment patrol = MobileJobScreens.patrol();
        final MainActivity activity = (MainActivity) patrol.getActivity();
        MobileJobScreens.clickChild(patrol.getView().findViewById(R.id.rv_job_order_item), 0, R.id.btn_report);
        final ReportJobObjectFragment report = TestSupport.waitFor(activity, ReportJobObjectFragment.class);
        // Submitting before any photo is added must show the missing-photo toast and upload
        // nothing.
        MobileJobScreens.click(report.getView().findViewById(R.id.btn_submit));
        MobileJobScreens.waitToast("请添加作业前现场照片");
        assertTrue(backend.bodies("file_uploadfile").isEmpty());

        // Only from here on does the picture selector return the file above.
        PictureSelector.setDevicePaths(photo.getAbsolutePath());
        // The image list inside the before-work photo block; tapping its first row opens the photo
        // dialog.
        final RecyclerView before = report.getView().findViewById(R.id.before_job_img).findViewById(R.id.rv_img);
        MobileJobScreens.clickRow(before, 0);
        MobileJobScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.photodialog_btn_take));
        // The place name from setUp shown on the report indicates the photo was taken with the
        // current location.
        MobileJobScreens.waitShown(activity, "地下车库B1入口");
        TestSupport.waitUntil(() -> before.getAdapter().getItemCount() == 2);
        // This report has no shown input with this hint, so only the conclusion input below is
        // filled.
        assertNull(MobileJobScreens.input(report.getView(), "请输入详细说明"));
        MobileJobScreens.input(report.getView(), "请填写检查结论").setText("水压正常");
        MobileJobScreens.pick(report.getView(), "已完成");
        MobileJobScreens.click(report.getView().findViewById(R.id.btn_submit));
        TestSupport.waitFor(activity, PatrolTaskDetailFragment.class);
        final RecyclerView objects = patrol.getView().findViewById(R.id.rv_job_order_item);
        // The report button of object 501 disappears once its report is kept, which is the sign
        // that the report was accepted before the patrol itself is submitted.
        TestSupport.waitUntil(() -> !objects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_report).isShown());

        MobileJobScreens.click(patrol.getView().findViewById(R.id.btn_submit));
        final JSONObject object = MobileJobScreens.lastBody(backend, "submit_objects_job").getJSONObject("appSubmitObjectsJobDto")
                .getJSONArray("jobObjects").getJSONObject(0);
        // The photo goes as the uploaded id, 9001, not as a file path. It is sent with the place
        // name and the latitude, as a string, from setUp.
        assertEquals("[\"9001\"]", object.getJSONArray("beforeSitePhotoPath").toJSONString());
        assertEquals("地下车库B1入口", object.getString("beforeAddress"));
        assertEquals("30.5712", object.getString("beforeAddressLatitude"));
        assertEquals("水压正常", object.getString("description"));
        // The radio choice made above is sent as the confirm status.
        assertEquals("completed", object.getString("confirmStatus"));
    }

    @Test
    public void aLateSignInIsExplainedWithItsReasonAndTheWorkOrderItWaitedFor() {
        // The second answer is signed in late. String.replace changes every match, so both sign
        // entries get compare 1, the appointed window and the sign time.
        backend.answer("task_detail", patrol(0, 0), patrol(1, 0).replace("\"compare\":0,\"signPositionAddress\"",
                "\"compare\":1,\"signAppointedTime\":\"08:00:00-08:30:00\",\"signTime\":\"2024-03-01 09:05:00\",\"signPositionAddress\""));
        final PatrolTaskDetailFragment patrol = MobileJobScreens.patrol();
        final MainActivity activity = (MainActivity) patrol.getActivity();
        MobileJobScreens.clickChild(patrol.getView().findViewById(R.id.rv_before_info), 4, R.id.tv_sign);
        MobileJobScreens.scan(activity, SIGN_CODE);
        TestSupport.waitUntil(() -> backend.bodies("task_detail").size() == 2);
        // The late-sign dialog opens only after the reloaded detail reports the late sign-in.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignOverdueDialog && ShadowDialog.getLatestDialog().isShowing());
        MobileJobScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        final OverdueReasonFragment reasons = TestSupport.waitFor(activity, OverdueReasonFragment.class);
        // The first reason row is the one later expected as reasonItemName.
        MobileJobScreens.clickRow(reasons.getView().findViewById(R.id.rv_content), 0);
        final OverdueSignFragment form = TestSupport.waitFor(activity, OverdueSignFragment.class);
        // The appointed window 08:00:00-08:30:00 is shown without seconds, as 08:00-08:30.
        MobileJobScreens.waitShown(activity, "08:00-08:30");
        MobileJobScreens.click(form.getView().findViewById(R.id.btn_submit));
        // Submitting the form before a work order is chosen is refused with a toast.
        MobileJobScreens.waitToast("请选择关联单");

        // Row 4 of the overdue form opens the work-order picker.
        MobileJobScreens.clickRow(form.getView().findViewById(R.id.rv_content), 4);
        final SelectOrderFragment orders = TestSupport.waitFor(activity, SelectOrderFragment.class);
        MobileJobScreens.waitShown(activity, "地下车库B区灯管闪烁");
        MobileJobScreens.clickRow(orders.getView().findViewById(R.id.rv_my_work_order), 0);
        MobileJobScreens.click(orders.getView().findViewById(R.id.btn_submit));
        TestSupport.waitFor(activity, OverdueSignFragment.class);
        // The chosen order's number shown on the form confirms that the selection came back before
        // the second submit.
        MobileJobScreens.waitShown(activity, "WO20240305001");
        MobileJobScreens.click(form.getView().findViewById(R.id.btn_submit));
        final JSONObject sent = MobileJobScreens.lastBody(backend, "submit_overdue_sign").getJSONObject("appOverdueDto");
        // Here the job id is sent as the string "102", unlike the numeric jobID in the patrol
        // submit.
        assertEquals("102", sent.getString("jobId"));
        assertEquals("in", sent.getString("type"));
        assertEquals("工单处理中", sent.getString("reasonItemName"));
        assertEquals("WO20240305001", sent.getJSONObject("reasonParams").getString("orderId"));
        TestSupport.waitFor(activity, PatrolTaskDetailFragment.class);
    }
}
