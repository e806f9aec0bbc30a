/*
 * Drives the work-order processing screens of the main activity in Robolectric and checks the JSON
 * bodies the inherited backend records under "submit_process_order". process() reaches the process
 * form from an order's detail. pick() goes from the handle form through the consumables picker and
 * back, waiting for the form's total as its sign that the picker result has arrived. The tests
 * then fill the form, submit it, and compare the recorded request with what the form showed. The
 * local checks are tested the same way: either a message appears and nothing is sent, or the total
 * stays unchanged.
 */
package com.zalsabex.property.ec.ui.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseConsumablesFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.HandleOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Processing an order from its detail: the handle form with a consumable, and the rules the
 * process forms check before sending.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessOrderTest extends IndexTest {

    /** Opens the order being processed (my orders, second row) and picks a process action. */
    private static MainActivity process(String action) {
        final MainActivity activity = startMain();
        // The process action list comes from btn_handle on the detail, so the action label passed
        // to choose must be one of the entries it offers.
        OrderDetailTest.open(activity, 1).getView().findViewById(R.id.btn_handle).performClick();
        choose(action);
        return activity;
    }

    @Test
    public void theHandleFormSendsTheDescriptionAndTheConsumables() {
        final MainActivity activity = process("处理单");
        final View form = screen(activity, HandleOrderFragment.class).getView();
        form.findViewById(R.id.tv_add).performClick();
        final View picker = screen(activity, ChooseConsumablesFragment.class).getView();
        final RecyclerView consumables = picker.findViewById(R.id.recyclerView);
        // getChildAt only indexes row views already attached, so the picker must show its rows
        // before the checkbox lookup, or the lookup fails.
        waitForRows(consumables, 2);
        ((CheckBox) consumables.getChildAt(0).findViewById(R.id.check_box)).setChecked(true);
        picker.findViewById(R.id.btn_submit).performClick();
        // The form shows the total only after the picker's choice has reached it, so the
        // description is typed only once this text appears.
        TestSupport.waitUntil(() -> withText(form, "￥120.00") != null);
        // The description goes into position 1 of rv_contentFocus, the slot the body later carries
        // as handleDescription.
        type(form.findViewById(R.id.rv_contentFocus), 1, "更换导靴");
        form.findViewById(R.id.btn_submit).performClick();
        // Waiting for exactly one recorded body keeps get(0) pointing at this submission and
        // catches a double send.
        TestSupport.waitUntil(() -> backend.bodies("submit_process_order").size() == 1);
        final String sent = backend.bodies("submit_process_order").get(0);
        assertTrue(sent, sent.contains("\"handleDescription\":\"更换导靴\""));
        assertTrue(sent, sent.contains("\"materialName\":\"导靴\""));
        // The handle action is expected to send processType as the string "4", alongside the order
        // id of the row opened in process().
        assertTrue(sent, sent.contains("\"processType\":\"4\""));
        assertTrue(sent, sent.contains("\"workOrderId\":\"WO20240301002\""));
    }

    /** On the handle form, picks these rows of the consumables list and waits for the total. */
    private static View pick(MainActivity activity, String total, int... rows) {
        // Rows are ticked on the picker by position, so callers pass the positions and the total
        // they expect the form to show afterwards.
        final View form = screen(activity, HandleOrderFragment.class).getView();
        form.findViewById(R.id.tv_add).performClick();
        final View picker = screen(activity, ChooseConsumablesFragment.class).getView();
        final RecyclerView consumables = picker.findViewById(R.id.recyclerView);
        waitForRows(consumables, 2);
        for (int row : rows) {
            ((CheckBox) consumables.getChildAt(row).findViewById(R.id.check_box)).setChecked(true);
        }
        picker.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> withText(form, total) != null);
        return form;
    }

    @Test
    public void eachConsumableIsChargedItsOwnPriceTimesAmount() {
        // Rows 0 and 1 together make ￥135.50 on the form, which is 120.00 plus 15.50.
        final View form = pick(process("处理单"), "￥135.50", 0, 1);
        type(form.findViewById(R.id.rv_contentFocus), 1, "更换导靴和灯泡");
        form.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> backend.bodies("submit_process_order").size() == 1);
        final String sent = backend.bodies("submit_process_order").get(0);
        // Each consumable carries its own totalCharge, so the body must hold both 120.0 and 15.5.
        assertTrue(sent, sent.contains("\"totalCharge\":120.0") && sent.contains("\"totalCharge\":15.5"));
        // The 135.5 sum shown on the form must not appear anywhere in the body.
        assertFalse(sent, sent.contains("135.5"));
    }

    @Test
    public void anAmountTooLongForANumberLeavesTheTotalAsItWas() {
        final MainActivity activity = process("处理单");
        // Only row 0 is picked, so the total starts at ￥120.00.
        final View form = pick(activity, "￥120.00", 0);
        final EditText amount = ((RecyclerView) form.findViewById(R.id.rv_consumables)).getChildAt(0).findViewById(R.id.et_amount);
        touch(activity, amount);
        // Eleven nines exceeds Integer.MAX_VALUE, 2147483647, so the total is expected to keep its
        // old value rather than change.
        amount.setText("99999999999");
        // The condition is already true, so this call serves only to let pending work run before
        // the total is read.
        TestSupport.waitUntil(() -> true);
        assertEquals("￥120.00", ((TextView) form.findViewById(R.id.tv_totalPrice)).getText().toString());
    }

    @Test
    public void aHandleFormWithoutDescriptionIsNotSent() {
        final MainActivity activity = process("处理单");
        // Submitting straight away leaves the description empty, which should stop the send before
        // any request goes out.
        screen(activity, HandleOrderFragment.class).getView().findViewById(R.id.btn_submit).performClick();
        waitForMessage(activity, "处理说明不能为空");
        assertEquals(0, backend.bodies("submit_process_order").size());
    }
}
