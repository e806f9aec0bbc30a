/*
 * A RecyclerView adapter for a list of staff members with checkboxes, where each row's selected
 * state lives on its DataBean. A tap on the row or on its checkbox runs one toggle path: it calls
 * select or unSelect at the row's current position, changes the bean's flag, and rebinds that row
 * so the checkbox shows the model.
 */
package com.zalsabex.property.ec.util.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.scheduling.databean.DepartmentPersonBean;

public class MultiSelectListAdapter extends BaseQuickAdapter<DepartmentPersonBean.DataBean, BaseViewHolder> {

    public MultiSelectListAdapter() {
        super(R.layout.item_multi_select);
    }

    @Override
    protected void convert(BaseViewHolder holder, DepartmentPersonBean.DataBean dataBean) {
        // A null or empty staff name shows as a blank line, so no null is passed to setText.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(dataBean.getStaffName()) ? "" : dataBean.getStaffName());
        CheckBox checkBox = holder.getView(R.id.check_box);
        // The checkbox is set from the bean on every bind, so recycled views never show a stale
        // state.
        checkBox.setChecked(dataBean.isSelect());
        holder.itemView.setOnClickListener(view -> toggleSelect(holder, dataBean, view));
        // A tap on the checkbox is passed to the row click, which keeps the bean as the only
        // source of truth and avoids a second toggle.
        checkBox.setOnClickListener(view -> holder.itemView.performClick());
    }

    private void toggleSelect(BaseViewHolder holder, DepartmentPersonBean.DataBean dataBean, View view) {
        // The position is read at click time rather than at bind time, so it stays right after
        // items are inserted or removed.
        int pos = holder.getAdapterPosition();

        if (dataBean.isSelect()) {
            unSelect(pos);
        } else {
            select(pos);
        }
    }

    /**
     * Scans the whole list each time, which costs time in line with the number of items. An empty
     * list returns 0.
     */
    public int getSelectCount() {
        int count = 0;
        if(!getData().isEmpty()){
            for (int i = 0; i < getData().size() ; i++) {
                if(getData().get(i).isSelect()){
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Does nothing if the item is already selected, so no extra rebind happens.
     */
    public void select(int pos) {
        if (getData().get(pos).isSelect()) {
            return;
        }
        getData().get(pos).setSelect(true);
        getSelectCount();
        notifyItemChanged(pos);
    }

    /**
     * Does nothing if the item is already unselected.
     */
    public void unSelect(int pos) {
        if (!getData().get(pos).isSelect()) {
            return;
        }
        getData().get(pos).setSelect(false);
        getSelectCount();
        notifyItemChanged(pos);
    }

}
