package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.PatrolTaskDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.periodtasks.PeriodTasksFragment;
import com.zalsabex.property.ui.scanner.ScannerZBarDelegate;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import stubs.backend.Backend;

/**
 * What the mobile job tests share: nothing in the program opens the jobs module, so a test signs
 * in, starts the host activity and starts the screen from the screen on top, as a route would.
 */
final class MobileJobScreens {

    private MobileJobScreens() {
    }

    static MainActivity signedInHost() {
        TestSupport.signedIn();
        return TestSupport.start(EcBottomDelegate.class);
    }

    /** The jobs home in a signed-in host, the phone letting the app use its camera and position. */
    static MobileJobFragment home() {
        final MainActivity activity = signedInHost();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return open(activity, new MobileJobFragment());
    }

    /** From the jobs home, the day's tasks and in them the patrol 102, loaded. */
    static PatrolTaskDetailFragment patrol() {
        final MobileJobFragment home = home();
        final MainActivity activity = (MainActivity) home.getActivity();
        clickRow(home.getView().findViewById(R.id.rv_task), 0);
        final PeriodTasksFragment tasks = TestSupport.waitFor(activity, PeriodTasksFragment.class);
        clickRow(tasks.getView().findViewById(R.id.rv_content), 1);
        final PatrolTaskDetailFragment patrol = TestSupport.waitFor(activity, PatrolTaskDetailFragment.class);
        TestSupport.waitUntil(() -> patrol.getView().findViewById(R.id.cl_main).isShown());
        return patrol;
    }

    static <T extends SupportFragment> T open(MainActivity activity, T screen) {
        ((SupportFragment) TestSupport.top(activity.getSupportFragmentManager())).getSupportDelegate().start(screen);
        @SuppressWarnings("unchecked") final Class<T> type = (Class<T>) screen.getClass();
        return TestSupport.waitFor(activity, type);
    }

    /** True when some TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void waitShown(MainActivity activity, String text) {
        TestSupport.waitUntil(() -> shows(activity.getWindow().getDecorView(), text));
    }

    static void waitToast(String text) {
        TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a row, a second after the last tap (the app drops taps closer than its double-tap guard). */
    static void clickRow(RecyclerView list, int position) {
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the row that shows this text, a second after the last tap. */
    static void clickRowShowing(RecyclerView list, String text) {
        TestSupport.waitUntil(() -> rowShowing(list, text) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rowShowing(list, text).performClick();
    }

    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a child view of a row, a second after the last tap. */
    static void clickChild(RecyclerView list, int position, int id) {
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Taps a view a second after the last tap. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Holds this text in front of the code scanner that the tap before opened, until it is read. */
    static void scan(MainActivity activity, String text) {
        System.setProperty("scan.text", text);
        TestSupport.waitFor(activity, ScannerZBarDelegate.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QRCodeView.SPOT_DELAY));
        System.clearProperty("scan.text");
    }

    /** Waits until a dialog that shows this text is open. */
    static void waitDialog(String text) {
        TestSupport.waitUntil(() -> {
            final Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
        });
    }

    /** The last request body the app sent to this path, as JSON. */
    static JSONObject lastBody(Backend backend, String path) {
        TestSupport.waitUntil(() -> !backend.bodies(path).isEmpty());
        final List<String> bodies = backend.bodies(path);
        return JSON.parseObject(bodies.get(bodies.size() - 1));
    }
}
