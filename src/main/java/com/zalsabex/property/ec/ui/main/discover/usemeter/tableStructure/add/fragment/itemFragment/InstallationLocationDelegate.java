/*
 * Single-field input page that collects an installation location and passes it back to the page
 * that opened it. Each time the page is shown, the edit box is cleared. On submit, checkForm reads
 * the text into mtext. Only non-empty text is put into a result bundle under TEXT, with request
 * code AddStructureType.ITEM_INSTALLATION_LOCATION (1), before the page closes.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.itemFragment;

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
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.AddStructureType;

public class InstallationLocationDelegate extends TyjDelegate {

    /**
     * Same literal as AddStructureType.TEXT, so readers of the result bundle can use either
     * constant.
     */
    public static final String TEXT = "text";
    @BindView(R.id.tv_name)
    AppCompatEditText tvName;
    @BindView(R.id.name_layout)
    AppCompatTextView nameLayout;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    /**
     * Written by checkForm and read straight after in onViewClicked; it is null until the first
     * submit.
     */
    private String mtext=null;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        tvName.setError(null);
        tvName.setText("");
    }

    public static InstallationLocationDelegate newInstance(String text){
        Bundle args = new Bundle();
        args.putString(TEXT, text);
        InstallationLocationDelegate delegate = new InstallationLocationDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_name;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("设置安装位置").setTitleLeft();
        nameLayout.setText("安装位置");
        tvName.setHint("请输入安装位置");
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * isEmpty checks length only, so "  " (two spaces) passes and is returned, while "" fails and
     * sets the error.
     */
    private boolean checkForm() {
        boolean isPass = true;
        mtext = tvName.getText().toString();
        if (mtext.isEmpty()){
            tvName.setError("请输入安装位置");
            isPass = false;
        }else {
            tvName.setError(null);
        }
        return isPass;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if (checkForm()){
            Bundle bundle = new Bundle();
            bundle.putString(TEXT,mtext);
            setFragmentResult(AddStructureType.ITEM_INSTALLATION_LOCATION,bundle);
            goBack();
        }
    }
}
