/*
 * Single-field input page for a meter description, built on the same delegate_name layout as the
 * installation-location page. Text typed into tvName is checked for emptiness on submit. It is
 * then returned in a bundle under AddStructureType.TEXT, with request code
 * AddStructureType.ITEM_METER_DESCRIBE (2), before the page closes.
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

public class MeterDescribeDelegate extends TyjDelegate {

    @BindView(R.id.tv_name)
    AppCompatEditText tvName;
    @BindView(R.id.name_layout)
    AppCompatTextView nameLayout;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    private String mtext=null;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        tvName.setError(null);
        tvName.setText("");
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_name;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("设置描述").setTitleLeft();
        nameLayout.setText("描述");
        tvName.setHint("请输入描述");
    }

    @Override
    public void onBackPressListener() {

    }

    /**
     * Stores the raw text in mtext before testing it, so mtext holds the latest input even when
     * validation fails.
     */
    private boolean checkForm() {
        boolean isPass = true;
        mtext = tvName.getText().toString();
        if (mtext.isEmpty()){
            tvName.setError("请输入描述");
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
            bundle.putString(AddStructureType.TEXT,mtext);
            setFragmentResult(AddStructureType.ITEM_METER_DESCRIBE,bundle);
            goBack();
        }
    }
}
