/*
 * A non-dismissable dialog about permissions. Cancel just closes it, while confirm opens the
 * permission settings screen through XXPermissions and then closes it.
 */
package com.zalsabex.property.ec.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.ec.R;

/**
 * @ClassName: PermissionDialog
 * @description: 权限设置Dialog
 */
public class PermissionDialog extends Dialog{

    private Button cancelBtn, confirmBtn;
    private TextView textView;
    public PermissionDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_permission);
        // Touches outside do not close it, so the user must pick one of the two buttons.
        setCanceledOnTouchOutside(false);

        cancelBtn = findViewById(R.id.private_cancel_btn);
        confirmBtn = findViewById(R.id.private_confirm_btn);
        textView = findViewById(R.id.private_content_tv);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the app's permission settings first, then dismisses this dialog. The
                // dialog's own context is used to start the settings screen.
                XXPermissions.startPermissionActivity(getContext());
                dismiss();
            }
        });
    }

    /**
     * A null string is ignored, so the layout's default text stays in place.
     */
    public void setTextView(String str){
        if(str!=null && textView!=null){
            textView.setText(str);
        }
    }
}
