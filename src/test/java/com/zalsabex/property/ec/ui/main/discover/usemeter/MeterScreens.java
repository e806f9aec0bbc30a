package com.zalsabex.property.ec.ui.main.discover.usemeter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.Workbench;
import com.zalsabex.property.ec.util.database.DbTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * What the electricity and water meter tests share besides the workbench helpers: the module's
 * tile, the pages of a screen with tabs, the camera's photo, the texts of a list row.
 */
public final class MeterScreens {

    private MeterScreens() {
    }

    /** The workbench tab with the tile at this position tapped (3 electricity, 4 water). */
    public static MainActivity workbenchTile(int position) {
        DbTestSupport.reset();
        // granted before the start: an unanswered permission request would take the camera's answer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final MainActivity activity = Workbench.open();
        Workbench.tap(activity.findViewById(R.id.rv_work_bench), position);
        return activity;
    }

    /** The text of view id in the row at this position. */
    public static String rowText(RecyclerView list, int position, int id) {
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Whether the window shows this text now (a message bar, a dialog, a screen). */
    public static boolean shows(MainActivity activity, String text) {
        return Workbench.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The page of this type in a screen with tabs, once it is laid out. */
    public static <T extends Fragment> T page(Fragment holder, Class<T> type) {
        TestSupport.waitUntil(() -> find(holder, type) != null);
        return find(holder, type);
    }

    private static <T extends Fragment> T find(Fragment holder, Class<T> type) {
        for (Fragment f : holder.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The form list of a tab page (the first list of its view). */
    public static RecyclerView form(Fragment page) {
        return first(page.getView());
    }

    private static RecyclerView first(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            final android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final RecyclerView found = first(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The camera the screen opened takes a picture: a small file where it was asked to save it. */
    public static File takePhoto(MainActivity activity) throws IOException {
        final ShadowActivity.IntentForResult shot = shadowOf(activity).peekNextStartedActivityForResult();
        final Uri target = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        final File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), target.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idle();
        return photo;
    }

    /** A tap on the child view id of the row at this position (a row with several tap areas). */
    public static void tapChild(RecyclerView list, int position, int id) {
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        final View child = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        final int[] at = new int[2];
        final int[] from = new int[2];
        child.getLocationInWindow(at);
        list.getLocationInWindow(from);
        final float x = at[0] - from[0] + child.getWidth() / 2f;
        final float y = at[1] - from[1] + child.getHeight() / 2f;
        final long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Types into the input of the form row at this position (scrolled into view first). */
    public static void type(RecyclerView form, int position, String text) {
        form.scrollToPosition(position);
        TestSupport.waitUntil(() -> form.findViewHolderForAdapterPosition(position) != null);
        ((TextView) form.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ed_value)).setText(text);
        idle();
    }

    /** The picker dialog shown last is confirmed as it stands (today, now). */
    public static void confirmPicker() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The single-choice dialog shown last takes the entry at this position. */
    public static void pick(int which) {
        final ListView entries = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        entries.performItemClick(entries.getAdapter().getView(which, null, entries), which, which);
        idle();
    }

    /** Waits, with the clock moving on, until a message bar shows this text. */
    public static void message(MainActivity activity, String text) {
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shows(activity, text);
        });
    }

    /** A tap on view id of this screen; the screen's debounced buttons take one tap per frame. */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The meter's title menu: the "more" icon of the title bar, then this entry. */
    public static void menu(MainActivity activity, int entry) {
        TestSupport.top(activity.getSupportFragmentManager()).getView().findViewById(R.id.title_SearchView).performClick();
        idle();
        Workbench.topWindow().findViewById(entry).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
