/*
 * Walks the change of mobile number through two screens against a stub backend. setUp starts on
 * the settings tab, opens the general settings, taps its second row and keeps the password screen.
 * The password typed there is checked against the profile stored from pass123, and the number
 * screen appears only after it passes. That screen asks the backend for an SMS code, then sends
 * the reset request. Tests read the recorded request bodies, and after a reset they read the
 * stored phone, the profile's mobile and the token.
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
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.personal.generalsettings.GeneralSettingDelegate;
import com.zalsabex.property.ec.ui.main.personal.generalsettings.modifyMobile.ModifyMobileDelegate;
import com.zalsabex.property.ec.ui.main.personal.generalsettings.modifyMobile.ModifyMobileFinishDelegate;
import com.zalsabex.property.ec.ui.sign.SignInDelegate;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Changing the mobile number from the general settings: the sign-in password first, then the new
 * number with its SMS code; the app then signs out to the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyMobileTest {

    /**
     * An 11-digit number for the success path; a 7-digit one is used to cause the format error.
     */
    private static final String NEW_PHONE = "13900139000";

    private Backend backend;
    private MainActivity activity;
    /**
     * The password screen reached in setUp; every test starts on it.
     */
    private ModifyMobileDelegate password;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        activity = PersonalTestSupport.startOnSettings();
        tapRow(activity.findViewById(R.id.rv_personal_setting), 0);
        // Row 0 of the settings tab opens general settings, and row 1 there opens the number
        // change.
        tapRow(view(onTop(activity, GeneralSettingDelegate.class), R.id.rl_list), 1);
        password = onTop(activity, ModifyMobileDelegate.class);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    @Test
    public void theNewNumberIsSentWithItsCodeAndTheUserSignsInAgain() {
        // pass123 matches the password stored for the signed-in profile, so the number screen
        // follows.
        type(password, R.id.edit_sign_in_password, "pass123");
        click(password, R.id.btn_sign_in);
        final ModifyMobileFinishDelegate number = onTop(activity, ModifyMobileFinishDelegate.class);
        type(number, R.id.edit_sign_up_phone_number, NEW_PHONE);
        // The code request must carry the new number, not the signed-in one.
        click(number, R.id.verificationcode_button);
        waitSent(backend, "verificationcode");
        assertEquals(NEW_PHONE, lastBody(backend, "verificationcode").getString("mobile"));
        type(number, R.id.edit_sign_up_verificationcode, "6688");
        click(number, R.id.btn_sign_in);
        waitSent(backend, "wlresetmobile");
        final JSONObject sent = lastBody(backend, "wlresetmobile");
        assertEquals(NEW_PHONE, sent.getString("newMobile"));
        assertEquals("6688", sent.getString("verificationCode"));
        assertEquals("1", sent.getString("companyId"));
        // After the reset the app is on the sign-in screen. The new number is in both the
        // preferences and the profile, and the token is emptied.
        onTop(activity, SignInDelegate.class);
        assertEquals(NEW_PHONE, TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name()));
        assertEquals(NEW_PHONE, UserProfileDb.getInstance().selectData().getMobile());
        assertEquals("", TyjPreference.getCustomAppProfile(TyjPreferenceKey.token.name()));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        // Differs from the stored password only in its last digit. The error message must show,
        // and the password screen must stay on top.
        type(password, R.id.edit_sign_in_password, "pass124");
        click(password, R.id.btn_sign_in);
        waitShown(activity, "密码输入错误，请重新输入");
        assertTrue(TestSupport.top(activity.getSupportFragmentManager()) instanceof ModifyMobileDelegate);
    }

    @Test
    public void anInvalidNumberAndAnEmptyCodeAreRefusedBeforeAnyRequest() {
        type(password, R.id.edit_sign_in_password, "pass123");
        click(password, R.id.btn_sign_in);
        final ModifyMobileFinishDelegate number = onTop(activity, ModifyMobileFinishDelegate.class);
        // Seven digits are refused. The code button sets an error on the phone field and the
        // submit button sets one on the empty code field, so neither request is recorded.
        type(number, R.id.edit_sign_up_phone_number, "1390013");
        click(number, R.id.verificationcode_button);
        click(number, R.id.btn_sign_in);
        assertEquals("错误的手机号码", ((EditText) view(number, R.id.edit_sign_up_phone_number)).getError().toString());
        assertEquals("请输入验证码", ((EditText) view(number, R.id.edit_sign_up_verificationcode)).getError().toString());
        assertTrue(backend.bodies("verificationcode").isEmpty());
        assertTrue(backend.bodies("wlresetmobile").isEmpty());
    }
}
