/*
 * Drives PlanTaskDetailFragment for job 103 inside a signed-in MainActivity against a stub Backend
 * that is started anew for each test, then checks the JSON bodies the screen sent. One test
 * follows the normal path from the detail load through the overdue check to submission. One feeds
 * a detail reply with only a code and a message and waits for the main layout to show. One seeds a
 * stored before-photo, adds a gallery photo and checks that both ids are submitted in order.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.PlanTaskDetailFragment;
import com.zalsabex.property.ec.util.database.bean.ImageRecord;
import com.zalsabex.property.ec.util.db.dao.ImageDao;

import org.robolectric.shadows.ShadowDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * A plan task: its detail is loaded for the job, and submitting asks whether it is overdue
 * before the job is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanTaskDetailTest {

    /**
     * A new instance comes from each setUp, so recorded bodies and queued answers never carry from
     * one test to the next.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        // Called with no paths, so the pump.jpg path handed to PictureSelector by the photo test
        // is not left in place when the backend is stopped.
        PictureSelector.setDevicePaths();
        TestSupport.stop(backend);
    }

    @Test
    public void aPlanTaskIsShownAndSubmitted() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        final PlanTaskDetailFragment detail = MobileJobScreens.open(activity, PlanTaskDetailFragment.newInstance(103L, 0));
        MobileJobScreens.waitShown(activity, "水泵房月度保养计划");
        // The detail request must carry the id given to newInstance, 103.
        assertEquals(103, MobileJobScreens.lastBody(backend, "plan_work_detail").getIntValue("jobID"));

        // The one click is expected to yield both an overdue check marked with signType submit and
        // a submit_job request whose appSubmitJobDto names job 103.
        detail.getView().findViewById(R.id.btn_submit).performClick();
        assertEquals("submit", MobileJobScreens.lastBody(backend, "check_sign_overdue").getString("signType"));
        assertEquals(103, MobileJobScreens.lastBody(backend, "submit_job").getJSONObject("appSubmitJobDto").getIntValue("jobID"));
    }

    @Test
    public void aPlanTaskWhoseDetailComesWithoutDataStillOpens() {
        // A success code with no data field; the test only waits until cl_main is shown, so the
        // screen must still lay out with nothing to fill it.
        backend.answer("plan_work_detail", "{\"code\":\"000000\",\"message\":\"成功\"}");
        final MainActivity activity = MobileJobScreens.signedInHost();
        final PlanTaskDetailFragment detail = MobileJobScreens.open(activity, PlanTaskDetailFragment.newInstance(103L, 0));
        TestSupport.waitUntil(() -> detail.getView().findViewById(R.id.cl_main).isShown());
    }

    @Test
    public void aPhotoAddedFromTheGalleryIsSubmittedWithTheStoredOne() throws Exception {
        final MainActivity activity = MobileJobScreens.signedInHost();
        // A before-photo (beforeType 0) already stored for user C1 and job 103 with image id 7001,
        // so the before list starts with it.
        final ImageRecord stored = new ImageRecord();
        stored.setImgId("7001");
        stored.setImgPath("/task/7001.jpg");
        stored.setBeforeType(0);
        stored.setUserCode("C1");
        stored.setJobId("103");
        stored.setObjectID("103");
        stored.setAddress("水泵房");
        stored.setAddressLatitude("30.5712");
        stored.setAddressLongitude("104.0665");
        ImageDao.getInstance().insertData(stored);
        // The gallery will hand back pump.jpg; its upload is expected to be answered with id 9001,
        // which gives the array [7001, 9001] below.
        PictureSelector.setDevicePaths(MobileJobScreens.photo("pump.jpg").getAbsolutePath());
        final PlanTaskDetailFragment detail = MobileJobScreens.open(activity, PlanTaskDetailFragment.newInstance(103L, 0));
        final RecyclerView before = detail.getView().findViewById(R.id.layout_before_img).findViewById(R.id.rv_img);
        MobileJobScreens.waitShown(activity, "水泵房月度保养计划");

        // The last row of the before grid is clicked; it opens a dialog whose
        // photodialog_btn_native button leads on to the gallery.
        MobileJobScreens.clickRow(before, before.getAdapter().getItemCount() - 1);
        MobileJobScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.photodialog_btn_native));
        MobileJobScreens.gallery(activity);
        // Waits until an upload body is recorded and all replies are handled, so the new id is on
        // the form before submit is clicked.
        TestSupport.waitUntil(() -> !backend.bodies("file_uploadfile").isEmpty());
        TestSupport.waitForAnswers();

        MobileJobScreens.click(detail.getView().findViewById(R.id.btn_submit));
        // Both the order and the content are checked: the stored id comes first and the uploaded
        // id second.
        assertEquals("[\"7001\",\"9001\"]", MobileJobScreens.lastBody(backend, "submit_job")
                .getJSONObject("appSubmitJobDto").getJSONArray("beforeSitePhotoPath").toJSONString());
    }
}
