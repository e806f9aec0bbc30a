/*
 * A non-dismissable dialog pinned to the top of the screen that shows a permission-related message
 * set through setTextView.
 */
package com.zalsabex.property.ec.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalsabex.property.ec.R;

/**
 * @ClassName: PermissionTipDialog
 * @description: 权限提示对话框
 */
public class PermissionTipDialog extends Dialog {

    private ConfirmListener listener;
    private TextView textView;
    public PermissionTipDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_permission_tip);
        setCanceledOnTouchOutside(false);
        // Gravity is changed on the window's layout attributes and then set back with
        // setAttributes, which applies the change.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        textView = findViewById(R.id.private_content_tv);
    }

    /**
     * Stores the callback in the listener field.
     */
    public void setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }


    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Null input is ignored, so the default text from the layout stays.
     */
    public void setTextView(String str){
        if(str!=null && textView!=null){
            textView.setText(str);
        }
    }
}
