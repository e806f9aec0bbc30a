package com.wp.tyj_property.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.wp.tyj_property.push.Receiver.huawei.MyPushReceiver;
import com.wp.tyj_property.push.receiver.huawei.MyHmsPushReceiver;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.sign.SignInDelegate;
import com.zalsabex.property.ec.util.database.DbTestSupport;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;

import stubs.backend.Backend;

/**
 * Push: the token the push service issues is stored under RegId and uploaded with the signed-in
 * user's mobile (a vendor's id once the main tabs open for a signed-in user); a pushed message
 * shows a notification whose tap opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The application Robolectric built for this test; broadcasts, system services and recorded
     * activity starts all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
    }

    /**
     * Used by the first test only; the vendor test signs in through the screen instead.
     */
    private static void signedIn() {
        TestSupport.signedIn();
        // Replaces the profile TestSupport.signedIn stored. The first test expects this number as
        // buildingCode, not the 13800000000 held in the phoneNumber preference.
        DbTestSupport.resetWithPhone("13800000001");
        final UserProfile user = new UserProfile();
        user.setMobile("13800000001");
        UserProfileDb.getInstance().addAdnModiyData(user);
    }

    @After
    public void tearDown() throws Exception {
        // System properties live for the whole JVM, so the token set by the vendor test must not
        // reach the tests that follow.
        System.clearProperty("push.token");
        // Cancels the app's pending calls and waits for them before shutdown, so their answers do
        // not land in the next test.
        TestSupport.stop(backend);
    }

    private String regId() {
        // Reads back the value the push code stored under RegId.
        return TyjPreference.getCustomAppProfile(TyjPreferenceKey.RegId.name());
    }

    @Test
    public void theTokenOfThePushServiceIsStoredAndUploaded() {
        signedIn();
        app.sendBroadcast(new Intent(app, MyPushReceiver.class).putExtra("token", "hms-token-7"));
        TestSupport.waitUntil(() -> !backend.bodies("upload_token").isEmpty());

        assertEquals("hms-token-7", regId());
        final JSONObject sent = JSON.parseObject(backend.bodies("upload_token").get(0));
        assertEquals("hms-token-7", sent.getString("pushToken"));
        assertEquals("13800000001", sent.getString("buildingCode"));
        // Type 1 goes with this receiver; the vivo path below sends 5.
        assertEquals("1", sent.getString("type"));
    }

    @Test
    public void aVendorRegistrationIdIsStoredAtTheStartAndUploadedOnceTheUserHasSignedIn() {
        // a vivo phone whose privacy terms were accepted, nobody signed in: the program starts
        ShadowBuild.setBrand("vivo");
        // Together with the brand, this system property is what lets the app take the phone for
        // vivo.
        ShadowSystemProperties.override("ro.vivo.os.version", "Funtouch OS_13");
        // The registration id this test then expects to see under RegId.
        System.setProperty("push.token", "vivo-reg-3");
        // Marks the privacy terms as accepted, so the launcher goes straight to sign-in and no
        // terms dialog appears.
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.isFirstIntall.name(), "1");
        // Robolectric created the application before the brand was set, so its start-up is run
        // again with the vivo settings in place.
        app.onCreate();
        final MainActivity activity = TestSupport.start(SignInDelegate.class);
        TestSupport.waitUntil(() -> "vivo-reg-3".equals(regId()));
        // Every call the app sent at start is answered before the check below, so an upload made
        // before sign-in could not be missed.
        TestSupport.waitForAnswers();
        assertTrue(backend.bodies("upload_token").isEmpty());

        final View signIn = TestSupport.waitFor(activity, SignInDelegate.class).getView();
        ((EditText) signIn.findViewById(R.id.edit_sign_in_phone_number)).setText("13800138000");
        ((EditText) signIn.findViewById(R.id.edit_sign_in_password)).setText("secret1");
        // Signs in with the typed phone number, which the upload below carries as buildingCode.
        signIn.findViewById(R.id.btn_sign_in).performClick();
        TestSupport.waitFor(activity, EcBottomDelegate.class);
        TestSupport.waitForAnswers();
        // Exactly one upload, made only after sign-in opened the main tabs.
        assertEquals(1, backend.bodies("upload_token").size());
        final JSONObject sent = JSON.parseObject(backend.bodies("upload_token").get(0));
        assertEquals("vivo-reg-3", sent.getString("pushToken"));
        assertEquals("13800138000", sent.getString("buildingCode"));
        assertEquals("5", sent.getString("type"));
    }

    @Test
    public void aPushedMessageShowsANotificationThatOpensTheApp() throws Exception {
        // Outer JSON whose content field is itself a JSON text holding contents and paterType.
        final String payload = "{\"content\":\"{\\\"contents\\\":\\\"3号楼电梯报修\\\",\\\"paterType\\\":\\\"3\\\"}\"}";
        // Creating the service and calling startCommand hands the intent with the data extra to
        // its onStartCommand.
        Robolectric.buildService(MyHmsPushReceiver.class, new Intent().putExtra("data", payload))
                .create().startCommand(0, 1);

        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        final List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        final Notification notification = shown.get(0);
        assertEquals("工单通知", notification.extras.getString(Notification.EXTRA_TITLE));
        // A prefix check, so text the app adds after the message contents does not break it.
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("3号楼电梯报修"));

        // Fires the tap's PendingIntent; the wait runs the looper until Robolectric has recorded a
        // started activity.
        notification.contentIntent.send();
        TestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        final Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.wp.tyj_property.activity.MainActivity", opened.getComponent().getClassName());
    }

    @Test
    public void eachOfTwoNotificationsOpensTheAppWhenTapped() throws Exception {
        NotificationUtil.showNotification("工单通知", "3号楼电梯报修");
        // the notification id is the time in milliseconds
        Thread.sleep(5);
        // Because the two ids differ, the manager keeps both notifications instead of the second
        // replacing the first, which the count of 2 checks.
        NotificationUtil.showNotification("工单通知", "5号楼水管漏水");
        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        final List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(2, shown.size());
        for (Notification notification : shown) {
            notification.contentIntent.send();
            TestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            // getNextStartedActivity consumes the recorded start, so the wait for the second
            // notification can only be met by that notification's own tap.
            assertEquals("com.wp.tyj_property.activity.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
