package com.zalsabex.property.ec.ui.main.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.util.database.DbTestSupport;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.encryption.Decodeutils;
import com.zalsabex.property.util.storage.TyjPreference;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/**
 * What the settings-tab tests share: a signed-in user with a stored profile, the main screen on
 * the settings tab, taps on list rows, and reading what was shown or sent.
 */
final class PersonalTestSupport {

    static final String PHONE = "13800138000";

    private PersonalTestSupport() {
    }

    /** A signed-in user whose profile the sign-in stored; then the main screen. */
    static MainActivity startMain() {
        TestSupport.signedIn();
        return startSignedIn();
    }

    /** The main screen for the user TestSupport.signedIn set up (flags changed after it are kept). */
    static MainActivity startSignedIn() {
        return startSignedIn(EcBottomDelegate.class);
    }

    /** The same start, waiting until the screen shown on top is reached instead of the main screen. */
    static MainActivity startSignedIn(Class<? extends Fragment> reached) {
        DbTestSupport.reset();
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), PHONE);
        final UserProfile user = new UserProfile();
        user.setAccountId("A1001");
        user.setAccountCode("AC1001");
        user.setAccountName(PHONE);
        user.setMobile(PHONE);
        user.setPassword(Decodeutils.PBKDF2encode("pass123"));
        user.setRealName("张伟");
        user.setIdentityId("I1001");
        user.setIdentityType("0");
        user.setIdentityCode("110105194912310029");
        UserProfileDb.getInstance().addAdnModiyData(user);
        return TestSupport.start(reached);
    }

    /** The main screen on the settings tab. */
    static MainActivity startOnSettings() {
        final MainActivity activity = startMain();
        final ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        click(bar.getChildAt(3));
        return activity;
    }

    /** A tap on the row at position, as a finger would do it. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        final View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            throw new AssertionError("no row at " + position);
        }
        final float x = row.getLeft() + row.getWidth() / 2f;
        final float y = row.getTop() + row.getHeight() / 2f;
        final long now = SystemClock.uptimeMillis();
        final MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        final MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** Runs the main looper a few frames on, so views are laid out and clicks re-enabled. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** True once a visible text view of the window or of the open dialog shows exactly this text (snackbars included). */
    static boolean shown(MainActivity activity, String text) {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        return find(activity.getWindow().getDecorView(), text)
                || dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text);
    }

    static void waitShown(MainActivity activity, String text) {
        waitUntil(() -> shown(activity, text));
    }

    private static boolean find(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (find(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The body of the last request to path; for a signed envelope, its data part. */
    static JSONObject lastBody(Backend backend, String path) {
        final List<String> bodies = backend.bodies(path);
        if (bodies.isEmpty()) {
            throw new AssertionError("nothing sent to " + path);
        }
        final JSONObject body = JSON.parseObject(bodies.get(bodies.size() - 1));
        return body.containsKey("sign") ? body.getJSONObject("data") : body;
    }

    /** The view with this id on the screen (not on the screens under it). */
    static <T extends View> T view(Fragment screen, int id) {
        return screen.requireView().findViewById(id);
    }

    /** Types text into the text field with this id on the screen. */
    static void type(Fragment screen, int id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    static void click(Fragment screen, int id) {
        click(view(screen, id));
    }

    /** The screen of this type once it is on top (it and its views ready). */
    static <T extends Fragment> T onTop(MainActivity activity, Class<T> screen) {
        waitUntil(() -> screen.isInstance(TestSupport.top(activity.getSupportFragmentManager())));
        return screen.cast(TestSupport.top(activity.getSupportFragmentManager()));
    }

    /** A screen of this type shown anywhere, also one a tab page started inside its own stack. */
    static <T extends Fragment> T shownScreen(MainActivity activity, Class<T> screen) {
        final Object[] found = new Object[1];
        waitUntil(() -> (found[0] = find(activity.getSupportFragmentManager(), screen)) != null);
        return screen.cast(found[0]);
    }

    private static Fragment find(FragmentManager manager, Class<?> screen) {
        for (Fragment fragment : manager.getFragments()) {
            if (screen.isInstance(fragment) && fragment.getView() != null && fragment.getView().isShown()) {
                return fragment;
            }
            if (fragment.isAdded()) {
                final Fragment child = find(fragment.getChildFragmentManager(), screen);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Like TestSupport.waitUntil, with the main looper's clock moving on (delayed posts run too). */
    static void waitUntil(BooleanSupplier cond) {
        TestSupport.waitUntil(() -> {
            idle();
            return cond.getAsBoolean();
        });
    }

    static void waitSent(Backend backend, String path) {
        waitUntil(() -> !backend.bodies(path).isEmpty());
    }
}
