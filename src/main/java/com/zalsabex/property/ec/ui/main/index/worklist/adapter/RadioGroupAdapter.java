/*
 * Shows filter choices as check boxes in item_radio_group rows and makes them behave as a
 * single-choice group that can also be cleared. On a click, the adapter walks the whole children
 * list. It selects the clicked entry only if that entry was not already selected, and it deselects
 * all others. It then redraws every row from the list and reports the click to an optional
 * listener. Selection state lives in the FiltrateBean.Children objects themselves, so the caller's
 * list carries the result.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ui.adapter.ChildrenAdapter;
import com.zalsabex.property.ui.adapter.FiltrateBean;

import java.util.List;

public class RadioGroupAdapter extends RecyclerView.Adapter<RadioGroupAdapter.ViewHolder> {
    private Context context;
    private List<FiltrateBean.Children> children;


    /**
     * This field's type is ChildrenAdapter's listener, not the nested OnItemClickedListener
     * declared at the end of this class.
     */
    private ChildrenAdapter.OnItemClickedListener listener;

    public RadioGroupAdapter(Context context, List<FiltrateBean.Children> children) {
        this.context = context;
        this.children = children;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_radio_group, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.checkBox.setText(children.get(position).getValue());
        // The checked state comes from the data on every bind, so a recycled box matches its
        // entry.
        viewHolder.checkBox.setChecked(children.get(position).isSelected());
        final int index = position;
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with three entries where entry 1 is selected. Clicking entry 1 leaves
                // all three false, clicking entry 2 leaves only entry 2 true, and clicking entry 0
                // leaves only entry 0 true.
                for (int i = 0; i < children.size(); i++) {
                    if (i == index && !children.get(position).isSelected()) {
                        children.get(i).setSelected(true);
                    } else {
                        children.get(i).setSelected(false);
                    }
                }
                // Rebinding every row resets each box from the new data, which overrides the
                // toggle the CheckBox applied to itself on the click.
                notifyDataSetChanged();
                if (listener != null) {
                    // The listener receives the list size and the clicked index, not whether the
                    // entry ended up selected.
                    listener.onItemClick(v, children.size(), index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    public void setItemClickListener(ChildrenAdapter.OnItemClickedListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_name);
        }
    }

    /**
     * Takes the clicked view, the list size and the clicked position.
     */
    public interface OnItemClickedListener {
        void onItemClick(View view, int size, int position);
    }
}
