/*
 * Binds selectable name rows, where tapping a row or its check box toggles that item's select
 * flag, and counts or collects the selected items. Every change goes through select or unSelect,
 * which update the item and refresh only that row. Both act on whatever list the adapter currently
 * holds, so positions index that list.
 */
package com.zalsabex.property.ui.search;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ui.R;

import java.util.ArrayList;
import java.util.List;

public class JobObjMultiScreenAdapter extends BaseQuickAdapter<JobObjScreenItem, BaseViewHolder> {
    public JobObjMultiScreenAdapter() {
        super(R.layout.item_job_obj_multi_screen);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final JobObjScreenItem item) {
        holder.setText(R.id.tv_name, item.getName());
        final CheckBox checkBox = holder.getView(R.id.check_box);
        checkBox.setChecked(item.getSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after rows move.
                int p = holder.getAdapterPosition();
                if (item.getSelect() == true) {
                    unSelect(p);
                } else {
                    select(p);
                }
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding to the row's click makes both touch targets share one toggle path.
                // The rebind from notifyItemChanged then sets the box from the item's flag.
                holder.itemView.performClick();
            }
        });
    }

    public int getSelectCount() {
        int count = 0;
        if (!getData().isEmpty()) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getSelect() == true) {
                    count++;
                }
            }
        }
        return count;
    }

    public List<JobObjScreenItem> getSelectData() {
        List<JobObjScreenItem> items = new ArrayList<>();
        if (!getData().isEmpty()) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getSelect() == true) {
                    items.add(getData().get(i));
                }
            }
        }
        return items;
    }


    /**
     * An already-selected row returns early, so no redundant refresh is posted.
     */
    public void select(int position) {
        if (getData().get(position).getSelect() == true) {
            return;
        }
        getData().get(position).setSelect(true);
        int count = getSelectCount();
        notifyItemChanged(position);
    }

    public void unSelect(int position) {
        if (getData().get(position).getSelect() == false) {
            return;
        }
        getData().get(position).setSelect(false);
        int count = getSelectCount();
        notifyItemChanged(position);
    }

    /**
     * Each row is cleared through unSelect, so only rows that were selected get refreshed.
     */
    public void unSelectAll() {
        if (getData().isEmpty()) return;
        for (int i = 0; i < getData().size(); i++) {
            unSelect(i);
        }
    }
}
