/*
 * A confirmation dialog for an overdue sign-in that carries the caller's code, sign type, object
 * id and sign details until a button is pressed. Tapping outside or pressing back cannot close it,
 * so only the two buttons do. Each button passes the stored data to the optional listener and then
 * dismisses. setData should be called before the dialog is shown, otherwise the listener receives
 * nulls.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignDetails;

public class SignOverdueDialog extends Dialog {

    /**
     * Both callbacks receive exactly the four values last passed to setData.
     */
    public interface ActionListener {
        void onCancel(String code, String signType, String objectId, SignDetails signDetails);

        void onConfirm(String code, String signType, String objectId, SignDetails signDetails);
    }

    private String code;
    private String signType;
    private String objectId;
    private SignDetails signDetails;

    private Button btnCancel;
    private Button btnConfirm;

    private ActionListener listener;

    public SignOverdueDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_sign_overdue);
        // Together with setCancelable(false), this makes the dialog close only through its own
        // buttons, so one of the listener callbacks always runs before it closes, provided a
        // listener is set.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);

        btnCancel.setOnClickListener(this::onCancelClick);
        btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Overwrites all four values. The most recent call decides what the next button press reports.
     */
    public void setData(String code, String signType,String objectId,SignDetails signDetails) {
        this.code = code;
        this.signType = signType;
        this.objectId = objectId;
        this.signDetails = signDetails;
    }

    public void setOnConfirmListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is optional. Without one, the button only dismisses the dialog.
     */
    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel(code, signType,objectId,signDetails);
        }
        // The dialog is dismissed after the callback, so the callback runs while the dialog is
        // still showing.
        dismiss();
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm(code, signType,objectId,signDetails);
        }
        dismiss();
    }
}
