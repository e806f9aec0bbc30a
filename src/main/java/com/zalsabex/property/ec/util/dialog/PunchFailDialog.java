/*
 * A non-dismissable dialog that shows a reason and a heading for a failed punch, with one confirm
 * text view that closes it.
 */
package com.zalsabex.property.ec.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalsabex.property.ec.R;

/**
 * @ClassName: PunchFailDialog
 * @description: 打卡失败Dialog
 */
public class PunchFailDialog extends Dialog {

    private TextView tvReason, tvTips, tvConfirm;

    public PunchFailDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_punch_fail);
        setCanceledOnTouchOutside(false);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvReason = findViewById(R.id.tv_reason);
        tvTips = findViewById(R.id.tv_tips);
        // A TextView serves as the confirm button. Tapping it calls cancel.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    /**
     * A null reason leaves the current text unchanged.
     */
    public void setReason(String reason){
        if(tvReason!=null && reason!= null){
            tvReason.setText(reason);
        }
    }
    /**
     * This is an overload of Dialog.setTitle for String arguments. It writes into tvTips inside
     * the layout, not into the window title.
     */
    public void setTitle(String title){
        if(tvTips!=null && title!= null){
            tvTips.setText(title);
        }
    }

}
