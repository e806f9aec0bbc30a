/*
 * Checks the settings tab against the stub backend, which is started fresh for each test and
 * stopped after it. Opening the tab sends a face lookup for the signed-in account, stores the
 * returned image path as the head portrait, and fills in the name and the settings rows. A failed
 * lookup must put the server's own message on screen. The contacts tab beside it shows only a
 * notice that the feature is not open.
 */
package com.zalsabex.property.ec.ui.main.personal;

import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.lastBody;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.startOnSettings;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.waitSent;
import static com.zalsabex.property.ec.ui.main.personal.PersonalTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * The settings tab: name, the four setting rows, the avatar from the face library; the contacts
 * tab next to it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend, so answers queued with answer() in one test never reach
        // another.
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    @Test
    public void showsTheNameTheRowsAndKeepsTheFaceAsAvatar() {
        final MainActivity activity = startOnSettings();
        // The tab sends the face lookup on its own when it opens; this waits for that request
        // before anything is checked.
        waitSent(backend, "select_face_decognition");
        // The avatar is kept in preferences rather than only in the view, so the wait is on the
        // stored path ending with the face image from the stub answer.
        PersonalTestSupport.waitUntil(() -> String.valueOf(TyjPreference.getCustomAppProfile(TyjPreferenceKey.HEAD_PORTRAIT_IMAGE.name())).endsWith("face/1001.jpg"));
        assertEquals("AC1001", lastBody(backend, "select_face_decognition").getString("accountCode"));
        assertEquals("张伟", ((TextView) activity.findViewById(R.id.img_user_name)).getText().toString());
        // Exactly four setting rows are expected in the list, which is the adapter's count and not
        // only the visible rows.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_personal_setting)).getAdapter().getItemCount());
        assertTrue(PersonalTestSupport.shown(activity, "通用设置"));
    }

    @Test
    public void aFaceLookupErrorShowsTheServerMessage() {
        // A non-success code with a message; the screen is expected to show the message text as it
        // is.
        backend.answer("select_face_decognition", "{\"code\":\"300101\",\"message\":\"人脸库不可用\"}");
        final MainActivity activity = startOnSettings();
        waitShown(activity, "人脸库不可用");
    }

    @Test
    public void contactsTabSaysItIsNotOpen() {
        final MainActivity activity = PersonalTestSupport.startMain();
        // Child 1 of the bottom bar is the contacts tab, the one next to the first tab.
        PersonalTestSupport.click(((android.view.ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(1));
        waitShown(activity, "该功能没有开放");
    }
}
