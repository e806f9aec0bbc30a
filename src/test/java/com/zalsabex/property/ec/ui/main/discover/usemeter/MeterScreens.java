package com.zalsabex.property.ec.ui.main.discover.usemeter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the electricity and water meter tests share: reach a module through its workbench tile,
 * tap list rows, find what a screen shows.
 */
public final class MeterScreens {

    private MeterScreens() {
    }

    /** Signed in, the workbench tab chosen and the tile at this position tapped (3 electricity, 4 water). */
    public static MainActivity workbenchTile(int position) {
        final MainActivity activity = TestSupport.start(EcBottomDelegate.class);
        final LinearLayout tabs = activity.findViewById(R.id.bottom_bar);
        tabs.getChildAt(2).performClick();
        idle();
        tap(activity.findViewById(R.id.rv_work_bench), position);
        return activity;
    }

    /** A tap on the row at this position, as a finger would: down and up on its middle. */
    public static void tap(RecyclerView list, int position) {
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        final View row = list.findViewHolderForAdapterPosition(position).itemView;
        final float x = row.getLeft() + row.getWidth() / 2f;
        final float y = row.getTop() + row.getHeight() / 2f;
        final long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The row of the list whose text view id shows this text. */
    public static int rowShowing(RecyclerView list, int id, String text) {
        TestSupport.waitUntil(() -> find(list, id, text) >= 0);
        return find(list, id, text);
    }

    private static int find(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            final TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        return -1;
    }

    /** The text of view id in the row at this position. */
    public static String rowText(RecyclerView list, int position, int id) {
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Whether a view of the window shows this text (a message bar, a dialog, a screen). */
    public static boolean shows(MainActivity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The child screen of this type inside a screen with pages. */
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

    /** The camera the screen opened takes a picture: a small file where it was asked to save it. */
    public static File takePhoto(MainActivity activity) throws IOException {
        final ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        final Uri target = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        final File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), target.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idle();
        return photo;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
