/*
 * Runs step one of the company registration form: company name, location, detailed address and
 * business licence number, plus a consent checkbox. On bind it prefills the fields from the stored
 * CompanyRegister record, if there is one. The next button calls checkForm, which copies the
 * trimmed inputs into member fields and marks each invalid field. Only when every check passes are
 * those values written to the database and step two started. The location field is filled from a
 * picker dialog, and tapping the consent row toggles the checkbox.
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.database.bean.CompanyRegister;
import com.zalsabex.property.ec.util.database.db.CompanyRegisterDb;
import com.zalsabex.property.ui.pickerview.OptionsPickerViewUtil;
import com.zalsabex.property.util.show.TyjSnackBar;

public class MessageRegisterOneDelegate extends TyjDelegate {
    @BindView(R.id.et_comp_name)
    TextInputEditText etCompName;
    @BindView(R.id.et_comp_name_Layout)
    TextInputLayout etCompNameLayout;
    @BindView(R.id.til_address_main)
    TextInputEditText tilAddressMain;
    @BindView(R.id.et_address_detail)
    TextInputEditText etAddressDetail;
    @BindView(R.id.et_register_num)
    TextInputEditText etRegisterNum;
    @BindView(R.id.cb_agree)
    AppCompatCheckBox cbAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_sign_in)
    AppCompatButton btnSignIn;
    @BindView(R.id.til_address_main_Layout)
    TextInputLayout tilAddressMainLayout;
    @BindView(R.id.bt_pick_address)
    AppCompatButton btPickAddress;
    @BindView(R.id.et_address_detail_Layout)
    TextInputLayout etAddressDetailLayout;
    @BindView(R.id.et_register_num_Layout)
    TextInputLayout etRegisterNumLayout;
    @BindView(R.id.cb_agree_layout)
    LinearLayoutCompat cb_agree_layout;
    /**
     * Filled by checkForm from the trimmed inputs and read by btn_next right after, so they are
     * current only after a check has run.
     */
    private String mCompanyName, mCompanyLocation, mCompanyAddress,mBizRegistryLicenseNum;
    CompanyRegister mCompanyRegister = new CompanyRegister();

    @Override
    public Object setLayout() {
        return R.layout.delegate_message_register1;
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("信息登记（一）").setTitleLeft();
        initData();
    }


    private void initData() {
        mCompanyRegister = CompanyRegisterDb.getInstance().SelectData();
        // When no stored record is found the form stays blank and the consent box stays unchecked.
        if (!ObjectUtils.isEmpty(mCompanyRegister)) {
            etCompName.setText(mCompanyRegister.getCompanyName());
            tilAddressMain.setText(mCompanyRegister.getCompanyLocation());
            etAddressDetail.setText(mCompanyRegister.getCompanyAddress());
            etRegisterNum.setText(mCompanyRegister.getBizRegistryLicenseNum());
            // Consent is ticked whenever a record is prefilled.
            cbAgree.setChecked(true);
        }
    }

    //信息登记（一）
    @OnClick(R.id.btn_sign_in)
    public void btn_next() {
        if (checkForm()) {
            // A new object is built here, so the record passed to updateData carries only these
            // four fields. The mCompanyRegister field loaded in initData is not used.
            CompanyRegister mCompanyRegister = new CompanyRegister();
            //公司名称
            mCompanyRegister.setCompanyName(mCompanyName);
            //所在地
            mCompanyRegister.setCompanyLocation(mCompanyLocation);
            //企业详细地址
            mCompanyRegister.setCompanyAddress(mCompanyAddress);
            //工商执照注册号
            mCompanyRegister.setBizRegistryLicenseNum(mBizRegistryLicenseNum);
            CompanyRegisterDb.getInstance().updateData(mCompanyRegister);
            // Step two opens only after the record has been handed to the database.
            getSupportDelegate().start(new MessageRegisterTwoDelegate());

        }
    }

    @OnClick(R.id.bt_pick_address)
    public void pickAddress() {
        // The keyboard is hidden first so it does not cover the picker dialog.
        KeyboardUtils.hideSoftInput(tilAddressMain);
        tilAddressMain.setFocusable(true);
        tilAddressMain.setFocusableInTouchMode(true);
        OptionsPickerViewUtil.getInstance().ShowAddressChoice(getContext(), new OptionsPickerViewUtil.AddressListener() {
            @Override
            public void addressReturn(String address) {
                // Clears any earlier empty-location error once an address is chosen, then lets the
                // detail field take focus for the next entry.
                tilAddressMain.setError(null);
                tilAddressMain.setText(address);

                etAddressDetail.setFocusable(true);
                etAddressDetail.setFocusableInTouchMode(true);
            }
        });
    }

    @OnClick(R.id.cb_agree_layout)
    public void cbAgreeLayout() {
        // The whole row is the tap target, so tapping the protocol text area also flips the
        // checkbox.
        if (cbAgree.isChecked()) {
            cbAgree.setChecked(false);
        } else {
            cbAgree.setChecked(true);
        }
    }

    /**
     * 检查企业信息是否输入正确
     *
     * @return 检查结果
     */
    private boolean checkForm() {
        // All four inputs are read before any check, so btn_next later saves exactly the values
        // that were validated.
        mCompanyName = etCompName.getText().toString().trim();
        mCompanyLocation = tilAddressMain.getText().toString().trim();
        mCompanyAddress = etAddressDetail.getText().toString().trim();
        mBizRegistryLicenseNum = etRegisterNum.getText().toString().trim();

        boolean isPass = true;
        // Every check runs without stopping at the first failure, so all bad fields are marked at
        // once, and a passing field has its old error cleared. Errors are set on the EditText
        // itself, so each shows as that field's own error icon and popup.
        if (ObjectUtils.isEmpty(mCompanyName)) {
            // 公司名称
            etCompName.setError("企业全称不能为空");
            isPass = false;
        } else {
            etCompName.setError(null);
        }

        if (ObjectUtils.isEmpty(mCompanyLocation)) {
            // 公司所在地
            tilAddressMain.setError("企业所在地不能为空");
            isPass = false;
        } else {
            tilAddressMain.setError(null);
        }
        if (ObjectUtils.isEmpty(mCompanyAddress)) {
            // 公司所在地---详细地址
            etAddressDetail.setError("企业详细地址不能为空");
            isPass = false;
        } else {
            etAddressDetail.setError(null);
        }
        // Only the length is checked, and it must be exactly 15 characters. For example, a
        // 14-character entry fails, while any 15 characters pass, digits or not.
        if (mBizRegistryLicenseNum.length() != 15) {
            //工商执照注册号
            etRegisterNum.setError("错误的工商执照注册号");
            isPass = false;
        } else {
            etRegisterNum.setError(null);
        }

        // The consent reminder appears only when every field is valid, so it never stacks on top
        // of field errors.
        if (!cbAgree.isChecked() && isPass) {
            TyjSnackBar.showError("请选中同意协议");
            isPass = false;
        }
        return isPass;
    }

    /**
     * Shows the error on the TextInputLayout rather than on the EditText, and moves focus to the
     * layout's input field.
     */
    private void showError(TextInputLayout textInputLayout, String error) {
        //        错误显示
        textInputLayout.setError(error);
        //        焦点
        textInputLayout.getEditText().setFocusable(true);
        textInputLayout.getEditText().setFocusableInTouchMode(true);
        textInputLayout.getEditText().requestFocus();
    }
}
