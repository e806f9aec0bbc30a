package com.zalsabex.property.ec.ui.main.discover;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * What the workbench tests share: a signed-in staff member on the workbench tab, taps on list
 * rows as a finger gives them, and the texts a screen shows.
 */
public final class Workbench {

    private static ActivityController<MainActivity> controller;

    private Workbench() {
    }

    /** Closes the host activity, so its screens leave the buses before the next test. */
    public static void close() {
        if (controller != null) {
            // lets pending posts run first (ButterKnife re-enables clicks with one)
            TestSupport.waitUntil(() -> true);
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Signs a staff member in, starts the host activity and opens the workbench tab. */
    public static MainActivity open() {
        TestSupport.signedIn();
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "13900000009");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.staffNumber.name(), "W009");
        final UserProfile user = new UserProfile();
        user.setMobile("13900000009");
        user.setAccountId("9");
        user.setAccountCode("AC9");
        user.setRealName("周敏");
        UserProfileDb.getInstance().addAdnModiyData(user);
        final Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        waitFor(activity, EcBottomDelegate.class);
        final ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        bar.getChildAt(2).performClick();
        TestSupport.waitUntil(() -> rows(activity.findViewById(R.id.rv_work_bench)) == 7);
        return activity;
    }

    /** Waits until a screen of this type is the one on top (fragments of libraries left aside). */
    public static <T extends Fragment> T waitFor(MainActivity activity, Class<T> screen) {
        TestSupport.waitUntil(() -> screen.isInstance(top(activity)));
        return screen.cast(top(activity));
    }

    private static Fragment top(MainActivity activity) {
        final List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            final Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** Lets this much time pass on the main looper (a scanner frame, a Bluetooth search). */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the scanner from this view and holds the code in front of the camera. */
    public static void scan(View opener, String code) {
        scan(code, opener::performClick);
    }

    /** Opens the scanner from the row at position and holds the code in front of the camera. */
    public static void scan(RecyclerView list, int position, String code) {
        scan(code, () -> tap(list, position));
    }

    private static void scan(String code, Runnable open) {
        System.setProperty("scan.text", code);
        open.run();
        TestSupport.waitUntil(() -> true);
        pass(QRCodeView.SPOT_DELAY + 100);
        TestSupport.waitUntil(() -> true);
    }

    /** Number of rows the list shows. */
    public static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** A finger tap on the row at position (the list is laid out first). */
    public static void tap(RecyclerView list, int position) {
        tap(list, position, 0);
    }

    /** A finger tap on the view childId of the row at position (0: the row itself). */
    public static void tap(RecyclerView list, int position, int childId) {
        show(list, position);
        final View row = list.findViewHolderForAdapterPosition(position).itemView;
        final View target = childId == 0 ? row : row.findViewById(childId);
        final int[] at = new int[2];
        final int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        final float x = at[0] - origin[0] + target.getWidth() / 2f;
        final float y = at[1] - origin[1] + target.getHeight() / 2f;
        final long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.waitUntil(() -> true);
        // a finger's pace: the next tap is not taken for the second half of a double tap
        pass(ViewConfiguration.getDoubleTapTimeout() + 50);
    }

    /** A finger drag through the window from the middle of view, dy pixels down (up when negative), at a finger's pace. */
    public static void drag(MainActivity activity, View view, float dy) {
        final int[] at = new int[2];
        view.getLocationInWindow(at);
        final float x = at[0] + view.getWidth() / 2f;
        final float y = at[1] + view.getHeight() / 2f;
        // a finger moves a layout at rest: the last refresh or load has closed first (the clock
        // runs on, as the layout's closing animation needs it)
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof RefreshLayout) {
                final RefreshLayout layout = (RefreshLayout) parent;
                TestSupport.waitUntil(() -> {
                    pass(50);
                    return layout.getState() == RefreshState.None;
                });
                break;
            }
        }
        final View window = activity.getWindow().getDecorView();
        final long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pass(50);
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        // the layout's animations after the finger lifts
        pass(1000);
    }

    private static void show(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
    }

    /** Position of the first row showing this text. */
    public static int positionOf(RecyclerView list, String text) {
        for (int i = 0; i < rows(list); i++) {
            show(list, i);
            if (texts(list.findViewHolderForAdapterPosition(i).itemView).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Every text the view and its children show, one after another. */
    public static String texts(View view) {
        final StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The window added last (a popup over the screen). */
    @SuppressWarnings("unchecked")
    public static View topWindow() {
        try {
            final Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            final Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            final List<View> all = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
            return all.get(all.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the window shows this text (a list row, a title, a message bar). */
    public static void waitForText(MainActivity activity, String text) {
        TestSupport.waitUntil(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }
}
