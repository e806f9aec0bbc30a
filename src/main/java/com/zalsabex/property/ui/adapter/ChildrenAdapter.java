/*
 * Shows a list of filter options as checkboxes and keeps at most one of them selected. Each click
 * rewrites the selected flag on every item of the list passed in and redraws all rows. It then
 * tells the optional listener the list size and the clicked index.
 */
package com.zalsabex.property.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zalsabex.property.ui.R;

import java.util.List;

public class ChildrenAdapter extends RecyclerView.Adapter<ChildrenAdapter.ViewHolder> {

    /**
     * Held by reference, so selection changes made here are seen by whoever owns the list.
     */
    private List<FiltrateBean.Children> children;
    private Context context;
    private OnItemClickedListener listener;
    private static final String TAG = "ChildrenAdapter";

    public ChildrenAdapter(Context context, List<FiltrateBean.Children> children) {
        this.children = children;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_children, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        viewHolder.checkBox.setText(children.get(position).getValue());
        viewHolder.checkBox.setChecked(children.get(position).isSelected());
        final int index = position;
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < children.size(); i++) {
                    // Clicking the selected item clears it, and clicking another selects that one
                    // alone; with A, B, C and B selected, clicking B leaves none selected and
                    // clicking C leaves only C.
                    if (i == index && !children.get(position).isSelected()) {
                        children.get(i).setSelected(true);
                    } else {
                        children.get(i).setSelected(false);
                    }
                }
                // A full refresh is needed because other rows may have just lost their selection.
                notifyDataSetChanged();
                if (listener != null) listener.onItemClick(v, children.size(), index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    public interface OnItemClickedListener {
        void onItemClick(View view, int allChildrenSize, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_name);

        }
    }

    /**
     * The listener is read when a click happens, so it can be set after the rows are bound.
     */
    public void setItemClickListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

}
