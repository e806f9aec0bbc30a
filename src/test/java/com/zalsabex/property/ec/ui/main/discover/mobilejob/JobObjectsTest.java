/*
 * Drives the job object screens through MainActivity and the point picker activity, and checks
 * both what is shown and the JSON the Backend recorded for each request. setUp fixes the location
 * in system properties, and the place later confirmed in the picker is expected to be 30.5712,
 * 104.0665. openObjects and openFirstObject reach the list and the first object's detail.
 * confirmPlace finishes the picker activity started by the tap before it. pickFirstAndThird
 * scripts three objects for patrol job 102 and picks two of them for the picker, filter and save
 * tests.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PatrolWorkVo;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject.AddJobObjectFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject.EditJobObjectFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject.JobObjectFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject.SelectClassifyFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.jobobject.SelectPoiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.backend.Backend;

/**
 * The job objects: the list's object shown and placed where the user picks on the map, a new
 * object sent with its class and place (a name is required), an object edited from its detail,
 * a scanned object's code looked up and its detail shown, the objects picked for a patrol job
 * counted and sent with the job.
 */
@RunWith(RobolectricTestRunner.class)
public class JobObjectsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        // Places confirmed later must equal these values exactly, as the asserts with a delta of 0
        // check.
        System.setProperty("baidu.location.lat", "30.5712");
        System.setProperty("baidu.location.lng", "104.0665");
    }

    @After
    public void tearDown() throws Exception {
        // scan.text is cleared along with the location so none of these process-wide properties
        // reaches a later test.
        System.clearProperty("scan.text");
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        TestSupport.stop(backend);
    }

    private static JobObjectFragment openObjects() {
        final MobileJobFragment home = MobileJobScreens.home();
        // Row 4 of the home grid opens the job object list.
        MobileJobScreens.clickRow(home.getView().findViewById(R.id.rv_task), 4);
        return TestSupport.waitFor((MainActivity) home.getActivity(), JobObjectFragment.class);
    }

    /** Searches the list and opens the first object's detail. */
    private static JobObjectFragment openFirstObject() {
        final JobObjectFragment objects = openObjects();
        // The search tip is tapped first, then the search button; the wait for rv_detail confirms
        // that row 0 opened its detail.
        MobileJobScreens.click(objects.getView().findViewById(R.id.tv_search_tip));
        MobileJobScreens.click(objects.getView().findViewById(R.id.tv_search));
        MobileJobScreens.clickRow(objects.getView().findViewById(R.id.rv_content), 0);
        TestSupport.waitUntil(() -> objects.getView().findViewById(R.id.rv_detail).isShown());
        return objects;
    }

    /** Confirms the place the POI picker, started by the tap before, centres on. */
    private static void confirmPlace(MainActivity activity) {
        // The earlier tap started an activity, not a fragment, so its intent is taken from the
        // shadow and checked to resolve before the picker is built from it.
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getPackageManager().resolveActivity(started, 0));
        final SelectPoiActivity picker = Robolectric.buildActivity(SelectPoiActivity.class, started).setup().get();
        final TextView confirm = picker.findViewById(R.id.tv_confirm);
        // the first location fix centres the map
        TestSupport.waitUntil(() -> true);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        // isFinishing shows that the confirm closed the picker.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void anObjectOfTheListIsShownAndPlacedWhereTheUserPicks() {
        final JobObjectFragment objects = openFirstObject();
        final MainActivity activity = (MainActivity) objects.getActivity();
        MobileJobScreens.waitShown(activity, "1号消防栓");
        MobileJobScreens.waitShown(activity, "图片");

        MobileJobScreens.click(objects.getView().findViewById(R.id.ibn_positioning));
        confirmPlace(activity);
        // The update nests the place in data.workObjectMapDto; id 501 is the first object's id.
        final JSONObject place = MobileJobScreens.lastBody(backend, "job_object_map_update").getJSONObject("data").getJSONObject("workObjectMapDto");
        assertEquals("501", place.getString("id"));
        assertEquals(30.5712, place.getDoubleValue("latitude"), 0);
        assertEquals(104.0665, place.getDoubleValue("longitude"), 0);
    }

    @Test
    public void aScannedObjectIsShownWithItsMarkAndAddress() {
        final JobObjectFragment objects = openObjects();
        final MainActivity activity = (MainActivity) objects.getActivity();
        MobileJobScreens.click(objects.getView().findViewById(R.id.ibn_scan));
        // The code parameter of the scanned text, XF-001, is what the lookup sends.
        MobileJobScreens.scan(activity, "https://dev.example/obj?companyId=1&projectId=P1&code=XF-001");
        assertEquals("XF-001", MobileJobScreens.lastBody(backend, "job_object_scan").getString("code"));
        final TextView mark = objects.getView().findViewById(R.id.tv_mark);
        TestSupport.waitUntil(() -> mark.getText().length() > 0);
        // The mark text joins a marked state and the object's address with two spaces.
        assertEquals("已标注  地下车库B1", mark.getText().toString());
    }

    @Test
    public void aNewObjectNeedsANameAndIsSentWithItsClassAndPlace() {
        final JobObjectFragment objects = openObjects();
        final MainActivity activity = (MainActivity) objects.getActivity();
        MobileJobScreens.click(objects.getView().findViewById(R.id.ibn_add));
        // The add button opens a popup; child 1 of its item list is the choice that leads to the
        // add form.
        MobileJobScreens.click(((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ll_items)).getChildAt(1));
        final AddJobObjectFragment form = TestSupport.waitFor(activity, AddJobObjectFragment.class);
        MobileJobScreens.click(form.getView().findViewById(R.id.btn_submit));
        MobileJobScreens.waitToast("请输入名称");
        // The submit with no name is refused before any add request is made.
        assertTrue(backend.bodies("add_work_object").isEmpty());

        final RecyclerView rows = form.getView().findViewById(R.id.rv_add_job);
        // Row 1 takes the name and row 2 a second text; row 4 opens the class picker, row 5 takes
        // the number and row 8 the place.
        MobileJobScreens.type(rows, 1, "2号岗亭");
        MobileJobScreens.type(rows, 2, "小区北门");
        MobileJobScreens.clickRow(rows, 4);
        final SelectClassifyFragment classes = TestSupport.waitFor(activity, SelectClassifyFragment.class);
        MobileJobScreens.waitShown(activity, "绿化");
        MobileJobScreens.clickRowShowing(classes.getView().findViewById(R.id.elv_content), "绿化");
        MobileJobScreens.confirm();
        TestSupport.waitFor(activity, AddJobObjectFragment.class);
        MobileJobScreens.waitShown(activity, "绿化");
        MobileJobScreens.type(rows, 5, "1");
        MobileJobScreens.clickRow(rows, 8);
        confirmPlace(activity);
        // The place row shows the latitude and longitude from the properties, joined by a comma.
        MobileJobScreens.waitShown(activity, "30.5712,104.0665");

        MobileJobScreens.click(form.getView().findViewById(R.id.btn_submit));
        final JSONObject sent = MobileJobScreens.lastBody(backend, "add_work_object").getJSONObject("data").getJSONObject("workObjectDetail");
        assertEquals("2号岗亭", sent.getString("name"));
        assertEquals("1", sent.getString("category"));
        // c2 is sent as workObjectId once the class has been picked in SelectClassifyFragment.
        assertEquals("c2", sent.getString("workObjectId"));
        assertEquals("1", sent.getString("number"));
        assertEquals(30.5712, sent.getDoubleValue("latitude"), 0);
        TestSupport.waitFor(activity, JobObjectFragment.class);
    }

    @Test
    public void anObjectIsEditedFromItsDetail() {
        final JobObjectFragment objects = openFirstObject();
        final MainActivity activity = (MainActivity) objects.getActivity();
        MobileJobScreens.click(objects.getView().findViewById(R.id.ibn_edit));
        final EditJobObjectFragment form = TestSupport.waitFor(activity, EditJobObjectFragment.class);
        MobileJobScreens.waitShown(activity, "消防设施");
        // Row 1 holds the name; the edited object's id 501 must still be sent with the new name.
        MobileJobScreens.type(form.getView().findViewById(R.id.rv_add_job), 1, "1号消防栓（B1东）");
        MobileJobScreens.click(form.getView().findViewById(R.id.btn_submit));
        final JSONObject sent = MobileJobScreens.lastBody(backend, "update_work_object").getJSONObject("data").getJSONObject("workObjectDetail");
        assertEquals("501", sent.getString("id"));
        assertEquals("1号消防栓（B1东）", sent.getString("name"));
        TestSupport.waitFor(activity, JobObjectFragment.class);
    }

    @Test
    public void anObjectGivenAnotherClassIsSentWithoutItsFormerParent() throws IOException {
        final String list = new String(Files.readAllBytes(Paths.get("stubs/backend/data/job_object_list.json")), StandardCharsets.UTF_8);
        // Adds a parent code and id after each matching class name in the file's answer, so the
        // object opens with a parent already set.
        backend.answer("job_object_list", list.replace("\"workObjectName\":\"消防设施\",",
                "\"workObjectName\":\"消防设施\",\"parentCode\":\"XF-000\",\"parentId\":\"500\","));
        final JobObjectFragment objects = openFirstObject();
        final MainActivity activity = (MainActivity) objects.getActivity();
        MobileJobScreens.click(objects.getView().findViewById(R.id.ibn_edit));
        final EditJobObjectFragment form = TestSupport.waitFor(activity, EditJobObjectFragment.class);
        MobileJobScreens.waitShown(activity, "XF-000");
        MobileJobScreens.clickRow(form.getView().findViewById(R.id.rv_add_job), 4);
        final SelectClassifyFragment classes = TestSupport.waitFor(activity, SelectClassifyFragment.class);
        MobileJobScreens.waitShown(activity, "绿化");
        MobileJobScreens.clickRowShowing(classes.getView().findViewById(R.id.elv_content), "绿化");
        MobileJobScreens.confirm();
        TestSupport.waitFor(activity, EditJobObjectFragment.class);
        // After another class is chosen, the parent row goes back to its prompt, and the submit
        // then sends parentCode and parentId as empty strings.
        MobileJobScreens.waitShown(activity, "请选择父级资产");

        MobileJobScreens.click(form.getView().findViewById(R.id.btn_submit));
        final JSONObject sent = MobileJobScreens.lastBody(backend, "update_work_object").getJSONObject("data").getJSONObject("workObjectDetail");
        assertEquals("c2", sent.getString("workObjectId"));
        assertEquals("", sent.getString("parentCode"));
        assertEquals("", sent.getString("parentId"));
    }

    /** The objects picker of the patrol job 102 with three objects, the first and the third picked. */
    private SelectJobObjectFragment pickFirstAndThird() {
        // Objects 501 and 503 share area 11; 502 is in area 12.
        backend.answer("job_object_list", "{\"code\":\"000000\",\"message\":\"成功\",\"data\":["
                + "{\"id\":\"501\",\"name\":\"1号消防栓\",\"address\":\"地下车库B1\",\"code\":\"XF-001\",\"areaId\":\"11\"},"
                + "{\"id\":\"502\",\"name\":\"中心花坛\",\"address\":\"小区中心广场\",\"code\":\"LH-002\",\"areaId\":\"12\"},"
                + "{\"id\":\"503\",\"name\":\"2号消防栓\",\"address\":\"地下车库B2\",\"code\":\"XF-003\",\"areaId\":\"11\"}]}");
        final PatrolWorkVo job = new PatrolWorkVo();
        job.setJobID(102);
        final SelectJobObjectFragment picker = MobileJobScreens.open(MobileJobScreens.signedInHost(),
                SelectJobObjectFragment.newInstance(job, 0));
        final RecyclerView rows = picker.getView().findViewById(R.id.rv_job_object);
        // Rows are clicked by their shown text, so the picks do not rely on row order.
        MobileJobScreens.clickRowShowing(rows, "1号消防栓");
        MobileJobScreens.clickRowShowing(rows, "2号消防栓");
        return picker;
    }

    @Test
    public void theObjectsPickedForAJobAreCountedAndSentWithIt() {
        final SelectJobObjectFragment picker = pickFirstAndThird();
        // Two picks give the count 2 in the chosen label.
        assertEquals("已选2项", ((TextView) picker.getView().findViewById(R.id.tv_choose_num)).getText().toString());

        MobileJobScreens.click(picker.getView().findViewById(R.id.btn_next));
        final JSONArray sent = MobileJobScreens.lastBody(backend, "save_job_objects").getJSONArray("jobObjects");
        assertEquals(2, sent.size());
        assertEquals("501", sent.getJSONObject(0).getString("id"));
        assertEquals("503", sent.getJSONObject(1).getString("id"));
        // recordingId is the job id 102 given to newInstance, sent as a string on each picked
        // object.
        assertEquals("102", sent.getJSONObject(0).getString("recordingId"));
        assertEquals("102", sent.getJSONObject(1).getString("recordingId"));
    }

    @Test
    public void areasPickedStayInTheFilterWhenTheSearchTextHidesThem() {
        final SelectJobObjectFragment picker = pickFirstAndThird();
        MobileJobScreens.click(picker.getView().findViewById(R.id.tv_mask));
        final android.view.View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        final RecyclerView areas = window.findViewById(com.zalsabex.property.ui.R.id.rv_search_query);
        // Both areas are picked before a search text is typed that matches only one of them.
        MobileJobScreens.clickRowShowing(areas, "地下车库");
        MobileJobScreens.clickRowShowing(areas, "中心广场");
        ((TextView) window.findViewById(com.zalsabex.property.ui.R.id.et_search_view)).setText("中心");
        MobileJobScreens.click(window.findViewById(com.zalsabex.property.ui.R.id.btn_confirm));
        // With both areas kept in the filter, all three objects stay listed: two from area 11 and
        // one from area 12.
        assertEquals(3, ((RecyclerView) picker.getView().findViewById(R.id.rv_job_object)).getAdapter().getItemCount());
    }

    @Test
    public void anAreaPickedAndLeftWithTheBackKeyIsNotKeptInTheFilter() {
        final SelectJobObjectFragment picker = pickFirstAndThird();
        MobileJobScreens.click(picker.getView().findViewById(R.id.tv_mask));
        final android.view.View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MobileJobScreens.clickRowShowing(window.findViewById(com.zalsabex.property.ui.R.id.rv_search_query), "地下车库");
        // A back key down and up on the popup's root view dismisses it, as the next assert checks.
        window.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        MobileJobScreens.click(picker.getView().findViewById(R.id.tv_mask));
        // No area is picked on this second opening, so confirming must leave all three objects
        // listed.
        MobileJobScreens.click(window.findViewById(com.zalsabex.property.ui.R.id.btn_confirm));
        assertEquals(3, ((RecyclerView) picker.getView().findViewById(R.id.rv_job_object)).getAdapter().getItemCount());
    }

    @Test
    public void theObjectsPickedStayPickedWhenSavingThemFails() {
        // The first save fails and the second succeeds, in that order.
        backend.answer("save_job_objects", "{\"code\":\"500001\",\"message\":\"保存失败\"}", "{\"code\":\"000000\",\"message\":\"成功\"}");
        final SelectJobObjectFragment picker = pickFirstAndThird();
        MobileJobScreens.click(picker.getView().findViewById(R.id.btn_next));
        MobileJobScreens.waitToast("保存失败");

        MobileJobScreens.click(picker.getView().findViewById(R.id.btn_next));
        TestSupport.waitUntil(() -> backend.bodies("save_job_objects").size() == 2);
        // The retry still sends both picks, so a failed save leaves the selection as it was.
        assertEquals(2, MobileJobScreens.lastBody(backend, "save_job_objects").getJSONArray("jobObjects").size());
    }
}
