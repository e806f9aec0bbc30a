/*
 * Screen for entering a name: submit reads the field, rejects an empty entry with an inline error,
 * and otherwise returns the text under NAME with request code ITEM_NAME before going back. The
 * field is blanked and its error cleared each time the screen becomes visible.
 */
package com.zalsabex.property.ec.ui.main.personal.settings;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;

public class NameDelegate extends TyjDelegate {

    public static final String NAME = "name";
    @BindView(R2.id.btn_submit)
    AppCompatButton mBtnSubmit;
    @BindView(R2.id.tv_name)
    AppCompatEditText mTvName;
    //名字
    private String mName = null;

    @Override
    public void onSupportVisible() {
        // Runs on every return to this screen, so leftover text or an old error from a previous
        // visit is wiped.
        super.onSupportVisible();
        mTvName.setError(null);
        mTvName.setText("");
    }

    /**
     * 实例化
     */
    public static NameDelegate newInstance(String name) {
        // Stores the name under the same NAME key that is used for the returned result.
        Bundle args = new Bundle();
        args.putString(NameDelegate.NAME, name);
        NameDelegate fragment = new NameDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_name;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        setTitle("设置姓名").setTitleLeft();
    }

    @Override
    public void onBackPressListener() {}

    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        if (checkForm()){
            final Bundle bundle = new Bundle();
            bundle.putString(NAME,mName);
            setFragmentResult(SettingType.ITEM_NAME,bundle);
            goBack();
        }
    }

    /**
     * 表单验证
     */
    private boolean checkForm() {
        boolean isPass = true;
        mName = mTvName.getText().toString();
        // Only a zero-length entry fails; spaces alone count as a name.
        if (mName.isEmpty()){
            isPass = false;
            mTvName.setError("请输入名字");
        }else mTvName.setError(null);
        return isPass;
    }
}
