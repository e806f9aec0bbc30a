/*
 * Fills and sends the tab's new-request forms on a started MainActivity. The add helper moves the
 * tab's pager and taps the title action to open a form. sendServiceRequest walks the service
 * form's rows through their pickers for address, type and handler, then returns the one request
 * body the backend recorded, which the tests search for the expected fields. Other tests cover the
 * photo grid's add tile, a form sent after a delay submission, the refusal of empty forms, and how
 * the address list behaves when a refresh or a further page fails.
 */
package com.zalsabex.property.ec.ui.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.ui.main.index.worklist.WorkOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.AddProjectOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.AddServiceRequestFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseWorkOrderTypeFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.StaffsFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.WorkOrderAddressFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.DelayedOrderFragment;
import com.zalsabex.property.ec.util.database.db.WorkOrderProjectType_Db;
import com.zalsabex.property.ec.util.database.db.WorkType_Db;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * New service requests and project orders, opened from the title action of the tab's second and
 * third page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRequestsTest extends IndexTest {

    /**
     * Moves the tab's pager to page (1 opens service requests, 2 project orders, as used here). It
     * lets pending work run once so the title action belongs to that page, then taps it and waits
     * for the form of type screen.
     */
    private static View add(MainActivity activity, int page, Class<? extends androidx.fragment.app.Fragment> screen) {
        final View tab = screen(activity, WorkOrderFragment.class).getView();
        ((ViewPager) tab.findViewById(R.id.vp_order)).setCurrentItem(page);
        TestSupport.waitUntil(() -> true);
        tab.findViewById(R.id.title_SearchView).performClick();
        return screen(activity, screen).getView();
    }

    /** Fills a new service request with this reporter and sends it; returns what was sent. */
    private String sendServiceRequest(MainActivity activity, String reporter) {
        // Uses the three-level type, whose lower levels are picked by expanding the first group.
        return sendServiceRequest(activity, reporter, "维修-电气-照明");
    }

    /** The same with this type: "维修-电气-照明", or "保洁", a type without lower levels. */
    private String sendServiceRequest(MainActivity activity, String reporter, String type) {
        // Form rows by index: 0 address, 1 reporter, 2 phone, 4 type, 5 handler, 6 content. Row 3
        // is not touched.
        final View form = add(activity, 1, AddServiceRequestFragment.class);
        final RecyclerView rows = form.findViewById(R.id.rv_add_service);
        waitForRows(rows, 7);
        tapRow(rows, 0);
        final RecyclerView addresses = screen(activity, WorkOrderAddressFragment.class).getView().findViewById(R.id.rv_address);
        waitForRows(addresses, 2);
        // The second address is picked and confirmed. The form row must then show that address
        // before the other rows are filled.
        addresses.getChildAt(1).performClick();
        confirm();
        TestSupport.waitUntil(() -> withText(rows, "5号楼1单元101") != null);
        type(rows, 1, reporter);
        type(rows, 2, "13800000003");
        // the chooser lists the types the tab stores once their answer has come (the form can open first)
        TestSupport.waitUntil(() -> !WorkType_Db.getInstance().queryAllData().isEmpty());
        tapRow(rows, 4);
        final ExpandableListView types = screen(activity, ChooseWorkOrderTypeFragment.class).getView().findViewById(R.id.xl_first);
        // Only the exact string "保洁" takes the top-level path. Any other value expands group 0 and
        // picks the same two lower levels, whatever was passed.
        if ("保洁".equals(type)) {
            // a type without lower levels is chosen by tapping its own row (the second group)
            types.performItemClick(waitForText(types, type), 1, types.getItemIdAtPosition(1));
        } else {
            types.expandGroup(0);
            waitForText(types, "电气").performClick();
            waitForText(types, "照明").performClick();
        }
        confirm();
        TestSupport.waitUntil(() -> withText(rows, type) != null);
        tapRow(rows, 5);
        final RecyclerView staff = screen(activity, StaffsFragment.class).getView().findViewById(R.id.rv);
        waitForRows(staff, 2);
        ((View) withText(staff, "张伟").getParent()).performClick();
        confirm();
        TestSupport.waitUntil(() -> withText(rows, "张伟") != null);
        type(rows, 6, "水管漏水");
        form.findViewById(R.id.btn_submit).performClick();
        // Exactly one body shows that the submit sent once, so get(0) is that request.
        TestSupport.waitUntil(() -> backend.bodies("add_word_order_request").size() == 1);
        return backend.bodies("add_word_order_request").get(0);
    }

    @Test
    public void aServiceRequestSendsWhatWasPickedAndTyped() {
        final String sent = sendServiceRequest(startMain(), "王芳");
        // H-5-1-101, 111 and u21 are the ids behind the address, the third-level type and the
        // handler picked above.
        assertTrue(sent, sent.contains("\"workOrderAddressId\":\"H-5-1-101\"") && sent.contains("\"contactName\":\"王芳\""));
        assertTrue(sent, sent.contains("\"threeLevelId\":\"111\"") && sent.contains("\"handlerId\":\"u21\""));
        assertTrue(sent, sent.contains("\"content\":\"水管漏水\""));
    }

    @Test
    public void aServiceRequestOfATypeWithoutLowerLevelsIsSent() {
        final String sent = sendServiceRequest(startMain(), "王芳", "保洁");
        // A top-level type sends the lower-level ids as empty strings, not left out.
        assertTrue(sent, sent.contains("\"twoLevelId\":\"\"") && sent.contains("\"threeLevelId\":\"\""));
    }

    @Test
    public void aPhotoPreviewLeftWithoutChangesKeepsTheAddTile() throws Exception {
        final MainActivity activity = startMain();
        final GridView grid = add(activity, 1, AddServiceRequestFragment.class).findViewById(R.id.gridView);
        // While no photo is chosen, item 0 is the add tile, and clicking it starts the picker for
        // a result.
        grid.performItemClick(null, 0, 0);
        final ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        final File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // Hands back the written file's path under select_result. The grid then holds the photo
        // and the add tile, two items.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 2);
        // Item 0 is now the photo, so this click opens a preview. Cancelling it must keep the plus
        // tile at position 1.
        grid.performItemClick(null, 0, 0);
        final ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_CANCELED, null);
        TestSupport.waitUntil(() -> true);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("plus", grid.getAdapter().getItem(1));
    }

    @Test
    public void aServiceRequestAfterADelayIsSentWithTheReportersName() {
        final MainActivity activity = startMain();
        // Submits a delay on order 1 first. A service request filled afterwards must still send
        // the reporter typed into it.
        OrderDetailTest.open(activity, 1).getView().findViewById(R.id.btn_handle).performClick();
        choose("延时");
        final View delay = screen(activity, DelayedOrderFragment.class).getView();
        final RecyclerView delayRows = delay.findViewById(R.id.rv_content);
        // Delay rows 1 and 3 take the typed value and the reason. The others are left as the
        // screen fills them.
        type(delayRows, 1, "26");
        type(delayRows, 3, "等待配件");
        delay.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(activity, EcBottomDelegate.class);
        final String sent = sendServiceRequest(activity, "周敏");
        assertTrue(sent, sent.contains("\"contactName\":\"周敏\""));
    }

    @Test
    public void aServiceRequestWithoutAddressIsNotSent() {
        final MainActivity activity = startMain();
        add(activity, 1, AddServiceRequestFragment.class).findViewById(R.id.btn_submit).performClick();
        // Submitting with no address shows its message and sends nothing.
        waitForMessage(activity, "报事报修地点不能为空");
        assertEquals(0, backend.bodies("add_word_order_request").size());
    }

    /** Opens the address list from a new service request and waits for its first page. */
    private static View openAddresses(MainActivity activity) {
        final RecyclerView rows = add(activity, 1, AddServiceRequestFragment.class).findViewById(R.id.rv_add_service);
        waitForRows(rows, 7);
        tapRow(rows, 0);
        final View addresses = screen(activity, WorkOrderAddressFragment.class).getView();
        waitForRows(addresses.findViewById(R.id.rv_address), 2);
        return addresses;
    }

    /** Pulls the address list to refresh, answered with answer, and checks that its indicator stops. */
    private void refreshAddressesStopsWith(String answer) {
        final MainActivity activity = startMain();
        final View addresses = openAddresses(activity);
        // The new answer is set after the first page has loaded, so it is the refresh that gets
        // it.
        backend.answer("get_all_work_order_address", answer);
        final int asked = backend.bodies("get_all_work_order_address").size();
        // A positive drag of 400 pulls the list down to refresh.
        Workbench.drag(activity, addresses.findViewById(R.id.rv_address), 400);
        TestSupport.waitUntil(() -> backend.bodies("get_all_work_order_address").size() == asked + 1);
        TestSupport.waitForAnswers();
        // Passing a second lets the indicator's closing run. Its state must then be None whether
        // the answer failed or carried no data.
        Workbench.pass(1000);
        assertEquals(RefreshState.None, ((SmartRefreshLayout) addresses.findViewById(R.id.srl_address)).getState());
    }

    @Test
    public void aFailedAddressRefreshStopsItsIndicator() {
        refreshAddressesStopsWith("{\"code\":\"500001\",\"message\":\"查询失败\"}");
    }

    @Test
    public void anAddressRefreshAnsweredWithoutDataStopsItsIndicator() {
        refreshAddressesStopsWith("{\"code\":\"000000\",\"message\":\"成功\"}");
    }

    @Test
    public void aFailedAddressLoadMoreAsksForTheSamePageAgain() {
        final MainActivity activity = startMain();
        final View list = openAddresses(activity).findViewById(R.id.rv_address);
        // The first further page fails and the second answers an empty list. The retry must ask
        // page 2 again, so the failed page was not counted as loaded.
        backend.answer("get_all_work_order_address", "{\"code\":\"500001\",\"message\":\"查询失败\"}",
                "{\"code\":\"000000\",\"message\":\"成功\",\"data\":[]}");
        final int asked = backend.bodies("get_all_work_order_address").size();
        // A negative drag pulls the list up to ask for the next page.
        Workbench.drag(activity, list, -400);
        TestSupport.waitUntil(() -> backend.bodies("get_all_work_order_address").size() == asked + 1);
        TestSupport.waitForAnswers();
        Workbench.drag(activity, list, -400);
        TestSupport.waitUntil(() -> backend.bodies("get_all_work_order_address").size() == asked + 2);
        // Index asked + 1 is the body of the second ask for a further page, the retry.
        final String sent = backend.bodies("get_all_work_order_address").get(asked + 1);
        assertTrue(sent, sent.contains("\"page\":2"));
    }

    @Test
    public void aProjectOrderSendsWhatWasPickedAndTyped() {
        final MainActivity activity = startMain();
        // the form builds its type and fund choices from the dictionaries the tab stores once
        // their answer has come (the orders list can come first)
        TestSupport.waitUntil(() -> WorkOrderProjectType_Db.getInstance().getAllData().size() == 2);
        final View form = add(activity, 2, AddProjectOrderFragment.class);
        final RecyclerView rows = form.findViewById(R.id.rv_add_project);
        waitForRows(rows, 9);
        // Rows 1 and 3 hold choices labelled with dictionary names. The body must then carry id 2
        // for both the project type and the fund source.
        type(rows, 0, "单元门禁更换");
        withText(rows.getChildAt(1), "设备改造").performClick();
        type(rows, 2, "5000");
        withText(rows.getChildAt(3), "物业费").performClick();
        tapRow(rows, 4);
        final RecyclerView staff = screen(activity, StaffsFragment.class).getView().findViewById(R.id.rv);
        waitForRows(staff, 2);
        ((View) withText(staff, "张伟").getParent()).performClick();
        confirm();
        TestSupport.waitUntil(() -> withText(rows, "张伟") != null);
        // Rows 5 and 6 open date pickers. Each pass keeps the previous dialog, so it waits for a
        // new picker and not the one just confirmed.
        for (int row = 5; row <= 6; row++) {
            final Dialog before = ShadowDialog.getLatestDialog();
            tapRow(rows, row);
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        type(rows, 7, "全部单元门禁可刷卡");
        type(rows, 8, "老旧门禁故障频繁");
        form.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("add_work_order_project").size() == 1);
        final String sent = backend.bodies("add_work_order_project").get(0);
        assertTrue(sent, sent.contains("\"workOrderProjectName\":\"单元门禁更换\"") && sent.contains("\"workOrderProjectTypeId\":\"2\""));
        assertTrue(sent, sent.contains("\"fundSourceTypeId\":\"2\"") && sent.contains("\"handlerId\":\"u21\""));
        assertTrue(sent, sent.contains("\"money\":\"5000\""));
    }

    @Test
    public void aProjectOrderWithoutNameIsNotSent() {
        final MainActivity activity = startMain();
        add(activity, 2, AddProjectOrderFragment.class).findViewById(R.id.btn_submit).performClick();
        // Submitting with no project name shows its message, and no project order is sent.
        waitForMessage(activity, "项目名不能为空");
        assertEquals(0, backend.bodies("add_work_order_project").size());
    }
}
