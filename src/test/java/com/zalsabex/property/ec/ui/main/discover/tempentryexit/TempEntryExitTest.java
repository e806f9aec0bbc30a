/*
 * Robolectric tests drive the temporary entry/exit screens against a stub backend that each test
 * starts anew. Each test opens TempEntryExitBaseFragment in a host activity, waits for its two
 * child pages, then taps through the records, the scanner, the position picker or the person list.
 * The scan result, the location fix, the reverse-geocoded address and the place lists come from
 * system properties. tearDown clears those properties so one test's values cannot reach the next.
 * page and openRecord hold the waits these screens need before they are touched.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit;

import static com.zalsabex.property.ec.ui.main.discover.backlog.Screens.shows;
import static com.zalsabex.property.ec.ui.main.discover.backlog.Screens.tap;
import static com.zalsabex.property.ec.ui.main.discover.backlog.Screens.tapRow;
import static com.zalsabex.property.ec.ui.main.discover.backlog.Screens.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.backlog.Screens;
import com.zalsabex.property.ui.scanner.ScannerZBarDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.backend.Backend;

/**
 * Temporary entry/exit: the records and a record's leaving handled by hand, the scan button, the
 * position picked on the map, and the person management page.
 */
@RunWith(RobolectricTestRunner.class)
public class TempEntryExitTest {

    /**
     * Stub server that setUp starts and tearDown stops; every list and detail the screens show
     * here comes from it.
     */
    private Backend backend;
    private MainActivity activity;
    private TempEntryExitBaseFragment base;

    @Before
    public void setUp() throws Exception {
        // The backend starts before the fragment opens, so any request made on opening has a
        // server to answer it.
        backend = new Backend().start();
        activity = Screens.host();
        base = Screens.open(activity, new TempEntryExitBaseFragment());
    }

    @After
    public void tearDown() throws Exception {
        // Screens close before the backend stops, so no open screen is left waiting on a server
        // that is gone.
        Screens.close();
        TestSupport.stop(backend);
        // Clears every key some test here sets, whether or not this test set it; clearing an unset
        // property does no harm, and these values would otherwise outlive the test in the same
        // JVM.
        for (String key : new String[]{"scan.text", "baidu.location.lat", "baidu.location.lng",
                "baidu.geocoder.address", "baidu.geocoder.pois", "baidu.poisearch.pois"}) {
            System.clearProperty(key);
        }
    }

    /**
     * Index 0 is the records page and 1 the persons page, as the tests use them. The wait for
     * exactly two child fragments comes first because get(index) fails or gives the wrong page
     * until the pager has attached both.
     */
    private View page(int index) {
        TestSupport.waitUntil(() -> base.getChildFragmentManager().getFragments().size() == 2);
        return base.getChildFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Waits for the first record's text, taps row 0, then waits both for the detail fragment and
     * for its reason label, so the caller gets a detail whose content has loaded.
     */
    private TempEntryExitDetailFragment openRecord() {
        final View records = page(0);
        waitShown(records, "张三0  138000000000");
        tapRow(records.findViewById(R.id.rv_content), 0);
        final TempEntryExitDetailFragment detail = TestSupport.waitFor(activity, TempEntryExitDetailFragment.class);
        waitShown(detail.getView(), "临时进出原因");
        return detail;
    }

    @Test
    public void recordLeavingHandledByHand() {
        final TempEntryExitDetailFragment detail = openRecord();
        final View root = detail.getView();
        // Before tv_sign is tapped the leaving-place row is absent; the tap swaps it in and hides
        // the by-hand button.
        assertFalse(shows(root, "离开打卡地点"));
        tap(root.findViewById(R.id.tv_sign));
        waitShown(root, "离开打卡地点");
        assertFalse(shows(root, "离开手动处理"));
        // cancel puts the by-hand button back and hides the handling rows
        final RecyclerView handle = root.findViewById(R.id.rv_handle_info);
        // The handling rows are laid out after the tap, not at once, so row 3, which holds the
        // cancel button, is waited for before its view is used.
        TestSupport.waitUntil(() -> handle.findViewHolderForAdapterPosition(3) != null);
        tap(handle.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_cancel));
        waitShown(root, "离开手动处理");
        assertFalse(shows(root, "离开打卡地点"));
    }

