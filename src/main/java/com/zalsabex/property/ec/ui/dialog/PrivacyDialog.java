/*
 * Shows a consent dialog with two tappable ranges in its text and a checkbox that enables or
 * disables the confirm button, and passes every user action to one PrivacyListener. The
 * constructor inflates the layout, finds the views and only then calls setupContent, because
 * setupContent wires handlers onto those views. The link and button handlers check for a null
 * listener, so those taps do nothing until setListener has been called. The dialog never dismisses
 * itself in response to these events, so the listener decides what happens next.
 */
package com.zalsabex.property.ec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalsabex.property.ui.R;
import com.zalsabex.property.ui.dialog.PrivacySpan;

public class PrivacyDialog extends Dialog {
    private static final String TAG = "PrivacyDialog";

    Button cancelButton;
    Button confirmButton;
    TextView privacyText;
    CheckBox readCheckBox;

    /**
     * Kept so setupContent can read the string resource that carries both links.
     */
    private Context context;
    private PrivacyListener listener;

    public PrivacyDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_privacy);
        cancelButton = findViewById(R.id.private_cancel_btn);
        confirmButton = findViewById(R.id.private_confirm_btn);
        privacyText = findViewById(R.id.private_span);
        readCheckBox = findViewById(R.id.cb_private_read);
        this.context = context;

        // A tap outside the dialog does not close it, so the user has to act on the dialog itself.
        this.setCanceledOnTouchOutside(false);
        // The window background is made transparent, so only what the layout draws itself is
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupContent();
    }

    private void setupContent() {
        //初始化声明协议的文本内容
        String privacyContent = context.getString(R.string.service_protocol_tip);
        SpannableString privacySpannable = new SpannableString(privacyContent);
        //设置隐私协议的点击事件
        int privatePosStart = 7;
        int privatePosEnd = 19;
        PrivacySpan privacyPolicy = new PrivacySpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickPrivate();
                }
            }
        });
        privacySpannable.setSpan(privacyPolicy, privatePosStart, privatePosEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置服务协议的点击事件
        int servicePosStart = privatePosEnd + 1;
        int servicePosEnd = privacySpannable.length();
        PrivacySpan serviceProtocol = new PrivacySpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickService();
                }
            }
        });
        privacySpannable.setSpan(serviceProtocol, servicePosStart, servicePosEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not send taps to its ClickableSpans, and
        // neither link would react.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(privacySpannable);



        readCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChange(isChecked);
                // The confirm button is enabled only while the box is checked, so confirming
                // requires the box to be ticked first.
                confirmButton.setEnabled(isChecked);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }

            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }

            }
        });
    }

    /**
     * CompoundButton calls the change listener only when the state actually changes, so this also
     * enables or disables confirm and reports the change to the listener.
     */
    public void setChecked(boolean isChecked){
        readCheckBox.setChecked(isChecked);
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the dialog's events. onCheckedChange gets the new checkbox state, and the two click
     * callbacks match the two text ranges built in setupContent.
     */
    public interface PrivacyListener {
        public void onCancel();
        public void onConfirm();
        public void onClickPrivate();
        public void onClickService();
        public void onCheckedChange(boolean isChecked);
    }
}
