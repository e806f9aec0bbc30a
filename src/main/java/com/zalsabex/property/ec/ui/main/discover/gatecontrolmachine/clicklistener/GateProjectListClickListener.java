/*
 * Handles taps on a list of project rows for gate control. Tapping a row opens
 * GateManagementDelegate for that row's account name and this listener's projectId, with the flag
 * true. Tapping a row's child toggles the row's IS_CHECK field, keeps the static selectData list
 * in step, and then refreshes the row.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.clicklistener;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.GateManagementDelegate;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.log.TyjLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 闸机管理界面小区的点击事件
 */

public class GateProjectListClickListener extends SimpleClickListener {


    /**
     * Delegate whose parent's support delegate pushes the management screen.
     */
    private final TyjDelegate DELEGATE;
    private final String projectId;
    /**
     * Static, so every instance shares it and other code can read it without a reference; each
     * constructor call replaces it with an empty list, which drops earlier selections.
     */
    public static List<MultipleItemEntity> selectData;

    public GateProjectListClickListener(TyjDelegate delegate, String projectId) {
        this.DELEGATE = delegate;
        this.projectId = projectId;
        selectData = new ArrayList<>();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Rows come from the listener's bound baseQuickAdapter, not the adapter parameter; i
        // indexes that list.
        final List<MultipleItemEntity> data = baseQuickAdapter.getData();
        final MultipleItemEntity bean = data.get(i);
        // The row's ACCOUNT_NAME field must be set, since toString is called on it.
        DELEGATE.getParentDelegate().getSupportDelegate().start(GateManagementDelegate.newInstance(bean.getField(GateControlFields.ACCOUNT_NAME).toString(),projectId,true));//进入闸机管理
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int i) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        final List<MultipleItemEntity> data = baseQuickAdapter.getData();
        final MultipleItemEntity bean = data.get(i);
        // The checkbox is looked up inside the clicked child view; if none is found, nothing is
        // toggled or refreshed, but the list is still logged.
        final CheckBox cb_gate = view.findViewById(R.id.cb_gate);
        if (cb_gate!=null){
            // The box's state before the click picks the branch: unchecked selects the row and
            // adds it, checked deselects it and removes it by equality.
            if (!cb_gate.isChecked()){
                bean.setField(GateControlFields.IS_CHECK,true);
                selectData.add(bean);
            }else {
                bean.setField(GateControlFields.IS_CHECK,false);
                selectData.remove(bean);
            }
            adapter.notifyItemChanged(i);
        }
        TyjLogger.d("@@","selectData"+selectData.size());
        TyjLogger.d("@@","selectData"+selectData.toString());
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int i) {

    }

}
