/*
 * Fills in and submits the ad-hoc task form, reached from the first task list of the mobile-job
 * home, and checks the add_popup_mission body the stub backend receives. setUp supplies the
 * location and address through system properties, and the submitted coordinates and address must
 * match them. The picked place, the typed text, the chosen people, the numbers and the photo rules
 * must all appear in the body's popupMissionDTO. A second test redraws the form and measures the
 * spacing of its category options.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.periodtasks.PeriodTasksFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/**
 * An ad-hoc task added from the day's tasks, placed where the user picks on the map, with its
 * members and the number of photos it needs before the work.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHocTaskTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        // These values come back in the submitted body: the coordinates as addressLatitude and
        // addressLongitude, and the address as the start of the task address.
        System.setProperty("baidu.location.lat", "30.5712");
        System.setProperty("baidu.location.lng", "104.0665");
        System.setProperty("baidu.geocoder.address", "小区北门广场");
    }

    @After
    public void tearDown() throws Exception {
        // The properties are cleared so that a later test does not start with them set.
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        System.clearProperty("baidu.geocoder.address");
        TestSupport.stop(backend);
    }

    /** Picks today at this hour in the date and time dialogs the tap before opened. */
    private static void pickTodayAt(int hour) {
        // The date dialog is accepted without change, and only then is the time dialog waited for.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        MobileJobScreens.click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        final TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The minute is set to 0, so an hour of 9 gives 09:00.
        time.updateTime(hour, 0);
        MobileJobScreens.click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void anAdHocTaskIsSentWithThePlacePickedOnTheMap() {
        final AddPopupMissionFragment form = openAdHocForm();
        final MainActivity activity = (MainActivity) form.getActivity();
        final RecyclerView rows = form.getView().findViewById(R.id.rv_content);

        MobileJobScreens.type(rows, 0, "北门绿化带补种");
        TestSupport.waitUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // Row 1 holds a nested list of category options, and its first option is checked.
        MobileJobScreens.clickChild(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_radio_button), 0, R.id.cb_name);
        // Row 2's background opens the map place picker, and confirming there returns to the form
        // with the geocoded address shown.
        MobileJobScreens.clickChild(rows, 2, R.id.tv_bg);
        final SelectPoiFragment place = TestSupport.waitFor(activity, SelectPoiFragment.class);
        MobileJobScreens.click(place.getView().findViewById(R.id.tv_confirm));
        TestSupport.waitFor(activity, AddPopupMissionFragment.class);
        MobileJobScreens.waitShown(activity, "小区北门广场");
        // Text typed into row 2 is added after the picked address, so 小区北门广场 plus 东侧 gives the
        // sent address 小区北门广场东侧.
        MobileJobScreens.type(rows, 2, "东侧");
        // Rows 3 and 4 each open a date dialog and then a time dialog, set here to 9:00 and 11:00
        // on the date offered.
        MobileJobScreens.clickRow(rows, 3);
        pickTodayAt(9);
        MobileJobScreens.clickRow(rows, 4);
        pickTodayAt(11);
        // Row 5 picks the leader on a member screen closed by confirm; members are chosen through
        // a separate 添加成员 button and screen, closed by its title's right view.
        MobileJobScreens.clickRow(rows, 5);
        final SelectMemberFragment leaders = TestSupport.waitFor(activity, SelectMemberFragment.class);
        MobileJobScreens.clickRowShowing(leaders.getView().findViewById(R.id.rv_content), "王芳");
        MobileJobScreens.confirm();
        TestSupport.waitFor(activity, AddPopupMissionFragment.class);
        MobileJobScreens.clickShowing(form.getView(), "添加成员");
        final SelectMemberFragment members = TestSupport.waitFor(activity, SelectMemberFragment.class);
        MobileJobScreens.clickRowShowing(members.getView().findViewById(R.id.rv_content), "李强");
        MobileJobScreens.click(members.getView().findViewById(R.id.title_right));
        TestSupport.waitFor(activity, AddPopupMissionFragment.class);
        // Rows 6 and 7 take 30 and 200, which are sent as workload 30.0 and cost 200.0.
        MobileJobScreens.type(rows, 6, "30");
        MobileJobScreens.type(rows, 7, "200");
        // The spinner in row 8 is set to its second entry, which is sent as reportRuleID "1".
        TestSupport.waitUntil(() -> rows.findViewHolderForAdapterPosition(8) != null);
        ((Spinner) rows.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.sp_value)).setSelection(1);
        // Requiring photos before the work with a count of 3 is sent as beforeSitePhoto 1 and
        // beforeSitePhotoNumber 3. afterSitePhoto is expected as 1 even though this test never
        // touches it.
        MobileJobScreens.pick(form.getView(), "作业前照片必传");
        MobileJobScreens.input(form.getView(), "请输入作业前照片张数").setText("3");

        MobileJobScreens.click(form.getView().findViewById(R.id.btn_submit));
        final JSONObject sent = MobileJobScreens.lastBody(backend, "add_popup_mission").getJSONObject("popupMissionDTO");
        assertEquals("北门绿化带补种", sent.getString("taskName"));
        assertEquals("小区北门广场东侧", sent.getString("address"));
        assertEquals("30.5712", sent.getString("addressLatitude"));
        assertEquals("104.0665", sent.getString("addressLongitude"));
        assertEquals("王芳", sent.getString("leaderName"));
        assertEquals(30.0, sent.getDoubleValue("workload"), 0);
        assertEquals(200.0, sent.getDoubleValue("cost"), 0);
        assertEquals("1", sent.getString("reportRuleID"));
        assertEquals("李强", sent.getJSONArray("member").getJSONObject(0).getString("name"));
        assertEquals(1, sent.getJSONArray("member").size());
        assertEquals(1, sent.getIntValue("beforeSitePhoto"));
        assertEquals(3, sent.getIntValue("beforeSitePhotoNumber"));
        assertEquals(1, sent.getIntValue("afterSitePhoto"));
        // After the send the app must be back on the period task list.
        TestSupport.waitFor(activity, PeriodTasksFragment.class);
    }

    @Test
    public void theCategoryOptionsKeepTheirSpacingWhenTheFormIsRedrawn() {
        final RecyclerView rows = openAdHocForm().getView().findViewById(R.id.rv_content);
        TestSupport.waitUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);

        // A full redraw binds row 1 and its nested options list again.
        rows.getAdapter().notifyDataSetChanged();
        TestSupport.waitUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        final RecyclerView options = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_radio_button);
        TestSupport.waitUntil(() -> options.getChildCount() > 0);
        // A child's left decoration width adds up the insets of all decorations on its list. A
        // second spacing decoration added during a redraw would therefore push this past 50.
        assertEquals(50, options.getLayoutManager().getLeftDecorationWidth(options.getChildAt(0)));
    }

    /** Opens the ad hoc task form from the first task list of the mobile-job home. */
    private static AddPopupMissionFragment openAdHocForm() {
        final MobileJobFragment home = MobileJobScreens.home();
        final MainActivity activity = (MainActivity) home.getActivity();
        // The first row of rv_task opens a period task list, and its title_SearchView view opens
        // the ad-hoc form.
        MobileJobScreens.clickRow(home.getView().findViewById(R.id.rv_task), 0);
        final PeriodTasksFragment tasks = TestSupport.waitFor(activity, PeriodTasksFragment.class);
        MobileJobScreens.click(tasks.getView().findViewById(R.id.title_SearchView));
        return TestSupport.waitFor(activity, AddPopupMissionFragment.class);
    }
}
