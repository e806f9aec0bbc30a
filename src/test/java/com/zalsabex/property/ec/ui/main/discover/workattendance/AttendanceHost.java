package com.zalsabex.property.ec.ui.main.discover.workattendance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.util.constant.ProfileKey;
import com.zalsabex.property.util.profile.AppProfileUtil;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;
import stubs.backend.Backend;

/**
 * The attendance screens are started by nothing in the program: each test signs in, starts the
 * host activity, and starts the screen from the main screen, as a caller would.
 */
public abstract class AttendanceHost {

    protected Backend backend;
    protected MainActivity activity;

    @Before
    public void startHost() throws Exception {
        backend = new Backend().start();
        TestSupport.signedIn();
        AppProfileUtil.addCustomAppProfile(ProfileKey.staffId.name(), "S1");
        AppProfileUtil.addCustomAppProfile(ProfileKey.staffNumber.name(), "001");
        AppProfileUtil.addCustomAppProfile(ProfileKey.accountId.name(), "U1");
        AppProfileUtil.addCustomAppProfile(ProfileKey.departmentCode.name(), "D11");
        AppProfileUtil.addCustomAppProfile(ProfileKey.departmentName.name(), "安保部");
        activity = TestSupport.start(EcBottomDelegate.class);
    }

    @After
    public void closeApp() throws Exception {
        // the screens leave within the test, while what they registered (the clock's time
        // receiver) is still registered; the next test's start finds nothing left to close
        final FragmentManager manager = activity.getSupportFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        TestSupport.stop(backend);
    }

    /** Starts the screen over the main screen and waits until one of the given type is shown. */
    protected <T extends Fragment> T open(ISupportFragment screen, Class<T> shown) {
        ((SupportFragment) TestSupport.top(activity.getSupportFragmentManager())).getSupportDelegate().start(screen);
        return find(shown);
    }

    /**
     * A user's tap: some time passes first, as between two taps of a person (the screens drop a
     * tap that comes within 800 ms of the one before).
     */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The row of a list at this position, once the list has been laid out (frames take time). */
    protected static View row(RecyclerView list, int position) {
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on a row of the list, at the row's middle. */
    protected static void touch(RecyclerView list, int position) {
        final View row = row(list, position);
        final float x = row.getLeft() + row.getWidth() / 2f;
        final float y = row.getTop() + row.getHeight() / 2f;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a fragment of this type is shown anywhere in the host (tabs and pages included). */
    protected <T extends Fragment> T find(Class<T> type) {
        final Fragment[] found = new Fragment[1];
        TestSupport.waitUntil(() -> (found[0] = shown(activity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment shown(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isAdded() || fragment.isHidden()) {
                continue;
            }
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
            final Fragment child = shown(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
