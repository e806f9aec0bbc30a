/*
 * Full-screen code scanner that embeds a scanner view limited to QR and Code 128. The first result
 * with a non-empty value goes back to the caller as the scanResult extra with RESULT_OK, and then
 * the activity closes. A scan line animates endlessly over the scan area, and a tap area switches
 * the flashlight along with its icon and hint text. The scanner view is built in onCreate and
 * every later lifecycle callback is forwarded to it, so it exists before any of them run.
 */
package com.zalsabex.property.avtivities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.zalsabex.property.R;

public class DefinedActivity extends AppCompatActivity {
    private static final String TAG = "DefinedActivity2";
    private RemoteView remoteView;
    private TextView tvFlashTip;
    private ImageView ivFlash;
    private View viewFlash;
    private View viewScanArea;
    private AnimatorSet animatorSet;
    int screenWidth;
    int screenHeight;
    /**
     * Index 0 is shown after the light is switched on, and index 1 after it is switched off.
     */
    private int[] img = {R.mipmap.flashlight_on, R.mipmap.flashlight_off};

    /**
     * The scan area's height is zero until layout, so the animation is built in the first
     * global-layout callback. Removing the listener first stops later layouts from starting extra
     * animator sets.
     */
    private void animateScanLine(View scanLine, View scanArea) {
        scanArea.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scanArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int height = scanArea.getHeight();
                        // The line slides from the top down to the full height in two seconds and
                        // then jumps back, for example 0 to 600 px for a 600 px area, while alpha
                        // rises from 0.5 to 1 in step.
                        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(
                                scanLine, "translationY", 0f, scanArea.getHeight());
                        translateAnim.setDuration(2000);
                        translateAnim.setRepeatCount(ValueAnimator.INFINITE);
                        translateAnim.setRepeatMode(ValueAnimator.RESTART);
                        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(
                                scanLine, "alpha", 0.5f, 1f);
                        alphaAnim.setDuration(2000);
                        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
                        alphaAnim.setRepeatMode(ValueAnimator.RESTART);
                        animatorSet = new AnimatorSet();
                        animatorSet.playTogether(translateAnim, alphaAnim);
                        animatorSet.start();
                    }
                }
        );
    }
    private void setupFlashToggle() {
        viewFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read before switching, so each branch sets the icon and hint for
                // the new state: on becomes off with img[1], and off becomes on with img[0].
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    ivFlash.setImageResource(img[1]);
                    tvFlashTip.setText("轻触点亮");
                } else {
                    remoteView.switchLight();
                    ivFlash.setImageResource(img[0]);
                    tvFlashTip.setText("轻触关闭");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView, because window features can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_defined);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The bounding box is a square as wide as the screen and centred vertically; on a 1080 by
        // 2340 pixel screen it spans left 0, right 1080, top 630 and bottom 1710.
        int scanFrameSize = screenWidth;
        Rect rect = new Rect();
        rect.left = screenWidth / 2 - scanFrameSize / 2;
        rect.right = screenWidth / 2 + scanFrameSize / 2;
        rect.top = screenHeight / 2 - scanFrameSize / 2;
        rect.bottom = screenHeight / 2 + scanFrameSize / 2;


        // Setting custom viewfinder border
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect)
                .setFormat(HmsScan.QRCODE_SCAN_TYPE, HmsScan.CODE128_SCAN_TYPE).build();

        // The scanner view gets the saved state before it is added to the layout and before any
        // forwarded lifecycle call.
        remoteView.onCreate(savedInstanceState);
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Only the first result is used, and a null, empty or valueless result is ignored
                // so scanning goes on. The whole HmsScan object is put into the intent.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    intent.putExtra("scanResult", result[0]);
                    DefinedActivity.this.setResult(RESULT_OK, intent);
                    DefinedActivity.this.finish();
                }
            }
        });
        FrameLayout frameLayout = this.findViewById(R.id.rim);
        FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, p1);

        ImageView back = (ImageView) findViewById(R.id.back_img);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewScanArea = findViewById(R.id.view_scan_area);
        View scanLine = findViewById(R.id.scan_line);
        viewFlash = findViewById(R.id.view_flash);
        tvFlashTip = findViewById(R.id.tv_flash_tip);
        ivFlash = findViewById(R.id.iv_flash);

        // Both run after the views are looked up, because they use viewScanArea, viewFlash,
        // ivFlash and tvFlashTip right away or in their listeners.
        animateScanLine(scanLine, viewScanArea);
        setupFlashToggle();

    }

    /**
     * Each lifecycle callback calls super and then forwards to remoteView, and the scanner view
     * follows the activity's lifecycle only through these forwarded calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        remoteView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }
}
