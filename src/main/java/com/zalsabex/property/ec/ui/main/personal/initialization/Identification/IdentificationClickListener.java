/*
 * Handles taps on the verification rows by row id. Row 1 opens the name screen with request code
 * 1. Row 2 opens a single-choice dialog of two document types, stores the chosen index as the
 * row's type, and resets the number row. Row 3 is refused until a type is chosen; otherwise it
 * passes the type as IDENTITY_TYPE to the number screen with request code 2. Changes go through
 * the host screen's adapter so they show in the list.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization.Identification;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.util.List;

/**
 * 点击事件
 */

public class IdentificationClickListener extends SimpleClickListener {
    /**
     * The host screen, used to start sub-screens and to reach its adapter.
     */
    private final IdentificationAddDelegate DELEGATE;

    /**
     * An option's index is the type value stored on the row and sent on submit, 0 or 1.
     */
    private String[] mGenders = new String[]{"身份证", "港澳通行证"};

    public IdentificationClickListener(IdentificationAddDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
        // Dispatch is by the row's id, not its position.
        final List<ListBean> data = baseQuickAdapter.getData();
        final ListBean bean = data.get(position);
        final int id = bean.getId();
        switch (id) {
            case 1:
                final TyjDelegate delegate = bean.getDelegate();
                DELEGATE.getSupportDelegate().startForResult(delegate,1);; //返回姓名信息
                break;
            //选择证件类型
            case 2:
                // The current text of the row preselects the dialog. Anything other than the
                // second option, including the placeholder, preselects index 0.
                final TextView textView =  view.findViewById(R.id.tv_arrow_value);
                int item=0;
                if  (mGenders[1].equals(textView.getText())) {
                    item=1;
                }
                getGenderDialog(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(mGenders[which]);
                        bean.setValue(mGenders[which]);
                        bean.setType(which);
                        // Changing the type resets the document number to its placeholder, so a
                        // number entered under the previous type must be entered again.
                        DELEGATE.mAdapter.setItemNormalText(3,"未设置证件号码");
                        DELEGATE.notifyItemRangeChanged();
                        dialog.cancel();
                    }
                });
                break;
            case 3:
                //判断证件类型是否为空，为空不予通过
                if ("未设置证件类型".equals(data.get(1).getValue())) {
                    TyjSnackBar.showError("请先设置证件类型");
                    break;
                }
                //跳转页面
                final TyjDelegate Mdelegate = bean.getDelegate();
                Bundle args = new Bundle();
                // Tells the number screen which document type was chosen.
                args.putInt("IDENTITY_TYPE",data.get(1).getType());
                Mdelegate.setArguments(args);
                DELEGATE.getSupportDelegate().startForResult(Mdelegate,2); //返回证件号码信息
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Built on the host screen's context. checkItem preselects an option, and the listener
     * receives the tapped index as which.
     */
    private void getGenderDialog(int checkItem, DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(DELEGATE.getContext());
        builder.setSingleChoiceItems(mGenders, checkItem, listener);
        builder.show();
    }
}
