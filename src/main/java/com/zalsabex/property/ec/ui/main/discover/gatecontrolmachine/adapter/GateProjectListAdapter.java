/*
 * Fills each row of a per-project gate list from a MultipleItemEntity. The constructor registers
 * arrow_item_list_by_project for LIST_BY_PROJECT. convert then writes the account, address,
 * identifier and software version as prefixed labels, shows a running or offline status, and syncs
 * a checkbox with the entity's IS_CHECK flag. Taps on the checkbox and on the account text are
 * registered as child clicks, so a listener outside this class reacts to them.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.adapter;

import android.graphics.Color;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.CheckBox;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.ui.recycler.MultipleRecyclerAdapter;
import com.zalsabex.property.ui.recycler.MultipleViewHolder;

import java.util.List;

public class GateProjectListAdapter extends MultipleRecyclerAdapter {
    public GateProjectListAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.LIST_BY_PROJECT, R.layout.arrow_item_list_by_project);

    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case ItemType.LIST_BY_PROJECT:
                String gateCode = entity.getField(GateControlFields.GATING_CODE);
                String account = entity.getField(GateControlFields.ACCOUNT_NAME);
                String pwd = entity.getField(GateControlFields.PASS_WORD);
                String state = entity.getField(GateControlFields.ONLINE);
                String address = entity.getField(GateControlFields.ADDRESS);
                String gateId = entity.getField(GateControlFields.GATING_ID);
                String version = entity.getField(GateControlFields.VERSION);
                Boolean isCheck = entity.getField(GateControlFields.IS_CHECK);
                AppCompatTextView tv_run_state = holder.getView(R.id.run_state);
                CheckBox cb_gate = holder.getView(R.id.cb_gate);

                holder.setText(R.id.account, "设备账号：" + account);
                holder.setText(R.id.address, "绑定地址：" + address);
                holder.setText(R.id.gate_symbol, "唯一标识：" + gateId);
                holder.setText(R.id.install_position, "安装位置：" + address);
                holder.setText(R.id.software_version, "软件版本：" + version);
                // ObjectUtils.equals compares without dereferencing state, so only the exact
                // string "0" counts as running. "1", an empty string or a null ONLINE field all
                // fall to the red offline branch.
                if (ObjectUtils.equals(state, "0")) {
                    tv_run_state.setText("运行");
                    tv_run_state.setTextColor(Color.parseColor("#ff55c45f"));
                } else {
                    tv_run_state.setTextColor(Color.RED);
                    tv_run_state.setText("离线");
                }
                // Registering these ids lets the adapter report taps on the checkbox and on the
                // account text separately from a tap on the whole row.
                holder.addOnClickListener(R.id.cb_gate);
                holder.addOnClickListener(R.id.account);
                // The checkbox is set in both branches because row views are recycled; setting it
                // only when isCheck is true would leave a reused row showing the previous entity's
                // tick. isCheck is unboxed here, so IS_CHECK must hold a Boolean for every entity.
                if (isCheck){
                    cb_gate.setChecked(true);
                }else {
                    cb_gate.setChecked(false);
                }
                break;

            default:
                break;
        }

    }
}
