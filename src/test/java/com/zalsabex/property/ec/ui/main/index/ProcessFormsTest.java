/*
 * Reaches each older process form from the second order's handle button, or from the first order's
 * transfer and merge buttons. Each test checks the message an incomplete form shows and the fields
 * a completed form posts. The quote and finish forms need a signature or a type picked on a
 * separate screen, and the test waits for that result to show on the form before submitting. Delay
 * time is typed in hours and checked as days and hours, and a value too large for an int is
 * rejected.
 */
package com.zalsabex.property.ec.ui.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseFinishedOrderTypeFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.CustomSignFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.StaffsFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.DelayedOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.FinishOrderFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.QuotedPriceFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.WorkOrderMergeFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.TransferOrderFragment;
import com.zalsabex.property.ec.util.database.db.WorkTypeList_Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The other process forms of an order: quote with the customer's signature, finish with its type,
 * transfer to another handler, merge into a project, and delay.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessFormsTest extends IndexTest {

    /**
     * Opens order 1, taps its handle button and picks action from the offered list by its label.
     * The chosen form is then found by the class the caller passes.
     */
    private static View form(MainActivity activity, String action, Class<? extends androidx.fragment.app.Fragment> screen) {
        OrderDetailTest.open(activity, 1).getView().findViewById(R.id.btn_handle).performClick();
        choose(action);
        return screen(activity, screen).getView();
    }

    @Test
    public void aQuoteNeedsTheCustomersSignatureAndSendsIt() {
        final MainActivity activity = startMain();
        final View quote = form(activity, "报价单", QuotedPriceFragment.class);
        // Submitting before the customer has signed must stop with the sign-request message.
        quote.findViewById(R.id.btn_submit).performClick();
        waitForMessage(activity, "请客户签名");
        quote.findViewById(R.id.tv_custom_sign_hint).performClick();
        final View sign = screen(activity, CustomSignFragment.class).getView();
        final View pad = sign.findViewById(R.id.linePathView);
        // Draws one stroke from (10,10) to (60,40): a down event, a move 10 ms later and an up
        // event 20 ms later, all sharing the same down time as a real gesture does.
        final long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        sign.findViewById(R.id.btn_custom_sign_ok).performClick();
        // The hint hides once the signature is back on the quote. Submitting before that would hit
        // the missing-signature check again.
        TestSupport.waitUntil(() -> quote.findViewById(R.id.tv_custom_sign_hint).getVisibility() == View.GONE);
        quote.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("submit_process_order").size() == 1);
        final String sent = backend.bodies("submit_process_order").get(0);
        // The quote must be sent as process type 1 and carry the signature id.
        assertTrue(sent, sent.contains("\"processType\":\"1\""));
        assertTrue(sent, sent.contains("\"signatureImage\":\"9001\""));
    }

    @Test
    public void aFinishNeedsItsTypeAndSendsTheChosenLevelsWithTheTypedDescription() {
        final MainActivity activity = startMain();
        final View finish = form(activity, "完成单", FinishOrderFragment.class);
        // Without a finish type, the submit stops with the choose-type message.
        finish.findViewById(R.id.btnSubmit).performClick();
        waitForMessage(activity, "请选择完成工单类型");
        // the chooser lists the types the tab stores once their answer has come (the form can open first)
        TestSupport.waitUntil(() -> !WorkTypeList_Db.getInstance().getWorkOderTypeListOne().isEmpty());
        finish.findViewById(R.id.tvFinishType).performClick();
        final ExpandableListView types = screen(activity, ChooseFinishedOrderTypeFragment.class).getView().findViewById(R.id.xl_first);
        // Group 0 is expanded so that its entries exist as views before they are clicked.
        types.expandGroup(0);
        waitForText(types, "更换配件").performClick();
        waitForText(types, "灯具").performClick();
        confirm();
        // The value joins the group and the two chosen levels with dashes, so this wait shows the
        // choice reached the form.
        TestSupport.waitUntil(() -> "已修复-更换配件-灯具".contentEquals(((TextView) finish.findViewById(R.id.tvValue)).getText()));
        // a finger on the description box, then typing into what took it
        touch(activity, finish.findViewById(R.id.etReason));
        // findFocus returns whatever view the touch focused. If that were not the description box,
        // the text would land elsewhere and the description assertion would fail.
        activity.getWindow().getDecorView().findFocus().onCreateInputConnection(new EditorInfo()).commitText("灯具已更换", 1);
        finish.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("submit_process_order").size() == 1);
        final String sent = backend.bodies("submit_process_order").get(0);
        // The first-level and third-level ids are sent as numbers, next to the typed description.
        assertTrue(sent, sent.contains("\"repairTypeId1\":5") && sent.contains("\"repairTypeId3\":511"));
        assertTrue(sent, sent.contains("\"finishedDescription\":\"灯具已更换\""));
    }

    @Test
    public void aFinishSignedTwiceSendsOnlyTheSignatureAndNoPhoto() throws Exception {
        final MainActivity activity = startMain();
        final View finish = form(activity, "完成单", FinishOrderFragment.class);
        chooseFinishType(activity, finish.findViewById(R.id.tvFinishType));
        ((EditText) finish.findViewById(R.id.etReason)).setText("灯具已更换");
        sign();
        // Signing twice must leave one signature in the body and an empty photo list, so the
        // repeated signature is not added as a photo.
        sign();
        finish.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("submit_process_order").size() == 1);
        final String sent = backend.bodies("submit_process_order").get(0);
        assertTrue(sent, sent.contains("\"signatureImage\":\"9001\"") && sent.contains("\"processImage\":[]"));
    }

    @Test
    public void aDelayTooLongForANumberIsNotSent() {
        final MainActivity activity = startMain();
        final View delay = form(activity, "延时", DelayedOrderFragment.class);
        final RecyclerView rows = delay.findViewById(R.id.rv_content);
        // Eleven digits is more than the 2147483647 an int can hold, and the form must answer with
        // its format message.
        type(rows, 1, "99999999999");
        type(rows, 3, "等待配件");
        delay.findViewById(R.id.btn_submit).performClick();
        waitForMessage(activity, "延长时间格式不正确");
        // Nothing may reach the delay endpoint after the rejected input.
        assertEquals(0, backend.bodies("delay_work_order").size());
    }

    @Test
    public void aTransferGoesToTheChosenStaffWithItsReason() {
        final MainActivity activity = startMain();
        OrderDetailTest.open(activity, 0).getView().findViewById(R.id.btn_transfer).performClick();
        final View transfer = screen(activity, TransferOrderFragment.class).getView();
        // With no handler chosen yet, submitting stops with the handler-empty message.
        transfer.findViewById(R.id.btn_submit).performClick();
        waitForMessage(activity, "处理人不能为空");
        final RecyclerView rows = transfer.findViewById(R.id.rv_list);
        waitForRows(rows, 1);
        // Tapping the first row opens the staff picker.
        tapRow(rows, 0);
        final RecyclerView staff = screen(activity, StaffsFragment.class).getView().findViewById(R.id.rv);
        waitForRows(staff, 2);
        ((View) withText(staff, "刘洋").getParent()).performClick();
        // confirm closes the picker and hands the choice back. The body below must carry that
        // staff member's handler id and the typed reason.
        confirm();
        ((EditText) transfer.findViewById(R.id.et_reason)).setText("非本人负责区域");
        transfer.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("modify_worker_order_handler").size() == 1);
        final String sent = backend.bodies("modify_worker_order_handler").get(0);
        assertTrue(sent, sent.contains("\"handlerId\":\"u22\"") && sent.contains("\"transferReason\":\"非本人负责区域\""));
    }

    @Test
    public void aMergeSendsTheChosenProject() {
        final MainActivity activity = startMain();
        OrderDetailTest.open(activity, 0).getView().findViewById(R.id.btn_merge).performClick();
        final View merge = screen(activity, WorkOrderMergeFragment.class).getView();
        final RecyclerView projects = merge.findViewById(R.id.rv);
        waitForRows(projects, 2);
        // Checking the first project's box selects that project. The body must carry its id and
        // the first order's number.
        projects.getChildAt(0).findViewById(R.id.cb_order_merge).performClick();
        merge.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("merge_work_order").size() == 1);
        final String sent = backend.bodies("merge_work_order").get(0);
        assertTrue(sent, sent.contains("\"workOrderProjectId\":701") && sent.contains("\"workOrderId\":\"WO20240301001\""));
    }

    @Test
    public void aDelayNeedsItsHoursAndSendsDaysAndHours() {
        final MainActivity activity = startMain();
        final View delay = form(activity, "延时", DelayedOrderFragment.class);
        // An empty hours row stops the submit with the empty-time message.
        delay.findViewById(R.id.btn_submit).performClick();
        waitForMessage(activity, "延长时间不能为空");
        final RecyclerView rows = delay.findViewById(R.id.rv_content);
        type(rows, 1, "26");
        type(rows, 3, "等待配件");
        delay.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("delay_work_order").size() == 1);
        final String sent = backend.bodies("delay_work_order").get(0);
        // As in the newer delay form, the 26 hours typed go out as 1 day and 2 hours, since 26 =
        // 24 + 2.
        assertTrue(sent, sent.contains("\"day\":1") && sent.contains("\"hour\":2"));
        assertEquals(true, sent.contains("\"delayReason\":\"等待配件\""));
    }
}
