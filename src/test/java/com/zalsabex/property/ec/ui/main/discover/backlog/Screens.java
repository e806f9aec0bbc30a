package com.zalsabex.property.ec.ui.main.discover.backlog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.util.ClickUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import stubs.backend.Backend;

/**
 * What the backlog and temporary entry/exit tests share: nothing in the program opens these
 * screens, so a test signs in, starts the host activity and starts the screen from the screen on
 * top, as a route would.
 */
public final class Screens {

    private static MainActivity host;

    private Screens() {
    }

    public static MainActivity host() {
        TestSupport.signedIn();
        host = TestSupport.start(EcBottomDelegate.class);
        return host;
    }

    /**
     * Takes the host's screens away, so they leave the event buses, and forgets the last tap: the
     * next test starts its clock afresh.
     */
    public static void close() throws Exception {
        if (host != null) {
            final FragmentManager manager = host.getSupportFragmentManager();
            final FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fragment : manager.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
            host = null;
        }
        final Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    public static <T extends SupportFragment> T open(MainActivity activity, T screen) {
        ((SupportFragment) TestSupport.top(activity.getSupportFragmentManager())).getSupportDelegate().start(screen);
        @SuppressWarnings("unchecked") final Class<T> type = (Class<T>) screen.getClass();
        return TestSupport.waitFor(activity, type);
    }

    /** A tap a second after the last one (the screens drop quick repeated taps). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    public static void tapRow(RecyclerView list, int position) {
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** True when some shown TextView under root has exactly this text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void waitShown(View root, String text) {
        TestSupport.waitUntil(() -> shows(root, text));
    }

    /** The last request body sent to path; of a signed envelope, its data part. */
    public static JSONObject lastBody(Backend backend, String path) {
        TestSupport.waitUntil(() -> !backend.bodies(path).isEmpty());
        final List<String> bodies = backend.bodies(path);
        final JSONObject body = JSON.parseObject(bodies.get(bodies.size() - 1));
        return body.containsKey("sign") ? body.getJSONObject("data") : body;
    }
}
