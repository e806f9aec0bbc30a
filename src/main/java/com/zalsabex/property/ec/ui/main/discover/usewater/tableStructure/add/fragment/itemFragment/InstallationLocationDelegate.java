/*
 * Single-field screen that collects an installation location and returns it to the screen that
 * opened it. onBindView fills the shared delegate_name layout with this screen's title, label and
 * hint, and onSupportVisible empties the field and its error. Tapping submit runs checkForm, which
 * copies the typed text into mtext. Only a non-empty value is put under TEXT in a Bundle and
 * posted as a fragment result with request code AddStructureType.ITEM_INSTALLATION_LOCATION, after
 * which goBack is called.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.itemFragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.AddStructureType;

/**
 * desc   : 设置安装位置
 */

public class InstallationLocationDelegate extends TyjDelegate {

    /**
     * Holds the same string as AddStructureType.TEXT, so the receiver can read this result with
     * either constant.
     */
    public static final String TEXT = "text";

    @BindView(R2.id.name_layout)
    AppCompatTextView nameLayout;
    @BindView(R2.id.tv_name)
    AppCompatEditText tvName;
    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;

    /**
     * Written only in checkForm and read straight after by onViewClicked, so the value sent is the
     * text from that same tap.
     */
    private String mtext = null;

    public static InstallationLocationDelegate newInstance(String text) {
        Bundle args = new Bundle();
        args.putString(TEXT, text);
        InstallationLocationDelegate fragment = new InstallationLocationDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //清除一切
        tvName.setError(null);
        tvName.setText("");
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_name;
    }

    @Override
    public void onBackPressListener() {
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("设置安装位置").setTitleLeft();
        nameLayout.setText("安装位置");
        tvName.setHint("请输入安装位置");
    }

    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        if (checkForm()) {
            Bundle bundle = new Bundle();
            bundle.putString(TEXT, mtext);
            setFragmentResult(AddStructureType.ITEM_INSTALLATION_LOCATION, bundle);
            goBack();
        }
    }

    private boolean checkForm() {
        boolean isPass = true;
        mtext = tvName.getText().toString();
        // Only a zero-length entry is refused; text made only of spaces passes and is sent as
        // typed.
        if (mtext.isEmpty()) {
            tvName.setError("请输入安装位置");
            isPass = false;
        } else {
            tvName.setError(null);
        }
        return isPass;
    }
}
