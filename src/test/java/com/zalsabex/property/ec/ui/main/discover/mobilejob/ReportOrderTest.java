/*
 * Exercises ReportOrderFragment, opened from a patrol's report button, by filling its RecyclerView
 * form row by row and checking what reaches the stub backend. The first test fills the place (row
 * 0), a reporter from a popup of the house's contacts (row 1), the type through pickLightingType
 * (row 4), the handler (row 5), the description (row 6) and a gallery photo. It then reads
 * serviceInfoDTO from add_service_request and expects to land back on the patrol. The second test
 * turns on the switch in row 3, picks a type and checks that the switch survives the redraw.
 * waitForText and textView find a view by its exact text inside the type picker.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.PatrolTaskDetailFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseWorkOrderTypeFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.StaffsFragment;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.WorkOrderAddressFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubs.backend.Backend;

/**
 * A work order reported from a patrol: the place, a reporter picked from the house's contacts,
 * the type, the handler, the description and a photo are sent with the patrol's job.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportOrderTest {

    /**
     * A new instance is made in each setUp and stopped in tearDown.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        // Passes no paths, so the leak.jpg path set in the first test does not stay with
        // PictureSelector.
        PictureSelector.setDevicePaths();
        TestSupport.stop(backend);
    }

    @Test
    public void aWorkOrderReportedFromAPatrolIsSentWithItsReporterAndPhoto() throws IOException {
        // homeAfterSignIn signs in against this backend and patrol opens a patrol detail; the host
        // activity is taken from that fragment.
        final PatrolTaskDetailFragment patrol = MobileJobScreens.patrol(MobileJobScreens.homeAfterSignIn(backend));
        final MainActivity activity = (MainActivity) patrol.getActivity();
        MobileJobScreens.click(patrol.getView().findViewById(R.id.btn_report_order));
        final ReportOrderFragment form = TestSupport.waitFor(activity, ReportOrderFragment.class);
        final RecyclerView rows = form.getView().findViewById(R.id.rv_add_service);

        // Row 0 is the place row, and touching it opens the address picker.
        MobileJobScreens.touchRow(rows, 0);
        final WorkOrderAddressFragment places = TestSupport.waitFor(activity, WorkOrderAddressFragment.class);
        MobileJobScreens.clickRowShowing(places.getView().findViewById(R.id.rv_address), "5号楼1单元101");
        MobileJobScreens.confirm();
        TestSupport.waitFor(activity, ReportOrderFragment.class);
        // Choosing the place sends a house_contacts request for its house code, H-5-1-101; the
        // reporter popup is filled from that reply.
        assertEquals("H-5-1-101", MobileJobScreens.lastBody(backend, "house_contacts").getString("houseCode"));
        // Row 1's tv_bg opens a popup window rather than a fragment, so the popup is reached
        // through the application shadow's latest popup window.
        MobileJobScreens.click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_bg));
        final View contacts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MobileJobScreens.clickRowShowing(contacts.findViewById(R.id.rv_select), "王建国");
        // The picked contact's mobile number appearing shows that row 1 took both the name and the
        // number.
        MobileJobScreens.waitShown(activity, "13900001111");

        pickLightingType(activity, rows);
        MobileJobScreens.touchRow(rows, 5);
        final StaffsFragment staff = TestSupport.waitFor(activity, StaffsFragment.class);
        MobileJobScreens.clickRowShowing(staff.getView().findViewById(R.id.rv), "张伟");
        // The staff request must carry the three level ids of the chosen type, 1, 11 and 111,
        // joined here as 1/11/111 so one comparison checks all three.
        final JSONObject staffAsked = MobileJobScreens.lastBody(backend, "get_all_staffs");
        assertEquals("1/11/111", staffAsked.getString("oneLevelId") + "/" + staffAsked.getString("twoLevelId") + "/" + staffAsked.getString("threeLevelId"));
        MobileJobScreens.confirm();
        MobileJobScreens.waitShown(activity, "张伟");
        MobileJobScreens.type(rows, 6, "B1消防栓漏水");
        // The gallery will return leak.jpg for the photo list.
        PictureSelector.setDevicePaths(MobileJobScreens.photo("leak.jpg").getAbsolutePath());
        final RecyclerView photos = form.getView().findViewById(R.id.rv_img);
        MobileJobScreens.clickRow(photos, 0);
        MobileJobScreens.gallery(activity);
        // The photo list growing from one item to two is taken as the picked photo having arrived.
        TestSupport.waitUntil(() -> photos.getAdapter().getItemCount() == 2);

        MobileJobScreens.click(form.getView().findViewById(R.id.btn_submit));
        final JSONObject sent = MobileJobScreens.lastBody(backend, "add_service_request").getJSONObject("serviceInfoDTO");
        // recordsId is not typed anywhere on the form; it ties the order to the patrol it was
        // reported from.
        assertEquals("102", sent.getString("recordsId"));
        assertEquals("H-5-1-101", sent.getString("workOrderAddressId"));
        assertEquals("王建国", sent.getString("contactName"));
        assertEquals("13900001111", sent.getString("contactMobile"));
        assertEquals("111", sent.getString("threeLevelId"));
        assertEquals("u21", sent.getString("handlerId"));
        assertEquals("B1消防栓漏水", sent.getString("content"));
        // annex holds only the uploaded id, 9001.
        assertEquals("[\"9001\"]", sent.getJSONArray("annex").toJSONString());
        // After the order is sent, the patrol detail is shown again.
        TestSupport.waitFor(activity, PatrolTaskDetailFragment.class);
    }

    @Test
    public void theReturnVisitSwitchStaysOnWhenATypeIsPicked() {
        final PatrolTaskDetailFragment patrol = MobileJobScreens.patrol(MobileJobScreens.homeAfterSignIn(backend));
        final MainActivity activity = (MainActivity) patrol.getActivity();
        MobileJobScreens.click(patrol.getView().findViewById(R.id.btn_report_order));
        final RecyclerView rows = TestSupport.waitFor(activity, ReportOrderFragment.class).getView().findViewById(R.id.rv_add_service);
        // Row 3 carries the switch, and it is turned on before the type is picked, so the redraw
        // that the type causes must keep it on.
        MobileJobScreens.clickChild(rows, 3, R.id.list_item_switch);

        pickLightingType(activity, rows);
        // every row is drawn again with the type; the switch still shows the answer given
        TestSupport.waitUntil(() -> !rows.isAnimating());
        assertTrue(((SwitchCompat) rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.list_item_switch)).isChecked());
    }

    /**
     * Polls until a matching TextView exists, then searches again to return it.
     */
    private static View waitForText(View root, String text) {
        TestSupport.waitUntil(() -> textView(root, text) != null);
        return textView(root, text);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly;
     * children are visited in index order, and null comes back when nothing matches.
     */
    private static View textView(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches when its
        // characters are equal.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                final View found = textView(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks 维修-电气-照明 in the type row (row 4) of the form. */
    private static void pickLightingType(MainActivity activity, RecyclerView rows) {
        // Row 4 opens ChooseWorkOrderTypeFragment, whose expandable list holds the type levels.
        MobileJobScreens.touchRow(rows, 4);
        final ExpandableListView types = TestSupport.waitFor(activity, ChooseWorkOrderTypeFragment.class).getView().findViewById(R.id.xl_first);
        // The first group is expanded by hand so that its children are laid out and can be
        // searched for 电气 and then 照明.
        types.expandGroup(0);
        MobileJobScreens.click(waitForText(types, "电气"));
        MobileJobScreens.click(waitForText(types, "照明"));
        MobileJobScreens.confirm();
        // The form shows the three chosen levels joined with hyphens.
        MobileJobScreens.waitShown(activity, "维修-电气-照明");
    }
}
