/*
 * Walks from the my-orders list into an order's detail screen and checks three paths. Accepting an
 * order swaps the accept button for the handle button. An order opened with page type 1 hides
 * handling. The record tiles lead to the record list and then to one handling record with its
 * amount. ProcessFormsTest also uses the static open to reach an order's buttons.
 */
package com.zalsabex.property.ec.ui.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.MyWorkOrderDetailFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.MyWorkOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.WorkOrderRecordsFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hander_record.HandleOrderRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Opening a work order from my orders: its detail, accepting it, and its handling records.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends IndexTest {

    /** Opens the order at position of my orders and returns its detail screen. */
    static MyWorkOrderDetailFragment open(MainActivity activity, int position) {
        // The list fills only after the backend answers, so waiting for two rows keeps the tap
        // from landing on an empty list. Positions 0 and 1 then select the two orders these tests
        // rely on.
        final RecyclerView list = screen(activity, MyWorkOrderFragment.class).getView().findViewById(R.id.recycler_view);
        waitForRows(list, 2);
        tapRow(list, position);
        return screen(activity, MyWorkOrderDetailFragment.class);
    }

    @Test
    public void anOrderWaitingToBeReceivedIsAccepted() {
        final MainActivity activity = startMain();
        final View detail = open(activity, 0).getView();
        // The content rows bind after the detail loads, so the order number is looked for only
        // once a row exists.
        waitForRows(detail.findViewById(R.id.rv_content), 1);
        assertNotNull(withText(detail, "WO20240301001"));
        final Button accept = detail.findViewById(R.id.btn_accept);
        assertEquals(View.VISIBLE, accept.getVisibility());
        accept.performClick();
        // Accepting posts the order number. The buttons change only after that answer arrives,
        // which is why the test waits here and again below.
        TestSupport.waitUntil(() -> backend.bodies("accept_worker_order").size() == 1);
        assertTrue(backend.bodies("accept_worker_order").get(0).contains("\"workOrderId\":\"WO20240301001\""));
        final Button handle = detail.findViewById(R.id.btn_handle);
        // Once the order is accepted, the handle button appears with the handle label and the
        // accept button is gone.
        TestSupport.waitUntil(() -> handle.getVisibility() == View.VISIBLE);
        assertEquals("处理", handle.getText().toString());
        assertEquals(View.GONE, accept.getVisibility());
    }

    @Test
    public void anOrderOfMyNameWithoutTheHandlersMobileOpensAsTheJobPickerOpensIt() {
        final MainActivity activity = startMain();
        final MyWorkOrder.DataBean.RecordsBeanX order = new MyWorkOrder.DataBean.RecordsBeanX();
        order.setId("1002");
        order.setWorkOrderId("WO20240301002");
        order.setStatus("1");
        // Only the handler name is set, with no handler mobile, which is the case the test's name
        // describes.
        order.setHandlerName("张伟");
        // page type 1, as the mobile job's order picker opens an order
        screen(activity, EcBottomDelegate.class).getSupportDelegate().start(MyWorkOrderDetailFragment.newInstance(order, 1));
        final View detail = screen(activity, MyWorkOrderDetailFragment.class).getView();
        waitForText(detail, "WO20240301002");
        // Opened with page type 1, the order keeps its handle button hidden even though its status
        // is 1.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_handle).getVisibility());
    }

    @Test
    public void theHandlingRecordsOpenTheRecordTheyList() {
        final MainActivity activity = startMain();
        // Order 1 is the one with handling records, and its tiles load separately from the detail.
        final RecyclerView tiles = open(activity, 1).getView().findViewById(R.id.rv_record);
        waitForRows(tiles, 1);
        tapRow(tiles, 0);
        final RecyclerView records = screen(activity, WorkOrderRecordsFragment.class).getView().findViewById(R.id.record_recycle);
        // The record list asks for the records of that order by its number, as the body check
        // below shows.
        waitForRows(records, 3);
        assertTrue(backend.bodies("get_work_order_record_details").get(0).contains("WO20240301002"));
        // Tapping the first record opens the handling record. It asks for process order details by
        // that record's id and shows its text and amount once they arrive.
        records.getChildAt(0).performClick();
        final View record = screen(activity, HandleOrderRecordFragment.class).getView();
        TestSupport.waitUntil(() -> withText(record, "已更换电梯导靴") != null);
        assertNotNull(withText(record, "￥240.00"));
        assertTrue(backend.bodies("get_process_order_details").get(0).contains("\"processOrderId\":\"5001\""));
    }
}
