/*
 * Tells the result of a sign-in or sign-out: a success dialog, or a failure dialog that shows the
 * reason last given to setReason. Only its button closes it.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.property.ec.R;

public class SignResultDialog extends Dialog {

    private final TextView tvReason;

    public SignResultDialog(Context context, boolean success) {
        super(context);
        setContentView(R.layout.dialog_sign_result);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        final TextView tvResult = (TextView) findViewById(R.id.tv_result);
        tvResult.setText(success ? "签到成功" : "签到失败");
        tvResult.setTextColor(context.getResources().getColor(success ? R.color.sign_result_success : R.color.sign_result_fail));
        tvReason = (TextView) findViewById(R.id.tv_reason);
        tvReason.setVisibility(success ? View.GONE : View.VISIBLE);
        final Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> dismiss());
    }

    public void setReason(String reason) {
        tvReason.setText(reason);
    }
}
