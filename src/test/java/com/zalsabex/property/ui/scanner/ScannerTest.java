/*
 * Checks both scan screens under Robolectric, with the scan.text system property as the code in
 * front of the camera. DefinedActivity is built directly, and its result Intent is read after it
 * finishes. The ScannerZBarDelegate test opens the scanner from the main screen, advances the main
 * looper by the scanner's spot delay, and waits for the ON_SCAN callback.
 */
package com.zalsabex.property.ui.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.huawei.hms.ml.scan.HmsScan;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.avtivities.DefinedActivity;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Both code scanners hand the text in front of the camera (the scanner stand-ins' scan.text) to
 * their caller: the full-screen scanner as its scanResult extra, the scanner screen as a fragment
 * result that reaches the ON_SCAN callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    @After
    public void tearDown() {
        // The property outlives a test, and QRCodeView reads it at delivery time, so it must be
        // cleared.
        System.clearProperty("scan.text");
    }

    @Test
    public void theFullScreenScannerReturnsTheCodeAsScanResult() {
        // Set before the activity is built, since the scan is delivered while the activity runs.
        System.setProperty("scan.text", "https://dev.example/meter?code=EM-001");
        final DefinedActivity scanner = Robolectric.buildActivity(DefinedActivity.class).setup().get();
        // The activity finishes itself once it has a result, so finishing marks the end of the
        // scan.
        TestSupport.waitUntil(scanner::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        final HmsScan scan = shadowOf(scanner).getResultIntent().getParcelableExtra("scanResult");
        assertEquals("https://dev.example/meter?code=EM-001", scan.getOriginalValue());
    }

    @Test
    public void theScannerScreenHandsTheCodeToTheOnScanCallback() {
        TestSupport.signedIn();
        final MainActivity activity = TestSupport.start(EcBottomDelegate.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final AtomicReference<Object> scanned = new AtomicReference<>();
        CallbackManager.getInstance().addCallback(CallbackType.ON_SCAN, scanned::set);
        System.setProperty("scan.text", "GATE-0101");

        final TyjDelegate caller = (TyjDelegate) TestSupport.top(activity.getSupportFragmentManager());
        caller.startScanWithCheck(caller);
        // The scanner screen starts spotting when shown, and advancing the looper by SPOT_DELAY,
        // 500 ms, runs the delayed delivery.
        TestSupport.waitFor(activity, ScannerZBarDelegate.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QRCodeView.SPOT_DELAY));
        TestSupport.waitUntil(() -> scanned.get() != null);

        assertEquals("GATE-0101", scanned.get());
        // The scanner screen has been popped and the caller is on top again.
        assertTrue(TestSupport.top(activity.getSupportFragmentManager()) == caller);
    }
}
