/*
 * Builds a single vlayout list section over gate-control devices, showing each device's account,
 * address, id, software version and online state, and opening the gate management screen for that
 * device on tap. Only refresh(list) builds a section; init returns the inherited mAdapters list,
 * while loadMore and the headerSize variant return null.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.graphics.Color;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.GateManagementDelegate;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.bean.InformationType;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;

public class GateProjectListAdapter extends BaseSearchAdapter<MultipleItemEntity> {

    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;
    private TyjDelegate DELEGATE;
    /**
     * Read once from preferences when the adapter is created, so every row opens its screen with
     * the project id stored at that moment.
     */
    String projectId = TyjPreference.getCustomAppProfile(InformationType.MKJ_PROJECT_ID.name());

    public GateProjectListAdapter(TyjDelegate delegate) {
        this.DELEGATE = delegate;
    }

    @Override
    public List<DelegateAdapter.Adapter> init() {
        return mAdapters;
    }

    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<MultipleItemEntity> list) {
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(List<MultipleItemEntity> list, int headerSize) {
        return null;
    }

    @Override
    public DelegateAdapter.Adapter refresh(final List<MultipleItemEntity> list) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The row count is fixed at list.size() when the section is built, and ITEM_CONTENT is the
        // view type passed for these rows.
        BaseDelegateAdapter contentAdapter = new BaseDelegateAdapter(DELEGATE.getContext(),
                linearLayoutHelper,
                R.layout.arrow_item_list_by_project, list.size(), ITEM_CONTENT) {

            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                final MultipleItemEntity entity = list.get(position);

                // Fields are cast straight to String or Boolean, so each stored value must have
                // that type or the bind throws ClassCastException.
                String projectCode = (String) entity.getField(GateControlFields.GATING_CODE);
                final String accountName = (String) entity.getField(GateControlFields.ACCOUNT_NAME);
                String passWord = (String) entity.getField(GateControlFields.PASS_WORD);
                String online = (String) entity.getField(GateControlFields.ONLINE);
                String address = (String) entity.getField(GateControlFields.ADDRESS);
                String gatingId = (String) entity.getField(GateControlFields.GATING_ID);
                String version = (String) entity.getField(GateControlFields.VERSION);
                Boolean aBoolean = (Boolean) entity.getField(GateControlFields.IS_CHECK);

                AppCompatTextView tv_run_state = holder.getView(R.id.run_state);
                CheckBox cb_gate = holder.getView(R.id.cb_gate);

                holder.setText(R.id.account,"设备账号：" + accountName);
                // The same address value fills both the bound-address and install-position lines.
                holder.setText(R.id.address,"绑定地址：" + address);
                holder.setText(R.id.gate_symbol,"唯一标识：" + gatingId);
                holder.setText(R.id.install_position,"安装位置：" + address);
                holder.setText(R.id.software_version,"软件版本：" + version);


                // Only the string "0" counts as running and shows green; any other value,
                // including null, shows red offline.
                if (ObjectUtils.equals(online, "0")){
                    tv_run_state.setText("运行");
                    tv_run_state.setTextColor(Color.parseColor("#ff55c45f"));
                } else {
                    tv_run_state.setTextColor(Color.RED);
                    tv_run_state.setText("离线");
                }
                // The selection checkbox from the shared row layout is hidden on every bind.
                cb_gate.setVisibility(View.GONE);
                holder.getView(R.id.id_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyboard is hidden before the gate screen for this account is
                        // opened, with the final argument set to true.
                        DELEGATE.hideSoftInput();
                        DELEGATE.getSupportDelegate().start(GateManagementDelegate.newInstance(accountName, projectId, true));

                    }
                });
            }
        };


        return contentAdapter;
    }

}
