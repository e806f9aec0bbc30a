/*
 * Shows a checklist of job items whose checked state lives in each item's itemState string, "1"
 * for selected and "2" for unselected. Tapping a row flips that state and then refreshes the row,
 * so the checkbox is always redrawn from the data.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobItem;

public class JobItemAdapter extends BaseQuickAdapter<JobItem, BaseViewHolder> {
    public JobItemAdapter() {
        super(R.layout.item_job_item);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, JobItem item) {
        CheckBox checkBox=helper.getView(R.id.check_box);
        TextView textView=helper.getView(R.id.tv_name);
        String name=TextUtils.isEmpty(item.getItemName())?"":item.getItemName();
        textView.setText(name);
        // The checkbox is set from the data every time the row is bound, so a reused holder cannot
        // keep an old check mark.
        checkBox.setChecked(item.getItemState().equals("1"));

        //点击条目切换选中状态，复选框点击转交给条目
        helper.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not when the row is bound, so it stays
            // right after rows move.
            int adapterPosition = helper.getAdapterPosition();
            if (item.getItemState().equals("1")) {
                unSelect(adapterPosition);
            } else {
                select(adapterPosition);
            }
        });
        // Forwarding the checkbox click to the row means the toggle logic runs in one place; the
        // rebind that follows then sets the checkbox to match the data.
        checkBox.setOnClickListener(v -> {
           helper.itemView.performClick();
        });

    }


    /**
     * 根据位置选择该条目
     *
     * @param position 位置
     */
    public void select(int position) {
        getData().get(position).setItemState("1");
        notifyItemChanged(position);
    }


    /**
     * Writes "2", the unselected state, into the data item and refreshes just that row so convert
     * redraws its checkbox.
     */
    public void unSelect(int position) {
        getData().get(position).setItemState("2");
        notifyItemChanged(position);
    }



}
