/*
 * Shows a bottom-anchored sign-out confirmation dialog over a delegate screen and, on
 * confirmation, wipes the stored session and returns to sign-in. The constructor only creates the
 * AlertDialog from the delegate's context; nothing is visible or clickable until beginCameraDialog
 * shows it, lays out its window and binds both buttons to this listener. onClick then either just
 * cancels the dialog, or clears preferences, empties two database tables, marks the account signed
 * out, cancels the dialog and starts SignInDelegate, popping the stack to EcBottomDelegate.
 */
package com.zalsabex.property.ec.util.dialog;

import android.graphics.drawable.ColorDrawable;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalsabex.property.R;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.ec.ui.sign.SignInDelegate;
import com.zalsabex.property.ec.util.database.db.CompanyInformationDb;
import com.zalsabex.property.ec.util.database.db.WorkOrder_Db;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

public class DialogSignOut implements View.OnClickListener {

    private final TyjDelegate DELEGATE;
    private final AlertDialog DIALOG;

    public DialogSignOut(TyjDelegate delegate) {
        this.DELEGATE = delegate;
        this.DIALOG = new AlertDialog.Builder(DELEGATE.getContext()).create();
    }

    /**
     * show() runs before the window is customised so the custom layout replaces the alert's own
     * content; everything below is skipped if the dialog has no window, leaving it shown without
     * working buttons.
     */
    public final void beginCameraDialog() {
        DIALOG.show();
        final Window window = DIALOG.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_sign_out);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
            // A colour value of 0 is fully transparent, so only the layout's own background is
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning flags replaces every existing window flag with just dim-behind, and
            // dimAmount 0.5 darkens the screen behind by half.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            // Both buttons share this listener; onClick tells them apart by view id.
            window.findViewById(R.id.dialog_sign_out).setOnClickListener(this);
            window.findViewById(R.id.dialog_btn_cancel).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_sign_out) {
            // Stored values and tables are emptied before navigating, so the sign-in screen starts
            // with the token and company and project keys already blank.
            clearCacheDate();
            clearDbDate();
            DIALOG.cancel();
            DELEGATE.getSupportDelegate().startWithPopTo(new SignInDelegate(), EcBottomDelegate.class, true);
        } else if (id == R.id.dialog_btn_cancel) {
            DIALOG.cancel();
        }

    }

    /**
     * Empties the company information and work order tables through their singleton instances.
     */
    private void clearDbDate() {
        CompanyInformationDb.getInstance().deleteALL();
        WorkOrder_Db.getInstance().deleteAll();

    }

    /**
     * Each key is looked up by its enum constant name and overwritten with an empty string, then
     * the sign state is set to false.
     */
    private void clearCacheDate() {
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.HEAD_PORTRAIT_IMAGE.name(), "");

        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Id.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Code.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.token.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Id.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Code.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Name.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.registerCompany.name(), "");
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.CompanyInformation_Id.name(), "");

        //登录状态
        AccountManager.setSignState(false);
    }
}
