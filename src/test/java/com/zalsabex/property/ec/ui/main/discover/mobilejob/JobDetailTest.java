/*
 * Checks the daily job detail and the skip screen, each opened directly in a signed-in
 * MainActivity for job 101, by clicking submit and reading the request bodies the Backend
 * recorded. A submission sends an overdue check and then the daily job itself. A job missing its
 * photos is refused with a toast before any request is made, and so is a skip with no reason.
 * Tests that change the Backend's answer do so before the fragment opens, since the detail is
 * loaded as it appears.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.DailyTaskDetailFragment;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * A daily job: its detail, the photo rule checked before anything is sent, the submission; and
 * skipping a job, which needs a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    @Test
    public void aDailyJobIsSubmittedWithItsId() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        final UserProfile user = new UserProfile();
        // The profile and the phone number preference use the same mobile number, 13800000001, so
        // the stored number matches the profile.
        user.setMobile("13800000001");
        user.setAccountCode("E001");
        user.setAccountId("u1");
        user.setRealName("张伟");
        UserProfileDb.getInstance().addAdnModiyData(user);
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "13800000001");

        final DailyTaskDetailFragment detail = MobileJobScreens.open(activity, DailyTaskDetailFragment.newInstance(101L, 0));
        MobileJobScreens.waitShown(activity, "1号楼大堂日常保洁");
        // One click produces both recorded requests that follow: the overdue check with signType
        // submit, then the daily job body.
        detail.getView().findViewById(R.id.btn_submit).performClick();
        assertEquals("submit", MobileJobScreens.lastBody(backend, "check_job_overdue").getString("signType"));
        assertEquals(101, MobileJobScreens.lastBody(backend, "submit_daily_job").getJSONObject("appSubmitJobDto").getIntValue("jobID"));
    }

    @Test
    public void aJobNeedingPhotosIsRefusedBeforeAnyRequest() {
        // This answer asks for one before photo (beforeSitePhoto 1, number 1) and carries none,
        // with isSignIn 0, so only the photo rule can refuse the submit.
        backend.answer("daily_job_detail", "{\"code\":\"000000\",\"data\":{\"dailyWorkVo\":{\"jobID\":101,\"jobName\":\"1号楼大堂日常保洁\","
                + "\"jobClassificationID\":1,\"isSignIn\":0,\"beforeSitePhoto\":1,\"beforeSitePhotoNumber\":1,\"afterSitePhoto\":0,\"signDetails\":[]}}}");
        final MainActivity activity = MobileJobScreens.signedInHost();
        final DailyTaskDetailFragment detail = MobileJobScreens.open(activity, DailyTaskDetailFragment.newInstance(101L, 0));
        MobileJobScreens.waitShown(activity, "1号楼大堂日常保洁");
        detail.getView().findViewById(R.id.btn_submit).performClick();
        MobileJobScreens.waitToast("请添加作业前照片");
        // No overdue check was recorded, which shows the photo rule is applied before the first
        // request of a submit.
        assertTrue(backend.bodies("check_job_overdue").isEmpty());
    }

    @Test
    public void aJobWhoseDetailComesWithoutDataStillOpens() {
        // An answer with a code and a message but no data field at all.
        backend.answer("daily_job_detail", "{\"code\":\"000000\",\"message\":\"成功\"}");
        final MainActivity activity = MobileJobScreens.signedInHost();
        final DailyTaskDetailFragment detail = MobileJobScreens.open(activity, DailyTaskDetailFragment.newInstance(101L, 0));
        // Passing means a missing data object does not stop the main layout from showing.
        TestSupport.waitUntil(() -> detail.getView().findViewById(R.id.cl_main).isShown());
    }

    @Test
    public void skippingAJobNeedsAReasonAndSendsIt() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        final SkipJobFragment skip = MobileJobScreens.open(activity, SkipJobFragment.newInstance(101L));
        // Submitting while the reason field is still empty.
        skip.getView().findViewById(R.id.btn_submit).performClick();
        MobileJobScreens.waitToast("请输入跳单原因");
        assertTrue(backend.bodies("skip_job").isEmpty());

        ((EditText) skip.getView().findViewById(R.id.et_reason)).setText("业主要求改期");
        // With a reason entered, the same button sends it together with the job id given to
        // newInstance.
        skip.getView().findViewById(R.id.btn_submit).performClick();
        assertEquals("业主要求改期", MobileJobScreens.lastBody(backend, "skip_job").getString("reason"));
        assertEquals(101, MobileJobScreens.lastBody(backend, "skip_job").getIntValue("jobID"));
        MobileJobScreens.waitToast("跳单成功");
    }
}
