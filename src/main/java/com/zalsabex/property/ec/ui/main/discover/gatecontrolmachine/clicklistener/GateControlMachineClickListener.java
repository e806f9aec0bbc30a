/*
 * Handles taps on the project list of gate machines. The tapped row's id, title and text are saved
 * to TyjPreference as the selected project, and then GateProjectDelegate is opened for that id.
 * GateManagementClickListener later reads these stored values when it binds devices and sends scan
 * tags. Long clicks and child clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.clicklistener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.GateProjectDelegate;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.bean.InformationType;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;

/**
 * 门口机（mkj）：门禁控制小区列表点击事件
 */

public class GateControlMachineClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;

    public GateControlMachineClickListener(TyjDelegate delegate) {
        this.DELEGATE = delegate;

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are read from baseQuickAdapter, a field inherited from SimpleClickListener; get
        // throws if position is outside that list.
        final List<MultipleItemEntity> data = baseQuickAdapter.getData();
        final MultipleItemEntity bean = data.get(position);
        final String id = bean.getField(MultipleFields.ID);
        final String projectName = bean.getField(MultipleFields.TITLE);
        final String projectAddress = bean.getField(MultipleFields.TEXT);

        // Saved before the next screen starts, so code run there can read the selection. Each tap
        // overwrites the previously stored project.
        TyjPreference.addCustomAppProfile(InformationType.MKJ_PROJECT_ID.name(), id);
        TyjPreference.addCustomAppProfile(InformationType.MKJ_PROJECT_NAME.name(), projectName);
        TyjPreference.addCustomAppProfile(InformationType.MKJ_PROJECT_ADDRESS.name(), projectAddress);
        DELEGATE.getSupportDelegate()
                .start(GateProjectDelegate.newInstance(id));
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
}
