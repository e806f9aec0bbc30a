/*
 * Drives the search screen's scan button inside the host activity against a stub Backend, then
 * checks the request bodies the backend recorded under each endpoint name and the toasts shown.
 * setUp starts a fresh Backend for each test. tearDown clears the scan.text system property and
 * stops the backend, so one test's scanned text does not reach the next. openSearch is the shared
 * path: sign in, start the bottom screen, grant the permissions, push a SearchFragment, set
 * scan.text, click scan, then idle the main looper for the scanner's spot delay.
 */
package com.zalsabex.property.ec.ui.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ui.scanner.ScannerZBarDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import me.yokeyword.fragmentation.SupportFragment;
import stubs.backend.Backend;

/**
 * Finding jobs by scanning an object's code: the object and its jobs are asked for with the
 * code's company, project and code; a code of another kind is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("scan.text");
        TestSupport.stop(backend);
    }

    private MainActivity openSearch(String scanned) {
        TestSupport.signedIn();
        final MainActivity activity = TestSupport.start(EcBottomDelegate.class);
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((SupportFragment) TestSupport.top(activity.getSupportFragmentManager())).getSupportDelegate()
                .start(SearchFragment.newInstance(""));
        final SearchFragment search = TestSupport.waitFor(activity, SearchFragment.class);
        // The text is set before the click that opens the scanner, so it is already in place when
        // the scanner starts.
        System.setProperty("scan.text", scanned);
        search.getView().findViewById(R.id.ibn_scan).performClick();
        // the scanner spots the code after the time a frame takes to decode
        TestSupport.waitFor(activity, ScannerZBarDelegate.class);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QRCodeView.SPOT_DELAY));
        return activity;
    }

    @Test
    public void aScannedObjectCodeFindsTheObjectAndItsJobs() {
        openSearch("https://dev.example/obj?companyId=1&projectId=P1&code=XF-001");
        // The test waits until both endpoints have a body, because get(0) on an empty list would
        // throw.
        TestSupport.waitUntil(() -> !backend.bodies("query_scan_object").isEmpty() && !backend.bodies("query_scan_job_list").isEmpty());
        final JSONObject object = JSONObject.parseObject(backend.bodies("query_scan_object").get(0));
        assertEquals("XF-001", object.getString("code"));
        assertEquals("P1", object.getString("projectId"));
        assertEquals("XF-001", JSONObject.parseObject(backend.bodies("query_scan_job_list").get(0)).getString("code"));
    }

    @Test
    public void aShortCodeIsRefusedBeforeAnyRequest() {
        openSearch("XF-001");
        // This code has no company, project or code parameters. The wait for the refusal toast
        // comes first, so the empty-body check runs after the scan has been handled.
        TestSupport.waitUntil(() -> "非指定二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.bodies("query_scan_object").isEmpty());
    }

    @Test
    public void aDeviceCodeScannedAfterATaskCodeLeavesNoneOfTheTasksJobs() {
        final MainActivity activity = openSearch("https://dev.example/obj?companyId=1&projectId=P1&code=XF-001");
        // The first scan's job name must be on screen before the second scan, so the second scan
        // replaces a list that has already loaded.
        Workbench.waitForText(activity, "地下车库消防巡检");
        final SearchFragment search = TestSupport.waitFor(activity, SearchFragment.class);
        // This is a JSON code rather than the URL form. Its newCode is the value the second object
        // request must carry.
        Workbench.scan(search.getView().findViewById(R.id.ibn_scan), "{\"typ\":\"b\",\"params\":{\"newCode\":\"DEV-9\"}}");
        TestSupport.waitUntil(() -> backend.bodies("query_scan_object").size() == 2);
        // The wait lets the second answer reach the screen before its texts are read.
        TestSupport.waitForAnswers();
        assertEquals("DEV-9", JSONObject.parseObject(backend.bodies("query_scan_object").get(1)).getString("code"));
        // texts joins only visible TextViews, so the first job's name being absent means its rows
        // are gone from the search screen.
        assertFalse(Workbench.texts(search.getView()).contains("地下车库消防巡检"));
    }
}
