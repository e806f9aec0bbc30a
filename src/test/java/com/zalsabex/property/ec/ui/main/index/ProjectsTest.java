/*
 * Tests the projects page of the work-order tab against a recording backend. openProject switches
 * the tab's pager to its third page, waits for the list, opens a row and waits until the detail
 * has loaded. The tests then act on that detail, through accepting, opening records or merging,
 * and check the request body recorded for each action along with the screens that follow.
 */
package com.zalsabex.property.ec.ui.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.WorkOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.HandleRecordFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.MergeRecordFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ProjectFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.WorkOrderProjectDetailFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hander_record.HandleOrderRecordFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.MergeOrderFromProjectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Projects, the third page of the work-order tab: the list, a project's detail and accepting it,
 * its handling and merge records, and merging an order into it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest extends IndexTest {

    /**
     * Both rows used here lead to a detail showing 修剪全部绿化带, so that text marks the detail as
     * loaded whichever position is opened.
     */
    private static View openProject(MainActivity activity, int position) {
        final WorkOrderFragment tab = screen(activity, WorkOrderFragment.class);
        ((ViewPager) tab.getView().findViewById(R.id.vp_order)).setCurrentItem(2);
        final RecyclerView list = screen(activity, ProjectFragment.class).getView().findViewById(R.id.recyclerView);
        // The list must hold both rows before tapRow can reach position 1.
        waitForRows(list, 2);
        tapRow(list, position);
        final View detail = screen(activity, WorkOrderProjectDetailFragment.class).getView();
        waitForText(detail, "修剪全部绿化带");
        return detail;
    }

    @Test
    public void aProjectWaitingToBeReceivedIsAccepted() {
        final MainActivity activity = startMain();
        // Row 1 is the project still awaiting acceptance, so its detail is the one that shows
        // btn_accept.
        final View detail = openProject(activity, 1);
        assertNotNull(withText(detail, "监控设备升级"));
        final View accept = detail.findViewById(R.id.btn_accept);
        assertEquals(View.VISIBLE, accept.getVisibility());
        accept.performClick();
        TestSupport.waitUntil(() -> backend.bodies("accept_project").size() == 1);
        // The accept request sends the project id as the quoted string "702".
        assertTrue(backend.bodies("accept_project").get(0).contains("\"workOrderProjectId\":\"702\""));
        // The buttons change only after the accept answer comes back, so this waits instead of
        // checking right after the click.
        TestSupport.waitUntil(() -> accept.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_handle).getVisibility());
    }

    @Test
    public void theRecordsOfAProjectOpenFromItsDetail() {
        final MainActivity activity = startMain();
        final RecyclerView records = openProject(activity, 0).findViewById(R.id.rv_record);
        waitForRows(records, 2);
        // Record row 1 opens a merge record and row 0 opens the handling records, each on its own
        // screen.
        tapRow(records, 1);
        waitForText(screen(activity, MergeRecordFragment.class).getView(), "3号楼2单元");
        activity.onBackPressed();
        // After going back, the records list must be on screen again before row 0 can be tapped.
        TestSupport.waitUntil(() -> records.isShown());
        tapRow(records, 0);
        final RecyclerView handled = screen(activity, HandleRecordFragment.class).getView().findViewById(R.id.recyclerView);
        waitForRows(handled, 1);
        handled.getChildAt(0).performClick();
        waitForText(screen(activity, HandleOrderRecordFragment.class).getView(), "已更换电梯导靴");
        // The detail request is recorded under "process_item_etails", spelled as the app sends it,
        // and carries the handle id of the row opened.
        assertTrue(backend.bodies("process_item_etails").get(0).contains("\"handleId\":\"6001\""));
    }

    @Test
    public void anOrderIsMergedIntoTheProject() {
        final MainActivity activity = startMain();
        openProject(activity, 0).findViewById(R.id.btn_merge).performClick();
        final View merge = screen(activity, MergeOrderFromProjectFragment.class).getView();
        final RecyclerView orders = merge.findViewById(R.id.recycler_view);
        waitForRows(orders, 2);
        // Only the second order's merge checkbox is ticked, so just that order goes into the
        // merge.
        orders.getChildAt(1).findViewById(R.id.cb_order_merge).performClick();
        merge.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("merge_work_order").size() == 1);
        final String sent = backend.bodies("merge_work_order").get(0);
        // Here the project id is sent as the bare number 701, while the accept request quotes its
        // id as a string.
        assertTrue(sent, sent.contains("\"workOrderProjectId\":701") && sent.contains("\"workOrderId\":\"WO20240301002\""));
    }
}
