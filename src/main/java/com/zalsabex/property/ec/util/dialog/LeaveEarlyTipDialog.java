/*
 * A non-dismissable confirm or cancel dialog. Both buttons first close the dialog and then call
 * the optional listener, and confirm passes along the remark stored through setRemark.
 */
package com.zalsabex.property.ec.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalsabex.property.ec.R;

/**
 * @ClassName: LeaveEarlyTipDialog
 * @description: 考勤请假对话框
 */
public class LeaveEarlyTipDialog extends Dialog {

    private Button btnCancel, btnConfirm;
    private TextView tvReason, tvTips;
    /**
     * Starts as an empty string, so confirm hands the listener "" rather than null if setRemark
     * was never called.
     */
    private String remark = "";
    private LeaveEarlyTipListener listener;

    public LeaveEarlyTipDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_leave_early_tip);
        setCanceledOnTouchOutside(false);
        tvReason = findViewById(R.id.tv_reason);
        tvTips = findViewById(R.id.tv_tips);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the callback runs, so a listener that shows another
                // dialog does not stack it under this one.
                cancel();
                if (listener != null) {
                    listener.onCancel(view);
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                if (listener != null) {
                    listener.onConfirm(view, remark);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Until one is set, the buttons only close the dialog.
     */
    public void setOnClickListener(LeaveEarlyTipListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the value for the confirm callback. No view is changed here.
     */
    public void setRemark(String reason) {
        remark = reason;
    }

    /**
     * The tip text is shown in tvTips.
     */
    public void setTip(String tip) {
        if(tvTips != null){
            tvTips.setText(tip);
        }
    }

    public interface LeaveEarlyTipListener {
        void onCancel(View view);

        void onConfirm(View view, String reason);
    }
}
