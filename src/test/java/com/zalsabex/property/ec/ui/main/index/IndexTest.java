package com.zalsabex.property.ec.ui.main.index;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wp.tyj_property.TestSupport;
import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.ChooseFinishedOrderTypeFragment;
import com.zalsabex.property.ec.util.ClickUtils;
import com.zalsabex.property.ec.util.database.DbTestSupport;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ec.util.database.db.WorkTypeList_Db;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gorden.rxbus2.RxBus;

import stubs.backend.Backend;

/**
 * What the work-order tab tests share: the backend stand-in, a user of one project who has just
 * signed in (the tab loads its dictionaries and first page once after a sign-in), the host
 * activity started on the bottom bar, and ways to reach and tap what a user taps.
 */
public abstract class IndexTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // The tap clock outlives a test, and every test's clock starts at the same time: a tap of a
        // previous test would make this test's first tap on a guarded button look like a double tap.
        final Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        backend = new Backend().start();
        // a user who works on one project, so no project has to be chosen first
        backend.answer("company_information", "{\"code\":\"000000\",\"message\":\"成功\",\"data\":[{\"companyId\":\"1\","
                + "\"companyName\":\"宏达物业服务有限公司\",\"projectCode\":\"P1\",\"projectId\":\"101\",\"projectName\":\"阳光花园\","
                + "\"staffId\":\"S1001\",\"staffName\":\"张伟\",\"staffNumber\":\"1001\"}]}");
        TestSupport.signedIn();
        AccountManager.setCompanyInformationFistState(false);
        DbTestSupport.resetWithPhone("13900000002");
        final UserProfile user = new UserProfile();
        user.setRealName("张伟");
        user.setMobile("13900000002");
        user.setAccountId("a1");
        UserProfileDb.getInstance().addAdnModiyData(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @After
    public void stopBackend() throws Exception {
        TestSupport.stop(backend);
    }

    /** Starts the host activity and waits for the bottom bar (found among all fragments: image
     * loading adds a headless fragment on top of the activity's). */
    protected static MainActivity startMain() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen(activity, EcBottomDelegate.class);
        return activity;
    }

    /** Waits for a screen of this type anywhere in the activity (tabs and pages included). */
    protected static <T extends Fragment> T screen(MainActivity activity, Class<T> type) {
        TestSupport.waitUntil(() -> find(activity.getSupportFragmentManager(), type) != null
                && find(activity.getSupportFragmentManager(), type).getView() != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            final T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Waits until the list shows at least count rows. */
    protected static void waitForRows(RecyclerView list, int count) {
        TestSupport.waitUntil(() -> {
            layout(list);
            return list.getAdapter() != null && list.getChildCount() >= count;
        });
    }

    /** Taps the row at position as a finger would (the item touch listeners watch gestures). */
    protected static void tapRow(RecyclerView list, int position) {
        layout(list);
        final View row = list.getChildAt(position);
        final float x = row.getLeft() + row.getWidth() / 2f;
        final float y = row.getTop() + row.getHeight() / 2f;
        final long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.waitUntil(() -> true);
        // a finger's pace: the next tap is not taken for the second half of a double tap
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    /** Touches the middle of view in the window as a finger would: what the window shows there takes it. */
    protected static void touch(MainActivity activity, View view) {
        final int[] at = new int[2];
        view.getLocationInWindow(at);
        final float x = at[0] + view.getWidth() / 2f;
        final float y = at[1] + view.getHeight() / 2f;
        final View window = activity.getWindow().getDecorView();
        final long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.waitUntil(() -> true);
    }

    private static void layout(View view) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** In the filter popup last shown, ticks this option and confirms. */
    protected static void choose(String option) {
        final View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestSupport.waitUntil(() -> {
            layout(content);
            return withText(content, option) != null;
        });
        withText(content, option).performClick();
        content.findViewById(com.zalsabex.property.R.id.btn_confirm).performClick();
        TestSupport.waitUntil(() -> true);
    }

    /** Answers yes in the confirmation dialog last shown. */
    protected static void confirm() {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitUntil(() -> true);
    }

    /** Types text into the input of a form row. */
    protected static void type(RecyclerView form, int row, String text) {
        waitForRows(form, row + 1);
        ((android.widget.EditText) form.getChildAt(row).findViewById(com.zalsabex.property.ec.R.id.ed_value)).setText(text);
    }

    /** Chooses the finish type 已修复-更换配件-灯具 through the type row of a finish form. */
    protected static void chooseFinishType(MainActivity activity, View row) {
        // the chooser lists the types the tab stores once their answer has come (the form can open first)
        TestSupport.waitUntil(() -> !WorkTypeList_Db.getInstance().getWorkOderTypeListOne().isEmpty());
        row.performClick();
        final ExpandableListView types = screen(activity, ChooseFinishedOrderTypeFragment.class).getView().findViewById(com.zalsabex.property.ec.R.id.xl_first);
        types.expandGroup(0);
        waitForText(types, "更换配件").performClick();
        waitForText(types, "灯具").performClick();
        confirm();
    }

    /** Hands the open form the customer's signature as the signing screen does once it saved the pad. */
    protected static void sign() throws IOException {
        final File pad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cus_sign.jpg");
        Files.write(pad.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        RxBus.get().send(27, pad.getPath());
        TestSupport.waitUntil(() -> true);
    }

    /** Waits until a view under root shows this text, and returns it. */
    protected static View waitForText(View root, String text) {
        TestSupport.waitUntil(() -> {
            layout(root);
            return withText(root, text) != null;
        });
        return withText(root, text);
    }

    /** The first view under root that shows this text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                final View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the message bar shows text; time moves on meanwhile, so a bar shown before
     * goes and the bars queued after it come up. */
    protected static void waitForMessage(MainActivity activity, String text) {
        TestSupport.waitUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return text.equals(message(activity));
        });
    }

    /** The text of the message bar last shown in the activity's window, or null. */
    private static String message(MainActivity activity) {
        final View bar = findById(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return bar == null ? null : ((TextView) bar).getText().toString();
    }

    private static View findById(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                final View found = findById(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
