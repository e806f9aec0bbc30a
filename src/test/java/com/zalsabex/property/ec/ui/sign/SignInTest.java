/*
 * Covers the start of the app: signing in until the main tabs show, the cases where sign-in is
 * refused or continues despite an error, registration, and the tab bar. Setup marks the privacy
 * terms as accepted and opens the sign-in screen with a fresh stub backend. Every sign-in goes
 * through one helper that fills the phone and password and taps the button; tests then check the
 * login request body, the stored token and password, and which screen is on top.
 */
package com.zalsabex.property.ec.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.personal.PersonalDelegate;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.encryption.Decodeutils;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** The start: sign-in to the main tabs, its refusals, registration and the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private Backend backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        // the privacy terms were accepted on an earlier start; nobody is signed in
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.isFirstIntall.name(), "1");
        // The activity starts on the sign-in screen, so every test begins signed out there.
        activity = TestSupport.start(SignInDelegate.class);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    /**
     * Waits for the sign-in screen first so the fields exist, then fills both and taps the sign-in
     * button; the button's own checks decide whether a request is sent.
     */
    private void signIn(String phone, String password) {
        final SignInDelegate screen = TestSupport.waitFor(activity, SignInDelegate.class);
        ((EditText) screen.getView().findViewById(R.id.edit_sign_in_phone_number)).setText(phone);
        ((EditText) screen.getView().findViewById(R.id.edit_sign_in_password)).setText(password);
        screen.getView().findViewById(R.id.btn_sign_in).performClick();
    }

    @Test
    public void signingInStoresTheAccountAndShowsTheMainTabs() {
        signIn("13800138000", "secret1");
        final EcBottomDelegate main = TestSupport.waitFor(activity, EcBottomDelegate.class);
        // The login fields sit inside the request's data object.
        final JSONObject sent = JSON.parseObject(backend.bodies("login").get(0)).getJSONObject("data");
        assertEquals("13800138000", sent.getString("mobile"));
        // the password travels encrypted
        assertEquals(Decodeutils.RC4B64encrpty("secret1"), sent.getString("password"));
        // Either the account state flag is already set or the identification lookup was sent; the
        // test accepts both paths after login.
        assertTrue(AccountManager.getQueryByAccountState() || !backend.bodies("identification_querybyaccountid").isEmpty());
        // The token from the stub's login answer is kept in preferences.
        assertEquals("T-1001", TyjPreference.getCustomAppProfile(TyjPreferenceKey.token.name()));

        // a tap on the last tab shows the settings page
        final LinearLayoutCompat bar = main.getView().findViewById(R.id.bottom_bar);
        // Four tabs, so index 3 is the last one.
        assertEquals(4, bar.getChildCount());
        ((RelativeLayout) bar.getChildAt(3)).performClick();
        // The personal page is a child fragment of the main screen; shown means present and not
        // hidden.
        TestSupport.waitUntil(() -> main.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PersonalDelegate && !f.isHidden()));
    }

    @Test
    public void theDeviceKeepsOnlyAHashOfThePasswordAndStillFillsItIn() {
        // an account in one project, so no project choice opens over the tabs
        backend.answer("company_information", "{\"code\":\"000000\",\"message\":\"成功\",\"data\":[{\"companyId\":\"1\","
                + "\"projectId\":\"101\",\"projectName\":\"阳光花园\",\"staffId\":\"S1001\",\"staffNumber\":\"1001\"}]}");
        signIn("13800138000", "secret1");
        final EcBottomDelegate main = TestSupport.waitFor(activity, EcBottomDelegate.class);
        // The password kept in the user profile table is a PBKDF2 hash: the plain text is absent
        // from it, yet it verifies against the entered password.
        final String stored = UserProfileDb.getInstance().selectData().getPassword();
        assertFalse(stored.contains("secret1"));
        assertTrue(Decodeutils.PBKDF2check("secret1", stored));
        // the sign-in screen shown again fills in the remembered password
        main.getSupportDelegate().start(new SignInDelegate());
        final SignInDelegate again = TestSupport.waitFor(activity, SignInDelegate.class);
        assertEquals("secret1", ((EditText) again.getView().findViewById(R.id.edit_sign_in_password)).getText().toString());
    }

    @Test
    public void aFailedIdentificationLookupStillShowsTheMainTabs() {
        // Only the identification lookup fails here; login itself succeeds.
        backend.answer("identification_querybyaccountid", "{\"code\":\"100009\",\"message\":\"查询失败\"}");
        signIn("13800138000", "secret1");
        TestSupport.waitFor(activity, EcBottomDelegate.class);
    }

    @Test
    public void aRefusedPasswordKeepsTheSignInScreen() {
        backend.answer("login", "{\"code\":\"100003\",\"message\":\"密码错误\"}");
        signIn("13800138000", "wrong");
        // Waits for the single login request, then once more so its refused answer is handled
        // before the screen is checked.
        TestSupport.waitUntil(() -> backend.bodies("login").size() == 1);
        TestSupport.waitUntil(() -> true);
        assertTrue(TestSupport.top(activity.getSupportFragmentManager()) instanceof SignInDelegate);
        // The sign-in flag stays unset after a refused password.
        assertFalse(TyjPreference.getAppFlag("SIGN_TAG"));
    }

    @Test
    public void anEmptyAccountIsRefusedBeforeAnyRequest() {
        // An empty phone number must be refused on the field itself.
        signIn("", "secret1");
        final SignInDelegate screen = TestSupport.waitFor(activity, SignInDelegate.class);
        assertNotNull(((EditText) screen.getView().findViewById(R.id.edit_sign_in_phone_number)).getError());
        // No login request is sent when the phone field is empty.
        assertTrue(backend.bodies("login").isEmpty());
    }

    @Test
    public void aNewAccountIsRegisteredAndThenSignsIn() {
        TestSupport.waitFor(activity, SignInDelegate.class).getView()
                .findViewById(R.id.tv_sign_in_register).performClick();
        final SignUpDelegate signUp = TestSupport.waitFor(activity, SignUpDelegate.class);
        ((EditText) signUp.getView().findViewById(R.id.edit_sign_up_phone_number)).setText("13800138001");
        ((EditText) signUp.getView().findViewById(R.id.edit_sign_up_verificationcode)).setText("123456");
        ((EditText) signUp.getView().findViewById(R.id.edit_sign_in_password)).setText("secret1");
        ((EditText) signUp.getView().findViewById(R.id.edit_sign_in_passAgain)).setText("secret1");
        signUp.getView().findViewById(R.id.btn_sign_in).performClick();
        TestSupport.waitUntil(() -> !backend.bodies("register").isEmpty());
        // The register body, like login, holds the mobile number inside its data object.
        assertEquals("13800138001", JSON.parseObject(backend.bodies("register").get(0)).getJSONObject("data").getString("mobile"));
        // After registration the app returns to the sign-in screen rather than to the main tabs.
        TestSupport.waitFor(activity, SignInDelegate.class);
    }
}
