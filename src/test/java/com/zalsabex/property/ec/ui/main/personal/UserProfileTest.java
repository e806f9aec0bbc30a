/*
 * Drives the profile page that opens when the avatar on the settings tab is tapped, against a stub
 * backend. Setup signs in on the settings tab, taps the avatar and keeps the profile screen, so
 * every test starts there. One test changes the name on a sub-screen and saves it with the title
 * button, which must send an identity modification built from the stored identity plus the new
 * name. Another changes the staff door password, which must match in both fields and be at least
 * five characters before any request, and on success is written back to preferences.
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
import com.zalsabex.property.ec.ui.main.personal.profile.UpdateStaffPasswordDelegate;
import com.zalsabex.property.ec.ui.main.personal.profile.UserProfileDelegate;
import com.zalsabex.property.ec.ui.main.personal.settings.NameDelegate;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * The profile page reached from the avatar: a new name sent as an identity modification, the staff
 * door password changed, and the checks those forms make.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    private Backend backend;
    private MainActivity activity;
    private UserProfileDelegate profile;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        // Tests share this one path in: the settings tab first, then the avatar, so the profile is
        // on top of the settings tab.
        activity = PersonalTestSupport.startOnSettings();
        click(activity.findViewById(R.id.img_layout_avatar));
        // onTop waits for the given screen to be the top fragment and returns it, so later view
        // lookups go to the profile.
        profile = onTop(activity, UserProfileDelegate.class);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    @Test
    public void aNewNameIsSentWithTheStoredIdentity() {
        // The profile asks for the staff password as soon as it opens; waiting for the request and
        // the stored value keeps that answer from arriving in the middle of the edit below.
        waitSent(backend, "query_staff_password");
        PersonalTestSupport.waitUntil(() -> "20481".equals(TyjPreference.getCustomAppProfile(TyjPreferenceKey.openDoorPassword.name())));
        // Row 2 of the profile list opens the name editor.
        tapRow(view(profile, R.id.rv_user_profile), 2);
        final NameDelegate name = onTop(activity, NameDelegate.class);
        type(name, R.id.tv_name, "李娜");
        click(name, R.id.btn_submit);
        // Submitting a valid name closes the editor and returns to the profile; nothing is sent
        // yet.
        onTop(activity, UserProfileDelegate.class);
        // The title's right button is what sends the change, so the name alone is not saved until
        // this tap.
        click(view(profile, R.id.title_right));
        waitSent(backend, "identification_modify");
        final JSONObject sent = lastBody(backend, "identification_modify");
        assertEquals("李娜", sent.getString("realName"));
        // Only the name comes from the form; the identity number, type, id and account id are the
        // stored identity from the stub answers, sent unchanged.
        assertEquals("110105194912310029", sent.getString("identityCode"));
        assertEquals("0", sent.getString("identityType"));
        assertEquals("I1001", sent.getString("identityId"));
        assertEquals("A1001", sent.getString("accountId"));
    }

    @Test
    public void anEmptyNameIsRefused() {
        tapRow(view(profile, R.id.rv_user_profile), 2);
        final NameDelegate name = onTop(activity, NameDelegate.class);
        // Submitting with the field left empty must set an error on the field instead of leaving
        // the screen.
        click(name, R.id.btn_submit);
        assertEquals("请输入名字", ((EditText) view(name, R.id.tv_name)).getError().toString());
        // The editor stays on top, showing that the refusal happens before any navigation.
        assertTrue(TestSupport.top(activity.getSupportFragmentManager()) instanceof NameDelegate);
    }

    @Test
    public void theDoorPasswordIsChangedOnceBothEntriesMatch() {
        // the profile's own query stores the old password; its answer must not land after the change
        waitSent(backend, "query_staff_password");
        PersonalTestSupport.waitUntil(() -> "20481".equals(TyjPreference.getCustomAppProfile(TyjPreferenceKey.openDoorPassword.name())));
        // Row 9 of the profile list opens the door password form.
        tapRow(view(profile, R.id.rv_user_profile), 9);
        final UpdateStaffPasswordDelegate password = onTop(activity, UpdateStaffPasswordDelegate.class);
        type(password, R.id.tvPassword, "24680");
        // The second field differs by one digit, so the match check must fail first.
        type(password, R.id.tvNewPassword, "24681");
        click(password, R.id.btnSubmit);
        waitShown(activity, "两次输入的密码不一致请重新输入");
        // Only the repeat field is corrected; the first entry is kept from before.
        type(password, R.id.tvNewPassword, "24680");
        click(password, R.id.btnSubmit);
        waitSent(backend, "update_staff_password");
        final JSONObject sent = lastBody(backend, "update_staff_password");
        assertEquals("24680", sent.getString("newStaffPassword"));
        // The project id is sent with the new password; P1 is the project from the stub's sign-in
        // data.
        assertEquals("P1", sent.getString("projectId"));
        onTop(activity, UserProfileDelegate.class);
        // After a success the stored door password changes from 20481 to the new value, which is
        // why the old value had to land first.
        assertEquals("24680", TyjPreference.getCustomAppProfile(TyjPreferenceKey.openDoorPassword.name()));
    }

    @Test
    public void aShortDoorPasswordIsRefusedBeforeAnyRequest() {
        tapRow(view(profile, R.id.rv_user_profile), 9);
        final UpdateStaffPasswordDelegate password = onTop(activity, UpdateStaffPasswordDelegate.class);
        // Four characters in both fields: they match, so only the length check of at least five
        // can refuse them.
        type(password, R.id.tvPassword, "2468");
        type(password, R.id.tvNewPassword, "2468");
        click(password, R.id.btnSubmit);
        waitShown(activity, "密码的长度最少需要5位");
        // No update request may reach the backend when the length check fails.
        assertTrue(backend.bodies("update_staff_password").isEmpty());
    }
}
