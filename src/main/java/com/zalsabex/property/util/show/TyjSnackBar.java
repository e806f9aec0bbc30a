/*
 * Shows top snackbars styled as success, error or plain red, each with a minimum height of the
 * status bar height. The overloads without a view attach to the home title toolbar stored in the
 * app configuration and do nothing when none is set. The overloads that take a view or an activity
 * use it directly.
 */
package com.zalsabex.property.util.show;

import android.app.Activity;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;
import com.zalsabex.property.app.ConfigKeys;
import com.zalsabex.property.app.Tyj;

/**
 * Snackbar
 *
 */

public class TyjSnackBar {

    /**
     * 成功
     */
    public static void showSuccess(String test) {
        // ObjectUtils.isEmpty treats null as empty, so this check matches the null checks in the
        // other toolbar overloads.
        if (!ObjectUtils.isEmpty((Object) Tyj.getConfiguration(ConfigKeys.HOME_TITLE_TOOL_BAR))) {
            TSnackbar.make(Tyj.getConfiguration(ConfigKeys.HOME_TITLE_TOOL_BAR), test, 0, 0)
                    .setMinHeight(BarUtils.getStatusBarHeight(), 0)
                    .setPromptThemBackground(Prompt.SUCCESS).show();
        }
    }


    /**
     * 一直显示
     */
    public static TSnackbar showOneSuccess(String test) {
        if (Tyj.getConfiguration(ConfigKeys.HOME_TITLE_TOOL_BAR) != null) {
            // Unlike the other methods, this one passes -2 as the third argument and returns the
            // bar without showing it. The caller must call show() itself and must handle null when
            // no toolbar is configured.
            return TSnackbar.make(Tyj.getConfiguration(ConfigKeys.HOME_TITLE_TOOL_BAR), test, -2, 0)
                    .setMinHeight(BarUtils.getStatusBarHeight(), 0)
                    .setPromptThemBackground(Prompt.SUCCESS);
        }
        return null;
    }

    /**
     * 成功
     */
    public static void showSuccess(@Nullable View view, String test) {
        // The view is passed straight to TSnackbar.make with no check here.
        TSnackbar.make(view, test, 0, 0)
                .setPromptThemBackground(Prompt.SUCCESS)
                .setMinHeight(BarUtils.getStatusBarHeight(), 0).show();
    }

    /**
     * 失败
     */
    public static void showError(@Nullable View view, String test) {
        TSnackbar.make(view, test, 0, 0)
                .setPromptThemBackground(Prompt.ERROR)
                .setMinHeight(BarUtils.getStatusBarHeight(), 0).show();
    }

    public static void showError(Activity activity, String message) {

        // getRootView climbs from the content frame to the window's top view, so the bar attaches
        // above the whole layout.
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content).getRootView();
        if (rootView != null) {
            TSnackbar.make(rootView, message,
                    0,
                    0)
                    .setMinHeight(BarUtils.getStatusBarHeight(), 0)
                    .setPromptThemBackground(Prompt.ERROR)
                    .show();
        }
    }

    public static void showError(String test) {
        if (Tyj.getConfiguration(ConfigKeys.HOME_TITLE_TOOL_BAR) != null) {
            TSnackbar.make(Tyj.getConfiguration(ConfigKeys.HOME_TITLE_TOOL_BAR), test, 0, 0)
                    .setMinHeight(BarUtils.getStatusBarHeight(), 0)
                    .setPromptThemBackground(Prompt.ERROR).show();
        }
    }

    /**
     * 红色提示
     */
    public static void showRed(String test) {
        // Uses a raw red background instead of a Prompt theme.
        if (Tyj.getConfiguration(ConfigKeys.HOME_TITLE_TOOL_BAR) != null) {
            TSnackbar.make(Tyj.getConfiguration(ConfigKeys.HOME_TITLE_TOOL_BAR), test, 0, 0)
                    .setMinHeight(BarUtils.getStatusBarHeight(), 0)
                    .setBackgroundColor(Color.RED).show();

        }
    }

    /**
     * 红色提示
     */
    public static void showRed(@Nullable View view, String test) {
        // Same red style as above, but on the given view with no toolbar lookup.
        TSnackbar.make(view, test, 0, 0)
                .setMinHeight(BarUtils.getStatusBarHeight(), 0)
                .setBackgroundColor(Color.RED).show();
    }

}
