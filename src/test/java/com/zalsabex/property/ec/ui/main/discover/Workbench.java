package com.zalsabex.property.ec.ui.main.discover;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

/**
 * What the workbench tests share: a signed-in staff member on the workbench tab, taps on list
 * rows as a finger gives them, and the texts a screen shows.
 */
public final class Workbench {

    private Workbench() {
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
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        final MainActivity activity = TestSupport.start(EcBottomDelegate.class);
        final ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        bar.getChildAt(2).performClick();
        TestSupport.waitUntil(() -> rows(activity.findViewById(R.id.rv_work_bench)) == 7);
        return activity;
    }

    /** Number of rows the list shows. */
    public static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** A finger tap on the row at position (the list is laid out first). */
    public static void tap(RecyclerView list, int position) {
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        final View row = list.findViewHolderForAdapterPosition(position).itemView;
        final float x = row.getLeft() + row.getWidth() / 2f;
        final float y = row.getTop() + row.getHeight() / 2f;
        final long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.waitUntil(() -> true);
    }

    /** Position of the first row showing this text. */
    public static int positionOf(RecyclerView list, String text) {
        for (int i = 0; i < rows(list); i++) {
            final int position = i;
            TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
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
