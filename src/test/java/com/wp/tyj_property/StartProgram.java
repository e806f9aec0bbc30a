package com.wp.tyj_property;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;

import com.wp.tyj_property.activity.MainActivity;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.sign.SignInDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.backend.Backend;

/**
 * The start command (README): the backend stand-in, the launcher activity from the manifest, the
 * launcher's timer run through, and a screenshot of the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so the calls the app makes at launch already reach
        // it.
        final Backend backend = new Backend().start();
        try {
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // first start: the launcher shows the privacy terms; they are accepted as a user would
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // The wait above ends only once this dialog exists and is showing.
            final Dialog terms = ShadowDialog.getLatestDialog();
            ((CheckBox) terms.findViewById(R.id.cb_private_read)).setChecked(true);
            terms.findViewById(R.id.private_confirm_btn).performClick();
            // Runs the main looper for up to 15 s until the sign-in screen is the top fragment,
            // and fails with an AssertionError otherwise.
            TestSupport.waitFor(activity, SignInDelegate.class);
            final View root = activity.getWindow().getDecorView();
            // At mdpi one dp is one pixel, so the configured screen gives a bitmap of about 360 by
            // 640 pixels.
            final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            final File file = new File("target/screenshots/start.png");
            // Makes target/screenshots when it is missing; the result is ignored, so an existing
            // folder is fine.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot of the screen reached: " + file.getAbsolutePath());
        } finally {
            backend.shutdown();
        }
    }
}
