/*
 * Drives the supervised-order list and the newer handle, finish, delay and handling-record screens
 * by starting each one directly over the bottom bar of a freshly started main activity. Each test
 * fills the screen's inputs the way a user would, then checks the request bodies that reach the
 * backend's named endpoints. The helper open builds each screen, and order supplies a small work
 * order whose type is filled at all three levels. Tests of forms that send the position call
 * locationOn before the activity starts; the delay test does not.
 */
package com.zalsabex.property.ec.ui.main.index;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.MyWorkOrder;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderHandleRecord;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseFinishedOrderTypeFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.MySuperviseFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler.DelayedOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler.FinishOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandler.HandleOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.orderhandlerrecord.HandleOrderRecordFragment;
import com.zalsabex.property.ec.util.database.db.WorkTypeList_Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The supervised orders and the newer order-processing screens, which nothing in the app starts:
 * each is started in the host activity over the bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class NewerScreensTest extends IndexTest {

    /**
     * Pushes delegate onto the bottom bar's own fragment stack, then looks the running screen up
     * by its class and returns its root view, which the tests search for inputs and labels.
     */
    private static <T extends TyjDelegate> View open(MainActivity activity, T delegate) {
        screen(activity, EcBottomDelegate.class).getSupportDelegate().start(delegate);
        return screen(activity, delegate.getClass()).getView();
    }

    /**
     * Builds the smallest order the newer screens are given: id, work order number, status "1" and
     * a type named at all three levels. Each call returns a new object, so a test may change its
     * copy without touching others, as the delay test does with the estimated finish time.
     */
    private static MyWorkOrder.DataBean.RecordsBeanX order() {
        final MyWorkOrder.DataBean.RecordsBeanX order = new MyWorkOrder.DataBean.RecordsBeanX();
        order.setId("1003");
        order.setWorkOrderId("WO20240302003");
        order.setStatus("1");
        final MyWorkOrder.DataBean.RecordsBeanX.WorkOrderTypeBean type = new MyWorkOrder.DataBean.RecordsBeanX.WorkOrderTypeBean();
        type.setOneLevelName("维修");
        type.setTwoLevelName("给排水");
        type.setThreeLevelName("漏水");
        order.setWorkOrderType(type);
        return order;
    }

    @Test
    public void theSupervisedOrdersAreListed() {
        final MainActivity activity = startMain();
        final RecyclerView list = open(activity, new MySuperviseFragment()).findViewById(R.id.rv_my_work_order);
        // Rows arrive only after the backend answers, so the test waits for two rows before it
        // looks for the building label.
        waitForRows(list, 2);
        assertTrue(withText(list, "5号楼1单元") != null);
        // The list asks for page one when it opens, so its first recorded body must carry pageNo
        // 1.
        assertTrue(backend.bodies("my_supervise_list").get(0).contains("\"pageNo\":1"));
    }

    @Test
    public void theNewerHandleRecordShowsTheHandling() {
        final MainActivity activity = startMain();
        final WorkOrderHandleRecord.DataBean.DetailsBean record = new WorkOrderHandleRecord.DataBean.DetailsBean();
        record.setProcessOrderTypeId("4");
        record.setProcessOrderId("5101");
        // The record carries the type and process ids, and the screen must read the process id
        // from it when it asks for details, as the body check below proves.
        final View screen = open(activity, HandleOrderRecordFragment.newInstance(record, order(), null, null, 0));
        // The handling text comes from the detail answer, so waiting for it also waits for the
        // request checked next.
        waitForText(screen, "已疏通排水管");
        assertTrue(backend.bodies("process_order_detail").get(0).contains("\"processOrderId\":\"5101\""));
    }

    /** The newer forms send with the device's position: location is allowed and switched on. */
    private static void locationOn() {
        // Robolectric's shadows make the permission checks pass and the GPS provider report as
        // enabled for this test's application. That state does not carry over to other tests, so
        // each test that needs it calls this before startMain.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void theNewerFinishTakesItsTypeFromTheLabelledRow() {
        locationOn();
        final MainActivity activity = startMain();
        final View form = open(activity, FinishOrderFragment.newInstance(order(), null, 0));
        // the chooser lists the types the tab stores once their answer has come (the form can open first)
        TestSupport.waitUntil(() -> !WorkTypeList_Db.getInstance().getWorkOderTypeListOne().isEmpty());
        // Tapping the finish-type label opens the chooser screen, which is then found by its
        // class.
        touch(activity, waitForText(form, "完成类型"));
        final ExpandableListView types = screen(activity, ChooseFinishedOrderTypeFragment.class).getView().findViewById(R.id.xl_first);
        // Group 0 is expanded by hand so that its second-level and third-level entries exist as
        // views that can be clicked.
        types.expandGroup(0);
        waitForText(types, "更换配件").performClick();
        waitForText(types, "灯具").performClick();
        confirm();
        // The label joins the group name and the two chosen levels with dashes: 已修复, 更换配件 and 灯具
        // give 已修复-更换配件-灯具. Waiting for this text shows the choice came back to the form before
        // the form is submitted.
        TestSupport.waitUntil(() -> "已修复-更换配件-灯具".contentEquals(((TextView) form.findViewById(R.id.tv_value)).getText()));
        ((EditText) form.findViewById(R.id.et_reason)).setText("灯具已更换");
        form.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("process_order").size() == 1);
        final String sent = backend.bodies("process_order").get(0);
        // The body is passed as the assertion message, so a failure prints what was sent. The body
        // must carry the third-level id of the chosen entry and the typed description.
        assertTrue(sent, sent.contains("\"repairTypeId3\":511") && sent.contains("\"finishedDescription\":\"灯具已更换\""));
    }

    @Test
    public void theNewerFinishSendsASignatureWithoutPhotos() throws Exception {
        locationOn();
        final MainActivity activity = startMain();
        final View form = open(activity, FinishOrderFragment.newInstance(order(), null, 0));
        // The finish type and a signature are filled without adding any photo, and the body must
        // still carry the signature id.
        chooseFinishType(activity, form.findViewById(R.id.tv_is_finish));
        ((EditText) form.findViewById(R.id.et_reason)).setText("灯具已更换");
        sign();
        form.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("process_order").size() == 1);
        final String sent = backend.bodies("process_order").get(0);
        assertTrue(sent, sent.contains("\"signatureImage\":\"9001\""));
    }

    @Test
    public void theNewerDelaySendsDaysAndHoursWithTheDelayedFinish() {
        final MainActivity activity = startMain();
        final MyWorkOrder.DataBean.RecordsBeanX order = order();
        // The form adds the requested extension to this time. 26 hours after nine o'clock on one
        // day is eleven o'clock on the next, which is the predicted time asserted below.
        order.setEstimatedFinishTime("2024-03-02 09:00:00");
        final View form = open(activity, DelayedOrderFragment.newInstance(order, null, null, 0));
        final RecyclerView rows = form.findViewById(R.id.rv_data);
        // Row 1 takes the extension in hours and row 3 the reason, as the fields in the sent body
        // show.
        type(rows, 1, "26");
        type(rows, 3, "等待配件");
        form.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("order_delay").size() == 1);
        final String sent = backend.bodies("order_delay").get(0);
        // The 26 hours typed are sent split as 1 day and 2 hours, since 26 = 1 × 24 + 2.
        assertTrue(sent, sent.contains("\"day\":1") && sent.contains("\"hour\":2") && sent.contains("\"delayReason\":\"等待配件\""));
        assertTrue(sent, sent.contains("\"predictTimeDelay\":\"2024-03-03 11:00:00\""));
    }

    @Test
    public void theNewerHandleFormSendsTheDescriptionWithThePosition() {
        locationOn();
        final MainActivity activity = startMain();
        final View form = open(activity, HandleOrderFragment.newInstance(order(), null, 0));
        final RecyclerView rows = form.findViewById(R.id.rv_content);
        // Two rows must be bound before the description box in the second row can be reached
        // through getChildAt.
        waitForRows(rows, 2);
        ((EditText) rows.getChildAt(1).findViewById(R.id.ed_value)).setText("疏通排水管");
        form.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("process_order").size() == 1);
        final String sent = backend.bodies("process_order").get(0);
        // Both the description typed in the second row and the work order number from order() must
        // travel in the handle request.
        assertTrue(sent, sent.contains("\"handleDescription\":\"疏通排水管\"") && sent.contains("\"workOrderId\":\"WO20240302003\""));
    }
}
