/*
 * Launch screen that holds entry behind a privacy dialog and then reports the user's sign-in
 * state. onBindView shows the version, builds the dialog and starts a one-second timer. Each tick
 * moves to the UI thread and either shows the dialog, while the stored first-install flag is still
 * "0", or counts mCount down. Accepting the dialog stores "1" and finishes at once; otherwise the
 * countdown finishes. Finishing cancels and nulls mTimer, then asks AccountManager for the sign-in
 * state, which goes as a tag to the hosting activity if it implements ILauncherListener.
 */
package com.zalsabex.property.ec.ui.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;

import com.wp.tyj_property.dialog.PrivacyDialog;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.app.IUserChecker;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.dialog.WebViewActivity;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;
import com.zalsabex.property.util.timer.BaseTimerTask;
import com.zalsabex.property.util.timer.ITimerListener;
import com.zalsabex.property.util.version.VersionUtils;

import java.util.Timer;

public class LauncherDelegate extends TyjDelegate implements ITimerListener {
    private static final String TAG = "LauncherDelegate";

    private Timer mTimer = null;
    /**
     * Ticks left before a returning user moves on: from 3 it reaches -1 on the fourth tick, at 0,
     * 1, 2 and 3 seconds, so the launcher finishes about 3 seconds in.
     */
    private int mCount = 3;
    private ILauncherListener mILauncherListener = null;

    @BindView(R.id.appVersion)
    AppCompatTextView appVersion;
    @BindView(R.id.appName)
    AppCompatTextView appName;
    private PrivacyDialog dialog;

    /**
     * Maps AccountManager's sign-in result to SIGNED or NOT_SIGNED; without an attached listener
     * the result is dropped.
     */
    private void checkIsShowScroll() {
        AccountManager.checkAccount(new IUserChecker() {
            @Override
            public void onSignIn() {
                if (mILauncherListener != null) {
                    mILauncherListener.onLauncherFinish(OnLauncherFinishTag.SIGNED);
                }
            }

            @Override
            public void onNotSignIn() {
                if (mILauncherListener != null) {
                    mILauncherListener.onLauncherFinish(OnLauncherFinishTag.NOT_SIGNED);
                }
            }
        });

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled, so back does not leave the launch
        // screen.
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ILauncherListener) {
            mILauncherListener = (ILauncherListener) activity;
        }
    }

    private void initTimer() {
        mTimer = new Timer();
        final BaseTimerTask task = new BaseTimerTask(this);
        // The first tick runs at once, then one runs every 1000 ms until the timer is cancelled.
        mTimer.schedule(task, 0, 1000);
    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_launcher;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        dialog = new PrivacyDialog(getContext());
        appVersion.setText(getString(R.string.currentVersion) + VersionUtils.getVersion(Tyj.getApplication()));
        initTimer();
        dialog.setListener(new PrivacyDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.isFirstIntall.name(), "1");
                // Whichever finish path runs first nulls mTimer, and both paths run on the UI
                // thread, so the account check happens once.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                    checkIsShowScroll();
                }
            }

            @Override
            public void onCancel() {
                // Declining the privacy dialog ends the whole process.
                System.exit(0);
            }

            @Override
            public void onCheckedChange(boolean b) {

            }

            @Override
            public void onClickPrivate() {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://chat.portal.example/wl_service_protocol.html");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }

            @Override
            public void onClickService() {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://chat.portal.example/wl_privacy_policy_android.html");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onTimer() {
        // java.util.Timer runs its tasks on a background thread, so the dialog and counter work is
        // posted to the UI thread.
        getProxyActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing flag reads as "0", so on first install the dialog is shown on every
                // tick until it is confirmed, and the countdown does not start.
                if (TyjPreference.getCustomAppProfile(TyjPreferenceKey.isFirstIntall.name(), "0").equals("0")) {
                    dialog.show();
                }else {
                    mCount--;
                    if (mCount < 0) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                            checkIsShowScroll();
                        }
                    }
                }
            }
        });

    }
}
