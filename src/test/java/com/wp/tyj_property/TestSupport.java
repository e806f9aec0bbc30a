package com.wp.tyj_property;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.app.Configurator;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.database.DbTestSupport;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.robolectric.Robolectric;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.backend.Backend;

/**
 * What the tests share: start the host activity the way the launcher does, and run the main
 * looper until the app has reached a state (answers of the backend stand-in arrive on it).
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Run by Robolectric before each test sets up its application (named in
     * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin), so every test
     * starts clean whatever ran before it: the message-bar manager outlives a test (a bar left
     * showing could no longer go, and the next test's bars would wait behind it), the
     * FileProvider keeps the roots it resolved, which point at an earlier test's folders, the
     * app-wide callbacks still run an earlier test's screens, and the app's configuration still
     * holds what an earlier test's screens put in it (their toolbar, the camera chosen).
     */
    public static final class FreshStart implements TestEnvironmentLifecyclePlugin {

        /** Before the first test of a sandbox its classes are new (and its main looper not made yet). */
        private boolean ranBefore;

        @Override
        public void onSetupApplicationState() {
            if (!ranBefore) {
                ranBefore = true;
                return;
            }
            try {
                final Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                        .getDeclaredField("snackbarManager");
                manager.setAccessible(true);
                manager.set(null, null);
                clear(FileProvider.class, "sCache");
                clear(CallbackManager.class, "CALLBACKS");
                // the configuration as a new process has it, before the application configures it
                clear(Configurator.class, "TYJ_CONFIGS");
                clear(Configurator.class, "ICONS");
                clear(Configurator.class, "INTERCEPTORS");
                final Constructor<Configurator> configurator = Configurator.class.getDeclaredConstructor();
                configurator.setAccessible(true);
                configurator.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        private static void clear(Class<?> owner, String name) throws ReflectiveOperationException {
            final Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            final Object value = field.get(null);
            synchronized (value) {
                if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else {
                    ((Collection<?>) value).clear();
                }
            }
        }
    }

    /**
     * Ends a test's backend stand-in. The app's calls still on their way are cancelled and waited
     * for first: what they hand to the main looper then lands in this test (and goes with it),
     * never in the next one.
     */
    public static void stop(Backend backend) throws IOException {
        final Dispatcher calls = appCalls();
        calls.cancelAll();
        final long end = System.currentTimeMillis() + 15000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("calls still running");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        backend.shutdown();
    }

    /** Runs the main looper until every call the app has sent is answered and its answer handled. */
    public static void waitForAnswers() {
        final Dispatcher calls = appCalls();
        waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    /** The app's calls, to wait for them or to send them one at a time. */
    public static Dispatcher appCalls() {
        try {
            final Field client = Class.forName("com.zalsabex.property.net.RestCreator$OKHttpHolder")
                    .getDeclaredField("OK_HTTP_CLIENT");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until cond holds; fails after 15 s. */
    public static void waitUntil(BooleanSupplier cond) {
        final long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user who accepted the privacy terms and is signed in, with the profile the screens read. */
    public static void signedIn() {
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.isFirstIntall.name(), "1");
        AccountManager.setSignState(true);
        AccountManager.setQueryByAccountState(true);
        AccountManager.setCompanyInformationFistState(true);
        AccountManager.setCompanyInformationState(true);
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.token.name(), "token-1");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "13800000000");
        // sign-in stores the profile the screens read
        DbTestSupport.reset();
        final UserProfile profile = new UserProfile();
        profile.setAccountId("A1");
        profile.setAccountCode("C1");
        profile.setAccountName("13800000000");
        profile.setMobile("13800000000");
        profile.setToken("token-1");
        UserProfileDb.getInstance().addAdnModiyData(profile);
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Id.name(), "1");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Code.name(), "P1");
    }

    /** Starts the host activity and waits until the launcher has handed over to a screen of this type. */
    public static MainActivity start(Class<? extends Fragment> reached) {
        closeLast();
        DbTestSupport.reset();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        last = activity;
        waitFor(activity, reached);
        return activity;
    }

    private static MainActivity last;

    /**
     * The screens of the previous test's host leave the event buses (the buses outlive a test),
     * and the tap clock starts afresh.
     */
    private static void closeLast() {
        if (last != null) {
            final FragmentManager manager = last.getSupportFragmentManager();
            final FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fragment : manager.getFragments()) {
                transaction.remove(fragment);
            }
            try {
                transaction.commitNowAllowingStateLoss();
            } catch (IllegalArgumentException e) {
                // a screen whose receiver Robolectric already dropped with the previous test
            }
            last = null;
        }
        try {
            final Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until a screen of this type is on top in the host activity, and returns it. */
    public static <T extends Fragment> T waitFor(MainActivity activity, Class<T> screen) {
        waitUntil(() -> screen.isInstance(top(activity.getSupportFragmentManager())));
        return screen.cast(top(activity.getSupportFragmentManager()));
    }

    /** The fragment shown on top of this manager (the last one added that is visible; headless ones such as Glide's are skipped). */
    public static Fragment top(FragmentManager manager) {
        final List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            final Fragment fragment = fragments.get(i);
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }
}
