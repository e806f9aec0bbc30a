/*
 * Exercises the first page of the work-order tab on a started MainActivity. It uses the base
 * class's signed-in user of one project and its touch and wait helpers. Each test sets any unusual
 * backend answers first, starts the activity, and waits for the order list or another screen. It
 * then acts and checks rows, stored preferences, local dictionary tables, the message bar, or the
 * request bodies the backend recorded. Where a request count is taken just before an action, the
 * wait after it looks for exactly the requests that action added.
 */
package com.zalsabex.property.ec.ui.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.MyWorkOrderFragment;
import com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation.CompanyInformationDelegate;
import com.zalsabex.property.ec.ui.search.SearchMapHistoryDelegate;
import com.zalsabex.property.ec.util.database.db.WorkOrderStates_Db;
import com.zalsabex.property.ec.util.database.db.WorkType_Db;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * My work orders, the first page of the work-order tab: on every start of the program it loads the
 * dictionaries into the local tables and the first page of the user's orders; a user of several
 * projects first chooses one; its search bar opens the order search.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorkOrdersTest extends IndexTest {

    @Test
    public void theTabLoadsTheDictionariesAndShowsMyOrders() {
        // a later start, signed in: the stored flag as the first start left it, then the program starts
        AccountManager.setCompanyInformationFistState(true);
        // Running the application's onCreate again after setting the flag makes the start-up path
        // see the stored state a later launch would find.
        RuntimeEnvironment.getApplication().onCreate();
        final MainActivity activity = startMain();
        final MyWorkOrderFragment page = screen(activity, MyWorkOrderFragment.class);
        final RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // The two rows come from the usual order answer. The texts checked below are an address
        // and a status taken from it.
        waitForRows(list, 2);
        assertNotNull(withText(list, "3号楼2单元"));
        assertNotNull(withText(list, "待接收"));
        // The tab's first list request asks for page 1.
        assertTrue(backend.bodies("get_my_worker_order").get(0).contains("\"pageNo\":1"));
        // the dictionaries are stored when their own answer comes, which can be after the list's
        TestSupport.waitUntil(() -> WorkType_Db.getInstance().queryAllData().size() == 2
                && WorkOrderStates_Db.getInstance().getAllWorkOrderData().size() == 3);
    }

    @Test
    public void aUserOfSeveralProjectsChoosesOneOverTheTabs() {
        // Two projects in the company answer bring up the project chooser before the bottom bar.
        backend.answer("company_information", "{\"code\":\"000000\",\"message\":\"成功\",\"data\":["
                + "{\"companyId\":\"1\",\"companyName\":\"宏达物业服务有限公司\",\"projectCode\":\"P1\",\"projectId\":\"101\",\"projectName\":\"阳光花园\"},"
                + "{\"companyId\":\"1\",\"companyName\":\"宏达物业服务有限公司\",\"projectCode\":\"P2\",\"projectId\":\"102\",\"projectName\":\"翠湖苑\"}]}");
        final MainActivity activity = startMain();
        final View chooser = TestSupport.waitFor(activity, CompanyInformationDelegate.class).getView();
        final RecyclerView projects = chooser.findViewById(R.id.rv_list);
        waitForRows(projects, 2);
        // tapRow sends touch events because the chooser's rows react to gestures. Picking row 0
        // and submitting stores that project's code and name in the preferences.
        tapRow(projects, 0);
        chooser.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(activity, EcBottomDelegate.class);
        assertEquals("P1", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
        assertEquals("阳光花园", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Name.name()));
    }

    @Test
    public void theSearchAsksForOrdersWithTheTypedText() {
        final MainActivity activity = startMain();
        final View page = screen(activity, MyWorkOrderFragment.class).getView();
        waitForRows(page.findViewById(R.id.recycler_view), 2);
        // rl_search opens the search screen. The keyboard's search action on its field sends an
        // order request whose content holds the typed text.
        page.findViewById(R.id.rl_search).performClick();
        final EditText field = screen(activity, SearchMapHistoryDelegate.class).getView().findViewById(R.id.et_search_view);
        field.setText("电梯");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // anyMatch is used because the first page's request is recorded under the same name.
        TestSupport.waitUntil(() -> backend.bodies("get_my_worker_order").stream().anyMatch(b -> b.contains("\"content\":\"电梯\"")));
    }

    @Test
    public void aRefusedFurtherPageKeepsTheOrdersShown() throws Exception {
        // Reads the usual first page from disk and raises its total from 2 to 12, so the list
        // expects more pages. The second answer refuses the next page.
        final String first = new String(Files.readAllBytes(Paths.get("stubs/backend/data/get_my_worker_order.json")), StandardCharsets.UTF_8);
        backend.answer("get_my_worker_order", first.replace("\"total\":2", "\"total\":12"), "{\"code\":\"200101\",\"message\":\"工单查询失败\"}");
        final MainActivity activity = startMain();
        final View page = screen(activity, MyWorkOrderFragment.class).getView();
        final RecyclerView list = page.findViewById(R.id.recycler_view);
        waitForRows(list, 2);
        // a phone's screen shows the end of the two rows, where the next page is asked for
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The base helper lays a list out only while its width is zero, and it measures the height
        // AT_MOST. This fixed full-height layout is done by hand so there is room below the two
        // rows.
        list.layout(0, 0, 1080, 1920);
        TestSupport.waitUntil(() -> backend.bodies("get_my_worker_order").stream().anyMatch(b -> b.contains("\"pageNo\":2")));
        // After the refusal the message shows, yet the list stays visible and the error panel
        // stays gone. A failed later page leaves the loaded page in place.
        waitForMessage(activity, "工单查询失败");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void aServerErrorIsShownAndTheRetryPanelAsksAgain() {
        // The refusal is the only answer, so the first page itself fails.
        backend.answer("get_my_worker_order", "{\"code\":\"200101\",\"message\":\"工单查询失败\"}");
        final MainActivity activity = startMain();
        final View page = screen(activity, MyWorkOrderFragment.class).getView();
        waitForMessage(activity, "工单查询失败");
        final View retry = page.findViewById(R.id.error_view);
        // With no page loaded the error panel shows. One click on it must add exactly one list
        // request.
        assertEquals(View.VISIBLE, retry.getVisibility());
        final int asked = backend.bodies("get_my_worker_order").size();
        retry.performClick();
        TestSupport.waitUntil(() -> backend.bodies("get_my_worker_order").size() == asked + 1);
    }

    @Test
    public void aStatusClearedInTheScreenPanelIsNoLongerSent() {
        final MainActivity activity = startMain();
        final View page = screen(activity, MyWorkOrderFragment.class).getView();
        waitForRows(page.findViewById(R.id.recycler_view), 2);
        // The three states must be stored before the screen panel is opened, or it has none to
        // list.
        TestSupport.waitUntil(() -> WorkOrderStates_Db.getInstance().getAllWorkOrderData().size() == 3);
        final int asked = backend.bodies("get_my_worker_order").size();
        page.findViewById(R.id.tv_screen).performClick();
        choose("维修");
        page.findViewById(R.id.tv_screen).performClick();
        choose("完成");
        // Each confirmed choice sends a new list request: one for the type and one for the status,
        // hence two more.
        TestSupport.waitUntil(() -> backend.bodies("get_my_worker_order").size() == asked + 2);
        page.findViewById(R.id.tv_screen).performClick();
        // a second tap clears the status again; the type stays chosen
        choose("完成");
        TestSupport.waitUntil(() -> backend.bodies("get_my_worker_order").size() == asked + 3);
        final java.util.List<String> bodies = backend.bodies("get_my_worker_order");
        // An empty workOrderStateId means the status was cleared. oneLevelId 1 is the type chosen
        // earlier, still sent.
        assertTrue(bodies.get(bodies.size() - 1).contains("\"workOrderStateId\":\"\""));
        assertTrue(bodies.get(bodies.size() - 1).contains("\"oneLevelId\":\"1\""));
    }

    @Test
    public void theTypeTabStillOffersTypesAfterTheScreenPanel() {
        // a finger works the phone, so its windows open in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        final MainActivity activity = startMain();
        final View page = screen(activity, MyWorkOrderFragment.class).getView();
        waitForRows(page.findViewById(R.id.recycler_view), 2);
        TestSupport.waitUntil(() -> WorkOrderStates_Db.getInstance().getAllWorkOrderData().size() == 3);
        final TabLayout tabs = page.findViewById(R.id.tab_layout);
        // Tab 0 opens the type panel and tv_screen opens the state panel. The final select must
        // bring back the types, not reuse the states' content.
        tabs.getTabAt(0).select();
        choose("维修");
        page.findViewById(R.id.tv_screen).performClick();
        choose("完成");
        // the type tab again: its panel lists the types, not the states
        tabs.getTabAt(0).select();
        final View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitForText(content, "维修");
        // The status option must be absent, so a panel still listing states fails here.
        assertNull(withText(content, "完成"));
    }

    @Test
    public void aRefusedCompanyQueryStillLoadsMyOrders() {
        // A refused company query must not keep the order list from loading.
        backend.answer("company_information", "{\"code\":\"200101\",\"message\":\"查询失败\"}");
        final MainActivity activity = startMain();
        waitForRows(screen(activity, MyWorkOrderFragment.class).getView().findViewById(R.id.recycler_view), 2);
    }

    @Test
    public void refusedStorageStillLoadsMyOrders() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final MainActivity activity = startMain();
        // Waits until the activity has asked for permissions, since the reply below needs the
        // request code and the permissions it asked for.
        TestSupport.waitUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        final ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // the user refuses both in the system's dialog
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Even with both storage permissions denied, the first page still loads.
        waitForRows(screen(activity, MyWorkOrderFragment.class).getView().findViewById(R.id.recycler_view), 2);
    }
}
