/*
 * Shows a consent dialog with a tappable agreement text, a "read" checkbox and cancel and confirm
 * buttons, and forwards each user action to one OnClickListener set through setListener. The
 * constructor inflates the layout and looks up the views, and only then does initDialog attach
 * handlers to them. Ticking the checkbox reports the new state and enables the confirm button.
 */
package com.wp.tyj_property.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalsabex.property.ui.R;
import com.zalsabex.property.ui.dialog.MyClickableSpan;

public class PrivacyDialog extends Dialog{
    private static final String TAG = "PrivacyDialog";
    Button cancelBtn;
    Button confirmBtn;
    TextView privateProtocolTv;
    CheckBox readCb;
    private Context context;
    private OnClickListener listener;
    public PrivacyDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        cancelBtn = findViewById(R.id.private_cancel_btn);
        confirmBtn = findViewById(R.id.private_confirm_btn);
        privateProtocolTv = findViewById(R.id.private_span);
        readCb = findViewById(R.id.cb_private_read);
        this.context = context;
        //设置是否可以取消
        setCanceledOnTouchOutside(false);
        Window window = getWindow();

        // A transparent window background lets the layout's own background set the dialog's
        // visible shape instead of the default frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initDialog();
    }


    private void initDialog() {
        //spannbleString 设置点击事件
        String str = context.getString(R.string.service_protocol_tip);
        SpannableString spannableInfo = new SpannableString(str);
        // Characters 7 to 17 (end exclusive) of the tip string become the link that calls
        // onClickPrivate. The offsets are fixed, so editing the string resource means editing them
        // too.
        spannableInfo.setSpan(new MyClickableSpan(getContext(),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickPrivate();
                }
            }
        }), 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second link runs from character 18 to the end of the string and calls
        // onClickService. Character 17 stays plain between the two ranges.
        spannableInfo.setSpan(new MyClickableSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickService();
                }
            }
        }), 18, spannableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans. Without it the
        // spans are drawn but do not react.
        privateProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        //点击顺序 先设置TextView的movementMethod，然后在设置文本
        privateProtocolTv.setText(spannableInfo);

        readCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This handler calls the listener without a null check, so setListener has to run
                // before the checkbox state changes, including a change made through setChecked.
                listener.onCheckedChange(isChecked);
                confirmBtn.setEnabled(isChecked);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }


    /**
     * This goes through the same change listener as a tap, so a real change also toggles the
     * confirm button and reports to the listener. Setting the state the box already has fires
     * nothing.
     */
    public void setChecked(boolean b) {
        readCb.setChecked(b);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onCancel();

        void onConfirm();

        void onCheckedChange(boolean checked);

        void onClickPrivate();

        void onClickService();
    }

}
