/*
 * Shows the account deletion notice and makes moving on to the verification screen depend on a
 * read checkbox. Cancel goes back. Confirm pushes DelAccountFragment, which leaves this notice
 * underneath it on the stack.
 */
package com.zalsabex.property.ec.ui.main.personal.accountsafe;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;

public class DelAccountPrivacyFragment extends TyjDelegate {
    @BindView(R2.id.btn_next_cancel)
    Button btnConfirm;
    @BindView(R2.id.btn_cancel_cancel)
    Button btnCancel;
    @BindView(R2.id.cb_cancel_account)
    CheckBox cbRead;

    @Override
    public Object setLayout() {
        return R.layout.fragment_cancel_account;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("注销须知").setTitleLeft();
        setListener();
    }

    @Override
    public void onBackPressListener() {

    }

    private void setListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new DelAccountFragment is created on each tap.
                start(new DelAccountFragment());
            }
        });
        // Confirm is enabled or disabled on every checkbox change. Nothing here sets its state
        // before the first change, so that comes from the layout.
        cbRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnConfirm.setEnabled(isChecked);
            }
        });
    }
}
