/*
 * Tests the service-request pool on the second page of the work-order tab, reading the
 * "get_all_work_order" bodies the backend records. The first test checks that the page loads its
 * first page of results. The filter test waits for the work-type and order-state dictionaries,
 * filters by status, then clears that status and checks the next request. The last test queues an
 * error answer and then a good one, so the empty panel's retry can be exercised.
 */
package com.zalsabex.property.ec.ui.main.index;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.WorkOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ServiceRequestFragment;
import com.zalsabex.property.ec.util.database.db.WorkOrderStates_Db;
import com.zalsabex.property.ec.util.database.db.WorkType_Db;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The service-request pool, the second page of the work-order tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestsTest extends IndexTest {

    @Test
    public void theSecondPageShowsThePool() {
        final MainActivity activity = startMain();
        final WorkOrderFragment tab = screen(activity, WorkOrderFragment.class);
        ((ViewPager) tab.getView().findViewById(R.id.vp_order)).setCurrentItem(1);
        final RecyclerView list = screen(activity, ServiceRequestFragment.class).getView().findViewById(R.id.recycler_view);
        waitForRows(list, 1);
        assertNotNull(withText(list, "地下车库B区"));
        // The first request for the pool asks for page 1.
        assertTrue(backend.bodies("get_all_work_order").get(0).contains("\"page\":1"));
    }

    @Test
    public void theSideFilterDropsAStatusNoLongerTicked() {
        final MainActivity activity = startMain();
        // the filters are built from the dictionaries the tab stores once their answer has come
        TestSupport.waitUntil(() -> WorkType_Db.getInstance().queryAllData().size() == 2
                && WorkOrderStates_Db.getInstance().getAllWorkOrderData().size() == 3);
        ((ViewPager) screen(activity, WorkOrderFragment.class).getView().findViewById(R.id.vp_order)).setCurrentItem(1);
        final View page = screen(activity, ServiceRequestFragment.class).getView();
        waitForRows(page.findViewById(R.id.recycler_view), 1);
        page.findViewById(R.id.tv_screen).performClick();
        // Choosing this status should send its id, "1", as workOrderStateId.
        choose("处理中");
        TestSupport.waitUntil(() -> backend.bodies("get_all_work_order").stream().anyMatch(b -> b.contains("\"workOrderStateId\":\"1\"")));
        // the filtered page's rows may ask for the next page; that comes before the count
        TestSupport.waitForAnswers();
        // Requests sent up to this point are counted, so the request caused by the next filter
        // change is the one at index asked.
        final int asked = backend.bodies("get_all_work_order").size();
        page.findViewById(R.id.tv_screen).performClick();
        // Tapping 处理中 again in the reopened filter popup clears the status ticked before.
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "处理中").performClick();
        choose("维修");
        TestSupport.waitUntil(() -> backend.bodies("get_all_work_order").size() > asked);
        final String last = backend.bodies("get_all_work_order").get(asked);
        // With no status ticked, the request sends workOrderStateId as an empty string rather than
        // dropping the field.
        assertTrue(last, last.contains("\"workOrderStateId\":\"\""));
    }

    @Test
    public void aFingerOnTheNoDataPanelAsksAgain() throws Exception {
        // Answers are given in order: the first pool request gets the error code, and the next
        // gets the saved pool data read from the stubs folder.
        backend.answer("get_all_work_order", "{\"code\":\"300201\",\"message\":\"项目编码无效\"}",
                new String(Files.readAllBytes(Paths.get("stubs/backend/data/get_all_work_order.json")), StandardCharsets.UTF_8));
        final MainActivity activity = startMain();
        ((ViewPager) screen(activity, WorkOrderFragment.class).getView().findViewById(R.id.vp_order)).setCurrentItem(1, false);
        final View page = screen(activity, ServiceRequestFragment.class).getView();
        // The error answer leaves the panel reading 暂无数据，点击重试, and touching it should send the
        // request again.
        touch(activity, waitForText(page, "暂无数据，点击重试"));
        // A second request counts as the retry; the list then fills from the good answer.
        TestSupport.waitUntil(() -> backend.bodies("get_all_work_order").size() > 1);
        final RecyclerView list = page.findViewById(R.id.recycler_view);
        waitForRows(list, 1);
        assertNotNull(withText(list, "地下车库B区"));
    }
}
