/*
 * Single-field screen for a meter description, built on the shared delegate_name layout in the
 * same way as the installation-location screen. onSupportVisible clears the field and any error.
 * Submit calls checkForm, which copies the text into mtext and flags an empty entry. Only a
 * non-empty entry is put under AddStructureType.TEXT and posted as a fragment result with request
 * code ITEM_METER_DESCRIBE before the screen closes.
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
 * desc   : 设置表描述
 */

public class MeterDescribeDelegate extends TyjDelegate {

    @BindView(R2.id.name_layout)
    AppCompatTextView nameLayout;
    @BindView(R2.id.tv_name)
    AppCompatEditText tvName;
    @BindView(R2.id.btn_submit)
    AppCompatButton btnSubmit;

    private String mtext = null;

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
        setTitle("设置描述").setTitleLeft();
        nameLayout.setText("描述");
        tvName.setHint("请输入描述");
    }

    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        if (checkForm()) {
            Bundle bundle = new Bundle();
            bundle.putString(AddStructureType.TEXT, mtext);
            // Request code 2 lets the receiving screen tell this result apart from the location
            // result, which uses code 1.
            setFragmentResult(AddStructureType.ITEM_METER_DESCRIBE, bundle);
            goBack();
        }
    }

    private boolean checkForm() {
        boolean isPass = true;
        mtext = tvName.getText().toString();
        if (mtext.isEmpty()) {
            tvName.setError("请输入描述");
            isPass = false;
        } else {
            tvName.setError(null);
        }
        return isPass;
    }
}