    @Test
    public void scanFromTheRecords() {
        // Camera and location are granted up front, so the scanner opens without a permission
        // prompt that would stop the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The scanner reads this text as the scanned code.
        System.setProperty("scan.text", "TEMP-ENTRY-88");
        final View records = page(0);
        tap(records.findViewById(R.id.ibn_scan));
        TestSupport.waitUntil(() -> TestSupport.top(base.getChildFragmentManager()) instanceof ScannerZBarDelegate);
        // the code is read when the camera has had a frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QRCodeView.SPOT_DELAY));
        TestSupport.waitUntil(() -> !(TestSupport.top(base.getChildFragmentManager()) instanceof ScannerZBarDelegate));
        // The scanner has closed itself after the read; the only check left is that the latest
        // toast is not the failure message.
        assertNotEquals("扫码失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickLeavingPosition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // These properties give the location fix, the reverse-geocoded address, the places around
        // the fix and the search results. Entries are split by ';' and fields by '|'.
        System.setProperty("baidu.location.lat", "22.5431");
        System.setProperty("baidu.location.lng", "114.0579");
        System.setProperty("baidu.geocoder.address", "深圳市福田区福华路1号");
        System.setProperty("baidu.geocoder.pois", "福华大厦|福华路1号|22.5433|114.0581|深圳;会展中心|福华三路|22.5370|114.0590|深圳");
        System.setProperty("baidu.poisearch.pois", "物业服务中心|福华路8号|22.5440|114.0600|深圳");
        final TempEntryExitDetailFragment detail = openRecord();
        tap(detail.getView().findViewById(R.id.tv_sign));
        // Row 2 of the handling list is the one that opens the position picker.
        tapRow(detail.getView().findViewById(R.id.rv_handle_info), 2);
        final SelectPositionFragment select = TestSupport.waitFor(activity, SelectPositionFragment.class);
        final View root = select.getView();
        waitShown(root, "会展中心");
        // the places are those around the first location fix, measured from it
        waitShown(root, "100m内 | 福华路1号");
        // the first place is picked; a tap picks another
        final RecyclerView places = root.findViewById(R.id.rv_poi);
        // Tapping row 1 must move the mark: row 1's iv_selected shows and row 0's no longer does,
        // so only one place is picked at a time.
        tapRow(places, 1);
        TestSupport.waitUntil(() -> places.findViewHolderForAdapterPosition(1) != null
                && places.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_selected).isShown());
        assertFalse(places.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_selected).isShown());
        // searching by name
        tap(root.findViewById(R.id.view_bg));
        ((EditText) root.findViewById(R.id.et_search)).setText("物业");
        // The results here come from the search property, not from the places around the fix.
        waitShown(root.findViewById(R.id.rv_search_poi), "物业服务中心");
        tap(root.findViewById(R.id.tv_search_cancel));
        // Cancelling the search first returns to the place list, where confirm sends the pick back
        // to the detail screen.
        tap(root.findViewById(R.id.tv_confirm));
        TestSupport.waitFor(activity, TempEntryExitDetailFragment.class);
        // the picked place is shown in the leaving-place row
        waitShown(detail.getView().findViewById(R.id.rv_handle_info), "深圳市福田区福华路1号");
        // The placeholder prompt is gone once a place has been picked.
        assertFalse(shows(detail.getView(), "定位或自主选择"));
    }

    @Test
    public void callAPerson() {
        ((ViewPager) base.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        // page(1) is looked up only after the pager has moved to the persons page.
        final View persons = page(1);
        waitShown(persons, "装修");
        final RecyclerView list = persons.findViewById(R.id.rv_content);
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPhone));
        // The tap starts a dial intent for the person's number; ACTION_DIAL opens the dialer
        // without placing the call.
        final Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:138000000000", dial.getDataString());
    }
}
