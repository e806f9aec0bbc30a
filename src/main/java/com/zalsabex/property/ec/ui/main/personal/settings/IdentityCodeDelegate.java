/*
 * Screen where the user enters an identity document number, checked against the document type read
 * from the IDENTITY_TYPE argument in onCreate. On submit, a valid number is returned to the caller
 * under IDENTITY_CODE with request code ITEM_IDENTITY_CODE and the screen closes. An invalid
 * number shows an error on the field, blanks it, and keeps the screen open.
 */
package com.zalsabex.property.ec.ui.main.personal.settings;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;

public class IdentityCodeDelegate extends TyjDelegate {
    public static final String IDENTITY_TYPE = "IDENTITY_TYPE";
    public static final String IDENTITY_CODE = "IdentityCode";
    @BindView(R2.id.btn_submit)
    AppCompatButton mBtnSubmit;
    @BindView(R2.id.tv_name)
    AppCompatEditText mTvName;
    //证件类型
    private int mIdentityType = 0;
    //证件号码
    private String mIdentityCode = null;

    @Override
    public Object setLayout() {
        return R.layout.delegate_identity_code;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        setTitle("设置证件号码").setTitleLeft();
        mTvName.setText("");
        mTvName.setHint("证件号码" );
        mTvName.setError(null);
    }

    @Override
    public void onBackPressListener() {}

    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        if (checkForm()){
            final Bundle bundle = new Bundle();
            bundle.putString(IDENTITY_CODE,mIdentityCode);
            setFragmentResult(SettingType.ITEM_IDENTITY_CODE,bundle);
            goBack();
        }
    }

    /**
     * 表单验证
     */
    private boolean checkForm() {
        boolean isPass = true;
        // Stored in the field so the submit handler can put the same text into the result bundle.
        mIdentityCode = mTvName.getText().toString();
        if (mIdentityType == 0){
            // Either an 18-character or a 15-character ID card format passes.
            if (RegexUtils.isIDCard18(mIdentityCode)||RegexUtils.isIDCard15(mIdentityCode)) {
                mTvName.setError(null);
                isPass = true;
            }
            else {
                isPass = false;
                mTvName.setError("请输入正确的证件号码");
                mTvName.setText("");
            }
        }else if (mIdentityType == 1){
            if (mIdentityCode.isEmpty()){
                isPass = false;
                mTvName.setError("港澳通行证不能为空");
                mTvName.setText("");
            } else {
                mTvName.setError(null);
                isPass = true;
            }
        }
        // Any type other than 0 or 1 skips both checks and passes.
        return isPass;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) mIdentityType = bundle.getInt(IDENTITY_TYPE);
    }
}
