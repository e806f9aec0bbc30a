/*
 * Tests the about and account-safety rows of the settings tab. Before each test a backend is
 * started and the main activity is opened on settings; the backend is stopped after each test.
 * Each test taps a settings row, drives the page that opens, and checks the recorded request
 * bodies, the messages shown, and the token and project code kept in TyjPreference. Account
 * deletion goes through a notice that must be accepted before the SMS-code page can be reached.
 */
package com.zalsabex.property.ec.ui.main.personal;

import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.click;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.lastBody;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.onTop;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.tapRow;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.type;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.view;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.waitSent;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.personal.aboutus.AboutUsDelegate;
import com.zalsabex.property.ec.ui.main.personal.accountsafe.AccountSafeFragment;
import com.zalsabex.property.ec.ui.main.personal.accountsafe.DelAccountFragment;
import com.zalsabex.property.ec.ui.main.personal.accountsafe.DelAccountPrivacyFragment;
import com.zalsabex.property.ec.ui.sign.SignInDelegate;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.version.VersionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/**
 * The last two settings rows: about (version, update check) and account safety (sign out, delete
 * the account with an SMS code).
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAndAccountTest {

    /**
     * A fresh backend is made for each test, so queued answers and recorded bodies never carry
     * over from one test to the next.
     */
    private Backend backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = PersonalTestSupport.startOnSettings();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    @Test
    public void aboutShowsTheVersionAndOffersTheNewerOne() {
        // Row 2 of the settings list is about.
        tapRow(activity.findViewById(R.id.rv_personal_setting), 2);
        final AboutUsDelegate about = onTop(activity, AboutUsDelegate.class);
        final String version = VersionUtils.getVersion(activity);
        // The shown version and the version sent in the update check both come from VersionUtils,
        // so the two must match.
        assertTrue(PersonalTestSupport.shown(activity, "当前版本：" + version));
        click(about, R.id.btn_save);
        waitSent(backend, "checkupdate");
        assertEquals(version, lastBody(backend, "checkupdate").getString("version"));
        // The backend's update answer offers v9.1.0, which the page is expected to show.
        waitShown(activity, "新版本:v9.1.0");
    }

    private AccountSafeFragment openAccountSafety() {
        // Row 3 of the settings list is account safety.
        tapRow(activity.findViewById(R.id.rv_personal_setting), 3);
        return onTop(activity, AccountSafeFragment.class);
    }

    @Test
    public void signingOutClearsTheSessionAndOpensSignIn() {
        tapRow(view(openAccountSafety(), R.id.general_setting_recyclerview), 0);
        // Row 0 opens a sheet dialog, and its sign-out entry is taken from the latest dialog
        // shown.
        final Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.dialog_sign_out));
        onTop(activity, SignInDelegate.class);
        // Signing out clears both the token and the project code to empty strings.
        assertEquals("", TyjPreference.getCustomAppProfile(TyjPreferenceKey.token.name()));
        assertEquals("", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()));
    }

    private DelAccountFragment openAccountDeletion() {
        tapRow(view(openAccountSafety(), R.id.general_setting_recyclerview), 1);
        final DelAccountPrivacyFragment notice = onTop(activity, DelAccountPrivacyFragment.class);
        final Button next = view(notice, R.id.btn_next_cancel);
        // Next stays disabled until the notice's checkbox is ticked; both states are asserted so
        // neither gate can be dropped unnoticed.
        assertFalse(next.isEnabled());
        ((CheckBox) view(notice, R.id.cb_cancel_account)).setChecked(true);
        assertTrue(next.isEnabled());
        click(next);
        return onTop(activity, DelAccountFragment.class);
    }

    @Test
    public void theAccountIsDeletedWithTheSmsCode() {
        final DelAccountFragment delete = openAccountDeletion();
        assertTrue(PersonalTestSupport.shown(activity, PersonalTestSupport.PHONE));
        click(delete, R.id.btn_get_code);
        waitSent(backend, "verificationcode");
        // The code request goes to the same phone number the page showed.
        assertEquals(PersonalTestSupport.PHONE, lastBody(backend, "verificationcode").getString("mobile"));
        type(delete, R.id.et_identifying, "5521");
        click(delete, R.id.btn_submit);
        waitSent(backend, "del_account");
        final JSONObject sent = lastBody(backend, "del_account");
        // The deletion body carries the signed-in account's id together with the code typed.
        assertEquals("A1001", sent.getString("accountId"));
        assertEquals("5521", sent.getString("verificationCode"));
        onTop(activity, SignInDelegate.class);
        // After deletion the app returns to sign-in and clears the token, as sign-out does.
        assertEquals("", TyjPreference.getCustomAppProfile(TyjPreferenceKey.token.name()));
    }

    @Test
    public void anEmptyCodeIsRefusedAndAServerRefusalKeepsTheAccount() {
        // The refusal is queued before the page opens, so the first deletion request that reaches
        // the backend is the one refused.
        backend.answer("del_account", "{\"code\":\"200105\",\"message\":\"验证码已过期\"}");
        final DelAccountFragment delete = openAccountDeletion();
        // An empty code is refused on the page itself, so no deletion body is recorded.
        click(delete, R.id.btn_submit);
        waitShown(activity, "验证码不能为空");
        assertTrue(backend.bodies("del_account").isEmpty());
        type(delete, R.id.et_identifying, "5521");
        click(delete, R.id.btn_submit);
        waitShown(activity, "验证码已过期");
        assertTrue(TestSupport.top(activity.getSupportFragmentManager()) instanceof DelAccountFragment);
        // The deletion page stays on top and the session token is kept, so the server's refusal
        // leaves the account signed in.
        assertEquals("token-1", TyjPreference.getCustomAppProfile(TyjPreferenceKey.token.name()));
    }
}
