/*
 * Checks UpdateApp.checkVersion against a backend that offers version 99.0.0. Both tests queue the
 * checkupdate answer, open the main screen, run the check from its top screen and confirm the
 * MaterialDialog offer. One test then waits for the installer Intent and checks the downloaded
 * file. The other points the package URL at a path the backend cannot serve.
 */
package com.zalsabex.property.util.updateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.MeterScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.backend.Backend;

/**
 * The update check: a newer version on offer is shown, and confirming downloads its package to a
 * file that is handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    @Test
    public void confirmingTheOfferedVersionDownloadsThePackage() throws Exception {
        // The packageUrl is built from tyj.api.host, which Backend.start() set, so the download
        // also reaches this server.
        backend.answer("checkupdate", "{\"code\":\"000000\",\"data\":{\"currVersion\":\"99.0.0\",\"status\":\"1\","
                + "\"packageUrl\":\"" + System.getProperty("tyj.api.host") + "download/property.apk\","
                + "\"md5\":\"5d41402abc4b2a76b9719d911017c592\",\"versionDescription\":\"新增离线抄表;修复已知问题\"}}");
        // The package body is plain text; the test only compares it byte for byte with the saved
        // file.
        backend.answer("download/property.apk", "APK-BYTES");
        TestSupport.signedIn();
        final MainActivity activity = TestSupport.start(EcBottomDelegate.class);

        new UpdateApp((TyjDelegate) TestSupport.top(activity.getSupportFragmentManager())).checkVersion();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        final MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The title ends in v followed by the offered currVersion.
        assertEquals("新版本:v99.0.0", offer.getTitleView().getText().toString());
        // Confirming starts the download.
        offer.getActionButton(DialogAction.POSITIVE).performClick();

        // The package is expected at TYJ_property/TYJ_property.apk under the app's external files
        // directory.
        final File apk = new File(activity.getExternalFilesDir(null), "TYJ_property/TYJ_property.apk");
        // the main screen's permission request is a started activity too: wait for the installer
        TestSupport.waitUntil(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(activity.getApplication()).peekNextStartedActivity().getAction()));
        assertEquals("APK-BYTES", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // getNextStartedActivity removes the Intent that the wait only peeked at.
        final Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is given a Uri for the saved file, checked here by its file name.
        assertTrue(install.getData().toString().endsWith("TYJ_property.apk"));
    }

    @Test
    public void aFailedDownloadIsReported() {
        backend.answer("checkupdate", "{\"code\":\"000000\",\"data\":{\"currVersion\":\"99.0.0\",\"status\":\"1\","
                + "\"packageUrl\":\"" + System.getProperty("tyj.api.host") + "download/missing.apk\","
                + "\"md5\":\"5d41402abc4b2a76b9719d911017c592\",\"versionDescription\":\"修复已知问题\"}}");
        TestSupport.signedIn();
        final MainActivity activity = TestSupport.start(EcBottomDelegate.class);

        new UpdateApp((TyjDelegate) TestSupport.top(activity.getSupportFragmentManager())).checkVersion();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // This is the only check: MeterScreens.message is called with the activity and the
        // expected failure text.
        MeterScreens.message(activity, "下载失败");
    }
}
