package com.zalsabex.property.ec.ui.main.discover.mobilejob;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob.PatrolTaskDetailFragment;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.periodtasks.PeriodTasksFragment;
import com.zalsabex.property.ec.util.database.db.WorkType_Db;
import com.zalsabex.property.ui.scanner.ScannerZBarDelegate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import me.yokeyword.fragmentation.SupportFragment;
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

    /** The jobs home in a signed-in host, the phone letting the app use its camera, position and files. */
    static MobileJobFragment home() {
        return home(signedInHost());
    }

    /**
     * The jobs home right after signing in as a user of one project: the work-order tab has
     * loaded the dictionaries (work types) the forms offer.
     */
    static MobileJobFragment homeAfterSignIn(Backend backend) {
        backend.answer("company_information", "{\"code\":\"000000\",\"message\":\"成功\",\"data\":[{\"companyId\":\"1\","
                + "\"companyName\":\"宏达物业服务有限公司\",\"projectCode\":\"P1\",\"projectId\":\"101\",\"projectName\":\"阳光花园\","
                + "\"staffId\":\"S1001\",\"staffName\":\"张伟\",\"staffNumber\":\"1001\"}]}");
        TestSupport.signedIn();
        AccountManager.setCompanyInformationFistState(false);
        // the work-order tab loads once it may use the phone's files
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final MainActivity activity = TestSupport.start(EcBottomDelegate.class);
        TestSupport.waitUntil(() -> !WorkType_Db.getInstance().queryAllData().isEmpty());
        return home(activity);
    }

    private static MobileJobFragment home(MainActivity activity) {
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return open(activity, new MobileJobFragment());
    }

    /** From the jobs home, the day's tasks and in them the patrol 102, loaded. */
    static PatrolTaskDetailFragment patrol() {
        return patrol(home());
    }

    static PatrolTaskDetailFragment patrol(MobileJobFragment home) {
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

    /** Taps the row at position as a finger would (some lists watch gestures, not clicks). */
    static void touchRow(RecyclerView list, int position) {
        // the list lays out what changed before the finger lands (as a tap a moment later would)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        final View row = list.findViewHolderForAdapterPosition(position).itemView;
        final float x = row.getLeft() + row.getWidth() / 2f;
        final float y = row.getTop() + row.getHeight() / 2f;
        final long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Answers yes in the confirmation dialog last shown. */
    static void confirm() {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    /** Types text into the input of a form row. */
    static void type(RecyclerView rows, int position, String text) {
        TestSupport.waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        ((EditText) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ed_value)).setText(text);
    }

    /** A picture file the phone's camera and gallery hand over. */
    static File photo(String name) throws IOException {
        final File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return photo;
    }

    /** Lets the gallery (the picture selector's screen), opened by the tap before, answer the screen. */
    static void gallery(MainActivity activity) {
        final ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        final ShadowActivity picker = shadowOf(Robolectric.buildActivity(PictureSelectorSupporterActivity.class,
                gallery.intent).setup().get());
        TestSupport.waitUntil(() -> picker.getResultIntent() != null);
        shadowOf(activity).receiveResult(gallery.intent, picker.getResultCode(), picker.getResultIntent());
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

    /** Taps the radio button under root that shows this caption, a second after the last tap. */
    static void pick(View root, String caption) {
        final View radio = radioShowing(root, caption);
        if (radio == null) {
            throw new AssertionError("no radio button shows " + caption);
        }
        click(radio);
    }

    private static View radioShowing(View root, String caption) {
        return find(root, view -> view instanceof RadioButton && shows(view, caption));
    }

    /** Taps the view under root whose shown text holds this word (an icon may stand beside it), a second after the last tap. */
    static void clickShowing(View root, String word) {
        final View view = find(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(word));
        if (view == null) {
            throw new AssertionError("nothing shows " + word);
        }
        click(view);
    }

    /** The shown input under root whose hint is this text, or null. */
    static EditText input(View root, String hint) {
        return (EditText) find(root, view -> view instanceof EditText && view.isShown() && TextUtils.equals(hint, ((EditText) view).getHint()));
    }

    private static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            final View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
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
