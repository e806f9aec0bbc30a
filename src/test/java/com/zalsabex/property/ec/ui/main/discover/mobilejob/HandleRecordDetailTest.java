/*
 * Opens each handled-record detail fragment directly in a signed-in MainActivity with a record
 * built by record(), then checks the text and photo grids it shows. record() marks the job as
 * needing at least two before photos and no after photos. It also gives the job two before paths,
 * three after paths and two job objects. The captions, the photo counts and the page indicator all
 * follow from these values. The last test adds one sign-in detail to the record and checks that
 * the sign-in rows open the map screen and the reason screen in turn.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobItem;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObjectsBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignDetails;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.TaskHandleRecordBean;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord.HandleRecordDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord.HandlerRecordDetailDailyFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord.HandlerRecordDetailInspectionFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.handlerecord.HandlerRecordDetailPlanFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.SignExpReasonFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import stubs.backend.Backend;

/**
 * The handled-record details (daily, inspection, plan), which nothing starts: each opened in the
 * host over the bottom bar with a record of two before and three after photos and two job objects.
 */
@RunWith(RobolectricTestRunner.class)
public class HandleRecordDetailTest {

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
    public void aDailyRecordShowsItsRowsAndPhotos() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        final HandlerRecordDetailDailyFragment detail = MobileJobScreens.open(activity,
                HandlerRecordDetailDailyFragment.newInstance(record()));
        MobileJobScreens.waitShown(activity, "1号楼消防巡检");
        // These captions follow beforeSitePhoto 1 with beforeSitePhotoNumber 2, and afterSitePhoto
        // 0, as set in record().
        MobileJobScreens.waitShown(activity, "(必传，至少2张)");
        MobileJobScreens.waitShown(activity, "(非必传)");
        // The counts match the two before and three after paths in record(), one grid item per
        // path.
        assertEquals(2, photos(detail.getView(), R.id.before_job_img));
        assertEquals(3, photos(detail.getView(), R.id.after_job_img));
    }

    @Test
    public void anInspectionRecordShowsAPagePerJobObject() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        MobileJobScreens.open(activity, HandlerRecordDetailInspectionFragment.newInstance(record()));
        MobileJobScreens.waitShown(activity, "1号楼消防巡检");
        MobileJobScreens.waitShown(activity, "作业对象：1号楼消防栓");
        // (1/2) is the first page of the two job objects that record() gives; the first object's
        // item text is checked next.
        MobileJobScreens.waitShown(activity, "(1/2)");
        MobileJobScreens.waitShown(activity, "压力表读数正常");
    }

    @Test
    public void aPlanRecordOpensWithItsPhotoCaptionsAndRows() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        final HandlerRecordDetailPlanFragment detail = MobileJobScreens.open(activity,
                HandlerRecordDetailPlanFragment.newInstance(record()));
        MobileJobScreens.waitShown(activity, "作业前现场照片");
        MobileJobScreens.waitShown(activity, "2024-05-06 10:00:00");
        MobileJobScreens.waitShown(activity, "消防");
        // shows() is given the after-photo part so the caption is matched inside that part and not
        // anywhere on screen.
        assertTrue(MobileJobScreens.shows(detail.getView().findViewById(R.id.after_job_img), "(必传，至少3张)"));
    }

    @Test
    public void aSignedBasicRecordOpensItsSignPointAndItsLateReason() {
        final MainActivity activity = MobileJobScreens.signedInHost();
        final SignDetails in = new SignDetails();
        in.setType("in");
        in.setSignState(1);
        in.setCompare(1);
        in.setSignTime("2024-05-06 08:20:00");
        in.setSignPositionLatitude("30.65");
        in.setSignPositionLongitude("104.06");
        // The record is changed only after record() returns a new one, so the other tests keep a
        // record without sign details.
        final TaskHandleRecordBean.DataBean record = record();
        record.setJobClassification(1);
        record.getJobDetails().setIsSignIn(1);
        record.getJobDetails().setSignDetails(Collections.singletonList(in));
        final HandleRecordDetailFragment detail = MobileJobScreens.open(activity, HandleRecordDetailFragment.newInstance(record));
        final RecyclerView signIn = detail.getView().findViewById(R.id.rv_sign_in);
        // Row 0 opens the sign point on the map; going back returns to the detail so row 1 can be
        // clicked on the same list.
        MobileJobScreens.clickRow(signIn, 0);
        TestSupport.waitFor(activity, JobMapFragment.class);
        activity.onBackPressed();
        MobileJobScreens.clickRow(signIn, 1);
        TestSupport.waitFor(activity, SignExpReasonFragment.class);
    }

    /**
     * Finds the named photo part first and then its rv_img grid, since each part holds a grid with
     * that same id; the result is the adapter's item count, not the number of laid-out children.
     */
    private static int photos(View screen, int part) {
        final RecyclerView grid = screen.findViewById(part).findViewById(R.id.rv_img);
        return grid.getAdapter().getItemCount();
    }

    /**
     * Builds a new record on each call; the job name, end time and classification name set here
     * are the texts the tests wait for.
     */
    private static TaskHandleRecordBean.DataBean record() {
        final PatrolWorkVo job = new PatrolWorkVo();
        job.setJobName("1号楼消防巡检");
        job.setStartTime("2024-05-06 08:00:00");
        job.setEndTime("2024-05-06 10:00:00");
        job.setAddress("1号楼");
        job.setJobClassificationName("消防");
        job.setJobState(4);
        job.setBeforeSitePhoto(1);
        job.setBeforeSitePhotoNumber(2);
        job.setAfterSitePhoto(0);
        job.setBeforeSitePhotoPath(Arrays.asList("job/before1.jpg", "job/before2.jpg"));
        job.setAfterSitePhotoPath(Arrays.asList("job/after1.jpg", "job/after2.jpg", "job/after3.jpg"));
        job.setJobObjects(Arrays.asList(jobObject("1号楼消防栓", "压力表读数正常"), jobObject("2号楼消防栓", "水带完好")));
        final TaskHandleRecordBean.DataBean record = new TaskHandleRecordBean.DataBean();
        record.setJobDetails(job);
        return record;
    }

    /**
     * Builds a job object holding one item whose state is the string "1"; the object's name and
     * the item name are what the inspection page shows.
     */
    private static JobObjectsBean jobObject(String name, String itemName) {
        final JobItem item = new JobItem();
        item.setItemName(itemName);
        item.setItemState("1");
        final JobObjectsBean object = new JobObjectsBean();
        object.setName(name);
        object.setAddress("1号楼");
        object.setJobItems(Collections.singletonList(item));
        return object;
    }
}
